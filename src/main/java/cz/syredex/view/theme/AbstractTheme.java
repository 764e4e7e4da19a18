/*
 * Stores one theme's settings in a map of named attributes that subclasses fill through the
 * protected setters and views read through the typed getters. Each getter checks the stored type,
 * so a missing key or a value of another type gives null, or -1 for ints. Variant keys are built
 * by appending "_" and a button style or a command name to the base name. The style-aware getColor
 * then falls back from the style key to the series key and finally to the plain key. Painting of
 * buttons, labels, group titles and the display is left to subclasses through the abstract
 * methods.
 */
package cz.syredex.view.theme;

import cz.syredex.utils.CalculatorCommand;
import cz.syredex.view.CommandButtonStyle;
import cz.syredex.view.components.ButtonGroupTitle;
import cz.syredex.view.components.CalculatorButton;
import cz.syredex.view.components.CalculatorLabel;
import cz.syredex.view.components.DisplayPanel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.util.HashMap;
import java.util.Map;

/**
 * Base class for representing theme.
 * Theme attributes are set in code.
 * 
 */
public abstract class AbstractTheme {
	
	public static final Color COLOR_TRANSLUCENT = new Color(0,0,0);
	public static final Color COLOR_BRIGHTER4 = new Color(0,0,0);
	public static final Color COLOR_BRIGHTER3 = new Color(0,0,0);
	public static final Color COLOR_BRIGHTER2 = new Color(0,0,0);
	public static final Color COLOR_BRIGHTER1 = new Color(0,0,0);
	public static final Color COLOR_DEFAULT = new Color(0,0,0);
	public static final Color COLOR_DARKER1 = new Color(0,0,0);
	public static final Color COLOR_DARKER2 = new Color(0,0,0);
	public static final Color COLOR_DARKER3 = new Color(0,0,0);
	public static final Color COLOR_DARKER4 = new Color(0,0,0);
	
	/** Theme ID. */
	private String id;
	/** Theme name. */
	private String name;
	/** Resource image (icon) file name. */
	private String imageFileName;

	/** Map of all other theme attributes. */
	private Map<String, Object> attributes;
	
	/** Constructor.
	 * 
	 * @param id theme ID
	 * @param name theme name
	 * @param imageFileName image file name
	 */
	public AbstractTheme(String id, String name, String imageFileName) {
		this.id = id;
		this.name = name;
		this.imageFileName = imageFileName;
		// Each theme owns its own map, and a later put with the same key replaces the earlier
		// value.
		attributes = new HashMap<String, Object>();
	}

	/** Get ID of this theme.
	 * 
	 * @return ID of this theme
	 */
	public String getId() {
		return id;
	}
	
	/** Get name of this theme.
	 * 
	 * @return name of this theme
	 */
	public String getName() {
		return name;
	}
	
	/** Get image file name of this theme.
	 * 
	 * @return image file name of this theme
	 */
	public String getImageFileName() {
		return imageFileName;
	}
	
	/** Get theme color by attr
	 * 
	 * @param attr attribute name
	 * @return color or null
	 */
	public Color getColor(String attr) {
		Object value = attributes.get(attr);
		// A missing key and a non-Color value both give null.
		if (value != null && value instanceof Color) {
			return (Color)value;
		} else {
			return null;
		}
	}
	
	/** Get color of command button.
	 * 
	 * @param attr attribute name
	 * @param style command button style
	 * @param mainSeries <code>true</code> if button is from main series, <code>false</code> for extended series
	 * @return button color
	 */
	public Color getColor(String attr, CommandButtonStyle style, boolean mainSeries) {
		// Lookup order: the style-specific key, then the main or extended series key, then the
		// plain key. Example from DefaultWhiteTheme: BUTTON_BACKGROUND_COLOR for CBS_MEMORY with
		// mainSeries true finds no CBS_MEMORY entry. It then finds the CBS_MAIN entry (141, 153,
		// 165).
		Object value = attributes.get(attr + "_" + style);
		if (value != null && value instanceof Color) {
			return (Color)value;
		}
		// A style that is already a series style skips the series step and goes straight to the
		// plain key. So CBS_MAIN with mainSeries false never tries CBS_EXTENDED.
		if (style != CommandButtonStyle.CBS_MAIN && style != CommandButtonStyle.CBS_EXTENDED) {
			style = mainSeries ? CommandButtonStyle.CBS_MAIN : CommandButtonStyle.CBS_EXTENDED;	
			value = attributes.get(attr + "_" + style);
			if (value != null && value instanceof Color) {
				return (Color)value;
			}		
		}
		// Unlike the other lookups, this cast is unchecked. An absent key gives null, and a
		// non-Color value stored under the plain key throws ClassCastException.
		return (Color) attributes.get(attr);
	}
	/** Set theme color.
	 * 
	 * @param attr attribute name
	 * @param color color value
	 */
	protected void setColor(String attr, Color color) {
		attributes.put(attr, color);
	}
	/** Set theme command button color.
	 * 
	 * @param attr attribute name
	 * @param style button style
	 * @param color color value
	 */
	protected void setColor(String attr, CommandButtonStyle style, Color color) {
		// The key uses the same attr + "_" + style form as the lookup in getColor, so stored and
		// read keys match.
		attributes.put(attr + "_" + style, color);
	}
	
	/** Get theme font.
	 * 
	 * @param attr attribute name
	 * @return theme font or null
	 */
	public Font getFont(String attr) {
		Object value = attributes.get(attr);
		if (value != null && value instanceof Font) {
			return (Font)value;
		}
		return null;
	}
	/** Set theme font.
	 * 
	 * @param attr attribute name
	 * @param font font value
	 */
	protected void setFont(String attr, Font font) {
		attributes.put(attr, font);
	}
	
	/** Get theme int value.
	 * 
	 * @param attr attribute name
	 * @return int value or -1
	 */
	public int getInt(String attr) {
		Object value = attributes.get(attr);
		if (value != null && value instanceof Integer) {
			return (Integer)value;
		}
		// -1 is also the "not set" result, so a stored -1 cannot be told apart from a missing
		// value.
		return -1;
	}
	/** Set theme int value.
	 * 
	 * @param attr attribute name
	 * @param i int value
	 */
	protected void setInt(String attr, int i) {
		// The int is autoboxed to Integer, which is what getInt checks for; getFloat on the same
		// key returns null.
		attributes.put(attr, i);
	}
	
	/** Get theme float value.
	 * 
	 * @param attr attribute name
	 * @return float value or null
	 */
	public Float getFloat(String attr) {
		Object value = attributes.get(attr);
		if (value != null && value instanceof Float) {
			// Only a Float matches, so a value stored with setInt is not converted.
			return (Float)value;
		}
		return null;
	}
	
	/** Get theme float value.
	 * 
	 * @param attr attribute name
	 * @param cmd command
	 * @return float value or null
	 */
	public Float getFloat(String attr, CalculatorCommand cmd) {
		// Has no fallback to the plain attribute, so a command without its own entry gives null.
		// Example: DISPLAY_OPERATION_INDICATOR_REDUCTION with MODULO reads the key
		// DISPLAY_OPERATION_INDICATOR_REDUCTION_MODULO.
		return getFloat(attr + "_" + cmd.name());
	}

	/** Set theme float value.
	 * 
	 * @param attr attribute name
	 * @param f float value
	 */
	protected void setFloat(String attr, float f) {
		// The float is autoboxed to Float, which is what getFloat checks for.
		attributes.put(attr, f);
	}

	/** Set theme float value.
	 * 
	 * @param attr attribute name
	 * @param cmd command
	 * @param f float value
	 */
	protected void setFloat(String attr, CalculatorCommand cmd, float f) {
		// Builds the key the same way getFloat(attr, cmd) does.
		attributes.put(attr + "_" + cmd.name(), f);
	}
	
	/** Get theme string value.
	 * 
	 * @param attr attribute name
	 * @return string value or null
	 */
	public String getString(String attr) {
		Object value = attributes.get(attr);
		if (value != null && value instanceof String) {
			return (String)value;
		}
		return null;
	}
	/** Set theme string value.
	 * 
	 * @param attr attribute name
	 * @param s string value
	 */
	protected void setString(String attr, String s) {
		attributes.put(attr, s);
	}
	
	/** Paint theme button background.
	 * 
	 * @param g graphics object
	 * @param button button to be painted
	 */
	public abstract void paintButtonBackground(Graphics g, CalculatorButton button);
	
	/** Paint theme button border.
	 * 
	 * @param g graphics object
	 * @param button button to be painted
	 */
	public abstract void paintButtonBorder(Graphics g, CalculatorButton button);
	
	/** Paint theme button text.
	 * 
	 * @param g graphics object
	 * @param button button to be painted
	 */
	public abstract void paintButtonText(Graphics g, CalculatorButton button);
	
	/** Get preferred size of button group title label.
	 * 
	 * @param g graphics object
	 * @param label group title label
	 * @return preferred size
	 */
	public abstract Dimension getButtonGroupTitleSize(Graphics g, ButtonGroupTitle label);
	
	/** Paint button group title label.
	 * 
	 * @param g graphics object
	 * @param label label to be painted
	 */
	public abstract void paintButtonGroupTitle(Graphics g, ButtonGroupTitle label);
	
	/** Paint theme label.
	 * 
	 * @param g graphics object
	 * @param label label to be painted
	 */
	public abstract void paintLabel(Graphics g, CalculatorLabel label);
	
	/** Paint theme display background and border.
	 * 
	 * @param g graphics object
	 * @param panel display panel to be painted
	 */
	public abstract void paintDisplayBackgroundBorder(Graphics g, DisplayPanel panel);

}
