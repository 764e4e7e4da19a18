/*
 * Defines every calculator key as a constant that ties a CalculatorCommand to a title key and a
 * CommandButtonStyle. The two-argument constructor gives a key the placeholder CBS_DEFAULT. The
 * three-argument one stores the given style, which may be null. Views read the command to dispatch
 * actions and register hot keys, and pass the title key to resource lookups. They call
 * getStyle(boolean) so that the placeholder becomes CBS_MAIN or CBS_EXTENDED depending on which
 * container holds the button. Three commands appear on two constants each; the constants in a pair
 * differ in title key and, for SECOND_FUNCTION, also in style.
 */
package cz.syredex.view;

import cz.syredex.utils.CalculatorCommand;

/**
 * Constants are listed in keypad-like groups, and values() and ordinal() follow this declaration
 * order, so inserting a constant shifts the ordinal of every constant after it.
 */
public enum CommandButtonDefinition {
    // -- empty button
    EMPTY                ( CalculatorCommand.EMPTY,             "",                     null                         ),
    
    // -- shift
    SECOND_FUNCTION      ( CalculatorCommand.SECOND_FUNCTION,   "button.2ndf",          CommandButtonStyle.CBS_2NDF ),
    /**
     * Shares SECOND_FUNCTION's command but has an empty title key. Through the two-argument
     * constructor it gets CBS_DEFAULT instead of CBS_2NDF, so it resolves to CBS_MAIN or
     * CBS_EXTENDED like an ordinary key.
     */
    SECOND_FUNCTION_NTL  ( CalculatorCommand.SECOND_FUNCTION,   ""                                                   ),

    // -- menu
    MENU                 ( CalculatorCommand.MENU,              "button.menu"                                        ),
    /**
     * Same command as MENU with an empty title key. CompactView compares definitions by identity
     * with MENU when it records menuButton, so a button built from this constant is not recorded
     * there.
     */
    MENU_NTL             ( CalculatorCommand.MENU,              ""                                                   ),
    
    // -- backspace
    BACKSPACE            ( CalculatorCommand.BACKSPACE,         "button.backspace",     CommandButtonStyle.CBS_AC   ),
    
    // -- off-clear key cluster
    OFF                  ( CalculatorCommand.OFF,               "button.off",           CommandButtonStyle.CBS_AC   ),
    /**
     * OFF, CLEAR and BACKSPACE pass CBS_AC explicitly, so getStyle(boolean) returns CBS_AC for
     * them in either container.
     */
    CLEAR                ( CalculatorCommand.CLEAR,             "button.clear",         CommandButtonStyle.CBS_AC   ),

    // - constants
    CONST                ( CalculatorCommand.CONST,             "button.const",          null                       ),

    // - angle mode and conversion
    DRG                     ( CalculatorCommand.DRG,          "button.drg"                                            ),
    /**
     * Each angle mode and conversion key uses the default style, so its look depends on the
     * container it is placed in.
     */
    DEG                     ( CalculatorCommand.DEG,          "button.deg"                                            ),
    RAD                     ( CalculatorCommand.RAD,          "button.rad"                                            ),
    GRAD                    ( CalculatorCommand.GRAD,         "button.grad"                                           ),
    TO_DRG                  ( CalculatorCommand.TO_DRG,       "button.toDRG"                                          ),
    TO_DEG                  ( CalculatorCommand.TO_DEG,       "button.toDEG"                                          ),
    TO_RAD                  ( CalculatorCommand.TO_RAD,       "button.toRAD"                                          ),
    TO_GRAD                 ( CalculatorCommand.TO_GRAD,      "button.toGRAD"                                         ),

    // - fixed, scientific and engineering mode
    FSE                  ( CalculatorCommand.FSE,             "button.fse"                                            ),
    /**
     * The display-format keys follow the same pattern: a distinct command, a dotted resource key
     * and the CBS_DEFAULT placeholder.
     */
    FSE_NORM             ( CalculatorCommand.FSE_NORM,        "button.norm"                                           ),
    FSE_FIX              ( CalculatorCommand.FSE_FIX,         "button.fix"                                            ),
    FSE_SCI              ( CalculatorCommand.FSE_SCI,         "button.sci"                                            ),
    FSE_ENG              ( CalculatorCommand.FSE_ENG,         "button.eng"                                            ),
    FSE_ENG_SI           ( CalculatorCommand.FSE_ENG_SI,      "button.engSI"                                          ),

    // -- hyperbolic
    HYP                  ( CalculatorCommand.HYP,             "button.hyp"                                            ),
    /**
     * Like the other constants with an empty title key, this fires the same command as its titled
     * partner, here HYP, and brings no title text of its own.
     */
    HYP_NTL              ( CalculatorCommand.HYP,             ""                                                      ),

    // -- trigonometry
    SIN                  ( CalculatorCommand.SIN,             "button.sin"                                            ),
    /**
     * The trigonometric keys and the keys that follow in this group all take the default style
     * through the two-argument constructor.
     */
    ASIN                 ( CalculatorCommand.ASIN,            "button.asin"                                           ),
    COS                  ( CalculatorCommand.COS,             "button.cos"                                            ),
    ACOS                 ( CalculatorCommand.ACOS,            "button.acos"                                           ),
    TAN                  ( CalculatorCommand.TAN,             "button.tan"                                            ),
    ATAN                 ( CalculatorCommand.ATAN,            "button.atan"                                           ),
    PERMUTATION          ( CalculatorCommand.PERMUTATION,     "button.factorial"                                      ),
    RECIPROC             ( CalculatorCommand.RECIPROC,        "button.reciproc"                                       ),
    PI                   ( CalculatorCommand.PI,              "button.pi"                                             ),

    // -- powers, roots and logarithms
    POW2                 ( CalculatorCommand.POW2,            "button.pow2"                                           ),
    POW3                 ( CalculatorCommand.POW3,            "button.pow3"                                           ),
    ROOT2                ( CalculatorCommand.ROOT2,           "button.root2"                                          ),
    ROOT3                ( CalculatorCommand.ROOT3,           "button.root3"                                          ),
    POWY                 ( CalculatorCommand.POWY,            "button.powy"                                           ),
    ROOTY                ( CalculatorCommand.ROOTY,           "button.rooty"                                          ),
    LOG10                ( CalculatorCommand.LOG10,           "button.log10"                                          ),
    LOGX                 ( CalculatorCommand.LOGX,            "button.logx"                                           ),
    LN                   ( CalculatorCommand.LN,              "button.ln"                                             ),
    E_POW                ( CalculatorCommand.E_POW,           "button.ePow"                                           ),
    TEN_POW              ( CalculatorCommand.TEN_POW,         "button.tenPow"                                         ),

    // -- formatting functions
    DMS                  ( CalculatorCommand.DMS,             "button.dms"                                             ),
    REDMS                ( CalculatorCommand.REDMS,           "button.redms"                                           ),
    MIXED_FRACTION       ( CalculatorCommand.MIXED_FRACTION,  "button.mixedFraction"                                   ),
    IMPROPER_FRACTION    ( CalculatorCommand.IMPROPER_FRACTION,  "button.improperFraction"                             ),

    // -- memory io
    RECALL               ( CalculatorCommand.RECALL,          "button.recall",    CommandButtonStyle.CBS_MEMORY       ),
    /**
     * All memory keys pass CBS_MEMORY, which getStyle(boolean) leaves untouched whether the button
     * sits in the main or the extended container.
     */
    STORE                ( CalculatorCommand.STORE,           "button.store",     CommandButtonStyle.CBS_MEMORY       ),
    M_IN                 ( CalculatorCommand.M_IN,            "button.mIn",       CommandButtonStyle.CBS_MEMORY       ),
    M_PLUS               ( CalculatorCommand.M_PLUS,          "button.mPlus",     CommandButtonStyle.CBS_MEMORY       ),
    M_RECALL             ( CalculatorCommand.M_RECALL,        "button.mRecall",   CommandButtonStyle.CBS_MEMORY       ),
    M_MINUS              ( CalculatorCommand.M_MINUS,         "button.mMinus",    CommandButtonStyle.CBS_MEMORY       ),

    // -- seven eight nine and braces
    DIGIT_7              ( CalculatorCommand.DIGIT_7,         "7"                                                     ),
    /**
     * Digit keys use the literal character as the title key rather than a dotted resource key.
     * CompactView still passes it through Utils.getString like any other key.
     */
    DIGIT_8              ( CalculatorCommand.DIGIT_8,         "8"                                                     ),
    DIGIT_9              ( CalculatorCommand.DIGIT_9,         "9"                                                     ),
    OPENING_BRACE        ( CalculatorCommand.OPENING_BRACE,   "("                                                     ),
    CLOSING_BRACE        ( CalculatorCommand.CLOSING_BRACE,   ")"                                                     ),
                                                                                                              
    // -- four five six                                                                                      
    MODULO               ( CalculatorCommand.MODULO,          "button.modulo"                                         ),
    /**
     * Operators and digits are interleaved here, as in later groups. This order is only what
     * values() returns, not a layout: CompactView places each button by the column stored in
     * CompactViewButtonDefinition.
     */
    DIGIT_4              ( CalculatorCommand.DIGIT_4,         "4"                                                     ),
    COMBINATION          ( CalculatorCommand.COMBINATION,     "button.combination"                                    ),
    DIGIT_5              ( CalculatorCommand.DIGIT_5,         "5"                                                     ),
    PARTIAL_PERMUTATION  ( CalculatorCommand.PARTIAL_PERMUTATION, "button.partPerm"                                   ),
    DIGIT_6              ( CalculatorCommand.DIGIT_6,         "6"                                                     ),
                                                                                                              
    // -- one two three                                                                                      
    MULTIPLICATION       ( CalculatorCommand.MULTIPLICATION,  "button.multiply"                                       ),
    /**
     * The base-change keys BASE_BIN, BASE_OCT, BASE_DEC and BASE_HEX are the only constants given
     * CBS_NBASE.
     */
    BASE_BIN             ( CalculatorCommand.BASE_BIN,        "button.baseBin",   CommandButtonStyle.CBS_NBASE        ),
    DIVISION             ( CalculatorCommand.DIVISION,        "button.divide"                                         ),
    BASE_OCT             ( CalculatorCommand.BASE_OCT,        "button.baseOct",   CommandButtonStyle.CBS_NBASE        ),
    DIGIT_1              ( CalculatorCommand.DIGIT_1,         "1"                                                     ),
    GCD                  ( CalculatorCommand.GCD,             "button.gcd"                                            ),
    DIGIT_2              ( CalculatorCommand.DIGIT_2,         "2"                                                     ),
    LCM                  ( CalculatorCommand.LCM,             "button.lcm"                                            ),
    DIGIT_3              ( CalculatorCommand.DIGIT_3,         "3"                                                     ),
                                                                                                              
    // -- addition and subtraction                                                                           
    ADDITION             ( CalculatorCommand.ADDITION,        "button.plus"                                           ),
    BASE_DEC             ( CalculatorCommand.BASE_DEC,        "button.baseDec",     CommandButtonStyle.CBS_NBASE      ),
    SUBTRACTION          ( CalculatorCommand.SUBTRACTION,     "button.minus"                                          ),
    BASE_HEX             ( CalculatorCommand.BASE_HEX,        "button.baseHex",   CommandButtonStyle.CBS_NBASE        ),
                                                                                                              
    // -- period, zero and sign                                                                              
    DIGIT_0              ( CalculatorCommand.DIGIT_0,         "0"                                                     ),
    SIGNUM               ( CalculatorCommand.SIGNUM,          "button.signum"                                         ),
    DECIMAL_POINT        ( CalculatorCommand.DECIMAL_POINT,   "button.decPoint"                                       ),
    RANDOM               ( CalculatorCommand.RANDOM,          "button.random"                                         ),
    NEGATION             ( CalculatorCommand.NEGATION,        "button.negate"                                         ),
    ABS                  ( CalculatorCommand.ABS,             "button.abs"                                            ),
    EXPONENT             ( CalculatorCommand.EXPONENT,        "button.exp"                                            ),
    PERCENTAGE           ( CalculatorCommand.PERCENTAGE,      "button.percentage"                                     ),
                                                                                                              
    // -- result                                                                                             
    RESULT               ( CalculatorCommand.RESULT,          "button.result"                                         ),
                                                                                                              
    // -- nondec command buttons
    ANSWER               ( CalculatorCommand.ANSWER,          "button.answer"                                        ),

    /**
     * Hex digits A to F, like the decimal digits, use the literal letter as their title key.
     */
    DIGIT_A              ( CalculatorCommand.DIGIT_A,         "A"                                                     ),
    DIGIT_B              ( CalculatorCommand.DIGIT_B,         "B"                                                     ),
    DIGIT_C              ( CalculatorCommand.DIGIT_C,         "C"                                                     ),
    DIGIT_D              ( CalculatorCommand.DIGIT_D,         "D"                                                     ),
    DIGIT_E              ( CalculatorCommand.DIGIT_E,         "E"                                                     ),
    DIGIT_F              ( CalculatorCommand.DIGIT_F,         "F"                                                     ),

    // -- binary chunk
    AND                  ( CalculatorCommand.AND,             "button.and"                                            ),
    /**
     * The bitwise, shift and rotate keys all take the default style.
     */
    OR                   ( CalculatorCommand.OR,              "button.or"                                             ),
    XOR                  ( CalculatorCommand.XOR,             "button.xor"                                            ),
    NAND                 ( CalculatorCommand.NAND,            "button.nand"                                           ),
    NOR                  ( CalculatorCommand.NOR,             "button.nor"                                            ),
    XNOR                 ( CalculatorCommand.XNOR,            "button.xnor"                                           ),
    NOT                  ( CalculatorCommand.NOT,             "button.not"                                            ),
    SHL                  ( CalculatorCommand.SHL,             "button.shl"                                            ),
    SHR                  ( CalculatorCommand.SHR,             "button.shr"                                            ),
    UNSIGNER_SHR         ( CalculatorCommand.UNSIGNED_SHR,    "button.unsignedShr"                                    ),
    RL                   ( CalculatorCommand.RL,              "button.rl"                                             ),
    RR                   ( CalculatorCommand.RR,              "button.rr"                                             ),
    SHLN                 ( CalculatorCommand.SHLN,            "button.shln"                                           ),
    SHRN                 ( CalculatorCommand.SHRN,            "button.shrn"                                           ),
    UNSIGNED_SHRN        ( CalculatorCommand.UNSIGNED_SHRN,   "button.unsignedShrn"                                   ),
    RLN                  ( CalculatorCommand.RLN,             "button.rln"                                            ),
    RRN                  ( CalculatorCommand.RRN,             "button.rrn"                                            ),
    /**
     * The lone semicolon ends the constant list; Java allows the trailing comma before it.
     */
    ;
    
    
    /**
     * Command sent when the key is used. CompactView also uses it to look up HotKeyMap.BUTTON_KEYS
     * and hands it to the action listener.
     */
    private CalculatorCommand command;
    
    /**
     * Either a dotted resource key or a literal label; EMPTY and the constants with an empty title
     * key store an empty string. CompactView resolves it with Utils.getString and also passes it
     * to Utils.getTooltip.
     */
    private String titleKey;
    
    /**
     * Null for EMPTY and CONST; otherwise either a concrete style or the CBS_DEFAULT placeholder
     * that getStyle(boolean) resolves. It is assigned only by the constructors and has no setter.
     */
    private CommandButtonStyle style;


    /**
     * Initializes the button with the default style
     */
    private CommandButtonDefinition(CalculatorCommand command, String titleKey) {
        this.command = command;
        this.titleKey = titleKey;
        // Storing the placeholder instead of a concrete style defers the main-or-extended choice
        // to getStyle(boolean), so one constant can sit in either container.
        this.style = CommandButtonStyle.CBS_DEFAULT;
    }

    /**
     * Stores the style exactly as passed, including null, so CBS_AC, CBS_2NDF, CBS_MEMORY and
     * CBS_NBASE keep their look in every container.
     */
    private CommandButtonDefinition(CalculatorCommand command, String titleKey, CommandButtonStyle style) {
        this.command = command;
        this.titleKey = titleKey;
        this.style = style;
    }

    /**
     * CompactView reads this for both the primary and the shift definition of a cell, which gives
     * each button's action listener two commands.
     */
    public CalculatorCommand getCommand() {
        return command;
    }
    
    /**
     * CompactView reads the key twice per cell: once for the visible title, and once, together
     * with the shift definition's key, to build the tooltip.
     */
    public String getTitleKey() {
        return titleKey;
    }
    
    /**
     * Returns the unresolved style, which may be CBS_DEFAULT or null. CompactView applies it to
     * shift labels in this form, so a label can receive CBS_DEFAULT.
     */
    public CommandButtonStyle getStyle() {
        return style;
    }

    /**
     * Resolves the default style to the main or extended style.
     */
    public CommandButtonStyle getStyle(boolean main) {
        // For example, MENU with main true yields CBS_MAIN and with main false CBS_EXTENDED; OFF
        // yields CBS_AC either way; EMPTY yields null, because null never equals CBS_DEFAULT.
        CommandButtonStyle allStyle = getStyle();

        // Only the placeholder is rewritten; every explicit style, null included, is returned as
        // stored.
        if (allStyle == CommandButtonStyle.CBS_DEFAULT) {
            allStyle = main ? CommandButtonStyle.CBS_MAIN : CommandButtonStyle.CBS_EXTENDED;
        }
        
        return allStyle;
    }
}
