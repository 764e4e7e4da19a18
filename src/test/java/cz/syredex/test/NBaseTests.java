/*
 * Tests the calculator's non-decimal bases by driving it with key presses inherited from
 * CalculatorTest, then checking the display text or the error reported. Each test picks a base
 * with a BASE_* command and types digits as a string. It then applies an operator; for binary
 * operators it also types a second operand and RESULT. Expected strings show hex in groups of four
 * digits, binary and octal in groups of eight, and negative values in two's complement padded with
 * ones. Tests that widen precision call setOctPrecision or setHexPrecision before the base
 * command.
 */
package cz.syredex.test;

import cz.syredex.utils.CalculatorCommand;
import cz.syredex.utils.CalculatorErrors;

import org.junit.Assert;
import org.junit.Test;

public class NBaseTests extends CalculatorTest {
	@Test
	public void testNBase1() {
		// check if conversion works properly
		// input: 25.5
		// output: 19 (hex)
		press("25.5");
		// The expected 19 is 25 = 1*16 + 9, so the .5 is dropped when the value is converted to
		// hex.
		press(CalculatorCommand.BASE_HEX);
		
		checkDisplay("19");
	}
	
	@Test
	public void testNBase2() {
		// check if negative value is cut off properly
		press("25.5-");
		// 25.5- is minus 25.5. With the fraction dropped, -25 in 64-bit two's complement is ~0x19
		// + 1, which ends in FFE7.
		press(CalculatorCommand.BASE_HEX);
		
		checkDisplay("FFFF FFFF FFFF FFE7");
	}
	
	@Test
	public void testNBase3() {
		//check if mixed fractions are switched off
		press("13");
		press(CalculatorCommand.DIVISION);
		press("3");
		press(CalculatorCommand.RESULT);
		press(CalculatorCommand.MIXED_FRACTION);
		// 13/3 = 4.333..., and after mixed fraction display is chosen, hex is expected to show
		// only the integer part 4.
		press(CalculatorCommand.BASE_HEX);
		
		checkDisplay("4");
	}
	
	@Test
	public void testNBase4() {
		//check if convertion between two N-Bases works properly
		press(CalculatorCommand.BASE_HEX);
		press("9C5");
		// 0x9C5 = 9*256 + 12*16 + 5 = 2501, and 2501 = 4*512 + 7*64 + 0*8 + 5 gives octal 4705.
		press(CalculatorCommand.BASE_OCT);
		
		checkDisplay("4705");
	}
	
	@Test
	public void testNBaseSquareRoot() {
		//check square root
		press(CalculatorCommand.BASE_HEX);
		press("10");
		// Hex 10 is sixteen, whose square root 4 is written the same in hex.
		press(CalculatorCommand.ROOT2);
		
		checkDisplay("4");
	}
	
	@Test
	public void testNBaseNegativeConversion() {
		//check if conversion to other Bases keeps the proper 2-complement filling
		press(CalculatorCommand.BASE_BIN);
		press("11");
		// Binary 11 is 3; negated it becomes -3, shown as sixteen binary digits ending in 01.
		press(CalculatorCommand.NEGATION);
		checkDisplay("11111111 11111101");
		// The same -3 fills sixteen hex digits and sixteen octal digits, padded with ones rather
		// than zeros.
		press(CalculatorCommand.BASE_HEX);
		checkDisplay("FFFF FFFF FFFF FFFD");
		press(CalculatorCommand.BASE_OCT);
		checkDisplay("77777777 77777775");
	}
	
	@Test
	public void testNBaseMinValue() {
		//check if subtraction of huge number works correctly
		press(CalculatorCommand.BASE_HEX);
		// A leading 8 in sixteen hex digits sets the top of 64 bits. Subtracting 1 reaches
		// 8000...0, the lowest value of that width, so one more subtraction is expected to raise
		// RESULT_TOO_BIG rather than wrap.
		press("8000000000000001");
		press(CalculatorCommand.SUBTRACTION);
		press("1");
		press(CalculatorCommand.RESULT);
		checkDisplay("8000 0000 0000 0000");
		press(CalculatorCommand.SUBTRACTION);
		press("1");
		press(CalculatorCommand.RESULT);
		checkError(CalculatorErrors.RESULT_TOO_BIG);
	}
	
	@Test
	public void testNBaseMinValue2() {
		//same as above, but it chekc if the surplus before sign bit is set to 0 not 1
		setOctPrecision(64);
		press(CalculatorCommand.BASE_OCT);
		press("4000000000000000 0000000000000000 0000000000000000 0000000000000000");
		press(CalculatorCommand.ADDITION);
		press("1");
		press(CalculatorCommand.RESULT);
		// Input typed in groups of sixteen digits comes back in groups of eight.
		checkDisplay("40000000 00000000 00000000 00000000 00000000 00000000 00000000 00000001");
		press(CalculatorCommand.SUBTRACTION);
		press("1");
		press(CalculatorCommand.RESULT);
		checkDisplay("40000000 00000000 00000000 00000000 00000000 00000000 00000000 00000000");
		press(CalculatorCommand.SUBTRACTION);
		press("1");
		press(CalculatorCommand.RESULT);
		checkError(CalculatorErrors.RESULT_TOO_BIG);
	}
	
	@Test
	public void testNBaseMaxValue() {
		//check value close to upper limit
		setHexPrecision(64);
		press(CalculatorCommand.BASE_HEX);
		press("7FFFFFFFFFFFFFFF FFFFFFFFFFFFFFFF FFFFFFFFFFFFFFFF FFFFFFFFFFFFFFFF");
		press(CalculatorCommand.SUBTRACTION);
		press("1");
		press(CalculatorCommand.RESULT);
		checkDisplay("7FFF FFFF FFFF FFFF FFFF FFFF FFFF FFFF FFFF FFFF FFFF FFFF FFFF FFFF FFFF FFFE");
		press(CalculatorCommand.ADDITION);
		press("1");
		press(CalculatorCommand.RESULT);
		checkDisplay("7FFF FFFF FFFF FFFF FFFF FFFF FFFF FFFF FFFF FFFF FFFF FFFF FFFF FFFF FFFF FFFF");
		press(CalculatorCommand.ADDITION);
		press("1");
		press(CalculatorCommand.RESULT);
		checkError(CalculatorErrors.RESULT_TOO_BIG);
	}
	
	@Test
	public void testNBaseAND() {
		//test AND, which is one of necessary Boolean algebra commands
		press(CalculatorCommand.BASE_HEX);
		press("FEA4E6A206CA259B");
		press(CalculatorCommand.AND);
		press("3C2B7FC35AEB6A03");
		press(CalculatorCommand.RESULT);
		// Worked on the first group: FEA4 & 3C2B gives F&3=3, E&C=C, A&2=2, 4&B=0, so 3C20.
		checkDisplay("3C20 6682 02CA 2003");
		
	}
	
	@Test
	public void testNBaseOR() {
		//test OR, which is one of necessary Boolean algebra commands
		press(CalculatorCommand.BASE_HEX);
		press("FEA4E6A206CA259B");
		press(CalculatorCommand.OR);
		press("3C2B7FC35AEB6A03");
		press(CalculatorCommand.RESULT);
		// First group: FEA4 | 3C2B gives F|3=F, E|C=E, A|2=A, 4|B=F, so FEAF.
		checkDisplay("FEAF FFE3 5EEB 6F9B");
	}
	
	@Test
	public void testNBaseOR2() {
		//test OR with Octal and max value which fits
		setOctPrecision(64);
		press(CalculatorCommand.BASE_OCT);
		press("1234567012345670 1234567012345670 1234567012345670 1234567012345670");
		press(CalculatorCommand.OR);
		// This operand has one digit fewer, so it lines up as if led by 0. Octal digits are 3 bits
		// each, so OR works digit by digit: 1|0=1, 2|1=3, 3|2=3, 4|3=7, 5|4=5, 6|5=7, 7|6=7,
		// 0|7=7, giving 13375777 per group.
		press("123456701234567 0123456701234567 0123456701234567 0123456701234567");
		press(CalculatorCommand.RESULT);
		checkDisplay("13375777 13375777 13375777 13375777 13375777 13375777 13375777 13375777");
	}
	
	@Test
	public void testNBaseXOR() {
		//test Boolean algebra function
		press(CalculatorCommand.BASE_HEX);
		press("FEA4E6A206CA259B");
		press(CalculatorCommand.XOR);
		press("3C2B7FC35AEB6A03");
		press(CalculatorCommand.RESULT);
		// First group: FEA4 ^ 3C2B gives F^3=C, E^C=2, A^2=8, 4^B=F, so C28F.
		checkDisplay("C28F 9961 5C21 4F98");
	}
	
	@Test
	public void testNBaseNAND() {
		//test Boolean algebra function
		press(CalculatorCommand.BASE_HEX);
		press("FEA4E6A206CA259B");
		press(CalculatorCommand.NAND);
		press("3C2B7FC35AEB6A03");
		press(CalculatorCommand.RESULT);
		// NAND is the complement of AND: the AND groups 3C20 and 2003 inverted give C3DF and DFFC.
		checkDisplay("C3DF 997D FD35 DFFC");
	}
	
	@Test
	public void testNBaseNOTAndConversion() {
		//test Boolean algebra function
		press(CalculatorCommand.BASE_BIN);
		press("1");
		// Binary 1 inverted is ...11111110, i.e. -2, shown first in the sixteen-digit binary width
		// and then in hex and octal.
		press(CalculatorCommand.NOT);
		checkDisplay("11111111 11111110");
		press(CalculatorCommand.BASE_HEX);
		checkDisplay("FFFF FFFF FFFF FFFE");
		press(CalculatorCommand.BASE_OCT);
		checkDisplay("77777777 77777776");
	}
	
	@Test
	public void testNBaseSHR() {
		//test if SHR rounds right number
		press(CalculatorCommand.BASE_BIN);
		press("1111111111111111");
		press(CalculatorCommand.SHR);
		// Sixteen ones are expected to stay unchanged after a one-bit right shift, consistent with
		// the top bit being copied in.
		checkDisplay("11111111 11111111");
	}
	
	@Test
	public void testNBaseBigSHR() {
		//test if SHR handles well bigger Shift than Precision
		press(CalculatorCommand.BASE_HEX);
		press("F4BAFF82FE82D239");
		// The shift count is the same huge value, far past the width. The operand's top bit is
		// set, so the expected result is all ones, the fill of a negative number.
		press(CalculatorCommand.SHRN);
		press("F4BAFF82FE82D239");
		press(CalculatorCommand.RESULT);
		checkDisplay("FFFF FFFF FFFF FFFF");
	}
	
	@Test
	public void testNBaseUnsignedSHR() {
		//test if >>> works properly
		press(CalculatorCommand.BASE_BIN);
		press("1011010011110011");
		press(CalculatorCommand.UNSIGNED_SHR);
		// 1011010011110011 >>> 1 = 0101101001111001, and the leading zero is not shown, leaving
		// fifteen digits.
		checkDisplay("1011010 01111001");
	}
	
	@Test
	public void testNBaseBigUnsignedSHR() {
		//test if >>> works well with bigger Shift than Precision
		press(CalculatorCommand.BASE_HEX);
		press("F4BAFF82FE82D239");
		press(CalculatorCommand.UNSIGNED_SHRN);
		press("F4BAFF82FE82D239");
		press(CalculatorCommand.RESULT);
		// Here the fill is zeros, so a count beyond the width leaves 0.
		checkDisplay("0");
	}
	
	@Test
	public void testNBaseRL() {
		//test Rotation L
		press(CalculatorCommand.BASE_HEX);
		press("F1C0");
		press(CalculatorCommand.RLN);
		// The count is hex 10, i.e. 16 bits, so F1C0 moves up four hex digits to F1C00000 with no
		// bits wrapping.
		press("10");
		press(CalculatorCommand.RESULT);
		checkDisplay("F1C0 0000");
	}
	
	@Test
	public void testNBaseRR() {
		//test Rotation R
		press(CalculatorCommand.BASE_HEX);
		press("F1C0");
		press(CalculatorCommand.RRN);
		// Rotating right by 8 bits within 64 moves the low byte C0 to the top, giving C000 0000
		// 0000 00F1.
		press("8");
		press(CalculatorCommand.RESULT);
		checkDisplay("C000 0000 0000 00F1");
	}
	
	@Test
	public void testNBaseRR2() {
		//test Rotation R with maximal value in selected superBase (Octal)
		setOctPrecision(64);
		press(CalculatorCommand.BASE_OCT);
		press("1234567012345670 1234567012345670 1234567012345670 1234567012345670");
		press(CalculatorCommand.RRN);
		// 3 bits is one octal digit, so the last digit 0 rotates to the top. It then shows as a
		// dropped leading zero, so the result starts with 1234567.
		press("3");
		press(CalculatorCommand.RESULT);
		checkDisplay("1234567 01234567 01234567 01234567 01234567 01234567 01234567 01234567");
	}

	@Test
	public void testNBaseSHLTopBit() {
		// 1 shifted left by 15 sets the top bit of the 16-bit binary width, which is -32768.
		press(CalculatorCommand.BASE_BIN);
		press("1");
		press(CalculatorCommand.SHLN);
		press("1111");
		press(CalculatorCommand.RESULT);
		press(CalculatorCommand.BASE_HEX);
		checkDisplay("FFFF FFFF FFFF 8000");
	}

	@Test
	public void testNBaseSwitchOutOfRange() {
		// 100000 does not fit the 16-bit binary width, so only the keys allowed on an error stay.
		press("100000");
		press(CalculatorCommand.BASE_BIN);
		checkError(CalculatorErrors.RESULT_TOO_BIG);
		Assert.assertFalse(calc.isCommandEnabled(CalculatorCommand.DIGIT_1));
	}
}
