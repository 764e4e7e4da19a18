/*
 * Enumerates the error kinds the calculator reports, each holding a key string such as
 * error.result_too_big. getErrorMessge returns that key unchanged, and CalculatorException carries
 * one of these values.
 */
package cz.syredex.utils;

/** Types of errors to show in display */
public enum CalculatorErrors {
	NO_ERROR("error.no_error"),								// everything is ok
	DIVISION_BY_ZERO	("error.division_by_zero"),			// when div operation is called where divisor = 0
	RESULT_TOO_BIG		("error.result_too_big"),			// when the result is too big to be internally stored
	PARAMETERS_OUT_OF_RANGE("error.parameters_out_of_range"), /* also to accessing constants/memory */
	INVALID_MEMORY_REGISTER	("error.invalid_memory_register"),   // e.g. CALL REG B but it's not set
	PARAMETERS_NOT_INTEGER	("error.parameters_not_integer"),	// when a function with only integer parameters is called
	INVALID_OPERATION		("error.invalid_operation"),
	
	DISPLAY_NUMBER_TOO_BIG	("error.display_number_too_big"); // when the number is too big to be displayed
	
	/**
	 * The key is fixed per constant; NO_ERROR has one too, although it marks success.
	 */
	private String errorMessage;
	
	private CalculatorErrors(String s) {
		this.errorMessage = s;
	}
	
	public String getErrorMessge() {
		return errorMessage;
	}
}
