/*
 * Swing main window of the calculator: it builds the themed layout, hosts the display and the
 * button box, opens the popup menu and dialogs, and forwards user actions to the Calculator it was
 * given. The constructor calls createView, which creates calculatorCard with the DisplayPanel
 * above a container holding the ButtonBox chosen by the current view mode; each createButtonBox
 * clears and re-registers hot keys in the card's input and action maps. Settings live in the
 * SettingsModel singleton: menu and dialog handlers update it, call calculator.settingsChanged,
 * and rebuild the button box or the whole view when view mode or theme changes. Dialogs and the
 * menu are placed under the menu button of the current button box.
 */
package cz.syredex.view;

import cz.syredex.Calculator;
import cz.syredex.model.DisplayModel;
import cz.syredex.model.DisplayNumberInfo;
import cz.syredex.model.SettingsModel;
import cz.syredex.utils.CalculatorCommand;
import cz.syredex.utils.Constant;
import cz.syredex.utils.Utils;
import cz.syredex.utils.ViewMode;
import cz.syredex.view.components.ButtonBox;
import cz.syredex.view.components.CalculatorButton;
import cz.syredex.view.components.DisplayPanel;
import cz.syredex.view.dialog.AboutDialog;
import cz.syredex.view.dialog.AdvertDialog;
import cz.syredex.view.dialog.ConstantDialog;
import cz.syredex.view.dialog.MessageBoxes;
import cz.syredex.view.dialog.ResetDialog;
import cz.syredex.view.dialog.ResultHistoryDialog;
import cz.syredex.view.dialog.SettingsDialog;
import cz.syredex.view.theme.AbstractTheme;
import cz.syredex.view.theme.ThemeManager;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.KeyStroke;
import javax.swing.WindowConstants;

public class CalculatorView extends JFrame implements ICalculatorView {
    private Calculator     calculator;
    private DisplayPanel   display;
    private DisplayModel   displayModel;
    private SettingsModel  settings;

    /**
     * Root panel added to the frame; recreateView detaches it and builds a new one, so references
     * to the previous card become stale.
     */
    private JPanel         calculatorCard;

    /**
     * Built on the first openMenu call and reused afterwards; the menu item fields below stay null
     * until then.
     */
    private JPopupMenu     menu;
    private JRadioButtonMenuItem  portraitViewMenuItem;
    private JRadioButtonMenuItem  landscapeViewMenuItem;
    private JRadioButtonMenuItem  expandedViewMenuItem;
    private JCheckBoxMenuItem  alwaysOnTopMenuItem;

    /**
     * Holds the current ButtonBox as its child at index 0, which getMenuButton reads.
     */
    private Container buttonBoxContainer;

    public CalculatorView(Calculator calculator, DisplayModel displayModel) {
        super(Utils.getString("appWindow.title"));

        // Closing the window exits the whole JVM.
        setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        setLocationByPlatform(true);

        this.calculator     = calculator;
        this.displayModel   = displayModel;
        this.settings       = SettingsModel.getInstance();

        // Stays null until createView sets it, so refresh does nothing before the layout exists.
        calculatorCard      = null;

        createView();

        // create window icon
        setIconImage((new ImageIcon(ClassLoader.getSystemResource("icon/calc-ico.png"))).getImage());

        setResizable(false);
    }

    public Calculator getCalculator() {
        return calculator;
    }

    public DisplayModel getDisplayModel() {
        return displayModel;
    }

    public Container getCalculatorCard() {
        return calculatorCard;
    }

    /**
     * Get Current theme class of the calculator.
     * @return Current theme class.
     */
    public AbstractTheme getCurrentTheme() {
        // The theme is looked up by id on every call, so it follows a changed theme setting
        // without caching.
        return ThemeManager.getTheme(settings.getThemeId());
    }

    /**
     * Return full path and state file name.
     * @return full path and state file name.
     */
    public String getStateFileName() {
        // Gives a path of the form APPDATA\HiPERCalc\state.cfg on Windows; getenv returns null
        // when the variable is unset, which the concatenation turns into the text null.
        return System.getenv("APPDATA") +
                File.separator + "SyreDex" +
                File.separator + "state.cfg";
    }

    /**
     * Create and return FileOutputStream object.
     * If destination directory or file doesn't exists, create it.
     * @return FileOutputStream object.
     */
    public FileOutputStream getStateFileOutputStream() throws IOException {
        String path = getStateFileName();

        File file = new File(path);
        File dir = file.getParentFile();

        // Parent directories are created first because the file cannot be created in a missing
        // directory; opening the stream then overwrites any existing content.
        if(!dir.exists()) dir.mkdirs();
        if(!file.exists()) file.createNewFile();

        return new FileOutputStream(file);
    }

    /**
     * Create and return FileInputStream object.
     * If the state file doesn't exists, return null.
     * @return FileInputStream object or null if the file doesn't exist.
     */
    public FileInputStream getStateFileInputStream() throws IOException {
        String path = getStateFileName();

        File file = new File(path);

        // No saved state yet, such as on first start, yields null rather than an exception, so
        // callers must check for it.
        if(!file.exists()) return null;

        return new FileInputStream(file);
    }

    /**
     * Copy string into clipboard.
     * @param s String copied into clipboard.
     */
    public void copyToClipboard(String s) {
        StringSelection ss = new StringSelection(s);
        // The selection object is passed both as the contents and as the clipboard ownership
        // listener.
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(ss, ss);
    }

    /**
     * Get string containing whole number with exponent and copy it into clipboard.
     * @param s String representation of result.
     * @param exponent Exponent.
     */
    public void copyToClipboard(String s, String exponent) {
        String copyToClipboard = s;
        // An empty exponent adds nothing; e.g. s 1.5 with exponent 3 gives 1.5e3, and with an
        // empty exponent gives 1.5.
        if(exponent.length() != 0)
            copyToClipboard += "e" + exponent;

        copyToClipboard(copyToClipboard);
    }

    /**
     * Paste string from clipboard. If there is not string, return null.
     * @return Return string from clipboard, or null.
     */
    public String pasteFromClipboard() {
        Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();

        String pasteFromClipboard = null;
        try {
            // getData throws when the clipboard holds no text or cannot be read, and every such
            // failure is turned into null.
            pasteFromClipboard = (String)clipboard.getData(DataFlavor.stringFlavor);
        } catch (Exception e) {
            return null;
        }

        return pasteFromClipboard;
    }

    /**
     * Move cursor in display to the left.
     */
    public void displayMoveLeft() {
        display.moveLeft();
    }

    /**
     * Move cursor in display to the right.
     */
    public void displayMoveRight() {
        display.moveRight();
    }

    /**
     * Move cursor in display to the home position.
     */
    public void displayMoveHome() {
        display.moveHome();
    }

    /**
     * Move cursor in display to the end position.
     */
    public void displayMoveEnd() {
        display.moveEnd();
    }

    /**
     * Get menu button from Button box.
     * @return Return menu button or null if there is button box isn't created
     */
    public CalculatorButton getMenuButton() {
        // Empty only before the first createButtonBox; afterwards index 0 holds the ButtonBox
        // added there.
        if(buttonBoxContainer.getComponentCount() == 0) {
            return null;
        }

        return ((ButtonBox)buttonBoxContainer.getComponent(0)).getMenuButton();
    }


    @Override
    public void errorMessageBox(String message) {
        MessageBoxes.errorMessageBox(message);
    }

    @Override
    public void ioErrorMessageBox(String action, Exception e) {
        MessageBoxes.ioErrorMessageBox(getStateFileName(), action, e);
    }

    /**
     * Creates and open ResultHistoryDialog as modal dialog.
     * @param history History of all calculations performed in the calculator since the last reset.
     * @param realIndexes History positions of the offered results; not used here.
     * @return Return index of selected result.
     */
    @Override
    public int chooseHistoryResult(List<DisplayNumberInfo> history,
                                   List<Integer> realIndexes) {
        // The dialog renders the history using the calculator's current number base and the
        // display model's FSE mode.
        ResultHistoryDialog dlg =
                new ResultHistoryDialog(this, history,
                        calculator.getCalculatorModel().getNBase(), displayModel.getNumberFSEMode());
        dlg.pack();

        // The dialog's top-left corner is placed at the menu button's bottom-left corner on
        // screen.
        Point p = getMenuButton().getLocationOnScreen();
        dlg.setLocation(new Point(p.x, p.y + getMenuButton().getHeight()));

        dlg.setVisible(true);

        // Read after setVisible returns, which for a modal dialog happens once it has closed.
        return dlg.getResultIndex();
    }

    /**
     * Creates and open ConstantDialog as modal dialog.
     * @return Return Constant entity of selected constant.
     */
    @Override
    public Constant chooseConstant() {
        ConstantDialog dlg = new ConstantDialog(this);
        dlg.pack();

        // Same placement as the history dialog, directly under the menu button.
        Point p = getMenuButton().getLocationOnScreen();
        dlg.setLocation(new Point(p.x, p.y + getMenuButton().getHeight()));

        dlg.setVisible(true);

        return dlg.getResultConstant();
    }

    /**
     * Called then view mode changed.
     */
    public void viewModeChanged() {
        // The button group lets only one item be selected, so EXPANDED is stored when neither
        // portrait nor landscape is.
        if(portraitViewMenuItem.isSelected())
            settings.setViewMode(ViewMode.PORTRAIT);
        else if(landscapeViewMenuItem.isSelected())
            settings.setViewMode(ViewMode.LANDSCAPE);
        else
            settings.setViewMode(ViewMode.EXPANDED);

        // The setting is stored before the rebuild because createButtonBox reads the view mode
        // from it; the calculator is notified last.
        recreateButtonBox();
        calculator.settingsChanged();
    }

    /**
     * Called then always on top option changed.
     */
    public void alwaysOnTopChanged() {
        // The checkbox state drives both the stored setting and the frame's actual always-on-top
        // flag.
        boolean alwaysOnTop = alwaysOnTopMenuItem.isSelected();

        settings.setAlwaysOnTop(alwaysOnTop);
        setAlwaysOnTop(alwaysOnTop);
        calculator.settingsChanged();
    }

    /**
     * Called then settings dialog is clicked.
     */
    public void createSettingsDialog() {
        // Captured before the dialog so a theme change can be detected once the dialog call
        // returns.
        String oldTheme = settings.getThemeId();

        SettingsDialog dlg = new SettingsDialog(this);
        dlg.modal(getMenuButton());

        // Called whether or not the dialog changed anything.
        calculator.settingsChanged();

        // recreate view in case theme changed.
        if(!settings.getThemeId().equals(oldTheme))
            recreateView();
    }

    /**
     * Called then reset dialog is cliced.
     */
    public void createResetDialog() {
        final ResetDialog dlg = new ResetDialog(this);
        dlg.modal(getMenuButton());

        // Nothing is reset unless the dialog was confirmed; each flag selects one part to reset.
        if(dlg.isOkButtonPressed()) {
            calculator.reset(dlg.isResetDisplay(), dlg.isResetMemories(),
                    dlg.isResetResultHistory(), dlg.isResetSettings());
            // Rechecks the displayed value against the number base after the reset, since either
            // may have changed.
            displayModel.checkDisplayValueRange(calculator.getCalculatorModel().getNBase());

            // A settings reset can change theme and view mode, so the whole view is rebuilt.
            if(dlg.isResetSettings())
                recreateView();
        }
    }

    public void createAboutDialog() {
        final AboutDialog dlg = new AboutDialog(this);
        dlg.modal(getMenuButton());
    }

    public void advertDialog() {
        // Once the advert is disabled, later calls show nothing; the dialog's choice is stored
        // back each time it is shown.
        if(!settings.isAdvertDisabled()) {
            AdvertDialog dlg = new AdvertDialog(this);
            dlg.modal(getMenuButton());

            settings.setAdvertDisabled(dlg.isAdvertDisabled());
        }
    }

    /**
     * Create JPopupMenu and show it on Menu button position.
     * After choosing menu item, accordingly change calculator settings.
     */
    public void openMenu() {
        // Only the first call builds the menu; later calls take the else branch and just resync
        // the view mode radio items.
        if(menu == null) {
            menu = new JPopupMenu();

            /**
             * Create menu
             */
            // view mode menu
            JMenu viewMode = new JMenu(Utils.getString("menu.viewMode"));
            menu.add(viewMode);


            // One listener shared by all three view mode items; viewModeChanged works out which
            // item is now selected.
            AbstractAction viewModeChangeListener = new AbstractAction() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    viewModeChanged();
                }
            };
            ButtonGroup viewModeGroup = new ButtonGroup();

            // portrait view item
            portraitViewMenuItem = new JRadioButtonMenuItem(Utils.getString("menu.viewMode.portrait"));
            // Initial selection mirrors the stored view mode.
            portraitViewMenuItem.setSelected(settings.getViewMode() == ViewMode.PORTRAIT);
            portraitViewMenuItem.addActionListener(viewModeChangeListener);

            viewMode.add(portraitViewMenuItem);
            viewModeGroup.add(portraitViewMenuItem);

            // landscape view item
            landscapeViewMenuItem = new JRadioButtonMenuItem(Utils.getString("menu.viewMode.landscape"));
            landscapeViewMenuItem.setSelected(settings.getViewMode() == ViewMode.LANDSCAPE);
            landscapeViewMenuItem.addActionListener(viewModeChangeListener);

            viewMode.add(landscapeViewMenuItem);
            viewModeGroup.add(landscapeViewMenuItem);

            // expanded view item
            expandedViewMenuItem = new JRadioButtonMenuItem(Utils.getString("menu.viewMode.expanded"));
            expandedViewMenuItem.setSelected(settings.getViewMode() == ViewMode.EXPANDED);
            expandedViewMenuItem.addActionListener(viewModeChangeListener);

            viewMode.add(expandedViewMenuItem);
            viewModeGroup.add(expandedViewMenuItem);


            // always on top item
            alwaysOnTopMenuItem = new JCheckBoxMenuItem(Utils.getString("menu.alwaysOnTop"));
            alwaysOnTopMenuItem.addActionListener(new AbstractAction() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    alwaysOnTopChanged();
                }
            });

            menu.add(alwaysOnTopMenuItem);


            menu.addSeparator();

            // settings item
            JMenuItem settingsMenuItem = menu.add(new JMenuItem(Utils.getString("menu.settings")));
            settingsMenuItem.setIcon(new ImageIcon(ClassLoader.getSystemClassLoader().getResource("icon/settings.png")));
            settingsMenuItem.addActionListener(new AbstractAction() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    createSettingsDialog();
                }
            });

            menu.addSeparator();

            // copy to clipboard item
            JMenuItem copyMenuItem = menu.add(new JMenuItem(Utils.getString("menu.copy")));
            // The char C widens to key code 67, the same as VK_C, so the accelerator is Ctrl+C.
            copyMenuItem.setAccelerator(KeyStroke.getKeyStroke('C',
                    InputEvent.CTRL_DOWN_MASK));
            copyMenuItem.setIcon(new ImageIcon(ClassLoader.getSystemClassLoader().getResource("icon/copy.png")));

            copyMenuItem.addActionListener(new AbstractAction() {
                public void actionPerformed(ActionEvent e) {
                    // Goes to the Calculator's copy, not to this view's copyToClipboard overloads,
                    // which need the text passed in.
                    CalculatorView.this.calculator.copyToClipboard();
                }
            });

            // paste from clipboard item
            JMenuItem pasteMenuItem = menu.add(new JMenuItem(Utils.getString("menu.paste")));
            pasteMenuItem.setAccelerator(KeyStroke.getKeyStroke('V',
                    InputEvent.CTRL_DOWN_MASK));
            pasteMenuItem.setIcon(new ImageIcon(ClassLoader.getSystemClassLoader().getResource("icon/paste.png")));

            pasteMenuItem.addActionListener(new AbstractAction() {
                public void actionPerformed(ActionEvent e) {
                    CalculatorView.this.calculator.pasteFromClipboard();
                }
            });

            menu.addSeparator();

            // reset dialog item
            JMenuItem resetMenuItem = menu.add(new JMenuItem(Utils.getString("menu.reset")));
            resetMenuItem.addActionListener(new AbstractAction() {
                public void actionPerformed(ActionEvent e) {
                    createResetDialog();
                }
            });

            menu.addSeparator();

            // about dialog item
            JMenuItem aboutMenuItem = menu.add(new JMenuItem(Utils.getString("menu.about")));
            aboutMenuItem.setIcon(new ImageIcon(ClassLoader.getSystemClassLoader().getResource("icon/about.png")));

            aboutMenuItem.addActionListener(new AbstractAction() {
                public void actionPerformed(ActionEvent e) {
                    createAboutDialog();
                }
            });
        } else {
            // update view-mode settings
            switch (settings.getViewMode()) {
                case PORTRAIT:
                    portraitViewMenuItem.setSelected(true);
                    break;
                case LANDSCAPE:
                    landscapeViewMenuItem.setSelected(true);
                    break;
                case EXPANDED:
                    expandedViewMenuItem.setSelected(true);
                    break;
            }
        }
        alwaysOnTopMenuItem.setSelected(settings.isAlwaysOnTop());

        // place the menu below the menu button
        Component c = getMenuButton();
        // Offset by the button's height so the menu opens just below it.
        menu.show(c, 0, c.getHeight());
    }

    /**
     * Close menu.
     */
    public void closeMenu() {
        // Hides the menu without discarding it, so the next openMenu reuses it.
        if(menu != null)
            menu.setVisible(false);
    }

    /**
     * Return true if menu is open.
     * @return True if menu is open.
     */
    public boolean isMenuOpen() {
        if(menu == null)
            return false;

        // isShowing turns false once the menu is hidden, even though the object remains.
        return menu.isShowing();
    }

    /**
     * Execute a calculator command.
     * @param command The command entity associated with the action.
     */
    public void executeCommand(CalculatorCommand command) {
        calculator.executeCommand(command);
    }

    /**
     * Create button box.
     */
    public void createButtonBox() {
        // clear current registered hotkeys
        calculatorCard.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).clear();
        // Both maps are emptied so hot keys from the previous button box stop firing; only keys
        // registered during this rebuild remain.
        calculatorCard.getActionMap().clear();

        // remove old buttonBox
        if(buttonBoxContainer.getComponentCount() > 0)
            buttonBoxContainer.remove(0);

        // create default gbc for new buttonBox
        GridBagConstraints gbc = new GridBagConstraints();

        // The button box fills the container's single grid cell.
        gbc.gridx = 0;
        gbc.gridy = 0;

        gbc.fill = GridBagConstraints.BOTH;

        ButtonBox buttonBox = null;

        // Expanded mode gets ExpandedView; portrait and landscape share CompactView, with the flag
        // true only for landscape. Both receive the current number base.
        switch(settings.getViewMode()) {
            case EXPANDED:
                buttonBox = new ExpandedView(this, calculator.getCalculatorModel().getNBase());
                break;

            case PORTRAIT:
            case LANDSCAPE:
                buttonBox =
                    new CompactView(this, settings.getViewMode()==ViewMode.LANDSCAPE,
                                     calculator.getCalculatorModel().getNBase());
                break;
        }


        // create and add new buttonBox
        buttonBoxContainer.add(buttonBox, gbc);

        // register HotKeys in general scope
        addGeneralHotKeys();
    }

    /**
     * Create calculator card.
     */
    public void createView() {
        // The theme supplies the border, gap and color values used for the card and display layout
        // below.
        AbstractTheme theme = getCurrentTheme();

        // create main card
        calculatorCard = new JPanel();
        calculatorCard.setLayout(new GridBagLayout());

        // The card's right border is reduced by the main gap, which the display panel adds back on
        // its own right; e.g. border 10 and gap 4 give a card inset of 6, so the display ends 10
        // pixels from the edge while the button box reaches to 6.
        int borderWidth = theme.getInt("CALCULATOR_BORDER");
        int gapXSize = theme.getInt("MAIN_GAP_X_SIZE");
        calculatorCard.setBorder(BorderFactory.createEmptyBorder(borderWidth, borderWidth,
                                                                 borderWidth, borderWidth - gapXSize));
        calculatorCard.setBackground(theme.getColor("CALC_BACKGROUND"));
        calculatorCard.setOpaque(true);

        // card for display and extra buttons
        Box displayPanel = new Box(BoxLayout.Y_AXIS);
        // Used both as empty space below the display and as extra vertical padding inside its grid
        // cell.
        int gapYCompSize = theme.getInt("MAIN_GAP_Y_COMP_SIZE");

        displayPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, gapYCompSize, gapXSize));

        GridBagConstraints gbc = new GridBagConstraints();

        // create and add display
        display = new DisplayPanel(this);
        displayPanel.add(display);

        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.ipady = gapYCompSize;
        gbc.fill = GridBagConstraints.BOTH;

        calculatorCard.add(displayPanel, gbc);

        // Must exist with its layout before createButtonBox adds the box to it; calculatorCard
        // must also exist by then, since its key maps are cleared there.
        buttonBoxContainer = new Container();

        gbc = new GridBagConstraints();

        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.BOTH;

        // add container for button box
        calculatorCard.add(buttonBoxContainer, gbc);
        buttonBoxContainer.setLayout(new GridBagLayout());

        createButtonBox();

        // add main view card to JFrame
        add(calculatorCard);
    }

    /**
     * Recreate button box with new nBase and view mode settings.
     */
    public void recreateButtonBox() {
        // pack resizes the window to fit the rebuilt box, since the user cannot resize it.
        createButtonBox();
        pack();
    }

    /**
     * Recreate whole view, and pack window. Used when theme changed.
     * Does not update calculator settings.
     */
    public void recreateView() {
        // The old card is detached first; otherwise createView would add a second card to the
        // frame.
        calculatorCard.getParent().remove(calculatorCard);

        createView();
        // Display metrics are set only once the new layout exists, then pack fits the window to
        // it.
        viewInitialized();
        pack();
    }

    /**
     * Called when creating view is finished.
     * Sets display metrics accordingly with current theme.
     */
    public void viewInitialized() {
        display.setDisplayMetrics();
        setAlwaysOnTop(settings.isAlwaysOnTop());
    }

    /**
     * Refresh state of display.
     */
    public void refreshDisplay() {
        // Null-safe so it can be called before createView has run.
        if(display != null)
            display.refresh();
    }

    /**
     * Refresh state of whole card.
     */
    public void refresh() {
        if(calculatorCard != null)
            calculatorCard.repaint(new Rectangle(calculatorCard.getSize()));
    }

    /**
     * The action map key is the command's toString, so all keystrokes of one command share one
     * entry, replaced on each call by an equivalent action; a keystroke already mapped is
     * reassigned to the new command.
     */
    private void addHotKey(final CalculatorCommand command, KeyStroke hotKey) {
        AbstractAction a = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                executeCommand(command);
            }
        };

        calculatorCard.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(hotKey, command.toString());
        calculatorCard.getActionMap().put(command.toString(), a);
    }

    /**
     * Add hot keys for keys with command view entity.
     */
    public void addHotKeys(CalculatorCommand command, Collection<KeyStroke> keys) {
        // A null collection registers nothing.
        if(keys != null) {
            Iterator<KeyStroke> iterator = keys.iterator();

            while(iterator.hasNext()) {
                addHotKey(command, iterator.next());
            }
        }
    }

    private void addGeneralHotKeys() {
        // Every command in the general key map is registered with its keystrokes through
        // addHotKeys; these are added after every rebuild, whatever the view mode.
        Iterator<CalculatorCommand> i = HotKeyMap.GENERAL_KEYS.keySet().iterator();

        while(i.hasNext()) {
            CalculatorCommand command = i.next();

            addHotKeys(command, HotKeyMap.GENERAL_KEYS.get(command));
        }
    }

}
