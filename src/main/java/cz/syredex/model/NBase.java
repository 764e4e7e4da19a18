/*
 * Lists the supported number bases, each with its radix from getBase.
 */
package cz.syredex.model;

/**
 * Číselné soustavy.
 */
public enum NBase {
	BIN(2),
	OCT(8),
	DEC(10),
	HEX(16);
	
	int base;
	
	private NBase(int base) {
		this.base=base;
	}
	
	public int getBase() {
		return base;
	}
}
