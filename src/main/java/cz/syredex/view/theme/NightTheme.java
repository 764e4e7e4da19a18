/*
 * Sets up a dark look by filling the same inherited property keys as the green theme, again inside
 * one constructor. A handful of local Color variables are reused for several groups of settings.
 * translucentTmpColor is reassigned three times, and each value feeds only the setters that follow
 * it. disabledButtonColor starts as black for the normal button colors and is later replaced with
 * a darker green for disabled labels. All display fonts are plain Arial created at a fixed size,
 * so unlike the green theme no font resource is loaded.
 */
package cz.syredex.view.theme;

import cz.syredex.utils.CalculatorCommand;
import cz.syredex.utils.Utils;
import cz.syredex.view.CommandButtonStyle;

import java.awt.Color;
import java.awt.Font;

/**
 * Noční vzhled
 */
public class NightTheme extends DefaultTheme {
    public NightTheme() {
        // Registers the theme under the identifier nightOrange, with a localized name and a
        // preview image path.
        super("nightOrange", Utils.getString("theme.nightOrange"), "theme/nightOrange.png");
        // vlastnosti pozadí kalkulačky
        this.setInt("CALCULATOR_BORDER", 5);
        Color themeColor = new Color(0,0,0);
        this.setColor("CALC_BACKGROUND", themeColor);
        // brighter() cannot scale zero channels, so on pure black AWT returns (3, 3, 3), a barely
        // lighter tone.
        this.setColor("CALC_LIGHT_BACKGROUND", themeColor.brighter());
        // vlastnosti tlačítek
        Color disabledButtonColor = Color.BLACK; // barva zakázaných tlačítek
        // Olive (194, 179, 18) is used for normal and checked text and for the pressed background.
        // The display background below repeats the same triple as a literal.
        Color translucentTmpColor = new Color(194, 179, 18);
        this.setColor("BUTTON_TEXT_COLOR", translucentTmpColor); // barva textu na tlačítcích
        this.setColor("BUTTON_BACKGROUND_COLOR", disabledButtonColor); // barva pozadí tlačítek
        this.setColor("BUTTON_CHECKED_TEXT_COLOR", translucentTmpColor); // barva textu na zaklepnutých tlačítcích
        this.setColor("BUTTON_CHECKED_BACKGROUND_COLOR", new Color(64, 64, 64)); // barva pozadí zaklepnutých tlačítek
        this.setColor("BUTTON_CHECKED_BACKGROUND_COLOR2", COLOR_DEFAULT); // barva pozadí zaklepnutých tlačítek (druhá)
        this.setColor("BUTTON_PRESSED_TEXT_COLOR", disabledButtonColor); // barva textu na stisknutých tlačítcích
        this.setColor("BUTTON_PRESSED_BACKGROUND_COLOR", translucentTmpColor); // barva pozadí stisknutých tlačítek
        // Two darker() calls turn (194, 179, 18) into (135, 125, 12) and then (94, 87, 8).
        this.setColor("BUTTON_DISABLED_COLOR", translucentTmpColor.darker().darker()); // barva textu na zakázaných tlačítcích
        // Reassigning the variable does not affect the values stored above, because each setColor
        // call already received its own Color object.
        translucentTmpColor = new Color(52, 70, 76);
        this.setColor("BUTTON_OUTER_BORDER_TL_COLOR", translucentTmpColor); // barva levého horního vnějšího okraje tlačítka
        this.setColor("BUTTON_OUTER_BORDER_BR_COLOR", translucentTmpColor); // barva pravého spodního vnějšího okraje tlačítka
        this.setColor("BUTTON_INNER_BORDER_TL_COLOR", COLOR_TRANSLUCENT); // barva levého horního vnitřního okraje tlačítka
        this.setColor("BUTTON_INNER_BORDER_BR_COLOR", COLOR_TRANSLUCENT); // barva pravého spodního vnitřního okraje tlačítka
        // Only the checked inner borders are set in this constructor; the checked outer border
        // keys that the green theme sets are not set here.
        this.setColor("BUTTON_CHECKED_INNER_BORDER_TL_COLOR", COLOR_TRANSLUCENT); // barva levého horního vnitřního okraje zaklepnutého tlačítka
        this.setColor("BUTTON_CHECKED_INNER_BORDER_BR_COLOR", COLOR_TRANSLUCENT); // barva pravého dolního vnitřního okraje zaklepnutého tlačítka
        // vlastnosti speciálních tlačítek (AC obarveno červeně)
        translucentTmpColor = new Color(255, 64, 64);
        this.setColor("BUTTON_TEXT_COLOR", CommandButtonStyle.CBS_AC, translucentTmpColor);
        this.setColor("BUTTON_PRESSED_BACKGROUND_COLOR", CommandButtonStyle.CBS_AC, translucentTmpColor);
        this.setColor("BUTTON_DISABLED_COLOR", CommandButtonStyle.CBS_AC, translucentTmpColor.darker());
        // tlačítko 2ndF obarveno žlutě
        translucentTmpColor = Color.YELLOW;
        this.setColor("BUTTON_TEXT_COLOR", CommandButtonStyle.CBS_2NDF, translucentTmpColor);
        this.setColor("BUTTON_PRESSED_BACKGROUND_COLOR", CommandButtonStyle.CBS_2NDF, translucentTmpColor);
        // tlačítka pro paměť obarvena modře
        translucentTmpColor = new Color(143, 192, 209);
        this.setColor("BUTTON_TEXT_COLOR", CommandButtonStyle.CBS_MEMORY, translucentTmpColor);
        this.setColor("BUTTON_PRESSED_BACKGROUND_COLOR", CommandButtonStyle.CBS_MEMORY, translucentTmpColor);
        this.setColor("BUTTON_DISABLED_COLOR", CommandButtonStyle.CBS_MEMORY, translucentTmpColor.darker());
        // vlastnosti mezer mezi tlačítky (parametry funkcionální klávesnice)
        // hlavní klávesnice
        this.setInt("MAIN_BUTTON_WIDTH", 52);
        this.setInt("MAIN_BUTTON_HEIGHT", 35);
        // The corner rounding is 10 here against 24 in the green theme; the other main keypad
        // sizes are the same in both.
        this.setInt("MAIN_BUTTON_ROUND", 10);
        this.setInt("MAIN_GAP_X_SIZE", 5);
        this.setInt("MAIN_GAP_Y_COMP_SIZE", 0);
        this.setInt("MAIN_GAP_Y_EXP_SIZE", 5);
        this.setInt("MAIN_BUTTON_FONT_SIZE", 18);
        // vedlejší klávesnice
        this.setInt("EXT_BUTTON_WIDTH", 44);
        this.setInt("EXT_BUTTON_HEIGHT", 24);
        this.setInt("EXT_GAP_X_SIZE", 4);
        this.setInt("EXT_GAP_COMP_Y_SIZE", 0);
        this.setInt("EXT_GAP_EXP_Y_SIZE", 4);
        this.setInt("EXT_BUTTON_FONT_SIZE", 12);
        // vlastnosti obecných návěští (tlačítek na popisky)
        Color templateButtonColor = new Color(155, 206, 128); // barva návěští
        // Captures black before disabledButtonColor is reassigned on the next line. Swapping these
        // two lines would make the number-base label text dark green instead of black.
        Color labelColor = disabledButtonColor;
        disabledButtonColor = templateButtonColor.darker(); // barva disabled návěští
        this.setColor("LABEL_TEXT_COLOR", templateButtonColor); // barva textu
        this.setColor("DISABLED_LABEL_TEXT_COLOR", disabledButtonColor); // barva textu při disablování
        this.setInt("BUTTON_LABEL_HEIGHT", 23); // výška návěští
        // vlastnosti speciálních návěští
        this.setColor("LABEL_TEXT_COLOR", CommandButtonStyle.CBS_NBASE, labelColor); // barva textu
        this.setColor("LABEL_BACKGROUND_COLOR", CommandButtonStyle.CBS_NBASE, templateButtonColor); // barva pozadí
        this.setColor("DISABLED_LABEL_TEXT_COLOR", CommandButtonStyle.CBS_NBASE, labelColor); // barva textu při disablování
        this.setColor("DISABLED_LABEL_BACKGROUND_COLOR", CommandButtonStyle.CBS_NBASE, disabledButtonColor); // barva pozadí při disablování

        // Gray group titles; the line length and gap match the green theme.
        this.setColor("BUTTON_GROUP_TITLE_TEXT_COLOR", new Color(128, 128, 128));
        this.setInt("BUTTON_GROUP_LINE_LENGTH", 7);
        this.setInt("BUTTON_GROUP_LINE_GAP", 5);
        // vlastnosti displeje kalkulačky
        this.setColor("DISPLAY_BACKGROUND_BRIGHTER_COLOR", Color.BLACK); // barva vyboulení okolo displeje
        // Border width 0 and an olive background matching the button text, with white digits on a
        // black surround.
        this.setColor("DISPLAY_BACKGROUND_COLOR", new Color(194, 179, 18)); // barva pozadí displeje
        this.setColor("DISPLAY_FONT_COLOR", Color.WHITE); // barva údajů na displeji
        this.setInt("DISPLAY_BORDER_WIDTH", 0);
        this.setInt("DISPLAY_MARGIN_X", 10); // zde bude white-space
        this.setInt("DISPLAY_MARGIN_Y", 5); // zde bude white-space
        this.setInt("DISPLAY_ABOVE_PERIOD_SPACE", 2);
        // Tighter spacing than the green theme: 0 below the period and 2 below the fraction line.
        this.setInt("DISPLAY_BELOW_PERIOD_SPACE", 0);
        this.setInt("DISPLAY_ABOVE_FRAC_LINE", 4);
        this.setInt("DISPLAY_BELOW_FRAC_LINE", 2);
        this.setInt("DISPLAY_BELOW_NUMBER", 4);
        // fonty
        this.setFont("MAIN_DISPLAY_FONT", new Font("Arial", Font.PLAIN, 18)); // písmo displeje
        this.setFont("POINTER_DISPLAY_FONT", new Font("Arial", Font.PLAIN, 14)); // písmo šipek na displeji (<, >, <>)
        // One 14-point Arial font is shared by exponent and fraction text, the same size as the
        // pointer font.
        Font fracFont = new Font("Arial", Font.PLAIN, 14);
        this.setFont("EXP_DISPLAY_FONT", fracFont); // písmo exponentu
        this.setFont("FRAC_DISPLAY_FONT", fracFont); // písmo zlomků
        this.setFont("FLAGS_DISPLAY_FONT", new Font("Arial", Font.PLAIN, 8)); // písmo indikátorů
        // nastavení redukce písma indikátorů operací
        this.setFloat("DISPLAY_OPERATION_INDICATOR_REDUCTION", CalculatorCommand.OPENING_BRACE, 1.5f);
        this.setFloat("DISPLAY_OPERATION_INDICATOR_REDUCTION", CalculatorCommand.MODULO, 2f);
        this.setFloat("DISPLAY_OPERATION_INDICATOR_REDUCTION", CalculatorCommand.POWY, 1.5f);
        this.setFloat("DISPLAY_OPERATION_INDICATOR_REDUCTION", CalculatorCommand.ROOTY, 1.5f);
        this.setFloat("DISPLAY_OPERATION_INDICATOR_REDUCTION", CalculatorCommand.LOGX, 2f);
        this.setFloat("DISPLAY_OPERATION_INDICATOR_REDUCTION", CalculatorCommand.COMBINATION, 2f);
        this.setFloat("DISPLAY_OPERATION_INDICATOR_REDUCTION", CalculatorCommand.PARTIAL_PERMUTATION, 2f);
        this.setFloat("DISPLAY_OPERATION_INDICATOR_REDUCTION", CalculatorCommand.GCD, 2f);
        this.setFloat("DISPLAY_OPERATION_INDICATOR_REDUCTION", CalculatorCommand.LCM, 2f);
        this.setFloat("DISPLAY_OPERATION_INDICATOR_REDUCTION", CalculatorCommand.AND, 2f);
        this.setFloat("DISPLAY_OPERATION_INDICATOR_REDUCTION", CalculatorCommand.OR, 2f);
        this.setFloat("DISPLAY_OPERATION_INDICATOR_REDUCTION", CalculatorCommand.XOR, 2f);
        this.setFloat("DISPLAY_OPERATION_INDICATOR_REDUCTION", CalculatorCommand.NAND, 2f);
        this.setFloat("DISPLAY_OPERATION_INDICATOR_REDUCTION", CalculatorCommand.NOR, 2f);
        this.setFloat("DISPLAY_OPERATION_INDICATOR_REDUCTION", CalculatorCommand.XNOR, 2f);
        this.setFloat("DISPLAY_OPERATION_INDICATOR_REDUCTION", CalculatorCommand.SHLN, 2f);
        this.setFloat("DISPLAY_OPERATION_INDICATOR_REDUCTION", CalculatorCommand.SHRN, 2f);
        this.setFloat("DISPLAY_OPERATION_INDICATOR_REDUCTION", CalculatorCommand.UNSIGNED_SHRN, 2f);
        this.setFloat("DISPLAY_OPERATION_INDICATOR_REDUCTION", CalculatorCommand.RLN, 2f);
        this.setFloat("DISPLAY_OPERATION_INDICATOR_REDUCTION", CalculatorCommand.RRN, 2f);
    }
}
