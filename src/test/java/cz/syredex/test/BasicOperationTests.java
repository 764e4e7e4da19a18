/*
 * Drives a shared calculator through key sequences and asserts on the displayed significand,
 * exponent and fraction parts afterwards. The tests cover digit entry, sign change, exponent
 * entry, operator precedence, parentheses, repeating decimals and repeating the last operation
 * with RESULT. Each test starts from the state given by the inherited per-test reset, presses keys
 * one command at a time or through a digit string, then compares the display. Expected strings
 * follow the base class convention: 'p' marks where a repeating period starts, and spaces group
 * digits.
 */
package cz.syredex.test;

import static cz.syredex.utils.CalculatorCommand.*;

import cz.syredex.model.SettingsModel;

import org.junit.Test;

/**
 * Testy základních operací
 */
public class BasicOperationTests extends CalculatorTest {

	@Test
	public void testNumbers() {
		// NEGATION is pressed before any digit, and the test expects it to leave no sign: after
		// DIGIT_1 the display is "1.", not "-1.".
		press(NEGATION);
		press(DIGIT_1);
		checkDisplay("1.");
		press(NEGATION);
		checkDisplay("-1.");
	}

	@Test
	public void testExponent() {
		press(DIGIT_3);
		press(DIGIT_1);
		press(DIGIT_5);
		press(DECIMAL_POINT);
		// NEGATION during significand entry, after the decimal point, negates the whole
		// significand, as the final "-3.152 7" shows.
		press(NEGATION);
		press(DIGIT_2);
		press(DIGIT_7);
		press(EXPONENT);
		press(DIGIT_4);
		press(DIGIT_8);
		// This NEGATION follows EXPONENT, so it applies to the exponent and gives "-857" instead
		// of changing the significand's sign.
		press(NEGATION);
		press(DIGIT_5);
		press(DIGIT_9);
		press(RESULT);
		checkDisplay("-3.152 7");
		checkExponent("-857");
	}

	/**
	 * 1/3 * 1e-800000 - "0.p3", "3.p3" e-800001
	 */
	@Test
	public void testExponent2() {
		// Six exponent digits are needed to show an exponent of magnitude 800001. The setting is
		// applied before any key is pressed.
		setExponentPrecision(6);
		press(DIGIT_1);
		press(DIVISION);
		press(DIGIT_3);
		press(MULTIPLICATION);
		// MULTIPLICATION evaluates the pending 1/3, and "0.p3" means 0.333... with the period
		// starting at string index 2.
		checkDisplay("0.p3");
		press(DIGIT_1);
		press(EXPONENT);
		press("-800000");
		press(RESULT);
		// 1/3 × 1e-800000 is shown normalised as 3.333... × 10^-800001, so the exponent shifts by
		// one.
		checkDisplay("3.p3");
		checkExponent("-800 001");
	}

	/**
	 * 23 + 5 = 28
	 */
	@Test
	public void testBasicOp() {
		press(DIGIT_2);
		press(DIGIT_3);
		press(ADDITION);
		press(DIGIT_5);
		// Here SUBTRACTION evaluates the pending 23+5 and shows 28.
		press(SUBTRACTION);
		checkDisplay("28.");
	}

	/**
	 * 23 + 5 * 6 = 53
	 */
	@Test
	public void testOperatorPriority() {
		press(DIGIT_2);
		press(DIGIT_3);
		press(ADDITION);
		press(DIGIT_5);
		press(MULTIPLICATION);
		// Multiplication binds tighter, so pressing it does not collapse 23+5. The display still
		// shows the entered 5.
		checkDisplay("5.");
		press(DIGIT_6);
		// The lower-priority SUBTRACTION folds 5*6=30 and then 23+30=53.
		press(SUBTRACTION);
		checkDisplay("53.");
	}

	/**
	 * 1+2*3^2 = 19
	 */
	@Test
	public void testOperatorPriority2() {
		press(DIGIT_1);
		press(ADDITION);
		press(DIGIT_2);
		press(MULTIPLICATION);
		press(DIGIT_3);
		// POWY binds tighter than multiplication: 3^2=9, 2*9=18, 1+18=19.
		press(POWY);
		press(DIGIT_2);
		press(RESULT);
		checkDisplay("19.");
	}

	/**
	 * -0 = 0
	 */
	@Test
	public void testNegation1() {
		press(NEGATION);
		checkDisplay("0.");
	}

	/**
	 * -20 = -20;-205;-199;199;6
	 */
	@Test
	public void testNegation2() {
		press(DIGIT_2);
		press(DIGIT_0);
		press(NEGATION);
		checkDisplay("-20.");
		// A digit typed after NEGATION extends the same negative entry, so -20 becomes -205.
		press(DIGIT_5);
		checkDisplay("-205.");
		press(ADDITION);
		press(DIGIT_6);
		press(RESULT);
		checkDisplay("-199.");
		press(NEGATION);
		checkDisplay("199.");
		// A digit pressed after a result starts a new entry, so the display is "6." rather than
		// appending to 199.
		press(DIGIT_6);
		checkDisplay("6.");
	}

	/**
	 * -(1/212456) - významová část -4.706 856 949 203 599 8
	 */
	@Test
	public void testNegation3() {
		// Eighteen significant digits make the whole significand of -1/212456 ≈ -4.7068...×10^-6
		// visible.
		setSignificandPrecision(18);
		press(DIGIT_2);
		press(DIGIT_1);
		press(DIGIT_2);
		press(DIGIT_4);
		press(DIGIT_5);
		press(DIGIT_6);
		press(RECIPROC);
		press(NEGATION);
		checkDisplay("-4.706 856 949 203 599 8");
	}

	/**
	 * 1/2 -> -1/2
	 */
	@Test
	public void testNegation4() {
		press(MIXED_FRACTION);
		press(DIGIT_1);
		press(MIXED_FRACTION);
		press(DIGIT_2);
		press(NEGATION);
		// During fraction entry the significand string holds only the sign. Numerator and
		// denominator are checked separately.
		checkDisplay("-");
		checkNominator("1");
		checkDenominator("2");
		press(RESULT);
		checkDisplay("-0.5");
	}

	/**
	 * 5*(2+6) = 40
	 */
	@Test
	public void testBraces1() {
		press(DIGIT_5);
		press(MULTIPLICATION);
		press(OPENING_BRACE);
		// An opening brace starts a fresh operand shown as zero.
		checkDisplay("0.");
		press(DIGIT_2);
		press(ADDITION);
		press(DIGIT_6);
		press(CLOSING_BRACE);
		checkDisplay("40.");
		press(RESULT);
		checkDisplay("40.");
	}

	/**
	 * 5(2+6) = 40
	 */
	@Test
	public void testBraces2() {
		press(DIGIT_5);
		// A number followed directly by an opening brace acts as multiplication, as the expected
		// 40 shows.
		press(OPENING_BRACE);
		checkDisplay("0.");
		press(DIGIT_2);
		press(ADDITION);
		press(DIGIT_6);
		// RESULT closes the still-open bracket itself: 5*(2+6)=40.
		press(RESULT);
		checkDisplay("40.");
	}

	/**
	 * 6+5*(2+4*(4+5)) = 196
	 */
	@Test
	public void testBraces3() {
		press(DIGIT_6);
		press(ADDITION);
		press(DIGIT_5);
		press(MULTIPLICATION);
		press(OPENING_BRACE);
		checkDisplay("0.");
		press(DIGIT_2);
		press(ADDITION);
		press(DIGIT_4);
		press(MULTIPLICATION);
		press(OPENING_BRACE);
		checkDisplay("0.");
		press(DIGIT_4);
		press(ADDITION);
		press(DIGIT_5);
		// RESULT closes both open brackets: 4+5=9, 4*9=36, 2+36=38, 5*38=190, 6+190=196.
		press(RESULT);
		checkDisplay("196.");
	}

	/**
	 * (2+6) = 8
	 */
	@Test
	public void testBraces4() {
		press(OPENING_BRACE);
		checkDisplay("0.");
		press(DIGIT_2);
		press(ADDITION);
		press(DIGIT_6);
		press(RESULT);
		checkDisplay("8.");
	}

	/**
	 * 2/3 + 2/3 = 1.(3)
	 */
	@Test
	public void testDic() {
		press(DIGIT_2);
		press(DIVISION);
		press(DIGIT_3);
		press(RESULT);
		press(ADDITION);
		// RESULT with no second operand reuses the shown 2/3: 2/3+2/3=1.333..., written "1.p3".
		press(RESULT);
		checkDisplay("1.p3");
	}

	/**
	 * 23/29 + 1.56
	 */
	@Test
	public void testNumberConversion() {
		press("23");
		press(DIVISION);
		press("29");
		press(ADDITION);
		checkDisplay("0.793 103 448 275 86");
		checkExponent(null);
		press("1.56");
		press(RESULT);
		checkDisplay("2.353 103 448 275 86");
		checkExponent(null);
	}

	@Test
	public void testNumberConversion2() {
		press(FSE);
		press(CLEAR);
		press(FSE);
		checkDisplay("0.");
		checkExponent("000");
	}

	@Test
	public void testNumberConversion3() {
		press(FSE_FIX);
		press(CLEAR);
		press("6");
		checkDisplay("6.");
		checkExponent(null);
	}

	@Test
	public void testNumberConversion4() {
		press("2.54");
		press(SUBTRACTION);
		// The missing right operand is taken from the display: 2.54-2.54=0.
		press(RESULT);
		checkDisplay("0.");
		checkExponent(null);
	}

	@Test
	public void testRepeatOperation() {
		press("50");
		press(SUBTRACTION);
		// Of two SUBTRACTION presses the test expects 50-3=47. A second RESULT subtracts 3 again
		// and gives 44.
		press(SUBTRACTION);
		press("3");
		press(RESULT);
		checkDisplay("47.");
		press(RESULT);
		checkDisplay("44.");
	}

	@Test
	public void testRepeatOperation2() {
		press("50");
		press(SUBTRACTION);
		press(ADDITION);
		press("3");
		press(RESULT);
		checkDisplay("53.");
		press(RESULT);
		checkDisplay("53.");
	}

	@Test
	public void testRepeatOperation3() {
		press("50");
		press(SUBTRACTION);
		press(SUBTRACTION);
		press(SUBTRACTION);
		press("3");
		press(RESULT);
		checkDisplay("47.");
		press(RESULT);
		checkDisplay("47.");
	}

	@Test
	public void testRepeatOperation4() {
		press("50");
		press(ADDITION);
		press(ADDITION);
		press("3");
		press(ADDITION);
		press("2");
		press(RESULT);
		checkDisplay("55.");
		press(RESULT);
		checkDisplay("55.");
	}

	@Test
	public void testRepeatOperation5() {
		press("50");
		press(ADDITION);
		press(ADDITION);
		press("3");
		press(MULTIPLICATION);
		press("2");
		press(RESULT);
		checkDisplay("56.");
		press(RESULT);
		// 50+3*2=56, and the repeated RESULT adds 6 again, giving 62.
		checkDisplay("62.");
	}

	@Test
	public void testRepeatOperation6() {
		press("50");
		press(ADDITION);
		press(ADDITION);
		press("3");
		press(MULTIPLICATION);
		press(OPENING_BRACE);
		press("2");
		press(ADDITION);
		press("4");
		press(CLOSING_BRACE);
		checkDisplay("68.");
		press(RESULT);
		// Each RESULT adds the bracketed product 3*(2+4)=18 again: 68+18=86, then 86+18=104.
		checkDisplay("86.");
		press(RESULT);
		checkDisplay("104.");
	}

	@Test
	public void testRepeatOperation7() {
		press("50");
		press(ADDITION);
		press(ADDITION);
		press("3");
		press(MULTIPLICATION);
		press(OPENING_BRACE);
		press("2");
		press(ADDITION);
		press("4");
		press(CLOSING_BRACE);
		checkDisplay("68.");
		press(ADDITION);
		press("4");
		press(RESULT);
		checkDisplay("72.");
		press(RESULT);
		checkDisplay("72.");
	}

	@Test
	public void testRepeatOperation8() {
		press("50");
		press(ADDITION);
		press(ADDITION);
		press("3");
		press(RESULT);
		checkDisplay("53.");
		press(RESULT);
		checkDisplay("56.");
		press("10");
		press(RESULT);
		// A freshly entered 10 followed by RESULT repeats the last "+3" on it: 10+3=13.
		checkDisplay("13.");
	}

	@Test
	public void testRoundingCarry() {
		// -10 + 1e-30 is -9.999..., whose kept nines round up past the minus sign.
		press("10");
		press(NEGATION);
		press(ADDITION);
		press("1");
		press(EXPONENT);
		press("30");
		press(NEGATION);
		press(RESULT);
		checkDisplay("-10.");
	}

	@Test
	public void testZeroResult() {
		// A zero with four or more zero decimal places is still plain zero.
		press("1.0000");
		press(SUBTRACTION);
		press("1.0000");
		press(RESULT);
		checkDisplay("0.");
		checkExponent(null);

		// A typed minus sign and point alone count as zero.
		press(DECIMAL_POINT);
		press(NEGATION);
		press(ADDITION);
		press("1");
		press(RESULT);
		checkDisplay("1.");
	}

	@Test
	public void testSciWithoutRepeatingDecimals() {
		SettingsModel.getInstance().setRepeatingDecimals(false);
		calc.settingsChanged();
		press(FSE_SCI);
		press("1000");
		press(DIVISION);
		press("7");
		press(RESULT);
		// No period is marked, so all the significant digits stay.
		checkDisplay("1.428 571 428 571 43");
		checkExponent("002");
	}
}
