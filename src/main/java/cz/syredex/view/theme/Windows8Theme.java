/*
 * Builds the "windows8" calculator theme by filling the property store inherited from DefaultTheme
 * with named ints, colors, strings, fonts and floats, some keyed also by a button style or a
 * calculator command. It then overrides three painting hooks. The RESULT button swaps colors with
 * its state: unpressed it gets EQUALS_COLOR as background, pressed it gets EQUALS_COLOR as text,
 * and every other case defers to DefaultTheme. The display is filled with its configured
 * background and then given a one-pixel top line in EQUALS_COLOR.
 */
package cz.syredex.view.theme;

import cz.syredex.utils.CalculatorCommand;
import cz.syredex.utils.Utils;
import cz.syredex.view.CommandButtonStyle;
import cz.syredex.view.components.CalculatorButton;
import cz.syredex.view.components.DisplayPanel;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

/**
 * Class of Windows 8 theme for calculator.
 */
public class Windows8Theme extends DefaultTheme {
    /**
     * Constructor.
     */
    public Windows8Theme() {
        // Passes the theme id, a display name looked up through Utils.getString and an image path
        // to DefaultTheme; this must run before any setter below.
        super("windows8", Utils.getString("theme.windows8"), "theme/windows8.png");

        setInt("CALCULATOR_BORDER", 10);

        // One Color instance backs both calculator background keys, so they always render
        // identically.
        Color color = new Color(29, 29, 29);
        setColor("CALC_BACKGROUND", color);
        setColor("CALC_LIGHT_BACKGROUND", color);
        // buttonBackgroundColor serves as the normal button background and as the pressed text
        // color, while white takes the opposite role, so pressing a button swaps its text and
        // background colors.
        Color buttonBackgroundColor = new Color(62, 62, 62);
        // disabledColor is shared by disabled buttons and disabled labels so both dim alike.
        Color disabledColor = new Color(128, 128, 128);
        setColor("BUTTON_TEXT_COLOR", Color.WHITE);
        setColor("BUTTON_BACKGROUND_COLOR", buttonBackgroundColor);
        setColor("BUTTON_BACKGROUND_COLOR2", COLOR_DEFAULT);
        setColor("BUTTON_CHECKED_TEXT_COLOR", Color.WHITE);
        // Derived from buttonBackgroundColor through two java.awt.Color.brighter calls, each
        // dividing every channel by 0.7 and truncating: 62 becomes 88, then 125, giving
        // (125, 125, 125).
        setColor("BUTTON_CHECKED_BACKGROUND_COLOR", buttonBackgroundColor.brighter().brighter());
        setColor("BUTTON_CHECKED_BACKGROUND_COLOR2", COLOR_DEFAULT);
        setColor("BUTTON_PRESSED_TEXT_COLOR", buttonBackgroundColor);
        setColor("BUTTON_PRESSED_BACKGROUND_COLOR", Color.WHITE);
        setColor("BUTTON_DISABLED_COLOR", disabledColor);
        // Adds an entry for the same key that is also keyed by CommandButtonStyle.CBS_EXTENDED,
        // alongside the unstyled value set above.
        setColor("BUTTON_TEXT_COLOR", CommandButtonStyle.CBS_EXTENDED, new Color(192, 192, 192));
        setInt("MAIN_BUTTON_WIDTH", 52);
        setInt("MAIN_BUTTON_HEIGHT", 35);
        setInt("MAIN_BUTTON_ROUND", 0);
        setInt("MAIN_GAP_X_SIZE", 2);
        setInt("MAIN_GAP_Y_COMP_SIZE", 0);
        setInt("MAIN_GAP_Y_EXP_SIZE", 2);
        setInt("MAIN_BUTTON_FONT_SIZE", 24);
        setString("MAIN_BUTTON_NORMAL_FONT_NAME", "Segoe UI Light");

        setInt("EXT_BUTTON_WIDTH", 44);
        setInt("EXT_BUTTON_HEIGHT", 24);
        setInt("EXT_GAP_X_SIZE", 2);
        setInt("EXT_GAP_COMP_Y_SIZE", 0);
        setInt("EXT_GAP_EXP_Y_SIZE", 2);
        setInt("EXT_BUTTON_FONT_SIZE", 12);
        setString("EXT_BUTTON_NORMAL_FONT_NAME", "Segoe UI Light");

        setColor("LABEL_TEXT_COLOR", new Color(192, 192, 192));
        setColor("DISABLED_LABEL_TEXT_COLOR", disabledColor);
        setInt("BUTTON_LABEL_HEIGHT", 23);

        setColor("BUTTON_GROUP_TITLE_TEXT_COLOR", new Color(86, 128, 135));

        setInt("BUTTON_GROUP_LINE_LENGTH", 7);
        setInt("BUTTON_GROUP_LINE_GAP", 5);

// DISPLAY
        Color displayBackgroundColor = new Color(46, 46, 46);
        // Both display background keys get the same color.
        setColor("DISPLAY_BACKGROUND_COLOR", displayBackgroundColor);
        setColor("DISPLAY_BACKGROUND_BRIGHTER_COLOR", displayBackgroundColor);
        setColor("DISPLAY_FONT_COLOR", Color.WHITE);
        setInt("DISPLAY_BORDER_WIDTH", 0);
        setInt("DISPLAY_MARGIN_X", 10);
        setInt("DISPLAY_MARGIN_Y", 5);
        setInt("DISPLAY_ABOVE_PERIOD_SPACE", 5);
        setInt("DISPLAY_BELOW_PERIOD_SPACE", -10);
        setInt("DISPLAY_ABOVE_FRAC_LINE", 7);
        setInt("DISPLAY_BELOW_FRAC_LINE", 0);
        setInt("DISPLAY_BELOW_NUMBER", 10);

        setFont("MAIN_DISPLAY_FONT", new Font("Segoe UI Light", Font.PLAIN, 54));
        setFont("POINTER_DISPLAY_FONT", new Font("Arial", Font.PLAIN, 24));

        // One Font object is registered under both the exponent and fraction display keys.
        Font expFont = new Font("Segoe UI Light", Font.PLAIN, 20);
        setFont("EXP_DISPLAY_FONT", expFont);
        setFont("FRAC_DISPLAY_FONT", expFont);

        setFont("FLAGS_DISPLAY_FONT", new Font("Arial", Font.PLAIN, 8));

        // The value is set per command: 2.5 for the four basic operations and the opening brace, 4
        // for POWY and ROOTY, and 5 for every other command listed below.
        setFloat("DISPLAY_OPERATION_INDICATOR_REDUCTION", CalculatorCommand.ADDITION, 2.5f);
        setFloat("DISPLAY_OPERATION_INDICATOR_REDUCTION", CalculatorCommand.SUBTRACTION, 2.5f);
        setFloat("DISPLAY_OPERATION_INDICATOR_REDUCTION", CalculatorCommand.MULTIPLICATION, 2.5f);
        setFloat("DISPLAY_OPERATION_INDICATOR_REDUCTION", CalculatorCommand.DIVISION, 2.5f);
        setFloat("DISPLAY_OPERATION_INDICATOR_REDUCTION", CalculatorCommand.OPENING_BRACE, 2.5f);

        setFloat("DISPLAY_OPERATION_INDICATOR_REDUCTION", CalculatorCommand.MODULO, 5f);
        setFloat("DISPLAY_OPERATION_INDICATOR_REDUCTION", CalculatorCommand.POWY, 4f);
        setFloat("DISPLAY_OPERATION_INDICATOR_REDUCTION", CalculatorCommand.ROOTY, 4f);
        setFloat("DISPLAY_OPERATION_INDICATOR_REDUCTION", CalculatorCommand.LOGX, 5f);

        setFloat("DISPLAY_OPERATION_INDICATOR_REDUCTION", CalculatorCommand.COMBINATION, 5f);
        setFloat("DISPLAY_OPERATION_INDICATOR_REDUCTION", CalculatorCommand.PARTIAL_PERMUTATION, 5f);
        setFloat("DISPLAY_OPERATION_INDICATOR_REDUCTION", CalculatorCommand.GCD, 5f);
        setFloat("DISPLAY_OPERATION_INDICATOR_REDUCTION", CalculatorCommand.LCM, 5f);

        setFloat("DISPLAY_OPERATION_INDICATOR_REDUCTION", CalculatorCommand.AND, 5f);
        setFloat("DISPLAY_OPERATION_INDICATOR_REDUCTION", CalculatorCommand.OR, 5f);
        setFloat("DISPLAY_OPERATION_INDICATOR_REDUCTION", CalculatorCommand.XOR, 5f);
        setFloat("DISPLAY_OPERATION_INDICATOR_REDUCTION", CalculatorCommand.NAND, 5f);
        setFloat("DISPLAY_OPERATION_INDICATOR_REDUCTION", CalculatorCommand.NOR, 5f);
        setFloat("DISPLAY_OPERATION_INDICATOR_REDUCTION", CalculatorCommand.XNOR, 5f);

        setFloat("DISPLAY_OPERATION_INDICATOR_REDUCTION", CalculatorCommand.SHLN, 5f);
        setFloat("DISPLAY_OPERATION_INDICATOR_REDUCTION", CalculatorCommand.SHRN, 5f);
        setFloat("DISPLAY_OPERATION_INDICATOR_REDUCTION", CalculatorCommand.UNSIGNED_SHRN, 5f);

        setFloat("DISPLAY_OPERATION_INDICATOR_REDUCTION", CalculatorCommand.RLN, 5f);
        setFloat("DISPLAY_OPERATION_INDICATOR_REDUCTION", CalculatorCommand.RRN, 5f);


    }

/**
 * Shared by all three overrides below, so changing it recolors the RESULT button and the display's
 * top line together.
 */
private static final Color EQUALS_COLOR = new Color(12, 129, 140);

    @Override
    protected Color getButtonTextColor(final CalculatorButton button) {
        // For example, a pressed RESULT button returns EQUALS_COLOR here, while an unpressed
        // RESULT button or any other command falls through to DefaultTheme.
        if (button.getCommand() == CalculatorCommand.RESULT && button.getModel().isPressed()) {
            return EQUALS_COLOR;
        } else {
            return super.getButtonTextColor(button);
        }
    }

    @Override
    protected Color getButtonBackgroundColor(final CalculatorButton button, final boolean drawGradient) {
        // This is the exact inverse of the pressed test in getButtonTextColor, so the RESULT
        // button shows EQUALS_COLOR either as background or as text, never both.
        if (button.getCommand() == CalculatorCommand.RESULT && !button.getModel().isPressed()) {
            return EQUALS_COLOR;
        } else {
            return super.getButtonBackgroundColor(button, drawGradient);
        }

    }

    @Override
    public void paintDisplayBackgroundBorder(final Graphics g, final DisplayPanel panel) {
        final int width = panel.getWidth();
        final int height = panel.getHeight();
        // Reads the color stored in the constructor, so this fill follows any change to
        // DISPLAY_BACKGROUND_COLOR.
        g.setColor(this.getColor("DISPLAY_BACKGROUND_COLOR"));
        g.fillRect(0, 0, width, height);
        g.setColor(EQUALS_COLOR);
        // Drawn after the fill so it stays visible; the line runs along the top edge, from (0, 0)
        // to (width, 0).
        g.drawLine(0, 0, width, 0);
    }

}
