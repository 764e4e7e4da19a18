/*
 * Builds the compact keypad as two GridBagLayout containers, extended keys first and main keys
 * second. It chooses decimal or non-decimal definition tables by the numeral base given to the
 * constructor. Each table cell becomes a label showing the shifted function, stacked above the
 * button that fires the primary command, with sizes and gaps read from the current theme. While
 * building, it registers hot keys for both commands of every cell and keeps the button built from
 * MENU in the inherited menuButton field.
 */
package cz.syredex.view;

import cz.syredex.model.NBase;
import cz.syredex.utils.Utils;
import cz.syredex.view.components.ButtonBox;
import cz.syredex.view.components.CalculatorButton;
import cz.syredex.view.components.CalculatorLabel;
import cz.syredex.view.theme.AbstractTheme;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

public class CompactView extends ButtonBox {
    
    public CompactView(CalculatorView calculatorView, boolean horizontal, NBase nBase) {
        super(calculatorView, horizontal);
        // Runs after the superclass constructor, because createButton reads calculatorView for the
        // theme, the calculator and hot-key registration.
        this.createInterior(nBase);
    }

    private CalculatorButton createButton(Container c, int x, int y, boolean main, CommandButtonDefinition buttonDef, CommandButtonDefinition labelDef) {
        AbstractTheme theme = calculatorView.getCurrentTheme();

        // Main and extended buttons read separate theme size keys. The label above takes the
        // button's width and its own height.
        Dimension buttonDimension = main ? new Dimension(theme.getInt("MAIN_BUTTON_WIDTH"), theme.getInt("MAIN_BUTTON_HEIGHT"))
                : new Dimension(theme.getInt("EXT_BUTTON_WIDTH"), theme.getInt("EXT_BUTTON_HEIGHT"));

        Dimension labelDimension = new Dimension(buttonDimension.width, theme.getInt("BUTTON_LABEL_HEIGHT"));
        
        // label with the shifted function, placed above the button
        CalculatorLabel label = new CalculatorLabel(Utils.getString(labelDef.getTitleKey()), calculatorView.getCalculator(), labelDef.getCommand());
        label.setStyle(labelDef.getStyle());
        label.setMinimumSize(labelDimension);
        label.setPreferredSize(labelDimension);
        
        GridBagConstraints labelGridBagConstraints = new GridBagConstraints();

        labelGridBagConstraints.gridx   = x;
        // Each definition row takes two grid rows, the label at 2y and the button at 2y+1. For
        // example, row 3 uses grid rows 6 and 7, so labels never collide with buttons.
        labelGridBagConstraints.gridy   = y * 2;
        labelGridBagConstraints.anchor  = GridBagConstraints.CENTER;
        labelGridBagConstraints.ipadx   = theme.getInt("EXT_GAP_X_SIZE");
        labelGridBagConstraints.ipady   = theme.getInt("EXT_GAP_COMP_Y_SIZE");
        labelGridBagConstraints.fill    = GridBagConstraints.BOTH;
        labelGridBagConstraints.weightx = 0.2d;
        // Label rows weigh 0.1 and button rows 0.2, so extra height goes to button rows twice as
        // fast as to label rows.
        labelGridBagConstraints.weighty = 0.1d;
        
        c.add(label, labelGridBagConstraints);        

        // the button itself
        CalculatorButton button = new CalculatorButton(main, buttonDef.getCommand(), Utils.getString(buttonDef.getTitleKey()));       
        button.setPreferredSize(buttonDimension);
        button.setMinimumSize(buttonDimension);
               
        // The listener receives both the primary and the shifted command, so one button serves
        // both functions.
        button.addActionListener(new ButtonBox.CalculatorActionListener(buttonDef.getCommand(), labelDef.getCommand()));
        
        // Keeps a click on the button from taking keyboard focus.
        button.setFocusable(false);
  
        // Here the button resolves CBS_DEFAULT to CBS_MAIN or CBS_EXTENDED, while the label above
        // keeps the unresolved style.
        button.setStyle(buttonDef.getStyle(main));

        GridBagConstraints buttonGridBagConstraints = new GridBagConstraints();

        buttonGridBagConstraints.gridx   = x;
        buttonGridBagConstraints.gridy   = y * 2 + 1;
        buttonGridBagConstraints.anchor  = GridBagConstraints.CENTER;
        // Gaps go only on the bottom and right edges, since Insets takes top, left, bottom, right.
        // The extended bottom gap reuses the theme key that also sets the label's vertical
        // padding.
        buttonGridBagConstraints.insets  = new Insets(0, 0, 
                main ? theme.getInt("MAIN_GAP_Y_COMP_SIZE") : theme.getInt("EXT_GAP_COMP_Y_SIZE"),
                main ? theme.getInt("MAIN_GAP_X_SIZE") : theme.getInt("EXT_GAP_X_SIZE"));

        buttonGridBagConstraints.weightx = 0.2;
        buttonGridBagConstraints.weighty = 0.2;

        buttonGridBagConstraints.fill = GridBagConstraints.BOTH;
        
        c.add(button, buttonGridBagConstraints);

        String toolTip = Utils.getTooltip(buttonDef.getTitleKey(), labelDef.getTitleKey());

        // The tooltip is set only when Utils.getTooltip returns one; otherwise the button keeps
        // its default.
        if (toolTip != null) button.setToolTipText(toolTip);
        
        // Hot keys are registered for both commands of the cell, looked up by command in
        // HotKeyMap.BUTTON_KEYS.
        calculatorView.addHotKeys(buttonDef.getCommand(), HotKeyMap.BUTTON_KEYS.get(buttonDef.getCommand()));
        calculatorView.addHotKeys(labelDef.getCommand(), HotKeyMap.BUTTON_KEYS.get(labelDef.getCommand()));

        return button;
    }
    
    /**
     * The grid column comes from the definition and the grid row from the array index, so rows may
     * have different lengths and skip columns.
     */
    private void initiateButtonContainer(Container container, boolean main, CompactViewButtonDefinition [][] buttonDefinition) {
        for (int y = 0; y < buttonDefinition.length; y++) {
            CompactViewButtonDefinition [] btnRow = buttonDefinition[y];

            for (int x = 0; x < btnRow.length; x++) {
                CompactViewButtonDefinition btnDef = btnRow[x];

                CalculatorButton button = createButton(container, btnDef.getColumn(), y, main, btnDef.getButtonDef(), btnDef.getShiftDef());
                
                // The comparison is by enum identity, so only a MENU cell, not MENU_NTL, sets
                // menuButton. If several cells match, the last one built wins.
                if (btnDef.getButtonDef() == CommandButtonDefinition.MENU)
                    menuButton = button;
            }
        }
    }

    private Container createExtDecButtonContainer() {
        Container container = new Container();
        container.setLayout(new GridBagLayout());
        
        initiateButtonContainer(container, false, CompactViewDefinition.EXT_DEC_BUTTONS);

        return container;
    }

    private Container createExtNondecButtonContainer(NBase nBase) {
        Container container = new Container();
        container.setLayout(new GridBagLayout());
        
        initiateButtonContainer(container, false, CompactViewDefinition.EXT_NONDEC_BUTTONS);

        return container;
    }

    private Container createMainDecButtonBox() {
        Container container = new Container();
        container.setLayout(new GridBagLayout());
        
        initiateButtonContainer(container, true, CompactViewDefinition.MAIN_DEC_BUTTONS);

        return container;
    }
    
    private Container createMainNondecButtonBox(NBase nBase) {
        Container container = new Container();
        container.setLayout(new GridBagLayout());
        
        initiateButtonContainer(container, true, CompactViewDefinition.MAIN_NONDEC_BUTTONS);

        return container;
    }
    
    private void createInterior(NBase nBase) {
        // Any base other than NBase.DEC gets the non-decimal tables. In both branches the extended
        // container is added before the main one.
        if (nBase == NBase.DEC) {
            add(createExtDecButtonContainer());
            add(createMainDecButtonBox());
        } else {
            add(createExtNondecButtonContainer(nBase));
            add(createMainNondecButtonBox(nBase));
        }
    }

}
