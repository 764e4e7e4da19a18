/*
 * Builds a light look on top of the parent look. The constructor first runs the parent
 * constructor. It then calls setInt, setColor, setFont and setFloat with keys from ThemeKey, and
 * some of these calls are narrowed to one button style or one calculator command. The values cover
 * the calculator frame, button colours per state, button and label sizes, the display panel's
 * colours, spacing and fonts, and a per-operator scale factor for the display.
 */
package cz.syredex.view.theme;

import cz.syredex.utils.CalculatorCommand;
import cz.syredex.utils.Utils;
import cz.syredex.view.CommandButtonStyle;

import java.awt.Color;
import java.awt.Font;

/**
 * Světlý vzhled aplikace odvozený od základního vzhledového modulu aplikace.
 *
 */
public class WhiteTheme extends DefaultTheme {

    public WhiteTheme() {
        // Java requires this call first, so every setter below runs after the parent constructor
        // has done its own setup.
        super("white", Utils.getString("theme.white"), "theme/white.png");

        //okraj a barva pozadí kalkulačky
        this.setInt(ThemeKey.TK_CALCULATOR_BORDER, 10);
        Color color = new Color(240, 240, 240);
        this.setColor(ThemeKey.TK_CALC_BACKGROUND, color);
        // Color.brighter divides each channel by 0.7 and caps it at 255: 240 / 0.7 ≈ 342.9, so the
        // light background comes out as pure white (255, 255, 255).
        this.setColor(ThemeKey.TK_CALC_LIGHT_BACKGROUND, color.brighter());


        
        //Barvy tlačítek
        Color buttonTextColor = new Color(50, 50, 50);
        Color buttonBackgroundColor = new Color(240, 240, 240);
        this.setColor(ThemeKey.TK_BUTTON_TEXT_COLOR, buttonTextColor);
        this.setColor(ThemeKey.TK_BUTTON_BACKGROUND_COLOR, buttonBackgroundColor);

        this.setColor(ThemeKey.TK_BUTTON_CHECKED_TEXT_COLOR, buttonTextColor);
        // Checked and pressed buttons keep the normal text colour and differ only in background,
        // which darkens in steps from 240 to 208 to 128 per channel.
        this.setColor(ThemeKey.TK_BUTTON_CHECKED_BACKGROUND_COLOR, new Color(208, 208, 208));

        this.setColor(ThemeKey.TK_BUTTON_PRESSED_TEXT_COLOR, buttonTextColor);
        this.setColor(ThemeKey.TK_BUTTON_PRESSED_BACKGROUND_COLOR, new Color(128, 128, 128));

        Color border = new Color(158, 158, 158);
        // This mid grey is reused below for disabled label text, so changing it moves both
        // disabled colours.
        this.setColor(ThemeKey.TK_BUTTON_DISABLED_TEXT_COLOR, border);
        
        //barvy efektů
        Color outerBorderColor = new Color(170, 170, 170);
        // Both outer edges get the same grey, so the outer frame shows no light/dark split. The
        // four inner-edge keys all get the inherited COLOR_TRANSLUCENT constant.
        this.setColor(ThemeKey.TK_BUTTON_OUTER_BORDER_TL_COLOR, outerBorderColor);
        this.setColor(ThemeKey.TK_BUTTON_OUTER_BORDER_BR_COLOR, outerBorderColor);
        this.setColor(ThemeKey.TK_BUTTON_CHECKED_INNER_BORDER_TL_COLOR, COLOR_TRANSLUCENT);
        this.setColor(ThemeKey.TK_BUTTON_CHECKED_INNER_BORDER_BR_COLOR, COLOR_TRANSLUCENT);
        this.setColor(ThemeKey.TK_BUTTON_INNER_BORDER_TL_COLOR, COLOR_TRANSLUCENT);
        this.setColor(ThemeKey.TK_BUTTON_INNER_BORDER_BR_COLOR, COLOR_TRANSLUCENT);
        
        //Text AC tlačítka
        this.setColor(ThemeKey.TK_BUTTON_TEXT_COLOR, CommandButtonStyle.CBS_AC, new Color(128, 0, 0));
        
        //Text 2nd F tlačítka 
        Color color2ndF = new Color(153, 79, 0);
        // The three-argument overload ties a text colour to one button style. The same brown is
        // reused below as the label text colour.
        this.setColor(ThemeKey.TK_BUTTON_TEXT_COLOR, CommandButtonStyle.CBS_2NDF, color2ndF);

        //Text paměti 
        this.setColor(ThemeKey.TK_BUTTON_TEXT_COLOR, CommandButtonStyle.CBS_MEMORY, new Color(0, 19, 127));

        
        //velikost základních tlačítek
        this.setInt(ThemeKey.TK_MAIN_BUTTON_WIDTH, 52);
        // Main buttons are 52 by 35 with a rounding size of 0. The Hyper panel buttons below are
        // smaller, at 44 by 24, with font size 12 against 18.
        this.setInt(ThemeKey.TK_MAIN_BUTTON_HEIGHT, 35);
        this.setInt(ThemeKey.TK_MAIN_BUTTON_ROUND, 0);
        
        
        this.setInt(ThemeKey.TK_MAIN_GAP_X_SIZE, 5);
        // The COMP vertical gap is 0 while the EXP one matches the horizontal gap of 5. The Hyper
        // panel repeats the same pattern with 4.
        this.setInt(ThemeKey.TK_MAIN_GAP_Y_COMP_SIZE, 0);
        this.setInt(ThemeKey.TK_MAIN_GAP_Y_EXP_SIZE, 5);
        this.setInt(ThemeKey.TK_MAIN_BUTTON_FONT_SIZE, 18);
        

        //velikost tlačítek extra panelu
        this.setInt(ThemeKey.TK_EXT_BUTTON_WIDTH, 44);
        this.setInt(ThemeKey.TK_EXT_BUTTON_HEIGHT, 24);


        this.setInt(ThemeKey.TK_EXT_GAP_X_SIZE, 4);
        this.setInt(ThemeKey.TK_EXT_GAP_COMP_Y_SIZE, 0);
        this.setInt(ThemeKey.TK_EXT_GAP_EXP_Y_SIZE, 4);
        this.setInt(ThemeKey.TK_EXT_BUTTON_FONT_SIZE, 12);
        

        //ostatní komponenty
        this.setColor(ThemeKey.TK_LABEL_TEXT_COLOR, color2ndF);
        // Disabled labels share the disabled button text grey. Enabled labels use the 2nd F brown
        // set just above.
        this.setColor(ThemeKey.TK_LABEL_DISABLED_TEXT_COLOR, border);
        this.setInt(ThemeKey.TK_BUTTON_LABEL_HEIGHT, 23);
        this.setColor(ThemeKey.TK_BUTTON_GROUP_TITLE_TEXT_COLOR, new Color(156, 156, 156));
        this.setInt(ThemeKey.TK_BUTTON_GROUP_LINE_LENGTH, 7);
        this.setInt(ThemeKey.TK_BUTTON_GROUP_LINE_GAP, 5);
        
        //zobrazovací panel
        this.setColor(ThemeKey.TK_DISPLAY_BACKGROUND_BRIGHTER_COLOR, new Color(255, 255, 255));
        this.setColor(ThemeKey.TK_DISPLAY_BACKGROUND_COLOR, new Color(250, 250, 250));
        this.setColor(ThemeKey.TK_DISPLAY_FONT_COLOR, new Color(0, 0, 0));
        // The display gets a 1-unit border, with 10 units of horizontal and 5 units of vertical
        // margin around the text.
        this.setInt(ThemeKey.TK_DISPLAY_BORDER_WIDTH, 1);
        this.setInt(ThemeKey.TK_DISPLAY_MARGIN_X, 10);
        this.setInt(ThemeKey.TK_DISPLAY_MARGIN_Y, 5);
        this.setInt(ThemeKey.TK_DISPLAY_ABOVE_PERIOD_SPACE, 2);
        this.setInt(ThemeKey.TK_DISPLAY_BELOW_PERIOD_SPACE, 0);
        this.setInt(ThemeKey.TK_DISPLAY_ABOVE_FRAC_LINE, 4);
        this.setInt(ThemeKey.TK_DISPLAY_BELOW_FRAC_LINE, 2);   
        this.setInt(ThemeKey.TK_DISPLAY_BELOW_NUMBER, 4);   

        // AWT does not fail on an unavailable family name: it maps it to the Dialog logical font,
        // so these lines still work where Arial is absent.
        this.setFont(ThemeKey.TK_MAIN_DISPLAY_FONT, new Font("Arial", Font.PLAIN, 18));
        this.setFont(ThemeKey.TK_POINTER_DISPLAY_FONT, new Font("Arial", Font.PLAIN, 14));
        Font expFont = new Font("Arial", Font.PLAIN, 14);
        // One Font object is stored under both the EXP and FRAC keys, so both use the same
        // 14-point plain face.
        this.setFont(ThemeKey.TK_EXP_DISPLAY_FONT, expFont);
        this.setFont(ThemeKey.TK_FRAC_DISPLAY_FONT, expFont);
        this.setFont(ThemeKey.TK_FLAGS_DISPLAY_FONT, new Font("Arial", Font.PLAIN, 8));

        // The factor is keyed by key plus command. The opening brace, power and root get 1.5, and
        // every other command listed here gets 2.
        this.setFloat(ThemeKey.TK_DISPLAY_OPERATION_INDICATOR_REDUCTION, CalculatorCommand.OPENING_BRACE, 1.5f);    
        this.setFloat(ThemeKey.TK_DISPLAY_OPERATION_INDICATOR_REDUCTION, CalculatorCommand.MODULO, 2f);
        this.setFloat(ThemeKey.TK_DISPLAY_OPERATION_INDICATOR_REDUCTION, CalculatorCommand.POWY, 1.5f);
        this.setFloat(ThemeKey.TK_DISPLAY_OPERATION_INDICATOR_REDUCTION, CalculatorCommand.ROOTY, 1.5f);
        this.setFloat(ThemeKey.TK_DISPLAY_OPERATION_INDICATOR_REDUCTION, CalculatorCommand.LOGX, 2f);
        
        this.setFloat(ThemeKey.TK_DISPLAY_OPERATION_INDICATOR_REDUCTION, CalculatorCommand.COMBINATION, 2f);
        this.setFloat(ThemeKey.TK_DISPLAY_OPERATION_INDICATOR_REDUCTION, CalculatorCommand.PARTIAL_PERMUTATION, 2f);
        this.setFloat(ThemeKey.TK_DISPLAY_OPERATION_INDICATOR_REDUCTION, CalculatorCommand.GCD, 2f);
        this.setFloat(ThemeKey.TK_DISPLAY_OPERATION_INDICATOR_REDUCTION, CalculatorCommand.LCM, 2f);
        
        // The logic commands all share the factor 2.
        this.setFloat(ThemeKey.TK_DISPLAY_OPERATION_INDICATOR_REDUCTION, CalculatorCommand.AND, 2f);
        this.setFloat(ThemeKey.TK_DISPLAY_OPERATION_INDICATOR_REDUCTION, CalculatorCommand.OR, 2f);
        this.setFloat(ThemeKey.TK_DISPLAY_OPERATION_INDICATOR_REDUCTION, CalculatorCommand.XOR, 2f);
        this.setFloat(ThemeKey.TK_DISPLAY_OPERATION_INDICATOR_REDUCTION, CalculatorCommand.NAND, 2f);
        this.setFloat(ThemeKey.TK_DISPLAY_OPERATION_INDICATOR_REDUCTION, CalculatorCommand.NOR, 2f);
        this.setFloat(ThemeKey.TK_DISPLAY_OPERATION_INDICATOR_REDUCTION, CalculatorCommand.XNOR, 2f);
        
        // The shift and rotate commands also use 2. A command not named in this list gets no
        // factor from this class.
        this.setFloat(ThemeKey.TK_DISPLAY_OPERATION_INDICATOR_REDUCTION, CalculatorCommand.SHLN, 2f);
        this.setFloat(ThemeKey.TK_DISPLAY_OPERATION_INDICATOR_REDUCTION, CalculatorCommand.SHRN, 2f);
        this.setFloat(ThemeKey.TK_DISPLAY_OPERATION_INDICATOR_REDUCTION, CalculatorCommand.UNSIGNED_SHRN, 2f);
        this.setFloat(ThemeKey.TK_DISPLAY_OPERATION_INDICATOR_REDUCTION, CalculatorCommand.RLN, 2f);
        this.setFloat(ThemeKey.TK_DISPLAY_OPERATION_INDICATOR_REDUCTION, CalculatorCommand.RRN, 2f);

    }
    
}
