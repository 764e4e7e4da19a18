/*
 * Draws one number as a significand followed by an optional exponent shown as a power of ten, with
 * a line drawn along the top edge over the repeating digits, for use as a list cell. The
 * constructor builds its own DisplayNumberInfo from the given one and adjusts that instance for
 * the requested base and mode. setDisplayMetrics derives baselines and a size from the
 * result-history fonts. It runs whenever the hierarchy changes while the component is displayable,
 * or lazily from getPreferredSize. paint fills the selection background and then calls
 * drawDisplayValue. That method right-aligns the significand to a point a fixed exponent width
 * left of the margin, so rows with different exponents line up.
 */
package cz.syredex.view.dialog;

import cz.syredex.math.NumberConversions;
import cz.syredex.model.DisplayNumberInfo;
import cz.syredex.model.NBase;
import cz.syredex.model.SettingsModel;
import cz.syredex.utils.NumberDisplayMode;
import cz.syredex.utils.NumberFSEMode;
import cz.syredex.utils.Utils;
import cz.syredex.view.components.ViewUtils;
import cz.syredex.view.theme.AbstractTheme;
import cz.syredex.view.theme.CalculatorTheme;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * Komponenta udávající prezentační aspekty jednoho prvku zobrazovaného
 * v seznamu ANS/ERRORS i seznamu výsledků v poznámkovém bloku
 *
 */
public class ResultCellRenderer extends JComponent {

    /**
     * Indikuje, zda má komponenta focus
     */
    private boolean hasFocus;
    
    /**
     * Informace o čísle zobrazeném v renderovací komponentě.
     */
    private DisplayNumberInfo value;
    
    /**
     * Bázová souřadnice významové části čísla.
     */
    private int significandBase;
    
    /** 
     * Svislá souřadnice čáry vyznačující periodu.
     */
    private int periodLineBase;
    
    /** 
     * Bázové souřadnice exponentové části čísla.
     */
    private int exponentBase;
    
    /**
     * Výška zobrazovací plochy komponenty.
     */
    private int cellHeight;
    
    /**
     * Šířka zobrazovací plochy komponenty.
     */
    private int cellWidth;
    
    /**
     * Indikuje, zda je prvek, který komponenta zobrazuje v seznamu vybrán.
     */
    private boolean isSelected;
    
    /**
     * Vytvoří komponentu pro zobrazení čísla uvnitř seznamu.
     * @param hasFocus     příznak, zda má komponenta focus
     * @param value        informace o čísle k zobrazení (DisplayNumberInfo)
     * @param isSelected   zda je komponenta vybrána
     * @param base         bázový systém čísla k zobrazení 
     * @param mode         mód zobrazení čísla
     */
    public ResultCellRenderer(boolean hasFocus, Object value, boolean isSelected, NBase base, NumberFSEMode mode) {
        this.hasFocus = hasFocus;
        // The adjustment on the next line works on this new instance, not on the object the caller
        // passed.
        this.value = new DisplayNumberInfo((DisplayNumberInfo) value);
        NumberConversions.getInstance().adjustViewDisplayNumber(this.value, base, NumberDisplayMode.STANDARD, mode, false);
        this.isSelected = isSelected;
        // Metrics are recomputed on hierarchy changes only while displayable, so sizes come from
        // the font metrics of the component as actually shown.
        addHierarchyListener(new HierarchyListener() {
        	public void hierarchyChanged(HierarchyEvent e) {
        		if (isDisplayable()) {
        			setDisplayMetrics();
        		}
        	}
        });
    }
    
    /**
     * Spočítá šířku mezery v pixelech potřebnou pro zobrazení exponentové části čísla.
     * @return šířka mezery v pixelech
     */
    public int calculateExponentSpace() {
    	FontMetrics fm = getFontMetrics(CalculatorTheme.RESULT_HISTORY_EXP_FONT);
        // The width is reserved for the longest exponent. The string is the configured number of
        // decimal exponent digits, all zeros, plus any thousands separators that
        // insertThousandSign adds, after the factor text and a minus sign.
        StringBuffer maxExp = new StringBuffer(Utils.repeat('0', SettingsModel.getInstance().getExpDigits(NBase.DEC)));
        NumberConversions.getInstance().insertThousandSign(maxExp, null);
        return getTextWidth(fm, " \u00d7 10 -" + maxExp);
    }
    
    /**
     * Vypočítá pozice klíčových bodů zobrazení čísla a důsledkem toho
     * i rozměry komponenty. Metoda nastaví výšku a šířku komponenty v pixelech 
     * podle délky a počtu řetězců čísla k zobrazení.
     * Při výpočtu šířky komponenty se šířka exponentové části předpokládá pevná
     * podle nastaveného počtu číslic exponentu. Je tím zajištěna konzistence 
     * zobrazení při různých exponentech v rámci seznamu.
     */
    public void setDisplayMetrics() {
        FontMetrics fmSM = getFontMetrics(CalculatorTheme.RESULT_HISTORY_MAIN_FONT); // významová část
        FontMetrics fmEXP = getFontMetrics(CalculatorTheme.RESULT_HISTORY_EXP_FONT); // exponentová část
        
        // Layout from the top: a 2 px margin, where the period line is drawn, then the main font's
        // line, then 3 px. Example: a main font height of 20 gives cellHeight 25.
        cellHeight = 2;
        periodLineBase = cellHeight;
        significandBase = cellHeight + fmSM.getAscent();
        cellHeight += fmSM.getHeight();
        // The exponent baseline is raised above the significand baseline by four thirds of the
        // height difference between the two fonts. Example: heights 20 and 14 raise it by 6 * 4 /
        // 3 = 8 px.
        exponentBase = significandBase - (fmSM.getHeight() - fmEXP.getHeight()) * 4 / 3;
        cellHeight += 3;
        
        cellWidth = getSignificandWidth(value.getSignificand().toString()) + calculateExponentSpace();
        // The width is the significand plus the reserved exponent space plus 20 px, but never less
        // than 300 px.
        cellWidth += 20;
        
        cellWidth = Math.max(cellWidth, CalculatorTheme.RESULT_HISTORY_MIN_WIDTH);
        
        Dimension dim = new Dimension(cellWidth, cellHeight);
        setMinimumSize(dim);
        setPreferredSize(dim);
        // Only the height is applied to the current size. The width is left for the container's
        // layout.
        setSize(getSize().width, cellHeight);
    }

    /**
     * Vrátí šířku řetězce v pixelech.
     * 
     * @param fm  metrika písma, ve kterém je řetězec zobrazen
     * @param str řetězec
     * @return šířka řetězce v pixelech
     */
    private int getTextWidth(FontMetrics fm, String str) {
    	return fm.stringWidth(str);
    }
    
    /**
     * Vrátí šířku významové části v pixelech.
     * 
     * @param signifStr   řetězec s celou významovou částí k zobrazení
     * 
     * @return šířka významové části v pixelech
     */
    private int getSignificandWidth(String signifStr) {
    	return getTextWidth(getFontMetrics(CalculatorTheme.RESULT_HISTORY_MAIN_FONT), signifStr);
    }
    
    /**
     * Vrátí preferovanou velikost komponenty. Jestliže není preferovaná
     * velikost nastavená,  jsou zjištěny rozměry fontů potřebné pro
     * kreslení a jsou vypočtené nové rozměry komponenty.
     * @return preferovaná velikost komponenty
     */
    public Dimension getPreferredSize() {
    	// After the first call, setDisplayMetrics has set the preferred size, so later calls
    	// return the stored size without measuring again.
    	if (!isPreferredSizeSet()) {
    		setDisplayMetrics(); 
    	}
    	return super.getPreferredSize();
    }
    
    /**
     * Vykreslí exponentovou část.
     * Číselný exponent se zobrazí jako mocnina deseti, jiný text
     * se vypíše na úrovni významové části.
     * Kladný exponent se posune o šířku znaménka minus, aby byl zarovnán se zápornými.
     * @param g kontext pro zobrazení
     * @param x vodorovná souřadnice začátku exponentové části v pixelech
     */
    private void drawExponent(Graphics g, int x) {
    	String exp = value.getExponent().toString();
        // An exponent that starts with a minus sign or a digit is drawn as "× 10" with a raised
        // exponent. Any other text is written on the significand baseline.
        if (exp.length() > 0 && (exp.charAt(0) == '-' || Character.isDigit(exp.charAt(0)))) {
        	String factor = " \u00d7 10 ";
            g.setFont(CalculatorTheme.RESULT_HISTORY_EXP_FONT);
            g.drawString(factor, x, significandBase);
            // For an exponent that does not start with a minus sign, the minus width is added to
            // the offset. So "5" lands where the "5" of "-5" would be, keeping positive and
            // negative exponents right-aligned with each other.
            if (!(exp.length() == 0 || exp.length() > 0 && exp.charAt(0) == '-')) {
                factor += '-';
            }
            g.drawString(exp, x + getTextWidth(g.getFontMetrics(CalculatorTheme.RESULT_HISTORY_EXP_FONT), factor), exponentBase);
        }
        else {
        	g.drawString(" " + exp, x, significandBase);
        }
    }
    
    /**
     * Vykreslí hodnotu jednoho prvku historie výsledků.
     * @param g kontext pro zobrazení
     */
    private void drawDisplayValue(Graphics g) {
        // The theme is looked up through the window's owner, so the component has to be inside a
        // window whose owner is set when it is painted.
        AbstractTheme theme = ViewUtils.getCurrentTheme(SwingUtilities.getWindowAncestor(this).getOwner());
        
        String significandStr = value.getSignificand().toString();
        int realLength = getSignificandWidth(significandStr);
        int width = getWidth();
        int exponentSpace = calculateExponentSpace();
        // mainBase is where the significand ends and the exponent begins: the width minus the
        // reserved exponent space minus the theme's horizontal display margin.
        int mainBase = width - exponentSpace - theme.getInt("DISPLAY_MARGIN_X");
        int nextX = mainBase - realLength;
        FontMetrics signifFM = g.getFontMetrics(CalculatorTheme.RESULT_HISTORY_MAIN_FONT);

        // Nastavení ořezové oblasti od levého okraje displeje
        g.clipRect(theme.getInt("DISPLAY_MARGIN_X"), 0, width, (int)getSize().getHeight());

        // Nastavení písma
        g.setFont(CalculatorTheme.RESULT_HISTORY_MAIN_FONT);
        
        // startX keeps the starting x of the significand for the period line, while nextX moves to
        // its end.
        int startX = nextX;
        g.drawString(significandStr, nextX, significandBase);
        
        nextX += signifFM.stringWidth(significandStr);
        
        // Kreslení periody
        if (value.getPeriodStart() != DisplayNumberInfo.NO_PERIOD) {
            g.drawLine(startX + signifFM.stringWidth(significandStr.substring(0, value.getPeriodStart())), periodLineBase, nextX, periodLineBase);
        }
        
        if (value.getExponent().length() > 0) {
        	drawExponent(g, mainBase);
        }
    }
    
    /**
     * Vykreslí komponentu do grafického kontextu g typu {@code Graphics}.
     * @param g grafický kontext, do kterého má být komponenta vykreslena
     */
    public void paint(Graphics g) {
    	Graphics2D g2D = (Graphics2D) g;
    	g2D.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_HRGB);
		
    	// The background is filled only when the row is selected. Otherwise nothing is filled and
    	// the container's background shows through.
    	if (isSelected) {
    		g.setColor(hasFocus ? UIManager.getColor("List.selectionBackground") :
    			CalculatorTheme.LIST_ITEM_BACKGROUND_NONACTIVE);
    		g.fillRect(0, 0, getWidth(), getHeight());
    	}
    	// The selection colours come from UIManager's list defaults when the row has focus, and
    	// from the theme when it does not.
    	g.setColor(isSelected ? 
    			(hasFocus ? UIManager.getColor("List.selectionForeground") :
    				CalculatorTheme.LIST_ITEM_FOREGROUND_NONACTIVE) : 
    			UIManager.getColor("List.foreground"));
    	drawDisplayValue(g);
	}           
}
