/*
 * Groups a significand, numerator and denominator as public BigDecimal fields.
 */
package cz.syredex.model;

import java.math.BigDecimal;

public class Fraction {
	public BigDecimal significand;
	public BigDecimal nominator;
	public BigDecimal denominator;
}
