/*
 * Builds the expanded calculator button panel as a tree of Swing containers. The constructor hands
 * the view to ButtonBox, then createInterior calls createButtonContainer. That method stacks a
 * menu and edit bar, a numeral-system row, and a button area chosen by whether the base is DEC.
 * Each button group comes from createContainer, which keeps grid row 0 for an optional title;
 * createButton and createButtonSpace fill it, placing items from row y+1 down and sizing them from
 * the current theme. Base, angle-mode and notation buttons get checked handlers that read live
 * model state and repaint a shared list of sibling buttons.
 */
package cz.syredex.view;

import cz.syredex.model.NBase;
import cz.syredex.utils.GoniometricMode;
import cz.syredex.utils.NumberFSEMode;
import cz.syredex.utils.Utils;
import cz.syredex.view.components.ButtonBox;
import cz.syredex.view.components.ButtonGroupTitle;
import cz.syredex.view.components.CalculatorButton;
import cz.syredex.view.components.ViewUtils;
import cz.syredex.view.theme.AbstractTheme;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JPanel;

/**
 * Definice rozlozeni tlacitek v rozsirenem panelu kalkulacky
 */
public class ExpandedView extends ButtonBox {
    
    /** Mezera mezi panely */
    Dimension COLUMN_SPACE = new Dimension(7, 7);

    /** Kolekce obsahujici tlacitka ktera reprezentuji volby FSE podporovane kalkulackou */
    private List<CalculatorButton> fseButtons = new ArrayList<>();

    /** Kolekce obsahujici tlacitka ktera reprezentuji volby NBase podporovane kalkulackou */
    private List<CalculatorButton> nBaseButtons = new ArrayList<>();

    /**
     * Kontruktor
     * @param calculatorView reference na zakladni panel kalkulacky
     * @param nBase zaklad cislene soustavy
     */
    public ExpandedView(CalculatorView calculatorView, NBase nBase) {
        // The superclass call must come first, because every builder below reads calculatorView
        // and its current theme. createInterior then builds and adds the whole panel in one pass,
        // so the layout reflects only the base given here.
        super(calculatorView, true);
        createInterior(nBase);
    }

    /**
     * Pripravi tlacitko.
     * @param container container ktery skape tlacitko
     * @param x horizontalni pozice v gridu
     * @param y vertikalni pozice v gridu
     * @param main true -> hl. buttongroup (=true)
     * @param buttonDefinition definice tlacitka
     * @param isWide true pro velke tlacitko
     * @param width sirka v gridu
     * @return vytvorene tlacitko
     */
    private CalculatorButton createButton(Container container, int x, int y, boolean main, CommandButtonDefinition buttonDefinition, boolean isWide, int width) {
        // The theme is read afresh for every button, so its size and gap values apply to buttons
        // built after they are looked up.
        AbstractTheme at = calculatorView.getCurrentTheme();

        // Two flags choose the size: main picks the main or the extended size keys, and isWide
        // picks a widened width instead of a single cell.
        Dimension dim;
        if (!isWide) {
            if (main) {
                dim = new Dimension(at.getInt("MAIN_BUTTON_WIDTH"), at.getInt("MAIN_BUTTON_HEIGHT"));
            } else {
                dim = new Dimension(at.getInt("EXT_BUTTON_WIDTH"), at.getInt("EXT_BUTTON_HEIGHT"));
            }
        } else {
            if (main) {
                // A wide main button covers two cells plus the gap between them. With
                // MAIN_BUTTON_WIDTH 50 and MAIN_GAP_X_SIZE 5 it is 2*50+5 = 105 wide, lining up
                // with two buttons of the row above.
                dim = new Dimension(2 * at.getInt("MAIN_BUTTON_WIDTH") + at.getInt("MAIN_GAP_X_SIZE"), at.getInt("MAIN_BUTTON_HEIGHT"));
            } else {
                // A wide extended button is one and a half cells, and the int cast truncates. An
                // EXT_BUTTON_WIDTH of 45 gives 67, not 67.5; 40 gives exactly 60.
                dim = new Dimension((int) (1.5 * at.getInt("EXT_BUTTON_WIDTH")), at.getInt("EXT_BUTTON_HEIGHT"));
            }
        }

        CalculatorButton button = new CalculatorButton(main, buttonDefinition.getCommand(), Utils.getString(buttonDefinition.getTitleKey()));
        // Preferred and minimum size get the same value, so GridBagLayout, which falls back to
        // minimum sizes when space is short, cannot shrink the button below its theme size.
        button.setPreferredSize(dim);
        button.setMinimumSize(dim);
        // The listener is bound to the command of the definition, the same command the hot keys
        // are registered for below.
        button.addActionListener(new CalculatorActionListener(buttonDefinition.getCommand(), null));
        // Not focusable, so clicking the button does not move keyboard focus onto it.
        button.setFocusable(false);
        button.setStyle(buttonDefinition.getStyle(main));

        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = x;
        // Row 0 of every container is where createContainer puts the group title, so buttons are
        // shifted down one row. A button given y 0 lands in grid row 1, whether or not a title
        // exists.
        gbc.gridy = y + 1; // + 1 kvuli menu
        // Width is the number of grid columns spanned. RESULT in the number pad uses 2 with a
        // single-cell size, and fill BOTH stretches it over both cells.
        gbc.gridwidth = width;
        gbc.anchor = GridBagConstraints.CENTER;
        // Gaps are placed only on the top and left sides. The first row gets a fixed top inset of
        // 2 and the first column no left inset, while other cells get the theme gap. For example,
        // a main button at x 1, y 0 gets top 2 and left MAIN_GAP_X_SIZE, so gaps appear only
        // between buttons and never before the first one.
        gbc.insets = new Insets(((y != 0) ? (main ? at.getInt("MAIN_GAP_Y_EXP_SIZE") : at.getInt("EXT_GAP_EXP_Y_SIZE")) : 2), (x != 0) ? (main ? at.getInt("MAIN_GAP_X_SIZE") : at.getInt("EXT_GAP_X_SIZE")) : 0, 0, 0);
        gbc.weightx = 0;
        gbc.weighty = 0;
        gbc.fill = GridBagConstraints.BOTH;
        container.add(button, gbc);

        // A tooltip is set only when Utils.getTooltip returns one for the title key; otherwise the
        // button keeps none.
        String tooltip = Utils.getTooltip(buttonDefinition.getTitleKey(), null);
        if (tooltip != null) {
            button.setToolTipText(tooltip);
        }
        // Hot keys are registered with the view command by command as each button is built, using
        // whatever keys HotKeyMap.BUTTON_KEYS holds for that command.
        calculatorView.addHotKeys(buttonDefinition.getCommand(), HotKeyMap.BUTTON_KEYS.get(buttonDefinition.getCommand()));
        return button;
    }

    /**
     * Pripravi tlacitko.
     * @param container container ktery skape tlacitko
     * @param x horizontalni pozice v gridu
     * @param y vertikalni pozice v gridu
     * @param main true -> hl. buttongroup (=true)
     * @param buttonDefinition definice tlacitka
     * @return vytvorene tlacitko
     */
    private CalculatorButton createButton(Container container, int x, int y, boolean main, CommandButtonDefinition buttonDefinition) {
        // Shorthand for an ordinary one-cell button of normal size.
        return createButton(container, x, y, main, buttonDefinition, false, 1);
    }

    /**
     * Vytvori mezeru pro tlacitko.
     * @param container kontainer panelu
     * @param x horizontalni pozice
     * @param y vertikaln i pozice
     * @param main hlavni nebo vedlejsi panel
     * @return vytvorena mezera
     */
    private Component createButtonSpace(Container container, int x, int y, boolean main) {
        // An empty rigid area sized like a normal button, so a column or row keeps its width where
        // no button stands.
        AbstractTheme at = calculatorView.getCurrentTheme();
        Component buttonSpace = Box.createRigidArea(main ? new Dimension(at.getInt("MAIN_BUTTON_WIDTH"), at.getInt("MAIN_BUTTON_HEIGHT")) : new Dimension(at.getInt("EXT_BUTTON_WIDTH"), at.getInt("EXT_BUTTON_HEIGHT")));

        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = x;
        gbc.gridy = y + 1; // + 1 kvuli menu
        gbc.anchor = GridBagConstraints.CENTER;
        // The same inset rule as createButton, so the placeholder shifts its neighbours exactly as
        // a button in that cell would.
        gbc.insets = new Insets(((y != 0) ? (main ? at.getInt("MAIN_GAP_Y_EXP_SIZE") : at.getInt("EXT_GAP_EXP_Y_SIZE")) : 2), (x != 0) ? (main ? at.getInt("MAIN_GAP_X_SIZE") : at.getInt("EXT_GAP_X_SIZE")) : 0, 0, 0);
        gbc.weightx = 0;
        gbc.weighty = 0;
        gbc.fill = GridBagConstraints.BOTH;
        container.add(buttonSpace, gbc);

        return buttonSpace;
    }

    /**
     * Vytvori handler pro urceni stavu tlacitka FSE
     * @param button tlacitko
     * @param fseMode fse rezim prislusejici k tlacitku
     * @return ButtonChecked
     */
    private CalculatorButton.ButtonChecked createFSECheckedHandler(CalculatorButton button, NumberFSEMode fseMode) {
        // The button is registered while its handler is made, so every button wired through this
        // method shares one repaint list.
        fseButtons.add(button);
        // button.new makes the handler an inner instance of that particular button.
        return button.new ButtonChecked() {
            @Override
            public boolean isChecked() {
                // The checked state is not stored. Each check compares the display model's current
                // mode with the mode captured for this button, so the mark follows the model
                // however the mode was changed.
                return (calculatorView.getCalculator().getDisplayModel().getNumberFSEMode() == fseMode);
            }
            @Override
            public void pressedHandler() {
                // All notation buttons are repainted, not only this one, so the previously checked
                // button redraws unchecked while the new one redraws checked.
                for (CalculatorButton fseButton : fseButtons) {
                    fseButton.repaint();
                }
            }
        };
    }

    /**
     * Vtvori handler pro urceni zda je tlacitko NBase aktivni nebo ne.
     * @param button tlacitko
     * @param nBase reprezentuje jaky NBase tlacitko znazornuje
     * @return ButtonChecked
     */
    private CalculatorButton.ButtonChecked createNBaseCheckedHandler(CalculatorButton button, NBase nBase) {
        // Same scheme as the notation buttons: register the button, then return a handler that
        // compares the calculator model's base with the one captured here.
        nBaseButtons.add(button);
        return button.new ButtonChecked() {
            @Override
            public boolean isChecked() {
                return (calculatorView.getCalculator().getCalculatorModel().getNBase() == nBase);
            }
            @Override
            public void pressedHandler() {
                // Repainting every registered button lets the old base button lose its mark when
                // another base is chosen.
                for (CalculatorButton nBaseButton : nBaseButtons) {
                    nBaseButton.repaint();
                }
            }
        };
    }

    /**
     * Handler urci zda je tlacitka gon modu nastaven na true nebo false
     * @param button tlacitko
     * @param goniometricMode rezim, ktery tlacitko reprezentuje
     * @return ButtonChecked
     */
    private CalculatorButton.ButtonChecked createGonModeCheckedHandler(CalculatorButton button, GoniometricMode goniometricMode) {
        nBaseButtons.add(button);
        return button.new ButtonChecked() {
            @Override
            public boolean isChecked() {
                // Reads the goniometric mode from the calculator model on each check, so the mark
                // always reflects the model's current angle unit.
                return (calculatorView.getCalculator().getCalculatorModel().getGoniometricMode() == goniometricMode);
            }
            @Override
            public void pressedHandler() {
                for (CalculatorButton buton : nBaseButtons) {
                    buton.repaint();
                }
            }
        };
    }

    /**
     * Vytvori container v kterém bude schováno tlačítka.
     * @param titleKey nadpis containeru
     * @param columns pocet sloupcu v roztazeni
     * @param light true pro svetlou barvu
     * @return Container
     */
    private Container createContainer(String titleKey, int columns, boolean light) {
        // Each group is its own panel with a GridBagLayout and an empty border of 3, 5, 7 and 5
        // pixels. light chooses between the theme's two background colours.
        AbstractTheme at = calculatorView.getCurrentTheme();
        JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        panel.setBorder(BorderFactory.createEmptyBorder(3, 5, 7, 5));
        panel.setLayout(new GridBagLayout());
        panel.setBackground(light ? at.getColor("CALC_LIGHT_BACKGROUND") : at.getColor("CALC_BACKGROUND"));

        // A null key adds no title, leaving row 0 empty. Any non-null key, even an empty one, adds
        // a ButtonGroupTitle in row 0.
        if (titleKey != null) {
            GridBagConstraints gbc = new GridBagConstraints();
            gbc.gridx = 0;
            gbc.gridy = 0;
            // The title spans the given number of columns and has weightx 1, so it stretches
            // across the group. columns should match the widest button row for the title to sit
            // centred over the buttons.
            gbc.gridwidth = columns;
            gbc.anchor = GridBagConstraints.CENTER;
            gbc.weightx = 1;
            gbc.weighty = 0;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            String title = Utils.getString(titleKey);
            panel.add(new ButtonGroupTitle(title), gbc);
        }

        return panel;
    }

    /**
     * Vytvori panel se znaky cislic
     * @param extended pokud je true... vytvori tlacitka exponent, konstanta, procenta a vysledek,  false.. cislice A-F
     * @return Container
     */
    private Container createMain2BC(boolean extended) {
        // The extended variant has EXPONENT, CONST, a resizable area at column 2, PERCENTAGE, and
        // a wide ANSWER at column 4. The plain variant fills all six columns with the hex digits A
        // to F.
        Container main2bc = createContainer("", 6, true);
        if (extended) {
            createButton(main2bc, 0, 0, false, CommandButtonDefinition.EXPONENT);
            createButton(main2bc, 1, 0, false, CommandButtonDefinition.CONST);
            ViewUtils.addResizableArea(main2bc, true, 2, 1);
            createButton(main2bc, 3, 0, false, CommandButtonDefinition.PERCENTAGE);
            createButton(main2bc, 4, 0, false, CommandButtonDefinition.ANSWER, true, 1);
        } else {
            createButton(main2bc, 0, 0, false, CommandButtonDefinition.DIGIT_A);
            createButton(main2bc, 1, 0, false, CommandButtonDefinition.DIGIT_B);
            createButton(main2bc, 2, 0, false, CommandButtonDefinition.DIGIT_C);
            createButton(main2bc, 3, 0, false, CommandButtonDefinition.DIGIT_D);
            createButton(main2bc, 4, 0, false, CommandButtonDefinition.DIGIT_E);
            createButton(main2bc, 5, 0, false, CommandButtonDefinition.DIGIT_F);
        }
        return main2bc;
    }

    /**
     * Vytvori hlavni cast panelu se vsemi znaky pro aritmeticke operace.
     * @return Container
     */
    private Container createMainBC() {
        // The number pad has no title, but its buttons still start at grid row 1. It forms 4 rows
        // by 5 columns, and RESULT spans columns 3 and 4 of the last row, filling it out.
        Container mainbc = createContainer(null, 5, true);
        createButton(mainbc, 0, 0, true, CommandButtonDefinition.DIGIT_7);
        createButton(mainbc, 1, 0, true, CommandButtonDefinition.DIGIT_8);
        createButton(mainbc, 2, 0, true, CommandButtonDefinition.DIGIT_9);
        createButton(mainbc, 3, 0, true, CommandButtonDefinition.OPENING_BRACE);
        createButton(mainbc, 4, 0, true, CommandButtonDefinition.CLOSING_BRACE);
        createButton(mainbc, 0, 1, true, CommandButtonDefinition.DIGIT_4);
        createButton(mainbc, 1, 1, true, CommandButtonDefinition.DIGIT_5);
        createButton(mainbc, 2, 1, true, CommandButtonDefinition.DIGIT_6);
        createButton(mainbc, 3, 1, true, CommandButtonDefinition.MULTIPLICATION);
        createButton(mainbc, 4, 1, true, CommandButtonDefinition.DIVISION);
        createButton(mainbc, 0, 2, true, CommandButtonDefinition.DIGIT_1);
        createButton(mainbc, 1, 2, true, CommandButtonDefinition.DIGIT_2);
        createButton(mainbc, 2, 2, true, CommandButtonDefinition.DIGIT_3);
        createButton(mainbc, 3, 2, true, CommandButtonDefinition.ADDITION);
        createButton(mainbc, 4, 2, true, CommandButtonDefinition.SUBTRACTION);
        createButton(mainbc, 0, 3, true, CommandButtonDefinition.DIGIT_0);
        createButton(mainbc, 1, 3, true, CommandButtonDefinition.DECIMAL_POINT);
        createButton(mainbc, 2, 3, true, CommandButtonDefinition.NEGATION);
        createButton(mainbc, 3, 3, true, CommandButtonDefinition.RESULT, false, 2);
        return mainbc;
    }

    /**
     * Vytvori naplnena tlacitka pro pamet kalkulacky.
     * @return Container
     */
    private Container createMemoryBC() {
        // Six memory buttons in one row, matching the six title columns.
        Container memorybc = createContainer("buttonGroup.memory", 6, false);
        createButton(memorybc, 0, 0, false, CommandButtonDefinition.RECALL);
        createButton(memorybc, 1, 0, false, CommandButtonDefinition.STORE);
        createButton(memorybc, 2, 0, false, CommandButtonDefinition.M_PLUS);
        createButton(memorybc, 3, 0, false, CommandButtonDefinition.M_MINUS);
        createButton(memorybc, 4, 0, false, CommandButtonDefinition.M_IN);
        createButton(memorybc, 5, 0, false, CommandButtonDefinition.M_RECALL);
        return memorybc;
    }

    /**
     * Vytvori upravena tlacitka pro kombinatoriku.
     * @return Container
     */
    private Container createCombinatoricsBC() {
        // Three buttons in one row, matching the three title columns.
        Container combinatoricsbc = createContainer("buttonGroup.combinatorics", 3, false);
        createButton(combinatoricsbc, 0, 0, false, CommandButtonDefinition.PERMUTATION);
        createButton(combinatoricsbc, 1, 0, false, CommandButtonDefinition.COMBINATION);
        createButton(combinatoricsbc, 2, 0, false, CommandButtonDefinition.PARTIAL_PERMUTATION);
        return combinatoricsbc;
    }

    /**
     * Vytvori tlacitka pro cisla.
     * @return Container
     */
    private Container createNumberBC() {
        // A single row of three, like the combinatorics group.
        Container numberbc = createContainer("buttonGroup.number", 3, false);
        createButton(numberbc, 0, 0, false, CommandButtonDefinition.SIGNUM);
        createButton(numberbc, 1, 0, false, CommandButtonDefinition.ABS);
        createButton(numberbc, 2, 0, false, CommandButtonDefinition.RANDOM);
        return numberbc;
    }

    /**
     * Vytvori tlacitka pro umocnovani.
     * @param extended pokud je true .. pridava i logaritmy a tlacitka e^x a 10^x
     * @return Container
     */
    private Container createPowersBC(boolean extended) {
        // The extended variant fills four columns. Powers sit in column 0, roots in column 1,
        // logarithms in column 2, and e^x and 10^x in column 3 rows 0 and 1, which leaves cell (3,
        // 2) empty. The plain variant keeps only the 2 by 3 block of powers and roots.
        Container powersbc = createContainer("buttonGroup.powers", 4, false);
        if (extended) {
            createButton(powersbc, 0, 0, false, CommandButtonDefinition.POW2);
            createButton(powersbc, 1, 0, false, CommandButtonDefinition.ROOT2);
            createButton(powersbc, 2, 0, false, CommandButtonDefinition.LN);
            createButton(powersbc, 0, 1, false, CommandButtonDefinition.POW3);
            createButton(powersbc, 1, 1, false, CommandButtonDefinition.ROOT3);
            createButton(powersbc, 2, 1, false, CommandButtonDefinition.LOG10);
            createButton(powersbc, 0, 2, false, CommandButtonDefinition.POWY);
            createButton(powersbc, 1, 2, false, CommandButtonDefinition.ROOTY);
            createButton(powersbc, 2, 2, false, CommandButtonDefinition.LOGX);
            createButton(powersbc, 3, 0, false, CommandButtonDefinition.E_POW);
            createButton(powersbc, 3, 1, false, CommandButtonDefinition.TEN_POW);
        } else {
            createButton(powersbc, 0, 0, false, CommandButtonDefinition.POW2);
            createButton(powersbc, 1, 0, false, CommandButtonDefinition.ROOT2);
            createButton(powersbc, 0, 1, false, CommandButtonDefinition.POW3);
            createButton(powersbc, 1, 1, false, CommandButtonDefinition.ROOT3);
            createButton(powersbc, 0, 2, false, CommandButtonDefinition.POWY);
            createButton(powersbc, 1, 2, false, CommandButtonDefinition.ROOTY);
        }

        return powersbc;
    }

    /**
     * Vytvori  tlacitka pro delitele.
     * @param decExtension true -> prvni pozici zabira tlacitko prevracene hodnoty, jinak mezera
     * @return Container
     */
    private Container createDivisionBC(boolean decExtension) {
        // Column 0 always holds something, either RECIPROC or an equal-sized space. That keeps
        // GCD, LCM and MODULO in the same positions in both variants.
        Container divisionbc = createContainer("buttonGroup.division", 6, false);
        if (decExtension) {
            createButton(divisionbc, 0, 0, false, CommandButtonDefinition.RECIPROC);
        } else {
            createButtonSpace(divisionbc, 0, 0, false);
        }
        createButton(divisionbc, 1, 0, false, CommandButtonDefinition.GCD);
        createButton(divisionbc, 2, 0, false, CommandButtonDefinition.LCM);
        createButton(divisionbc, 3, 0, false, CommandButtonDefinition.MODULO);
        return divisionbc;
    }

    /**
     * Vytvori zakladni tlacitka pro decimalni kalkulackou.
     * @return Container
     */
    private Container createDecButtonContainer() {
        // The decimal button area starts with a 4 by 2 goniometric group: HYP and PI head the
        // rows, followed by the functions and their inverses.
        Container goniometricbc = createContainer("buttonGroup.goniometric", 4, false);
        createButton(goniometricbc, 0, 0, false, CommandButtonDefinition.HYP);
        createButton(goniometricbc, 1, 0, false, CommandButtonDefinition.SIN);
        createButton(goniometricbc, 2, 0, false, CommandButtonDefinition.COS);
        createButton(goniometricbc, 3, 0, false, CommandButtonDefinition.TAN);
        createButton(goniometricbc, 0, 1, false, CommandButtonDefinition.PI);
        createButton(goniometricbc, 1, 1, false, CommandButtonDefinition.ASIN);
        createButton(goniometricbc, 2, 1, false, CommandButtonDefinition.ACOS);
        createButton(goniometricbc, 3, 1, false, CommandButtonDefinition.ATAN);

        Container combinatoricsbc = createCombinatoricsBC();
        Container numberbc = createNumberBC();
        // true selects the powers variant that also has logarithms and the e^x and 10^x buttons.
        Container powersbc = createPowersBC(true);

        // Gon konverze
        Container goniometricConversionbc = createContainer("buttonGroup.gonConversion", 3, false);

        // Each conversion button is registered through createGonModeCheckedHandler, so it joins
        // the same repaint list as the base and angle-mode buttons.
        CalculatorButton toDegButton = createButton(goniometricConversionbc, 0, 0, false, CommandButtonDefinition.TO_DEG);
        toDegButton.setCheckedHandler(createGonModeCheckedHandler(toDegButton, null));

        CalculatorButton toRadButton = createButton(goniometricConversionbc, 1, 0, false, CommandButtonDefinition.TO_RAD);
        toRadButton.setCheckedHandler(createGonModeCheckedHandler(toRadButton, null));

        CalculatorButton toGradButton = createButton(goniometricConversionbc, 2, 0, false, CommandButtonDefinition.TO_GRAD);
        toGradButton.setCheckedHandler(createGonModeCheckedHandler(toGradButton, null));

        // Zlomek
        Container fractionbc = createContainer("buttonGroup.fraction", 3, false);
        createButton(fractionbc, 0, 0, false, CommandButtonDefinition.MIXED_FRACTION);
        createButton(fractionbc, 1, 0, false, CommandButtonDefinition.IMPROPER_FRACTION);

        Container dmsbc = createContainer("buttonGroup.dms", 3, false);
        createButton(dmsbc, 0, 0, false, CommandButtonDefinition.DMS);
        createButton(dmsbc, 1, 0, false, CommandButtonDefinition.REDMS);

        Container physicsbc = createContainer("buttonGroup.physics", 3, false);
        createButton(physicsbc, 0, 0, false, CommandButtonDefinition.CONST);

        Container divisionbc = createDivisionBC(true);
        Container memorybc = createMemoryBC();
        Container main2bc = createMain2BC(true);
        Container mainbc = createMainBC();

        // Layout
        Container container = new Container();
        // Three columns of stacked groups sit in one GridBag row, separated by COLUMN_SPACE
        // spacers at gridx 1 and 3.
        container.setLayout(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        // The NORTH anchor top-aligns the columns, whose stacked heights differ.
        gbc.anchor = GridBagConstraints.NORTH;
        // One constraints object is reused: only gridx changes between adds, because GridBagLayout
        // copies the constraints when each component is added.
        gbc.gridy = 0;

        // A vertical box stacks groups top to bottom in the order they are added.
        Box leftBox1 = Box.createVerticalBox();
        leftBox1.add(goniometricbc);
        leftBox1.add(powersbc);
        leftBox1.add(divisionbc);
        gbc.gridx = 0;
        container.add(leftBox1, gbc);

        gbc.gridx = 1;
        container.add(Box.createRigidArea(COLUMN_SPACE), gbc);

        Box leftBox2 = Box.createVerticalBox();
        leftBox2.add(goniometricConversionbc);
        leftBox2.add(combinatoricsbc);
        leftBox2.add(numberbc);
        leftBox2.add(fractionbc);
        leftBox2.add(dmsbc);
        gbc.gridx = 2;
        container.add(leftBox2, gbc);

        gbc.gridx = 3;
        container.add(Box.createRigidArea(COLUMN_SPACE), gbc);

        Box rightBox1 = Box.createVerticalBox();
        rightBox1.add(memorybc);
        rightBox1.add(main2bc);
        rightBox1.add(mainbc);
        gbc.gridx = 4;
        container.add(rightBox1, gbc);

        return container;
    }

    /**
     * Vytvori zakladni tlacitka pro ne-decimalni kalku
     * @param base zaklad numbase
     * @return Container
     */
    private Container createNondecButtonContainer(NBase base) {
        // The non-decimal button area swaps the goniometric groups for logic, shift and rotation
        // groups, keeping the same three-column arrangement as the decimal one.
        Container container = new Container();
        container.setLayout(new GridBagLayout());

        // Logicke operace
        Container logicbc = createContainer("buttonGroup.logical", 4, false);
        // The logic grid is filled column by column, each column pairing an operation above its
        // negated form (AND over NAND, OR over NOR, XOR over XNOR), with NOT alone in column 3.
        createButton(logicbc, 0, 0, false, CommandButtonDefinition.AND);
        createButton(logicbc, 0, 1, false, CommandButtonDefinition.NAND);
        createButton(logicbc, 1, 0, false, CommandButtonDefinition.OR);
        createButton(logicbc, 1, 1, false, CommandButtonDefinition.NOR);
        createButton(logicbc, 2, 0, false, CommandButtonDefinition.XOR);
        createButton(logicbc, 2, 1, false, CommandButtonDefinition.XNOR);
        createButton(logicbc, 3, 0, false, CommandButtonDefinition.NOT);

        // Posuvy
        Container shiftbc = createContainer("buttonGroup.shifts", 3, false);
        // Each column pairs a single shift with its n-step form beneath it.
        createButton(shiftbc, 0, 0, false, CommandButtonDefinition.SHL);
        createButton(shiftbc, 0, 1, false, CommandButtonDefinition.SHLN);
        createButton(shiftbc, 1, 0, false, CommandButtonDefinition.SHR);
        createButton(shiftbc, 1, 1, false, CommandButtonDefinition.SHRN);
        createButton(shiftbc, 2, 0, false, CommandButtonDefinition.UNSIGNER_SHR);
        createButton(shiftbc, 2, 1, false, CommandButtonDefinition.UNSIGNED_SHRN);

        // Rotace
        Container rotationbc = createContainer("buttonGroup.rotations", 3, false);
        // Rotations follow the shift pattern: single rotation in row 0, n-step rotation in row 1.
        createButton(rotationbc, 0, 0, false, CommandButtonDefinition.RL);
        createButton(rotationbc, 0, 1, false, CommandButtonDefinition.RLN);
        createButton(rotationbc, 1, 0, false, CommandButtonDefinition.RR);
        createButton(rotationbc, 1, 1, false, CommandButtonDefinition.RRN);

        Container main2bc = createMain2BC(false);
        Container mainbc = createMainBC();
        Container memorybc = createMemoryBC();
        Container combinatoricsbc = createCombinatoricsBC();
        Container numberbc = createNumberBC();
        // false gives the powers group without logarithms or exponentials.
        Container powersbc = createPowersBC(false);
        // false puts a space in column 0 instead of RECIPROC.
        Container divisionbc = createDivisionBC(false);

        // Layout
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.NORTH;
        gbc.gridy = 0;

        Box leftBox1 = Box.createVerticalBox();
        leftBox1.add(logicbc);
        leftBox1.add(powersbc);
        leftBox1.add(divisionbc);
        gbc.gridx = 0;
        container.add(leftBox1, gbc);

        gbc.gridx = 1;
        container.add(Box.createRigidArea(COLUMN_SPACE), gbc);

        Box leftBox2 = Box.createVerticalBox();
        leftBox2.add(shiftbc);
        leftBox2.add(rotationbc);
        leftBox2.add(combinatoricsbc);
        leftBox2.add(numberbc);
        gbc.gridx = 2;
        container.add(leftBox2, gbc);

        gbc.gridx = 3;
        container.add(Box.createRigidArea(COLUMN_SPACE), gbc);

        Box rightBox1 = Box.createVerticalBox();
        rightBox1.add(memorybc);
        rightBox1.add(main2bc);
        rightBox1.add(mainbc);
        gbc.gridx = 4;
        rightBox1.add(Box.createGlue(), gbc);
        // The right column is placed at gridx 5, so grid column 4 holds no component.
        // GridBagLayout gives an empty column zero width, so the spacing matches the decimal
        // layout.
        gbc.gridx = 5;
        container.add(rightBox1, gbc);

        return container;
    }

    /**
     * Vytvori obecny container pro tlacitka.
     * @param base cislicka pro cislici soustavu
     * @return Container
     */
    private Container createButtonContainer(NBase base) {
        // The theme is read once here, for the background colours of the bar panels built below.
        AbstractTheme at = calculatorView.getCurrentTheme();

        // Only DEC counts as decimal; every other base goes down the non-decimal path.
        final boolean isDecimal = (base == NBase.DEC);

        // Navratove tlacitko
        Container menuButtonsContainer = createContainer(null, 1, false);
        // The MENU button is kept in menuButton, a member not declared in this class, as well as
        // being laid out in its own one-column group.
        menuButton = createButton(menuButtonsContainer, 0, 0, false, CommandButtonDefinition.MENU, true, 1);

        Container editButtonsContainer = createContainer(null, 2, false);
        createButton(editButtonsContainer, 0, 0, false, CommandButtonDefinition.BACKSPACE, true, 1);
        createButton(editButtonsContainer, 1, 0, false, CommandButtonDefinition.CLEAR, true, 1);

        // Vyber zakladu
        Container nBaseAndGonButtonsContainer = createContainer("buttonGroup.numeralSystem", 6, true);
        CalculatorButton binButton = createButton(nBaseAndGonButtonsContainer, 0, 0, false, CommandButtonDefinition.BASE_BIN);
        binButton.setCheckedHandler(createNBaseCheckedHandler(binButton, NBase.BIN));
        CalculatorButton octButton = createButton(nBaseAndGonButtonsContainer, 1, 0, false, CommandButtonDefinition.BASE_OCT);
        octButton.setCheckedHandler(createNBaseCheckedHandler(octButton, NBase.OCT));
        CalculatorButton decButton = createButton(nBaseAndGonButtonsContainer, 2, 0, false, CommandButtonDefinition.BASE_DEC);
        decButton.setCheckedHandler(createNBaseCheckedHandler(decButton, NBase.DEC));
        CalculatorButton hexButton = createButton(nBaseAndGonButtonsContainer, 3, 0, false, CommandButtonDefinition.BASE_HEX);
        hexButton.setCheckedHandler(createNBaseCheckedHandler(hexButton, NBase.HEX));

        // Both containers stay null unless the base is decimal, and they are read only inside the
        // isDecimal branches below.
        Container gonButtonsContainer = null;
        Container fseButtonsContainer = null;
        if (isDecimal) {
            // Jednotka uhloveho mereni
            gonButtonsContainer = createContainer("buttonGroup.gonMode", 3, true);
            CalculatorButton degButton = createButton(gonButtonsContainer, 0, 0, false, CommandButtonDefinition.DEG);
            degButton.setCheckedHandler(createGonModeCheckedHandler(degButton, GoniometricMode.DEG));

            CalculatorButton radButton = createButton(gonButtonsContainer, 1, 0, false, CommandButtonDefinition.RAD);
            radButton.setCheckedHandler(createGonModeCheckedHandler(radButton, GoniometricMode.RAD));

            CalculatorButton gradButton = createButton(gonButtonsContainer, 2, 0, false, CommandButtonDefinition.GRAD);
            gradButton.setCheckedHandler(createGonModeCheckedHandler(gradButton, GoniometricMode.GRAD));

            // Forma zapisu cisla
            fseButtonsContainer = createContainer("buttonGroup.notation", 6, true);
            CalculatorButton noButton = createButton(fseButtonsContainer, 0, 0, false, CommandButtonDefinition.FSE_NORM);
            noButton.setCheckedHandler(createFSECheckedHandler(noButton, NumberFSEMode.NORM));
            CalculatorButton fixButton = createButton(fseButtonsContainer, 1, 0, false, CommandButtonDefinition.FSE_FIX);
            fixButton.setCheckedHandler(createFSECheckedHandler(fixButton, NumberFSEMode.FIX));
            CalculatorButton sciButton = createButton(fseButtonsContainer, 2, 0, false, CommandButtonDefinition.FSE_SCI);
            sciButton.setCheckedHandler(createFSECheckedHandler(sciButton, NumberFSEMode.SCI));
            CalculatorButton engButton = createButton(fseButtonsContainer, 3, 0, false, CommandButtonDefinition.FSE_ENG);
            engButton.setCheckedHandler(createFSECheckedHandler(engButton, NumberFSEMode.ENG));
            CalculatorButton siButton = createButton(fseButtonsContainer, 4, 0, false, CommandButtonDefinition.FSE_ENG_SI);
            siButton.setCheckedHandler(createFSECheckedHandler(siButton, NumberFSEMode.ENG_SI));
            // The five notation buttons use columns 0 to 4; this space fills column 5, so the row
            // spans all six columns the title covers.
            createButtonSpace(fseButtonsContainer, 5, 0, false);
        }

        // Odradkovani
        JPanel leftSubPanel = new JPanel(new FlowLayout(FlowLayout.LEADING, 0, 0));
        leftSubPanel.setBackground(at.getColor("CALC_BACKGROUND"));
        leftSubPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 4));
        leftSubPanel.setLayout(new GridBagLayout());

        GridBagConstraints gbc = new GridBagConstraints();
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridx = 0;

        JPanel menuButtonsBarContainer = new JPanel(new GridBagLayout());
        menuButtonsBarContainer.setBorder(BorderFactory.createEmptyBorder(4, 0, 4, 0));
        menuButtonsBarContainer.setBackground(at.getColor("CALC_BACKGROUND"));

        GridBagConstraints gbcMenuBar = new GridBagConstraints();

        gbcMenuBar.gridx = 0;
        gbcMenuBar.gridy = 0;
        menuButtonsBarContainer.add(menuButtonsContainer, gbcMenuBar);
        gbcMenuBar.gridx = 1;
        // Only the spacer has weightx 1, so all extra width goes between the menu and edit groups,
        // pushing the edit buttons to the right edge.
        gbcMenuBar.weightx = 1;
        menuButtonsBarContainer.add(Box.createRigidArea(COLUMN_SPACE), gbcMenuBar);
        gbcMenuBar.gridx = 2;
        gbcMenuBar.weightx = 0;
        menuButtonsBarContainer.add(editButtonsContainer, gbcMenuBar);
        gbc.gridy = 0;
        leftSubPanel.add(menuButtonsBarContainer, gbc);

        // Druha linka, cislena soustava
        JPanel baseButtonsContainer = new JPanel(new GridBagLayout());
        baseButtonsContainer.setBorder(BorderFactory.createEmptyBorder(0, 0, 2, 0));
        baseButtonsContainer.setBackground(at.getColor("CALC_LIGHT_BACKGROUND"));

        GridBagConstraints gbcBases = new GridBagConstraints();

        gbcBases.gridx = 0;
        gbcBases.gridy = 0;
        baseButtonsContainer.add(nBaseAndGonButtonsContainer, gbcBases);
        // In decimal mode the row holds the base group, a spacer, the angle modes, a second
        // spacer, and the notation group.
        if (isDecimal) {
            gbcBases.gridx = 1;
            baseButtonsContainer.add(Box.createRigidArea(COLUMN_SPACE), gbcBases);
            gbcBases.gridx = 2;
            baseButtonsContainer.add(gonButtonsContainer, gbcBases);
            gbcBases.gridx = 3;
            baseButtonsContainer.add(Box.createRigidArea(COLUMN_SPACE), gbcBases);
            gbcBases.gridx = 4;
            baseButtonsContainer.add(fseButtonsContainer, gbcBases);
        } else {
            gbcBases.gridx = 1;
            // For other bases the weighted spacer takes the spare width, pushing the ANSWER group
            // to the right end of the row.
            gbcBases.weightx = 1;
            baseButtonsContainer.add(Box.createRigidArea(COLUMN_SPACE), gbcBases);
            gbcBases.gridx = 2;
            gbcBases.weightx = 0;
            // Navratove tlacitko v odradkovani pro nedec kalkulacky
            Container resultButtonsContainer = createContainer("", 2, true);
            createButton(resultButtonsContainer, 0, 0, false, CommandButtonDefinition.ANSWER, true, 1);
            baseButtonsContainer.add(resultButtonsContainer, gbcBases);
        }

        gbc.gridy = 1;
        leftSubPanel.add(baseButtonsContainer, gbc);

        // The main button area is built last, after both bars. isDecimal chooses the builder, and
        // only the non-decimal builder receives the base.
        Container buttonsContainer = isDecimal ? createDecButtonContainer() : createNondecButtonContainer(base);
        gbc.gridy = 2;
        leftSubPanel.add(buttonsContainer, gbc);

        return leftSubPanel;
    }

    /**
     * Vytvori komponenty container.
     * @param base pro urceni jestli mame decimalni, nedecimalni kalku
     */
    private void createInterior(NBase base) {
        // ExpandedView itself receives a single child: the stacked panel returned by
        // createButtonContainer.
        Container buttonContainer = createButtonContainer(base);
        add(buttonContainer);
    }
}
