/*
 * Stores the default look as named colors, sizes and fonts in the constructor, some keyed by
 * button style or by calculator command, and paints buttons, group titles, labels and the display
 * from those values through the inherited getColor, getInt and getString lookups. Button painting
 * is split into background, border and text steps, and each step asks the same lookups with the
 * button's style and main/extended flag. Some stored colors are shared marker constants
 * (COLOR_BRIGHTER3, COLOR_DARKER1, COLOR_TRANSLUCENT) that the painting code compares by identity
 * and turns into derived colors or skipped strokes. Because MAIN_BUTTON_ROUND is 0 here, borders
 * take the angular path, and fillRoundRect calls draw plain rectangles.
 */
package cz.syredex.view.theme;

import cz.syredex.Calculator;
import cz.syredex.utils.CalculatorCommand;
import cz.syredex.utils.Utils;
import cz.syredex.view.CommandButtonStyle;
import cz.syredex.view.components.ButtonGroupTitle;
import cz.syredex.view.components.CalculatorButton;
import cz.syredex.view.components.CalculatorLabel;
import cz.syredex.view.components.DisplayPanel;
import cz.syredex.view.components.TitleFormatter;
import cz.syredex.view.components.ViewUtils;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

/**
 * Default theme of the calculator.
 */
public class DefaultTheme extends AbstractTheme {
	public DefaultTheme() {
		super("default", Utils.getString("theme.default"), "theme/default.png");

		// Also used as the text color of number-base labels, so those labels read as dark text on
		// the label color.
		final Color buttonBackgroundColor = new Color(26, 26, 26);
		Color backgroundColor = new Color(88, 88, 88);

		// general
		setInt("CALCULATOR_BORDER", 10);

		// background color
		setColor("CALC_BACKGROUND", backgroundColor);
		// Color.brighter divides each channel by 0.7 and truncates, so (88,88,88) becomes
		// (125,125,125).
		setColor("CALC_LIGHT_BACKGROUND", backgroundColor.brighter());

		// button
		// - base
		setColor("BUTTON_TEXT_COLOR", Color.WHITE);
		setColor("BUTTON_BACKGROUND_COLOR", buttonBackgroundColor);
		setColor("BUTTON_CHECKED_TEXT_COLOR", Color.WHITE);
		setColor("BUTTON_CHECKED_BACKGROUND_COLOR", new Color(128, 128, 128));
		// COLOR_DARKER1 is a marker, not a real color: getButtonBrighterBackgroundColor maps it to
		// the base color darkened once, so a checked button's gradient runs from (128,128,128) to
		// (89,89,89).
		setColor("BUTTON_CHECKED_BACKGROUND_COLOR2", COLOR_DARKER1);
		setColor("BUTTON_PRESSED_TEXT_COLOR", Color.WHITE);
		setColor("BUTTON_PRESSED_BACKGROUND_COLOR", new Color(128, 255, 128));
		setColor("BUTTON_DISABLED_COLOR", new Color(128, 128, 128));
		Color darkBorderColor = new Color(20, 20, 20);
		// - borders
		setColor("BUTTON_OUTER_BORDER_TL_COLOR", darkBorderColor);
		setColor("BUTTON_OUTER_BORDER_BR_COLOR", darkBorderColor);
		setColor("BUTTON_INNER_BORDER_TL_COLOR", new Color(140, 140, 140));
		setColor("BUTTON_INNER_BORDER_BR_COLOR", darkBorderColor);

		// - border - checked state
		setColor("BUTTON_CHECKED_INNER_BORDER_TL_COLOR", new Color(96, 96, 96));
		// The translucent marker makes drawAngularBorderComponent skip the bottom-right stroke of
		// the checked inner ring and shrink the top-left clip by one pixel.
		setColor("BUTTON_CHECKED_INNER_BORDER_BR_COLOR", COLOR_TRANSLUCENT);

		// - ac
		setColor("BUTTON_BACKGROUND_COLOR", CommandButtonStyle.CBS_AC, new Color(255, 100, 100));
		// Marker meaning three brighter() steps of the AC background: 100 becomes 142, then 202,
		// then 255 (capped), while 255 stays 255, so the AC gradient ends at white.
		setColor("BUTTON_BACKGROUND_COLOR2", CommandButtonStyle.CBS_AC, COLOR_BRIGHTER3);
		setColor("BUTTON_TEXT_COLOR", CommandButtonStyle.CBS_AC, Color.BLACK);
		setColor("BUTTON_INNER_BORDER_TL_COLOR", CommandButtonStyle.CBS_AC, Color.WHITE);

		// - 2ndf
		setColor("BUTTON_TEXT_COLOR", CommandButtonStyle.CBS_2NDF, Color.BLACK);
		Color secondFColor = new Color(248, 194, 94);
		setColor("BUTTON_BACKGROUND_COLOR", CommandButtonStyle.CBS_2NDF, secondFColor);
		setColor("BUTTON_INNER_BORDER_TL_COLOR", CommandButtonStyle.CBS_2NDF, Color.WHITE);

		// - memory
		setColor("BUTTON_TEXT_COLOR", CommandButtonStyle.CBS_MEMORY, new Color(143, 192, 209));
		
		// - number base
		setColor("BUTTON_TEXT_COLOR", CommandButtonStyle.CBS_NBASE, secondFColor);
		setColor("BUTTON_CHECKED_TEXT_COLOR", CommandButtonStyle.CBS_NBASE, secondFColor);

		// main and extended buttons
		setInt("MAIN_BUTTON_WIDTH", 52);
		setInt("MAIN_BUTTON_HEIGHT", 35);
		// Zero here makes paintButtonBorder choose the angular border and makes every
		// round-rectangle call draw square corners.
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

		// label
		Color labelColor = secondFColor;
		// darker() multiplies each channel by 0.7 and truncates: (248,194,94) becomes
		// (173,135,65).
		Color disabledLabelColor = labelColor.darker();
		setColor("LABEL_TEXT_COLOR", labelColor);
		setColor("DISABLED_LABEL_TEXT_COLOR", disabledLabelColor);
		setInt("BUTTON_LABEL_HEIGHT", 23);
		
		// labels for buttons (ex. number bases in programming mode)
		setColor("LABEL_TEXT_COLOR", CommandButtonStyle.CBS_NBASE, buttonBackgroundColor);
		setColor("LABEL_BACKGROUND_COLOR", CommandButtonStyle.CBS_NBASE, labelColor);
		setColor("DISABLED_LABEL_TEXT_COLOR", CommandButtonStyle.CBS_NBASE, buttonBackgroundColor);
		setColor("DISABLED_LABEL_BACKGROUND_COLOR", CommandButtonStyle.CBS_NBASE, disabledLabelColor);

		// button group titles and lines
		setColor("BUTTON_GROUP_TITLE_TEXT_COLOR", new Color(196, 196, 196));
		setInt("BUTTON_GROUP_LINE_LENGTH", 7);
		setInt("BUTTON_GROUP_LINE_GAP", 5);

		// display configuration
		setColor("DISPLAY_BACKGROUND_BRIGHTER_COLOR", new Color(220, 245, 220));
		setColor("DISPLAY_BACKGROUND_COLOR", new Color(200, 225, 200));
		setColor("DISPLAY_FONT_COLOR", new Color(0, 0, 0));
		setInt("DISPLAY_BORDER_WIDTH", 2);
		setInt("DISPLAY_MARGIN_X", 10);
		setInt("DISPLAY_MARGIN_Y", 5);
		setInt("DISPLAY_ABOVE_PERIOD_SPACE", 2);
		setInt("DISPLAY_BELOW_PERIOD_SPACE", 0);
		setInt("DISPLAY_ABOVE_FRAC_LINE", 4);
		setInt("DISPLAY_BELOW_FRAC_LINE", 2);
		setInt("DISPLAY_BELOW_NUMBER", 4);
		setFont("MAIN_DISPLAY_FONT", new Font("Arial", Font.PLAIN, 18));
		setFont("POINTER_DISPLAY_FONT", new Font("Arial", Font.PLAIN, 14));
		final Font fracFont = new Font("Arial", Font.PLAIN, 14);
		setFont("EXP_DISPLAY_FONT", fracFont);
		setFont("FRAC_DISPLAY_FONT", fracFont);
		setFont("FLAGS_DISPLAY_FONT", new Font("Arial", Font.PLAIN, 8));

		// display - indicator of operation behind first operand
		setFloat("DISPLAY_OPERATION_INDICATOR_REDUCTION", CalculatorCommand.OPENING_BRACE, 1.5f);
		setFloat("DISPLAY_OPERATION_INDICATOR_REDUCTION", CalculatorCommand.MODULO, 2f);
		setFloat("DISPLAY_OPERATION_INDICATOR_REDUCTION", CalculatorCommand.POWY, 1.5f);
		setFloat("DISPLAY_OPERATION_INDICATOR_REDUCTION", CalculatorCommand.ROOTY, 1.5f);
		setFloat("DISPLAY_OPERATION_INDICATOR_REDUCTION", CalculatorCommand.LOGX, 2f);
		setFloat("DISPLAY_OPERATION_INDICATOR_REDUCTION", CalculatorCommand.COMBINATION, 2f);
		setFloat("DISPLAY_OPERATION_INDICATOR_REDUCTION", CalculatorCommand.PARTIAL_PERMUTATION, 2f);
		setFloat("DISPLAY_OPERATION_INDICATOR_REDUCTION", CalculatorCommand.GCD, 2f);
		setFloat("DISPLAY_OPERATION_INDICATOR_REDUCTION", CalculatorCommand.LCM, 2f);
		setFloat("DISPLAY_OPERATION_INDICATOR_REDUCTION", CalculatorCommand.AND, 2f);
		setFloat("DISPLAY_OPERATION_INDICATOR_REDUCTION", CalculatorCommand.OR, 2f);
		setFloat("DISPLAY_OPERATION_INDICATOR_REDUCTION", CalculatorCommand.XOR, 2f);
		setFloat("DISPLAY_OPERATION_INDICATOR_REDUCTION", CalculatorCommand.NAND, 2f);
		setFloat("DISPLAY_OPERATION_INDICATOR_REDUCTION", CalculatorCommand.NOR, 2f);
		setFloat("DISPLAY_OPERATION_INDICATOR_REDUCTION", CalculatorCommand.XNOR, 2f);
		setFloat("DISPLAY_OPERATION_INDICATOR_REDUCTION", CalculatorCommand.SHLN, 2f);
		setFloat("DISPLAY_OPERATION_INDICATOR_REDUCTION", CalculatorCommand.SHRN, 2f);
		setFloat("DISPLAY_OPERATION_INDICATOR_REDUCTION", CalculatorCommand.UNSIGNED_SHRN, 2f);
		setFloat("DISPLAY_OPERATION_INDICATOR_REDUCTION", CalculatorCommand.RLN, 2f);
		setFloat("DISPLAY_OPERATION_INDICATOR_REDUCTION", CalculatorCommand.RRN, 2f);
	}

	/**
	 * Registers no values of its own, so a theme built through this constructor must call the
	 * setters itself before painting.
	 */
	public DefaultTheme(String id, String name, String imagePath) {
		super(id, name, imagePath);
	}

	/**
	 * Order of the checks sets priority: a disabled command shows the disabled color even while
	 * pressed or checked, and pressed wins over checked.
	 */
	protected Color getButtonTextColor(CalculatorButton b) {
		String colorName;
		Calculator calculator = ViewUtils.getCalculatorView(b).getCalculator();
		if (!calculator.isCommandEnabled(b.getCommand())) {
			colorName = "BUTTON_DISABLED_COLOR";
		} else if (b.getModel().isPressed()) {
			colorName = "BUTTON_PRESSED_TEXT_COLOR";
		} else if (b.isChecked()) {
			colorName = "BUTTON_CHECKED_TEXT_COLOR";
		} else {
			colorName = "BUTTON_TEXT_COLOR";
		}
		return getColor(colorName, b.getStyle(), b.isMain());
	}

	/**
	 * Unlike the text color, the background ignores whether the command is enabled. With
	 * secondColor set, the same state is looked up under the key with a trailing 2, which is the
	 * gradient end used by getButtonBrighterBackgroundColor.
	 */
	protected Color getButtonBackgroundColor(CalculatorButton b,
	        boolean secondColor) {
		String colorName;
		if (b.getModel().isPressed()) {
			colorName = secondColor ? "BUTTON_PRESSED_BACKGROUND_COLOR2"
			        : "BUTTON_PRESSED_BACKGROUND_COLOR";
		} else if (b.isChecked()) {
			colorName = secondColor ? "BUTTON_CHECKED_BACKGROUND_COLOR2"
			        : "BUTTON_CHECKED_BACKGROUND_COLOR";
		} else {
			colorName = secondColor ? "BUTTON_BACKGROUND_COLOR2"
			        : "BUTTON_BACKGROUND_COLOR";
		}
		return getColor(colorName, b.getStyle(), b.isMain());
	}

	protected Color getButtonBackgroundColor(CalculatorButton b) {
		return getButtonBackgroundColor(b, false);
	}

	/**
	 * Turns the second background entry into a concrete gradient end color. Markers are matched
	 * with ==, so only the shared constant instances count; a distinct Color of equal value falls
	 * through to the last branch and is used as is. A null second entry is treated like
	 * COLOR_BRIGHTER4, four brighter() steps, and COLOR_TRANSLUCENT yields null.
	 */
	protected Color getButtonBrighterBackgroundColor(CalculatorButton b) {
		Color baseColor1 = getButtonBackgroundColor(b, false);
		Color baseColor2 = getButtonBackgroundColor(b, true);
		Color finalColor;
		if (baseColor2 == COLOR_BRIGHTER4 || baseColor2 == null) {
			finalColor = baseColor1.brighter().brighter().brighter().brighter();
		} else if (baseColor2 == COLOR_BRIGHTER3) {
			finalColor = baseColor1.brighter().brighter().brighter();
		} else if (baseColor2 == COLOR_BRIGHTER2) {
			finalColor = baseColor1.brighter().brighter();
		} else if (baseColor2 == COLOR_BRIGHTER1) {
			finalColor = baseColor1.brighter();
		} else if (baseColor2 == COLOR_DEFAULT) {
			finalColor = baseColor1;
		} else if (baseColor2 == COLOR_DARKER1) {
			finalColor = baseColor1.darker();
		} else if (baseColor2 == COLOR_DARKER2) {
			finalColor = baseColor1.darker().darker();
		} else if (baseColor2 == COLOR_DARKER3) {
			finalColor = baseColor1.darker().darker().darker();
		} else if (baseColor2 == COLOR_DARKER4) {
			finalColor = baseColor1.darker().darker().darker().darker();
		} else if (baseColor2 == COLOR_TRANSLUCENT) {
			finalColor = null;
		} else {
			finalColor = baseColor2;
		}
		return finalColor;
	}
	
	/**
	 * A pressed button gets a flat fill of the pressed color; any other state gets a diagonal
	 * gradient from the base background at the top-left corner to the derived color at the
	 * bottom-right corner.
	 */
	@Override
	public void paintButtonBackground(Graphics _g, CalculatorButton b) {
		Graphics2D g = (Graphics2D) _g;
		RenderingHints rh = new RenderingHints(
		        RenderingHints.KEY_ANTIALIASING,
		        RenderingHints.VALUE_ANTIALIAS_ON);
		rh.put(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
		g.setRenderingHints(rh);
			
		int width = b.getWidth();
		int height = b.getHeight();
		
		int round = getInt("MAIN_BUTTON_ROUND");
		
		if (b.getModel().isPressed()) {
			g.setColor(getButtonBackgroundColor(b));
			g.fillRoundRect(0, 0, width - 1, height - 1, round, round);
		} else {
			GradientPaint gp = new GradientPaint(0, 0,
					getButtonBackgroundColor(b), width, height,
					getButtonBrighterBackgroundColor(b));
			g.setPaint(gp);			
			g.fillRoundRect(0, 0, width, height, round, round);
		}
	}

	/*
		Draws one border ring of a button, its top-left part in one color and
		its bottom-right part in another.
	 */
	private void drawAngularBorderComponent(Graphics g, int x0, int y0,
	        int width, int height, Color topLeftColor, Color bottomRightColor) {
		// The clip set here is left on the Graphics after return, which is why each following draw
		// resets it before stroking.
		int round = getInt("MAIN_BUTTON_ROUND");
		if (topLeftColor != COLOR_TRANSLUCENT) {
			int i = 0;
			// When the bottom-right part will not be drawn, the top-left clip is shortened by one
			// pixel so the right and bottom edges are not stroked in the top-left color.
			if (bottomRightColor == COLOR_TRANSLUCENT)
				i = 1;
			// With round 0, width 52 and x0 0, the clip spans columns 0 to 51, so the whole
			// outline is drawn first; the bottom-right pass then overwrites only the right and
			// bottom edges.
			g.setClip(x0, y0, width - round / 4 - i, height - round / 4 - i);
			g.setColor(topLeftColor);
			g.drawRoundRect(x0, y0, width - 1, height - 1, round, round);
		}
		if (bottomRightColor != COLOR_TRANSLUCENT) {
			// Starting one pixel in from the origin keeps the top and left edges out of the clip,
			// so only the right column and bottom row are recolored.
			g.setClip(x0 + round / 4 + 1, y0 + round / 4 + 1, width - round / 4
			        - 1, height - round / 4 - 1);
			g.setColor(bottomRightColor);
			g.drawRoundRect(x0, y0, width - 1, height - 1, round, round);
		}
	}

	/**
	 * The outer ring covers the full button; the inner ring is inset one pixel on each side, with
	 * two pixels less width and height, so the two rings sit side by side.
	 */
	private void drawButtonAngularBorder(Graphics g, CalculatorButton b) {
		// outer border
		drawAngularBorderComponent(g, 0, 0, b.getWidth() - 0,
		        b.getHeight() - 0, getColor("BUTTON_OUTER_BORDER_TL_COLOR",
		                b.getStyle(), b.isMain()), getColor(
		                "BUTTON_OUTER_BORDER_BR_COLOR", b.getStyle(), b.isMain()));
		// inner border
		if (b.isChecked()) {
			drawAngularBorderComponent(g, 1, 1, b.getWidth() - 2, b.getHeight() - 2,
			        getColor("BUTTON_CHECKED_INNER_BORDER_TL_COLOR",
			                b.getStyle(), b.isMain()), getColor(
			                "BUTTON_CHECKED_INNER_BORDER_BR_COLOR", b.getStyle(),
			                b.isMain()));
		} else {
			drawAngularBorderComponent(g, 1, 1, b.getWidth() - 2, b.getHeight() - 2,
			        getColor("BUTTON_INNER_BORDER_TL_COLOR", b.getStyle(),
			                b.isMain()), getColor("BUTTON_INNER_BORDER_BR_COLOR",
			                b.getStyle(), b.isMain()));
		}
	}

	/**
	 * Draws one rounded ring: straight top and left edges plus the top-left arc in the first
	 * color, bottom and right edges plus the bottom-right arc in the second color, and the
	 * top-right and bottom-left arcs with a gradient from the first color to the second. next is
	 * half the corner diameter, for example 4 when round is 8.
	 */
	private void drawRoundButtonComponent(Graphics g, Color topLeftColor,
	        Color bottomRightColor, int x0, int y0, int width, int height) {
		int round = getInt("MAIN_BUTTON_ROUND");
		int next = round / 2;
		// TL
		g.setColor(topLeftColor);
		g.drawRect(x0 + next, y0, width - round, y0);
		g.drawRect(x0, y0 + next, x0, height - round);
		g.setClip(x0, y0, x0 + next + 1, y0 + next + 1);
		g.drawRoundRect(x0, y0, round, round, round, round);

		// BR
		g.setColor(bottomRightColor);
		// Replaces the small top-left corner clip so the bottom and right edges can be drawn
		// anywhere in the button.
		g.setClip(x0, y0, width, height);
		g.drawRect(x0 + next, y0 + height - 1, width - round, height);
		g.drawRect(x0 + width - 1, y0 + next, width, height - round);
		g.setClip(x0 + width - next - 1, y0 + height - next - 1, next + 1,
		        next + 1);
		g.drawRoundRect(x0 + width - round - 1, y0 + height - round - 1, round,
		        round, round, round);

		// TR
		GradientPaint gp = new GradientPaint(x0 + width - next - 1, y0,
		        topLeftColor, x0 + width - 1, y0 + next, bottomRightColor);
		((Graphics2D) g).setPaint(gp);
		g.setClip(x0 + width - next - 1, y0, next + 1, next + 1);
		g.drawRoundRect(x0 + width - round - 1, y0, round, round, round, round);

		// BL
		gp = new GradientPaint(x0, y0 + height - next - 1, topLeftColor, x0
		        + next, y0 + height - 1, bottomRightColor);
		((Graphics2D) g).setPaint(gp);
		g.setClip(x0, y0 + height - next - 1, next + 1, next + 1);
		g.drawRoundRect(x0, y0 + height - round - 1, round, round, round, round);
	}

	/**
	 * Reached only when MAIN_BUTTON_ROUND is nonzero. Each ring is drawn only if both of its
	 * colors are real; a null or translucent color on either side drops the whole ring rather than
	 * half of it.
	 */
	private void drawButtonRoundBorder(Graphics g, CalculatorButton b) {
		Color outerTLColor;
		Color outerBRColor;
		int width = b.getWidth();
		int height = b.getHeight();

		// outer border
		if (b.isChecked()) {
			outerTLColor = getColor("BUTTON_CHECKED_OUTER_BORDER_TL_COLOR",
			        b.getStyle(), b.isMain());
			outerBRColor = getColor("BUTTON_CHECKED_OUTER_BORDER_BR_COLOR",
			        b.getStyle(), b.isMain());
		} else {
			outerTLColor = getColor("BUTTON_OUTER_BORDER_TL_COLOR", b.getStyle(),
			        b.isMain());
			outerBRColor = getColor("BUTTON_OUTER_BORDER_BR_COLOR", b.getStyle(),
			        b.isMain());
		}
		if (!(outerTLColor == COLOR_TRANSLUCENT || outerTLColor == null)
		        && !(outerBRColor == COLOR_TRANSLUCENT || outerBRColor == null)) {
			drawRoundButtonComponent(g, outerTLColor, outerBRColor, 0, 0,
			        width, height);
		}

		// inner border
		Color innerTLColor;
		Color innerBRColor;
		if (b.isChecked()) {
			innerTLColor = getColor("BUTTON_CHECKED_INNER_BORDER_TL_COLOR",
			        b.getStyle(), b.isMain());
			innerBRColor = getColor("BUTTON_CHECKED_INNER_BORDER_BR_COLOR",
			        b.getStyle(), b.isMain());
		} else {
			innerTLColor = getColor("BUTTON_INNER_BORDER_TL_COLOR", b.getStyle(),
			        b.isMain());
			innerBRColor = getColor("BUTTON_INNER_BORDER_BR_COLOR", b.getStyle(),
			        b.isMain());
		}
		if (!(innerTLColor == COLOR_TRANSLUCENT || innerTLColor == null)
		        && !(innerBRColor == COLOR_TRANSLUCENT || innerBRColor == null)) {
			drawRoundButtonComponent(g, innerTLColor, innerBRColor, 1, 1,
			        width - 1, height - 1);
		}
	}

	@Override
	public void paintButtonBorder(Graphics g, CalculatorButton b) {
		if (getInt("MAIN_BUTTON_ROUND") == 0) {
			drawButtonAngularBorder(g, b);
		} else {
			drawButtonRoundBorder(g, b);
		}
	}

	/**
	 * Text antialiasing follows the shared rendering setting while shape antialiasing is turned
	 * off for the text pass.
	 */
	@Override
	public void paintButtonText(Graphics _g, CalculatorButton b) {
		Graphics2D g = (Graphics2D) _g;
		g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
				CalculatorTheme.RENDERING_TYPE);
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_OFF);
		
		// Resets any clip left behind by the border painting so the whole button face can receive
		// text.
		g.setClip(0, 0, b.getWidth(), b.getHeight());
		
		g.setColor(getButtonTextColor(b));

		int fontSize;
		if (b.isMain()) {
			fontSize = getInt("MAIN_BUTTON_FONT_SIZE");
		} else {
			fontSize = getInt("EXT_BUTTON_FONT_SIZE");
		}
		
		// prepare fonts
		String normalFont;
		String narrowFont;
		String variableFont;
		if (b.isMain()) {
			normalFont = getString("MAIN_BUTTON_NORMAL_FONT_NAME");
			narrowFont = getString("MAIN_BUTTON_NARROW_FONT_NAME");
			variableFont = getString("MAIN_BUTTON_VARIABLE_FONT_NAME");
		} else {
			normalFont = getString("EXT_BUTTON_NORMAL_FONT_NAME");
			narrowFont = getString("EXT_BUTTON_NARROW_FONT_NAME");
			variableFont = getString("EXT_BUTTON_VARIABLE_FONT_NAME");
		}
		TitleFormatter f = new TitleFormatter(g, b.getText(), normalFont,
				narrowFont, variableFont, fontSize);
		
		// draw text
		int width = b.getWidth();
		int height = b.getHeight();
		// Centers the formatted title horizontally; with width 52 and a text width of 20, x is 16.
		int x = (width - f.getWidth()) / 2;
		int ascent = f.getAscent();
		int descent = f.getDescent();
		// Places the baseline so the ascent-plus-descent box is centered vertically: for height
		// 35, ascent 17 and descent 4, y is 7 + 17 = 24.
		int y = (height - ascent - descent) / 2 + ascent;
		
		f.draw(x, y);
	}

	/**
	 * Size must match what paintButtonGroupTitle draws: text width plus the leading line and one
	 * gap, for example 30 + 7 + 5 = 42, and text height plus 4 so the line and text can sit 2
	 * pixels below center.
	 */
	@Override
	public Dimension getButtonGroupTitleSize(Graphics g, ButtonGroupTitle c) {
		String title = c.getText();
		if (title != null && title.length() > 0) {
			// prepare font
			int fontSize = getInt("EXT_BUTTON_FONT_SIZE");
			String normalFont = getString("EXT_BUTTON_NORMAL_FONT_NAME");
			String narrowFont = getString("EXT_BUTTON_NARROW_FONT_NAME");
			String variableFont = getString("EXT_BUTTON_VARIABLE_FONT_NAME");
			TitleFormatter f = new TitleFormatter(g, c.getText(), normalFont,
					narrowFont, variableFont, fontSize);
			int width = f.getWidth() + getInt("BUTTON_GROUP_LINE_LENGTH")
					+ getInt("BUTTON_GROUP_LINE_GAP");
			int ascent = f.getAscent();
			int descent = f.getDescent();
			return new Dimension(width, ascent + 2 + descent + 2);
		} else {
			// With no title only the leading line length is reserved, and the height comes from
			// the Graphics' current font.
			FontMetrics m = g.getFontMetrics();
			return new Dimension(getInt("BUTTON_GROUP_LINE_LENGTH"), m.getAscent()
					+ m.getDescent() + 4);
		}
	}
	
	@Override
	public void paintButtonGroupTitle(Graphics _g, ButtonGroupTitle c) {
		Graphics2D g = (Graphics2D) _g;
    	g.setRenderingHint(
    			RenderingHints.KEY_TEXT_ANTIALIASING,
    			CalculatorTheme.RENDERING_TYPE);

		// prepare font
		int fontSize = getInt("EXT_BUTTON_FONT_SIZE");
		String normalFont = getString("EXT_BUTTON_NORMAL_FONT_NAME");
		String narrowFont = getString("EXT_BUTTON_NARROW_FONT_NAME");
		String variableFont = getString("EXT_BUTTON_VARIABLE_FONT_NAME");

		String title = c.getText();
		Dimension size = c.getSize();
		// The separator line sits 2 pixels below the vertical center, matching the extra 2 added
		// to the text baseline below.
		int y = size.height / 2 + 2;
		if (title != null && title.length() > 0) {
			TitleFormatter f = new TitleFormatter(g, title, normalFont,
					narrowFont, variableFont, fontSize);
			int ascent = f.getAscent();
			int descent = f.getDescent();
			// draw title and line
			g.setColor(getColor("BUTTON_GROUP_TITLE_TEXT_COLOR"));
			g.drawLine(0, y, getInt("BUTTON_GROUP_LINE_LENGTH"), y);
			
			int x = getInt("BUTTON_GROUP_LINE_LENGTH")
					+ getInt("BUTTON_GROUP_LINE_GAP");
			f.draw(x, (size.height - ascent - descent) / 2 + ascent + 2);
			// After the text, one more gap is skipped before the trailing line; for width 100 and
			// text width 30, text starts at 12 and the line runs from 47 to the right edge.
			x += f.getWidth() + getInt("BUTTON_GROUP_LINE_GAP");
			g.drawLine(x, y, size.width, y);
		} else {
			// draw line
			g.setColor(getColor("BUTTON_GROUP_TITLE_TEXT_COLOR"));
			g.drawLine(0, y, size.width, y);
		}
	}

	/**
	 * Labels always use the extended-button font and pass false as the main flag, so only non-main
	 * or default entries apply to them.
	 */
	@Override
	public void paintLabel(Graphics _g, CalculatorLabel l) {
		Graphics2D g = (Graphics2D) _g;
    	g.setRenderingHint(
    			RenderingHints.KEY_TEXT_ANTIALIASING,
    			CalculatorTheme.RENDERING_TYPE);
		// prepare font
		int fontSize = getInt("EXT_BUTTON_FONT_SIZE");
		String normalFont = getString("EXT_BUTTON_NORMAL_FONT_NAME");
		String narrowFont = getString("EXT_BUTTON_NARROW_FONT_NAME");
		String variableFont = getString("EXT_BUTTON_VARIABLE_FONT_NAME");
		TitleFormatter f = new TitleFormatter(g, l.getText(), normalFont,
				narrowFont, variableFont, fontSize);
		Dimension size = l.getSize();
		int width = f.getWidth();
		int x = (size.width - width) / 2;
		int ascent = f.getAscent();
		int descent = f.getDescent();
		int y = (size.height - ascent - descent) / 2 + ascent;

		Color bgColor;
		Calculator calculator = ViewUtils.getCalculatorView(l).getCalculator();
		// Enabled state is asked from the calculator for the label's command, so a label changes
		// color without changing its own state.
		if (calculator.isCommandEnabled(l.getCommand())) {
			bgColor = getColor("LABEL_BACKGROUND_COLOR", l.getStyle(), false);
		} else {
			bgColor = getColor("DISABLED_LABEL_BACKGROUND_COLOR", l.getStyle(), false);
		}
		
		// Without a style-specific background the whole label is filled with the calculator
		// background; with one, only a box around the text is filled.
		if (bgColor == null) {
			l.setOpaque(true);
			g.setColor(getColor("CALC_BACKGROUND"));
			g.fillRect(0, 0, size.width, size.height);
		} else {
			l.setOpaque(true);
			g.setColor(bgColor);
			// The box starts 4 pixels left of the text and is 7 pixels wider than it, and its top
			// is 3 pixels below the ascent line with height ascent + descent - 4, so it trims the
			// font's empty space above and below the glyphs.
			g.fillRoundRect(x - 4, y - ascent + 3, width + 7, ascent + descent - 4, 0, 0);
		}

		Color color;
		if (calculator.isCommandEnabled(l.getCommand())) {
			color = getColor("LABEL_TEXT_COLOR", l.getStyle(), false);
		} else {
			color = getColor("DISABLED_LABEL_TEXT_COLOR", l.getStyle(), false);
		}
		// Storing the color as the foreground as well keeps the component's own color in step with
		// what was just drawn.
		l.setForeground(color);
		g.setColor(color);
		
		f.draw(x, y);
	}
	
	@Override
	public void paintDisplayBackgroundBorder(Graphics _g, DisplayPanel d) {
		Graphics2D g = (Graphics2D) _g;
		int width = d.getWidth();
		int height = d.getHeight();
		GradientPaint gp;
		// The gradient runs from the lighter green at the top-left to the base green at the
		// bottom-right.
		gp = new GradientPaint(0, 0,
				getColor("DISPLAY_BACKGROUND_BRIGHTER_COLOR"), width,
				height, getColor("DISPLAY_BACKGROUND_COLOR"));
		g.setPaint(gp);
		g.fillRect(0, 0, width, height);
		g.setColor(getColor("DISPLAY_BACKGROUND_COLOR"));
		int borderWidth = getInt("DISPLAY_BORDER_WIDTH");
		// Draws nested lowered 3D rectangles, one per pixel of border width; with width 2 the
		// rings start at 0 and 1, the second 2 pixels narrower and shorter than the first.
		for (int i = 0; i < borderWidth; i++) {
			g.draw3DRect(i, i, width - 2 * i - 1, height - 2 * i - 1, false);
		}
	}
}
