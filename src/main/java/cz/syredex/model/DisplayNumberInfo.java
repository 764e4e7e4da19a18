/*
 * Holds the text parts of the displayed number: significand, exponent, fraction numerator and
 * denominator as mutable StringBuffers, plus the start and length of a repeating period, where
 * NO_PERIOD (-1) marks no period. setData and the copy constructor copy buffer contents into this
 * instance's own buffers. The six-argument constructor and the setters instead adopt the given
 * buffers, which are then shared with the caller.
 */
package cz.syredex.model;

import java.io.Serializable;

/**
 * Třída pro uložení atributů čísla zobrazeného na displeji.
 */
public class DisplayNumberInfo implements Serializable {

	/**
	 * Fixed so that Java serialization can still read objects written before later edits to this
	 * class.
	 */
	private static final long serialVersionUID = -706551969778902070L;
	
	/**
	 * Hodnota {@link #periodStart} a {@link #periodLength}, která znamená, že číslo
	 * nemá periodu.
	 */
	public static final int NO_PERIOD = -1;

	/**
	 * Také známá jako mantisa čísla. V grafickém zobrazení je vždy string před e^{exp}, nebo je to samotné číslo.
	 */
	private StringBuffer significand;

	/**
	 * Exponent čísla. V grafickém zobrazení je to ten menší text za číslem.
	 */
	private StringBuffer exponent;
	
	/** Číslo zadané v čitateli zlomku. */
	private StringBuffer nominator;
	
	/** Číslo zadané ve jmenovateli zlomku. */
	private StringBuffer denominator;

	/**
	 * Pozice, kde začíná perioda v čísle.
	 * <p><strong>Pozn.:</strong> nulovací hodnotou je konstanta {@link #NO_PERIOD}
	 */
	int periodStart;
	
	/**
	 * Délka periody v čísle.
	 * <p><strong>Pozn.:</strong> nulovací hodnotou je konstanta {@link #NO_PERIOD}
	 */
	int periodLength;

	public DisplayNumberInfo() {
		// Every buffer starts empty and both period fields start at NO_PERIOD.
		significand = new StringBuffer();
		exponent = new StringBuffer();
		nominator = new StringBuffer();
		denominator = new StringBuffer();
		periodStart = NO_PERIOD;
		periodLength = NO_PERIOD;
	}
	
	public DisplayNumberInfo(DisplayNumberInfo displayNumber) {
		// this() must run first because setData writes into existing buffers and would throw
		// NullPointerException on null fields.
		this();
		setData(displayNumber);
	}

	public DisplayNumberInfo(StringBuffer significand, StringBuffer exponent, StringBuffer nominator,
			StringBuffer denominator, int periodStart, int periodLength) {
		// The buffers are stored as given, not copied, so later edits by the caller show up here.
		this.significand = significand;
		this.exponent = exponent;
		this.nominator = nominator;
		this.denominator = denominator;
		this.periodStart = periodStart;
		this.periodLength = periodLength;
	}

	/**
	 * Vrací mantisu čísla.
	 */
	public StringBuffer getSignificand() {
		return significand;
	}

	public void setSignificand(StringBuffer significand) {
		this.significand = significand;
	}

	public StringBuffer getExponent() {
		return exponent;
	}

	public void setExponent(StringBuffer exponent) {
		this.exponent = exponent;
	}

	public StringBuffer getNominator() {
		return nominator;
	}

	public void setNominator(StringBuffer nominator) {
		this.nominator = nominator;
	}

	public StringBuffer getDenominator() {
		return denominator;
	}

	public void setDenominator(StringBuffer denominator) {
		this.denominator = denominator;
	}

	public int getPeriodStart() {
		return periodStart;
	}

	public void setPeriodStart(int periodStart) {
		this.periodStart = periodStart;
	}

	public int getPeriodLength() {
		return periodLength;
	}

	public void setPeriodLength(int periodLength) {
		this.periodLength = periodLength;
	}
	
	/**
	 * Zkopíruje data ze zadané instance do této instance.
	 */
	public void setData(DisplayNumberInfo displayNumber) {
		// Clearing and appending copies the characters, so the two instances keep separate buffers
		// afterwards.
		significand.setLength(0);
		significand.append(displayNumber.getSignificand());
		
		exponent.setLength(0);
		exponent.append(displayNumber.getExponent());
		
		nominator.setLength(0);
		nominator.append(displayNumber.getNominator());
		
		denominator.setLength(0);
		denominator.append(displayNumber.getDenominator());
		
		periodStart = displayNumber.getPeriodStart();
		periodLength = displayNumber.getPeriodLength();
	}
	
	/** Vymaze hodnoty ukazujici na periodu (tj. {@link #periodStart},{@link #periodLength}). */
	public void resetPeriod() {
		periodStart=DisplayNumberInfo.NO_PERIOD;
		periodLength=DisplayNumberInfo.NO_PERIOD;
	}
	
	public void reset() {
		// Buffers are emptied in place, so references obtained earlier through the getters see the
		// cleared values.
		significand.setLength(0);
		exponent.setLength(0);
		nominator.setLength(0);
		denominator.setLength(0);
		resetPeriod();
	}
}
