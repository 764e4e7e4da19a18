/*
 * Paints the calculator display, laying out several vertical baselines once and then drawing the
 * current number, status flags and an operation box on each paint. setDisplayMetrics derives the
 * baselines and preferred height from the current theme's fonts and spacing, and it must run
 * before painting, because every draw method positions text on those baselines. paint either shows
 * an error message or calls drawDisplayValue, drawDisplayFlags and drawOperationIndicator in that
 * order. The order matters because drawDisplayValue records where the fraction ends in
 * fractionEnd, and the indicator box uses that value. A horizontal pixel offset, drawXPos, is
 * changed by the move methods and clamped during painting, so a number wider than the display can
 * be scrolled.
 */
package cz.syredex.view.components;

import cz.syredex.math.NumberConversions;
import cz.syredex.model.CalculatorModel;
import cz.syredex.model.DisplayModel;
import cz.syredex.model.DisplayNumberInfo;
import cz.syredex.model.NBase;
import cz.syredex.model.SettingsModel;
import cz.syredex.utils.CalculatorCommand;
import cz.syredex.utils.NumberDisplayMode;
import cz.syredex.utils.NumberFSEMode;
import cz.syredex.utils.Utils;
import cz.syredex.view.CalculatorView;
import cz.syredex.view.CommandButtonDefinition;
import cz.syredex.view.theme.AbstractTheme;
import cz.syredex.view.theme.CalculatorTheme;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.math.BigDecimal;

import javax.swing.JComponent;

/**
 * Displej kalkulačky. Zobrazuje čísla, chyby a ikony stavů.
 */
public class DisplayPanel extends JComponent {
	/**
	 * Separator placed between the significand and the fraction and before the exponent text; its
	 * width is measured in the main font when the number width is computed.
	 */
	private static final String FRAC_SPACE = " ";

	/**
	 * Total component height in pixels, built up in setDisplayMetrics from margins, the flag rows
	 * and the taller of the number or fraction block.
	 */
	private int displayHeight;

	/**
	 * Baselines in pixels from the top of the component. setDisplayMetrics sets them all, and they
	 * stay zero until it has run.
	 */
	private int flagsTopBase;
	private int significandBase;
	private int periodLineBase;
	private int nominatorBase;
	private int fracLineBase;
	private int denominatorBase;
	private int exponentBase;
	private int pointerBase;
	private int flagsBottomBase;

	/**
	 * The models are fetched once in the constructor and read on every paint; the panel does not
	 * replace them afterwards.
	 */
	private CalculatorModel calculatorModel;
	private DisplayModel displayModel;

	/** Posunutí čísla na displeji ve vodorovném směru. */
	private int drawXPos;

	/** Konec zlomku (nominátoru nebo jmenovatele). */
	private int fractionEnd;

	/**
	 * Konstruuje displej.
	 *
	 * @param view Pohled kalkulačky.
	 */
	public DisplayPanel(CalculatorView view) {
		// The calculator model supplies the number base, memories and operator stack, and the
		// display model supplies the value, modes and error to show.
		calculatorModel = view.getCalculator().getCalculatorModel();
		displayModel = view.getDisplayModel();

		drawXPos = 0;
	}

	/**
	 * Spočítá šířku prostoru pro exponent.
	 *
	 * @param g Pro přístup k metrice fontů.
	 *
	 * @return Šířka prostoru pro exponent.
	 */
	public int calculateExponentSpace(Graphics g) {
		// Reserves the worst-case exponent width, so the significand keeps the same position
		// whatever exponent is shown.
		AbstractTheme theme = ViewUtils.getCurrentTheme(this);
		FontMetrics fm = g.getFontMetrics(theme.getFont("EXP_DISPLAY_FONT"));
		// předpokládám, že je přítomno maximální číslo cifer exponentu
		StringBuffer fillExponent = new StringBuffer(
				Utils.repeat('0', SettingsModel.getInstance().getExpDigits(NBase.DEC)));
		// vložení tisícových oddělovačů
		NumberConversions.getInstance().insertThousandSign(fillExponent, null);
		// Includes the minus sign and the full digit count with thousand separators, matching the
		// padding drawExponent applies to positive exponents.
		return getTextWidth(fm, " \u00d7 10 -" + fillExponent);
	}

	/**
	 * Spočítá šířku prostoru pro šipku vyjadřující posun čísla.
	 *
	 * @param g Pro přístup k metrice fontů.
	 * @param right Je šipka směrem do prava?
	 *
	 * @return Šířka prostoru pro šipku vyjadřující posun čísla.
	 */
	private int calculatePointerSpace(Graphics g, boolean right) {
		// The pointer text comes from resources, so its width depends on the localized string as
		// well as the pointer font.
		String key = (right ? "display.rightPointer" : "display.leftPointer");
		AbstractTheme theme = ViewUtils.getCurrentTheme(this);
		FontMetrics fm = g.getFontMetrics(theme.getFont("POINTER_DISPLAY_FONT"));
		return getTextWidth(fm, Utils.getString(key));
	}

	/**
	 * Spočítá míru prostoru určeného pro zobrazení čísla na displeji.
	 *
	 * @return Prostor pro zobrazení čísla na displeji.
	 */
	private int calculateDisplayValueSpace() {
		AbstractTheme theme = ViewUtils.getCurrentTheme(this);
		// The number may use the full width apart from a horizontal margin on each side; with a 10
		// px margin, a 300 px wide panel gives 280 px.
		return getWidth() - 2 * theme.getInt("DISPLAY_MARGIN_X");
	}

	/**
	 * Nastaví měřítka displeje.
	 */
	public void setDisplayMetrics() {
		int boundary;
		// Uses the component's own graphics for font metrics. Swing returns null here while the
		// component is not displayable, so this method must be called only after the panel is
		// shown.
		Graphics g = getGraphics();

		AbstractTheme theme = ViewUtils.getCurrentTheme(this);

		Font normalDisplayFont = theme.getFont("MAIN_DISPLAY_FONT");
		Font fracDisplayFont = theme.getFont("FRAC_DISPLAY_FONT");
		FontMetrics fontMetricsFlags = g.getFontMetrics(theme.getFont("FLAGS_DISPLAY_FONT"));
		FontMetrics fontMetricsNormal = g.getFontMetrics(normalDisplayFont);
		FontMetrics fontMetricsPointer = g.getFontMetrics(theme.getFont("POINTER_DISPLAY_FONT"));
		FontMetrics fontMetricsFrac = g.getFontMetrics(fracDisplayFont);
		FontMetrics fontMetricsExp = g.getFontMetrics(theme.getFont("EXP_DISPLAY_FONT"));

		// The top margin starts the running height; every later row is added below it.
		displayHeight = theme.getInt("DISPLAY_MARGIN_Y");

		// výška příznakového řádku
		flagsTopBase = displayHeight;
		// A baseline is the row's top plus the font ascent, while the running height advances by
		// the full font height.
		flagsTopBase += fontMetricsFlags.getAscent();
		displayHeight += fontMetricsFlags.getHeight();

		// mezera mezi příznakovým řádkem a číslem
		displayHeight += theme.getInt("DISPLAY_ABOVE_PERIOD_SPACE");

		// výška zlomku (čitatel, zlomková čára a jmenovatel)
		int displayFracHeight = theme.getInt("DISPLAY_ABOVE_FRAC_LINE");
		displayFracHeight += theme.getInt("DISPLAY_BELOW_FRAC_LINE");
		// čitatel i jmenovatel
		displayFracHeight += 2 * fontMetricsFrac.getAscent();

		// výška číselné části od čáry periody do základního řádku
		int displayPointHeight = theme.getInt("DISPLAY_BELOW_PERIOD_SPACE");
		displayPointHeight += fontMetricsNormal.getAscent();

		// základní řádek mantisy
		significandBase = displayHeight;
		significandBase += displayPointHeight;

		// základní řádek čitatele
		nominatorBase = displayHeight;
		nominatorBase += fontMetricsFrac.getAscent();

		// výška zlomkové čáry
		fracLineBase = nominatorBase;
		fracLineBase += theme.getInt("DISPLAY_ABOVE_FRAC_LINE");

		denominatorBase = fracLineBase;
		denominatorBase += theme.getInt("DISPLAY_BELOW_FRAC_LINE");
		denominatorBase += fontMetricsFrac.getAscent();

		// vyšší z čísla a zlomku definuje výšku displeje, nižší se svisle vystředí
		if (displayFracHeight > displayPointHeight) {
			// The taller block sets the height and the shorter one is centered; for example, a
			// fraction height of 40 and a number height of 30 push significandBase down by (40 -
			// 30) / 2 = 5.
			displayHeight += displayFracHeight;
			significandBase += (displayFracHeight - displayPointHeight) / 2;
		} else {
			displayHeight += displayPointHeight;
			// Otherwise the same half-difference shifts all three fraction baselines down
			// together, which keeps the numerator, line and denominator spacing intact.
			boundary = (displayPointHeight - displayFracHeight) / 2;
			nominatorBase += boundary;
			fracLineBase += boundary;
			denominatorBase += boundary;
		}

		// čára periody nad mantisou
		periodLineBase = significandBase;
		// The period line sits displayPointHeight above the significand baseline, which is
		// DISPLAY_BELOW_PERIOD_SPACE above the top of the digits.
		periodLineBase -= displayPointHeight;

		// The exponent baseline is raised by 7/20 of the exponent font height; with a 20 px height
		// it sits 7 px above the significand baseline.
		exponentBase = significandBase;
		// exponent je vyzdvižen o část výšky svého fontu
		exponentBase -= fontMetricsExp.getHeight() * 7 / 20;

		// Shifts the pointer baseline by a third of the ascent difference between the pointer font
		// and the main font, so arrows of a different font line up near the digits.
		int offset = (fontMetricsPointer.getAscent() - fontMetricsNormal.getAscent()) / 3;
		// posunutí šipek
		pointerBase = significandBase + offset;

		// mezera pod číslem
		displayHeight += theme.getInt("DISPLAY_BELOW_NUMBER");

		// výška spodního příznakového řádku
		flagsBottomBase = displayHeight;
		flagsBottomBase += fontMetricsFlags.getAscent();
		displayHeight += fontMetricsFlags.getHeight();

		// okraj
		displayHeight += theme.getInt("DISPLAY_MARGIN_Y");

		// Width 0 leaves the horizontal size to the layout; only the height is fixed.
		Dimension dim = new Dimension(0, displayHeight);
		setMinimumSize(dim);
		setPreferredSize(dim);

		// Applies the new height at once and keeps the current width, so the panel does not wait
		// for a layout pass.
		setSize(getSize().width, displayHeight);
		g.dispose();
	}

	/**
	 * Posunutí čísla na displeji ve vodorovném směru o jednu pozici do leva.
	 */
	public void moveLeft() {
		// Raising the offset shifts the drawn number 4 px to the right and reveals more of its
		// start; checkPosBounds caps the offset at 0.
		drawXPos += CalculatorTheme.DISPLAY_MOVE_STEP;
	}

	/**
	 * Posunutí čísla na displeji ve vodorovném směru o jednu pozici do prava.
	 */
	public void moveRight() {
		drawXPos -= CalculatorTheme.DISPLAY_MOVE_STEP;
	}

	/**
	 * Posunutí čísla na displeji na začátek sledované části.
	 */
	public void moveHome() {
		drawXPos = 0;
	}

	/**
	 * Posunutí čísla na displeji na kontec sledované časti.
	 */
	public void moveEnd() {
		// Integer.MIN_VALUE is below any valid offset, so the next checkPosBounds clamps it to the
		// lowest offset, which shows the end of the number.
		drawXPos = Integer.MIN_VALUE;
	}

	/**
	 * Oprava nastaveni postionu na displeji
	 *
	 * @param numberWidth
	 *            Sířka sledované časti čísla.
	 * @param expSpace
	 *            Šířka mezery pro exponent.
	 * @param displaySpace
	 *            Šířka mezery pro zobrazení čísla na displeji.
	 */
	public void checkPosBounds(int numberWidth, int expSpace, int displaySpace) {
		// The lowest offset puts the number's right end against the exponent space. For example, a
		// 200 px display, a 260 px number and a 40 px exponent allow offsets from -100 up to 0.
		if (drawXPos < displaySpace - numberWidth - expSpace) {
			drawXPos = displaySpace - numberWidth - expSpace;
		}
		// This is checked second, so when the number fits the lower limit is positive and the
		// offset ends up at 0.
		if (drawXPos > 0) {
			drawXPos = 0;
		}
	}

	private int getTextWidth(FontMetrics fm, String text) {
		return fm.stringWidth(text);
	}

	/**
	 * The fraction is as wide as its wider part; a missing part counts as 0 px.
	 */
	private int getFractionWidth(Graphics g, String nominator, String denominator) {
		AbstractTheme theme = ViewUtils.getCurrentTheme(this);
		FontMetrics fm = g.getFontMetrics(theme.getFont("FRAC_DISPLAY_FONT"));
		return Math.max(nominator != null ? fm.stringWidth(nominator) : 0,
				denominator != null ? fm.stringWidth(denominator) : 0);
	}

	/**
	 * Returns the width of everything before the exponent: an optional lone minus, the
	 * significand, and the separator plus fraction when either fraction part exists.
	 */
	private int getSignificandWidth(Graphics g, boolean showZero, String significand, String nominator,
			String denominator) {
		AbstractTheme theme = ViewUtils.getCurrentTheme(this);
		int width = 0;
		FontMetrics fm = g.getFontMetrics(theme.getFont("MAIN_DISPLAY_FONT"));
		if (showZero) {
			// When showZero is set, only the width of a minus sign is added, matching the lone
			// minus that drawDisplayValue draws for a negative zero.
			width += fm.stringWidth(String.valueOf('-'));
		}
		if (significand != null) {
			width += fm.stringWidth(significand);
		}
		if (nominator != null || denominator != null) {
			width += fm.stringWidth(FRAC_SPACE);
			width += getFractionWidth(g, nominator, denominator);
		}
		return width;
	}

	private void drawExponent(Graphics g, DisplayNumberInfo displayValue, int exponentX) {
		AbstractTheme theme = ViewUtils.getCurrentTheme(this);
		String exponent = displayValue.getExponent().toString();
		// exponentX is relative to the number area, so the side margin is added to reach component
		// coordinates.
		int drawExponentXPos = exponentX + theme.getInt("DISPLAY_MARGIN_X");

		// případně vytisk exponentu
		if (exponent.length() > 0
				&& ((exponent.charAt(0) == '-') || Character.isDigit(exponent.charAt(0)))) {
			// Only an exponent that starts with a minus or a digit is drawn raised after a
			// times-ten prefix; any other text takes the else branch.
			String exponentString = FRAC_SPACE + "\u00d7 10 ";

			// vytisk základu exponentu
			Font expDisplayFont = theme.getFont("EXP_DISPLAY_FONT");
			g.setFont(expDisplayFont);
			g.drawString(exponentString, drawExponentXPos, significandBase);

			// kladný exponent se zarovná, jako by měl znaménko minus
			if (exponent.length() == 0
					|| (exponent.length() > 0 && exponent.charAt(0) != '-')) {
				// Appending a minus before measuring shifts positive exponents right by one minus
				// width, so their digits line up with those of negative exponents.
				exponentString += '-';
			}

			// The prefix is measured in the exponent font set just above, which puts the exponent
			// right after the visible prefix.
			int expPosition = drawExponentXPos
				+ getTextWidth(g.getFontMetrics(theme.getFont("EXP_DISPLAY_FONT")),
						exponentString);

			g.drawString(exponent, expPosition, exponentBase);
		} else {
			// Other exponent text is drawn on the significand baseline after a separator, in
			// whatever font the graphics context currently holds.
			g.drawString(FRAC_SPACE + exponent, drawExponentXPos, significandBase);
		}
	}

	/**
	 * Vyprintuje na displej celé číslo.
	 *
	 * @param g Pro přístup ke grafickému kontextu.
	 * @param displayValue Číslo k zobrazení.
	 */
	private void drawDisplayValue(Graphics g, DisplayNumberInfo displayValue) {
		int exponentX;
		int drawSignificandWidth;
		int significandXPos;

		// Reset on each paint, so the indicator box sees -1 whenever no fraction was drawn this
		// time.
		fractionEnd = -1;

		AbstractTheme theme = ViewUtils.getCurrentTheme(this);

		NumberDisplayMode displayMode = displayModel.getNumberDisplayMode();
		boolean isFractionMode = (displayMode == NumberDisplayMode.FRACTION);
		boolean showOnlyZero = false;

		String significand = displayValue.getSignificand().toString();
		String nominator;
		String denominator;

		if (isFractionMode
				&& (significand.equals("0") || significand.equals("-0"))) {
			// In fraction mode a zero whole part is hidden. A negative zero keeps only its minus,
			// so "-0" with 3/4 is drawn as a minus followed by the fraction.
			showOnlyZero = significand.equals("-0");
			significand = null;
		}

		// Numerator and denominator are read only in fraction mode; in other modes they stay null,
		// and no fraction is measured or drawn.
		if (displayMode == NumberDisplayMode.FRACTION) {
			nominator = displayValue.getNominator().toString();
		} else {
			nominator = null;
		}

		if (displayMode == NumberDisplayMode.FRACTION) {
			denominator = displayValue.getDenominator().toString();
		} else {
			denominator = null;
		}

		drawSignificandWidth = getSignificandWidth(g, showOnlyZero, significand, nominator, denominator);

		int expSpace;

		// Exponent space is reserved only in decimal base; other bases get the whole width for the
		// significand.
		if (calculatorModel.getNBase() == NBase.DEC) {
			expSpace = calculateExponentSpace(g);
		} else {
			expSpace = 0;
		}

		// výpočet délek pro zobrazení
		int displaySpace = calculateDisplayValueSpace();

		// korekce posunutí čísla na displeji
		checkPosBounds(drawSignificandWidth, expSpace, displaySpace);

		// A number that fits is right-aligned against the reserved exponent space, and its offset
		// is reset so no scroll arrows appear. A number that does not fit starts at the clamped
		// offset, and its exponent follows right after it.
		if (drawSignificandWidth + expSpace <= displaySpace) {
			// číslo se vejde: exponent zarovnán doprava, mantisa těsně před ním
			// protože displaySpaceWidth >= numberWidth, je výsledkem cislo kladné
			exponentX = displaySpace - expSpace;
			significandXPos = exponentX - drawSignificandWidth;
			// Resetting here keeps any earlier scrolling from affecting a number that now fits.
			drawXPos = 0;
		} else {
			// číslo se nevejde: mantisa začíná na posunuté pozici
			significandXPos = drawXPos;
			// exponent následuje hned za mantisou
			exponentX = significandXPos + drawSignificandWidth;
		}

		// zobrazi sipky, pokud je na displeji cislo nezcela viditelne
		int leftPointerSpace = 0;
		int rightPointerSpace = 0;
		int marginX = theme.getInt("DISPLAY_MARGIN_X");
		Font pointerDisplayFont = theme.getFont("POINTER_DISPLAY_FONT");

		// sipka doleva
		if (drawXPos < 0) {
			// A negative offset means the start is scrolled out of view, so a left arrow is drawn
			// at the margin and its width is kept out of the number's clip.
			g.setFont(pointerDisplayFont);
			leftPointerSpace = calculatePointerSpace(g, false);
			g.drawString(Utils.getString("display.leftPointer"), marginX, pointerBase);
		}

		// sipka doprava
		if (drawXPos > displaySpace - drawSignificandWidth - expSpace) {
			g.setFont(pointerDisplayFont);
			rightPointerSpace = calculatePointerSpace(g, true);
			// The right arrow appears while the offset is above its minimum, which means the end
			// is still hidden; it is right-aligned inside the number area.
			g.drawString(Utils.getString("display.rightPointer"), marginX + displaySpace - rightPointerSpace,
					pointerBase);
		}

		int drawSignificandXPos = significandXPos + marginX;
		Font mainDisplayFont = theme.getFont("MAIN_DISPLAY_FONT");
		// The clip set next keeps the number, fraction and exponent between the arrows, and it
		// stays in force for the rest of this method, which then restores the previous clip.
		FontMetrics fontMetrics = g.getFontMetrics(mainDisplayFont);
		Shape previousClip = g.getClip();

		// vypise mantisu
		g.clipRect(marginX + leftPointerSpace, 0, displaySpace - leftPointerSpace - rightPointerSpace, getSize().height);
		if (showOnlyZero) {
			g.setFont(mainDisplayFont);
			// The lone minus moves the drawing position by its width, so the fraction that follows
			// does not overlap it.
			g.drawString(String.valueOf('-'), drawSignificandXPos, significandBase);
			drawSignificandXPos += fontMetrics.stringWidth(String.valueOf('-'));
		}

		Color fontColor = theme.getColor("DISPLAY_FONT_COLOR");
		int drawSignificandWidthTmp;

		if (significand != null) {
			g.setFont(mainDisplayFont);
			g.drawString(significand, drawSignificandXPos, significandBase);
			drawSignificandWidthTmp = fontMetrics.stringWidth(significand);

			// vytisk čáry periody nebo antiperiody
			if ((displayValue.getPeriodStart() != DisplayNumberInfo.NO_PERIOD)) {
				// odsazení začátku periody
				int periodLength = fontMetrics.stringWidth(significand.substring(0, displayValue.getPeriodStart()));

				// periodStart is a character index in the significand. The line runs from the
				// width of the text before that index to the end of the significand, overlining
				// the repeating digits.
				g.setColor(fontColor);
				g.drawLine(drawSignificandXPos + periodLength, periodLineBase, drawSignificandXPos + drawSignificandWidthTmp,
						periodLineBase);
			}

			drawSignificandXPos += drawSignificandWidthTmp;
		}

		// vytisk zlomku
		if ((nominator != null) || (denominator !=null)) {
			drawSignificandWidthTmp = fontMetrics.stringWidth(FRAC_SPACE);
			// The fraction starts one main-font separator width after the significand, the same
			// spacing that getSignificandWidth counted.
			int fractionXPos = drawSignificandXPos + drawSignificandWidthTmp;

			Font fracDisplayFont = theme.getFont("FRAC_DISPLAY_FONT");
			FontMetrics fracFontMetrics = g.getFontMetrics(fracDisplayFont);

			int fractionWidth = getFractionWidth(g, nominator, denominator);

			if (nominator != null) {
				// vytisk čitatele
				g.setFont(fracDisplayFont);
				// Each fraction part is centered over the fraction width by adding half of the
				// spare width; the wider part therefore starts exactly at fractionXPos.
				g.drawString(nominator, fractionXPos + (fractionWidth - fracFontMetrics.stringWidth(nominator)) / 2, nominatorBase);
			}

			// vytisk zlomkové čáry
			g.setColor(fontColor);
			g.drawLine(fractionXPos, fracLineBase, fractionXPos + fractionWidth, fracLineBase);

			if (denominator != null) {
				// vytisk jmenovatele
				g.setFont(fracDisplayFont);
				g.drawString(denominator, fractionXPos
						+ (fractionWidth - fracFontMetrics.stringWidth(denominator)) / 2, denominatorBase);
			}

			// Records the fraction's right edge for drawOperationIndicator, which keeps its box to
			// the right of it.
			fractionEnd = fractionXPos + fractionWidth;
		}

		// vytisk exponentu
		if ((displayModel.isExpMode()) || (displayValue.getExponent().length() > 0)) {
			// The exponent is drawn in exponent mode or whenever the value has exponent text, at
			// the position chosen above.
			drawExponent(g, displayValue, exponentX);
		}
		g.setClip(previousClip);
	}

	/**
	 * Vykreslí text příznaku na displeji na pozici podle typu a konstant.
	 *
	 * @param g Pro přístup ke grafickému kontextu.
	 * @param key Klič pro získaní textu příznaku.
	 * @param position Pozice pro tisk příznaku.
	 * @param isBottomFlag Je to spodní řádek?
	 */
	public void paintFlagsText(Graphics g, String key, int position, boolean isBottomFlag) {
		g.setFont(ViewUtils.getCurrentTheme(this).getFont("FLAGS_DISPLAY_FONT"));
		// Top flags use the upper flag baseline and bottom flags the lower one; x is an absolute
		// pixel position.
		int flagYpos = (isBottomFlag ? flagsBottomBase : flagsTopBase);
		g.drawString(Utils.getString(key), position, flagYpos);
	}

	/**
	 * Vykreslí požadované příznaky na displej.
	 *
	 * @param g Pro přístup ke grafickému kontextu.
	 */
	private void drawDisplayFlags(Graphics g) {
		/** Pozice prvního fláčku. */
		int startPosition;
		/** Šířka prostoru zabraného fláčkem. */
		int spacing;

		// navrch
		if (displayModel.isShift()) {
			// The top-row flags use fixed x positions in pixels; each flag shown depends on its
			// own model state.
			paintFlagsText(g, "display.2ndf", CalculatorTheme.DISPLAY_FLAGS_2NDF_X_POS, false);
		}

		if (!calculatorModel.getMemoryM().equals(BigDecimal.ZERO)) {
			paintFlagsText(g, "display.M", CalculatorTheme.DISPLAY_FLAGS_M_X_POS, false);
		}

		// ukládání do paměti
		if (displayModel.getMemoryMode() == DisplayModel.MEM_STORE) {
			paintFlagsText(g, "display.store", CalculatorTheme.DISPLAY_FLAGS_STO_X_POS, false);
		}
		// vybírání z paměti
		if (displayModel.getMemoryMode() == DisplayModel.MEM_RECALL) {
			paintFlagsText(g, "display.recall", CalculatorTheme.DISPLAY_FLAGS_REC_X_POS, false);
		}

		g.setFont(ViewUtils.getCurrentTheme(this).getFont("FLAGS_DISPLAY_FONT"));
		// Memory indicators are spaced at one and a half digit widths; with an 8 px digit, memory
		// 2 is drawn at 180 + 2 * 12 = 204.
		spacing = 3 * g.getFontMetrics().charWidth('0') / 2;
		startPosition = CalculatorTheme.DISPLAY_FLAGS_MEM_INDEX_X_POS;
		for (int i = 0; i < CalculatorModel.MEM_NUMBER; i++) {
			if (!calculatorModel.getMemory(i).equals(BigDecimal.ZERO)) {
				// The memory index is turned into its digit character and passed as the flag key.
				paintFlagsText(g, String.valueOf((char) ('0' + i)), startPosition + i * spacing, false);
			}
		}

		// počet závorek
		int operatorCount = calculatorModel.getOperatorCount(CalculatorCommand.OPENING_BRACE);
		if (operatorCount > 0) {
			// Shows the count of open parentheses on the operator stack, such as "(2)", only when
			// at least one is open.
			paintFlagsText(g, "(" + Integer.toString(operatorCount) + ")", CalculatorTheme.DISPLAY_FLAGS_BRACE_X_POS, false);
		}

		// trigonometrické funkce nemají smysl jinde než v dekadické soustavě
		if (calculatorModel.getNBase() == NBase.DEC) {
			String string = null;
			int position = 0;
			// The angle unit is shown only in decimal base; each unit has its own key and x
			// position.
			switch (calculatorModel.getGoniometricMode()) {
				case DEG:
					string = "display.deg";
					position = CalculatorTheme.DISPLAY_FLAGS_DEG_X_POS;
					break;
				case RAD:
					string = "display.rad";
					position = CalculatorTheme.DISPLAY_FLAGS_RAD_X_POS;
					break;
				case GRAD:
					string = "display.grad";
					position = CalculatorTheme.DISPLAY_FLAGS_GRAD_X_POS;
					break;
				default:
					assert false: "Neznámý mod trigonometrických operací.";
			}
			// The key is passed to paintFlagsText, which looks up its text.
			paintFlagsText(g, string, position, false);
		}
		if (displayModel.isHypMode()) {
			paintFlagsText(g, "display.hyp", CalculatorTheme.DISPLAY_FLAGS_HYP_X_POS, false);
		}
		// dole
		if ((calculatorModel.getNBase() == NBase.DEC) && (displayModel.getNumberFSEMode() != NumberFSEMode.NORM)) {
			String string = null;
			int position = 0;
			// Only decimal base with a non-normal format shows a bottom-row format flag; the two
			// engineering modes share position 45.
			switch (displayModel.getNumberFSEMode()) {
				case FIX:
					string = "display.fix";
					position = CalculatorTheme.DISPLAY_FLAGS_FIX_X_POS;
					break;
				case SCI:
					string = "display.sci";
					position = CalculatorTheme.DISPLAY_FLAGS_SCI_X_POS;
					break;
				case ENG:
					string = "display.eng";
					position = CalculatorTheme.DISPLAY_FLAGS_ENG_X_POS;
					break;
				case ENG_SI:
					string = "display.eng_si";
					position = CalculatorTheme.DISPLAY_FLAGS_ENG_SI_X_POS;
					break;
				default:
					assert false: "Neznámý mod zobrazení čísla na displayi.";
			}
			paintFlagsText(g, string, position, true);
		}
		// jiná číselná soustava než desítková
		if (calculatorModel.getNBase() != NBase.DEC) {
			String string = null;
			int position = 0;
			// Non-decimal bases show their base name on the bottom row, each at its own x
			// position.
			switch (calculatorModel.getNBase()) {
				case BIN:
					string = "display.bin";
					position = CalculatorTheme.DISPLAY_FLAGS_BIN_X_POS;
					break;
				case OCT:
					string = "display.oct";
					position = CalculatorTheme.DISPLAY_FLAGS_OCT_X_POS;
					break;
				case HEX:
					string = "display.hex";
					position = CalculatorTheme.DISPLAY_FLAGS_HEX_X_POS;
					break;
				default:
					assert false: "Neznámý mod zobrazení čísla na displayi.";
			}
			paintFlagsText(g, string, position, true);
		}


		if (calculatorModel.isRepeatOperation()) {
			// The repeat flag is placed from the right edge, 55 px in from the component width, so
			// it follows resizing.
			paintFlagsText(g, "display.repeatOperation", getWidth() - 55, true);
		}
	}

	/**
	 * Zobrazí graficky symbol nejvyšší operace (matematickou operaci na zásobníku s nejvyšší prioritou).
	 *
	 * @param g Grafický kontext
	 */
	public void drawOperationIndicator(Graphics g) {
		CalculatorCommand topOperation = calculatorModel.getTopmostOperation();

		// With no pending operation on the stack, nothing is drawn.
		if (topOperation == null) {
			return;
		}

		AbstractTheme theme = ViewUtils.getCurrentTheme(this);

		// The command name must match a button definition constant, because its title key provides
		// the symbol drawn in the box.
		String titleKey = CommandButtonDefinition.valueOf(topOperation.name()).getTitleKey();
		String title = Utils.getString(titleKey);
		int fontSize = theme.getFont("MAIN_DISPLAY_FONT").getSize(); // základní velikost fontu
		// velikost fontu pro daný symbol operace
		Float reduction = theme.getFloat("DISPLAY_OPERATION_INDICATOR_REDUCTION", topOperation);
		if (reduction != null) {
			// Compound division truncates to int; for example, a 20 pt font with a reduction of
			// 1.5 becomes 13 pt.
			fontSize /= reduction;
		}

		String normalFontName = theme.getString("MAIN_BUTTON_NORMAL_FONT_NAME");
		String narrowFontName = theme.getString("MAIN_BUTTON_NARROW_FONT_NAME");
		String variableFontName = theme.getString("MAIN_BUTTON_VARIABLE_FONT_NAME");

		TitleFormatter formatter
				= new TitleFormatter(g, title, normalFontName, narrowFontName, variableFontName, fontSize);
		int width = formatter.getWidth();

		int marginX = theme.getInt("DISPLAY_MARGIN_X");
		int marginY = theme.getInt("DISPLAY_MARGIN_Y");

		int compWidth = getWidth();
		int compHeight = getHeight();
		// The box height is the space below the significand baseline minus two vertical margins.
		int height = compHeight - significandBase - 2 * marginY; // přiblížení výšky k výšce řádku s číslem

		// šířka rámečku, nejméně jeho výška
		int boxWidth = Math.max(height, width + 2 * marginY);

		int x = compWidth - boxWidth - marginX;
		if (fractionEnd != -1) {
			// The box is kept at least one margin to the right of the fraction; it may then run
			// past the usual right margin.
			x = Math.max(x, fractionEnd + marginX);
		}

		int y = compHeight - height - marginY;
		int arcWidth = marginY / 2;
		int arcHeight = marginY / 2;

		// The box is drawn only if it starts inside the right margin, and the clip cuts off
		// whatever part would cross that margin.
		if (x < compWidth - marginX) {
			g.setClip(x, y, Math.min(boxWidth, compWidth - marginX - x) + 1, height + 1);

			g.drawRoundRect(x, y, boxWidth, height, arcWidth, arcHeight);

			int tx = x + (boxWidth - width) / 2;
			int tAscent = formatter.getAscent();
			int tDescent = formatter.getDescent();
			// Centers the text block vertically in the box and then moves up by the descent to get
			// the text baseline.
			int ty = compHeight - marginY - (height - (tAscent + tDescent)) / 2 - tDescent;
			formatter.draw(tx, ty);
		}
	}

	/**
	 * Kreslení displaye.
	 *
	 * @param g Grafický kontext.
	 */
	@Override
	public void paint(Graphics g) {
		((Graphics2D) g).setRenderingHint(
				RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_HRGB);

		AbstractTheme theme = ViewUtils.getCurrentTheme(this);

		// The theme paints the background and border first, and all text is drawn over it.
		theme.paintDisplayBackgroundBorder(g, this);
		g.setColor(theme.getColor("DISPLAY_FONT_COLOR"));
		g.setFont(theme.getFont("MAIN_DISPLAY_FONT"));
		// An error replaces the number and hides all flags and the indicator; the message is drawn
		// at DISPLAY_TEXT_X_OFFSET on the significand baseline.
		if (displayModel.hasError()) {
			g.drawString(
					Utils.getString("error") + ": " + Utils.getString(displayModel.getError().getErrorMessge()),
					CalculatorTheme.DISPLAY_TEXT_X_OFFSET, significandBase);
		} else {
			// The display value is adjusted to the current base on each paint before it is drawn.
			DisplayNumberInfo displayValue = displayModel.adjustViewDisplayNumber(calculatorModel.getNBase());
			drawDisplayValue(g, displayValue);
			drawDisplayFlags(g);
			drawOperationIndicator(g);
		}
	}

	/**
	 * Obnovení displeje, tj. vynucení překreslení.
	 */
	public void refresh() {
		// Repaints the whole component area, with the rectangle starting at the origin.
		repaint(new Rectangle(getSize()));
	}
}
