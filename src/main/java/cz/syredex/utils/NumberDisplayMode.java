/*
 * Whether a result shows as a plain number, in DMS form or as a fraction.
 */
package cz.syredex.utils;

public enum NumberDisplayMode {
	STANDARD, // exponential, engineering, ... mode
	DMS,
	FRACTION;
}
