/*
 * Builds a modal settings dialog that loads the shared SettingsModel singleton into editable
 * controls, lets the user change them, and writes them back only when OK passes validation. The
 * constructor calls createView, which builds five cards (precision, formatting, number bases,
 * miscellaneous, theme); each card reads the current settings to seed its controls. createView
 * then calls setSeparatorRB, and the constructor calls decimalSeparatorChanged, in that order, so
 * the radio buttons match the model before the clashing thousand separator is hidden. On OK, every
 * text field is range-checked in a fixed order and the first failure aborts with a message; only
 * then are all values pushed into the model. In several fields an empty text stands for the stored
 * value -1, and the conversion runs both ways.
 */
package cz.syredex.view.dialog;

import cz.syredex.math.MathEngine;
import cz.syredex.model.SettingsModel;
import cz.syredex.utils.Utils;
import cz.syredex.utils.ViewMode;
import cz.syredex.view.components.ViewUtils;
import cz.syredex.view.theme.AbstractTheme;
import cz.syredex.view.theme.CalculatorTheme;
import cz.syredex.view.theme.ThemeManager;

import java.awt.CardLayout;
import java.awt.Choice;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import net.miginfocom.swing.MigLayout;

/**
 * The dialog's controls are created inside the createXxx builders and kept in fields, so
 * okButtonPressed and defaultButtonPressed can read and reset them later.
 */
public class SettingsDialog extends CalculatorDialog {

    /**
     * Order matters here: createView must run first because decimalSeparatorChanged dereferences
     * the radio buttons it creates. The explicit call is needed because setSelected does not fire
     * the action listeners that normally keep the thousand-separator buttons in step.
     */
    public SettingsDialog(Frame owner) {
        super(owner);
        createView();
        decimalSeparatorChanged();
    }

    /**
     * These text fields are assigned by createDigitsPanel, once per view mode, and read as strings
     * in okButtonPressed.
     */
    private JTextField portraitSignificandDigitsField, portraitExponentDigitsField;
    private JTextField landscapeSignificandDigitsField, landscapeExponentDigitsField;
    private JTextField expandedSignificandDigitsField, expandedExponentDigitsField;
    private JTextField fixPrecisionField, sciPrecisionField, engPrecisionField;
    private JCheckBox repeatingDecimalsCB;
    private JRadioButton tsNoneRB, tsSpaceRB, tsCommaRB, tsPointRB, tsApostropheRB;
    private JRadioButton dsPointRB, dsCommaRB;
    /**
     * Each array is index-parallel to the items of its Choice: item i of nbSize[0] stands for
     * NB_SIZE_BIN[i]. Reordering an array therefore changes what a stored selection means, and the
     * labels come from resource keys built from these values.
     */
    private final Integer[] NB_SIZE_BIN = { 8, 16, 32, 64 };
    private final Integer[] NB_SEP_BIN = { 4, 8, 16, 32 };
    private final Integer[] NB_SIZE_OCT = { 8, 16, 32, 64 };
    private final Integer[] NB_SEP_OCT = { 4, 8, 16, 32 };
    private final Integer[] NB_SIZE_HEX = { 4, 8, 16, 32, 64 };
    private final Integer[] NB_SEP_HEX = { 2, 4, 8, 16 };
    /**
     * Slot 0 is binary, 1 octal and 2 hexadecimal. The slots are filled by createNBasePanel and
     * read back by okButtonPressed with the same indices.
     */
    private Choice[] nbSize = new Choice[3];
    private Choice[] nbSeparator = new Choice[3];
    private JTextField maxResultHistorySizeField;
    private JCheckBox storePartialResultsCB;
    private JCheckBox removeDuplicatesCB;
    private JList themeList;
    private JLabel themeImageLabel;

    /**
     * Shared model: the builders read it to seed controls, and only okButtonPressed writes to it.
     * Cancel and the default button leave it untouched.
     */
    SettingsModel settings = SettingsModel.getInstance();

    /**
     * Maps the selected radio buttons to separator characters in the model. The decimal group
     * allows only point or comma; the else branches are reached only if no button in a group is
     * selected.
     */
    private void setSeparatorSettings() {
        if (dsPointRB.isSelected()) {
            settings.setDecimalSeparator('.');
        }
        else if (dsCommaRB.isSelected()) {
            settings.setDecimalSeparator(',');
        }
        else {
            assert false : "Není vybrán žádný typ separátoru.";
        }

        // The NUL character encodes "no thousand separator"; setSeparatorRB maps it back to
        // tsNoneRB, so the two methods must stay in sync.
        if (tsNoneRB.isSelected()) {
            settings.setThousandSeparator('\0');
        }
        else if (tsSpaceRB.isSelected()) {
            settings.setThousandSeparator(' ');
        }
        else if (tsPointRB.isSelected()) {
            settings.setThousandSeparator('.');
        }
        else if (tsCommaRB.isSelected()) {
            settings.setThousandSeparator(',');
        }
        else if (tsApostropheRB.isSelected()) {
            settings.setThousandSeparator('\'');
        }
        else {
            assert false : "Není vybrán žádný typ separátoru.";
        }
    }

    /**
     * Inverse of setSeparatorSettings: selects the radio button matching each separator stored in
     * the model. A character not listed here selects nothing in that group.
     */
    private void setSeparatorRB() {
        switch (settings.getDecimalSeparator()) {
        case '.':
            dsPointRB.setSelected(true);
            break;

        case ',':
            dsCommaRB.setSelected(true);
            break;

        default:
            assert false : "Neznámý typ separátoru.";
        }

        switch (settings.getThousandSeparator()) {
        case '\0':
            tsNoneRB.setSelected(true);
            break;

        case ' ':
            tsSpaceRB.setSelected(true);
            break;

        case '.':
            tsPointRB.setSelected(true);
            break;

        case ',':
            tsCommaRB.setSelected(true);
            break;

        case '\'':
            tsApostropheRB.setSelected(true);
            break;

        default:
            assert false : "Neznámý typ separátoru.";
        }
    }

    /**
     * Returns true if value is an integer in 1..max, or if zeroEnabled is set and value is empty.
     * Otherwise it shows one error dialog and returns false. For example "0" with max 9 shows
     * msgRange followed by " <1, 9>.", while "abc" shows msgNaN.
     */
    private boolean checkDigitsRange(String value, String msgNaN, String msgRange, boolean zeroEnabled, int max) {
        // The empty text is the only way to reach the "unset" state that callers later store as
        // -1; the flag does not allow the number 0 itself.
        if (zeroEnabled && value.isEmpty()) {
            return true;
        }

        int digits;
        try {
            // Integer.valueOf throws on empty text, on text that is not a number, and on numbers
            // outside the int range. So a huge history size such as "99999999999" gets the
            // not-a-number message, not the range message.
            digits = Integer.valueOf(value);
        }
        catch (NumberFormatException err) {
            JOptionPane.showMessageDialog(this, Utils.getString(msgNaN), Utils.getString("title.error"), JOptionPane.ERROR_MESSAGE);
            return false;
        }
        // Negative numbers parse fine and are rejected here.
        if (digits < 1 || digits > max) {
            JOptionPane.showMessageDialog(this, Utils.getString(msgRange) + " <1, " + max + ">.", Utils.getString("title.error"), JOptionPane.ERROR_MESSAGE);
            return false;
        }

        return true;
    }

    /**
     * Validates every field before touching the model, so a rejected OK leaves the settings
     * unchanged and the dialog open with the user's edits.
     */
    @Override
    protected void okButtonPressed(ActionEvent event) {
        // kontrola zadaných hodnot
        String portraitDigitsS = portraitSignificandDigitsField.getText();
        String portraitDigitsE = portraitExponentDigitsField.getText();
        String landscapeDigitsS = landscapeSignificandDigitsField.getText();
        String landscapeDigitsE = landscapeExponentDigitsField.getText();
        String expandedDigitsS = expandedSignificandDigitsField.getText();
        String expandedDigitsE = expandedExponentDigitsField.getText();
        String fixStr = fixPrecisionField.getText();
        String sciStr = sciPrecisionField.getText();
        String engStr = engPrecisionField.getText();
        String maxHistoryStr = maxResultHistorySizeField.getText();
        // Short-circuit || stops at the first invalid field, so only one error dialog appears per
        // press. Significands and fix precision must be 1..100 and exponents 1..9; sci, eng and
        // history may also be empty, and history has no practical upper bound.
        if (
            !checkDigitsRange(portraitDigitsS,
                "settings.error.portraitSignificandNotANumber",
                "settings.error.portraitSignificandOutOfRange", false, MathEngine.MAX_ROUNDING_DIGITS)
            || !checkDigitsRange(portraitDigitsE,
                "settings.error.portraitExponentNotANumber",
                "settings.error.portraitExponentOutOfRange", false, MathEngine.MAX_EXPONENT_DIGITS)
            || !checkDigitsRange(landscapeDigitsS,
                "settings.error.landscapeSignificandNotANumber",
                "settings.error.landscapeSignificandOutOfRange", false, MathEngine.MAX_ROUNDING_DIGITS)
            || !checkDigitsRange(landscapeDigitsE,
                "settings.error.landscapeExponentNotANumber",
                "settings.error.landscapeExponentOutOfRange", false, MathEngine.MAX_EXPONENT_DIGITS)
            || !checkDigitsRange(expandedDigitsS,
                "settings.error.expandedSignificandNotANumber",
                "settings.error.expandedSignificandOutOfRange", false, MathEngine.MAX_ROUNDING_DIGITS)
            || !checkDigitsRange(expandedDigitsE,
                "settings.error.expandedExponentNotANumber",
                "settings.error.expandedExponentOutOfRange", false, MathEngine.MAX_EXPONENT_DIGITS)
            || !checkDigitsRange(fixStr,
                "settings.error.fixPrecisionNotANumber",
                "settings.error.fixPrecisionOutOfRange", false, MathEngine.MAX_ROUNDING_DIGITS)
            || !checkDigitsRange(sciStr,
                "settings.error.sciPrecisionNotANumber",
                "settings.error.sciPrecisionOutOfRange", true, MathEngine.MAX_ROUNDING_DIGITS)
            || !checkDigitsRange(engStr,
                "settings.error.engPrecisionNotANumber",
                "settings.error.engPrecisionOutOfRange", true, MathEngine.MAX_ROUNDING_DIGITS)
            || !checkDigitsRange(maxHistoryStr,
                "settings.error.maxResultHistorySizeNotANumber",
                "settings.error.maxResultHistorySizeOutOfRange", true, Integer.MAX_VALUE)
            )
        {
            return;
        }

        // Parsing again cannot throw here, because every non-empty string passed checkDigitsRange
        // and the fields that may be empty are handled below.
        settings.setPortraitSignDigits(Integer.valueOf(portraitDigitsS));
        settings.setPortraitExpDigits(Integer.valueOf(portraitDigitsE));
        settings.setLandscapeSignDigits(Integer.valueOf(landscapeDigitsS));
        settings.setLandscapeExpDigits(Integer.valueOf(landscapeDigitsE));
        settings.setExpandedSignDigits(Integer.valueOf(expandedDigitsS));
        settings.setExpandedExpDigits(Integer.valueOf(expandedDigitsE));
        settings.setFixPrecision(Integer.valueOf(fixStr));
        // An empty field is stored as -1, the same value createDecimalPrecisionPanel turns back
        // into an empty field.
        settings.setSciPrecision(sciStr.isEmpty() ? SettingsModel.NO_PRECISION_LIMIT : Integer.valueOf(sciStr));
        settings.setEngPrecision(engStr.isEmpty() ? SettingsModel.NO_PRECISION_LIMIT : Integer.valueOf(engStr));
        settings.setRepeatingDecimals(repeatingDecimalsCB.isSelected());
        setSeparatorSettings();
        // The selected Choice index is turned back into a value through the parallel array.
        // Example: binary item 1 selected gives NB_SIZE_BIN[1] = 16 digits.
        int index = nbSize[0].getSelectedIndex();
        settings.setBaseBinDigits(NB_SIZE_BIN[index]);
        index = nbSeparator[0].getSelectedIndex();
        settings.setBaseBinSeparator(NB_SEP_BIN[index]);
        index = nbSize[1].getSelectedIndex();
        settings.setBaseOctDigits(NB_SIZE_OCT[index]);
        index = nbSeparator[1].getSelectedIndex();
        settings.setBaseOctSeparator(NB_SEP_OCT[index]);
        index = nbSize[2].getSelectedIndex();
        settings.setBaseHexDigits(NB_SIZE_HEX[index]);
        index = nbSeparator[2].getSelectedIndex();
        settings.setBaseHexSeparator(NB_SEP_HEX[index]);
        // An empty history field is stored as -1, mirroring createResultHistoryPanel, which shows
        // -1 as empty.
        settings.setMaxResultHistorySize(maxHistoryStr.isEmpty() ? SettingsModel.NO_MAX_RESULT_HISTORY_LIMIT : Integer.valueOf(maxHistoryStr));
        settings.setStorePartialResults(storePartialResultsCB.isSelected());
        settings.setRemoveDuplicates(removeDuplicatesCB.isSelected());
        // The JList entries were built in ThemeManager.getThemeList() order, so the selected list
        // index is also an index into that list.
        AbstractTheme selectedTheme = ThemeManager.getThemeList().get(themeList.getSelectedIndex());
        settings.setThemeId(selectedTheme.getId());
        // The superclass handler runs last, after all values are in the model.
        super.okButtonPressed(event);
    }

    /**
     * Resets only the controls to built-in defaults; nothing reaches the model until OK is pressed
     * and validation passes. Empty sci/eng fields mean the -1 "unset" value.
     */
    private void defaultButtonPressed(ActionEvent event) {
        portraitSignificandDigitsField.setText(String.valueOf(SettingsModel.DEFAULT_PORTRAIT_SIGN_DIGITS));
        portraitExponentDigitsField.setText(String.valueOf(SettingsModel.DEFAULT_PORTRAIT_EXP_DIGITS));
        landscapeSignificandDigitsField.setText(String.valueOf(SettingsModel.DEFAULT_LANDSCAPE_SIGN_DIGITS));
        landscapeExponentDigitsField.setText(String.valueOf(SettingsModel.DEFAULT_LANDSCAPE_EXP_DIGITS));
        expandedSignificandDigitsField.setText(String.valueOf(SettingsModel.DEFAULT_EXPANDED_SIGN_DIGITS));
        expandedExponentDigitsField.setText(String.valueOf(SettingsModel.DEFAULT_EXPANDED_EXP_DIGITS));
        fixPrecisionField.setText(String.valueOf(SettingsModel.DEFAULT_FIX_PRECISION));
        sciPrecisionField.setText("");
        engPrecisionField.setText("");
        repeatingDecimalsCB.setSelected(SettingsModel.DEFAULT_REPEATING_DECIMALS);
        dsPointRB.setSelected(true);
        tsSpaceRB.setSelected(true);
        // setSelected does not fire the radio button's action listener, so visibility and
        // selection of the point and comma thousand buttons must be updated by hand.
        decimalSeparatorChanged();
        // Defaults are chosen by value and turned into Choice positions, so they do not depend on
        // where the default sizes and separators sit in the arrays.
        nbSize[0].select(Utils.indexOf(NB_SIZE_BIN, SettingsModel.DEFAULT_BASE2_BITS));
        nbSeparator[0].select(Utils.indexOf(NB_SEP_BIN, SettingsModel.DEFAULT_BASE2_SEPARATOR));
        nbSize[1].select(Utils.indexOf(NB_SIZE_OCT, SettingsModel.DEFAULT_BASE8_BITS));
        nbSeparator[1].select(Utils.indexOf(NB_SEP_OCT, SettingsModel.DEFAULT_BASE8_SEPARATOR));
        nbSize[2].select(Utils.indexOf(NB_SIZE_HEX, SettingsModel.DEFAULT_BASE16_BITS));
        nbSeparator[2].select(Utils.indexOf(NB_SEP_HEX, SettingsModel.DEFAULT_BASE16_SEPARATOR));
        maxResultHistorySizeField.setText(String.valueOf(SettingsModel.DEFAULT_MAX_RESULT_HISTORY_SIZE));
        storePartialResultsCB.setSelected(SettingsModel.DEFAULT_STORE_PARTIAL_RESULTS);
        removeDuplicatesCB.setSelected(SettingsModel.DEFAULT_REMOVE_DUPLICATES);
        // Selecting the theme fires the list listener, which also refreshes the preview image.
        themeList.setSelectedIndex(ThemeManager.getThemeIndex(SettingsModel.DEFAULT_THEME_ID));
    }

    /**
     * Hides the thousand separator that equals the chosen decimal separator and moves the
     * selection off it if needed. Example: if the decimal separator is switched to comma while
     * comma is the thousand separator, the thousand separator becomes point.
     */
    public void decimalSeparatorChanged() {
        // tsPointRB and tsCommaRB share one grid cell, so exactly one of them is visible at a
        // time.
        if (dsCommaRB.isSelected()) {
            tsCommaRB.setVisible(false);
            tsPointRB.setVisible(true);
            if (tsCommaRB.isSelected()) {
                tsPointRB.setSelected(true);
            }
        }
        else {
            tsPointRB.setVisible(false);
            tsCommaRB.setVisible(true);
            if (tsPointRB.isSelected()) {
                tsCommaRB.setSelected(true);
            }
        }
    }

    /**
     * Builds the significand/exponent digits panel for one view mode: the switch picks the
     * resource key for the title and the current values from the model. The two new text fields
     * are then stored in the fields for that mode.
     */
    private JPanel createDigitsPanel(ViewMode viewMode) {
        String titleMsg = "";
        int digitsS = 0;
        int digitsE = 0;
        switch (viewMode) {
            case PORTRAIT:
                titleMsg = "settings.portraitDigits";
                digitsS = settings.getPortraitSignDigits();
                digitsE = settings.getPortraitExpDigits();
                break;
            case LANDSCAPE:
                titleMsg = "settings.landscapeDigits";
                digitsS = settings.getLandscapeSignDigits();
                digitsE = settings.getLandscapeExpDigits();
                break;
            case EXPANDED:
                titleMsg = "settings.expandedDigits";
                digitsS = settings.getExpandedSignDigits();
                digitsE = settings.getExpandedExpDigits();
                break;
        }
        JPanel panel = new JPanel();
        panel.setLayout(new GridBagLayout());
        panel.setBorder(
            BorderFactory.createCompoundBorder(
                BorderFactory.createTitledBorder(Utils.getString(titleMsg)),
                BorderFactory.createEmptyBorder(5, 5, 5, 5)));
        GridBagConstraints gBC = new GridBagConstraints();
        gBC.anchor = GridBagConstraints.NORTHWEST;
        gBC.weighty = 0;
        gBC.ipadx = 0;
        gBC.ipady = 0;

        // pole pro počet cifer mantisy
        JLabel digitsLabelS = new JLabel(Utils.getString("settings.significandDigitsLabel"));
        gBC.gridx = 0; gBC.gridy = 0;
        gBC.insets = new Insets(0, 0, 5, 20);
        gBC.fill = GridBagConstraints.NONE; gBC.weightx = 0;
        panel.add(digitsLabelS, gBC);
        // The field shows the stored number as-is; these values have no empty "unset" form, and
        // okButtonPressed requires a number here.
        JTextField digitsDataS = new JTextField(String.valueOf(digitsS));
        gBC.gridx = 1; gBC.gridy = 0;
        gBC.insets = new Insets(0, 0, 5, 0);
        gBC.fill = GridBagConstraints.HORIZONTAL; gBC.weightx = 1;
        digitsDataS.setMinimumSize(CalculatorTheme.MIN_TEXT_AREA_SIZE);
        panel.add(digitsDataS, gBC);

        // pole pro počet cifer exponentu
        JLabel digitsLabelE = new JLabel(Utils.getString("settings.exponentDigitsLabel"));
        gBC.gridx = 0; gBC.gridy = 1;
        gBC.insets = new Insets(0, 0, 0, 20);
        gBC.fill = GridBagConstraints.NONE; gBC.weightx = 0;
        panel.add(digitsLabelE, gBC);
        JTextField digitsDataE = new JTextField(String.valueOf(digitsE));
        gBC.gridx = 1; gBC.gridy = 1;
        gBC.insets = new Insets(0, 0, 0, 0);
        gBC.fill = GridBagConstraints.HORIZONTAL; gBC.weightx = 1;
        digitsDataE.setMinimumSize(CalculatorTheme.MIN_TEXT_AREA_SIZE);
        panel.add(digitsDataE, gBC);
        switch (viewMode) {
            case PORTRAIT:
                portraitSignificandDigitsField = digitsDataS;
                portraitExponentDigitsField = digitsDataE;
            case LANDSCAPE:
                landscapeSignificandDigitsField = digitsDataS;
                landscapeExponentDigitsField = digitsDataE;
            case EXPANDED:
                expandedSignificandDigitsField = digitsDataS;
                expandedExponentDigitsField = digitsDataE;
        }
        return panel;
    }

    /**
     * Builds the fix, sci and eng precision fields. Only fix always shows a number; sci and eng
     * show -1 as an empty field, and okButtonPressed converts empty back to -1.
     */
    private JPanel createDecimalPrecisionPanel() {
        JPanel panel = new JPanel();
        panel.setLayout(new GridBagLayout());
        panel.setBorder(
            BorderFactory.createCompoundBorder(
                BorderFactory.createTitledBorder(Utils.getString("settings.decimalPrecision")),
                BorderFactory.createEmptyBorder(5, 5, 5, 5)));
        GridBagConstraints gBC = new GridBagConstraints();
        gBC.anchor = GridBagConstraints.WEST;
        gBC.weighty = 0;
        gBC.ipadx = 0;
        gBC.ipady = 0;

        // pole pro přesnost zobrazení čísel ve formátu fixní
        JLabel fixPrecisionLabel = new JLabel(Utils.getString("settings.fixPrecision"));
        gBC.gridx = 0; gBC.gridy = 0;
        gBC.insets = new Insets(0, 0, 5, 20);
        gBC.fill = GridBagConstraints.NONE; gBC.weightx = 0;
        panel.add(fixPrecisionLabel, gBC);
        String digits = String.valueOf(settings.getFixPrecision());
        fixPrecisionField = new JTextField(digits);
        gBC.gridx = 1; gBC.gridy = 0;
        gBC.insets = new Insets(0, 0, 5, 0);
        gBC.fill = GridBagConstraints.HORIZONTAL; gBC.weightx = 1;
        fixPrecisionField.setMinimumSize(CalculatorTheme.MIN_TEXT_AREA_SIZE);
        panel.add(fixPrecisionField, gBC);

        // pole pro přesnost zobrazení čísel ve formátu vědeckém
        gBC.anchor = GridBagConstraints.WEST;
        gBC.weighty = 0;
        JLabel sciPrecisionLabel = new JLabel(Utils.getString("settings.sciPrecision"));
        gBC.gridx = 0; gBC.gridy = 1;
        gBC.insets = new Insets(0, 0, 5, 20);
        gBC.fill = GridBagConstraints.NONE; gBC.weightx = 0;
        panel.add(sciPrecisionLabel, gBC);
        // A stored -1 becomes empty text so the user sees "unset" rather than a number that would
        // fail the 1..100 check.
        digits = settings.getSciPrecision() == SettingsModel.NO_PRECISION_LIMIT ? "" : String.valueOf(settings.getSciPrecision());
        sciPrecisionField = new JTextField(digits);
        gBC.gridx = 1; gBC.gridy = 1;
        gBC.insets = new Insets(0, 0, 5, 0);
        gBC.fill = GridBagConstraints.HORIZONTAL; gBC.weightx = 1;
        sciPrecisionField.setMinimumSize(CalculatorTheme.MIN_TEXT_AREA_SIZE);
        panel.add(sciPrecisionField, gBC);

        // pole pro přesnost zobrazení čísel ve formátu inženýrském
        gBC.anchor = GridBagConstraints.WEST;
        gBC.weighty = 0;
        JLabel engPrecisionLabel = new JLabel(Utils.getString("settings.engPrecision"));
        gBC.gridx = 0; gBC.gridy = 2;
        gBC.insets = new Insets(0, 0, 0, 20);
        gBC.fill = GridBagConstraints.NONE; gBC.weightx = 0;
        panel.add(engPrecisionLabel, gBC);
        digits = settings.getEngPrecision() == SettingsModel.NO_PRECISION_LIMIT ? "" : String.valueOf(settings.getEngPrecision());
        engPrecisionField = new JTextField(digits);
        gBC.gridx = 1; gBC.gridy = 2;
        gBC.insets = new Insets(0, 0, 0, 0);
        gBC.fill = GridBagConstraints.HORIZONTAL; gBC.weightx = 1;
        engPrecisionField.setMinimumSize(CalculatorTheme.MIN_TEXT_AREA_SIZE);
        panel.add(engPrecisionField, gBC);
        return panel;
    }

    /**
     * Stacks the three digits panels and the precision panel in one MigLayout column, each
     * top-aligned and stretched to the full width.
     */
    private Component createPrecisionTab() {
        JPanel panel = new JPanel(new MigLayout("insets 0, fillx"));
        panel.setOpaque(true);
        panel.add(createDigitsPanel(ViewMode.PORTRAIT), "cell 0 0, growx, aligny top, gapy 0 5");
        panel.add(createDigitsPanel(ViewMode.LANDSCAPE), "cell 0 1, growx, aligny top, gapy 0 5");
        panel.add(createDigitsPanel(ViewMode.EXPANDED), "cell 0 2, growx, aligny top, gapy 0 5");
        panel.add(createDecimalPrecisionPanel(), "cell 0 3, growx, aligny top, gapy 0 5");
        return panel;
    }

    /**
     * Builds the repeating-decimals panel with its checkbox seeded from the model; the value
     * reaches the model only in okButtonPressed.
     */
    private JPanel createRepeatingDecimalsCB() {
        JPanel panel = new JPanel();
        panel.setLayout(new GridBagLayout());
        panel.setBorder(
            BorderFactory.createCompoundBorder(
                BorderFactory.createTitledBorder(Utils.getString("settings.repeatingDecimals")),
                BorderFactory.createEmptyBorder(5, 5, 5, 5)));
        GridBagConstraints gBC = new GridBagConstraints();
        gBC.anchor = GridBagConstraints.NORTHWEST;
        repeatingDecimalsCB = new JCheckBox(Utils.getString("settings.repeatingDecimals.show"));
        repeatingDecimalsCB.setSelected(settings.isRepeatingDecimals());
        gBC.gridx = 0; gBC.gridy = 0;
        panel.add(repeatingDecimalsCB, gBC);
        ViewUtils.addResizableArea(panel, true, 1, 0);
        return panel;
    }

    /**
     * Both decimal buttons share a ButtonGroup and call decimalSeparatorChanged on every click,
     * which keeps the thousand-separator choices consistent while the user edits.
     */
    private JPanel createDecimalSepRB() {
        JPanel panel = new JPanel();
        panel.setLayout(new GridBagLayout());
        panel.setBorder(
            BorderFactory.createCompoundBorder(
                BorderFactory.createTitledBorder(Utils.getString("settings.decimalSep")),
                BorderFactory.createEmptyBorder(5, 5, 5, 5)));
        GridBagConstraints gBC = new GridBagConstraints();
        gBC.anchor = GridBagConstraints.NORTHWEST;
        ButtonGroup group = new ButtonGroup();
        // separátor tečka
        dsPointRB = new JRadioButton(Utils.getString("settings.decimalSep.point"));
        dsPointRB.addActionListener(new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent event) {
                decimalSeparatorChanged();
            }
        });
        gBC.gridx = 0; gBC.gridy = 0;
        panel.add(dsPointRB, gBC);
        group.add(dsPointRB);
        ViewUtils.addResizableArea(panel, true, 1, 0);

        // separátor čárka
        dsCommaRB = new JRadioButton(Utils.getString("settings.decimalSep.comma"));
        dsCommaRB.addActionListener(new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent event) {
                decimalSeparatorChanged();
            }
        });
        gBC.gridx = 0; gBC.gridy = 1;
        panel.add(dsCommaRB, gBC);
        group.add(dsCommaRB);
        return panel;
    }

    /**
     * The five thousand-separator buttons share one ButtonGroup; their selection is set later by
     * setSeparatorRB.
     */
    private JPanel createThousandSepRB() {
        JPanel panel = new JPanel();
        panel.setLayout(new GridBagLayout());
        panel.setBorder(
            BorderFactory.createCompoundBorder(
                BorderFactory.createTitledBorder(Utils.getString("settings.thousandSep")),
                BorderFactory.createEmptyBorder(5, 5, 5, 5)));
        GridBagConstraints gBC = new GridBagConstraints();
        gBC.anchor = GridBagConstraints.WEST; gBC.weightx = 0; gBC.fill = GridBagConstraints.NONE;
        ButtonGroup group = new ButtonGroup();

        // žádný separátor
        tsNoneRB = new JRadioButton(Utils.getString("settings.thousandSep.none"));
        gBC.gridx = 0; gBC.gridy = 0;
        panel.add(tsNoneRB, gBC);
        group.add(tsNoneRB);
        ViewUtils.addResizableArea(panel, true, 1, 0);

        // separátor mezera
        tsSpaceRB = new JRadioButton(Utils.getString("settings.thousandSep.space"));
        gBC.gridx = 0; gBC.gridy = 1;
        panel.add(tsSpaceRB, gBC);
        group.add(tsSpaceRB);

        // separátor tečka
        tsPointRB = new JRadioButton(Utils.getString("settings.thousandSep.point"));
        gBC.gridx = 0; gBC.gridy = 2;
        panel.add(tsPointRB, gBC);
        // Starts hidden to match a point decimal separator; the constructor's
        // decimalSeparatorChanged call sets the final visibility from the model's actual
        // separator.
        tsPointRB.setVisible(false);
        group.add(tsPointRB);

        // separátor čárka
        tsCommaRB = new JRadioButton(Utils.getString("settings.thousandSep.comma"));
        // Same cell as tsPointRB on purpose: decimalSeparatorChanged shows only one of the two, so
        // the visible button sits in row 2 either way.
        gBC.gridx = 0; gBC.gridy = 2;
        panel.add(tsCommaRB, gBC);
        group.add(tsCommaRB);

        // separátor apostrof
        tsApostropheRB = new JRadioButton(Utils.getString("settings.thousandSep.apostrophe"));
        gBC.gridx = 0; gBC.gridy = 3;
        panel.add(tsApostropheRB, gBC);
        group.add(tsApostropheRB);
        return panel;
    }

    /**
     * Formatting card: repeating-decimals checkbox, decimal separator and thousand separator
     * panels, stacked top to bottom.
     */
    private Component createFormattingTab() {
        JPanel panel = new JPanel();
        panel.setLayout(new MigLayout("insets 0, fillx"));
        panel.setOpaque(true);
        panel.add(createRepeatingDecimalsCB(), "cell 0 0, growx, aligny top, gapy 0 5");
        panel.add(createDecimalSepRB(), "cell 0 1, growx, aligny top, gapy 0 5");
        panel.add(createThousandSepRB(), "cell 0 2, growx, aligny top, gapy 0 5");
        return panel;
    }

    /**
     * Builds the history-size field and two checkboxes. A stored -1 is shown as an empty field,
     * which okButtonPressed accepts and stores back as -1.
     */
    private JPanel createResultHistoryPanel() {
        JPanel panel = new JPanel();
        panel.setLayout(new GridBagLayout());
        panel.setBorder(
            BorderFactory.createCompoundBorder(
                BorderFactory.createTitledBorder(Utils.getString("settings.resultHistory")),
                BorderFactory.createEmptyBorder(5, 5, 5, 5)));
        GridBagConstraints gBC = new GridBagConstraints();
        gBC.anchor = GridBagConstraints.NORTHWEST;
        gBC.weighty = 0;
        gBC.ipadx = 0;
        gBC.ipady = 0;

        JLabel maxResultHistorySizeLabel = new JLabel(Utils.getString("settings.maxResultHistorySize"));
        gBC.gridx = 0; gBC.gridy = 0;
        gBC.insets = new Insets(0, 0, 5, 20);
        gBC.fill = GridBagConstraints.NONE;
        gBC.weightx = 0;
        panel.add(maxResultHistorySizeLabel, gBC);
        // -1 maps to empty text, the only input checkDigitsRange accepts besides
        // 1..Integer.MAX_VALUE for this field.
        maxResultHistorySizeField = new JTextField(settings.getMaxResultHistorySize() != SettingsModel.NO_MAX_RESULT_HISTORY_LIMIT ? String.valueOf(settings.getMaxResultHistorySize()) : "");
        maxResultHistorySizeField.setMinimumSize(CalculatorTheme.MIN_TEXT_AREA_SIZE);
        gBC.gridx = 1; gBC.gridy = 0;
        gBC.insets = new Insets(0, 0, 5, 0);
        gBC.fill = GridBagConstraints.HORIZONTAL;
        gBC.weightx = 1;
        panel.add(maxResultHistorySizeField, gBC);
        storePartialResultsCB = new JCheckBox(Utils.getString("settings.storePartialResults"));
        storePartialResultsCB.setSelected(settings.isStorePartialResults());
        gBC.gridx = 0; gBC.gridy = 1;
        // The checkboxes span both columns because they have no separate label.
        gBC.gridwidth = 2;
        panel.add(storePartialResultsCB, gBC);
        removeDuplicatesCB = new JCheckBox(Utils.getString("settings.removeDuplicates"));
        removeDuplicatesCB.setSelected(settings.isRemoveDuplicates());
        gBC.gridx = 0; gBC.gridy = 2;
        gBC.gridwidth = 2;
        panel.add(removeDuplicatesCB, gBC);

        return panel;
    }

    /**
     * Miscellaneous card; it holds only the result-history panel.
     */
    private Component createMiscTab() {
        JPanel panel = new JPanel();
        panel.setLayout(new MigLayout("insets 0, fillx"));
        panel.setOpaque(true);
        panel.add(createResultHistoryPanel(), "cell 0 0, aligny top, growx, gapy 0 5");
        return panel;
    }

    /**
     * Builds the size and separator Choices for one number base and stores them in slot idx of
     * nbSize and nbSeparator. Item labels come from resource keys such as
     * "settings.<name>.size.<value>", so each array value needs a matching resource string.
     */
    private JPanel createNBasePanel(int idx, String name, Integer[] sizes, Integer[] separators,
        int configSize, int configSep
    ) {
        JPanel panel = new JPanel();
        panel.setLayout(new GridBagLayout());
        panel.setBorder(
            BorderFactory.createCompoundBorder(
                BorderFactory.createTitledBorder(Utils.getString("settings." + name)),
                BorderFactory.createEmptyBorder(5, 5, 5, 5)));
        GridBagConstraints gBC = new GridBagConstraints();
        gBC.anchor = GridBagConstraints.NORTHWEST;
        gBC.weighty = 0;
        gBC.ipadx = 0;
        gBC.ipady = 0;

        // pole pro výběr velikosti čísla v dané číselné soustavě
        JLabel nbLabelSize = new JLabel(Utils.getString("settings.nbase.size"));
        gBC.gridx = 0; gBC.gridy = 0;
        gBC.insets = new Insets(0, 0, 5, 20);
        gBC.fill = GridBagConstraints.NONE;
        gBC.weightx = 0;
        panel.add(nbLabelSize, gBC);
        // AWT Choice selects the first item when it is added to an empty list. If the stored size
        // matches no array entry, item 0 stays selected, and OK will save that value.
        nbSize[idx] = new Choice();
        for (int i = 0; i < sizes.length; i++) {
            nbSize[idx].add(Utils.getString("settings." + name + ".size." + sizes[i]));
            // Integer == int unboxes, so this compares numeric values, not object identity.
            if (sizes[i] == configSize) {
                nbSize[idx].select(i);
            }
        }
        gBC.gridx = 1; gBC.gridy = 0;
        gBC.insets = new Insets(0, 0, 5, 0);
        gBC.fill = GridBagConstraints.HORIZONTAL;
        gBC.weightx = 1;
        panel.add(nbSize[idx], gBC);

        // pole pro výběr oddelovače slov v dané číselné soustavě
        JLabel nbLabelSep = new JLabel(Utils.getString("settings.nbase.sep"));
        gBC.gridx = 0; gBC.gridy = 1;
        gBC.insets = new Insets(0, 0, 5, 20);
        gBC.fill = GridBagConstraints.NONE;
        gBC.weightx = 0;
        panel.add(nbLabelSep, gBC);
        nbSeparator[idx] = new Choice();
        for (int i = 0; i < separators.length; i++) {
            nbSeparator[idx].add(Utils.getString("settings." + name + ".sep." + separators[i]));
            if (separators[i] == configSep) {
                nbSeparator[idx].select(i);
            }
        }
        gBC.gridx = 1; gBC.gridy = 1;
        gBC.insets = new Insets(0, 0, 5, 0);
        gBC.fill = GridBagConstraints.HORIZONTAL;
        gBC.weightx = 1;
        panel.add(nbSeparator[idx], gBC);
        return panel;
    }

    /**
     * The idx arguments 0, 1, 2 must match the slots that okButtonPressed reads for binary, octal
     * and hexadecimal, and each panel must get its own pair of arrays.
     */
    private Component createNBaseTab() {
        JPanel panel = new JPanel();
        panel.setLayout(new MigLayout("insets 0, fillx"));
        panel.setOpaque(true);
        // panel "Binary"
        panel.add(createNBasePanel(0, "bin", NB_SIZE_BIN, NB_SEP_BIN, settings.getBaseBinDigits(), settings.getBaseBinSeparator()),
            "cell 0 0, aligny top, growx, gapx 0, gapy 0 5"
        );

        // panel "Octal"
        panel.add(createNBasePanel(1, "oct", NB_SIZE_OCT, NB_SEP_OCT, settings.getBaseOctDigits(), settings.getBaseOctSeparator()),
            "cell 0 1, aligny top, growx, gapy 0 5"
        );

        // panel "Hexadecimal"
        panel.add(createNBasePanel(2, "hex", NB_SIZE_HEX, NB_SEP_HEX, settings.getBaseHexDigits(), settings.getBaseHexSeparator()),
            "cell 0 2, aligny top, growx, gapy 0 5"
        );
        return panel;
    }

    /**
     * Loads the preview for the selected theme via the system class loader, using the theme's
     * image file name. It runs from the list listener on every selection change.
     */
    private void setThemeImage() {
        int themeIndex = themeList.getSelectedIndex();
        AbstractTheme theme = ThemeManager.getThemeList().get(themeIndex);
        themeImageLabel.setIcon(new ImageIcon(ClassLoader.getSystemResource(theme.getImageFileName())));
    }

    /**
     * Theme card: a single-selection list of theme names and a preview label below it.
     */
    private Component createThemeTab() {
        JPanel panel = new JPanel();
        panel.setLayout(new MigLayout("insets 0, fillx"));
        panel.setBorder(
            BorderFactory.createCompoundBorder(
                BorderFactory.createTitledBorder(Utils.getString("settings.themes.listLabel")),
                BorderFactory.createEmptyBorder(5, 10, 10, 10)));
        panel.setOpaque(true);

        // Names are added in ThemeManager.getThemeList() order, which keeps list indices aligned
        // with that list for setThemeImage and okButtonPressed.
        Vector choices = new Vector();
        for (AbstractTheme theme : ThemeManager.getThemeList()) {
            choices.add(theme.getName());
        }

        themeList = new JList(choices);
        themeList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        themeList.setCellRenderer(new StringRenderer());
        // Every selection change, including ones made in code, refreshes the preview image.
        ListSelectionListener selectionListener = new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent lse) {
                setThemeImage();
            }
        };
        themeList.addListSelectionListener(selectionListener);
        JScrollPane listScroller = new JScrollPane(themeList);
        panel.add(listScroller, "cell 0 0, growx, aligny top, gapy 0 10");

        // Index of the stored theme id, used below to preselect it.
        int styleIdx = ThemeManager.getThemeIndex(settings.getThemeId());
        themeImageLabel = new JLabel();
        panel.add(themeImageLabel, "cell 0 1, aligny top, alignx center");
        // Must come after the label is created and the listener is added: this selection fires
        // setThemeImage, which needs themeImageLabel, and so shows the initial preview.
        themeList.setSelectedIndex(styleIdx);
        return panel;
    }

    /**
     * Builds the modal window: a navigation list on the left switches a CardLayout on the right,
     * and OK, default and cancel buttons sit below.
     */
    private void createView() {
        setTitle(Utils.getString("settings.title"));
        setModal(true);
        Container contentPane = getContentPane();

        // okenní panel
        JPanel mainPanel = new JPanel(new MigLayout("insets 0"));
        contentPane.add(mainPanel);
        JPanel cardPanel = new JPanel(new MigLayout("insets 10"));

        // navigační panel
        Vector choices = new Vector();
        choices.add(Utils.getString("settings.precisionTab"));
        choices.add(Utils.getString("settings.formattingTab"));
        choices.add(Utils.getString("settings.nBaseTab"));
        choices.add(Utils.getString("settings.miscelaneousTab"));
        choices.add(Utils.getString("settings.themeTab"));
        // The list entries are in the same order as the cards added below, because list index i
        // shows the card named by the string of i.
        final JList settingsCardList = new JList(choices);
        settingsCardList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        settingsCardList.setCellRenderer(new StringRenderer());
        settingsCardList.setSelectedIndex(0);
        cardPanel.add(new JScrollPane(settingsCardList), "cell 0 0, growy, gapx 0 10");

        // jednotlivé karty nastavení
        final JPanel settingsCardsPanel = new JPanel();
        settingsCardsPanel.setBorder(null);
        // Cards are named "0" to "4" so the listener can show one directly from the list's
        // selected index.
        final CardLayout cards = new CardLayout();
        settingsCardsPanel.setLayout(cards);
        // karta pro nastavení přesnosti
        settingsCardsPanel.add(createPrecisionTab(), "0");
        // karta s volbami formátování
        settingsCardsPanel.add(createFormattingTab(), "1");
        // karta s nastavením číselných soustav
        settingsCardsPanel.add(createNBaseTab(), "2");
        // karta s ostatními nastaveními
        settingsCardsPanel.add(createMiscTab(), "3");
        // karta s nastavením vzhledu aplikace
        settingsCardsPanel.add(createThemeTab(), "4");
        ListSelectionListener cardSelectionListener = new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent lse) {
                // Turns the selected list index into the card name. Example: the fourth entry,
                // index 3, shows the miscellaneous card "3".
                cards.show(settingsCardsPanel, Integer.valueOf(settingsCardList.getSelectedIndex()).toString());
            }
        };
        settingsCardList.addListSelectionListener(cardSelectionListener);
        cardPanel.add(settingsCardsPanel, "cell 1 0, growx, aligny top");
        mainPanel.add(cardPanel, "cell 0 0");


        // panel s tlačítky v dolní části okna
        Box buttonPanel = new Box(BoxLayout.LINE_AXIS);
        buttonPanel.add(createOkButton());
        JButton defaultButton = new JButton(Utils.getString("dialog.defaultButton"));
        defaultButton.addActionListener(new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent event) {
                defaultButtonPressed(event);
            }
        });
        buttonPanel.add(defaultButton);
        buttonPanel.add(createCancelButton());
        mainPanel.add(buttonPanel, "cell 0 1, alignx center, gapy 0 10");

        // Runs last because it needs all radio buttons created by createFormattingTab; the
        // constructor then calls decimalSeparatorChanged on the result.
        setSeparatorRB();
    }
}
