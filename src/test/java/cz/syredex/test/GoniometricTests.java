/*
 * Checks trigonometric and hyperbolic functions through key sequences by comparing the display or
 * the reported error. The tests expect the default angle mode to act as degrees, since tan 60
 * squared gives 3. One DRG press is expected to select a mode where multiples of π give exact
 * zeros, as in radians. HYP before a function key selects the hyperbolic form, and inputs outside
 * a function's domain are expected to raise PARAMETERS_OUT_OF_RANGE.
 */
package cz.syredex.test;

import static cz.syredex.utils.CalculatorCommand.*;
import static cz.syredex.utils.CalculatorErrors.*;

import org.junit.Test;

public class GoniometricTests extends CalculatorTest {

	@Test
	public void testSin1() {
		press(DRG);
		press(PI);
		press(SIN);
		checkDisplay("0.");
	}

	@Test
	public void testSin2() {
		// The twelve zeros make π × 10^12, a whole multiple of π, so its sine must display exactly
		// 0.
		press(DRG);
		press(PI);
		press(MULTIPLICATION);
		press(DIGIT_1);
		press(DIGIT_0);
		press(DIGIT_0);
		press(DIGIT_0);
		press(DIGIT_0);
		press(DIGIT_0);
		press(DIGIT_0);
		press(DIGIT_0);
		press(DIGIT_0);
		press(DIGIT_0);
		press(DIGIT_0);
		press(DIGIT_0);
		press(DIGIT_0);
		press(RESULT);
		press(SIN);
		checkDisplay("0.");
	}

	@Test
	public void testSin3() {
		// An argument with exponent 622 is expected to fail with DISPLAY_NUMBER_TOO_BIG rather
		// than give a sine.
		press("1-");
		press(EXPONENT);
		press("622");
		press(SIN);
		
		checkError(DISPLAY_NUMBER_TOO_BIG);
	}

	@Test
	public void testCos1() {
		press(DRG);
		press(PI);
		press(COS);
		checkDisplay("-1.");
	}

	@Test
	public void testCos2() {
		press(DRG);
		press(PI);
		// cos(π/2) must show exactly 0., not a tiny rounding residue.
		press(DIVISION);
		press(DIGIT_2);
		press(RESULT);
		press(COS);
		checkDisplay("0.");
	}

	@Test
	public void testTan1() {
		press(DRG);
		press(PI);
		press(RESULT);
		press(TAN);
		checkDisplay("0.");
	}

	@Test
	public void testTan2() {
		// tan(π/2) has no finite value, so an error is expected instead of a huge number.
		press(DRG);
		press(PI);
		press(DIVISION);
		press(DIGIT_2);
		press(RESULT);
		press(TAN);
		checkError(PARAMETERS_OUT_OF_RANGE);
	}

	@Test
	public void testTan3() {
		// In the default mode tan 60 = √3, so POW2 gives 3.
		press(DIGIT_6);
		press(DIGIT_0);
		press(TAN);
		press(POW2);
		checkDisplay("3.");
	}

	@Test
	public void testSinh1() {
		// sinh 50 ≈ 2.59 × 10^21 still appears without an exponent at precision 32.
		setSignificandPrecision(32);
		
		press(DIGIT_5);
		press(DIGIT_0);
		press(HYP);
		press(SIN);
		checkDisplay("2 592 352 764 293 536 232 043.726 661 466 7");
	}

	@Test
	public void testSinh2() {
		press(DIGIT_0);
		press(HYP);
		press(SIN);
		checkDisplay("0.");
	}

	@Test
	public void testCosh1() {
		press(DIGIT_0);
		press(HYP);
		press(COS);
		checkDisplay("1.");
	}

	@Test
	public void testCosh2() {
		setSignificandPrecision(32);
		
		press(DIGIT_1);
		press(HYP);
		press(COS);
		checkDisplay("1.543 080 634 815 243 778 477 905 620 757 1");
	}

	@Test
	public void testTanh1() {
		press(DIGIT_0);
		press(HYP);
		press(TAN);
		checkDisplay("0.");
	}

	@Test
	public void testTanh2() {
		setSignificandPrecision(33);
		
		press(DIGIT_5);
		press(HYP);
		press(TAN);
		checkDisplay("0.999 909 204 262 595 131 210 990 447 534 47");
	}

	@Test
	public void testAsinh1() {
		press(DIGIT_0);
		press(HYP);
		press(ASIN);
		checkDisplay("0.");
	}

	@Test
	public void testAsinh2() {
		setSignificandPrecision(32);
		
		// For large x, asinh x approaches ln 2x, so asinh(5 × 10^9) ≈ ln(10^10) = 23.0258...
		press(DIGIT_5);
		press(EXPONENT);
		press(DIGIT_9);
		press(HYP);
		press(ASIN);
		checkDisplay("23.025 850 929 940 456 840 189 914 546 844");
	}

	@Test
	public void testAsinh3() {
		setSignificandPrecision(32);
		
		press(DIGIT_6);
		press(DECIMAL_POINT);
		press(DIGIT_2);
		press(DIGIT_3);
		press(DIGIT_9);
		press(DIGIT_4);
		press(DIGIT_5);
		press(DIGIT_7);
		press(HYP);
		press(ASIN);
		checkDisplay("2.530 400 998 524 343 307 318 267 819 099 9");
	}

	@Test
	public void testAcosh1() {
		// acosh is defined only for x ≥ 1, so -5 and 0 fail here and 1 gives 0.
		press(DIGIT_5);
		press(NEGATION);
		press(HYP);
		press(ACOS);
		checkError(PARAMETERS_OUT_OF_RANGE);
	}

	@Test
	public void testAcosh2() {
		press(DIGIT_0);
		press(HYP);
		press(ACOS);
		checkError(PARAMETERS_OUT_OF_RANGE);
	}

	@Test
	public void testAcosh3() {
		press(DIGIT_1);
		press(HYP);
		press(ACOS);
		checkDisplay("0.");
	}

	@Test
	public void testAcosh4() {
		setSignificandPrecision(32);
		
		press(DIGIT_9);
		press(DIGIT_2);
		press(DIGIT_3);
		press(DECIMAL_POINT);
		press(DIGIT_0);
		press(DIGIT_6);
		press(DIGIT_5);
		press(HYP);
		press(ACOS);
		checkDisplay("7.520 846 541 707 971 780 810 032 085 628 3");
	}

	@Test
	public void testAtanh1() {
		// atanh 0.5 = ln(3)/2 = 0.549306...
		setSignificandPrecision(18);
		
		press(DIGIT_0);
		press(DECIMAL_POINT);
		press(DIGIT_5);
		press(HYP);
		press(ATAN);
		checkDisplay("0.549 306 144 334 054 85");
	}

	@Test
	public void testAtanh2() {
		// atanh is defined only for -1 < x < 1, so 1, -1 and -3.4 are all rejected.
		press(DIGIT_1);
		press(HYP);
		press(ATAN);
		checkError(PARAMETERS_OUT_OF_RANGE);
	}

	@Test
	public void testAtanh3() {
		press(DIGIT_1);
		press(NEGATION);
		press(HYP);
		press(ATAN);
		checkError(PARAMETERS_OUT_OF_RANGE);
	}

	@Test
	public void testAtanh4() {
		press(DIGIT_3);
		press(DECIMAL_POINT);
		press(DIGIT_4);
		press(NEGATION);
		press(HYP);
		press(ATAN);
		checkError(PARAMETERS_OUT_OF_RANGE);
	}

	@Test
	public void testAtanh5() {
		press(DIGIT_0);
		press(HYP);
		press(ATAN);
		checkDisplay("0.");
	}
}
