/*
 * Categories assigned to each CalculatorCommand constant and read back through getCommandType.
 */
package cz.syredex.utils;

public enum CommandTypes {
	/** Commands like Backspace, Paste,... */
	CORE,
	DIGIT,
	LITERAL,
	/** nullary operators like PI; RANDOM */
	NULLARY_OPERATOR,
	/** commands that have only one parameter. Example is ln; log (10) */
	UNARY_OPERATOR,
	BINARY_OPERATOR,
	GONIOMETRIC_FN,
	OTHER
}
