/*
 * Modal dialog with four check boxes that choose which parts of the calculator to reset: display,
 * memories, result history and settings. It performs no reset itself. After it closes, the caller
 * reads the choices through the isReset getters. Only the display box starts checked.
 */
package cz.syredex.view.dialog;

import cz.syredex.utils.Utils;
import cz.syredex.view.components.ViewUtils;

import java.awt.Container;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * Dialog s možnostmi resetu programu.
 *
 */
public class ResetDialog extends CalculatorDialog
{
	/** Reset displeje */
	private JCheckBox resetDisplay;
	/** Reset pametoveho modulu */
	private JCheckBox resetMemories;
	/** Reset seznamu vysledku a chyb */
	private JCheckBox resetResultHistory;
	/** Reset settings */
	private JCheckBox resetSettings;
	
	/**
     * Vytvoří dialog s daným vlastníkem.
     * 
     * @param owner vlastník dialogu
     */
    public ResetDialog(Frame owner) {
        super(owner);
		createView();
    }
    
    /** @return {@code true} jestliže se má resetovat displej */
    public boolean isResetDisplay() { return resetDisplay.isSelected(); }
    /** @return {@code true} jestliže se má resetovat pamet */
    public boolean isResetMemories() { return resetMemories.isSelected(); }
    /** @return {@code true} jestliže se má resetovat seznam historie */
    public boolean isResetResultHistory() { return resetResultHistory.isSelected(); }
    /** @return {@code true} jestliže se má resetovat nastavení */
    public boolean isResetSettings() { return resetSettings.isSelected(); }
    
    /**
     * Vytvoří panel s komponentami pro volbu resetovaných komponent
     * kalkulačky.
     */
    private JPanel createResetCB() {
    	JPanel resetCBPanel = new JPanel();
    	resetCBPanel.setLayout(new GridBagLayout());
    	resetCBPanel.setBorder(BorderFactory.createCompoundBorder(
    			BorderFactory.createTitledBorder(Utils.getString("resetDialog.choose")),
    			BorderFactory.createEmptyBorder(5,5,5,5)));
    	// One constraints object is reused for all rows. GridBagLayout stores its own copy on each
    	// add, so changing gridy afterwards does not move earlier boxes.
    	GridBagConstraints c = new GridBagConstraints();
    	c.anchor = GridBagConstraints.NORTHWEST;
    	
    	resetDisplay = new JCheckBox(Utils.getString("resetDialog.display"));
    	// Display reset is the only option checked by default. The other three start unchecked.
    	resetDisplay.setSelected(true);
    	c.gridx = 0;
    	c.gridy = 0;
    	resetCBPanel.add(resetDisplay, c);
    	
    	resetMemories = new JCheckBox(Utils.getString("resetDialog.memories"));
    	resetMemories.setSelected(false);
    	c.gridx = 0;
    	c.gridy = 1;
    	resetCBPanel.add(resetMemories, c);
    	
    	resetResultHistory = new JCheckBox(Utils.getString("resetDialog.resultHistory"));
    	resetResultHistory.setSelected(false);
    	c.gridx = 0;
    	c.gridy = 2;
    	resetCBPanel.add(resetResultHistory, c);
    	
    	resetSettings = new JCheckBox(Utils.getString("resetDialog.settings"));
    	resetSettings.setSelected(false);
    	c.gridx = 0;
    	c.gridy = 3;
    	resetCBPanel.add(resetSettings, c);
    	
    	return resetCBPanel;
    }
    
    private void createView() {
    	setTitle(Utils.getString("resetDialog.title"));
    	// Modal, so the caller's setVisible(true) blocks until the dialog is closed, after which
    	// the getters are read.
    	setModal(true);
    	
    	Container dialogContent = getContentPane();
    	
    	Box dialogBox = new Box(BoxLayout.PAGE_AXIS);
    	dialogBox.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));
    	
    	{
	    	dialogBox.add(createResetCB());
	    	// ViewUtils.addResizableArea is added between the check box panel and the button row.
	    	ViewUtils.addResizableArea(dialogBox, false, 0, 0);
    	}
    	
    	{
	    	Box buttonBox = new Box(BoxLayout.LINE_AXIS);
	    	// The OK and Cancel buttons come from CalculatorDialog's factory methods and are laid
	    	// out in one row.
	    	buttonBox.add(createOkButton());
	    	buttonBox.add(createCancelButton());
	    	dialogBox.add(buttonBox);
    	}
    	
    	dialogContent.add(dialogBox);
    }
}
