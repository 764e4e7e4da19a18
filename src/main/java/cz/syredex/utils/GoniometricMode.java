/*
 * Angle units, matching the DEG, RAD and GRAD commands.
 */
package cz.syredex.utils;

public enum GoniometricMode {
	DEG,
	RAD,
	GRAD;
}
