/*
 * Provides the calculator's arbitrary-precision arithmetic on BigDecimal. It covers basic and
 * percentage operations, powers and roots, logarithms, trigonometric and hyperbolic functions,
 * combinatorics and fraction conversion, plus bitwise operations for non-decimal bases on a
 * fixed-width two's-complement range. Callers share one instance from getInstance and must call
 * setContext first. That call sets the base, digit limits and range bounds read by checkRange,
 * roundResult, the signed/unsigned conversions and the bit operations. Most operations compute
 * with the 105-digit context mc, reject out-of-range results via checkRange, then pass through
 * roundResult. The series-based functions loop until isPrecise reports that two successive partial
 * sums agree.
 */
package cz.syredex.math;

import cz.syredex.model.DisplayNumberInfo;
import cz.syredex.model.Fraction;
import cz.syredex.model.NBase;
import cz.syredex.utils.CalculatorCommand;
import cz.syredex.utils.CalculatorErrors;
import cz.syredex.utils.CalculatorException;
import cz.syredex.utils.GoniometricMode;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.MathContext;
import java.math.RoundingMode;

/**
 * State lives in instance fields of the single shared object, so every caller sees the base and
 * limits passed to the most recent setContext call.
 */
public class MathEngine {

    /**
     * Maximální počet číslic použitých při výpočtech.
     */
    public final static int MAX_EVALUATION_DIGITS = 105;

    /**
     * Maximální počet číslic použitých při zaokrouhlování.
     */
    public final static int MAX_ROUNDING_DIGITS = 100;

    /**
     * Maximální počet číslic exponentu
     */
    public final static int MAX_EXPONENT_DIGITS = 9;

    /**
     * Kontext používaný pro aritmetiku.
     */
    final static MathContext mc = new MathContext(MAX_EVALUATION_DIGITS, RoundingMode.HALF_UP);

    /**
     * Kontext používaný na zaokrouhlování.
     */
    private final static MathContext roundingMC = new MathContext(MAX_ROUNDING_DIGITS, RoundingMode.HALF_UP);

    /**
     * Konstanta Pi.
     */
    public final static BigDecimal PI = new BigDecimal("3.141592653589793238462643383279502884197169399375105820974944592307816406286208998628034825342117067982148");

    /**
     * Konstanta e.
     */
    public final static BigDecimal E = new BigDecimal("2.718281828459045235360287471352662497757247093699959574966967627724076630353547594571382178525166427427466");

    /**
     * Konstanta ln 10.
     */
    public final static BigDecimal LN_TEN = new BigDecimal("2.302585092994045684017991454684364207601101488628772976033327900967572609677352480235997205089598298341967");

    /**
     * Konstanta ln 2.
     */
    public final static BigDecimal LN_TWO = new BigDecimal("0.693147180559945309417232121458176568075500134360255254120680009493393621969694715605863326996418687542001");

    /**
     * Konstanta -1.
     */
    public final static BigDecimal MINUS_ONE = new BigDecimal("-1");

    /**
     * Konstanta 0,5.
     */
    public final static BigDecimal HALF = new BigDecimal("0.5");

    /**
     * Konstanta 2.
     */
    public final static BigDecimal TWO = BigDecimal.valueOf(2);

    /**
     * Konstanta 3.
     */
    public final static BigDecimal THREE = BigDecimal.valueOf(3);

    /**
     * Konstanta 1/3.
     */
    public final static BigDecimal THIRD = BigDecimal.ONE.divide(THREE, mc);

    /**
     * Konstanta 4.
     */
    public final static BigDecimal FOUR = BigDecimal.valueOf(4);

    /**
     * Konstanta 5.
     */
    public final static BigDecimal FIVE = BigDecimal.valueOf(5);

    /**
     * Konstanta 9.
     */
    public final static BigDecimal NINE = BigDecimal.valueOf(9);

    /**
     * Konstanta 60.
     */
    public final static BigDecimal SIXTY = BigDecimal.valueOf(60);

    /**
     * Konstanta 100.
     */
    public final static BigDecimal HUNDRED = BigDecimal.valueOf(100);

    /**
     * Konstanta 180.
     */
    public final static BigDecimal HUNDRED_EIGHTY = BigDecimal.valueOf(180);

    /**
     * Konstanta 200.
     */
    public final static BigDecimal TWO_HUNDRED = BigDecimal.valueOf(200);

    /**
     * Konstanta 2 pí.
     */
    public final static BigDecimal TWO_PI = PI.multiply(TWO);

    /**
     * Konstanta pí/2.
     */
    public final static BigDecimal PI_HALF = PI.divide(TWO, mc);

    /**
     * Konstanta pí/4.
     */
    public final static BigDecimal PI_QUARTER = PI.divide(FOUR, mc);

    /**
     * Maximální absolutní hodnota parametru goniometrických funkcí.
     */
    public final static BigDecimal MAX_GONIOMETRIC_PARAM = new BigDecimal("1e50");

    /**
     * Jediná instance této třídy.
     */
    private static MathEngine instance = null;

    /**
     * Základ číselné soustavy.
     */
    private NBase nBase;

    /**
     * Maximální počet číslic.
     */
    private int maxDigits;

    /**
     * Maximální počet číslic exponentu.
     */
    private int maxExpDigits;

    /**
     * Maximální hodnota v BigDecimalu.
     */
    private BigDecimal maxDecimal;

    /**
     * Minimální hodnota v BigDecimalu.
     */
    private BigDecimal minDecimal;

    /**
     * Počet bitů použitých pro vyjádření čísla v daném rozsahu.
     */
    private int numberBits;

    /**
     * Udává, zda výsledky jsou celočíselné (nedesítkové soustavy).
     */
    private boolean integerResults;

    /**
     * Konstruktor třídy.
     */
    private MathEngine() {
    }

    /**
     * Vrátí jedinou instanci této třídy (Singleton).
     *
     * @return instance třídy
     */
    public static MathEngine getInstance() {
        // Creates the object lazily on the first call. Its base, limits and bounds stay at their
        // defaults until setContext runs, so range-checked operations depend on that call having
        // happened.
        if (instance == null) {
            instance = new MathEngine();
        }
        return instance;
    }

    /**
     * Vrátí maximální počet zobrazovaných číslic.
     *
     * @return maximální počet zobrazovaných číslic
     */
    public int getMaxDigits() {
        return maxDigits;
    }

    /**
     * Vrátí maximální počet zobrazovaných číslic exponentu.
     *
     * @return maximální počet zobrazovaných číslic exponentu
     */
    public int getMaxExpDigits() {
        return maxExpDigits;
    }

    /**
     * Nastaví základ číselné soustavy.
     *
     * @param nBase základ číselné soustavy
     * @param maxDigits maximální počet číslic mantisy
     * @param maxExpDigits maximální počet číslic exponentu
     */
    public void setContext(NBase nBase, int maxDigits, int maxExpDigits) {
        this.maxDigits = maxDigits;
        this.maxExpDigits = maxExpDigits;
        this.nBase = nBase;

        // Decimal mode bounds magnitude by the exponent width, while the other bases bound the
        // integer range that their digits can hold.
        if (nBase == NBase.DEC) {
            // maximální/minimální hodnota podle počtu číslic exponentu
            String strMax = "1E" + String.valueOf((long) Math.pow(10, maxExpDigits));
            maxDecimal = new BigDecimal(strMax);
            minDecimal = maxDecimal.negate();
            numberBits = 0;
            integerResults = false;
        } else {
            // The bound is half the number of values that maxDigits digits can hold. For example,
            // HEX with 2 digits gives 16^2 / 2 = 128 and a minimum of -129. Because checkRange
            // excludes both bounds, the accepted range is -128..127, which is the 8-bit
            // two's-complement range.
            maxDecimal = BigDecimal.valueOf(nBase.getBase()).pow(maxDigits).divide(TWO);
            minDecimal = maxDecimal.negate().subtract(BigDecimal.ONE);

            // The bit width is the digit count times the bits per digit: 1 for BIN, 3 for OCT and
            // 4 for HEX. Shifts and rotations use it as the register width.
            switch (nBase) {
                case BIN:
                    numberBits = maxDigits;
                    break;
                case OCT:
                    numberBits = maxDigits * 3;
                    break;
                case HEX:
                    numberBits = maxDigits * 4;
                    break;
                default:
                    //DEC, nelze nikdy vyhodnotit
                    numberBits = 0;
            }
            // With integerResults set, roundResult floors every non-forced result to an integer,
            // so every arithmetic result in these bases stays whole.
            integerResults = true;
        }
    }

    /**
     * Zaokrouhlí číslo na celočíselnou hodnotu nejblíže nule.
     *
     * @param decimal číslo, které je třeba zaokrouhlit
     * @return číslo zaokrouhlené na celočíselnou hodnotu nejblíže nule
     */
    public BigDecimal roundDown(BigDecimal decimal) {
        // Values strictly between -1 and 1 return ZERO directly. Any other value is truncated
        // toward zero by toBigInteger, so -2.7 gives -2 and 2.7 gives 2, each with scale 0.
        if (decimal.compareTo(MINUS_ONE) == 1 && decimal.compareTo(BigDecimal.ONE) == -1) {
            return BigDecimal.ZERO;
        }
        BigInteger bigInteger = decimal.toBigInteger();
        return new BigDecimal(bigInteger);
    }

    /**
     * Zaokrouhlí číslo na celočíselnou hodnotu menší.
     *
     * @param decimal číslo, které je třeba zaokrouhlit
     * @return číslo zaokrouhlené na celočíselnou hodnotu menší
     */
    public BigDecimal roundFloor(BigDecimal decimal) {
        // Two short-cuts cover [0, 1), which gives 0, and [-1, 0), which gives -1. In the second
        // range, -1 itself and -0.4 both yield -1.
        if (decimal.compareTo(BigDecimal.ZERO) >= 0 && decimal.compareTo(BigDecimal.ONE) == -1) {
            return BigDecimal.ZERO;
        } else if (decimal.compareTo(MathEngine.MINUS_ONE) >= 0 && decimal.compareTo(BigDecimal.ZERO) == -1) {
            return MathEngine.MINUS_ONE;
        }

        BigInteger bigInteger = decimal.toBigInteger();
        BigDecimal result = new BigDecimal(bigInteger);

        // Truncation moves negative non-integers upward, so they need one more step down. For
        // example, -2.3 truncates to -2, which differs from the input, and becomes -3. Negative
        // integers such as -4 compare equal and stay as they are.
        if (result.compareTo(decimal) != 0 && decimal.compareTo(BigDecimal.ZERO) == -1) {
            result = result.subtract(BigDecimal.ONE);
        }

        return result;
    }

    /**
     * Vrátí zda je číslo celé.
     *
     * @param decimal testované číslo
     * @return <i>true</i> pokud je číslo celé
     */
    public boolean isInteger(BigDecimal decimal) {
        // compareTo ignores scale, so a value such as 2.00 counts as an integer even though its
        // scale is 2.
        BigInteger bigInteger = decimal.toBigInteger();
        return new BigDecimal(bigInteger).compareTo(decimal) == 0;
    }

    /**
     * Vrátí, zda je zadané číslo nulové.
     *
     * @param decimal testované číslo
     * @return <i>true</i> pokud je číslo nulové
     */
    public boolean isZero(BigDecimal decimal) {
        // Uses compareTo rather than equals, so zeros of any scale, such as 0.000, are recognised.
        return decimal.compareTo(BigDecimal.ZERO) == 0;
    }

    /**
     * Vrátí, zda je zadané číslo záporné.
     *
     * @param decimal testované číslo
     * @return <i>true</i> pokud je číslo záporné
     */
    public boolean isNegative(BigDecimal decimal) {
        return decimal.compareTo(BigDecimal.ZERO) == -1;
    }

    /**
     * Vrátí, zda je zadané celé číslo sudé.
     *
     * @param decimal testované číslo
     * @return <i>true</i> pokud je číslo sudé
     */
    public boolean isEven(BigDecimal decimal) {
        // The remainder by two is zero for even integers, including negative ones such as -4. For
        // a non-integer such as 2.5 the remainder is 0.5, so the method returns false.
        return isZero(decimal.remainder(TWO, MathEngine.mc));
    }

    /**
     * Vrátí o kolik řádů je hodnota <i>decimal</i> větší nebo menší než
     * řád 1e<sup>0</sup>.
     *
     * @param decimal číslo k testování
     * @return rozdíl řádů
     */
    public int computeScale(BigDecimal decimal) {
        // Expects a positive value; ln calls this only after rejecting non-positive input. Values
        // of ten or more are divided by ten until they drop below ten. For example, 1234 becomes
        // 123.4, 12.34 and then 1.234, so the method returns 3. Dividing by ten always terminates,
        // so no context is needed.
        if (decimal.compareTo(BigDecimal.TEN) != -1) {
            int orderDiff = 0;
            BigDecimal workingDecimal = decimal;
            while (workingDecimal.compareTo(BigDecimal.TEN) != -1) {
                workingDecimal = workingDecimal.divide(BigDecimal.TEN);
                orderDiff++;
            }
            return orderDiff;
        } else if (decimal.compareTo(BigDecimal.ONE) == -1) {
            int orderDiff = 0;
            BigDecimal workingDecimal = decimal;
            // Values below one are multiplied by ten until they reach one. For example, 0.005
            // becomes 0.05, 0.5 and then 5, so the method returns -3. Values in [1, 10) return 0.
            while (workingDecimal.compareTo(BigDecimal.ONE) == -1) {
                workingDecimal = workingDecimal.multiply(BigDecimal.TEN);
                orderDiff--;
            }
            return orderDiff;
        } else {
            return 0;
        }
    }

     /**
     * Zkontroluje, zda je číslo v mezích.
     *
     * @param decimal testované číslo
     * @throws CalculatorException pokud je číslo mimo meze
     */
    public void checkRange(BigDecimal decimal) {
        // Both bounds are exclusive. In decimal mode with the bound 1E100, the value 1E100 itself
        // already raises RESULT_TOO_BIG, as does -129 in the 8-bit HEX example.
        if (decimal.compareTo(maxDecimal) >= 0 || decimal.compareTo(minDecimal) <= 0) {
            throw new CalculatorException(CalculatorErrors.RESULT_TOO_BIG);
        }
    }

    /**
     * Porovná dvě čísla, aby bylo jasné, kde dojde ke zkrácení v důsledku
     * maximálního počtu číslic.
     *
     * @param d1 první číslo
     * @param d2 druhé číslo
     * @param upperLimit <i>true</i> pokud horní limit je
     * {@link #MAX_EVALUATION_DIGITS} jinak vychází z nastaveného maximálního
     * počtu číslic
     * @return <i>true</i> pokud se čísla sobě rovnají do místa, kde došlo ke
     * zkrácení
     */
    public boolean isPrecise(final BigDecimal d1, final BigDecimal d2, boolean upperLimit) {
        // Compares the plain-text forms character by character up to a prefix length. That length
        // is 105 for the internal series loops, or one more than the display digit count.
        int maximum;
        if (upperLimit) {
            maximum = MAX_EVALUATION_DIGITS;
        } else {
            maximum = maxDigits + 1;
        }

        String str1 = d1.toPlainString();
        String str2 = d2.toPlainString();

        // The sign and the decimal point take up characters, so each widens the compared prefix.
        // Only d1 is inspected for them. Example: -1.2345 against -1.2349 with a base of 4 gives 6
        // characters, and "-1.234" equals "-1.234", so the result is true. Leading zeros of a
        // value such as 0.000123 also count among the compared characters.
        if (str1.indexOf("-") == 0) {
            maximum++;
        }
        if (str1.indexOf(".") != -1) {
            maximum++;
        }

        // Strings shorter than the prefix are compared whole, so two short but different values
        // still compare unequal.
        return str1.substring(0, maximum > str1.length() ? str1.length() : maximum).equals(
                str2.substring(0, maximum > str2.length() ? str2.length() : maximum));
    }

    /**
     * Funkce zaokrouhlí výsledek podle maximálního počtu číslic vyhodnocení.
     *
     * @param result číslo k zaokrouhlení
     * @param force vynutit plnou přesnost vyhodnocení
     * @return zaokrouhlené číslo
     */
    private BigDecimal roundResult(BigDecimal result, boolean force) {
        // Without force in a non-decimal base, the value is first cut to 100 significant digits
        // and then floored. For example, 7/2 = 3.5 gives 3 and -3.5 gives -4. In decimal mode, or
        // when forced, the value is only rounded to the 105-digit context if it is longer than
        // that.
        if (integerResults && !force) {
            if (result.precision() > MAX_ROUNDING_DIGITS) {
                result = result.round(roundingMC);
            }
            return roundFloor(result);
        } else {
            if (result.precision() > MAX_EVALUATION_DIGITS) {
                return result.round(mc);
            } else {
                return result;
            }
        }
    }

    /**
     * Funkce zaokrouhlí výsledek podle maximálního počtu číslic vyhodnocení.
     *
     * @param result číslo k zaokrouhlení
     * @return zaokrouhlené číslo
     */
    private BigDecimal roundResult(BigDecimal result) {
        // Public operations use this non-forced form. ln is the only caller shown that passes
        // force itself.
        return roundResult(result, false);
    }

    /**
     * Vrátí maximální hodnotu pro aktuální číselnou soustavu.
     *
     * @return maximální hodnota pro aktuální číselnou soustavu
     */
    public BigDecimal getMaxDecimal() {
        return maxDecimal;
    }

    /**
     * Vrací hodnotu, která odpovídá minimu pro aktuální číselnou soustavu.
     *
     * @return hodnota, která odpovídá minimu pro aktuální číselnou soustavu
     */
    public BigDecimal getMinDecimal() {
        return minDecimal;
    }

    /**
     * Převede číslo na nezáporné.
     *
     * @param decimal číslo, které má být převedeno na nezáporné
     * @return nezáporné číslo
     */
    public BigDecimal convertToUnsigned(BigDecimal decimal) {
        // Negative values are moved up by the full count of values, 2 * maxDecimal. For example,
        // with 8 bits (maxDecimal 128), -1 becomes 255 and -128 becomes 128. Non-negative values
        // are returned unchanged.
        if (decimal.compareTo(BigDecimal.ZERO) == -1) {
            decimal = maxDecimal.multiply(TWO).add(decimal);
        }
        return decimal;
    }

    /**
     * Převede nezáporné číslo zpět na číslo se znaménkem, pokud dosahuje
     * alespoň {@link #maxDecimal}.
     *
     * @param decimal číslo, které by mělo být převedeno na záporné
     * @return převedené číslo
     */
    public BigDecimal convertToSigned(BigDecimal decimal) {
        // Reverses convertToUnsigned. Values at or above maxDecimal drop by 2 * maxDecimal, so
        // with 8 bits 255 becomes -1 and 128 becomes -128, while 127 stays 127.
        if (decimal.compareTo(maxDecimal) != -1) {
            decimal = decimal.subtract(maxDecimal.multiply(TWO));
        }
        return decimal;
    }

    /**
     * Zkontroluje, zda je číslo menší než mezí.
     *
     * @param decimal testované číslo
     * @param limit limit
     * @return <i>true</i> pokud je číslo menší nebo rovno mezi
     */
   public boolean checkAbsLimit(BigDecimal decimal, BigDecimal limit) {
        // The limit is inclusive: a value whose magnitude equals the limit passes.
        if (decimal.abs().compareTo(limit) <= 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Sčítání dvou čísel s vyšší přesností výpočtů.
     *
     * @param d1 první číslo
     * @param d2 druhé číslo
     * @return součet
     */
    public BigDecimal add(BigDecimal d1, BigDecimal d2) {
        // The sum is computed at 105 digits and range-checked before roundResult. subtract and
        // multiply follow the same three steps, so an out-of-range value throws even if rounding
        // would have brought it back in range.
        BigDecimal result = d1.add(d2, mc);
        checkRange(result);
        return roundResult(result);
    }

    /**
     * Odčítání dvou čísel s vyšší přesností výpočtů.
     *
     * @param d1 první číslo
     * @param d2 druhé číslo
     * @return rozdíl
     */
    public BigDecimal subtract(BigDecimal d1, BigDecimal d2) {
        BigDecimal result = d1.subtract(d2, mc);
        checkRange(result);
        return roundResult(result);
    }

    /**
     * Násobení dvou čísel s vyšší přesností výpočtů.
     *
     * @param d1 první číslo
     * @param d2 druhé číslo
     * @return součin
     */
    public BigDecimal multiply(BigDecimal d1, BigDecimal d2) {
        BigDecimal result = d1.multiply(d2, mc);
        checkRange(result);
        return roundResult(result);
    }

    /**
     * Dělení dvou čísel s vyšší přesností výpočtů.
     *
     * @param d1 první číslo
     * @param d2 druhé číslo
     * @return podíl
     */
    public BigDecimal divide(BigDecimal d1, BigDecimal d2) {
        // The zero divisor is rejected here with a calculator error before BigDecimal.divide would
        // raise its own ArithmeticException. In a non-decimal base the quotient is floored, so 7/2
        // gives 3 and -7/2 gives -4.
        if (isZero(d2)) {
            throw new CalculatorException(CalculatorErrors.DIVISION_BY_ZERO);
        }
        BigDecimal result = d1.divide(d2, mc);
        checkRange(result);
        return roundResult(result);
    }

    /**
     * Operace modulo ("zbytek po dělení")
     *
     * @param bd1 první číslo
     * @param bd2 druhé číslo
     * @return zbytek po dělení
     */
    public BigDecimal modulo(BigDecimal bd1, BigDecimal bd2) {
        if (isZero(bd2)) {
            throw new CalculatorException(CalculatorErrors.DIVISION_BY_ZERO);
        }

        // BigDecimal.remainder keeps the sign of the dividend, so -7 mod 3 gives -1 and 7 mod -3
        // gives 1.
        BigDecimal result = bd1.remainder(bd2, mc);
        checkRange(result);
        return roundResult(result);
    }

    /**
     * Součet čísla a procent.
     *
     * @param decimal číslo
     * @param percent procenta
     * @return součet
     */
    public BigDecimal addPercent(BigDecimal decimal, BigDecimal percent) {
        // Scales the number by (1 + percent/100). For example, 200 plus 10 percent is 200 * 1.1 =
        // 220.
        BigDecimal result = decimal.multiply(BigDecimal.ONE.add(percent.divide(MathEngine.HUNDRED, MathEngine.mc),
                MathEngine.mc), MathEngine.mc);
        checkRange(result);
        return roundResult(result);
    }

    /**
     * Rozdíl čísla a procent.
     *
     * @param decimal číslo
     * @param percent procenta
     * @return rozdíl
     */
    public BigDecimal subtractPercent(BigDecimal decimal, BigDecimal percent) {
        // Scales the number by (1 - percent/100). For example, 200 minus 10 percent is 200 * 0.9 =
        // 180.
        BigDecimal result = decimal.multiply(BigDecimal.ONE.subtract(percent.divide(MathEngine.HUNDRED, MathEngine.mc),
                MathEngine.mc), MathEngine.mc);
        checkRange(result);
        return roundResult(result);
    }

    /**
     * Součin čísla a procent.
     *
     * @param decimal číslo
     * @param percent procenta
     * @return součin
     */
    public BigDecimal multiplyPercent(BigDecimal decimal, BigDecimal percent) {
        // Takes percent/100 of the number. For example, 200 and 10 give 200 * 0.1 = 20.
        BigDecimal result = decimal.multiply(percent.divide(MathEngine.HUNDRED, MathEngine.mc), MathEngine.mc);
        checkRange(result);
        return roundResult(result);
    }

    /**
     * Podíl čísla a procent.
     *
     * @param decimal číslo
     * @param percent procenta
     * @return podíl
     */
    public BigDecimal dividePercent(BigDecimal decimal, BigDecimal percent) {
        // A zero percentage would make the divisor percent/100 zero, so it is rejected up front.
        if (isZero(percent)) {
            throw new CalculatorException(CalculatorErrors.DIVISION_BY_ZERO);
        }

        // Divides by percent/100. For example, 200 and 10 give 200 / 0.1 = 2000.
        BigDecimal result = decimal.divide(percent.divide(MathEngine.HUNDRED, MathEngine.mc), MathEngine.mc);
        checkRange(result);
        return roundResult(result);
    }

    /**
     * Vypočítá faktoriál daného čísla.
     *
     * @param decimal číslo
     * @return <i>n</i>!
     */
    public BigDecimal factorial(BigDecimal decimal) {
        // Accepts only non-negative integers up to Integer.MAX_VALUE, so intValue below is exact.
        // Any other input raises PARAMETERS_OUT_OF_RANGE.
        if (isInteger(decimal) && decimal.signum() >= 0 && decimal.compareTo(new BigDecimal(Integer.MAX_VALUE)) != 1) {
            BigDecimal result = BigDecimal.ONE;
            // For zero the loop does not run and the result is 1.
            int max = decimal.intValue();
            for (int i = 1; i <= max; i++) {
                result = result.multiply(BigDecimal.valueOf(i), mc);
                // The range is checked after every multiplication, so an input whose factorial
                // exceeds the bound throws RESULT_TOO_BIG as soon as the product crosses it. The
                // method does not run every remaining step first.
                checkRange(result);
            }
            // The product is returned without roundResult, since a factorial is already an
            // integer.
            return result;
        }
        throw new CalculatorException(CalculatorErrors.PARAMETERS_OUT_OF_RANGE);
    }

    /**
     * Vrátí Pí.
     *
     * @return Pí.
     */
    public BigDecimal pi() {
        return PI;
    }

    /**
     * Vrátí znaménko daného čísla.
     *
     * @param d číslo
     * @return -1, 0 nebo 1
     */
    public BigDecimal signum(BigDecimal d) {
        // Wraps the signum as a BigDecimal of -1, 0 or 1.
        return BigDecimal.valueOf(d.signum());
    }

    /**
     * Vrátí absolutní hodnotu daného čísla.
     *
     * @param d číslo
     * @return absolutní hodnota daného čísla
     */
    public BigDecimal abs(BigDecimal d) {
        return d.abs();
    }

    /**
     * Vrátí reciproční hodnotu daného čísla.
     *
     * @param d číslo
     * @return reciproční hodnota daného čísla
     */
    public BigDecimal reciproc(BigDecimal d) {
        if (isZero(d)) {
            throw new CalculatorException(CalculatorErrors.DIVISION_BY_ZERO);
        }
        // The reciprocal is not range-checked, but it still goes through roundResult. In a
        // non-decimal base, 1/2 therefore floors to 0.
        return roundResult(BigDecimal.ONE.divide(d, mc));
    }

    /**
     * Vrací náhodné číslo pro aktuální číselnou soustavu. V desítkové
     * soustavě z intervalu &lt;0, 1), jinak celé číslo v rozsahu soustavy.
     *
     * @return náhodné číslo
     */
    public BigDecimal random() {
        int max;
        String toParse;
        int triedScale;
        // Decimal mode builds a fraction "0.ddd". The other bases build an integer with enough
        // decimal digits to cover the range.
        if (nBase == NBase.DEC) {
            max = maxDigits;
            toParse = "0.";
            triedScale = max + 1;
        } else {
            // Counts decimal digits as floor(maxDigits * log10(base)) + 1. For example, HEX with 2
            // digits gives floor(2.408) + 1 = 3.
            max = (int) (maxDigits * Math.log10(nBase.getBase())) + 1;
            toParse = "";
            triedScale = max;
        }
        // Appends the plain text of Math.random() until there is at least one more character than
        // needed. substring(2) drops the "0." of each double's text.
        while (toParse.length() < max + 1) {
            // doplňujeme číslice, dokud jich není dostatek
            toParse += BigDecimal.valueOf(Math.random()).toPlainString().substring(2);
        }
        // Decimal mode keeps maxDigits + 1 characters, which is "0." followed by maxDigits - 1
        // digits. With maxDigits 10 that could be 0.123456789. The other bases keep max digits.
        String str = toParse.substring(0, Math.min(triedScale, toParse.length()));
        BigDecimal randomDecimal = new BigDecimal(str);

        if (nBase == NBase.DEC) {
            return roundResult(randomDecimal);
        } else {
            // The remainder by maxDecimal maps the integer into [0, maxDecimal). For example, the
            // 3-digit value 734 in 8-bit HEX becomes 734 mod 128 = 94.
            return randomDecimal.remainder(maxDecimal);
        }
    }

    /**
     * Vypočítá přirozený logaritmus ze zadaného čísla.
     *
     * @param decimal číslo, z něhož se počítá přirozený logaritmus
     * @param force vynutit vyšší přesnost, nezaokrouhlovat na celé číslo
     * @return <i>ln d</i>
     */
    public BigDecimal ln(BigDecimal decimal, boolean force) {
        // Zero and negative arguments raise PARAMETERS_OUT_OF_RANGE before any scaling.
        if (decimal.compareTo(BigDecimal.ZERO) != 1) {
            throw new CalculatorException(CalculatorErrors.PARAMETERS_OUT_OF_RANGE);
        }
        int scale = 0;

        //pro co nejlepší konvergenci je lepší z čísla vyjmout co nejvíce
        //mocnin deseti
        if (decimal.compareTo(BigDecimal.TEN) == 1 || decimal.compareTo(BigDecimal.ONE) == -1) {
            scale = computeScale(decimal);
            if (scale > 0) {
                decimal = decimal.divide(BigDecimal.TEN.pow(scale), mc);
            } else {
                decimal = decimal.multiply(BigDecimal.TEN.pow(-scale), mc);
            }
        }

        boolean add2 = false;
        // Above five the argument is halved and ln 2 is added later. This keeps the series
        // argument within [1, 5], which bounds x in the next step to at most 2/3.
        if (decimal.compareTo(FIVE) == 1) {
            add2 = true;
            decimal = decimal.divide(TWO, mc);
        }

        BigDecimal previous = null;
        int iteration = 1;

        // Uses ln y = 2 * (x + x^3/3 + x^5/5 + ...) with x = (y - 1)/(y + 1). For y = 2, x = 1/3.
        // For y = 1, x = 0, every term is zero and the loop stops after one extra pass.
        BigDecimal x = (decimal.subtract(BigDecimal.ONE, mc)).divide(decimal.add(BigDecimal.ONE, mc), mc);
        BigDecimal power = x;
        BigDecimal sum = x;

        // previous is null only before the first pass. After that the loop repeats until the
        // 105-character prefixes of consecutive partial sums match.
        while (previous == null || !isPrecise(sum, previous, true)) {
            previous = sum;
            iteration += 2;
            // Each pass raises the power by x^2 and divides by the next odd number, iteration,
            // which runs 3, 5, 7 and so on.
            power = power.multiply(x, mc).multiply(x, mc);

            sum = sum.add(power.divide(BigDecimal.valueOf(iteration), mc), mc);
        }

        BigDecimal result = sum.multiply(TWO, mc);

        // Undoes the earlier reductions. For example, ln 20 is computed as scale 1 on y = 2, so
        // the result is the series for 2 plus 1 * ln 10.
        if (scale != 0) {
            result = result.add(BigDecimal.valueOf(scale).multiply(LN_TEN, mc), mc);
        }
        if (add2) {
            result = result.add(LN_TWO, mc);
        }

        // Forwarding force lets log and powTaylor keep the fractional logarithm in integer bases
        // instead of having it floored here.
        return roundResult(result, force);
    }

    /**
     * Vypočítá přirozený logaritmus ze zadaného čísla.
     *
     * @param decimal číslo, z něhož se počítá přirozený logaritmus
     * @return <i>ln d</i>
     */
    public BigDecimal ln(BigDecimal decimal) {
        return ln(decimal, false);
    }

    /**
     * Vypočítá logaritmus daného základu z čísla.
     *
     * @param d číslo, z nějž se počítá logaritmus
     * @param base základ logaritmu
     * @return logaritmus čísla
     */
    public BigDecimal log(BigDecimal d, BigDecimal base) {
        // Base one is rejected because ln 1 = 0 would be the divisor. Non-positive bases and
        // arguments are rejected because ln cannot take them.
        if (base.compareTo(BigDecimal.ONE) == 0
                || base.compareTo(BigDecimal.ZERO) <= 0
                || d.compareTo(BigDecimal.ZERO) <= 0) {
            throw new CalculatorException(CalculatorErrors.PARAMETERS_OUT_OF_RANGE);
        }
        // logb(d) = ln(d) / ln(b)
        return roundResult(ln(d, true).divide(ln(base, true), mc));
    }

    /**
     * Vypočítá logaritmus o základu 10.
     *
     * @param d číslo, z něhož se počítá logaritmus
     * @return log(d)
     */
    public BigDecimal log10(BigDecimal d) {
        return log(d, BigDecimal.TEN);
    }

    /**
     * Vypočítá mocninu s neceločíselným exponentem pomocí řady
     * e<sup>exp·ln(base)</sup>.
     *
     * @param decimal základ
     * @param exp exponent
     * @return <i>base<sup>exp</sup></i>
     */
    private BigDecimal powTaylor(BigDecimal decimal, BigDecimal exp) {
        boolean negTaylor = false;
        // A base below one is replaced by its reciprocal so that ln stays non-negative, and the
        // sum is inverted at the end. For example, 0.25^0.5 becomes 1/(4^0.5). A negative base
        // reaches ln and raises PARAMETERS_OUT_OF_RANGE.
        if (decimal.compareTo(BigDecimal.ONE) < 0) {
            decimal = BigDecimal.ONE.divide(decimal, mc);
            negTaylor = true;
        }

        BigDecimal previous = null;
        BigDecimal sum = BigDecimal.ZERO;
        BigDecimal logBase = ln(decimal, true);
        BigDecimal logPow = BigDecimal.ONE;
        BigDecimal expPow = BigDecimal.ONE;
        BigDecimal factorial = BigDecimal.ONE;
        int index = 0;

        // Sums e^(exp * ln b) as the terms (ln b)^n * exp^n / n!. The two powers are carried
        // separately and multiplied per term. pow calls this only with the fractional part of an
        // exponent, which lies strictly between -1 and 1.
        while (previous == null || !isPrecise(sum, previous, true)) {
            previous = sum;
            sum = sum.add(logPow.multiply(expPow).divide(factorial, mc), mc);

            index++;
            factorial = factorial.multiply(BigDecimal.valueOf(index), mc);
            logPow = logPow.multiply(logBase, mc);
            expPow = expPow.multiply(exp, mc);
        }

        if (negTaylor) {
            sum = BigDecimal.ONE.divide(sum, mc);
        }

        return sum;
    }

    /**
     * Vypočítá celočíselnou mocninu čísla.
     *
     * @param decimal základ
     * @param exp exponent
     * @return <i>base<sup>exp</sup></i>
     */
    private BigDecimal powInt(BigDecimal decimal, BigDecimal exp) {
        // A negative exponent inverts the base and negates the exponent, so 2^-3 is computed as
        // 0.5^3. pow has already excluded a zero base.
        if (exp.compareTo(BigDecimal.ZERO) == -1) {
            return powInt(BigDecimal.ONE.divide(decimal, mc), exp.negate());
        }

        if (isZero(exp)) {
            return BigDecimal.ONE;
        } else if (exp.compareTo(BigDecimal.ONE) == 0) {
            return decimal;
        } else if (isEven(exp)) {
            return powInt(decimal.multiply(decimal, mc), exp.divide(TWO, mc));
        } else {
            return decimal.multiply(powInt(
                    decimal.multiply(decimal, mc),
                    exp.subtract(BigDecimal.ONE, mc).divide(TWO, mc)), mc);
        }
    }

    /**
     * Vypočítá hodnotu mocniny čísla <i>base</i>.
     *
     * @param decimal základ
     * @param exp exponent
     * @return <i>base<sup>exp</sup></i>
     */
    public BigDecimal pow(BigDecimal decimal, BigDecimal exp) {
        BigDecimal result;

        // For a zero base, only 0^0 is rejected; every other exponent yields zero.
        if (isZero(decimal)) {
            if (isZero(exp)) {
                throw new CalculatorException(CalculatorErrors.PARAMETERS_OUT_OF_RANGE);
            }
            return BigDecimal.ZERO;
        }

        if (isInteger(exp)) {
            result = powInt(decimal, exp);
        } else {
            // The exponent is split by truncating toward zero, so 2.5 gives 2 and 0.5, and -2.5
            // gives -2 and -0.5. For example, 4^2.5 = 4^2 * 4^0.5 = 16 * 2 = 32.
            BigDecimal integerPart = exp.setScale(0, BigDecimal.ROUND_DOWN);
            BigDecimal fractionalPart = exp.subtract(integerPart);
            result = powInt(decimal, integerPart).multiply(powTaylor(decimal, fractionalPart), mc);
        }

        // The range check runs before rounding, so an overflowing power raises RESULT_TOO_BIG.
        checkRange(result);
        return roundResult(result);
    }

    /**
     * Vypočítá k-tou odmocninu ze zadaného čísla.
     *
     * @param base základ
     * @param exp exponent
     * @return <i>base<sup>1/exp</sup></i>
     */
    //TODO osetrit odmocninu zaporneho cisla
    public BigDecimal root(BigDecimal base, BigDecimal exp) {
        // A zero index would be used as the divisor in 1/exp, so it is rejected first.
        if (isZero(exp)) {
            throw new CalculatorException(CalculatorErrors.PARAMETERS_OUT_OF_RANGE);
        }

        boolean negative = false;

        // A negative base with an odd integer index is rooted as a positive value and negated
        // afterwards. For example, root(-8, 3) = -(8^(1/3)) = -2. Any other negative base is
        // passed to pow unchanged.
        if (base.compareTo(BigDecimal.ZERO) == -1 && isInteger(exp) && !isEven(exp)) {
            base = base.negate();
            negative = true;
        }

        // The reciprocal index is rounded to 105 digits, so for index 3 pow receives 0.333... and
        // takes its fractional-exponent branch.
        BigDecimal reciprocalExp = BigDecimal.ONE.divide(exp, mc);

        BigDecimal result = pow(base, reciprocalExp);

        if (negative) {
            result = result.negate();
        }
        return roundResult(result);
    }

    /**
     * Vrací mocninu Eulerova čísla (<i>e<sup>x</sup></i>).
     *
     * @param x exponent mocniny s bází <i>e</i>
     * @return hodnota mocniny <i>e</i> s exponentem <i>x</i>
     */
    public BigDecimal ePow(BigDecimal x) {
        // Delegates to pow with the 105-digit constant E as base, so an integer x goes through
        // squaring and a fractional x through the series.
        return pow(E, x);
    }

    /**
     * Vrací mocninu deseti (<i>10<sup>x</sup></i>).
     *
     * @param d exponent mocniny s bází 10
     * @return hodnota mocniny 10 s exponentem <i>d</i>
     */
    public BigDecimal tenPow(BigDecimal d) {
        // Delegates to pow with base ten, so integer exponents are computed by repeated squaring.
        return pow(BigDecimal.TEN, d);
    }

    /**
     * Převede úhel mezi jednotkami (stupně, radiány, grady).
     *
     * @param decimal úhel
     * @param fromMode původní jednotka
     * @param toMode cílová jednotka
     * @return převedený úhel
     */
    public BigDecimal convertGoniometricNumber(BigDecimal decimal, GoniometricMode fromMode, GoniometricMode toMode) {
        // When the two units match, or no branch covers the pair, the angle passes through
        // unchanged apart from roundResult.
        BigDecimal converted = decimal;

        if (fromMode == GoniometricMode.DEG) {
            switch (toMode) {
                case RAD:
                    // Degrees to radians multiplies by pi/180, so 180 becomes PI. Degrees to grads
                    // multiplies by 10/9, so 90 becomes 100.
                    converted = decimal.multiply(PI, mc).divide(HUNDRED_EIGHTY, mc);
                    break;
                case GRAD:
                    converted = decimal.multiply(BigDecimal.TEN, mc).divide(NINE, mc);
                    break;
                default:
            }
        }

        if (fromMode == GoniometricMode.RAD) {
            switch (toMode) {
                case GRAD:
                    // Radians to grads multiplies by 200/pi and radians to degrees by 180/pi. Both
                    // divide by the 105-digit PI.
                    converted = decimal.multiply(TWO_HUNDRED, mc).divide(PI, mc);
                    break;
                case DEG:
                    converted = decimal.multiply(HUNDRED_EIGHTY, mc).divide(PI, mc);
                    break;
                default:
            }
        }

        if (fromMode == GoniometricMode.GRAD) {
            switch (toMode) {
                case RAD:
                    // Grads to radians multiplies by pi/200, and grads to degrees by 9/10, so 100
                    // becomes 90.
                    converted = decimal.multiply(PI, mc).divide(TWO_HUNDRED, mc);
                    break;
                case DEG:
                    converted = decimal.multiply(NINE, mc).divide(BigDecimal.TEN, mc);
                    break;
            }
        }
        return roundResult(converted);
    }

    /**
     * Vrací hodnotu funkce sin daného čísla.
     *
     * @param rad číslo, z nějž se počítá sinus
     * @param goniometricMode jednotka, ve které je úhel zadán
     * @return <i>sin(rad)</i>
     */
    public BigDecimal sin(BigDecimal rad, GoniometricMode goniometricMode) {
        // Angles with a magnitude above 1e50 in the given unit raise DISPLAY_NUMBER_TOO_BIG before
        // any conversion.
        if (!checkAbsLimit(rad, MAX_GONIOMETRIC_PARAM)) {
            throw new CalculatorException(CalculatorErrors.DISPLAY_NUMBER_TOO_BIG);
        }
        rad = convertGoniometricNumber(rad, goniometricMode, GoniometricMode.RAD);
        // Reduces the angle by a multiple of 2 pi. The remainder keeps the sign, so the series
        // sees a value in (-2 pi, 2 pi).
        rad = rad.remainder(TWO_PI);

        BigDecimal previous = null;
        BigDecimal factorial = BigDecimal.ONE;
        int index = 1;
        boolean plus = true;

        // Sums x - x^3/3! + x^5/5! - and so on. index holds the current odd power. The factorial
        // grows by (index - 1) * index, going 1, then 2 * 3 = 6, then 6 * 4 * 5 = 120. plus flips
        // before each term, so the first added term is subtracted.
        BigDecimal power = rad;
        BigDecimal singleResult;
        BigDecimal sum = rad;

        while (previous == null || !isPrecise(sum, previous, true)) {
            previous = sum;
            index += 2;
            plus = !plus;

            factorial = factorial.multiply(BigDecimal.valueOf(index - 1), mc).multiply(BigDecimal.valueOf(index), mc);
            power = power.multiply(rad, mc).multiply(rad, mc);
            singleResult = power.divide(factorial, mc);

            sum = plus ? sum.add(singleResult, mc) : sum.subtract(singleResult, mc);
        }

        // Sums smaller in magnitude than the threshold are replaced by an exact zero before
        // rounding.
        if (sum.abs().compareTo(BigDecimal.valueOf(1e-85)) == -1) {
            sum = BigDecimal.ZERO;
        }

        return roundResult(sum);
    }

    /**
     * Vrací hodnotu funkce cos daného čísla.
     *
     * @param rad číslo, z nějž se počítá kosinus
     * @param goniometricMode jednotka, ve které je úhel zadán
     * @return <i>cos(rad)</i>
     */
    public BigDecimal cos(BigDecimal rad, GoniometricMode goniometricMode) {
        if (!checkAbsLimit(rad, MAX_GONIOMETRIC_PARAM)) {
            throw new CalculatorException(CalculatorErrors.DISPLAY_NUMBER_TOO_BIG);
        }
        rad = convertGoniometricNumber(rad, goniometricMode, GoniometricMode.RAD);
        rad = rad.remainder(TWO_PI);

        BigDecimal previous = null;
        BigDecimal factorial = BigDecimal.ONE;
        // Sums 1 - x^2/2! + x^4/4! - and so on. index starts at 0, so the first factorial factor
        // is 1 * 2 and the first power is x^2.
        int index = 0;
        boolean plus = true;

        BigDecimal power = BigDecimal.ONE;
        BigDecimal singleResult;
        BigDecimal sum = BigDecimal.ONE;

        while (previous == null || !isPrecise(sum, previous, true)) {
            previous = sum;
            index += 2;
            plus = !plus;

            factorial = factorial.multiply(BigDecimal.valueOf(index - 1), mc).multiply(BigDecimal.valueOf(index), mc);
            power = power.multiply(rad, mc).multiply(rad, mc);
            singleResult = power.divide(factorial, mc);

            sum = plus ? sum.add(singleResult, mc) : sum.subtract(singleResult, mc);
        }

        // When the cosine falls below this threshold it becomes an exact zero. tan tests that
        // value with isZero and reports PARAMETERS_OUT_OF_RANGE instead of dividing.
        if (sum.abs().compareTo(BigDecimal.valueOf(1e-86)) == -1) {
            sum = BigDecimal.ZERO;
        }

        return roundResult(sum);
    }

    /**
     * Vrací hodnotu funkce tan daného čísla.
     *
     * @param rad číslo, z nějž se počítá tangens
     * @param goniometricMode jednotka, ve které je úhel zadán
     * @return <i>tan(rad)</i>
     */
    public BigDecimal tan(BigDecimal rad, GoniometricMode goniometricMode) {
        // The cosine is computed first so that a zero denominator is caught before sin runs. sin
        // and cos each check the limit and convert the unit themselves.
        BigDecimal denominator = cos(rad, goniometricMode);
        if (isZero(denominator)) {
            throw new CalculatorException(CalculatorErrors.PARAMETERS_OUT_OF_RANGE);
        }
        BigDecimal result = sin(rad, goniometricMode).divide(denominator, mc);

        return roundResult(result);
    }

    /**
     * Specializovaná funkce pro výpočet arcus sinus, vhodná pro nízké
     * absolutní hodnoty čísla <i>x</i> (s ohledem na postup vygenerování
     * mocnin <i>x</i>).
     *
     * @param x číslo, z nějž se počítá arkus sinus
     * @return <i>arcsin(x)</i>
     */
    private BigDecimal asinTaylor(BigDecimal x) {
        BigDecimal previous = null;

        BigDecimal factorial = BigDecimal.ONE;
        int k = 1;

        BigDecimal power = x;
        BigDecimal singleResult;
        BigDecimal sum = x;

        // Sums x + (1/2) x^3/3 + (1*3)/(2*4) x^5/5 + and so on. The factorial variable holds the
        // running ratio of odd products to even products: at k = 3 it is 1/2, giving x^3/6, and at
        // k = 5 it is 3/8, giving 3x^5/40. The series converges slowly as |x| approaches 1.
        while (previous == null || !isPrecise(sum, previous, true)) {
            previous = sum;
            k += 2;

            factorial = factorial.multiply(BigDecimal.valueOf(k - 2), mc).divide(BigDecimal.valueOf(k - 1), mc);
            power = power.multiply(x, mc).multiply(x, mc);
            singleResult = power.multiply(factorial, mc).divide(BigDecimal.valueOf(k), mc);

            sum = sum.add(singleResult);
        }

        return sum;
    }

    /**
     * Specializovaná funkce pro výpočet arcus sinus, vhodná pro vysoké
     * absolutní hodnoty čísla <i>x</i>.
     *
     * @param x číslo, z nějž se počítá arkus sinus
     * @return <i>arcsin(x)</i>
     */
    private BigDecimal asinWolfram(BigDecimal x) {
        boolean neg = isNegative(x);
        if (neg) {
            x = x.abs();
        }

        // Uses arcsin x = pi/2 - 2 arcsin(sqrt((1 - x)/2)) for x in [0, 1], with odd symmetry for
        // negative input. For x above 0.5 the inner argument is at most 0.5, and for x = 1 it is
        // 0, giving pi/2.
        BigDecimal result = asinTaylor(
                root((BigDecimal.ONE.subtract(x)).divide(TWO, mc), TWO));
        result = PI_HALF.subtract(TWO.multiply(result, mc));

        if (neg) {
            return result.negate();
        } else {
            return result;
        }
    }

    /**
     * Vypočítá arkus sinus v radiánech.
     *
     * @param d číslo, z nějž se počítá arkus sinus
     * @return <i>arcsin(d)</i> v radiánech
     */
    private BigDecimal asinRad(BigDecimal d) {
        // Arguments outside [-1, 1] raise PARAMETERS_OUT_OF_RANGE.
        if (d.compareTo(BigDecimal.ONE.negate()) == -1 || d.compareTo(BigDecimal.ONE) == 1) {
            throw new CalculatorException(CalculatorErrors.PARAMETERS_OUT_OF_RANGE);
        }
        //Pro výpočet na větším intervalu rozsahu hodnot funkce arcsin je
        // vhodnější použít součet této řady pro poloviční čísla.
        if (Math.abs(d.doubleValue()) <= 0.5) {
            return asinTaylor(d);
        } else {
            return asinWolfram(d);
        }
    }

    /**
     * Vypočítá arkus sinus daného čísla.
     *
     * @param d číslo, z nějž se počítá arkus sinus
     * @param goniometricMode jednotka, ve které se vrací úhel
     * @return <i>arcsin(d)</i>
     */
    public BigDecimal asin(BigDecimal d, GoniometricMode goniometricMode) {
        // The arc is computed in radians and then converted, so asin(0.5) in degrees is about 30.
        return convertGoniometricNumber(asinRad(d), GoniometricMode.RAD, goniometricMode);
    }

    /**
     * Vypočítá arkus kosinus daného čísla.
     *
     * @param d číslo, z něhož se počítá arkus kosinus
     * @param goniometricMode jednotka, ve které se vrací úhel
     * @return <i>arccos(x)</i>
     */
    public BigDecimal acos(BigDecimal d, GoniometricMode goniometricMode) {
        BigDecimal asinD = asinRad(d);
        // Uses arccos d = pi/2 - arcsin d. For example, d = 1 gives about 0 and d = -1 about pi.
        return convertGoniometricNumber(PI_HALF.subtract(asinD), GoniometricMode.RAD, goniometricMode);
    }

    /**
     * Vypočítá arkus tangens daného čísla.
     *
     * @param d číslo, z něhož se počítá arkus tangens
     * @param goniometricMode jednotka, ve které se vrací úhel
     * @return <i>arctan(d)</i>
     */
    public BigDecimal atan(BigDecimal d, GoniometricMode goniometricMode) {
        BigDecimal result;
        // The three branches split on whether |d| is below, equal to or above one.
        int comparisonResult = d.abs().compareTo(BigDecimal.ONE);

        if (comparisonResult < 0) {
            // For |d| < 1, arctan d = arcsin(2d/(1 + d^2)) / 2. For example, d = 0.5 gives
            // arcsin(0.8)/2, which is about 0.4636.
            result = asinRad(TWO.multiply(d, mc).divide(d.multiply(d, mc).add(BigDecimal.ONE), mc)).divide(TWO, mc);
        } else if (comparisonResult == 0) {
            // At |d| = 1 the inner argument would be exactly ±1, so ±pi/4 is returned directly.
            result = isNegative(d) ? PI_QUARTER.negate() : PI_QUARTER;
        } else {
            BigDecimal result1 = asinRad(TWO.multiply(d, mc).divide(
                    d.multiply(d, mc).add(BigDecimal.ONE), mc));
            BigDecimal result2 = PI_HALF;
            if (d.compareTo(BigDecimal.ZERO) == -1) {
                result2 = result2.negate();
            }
            // For |d| > 1, arctan d = ±pi/2 - arcsin(2d/(1 + d^2))/2, with the sign taken from d.
            // For example, d = sqrt 3 gives pi/2 - (pi/3)/2 = pi/3, and d = -sqrt 3 gives -pi/2 +
            // pi/6 = -pi/3.
            result = result2.subtract(result1.divide(TWO, mc));
        }
        return convertGoniometricNumber(result, GoniometricMode.RAD, goniometricMode);
    }

    /**
     * Vrací hyperbolický sinus zadaného čísla.
     *
     * @param d číslo, z kterého se počítá hyperbolický sinus
     * @return <i>sinh(d)</i>
     */
    public BigDecimal sinh(BigDecimal d) {
        // Computes (e^d - e^-d)/2. Each ePow is range-checked inside pow, so a large |d| raises
        // RESULT_TOO_BIG. For d = 0 both powers are 1, so the result is 0.
        BigDecimal result = ePow(d).subtract(ePow(d.negate())).divide(TWO, mc);
        return roundResult(result);
    }

    /**
     * Vrací hyperbolický kosinus zadaného čísla.
     *
     * @param d číslo, z kterého se počítá hyperbolický kosinus
     * @return <i>cosh(d)</i>
     */
    public BigDecimal cosh(BigDecimal d) {
        // Computes (e^d + e^-d)/2. For d = 0 this gives 1.
        BigDecimal result = ePow(d).add(ePow(d.negate())).divide(TWO, mc);
        return roundResult(result);
    }

    /**
     * Vrací hyperbolický tangens zadaného čísla.
     *
     * @param d číslo, z kterého se počítá hyperbolický tangens
     * @return <i>tanh(d)</i>
     */
    public BigDecimal tanh(BigDecimal d) {
        // Computes (1 - e^-2d)/(1 + e^-2d), evaluating e^-2d twice. For d = 0 this gives 0, and a
        // large negative d overflows inside pow.
        BigDecimal result = (BigDecimal.ONE.subtract(ePow(TWO.multiply(d, mc).negate()))).divide(
                BigDecimal.ONE.add(ePow(TWO.multiply(d, mc).negate())), mc);
        return roundResult(result);
    }

    /**
     * Vrací hyperbolometrický arkus sinus zadaného čísla.
     *
     * @param d číslo, z kterého se počítá hyperbolometrický arkus sinus
     * @return <i>asinh(d)</i>
     */
    public BigDecimal asinh(BigDecimal d) {
        // Computes ln(d + sqrt(d^2 + 1)), with the square root taken as root(..., 2). For example,
        // d = 0 gives ln 1 = 0.
        BigDecimal result = ln(d.add(root(d.multiply(d, mc).add(BigDecimal.ONE), TWO)));
        return roundResult(result);
    }

    /**
     * Vrací hyperbolometrický arkus kosinus zadaného čísla.
     *
     * @param d číslo, z kterého se počítá hyperbolometrický arkus kosinus
     * @return <i>acosh(d)</i>
     */
    public BigDecimal acosh(BigDecimal d) {
        // Values below one are outside the domain. acosh(1) = ln(1 + 0) = 0.
        if (d.compareTo(BigDecimal.ONE) == -1) {
            throw new CalculatorException(CalculatorErrors.PARAMETERS_OUT_OF_RANGE);
        }
        BigDecimal result = ln(d.add(root(d.multiply(d, mc).subtract(BigDecimal.ONE), TWO)));
        return roundResult(result);
    }

    /**
     * Vrací hyperbolometrický arkus tangens zadaného čísla.
     *
     * @param d číslo, z kterého se počítá hyperbolometrický arkus tangens
     * @return <i>atanh(d)</i>
     */
    public BigDecimal atanh(BigDecimal d) {
        // Only the open interval (-1, 1) is accepted. The result is half of ln((1 + d)/(1 - d)),
        // so d = 0.5 gives ln(3)/2.
        if (d.abs().compareTo(BigDecimal.ONE) != -1) {
            throw new CalculatorException(CalculatorErrors.PARAMETERS_OUT_OF_RANGE);
        }
        BigDecimal result = ln(BigDecimal.ONE.add(d, mc).divide(BigDecimal.ONE.subtract(d), mc)).divide(
                TWO, mc);
        return roundResult(result);
    }

    /**
     * Vypočítá největší společný dělitel zadaných čísel.
     *
     * @param d1 první číslo
     * @param d2 druhé číslo
     * @return největší společný dělitel
     */
    public BigDecimal gcd(BigDecimal d1, BigDecimal d2) {
        if (!isInteger(d1) || !isInteger(d2)) {
            throw new CalculatorException(CalculatorErrors.PARAMETERS_NOT_INTEGER);
        }
        // Starts Euclid's algorithm with the larger value first. For example, 12 and 18 give 18
        // and 12, then 12 and 6, then 6 and 0, so the result is 6. A zero operand returns the
        // other operand, as in gcd(0, 5) = 5.
        BigDecimal op1 = d1.max(d2);
        BigDecimal op2 = d1.min(d2);
        BigDecimal swapRegister;

        while (!isZero(op2)) {
            swapRegister = op2;
            op2 = op1.remainder(op2, MathEngine.mc);
            op1 = swapRegister;
        }
        return op1;
    }

    /**
     * Vypočítá nejmenší společný násobek zadaných čísel.
     *
     * @param d1 první číslo
     * @param d2 druhé číslo
     * @return nejmenší společný násobek
     */
    public BigDecimal lcm(BigDecimal d1, BigDecimal d2) {
        // Computes the product divided by the gcd, so 4 and 6 give 24/2 = 12. The range is checked
        // but the result is not passed through roundResult.
        BigDecimal result = (d1.multiply(d2, mc)).divide(gcd(d1, d2), mc);
        checkRange(result);
        return result;
    }

    /**
     * Vypočítá k-variace n-tého prvku.
     *
     * @param d1 číslo n, základ permutace
     * @param d2 číslo k, výběr permutace
     * @return k-variace n-tého prvku
     */
    public BigDecimal partialPermutation(BigDecimal d1, BigDecimal d2) {
        if (!isInteger(d1) || !isInteger(d2)) {
            throw new CalculatorException(CalculatorErrors.PARAMETERS_NOT_INTEGER);
        }
        // n and k must both be positive integers with k <= n, so k = 0 is rejected.
        if (d1.compareTo(BigDecimal.ZERO) != 1 || d2.compareTo(BigDecimal.ZERO) != 1 || d1.compareTo(d2) == -1) {
            throw new CalculatorException(CalculatorErrors.PARAMETERS_OUT_OF_RANGE);
        }
        // Computes n!/(n - k)!, so 5 and 2 give 120/6 = 20. factorial range-checks each step, so a
        // large n can throw before the division.
        BigDecimal result = factorial(d1).divide(factorial(d1.subtract(d2)), mc);
        checkRange(result);
        return result;
    }

    /**
     * Vypočítá k-kombinaci n-tého prvku.
     *
     * @param d1 číslo n, základ kombinace
     * @param d2 číslo k, výběr kombinace
     * @return k-kombinace n-tého prvku
     */
    public BigDecimal combination(BigDecimal d1, BigDecimal d2) {
        if (!isInteger(d1) || !isInteger(d2)) {
            throw new CalculatorException(CalculatorErrors.PARAMETERS_NOT_INTEGER);
        }
        if (d1.compareTo(BigDecimal.ZERO) != 1 || d2.compareTo(BigDecimal.ZERO) != 1 || d1.compareTo(d2) == -1) {
            throw new CalculatorException(CalculatorErrors.PARAMETERS_OUT_OF_RANGE);
        }
        // Computes n!/(k! (n - k)!), so 5 and 2 give 120/(2 * 6) = 10.
        BigDecimal result = factorial(d1).divide(factorial(d2).multiply(factorial(d1.subtract(d2))), mc);
        checkRange(result);
        return result;
    }

    /**
     * Převede smíšené číslo (celá část a zlomek) na číslo.
     *
     * @param decimal celá část čísla
     * @param bdNumerator čitatel zlomku
     * @param bdDenumerator jmenovatel zlomku
     * @return výsledné číslo
     */
    public BigDecimal fractionToNumber(BigDecimal decimal, BigDecimal bdNumerator, BigDecimal bdDenumerator) {
        if (isZero(bdDenumerator)) {
            throw new CalculatorException(CalculatorErrors.DIVISION_BY_ZERO);
        }
        BigDecimal fraction = bdNumerator.divide(bdDenumerator, mc);

        // The fraction takes the sign of a negative whole part, so -2 with 1/4 gives -2.25, not
        // -1.75. With a zero whole part the sign must come from the numerator. The result is
        // neither range-checked nor rounded.
        if (decimal.compareTo(BigDecimal.ZERO) == -1) {
            return decimal.subtract(fraction);
        }
        return decimal.add(fraction);
    }

    /**
     * Převod čísla na zlomek.
     *
     * @param d0 číslo k převodu
     * @param keepCompositeNumber <i>true</i> pokud se má oddělit celá část
     * @return {@link Fraction}
     */
    public Fraction numberToFraction(BigDecimal d0, boolean keepCompositeNumber) {
        Fraction result = new Fraction();

        int prefixLen = 0;
        boolean negative = false;

        // Works on the absolute value, and the sign is reapplied after reduction.
        if (d0.compareTo(BigDecimal.ZERO) == -1) {
            negative = true;
            d0 = d0.abs();
        }

        // The whole part is split off when requested. For example, 2.75 gives significand 2 and
        // remainder 0.75. prefixLen is one less than the length of the whole part's text and is
        // passed to getPeriod.
        if (keepCompositeNumber) {
            result.significand = new BigDecimal(d0.toBigInteger());
            d0 = d0.subtract(result.significand);
            prefixLen = result.significand.toString().length() - 1;
        } else {
            result.significand = BigDecimal.ZERO;
        }

        DisplayNumberInfo di = new DisplayNumberInfo();
        String str = d0.toPlainString();

        di.getSignificand().append(str);
        BigDecimal divisor;

        // When getPeriod reports no repeating block, the decimal is taken as terminating. For
        // example, 0.75 has scale 2, giving 75/100, which the gcd step reduces to 3/4.
        if (!NumberConversions.getInstance().getPeriod(di, prefixLen)) {
            // A negative scale (an integer such as 5E+3) counts as scale 0, giving denominator 1.
            int scale = Math.max(d0.scale(), 0);
            result.denominator = BigDecimal.TEN.pow(scale);
            result.nominator = d0.multiply(result.denominator);
        } else {
            // The digits are cut at the start and at the end of the first period. For str
            // 0.1666... with periodStart 3 and length 1, beforeStr is "0.1" and wholeStr is
            // "0.16", and diff counts the non-repeating digits after the point, here 1.
            String beforeStr = str.substring(0, di.getPeriodStart());
            BigDecimal decimalBefore = new BigDecimal(beforeStr);
            String wholeStr = str.substring(0, di.getPeriodStart() + di.getPeriodLength());
            BigDecimal decimalWhole = new BigDecimal(wholeStr);

            int diff = di.getPeriodStart() - (str.indexOf('.') + 1);

            BigDecimal tenPowdd = BigDecimal.TEN.pow(diff);// 10dd
            BigDecimal tenPowddnk = BigDecimal.TEN.pow(diff + di.getPeriodLength()); //10ddk

            // Applies the repeating-decimal formula (whole * 10^(d+k) - before * 10^d) / (10^(d+k)
            // - 10^d). In the example this is (16 - 1)/(100 - 10) = 15/90.
            result.nominator = decimalWhole.multiply(tenPowddnk, MathEngine.mc).subtract(decimalBefore.multiply(
                    tenPowdd, MathEngine.mc));
            result.denominator = tenPowddnk.subtract(tenPowdd);
        }

        // Divides both parts by their gcd, so 15/90 becomes 1/6. Both values are integers by
        // construction, which gcd requires.
        divisor = gcd(result.nominator, result.denominator);
        result.nominator = result.nominator.divide(divisor, mc);
        result.denominator = result.denominator.divide(divisor, mc);

        // A negative sign goes on a positive whole part if there is one, otherwise on the
        // numerator. For example, -2.75 becomes -2 3/4, and -0.75 becomes 0 with -3/4.
        if (negative) {
            if (result.significand.compareTo(BigDecimal.ZERO) == 1) {
                result.significand = result.significand.negate();
            } else {
                result.nominator = result.nominator.negate();
            }
        }

        return result;
    }

    /**
     * Bitová negace čísla v rozsahu aktuální soustavy.
     *
     * @param d číslo
     * @return invertovaný bitový vektor
     */
    public BigDecimal logicalNot(BigDecimal d) {
        assert nBase != NBase.DEC : "Nelze volat u desítkové soustavy";
        assert isInteger(d) : "V nedesítkových soustavách by nemělo vzniknout desetinné číslo.";

        // In unsigned form, bitwise NOT is (2 * maxDecimal - 1) - x. With 8 bits, 5 gives 255 - 5
        // = 250, which converts back to -6, matching ~5.
        d = convertToUnsigned(d);
        d = maxDecimal.multiply(TWO).subtract(d).subtract(BigDecimal.ONE);
        return convertToSigned(d);
    }

    /**
     * Zkombinuje čísla zvolenou bitovou operací.
     *
     * @param operation možnosti: <code>AND, OR, XOR, NAND, NOR, XNOR</code>
     * @param bd1 první číslo
     * @param bd2 druhé číslo
     * @return výsledek provedení logické operace
     */
    public BigDecimal logicalOperation(CalculatorCommand operation, BigDecimal bd1, BigDecimal bd2) {
        assert nBase != NBase.DEC : "Nelze volat u desítkové soustavy";
        assert isInteger(bd1) : "V nedesítkových soustavách by nemělo vzniknout desetinné číslo.";
        assert isInteger(bd2) : "V nedesítkových soustavách by nemělo vzniknout desetinné číslo.";

        // Both operands are moved to unsigned form so that their bits read as the two's-complement
        // pattern. For example, -1 becomes all ones (255 with 8 bits).
        bd1 = convertToUnsigned(bd1);
        bd2 = convertToUnsigned(bd2);

        boolean doubleOperation = false;

        // NAND, NOR and XNOR are computed as AND, OR and XOR, and the flag makes the result pass
        // through logicalNot afterwards.
        if (operation == CalculatorCommand.NAND) {
            operation = CalculatorCommand.AND;
            doubleOperation = true;
        } else if (operation == CalculatorCommand.NOR) {
            operation = CalculatorCommand.OR;
            doubleOperation = true;
        } else if (operation == CalculatorCommand.XNOR) {
            operation = CalculatorCommand.XOR;
            doubleOperation = true;
        }

        BigInteger result = BigInteger.ZERO;
        BigInteger d1Copy = bd1.toBigInteger();
        BigInteger d2Copy = bd2.toBigInteger();

        // Splits the values into 63-bit chunks using the base 2^63, so each chunk's remainder fits
        // in a non-negative long before the Java bit operator is applied.
        BigInteger base = BigInteger.valueOf(Long.MAX_VALUE).add(BigInteger.ONE);
        BigInteger expBase = BigInteger.ONE;

        while (true) {
            long d1Long = d1Copy.remainder(base).longValue();
            long d2Long = d2Copy.remainder(base).longValue();

            long combined = 0;
            if (d1Copy.signum() == 0 && d2Copy.signum() == 0) {
                break;
            }

            switch (operation) {
                case AND:
                    combined = d1Long & d2Long;
                    break;
                case OR:
                    combined = d1Long | d2Long;
                    break;
                case XOR:
                    combined = d1Long ^ d2Long;
                    break;
                default:
                    assert false : "Nelze volat pro operaci: " + operation.toString();
            }

            // Each combined chunk is placed back at its position weight. For example, with 8 bits,
            // 12 AND 10 gives 8, and -1 AND 15 gives 255 AND 15 = 15.
            result = result.add(BigInteger.valueOf(combined).multiply(expBase));
            expBase = expBase.multiply(base);

            d1Copy = d1Copy.divide(base);
            d2Copy = d2Copy.divide(base);
        }

        // Converts back to signed form before the optional negation. For example, NAND of 12 and
        // 10 turns AND's 8 into NOT 8 = -9.
        BigDecimal resultBD = convertToSigned(new BigDecimal(result));
        if (doubleOperation) {
            resultBD = logicalNot(resultBD);
        }

        return resultBD;
    }

    /**
     * Posune bity doprava se zachováním znaménka (aritmetický posun).
     *
     * @param bd1 první číslo
     * @param bd2 číslo udávající posun bitů
     * @return posunuté číslo
     */
    public BigDecimal shiftRight(BigDecimal bd1, BigDecimal bd2) {
        assert isInteger(bd1) : "V nedesítkových soustavách by nemělo vzniknout desetinné číslo.";
        assert isInteger(bd2) : "V nedesítkových soustavách by nemělo vzniknout desetinné číslo.";

        // The shift count is read as unsigned and capped at the register width, so shifting by
        // more bits than exist behaves like shifting by the full width.
        bd2 = convertToUnsigned(bd2);
        if (bd2.compareTo(BigDecimal.valueOf(numberBits)) == 1) {
            bd2 = BigDecimal.valueOf(numberBits);
        }

        int bits = convertToUnsigned(bd2).intValue();

        // Dividing by 2^bits and then flooring gives an arithmetic shift that rounds toward
        // negative infinity. For example, -5 >> 1 = floor(-2.5) = -3, which matches two's
        // complement.
        return roundFloor(bd1.divide(TWO.pow(bits), mc));
    }

    /**
     * Posune bity doprava bez ohledu na znaménko (logický posun).
     *
     * @param bd1 první číslo
     * @param bd2 číslo udávající posun bitů
     * @return posunuté číslo
     */
    public BigDecimal shiftRightUnsigned(BigDecimal bd1, BigDecimal bd2) {
        assert isInteger(bd1) : "V nedesítkových soustavách by nemělo vzniknout desetinné číslo.";
        assert isInteger(bd2) : "V nedesítkových soustavách by nemělo vzniknout desetinné číslo.";

        bd2 = convertToUnsigned(bd2);
        if (bd2.compareTo(BigDecimal.valueOf(numberBits)) == 1) {
            bd2 = BigDecimal.valueOf(numberBits);
        }

        int bits = convertToUnsigned(bd2).intValue();

        // The value is made unsigned before dividing, so the sign bit shifts in as an ordinary
        // bit. For example, with 8 bits, -4 becomes 252, and 252 >>> 1 gives 126.
        return roundFloor(convertToUnsigned(bd1).divide(TWO.pow(bits), mc));
    }

    /**
     * Posune všechny bity doleva a zprava vloží nuly.
     *
     * @param bd1 první číslo
     * @param bd2 číslo udávající posun bitů
     * @return posunuté číslo
     */
    public BigDecimal shiftLeft(BigDecimal bd1, BigDecimal bd2) {
        assert isInteger(bd1) : "V nedesítkových soustavách by nemělo vzniknout desetinné číslo.";
        assert isInteger(bd2) : "V nedesítkových soustavách by nemělo vzniknout desetinné číslo.";

        bd2 = convertToUnsigned(bd2);
        if (bd2.compareTo(BigDecimal.valueOf(numberBits)) == 1) {
            bd2 = BigDecimal.valueOf(numberBits);
        }

        int bits = convertToUnsigned(bd2).intValue();

        // Bits moved past the width are dropped by the remainder with the full count of values, 2
        // * maxDecimal, on the unsigned form, and the result is signed again. For example, with 8
        // bits, 3 << 2 gives 12 and 1 << 7 gives -128.
        return convertToSigned(convertToUnsigned(bd1).multiply(TWO.pow(bits)).remainder(maxDecimal.multiply(TWO)));
    }

    /**
     * Rotuje bity doleva; nejvyšší bit se přesune na nejnižší pozici.
     *
     * @param bd1 rotované číslo
     * @param bd2 počet míst rotace
     * @return výsledek rotace
     */
    public BigDecimal rotateLeft(BigDecimal bd1, BigDecimal bd2) {
        assert isInteger(bd1) : "V nedesítkových soustavách by nemělo vzniknout desetinné číslo.";
        assert isInteger(bd2) : "V nedesítkových soustavách by nemělo vzniknout desetinné číslo.";

        // The rotation count is reduced modulo the bit width, so with 8 bits a rotation by 9 acts
        // like a rotation by 1.
        int shifts = convertToUnsigned(convertToUnsigned(bd2).remainder(BigDecimal.valueOf(numberBits))).intValue();
        boolean hasMostSigBit;
        bd1 = convertToUnsigned(bd1);
        BigDecimal mask = maxDecimal;

        for (int i = 0; i < shifts; i++) {
            // maxDecimal is the weight of the top bit (128 with 8 bits). A value at or above it
            // has that bit set. The remainder clears the bit, doubling shifts the rest left, and
            // the bit re-enters at the bottom. For example, 129 becomes 1 * 2 + 1 = 3.
            hasMostSigBit = (bd1.compareTo(mask)) >= 0;
            bd1 = bd1.remainder(mask).multiply(TWO);

            if (hasMostSigBit) {
                bd1 = bd1.add(BigDecimal.ONE);
            }
        }

        return convertToSigned(bd1);
    }

    /**
     * Rotuje bity doprava; nejnižší bit se přesune na nejvyšší pozici.
     *
     * @param bd1 rotované číslo
     * @param bd2 počet míst rotace
     * @return výsledek rotace
     */
    public BigDecimal rotateRight(BigDecimal bd1, BigDecimal bd2) {
        assert isInteger(bd1) : "V nedesítkových soustavách by nemělo vzniknout desetinné číslo.";
        assert isInteger(bd2) : "V nedesítkových soustavách by nemělo vzniknout desetinné číslo.";

        int shifts = convertToUnsigned(convertToUnsigned(bd2).remainder(BigDecimal.valueOf(numberBits))).intValue();
        BigDecimal leastSigBit;
        bd1 = convertToUnsigned(bd1);
        BigDecimal mask = maxDecimal;

        for (int i = 0; i < shifts; i++) {
            // Each step takes the low bit from the remainder by two, halves with floor, and adds
            // the top-bit weight if the low bit was one. For example, with 8 bits, 3 becomes 1 +
            // 128 = 129, which converts back to -127.
            leastSigBit = bd1.remainder(TWO);
            bd1 = roundFloor(bd1.divide(TWO));

            if (leastSigBit.compareTo(BigDecimal.ONE) == 0) {
                bd1 = bd1.add(mask);
            }
        }

        return convertToSigned(bd1);
    }
}
