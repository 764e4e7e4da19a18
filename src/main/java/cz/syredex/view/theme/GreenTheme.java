/*
 * Sets up a green look for the calculator by filling the property store it inherits from
 * DefaultTheme, all within one constructor. It stores integers for borders, button sizes and
 * display spacing, colors for the background, buttons, labels and display, fonts for the display,
 * and floats keyed by calculator command. General button and label keys are set first. Some keys
 * are then set again with a CommandButtonStyle argument, which gives the AC, 2ndF and memory
 * buttons and the number-base labels their own values. Several colors are derived with darker() or
 * brighter() from two shared base colors, so editing a base color also moves every tone derived
 * from it.
 */
package cz.syredex.view.theme;

import cz.syredex.utils.CalculatorCommand;
import cz.syredex.utils.Utils;
import cz.syredex.view.CommandButtonStyle;

import java.awt.Color;
import java.awt.Font;
import java.io.InputStream;

/**
 * Zelený vzhled kalkulačky
 */
public class GreenTheme extends DefaultTheme {
    public GreenTheme() {
        // Passes the theme identifier, a localized name looked up through Utils.getString, and the
        // classpath path of a preview image to the inherited constructor.
        super("green", Utils.getString("theme.green"), "theme/green.png");
        // vlastnosti pozadí kalkulačky
        this.setInt("CALCULATOR_BORDER", 10);
        // Two background tones: the main light green and a darker green stored under the LIGHT
        // key.
        this.setColor("CALC_BACKGROUND", new Color(179, 242, 171));
        this.setColor("CALC_LIGHT_BACKGROUND", new Color(134, 198, 123));
        // vlastnosti tlačítek
        Color mainButtonColor = new Color(220, 255, 220); // barva tlačítek
        this.setColor("BUTTON_TEXT_COLOR", Color.BLACK); // barva textu na tlačítcích
        this.setColor("BUTTON_BACKGROUND_COLOR", mainButtonColor); // barva pozadí tlačítek
        this.setColor("BUTTON_BACKGROUND_COLOR2", mainButtonColor); // barva pozadí tlačítek (druhá)
        this.setColor("BUTTON_CHECKED_TEXT_COLOR", Color.WHITE); // barva textu na zaklepnutých přepínacích tlačítcích
        // Base for the checked and pressed states. AWT darker() multiplies each channel by 0.7 and
        // truncates, so (136, 173, 130) becomes (95, 121, 91) for the pressed background and the
        // checked top-left border.
        Color checkedButtonColor = new Color(136, 173, 130); // základní barva pozadí stisknutých/zaklepnutých tlačítek
        this.setColor("BUTTON_CHECKED_BACKGROUND_COLOR", checkedButtonColor); // barva pozadí zaklepnutých přepínacích tlačítek
        this.setColor("BUTTON_CHECKED_BACKGROUND_COLOR2", COLOR_DARKER1); // barva pozadí zaklepnutých přepínacích tlačítek (druhá)
        this.setColor("BUTTON_PRESSED_TEXT_COLOR", Color.WHITE); // barva textu na stisknutých tlačítcích
        this.setColor("BUTTON_PRESSED_BACKGROUND_COLOR", checkedButtonColor.darker()); // barva pozadí stisknutých tlačítek
        // The same gray (160, 160, 160) appears again as disabledButtonColor for labels, but as a
        // separate literal, so the two must be changed together by hand.
        this.setColor("BUTTON_DISABLED_COLOR", new Color(160, 160, 160)); // barva textu na zakázaných tlačítcích
        // brighter() divides each channel by 0.7 and caps it at 255, so (220, 255, 220) gives
        // white (255, 255, 255) here. darker() on the next line gives (154, 178, 154).
        this.setColor("BUTTON_OUTER_BORDER_TL_COLOR", mainButtonColor.brighter()); // barva levého horního vnějšího okraje tlačítka
        this.setColor("BUTTON_OUTER_BORDER_BR_COLOR", mainButtonColor.darker()); // barva pravého spodního vnějšího okraje tlačítka
        this.setColor("BUTTON_INNER_BORDER_TL_COLOR", COLOR_TRANSLUCENT); // barva levého horního vnitřního okraje tlačítka
        this.setColor("BUTTON_INNER_BORDER_BR_COLOR", COLOR_TRANSLUCENT); // barva pravého spodního vnitřního okraje tlačítka
        this.setColor("BUTTON_CHECKED_OUTER_BORDER_TL_COLOR", checkedButtonColor.darker()); // barva levého horního vnějšího okraje zaklepnutého tlačítka
        // brighter() on (136, 173, 130) gives (194, 247, 185), so a checked button has a dark
        // top-left edge and a light bottom-right edge.
        this.setColor("BUTTON_CHECKED_OUTER_BORDER_BR_COLOR", checkedButtonColor.brighter()); // barva pravého dolního vnějšího okraje zaklepnutého tlačítka
        // vlastnosti speciálních tlačítek (AC obarveno červeně)
        this.setColor("BUTTON_BACKGROUND_COLOR", CommandButtonStyle.CBS_AC, new Color(255, 220, 220));
        this.setColor("BUTTON_BACKGROUND_COLOR2", CommandButtonStyle.CBS_AC, COLOR_DEFAULT);
        this.setColor("BUTTON_BACKGROUND_COLOR", CommandButtonStyle.CBS_2NDF, new Color(237, 255, 158));
        this.setColor("BUTTON_BACKGROUND_COLOR2", CommandButtonStyle.CBS_2NDF, COLOR_DEFAULT);
        this.setColor("BUTTON_BACKGROUND_COLOR", CommandButtonStyle.CBS_MEMORY, new Color(220, 220, 255));
        this.setColor("BUTTON_BACKGROUND_COLOR2", CommandButtonStyle.CBS_MEMORY, COLOR_DEFAULT);
        // vlastnosti mezer mezi tlačítky (parametry funkcionální klávesnice)
        // hlavní klávesnice
        this.setInt("MAIN_BUTTON_WIDTH", 52);
        this.setInt("MAIN_BUTTON_HEIGHT", 35);
        this.setInt("MAIN_BUTTON_ROUND", 24);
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
        Color templateButtonColor = new Color(55, 81, 51); // barva návěští
        Color disabledButtonColor = new Color(160, 160, 160); // barva disabled návěští
        this.setColor("LABEL_TEXT_COLOR", templateButtonColor); // barva textu
        this.setColor("DISABLED_LABEL_TEXT_COLOR", disabledButtonColor); // barva textu při disablování
        this.setInt("BUTTON_LABEL_HEIGHT", 21); // výška návěští
        // vlastnosti speciálních návěští
        this.setColor("LABEL_TEXT_COLOR", CommandButtonStyle.CBS_NBASE, mainButtonColor); // barva textu
        this.setColor("LABEL_BACKGROUND_COLOR", CommandButtonStyle.CBS_NBASE, templateButtonColor); // barva pozadí
        this.setColor("DISABLED_LABEL_TEXT_COLOR", CommandButtonStyle.CBS_NBASE, mainButtonColor); // barva textu při disablování
        this.setColor("DISABLED_LABEL_BACKGROUND_COLOR", CommandButtonStyle.CBS_NBASE, disabledButtonColor); // barva pozadí při disablování
        // Gray title text and line geometry for button groups; NightTheme sets the same length and
        // gap.
        this.setColor("BUTTON_GROUP_TITLE_TEXT_COLOR", new Color(64, 64, 64));
        this.setInt("BUTTON_GROUP_LINE_LENGTH", 7);
        this.setInt("BUTTON_GROUP_LINE_GAP", 5);
        // vlastnosti displeje kalkulačky
        this.setColor("DISPLAY_BACKGROUND_BRIGHTER_COLOR", new Color(220, 245, 220)); // barva vyboulení okolo displeje
        // A pale green display inside a slightly lighter surround, with a 1-unit border and black
        // digits.
        this.setColor("DISPLAY_BACKGROUND_COLOR", new Color(200, 225, 200)); // barva pozadí displeje
        this.setColor("DISPLAY_FONT_COLOR", new Color(0, 0, 0)); // barva údajů na displeji
        this.setInt("DISPLAY_BORDER_WIDTH", 1); // šířka okraje displeje
        this.setInt("DISPLAY_MARGIN_X", 10); // zde bude white-space
        this.setInt("DISPLAY_MARGIN_Y", 5); // zde bude white-space
        // Vertical spacing around the decimal point, the fraction line and the number. NightTheme
        // uses 0 below the period and 2 below the fraction line where this theme uses 1 and 3.
        this.setInt("DISPLAY_ABOVE_PERIOD_SPACE", 2);
        this.setInt("DISPLAY_BELOW_PERIOD_SPACE", 1);
        this.setInt("DISPLAY_ABOVE_FRAC_LINE", 4);
        this.setInt("DISPLAY_BELOW_FRAC_LINE", 3);
        this.setInt("DISPLAY_BELOW_NUMBER", 4);
        // fonty
        Font mainFont = null;
        // Loads an embedded TrueType face from the classpath; the stream is closed afterwards,
        // because createFont leaves it open. Font.createFont returns the face at 1 point, so every
        // use below calls deriveFont to obtain a sized copy.
        try (InputStream fontStream = ClassLoader.getSystemResourceAsStream("theme/TickingTimebombBB.ttf")) {
            mainFont = Font.createFont(Font.TRUETYPE_FONT, fontStream);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // The main display font is the embedded face at 28 points.
        this.setFont("MAIN_DISPLAY_FONT", mainFont.deriveFont(Font.PLAIN, 28)); // písmo displeje
        // The arrow pointers and the indicator flags use Arial rather than the embedded face.
        this.setFont("POINTER_DISPLAY_FONT", new Font("Arial", Font.PLAIN, 14)); // písmo šipek na displeji (<, >, <>)
        // One 20-point derived font is shared by exponent and fraction text, so both always change
        // size together.
        Font fracFont = mainFont.deriveFont(Font.PLAIN, 20);
        this.setFont("EXP_DISPLAY_FONT", fracFont); // písmo exponentu
        this.setFont("FRAC_DISPLAY_FONT", fracFont); // písmo zlomků
        this.setFont("FLAGS_DISPLAY_FONT", new Font("Arial", Font.PLAIN, 8)); // písmo indikátorů
        // nastavení redukce písma indikátorů operací
        this.setFloat("DISPLAY_OPERATION_INDICATOR_REDUCTION", CalculatorCommand.ADDITION, 1.5f);
        this.setFloat("DISPLAY_OPERATION_INDICATOR_REDUCTION", CalculatorCommand.SUBTRACTION, 1.5f);
        this.setFloat("DISPLAY_OPERATION_INDICATOR_REDUCTION", CalculatorCommand.MULTIPLICATION, 1.5f);
        this.setFloat("DISPLAY_OPERATION_INDICATOR_REDUCTION", CalculatorCommand.DIVISION, 1.5f);
        this.setFloat("DISPLAY_OPERATION_INDICATOR_REDUCTION", CalculatorCommand.OPENING_BRACE, 2.5f);
        this.setFloat("DISPLAY_OPERATION_INDICATOR_REDUCTION", CalculatorCommand.MODULO, 2.5f);
        this.setFloat("DISPLAY_OPERATION_INDICATOR_REDUCTION", CalculatorCommand.POWY, 1.5f);
        this.setFloat("DISPLAY_OPERATION_INDICATOR_REDUCTION", CalculatorCommand.ROOTY, 1.5f);
        this.setFloat("DISPLAY_OPERATION_INDICATOR_REDUCTION", CalculatorCommand.LOGX, 2.5f);
        this.setFloat("DISPLAY_OPERATION_INDICATOR_REDUCTION", CalculatorCommand.COMBINATION, 2.5f);
        this.setFloat("DISPLAY_OPERATION_INDICATOR_REDUCTION", CalculatorCommand.PARTIAL_PERMUTATION, 2.5f);
        this.setFloat("DISPLAY_OPERATION_INDICATOR_REDUCTION", CalculatorCommand.GCD, 2.5f);
        this.setFloat("DISPLAY_OPERATION_INDICATOR_REDUCTION", CalculatorCommand.LCM, 2.5f);
        this.setFloat("DISPLAY_OPERATION_INDICATOR_REDUCTION", CalculatorCommand.AND, 2.5f);
        this.setFloat("DISPLAY_OPERATION_INDICATOR_REDUCTION", CalculatorCommand.OR, 2.5f);
        this.setFloat("DISPLAY_OPERATION_INDICATOR_REDUCTION", CalculatorCommand.XOR, 2.5f);
        this.setFloat("DISPLAY_OPERATION_INDICATOR_REDUCTION", CalculatorCommand.NAND, 2.5f);
        this.setFloat("DISPLAY_OPERATION_INDICATOR_REDUCTION", CalculatorCommand.NOR, 2.5f);
        this.setFloat("DISPLAY_OPERATION_INDICATOR_REDUCTION", CalculatorCommand.XNOR, 2.5f);
        this.setFloat("DISPLAY_OPERATION_INDICATOR_REDUCTION", CalculatorCommand.SHLN, 2.5f);
        this.setFloat("DISPLAY_OPERATION_INDICATOR_REDUCTION", CalculatorCommand.SHRN, 2.5f);
        this.setFloat("DISPLAY_OPERATION_INDICATOR_REDUCTION", CalculatorCommand.UNSIGNED_SHRN, 2.5f);
        this.setFloat("DISPLAY_OPERATION_INDICATOR_REDUCTION", CalculatorCommand.RLN, 2.5f);
        this.setFloat("DISPLAY_OPERATION_INDICATOR_REDUCTION", CalculatorCommand.RRN, 2.5f);
    }
}
