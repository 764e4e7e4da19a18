/*
 * Holds the calculator view's fixed constants as public static fields. These are not per-theme
 * attributes, so the dialogs and renderers read them directly. ResultHistoryDialog uses
 * DIALOG_RIGID_AREA and DIALOG_DOUBLE_RIGID_AREA, and StringRenderer uses the nonactive list item
 * colors. The list display background colors have the same values as DefaultWhiteTheme's display
 * colors but are separate objects.
 */
package cz.syredex.view.theme;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.RenderingHints;

/**
 * Common calculator view constants.
 *
 */
public class CalculatorTheme {

	/* Rendering hints */
	/** Type of text rendering to be used. */
	public static final Object RENDERING_TYPE = RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_HRGB;

	/* Constants */
	/** Time in ms for dismissing tooltip while mouse hovering over button. */
	public static final int TOOLTIP_DISMISS_DELAY = 10000;
	/** How many pixels to move left or right for next or previous case for
	 * exponent to display and for next and previous proper number for number
	 * to display.
	 */
	public static final int DISPLAY_MOVE_STEP = 4;
	public static final int DISPLAY_TEXT_X_OFFSET = 20; //labels pos X offset in display
	/* Flags menu X-label positions for display */
	public static final int DISPLAY_FLAGS_2NDF_X_POS = 15;
	/**
	 * X positions in the first flag group step 20, 20, 15, 15, 30, 15, 20 and 20 px from 2NDF at
	 * 15 to M at 170.
	 */
	public static final int DISPLAY_FLAGS_HYP_X_POS = 35;
	public static final int DISPLAY_FLAGS_DEG_X_POS = 55;
	public static final int DISPLAY_FLAGS_RAD_X_POS = 70;
	public static final int DISPLAY_FLAGS_GRAD_X_POS = 85;
	public static final int DISPLAY_FLAGS_BRACE_X_POS = 115;
	public static final int DISPLAY_FLAGS_REC_X_POS = 130;
	public static final int DISPLAY_FLAGS_STO_X_POS = 150;
	/**
	 * The memory index is drawn at 180, 10 px right of the M flag.
	 */
	public static final int DISPLAY_FLAGS_M_X_POS = 170;
	/* Memory index (superscript) for M flag */
	public static final int DISPLAY_FLAGS_MEM_INDEX_X_POS = 180;
	/**
	 * This group restarts at 15, the same x as 2NDF, so its x range overlaps the first group's.
	 */
	public static final int DISPLAY_FLAGS_FIX_X_POS = 15;
	public static final int DISPLAY_FLAGS_SCI_X_POS = 30;
	public static final int DISPLAY_FLAGS_ENG_X_POS = 45;
	/**
	 * ENG_SI has the same x as ENG, 45.
	 */
	public static final int DISPLAY_FLAGS_ENG_SI_X_POS = 45;
	/**
	 * BIN, OCT and HEX sit 15 px apart, from 80 to 110.
	 */
	public static final int DISPLAY_FLAGS_BIN_X_POS = 80;
	public static final int DISPLAY_FLAGS_OCT_X_POS = 95;
	public static final int DISPLAY_FLAGS_HEX_X_POS = 110;
	/**
	 * K at 55 falls between ENG at 45 and BIN at 80.
	 */
	public static final int DISPLAY_FLAGS_K_X_POS = 55;
	/** Exponent prefix string. */
	public static final String EXPONENT_PREFIX = " \u00D7 10 ";

	/** Small space (5px) in dialogs. */
	public static final int DIALOG_SPACE = 5;
	/** Rigid area (5x5) in dialogs. */
	public static final Dimension DIALOG_RIGID_AREA = new Dimension(DIALOG_SPACE, DIALOG_SPACE);
	/** Small double space (10px) in dialogs. */
	public static final int DIALOG_DOUBLE_SPACE = 10;
	/** Rigid area (10x10) in dialogs. */
	public static final Dimension DIALOG_DOUBLE_RIGID_AREA = new Dimension(DIALOG_DOUBLE_SPACE, DIALOG_DOUBLE_SPACE);
	/** Minimum text area dimension. */
	public static final Dimension MIN_TEXT_AREA_SIZE = new Dimension(50, 0);
	/** Color for list items that have not focus. */
	public static final Color LIST_ITEM_BACKGROUND_NONACTIVE = new Color(160, 160, 160);
	/** Color for list items foreground that have not focus. */
	public static final Color LIST_ITEM_FOREGROUND_NONACTIVE = new Color(0xFF, 0xFF, 0xFF);
	/** Color of display background (brighter) in lists. */
	public static final Color LIST_DISPLAY_BACKGROUND_BRIGHTER_COLOR = new Color(220, 245, 220);
	/** Color of display background (darker) in lists. */
	public static final Color LIST_DISPLAY_BACKGROUND_COLOR = new Color(200, 225, 200);
	/** Result history dialog font for main number. */
	public static final Font RESULT_HISTORY_MAIN_FONT = new Font("Arial", Font.PLAIN, 14);
	/** Result history dialog font for exponent part. */
	public static final Font RESULT_HISTORY_EXP_FONT = new Font("Arial", Font.PLAIN, 12);
	/** Result history dialog display margin. */
	public static final int RESULT_HISTORY_DISPLAY_MARGIN = 10;
	/** Result history dialog minimum width. */
	public static final int RESULT_HISTORY_MIN_WIDTH = 300;

}
