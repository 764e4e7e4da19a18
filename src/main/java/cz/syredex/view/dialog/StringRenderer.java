/*
 * Draws a list cell as a left-aligned label inside a padded panel, and picks the colors from the
 * selection and focus state.
 */
package cz.syredex.view.dialog;

import cz.syredex.view.theme.CalculatorTheme;

import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;
import javax.swing.border.EmptyBorder;

/**
 * Renderer for simple string cells.
 * 
 */
public class StringRenderer implements ListCellRenderer {

	@Override
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
			boolean cellHasFocus) {
		Color fontColor;
		Color backgroundColor;
		if (isSelected) {
			// A selected cell uses the list's own selection colors only while the list has focus.
			// Otherwise it uses the theme's gray background and white text, so an inactive
			// selection still shows.
			boolean focusOwner = list.isFocusOwner();
			fontColor = focusOwner ? list.getSelectionForeground() : CalculatorTheme.LIST_ITEM_FOREGROUND_NONACTIVE;
			backgroundColor = focusOwner ? list.getSelectionBackground() : CalculatorTheme.LIST_ITEM_BACKGROUND_NONACTIVE;
		} else {
			fontColor = list.getForeground();
			backgroundColor = list.getBackground();
		}
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		panel.setBorder(new EmptyBorder(0, 10, 0, 10));
		panel.setBackground(backgroundColor);
		
		// The value must be a String; any other type throws ClassCastException here.
		JLabel label = new JLabel((String)value);
		label.setForeground(fontColor);
		panel.add(label);
		return panel;
	}

}
