/*
 * Shows a modal dialog in which the user picks a group of physical constants on the left and one
 * constant of that group on the right. When the group selection changes, recreateConstantList
 * builds a new constant list in place of the old one and the dialog is packed again.
 * ConstantRenderer draws each row as four panels: reference, name, formatted value and unit.
 * updateRowHeights measures every constant of every group once, so rows share one height and
 * columns line up across groups. OK stores the two selected indices for getResultConstant. Copy
 * puts the value on the clipboard and leaves the result empty.
 */
package cz.syredex.view.dialog;

import cz.syredex.math.Constants;
import cz.syredex.math.NumberConversions;
import cz.syredex.model.DisplayNumberInfo;
import cz.syredex.model.NBase;
import cz.syredex.utils.Constant;
import cz.syredex.utils.ConstantGroup;
import cz.syredex.utils.NumberDisplayMode;
import cz.syredex.utils.NumberFSEMode;
import cz.syredex.utils.Utils;
import cz.syredex.view.components.ViewUtils;
import cz.syredex.view.theme.CalculatorTheme;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Dialog nabízející možnost vybrat fyzikální konstantu.
 *
 */
public class ConstantDialog extends CalculatorDialog {

   
    /** Počet komponent v řádku (reference, název, hodnota, jednotka) */
    private static final int ROW_COMPONENT_COUNT = 4;

    
    /** Horizontální box, do kterého budou umístěny seznamy konstant a skupin. */
    private Box constantBox;
    
    
    /** Seznam skupin konstant. */
    private JList groupList;
    
    /** Index skupiny vybrané při potvrzení dialogu, -1 pokud nebyla vybrána. */
    private int groupIndex;
    
    
    /** Seznam konstant. */
    private JList constantList;
    
    /** Posuvná plocha pro seznam konstant (JList constantList). */
    private JScrollPane constantScrollPane;
    
    /** Index konstanty vybrané při potvrzení dialogu, -1 pokud nebyla vybrána. */
    private int constantIndex;

    
    /** Výška řádku v seznamu (všechny řádky mají stejnou výšku) */
    int rowHeight = -1;
    /** Šířky jednotlivých komponent v řádku v seznamu */
    int[] colWidths = {0, 0, 0, 0};
    

    
    /**
     * Vytvoří dialog s daným vlastníkem.
     * 
     * @param owner vlastník dialogu
     */
    public ConstantDialog(Frame owner) {
        super(owner);
        // Both indices stay -1 unless cdButtonPressed runs, so closing with Cancel, Escape or Copy
        // makes getResultConstant return null.
        groupIndex = -1;
        constantIndex = -1;
    	createView();
    }
    
    /**
     * Vrátí vybranou konstantu.
     * 
     * @return vybraná konstanta nebo null, pokud žádná není vybrána
     */
    public Constant getResultConstant() {
        // Both indices must be set. constantIndex is a position in the group's own constant list,
        // because the JList data is built from that list in the same order.
        if (groupIndex != -1) {
            ConstantGroup group = Constants.groups.get(groupIndex);
            if (constantIndex != -1) {
                return group.getConstantList().get(constantIndex);
            }
        }
        return null;
    }
    
    /**
     * Reakce na tlačítko OK.
     * 
     * @param e událost stisknutí tlačítka
     */
    private void cdButtonPressed(ActionEvent e) {
        // The selections are read before dispose. If the shown group has no constants,
        // constantList gives -1 and the result stays null.
        groupIndex = groupList.getSelectedIndex();
        constantIndex = constantList.getSelectedIndex();
        
        Window owner = getOwner();
        // The whole owner window is repainted so that the area the modal dialog covered is
        // redrawn.
        owner.repaint(0, 0, owner.getWidth(), owner.getHeight());
        dispose();
    }
    
    /**
     * Zpracování stisku tlačítka "Kopie do schránky"
     * 
     * @param e událost
     */
    private void ccButtonPressed(ActionEvent e) {
        // Both lists need a selection here. Group and constant are looked up directly from the
        // current selections, so without a selected constant the dialog stays open.
        if (constantList.getSelectedIndex() == -1)
            return;
        ConstantGroup group = Constants.groups.get(groupList.getSelectedIndex());
        Constant constant = group.getConstantList().get(constantList.getSelectedIndex());
        // The raw value's toString is copied, not the formatted text shown in the list.
        String constantValue = constant.getValue().toString();
        
        ViewUtils.getCalculatorView(getOwner()).copyToClipboard(constantValue);
        
        // The result is cleared, so a caller of getResultConstant gets null and only the clipboard
        // receives the constant.
        groupIndex = -1;
        constantIndex = -1;
        
        Window owner = getOwner();
        owner.repaint(0, 0, owner.getWidth(), owner.getHeight());
        dispose();
    }

    /**
     * Aktualizuje výšku řádků seznamu (výšky navzájem stejné).<br>
     * Aktualizuje také šířky jednotlivých komponent řádku.<br>
     * Metoda by měla být volána vždy po instanci objektu daného dialogu.
     */
    private void updateRowHeights() {
        // The renderer is asked for the row of every constant in all groups while rowHeight is
        // still -1, so each panel reports its natural size. The largest height and the largest
        // width per column are kept. colWidths only grows, so the widest entry of any group sets
        // the column width for all groups.
        int maxHeight = 0;
        ListCellRenderer renderer = constantList.getCellRenderer();
        for (ConstantGroup group : Constants.groups) {
            List constantGroup = group.getConstantList();
            for (int i = 0; i < constantGroup.size(); i++) {
                // The cell is rendered as not selected and without focus. It is cast to Container
                // because the code expects ConstantRenderer's panel with its four column children,
                // in that order.
                Container cellPanel = (Container) renderer.getListCellRendererComponent(
                        constantList, constantGroup.get(i), i, false, false);
                maxHeight = Math.max(maxHeight, cellPanel.getPreferredSize().height);
                for (int j = 0; j < ROW_COMPONENT_COUNT; j++) {
                    Component comp = cellPanel.getComponent(j);
                    colWidths[j] = Math.max(colWidths[j], comp.getPreferredSize().width);
                }
            }
        }
        // Once this is no longer -1, createCellPanel gives every later cell the fixed size
        // colWidths[i] by rowHeight.
        rowHeight = maxHeight;
    }
    
    /**
     * Vytvoří novou instanci seznamu konstant podle skupiny vybrané v 
     * seznamu skupin konstant.<br>
     * Na místo stávajícího seznamu konstant v horizontálním boxu
     * constantBox typu {@code javax.swing.Box} je zasazen nový seznam 
     * konstant.
     */
    private void recreateConstantList() {
        // The component that ViewUtils.findChildInBloodline returns for the old list is removed
        // from constantBox, so only one constant list sits beside the group list.
        if (constantList != null && constantBox.isAncestorOf(constantList)) {
            Component parent = ViewUtils.findChildInBloodline(constantBox, constantList);
            constantBox.remove(parent);
        }
        // This local shadows the groupIndex field. It holds the current selection, while the field
        // holds the confirmed result.
        int groupIndex = groupList.getSelectedIndex();
        // With no group selected, the first group is selected and used.
        if (groupIndex == -1) {
        	assert false : "Není vybrána skupina konstant";
        	groupList.setSelectedIndex(0);
        	groupIndex = 0;
        }
            
        Box listBox = Box.createVerticalBox();
        
        {
            Box labelBox = Box.createHorizontalBox();
            labelBox.setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 0 ));
            JLabel constantLabel = new JLabel(Utils.getString("constantDialog.constantLabel"));
            constantLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
            labelBox.add(constantLabel);
            labelBox.add(Box.createHorizontalGlue());
            listBox.add(labelBox);
            listBox.add(Box.createRigidArea(CalculatorTheme.DIALOG_RIGID_AREA));
        }

        ConstantGroup group = Constants.groups.get(groupIndex);
        // A new Vector is filled in the group's order, so a JList index equals the index used in
        // getResultConstant.
        Vector listData = new Vector();
        for (Constant constant : group.getConstantList()) {
            listData.add(constant);
        }

        constantList = new JList(listData);
        constantList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // The first constant is preselected, so OK and Copy normally have a selection.
        constantList.setSelectedIndex(0);
        constantList.setCellRenderer(new ConstantRenderer());
        MouseAdapter ma = new MouseAdapter() {
            public void mouseClicked(MouseEvent me) {
                // A double click acts like OK. A null event is passed because cdButtonPressed does
                // not use it.
                if (me.getClickCount() == 2) {
                    cdButtonPressed(null);
                }
            }
        };
        constantList.addMouseListener(ma);
        
        constantScrollPane = new JScrollPane(constantList);
        // The vertical scroll bar is always shown, so the list's viewport width does not change
        // between short and long groups.
        constantScrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        listBox.add(constantScrollPane);
        // The new list box is added after the group box and its rigid area, so it appears to the
        // right of the group list.
        constantBox.add(listBox);
    }
    
    /**
     * Vytvoří okno dialogu.
     */
    private void createView() {
    	setTitle(Utils.getString("constantDialog.title"));
    	// Because the dialog is modal, the caller's setVisible(true) blocks until dispose, and
    	// then the caller can read getResultConstant.
    	setModal(true);

    	Container dialogContent = getContentPane();
    	
    	Box dialogBox = Box.createVerticalBox();
    	dialogBox.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));
    	
        constantBox = Box.createHorizontalBox();
        
    	{ // Vytvoření seznamu skupin
    		Vector listData = new Vector();
    		for (ConstantGroup group : Constants.groups) {
    			listData.add(group.getName());
    		}

            Box box = Box.createVerticalBox();
            {
                Box labelBox = Box.createHorizontalBox();
                labelBox.setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 0 ));
                labelBox.add(new JLabel(Utils.getString("constantDialog.groupLabel")));
                labelBox.add(Box.createHorizontalGlue());
                box.add(labelBox);
                box.add(Box.createRigidArea(CalculatorTheme.DIALOG_RIGID_AREA));
            }
    		groupList = new JList(listData);
    		groupList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    		// The first group is selected before the listener is added, so this call does not
    		// build a list. createView builds the first list itself.
    		groupList.setSelectedIndex(0);
    		groupList.setCellRenderer(new StringRenderer());
    		ListSelectionListener lsl = new ListSelectionListener() {
    			public void valueChanged(ListSelectionEvent e) {
    				// A deselected group is replaced by the first one, whose selection comes back
    				// here and builds its list.
    				if (groupList.isSelectionEmpty()) {
    					groupList.setSelectedIndex(0);
    					return;
    				}
    				// Each selection change builds a new constant list, and pack resizes the
    				// dialog to fit it.
    				recreateConstantList();
    				pack();
    			}
    		};
    		groupList.addListSelectionListener(lsl);
    		box.add(new JScrollPane(groupList));
            constantBox.add(box);
            constantBox.add(Box.createRigidArea(CalculatorTheme.DIALOG_DOUBLE_RIGID_AREA));
    	}

    	// updateRowHeights uses constantList's renderer, so it must run after recreateConstantList
    	// has created the list.
    	recreateConstantList();
    	updateRowHeights();
    	
    	dialogBox.add(constantBox);
    	dialogBox.add(Box.createRigidArea(CalculatorTheme.DIALOG_DOUBLE_RIGID_AREA));

    	Box buttonBox = new Box(BoxLayout.LINE_AXIS);
    	{ // Tlačítko OK
    		JButton cdButton = new JButton(Utils.getString("dialog.cdButton"));
    		cdButton.addActionListener(new AbstractAction() {
    			public void actionPerformed(ActionEvent e) {
    				cdButtonPressed(e);
    			}
    		});
    		buttonBox.add(cdButton);
    		
    		// Enter in the dialog triggers OK.
    		getRootPane().setDefaultButton(cdButton);
    	}
        { // Tlačítko Kopie do schránky
            JButton ccButton = new JButton(Utils.getString("dialog.ccButton"));
            ccButton.addActionListener(new AbstractAction() {
                public void actionPerformed(ActionEvent e) {
                    ccButtonPressed(e);
                }
            });
            buttonBox.add(ccButton);
        }
    	{ // Tlačítko Zrušit a escapePressed
    		JButton cancelButton = new JButton(Utils.getString("dialog.cancelButton"));
    		cancelButton.addActionListener(new AbstractAction() {
    			public void actionPerformed(ActionEvent e) {
    				dispose();
    			}
    		});
    		buttonBox.add(cancelButton);
    		
    		InputMap inputMap = getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
    		KeyStroke escapeKS = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
    		// The key is bound in the WHEN_IN_FOCUSED_WINDOW map, so Escape works whatever
    		// component has focus. It clicks Cancel, which runs Cancel's listener.
    		inputMap.put(escapeKS, "clickButton");
    		
    		ActionMap actionMap = getRootPane().getActionMap();
    		actionMap.put("clickButton", new AbstractAction() {
    			public void actionPerformed(ActionEvent e) {
    				cancelButton.doClick();
    			}
    		});
    	}
    	
    	dialogBox.add(buttonBox);
    	dialogContent.add(dialogBox);
    }
    
    /**
     * Renderer prvků seznamu konstant.
     */
    public class ConstantRenderer implements ListCellRenderer {
    	
        /**
         * Vytvoří panel pro zobrazení obsahu jedné buňky v seznamu konstant.
         * 
         * @param i               index sloupce
         * @param backgroundColor barva pozadí komponenty c
         * @param c               komponenta s obsahem buňky
         * @param addGap          přidá mezeru
         * 
         * @return vytvořený panel
         */
        private JPanel createCellPanel(int i, Color backgroundColor, Component c, boolean addGap) {
    		// Builds one column panel. Example: the reference column (addGap false) gets insets
    		// top 6, left 10, bottom 0, right 0; the other columns get 8, 10, 2, 10. Before
    		// updateRowHeights finishes, the panel keeps its natural size, which includes these
    		// insets. After that it gets the fixed colWidths[i] by rowHeight.
    		JPanel panel = new JPanel(null);
    		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
    		int leftIndent = 10;
    		int topGap = addGap ? 8 : 6;
    		int bottomGap = addGap ? 2 : 0;
    		Insets panelInsets = addGap ? new Insets(topGap, leftIndent, bottomGap, leftIndent) : new Insets(topGap, leftIndent, bottomGap, 0);
    		panel.setBorder(new EmptyBorder(panelInsets));
    		panel.setBackground(backgroundColor);
    		panel.add(c);
			if (rowHeight != -1) { // výška řádku je již známa -> nastav pevnou velikost panelu
				Dimension d = new Dimension(colWidths[i], rowHeight);
				panel.setPreferredSize(d);
				panel.setMinimumSize(d);
			}
            return panel;
        }
    	
    	public Component getListCellRendererComponent(JList list, Object value, 
    			int index, boolean isSelected, boolean cellHasFocus)
    	{
    		Constant constant = (Constant) value;
    		
    		// A selected row with focus uses the list's selection colours. A selected row without
    		// focus uses the theme's non-active colours. An unselected row uses the list colours.
    		Color fgColor = isSelected
    			? (cellHasFocus) ? list.getSelectionForeground() : CalculatorTheme.LIST_ITEM_FOREGROUND_NONACTIVE
    			: list.getForeground();
    		Color bkgColor = isSelected
    			? (cellHasFocus) ? list.getSelectionBackground() : CalculatorTheme.LIST_ITEM_BACKGROUND_NONACTIVE
    			: list.getBackground();
    		// The value column matches the other columns when selected, but when not selected it
    		// uses the display background colour instead of the list background.
    		Color dispBkgColor = isSelected
    			? (cellHasFocus) ? list.getSelectionBackground() : CalculatorTheme.LIST_ITEM_BACKGROUND_NONACTIVE
    			: CalculatorTheme.LIST_DISPLAY_BACKGROUND_COLOR;
    		
    		// A left FlowLayout with zero gaps puts the four panels side by side with no spacing.
    		// Their order must stay reference, name, value, unit, because updateRowHeights reads
    		// the children by position 0 to 3.
    		JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    		{ // Reference konstanty
        		// The text is wrapped in an html nobr element so that it is not broken onto
        		// several lines.
        		JLabel referenceLabel = new JLabel("<html><nobr>" + constant.getReference() + "</nobr></html>");
        		referenceLabel.setFont(new Font("Arial", Font.BOLD, 12));
        		referenceLabel.setForeground(fgColor);
        		panel.add(createCellPanel(0, bkgColor, referenceLabel, false));
    		}
    		{ // Název konstanty
    			JLabel nameLabel = new JLabel("<html><nobr>" + constant.getName() + "</nobr></html>");
            	nameLabel.setForeground(fgColor);
        		panel.add(createCellPanel(1, bkgColor, nameLabel, true));
    		}
    		{ // Hodnota konstanty
    			DisplayNumberInfo dni = new DisplayNumberInfo();
    			// The value is converted in decimal, standard, normal mode into dni, which
    			// ResultCellRenderer then takes and adjusts again with the same base and mode.
    			NumberConversions.getInstance().convertNumberToString(constant.getValue(), dni, NBase.DEC, NumberDisplayMode.STANDARD, NumberFSEMode.NORM, false);
    			
        		panel.add(createCellPanel(2, dispBkgColor, new ResultCellRenderer(cellHasFocus, dni, isSelected, NBase.DEC, NumberFSEMode.NORM), true));
    		}
    		{ // Jednotka konstanty
    			JLabel unitLabel = new JLabel("<html><nobr>" + constant.getUnit() + "</nobr></html>");
            	unitLabel.setForeground(fgColor);
        		panel.add(createCellPanel(3, bkgColor, unitLabel, true));
    		}
    		
    		return panel;
    	}
    }
}
