/*
 * Unchecked exception that carries a CalculatorErrors value; it is built without a message, so
 * getErrorCode is its only payload.
 */
package cz.syredex.utils;

/** Exception carrying a calculator error to show in display */
public class CalculatorException extends RuntimeException {
	private static final long serialVersionUID = 1L;
	
	CalculatorErrors error;
	
	public CalculatorException(CalculatorErrors error) {
		super();
		this.error = error;
	}
	
	public CalculatorErrors getErrorCode() {
		return this.error;
	}
}
