package cz.syredex.utils;

/**
 * Type of view mode of the calculator.
 */
public enum ViewMode {
    /**
     * Vertical view mode.
     */
    PORTRAIT,

    /**
     * Horizontal view mode.
     */
    LANDSCAPE,

    /**
     * Expanded view mode.
     */
    EXPANDED
};
