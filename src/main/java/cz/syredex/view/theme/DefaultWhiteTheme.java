/*
 * Sets up the light theme entirely in its constructor by storing ints, colors, fonts and
 * per-command floats under named attributes through the inherited setters; painting comes from
 * DefaultTheme. Plain keys set the default for every button. The style-keyed colors then override
 * the plain values for AC, 2ndF, MAIN, MEMORY and NBASE through AbstractTheme's style-aware
 * getColor lookup. Several values are derived from others (brighter, darker or reused colors), so
 * changing one base color shifts the colors that reuse it.
 */
package cz.syredex.view.theme;

import cz.syredex.utils.CalculatorCommand;
import cz.syredex.utils.Utils;
import cz.syredex.view.CommandButtonStyle;

import java.awt.Color;
import java.awt.Font;

/**
 * "Default white" theme.
 * 
 */
public class DefaultWhiteTheme extends DefaultTheme {

	/** Constructor. */
	public DefaultWhiteTheme() {
		// All setters must follow this call, since the attribute map is created in the
		// AbstractTheme constructor. Any value stored earlier under the same key is replaced by
		// the ones below.
		super("defaultWhite", Utils.getString("theme.defaultWhite"), "theme/defaultWhite.png"); //$NON-NLS-1$ //$NON-NLS-2$

		/* Main calculator */
		setInt("CALCULATOR_BORDER", 10);

		Color backgroundColor = new Color(245, 247, 244);
		Color calcBackgroundLBrColor = new Color(237, 233, 230);
		// brighter() divides each component by 0.7 and caps it at 255: 245/0.7 = 350, 247/0.7 ≈
		// 353 and 244/0.7 ≈ 349, so the result is (255, 255, 255).
		Color calcBackgroundBrColor = backgroundColor.brighter();
		Color calcBackgroundDrColor = COLOR_DEFAULT;

		setColor("CALC_BACKGROUND", backgroundColor);
		setColor("CALC_LIGHT_BACKGROUND", calcBackgroundBrColor);

		setColor("BUTTON_TEXT_COLOR", new Color(76, 74, 77));
		setColor("BUTTON_BACKGROUND_COLOR", calcBackgroundLBrColor);
		setColor("BUTTON_BACKGROUND_COLOR2", calcBackgroundDrColor);
		setColor("BUTTON_CHECKED_TEXT_COLOR", Color.WHITE);
		setColor("BUTTON_CHECKED_BACKGROUND_COLOR", new Color(0x80, 0x80, 0x80));
		setColor("BUTTON_PRESSED_TEXT_COLOR", Color.WHITE);
		setColor("BUTTON_PRESSED_BACKGROUND_COLOR", new Color(0x80, 0xff, 0x80));
		setColor("BUTTON_DISABLED_COLOR", new Color(0x80, 0x80, 0x80));

		// The outer top-left border reuses the plain button background (237, 233, 230).
		Color buttonOuterBorderTlColor = calcBackgroundLBrColor;
		Color buttonOuterBorderBrColor = new Color(20, 20, 20);
		setColor("BUTTON_OUTER_BORDER_TL_COLOR", buttonOuterBorderTlColor);
		setColor("BUTTON_OUTER_BORDER_BR_COLOR", buttonOuterBorderBrColor);

		Color buttonInnerBorderTlColor = backgroundColor;
		Color buttonInnerBorderBrColor = COLOR_TRANSLUCENT;
		setColor("BUTTON_INNER_BORDER_TL_COLOR", buttonInnerBorderTlColor);
		setColor("BUTTON_INNER_BORDER_BR_COLOR", buttonInnerBorderBrColor);

		Color buttonCheckedInnerBorderTlColor = new Color(96, 96, 96);
		Color buttonCheckedInnerBorderBrColor = COLOR_TRANSLUCENT;
		setColor("BUTTON_CHECKED_INNER_BORDER_TL_COLOR", buttonCheckedInnerBorderTlColor);
		setColor("BUTTON_CHECKED_INNER_BORDER_BR_COLOR", buttonCheckedInnerBorderBrColor);

		//standard border styles
		Color buttonGroupTitleColor = new Color(196, 196, 196);

		//button styles
		setColor("BUTTON_BACKGROUND_COLOR", CommandButtonStyle.CBS_AC, new Color(0xFF, 100, 100));
		// These go into "_"-suffixed keys, which getColor(attr, style, mainSeries) checks before
		// the plain attribute.
		setColor("BUTTON_TEXT_COLOR", CommandButtonStyle.CBS_AC, Color.BLACK);
		setColor("BUTTON_INNER_BORDER_TL_COLOR", CommandButtonStyle.CBS_AC, Color.WHITE);

		setColor("BUTTON_TEXT_COLOR", CommandButtonStyle.CBS_2NDF, Color.BLACK);
		Color color2ndF = new Color(248, 194, 94);
		setColor("BUTTON_BACKGROUND_COLOR", CommandButtonStyle.CBS_2NDF, color2ndF);
		setColor("BUTTON_INNER_BORDER_TL_COLOR", CommandButtonStyle.CBS_2NDF, Color.WHITE);
		
		// The CBS_MAIN entries also serve as the series fallback. A MEMORY button in the main
		// series gets background (141, 153, 165). In the extended series it finds no CBS_EXTENDED
		// background set here and falls to the plain (237, 233, 230).
		setColor("BUTTON_TEXT_COLOR", CommandButtonStyle.CBS_MAIN, Color.WHITE);
		setColor("BUTTON_BACKGROUND_COLOR", CommandButtonStyle.CBS_MAIN, new Color(141, 153, 165));
		
		// MEMORY overrides only its text color; its background comes from the series or plain
		// fallback.
		setColor("BUTTON_TEXT_COLOR", CommandButtonStyle.CBS_MEMORY, new Color(143, 192, 209));
		
		// NBASE button text reuses the 2ndF background color (248, 194, 94).
		setColor("BUTTON_TEXT_COLOR", CommandButtonStyle.CBS_NBASE, color2ndF);

		//size and font
		setInt("MAIN_BUTTON_WIDTH", 52);
		setInt("MAIN_BUTTON_HEIGHT", 35);
		// A round value of 0 is stored explicitly, so getInt returns 0 rather than the -1 it gives
		// for a missing key.
		setInt("MAIN_BUTTON_ROUND", 0);
		setInt("MAIN_GAP_X_SIZE", 5);
		setInt("MAIN_GAP_Y_COMP_SIZE", 0);
		setInt("MAIN_GAP_Y_EXP_SIZE", 5);
		setInt("MAIN_BUTTON_FONT_SIZE", 18);
		setInt("EXT_BUTTON_WIDTH", 44);
		setInt("EXT_BUTTON_HEIGHT", 24);
		setInt("EXT_GAP_X_SIZE", 4);
		setInt("EXT_GAP_COMP_Y_SIZE", 0);
		setInt("EXT_GAP_EXP_Y_SIZE", 4);
		setInt("EXT_BUTTON_FONT_SIZE", 12);

		//label
		Color textLabelColor = color2ndF;
		// darker() multiplies each component by 0.7 and truncates: (248, 194, 94) becomes (173,
		// 135, 65).
		Color textLabelDisabledColor = textLabelColor.darker();
		setColor("LABEL_TEXT_COLOR", textLabelColor);
		setColor("DISABLED_LABEL_TEXT_COLOR", textLabelDisabledColor);
		setInt("BUTTON_LABEL_HEIGHT", 23);
		
		//special style for NBASE labels
		setColor("LABEL_TEXT_COLOR", CommandButtonStyle.CBS_NBASE, calcBackgroundLBrColor);
		// NBASE labels swap the usual colors: the label color becomes the background and the
		// button background becomes the text. The disabled state uses the darkened label color as
		// its background.
		setColor("LABEL_BACKGROUND_COLOR", CommandButtonStyle.CBS_NBASE, textLabelColor);
		setColor("DISABLED_LABEL_TEXT_COLOR", CommandButtonStyle.CBS_NBASE, calcBackgroundLBrColor);
		setColor("DISABLED_LABEL_BACKGROUND_COLOR", CommandButtonStyle.CBS_NBASE, textLabelDisabledColor);

		//button group
		setColor("BUTTON_GROUP_TITLE_TEXT_COLOR", buttonGroupTitleColor);
		setInt("BUTTON_GROUP_LINE_LENGTH", 7);
		setInt("BUTTON_GROUP_LINE_GAP", 5);

		//display panel
		setColor("DISPLAY_BACKGROUND_BRIGHTER_COLOR", new Color(220, 245, 220));
		// These values equal CalculatorTheme's LIST_DISPLAY_* colors, but editing one does not
		// change the other.
		setColor("DISPLAY_BACKGROUND_COLOR", new Color(200, 225, 200));
		setColor("DISPLAY_FONT_COLOR", new Color(0, 0, 0));
		setInt("DISPLAY_BORDER_WIDTH", 2);
		setInt("DISPLAY_MARGIN_X", 10);
		setInt("DISPLAY_MARGIN_Y", 5);
		setInt("DISPLAY_ABOVE_PERIOD_SPACE", 2); //space above period (or colon)
		setInt("DISPLAY_BELOW_PERIOD_SPACE", 0); //space below period (or colon)
		setInt("DISPLAY_ABOVE_FRAC_LINE", 4); //space above fraction line
		setInt("DISPLAY_BELOW_FRAC_LINE", 2); //space below fraction line
		setInt("DISPLAY_BELOW_NUMBER", 4); //space below number
		setFont("MAIN_DISPLAY_FONT", new Font("Arial", Font.PLAIN, 18)); //font for main text
		setFont("POINTER_DISPLAY_FONT", new Font("Arial", Font.PLAIN, 14)); //font for label with 0 exponent
		// One Font object is shared by the exponent and fraction entries, so both always have the
		// same size.
		Font expFont = new Font("Arial", Font.PLAIN, 14);
		setFont("EXP_DISPLAY_FONT", expFont); //font for label with exponent value
		setFont("FRAC_DISPLAY_FONT", expFont); //font for numerator and denominator
		setFont("FLAGS_DISPLAY_FONT", new Font("Arial", Font.PLAIN, 8)); //font for displaying control flags
		//scaling for operation indicators
		setFloat("DISPLAY_OPERATION_INDICATOR_REDUCTION", CalculatorCommand.OPENING_BRACE, 1.5f);
		// Each factor is stored under DISPLAY_OPERATION_INDICATOR_REDUCTION_ plus the command
		// name. Commands not listed here get null from getFloat(attr, cmd), because it has no
		// plain fallback.
		setFloat("DISPLAY_OPERATION_INDICATOR_REDUCTION", CalculatorCommand.MODULO, 2.0f);
		setFloat("DISPLAY_OPERATION_INDICATOR_REDUCTION", CalculatorCommand.POWY, 1.5f);
		setFloat("DISPLAY_OPERATION_INDICATOR_REDUCTION", CalculatorCommand.ROOTY, 1.5f);
		setFloat("DISPLAY_OPERATION_INDICATOR_REDUCTION", CalculatorCommand.LOGX, 2.0f);
		setFloat("DISPLAY_OPERATION_INDICATOR_REDUCTION", CalculatorCommand.COMBINATION, 2.0f);
		setFloat("DISPLAY_OPERATION_INDICATOR_REDUCTION", CalculatorCommand.PARTIAL_PERMUTATION, 2.0f);
		setFloat("DISPLAY_OPERATION_INDICATOR_REDUCTION", CalculatorCommand.GCD, 2.0f);
		setFloat("DISPLAY_OPERATION_INDICATOR_REDUCTION", CalculatorCommand.LCM, 2.0f);
		setFloat("DISPLAY_OPERATION_INDICATOR_REDUCTION", CalculatorCommand.AND, 2.0f);
		setFloat("DISPLAY_OPERATION_INDICATOR_REDUCTION", CalculatorCommand.OR, 2.0f);
		setFloat("DISPLAY_OPERATION_INDICATOR_REDUCTION", CalculatorCommand.XOR, 2.0f);
		setFloat("DISPLAY_OPERATION_INDICATOR_REDUCTION", CalculatorCommand.NAND, 2.0f);
		setFloat("DISPLAY_OPERATION_INDICATOR_REDUCTION", CalculatorCommand.NOR, 2.0f);
		setFloat("DISPLAY_OPERATION_INDICATOR_REDUCTION", CalculatorCommand.XNOR, 2.0f);
		setFloat("DISPLAY_OPERATION_INDICATOR_REDUCTION", CalculatorCommand.SHLN, 2.0f);
		setFloat("DISPLAY_OPERATION_INDICATOR_REDUCTION", CalculatorCommand.SHRN, 2.0f);
		setFloat("DISPLAY_OPERATION_INDICATOR_REDUCTION", CalculatorCommand.UNSIGNED_SHRN, 2.0f);
		setFloat("DISPLAY_OPERATION_INDICATOR_REDUCTION", CalculatorCommand.RLN, 2.0f);
		// RRN is the last command given a factor; a command added later needs its own line here to
		// get one.
		setFloat("DISPLAY_OPERATION_INDICATOR_REDUCTION", CalculatorCommand.RRN, 2.0f);
	}

}
