/*
 * Label that carries a command and a style for the current theme. The theme draws it entirely
 * through paintLabel instead of the standard label rendering.
 */
package cz.syredex.view.components;

import cz.syredex.Calculator;
import cz.syredex.utils.CalculatorCommand;
import cz.syredex.view.CommandButtonStyle;
import cz.syredex.view.theme.AbstractTheme;

import java.awt.Graphics;

import javax.swing.JLabel;

/**
 * Label specially decorated by {@link CommandButtonStyle}
 **/
public class CalculatorLabel extends JLabel {

	/** command associated with the label **/
	private CalculatorCommand command;

	/** style assigned to the label (for font and color) **/
	private CommandButtonStyle style;

	/**
	 * Constructor
	 * 
	 * @param text
	 *            text to display
	 * @param calculator
	 *            calculator instance (unused)
	 * @param command
	 *            command associated with the label
	 */
	public CalculatorLabel(String text, Calculator calculator,
			CalculatorCommand command) {
		super(text);
		// style stays null until setStyle is called, so the theme may receive a label that has no
		// style.
		this.command = command;
	}

	/**
	 * @return command associated with the label
	 */
	public CalculatorCommand getCommand() {
		return this.command;
	}

	/**
	 * @return style of the label
	 */
	public CommandButtonStyle getStyle() {
		return this.style;
	}

	/**
	 * @param style
	 *            set new style
	 */
	public void setStyle(CommandButtonStyle style) {
		this.style = style;
	}

	/**
	 * Label is drawn by {@link AbstractTheme}
	 **/
	@Override
	public void paint(Graphics g) {

		// paint using theme
		AbstractTheme theme = ViewUtils.getCurrentTheme(this);
		// Overriding paint replaces JLabel's own drawing of text, border and children, so
		// everything shown comes from the theme.
		theme.paintLabel(g, this);

	}

}
