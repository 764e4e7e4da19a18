/*
 * Builds, once when the class is initialised, two lookup tables from calculator commands to the
 * keyboard strokes that trigger them. One table holds commands bound to calculator buttons; the
 * other holds commands that act apart from buttons, namely clipboard and cursor movement. The
 * static block calls the two addHotKey overloads, and each one picks a table by its boolean flag
 * and stores a new list of one or two strokes under the command. Both tables are public, mutable
 * HashMaps, and the static block fills them.
 */
package cz.syredex.view;

import cz.syredex.utils.CalculatorCommand;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import javax.swing.KeyStroke;

/**
 * Mapa horkých kláves.
 *
 */

public class HotKeyMap {

    /** Mapa horkých kláves tlačítek */
    public static final Map<CalculatorCommand, Collection<KeyStroke>> BUTTON_KEYS = new HashMap<>();

    /** Mapa globálních horkých kláves */
    public static final Map<CalculatorCommand, Collection<KeyStroke>> GENERAL_KEYS = new HashMap<>();

    static {
        // This block needs the two map fields declared and initialised above it, because Java runs
        // static initialisers in textual order. If the block were moved above the fields,
        // addHotKey would see null maps. Every call passes false except the clipboard and cursor
        // entries at the end, so all other entries land in BUTTON_KEYS.
        HotKeyMap.addHotKey(CalculatorCommand.MENU, KeyStroke.getKeyStroke(KeyEvent.VK_M, InputEvent.ALT_DOWN_MASK), false);
        // A modifier value of 0 means the stroke matches the key pressed without Ctrl, Alt or
        // Shift. getKeyStroke(int, int) builds a key-pressed stroke from a key code.
        HotKeyMap.addHotKey(CalculatorCommand.BACKSPACE, KeyStroke.getKeyStroke(KeyEvent.VK_BACK_SPACE, 0), false);

        // This is the two-stroke overload, so either plain C or Escape triggers CLEAR. Plain C is
        // also registered for DIGIT_C further down. The assertions check commands, not strokes, so
        // one map can list the same stroke under several commands.
        HotKeyMap.addHotKey(CalculatorCommand.CLEAR, KeyStroke.getKeyStroke(KeyEvent.VK_C, 0), KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), false);

        HotKeyMap.addHotKey(CalculatorCommand.DRG, KeyStroke.getKeyStroke(KeyEvent.VK_G, 0), false);
        HotKeyMap.addHotKey(CalculatorCommand.TO_DRG, KeyStroke.getKeyStroke(KeyEvent.VK_G, InputEvent.CTRL_DOWN_MASK), false);
        HotKeyMap.addHotKey(CalculatorCommand.FSE, KeyStroke.getKeyStroke(KeyEvent.VK_F, InputEvent.ALT_DOWN_MASK), false);
        HotKeyMap.addHotKey(CalculatorCommand.HYP, KeyStroke.getKeyStroke(KeyEvent.VK_H, InputEvent.ALT_DOWN_MASK), false);
        HotKeyMap.addHotKey(CalculatorCommand.SIN, KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.ALT_DOWN_MASK), false);
        // Modifier masks combine with bitwise OR, so Alt+Shift+S is a different stroke from Alt+S
        // and each inverse function gets its own binding.
        HotKeyMap.addHotKey(CalculatorCommand.ASIN, KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.ALT_DOWN_MASK | InputEvent.SHIFT_DOWN_MASK), false);
        HotKeyMap.addHotKey(CalculatorCommand.COS, KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.ALT_DOWN_MASK), false);
        HotKeyMap.addHotKey(CalculatorCommand.ACOS, KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.ALT_DOWN_MASK | InputEvent.SHIFT_DOWN_MASK), false);
        HotKeyMap.addHotKey(CalculatorCommand.TAN, KeyStroke.getKeyStroke(KeyEvent.VK_T, InputEvent.ALT_DOWN_MASK), false);
        HotKeyMap.addHotKey(CalculatorCommand.ATAN, KeyStroke.getKeyStroke(KeyEvent.VK_T, InputEvent.ALT_DOWN_MASK | InputEvent.SHIFT_DOWN_MASK), false);
        // getKeyStroke(char) makes a key-typed stroke matched on the produced character, so '!'
        // fires for whatever key and Shift combination the keyboard layout uses to type it.
        HotKeyMap.addHotKey(CalculatorCommand.PERMUTATION, KeyStroke.getKeyStroke('!'), false);
        HotKeyMap.addHotKey(CalculatorCommand.RECIPROC, KeyStroke.getKeyStroke(KeyEvent.VK_I, 0), false);
        HotKeyMap.addHotKey(CalculatorCommand.PI, KeyStroke.getKeyStroke(KeyEvent.VK_P, InputEvent.ALT_DOWN_MASK), false);
        // The second stroke covers the numeric keypad, whose keys report VK_NUMPAD codes distinct
        // from the top-row digit codes. Both Ctrl+2 and Ctrl+keypad 2 yield POW2, while plain 2
        // stays DIGIT_2 because the modifier is part of the stroke.
        HotKeyMap.addHotKey(CalculatorCommand.POW2, KeyStroke.getKeyStroke(KeyEvent.VK_2, InputEvent.CTRL_DOWN_MASK), KeyStroke.getKeyStroke(KeyEvent.VK_NUMPAD2, InputEvent.CTRL_DOWN_MASK), false);
        HotKeyMap.addHotKey(CalculatorCommand.POW3, KeyStroke.getKeyStroke(KeyEvent.VK_3, InputEvent.CTRL_DOWN_MASK), KeyStroke.getKeyStroke(KeyEvent.VK_NUMPAD3, InputEvent.CTRL_DOWN_MASK), false);
        HotKeyMap.addHotKey(CalculatorCommand.ROOT2, KeyStroke.getKeyStroke(KeyEvent.VK_2, InputEvent.ALT_DOWN_MASK), KeyStroke.getKeyStroke(KeyEvent.VK_NUMPAD2, InputEvent.ALT_DOWN_MASK), false);
        HotKeyMap.addHotKey(CalculatorCommand.ROOT3, KeyStroke.getKeyStroke(KeyEvent.VK_3, InputEvent.ALT_DOWN_MASK), KeyStroke.getKeyStroke(KeyEvent.VK_NUMPAD3, InputEvent.ALT_DOWN_MASK), false);
        HotKeyMap.addHotKey(CalculatorCommand.POWY, KeyStroke.getKeyStroke(KeyEvent.VK_Y, InputEvent.CTRL_DOWN_MASK), false);
        HotKeyMap.addHotKey(CalculatorCommand.ROOTY, KeyStroke.getKeyStroke(KeyEvent.VK_Y, InputEvent.ALT_DOWN_MASK), false);
        // Plain L is also listed below for SHL, and Alt+L for both LOGX and SHLN. This class does
        // not decide which of two commands sharing a stroke applies.
        HotKeyMap.addHotKey(CalculatorCommand.LOG10, KeyStroke.getKeyStroke(KeyEvent.VK_L, 0), false);
        HotKeyMap.addHotKey(CalculatorCommand.LOGX, KeyStroke.getKeyStroke(KeyEvent.VK_L, InputEvent.ALT_DOWN_MASK), false);
        HotKeyMap.addHotKey(CalculatorCommand.LN, KeyStroke.getKeyStroke(KeyEvent.VK_L, InputEvent.CTRL_DOWN_MASK), false);
        HotKeyMap.addHotKey(CalculatorCommand.E_POW, KeyStroke.getKeyStroke(KeyEvent.VK_E, InputEvent.CTRL_DOWN_MASK), false);
        HotKeyMap.addHotKey(CalculatorCommand.TEN_POW, KeyStroke.getKeyStroke(KeyEvent.VK_E, InputEvent.ALT_DOWN_MASK), false);
        // Plain D also appears for DIGIT_D, and Ctrl+D differs from Ctrl+Alt+D used for BASE_DEC.
        HotKeyMap.addHotKey(CalculatorCommand.DMS, KeyStroke.getKeyStroke(KeyEvent.VK_D, 0), false);
        HotKeyMap.addHotKey(CalculatorCommand.REDMS, KeyStroke.getKeyStroke(KeyEvent.VK_D, InputEvent.CTRL_DOWN_MASK), false);
        HotKeyMap.addHotKey(CalculatorCommand.MIXED_FRACTION, KeyStroke.getKeyStroke(KeyEvent.VK_F, 0), false);
        HotKeyMap.addHotKey(CalculatorCommand.IMPROPER_FRACTION, KeyStroke.getKeyStroke(KeyEvent.VK_F, InputEvent.CTRL_DOWN_MASK), false);
        HotKeyMap.addHotKey(CalculatorCommand.RECALL, KeyStroke.getKeyStroke(KeyEvent.VK_R, 0), false);
        HotKeyMap.addHotKey(CalculatorCommand.STORE, KeyStroke.getKeyStroke(KeyEvent.VK_S, 0), false);
        HotKeyMap.addHotKey(CalculatorCommand.M_IN, KeyStroke.getKeyStroke(KeyEvent.VK_M, InputEvent.CTRL_DOWN_MASK), false);
        HotKeyMap.addHotKey(CalculatorCommand.M_RECALL, KeyStroke.getKeyStroke(KeyEvent.VK_M, 0), false);

        // Each digit carries two strokes, the main keyboard key and the numeric keypad key, stored
        // in that order.
        HotKeyMap.addHotKey(CalculatorCommand.DIGIT_7, KeyStroke.getKeyStroke(KeyEvent.VK_7, 0), KeyStroke.getKeyStroke(KeyEvent.VK_NUMPAD7, 0), false);
        HotKeyMap.addHotKey(CalculatorCommand.DIGIT_8, KeyStroke.getKeyStroke(KeyEvent.VK_8, 0), KeyStroke.getKeyStroke(KeyEvent.VK_NUMPAD8, 0), false);
        HotKeyMap.addHotKey(CalculatorCommand.DIGIT_9, KeyStroke.getKeyStroke(KeyEvent.VK_9, 0), KeyStroke.getKeyStroke(KeyEvent.VK_NUMPAD9, 0), false);
        HotKeyMap.addHotKey(CalculatorCommand.OPENING_BRACE, KeyStroke.getKeyStroke('('), false);
        HotKeyMap.addHotKey(CalculatorCommand.CLOSING_BRACE, KeyStroke.getKeyStroke(')'), false);
        HotKeyMap.addHotKey(CalculatorCommand.MODULO, KeyStroke.getKeyStroke(KeyEvent.VK_O, 0), false);
        HotKeyMap.addHotKey(CalculatorCommand.DIGIT_4, KeyStroke.getKeyStroke(KeyEvent.VK_4, 0), KeyStroke.getKeyStroke(KeyEvent.VK_NUMPAD4, 0), false);
        HotKeyMap.addHotKey(CalculatorCommand.DIGIT_5, KeyStroke.getKeyStroke(KeyEvent.VK_5, 0), KeyStroke.getKeyStroke(KeyEvent.VK_NUMPAD5, 0), false);
        HotKeyMap.addHotKey(CalculatorCommand.DIGIT_6, KeyStroke.getKeyStroke(KeyEvent.VK_6, 0), KeyStroke.getKeyStroke(KeyEvent.VK_NUMPAD6, 0), false);
        // The operators are registered as typed characters, so they match by the character
        // produced rather than by a key code.
        HotKeyMap.addHotKey(CalculatorCommand.MULTIPLICATION, KeyStroke.getKeyStroke('*'), false);
        // The base switches use Ctrl and Alt together, which keeps Ctrl+Alt+O apart from Ctrl+O
        // for OR and Ctrl+Alt+D apart from Ctrl+D for REDMS.
        HotKeyMap.addHotKey(CalculatorCommand.BASE_BIN, KeyStroke.getKeyStroke(KeyEvent.VK_B, InputEvent.CTRL_DOWN_MASK | InputEvent.ALT_DOWN_MASK), false);
        HotKeyMap.addHotKey(CalculatorCommand.DIVISION, KeyStroke.getKeyStroke('/'), false);
        HotKeyMap.addHotKey(CalculatorCommand.BASE_OCT, KeyStroke.getKeyStroke(KeyEvent.VK_O, InputEvent.CTRL_DOWN_MASK | InputEvent.ALT_DOWN_MASK), false);
        HotKeyMap.addHotKey(CalculatorCommand.DIGIT_1, KeyStroke.getKeyStroke(KeyEvent.VK_1, 0), KeyStroke.getKeyStroke(KeyEvent.VK_NUMPAD1, 0), false);
        HotKeyMap.addHotKey(CalculatorCommand.DIGIT_2, KeyStroke.getKeyStroke(KeyEvent.VK_2, 0), KeyStroke.getKeyStroke(KeyEvent.VK_NUMPAD2, 0), false);
        HotKeyMap.addHotKey(CalculatorCommand.DIGIT_3, KeyStroke.getKeyStroke(KeyEvent.VK_3, 0), KeyStroke.getKeyStroke(KeyEvent.VK_NUMPAD3, 0), false);
        HotKeyMap.addHotKey(CalculatorCommand.ADDITION, KeyStroke.getKeyStroke('+'), false);
        HotKeyMap.addHotKey(CalculatorCommand.BASE_DEC, KeyStroke.getKeyStroke(KeyEvent.VK_D, InputEvent.CTRL_DOWN_MASK | InputEvent.ALT_DOWN_MASK), false);
        HotKeyMap.addHotKey(CalculatorCommand.SUBTRACTION, KeyStroke.getKeyStroke('-'), false);
        HotKeyMap.addHotKey(CalculatorCommand.BASE_HEX, KeyStroke.getKeyStroke(KeyEvent.VK_H, InputEvent.CTRL_DOWN_MASK | InputEvent.ALT_DOWN_MASK), false);
        HotKeyMap.addHotKey(CalculatorCommand.DIGIT_0, KeyStroke.getKeyStroke(KeyEvent.VK_0, 0), KeyStroke.getKeyStroke(KeyEvent.VK_NUMPAD0, 0), false);
        // Both '.' and ',' typed characters enter a decimal point, so either separator works.
        HotKeyMap.addHotKey(CalculatorCommand.DECIMAL_POINT, KeyStroke.getKeyStroke('.'), KeyStroke.getKeyStroke(','), false);
        HotKeyMap.addHotKey(CalculatorCommand.RANDOM, KeyStroke.getKeyStroke(KeyEvent.VK_R, InputEvent.CTRL_DOWN_MASK), false);
        HotKeyMap.addHotKey(CalculatorCommand.NEGATION, KeyStroke.getKeyStroke(KeyEvent.VK_N, 0), false);
        HotKeyMap.addHotKey(CalculatorCommand.EXPONENT, KeyStroke.getKeyStroke(KeyEvent.VK_E, 0), false);
        HotKeyMap.addHotKey(CalculatorCommand.PERCENTAGE, KeyStroke.getKeyStroke('%'), false);
        // RESULT takes '=' as a typed character and Enter as a pressed key. Alt+Enter on the next
        // line is a separate stroke for ANSWER because it carries a modifier.
        HotKeyMap.addHotKey(CalculatorCommand.RESULT, KeyStroke.getKeyStroke('='), KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), false);
        HotKeyMap.addHotKey(CalculatorCommand.ANSWER, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, InputEvent.ALT_DOWN_MASK), false);

        // The hex digit letters use plain keys with no modifier. C, D, E and F are already listed
        // above for CLEAR, DMS, EXPONENT and MIXED_FRACTION in the same map.
        HotKeyMap.addHotKey(CalculatorCommand.DIGIT_A, KeyStroke.getKeyStroke(KeyEvent.VK_A, 0), false);
        HotKeyMap.addHotKey(CalculatorCommand.DIGIT_B, KeyStroke.getKeyStroke(KeyEvent.VK_B, 0), false);
        HotKeyMap.addHotKey(CalculatorCommand.DIGIT_C, KeyStroke.getKeyStroke(KeyEvent.VK_C, 0), false);
        HotKeyMap.addHotKey(CalculatorCommand.DIGIT_D, KeyStroke.getKeyStroke(KeyEvent.VK_D, 0), false);
        HotKeyMap.addHotKey(CalculatorCommand.DIGIT_E, KeyStroke.getKeyStroke(KeyEvent.VK_E, 0), false);
        HotKeyMap.addHotKey(CalculatorCommand.DIGIT_F, KeyStroke.getKeyStroke(KeyEvent.VK_F, 0), false);

        // For bitwise operations, Ctrl gives AND, OR, XOR and NOT, and Alt gives the negated forms
        // NAND, NOR and XNOR. Alt+H for SHRN below repeats the stroke used for HYP.
        HotKeyMap.addHotKey(CalculatorCommand.AND, KeyStroke.getKeyStroke(KeyEvent.VK_A, InputEvent.CTRL_DOWN_MASK), false);
        HotKeyMap.addHotKey(CalculatorCommand.OR, KeyStroke.getKeyStroke(KeyEvent.VK_O, InputEvent.CTRL_DOWN_MASK), false);
        HotKeyMap.addHotKey(CalculatorCommand.XOR, KeyStroke.getKeyStroke(KeyEvent.VK_X, InputEvent.CTRL_DOWN_MASK), false);
        HotKeyMap.addHotKey(CalculatorCommand.NAND, KeyStroke.getKeyStroke(KeyEvent.VK_A, InputEvent.ALT_DOWN_MASK), false);
        HotKeyMap.addHotKey(CalculatorCommand.NOR, KeyStroke.getKeyStroke(KeyEvent.VK_O, InputEvent.ALT_DOWN_MASK), false);
        HotKeyMap.addHotKey(CalculatorCommand.XNOR, KeyStroke.getKeyStroke(KeyEvent.VK_X, InputEvent.ALT_DOWN_MASK), false);
        HotKeyMap.addHotKey(CalculatorCommand.NOT, KeyStroke.getKeyStroke(KeyEvent.VK_N, InputEvent.CTRL_DOWN_MASK), false);
        HotKeyMap.addHotKey(CalculatorCommand.SHL, KeyStroke.getKeyStroke(KeyEvent.VK_L, 0), false);
        HotKeyMap.addHotKey(CalculatorCommand.SHR, KeyStroke.getKeyStroke(KeyEvent.VK_H, 0), false);
        HotKeyMap.addHotKey(CalculatorCommand.UNSIGNED_SHR, KeyStroke.getKeyStroke(KeyEvent.VK_U, 0), false);
        HotKeyMap.addHotKey(CalculatorCommand.SHLN, KeyStroke.getKeyStroke(KeyEvent.VK_L, InputEvent.ALT_DOWN_MASK), false);
        HotKeyMap.addHotKey(CalculatorCommand.SHRN, KeyStroke.getKeyStroke(KeyEvent.VK_H, InputEvent.ALT_DOWN_MASK), false);
        HotKeyMap.addHotKey(CalculatorCommand.UNSIGNED_SHRN, KeyStroke.getKeyStroke(KeyEvent.VK_U, InputEvent.ALT_DOWN_MASK), false);

        // Passing true sends these entries to GENERAL_KEYS. Ctrl+C here is distinct from plain C
        // in BUTTON_KEYS, since both the map and the modifier differ. Ctrl+Insert and Shift+Insert
        // are the second strokes for copy and paste.
        HotKeyMap.addHotKey(CalculatorCommand.COPY, KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.CTRL_DOWN_MASK), KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, InputEvent.CTRL_DOWN_MASK), true);
        HotKeyMap.addHotKey(CalculatorCommand.PASTE, KeyStroke.getKeyStroke(KeyEvent.VK_V, InputEvent.CTRL_DOWN_MASK), KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, InputEvent.SHIFT_DOWN_MASK), true);

        // The cursor movement keys also go to GENERAL_KEYS, each with no modifier and a single
        // stroke.
        HotKeyMap.addHotKey(CalculatorCommand.MOVE_LEFT, KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, 0), true);
        HotKeyMap.addHotKey(CalculatorCommand.MOVE_RIGHT, KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, 0), true);
        HotKeyMap.addHotKey(CalculatorCommand.MOVE_HOME, KeyStroke.getKeyStroke(KeyEvent.VK_HOME, 0), true);
        HotKeyMap.addHotKey(CalculatorCommand.MOVE_END, KeyStroke.getKeyStroke(KeyEvent.VK_END, 0), true);
    }

    /**
     * Přidá jeden hotkey.
     *
     * @param command       příkaz
     * @param hotKey        hotkey
     * @param general       true=globální hotkeys, false=hotkeys pro tlačítka
     */
    private static void addHotKey(CalculatorCommand command, KeyStroke hotKey, boolean general) {
        // The flag selects the table: true gives GENERAL_KEYS and false gives BUTTON_KEYS.
        Map<CalculatorCommand, Collection<KeyStroke>> map = general ? HotKeyMap.GENERAL_KEYS : HotKeyMap.BUTTON_KEYS;
        // The assert is evaluated only when the JVM runs with assertions enabled, and then a
        // second registration of a command in the same map throws AssertionError with this
        // message. Without assertions, the put below replaces the earlier list. The check looks at
        // one map only, so a command could sit in both maps.
        assert map.get(command) == null : "Pro příkaz " + command + " už jsou definovány horké klávesy.";
        // A new ArrayList per call gives each command its own list of strokes.
        Collection<KeyStroke> keys = new ArrayList<>();
        keys.add(hotKey);
        map.put(command, keys);
    }

    /**
     * Přidá dva hotkeys pro jeden příkaz.
     *
     * @param command       příkaz
     * @param hotKey1       hotkey 1
     * @param hotKey2       hotkey 2
     * @param general       true=globální hotkeys, false=hotkeys pro tlačítka
     */
    private static void addHotKey(CalculatorCommand command, KeyStroke hotKey1, KeyStroke hotKey2, boolean general) {
        Map<CalculatorCommand, Collection<KeyStroke>> map = general ? HotKeyMap.GENERAL_KEYS : HotKeyMap.BUTTON_KEYS;
        // This follows the same duplicate rule as the single-stroke overload and depends on the
        // same assertion setting.
        assert map.get(command) == null : "Pro příkaz " + command + " už jsou definovány horké klávesy.";
        Collection<KeyStroke> keys = new ArrayList<>();
        // The ArrayList keeps insertion order, so for DIGIT_7 the stored list is the 7 key
        // followed by keypad 7.
        keys.add(hotKey1);
        keys.add(hotKey2);
        map.put(command, keys);
    }


}
