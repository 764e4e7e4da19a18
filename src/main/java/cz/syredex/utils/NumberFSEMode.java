/*
 * Output number formats, each with a command of the same suffix, FSE_NORM through FSE_ENG_SI. NORM
 * is the one format the note below does not describe.
 */
package cz.syredex.utils;

/**
 *FSE represents Fix; Sci; Eng. Mode -> controls the format of output numbers
 *Fix: precision is set via number of decimal places
 *Sci: modifies the output in order to make it be in format: m x 10^p
 *Eng:  similar to scientific notation, except that the exponent always has a multiple of 3 (so... 1E3; 1E6; 1E9; ...)
 *Eng SI: similar to above, but uses symbols like M; G; K ...
 */

public enum NumberFSEMode {
	NORM,
	FIX,
	SCI,
	ENG,
	ENG_SI;
}
