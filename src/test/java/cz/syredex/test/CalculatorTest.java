/*
 * Base class for calculator tests, providing key presses and checks on the display and error
 * state. One Calculator is created per test class and reset before every test. Keys reach it
 * through executeCommand, either singly or decoded from a text string. The check methods read the
 * display model after adjusting it to the calculator's current number base, and all of them except
 * checkError first assert that no error is reported. The precision setters write into the
 * SettingsModel singleton and then notify the calculator, so they must be called before the keys
 * whose display they affect.
 */
package cz.syredex.test;

import cz.syredex.Calculator;
import cz.syredex.model.DisplayModel;
import cz.syredex.model.DisplayNumberInfo;
import cz.syredex.model.SettingsModel;
import cz.syredex.utils.CalculatorCommand;
import cz.syredex.utils.CalculatorErrors;

import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;

/**
 * Základní třída pro testy počítací. Má metody pro zmáčknutí klávesy nebo zkontrolování
 * stavu obrazovky či chybového stavu
 */
public class CalculatorTest {

    /**
     * Shared by every test of a subclass. Tests are kept apart only by reset() before each one, so
     * state that resetAll does not clear carries over between tests.
     */
    protected static Calculator calc;

    /**
     * Inicializace
     */
    @BeforeClass
    public static void init() {
        // Runs once per test class, not once per test.
        calc = new Calculator();
    }

    /**
     * Nastavení základního stavu
     */
    public void reset() {
        calc.resetAll();
    }

    /**
     * Při každém testu se inicializují
     */
    @Before
    public void initTest() {
        // Needed because calc is static: without this reset, one test would begin with the keys
        // and results left by the test before it.
        reset();
    }

    /**
     * Stisknutí tlačítka
     *
     * @param n
     */
    public void press(CalculatorCommand n) {
        calc.executeCommand(n);
    }

    /**
     * Nastavení kapacity významové části
     *
     * @param cnt
     */
    public void setSignificandPrecision(int cnt) {
        // The value goes into the global settings object, and settingsChanged follows so the
        // calculator is told about the new capacity before the next key press.
        SettingsModel.getInstance().setPortraitSignDigits(cnt);
        calc.settingsChanged();
    }

    /**
     * Nastavení kapacity exponentové části
     *
     * @param cnt
     */
    public void setExponentPrecision(int cnt) {
        SettingsModel.getInstance().setPortraitExpDigits(cnt);
        calc.settingsChanged();
    }

    /**
     * Nastavení kapacity na binární základ
     *
     * @param cnt
     */
    public void setBinPrecision(int cnt) {
        // The base-digit setters follow the same pattern: store the value in the settings
        // singleton, then notify the calculator.
        SettingsModel.getInstance().setBaseBinDigits(cnt);
        calc.settingsChanged();
    }

    /**
     * Nastavení kapacity na oktalový základ
     *
     * @param cnt
     */
    public void setOctPrecision(int cnt) {
        SettingsModel.getInstance().setBaseOctDigits(cnt);
        calc.settingsChanged();
    }

    /**
     * Nastavení kapacity na hexadecimální základ
     *
     * @param cnt
     */
    public void setHexPrecision(int cnt) {
        SettingsModel.getInstance().setBaseHexDigits(cnt);
        calc.settingsChanged();
    }

    /**
     * Stisknutí tlačítek za pomocí textu - mezery se přeskakují, '-' je změna znaménka,
     * neznámé znaky stisknou {@link CalculatorCommand#EMPTY}
     *
     * @param s
     */
    public void press(String s) {
        // Each character maps to one command. For example, "-800000" presses NEGATION, then
        // DIGIT_8 and five DIGIT_0, and "1.56" presses DIGIT_1, DECIMAL_POINT, DIGIT_5, DIGIT_6.
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            // EMPTY stays the key for any character the switch does not list, including lowercase
            // letters and operator symbols other than '-'. Such characters still send a press.
            CalculatorCommand key = CalculatorCommand.EMPTY;
            switch (c) {
                case ' ': {
                    // continue skips press(key), so a space sends nothing, which lets inputs be
                    // written in digit groups.
                    continue;
                }
                case '0': {
                    key = CalculatorCommand.DIGIT_0;
                    break;
                }
                case '1': {
                    key = CalculatorCommand.DIGIT_1;
                    break;
                }
                case '2': {
                    key = CalculatorCommand.DIGIT_2;
                    break;
                }
                case '3': {
                    key = CalculatorCommand.DIGIT_3;
                    break;
                }
                case '4': {
                    key = CalculatorCommand.DIGIT_4;
                    break;
                }
                case '5': {
                    key = CalculatorCommand.DIGIT_5;
                    break;
                }
                case '6': {
                    key = CalculatorCommand.DIGIT_6;
                    break;
                }
                case '7': {
                    key = CalculatorCommand.DIGIT_7;
                    break;
                }
                case '8': {
                    key = CalculatorCommand.DIGIT_8;
                    break;
                }
                case '9': {
                    key = CalculatorCommand.DIGIT_9;
                    break;
                }
                case 'A': {
                    key = CalculatorCommand.DIGIT_A;
                    break;
                }
                case 'B': {
                    key = CalculatorCommand.DIGIT_B;
                    break;
                }
                case 'C': {
                    key = CalculatorCommand.DIGIT_C;
                    break;
                }
                case 'D': {
                    key = CalculatorCommand.DIGIT_D;
                    break;
                }
                case 'E': {
                    key = CalculatorCommand.DIGIT_E;
                    break;
                }
                case 'F': {
                    key = CalculatorCommand.DIGIT_F;
                    break;
                }
                case '.': {
                    key = CalculatorCommand.DECIMAL_POINT;
                    break;
                }
                case '-': {
                    key = CalculatorCommand.NEGATION;
                    break;
                }
            }
            press(key);
        }

    }

    /**
     * Zobrazení
     *
     * @return
     */
    public DisplayNumberInfo getDisplayNumberInfo() {
        DisplayModel model = calc.getDisplayModel();
        // Fails the test on any error state before the display is read.
        Assert.assertEquals(CalculatorErrors.NO_ERROR, model.getError());
        // Formatting depends on the current base, so the check compares against what the user
        // would see in that base.
        return model.adjustViewDisplayNumber(calc.getCalculatorModel().getNBase());
    }

    /**
     * Kontrola zobrazení - znak 'p' označuje začátek periody, ta trvá do konce řetězce
     *
     * @param display
     */
    public void checkDisplay(String display) {
        DisplayNumberInfo info = getDisplayNumberInfo();
        String signif = info.getSignificand().toString();
        int per = -1;
        // Only the first 'p' is removed and recorded.
        int pos = display.indexOf('p');
        if (display.indexOf('p') != -1) {
            per = pos;
            // Worked example "1.p3": pos=2, the compared string becomes "1.3", the period must
            // start at 2, and its length is 3-2=1.
            display = display.substring(0, pos) + display.substring(pos + 1, display.length());
        }
        Assert.assertEquals(display, signif);
        if (per != -1) {
            Assert.assertEquals("Chybný začátek periody - ", per, info.getPeriodStart());
            // The period is taken to run to the end of the string, so its expected length is the
            // number of characters after its start in the spaced string.
            Assert.assertEquals("Chybná délka periody - ", display.length() - per, info.getPeriodLength());
        } else {
            // Without a 'p', both period start and period length must be -1.
            Assert.assertTrue("Neočekávána žádná perioda", info.getPeriodStart() == -1);
            Assert.assertTrue("Neočekávána žádná perioda", info.getPeriodLength() == -1);
        }

    }

    /**
     * Kontrola zobrazení čitatele
     *
     * @param display
     */
    public void checkNominator(String display) {
        DisplayModel model = calc.getDisplayModel();
        Assert.assertEquals(CalculatorErrors.NO_ERROR, model.getError());
        String numer = model.adjustViewDisplayNumber(calc.getCalculatorModel().getNBase()).getNominator().toString();
        // Passing null expects an empty numerator, meaning no fraction part is shown.
        if (display == null) {
            Assert.assertTrue(numer.isEmpty());
        } else {
            Assert.assertEquals(display, numer);
        }

    }

    /**
     * Kontrola zobrazení jmenovatele
     *
     * @param display
     */
    public void checkDenominator(String display) {
        DisplayModel model = calc.getDisplayModel();
        Assert.assertEquals(CalculatorErrors.NO_ERROR, model.getError());
        String denom = model.adjustViewDisplayNumber(calc.getCalculatorModel().getNBase()).getDenominator().toString();
        if (display == null) {
            Assert.assertTrue(denom.isEmpty());
        } else {
            Assert.assertEquals(display, denom);
        }
    }

    /**
     * Kontrola zobrazení exponentové části
     *
     * @param display
     */
    public void checkExponent(String display) {
        DisplayModel model = calc.getDisplayModel();
        Assert.assertEquals(CalculatorErrors.NO_ERROR, model.getError());
        String expo = model.adjustViewDisplayNumber(calc.getCalculatorModel().getNBase()).getExponent().toString();
        if (display == null) {
            // null stands for "no exponent field", which is compared as an empty string.
            display = "";
        }
        Assert.assertEquals(display, expo);
    }

    /**
     * Kontrola chybového stavu
     *
     * @param error
     */
    public void checkError(CalculatorErrors error) {
        // Unlike the other checks, this one does not require NO_ERROR first, so it can verify an
        // error code. Passing NO_ERROR checks that there is no error.
        Assert.assertEquals(error, calc.getDisplayModel().getError());
    }
}
