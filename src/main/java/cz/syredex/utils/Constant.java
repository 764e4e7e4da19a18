/*
 * Holds a named value with a reference and unit. Only the name passes through Utils.getString; the
 * other three are stored as given, and none has a setter.
 */
package cz.syredex.utils;

import java.math.BigDecimal;

public class Constant {
	
	private String name;
	
	private String reference;
	private BigDecimal value;
	private String unit;
	
	public Constant(String name, String reference, BigDecimal value, String unit) {
		this.name = Utils.getString(name);
		
		this.reference = reference;
		this.value = value;
		this.unit = unit;
	}

	public String getName() {
		return name;
	}
	
	public String getReference() {
		return reference;
	}
	
	public BigDecimal getValue() {
		return value;
	}
	
	public String getUnit() {
		return unit;
	}
	
}
