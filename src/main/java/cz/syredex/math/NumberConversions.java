/*
 * Converts between BigDecimal values and the calculator's display representation, a
 * DisplayNumberInfo holding significand, exponent, numerator, denominator and a repeating-period
 * position. Formatting starts in the public convertNumberToString overload: it resets the target
 * and sends it to convertNBase, convertDMS or convertFraction, or, for decimal standard output, to
 * convertSci, convertSciNeg or convertStandard, then trims and pads zeros. That result is an
 * internal form with '.' and no grouping. adjustViewDisplayNumber must run afterwards to apply the
 * configured separators, exponent padding or SI prefixes. Parsing goes the other way through
 * convertDisplayNumberToNumber, and every step reads the shared SettingsModel at call time.
 */
package cz.syredex.math;

import cz.syredex.model.DisplayNumberInfo;
import cz.syredex.model.Fraction;
import cz.syredex.model.NBase;
import cz.syredex.model.SettingsModel;
import cz.syredex.utils.CalculatorErrors;
import cz.syredex.utils.CalculatorException;
import cz.syredex.utils.NumberDisplayMode;
import cz.syredex.utils.NumberFSEMode;
import cz.syredex.utils.Utils;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.MathContext;
import java.math.RoundingMode;

/**
 * Třída obsahující podpůrné metody pro konverze čísel (např. formátování na řetězec nebo konverze BigDecimal - DisplayNumberInfo).
 */
public class NumberConversions {
    /**
     * Používaný znak mínus.
     */
    public final static char MINUS_SIGN = '-';

    /**
     * Standardní decimální oddělovač.
     */
    public final static char DEFAULT_DEC_POINT_SIGN = '.';

    /**
     * Použito v některých případech, kdy potřebujeme vrátit nulový znak.
     */
    public final static char NO_CHAR = (char) 0;

    /**
     * Symbol pro označení sekund.
     */
    private static final String SECONDS_SIGN = "\u00b4\u00b4";

    /**
     * Symbol pro označení minut.
     */
    private static final String MINUTES_SIGN = "\u00b4";

    /**
     * Symbol pro označení stupňů.
     */
    private static final String DEGREES_SIGN = "\260";

    /**
     * Počet platných číslic vteřin v DMS výstupu.
     */
    private static final int SECOND_DIGITS = 6;

    /**
     * Instance MathContext pro vteřiny formátu DMS.
     */
    private static final MathContext dmsSecondsMC = new MathContext(SECOND_DIGITS, RoundingMode.HALF_UP);

    /**
     * Instance třídy.
     */
    private static NumberConversions instance = null;

    /**
     * Instance třídy nastavení.
     */
    private SettingsModel settings;

    /**
     * Konstruktor načítající instanci nastavení.
     */
    private NumberConversions() {
        // The settings reference is taken once here, so every later separator, digit-count and
        // precision lookup goes through the same SettingsModel instance.
        this.settings = SettingsModel.getInstance();
    }

    /**
     * Získá instanci tohoto singletonu.
     *
     * @return Instance typu NumberConversions.
     */
    public static NumberConversions getInstance() {
        // Creates the single instance on the first call and hands back that same object on every
        // later call.
        if (instance == null)
            instance = new NumberConversions();
        return instance;
    }

    /**
     * Vrátí true, pokud řetězec představuje číslo; false jinak.
     *
     * @param n Číslo v řetězci.
     * @return true, pokud řetězec představuje číslo; false jinak.
     */
    public boolean isNumber(String n) {
        // Validity is decided only by the BigDecimal constructor, so "1E5" counts as a number
        // while " 1" or "1,5" do not; any exception, including the one thrown for null, yields
        // false.
        try {
            new BigDecimal(n);
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * Vrátí true, pokud číslo obsahuje decimální bod; false jinak.
     *
     * @param n Číslo v řetězci.
     * @return true, pokud číslo obsahuje decimální bod; false jinak.
     */
    public boolean hasDecimalPoint(String n) {
        // Looks only for '.', so it is meant for the internal form, not for text that already
        // carries the configured decimal separator.
        return n.indexOf(".") != -1;
    }

    /**
     * Vrátí počet číslic v aktuálně zadávaném čísle. Nezahrnuje případný decimální bod ani případné záporné
     * znaménko.
     *
     * @param n Aktuálně zadávané číslo.
     * @return Celkový počet znaků čísla bez decimálního bodu a záporného znaménka.
     */
    public int getRawPrecision(String n) {
        // Counts digits by subtracting one for a '.' and one for a leading minus, e.g. "-12.5" has
        // length 5 and gives 3; the length check keeps charAt from failing on an empty string,
        // which gives 0.
        return n.length() - (hasDecimalPoint(n) ? 1 : 0) - (n.length() > 0 && n.charAt(0) == MINUS_SIGN ? 1 : 0);
    }

    /**
     * Vrátí true, pokud aktuálně zadávané číslo dosáhlo maximálního povoleného počtu číslic mantisy a další číslice
     * by se neměla přidávat.
     *
     * @param n             Aktuálně zadávané číslo.
     * @param numberBase    Aktuálně nastavená číselná soustava.
     * @param isNextComming true zvýší povolený počet číslic o jednu.
     * @return true, pokud číslo dosáhlo maximálního povoleného počtu číslic; false jinak.
     */
    public boolean hasMaxSignDigits(String n, NBase numberBase, boolean isNextComming) {
        // With 10 significant digits allowed, a 10-digit entry returns true when isNextComming is
        // false (10 >= 10) and false when it is true (10 >= 11).
        return getRawPrecision(n) >= settings.getSignDigits(numberBase) + (isNextComming ? 1 : 0);
    }

    /**
     * Vrátí true, pokud aktuálně zadávané číslo dosáhlo maximálního povoleného počtu číslic exponentu a další
     * číslice by se neměla přidávat.
     *
     * @param n             Aktuálně zadávané číslo.
     * @param numberBase    Aktuálně nastavená číselná soustava.
     * @param isNextComming true zvýší povolený počet číslic o jednu.
     * @return true, pokud číslo dosáhlo maximálního povoleného počtu číslic; false jinak.
     */
    public boolean hasMaxExpDigits(String n, NBase numberBase, boolean isNextComming) {
        // Same rule as hasMaxSignDigits, applied to the exponent text against the exponent digit
        // limit; a leading minus on the exponent is not counted.
        return getRawPrecision(n) >= settings.getExpDigits(numberBase) + (isNextComming ? 1 : 0);
    }

    /**
     * Převede řetězec daný parametrem na číslo datového typu BigDecimal. Pokud je řetězec prázdný nebo obsahuje
     * jen decimální bod, vrátí nulu.
     *
     * @param number Řetězec k převodu na BigDecimal.
     * @return BigDecimal hodnota řetězce. Při prázdném řetězci vrací nulu.
     */
    private BigDecimal convertStringToNumber(String number) {
        // An empty entry or a lone decimal point would make the BigDecimal constructor throw, so
        // both are read as zero.
        if (number.length() == 0 || (number.length() == 1 && number.charAt(0) == DEFAULT_DEC_POINT_SIGN))
            return BigDecimal.ZERO;
        return new BigDecimal(number);
    }

    /**
     * Slouží k převodu čísla v zadaném stringu v dané číselné soustavě na BigDecimal. Číslo se považuje za přirozené,
     * neobsahuje tedy decimální oddělovač ani znaménko. Hodnoty od maxima výše se převedou na znaménkové.
     *
     * @param n   Řetězec s vstupním číslem.
     * @param src Zdrojová číselná soustava.
     * @return Vrací BigDecimal hodnotu řetězce. Při prázdném řetězci vrací nulu.
     */
    public BigDecimal convertNBaseDisplayNumberToNumber(String n, NBase src) {
        // Digits are accumulated Horner-style as value = value * base + digit; for hex "1F" this
        // gives 0*16+1 = 1, then 1*16+15 = 31.
        BigDecimal base = BigDecimal.valueOf(src.getBase());
        BigDecimal value = BigDecimal.ZERO;
        for (int i = 0; i < n.length(); i++) {
            char c = n.charAt(i);
            int ch;
            // Characters from 'A' up are read as letters with A = 10, the uppercase form that
            // convertNBase writes; anything lower is read as a digit counted from '0'.
            if (c >= 'A')
                ch = 10 + c - 'A';
            else
                ch = c - '0';
            value = value.multiply(base).add(BigDecimal.valueOf(ch));
        }
        // Results below MathEngine's getMaxDecimal are returned as they are; larger ones go
        // through convertToSigned, so values in the upper range are reinterpreted as signed.
        if (value.compareTo(MathEngine.getInstance().getMaxDecimal()) == -1)
            return value;
        else
            return MathEngine.getInstance().convertToSigned(value);
    }

    /**
     * Slouží k převedení hodnoty z DisplayNumberInfo na BigDecimal v zadané číselné soustavě a v zadaném režimu
     * zobrazení.
     *
     * @param n       Zdrojová hodnota v DisplayNumberInfo.
     * @param src     Zdrojová číselná soustava.
     * @param display Zdrojový režim zobrazení čísla; v režimu FRACTION se započte i čitatel a jmenovatel.
     * @return Vrací BigDecimal hodnotu DisplayNumberInfo v zadané číselné soustavě a zadaném režimu zobrazení.
     */
    public BigDecimal convertDisplayNumberToNumber(DisplayNumberInfo n, NBase src, NumberDisplayMode display) {
        // For non-decimal bases only the significand is parsed; exponent, numerator and
        // denominator are ignored.
        String number = n.getSignificand().toString();
        if (src != NBase.DEC)
            return convertNBaseDisplayNumberToNumber(number, src);

        String exp = n.getExponent().toString();
        BigDecimal value;
        // An empty significand or one made only of '.', with or without a minus sign, means nothing
        // has been typed yet, so the value is zero whatever the exponent holds.
        if (number.length() == 0 || (number.length() == 1 && number.charAt(0) == DEFAULT_DEC_POINT_SIGN)
                || number.equals(MINUS_SIGN + "" + DEFAULT_DEC_POINT_SIGN))
            value = BigDecimal.ZERO;
        else {
            StringBuffer e = new StringBuffer(number);
            // The exponent is joined in BigDecimal's E notation, e.g. significand "1.5" and
            // exponent "-3" become "1.5E-3", which is 0.0015.
            if (exp.length() > 0) e.append("E").append(exp);
            // A lone minus sign, with no exponent appended, cannot be parsed by BigDecimal and is
            // read as zero.
            if (e.length() == 1 && e.charAt(0) == '-')
                value = BigDecimal.ZERO;
            else {
                value = new BigDecimal(e.toString());
            }
        }
        // In fraction mode the significand is the whole part, and fractionToNumber combines it
        // with the parsed numerator and denominator.
        if (display == NumberDisplayMode.FRACTION) {
            BigDecimal a = convertStringToNumber(n.getNominator().toString());
            BigDecimal b = convertStringToNumber(n.getDenominator().toString());
            BigDecimal val = MathEngine.getInstance().fractionToNumber(value, a, b);
            // A typed "-0" parses as plain zero and loses its sign, so when the whole part is zero
            // the sign is read from the text and the combined value is negated.
            if (value.compareTo(BigDecimal.ZERO) == 0 && number.length() > 0) {
                char c = number.charAt(0);
                if (c == '-')
                    val = val.negate();
            }
            return val;
        } else
            return value;
    }

    /**
     * Změní znaménko čísla v bufferu v dané číselné soustavě.
     *
     * @param numberBase Číselná soustava čísla.
     * @param buffer     String buffer k převodu.
     */
    public void negateString(NBase numberBase, StringBuffer buffer) {
        // Decimal numbers are negated textually by toggling a leading minus, so "12" becomes "-12"
        // and back, and an empty buffer becomes "-".
        if (numberBase == NBase.DEC) {
            if (buffer.length() > 0 && buffer.charAt(0) == MINUS_SIGN)
                buffer.delete(0, 1);
            else
                buffer.insert(0, MINUS_SIGN);
        } else {
            // Other bases have no minus sign: the digits are parsed, the value negated, and the
            // result rewritten as new digits in the same base.
            BigDecimal n = convertNBaseDisplayNumberToNumber(buffer.toString(), numberBase).negate();
            // The buffer is cleared first because convertNBase inserts digits in front of whatever
            // the buffer already holds.
            buffer.setLength(0);
            convertNBase(n, buffer, numberBase);
        }
    }

    /**
     * Zaokrouhlí číslo v řetězci nahoru o jednotku na posledním místě s přenosem, pokud je následující číslice
     * alespoň 5. Pokud zaokrouhlení zasáhne periodu, perioda se zruší.
     *
     * @param buffer Řetězec s mantisou.
     * @param val    Následující číslice rozhodující, zda zaokrouhlovat.
     * @param n      Objekt DisplayNumberInfo s periodou, nebo null.
     */
    private void round(StringBuffer buffer, char val, DisplayNumberInfo n) {
        // A following digit of 0 to 4 leaves the buffer untouched.
        if (val < '5')
            return;
        char ch = 0;
        // A leading minus sign is kept out of the carry.
        int start = (buffer.length() > 0 && buffer.charAt(0) == MINUS_SIGN) ? 1 : 0;
        // Adds one from the last character leftwards, skipping '.', turning a 9 into 0 and
        // carrying on; e.g. "1.99" followed by '7' becomes "2.00".
        for (int i = buffer.length() - 1; i >= start; i--) {
            ch = buffer.charAt(i);
            if (ch == DEFAULT_DEC_POINT_SIGN)
                continue;
            buffer.setCharAt(i, ch == '9' ? '0' : (char) (ch + 1));
            // Changing any digit before the end of the period breaks the repeating pattern, so the
            // period is dropped.
            if (n != null && i < n.getPeriodStart() + n.getPeriodLength())
                n.resetPeriod();
            if (ch != '9')
                break;
        }
        // ch holds the last character visited, so a 9 here means the carry ran past the first
        // digit; "9.9" followed by '5' becomes "10.0", and "-9.9" becomes "-10.0".
        if (ch == '9')
            buffer.insert(start, '1');
    }

    /**
     * Odstraní z čísla s decimálním bodem koncové nuly, případně i samotný decimální bod.
     *
     * @param buffer Číslo v řetězci.
     * @return Řetězec bez posledních nul.
     */
    private String trimTrailingZeros(String buffer) {
        // Only text with a '.' is trimmed, so integer zeros such as those in "100" are kept.
        if (buffer.contains(String.valueOf(DEFAULT_DEC_POINT_SIGN))) {
            int j = 0;
            int l = buffer.length() - 1;
            // Scanning stops at index 0 so at least one character survives; "2.500" becomes "2.5"
            // and "3.000" becomes "3", because a '.' left at the end is removed as well.
            while (l > 0 && buffer.charAt(l) == '0') {
                ++j;
                --l;
            }
            if (l > 0 && buffer.charAt(l) == DEFAULT_DEC_POINT_SIGN) {
                ++j;
            }
            buffer = buffer.substring(0, buffer.length() - j);
        }
        return buffer;
    }

    /**
     * Vyřízne koncové nuly z čísla s decimálním bodem.
     *
     * @param buffer String buffer.
     */
    private void trimTrailingZeros(StringBuffer buffer) {
        // Reuses the String version and writes the result back into the same buffer, so callers
        // holding the buffer see the change.
        String s = trimTrailingZeros(buffer.toString());
        buffer.setLength(0);
        buffer.append(s);
    }

    /**
     * Připojí nuly na konec v požadovaném počtu.
     *
     * @param buffer     Řetězec pro přidání nul.
     * @param totalZeros Požadovaný celkový počet nul na konci řetězce za decimální oddělovačem.
     */
    private void appendTrailingZeros(StringBuffer buffer, int totalZeros) {
        // Counts digits after the point and adds only the shortfall, never removing digits: "3"
        // with 2 becomes "3.00" and "1.5" with 3 becomes "1.500". A request for 0 leaves a number
        // without a point unchanged.
        int pos = buffer.indexOf(String.valueOf(DEFAULT_DEC_POINT_SIGN));
        if (pos == -1 && totalZeros > 0) {
            buffer.append(DEFAULT_DEC_POINT_SIGN);
            pos = buffer.length() - 1;
        }
        if (totalZeros > buffer.length() - pos - 1) {
            buffer.append(Utils.repeat('0', totalZeros - (buffer.length() - pos - 1)));
        }
    }

    /**
     * Vyhledá periodu v desetinné části mantisy. Hledá se jen u čísel s alespoň 105 - precision číslicemi,
     * posledních 5 číslic se nebere v úvahu. Nalezená perioda se uloží do objektu n, jinak se perioda zruší.
     *
     * @param n         Hodnota DisplayNumberInfo, ve které se hledá perioda.
     * @param precision Snížení minimálního počtu číslic potřebného pro hledání.
     * @return true, pokud byla perioda nalezena.
     */
    public boolean getPeriod(DisplayNumberInfo n, int precision) {
        // The period index found here is an index into the whole significand string, sign and
        // point included, so callers must shift it to their own layout.
        String number = n.getSignificand().toString();
        if (!hasDecimalPoint(number)) {
            n.resetPeriod();
            return false;
        }
        // With precision 0, the only value any caller here passes, a significand needs at least
        // 105 digits before a period is searched for.
        if (getRawPrecision(number) < MathEngine.MAX_EVALUATION_DIGITS - precision) {
            n.resetPeriod();
            return false;
        }
        int dec = number.indexOf(DEFAULT_DEC_POINT_SIGN);
        // The last 5 characters are left out of the search, and the candidate block number[k, l)
        // of length d grows from one digit while at least one more block of that size fits after
        // the point.
        int l = number.length() - 5;
        for (int k = l - 1; k > dec + (l - k); k--) {
            String df = number.substring(k, l);
            int d = l - k;
            int t = k - d;
            // Steps back one block at a time while the preceding block equals the candidate; t
            // ends at the first mismatching block or at or before the point.
            for (; t > dec; t -= d) {
                String next = number.substring(t, t + d);
                if (!df.equals(next))
                    break;
            }
            // A candidate is rejected when not even one earlier block matched, or when the
            // repeating run spans 5 characters or fewer.
            if (t == k - d || l - 1 - t <= 5)
                continue;
            // A block made only of zeros is not reported as a period, since trailing zeros are cut
            // away later.
            if (number.substring(t + d, t + 2 * d).equals(Utils.repeat('0', d)))
                continue;
            // Moves the start further left while the digits before the run match the block's
            // trailing digits, so the period begins as early as possible. For 0.333…3 the block
            // "3" runs back to the point, giving start 2 and length 1.
            int k2 = t + d;
            for (int k1 = d - 1; k1 > 0; k1--) {
                if (number.charAt(k2 - 1) == df.charAt(k1))
                    k2--;
                else
                    break;
            }
            n.setPeriodStart(k2);
            n.setPeriodLength(d);
            return true;
        }
        n.resetPeriod();
        return false;
    }

    /**
     * Zformátuje číslo bez zaokrouhlení v Dec soustavě na řetězec.
     *
     * @param n Vstupní číslo.
     * @return Řetězec odpovídající číslu v decimální soustavě.
     */
    private String convertNumberToString(BigDecimal n) {
        // Always plain notation, so 1E+3 is written as "1000", which the digit slicing in the
        // callers relies on.
        return n.toPlainString();
    }

    /**
     * Převede na řetězec ve formátu SCI nebo ENG nebo ENG–SI. Mantisa a exponent se uloží do objektu
     * {@code DisplayNumberInfo}.
     *
     * @param n              Cílový objekt DisplayNumberInfo.
     * @param isNegative     Příznak záporného znaménka.
     * @param mantIntPart    Číslice před decimálním bodem.
     * @param mantFracpart   Číslice za decimálním bodem, nebo null.
     * @param exponent       Exponent.
     * @param fseMode        (povinný) Režim zobrazení FSE.
     */
    private void convertSci(DisplayNumberInfo n, boolean isNegative, String mantIntPart, String mantFracpart, int exponent, NumberFSEMode fseMode) {
        StringBuffer mantisa = n.getSignificand();
        StringBuffer exp = n.getExponent();

        String numberString = mantIntPart;
        if (mantFracpart != null)
            numberString += mantFracpart;

        // The decimal exponent is the integer-part length minus one plus the shift applied by the
        // caller; "123456.7" with shift 0 gives 5, shown in SCI as "1.234567" with exponent 5.
        int exps = mantIntPart.length() - 1 + exponent;

        int overExp3 = 0;
        if (fseMode == NumberFSEMode.ENG || fseMode == NumberFSEMode.ENG_SI) {
            // ENG keeps the exponent a multiple of three by moving the remainder into the integer
            // part: exponent 5 becomes 3 with overExp3 = 2, so the mantissa reads "123.4567".
            overExp3 = exps % 3;
            exps -= overExp3;
        }
        // When there are fewer digits than the ENG integer part needs, zeros are appended, and the
        // period no longer matches the digits, so it is dropped.
        if (numberString.length() < overExp3 + 1) {
            numberString = numberString + "00".substring(0, overExp3 + 1 - numberString.length());
            n.resetPeriod();
        }
        // The mantissa is capped by the significant-digit setting and, when a precision limit is
        // set, by that many digits after the point plus the overExp3 + 1 digits before it.
        int max = Math.min(settings.getSignDigits(NBase.DEC), numberString.length());
        if (settings.getPrecisionLimit(fseMode) != SettingsModel.NO_PRECISION_LIMIT)
            max = Math.min(max, settings.getPrecisionLimit(fseMode) + overExp3 + 1);
        mantisa.append((isNegative ? MINUS_SIGN + "" : "") + numberString.substring(0, overExp3 + 1) + DEFAULT_DEC_POINT_SIGN + numberString.substring(overExp3 + 1, max));
        // When repeating decimals are on, the period is searched on the untruncated digits so the
        // cut at max cannot hide a repetition, and it replaces any period the caller set; one that
        // ends past the shortened mantissa is discarded.
        String testPeriod = (isNegative ? MINUS_SIGN + "" : "") + numberString.substring(0, overExp3 + 1) + DEFAULT_DEC_POINT_SIGN + numberString.substring(overExp3 + 1);
        DisplayNumberInfo b = new DisplayNumberInfo();
        b.getSignificand().append(testPeriod);
        if (settings.isRepeatingDecimals())
            getPeriod(b, 0);
        n.setPeriodStart(b.getPeriodStart());
        n.setPeriodLength(b.getPeriodLength());
        if (n.getPeriodStart() != DisplayNumberInfo.NO_PERIOD && n.getPeriodStart() + n.getPeriodLength() > mantisa.length())
            n.resetPeriod();
        // The first digit cut off at max decides whether the kept digits round up.
        if (numberString.length() > max)
            round(mantisa, numberString.charAt(max), n);
        exps = normalizeRoundedMantissa(mantisa, isNegative, overExp3, fseMode, exps);
        exp.append(String.valueOf(exps));
    }

    /**
     * Převede na řetězec ve formátu SCI nebo ENG nebo ENG–SI, pokud je číslo menší než 1.
     *
     * @param n              Cílový objekt DisplayNumberInfo.
     * @param isNegative     Příznak záporného znaménka.
     * @param numberString   Číslice za decimálním bodem.
     * @param exponent       Exponent.
     * @param fseMode        (povinný) Režim zobrazení FSE.
     */
    private void convertSciNeg(DisplayNumberInfo n, boolean isNegative, String numberString, int exponent, NumberFSEMode fseMode) {
        StringBuffer mantisa = n.getSignificand();
        StringBuffer exp = n.getExponent();

        // Counts the leading zeros of the fractional digits, which sets both the exponent and
        // where the significant digits start.
        int fstNonZero = 0;
        for (int i = 0; i < numberString.length(); i++) {
            if (numberString.charAt(i) == '0')
                fstNonZero++;
            else
                break;
        }

        // For 0.00012, with fraction "00012" and shift 0, there are 3 leading zeros, so the
        // exponent is -4 and SCI shows "1.2" with exponent -4.
        int exps = -fstNonZero - 1 + exponent;
        int overExp3 = 0;
        if (fseMode == NumberFSEMode.ENG || fseMode == NumberFSEMode.ENG_SI) {
            // Picks how many extra digits to move before the point so the exponent becomes a
            // multiple of three: exponent -4 gives (3 - 1) % 3 = 2, and the exponent becomes -6.
            overExp3 = (3 - (-exps % 3)) % 3;
            exps -= overExp3;
        }
        // Continuing the example, "00012" is shorter than the 6 characters needed, so it is padded
        // to "000120" and the mantissa reads "120." with exponent -6.
        if (numberString.length() < fstNonZero + overExp3 + 1) {
            numberString = numberString + "00".substring(0, fstNonZero + overExp3 + 1 - numberString.length());
            n.resetPeriod();
        }
        // Allows the significant-digit count starting at the first nonzero digit, so leading zeros
        // do not use up precision.
        int max = Math.min(fstNonZero + 1 + settings.getSignDigits(NBase.DEC) - 1, numberString.length());
        if (settings.getPrecisionLimit(fseMode) != SettingsModel.NO_PRECISION_LIMIT)
            max = Math.min(max, settings.getPrecisionLimit(fseMode) + fstNonZero + overExp3 + 1);
        mantisa.append((isNegative ? MINUS_SIGN + "" : "") + numberString.substring(fstNonZero, fstNonZero + overExp3 + 1) + DEFAULT_DEC_POINT_SIGN + numberString.substring(fstNonZero + overExp3 + 1, max));
        if (n.getPeriodStart() != DisplayNumberInfo.NO_PERIOD) {
            // The caller left the start relative to the fraction; adding 2 - fstNonZero moves it
            // to mantissa positions, where the first significant digit sits before the point. A
            // start that lands at or before the point is moved to just after it.
            n.setPeriodStart(2 - fstNonZero + n.getPeriodStart());
            int decimalPointPos = mantisa.toString().indexOf(DEFAULT_DEC_POINT_SIGN);
            if (n.getPeriodStart() <= decimalPointPos) {
                n.setPeriodStart(decimalPointPos + 1);
            }
            if (n.getPeriodStart() + n.getPeriodLength() > mantisa.length())
                n.resetPeriod();
        }
        if (numberString.length() > max)
            round(mantisa, numberString.charAt(max), n);
        exps = normalizeRoundedMantissa(mantisa, isNegative, overExp3, fseMode, exps);
        exp.append(String.valueOf(exps));
    }

    /**
     * Posune decimální bod mantisy, kterou zaokrouhlení prodloužilo o číslici před bodem (9.99 na
     * 10.00), a o posun zvýší exponent.
     *
     * @param mantisa    Mantisa po zaokrouhlení.
     * @param isNegative Příznak záporného znaménka.
     * @param overExp3   Počet číslic před bodem navíc v režimu ENG.
     * @param fseMode    Režim zobrazení FSE.
     * @param exps       Exponent.
     * @return Upravený exponent.
     */
    private int normalizeRoundedMantissa(StringBuffer mantisa, boolean isNegative, int overExp3, NumberFSEMode fseMode, int exps) {
        // SCI keeps one digit before the point and ENG up to three; "10.00" becomes "1.000" with
        // the exponent raised by 1, and in ENG "1000.0" becomes "1.0000" with it raised by 3.
        int point = mantisa.indexOf(String.valueOf(DEFAULT_DEC_POINT_SIGN));
        int maxIntDigits = (fseMode == NumberFSEMode.ENG || fseMode == NumberFSEMode.ENG_SI) ? 3 : 1;
        if (point - (isNegative ? 1 : 0) > maxIntDigits) {
            mantisa.deleteCharAt(point).insert(point - overExp3 - 1, DEFAULT_DEC_POINT_SIGN);
            exps += overExp3 + 1;
        }
        return exps;
    }

    /**
     * Převede na řetězec ve standardním formátu bez exponentu.
     *
     * @param n            Cílový objekt DisplayNumberInfo.
     * @param isNegative   Příznak záporného znaménka.
     * @param mantIntPart  Číslice před decimálním bodem.
     * @param mantFracPart Číslice za decimálním bodem, nebo null.
     * @param fseMode      (povinný) Režim zobrazení FSE.
     */
    private void convertStandard(DisplayNumberInfo n, boolean isNegative, String mantIntPart, String mantFracPart, NumberFSEMode fseMode) {
        StringBuffer buf = n.getSignificand();
        // The integer part is copied whole here, because longer integer parts were already sent to
        // SCI by the caller.
        buf.append((isNegative ? MINUS_SIGN + "" : "") + mantIntPart.substring(0, Math.min(settings.getSignDigits(NBase.DEC), mantIntPart.length())));
        if (mantFracPart != null) {
            // Fraction digits get what remains of the significant-digit budget. With 12 digits,
            // "3.14159265358979" keeps 11 fraction digits, and the next '9' rounds the result to
            // "3.14159265359".
            int maxf = Math.min(settings.getSignDigits(NBase.DEC) - mantIntPart.length(), mantFracPart.length());
            if (settings.getPrecisionLimit(fseMode) != SettingsModel.NO_PRECISION_LIMIT)
                maxf = Math.min(maxf, settings.getPrecisionLimit(fseMode));
            int decimalPointPos = buf.length();
            buf.append(DEFAULT_DEC_POINT_SIGN + mantFracPart.substring(0, maxf));
            if (n.getPeriodStart() != DisplayNumberInfo.NO_PERIOD) {
                // The period start was relative to the fraction; adding the point's buffer
                // position plus one turns it into an index into the significand.
                n.setPeriodStart(n.getPeriodStart() + decimalPointPos + 1);
                if (n.getPeriodStart() + n.getPeriodLength() > buf.length())
                    n.resetPeriod();
            }
            if (mantFracPart.length() > maxf)
                round(buf, mantFracPart.charAt(maxf), n);
        }
    }

    /**
     * Převede na textový DMS formát {@code stupně°minuty´vteřiny´´}. Vteřiny jsou zaokrouhleny na 6 platných
     * číslic.
     *
     * @param val        Převáděná hodnota ve stupních.
     * @param n          Objekt DisplayNumberInfo, do jehož mantisy se uloží výsledek.
     */
    private void convertDMS(BigDecimal val, DisplayNumberInfo n) {
        // toBigInteger truncates toward zero, so each part keeps the sign of val and minutes and
        // seconds come from the successive remainders times sixty.
        BigDecimal d = new BigDecimal(val.toBigInteger());
        BigDecimal mr = val.subtract(d).multiply(MathEngine.SIXTY);
        BigDecimal m = new BigDecimal(mr.toBigInteger());
        // Seconds are rounded to 6 significant digits, half up.
        BigDecimal s = mr.subtract(m).multiply(MathEngine.SIXTY).round(dmsSecondsMC);
        // Rounding can lift seconds to exactly 60 (-60 for a negative angle), which carries into
        // minutes and then into degrees. For 0.999999999 the minutes are 59 and the seconds
        // 59.9999964, which round to 60.0000, so the result is 1 degree, 0 minutes, 0 seconds.
        BigDecimal carry = BigDecimal.valueOf(val.signum());
        if (s.abs().compareTo(MathEngine.SIXTY) != -1) {
            s = s.subtract(MathEngine.SIXTY.multiply(carry));
            m = m.add(carry);
        }
        if (m.abs().compareTo(MathEngine.SIXTY) != -1) {
            m = m.subtract(MathEngine.SIXTY.multiply(carry));
            d = d.add(carry);
        }
        StringBuffer dBuf = new StringBuffer(d.toPlainString());
        // This branch builds finished display text: degrees and seconds get grouping and seconds
        // the configured decimal separator, while minutes stay below 60 and need neither.
        insertThousandSign(dBuf, null);
        String dms = dBuf.toString() + DEGREES_SIGN + m.toPlainString() + MINUTES_SIGN;
        StringBuffer sBuf = new StringBuffer(s.toPlainString());
        trimTrailingZeros(sBuf);
        replaceDecimalSign(sBuf);
        insertThousandSign(sBuf, null);
        dms += sBuf.toString() + SECONDS_SIGN;
        n.getSignificand().append(dms);
    }

    /**
     * Převede číslo na zlomek (celá část, čitatel a jmenovatel).
     *
     * @param val          Převáděná hodnota.
     * @param n            Objekt DisplayNumberInfo, do kterého se uloží výsledek.
     * @param fractionStep Příznak předávaný při převodu na zlomek.
     * @throws CalculatorException Pokud je absolutní hodnota čísla mimo zobrazitelný rozsah.
     */
    private void convertFraction(BigDecimal val, DisplayNumberInfo n, boolean fractionStep) {
        MathEngine engine = MathEngine.getInstance();
        // Values whose magnitude is above ten to the power of the engine's maximum digit count, or
        // nonzero and below its reciprocal, are refused with RESULT_TOO_BIG before any fraction is
        // computed.
        BigDecimal exp = BigDecimal.TEN.pow(engine.getMaxDigits());
        BigDecimal br = BigDecimal.ONE.divide(exp, MathEngine.mc);
        if (val.abs().compareTo(exp) == 1 || (val.signum() != 0 && val.abs().compareTo(br) == -1)) {
            throw new CalculatorException(CalculatorErrors.RESULT_TOO_BIG);
        }
        Fraction f = engine.numberToFraction(val, fractionStep);
        StringBuffer buf = n.getSignificand();
        // The whole part goes into the significand in plain form; numerator and denominator are
        // added only when the numerator is nonzero.
        buf.append(convertNumberToString(f.significand));
        if (f.nominator.compareTo(BigDecimal.ZERO) != 0) {
            // A negative numerator or denominator is made positive and the sign moved onto the
            // whole-part text through negateString. If both are negative, the two toggles cancel.
            if (f.nominator.compareTo(BigDecimal.ZERO) == -1) {
                f.nominator = f.nominator.negate();
                negateString(NBase.DEC, buf);
            }
            if (f.denominator.compareTo(BigDecimal.ZERO) == -1) {
                f.denominator = f.denominator.negate();
                negateString(NBase.DEC, buf);
            }
            n.getNominator().append(convertNumberToString(f.nominator));
            n.getDenominator().append(convertNumberToString(f.denominator));
        }
    }

    /**
     * Převede celou část čísla do zadané číselné soustavy. Záporné číslo se nejprve převede na bezznaménkovou
     * hodnotu.
     *
     * @param val        Vstupní číslo převodu.
     * @param buffer     StringBuffer, do kterého se vloží výstup.
     * @param numberBase Cílová číselná soustava.
     */
    private void convertNBase(BigDecimal val, StringBuffer buffer, NBase numberBase) {
        MathEngine engine = MathEngine.getInstance();
        // The fraction is dropped with roundDown, and a negative value goes through the engine's
        // convertToUnsigned before digits are produced.
        BigDecimal n = engine.roundDown(val);
        if (n.compareTo(BigDecimal.ZERO) == -1)
            n = engine.convertToUnsigned(n);
        BigInteger i = n.toBigInteger();
        BigInteger base = BigInteger.valueOf(numberBase.getBase());
        // Repeated mod and divide yield digits from least to most significant, each inserted in
        // front, e.g. 255 in hex gives F and then F, so "FF". Zero produces no digits at all.
        while (i.compareTo(BigInteger.ZERO) == 1) {
            BigInteger mr = i.mod(base);
            i = i.divide(base);
            char c;
            int intValue = mr.intValue();
            if (intValue >= 10)
                c = (char) ('A' + (intValue - 10));
            else
                c = (char) ('0' + intValue);
            buffer.insert(0, c);
        }
    }

    /**
     * Slouží k formátování čísla z BigDecimal do objektu {@code DisplayNumberInfo} podle číselné soustavy,
     * režimu zobrazení a nastavení kalkulačky. Výsledek má výpočetní formát (s tečkou jako decimálním
     * oddělovačem a bez oddělovačů tisíců).
     *
     * @param val          Hodnota pro převod na řetězec.
     * @param n            Objekt DisplayNumberInfo, do kterého se uloží výsledek.
     * @param numberBase   Cílová číselná soustava.
     * @param displayMode  Režim zobrazení čísla (STANDARD, DMS, FRACTION)
     * @param fSEMode      Režim zobrazení FSE (NORM, FIX, SCI, ENG, ENG_SI)
     * @param fractionStep Příznak předávaný při převodu na zlomek.
     */
    public void convertNumberToString(BigDecimal val, DisplayNumberInfo n, NBase numberBase, NumberDisplayMode
            displayMode, NumberFSEMode fSEMode, boolean fractionStep) {
        // Clears every part first because all branches below only append to the existing buffers.
        n.reset();
        if (numberBase != NBase.DEC) {
            convertNBase(val, n.getSignificand(), numberBase);
            return;
        }
        if (displayMode == NumberDisplayMode.DMS) {
            convertDMS(val, n);
            return;
        }
        if (displayMode == NumberDisplayMode.FRACTION) {
            convertFraction(val, n, fractionStep);
            return;
        }
        int exps = 0;
        // precision minus scale is the count of digits before the point: 12345.6 gives 6 - 1 = 5,
        // and 0.001 gives 1 - 3 = -2.
        int sign = val.precision() - val.scale();
        // čísla s řádem mimo +-105 se posunou a posun se započte do exponentu
        int maxOrder = MathEngine.MAX_EVALUATION_DIGITS;
        // Orders beyond 105 either way are scaled by a power of ten so toPlainString stays
        // bounded; the shift is kept in exps for the exponent, e.g. order 110 gives exps 5 and
        // division by 1E5.
        if (sign > maxOrder) {
            exps = sign - maxOrder;
            val = val.divide(new BigDecimal("1E" + exps));
        } else if (sign < -maxOrder) {
            exps = sign + maxOrder;
            val = val.multiply(new BigDecimal("1E" + (-exps)));
        }
        String number = val.toPlainString();
        // The period is searched on a copy so n's significand stays empty for the chosen branch;
        // its start is an index into the plain string until it is made relative to the fraction
        // below.
        if (settings.isRepeatingDecimals()) {
            DisplayNumberInfo b = new DisplayNumberInfo(n);
            b.getSignificand().append(number);
            getPeriod(b, 0);
            n.setPeriodStart(b.getPeriodStart());
            n.setPeriodLength(b.getPeriodLength());
        }
        // rozdělení na znaménko, celou a desetinnou část
        boolean isNegative = number.charAt(0) == MINUS_SIGN;
        int mantDecimalPointPos = number.indexOf(DEFAULT_DEC_POINT_SIGN);

        // Example "-12.5": the point is at 3, mantIntEnd drops to 2, and substring(1, 3) gives the
        // integer part "12" with fraction "5".
        int mantIntEnd = mantDecimalPointPos == -1 ? number.length() : mantDecimalPointPos;
        if (isNegative)
            mantIntEnd--;
        String mantIntPart = number.substring((isNegative ? 1 : 0), mantIntEnd + (isNegative ? 1 : 0));
        String mantFracPart = mantDecimalPointPos == -1 ? null : number.substring(mantDecimalPointPos + 1);

        // začátek periody se přepočte relativně k desetinné části
        if (n.getPeriodStart() != DisplayNumberInfo.NO_PERIOD)
            n.setPeriodStart(n.getPeriodStart() - (mantDecimalPointPos + 1));
        boolean displaySci = false;
        boolean displaySciNeg = false;
        // NORM and FIX switch to SCI when the integer part exceeds the significant digits, and to
        // the small-number SCI form for a nonzero "0.0000…", that is below 0.0001. They also
        // switch to SCI when a period fits only there and the integer part is not zero.
        if (fSEMode == NumberFSEMode.NORM || fSEMode == NumberFSEMode.FIX) {
            if (mantIntPart.length() > settings.getSignDigits(NBase.DEC))
                displaySci = true; // celá část se nevejde
            else if (mantIntPart.equals("0") && mantFracPart != null && mantFracPart.length() >= 4 && mantFracPart.charAt(0) == '0'
                    && mantFracPart.charAt(1) == '0' && mantFracPart.charAt(2) == '0' && mantFracPart.charAt(3) == '0'
                    && !mantFracPart.equals(Utils.repeat('0', mantFracPart.length())))
                displaySciNeg = true; // velmi malé číslo
            else if (n.getPeriodStart() != DisplayNumberInfo.NO_PERIOD && mantIntPart.length() + n.getPeriodStart()
                    + n.getPeriodLength() > settings.getSignDigits(NBase.DEC)
                    && n.getPeriodStart() + n.getPeriodLength() + 1 <= settings.getSignDigits(NBase.DEC) && !mantIntPart.equals("0"))
                displaySci = true; // perioda se vejde jen v SCI
        }
        else if (fSEMode == NumberFSEMode.SCI || fSEMode == NumberFSEMode.ENG || fSEMode == NumberFSEMode.ENG_SI) {
            // SCI, ENG and ENG_SI always use exponent form: the small-number form for nonzero
            // values below 1, the normal form for everything else, zero included.
            if (mantIntPart.equals("0") && mantFracPart != null && !mantFracPart.equals(Utils.repeat('0', mantFracPart.length())))
                displaySciNeg = true; // nenulové číslo menší než 1
            else
                displaySci = true;
        }
        
        if (displaySci) {
            convertSci(n, isNegative, mantIntPart, mantFracPart, exps, fSEMode);
        } else if (displaySciNeg) {
            // SCI pro čísla < 1
            convertSciNeg(n, isNegative, mantFracPart, exps, fSEMode);
        } else {
            convertStandard(n, isNegative, mantIntPart, mantFracPart, fSEMode);
        }

        // odstranění nul z konce
        trimTrailingZeros(n.getSignificand());

        // doplnění koncových nul na nastavený počet desetinných míst
        int precisionLimit = settings.getPrecisionLimit(fSEMode);
        // A precision limit of -1 means no limit; otherwise the significand is padded to exactly
        // that many fraction digits after the trim above.
        if (precisionLimit != SettingsModel.NO_PRECISION_LIMIT)
            appendTrailingZeros(n.getSignificand(), precisionLimit);
    }

    /**
     * Vloží oddělovače tisíců do řetězce čísla, pokud je oddělovač nastaven.
     *
     * @param buffer Číslo, do kterého se vloží oddělovače tisíců.
     * @param n      Objekt DisplayNumberInfo s periodou, nebo null. Pokud není null, upraví se začátek a délka
     *               periody podle vložených oddělovačů.
     */
    public void insertThousandSign(StringBuffer buffer, DisplayNumberInfo n) {
        // NO_CHAR as separator turns grouping off, leaving the buffer and the period untouched.
        if (settings.getThousandSeparator() == NO_CHAR)
            return;
        int periodStart = DisplayNumberInfo.NO_PERIOD;
        int periodLength = DisplayNumberInfo.NO_PERIOD;
        if (n != null) {
            periodStart = n.getPeriodStart();
            periodLength = n.getPeriodLength();
        }

        // pozice prvního oddělovače se odvodí od délky celé části
        int intPartEnd = buffer.indexOf(String.valueOf(settings.getDecimalSeparator()));
        // The first separator goes after integer-length mod 3 characters, or 3 when that is 0 or
        // when the only character before it would be the minus sign, e.g. "-123" gives 4 and no
        // separator.
        int startModulo = intPartEnd != -1 ? intPartEnd % 3 : buffer.length() % 3;
        if (startModulo == 0 || (startModulo == 1 && buffer.charAt(0) == MINUS_SIGN))
            startModulo += 3;
        // Steps by 4 because each insert shifts the text by one. Groups continue past the decimal
        // separator, which is skipped, so "1234.5678" with a comma becomes "1,234.567,8".
        for (int i = startModulo; i < buffer.length(); i += 4) {
            if (buffer.charAt(i) != settings.getDecimalSeparator()) {
                buffer.insert(i, settings.getThousandSeparator());
                // An insert at or before the period start moves the start; one inside the period
                // lengthens it, so the recorded span still covers the same digits.
                if (periodStart != DisplayNumberInfo.NO_PERIOD && i <= periodStart)
                    periodStart++;
                else if (periodStart != DisplayNumberInfo.NO_PERIOD && i > periodStart && i < periodStart + periodLength)
                    periodLength++;
            }
        }
        if (n != null) {
            n.setPeriodStart(periodStart);
            n.setPeriodLength(periodLength);
        }
    }

    /**
     * Rozdělí mezerami číslice čísla v jiné než desítkové soustavě do skupin podle nastavení.
     *
     * @param buffer     Číslo, do kterého se vloží mezery.
     * @param numberBase Číselná soustava čísla.
     */
    public void insertNBaseSeparator(StringBuffer buffer, NBase numberBase) {
        // The 8 applies only when assertions are disabled and the base is not BIN, OCT or HEX.
        int sep = 8;
        if (numberBase == NBase.BIN)
            sep = settings.getBaseBinSeparator();
        else if (numberBase == NBase.OCT)
            sep = settings.getBaseOctSeparator();
        else if (numberBase == NBase.HEX)
            sep = settings.getBaseHexSeparator();
        else {
            assert false : "Chybná soustava: " + numberBase.toString();
        }
        // Groups are counted from the right: with groups of 4, "101101" gets its first space at
        // index 6 % 4 = 2, giving "10 1101". Each step adds one to skip the inserted space.
        int i = buffer.length() % sep;
        if (i == 0)
            i = sep;
        for (; i < buffer.length(); i += sep + 1)
            buffer.insert(i, ' ');
    }

    /**
     * Nahradí v řetězci čísla decimální tečku oddělovačem podle nastavení.
     *
     * @param val Číslo v řetězci.
     * @return Řetězec s nastaveným decimálním oddělovačem.
     */
    private String replaceDecimalSign(String val) {
        // Only '.' is replaced, so text without it is returned as it is.
        if (val.indexOf(DEFAULT_DEC_POINT_SIGN) == -1)
            return val;
        return val.replace(DEFAULT_DEC_POINT_SIGN, settings.getDecimalSeparator());
    }

    /**
     * Nahradí v řetězci čísla decimální tečku oddělovačem podle nastavení.
     *
     * @param buffer Číslo v řetězci.
     */
    private void replaceDecimalSign(StringBuffer buffer) {
        // Writes the converted text back into the same buffer so callers keep using their
        // reference.
        String n = replaceDecimalSign(buffer.toString());
        buffer.setLength(0);
        buffer.append(n);
    }

    /**
     * Upraví část čísla DisplayNumberInfo (mantisu, čitatel nebo jmenovatel) pro zobrazení. Doplní nulu před
     * úvodní decimální bod, zkrátí číslo na konec periody, nahradí decimální oddělovač podle nastavení a vloží
     * oddělovače tisíců.
     *
     * @param buffer             Část DisplayNumberInfo k úpravě.
     * @param n                  Objekt DisplayNumberInfo s periodou, nebo null.
     * @param appendDecimalPoint Doplní decimální bod na konec čísla, které ho neobsahuje.
     */
    private void adjustViewNumberPart(StringBuffer buffer, DisplayNumberInfo n, boolean appendDecimalPoint) {
        String m = buffer.toString();

        // pokud číslo nemá decimální bod, přidá ho na konec
        if (!hasDecimalPoint(m) && appendDecimalPoint) {
            // Only the STANDARD significand asks for this, so an integer result shows a trailing
            // point while numerator and denominator do not.
            m += DEFAULT_DEC_POINT_SIGN;
        }
        // číslo nemůže začínat tečkou
        if (m.length() >= 1 && m.charAt(0) == DEFAULT_DEC_POINT_SIGN) {
            // Each character added before the digits moves the period start one place right so it
            // keeps pointing at the same digit.
            m = 0 + m;
            if (n != null && n.getPeriodStart() != DisplayNumberInfo.NO_PERIOD)
                n.setPeriodStart(n.getPeriodStart() + 1);
        }
        //'-' následovaný '.' změní na '-0.'
        if (m.length() >= 2 && m.charAt(0) == MINUS_SIGN && m.charAt(1) == DEFAULT_DEC_POINT_SIGN) {
            // Turns "-.5" into "-0.5", shifting the period in the same way.
            m = MINUS_SIGN + "0" + m.substring(1);
            if (n != null && n.getPeriodStart() != DisplayNumberInfo.NO_PERIOD)
                n.setPeriodStart(n.getPeriodStart() + 1);
        }
        // zkrácení na konec periody
        if (n != null && n.getPeriodStart() != DisplayNumberInfo.NO_PERIOD)
            m = m.substring(0, n.getPeriodStart() + n.getPeriodLength());
        // The '.' is replaced before grouping because insertThousandSign looks for the configured
        // decimal separator.
        m = replaceDecimalSign(m);
        buffer.setLength(0);
        buffer.append(m);
        insertThousandSign(buffer, n);
    }

    /**
     * Upraví exponent pro zobrazení. V režimu ENG–SI (mimo rawResult) nahradí exponent SI předponou, pokud
     * existuje; jinak doplní exponent zleva nulami na nastavený počet číslic.
     *
     * @param buffer    Exponent k úpravě.
     * @param fseMode   Režim zobrazení FSE.
     * @param rawResult true potlačí nahrazení SI předponou.
     */
    private void adjustViewExponent(StringBuffer buffer, NumberFSEMode fseMode, boolean rawResult) {
        if (fseMode == NumberFSEMode.ENG_SI && !rawResult) {
            // Reaching this point requires a non-empty exponent, since the caller only adjusts
            // without rawResult when the exponent has text, so the parse has digits to read.
            int exp = Integer.valueOf(buffer.toString());
            assert exp % 3 == 0 : "Exponent v modu ENG SI musí být násobkem tří.";
            String prefix = Utils.getSIPrefix(exp);
            // When Utils has no prefix for the exponent, the code falls through to the ordinary
            // zero-padded exponent.
            if (prefix != null) {
                buffer.setLength(0);
                buffer.append(prefix);
                return;
            }
        }
        String zeros = Utils.repeat('0', settings.getExpDigits(NBase.DEC));
        String exp = "";
        // Pads to the configured width after the minus: with 3 exponent digits, "-5" becomes "-00"
        // plus "5", that is "-005".
        if (buffer.length() > 0 && buffer.charAt(0) == MINUS_SIGN)
            exp = (MINUS_SIGN + zeros).substring(0, 2 + settings.getExpDigits(NBase.DEC) - buffer.length()) + buffer.substring(1);
        else {
            // Positive exponents are padded on the left, so "7" becomes "007", and an empty
            // exponent forced by rawResult becomes "000"; longer exponents stay as they are.
            if (buffer.length() < zeros.length())
                exp = zeros.substring(buffer.length());
            exp += buffer;
        }
        buffer.setLength(0);
        buffer.append(exp);
        insertThousandSign(buffer, null);
    }

    /**
     * Upraví číslo v jiné než desítkové soustavě pro zobrazení. Prázdné číslo nahradí nulou.
     *
     * @param n          Číslo k úpravě.
     * @param numberBase Číselná soustava čísla.
     */
    private void adjustViewNBaseNumber(DisplayNumberInfo n, NBase numberBase) {
        StringBuffer m = n.getSignificand();
        // convertNBase writes no digits for zero, so an empty significand is shown as "0".
        if (m.length() == 0)
            m.append('0');
        insertNBaseSeparator(m, numberBase);
    }

    /**
     * Upraví číslo uložené v objektu DisplayNumberInfo pro zobrazení: mantisu, případně čitatel a jmenovatel
     * a exponent. V režimu DMS se číslo v desítkové soustavě nemění.
     *
     * @param n           Upravované číslo.
     * @param numberBase  Nastavená číselná soustava.
     * @param displayMode Režim zobrazení čísla.
     * @param fSEMode     Režim zobrazení FSE.
     * @param rawResult   true vynutí úpravu exponentu a potlačí nahrazení SI předponou.
     */
    public void adjustViewDisplayNumber(DisplayNumberInfo n, NBase numberBase, NumberDisplayMode displayMode, NumberFSEMode
            fSEMode, boolean rawResult) {
        // DMS output in base 10 falls through both branches unchanged, because convertDMS already
        // produced display text.
        if (numberBase != NBase.DEC)
            adjustViewNBaseNumber(n, numberBase);
        else if (displayMode == NumberDisplayMode.STANDARD || displayMode == NumberDisplayMode.FRACTION) {
            // Only STANDARD asks for a trailing decimal point; numerator and denominator are
            // adjusted without a period because the period belongs to the significand.
            adjustViewNumberPart(n.getSignificand(), n, (displayMode == NumberDisplayMode.STANDARD));
            if (displayMode == NumberDisplayMode.FRACTION) {
                adjustViewNumberPart(n.getNominator(), null, false);
                adjustViewNumberPart(n.getDenominator(), null, false);
            }
            // The exponent is adjusted only when it has text, unless rawResult forces a
            // zero-padded exponent even when it is empty.
            if (rawResult || n.getExponent().length() > 0) {
                adjustViewExponent(n.getExponent(), fSEMode, rawResult);
            }
        }
    }
}
