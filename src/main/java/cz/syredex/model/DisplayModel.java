/*
 * Keeps the state of the display and of number entry: the typed number (significand, exponent,
 * fraction numerator and denominator, period) in one DisplayNumberInfo, plus the SHIFT, HYP,
 * clear-on-next-digit and exponent-entry flags, the current error, the DMS step, the memory key
 * mode and the fraction-entry step. The step fields are ints holding the DMS_, MEM_ and FRAC_
 * constants. Conversions between BigDecimal values and the display strings are delegated to the
 * NumberConversions singleton, with the number base, the display mode and the FSE mode passed in.
 * write and read serialize the fields in one fixed order, and reset sets the defaults that the
 * constructor relies on.
 */
package cz.syredex.model;

import cz.syredex.math.NumberConversions;
import cz.syredex.utils.CalculatorErrors;
import cz.syredex.utils.NumberDisplayMode;
import cz.syredex.utils.NumberFSEMode;
import cz.syredex.utils.VersionInfo;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.math.BigDecimal;

/**
 * Model displeje kalkulacky.
 */
public class DisplayModel {
	
	// konstanty dmsState
	public static final int DMS_DEG=0;
	/**
	 * promoteDMSState steps these values by incrementing, so they must stay consecutive from
	 * DMS_DEG to DMS_SEC.
	 */
	public static final int DMS_MIN=1;
	public static final int DMS_SEC=2;
	
	// mod prace s pameti
	public static final int MEM_NONE=0;		// zadna operace
	/**
	 * Stored in memoryMode; setMemoryMode accepts any int without checking it against these
	 * values.
	 */
	public static final int MEM_STORE=1;	// uschovat do pameti
	public static final int MEM_RECALL=2;	// vyvolat z pameti
	
	// stav zadavani zlomku
	public static final int FRAC_NONE=0;		// žádný nastavený stav
	/**
	 * getEditedString switches on these values to pick which buffer receives typed digits.
	 */
	public static final int FRAC_NOMIN=1;		// jsme v čitateli zlomku
	public static final int FRAC_DENOM=2;		// jsme ve jmenovateli zlomku

	/** Mod zobrazeni cisla na displeji. */
	private NumberDisplayMode ndm;		
	
	/** Cislo zobrazene na displeji. */
	private DisplayNumberInfo displayNumber=new DisplayNumberInfo();
		
	/** Priznak pro FSE tlacitka. */
	private NumberFSEMode fseMode;
	
	/** Shift key stisknut */
	private boolean shift;

	/** Hyp mode */
	private boolean hypMode;
	
	/** Priznak, zda pri dalsim zadani cisla se ma displej vycistit */
	private boolean clearDisplay;
	
	/** Pokud je ve stavu true, pak se exponent dopisuje v mod e ^{ex}. */
	private boolean expMode;
		
	/** Pokud je nejaka chyba, zde se ulozi. */
	private CalculatorErrors error;
	
	/** Stav v DMS vypoctu. */
	private int dmsState;

	/** Stav pro funkce pro praci s pameti. */
	private int memoryMode;
	
	/** Priznak, ze je nejaky stav zadavani zlomku nastaveny. */
	private int fracState;
	
	public DisplayModel() {
		// displayNumber is created in its field initializer, so it exists before reset calls
		// displayNumber.reset().
		reset();
	}
	
	/** Vraci znak, zda tlacitko SHIFT je stisknuto. */
	public boolean isShift() {
		return shift;
	}
	
	/** Nastavi SHIFT. */
	public void setShift(boolean shift) {
		this.shift = shift;
	}

	/** Vraci zda je hyperbolicky mode. */
	public boolean isHypMode() {
		return hypMode;
	}
	
	/** Vypne hyperbolicky mode. */
	public void resetHypMode() {
		hypMode=false;
	}
	
	/** Zmeni hyperbolicky mode --pokud byl zapnut, je zhasnut, a naopak. */
	public void changeHypMode() {
		hypMode=!hypMode;
	}
	
	/** Vraci zpusob displeje cisla -- standard/DMS. */
	public NumberDisplayMode getNumberDisplayMode() {
		return ndm;
	}
	
	/** Nastavi zpusob displeje cisla. */
	public void setNumberDisplayMode(NumberDisplayMode ndm) {
		this.ndm = ndm;
	}
	
	/** Vraci aktualni FSE mod. */
	public NumberFSEMode getNumberFSEMode() {
		return fseMode;
	}
	
	/** Postoupi stav FSE {@link #fseMode} na dalsi kategorii. */
	public void promoteFSEState() {
		// Cycles NORM, FIX, SCI, ENG, ENG_SI and back to NORM; a null fseMode would make the
		// switch throw NullPointerException.
		switch (fseMode) {
		case NORM:
			fseMode=NumberFSEMode.FIX;
			break;
		case FIX:
			fseMode=NumberFSEMode.SCI;
			break;
		case SCI:
			fseMode=NumberFSEMode.ENG;
			break;
		case ENG:
			fseMode=NumberFSEMode.ENG_SI;
			break;
		case ENG_SI:
			fseMode=NumberFSEMode.NORM;
			break;
		}
	}
	
	/** Nastavi (ex)plicitne priznak FSE modu. */
	public void setFSEState(NumberFSEMode fseMode){
		this.fseMode = fseMode;
	}
	
	/** Vraci stav zadavani zlomku (v citateli nebo jmenovateli zlomku). */
	public int getFracState(){
		return fracState;
	}
	
	/** Promotuje stav zadavani zlomku. */
	public void promoteFracState(){
		// Moves NONE to NOMIN to DENOM and then stays at DENOM; unlike the DMS step it does not
		// wrap, so only resetFracState returns to FRAC_NONE.
		if(fracState==FRAC_NONE) fracState=FRAC_NOMIN;
		else if(fracState==FRAC_NOMIN) fracState=FRAC_DENOM;
	}
	
	/** Nastavi ze neni zadny stav zlomku pridelan. */
	public void resetFracState(){
		fracState=FRAC_NONE;
	}

	/** Vraci nastalou chybu. */
	public CalculatorErrors getError() {
		return error;
	}
	
	/** Nastavi chybu. */
	public void setError(CalculatorErrors error) {
		this.error = error;
	}
	
	/** Vraci true v pripade, ze nastala chyba ({@link #getError()}). */
	public boolean hasError() {
		// Relies on error never being null; reset and clearError set NO_ERROR.
		return error!=CalculatorErrors.NO_ERROR;
	}
	
	/** Nastavi, ze chybu nemame ({@link CalculatorErrors#NO_ERROR}). */
	public void clearError() {
		error=CalculatorErrors.NO_ERROR;
	}

	/** Vraci priznak urcujici zda se pri dalsim zadani zadavani cisla ma displej nastavit na nulu. */
	public boolean isClearDisplay() {
		return clearDisplay;
	}
	
	/** Nastaveni priznaku urcujici zda se pri dalsim zadani zadavani cisla ma displej nastavit na nulu. */
	public void setClearDisplay(boolean clearDisplay) {
		this.clearDisplay = clearDisplay;
		
		// jestlize si budeme zadavat nove cislo, pak nepredpokladame, ze stale by jsme mohli zadavat exponent
		if (clearDisplay) {
			// Only a true value ends exponent entry; setting false leaves expMode as it was.
			expMode = false;
		}
	}
	
	/** Vraci priznak, zda se pracuje v exponencialnim rezimu (dopisuje se v mod e^{ex}).  */
	public boolean isExpMode() {
		return expMode;
	}
	
	/** Nastavi priznak, zda se pracuje v exponencialnim rezimu (dopisuje se v mod e^{ex}).  */
	public void setExpMode(boolean expMode) {
		this.expMode = expMode;
	}
	
	/** Vraci stav v DMS vypoctu. */
	public int getDMSState(){
		return dmsState;
	}
	
	/** Obnovi stav DMS na {@link #DMS_DEG}. */
	public void resetDMSState(){
		dmsState=DMS_DEG;
	}
	
	/**
	 * Postoupi stav DMS na dalsi kategorii. Pokud je stav ve vterinach, pak se
	 * obnovi na pocatecni stav {@link #DMS_DEG}.
	 */
	public void promoteDMSState(){
		// Example: DMS_SEC (2) wraps to DMS_DEG (0), while DMS_MIN (1) becomes 2.
		if(dmsState==DMS_SEC) dmsState=DMS_DEG;
		else dmsState++;
	}

	/** Vraci stav pro praci s pameti. */
	public int getMemoryMode() {
		return memoryMode;
	}
	
	/** Nastavi stav pro praci s pameti. */
	public void setMemoryMode(int mode) {
		memoryMode = mode;
	}

	/** Vraci exponent posledniho zadaneho cisla. */
	public StringBuffer getExponent() {
		// Returns the live buffer, not a copy, so appending to it changes the exponent that is
		// stored and displayed.
		return displayNumber.getExponent();
	}	
	
	/**
	 * Vraci, zda aktualni exponent obsahuje maximalni pocet znamenek exponentu pro
	 * danou soustavu.
	 * @param strict - Jestli se testuje na rovnost maximalni poctu a nebo na
	 * nerovnost (vetsi rovno).
	 * @param base - Pro zkoumany mod.
	 */
	public boolean hasMaxExpDigits(NBase base, boolean strict) {
		// Only the exponent buffer is checked, read through toString.
		return NumberConversions.getInstance().hasMaxExpDigits(getExponent().toString(), base, strict);
	}

	
	/**
	 * Inicializuje hodnoty na displeji na defaultni hodnoty, tj.:<br>
	 * - nastavi standardni mod zobrazeni cisla<br>
	 * - vymaze cislo<br>
	 * - exponent<br>
	 * - vymaze nominator/denominator<br>
	 * - vymaze pozici a delku periody<br>
	 * - nuluje exponencialni mod<br>
	 * - zhasne SHIFT dle volani <code>setShift(false)</code><br>
	 * - zhasne HYP<br>
	 * - nastavi fracState=FRAC_NONE.
	 */
	public void resetDisplayValues() {
		// Unlike reset, this keeps the error, clearDisplay, the DMS step, the FSE mode and the
		// memory mode.
		setNumberDisplayMode(NumberDisplayMode.STANDARD);
		getSignificand().setLength(0);
		getExponent().setLength(0);
		getNominator().setLength(0);
		getDenominator().setLength(0);
		displayNumber.setPeriodStart(DisplayNumberInfo.NO_PERIOD);
		displayNumber.setPeriodLength(DisplayNumberInfo.NO_PERIOD);
		setExpMode(false);
		setShift(false);
		resetHypMode();
		resetFracState();
	}
	
	/**
	 * Kontroluje, zda hodnoty na displeji nepresahly povoleny pocet znamenek. Jestli ano,
	 * pak nastavi chybu.
	 * @param base
	 */
	public void checkDisplayValueRange(NBase base) {
		// zkontrolujeme, zda cislo na displeji neni velke
		if (hasMaxSignDigits(base, true))
			setError(CalculatorErrors.DISPLAY_NUMBER_TOO_BIG);
		
		// zkontrolujeme, zda exponent neprekrocil maximalni pocet znamenek
		if (hasMaxExpDigits(base, true))
			setError(CalculatorErrors.DISPLAY_NUMBER_TOO_BIG);
	}

	/** Vraci posledni zadane cislo (v standardnim modu ({@link NumberDisplayMode#STANDARD}), nebo significand v DMS modu. */
	public StringBuffer getSignificand() {
		return displayNumber.getSignificand();
	}

	/**
	 * Vraci kopii instance {@link DisplayNumberInfo} s nastavene hodnotam zobrazene v displeji.
	 * Nastavi tak, jak je pozadovano v grafickem zobrazeni.
	 */
	public DisplayNumberInfo adjustViewDisplayNumber(NBase base) {
		// A copy is formatted so that the view adjustments never change the stored input buffers.
		DisplayNumberInfo dni=new DisplayNumberInfo();
		dni.setData(this.displayNumber);
		NumberConversions.getInstance().adjustViewDisplayNumber(dni, base, ndm, fseMode, expMode);
		return dni;
	}
	
	/** Vraci cislo v zobrazovane soustave. */
	public BigDecimal getDisplayNumber(NBase base) {
		// The string buffers are parsed in the given base and display mode; the stored buffers are
		// left unchanged.
		return NumberConversions.getInstance().convertDisplayNumberToNumber(displayNumber, base, ndm);
	}

	/** Nastavi cislo na zobrazeni v zobrazovane soustave. */
	public void setDisplayNumber(BigDecimal number, NBase base, boolean negate) {
		// The conversion writes its result into the existing displayNumber buffers, replacing what
		// was being typed.
		NumberConversions.getInstance().convertNumberToString(number, displayNumber, base, ndm, fseMode, negate);
	}
	
	/** Nastavi cislo na zobrazeni v zobrazovane soustave. */
	public void setDisplayNumber(BigDecimal number, NBase base) {
		// Delegates with negate set to false.
		setDisplayNumber(number, base, false);
	}
	
	
	/**
	 * Vraci true v pripade, ze pri zadavani je na displeji maximalni pocet editovacich znamenek
	 * v dane soustave.
	 * <p><b>Pozn.:</b> tato metoda pocita zlomek. Proto v pripade zadavaneho zlomku 
	 * testuje nominator/denominator.
	 * 
	 * @param strict - Jestli se testuje na rovnost maximalni poctu a nebo na
	 * nerovnost (vetsi rovno).
	 * @param base - Pro zkoumany mod.
	 */
	public boolean hasMaxEditedDigits(NBase base, boolean strict) {
		// getEditedString makes the digit limit apply to the numerator or denominator alone while
		// a fraction is being typed, and to the significand otherwise.
		return NumberConversions.getInstance().hasMaxSignDigits(getEditedString().toString(), base, strict);
	}
	
	/**
	 * Vraci, zda posledni zadane cislo obsahuje maximalni pocet znamenek pro
	 * danou soustavu.
	 * @param strict - Jestli se testuje na rovnost maximalni poctu a nebo na
	 * nerovnost (vetsi rovno).
	 * @param base - Pro zkoumany mod.
	 */
	public boolean hasMaxSignDigits(NBase base, boolean strict) {
		// Unlike hasMaxEditedDigits, this checks only the significand, whatever the fraction
		// state.
		return NumberConversions.getInstance().hasMaxSignDigits(getSignificand().toString(), base, strict);
	}

	/** Vraci, zda v zadavanem cisle je desetinna carka. */
	public boolean hasSignDecimalPoint() {
		// Only the significand is examined, so a point typed into a fraction part is not seen
		// here.
		return NumberConversions.getInstance().hasDecimalPoint(displayNumber.getSignificand().toString());
	}
	
	/**
	 * Vraci ctitatel zlomku.
	 */
	public StringBuffer getNominator() {
		return displayNumber.getNominator();
	}
	
	/**
	 * Vraci jmenovatel zlomku.
	 */
	public StringBuffer getDenominator() {
		return displayNumber.getDenominator();
	}

	/**
	 * Vraci cislo, ktere se prave edituje. Pri zadavani zlomku je to citatel nebo jmenovatel,
	 * jinak significand.
	 */
	public StringBuffer getEditedString() {
		// A value outside the three FRAC_ constants trips the assert; with assertions disabled it
		// falls back to the significand.
		switch (fracState) {
		case FRAC_NONE:
			return displayNumber.getSignificand();
		case FRAC_NOMIN:
			return displayNumber.getNominator();
		case FRAC_DENOM:
			return displayNumber.getDenominator();
		default:
			assert false : "Neznámý stav zadávání zlomků";
			return displayNumber.getSignificand();
		}
	}
	
		
	/**
	 * Zapise instanci modelu.
	 */
	public void write(ObjectOutputStream out) throws IOException{
		// Order: display mode, the four buffers, period start and length, FSE mode, shift, hyp,
		// clearDisplay, expMode, error name, DMS step, memory mode and fraction step; read must
		// mirror it exactly, and error must be non-null for name().
		out.writeUTF(ndm.name());
		out.writeUTF(displayNumber.getSignificand().toString());
		out.writeUTF(displayNumber.getExponent().toString());
		out.writeUTF(displayNumber.getNominator().toString());
		out.writeUTF(displayNumber.getDenominator().toString());
		out.writeInt(displayNumber.getPeriodStart());
		out.writeInt(displayNumber.getPeriodLength());
	
		out.writeUTF(fseMode.name());
		
		out.writeBoolean(shift);
		out.writeBoolean(hypMode);
		
		out.writeBoolean(clearDisplay);
		out.writeBoolean(expMode);
		
		out.writeUTF(error.name());
		
		out.writeInt(dmsState);
		out.writeInt(memoryMode);
		
		out.writeInt(fracState);
	}
	
	/**
	 * Cte instanci modelu, kterou predchozi instance {@link #write(ObjectOutputStream)}.
	 * 
	 * @param version - Verze ulozenych dat.
	 */
	public void read(ObjectInputStream in, VersionInfo version) throws IOException, ClassNotFoundException{
		ndm = NumberDisplayMode.valueOf(in.readUTF());

		// Buffers are refilled in place instead of replaced, so references handed out earlier by
		// getSignificand and the other getters stay attached to the model.
		StringBuffer significand=displayNumber.getSignificand();
		significand.setLength(0);
		significand.append(in.readUTF());
		
		StringBuffer exponent=displayNumber.getExponent();
		exponent.setLength(0);
		exponent.append(in.readUTF());
		
		StringBuffer nominator=displayNumber.getNominator();
		nominator.setLength(0);
		nominator.append(in.readUTF());
		
		StringBuffer denominator=displayNumber.getDenominator();
		denominator.setLength(0);
		denominator.append(in.readUTF());
		
		displayNumber.setPeriodStart(in.readInt());
		displayNumber.setPeriodLength(in.readInt());
		
		// ulozena hodnota STANDARD se nacte jako NORM
		String fseModeName = in.readUTF();
		// valueOf throws IllegalArgumentException for a name that is not a constant, so this name
		// is mapped explicitly to NORM.
		if (fseModeName.equals("STANDARD"))
			fseMode = NumberFSEMode.NORM;
		else
			fseMode = NumberFSEMode.valueOf(fseModeName);
		
		shift=in.readBoolean();
		hypMode=in.readBoolean();
		
		clearDisplay=in.readBoolean();
		expMode=in.readBoolean();
		
		error=CalculatorErrors.valueOf(in.readUTF());
		
		dmsState=in.readInt();
		
		memoryMode=in.readInt();
		
		fracState=in.readInt();
	}
	
	/** Nastavi data modelu podle modelu zadaneho. */
	public void setData(DisplayModel model){
		// nastavene uschovaneho objektu
		ndm=model.ndm;
		// displayNumber is copied by content through DisplayNumberInfo.setData, so no mutable
		// buffer is shared with the source model; the other fields are primitives or enum
		// constants.
		displayNumber.setData(model.displayNumber);
		shift=model.shift;
		hypMode=model.hypMode;
		clearDisplay=model.clearDisplay;
		expMode=model.expMode;
		error=model.error;
		dmsState=model.dmsState;
		fseMode = model.fseMode;
		memoryMode=model.memoryMode;
		fracState=model.fracState;
	}
	
	public void reset(){
		// Sets the defaults for every field, including those that resetDisplayValues keeps.
		ndm = NumberDisplayMode.STANDARD;
		
		displayNumber.reset();
		shift = false;
		hypMode = false;
		clearDisplay = false;
		expMode = false;
		
		error = CalculatorErrors.NO_ERROR;
		dmsState = DMS_DEG;
		fseMode = NumberFSEMode.NORM;
		memoryMode = MEM_NONE;
		fracState = FRAC_NONE;
	}
}
