/*
 * A JList of numbers that paints a diagonal gradient background in the display colours of the
 * current theme behind the items the UI delegate draws.
 */
package cz.syredex.view.dialog;

import cz.syredex.view.components.ViewUtils;
import cz.syredex.view.theme.CalculatorTheme;

import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.List;
import java.util.Vector;

import javax.swing.JList;
import javax.swing.SwingUtilities;

/**
 * Rozšířená komponenta JList, která umožní snadnou změnu barvy pozadí
 * (použito u historie výsledků - vzhled displeje kalkulátoru)
 *
 */
public class NumberList extends JList
{
	/**
	 * Vytvoří komponentu s prvky zadaného seznamu.
	 * @param numberListModel prvky komponenty
	 */
	public NumberList(List numberListModel)
	{
		// new Vector copies the given list, so later changes to that list do not show in the
		// component.
		super(new Vector(numberListModel));
	}
	
	/**
	 * Přemaluje komponentu a nastaví gradientní barvu pozadí.
	 * @param g grafický kontext komponenty
	 */
	protected void paintComponent(Graphics g)
	{
        ViewUtils.getCurrentTheme(SwingUtilities.getWindowAncestor(this).getOwner());
        
        // The gradient runs from the brighter display colour at the top left to the normal display
        // colour at the bottom right.
        GradientPaint bkgPaint = new GradientPaint(0,0, CalculatorTheme.LIST_DISPLAY_BACKGROUND_BRIGHTER_COLOR,
        		getWidth(),getHeight(), CalculatorTheme.LIST_DISPLAY_BACKGROUND_COLOR);
        Graphics2D g2 = (Graphics2D)g;
    	g2.setPaint(bkgPaint);
    	g.fillRect(0,0,getWidth(),getHeight());
        
        	
    	// Opacity is turned off for the duration of super.paintComponent, so the UI delegate does
    	// not fill the background over the gradient, and then restored.
    	setOpaque(false);
    	super.paintComponent(g);
    	setOpaque(true);
	}
}
