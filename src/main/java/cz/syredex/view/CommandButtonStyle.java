package cz.syredex.view;

/**
 * This enumeration defines styles for calculator buttons.
 *
 */
public enum CommandButtonStyle {
    /** This is the default style for AC button */
    CBS_AC,
    
    /** Style for buttons that performs "2nd" key */
    CBS_2NDF,

    /** Style for buttons that performs memory operation */
    CBS_MEMORY,

    /** Style for buttons that performs numeral base change */
    CBS_NBASE,

    /** This is the default style for Calc Button, the actual style used depends on the context */
    CBS_DEFAULT,
    
    /** Special style for Calc Button occuring in the main button container */
    CBS_MAIN, 
    
    /** Special style for Calc Button occuring in the extended button container */
    CBS_EXTENDED;
}
