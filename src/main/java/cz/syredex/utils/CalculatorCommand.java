/*
 * Lists every key and operation the calculator accepts, each paired with a CommandTypes category
 * and an integer priority fixed at declaration. The category marks a command as control key,
 * digit, literal, operator of some arity, trigonometric function or other. The priority ranks
 * operators, with larger numbers binding tighter (the LOGX note sets its 20 above the 10 and 15 of
 * the basic binary operators); -1 marks commands given no rank. getDigit maps the sixteen DIGIT_*
 * constants to their characters.
 */
package cz.syredex.utils;

public enum CalculatorCommand {
	/** no command */
	EMPTY(CommandTypes.CORE, -1),
	/**Second function button*/
	SECOND_FUNCTION(CommandTypes.CORE, -1),
	/**Off button*/
	OFF(CommandTypes.CORE, -1),
	/** Clear button */
	CLEAR(CommandTypes.CORE, -1),
	/** Menu button*/
	MENU(CommandTypes.CORE, -1),
	/** Copies data. */
	COPY(CommandTypes.CORE, -1),
	/** Pastes data. */
	PASTE(CommandTypes.CORE, -1),
	/**Move cursor left*/
	MOVE_LEFT(CommandTypes.CORE, -1),
	/**Move cursor right*/
	MOVE_RIGHT(CommandTypes.CORE, -1),
	/**Move cursor to home*/
	MOVE_HOME(CommandTypes.CORE, -1),
	/**Move cursor to end*/
	MOVE_END(CommandTypes.CORE, -1),
	/**FSE mode change*/
	FSE(CommandTypes.CORE, -1),
	/**
	 * Each picks one NumberFSEMode value, matching its name after the FSE_ prefix.
	 */
	FSE_NORM(CommandTypes.CORE, -1),
	FSE_FIX(CommandTypes.CORE, -1),
	FSE_SCI(CommandTypes.CORE, -1),
	FSE_ENG(CommandTypes.CORE, -1),
	FSE_ENG_SI(CommandTypes.CORE, -1),
	/**Shows possible constants*/
	CONST(CommandTypes.CORE, -1),
	M_PLUS(CommandTypes.OTHER, -1),
	M_MINUS(CommandTypes.OTHER, -1),
	/** MIn: setMemory(a)*/
	M_IN(CommandTypes.OTHER, -1),
	/** MREcall: setDiscplay(memory)*/
	M_RECALL(CommandTypes.OTHER, -1),
	/**Store: stores data in a memory register */
	STORE(CommandTypes.OTHER, -1),
	/**Recall: Recalls data from a memory register*/
	RECALL(CommandTypes.OTHER, -1),
	/**
	 * Decimal digits. DIGIT_A to DIGIT_F are declared after the BASE_* commands, so the sixteen
	 * digits do not have consecutive ordinals and getDigit uses a switch.
	 */
	DIGIT_0(CommandTypes.DIGIT, -1),
	DIGIT_1(CommandTypes.DIGIT, -1),
	DIGIT_2(CommandTypes.DIGIT, -1),
	DIGIT_3(CommandTypes.DIGIT, -1),
	DIGIT_4(CommandTypes.DIGIT, -1),
	DIGIT_5(CommandTypes.DIGIT, -1),
	DIGIT_6(CommandTypes.DIGIT, -1),
	DIGIT_7(CommandTypes.DIGIT, -1),
	DIGIT_8(CommandTypes.DIGIT, -1),
	DIGIT_9(CommandTypes.DIGIT, -1),
	/**DEC, HEX, ... point*/
	DECIMAL_POINT(CommandTypes.LITERAL, -1),
	EXPONENT(CommandTypes.LITERAL, -1),
	/**
	 * Typed as a literal, yet given priority 30, the same as the unary operators.
	 */
	NEGATION(CommandTypes.LITERAL, 30),
	/**Literal: ( */
	OPENING_BRACE(CommandTypes.LITERAL, -1),
	/**Literal: ) */
	CLOSING_BRACE(CommandTypes.LITERAL, -1),
	/**Backspace*/
	BACKSPACE(CommandTypes.CORE, -1),
	/**
	 * Multiplication, division and modulo rank 15, above addition and subtraction at 10.
	 */
	DIVISION(CommandTypes.BINARY_OPERATOR, 15),
	MULTIPLICATION(CommandTypes.BINARY_OPERATOR, 15),
	SUBTRACTION(CommandTypes.BINARY_OPERATOR, 10),
	ADDITION(CommandTypes.BINARY_OPERATOR, 10),
	MODULO(CommandTypes.BINARY_OPERATOR, 15),
	/**
	 * Unary operators mostly use 30, above every binary rank.
	 */
	POW2(CommandTypes.UNARY_OPERATOR, 30),
	POW3(CommandTypes.UNARY_OPERATOR, 30),
	ROOT2(CommandTypes.UNARY_OPERATOR, 30),
	ROOT3(CommandTypes.UNARY_OPERATOR, 30),
	/**
	 * Powers and roots of any degree rank 20, above multiplication.
	 */
	POWY(CommandTypes.BINARY_OPERATOR, 20),
	ROOTY(CommandTypes.BINARY_OPERATOR, 20),
	/**Does ln(x)*/
	LN(CommandTypes.UNARY_OPERATOR, 30),
	/**Does lg(x)*/
	LOG10(CommandTypes.UNARY_OPERATOR, 30),
	/**Example: log(25, 5), analog root. Attention - higher priority than the basic binary operators */
	LOGX(CommandTypes.BINARY_OPERATOR, 20),
	E_POW(CommandTypes.UNARY_OPERATOR, 30),
	TEN_POW(CommandTypes.UNARY_OPERATOR, 30),
	PERCENTAGE(CommandTypes.CORE, -1),
	/** (=) Does the calculations and shows them */
	RESULT(CommandTypes.CORE, -1),
	/** Inputs last result */
	ANSWER(CommandTypes.CORE, -1),
	/**
	 * PI carries -1, while RANDOM, also nullary, carries 30.
	 */
	PI(CommandTypes.NULLARY_OPERATOR, -1),
	/** random number between 0; 1 */
	RANDOM(CommandTypes.NULLARY_OPERATOR, 30),
	RECIPROC(CommandTypes.UNARY_OPERATOR, 30),
	SIGNUM(CommandTypes.UNARY_OPERATOR, 30),
	ABS(CommandTypes.UNARY_OPERATOR, 30),
	DMS(CommandTypes.OTHER, -1),
	REDMS(CommandTypes.OTHER, -1),
	MIXED_FRACTION(CommandTypes.OTHER, -1),
	IMPROPER_FRACTION(CommandTypes.OTHER, -1),
	/** goniometric option switching between Deg; Rad; Grad */
	DRG(CommandTypes.CORE, -1),
	DEG(CommandTypes.CORE, -1),
	RAD(CommandTypes.CORE, -1),
	GRAD(CommandTypes.CORE, -1),
	/**
	 * These unary conversions carry -1, unlike the other unary operators at 30.
	 */
	TO_DRG(CommandTypes.UNARY_OPERATOR, -1),
	TO_DEG(CommandTypes.UNARY_OPERATOR, -1),
	TO_RAD(CommandTypes.UNARY_OPERATOR, -1),
	TO_GRAD(CommandTypes.UNARY_OPERATOR, -1),
	SIN(CommandTypes.GONIOMETRIC_FN, 30),
	COS(CommandTypes.GONIOMETRIC_FN, 30),
	TAN(CommandTypes.GONIOMETRIC_FN, 30),
	ASIN(CommandTypes.GONIOMETRIC_FN, 30),
	ACOS(CommandTypes.GONIOMETRIC_FN, 30),
	ATAN(CommandTypes.GONIOMETRIC_FN, 30),
	/** Special function -> being part of other function*/
	HYP(CommandTypes.CORE, -1),
	/** N! ; Gives the permutation number of N*/
	PERMUTATION(CommandTypes.UNARY_OPERATOR, 30),
	/** K PermutationN(nPr) K : N!/(N-K)!*/
	PARTIAL_PERMUTATION(CommandTypes.BINARY_OPERATOR, 20),
	/**
	 * Combination ranks 20, like the partial permutation, GCD and LCM operators.
	 */
	COMBINATION(CommandTypes.BINARY_OPERATOR, 20),
	/** Calculates K GCD N = Greatest common divisor of K and N */
	GCD(CommandTypes.BINARY_OPERATOR, 20),
	/** Calculates K LCM N */
	LCM(CommandTypes.BINARY_OPERATOR, 20),
			
	/**
	 * Switch the number base; the tests expect the shown value to be converted and any fraction
	 * dropped.
	 */
	BASE_BIN(CommandTypes.OTHER, -1),
	BASE_OCT(CommandTypes.OTHER, -1),
	BASE_DEC(CommandTypes.OTHER, -1),
	BASE_HEX(CommandTypes.OTHER, -1),
	DIGIT_A(CommandTypes.DIGIT, -1),
	DIGIT_B(CommandTypes.DIGIT, -1),
	DIGIT_C(CommandTypes.DIGIT, -1),
	DIGIT_D(CommandTypes.DIGIT, -1),
	DIGIT_E(CommandTypes.DIGIT, -1),
	DIGIT_F(CommandTypes.DIGIT, -1),
	/**
	 * Bitwise binary operators rank 5, the lowest, so arithmetic operators bind before them.
	 */
	AND(CommandTypes.BINARY_OPERATOR, 5),
	OR(CommandTypes.BINARY_OPERATOR, 5),
	XOR(CommandTypes.BINARY_OPERATOR, 5),
	NAND(CommandTypes.BINARY_OPERATOR, 5),
	NOR(CommandTypes.BINARY_OPERATOR, 5),
	XNOR(CommandTypes.BINARY_OPERATOR, 5),
	NOT(CommandTypes.UNARY_OPERATOR, 30),
	/**
	 * One-step shifts and rotations are unary with -1, while the N forms below take the count as a
	 * second operand at rank 7.
	 */
	SHL(CommandTypes.UNARY_OPERATOR, -1),
	SHR(CommandTypes.UNARY_OPERATOR, -1),
	UNSIGNED_SHR(CommandTypes.UNARY_OPERATOR, -1),
	RL(CommandTypes.UNARY_OPERATOR, -1),
	RR(CommandTypes.UNARY_OPERATOR, -1),
	SHLN(CommandTypes.BINARY_OPERATOR, 7),
	SHRN(CommandTypes.BINARY_OPERATOR, 7),
	UNSIGNED_SHRN(CommandTypes.BINARY_OPERATOR, 7),
	RLN(CommandTypes.BINARY_OPERATOR, 7),
	RRN(CommandTypes.BINARY_OPERATOR, 7),
	
	/**puts the expression into braces ()*/
	PAR(CommandTypes.UNARY_OPERATOR, -1);
	
	
	
	
	
	/**
	 * Both fields are set only by the constructor and read only through the getters.
	 */
	private CommandTypes cmdType;
	private int priority;
	
	private CalculatorCommand(CommandTypes cmdType, int priority) {
		this.cmdType = cmdType;
		this.priority = priority;
	}
	
	public CommandTypes getCommandType() {
		return this.cmdType;
	}
	
	public int getPriority() {
		return this.priority;
	}
	
	/**Converts digit commands to chars*/
	public char getDigit() {
		// With assertions enabled a non-digit command fails here; otherwise it reaches the default
		// branch.
		assert getCommandType() == CommandTypes.DIGIT;
		switch (this) {
			case DIGIT_0:
				return '0';
			case DIGIT_1:
				return '1';
			case DIGIT_2:
				return '2';
			case DIGIT_3:
				return '3';
			case DIGIT_4:
				return '4';
			case DIGIT_5:
				return '5';
			case DIGIT_6:
				return '6';
			case DIGIT_7:
				return '7';
			case DIGIT_8:
				return '8';
			case DIGIT_9:
				return '9';
			case DIGIT_A:
				return 'A';
			case DIGIT_B:
				return 'B';
			case DIGIT_C:
				return 'C';
			case DIGIT_D:
				return 'D';
			case DIGIT_E:
				return 'E';
			case DIGIT_F:
				return 'F';
			default:
				// (char)-1 wraps to U+FFFF, the value a non-digit command gets when the assertion
				// is off.
				return (char)-1;
		}
	}
}
