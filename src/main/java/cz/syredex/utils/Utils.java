/*
 * Static helpers shared by the calculator: the app version, fixed links, a platform flag,
 * localized string lookup, HTML tooltip building, SI prefixes and small array and string routines.
 * String lookup and key checks both load the messages resource bundle into the static rb on first
 * use and reuse it afterwards. When the Android flag is set, both prefer a key with the .android
 * suffix over the plain key. getTooltip builds its HTML from getToolTipFragment, which reads
 * title, hot key and description entries through getString and containsKey.
 */
package cz.syredex.utils;

import java.net.URL;
import java.util.ResourceBundle;

/**
 * SyreDex utils class.
 */
public class Utils {

    private static final int MAJOR_VERSION = 2;
    private static final int MINOR_VERSION = 3;
    private static final int PATCH_VERSION = 0;

    /**
     * Built from the three constants above, so it holds 2.3.0; getVersionString renders it as 2.3
     * because a zero patch is left out.
     */
    public static final VersionInfo CALCULATOR_VERSION =
            new VersionInfo(MAJOR_VERSION, MINOR_VERSION, PATCH_VERSION);

    public static final String HIPER_DEVELOPMENT_EMAIL = "mailto:developer@mail.example";
    public static final String HIPER_CALC_HOME_PAGE = "http://www.homepage.example/home";
    public static final String HIPER_CALC_ON_GOOGLE_PLAY =
            "https://play.google.com/store/apps/details?id=cz.syredex";

    /**
     * Appended to a caller's key to form the tooltip prefix; e.g. key plus gives the entries
     * plus.tooltip.title, plus.tooltip.hotKey and plus.tooltip.desc.
     */
    private static final String TOOLTIP_KEY_SUFFIX = ".tooltip";
    /**
     * Written into the width attribute of each tooltip table that getTooltip emits.
     */
    public static final int TOOLTIP_TEXT_WIDTH = 350;

    /**
     * False until setOnAndroid is called; getString and containsKey read it to decide whether
     * .android variants are tried.
     */
    private static boolean onAndroid = false;
    /**
     * Null until the first getString or containsKey call loads the messages bundle; that same
     * bundle is reused by every later call.
     */
    private static ResourceBundle rb = null;

    /**
     * Set value of flag signaling if the application is running on Android platform.
     * @param onAndroid
     */
    public static void setOnAndroid(boolean onAndroid) {
        Utils.onAndroid = onAndroid;
    }

    /**
     * Get value of flag signaling if the application is running on Android platform.
     * @return
     */
    public static boolean isOnAndroid() {
        return onAndroid;
    }

    /**
     * Get corresponding translation for specified key from the resource bundle.
     * If the key has variables (marked as "%n" in the translation), variables are filled with
     * values from arguments.
     * First it tries to find translation for key + ".android", if it exists and current
     * platform is Android, it's used. Else is used key value.
     * @param key key of the required translation
     * @param args variable values
     * @return translation if found, else return key
     */
    public static String getString(String key, Object ... args) {
        // Loading sits outside the try, so a missing messages bundle surfaces as an exception
        // rather than as the returned key.
        if(rb == null)
            rb = ResourceBundle.getBundle("messages");

        try {
            String value = null;

            if(isOnAndroid()) {
                try {
                    // A missing .android entry throws and is ignored, leaving value null so the
                    // plain key is looked up next.
                    value = rb.getString(key + ".android");
                }
                catch (Exception ignored) { ; }
            }

            if(value == null)
                value = rb.getString(key);

            // Placeholders are replaced in argument order; e.g. a translation Saved to %0 with the
            // single argument a.txt gives Saved to a.txt. A null argument throws here, which also
            // makes the method return the key.
            for(int i = 0; i < args.length; ++i)
                value = value.replace("%" + i, args[i].toString());

            return value;
        }
        catch (Exception e) {
            return key;
        }
    }

    /**
     * Check if the key is in resource bundle.
     * Also, if it exists key + ".android" and current platform is Android, try it also.
     * @param key checked key
     * @return true, if key is found in resource bundle, else false
     */
    public static boolean containsKey(String key) {
        if(rb == null)
            rb = ResourceBundle.getBundle("messages");

        // On Android a .android variant alone is enough, matching getString, which would return
        // that variant.
        if(isOnAndroid() && rb.containsKey(key + ".android"))
            return true;

        return rb.containsKey(key);
    }

    /**
     * Produces two table rows: the bold title beside the right-aligned monospace hot key, then one
     * row spanning both columns with the description. The hot key cell stays empty without a
     * .hotKey entry, and a missing title or description shows as its key text because getString
     * falls back to the key.
     */
    private static String getToolTipFragment(String key) {
        StringBuffer s = new StringBuffer();

        s.append("<tr><td><b>");
        s.append(Utils.getString(key + ".title"));
        s.append("</b></td><td><div align=\"right\"><tt>");
        if(containsKey(key + ".hotKey"))
            s.append(Utils.getString(key + ".hotKey"));
        s.append("</tt></td></tr>");

        s.append("<tr><td colspan=\"2\">");
        s.append(Utils.getString(key + ".desc"));
        s.append("</td></tr>");

        return s.toString();
    }

    /**
     * Build tooltip for button with specified caption key with width TOOLTIP_TEXT_WIDTH.
     * The tooltip contains caption and tooltip description.
     *
     * It also checks for key + ".hotKey" containing hot key for the button.
     *
     * If a fallbackKey is specified and is found in resource bundle, append result of
     * getToolTipFragment for fallbackKey
     *
     * @param key that defines resource bundle prefix
     * @return Tooltip string or null, if key doesn't exists
     */
    public static String getTooltip(String key, String fallbackKey) {
        // From here key already carries the .tooltip suffix, so every lookup below, including
        // inside getToolTipFragment, uses it.
        key += TOOLTIP_KEY_SUFFIX;

        boolean keyFound = containsKey(key + ".title");
        boolean fallbackKeyFound = false;
        if(fallbackKey != null) {
            fallbackKey += TOOLTIP_KEY_SUFFIX;
            fallbackKeyFound = containsKey(fallbackKey + ".title");
        }

        // Null only when neither prefix has a .title entry; a description or hot key alone does
        // not produce a tooltip.
        if(!keyFound && !fallbackKeyFound)
            return null;

        StringBuffer s = new StringBuffer();

        s.append("<html>");

        if(keyFound) {
            s.append("<table width=\"" + TOOLTIP_TEXT_WIDTH + "\">");

            s.append(getToolTipFragment(key));

            s.append("</table>");
        }

        if(fallbackKeyFound) {
            // The line break separates the two tables only when both are present.
            if(keyFound)
                s.append("<br>");

            s.append("<table width=\"" + TOOLTIP_TEXT_WIDTH + "\">");
            s.append(getToolTipFragment(fallbackKey));
            s.append("</table>");
        }

        s.append("</html>");

        return s.toString();
    }

    /**
     * Get URL of specified resource.
     * @param name Name of the resource.
     * @return URL of the resource
     */
    public static URL getResourceURL(String name) {
        // The system class loader returns null when no resource with this name is found.
        return ClassLoader.getSystemClassLoader().getResource(name);
    }

    /**
     * Get SI units prefix from exponent.
     * For 0 returns "".
     * For unsupported values returns null.
     *
     * @param exponent Exponent for the prefix.
     * @return SI prefix
     */
    public static String getSIPrefix(int exponent) {
        // Only multiples of three from -24 to 24 have prefixes; e.g. 6 gives M and -6 gives the
        // micro sign, while 4 matches no case and falls through to null.
        switch (exponent) {
            case 24:
                return "Y";
            case 21:
                return "Z";
            case 18:
                return "E";
            case 15:
                return "P";
            case 12:
                return "T";
            case 9:
                return "G";
            case 6:
                return "M";
            case 3:
                return "k";

            case 0:
                return "";

            case -3:
                return "m";
            case -6:
                return "\u03bc";
            case -9:
                return "n";
            case -12:
                return "p";
            case -15:
                return "f";
            case -18:
                return "a";
            case -21:
                return "z";
            case -24:
                return "y";
        }

        return null;
    }

    /**
     * Get index of val value in list values or return -1
     * @param list list where to search the value
     * @param val value to search for
     * @return return index of val or -1 if isn't in the list
     */
    public static int indexOf(Integer[] list, int val) {
        // Linear scan comparing unboxed values; the first match wins, so with duplicates the
        // lowest index is returned.
        for(int i = 0; i < list.length; ++i)
            if(list[i].intValue() == val)
                return i;

        return -1;
    }

    /**
     * Repeat the specified char specified number of times.
     * @param c character to repeat
     * @param times number of times to repeat the character
     * @return String containing times number of character c
     */
    public static String repeat(char c, int times) {
        StringBuffer sb = new StringBuffer();

        // Zero or a negative count skips the loop and yields an empty string.
        for(int i = 0; i < times; ++i)
            sb.append(c);

        return sb.toString();
    }

    /**
     * Remove the specified character from the string
     * @param s string to remove the character from
     * @param c character to remove
     * @return string without all occurrences of c
     */
    public static String remove(String s, char c) {
        StringBuffer sb = new StringBuffer(s);

        // Walking from the end keeps the indexes of characters not yet visited unchanged after
        // each delete, so every occurrence is checked once; e.g. removing , from 1,000,000 gives
        // 1000000.
        for(int i = s.length() - 1; i >= 0; --i)
            if(sb.charAt(i) == c)
                sb.deleteCharAt(i);

        return sb.toString();
    }
}
