/*
 * Defines four fixed grids of calculator buttons for a compact layout, each a two-dimensional
 * array whose outer index is a row and whose inner arrays hold CompactViewButtonDefinition
 * entries. Every entry pairs an int with two CommandButtonDefinition constants, and EMPTY fills
 * any command slot that has nothing assigned. The two EXT tables hold five rows of up to six
 * entries with function, memory and mode commands. The two MAIN tables hold four rows of five
 * entries with digits and arithmetic. Each kind comes as a DEC and a NONDEC variant, and all four
 * arrays are built once, when the class is initialized, with no other state alongside them.
 */
package cz.syredex.view;

/**
 * Has no constructor or methods of its own and only holds the public static tables, which are read
 * by field name. Rows are not padded to a common length, so code walking a table has to use each
 * row's own length rather than a fixed column count: in both EXT tables the first row has four
 * entries and the others have six.
 */
public class CompactViewDefinition {

	/**
	 * The int argument does not always match the array position: the first row's four entries
	 * carry 0, 1, 4 and 5, so 2 and 3 have no entry, while the later rows carry 0 through 5 in
	 * order. The third argument is often the inverse of the second, as with SIN and ASIN, POWY and
	 * ROOTY, LOG10 and TEN_POW, or LN and E_POW. Entries 2 to 4 of the second row and entry 4 of
	 * the third row are EMPTY in both command positions.
	 */
	public static final CompactViewButtonDefinition[][] EXT_DEC_BUTTONS = {
		// first row
		{
			new CompactViewButtonDefinition(0, CommandButtonDefinition.SECOND_FUNCTION,
					CommandButtonDefinition.SECOND_FUNCTION_NTL),
			new CompactViewButtonDefinition(1, CommandButtonDefinition.MENU, CommandButtonDefinition.MENU_NTL),
			new CompactViewButtonDefinition(4, CommandButtonDefinition.BACKSPACE, CommandButtonDefinition.EMPTY),
			new CompactViewButtonDefinition(5, CommandButtonDefinition.CLEAR, CommandButtonDefinition.OFF),
		},
		// second row
		{
			new CompactViewButtonDefinition(0, CommandButtonDefinition.DRG, CommandButtonDefinition.TO_DRG),
			new CompactViewButtonDefinition(1, CommandButtonDefinition.FSE, CommandButtonDefinition.EMPTY),
			new CompactViewButtonDefinition(2, CommandButtonDefinition.EMPTY, CommandButtonDefinition.EMPTY),
			new CompactViewButtonDefinition(3, CommandButtonDefinition.EMPTY, CommandButtonDefinition.EMPTY),
			new CompactViewButtonDefinition(4, CommandButtonDefinition.EMPTY, CommandButtonDefinition.EMPTY),
			new CompactViewButtonDefinition(5, CommandButtonDefinition.CONST, CommandButtonDefinition.EMPTY),
		},
		// third row
		{
			new CompactViewButtonDefinition(0, CommandButtonDefinition.HYP, CommandButtonDefinition.HYP_NTL),
			new CompactViewButtonDefinition(1, CommandButtonDefinition.SIN, CommandButtonDefinition.ASIN),
			new CompactViewButtonDefinition(2, CommandButtonDefinition.COS, CommandButtonDefinition.ACOS),
			new CompactViewButtonDefinition(3, CommandButtonDefinition.TAN, CommandButtonDefinition.ATAN),
			new CompactViewButtonDefinition(4, CommandButtonDefinition.EMPTY, CommandButtonDefinition.EMPTY),
			new CompactViewButtonDefinition(5, CommandButtonDefinition.PERMUTATION, CommandButtonDefinition.LOGX),
		},
		// fourth row
		{
			new CompactViewButtonDefinition(0, CommandButtonDefinition.RECIPROC, CommandButtonDefinition.PI),
			new CompactViewButtonDefinition(1, CommandButtonDefinition.POW2, CommandButtonDefinition.POW3),
			new CompactViewButtonDefinition(2, CommandButtonDefinition.ROOT2, CommandButtonDefinition.ROOT3),
			new CompactViewButtonDefinition(3, CommandButtonDefinition.POWY, CommandButtonDefinition.ROOTY),
			new CompactViewButtonDefinition(4, CommandButtonDefinition.LOG10, CommandButtonDefinition.TEN_POW),
			new CompactViewButtonDefinition(5, CommandButtonDefinition.LN, CommandButtonDefinition.E_POW),
		},
		// fifth row
		{
			new CompactViewButtonDefinition(0, CommandButtonDefinition.DMS, CommandButtonDefinition.REDMS),
			new CompactViewButtonDefinition(1, CommandButtonDefinition.MIXED_FRACTION,
					CommandButtonDefinition.IMPROPER_FRACTION),
			new CompactViewButtonDefinition(2, CommandButtonDefinition.RECALL, CommandButtonDefinition.EMPTY),
			new CompactViewButtonDefinition(3, CommandButtonDefinition.STORE, CommandButtonDefinition.EMPTY),
			new CompactViewButtonDefinition(4, CommandButtonDefinition.M_RECALL, CommandButtonDefinition.M_PLUS),
			new CompactViewButtonDefinition(5, CommandButtonDefinition.M_IN, CommandButtonDefinition.M_MINUS),
		},
	};

	/**
	 * Keeps the first row of EXT_DEC except that MENU has EMPTY instead of MENU_NTL as its third
	 * argument. The rest is replaced by shift and rotate pairs such as SHL with SHLN, bitwise
	 * operations paired with their negated forms such as AND with NAND, and DIGIT_A to DIGIT_F
	 * with no second command. In the fifth row RECALL and STORE keep ints 2 and 3, but M_IN and
	 * M_RECALL sit at 4 and 5, the reverse of EXT_DEC, while M_PLUS and M_MINUS stay at 4 and 5.
	 * An edit to one extended table should therefore be checked against the other int by int.
	 */
	public static final CompactViewButtonDefinition[][] EXT_NONDEC_BUTTONS = {
		// first row
		{
			new CompactViewButtonDefinition(0, CommandButtonDefinition.SECOND_FUNCTION,
					CommandButtonDefinition.SECOND_FUNCTION_NTL),
			new CompactViewButtonDefinition(1, CommandButtonDefinition.MENU, CommandButtonDefinition.EMPTY),
			new CompactViewButtonDefinition(4, CommandButtonDefinition.BACKSPACE, CommandButtonDefinition.EMPTY),
			new CompactViewButtonDefinition(5, CommandButtonDefinition.CLEAR, CommandButtonDefinition.OFF),
		},
		// second row
		{
			new CompactViewButtonDefinition(0, CommandButtonDefinition.SHL, CommandButtonDefinition.SHLN),
			new CompactViewButtonDefinition(1, CommandButtonDefinition.SHR, CommandButtonDefinition.SHRN),
			new CompactViewButtonDefinition(2, CommandButtonDefinition.UNSIGNER_SHR,
					CommandButtonDefinition.UNSIGNED_SHRN),
			new CompactViewButtonDefinition(3, CommandButtonDefinition.RL, CommandButtonDefinition.RLN),
			new CompactViewButtonDefinition(4, CommandButtonDefinition.RR, CommandButtonDefinition.RRN),
			new CompactViewButtonDefinition(5, CommandButtonDefinition.EMPTY, CommandButtonDefinition.EMPTY),
		},
		// third row
		{
			new CompactViewButtonDefinition(0, CommandButtonDefinition.AND, CommandButtonDefinition.NAND),
			new CompactViewButtonDefinition(1, CommandButtonDefinition.OR, CommandButtonDefinition.NOR),
			new CompactViewButtonDefinition(2, CommandButtonDefinition.XOR, CommandButtonDefinition.XNOR),
			new CompactViewButtonDefinition(3, CommandButtonDefinition.NOT, CommandButtonDefinition.EMPTY),
			new CompactViewButtonDefinition(4, CommandButtonDefinition.EMPTY, CommandButtonDefinition.EMPTY),
			new CompactViewButtonDefinition(5, CommandButtonDefinition.PERMUTATION, CommandButtonDefinition.EMPTY),
		},
		// fourth row
		{
			new CompactViewButtonDefinition(0, CommandButtonDefinition.DIGIT_A, CommandButtonDefinition.EMPTY),
			new CompactViewButtonDefinition(1, CommandButtonDefinition.DIGIT_B, CommandButtonDefinition.EMPTY),
			new CompactViewButtonDefinition(2, CommandButtonDefinition.DIGIT_C, CommandButtonDefinition.EMPTY),
			new CompactViewButtonDefinition(3, CommandButtonDefinition.DIGIT_D, CommandButtonDefinition.EMPTY),
			new CompactViewButtonDefinition(4, CommandButtonDefinition.DIGIT_E, CommandButtonDefinition.EMPTY),
			new CompactViewButtonDefinition(5, CommandButtonDefinition.DIGIT_F, CommandButtonDefinition.EMPTY),
		},
		// fifth row
		{
			new CompactViewButtonDefinition(0, CommandButtonDefinition.POW2, CommandButtonDefinition.ROOT2),
			new CompactViewButtonDefinition(1, CommandButtonDefinition.POWY, CommandButtonDefinition.ROOTY),
			new CompactViewButtonDefinition(2, CommandButtonDefinition.RECALL, CommandButtonDefinition.EMPTY),
			new CompactViewButtonDefinition(3, CommandButtonDefinition.STORE, CommandButtonDefinition.EMPTY),
			new CompactViewButtonDefinition(4, CommandButtonDefinition.M_IN, CommandButtonDefinition.M_PLUS),
			new CompactViewButtonDefinition(5, CommandButtonDefinition.M_RECALL, CommandButtonDefinition.M_MINUS),
		},
	};

	/**
	 * Here the ints 0 to 4 match the array positions in every row. The first three entries of
	 * successive rows hold DIGIT_7 to DIGIT_9, DIGIT_4 to DIGIT_6 and DIGIT_1 to DIGIT_3, and
	 * DIGIT_0 leads the last row. Entries 3 and 4 hold the braces and the arithmetic operators,
	 * with BASE_BIN, BASE_OCT, BASE_DEC and BASE_HEX as the third argument of multiplication,
	 * division, addition and subtraction. The last row ends with RESULT paired with ANSWER.
	 */
	public static final CompactViewButtonDefinition[][] MAIN_DEC_BUTTONS = {
		// first row
		{
			new CompactViewButtonDefinition(0, CommandButtonDefinition.DIGIT_7, CommandButtonDefinition.EMPTY),
			new CompactViewButtonDefinition(1, CommandButtonDefinition.DIGIT_8, CommandButtonDefinition.EMPTY),
			new CompactViewButtonDefinition(2, CommandButtonDefinition.DIGIT_9, CommandButtonDefinition.EMPTY),
			new CompactViewButtonDefinition(3, CommandButtonDefinition.OPENING_BRACE, CommandButtonDefinition.EMPTY),
			new CompactViewButtonDefinition(4, CommandButtonDefinition.CLOSING_BRACE, CommandButtonDefinition.MODULO),
		},
		// second row
		{
			new CompactViewButtonDefinition(0, CommandButtonDefinition.DIGIT_4, CommandButtonDefinition.COMBINATION),
			new CompactViewButtonDefinition(1, CommandButtonDefinition.DIGIT_5,
					CommandButtonDefinition.PARTIAL_PERMUTATION),
			new CompactViewButtonDefinition(2, CommandButtonDefinition.DIGIT_6, CommandButtonDefinition.EMPTY),
			new CompactViewButtonDefinition(3, CommandButtonDefinition.MULTIPLICATION, CommandButtonDefinition.BASE_BIN),
			new CompactViewButtonDefinition(4, CommandButtonDefinition.DIVISION, CommandButtonDefinition.BASE_OCT),
		},
		// third row
		{
			new CompactViewButtonDefinition(0, CommandButtonDefinition.DIGIT_1, CommandButtonDefinition.GCD),
			new CompactViewButtonDefinition(1, CommandButtonDefinition.DIGIT_2, CommandButtonDefinition.LCM),
			new CompactViewButtonDefinition(2, CommandButtonDefinition.DIGIT_3, CommandButtonDefinition.EMPTY),
			new CompactViewButtonDefinition(3, CommandButtonDefinition.ADDITION, CommandButtonDefinition.BASE_DEC),
			new CompactViewButtonDefinition(4, CommandButtonDefinition.SUBTRACTION, CommandButtonDefinition.BASE_HEX),
		},
		// fourth row
		{
			new CompactViewButtonDefinition(0, CommandButtonDefinition.DIGIT_0, CommandButtonDefinition.SIGNUM),
			new CompactViewButtonDefinition(1, CommandButtonDefinition.DECIMAL_POINT, CommandButtonDefinition.RANDOM),
			new CompactViewButtonDefinition(2, CommandButtonDefinition.NEGATION, CommandButtonDefinition.ABS),
			new CompactViewButtonDefinition(3, CommandButtonDefinition.EXPONENT, CommandButtonDefinition.PERCENTAGE),
			new CompactViewButtonDefinition(4, CommandButtonDefinition.RESULT, CommandButtonDefinition.ANSWER),
		},
	};

	/**
	 * Matches MAIN_DEC entry for entry in the first three rows, and in the fourth row only ints 1
	 * and 3 differ. At int 1, DECIMAL_POINT becomes EMPTY while RANDOM stays as the third
	 * argument. At int 3, EXPONENT with PERCENTAGE becomes EMPTY in both positions. Because the
	 * two main tables are otherwise copies, a change to a shared button such as a digit or an
	 * operator has to be made in both to keep the layouts alike.
	 */
	public static final CompactViewButtonDefinition[][] MAIN_NONDEC_BUTTONS = {
		// first row
		{
			new CompactViewButtonDefinition(0, CommandButtonDefinition.DIGIT_7, CommandButtonDefinition.EMPTY),
			new CompactViewButtonDefinition(1, CommandButtonDefinition.DIGIT_8, CommandButtonDefinition.EMPTY),
			new CompactViewButtonDefinition(2, CommandButtonDefinition.DIGIT_9, CommandButtonDefinition.EMPTY),
			new CompactViewButtonDefinition(3, CommandButtonDefinition.OPENING_BRACE, CommandButtonDefinition.EMPTY),
			new CompactViewButtonDefinition(4, CommandButtonDefinition.CLOSING_BRACE, CommandButtonDefinition.MODULO),
		},
		// second row
		{
			new CompactViewButtonDefinition(0, CommandButtonDefinition.DIGIT_4, CommandButtonDefinition.COMBINATION),
			new CompactViewButtonDefinition(1, CommandButtonDefinition.DIGIT_5,
					CommandButtonDefinition.PARTIAL_PERMUTATION),
			new CompactViewButtonDefinition(2, CommandButtonDefinition.DIGIT_6, CommandButtonDefinition.EMPTY),
			new CompactViewButtonDefinition(3, CommandButtonDefinition.MULTIPLICATION, CommandButtonDefinition.BASE_BIN),
			new CompactViewButtonDefinition(4, CommandButtonDefinition.DIVISION, CommandButtonDefinition.BASE_OCT),
		},
		// third row
		{
			new CompactViewButtonDefinition(0, CommandButtonDefinition.DIGIT_1, CommandButtonDefinition.GCD),
			new CompactViewButtonDefinition(1, CommandButtonDefinition.DIGIT_2, CommandButtonDefinition.LCM),
			new CompactViewButtonDefinition(2, CommandButtonDefinition.DIGIT_3, CommandButtonDefinition.EMPTY),
			new CompactViewButtonDefinition(3, CommandButtonDefinition.ADDITION, CommandButtonDefinition.BASE_DEC),
			new CompactViewButtonDefinition(4, CommandButtonDefinition.SUBTRACTION, CommandButtonDefinition.BASE_HEX),
		},
		// fourth row
		{
			new CompactViewButtonDefinition(0, CommandButtonDefinition.DIGIT_0, CommandButtonDefinition.SIGNUM),
			new CompactViewButtonDefinition(1, CommandButtonDefinition.EMPTY, CommandButtonDefinition.RANDOM),
			new CompactViewButtonDefinition(2, CommandButtonDefinition.NEGATION, CommandButtonDefinition.ABS),
			new CompactViewButtonDefinition(3, CommandButtonDefinition.EMPTY, CommandButtonDefinition.EMPTY),
			new CompactViewButtonDefinition(4, CommandButtonDefinition.RESULT, CommandButtonDefinition.ANSWER),
		},
	};
}
