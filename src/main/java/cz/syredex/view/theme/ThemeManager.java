/*
 * Keeps one fixed, ordered list of the application's look modules and answers lookups against it.
 * A static initializer fills the list once, when the class loads, with the shared default instance
 * first, so getDefaultTheme and a lookup by that theme's id return the same object. Both lookups
 * walk the list from the front and stop at the first theme whose getId() equals the argument.
 */
package cz.syredex.view.theme;

import java.util.ArrayList;
import java.util.List;

/**
 * Správce nabídky vzhledů aplikace.
 */
public class ThemeManager {
    
    /**
     * Instance základního vzhledového modulu aplikace.
     */
    private static AbstractTheme defaultTheme = new DefaultTheme();
    
    /**
     * Seznam všech dostupných vzhledových modulů aplikace.
     */
    private static List<AbstractTheme> themeList = new ArrayList<>();
    
    /**
     * Inicializace správce vzhledů aplikace.
     */
    static {
        // The default instance must stay first: it gets index 0, and it wins any id clash because
        // lookups stop at the first match.
        themeList.add(defaultTheme);
        themeList.add(new DefaultWhiteTheme());
        themeList.add(new WhiteTheme());
        themeList.add(new NightTheme());
        themeList.add(new Windows8Theme());
        themeList.add(new GreenTheme());
        
    }
    
    /**
     * Vrátí seznam všech dostupných vzhledových modulů aplikace.
     * @return Seznam všech dostupných vzhledových modulů.
     */
    public static List<AbstractTheme> getThemeList() {
        // Returns the list field itself, so any change a caller makes is seen by every later
        // lookup.
        return themeList;
    }

    
    /**
     * Vrátí výchozí vzhledový modul aplikace.
     * @return Výchozí vzhledový modul aplikace.
     */
    public static AbstractTheme getDefaultTheme() {
        return defaultTheme;
    }
    
    /**
     * Podle Id vrátí příslušný vzhledový modul aplikace.
     * @param id Id vzhledu aplikace.
     * @return Požadovaný vzhled aplikace pokud existuje, jinak null
     */
    public static AbstractTheme getTheme(String id) {
        for(AbstractTheme theme : themeList) {
            if(theme.getId().equals(id)) {
                return theme;
            }
        }
        
        // A null or unknown id ends here, because equals(null) is false for every theme.
        return null;
    }
    
    /**
     * Vrátí pořadové Id modulu aplikace podle jeho Id.
     * @param id Id vzhledu aplikace.
     * @return Pořadové Id modulu aplikace pokud existuje, jinak -1.
     */
    public static int getThemeIndex(String id) {
        int index = 0;
        for(AbstractTheme theme : themeList) {
            if(theme.getId().equals(id)) {
                return index;
            }
            index ++;
        }
        
        // Mirrors getTheme, but returns the position in the order the static initializer added the
        // themes.
        return -1;
    }
    
}
