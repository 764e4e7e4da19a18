/*
 * Exercises the calculator's extended operations (degree-minute-second entry and conversion,
 * permutations, GCD, exponentials, logarithms, powers, roots and random numbers) by replaying key
 * presses. Each test may first set the significand precision, then feeds commands through the
 * inherited press helpers, either one CalculatorCommand at a time or as a typed string. It then
 * asserts the formatted display text, the separate exponent, or the error code left behind.
 * Expected display strings group digits in threes with spaces and show integers with a trailing
 * decimal point, so they must match that formatting exactly.
 */
package cz.syredex.test;

import cz.syredex.utils.CalculatorCommand;
import cz.syredex.utils.CalculatorErrors;

import org.junit.Assert;
import org.junit.Test;

public class ExtendedOperationTests extends CalculatorTest {

    @Test
    public void testDMS() {
        // Eighteen significant digits are needed for the full quotient string checked below; other
        // tests run at the default precision and expect shorter results.
        setSignificandPrecision(18);
        press(CalculatorCommand.DIGIT_3);
        press(CalculatorCommand.DMS);
        press(CalculatorCommand.DIGIT_1);
        press(CalculatorCommand.DIGIT_0);
        // The second DMS press closes the minutes field, so the entry is 3 degrees 10 minutes,
        // i.e. 3 + 10/60 = 19/6.
        press(CalculatorCommand.DMS);
        checkDisplay("3.1p6");
        press(CalculatorCommand.DIVISION);
        press(CalculatorCommand.DIGIT_3);
        press(CalculatorCommand.DIGIT_9);
        press(CalculatorCommand.DECIMAL_POINT);
        press(CalculatorCommand.DIGIT_5);
        press(CalculatorCommand.RESULT);
        // 19/6 divided by 39.5 is 0.08016877637..., and those digits follow the marker in the
        // expected string.
        checkDisplay("0.p080 168 776 371 3");
    }

    @Test
    public void testDMS2() {
        press(CalculatorCommand.DIGIT_1);
        press(CalculatorCommand.DIGIT_5);
        press(CalculatorCommand.DIVISION);
        press(CalculatorCommand.DIGIT_1);
        press(CalculatorCommand.DMS);
        press(CalculatorCommand.DIGIT_3);
        press(CalculatorCommand.DIGIT_0);
        press(CalculatorCommand.DMS);
        // The DMS entry becomes the divisor: 1 degree 30 minutes is 1.5, and 15 / 1.5 = 10.
        press(CalculatorCommand.RESULT);
        checkDisplay("10.");
    }

    @Test
    public void testDMS3() {
        press(CalculatorCommand.DIGIT_6);
        press(CalculatorCommand.DECIMAL_POINT);
        press(CalculatorCommand.DIGIT_5);
        press(CalculatorCommand.DIGIT_5);
        // REDMS turns the decimal fraction into minutes and seconds: 0.55 * 60 = 33 minutes,
        // leaving 0 seconds.
        press(CalculatorCommand.REDMS);
        checkDisplay("6°33´0´´");
        // The digit typed after a DMS result starts a fresh entry instead of extending the shown
        // angle, which is why the display reads "1." at the next check.
        press(CalculatorCommand.DIGIT_1);
        press(CalculatorCommand.ADDITION);
        checkDisplay("1.");
        press(CalculatorCommand.DIGIT_3);
        press(CalculatorCommand.RESULT);
        checkDisplay("4.");
    }

    @Test
    public void testDMS4() {
        press(CalculatorCommand.DIGIT_1);
        press(CalculatorCommand.DIVISION);
        press(CalculatorCommand.DIGIT_3);
        press(CalculatorCommand.RESULT);
        // The quotient 0.333... times 60 gives 20 minutes with 0 seconds, so the trailing digits
        // of the stored quotient must not surface as a stray second.
        press(CalculatorCommand.REDMS);
        checkDisplay("0°20´0´´");
    }

    @Test
    public void testPartPerm1() {
        press(CalculatorCommand.DIGIT_5);
        press(CalculatorCommand.PARTIAL_PERMUTATION); // 5!/3!=20
        press(CalculatorCommand.DIGIT_2);
        // Entering "2.0" checks that a value with a zero fraction is accepted as the integer r for
        // the partial permutation.
        press(CalculatorCommand.DECIMAL_POINT);
        press(CalculatorCommand.DIGIT_0);
        press(CalculatorCommand.RESULT);
        checkDisplay("20.");
    }

    @Test
    public void testPartPerm2() {
        press(CalculatorCommand.DIGIT_1);
        press(CalculatorCommand.NEGATION);
        press(CalculatorCommand.PARTIAL_PERMUTATION); // -1
        press(CalculatorCommand.DIGIT_5);
        press(CalculatorCommand.RESULT);
        // A negative n is rejected with the range error only when RESULT evaluates the operation,
        // not when the operator key is pressed.
        checkError(CalculatorErrors.PARAMETERS_OUT_OF_RANGE);
    }

    @Test
    public void testPartPerm3() {
        press(CalculatorCommand.DIGIT_2);
        press(CalculatorCommand.PARTIAL_PERMUTATION); // 5.1 - n not integer
        press(CalculatorCommand.DIGIT_5);
        press(CalculatorCommand.DECIMAL_POINT);
        press(CalculatorCommand.DIGIT_1);
        press(CalculatorCommand.RESULT);
        checkError(CalculatorErrors.PARAMETERS_NOT_INTEGER);
    }

    @Test
    public void testFact1() {
        setSignificandPrecision(18);
        press(CalculatorCommand.DIGIT_4);
        press(CalculatorCommand.DIGIT_4);
        press(CalculatorCommand.DIGIT_9);
        press(CalculatorCommand.PERMUTATION);
        // 449! is about 3.85e997, far beyond the roughly 1.8e308 limit of a double, so the result
        // checks the calculator's own wide exponent range.
        checkDisplay("3.851 930 518 028 072 58");
        checkExponent("997");
    }

    @Test
    public void testGCD() {
        press(CalculatorCommand.DIGIT_1);
        press(CalculatorCommand.DIGIT_7);
        press(CalculatorCommand.DIGIT_5);
        press(CalculatorCommand.GCD);
        press(CalculatorCommand.DIGIT_5);
        press(CalculatorCommand.DIGIT_0);
        press(CalculatorCommand.RESULT);
        // gcd(175, 50): 175 = 3 * 50 + 25 and 50 = 2 * 25, giving 25.
        checkDisplay("25.");
    }

    @Test
    public void testLn1() {
        press(CalculatorCommand.DIGIT_1);
        press(CalculatorCommand.NEGATION);
        press(CalculatorCommand.LN);
        // The logarithm rejects its argument as soon as LN is pressed, with no RESULT needed.
        checkError(CalculatorErrors.PARAMETERS_OUT_OF_RANGE);
    }

    @Test
    public void testLn2() {
        press(CalculatorCommand.DIGIT_0);
        press(CalculatorCommand.LN);
        checkError(CalculatorErrors.PARAMETERS_OUT_OF_RANGE);
    }

    @Test
    public void testLn3() {
        press(CalculatorCommand.DIGIT_1);
        press(CalculatorCommand.E_POW);
        // At the default precision e is shown to 18 significant digits.
        checkDisplay("2.718 281 828 459 05");
        press(CalculatorCommand.LN);
        // Taking ln of the rounded e must come back as exactly "1.", so rounding error from the
        // round trip must not show.
        checkDisplay("1.");
    }

    @Test
    public void testEPow1() {
        setSignificandPrecision(32);
        press(CalculatorCommand.DIGIT_2);
        press(CalculatorCommand.DIGIT_5);
        press(CalculatorCommand.DIGIT_2);
        press(CalculatorCommand.DECIMAL_POINT);
        press(CalculatorCommand.DIGIT_1);
        press(CalculatorCommand.DIGIT_8);
        press(CalculatorCommand.NEGATION);
        press(CalculatorCommand.E_POW);
        checkDisplay("3.017 293 475 352 981 657 348 364 893 531 6");
        // e^-252.18 is about 3.0173e-110; multiplied by the 3.3142e109 of the next test it gives
        // 1, as e^x * e^-x should.
        checkExponent("-110");
    }

    @Test
    public void testEPow2() {
        setSignificandPrecision(32);
        press(CalculatorCommand.DIGIT_2);
        press(CalculatorCommand.DIGIT_5);
        press(CalculatorCommand.DIGIT_2);
        press(CalculatorCommand.DECIMAL_POINT);
        press(CalculatorCommand.DIGIT_1);
        press(CalculatorCommand.DIGIT_8);
        press(CalculatorCommand.E_POW);
        checkDisplay("3.314 228 490 428 872 893 982 328 633 124 4");
        checkExponent("109");
    }

    @Test
    public void testTenPow1() {
        setSignificandPrecision(32);
        // The expected exponent of -253 shows that the trailing '-' in the typed string negates
        // the entry: 10^-252.18 = 10^0.82 * 10^-253 and 10^0.82 is about 6.607.
        press("252.18-");
        press(CalculatorCommand.TEN_POW);
        checkDisplay("6.606 934 480 075 960 065 096 462 836 350 5");
        checkExponent("-253");
    }

    @Test
    public void testTenPow2() {
        setSignificandPrecision(32);
        press("252.18");
        press(CalculatorCommand.TEN_POW);
        checkDisplay("1.513 561 248 436 208 162 464 069 428 551 6");
        // 10^252.18 = 10^0.18 * 10^252, and 10^0.18 is about 1.5136.
        checkExponent("252");
    }

    @Test
    public void testTenPow3() {
        setSignificandPrecision(32);
        press("252.18");
        press(CalculatorCommand.TEN_POW);
        press(CalculatorCommand.LOG10);
        // The log of the power must give back the original 252.18 with no visible rounding at 32
        // digits.
        checkDisplay("252.18");
    }

    @Test
    public void testPowTwo1() {
        press(CalculatorCommand.DIGIT_1);
        press(CalculatorCommand.DECIMAL_POINT);
        press(CalculatorCommand.DIGIT_5);
        press(CalculatorCommand.POW2);
        checkDisplay("2.25");
        press(CalculatorCommand.ROOT2);
        checkDisplay("1.5");
    }

    @Test
    public void testPowTwo2() {
        press(CalculatorCommand.DIGIT_0);
        press(CalculatorCommand.DECIMAL_POINT);
        press(CalculatorCommand.DIGIT_6);
        press(CalculatorCommand.NEGATION);
        press(CalculatorCommand.POW2);
        // Squaring drops the sign: (-0.6)^2 = 0.36.
        checkDisplay("0.36");
    }

    @Test
    public void testPowThree1() {
        press(CalculatorCommand.DIGIT_2);
        press(CalculatorCommand.DECIMAL_POINT);
        press(CalculatorCommand.DIGIT_5);
        press(CalculatorCommand.POW3);
        checkDisplay("15.625");
        press(CalculatorCommand.ROOT3);
        checkDisplay("2.5");
    }

    @Test
    public void testPowThree2() {
        press(CalculatorCommand.DIGIT_1);
        press(CalculatorCommand.DECIMAL_POINT);
        press(CalculatorCommand.DIGIT_6);
        press(CalculatorCommand.NEGATION);
        press(CalculatorCommand.POW3);
        // Cubing keeps the sign: (-1.6)^3 = -4.096.
        checkDisplay("-4.096");
    }

    @Test
    public void testPowY1() {
        setSignificandPrecision(32);
        press(CalculatorCommand.DIGIT_3);
        press(CalculatorCommand.DECIMAL_POINT);
        press(CalculatorCommand.DIGIT_4);
        press(CalculatorCommand.POWY);
        press(CalculatorCommand.DIGIT_0);
        press(CalculatorCommand.DECIMAL_POINT);
        press(CalculatorCommand.DIGIT_7);
        press(CalculatorCommand.RESULT);
        // 3.4^0.7: the base is entered before POWY and the exponent after it.
        checkDisplay("2.355 240 398 110 090 116 723 353 882 858 9");
    }

    @Test
    public void testPowY2() {
        setSignificandPrecision(32);
        press(CalculatorCommand.DIGIT_3);
        press(CalculatorCommand.NEGATION);
        press(CalculatorCommand.POWY);
        press(CalculatorCommand.DIGIT_1);
        press(CalculatorCommand.DECIMAL_POINT);
        press(CalculatorCommand.DIGIT_2);
        press(CalculatorCommand.RESULT);
        // A negative base with the fractional exponent 1.2 is rejected, while the integer exponent
        // in the next test is allowed.
        checkError(CalculatorErrors.PARAMETERS_OUT_OF_RANGE);
    }

    @Test
    public void testPowY3() {
        setSignificandPrecision(32);
        press(CalculatorCommand.DIGIT_3);
        press(CalculatorCommand.NEGATION);
        press(CalculatorCommand.POWY);
        press(CalculatorCommand.DIGIT_5);
        press(CalculatorCommand.RESULT);
        // (-3)^5 = -243, so a negative base is accepted when the exponent is an integer.
        checkDisplay("-243.");
    }

    @Test
    public void testRootTwo1() {
        setSignificandPrecision(32);
        press(CalculatorCommand.DIGIT_2);
        press(CalculatorCommand.DIGIT_9);
        press(CalculatorCommand.DIGIT_3);
        press(CalculatorCommand.DIGIT_8);
        press(CalculatorCommand.DIGIT_4);
        press(CalculatorCommand.DIGIT_7);
        press(CalculatorCommand.DECIMAL_POINT);
        press(CalculatorCommand.DIGIT_2);
        press(CalculatorCommand.DIGIT_0);
        press(CalculatorCommand.DIGIT_9);
        press(CalculatorCommand.DIGIT_3);
        press(CalculatorCommand.DIGIT_8);
        press(CalculatorCommand.DIGIT_7);
        press(CalculatorCommand.DIGIT_4);
        press(CalculatorCommand.DIGIT_1);
        press(CalculatorCommand.ROOT2);
        checkDisplay("542.076 755 992 553 143 156 671 842 541 76");
    }

    @Test
    public void testRootTwo2() {
        setSignificandPrecision(32);
        press(CalculatorCommand.DIGIT_0);
        press(CalculatorCommand.ROOT2);
        // The square root of zero gives 0 rather than a range error.
        checkDisplay("0.");
    }

    @Test
    public void testRootTwo3() {
        setSignificandPrecision(32);
        press(CalculatorCommand.DIGIT_0);
        press(CalculatorCommand.DECIMAL_POINT);
        press(CalculatorCommand.DIGIT_0);
        press(CalculatorCommand.DIGIT_0);
        press(CalculatorCommand.DIGIT_1);
        press(CalculatorCommand.NEGATION);
        press(CalculatorCommand.ROOT2);
        // Even a small negative value such as -0.001 is rejected by the square root.
        checkError(CalculatorErrors.PARAMETERS_OUT_OF_RANGE);
    }

    @Test
    public void testRootTwo4() {
        setSignificandPrecision(32);
        press("2.4");
        press(CalculatorCommand.EXPONENT);
        press("-973");
        press(CalculatorCommand.ROOT2);
        checkDisplay("4.898 979 485 566 356 196 394 568 149 411 8");
        // 2.4e-973 = 24e-974, so the root is sqrt(24) * 10^-487 = 4.898979...e-487; the odd
        // exponent must be evened out before it is halved.
        checkExponent("-487");
    }

    @Test
    public void testRootThree1() {
        setSignificandPrecision(32);
        press(CalculatorCommand.DIGIT_2);
        press(CalculatorCommand.DECIMAL_POINT);
        press(CalculatorCommand.DIGIT_3);
        press(CalculatorCommand.DIGIT_7);
        press(CalculatorCommand.DIGIT_6);
        press(CalculatorCommand.ROOT3);
        checkDisplay("1.334 388 054 341 589 312 699 218 026 033 3");
    }

    @Test
    public void testRootThree2() {
        setSignificandPrecision(32);
        press(CalculatorCommand.DIGIT_1);
        press(CalculatorCommand.DIGIT_5);
        press(CalculatorCommand.DIGIT_5);
        press(CalculatorCommand.DECIMAL_POINT);
        press(CalculatorCommand.DIGIT_3);
        press(CalculatorCommand.ROOT3);
        // Negation applied after the root flips the sign of the shown result.
        press(CalculatorCommand.NEGATION);
        checkDisplay("-5.375 148 724 927 505 691 378 948 588 436");
    }

    @Test
    public void testRootY1() {
        setSignificandPrecision(32);
        press(CalculatorCommand.DIGIT_1);
        press(CalculatorCommand.DIGIT_2);
        press(CalculatorCommand.DIGIT_5);
        press(CalculatorCommand.DECIMAL_POINT);
        press(CalculatorCommand.DIGIT_3);
        press(CalculatorCommand.EXPONENT);
        press(CalculatorCommand.DIGIT_7);
        press(CalculatorCommand.DIGIT_2);
        // The radicand is 125.3e72, i.e. 1.253e74, entered through the EXPONENT key.
        press(CalculatorCommand.ROOTY);
        press(CalculatorCommand.DIGIT_8);
        press(CalculatorCommand.DECIMAL_POINT);
        press(CalculatorCommand.DIGIT_3);
        press(CalculatorCommand.RESULT);
        // log10(1.253e74) / 8.3 is about 74.098 / 8.3 = 8.9275, so the 8.3rd root is about 8.46e8,
        // shown here in full without an exponent.
        checkDisplay("846 182 392.962 961 769 073 418 932 283 91");
    }

    @Test
    public void testRootY3() {
        setSignificandPrecision(32);
        press(CalculatorCommand.DIGIT_1);
        press(CalculatorCommand.DIGIT_9);
        press(CalculatorCommand.NEGATION);
        // The sign is toggled before the decimal point is typed, and the entry still reads
        // -19.683.
        press(CalculatorCommand.DECIMAL_POINT);
        press(CalculatorCommand.DIGIT_6);
        press(CalculatorCommand.DIGIT_8);
        press(CalculatorCommand.DIGIT_3);
        press(CalculatorCommand.ROOTY);
        press(CalculatorCommand.DIGIT_3);
        press(CalculatorCommand.RESULT);
        // An odd root of a negative number is allowed: 2.7^3 = 19.683, so the cube root is -2.7.
        checkDisplay("-2.7");
    }

    @Test
    public void testLog1() {
        setSignificandPrecision(32);
        press(CalculatorCommand.DIGIT_1);
        press(CalculatorCommand.DIGIT_9);
        press(CalculatorCommand.DIGIT_2);
        press(CalculatorCommand.DIGIT_2);
        press(CalculatorCommand.DECIMAL_POINT);
        press(CalculatorCommand.DIGIT_6);
        press(CalculatorCommand.DIGIT_3);
        press(CalculatorCommand.LOG10);
        // log10(1922.63) is about 3.2839, since 10^3.2839 is about 1922.6.
        checkDisplay("3.283 895 714 597 718 770 372 002 376 132 7");
    }

    @Test
    public void testLog2() {
        press(CalculatorCommand.LOG10);
        // With nothing entered, the starting value is rejected by LOG10 as out of range.
        checkError(CalculatorErrors.PARAMETERS_OUT_OF_RANGE);
    }

    @Test
    public void testLogX1() {
        setSignificandPrecision(33);
        press(CalculatorCommand.DIGIT_1);
        press(CalculatorCommand.DECIMAL_POINT);
        press(CalculatorCommand.DIGIT_7);
        press(CalculatorCommand.DIGIT_2);
        press(CalculatorCommand.LOGX);
        press(CalculatorCommand.DIGIT_3);
        press(CalculatorCommand.DECIMAL_POINT);
        press(CalculatorCommand.DIGIT_0);
        press(CalculatorCommand.DIGIT_0);
        press(CalculatorCommand.DIGIT_8);
        press(CalculatorCommand.RESULT);
        // The value is entered before LOGX and the base after it: ln(1.72) / ln(3.008) is about
        // 0.5423 / 1.1013 = 0.4924, whereas base 1.72 would give about 2.03.
        checkDisplay("0.492 451 105 170 895 110 259 607 468 118 37");
    }

    @Test
    public void testLogX2() {
        press(CalculatorCommand.DIGIT_0);
        press(CalculatorCommand.DECIMAL_POINT);
        press(CalculatorCommand.DIGIT_3);
        press(CalculatorCommand.DIGIT_5);
        press(CalculatorCommand.NEGATION);
        press(CalculatorCommand.LOGX);
        press(CalculatorCommand.DIGIT_3);
        press(CalculatorCommand.RESULT);
        // A negative argument to LOGX fails at RESULT with the range error.
        checkError(CalculatorErrors.PARAMETERS_OUT_OF_RANGE);
    }

    @Test
    public void testRandom() {
        // Holds the significand of each earlier draw so that each new one can be compared with all
        // of them.
        String[] arr = new String[100];
        for (int i = 0; i < 100; i++) {
            press(CalculatorCommand.RANDOM);
            // Passing null expects no separate exponent, so each random value is shown in plain
            // form.
            checkExponent(null);
            String significand = getDisplayNumberInfo().getSignificand().toString();
            // Each draw must start with "0.", which keeps it within [0, 1) as displayed.
            Assert.assertEquals("0.", significand.substring(0, 2));

            // The pairwise check over all earlier draws makes the test fail if any two of the 100
            // values display the same.
            for (int j = 0; j < i; j++) {
                Assert.assertNotEquals(arr[j], significand);
            }
            arr[i] = significand;
        }
    }
}
