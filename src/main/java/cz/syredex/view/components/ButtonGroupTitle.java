/*
 * Draws a button group heading whose size and painting both come from the current theme. The title
 * is stored upper-cased, so a theme given "memory" sees "MEMORY".
 */
package cz.syredex.view.components;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JComponent;

/**
 * Basic themable component for displaying title of the button group
 **/
public class ButtonGroupTitle extends JComponent {

	/** title of the group (null if there is no title) **/
	private String text;

	/**
	 * Constructor
	 * 
	 * @param text
	 *            initial text
	 */
	public ButtonGroupTitle(String text) {
		this.text = (text != null) ? text.toUpperCase() : null;
	}

	/**
	 * @return group title
	 */
	public String getText() {
		return this.text;
	}

	@Override
	public Dimension getPreferredSize() {
		// get size from theme; the graphics, null while the title is not displayable, is released
		Graphics g = this.getGraphics();
		Dimension size = ViewUtils.getCurrentTheme(this)
				.getButtonGroupTitleSize(g, this);
		if (g != null)
			g.dispose();
		return size;
	}

	@Override
	public Dimension getMinimumSize() {
		// Minimum and maximum both equal the theme's preferred size, so a BoxLayout neither
		// stretches nor shrinks the title.
		return getPreferredSize();
	}

	@Override
	public Dimension getMaximumSize() {
		return getPreferredSize();
	}

	@Override
	public void paint(Graphics g) {

		// paint using theme
		ViewUtils.getCurrentTheme(this).paintButtonGroupTitle(g, this);

	}

}
