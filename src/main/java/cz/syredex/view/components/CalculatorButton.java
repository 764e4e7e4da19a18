/*
 * Keyboard button that stores the command it triggers, whether it sits on the main panel, and a
 * style the theme reads. The current theme paints the whole button instead of the look and feel:
 * background, then border, then text. Attaching a ButtonChecked handler makes the button report a
 * checked state and notifies the handler on each change of the button model, so it can act like a
 * checkbox.
 */
package cz.syredex.view.components;

import cz.syredex.utils.CalculatorCommand;
import cz.syredex.view.CommandButtonStyle;
import cz.syredex.view.theme.AbstractTheme;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JToolTip;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Base class for a theme button on calculator keyboard. It provides basic information
 * about its 'style' and the command it executes.
 **/
public class CalculatorButton extends JButton {

	/** true if the button is on the main panel and not more info panel **/
	private boolean isMain;

	/** command executed by button **/
	private CalculatorCommand command;

	/** style assigned to the button (for font and color) **/
	private CommandButtonStyle style;

	/** handler for toggle button - ignored for regular button **/
	private ButtonChecked checkedHandler;

	/**
	 * Constructor
	 * 
	 * @param isMain
	 *            true if button will be located on main calculator panel (false if on more info)
	 * @param command
	 *            command to be executed when button is pressed
	 * @param text
	 *            label of the button
	 */
	public CalculatorButton(boolean isMain, CalculatorCommand command,
			String text) {
		super(text);
		this.command = command;
		this.isMain = isMain;
		// Not opaque, so Swing does not fill the bounds before the theme paints, and any area the
		// theme leaves unpainted shows the parent behind it.
		this.setOpaque(false);
	}

	/**
	 * @return command executed when button is pressed
	 */
	public CalculatorCommand getCommand() {
		return this.command;
	}

	/**
	 * @return true if button is on the main panel (false if on more info)
	 */
	public boolean isMain() {
		return this.isMain;
	}

	/**
	 * @param style
	 *            set new style
	 */
	public void setStyle(CommandButtonStyle style) {
		this.style = style;
	}

	/**
	 * @return current style
	 */
	public CommandButtonStyle getStyle() {
		return this.style;
	}

	@Override
	public JToolTip createToolTip() {

		// tooltip with black line border and inner padding
		JToolTip tip = new JToolTip();
		tip.setComponent(this);
		// Line border on the outside with 7 pixels of empty padding inside on every side.
		tip.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createLineBorder(Color.BLACK),
				BorderFactory.createEmptyBorder(7, 7, 7, 7)));
		return tip;
	}

	/**
	 * Paints button using theme (background, border and text)
	 **/
	@Override
	public void paint(Graphics g) {

		// paint using theme
		AbstractTheme theme = ViewUtils.getCurrentTheme(this);
		// Order matters: border and text are drawn over the background, so painting the background
		// last would cover them.
		theme.paintButtonBackground(g, this);
		theme.paintButtonBorder(g, this);
		theme.paintButtonText(g, this);

	}

	/**
	 * @param handler
	 *            toggle button handler - if assigned, the button works as
	 *            checkbox
	 */
	public void setCheckedHandler(final ButtonChecked handler) {
		this.checkedHandler = handler;

		// notify handler whenever the button state changes
		this.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				if (handler != null)
					handler.pressedHandler();
			}
		});
	}

	/**
	 * @return true if the button has a toggle handler that reports it as checked
	 */
	public boolean isChecked() {
		// With no handler set this is false, so a plain button never reads as checked.
		return (this.checkedHandler != null && checkedHandler.isChecked());
	}

	/**
	 * Handler used with {@link CalculatorButton} to enable toggle behaviour -
	 * so the button can imitate checkbox.
	 **/
	public abstract class ButtonChecked {

		/**
		 * @return true if button is checked
		 */
		public abstract boolean isChecked();

		/**
		 * Called when the button changes its state.
		 */
		public abstract void pressedHandler();

	}

}
