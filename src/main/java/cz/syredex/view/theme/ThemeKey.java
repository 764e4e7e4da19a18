package cz.syredex.view.theme;

/**
 * Klíče pro jednotlivá témata vzhledu aplikace.
 *
 */
public class ThemeKey {
    
    /**
     * Rozměr šířky okraje kalkulačky. 
     */
    public static final String TK_CALCULATOR_BORDER = "CALCULATOR_BORDER";

    /**
     * Barva pozadí kalkulačky. 
     */
    public static final String TK_CALC_BACKGROUND = "CALC_BACKGROUND";
     
    /**
     * Barva jasnějšího pozadí kalkulačky. 
     */
    public static final String TK_CALC_LIGHT_BACKGROUND = "CALC_LIGHT_BACKGROUND";

    //stavy tlačítek
    /**
     * Barva textu stavu NORMAL.
     */
    public static final String TK_BUTTON_TEXT_COLOR = "BUTTON_TEXT_COLOR";
    /**
     * Barva pozadí stavu NORMAL.
     */
    public static final String TK_BUTTON_BACKGROUND_COLOR = "BUTTON_BACKGROUND_COLOR";
    /**
     * Sekundární barva pozadí stavu NORMAL - pro tlakítka, která na ní reagují.
     */
    public static final String TK_BUTTON_BACKGROUND_COLOR2 = "BUTTON_BACKGROUND_COLOR2";
    /**
     * Barva textu stavu CHECKED.
     */
    public static final String TK_BUTTON_CHECKED_TEXT_COLOR = "BUTTON_CHECKED_TEXT_COLOR";
    /**
     * Barva pozadí stavu CHECKED.
     */
    public static final String TK_BUTTON_CHECKED_BACKGROUND_COLOR = "BUTTON_CHECKED_BACKGROUND_COLOR";
    /**
     * Sekundární barva pozadí stavu CHECKED - pro tlakítka, která na ní reagují.
     */
    public static final String TK_BUTTON_CHECKED_BACKGROUND_COLOR2 = "BUTTON_CHECKED_BACKGROUND_COLOR2";
    /**
     * Barva textu stavu PRESSED.
     */
    public static final String TK_BUTTON_PRESSED_TEXT_COLOR = "BUTTON_PRESSED_TEXT_COLOR";
    /**
     * Barva pozadí stavu PRESSED.
     */
    public static final String TK_BUTTON_PRESSED_BACKGROUND_COLOR = "BUTTON_PRESSED_BACKGROUND_COLOR";
    /**
     * Sekundární barva pozadí stavu PRESSED - pro tlakítka, která na ní reagují.
     */
    public static final String TK_BUTTON_PRESSED_BACKGROUND_COLOR2 = "BUTTON_PRESSED_BACKGROUND_COLOR2";
    /**
     * Barva textu stavu DISABLED.
     */
    public static final String TK_BUTTON_DISABLED_TEXT_COLOR = "BUTTON_DISABLED_COLOR";

    /**
     * Barva opballu: hrana TopLeft.
     */
    public static final String TK_BUTTON_OUTER_BORDER_TL_COLOR = "BUTTON_OUTER_BORDER_TL_COLOR";
    /**
     * Barva opballu: hrana BottomRight.
     */
    public static final String TK_BUTTON_OUTER_BORDER_BR_COLOR = "BUTTON_OUTER_BORDER_BR_COLOR";
    /**
     * Barva spuštěného tlačítka: hrana TopLeft.
     */
    public static final String TK_BUTTON_INNER_BORDER_TL_COLOR = "BUTTON_INNER_BORDER_TL_COLOR";
    /**
     * Barva spuštěného tlačítka: hrana BottomRight.
     */
    public static final String TK_BUTTON_INNER_BORDER_BR_COLOR = "BUTTON_INNER_BORDER_BR_COLOR";
    /**
     * Barva opballu zaklesnutého tlačítka: hrana TopLeft.
     */
    public static final String TK_BUTTON_CHECKED_OUTER_BORDER_TL_COLOR = "BUTTON_CHECKED_OUTER_BORDER_TL_COLOR";
    /**
     * Barva opballu zaklesnutého tlačítka: hrana BottomRight.
     */
    public static final String TK_BUTTON_CHECKED_OUTER_BORDER_BR_COLOR = "BUTTON_CHECKED_OUTER_BORDER_BR_COLOR";
    /**
     * Barva spuštěného zaklesnutého tlačítka: hrana TopLeft.
     */
    public static final String TK_BUTTON_CHECKED_INNER_BORDER_TL_COLOR = "BUTTON_CHECKED_INNER_BORDER_TL_COLOR";
    /**
     * Barva spuštěného zaklesnutého tlačítka: hrana BottomRight.
     */
    public static final String TK_BUTTON_CHECKED_INNER_BORDER_BR_COLOR = "BUTTON_CHECKED_INNER_BORDER_BR_COLOR";
    
    //vzhled tlačítek
    /**
     * Šířka základních tlačítek kalkulačky. 
     */
    public static final String TK_MAIN_BUTTON_WIDTH = "MAIN_BUTTON_WIDTH";
    /**
     * Výška základních tlačítek kalkulačky. 
     */
    public static final String TK_MAIN_BUTTON_HEIGHT = "MAIN_BUTTON_HEIGHT";
    /**
     * Velikost zakulacení rohů základních tlačítek kalkulačky. 
     */
    public static final String TK_MAIN_BUTTON_ROUND = "MAIN_BUTTON_ROUND";
    /**
     * Velikost mezery ve vodorovném směru mezi základními tlačítky kalkulačky. 
     */
    public static final String TK_MAIN_GAP_X_SIZE = "MAIN_GAP_X_SIZE";
    /**
     * Velikost mezery ve svislém směru mezi základními přímými tlačítky kalkulačky. 
     */
    public static final String TK_MAIN_GAP_Y_COMP_SIZE = "MAIN_GAP_Y_COMP_SIZE";
    /**
     * Velikost mezery ve svislém směru mezi základními vynucenými tlačítky kalkulačky. 
     */
    public static final String TK_MAIN_GAP_Y_EXP_SIZE = "MAIN_GAP_Y_EXP_SIZE";
    /**
     * Velikost fontu základních tlačítek kalkulačky. 
     */
    public static final String TK_MAIN_BUTTON_FONT_SIZE = "MAIN_BUTTON_FONT_SIZE";
    
    /**
     * Název normálního fontu základních tlačítek kalkulačky. 
     */
    public static final String TK_MAIN_BUTTON_NORMAL_FONT_NAME = "MAIN_BUTTON_NORMAL_FONT_NAME";
    /**
     * Název užšího fontu základních tlačítek kalkulačky. 
     */
    public static final String TK_MAIN_BUTTON_NARROW_FONT_NAME = "MAIN_BUTTON_NARROW_FONT_NAME";
    /**
     * Název proměnlivého fontu základních tlačítek kalkulačky. 
     */
    public static final String TK_MAIN_BUTTON_VARIABLE_FONT_NAME = "MAIN_BUTTON_VARIABLE_FONT_NAME";
    
    
    /**
     * Šířka tlačítek panelu Hyper. 
     */
    public static final String TK_EXT_BUTTON_WIDTH = "EXT_BUTTON_WIDTH";
    /**
     * Výška tlačítek panelu Hyper. 
     */
    public static final String TK_EXT_BUTTON_HEIGHT = "EXT_BUTTON_HEIGHT";
    /**
     * Velikost mezery ve vodorovném směru mezi tlačítky panelu Hyper. 
     */
    public static final String TK_EXT_GAP_X_SIZE = "EXT_GAP_X_SIZE";
    /**
     * Velikost mezery ve svislém směru mezi přímými tlačítky panelu Hyper. 
     */
    public static final String TK_EXT_GAP_COMP_Y_SIZE = "EXT_GAP_COMP_Y_SIZE";
    /**
     * Velikost mezery ve svislém směru mezi vynucenými tlačítky panelu Hyper. 
     */
    public static final String TK_EXT_GAP_EXP_Y_SIZE = "EXT_GAP_EXP_Y_SIZE";
    /**
     * Velikost fontu tlačítek panelu Hyper. 
     */
    public static final String TK_EXT_BUTTON_FONT_SIZE = "EXT_BUTTON_FONT_SIZE";
    
    /**
     * Název normálního fontu tlačítek panelu Hyper. 
     */
    public static final String TK_EXT_BUTTON_NORMAL_FONT_NAME = "EXT_BUTTON_NORMAL_FONT_NAME";
    /**
     * Název užšího fontu tlačítek panelu Hyper. 
     */
    public static final String TK_EXT_BUTTON_NARROW_FONT_NAME = "EXT_BUTTON_NARROW_FONT_NAME";
    /**
     * Název proměnlivého fontu tlačítek panelu Hyper. 
     */
    public static final String TK_EXT_BUTTON_VARIABLE_FONT_NAME = "EXT_BUTTON_VARIABLE_FONT_NAME";
    
    
    
    
    //ostatní komponenty
    /**
     * Barva textu popisků tlačítek.. 
     */
    public static final String TK_LABEL_TEXT_COLOR = "LABEL_TEXT_COLOR";

    /**
     * Barva disabled textu popisků tlačítek. 
     */
    public static final String TK_LABEL_DISABLED_TEXT_COLOR = "DISABLED_LABEL_TEXT_COLOR";

    /**
     * Barva pozadí popisků tlačítek. 
     */
    public static final String TK_LABEL_BACKGROUND_COLOR = "LABEL_BACKGROUND_COLOR";
    /**
     * Barva pozadí disabled popisků tlačítek. 
     */
    public static final String TK_LABEL_DISABLED_BACKGROUND_COLOR = "DISABLED_LABEL_BACKGROUND_COLOR";
    /**
     * Výška popisků tlačítek. 
     */
    public static final String TK_BUTTON_LABEL_HEIGHT = "BUTTON_LABEL_HEIGHT";

    /**
     * Barva textu popisků skupin tlačítek. 
     */
    public static final String TK_BUTTON_GROUP_TITLE_TEXT_COLOR = "BUTTON_GROUP_TITLE_TEXT_COLOR";

    /**
     * Délka jedné čárky popisku skupiny tlačítek. 
     */
    public static final String TK_BUTTON_GROUP_LINE_LENGTH = "BUTTON_GROUP_LINE_LENGTH";

    /**
     * Šířka mezery mezi čárkami popisku skupiny tlačítek. 
     */
    public static final String TK_BUTTON_GROUP_LINE_GAP = "BUTTON_GROUP_LINE_GAP";

    //zobrazovací panel
    /**
     * Barva jasnějšího pozadí zobrazovacího panelu. 
     */
    public static final String TK_DISPLAY_BACKGROUND_BRIGHTER_COLOR = "DISPLAY_BACKGROUND_BRIGHTER_COLOR";

    /**
     * Barva pozadí zobrazovacího panelu. 
     */
    public static final String TK_DISPLAY_BACKGROUND_COLOR = "DISPLAY_BACKGROUND_COLOR";

    /**
     * Barva fontu zobrazovacího panelu. 
     */
    public static final String TK_DISPLAY_FONT_COLOR = "DISPLAY_FONT_COLOR";

    /**
     * Tloušťka okraje zobrazovacího panelu. 
     */
    public static final String TK_DISPLAY_BORDER_WIDTH = "DISPLAY_BORDER_WIDTH";

    /**
     * Šířka mezery mezi textem a okrajem zobrazovacího panelu. 
     */
    public static final String TK_DISPLAY_MARGIN_X = "DISPLAY_MARGIN_X";

    /**
     * Výška mezery mezi textem a okrajem zobrazovacího panelu. 
     */
    public static final String TK_DISPLAY_MARGIN_Y = "DISPLAY_MARGIN_Y";

    /**
     * Šířka mezery před desetinnou tečkou. 
     */
    public static final String TK_DISPLAY_ABOVE_PERIOD_SPACE = "DISPLAY_ABOVE_PERIOD_SPACE";

    /**
     * Šířka mezery za desetinnou tečkou. 
     */
    public static final String TK_DISPLAY_BELOW_PERIOD_SPACE = "DISPLAY_BELOW_PERIOD_SPACE";

    /**
     * Rozměr mezery nad zlomkovou čárou. 
     */
    public static final String TK_DISPLAY_ABOVE_FRAC_LINE = "DISPLAY_ABOVE_FRAC_LINE";

    /**
     * Rozměr mezery pod zlomkovou čárou. 
     */
    public static final String TK_DISPLAY_BELOW_FRAC_LINE = "DISPLAY_BELOW_FRAC_LINE";

    /**
     * Rozměr mezery pod číslem. 
     */
    public static final String TK_DISPLAY_BELOW_NUMBER = "DISPLAY_BELOW_NUMBER";

    /**
     * Font používaný v hlavním zobrazovacím panelu. 
     */
    public static final String TK_MAIN_DISPLAY_FONT = "MAIN_DISPLAY_FONT";

    /**
     * Font používaný u ukazatele v zobrazovacím panelu. 
     */
    public static final String TK_POINTER_DISPLAY_FONT = "POINTER_DISPLAY_FONT";

    /**
     * Font používaný u desetinného zápisu čísla v zobrazovacím panelu. 
     */
    public static final String TK_EXP_DISPLAY_FONT = "EXP_DISPLAY_FONT";

    /**
     * Font používaný u zobrazení zlomku v zobrazovacím panelu. 
     */
    public static final String TK_FRAC_DISPLAY_FONT = "FRAC_DISPLAY_FONT";

    /**
     * Font používaný v řádka indikace funkcí 2. stupně kalkulačky. 
     */
    public static final String TK_FLAGS_DISPLAY_FONT = "FLAGS_DISPLAY_FONT";

    /**
     * Koeficient zmenšení zobrazení operátoru ve výrazu v zobrazovacím panelu. 
     */
    public static final String TK_DISPLAY_OPERATION_INDICATOR_REDUCTION = "DISPLAY_OPERATION_INDICATOR_REDUCTION";
}
