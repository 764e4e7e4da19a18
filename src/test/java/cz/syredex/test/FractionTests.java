/*
 * Drives the calculator through key sequences and checks the main display, the fraction fields and
 * the exponent, covering mixed-fraction entry, switching between fraction and decimal views, and
 * decimals with a repeating period. Each check reads the state left by the presses before it, so
 * the order of steps matters. In the expected strings a "p" marks where the repeating digits
 * begin, and spaces group the digits in threes. Some tests set the significand precision first
 * because the expected digit counts depend on it.
 */
package cz.syredex.test;

import static cz.syredex.utils.CalculatorCommand.*;

import org.junit.Test;

public class FractionTests extends CalculatorTest {

	@Test
	public void testFractionInput1() {
		press(DIGIT_2);
		press(DIGIT_5);
		press(MIXED_FRACTION);
		
		press(DIGIT_2);
		press(MIXED_FRACTION);
		press(DIGIT_5);
		checkDisplay("25");
		checkNominator("2");
		checkDenominator("5");
		
		// Improper form folds the whole part into the numerator: 25 × 5 + 2 = 127, so the fraction
		// is 127/5 and the whole part shows 0.
		press(IMPROPER_FRACTION);
		checkDisplay("0");
		checkNominator("127");
		checkDenominator("5");
		
		// RESULT is expected to leave fraction view: 127/5 = 25.4, and both fraction fields become
		// null.
		press(RESULT);
		checkDisplay("25.4");
		checkNominator(null);
		checkDenominator(null);
	}

	@Test
	public void testFractionInput2() {
		// A RESULT press before any input must not stop the following keys from forming 0 2/5.
		press(RESULT);
		press(DIGIT_0);
		press(MIXED_FRACTION);
		
		press(DIGIT_2);
		press(MIXED_FRACTION);
		press(DIGIT_5);
		checkDisplay("0");
		checkNominator("2");
		checkDenominator("5");
	}

	@Test
	public void testFractionInput3() {
		press(MIXED_FRACTION);
		press(DIGIT_1);
		press(MIXED_FRACTION);
		press(DIGIT_7);
		
		// MIXED_FRACTION after RESULT turns the computed 1/7 back into fraction form.
		press(RESULT);
		press(MIXED_FRACTION);
		checkDisplay("0");
		checkNominator("1");
		checkDenominator("7");
	}

	@Test
	public void testFractionInput4() {
		// .6 equals 3/5; negating it before conversion puts the sign on the whole part, which
		// shows as -0.
		press(DECIMAL_POINT);
		press(DIGIT_6);
		press(NEGATION);
		press(MIXED_FRACTION);
		checkDisplay("-0");
		checkNominator("3");
		checkDenominator("5");
	}

	@Test
	public void testFractionInput5() {
		press(MIXED_FRACTION);
		press(DIGIT_3);
		press(MIXED_FRACTION);
		press(DIGIT_7);
		
		// 3/7 shows as 0.428571 repeating; adding 1/7 gives 4/7 = 0.571428 repeating, which
		// converts back to 4/7.
		press(ADDITION);
		checkDisplay("0.p428 571");
		
		press(MIXED_FRACTION);
		press(DIGIT_1);
		press(MIXED_FRACTION);
		press(DIGIT_7);
		
		press(RESULT);
		checkDisplay("0.p571 428");
		
		press(MIXED_FRACTION);
		checkDisplay("0");
		checkNominator("4");
		checkDenominator("7");
	}

	@Test
	public void testFractionDisabled1() {
		press(DIGIT_0);
		press(DECIMAL_POINT);
		press(DIGIT_5);
		press(MIXED_FRACTION);
		checkDisplay("0");
		checkNominator("1");
		checkDenominator("2");
		
		press(RESULT);
		checkDisplay("0.5");
		checkNominator(null);
		checkDenominator(null);
	}

	@Test
	public void testFractionDisabled2() {
		press(DIGIT_1);
		press(DECIMAL_POINT);
		press(DIGIT_5);
		// 1.5 with exponent 2 is 150; MIXED_FRACTION during exponent entry is expected to leave
		// 150. and no fraction fields.
		press(EXPONENT);
		press(DIGIT_2);
		press(MIXED_FRACTION);
		checkDisplay("150.");
		checkNominator(null);
		checkDenominator(null);
	}

	@Test
	public void testPeriod1() {
		press(DIGIT_1);
		press(DIVISION);
		press(DIGIT_3);
		press(RESULT);
		checkDisplay("0.p3");

		// The test expects exactly 1., so the period of 1/3 must carry into the product instead of
		// giving 0.999...
		press(MULTIPLICATION);
		press(DIGIT_3);
		press(RESULT);
		checkDisplay("1.");
	}

	@Test
	public void testPeriod2() {
		press(DIGIT_1);
		press(DIVISION);
		press(DIGIT_3);
		press(RESULT);
		checkDisplay("0.p3");

		// 8/3 = 2.666..., then 16/3 = 5.333..., then 32/3 = 10.666...; the period follows each
		// product.
		press(MULTIPLICATION);
		press(DIGIT_8);
		press(RESULT);
		checkDisplay("2.p6");

		press(MULTIPLICATION);
		press(DIGIT_2);
		press(RESULT);
		checkDisplay("5.p3");

		press(MULTIPLICATION);
		press(DIGIT_2);
		press(RESULT);
		checkDisplay("10.p6");
	}

	@Test
	public void testPeriod3() {
		press(DIGIT_1);
		press(DIVISION);
		press(DIGIT_7);
		press(DIGIT_0);
		press(DIGIT_0);
		press(DIGIT_0);
		press(DIGIT_0);
		press(DIGIT_0);
		press(DIGIT_0);

		// 1/7000000 = 1.428571... × 10^-7, so the period sits on the significand with exponent
		// -007.
		press(RESULT);
		checkDisplay("1.p428 571");
		checkExponent("-007");
	}

	@Test
	public void testPeriod4() {
		setSignificandPrecision(36);

		press(DIGIT_1);
		press(DIVISION);

		press(DIGIT_2);
		press(DIGIT_4);
		press(DIGIT_3);

		press(RESULT);
		checkDisplay("0.p004 115 226 337 448 559 670 781 893");
		checkExponent(null);

		// The first division by 10 still shows a plain decimal with the period one place later.
		// The second switches to exponent -005 and rotates the period to start after the leading
		// 4. Later divisions change only the exponent.
		press(DIVISION);
		press(DIGIT_1);
		press(DIGIT_0);

		press(RESULT);
		checkDisplay("0.0p00 411 522 633 744 855 967 078 189 3");
		checkExponent(null);

		press(DIVISION);
		press(DIGIT_1);
		press(DIGIT_0);

		press(RESULT);
		checkDisplay("4.p115 226 337 448 559 670 781 893 004");
		checkExponent("-005");

		press(DIVISION);
		press(DIGIT_1);
		press(DIGIT_0);

		press(RESULT);
		checkDisplay("4.p115 226 337 448 559 670 781 893 004");
		checkExponent("-006");
	}

	@Test
	public void testPeriod5() {
		setSignificandPrecision(36);

		press(DIGIT_1);
		press(DIVISION);

		press(DIGIT_7);
		press(DIVISION);

		press(DIGIT_1);
		press(DIGIT_9);

		// 1/7 ÷ 19 = 1/133, whose period has 18 digits; the divisions by 10 that follow behave as
		// in testPeriod4.
		press(RESULT);
		checkDisplay("0.p007 518 796 992 481 203");
		checkExponent(null);

		press(DIVISION);
		press(DIGIT_1);
		press(DIGIT_0);

		press(RESULT);
		checkDisplay("0.0p00 751 879 699 248 120 3");
		checkExponent(null);

		press(DIVISION);
		press(DIGIT_1);
		press(DIGIT_0);

		press(RESULT);
		checkDisplay("7.p518 796 992 481 203 007");
		checkExponent("-005");

		press(DIVISION);
		press(DIGIT_1);
		press(DIGIT_0);

		press(RESULT);
		checkDisplay("7.p518 796 992 481 203 007");
		checkExponent("-006");
	}

	@Test
	public void testPeriod6() {
		press(DIGIT_1);
		press(DIVISION);

		press(DIGIT_7);
		press(MULTIPLICATION);

		press(DIGIT_1);
		press(EXPONENT);
		press(DIGIT_5);
		press(DIGIT_0);

		// 1/7 × 10^50 = 1.428571... × 10^49; the period survives multiplication by a large power
		// of ten.
		press(RESULT);
		checkDisplay("1.p428 571");
		checkExponent("049");
	}

	@Test
	public void testPeriod7() {
		setSignificandPrecision(19);
		press(DIGIT_1);
		press(DIVISION);

		press(DIGIT_1);
		press(DIGIT_9);

		press(RESULT);
		checkDisplay("0.p052 631 578 947 368 421");
		checkExponent(null);

		// At precision 18 the display is rounded and has no p marker. After a product is computed
		// at that precision, raising the precision back to 19 shows the period again.
		setSignificandPrecision(18);
		checkDisplay("0.052 631 578 947 368 42");
		checkExponent(null);

		press(MULTIPLICATION);
		press(DIGIT_1);
		press(EXPONENT);
		press(DIGIT_5);
		press(DIGIT_0);

		press(RESULT);
		checkDisplay("5.263 157 894 736 842 11");
		checkExponent("048");

		setSignificandPrecision(19);
		checkDisplay("5.p263 157 894 736 842 105");
		checkExponent("048");

		press(MULTIPLICATION);
		press(DIGIT_1);
		press(EXPONENT);
		press(NEGATION);
		press(DIGIT_1);
		press(DIGIT_0);
		press(DIGIT_0);

		press(RESULT);
		checkDisplay("5.p263 157 894 736 842 105");
		checkExponent("-052");

		setSignificandPrecision(18);
		checkDisplay("5.263 157 894 736 842 11");
		checkExponent("-052");
	}

	@Test
	public void testPeriodToFraction() {
		press(DIGIT_1);
		press(DIVISION);
		press(DIGIT_7);
		press(DIGIT_0);
		press(DIGIT_0);
		press(ADDITION);
		press(DIGIT_1);
		press(DIVISION);
		press(DIGIT_3);

		press(RESULT);
		// 1/700 + 1/3 = 3/2100 + 700/2100 = 703/2100 = 0.3347619047..., whose period 476190 starts
		// after 0.33.
		checkDisplay("0.33p4 761 90");
		checkExponent(null);

		press(MIXED_FRACTION);
		checkDisplay("0");
		checkNominator("703");
		checkDenominator("2 100");
		checkExponent(null);
	}
	
	@Test
	public void testPeriod8() {
		setSignificandPrecision(20);
		
		// press also takes a digit string. Here it enters 1/31 × 10^45 = 3.225806451612903... ×
		// 10^43, which has a 15-digit period.
		press("1");
		press(DIVISION);
		press("31");
		press(MULTIPLICATION);
		press("1");
		press(EXPONENT);
		press("45");
		
		press(RESULT);
		checkDisplay("3.p225 806 451 612 903");
		checkExponent("043");
	}
	
	/**
	 * 12.714 28 = 89/7 = 12 5/7
	 */
	@Test
	public void testPeriodToFraction2() {
		press(DIGIT_8);
		press(DIGIT_9);
		press(DIVISION);
		press(DIGIT_7);

		press(RESULT);
		checkDisplay("12.p714 285");
		checkExponent(null);

		// The whole part 12 goes to the main display and the remaining 5/7 to the fraction fields.
		press(MIXED_FRACTION);
		checkDisplay("12");
		checkNominator("5");
		checkDenominator("7");
		checkExponent(null);
	}

	@Test
	public void testFractionOfExponentEntry() {
		// 5e3 has a negative scale; as an improper fraction it is 5000/1.
		press("5");
		press(EXPONENT);
		press("3");
		press(IMPROPER_FRACTION);
		checkDisplay("0");
		checkNominator("5 000");
		checkDenominator("1");
	}

	@Test
	public void testZeroFraction() {
		// The typed fraction 0 0/5 is zero, which DMS shows as a plain zero.
		press("0");
		press(MIXED_FRACTION);
		press("0");
		press(MIXED_FRACTION);
		press("5");
		press(DMS);
		checkDisplay("0");
		checkNominator(null);
	}
}
