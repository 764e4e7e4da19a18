/*
 * Drives the calculator by taking commands from a view and turning them into changes to two
 * models: CalculatorModel holds an expression stack of registers and pending operations, plus
 * memories, history and repeat data, and DisplayModel holds the text being edited and the display
 * modes. executeCommand drops disabled commands, clears the second-function and hyperbolic flags,
 * then sends each command by its type to a handler. Most handlers first copy the edited display
 * value onto the stack with storeDisplayValue, then compute, then call finalizeOperation so the
 * display shows the stack's top register again. Binary operators wait on the stack and are reduced
 * by simplifyExpressionStack, which works by priority and by braces. A CalculatorException from
 * MathEngine becomes a display error, and updateCommandState then disables most keys. storeState
 * and restoreState save and load the whole state as a header, a version and the three models.
 */
package cz.syredex;

import cz.syredex.math.MathEngine;
import cz.syredex.math.NumberConversions;
import cz.syredex.model.CalculatorModel;
import cz.syredex.model.DisplayModel;
import cz.syredex.model.DisplayNumberInfo;
import cz.syredex.model.NBase;
import cz.syredex.model.SettingsModel;
import cz.syredex.utils.CalculatorCommand;
import cz.syredex.utils.CalculatorErrors;
import cz.syredex.utils.CalculatorException;
import cz.syredex.utils.CommandTypes;
import cz.syredex.utils.Constant;
import cz.syredex.utils.GoniometricMode;
import cz.syredex.utils.NumberDisplayMode;
import cz.syredex.utils.NumberFSEMode;
import cz.syredex.utils.Utils;
import cz.syredex.utils.VersionInfo;
import cz.syredex.utils.ViewMode;
import cz.syredex.view.ICalculatorView;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Hlavni trida programu. Stara se o cely obsah komunikace s jadrem kalkulacky.
 */
public class Calculator
{
    /**
     * Hlavicka stavoveho souboru.
     */
    private final static String STATE_FILE_HEADER = "SyreDex State File ";

    /**
     * Data kalkulacky.
     */
    private CalculatorModel calculatorModel = new CalculatorModel();

    /**
     * View kalkulacky.
     */
    private ICalculatorView calculatorView;

    /**
     * Data vystupu.
     */
    private DisplayModel displayModel = new DisplayModel();

    /**
     * Nastroj pro pocitani.
     */
    private MathEngine mathEngine = MathEngine.getInstance();

    /**
     * Nastaveni kalkulacky.
     */
    private SettingsModel settings = SettingsModel.getInstance();

    /**
     * Stavy prikazu.
     */
    protected HashMap<CalculatorCommand, Boolean> commandState = new HashMap<>();


    /**
     * Vytvori kalkulacku.
     */
    public Calculator()
    {
    }


    /**
     * Nastavi rozhrani kalkulacky.
     * @param calculatorView rozhrani
     */
    public void setCalculatorView(ICalculatorView calculatorView)
    {
        // Most methods check this view for null before using it, but storeState, restoreState,
        // copyToClipboard, pasteFromClipboard, chooseHistoryResult and chooseConstant call it
        // directly, so it must be set before any of them run, including through initCalculator.
        this.calculatorView = calculatorView;
    }


    /**
     * Vrati data kalkulacky.
     * @return data kalkulacky
     */
    public CalculatorModel getCalculatorModel()
    {
        // Returns the live model held in this field, not a copy, so callers that change it change
        // the calculator's own state.
        return calculatorModel;
    }


    /**
     * Vrati data displeje.
     * @return data displeje
     */
    public DisplayModel getDisplayModel()
    {
        return displayModel;
    }


    /**
     * Vrati referenci na rozhrani kalkulacky.
     * @return rozhrani kalkulacky
     */
    public ICalculatorView getView()
    {
        return calculatorView;
    }


    /**
     * Inicializuje aritmeticky prostredek kalkulacky.
     */
    private void initMathEngine()
    {
        // The significand and exponent digit limits depend on the current base, so this must be
        // called again whenever the base or the settings change; settingsChanged and changeNBase
        // both do so.
        NBase nbase = calculatorModel.getNBase();
        int signDigits = settings.getSignDigits(nbase);
        int expDigits = settings.getExpDigits(nbase);

        // All later arithmetic and range checks in MathEngine use this context, so a base change
        // that skipped this call would format and check numbers with the old base's limits.
        mathEngine.setContext(nbase, signDigits, expDigits);
    }


    /**
     * Prepocte zobrazovane cislo z vrcholu zasobniku registru, pokud je
     * displej vymazany, bez chyby a nezobrazuje zlomek. Pokud cislo neni
     * v povolenem rozsahu, nastavi se chyba.
     */
    private void reformatDisplayNumber()
    {
        // Reformats only a shown result (cleared display), never text the user is still typing. An
        // existing error and a fraction view are also left alone, because reformatting would
        // overwrite the fraction's numerator and denominator.
        if (displayModel.isClearDisplay() &&
            !displayModel.hasError() &&
            !calculatorModel.isStackEmpty() &&
             displayModel.getNumberDisplayMode() != NumberDisplayMode.FRACTION)
        {
            // The stored value is reformatted rather than the display text being parsed again, so
            // no precision is lost when the FSE mode or the base changes.
            BigDecimal number = calculatorModel.getTopmostRegister();

            try
            {
                // checkRange throws CalculatorException when the value is outside the range the
                // current context allows; the catch turns that into a display error instead of
                // showing a number that cannot be represented.
                mathEngine.checkRange(number);
                displayModel.setDisplayNumber(number, calculatorModel.getNBase());
            }
            catch (CalculatorException ce)
            {
                setError(ce.getErrorCode());
            }
        }
    }


    /**
     * Tato metoda by mela byt volana po kazde zmene nastaveni pro prenastaveni
     * vsech zavislych objektu. Prenastavi displej podle noveho nastaveni.
     */
    public void settingsChanged()
    {
        // The engine is reconfigured first so that the reformatting and range check below use the
        // new digit limits rather than the old ones.
        initMathEngine();

        // zkrati historii vysledku podle noveho nastaveni
        calculatorModel.cutResultHistory();

        // Runs before the range check so that a reformat failure sets the error and the range
        // check below is then skipped.
        reformatDisplayNumber();

        // checkDisplayValueRange is only reached when no error is shown, so an error set by
        // reformatDisplayNumber stays the one displayed.
        if (!displayModel.hasError())
        {
            displayModel.checkDisplayValueRange(calculatorModel.getNBase());
        }

        if (calculatorView != null)
        {
            // New settings may change the button layout, so the buttons are rebuilt before the
            // display is redrawn.
            calculatorView.recreateButtonBox();
            calculatorView.refreshDisplay();
        }

        // Runs last because the enabled commands depend on the error state that the steps above
        // may have just set; updateCommandState also calls the view's refresh.
        updateCommandState();
    }


    /**
     * Inicializuje kalkulacku - vynuluje displej a jadro kalkulacky a pokusi
     * se nahrat nastaveni z jejiho stavoveho souboru.
     */
    public void initCalculator()
    {
        // clearDisplay puts a zero register on an empty expression stack first, so the calculator
        // is usable even when restoreState finds no file or fails; a successful restore then
        // replaces the models' data.
        clearDisplay();
        restoreState();
        // Applies the settings that were just loaded to the engine, the history length, the
        // display and the buttons.
        settingsChanged();
    }


    /**
     * Zjisti, zda-li je prikaz povolen.
     * @param command prikaz
     * @return true v pripade, ze je prikaz povolen
     */
    public boolean isCommandEnabled(CalculatorCommand command)
    {
        // A command with no entry counts as disabled. updateCommandState clears the map and fills
        // it again, so any command it does not list is refused by executeCommand.
        Boolean val = commandState.get(command);

        return (val != null ? val.booleanValue() : false);
    }


    /**
     * Nastavi stav prikazu.
     * @param command prikaz
     * @param enabled stav prikazu
     */
    protected void setCommandState(CalculatorCommand command, boolean enabled)
    {
        // Protected so that subclasses can change single entries after updateCommandState has
        // filled the map.
        commandState.put(command, enabled);
    }


    /**
     * Prepocita stav prikazu.
     */
    protected void updateCommandState()
    {
        // Cleared first so that no entry from the previous state survives; only the puts below
        // decide what is enabled.
        commandState.clear();

        // getMemoryMode is MEM_STORE while STORE waits for a memory index and MEM_RECALL while
        // RECALL waits; MEM_NONE is normal mode.
        NBase nbase = getCalculatorModel().getNBase();
        // MEM_NONE = normalni rezim, jinak rezim pameti
        boolean isMemoryMode = (getDisplayModel().getMemoryMode() != DisplayModel.MEM_NONE);

        // jednotlive urovne, na kterych jsme teoreticky schopni vykonavat
        // urcite prikazy (klavesy)

        boolean l0 = !displayModel.hasError();
        // Each level adds a condition to l0 (no error). l1 also needs normal mode; l2 needs normal
        // mode and decimal. l3 allows digits 2 to 7 in memory mode or in decimal, octal and hex.
        // l4 allows hex digits in hex only. l5 allows bit operations in hex, octal and binary. l6
        // allows 8 and 9 in memory mode, decimal and hex. For example, in binary outside memory
        // mode only 0 and 1 are on, and in memory mode 0 to 9 are on because they pick a memory
        // index.
        boolean l1 = l0 && !isMemoryMode;
        boolean l2 = l0 && !isMemoryMode && (nbase == NBase.DEC);
        boolean l3 = l0 && (isMemoryMode ||
                            (nbase == NBase.DEC) ||
                            (nbase == NBase.OCT) ||
                            (nbase == NBase.HEX));
        boolean l4 = l0 && !isMemoryMode && (nbase == NBase.HEX);
        boolean l5 = l0 && !isMemoryMode &&
                     ((nbase == NBase.HEX) ||
                      (nbase == NBase.OCT) ||
                      (nbase == NBase.BIN));
        boolean l6 = l0 && (isMemoryMode ||
                            (nbase == NBase.DEC) ||
                            (nbase == NBase.HEX));

        // prazdna operace, vzdy povolena
        setCommandState(CalculatorCommand.EMPTY, true);

        // druha funkce
        setCommandState(CalculatorCommand.SECOND_FUNCTION, l0);

        // menu, vzdy povoleno
        setCommandState(CalculatorCommand.MENU, true);

        // zpet
        setCommandState(CalculatorCommand.BACKSPACE, l0);

        // vymazani, vzdy povoleno
        setCommandState(CalculatorCommand.CLEAR, true);

        // vypnuti, vzdy povoleno
        setCommandState(CalculatorCommand.OFF, true);

        // kopirovani do schranky a ze schranky
        setCommandState(CalculatorCommand.COPY, l0);
        // Copy and paste need only l0, so they stay usable in memory mode and in every base.
        setCommandState(CalculatorCommand.PASTE, l0);

        // posuny na displeji
        setCommandState(CalculatorCommand.MOVE_LEFT, l1);
        setCommandState(CalculatorCommand.MOVE_RIGHT, l1);
        setCommandState(CalculatorCommand.MOVE_HOME, l1);
        setCommandState(CalculatorCommand.MOVE_END, l1);

        // operace pro nastaveni FSE
        setCommandState(CalculatorCommand.FSE, l2);
        setCommandState(CalculatorCommand.FSE_NORM, l2);
        setCommandState(CalculatorCommand.FSE_FIX, l2);
        setCommandState(CalculatorCommand.FSE_SCI, l2);
        setCommandState(CalculatorCommand.FSE_ENG, l2);
        setCommandState(CalculatorCommand.FSE_ENG_SI, l2);

        // operace s pameti M
        setCommandState(CalculatorCommand.M_PLUS, l1);
        setCommandState(CalculatorCommand.M_MINUS, l1);
        setCommandState(CalculatorCommand.M_IN, l1);
        setCommandState(CalculatorCommand.M_RECALL, l1);

        // operace s pameti jen pro zvolenou pamet
        setCommandState(CalculatorCommand.STORE, l0);
        // STORE and RECALL keep l0 rather than l1 so that pressing them again in memory mode can
        // switch memory mode off or change it.
        setCommandState(CalculatorCommand.RECALL, l0);

        // vstup cislic
        setCommandState(CalculatorCommand.DIGIT_0, l0);
        setCommandState(CalculatorCommand.DIGIT_1, l0);
        // Digits 2 to 7 use l3, which is false only in binary outside memory mode or when an error
        // is shown.
        setCommandState(CalculatorCommand.DIGIT_2, l3);
        setCommandState(CalculatorCommand.DIGIT_3, l3);
        setCommandState(CalculatorCommand.DIGIT_4, l3);
        setCommandState(CalculatorCommand.DIGIT_5, l3);
        setCommandState(CalculatorCommand.DIGIT_6, l3);
        setCommandState(CalculatorCommand.DIGIT_7, l3);
        // 8 and 9 are refused in octal and binary outside memory mode, because they are not digits
        // there.
        setCommandState(CalculatorCommand.DIGIT_8, l6);
        setCommandState(CalculatorCommand.DIGIT_9, l6);

        // desetinna carka a exponent
        setCommandState(CalculatorCommand.DECIMAL_POINT, l2);
        // The decimal point and exponent entry exist only in decimal; the other bases enter whole
        // numbers only.
        setCommandState(CalculatorCommand.EXPONENT, l2);

        // obecne prikazy (zaporne cislo, zavorky, mazani, klasicke operace)
        setCommandState(CalculatorCommand.NEGATION, l1);
        setCommandState(CalculatorCommand.OPENING_BRACE, l1);
        setCommandState(CalculatorCommand.CLOSING_BRACE, l1);
        // BACKSPACE was already put with l0 above; this later put replaces it, so backspace ends
        // up disabled in memory mode.
        setCommandState(CalculatorCommand.BACKSPACE, l1);
        setCommandState(CalculatorCommand.DIVISION, l1);
        setCommandState(CalculatorCommand.MULTIPLICATION, l1);
        setCommandState(CalculatorCommand.SUBTRACTION, l1);
        setCommandState(CalculatorCommand.ADDITION, l1);
        setCommandState(CalculatorCommand.MODULO, l1);

        // mocniny a odmocniny
        setCommandState(CalculatorCommand.POW2, l1);
        setCommandState(CalculatorCommand.POW3, l1);
        setCommandState(CalculatorCommand.ROOT2, l1);
        setCommandState(CalculatorCommand.ROOT3, l1);
        setCommandState(CalculatorCommand.POWY, l1);
        setCommandState(CalculatorCommand.ROOTY, l1);

        // logaritmicke a exponencialni funkce
        setCommandState(CalculatorCommand.LN, l2);
        setCommandState(CalculatorCommand.LOG10, l2);
        setCommandState(CalculatorCommand.LOGX, l2);
        setCommandState(CalculatorCommand.E_POW, l2);
        setCommandState(CalculatorCommand.TEN_POW, l2);

        // procenta, vysledek operace
        setCommandState(CalculatorCommand.PERCENTAGE, l2);
        // RESULT needs only l1, so it works in every base, while PERCENTAGE above is limited to
        // decimal.
        setCommandState(CalculatorCommand.RESULT, l1);

        // historie vysledku a konstanty
        setCommandState(CalculatorCommand.ANSWER, l1);
        setCommandState(CalculatorCommand.CONST, l1);

        // cislo pi, nahodne cislo a prevracena hodnota
        setCommandState(CalculatorCommand.PI, l2);
        setCommandState(CalculatorCommand.RANDOM, l1);
        // RANDOM is allowed in every base but PI and RECIPROC only in decimal, since those two
        // produce fractional values.
        setCommandState(CalculatorCommand.RECIPROC, l2);

        // signum a absolutni hodnota
        setCommandState(CalculatorCommand.SIGNUM, l1);
        setCommandState(CalculatorCommand.ABS, l1);

        // prevod desitkoveho cisla do DMS zapisu a obracene
        setCommandState(CalculatorCommand.DMS, l2);
        setCommandState(CalculatorCommand.REDMS, l2);

        // zlomky
        setCommandState(CalculatorCommand.MIXED_FRACTION, l2);
        setCommandState(CalculatorCommand.IMPROPER_FRACTION, l2);

        // goniometricke jednotky
        setCommandState(CalculatorCommand.DRG, l2);
        setCommandState(CalculatorCommand.DEG, l2);
        setCommandState(CalculatorCommand.RAD, l2);
        setCommandState(CalculatorCommand.GRAD, l2);
        setCommandState(CalculatorCommand.TO_DRG, l2);
        setCommandState(CalculatorCommand.TO_DEG, l2);
        setCommandState(CalculatorCommand.TO_RAD, l2);
        setCommandState(CalculatorCommand.TO_GRAD, l2);

        // trigonometricke funkce
        setCommandState(CalculatorCommand.SIN, l2);
        setCommandState(CalculatorCommand.COS, l2);
        setCommandState(CalculatorCommand.TAN, l2);
        setCommandState(CalculatorCommand.ASIN, l2);
        setCommandState(CalculatorCommand.ACOS, l2);
        setCommandState(CalculatorCommand.ATAN, l2);
        setCommandState(CalculatorCommand.HYP, l2);

        // permutace a kombinace
        setCommandState(CalculatorCommand.PERMUTATION, l1);
        setCommandState(CalculatorCommand.PARTIAL_PERMUTATION, l1);
        setCommandState(CalculatorCommand.COMBINATION, l1);

        // nejvetsi spolecny delitel a nejmensi spolecny nasobek
        setCommandState(CalculatorCommand.GCD, l1);
        setCommandState(CalculatorCommand.LCM, l1);

        // prepinani soustavy
        setCommandState(CalculatorCommand.BASE_BIN, l1);
        setCommandState(CalculatorCommand.BASE_OCT, l1);
        setCommandState(CalculatorCommand.BASE_DEC, l1);
        // Base switching uses l1, so memory mode must be left before the base can change.
        setCommandState(CalculatorCommand.BASE_HEX, l1);

        // hexa cislice
        setCommandState(CalculatorCommand.DIGIT_A, l4);
        setCommandState(CalculatorCommand.DIGIT_B, l4);
        setCommandState(CalculatorCommand.DIGIT_C, l4);
        setCommandState(CalculatorCommand.DIGIT_D, l4);
        setCommandState(CalculatorCommand.DIGIT_E, l4);
        // The hex letter keys follow l4 and are enabled only when the base is hex and the
        // calculator is in normal mode with no error.
        setCommandState(CalculatorCommand.DIGIT_F, l4);

        // operace, ktere jsou dostupne ve vsech soustavach krome desitkove
        setCommandState(CalculatorCommand.AND, l5);
        setCommandState(CalculatorCommand.OR, l5);
        setCommandState(CalculatorCommand.XOR, l5);
        setCommandState(CalculatorCommand.NAND, l5);
        setCommandState(CalculatorCommand.NOR, l5);
        setCommandState(CalculatorCommand.XNOR, l5);
        setCommandState(CalculatorCommand.NOT, l5);
        setCommandState(CalculatorCommand.SHL, l5);
        setCommandState(CalculatorCommand.SHR, l5);
        setCommandState(CalculatorCommand.UNSIGNED_SHR, l5);
        setCommandState(CalculatorCommand.RL, l5);
        setCommandState(CalculatorCommand.RR, l5);
        setCommandState(CalculatorCommand.SHLN, l5);
        setCommandState(CalculatorCommand.SHRN, l5);
        setCommandState(CalculatorCommand.UNSIGNED_SHRN, l5);
        setCommandState(CalculatorCommand.RLN, l5);
        // Shifts and rotations, single or by n, use the same l5 level as the logical operations,
        // so they are refused in decimal.
        setCommandState(CalculatorCommand.RRN, l5);

        // paritni bit
        setCommandState(CalculatorCommand.PAR, l5);

        // Runs even when the state did not change, so the view redraws its buttons after every
        // recalculation.
        if (calculatorView != null)
        {
            calculatorView.refresh();
        }
    }


    /**
     * Prida obsah vrcholu zasobniku registru do historie vysledku kalkulacky.
     * Mezivysledky se pridavaji jen tehdy, pokud je to povoleno v nastaveni.
     * @param partial rozhodne, zda-li se jedna o mezivysledek nebo vysledek
     * operace
     */
    private void addResultHistory(boolean partial)
    {
        // mezivysledek se uklada jen pri povolenem ukladani mezivysledku
        if (!partial || settings.isStorePartialResults())
        {
            // Stores the stack's top register, so callers must have put the result on the stack
            // before calling. Final results (partial false) are always stored; partial results
            // only when the setting allows them.
            BigDecimal number = calculatorModel.getTopmostRegister();

            // The duplicate flag from the settings is passed on, so how repeats are handled is
            // decided by CalculatorModel.addResult.
            calculatorModel.addResult(number, settings.isRemoveDuplicates());
        }
    }


    /**
     * Vynuluje zlomky.
     */
    private void resetFractions()
    {
        // Returns the display to standard mode and empties both fraction buffers, so a later
        // fraction entry starts from empty text.
        displayModel.setNumberDisplayMode(NumberDisplayMode.STANDARD);
        displayModel.getNominator().setLength(0);
        displayModel.getDenominator().setLength(0);
    }


    /**
     * Nastavi priznak opakovani predchozi operace na false.
     */
    public void resetRepeatOperation()
    {
        // All three are cleared together; simplifyExpressionStack asserts that the command and
        // parameter are null before it records new ones.
        calculatorModel.setRepeatOperation(false);
        calculatorModel.setRepeatCommand(null);
        calculatorModel.setRepeatParameter(null);
    }


    /**
     * Resetuje zvolene casti kalkulacky.
     * @param resetDisplay provede reset displeje
     * @param resetRegisters vynuluji se registry kalkulacky a pamet
     * @param resetHistory vymaze se historie vysledku
     * @param resetSettings obnovi se vychozi nastaveni kalkulacky
     */
    public void reset(boolean resetDisplay,
                      boolean resetRegisters,
                      boolean resetHistory,
                      boolean resetSettings)
    {
        // Captured before settings.reset so the code below can tell whether the view mode changed
        // and the buttons need rebuilding.
        ViewMode oldViewMode = settings.getViewMode();

        if (resetDisplay)
        {
            // The display model is reset before the calculator model so that clearDisplay below
            // works on empty display data.
            displayModel.reset();
        }

        // The same display flag is passed to the calculator model, which decides from it and the
        // other two flags what it clears.
        calculatorModel.reset(resetDisplay, resetRegisters, resetHistory);

        if (resetDisplay)
        {
            // After a display reset the stack gets its zero register back and the display shows 0;
            // without this the expression stack could be left empty.
            clearDisplay();
        }

        if (resetSettings)
        {
            settings.reset();
            // settingsChanged reconfigures the engine, rebuilds the buttons and recalculates the
            // command state for the default settings.
            settingsChanged();
        }

        // pokud se zmenil ViewMode, regeneruji se tlacitka
        if (calculatorView != null &&
            oldViewMode != settings.getViewMode())
        {
            // Catches a view mode change even when resetSettings is false; when settingsChanged
            // has just run, the buttons are simply rebuilt again.
            calculatorView.recreateButtonBox();
        }

        // finalne se obnovi displej
        if (calculatorView != null)
        {
            // The display is redrawn in every case, even when only the history or the registers
            // were reset.
            calculatorView.refreshDisplay();
        }
    }


    /**
     * Uplny reset kalkulacky vcetne vystupu, jadra kalkulacky a nastaveni.
     */
    public void resetAll()
    {
        // Resets the display, registers and memory, history and settings in one call.
        reset(true, true, true, true);
    }


    /**
     * Zapise data kalkulacky.
     */
    public void storeState()
    {
        // The write order here (header text, major, minor and patch version, then the calculator,
        // display and settings data) must match the read order in restoreState exactly, or loading
        // fails.
        FileOutputStream fileOutput = null;
        ObjectOutputStream objectOutput = null;

        try
        {
            // The view supplies the target stream; a null view throws NullPointerException here,
            // which the IOException catch below does not handle.
            fileOutput = calculatorView.getStateFileOutputStream();
            objectOutput = new ObjectOutputStream(fileOutput);

            // hlavicka a verze stavoveho souboru
            objectOutput.writeUTF(STATE_FILE_HEADER);
            // The writing program's version is stored so restoreState can reject files from
            // versions before 1.1.0 or newer than the program reading them.
            objectOutput.writeInt(Utils.CALCULATOR_VERSION.majorVersion);
            objectOutput.writeInt(Utils.CALCULATOR_VERSION.minorVersion);
            objectOutput.writeInt(Utils.CALCULATOR_VERSION.patchVersion);

            // ulozi vsechny komponenty kalkulacky
            calculatorModel.write(objectOutput);
            displayModel.write(objectOutput);
            settings.write(objectOutput);
        }
        catch (IOException ioe)
        {
            if (calculatorView != null)
            {
                calculatorView.ioErrorMessageBox("io.storeError", ioe);
            }
            else
            {
                ioe.printStackTrace();
            }
        }
        finally
        {
            try
            {
                // The object stream is closed before the file stream it wraps; each is closed only
                // if it was created, so a failure while opening still reaches the close logic.
                if (objectOutput != null)
                {
                    objectOutput.close();
                }

                if (fileOutput != null)
                {
                    fileOutput.close();
                }
            }
            catch (IOException ioe)
            {
                // A failure while closing is reported the same way as a failure while writing,
                // through the view if there is one and otherwise to standard error.
                if (calculatorView != null)
                {
                    calculatorView.ioErrorMessageBox("io.storeError", ioe);
                }
                else
                {
                    ioe.printStackTrace();
                }
            }
        }
    }


    /**
     * Nacte stav kalkulacky ze stavoveho souboru. Pri chybe se zobrazi
     * chybove hlaseni.
     * @return vraci true v pripade uspechu
     */
    public boolean restoreState()
    {
        // Returns false when there is no state file or loading fails. Otherwise it returns closed,
        // which is true unless closing the streams threw.
        FileInputStream fileInput = null;
        ObjectInputStream objectInput = null;
        boolean closed = true;

        try
        {
            // A null stream means no saved state exists; the early return still runs the finally
            // block, but with nothing to close.
            fileInput = calculatorView.getStateFileInputStream();

            if (fileInput == null)
            {
                return false;
            }

            objectInput = new ObjectInputStream(fileInput);

            // nacteni hlavicky a overeni verze
            String header = objectInput.readUTF();

            // The header must match STATE_FILE_HEADER character for character; any other text
            // fails the load with an IOException that the catch below reports.
            if (!header.equals(STATE_FILE_HEADER))
            {
                throw new IOException(Utils.getString("io.invalidHeaderError"));
            }

            // zjisteni verze stavoveho souboru
            VersionInfo ver = new VersionInfo();

            ver.majorVersion = objectInput.readInt();
            ver.minorVersion = objectInput.readInt();
            ver.patchVersion = objectInput.readInt();

            // Files written before version 1.1.0 are rejected as unsupported, so the model read
            // methods only need to handle 1.1.0 and later.
            if (!ver.gte(1, 1, 0))
            {
                throw new IOException(Utils.getString("io.unsupportedVersionError",
                                                      ver.getVersionString()));
            }

            // pokud je soubor novejsi nez kalkulacka, tak to vyhlasi chybu
            if (!Utils.CALCULATOR_VERSION.gte(ver))
            {
                // A file whose version is higher than this program's is refused, because its data
                // could have a layout the read methods below do not know.
                throw new IOException(Utils.getString("io.newerStateVersionError",
                                                      ver.getVersionString()));
            }

            // nahraje data kalkulacky
            CalculatorModel cm = new CalculatorModel();
            // Each part is read into a new object and copied into the live model only after its
            // own read has worked. So if the display data fails to read, the calculator data
            // already copied stays, but the current display data is untouched.
            cm.read(objectInput, ver);
            calculatorModel.setData(cm);

            DisplayModel dm = new DisplayModel();
            dm.read(objectInput, ver);
            displayModel.setData(dm);

            // The settings are read straight into the shared singleton, so a failure during this
            // read can leave the settings partly loaded.
            settings.read(objectInput, ver);

            // resetne priznaky pro jistotu
            displayModel.setShift(false);
            // The second-function and hyperbolic flags are never kept from the file, so a restored
            // calculator always starts without them.
            displayModel.resetHypMode();
        }
        catch (Exception e)
        {
            // Catches every Exception, not only IOException, so data that cannot be deserialized
            // is also reported as a restore error and gives false.
            if (calculatorView != null)
            {
                calculatorView.ioErrorMessageBox("io.restoreError", e);
            }
            else
            {
                e.printStackTrace();
            }

            return false;
        }
        finally
        {
            try
            {
                if (objectInput != null)
                {
                    objectInput.close();
                }

                if (fileInput != null)
                {
                    fileInput.close();
                }
            }
            catch (Exception e)
            {
                if (calculatorView != null)
                {
                    calculatorView.ioErrorMessageBox("io.restoreError", e);
                }
                else
                {
                    e.printStackTrace();
                }

                // A close failure makes the method return false even when all the data was read.
                closed = false;
            }
        }

        return closed;
    }


    /**
     * Zkopiruje do schranky aktualni hodnotu displeje.
     */
    public void copyToClipboard()
    {
        // The significand and exponent go to the view as two separate strings; how they are
        // combined on the clipboard is up to the view.
        String s1 = displayModel.getSignificand().toString();
        String s2 = displayModel.getExponent().toString();

        calculatorView.copyToClipboard(s1, s2);
    }


    /**
     * Vlozi cislo ze schranky na displej a na vrchol zasobniku registru.
     * Desetinnym oddelovacem muze byt carka nebo tecka.
     */
    public void pasteFromClipboard()
    {
        // A null from the view means the clipboard could not be read; it is reported and nothing
        // on the display or stack changes.
        String number = calculatorView.pasteFromClipboard();

        if (number == null)
        {
            if (calculatorView != null)
            {
                calculatorView.errorMessageBox("errors.clipboardError");
            }

            return;
        }

        // z retezce se odstrani mezery, apostrofy a konce radku a desetinna
        // carka se zameni za tecku
        number = Utils.remove(number, ' ');
        // Strips spaces, apostrophes and line breaks, then swaps commas for dots. For example,
        // "1'234,5" plus a newline becomes "1234.5".
        number = Utils.remove(number, '\'');
        number = Utils.remove(number, '\n');
        number = number.replace(',', '.');

        // hodnota je kontrolovana, jestli vyhovuje formatu desetinneho cisla
        if (!NumberConversions.getInstance().isNumber(number))
        {
            // Text that is not a valid decimal number is reported and dropped before the
            // BigDecimal constructor below could throw on it.
            if (calculatorView != null)
            {
                calculatorView.errorMessageBox("errors.clipboardInvalidNumberFormat");
            }

            return;
        }

        // The text is always parsed as a decimal number, whatever the current base;
        // setDisplayNumber then shows it in the current base.
        BigDecimal parsedValue = new BigDecimal(number);

        // A paste clears any error and leaves fraction or DMS display, so the pasted value is
        // shown as a plain number.
        displayModel.clearError();
        displayModel.resetDisplayValues();
        displayModel.setNumberDisplayMode(NumberDisplayMode.STANDARD);
        displayModel.setDisplayNumber(parsedValue, calculatorModel.getNBase());

        // When the stack is empty or ends in an operation, the value is pushed as a new operand;
        // when it ends in a register, that register is replaced.
        if (calculatorModel.isStackEmpty() || !calculatorModel.isTopRegister())
        {
            calculatorModel.pushRegister(parsedValue);
        }
        else
        {
            calculatorModel.setTopRegister(parsedValue);
        }

        if (calculatorView != null)
        {
            calculatorView.refreshDisplay();
        }
    }


    /**
     * Provede operaci se dvema operandy, ktera vraci jednu hodnotu. Operace
     * + , -, * a / lze provest i jako procentni.
     * @param command prikaz operace
     * @param a pravy operand
     * @param b levy operand
     * @param percent indikace procenta (jen pro +, -, * a /)
     * @return vysledek operace
     */
    private BigDecimal computeBinaryOperation(CalculatorCommand command,
                                              BigDecimal a,
                                              BigDecimal b,
                                              boolean percent)
    {
        // a is the right operand (the stack top) and b the left one, so every engine call takes
        // (b, a). For example, with 8 − 3 on the stack, a is 3 and b is 8, and subtract(8, 3)
        // gives 5. EMPTY returns a unchanged.
        BigDecimal result = a;

        switch (command)
        {
            case EMPTY:
                // zadna operace se neprovede
                break;

            // aritmeticke operace
            case ADDITION:
                // With percent set, the percent forms of the four basic operations are used;
                // simplifyExpressionStack sets percent only for the last reduction, when just
                // three stack items are left.
                result = percent ? mathEngine.addPercent(b, a) :
                                   mathEngine.add(b, a);
                break;
            case MULTIPLICATION:
                result = percent ? mathEngine.multiplyPercent(b, a) :
                                   mathEngine.multiply(b, a);
                break;
            case SUBTRACTION:
                result = percent ? mathEngine.subtractPercent(b, a) :
                                   mathEngine.subtract(b, a);
                break;
            case DIVISION:
                result = percent ? mathEngine.dividePercent(b, a) :
                                   mathEngine.divide(b, a);
                break;
            case MODULO:
                result = mathEngine.modulo(b, a);
                break;

            // exponencialni a logaritmicke funkce
            case POWY:
                result = mathEngine.pow(b, a);
                break;
            case ROOTY:
                result = mathEngine.root(b, a);
                break;
            case LOGX:
                result = mathEngine.log(b, a);
                break;

            // nejvetsi spolecny delitel a nejmensi spolecny nasobek
            case GCD:
                result = mathEngine.gcd(b, a);
                break;
            case LCM:
                result = mathEngine.lcm(b, a);
                break;

            // permutace a kombinace
            case PARTIAL_PERMUTATION:
                result = mathEngine.partialPermutation(b, a);
                break;
            case COMBINATION:
                result = mathEngine.combination(b, a);
                break;

            // logicke operace
            case AND:
            case OR:
            case XOR:
            case NAND:
            case NOR:
            case XNOR:
                // The command itself is passed on, so one engine method handles all six
                // two-operand bit operations.
                result = mathEngine.logicalOperation(command, b, a);
                break;
            case SHLN:
                result = mathEngine.shiftLeft(b, a);
                break;
            case SHRN:
                result = mathEngine.shiftRight(b, a);
                break;
            case UNSIGNED_SHRN:
                result = mathEngine.shiftRightUnsigned(b, a);
                break;
            case RLN:
                result = mathEngine.rotateLeft(b, a);
                break;
            case RRN:
                result = mathEngine.rotateRight(b, a);
                break;

            default:
                // Any binary command not listed here becomes an INVALID_OPERATION error on the
                // display instead of a silent no-op.
                throw new CalculatorException(CalculatorErrors.INVALID_OPERATION);
        }

        return result;
    }


    /**
     * Provede operaci s jednim operandem, ktera vraci jednu hodnotu.
     * @param command prikaz operace
     * @param a prvni operand
     * @return vysledek operace
     */
    private BigDecimal computeUnaryOperation(CalculatorCommand command, BigDecimal a)
    {
        // Callers must pass only UNARY_OPERATOR commands. When assertions are off, an unknown
        // command falls to the default case and returns a unchanged.
        assert command.getCommandType() == CommandTypes.UNARY_OPERATOR;

        BigDecimal result = a;

        switch (command)
        {
            case POW2:
                result = mathEngine.pow(a, MathEngine.TWO);
                break;
            case POW3:
                result = mathEngine.pow(a, MathEngine.THREE);
                break;
            case ROOT2:
                result = mathEngine.root(a, MathEngine.TWO);
                break;
            case ROOT3:
                result = mathEngine.root(a, MathEngine.THREE);
                break;
            case LN:
                result = mathEngine.ln(a);
                break;
            case LOG10:
                result = mathEngine.log10(a);
                break;
            case E_POW:
                result = mathEngine.ePow(a);
                break;
            case TEN_POW:
                result = mathEngine.tenPow(a);
                break;
            case SIGNUM:
                result = mathEngine.signum(a);
                break;
            case ABS:
                result = mathEngine.abs(a);
                break;
            case PERMUTATION:
                // PERMUTATION takes one operand and gives its factorial; the two-operand forms,
                // partial permutation and combination, are in computeBinaryOperation.
                result = mathEngine.factorial(a);
                break;
            case RECIPROC:
                result = mathEngine.reciproc(a);
                break;
            case TO_DRG:
                // Converting an angle also changes the calculator's angle mode as a side effect,
                // so later trigonometric commands use the new units.
                result = toDRG(a);
                break;
            case TO_DEG:
                result = toDRG(a, GoniometricMode.DEG);
                break;
            case TO_RAD:
                result = toDRG(a, GoniometricMode.RAD);
                break;
            case TO_GRAD:
                result = toDRG(a, GoniometricMode.GRAD);
                break;
            case NOT:
                result = mathEngine.logicalNot(a);
                break;

            case SHL:
                // The single shifts and rotations pass a count of one; their n forms in
                // computeBinaryOperation take the count from the right operand.
                result = mathEngine.shiftLeft(a, BigDecimal.ONE);
                break;
            case SHR:
                result = mathEngine.shiftRight(a, BigDecimal.ONE);
                break;
            case UNSIGNED_SHR:
                result = mathEngine.shiftRightUnsigned(a, BigDecimal.ONE);
                break;
            case RL:
                result = mathEngine.rotateLeft(a, BigDecimal.ONE);
                break;
            case RR:
                result = mathEngine.rotateRight(a, BigDecimal.ONE);
                break;

            default:
                assert false : "Unknown operation";
        }

        return result;
    }


    /**
     * Provede goniometrickou nebo hyperbolickou funkci. Goniometricke funkce
     * pracuji v aktualnich goniometrickych jednotkach.
     * @param command prikaz operace
     * @param hyp urcuje, zda-li se ma pouzit hyperbolicka funkce
     * @param a operand
     * @return vysledek operace
     */
    private BigDecimal computeGoniometricFn(CalculatorCommand command, boolean hyp, BigDecimal a)
    {
        assert command.getCommandType() == CommandTypes.GONIOMETRIC_FN;

        BigDecimal result = a;

        switch (command)
        {
            case SIN:
                // The hyperbolic functions get no angle mode, since they do not depend on the
                // current angle units; the circular ones use the current mode.
                result = hyp ? mathEngine.sinh(a) : mathEngine.sin(a, calculatorModel.getGoniometricMode());
                break;
            case COS:
                result = hyp ? mathEngine.cosh(a) : mathEngine.cos(a, calculatorModel.getGoniometricMode());
                break;
            case TAN:
                result = hyp ? mathEngine.tanh(a) : mathEngine.tan(a, calculatorModel.getGoniometricMode());
                break;
            case ASIN:
                result = hyp ? mathEngine.asinh(a) : mathEngine.asin(a, calculatorModel.getGoniometricMode());
                break;
            case ACOS:
                result = hyp ? mathEngine.acosh(a) : mathEngine.acos(a, calculatorModel.getGoniometricMode());
                break;
            case ATAN:
                result = hyp ? mathEngine.atanh(a) : mathEngine.atan(a, calculatorModel.getGoniometricMode());
                break;
            default:
                assert false : "Unknown operation";
        }

        return result;
    }


    /**
     * Provede operaci bez zadanych operandu, ktera vraci jednu hodnotu.
     * @param command prikaz operace
     * @return vysledek operace
     */
    private BigDecimal computeNullaryOperation(CalculatorCommand command)
    {
        assert command.getCommandType() == CommandTypes.NULLARY_OPERATOR;

        // Starts at zero, so when assertions are off an unknown command pushes 0.
        BigDecimal result = BigDecimal.ZERO;

        switch (command)
        {
            case RANDOM:
                result = mathEngine.random();
                break;
            case PI:
                result = mathEngine.pi();
                break;
            default:
                assert false : "Unknown operation";
        }

        return result;
    }


// ---------------------------------------------------------------------------
//  Operace
// ---------------------------------------------------------------------------


    /**
     * Prepne do stavu se zobrazenymi dalsimi funkcemi (nebo obracene). Pokud
     * je zapnuty rezim pameti, tak se nejdrive resetne.
     */
    private void switchSecondFunction()
    {
        // Leaving memory mode first, which also recalculates the command state, keeps
        // second-function keys from being read as memory indexes.
        if (displayModel.getMemoryMode() != DisplayModel.MEM_NONE)
        {
            resetMemoryMode();
        }

        displayModel.setShift(!displayModel.isShift());
    }


    /**
     * Resetne displej, zasobnik vyrazu a opakovani operace.
     */
    private void clearDisplay()
    {
        // Empties the whole expression, including open braces, then pushes a zero register so the
        // stack always has a number for the next operation.
        calculatorModel.clearExpressionStack();
        calculatorModel.pushRegister(BigDecimal.ZERO);

        resetRepeatOperation();
        // finalizeOperation shows the new zero and resets the exponent, hyperbolic, DMS and
        // fraction states.
        finalizeOperation();

        // vymaze priznak chyby
        displayModel.clearError();

        // vynulovani zlomku
        displayModel.setClearDisplay(true);
        // Runs after finalizeOperation, which has already set standard mode, so the fraction
        // buffers are also emptied for the next fraction entry.
        resetFractions();

        // obnoveni stavu prikazu
        updateCommandState();
    }


    /**
     * Zavre aplikaci. Pred samotnym ukoncenim ulozi stav pro moznost dalsiho
     * pouziti.
     */
    public void closeApp()
    {
        // Errors while saving are only reported, so the application exits even when the state
        // could not be written.
        storeState();
        System.exit(0);
    }


    /**
     * Pricte hodnotu vrcholu zasobniku registru k pameti M. Neni povolena
     * v rezimu pameti.
     */
    private void mPlus()
    {
        // Puts the displayed value onto the stack top first, so a number still being typed is the
        // one added to M.
        storeDisplayValue();

        BigDecimal number = calculatorModel.getTopRegister();
        BigDecimal memoryM = calculatorModel.getMemoryM().add(number);

        // M is updated before the range check, so if checkRange throws, M keeps the sum,
        // finalizeOperation is skipped and executeCommand shows the error.
        calculatorModel.setMemoryM(memoryM);
        mathEngine.checkRange(memoryM);
        finalizeOperation();
    }


    /**
     * Odecte hodnotu vrcholu zasobniku od hodnoty obsazene v pameti M. Neni
     * povolena v rezimu pameti.
     */
    private void mMinus()
    {
        storeDisplayValue();

        BigDecimal number = calculatorModel.getTopRegister();
        BigDecimal memoryM = calculatorModel.getMemoryM().subtract(number);

        calculatorModel.setMemoryM(memoryM);
        mathEngine.checkRange(memoryM);
        finalizeOperation();
    }


    /**
     * Zapise hodnotu ze vrcholu zasobniku do pameti M. Neni povolena v rezimu
     * pameti.
     */
    private void mIn()
    {
        // Unlike M+ and M−, a store copies a value that is already on the stack, so no range check
        // is done here.
        storeDisplayValue();

        BigDecimal number = calculatorModel.getTopRegister();

        calculatorModel.setMemoryM(number);
        finalizeOperation();
    }


    /**
     * Nacte cislo z pameti M na vrchol zasobniku. Neni povolena v rezimu
     * pameti.
     */
    private void mRecall()
    {
        storeDisplayValue();

        BigDecimal number = calculatorModel.getMemoryM();

        // storeDisplayValue has just made sure a register is on top, so this replaces the current
        // operand and does not overwrite a pending operation.
        calculatorModel.setTopRegister(number);
        mathEngine.checkRange(number);
        finalizeOperation();
    }


    /**
     * Nastavi rezim pameti.
     * @param mode mod pameti: DisplayModel.MEM_STORE nebo DisplayModel.MEM_RECALL
     */
    private void setMemoryMode(int mode)
    {
        // MEM_STORE waits for a memory index to store into and MEM_RECALL for one to recall from;
        // the command state is recalculated so digits 0 to 9 are enabled as indexes.
        displayModel.setMemoryMode(mode);
        updateCommandState();
    }


    /**
     * Vrati normalni rezim (mimo rezim pameti).
     */
    private void resetMemoryMode()
    {
        // Leaves memory mode, so normal command handling applies again to the next command.
        displayModel.setMemoryMode(DisplayModel.MEM_NONE);
        updateCommandState();
    }


    /**
     * Zapise cislo z vrcholu zasobniku do jedne z 10 pameti.
     * @param n  index pameti (0-9)
     */
    private void memoryStore(int n)
    {
        // The displayed value is first put on the stack, so the number on screen, even one still
        // being typed, is the one saved in memory n.
        storeDisplayValue();

        BigDecimal number = calculatorModel.getTopRegister();

        calculatorModel.setMemory(n, number);
        finalizeOperation();
    }


    /**
     * Vlozi cislo z jedne z 10 pameti na vrchol zasobniku registru.
     * @param n index pameti (0-9)
     */
    private void memoryRecall(int n)
    {
        // The display text is not stored first, so a number being typed is either replaced (when
        // the stack ends in a register) or left unsaved.
        BigDecimal number = calculatorModel.getMemory(n);

        // pokud je na vrcholu zasobniku register, tak se cislo neprida
        // jako dalsi, ale prepise se jim vrchol zasobniku
        if (calculatorModel.expressionStackSize() == 0 ||
            !calculatorModel.isTopRegister())
        {
            calculatorModel.pushRegister(number);
        }
        else
        {
            calculatorModel.setTopRegister(number);
        }

        // The range is checked after the value has been placed, so an out-of-range memory value is
        // on the stack when the error is shown.
        mathEngine.checkRange(number);
        finalizeOperation();
    }


    /**
     * Pripoji cislici na konec editovaneho cisla nebo exponentu. Pokud ma
     * exponent maximalni pocet cislic, odstrani se jeho prvni cislice.
     * @param digit cislice
     * @return true pokud byla cislice pripsana
     */
    public boolean appendDigit(char digit)
    {
        // The first digit after a shown result starts a new number: the display values are reset
        // instead of the digit being appended to the result.
        if (displayModel.isClearDisplay())
        {
            displayModel.resetDisplayValues();
            displayModel.setClearDisplay(false);
        }

        if (calculatorView != null)
        {
            calculatorView.displayMoveEnd();
        }

        if (displayModel.isExpMode())
        {
            // When the exponent already has its maximum digit count, its first digit after any
            // minus sign is dropped. For example, with a two-digit limit, "-12" followed by 5
            // becomes "-25".
            if (displayModel.hasMaxExpDigits(calculatorModel.getNBase(), false))
            {
                int pos = displayModel.getExponent().charAt(0) == '-' ? 1 : 0;

                displayModel.getExponent().delete(pos, pos + 1);
            }

            displayModel.getExponent().append(digit);
        }
        else
        {
            // A full significand refuses the digit and returns false; the exponent above scrolls
            // instead.
            if (displayModel.hasMaxEditedDigits(calculatorModel.getNBase(), false))
            {
                return false;
            }

            StringBuffer sb = displayModel.getEditedString();

            // A lone zero is replaced, not extended: "0" followed by 5 gives "5", and "-0"
            // followed by 5 gives "-5".
            if (sb.toString().equals("0") || sb.toString().equals("-0"))
            {
                // samotna nula se nahradi zadanou cislici
                sb.setLength(sb.length()-1);
            }

            sb.append(digit);
        }

        return true;
    }


    /**
     * Pripoji desetinnou tecku k mantise. Pri zadavani zlomku to neni mozne.
     * @return true pokud byla tecka pripsana
     */
    private boolean appendDecimalPoint()
    {
        // pri zadavani zlomku nelze zadavat desetinnou tecku
        if (displayModel.getFracState() != DisplayModel.FRAC_NONE)
        {
            // A fraction entry in progress (fraction state not FRAC_NONE) has no place for a
            // decimal point, so nothing is appended.
            return false;
        }

        if (displayModel.isClearDisplay())
        {
            displayModel.resetDisplayValues();
            displayModel.setClearDisplay(false);
        }

        if (calculatorView != null)
        {
            calculatorView.displayMoveEnd();
        }

        // mantisa uz desetinnou tecku obsahuje
        if (displayModel.hasSignDecimalPoint())
        {
            // A second decimal point in the significand is refused.
            return false;
        }

        // pridani desetinne tecky na konec retezce
        displayModel.getSignificand().append('.');
        return true;
    }


    /**
     * Odstrani posledni znak editovane casti displeje (mantisy nebo
     * exponentu). Zbyde-li jen znamenko minus, odstrani se i to. Pokud je
     * displej vymazany, vynuluji se hodnoty displeje a odebere se register
     * z vrcholu zasobniku.
     */
    private void backspace()
    {
        // Backspace on a shown result drops that result: the display values are reset and the top
        // register is popped, leaving the stack to end in the previous operation.
        if (displayModel.isClearDisplay())
        {
            displayModel.resetDisplayValues();

            if (!calculatorModel.isStackEmpty() && calculatorModel.isTopRegister())
            {
                calculatorModel.popRegister();
            }

            displayModel.setClearDisplay(false);
        }

        // Deletes from the exponent while it is being typed, otherwise from the edited string.
        StringBuffer sb = displayModel.isExpMode() ? displayModel.getExponent() :
                                                     displayModel.getEditedString();
        int len = sb.length();

        if (len > 0)
        {
            sb.delete(len-1, len);
        }

        // samotne znamenko minus se odstrani
        if ((sb.length() == 1) && (sb.charAt(0) == '-'))
        {
            // A lone minus sign left after deleting is removed too, so "-5" followed by backspace
            // gives empty text, not "-".
            sb.setLength(0);
        }

        if (calculatorView != null)
        {
            calculatorView.displayMoveEnd();
        }
    }


    /**
     * Negace exponentu nebo mantisy. Pokud je displej vymazany, tak se
     * znegovana hodnota vrcholu zasobniku a operace se dokonci.
     */
    private void negate()
    {
        // On a shown result, the stack value itself is negated and shown again. While typing, only
        // the text of the part being edited changes sign.
        if (displayModel.isClearDisplay())
        {
            storeDisplayValue();

            BigDecimal number = calculatorModel.getTopRegister();

            calculatorModel.setTopRegister(number.negate());
            finalizeOperation();
        }
        else
        if (displayModel.isExpMode())
        {
            // The exponent's sign is toggled in place in its buffer, using the current base's
            // rules for negating text.
            NumberConversions.getInstance().negateString(calculatorModel.getNBase(), displayModel.getExponent());

            if (calculatorView != null)
            {
                calculatorView.displayMoveEnd();
            }
        }
        else
        {
            NumberConversions.getInstance().negateString(calculatorModel.getNBase(), displayModel.getSignificand());

            if (calculatorView != null)
            {
                // The cursor moves to the start because the sign of the significand is shown
                // there.
                calculatorView.displayMoveHome();
            }
        }
    }


    /**
     * Zapise otviraci zavorku. Neni-li displej vymazany, ulozi se nejdrive
     * cislo z displeje na vrchol zasobniku. Je-li pred zavorkou cislo, vlozi
     * se mezi ne operace nasobeni; samotna nula se misto toho odstrani.
     */
    private void openingBrace()
    {
        // cislo z displeje se zapise na vrchol zasobniku
        if (!displayModel.isClearDisplay())
        {
            // A number being typed becomes the stack top first: it replaces a top register or is
            // pushed after a pending operation.
            if (calculatorModel.expressionStackSize() > 0 &&
                calculatorModel.isTopRegister())
            {
                calculatorModel.setTopRegister(displayModel.getDisplayNumber(calculatorModel.getNBase()));
            }
            else
            {
                calculatorModel.pushRegister(displayModel.getDisplayNumber(calculatorModel.getNBase()));
            }
        }

        // A number before the brace gets an implicit multiplication, so 5 ( becomes 5 × (. The
        // exception is a stack holding only a zero register, as after a clear, where the zero is
        // removed instead.
        if (calculatorModel.isTopRegister())
        {
            if (calculatorModel.expressionStackSize() != 1 ||
                calculatorModel.getTopRegister().compareTo(BigDecimal.ZERO) != 0)
            {
                calculatorModel.pushOperation(CalculatorCommand.MULTIPLICATION);
            }
            else
            {
                calculatorModel.popRegister();
            }
        }

        // The zero register pushed after the brace gives the new subexpression an operand, so the
        // display shows 0 inside the brace.
        calculatorModel.pushOperation(CalculatorCommand.OPENING_BRACE);
        calculatorModel.pushRegister(BigDecimal.ZERO);
        finalizeOperation();
    }


    /**
     * Zapise uzaviraci zavorku a zjednodusi zasobnik vyrazu. Nema-li
     * zasobnik zadnou otevrenou zavorku, neprovede se nic.
     */
    private void closingBrace()
    {
        // Without an open brace on the stack the key is ignored and the display is left as it is.
        if (calculatorModel.getOperatorCount(CalculatorCommand.OPENING_BRACE) <= 0)
        {
            return;
        }

        storeDisplayValue();

        // uzaviraci zavorka se zapise na zasobnik a ten se hned zjednodusi
        calculatorModel.pushOperation(CalculatorCommand.CLOSING_BRACE);
        // The closing brace is only pushed so that simplifyExpressionStack can reduce the contents
        // and then remove the brace pair around the single result.
        simplifyExpressionStack(false);
        finalizeOperation();
    }


    /**
     * Uvede kalkulacku do rezimu zadavani exponentu. Neprovede se, pokud uz
     * v nem je, pokud je displej vymazany nebo pokud se zadava zlomek.
     */
    private void initExpMode()
    {
        // The exponent can only start on a number that is being typed, not on a shown result or
        // during fraction entry; a second press does nothing.
        if (!displayModel.isExpMode() &&
            !displayModel.isClearDisplay() &&
            displayModel.getFracState() == DisplayModel.FRAC_NONE)
        {
            displayModel.setExpMode(true);
            // A new exponent starts from empty text, so digits typed next build it from scratch.
            displayModel.getExponent().setLength(0);

            if (calculatorView != null)
            {
                calculatorView.displayMoveEnd();
            }
        }
    }


    /**
     * Zjednodusi zasobnik vyrazu vypoctem dvojic operandu s operaci az po
     * nejblizsi otevrenou zavorku. Vysledek se nachazi na vrcholu zasobniku.
     * @param percent urcuje, zda-li se posledni operace pocita jako procentni
     */
    private void simplifyExpressionStack(boolean percent)
    {
        // Index 0 is the stack top. Each pass reduces one number–operation–number triple at the
        // top, or just under a top closing brace, until an opening brace or too few items stop it.
        // For example, 2 + ( 3 − 1 ) reduces to 2 + ( 2 ), then to 2 + 2, then to 4.
        while (calculatorModel.expressionStackSize() > 2)
        {
            int offset = 0;

            if (!calculatorModel.getExpression(0).isNumber())
            {
                if (calculatorModel.getExpression(0).getOperation() == CalculatorCommand.OPENING_BRACE)
                {
                    // Reduction stops at an opening brace that is on top, so an open subexpression
                    // is left for later.
                    break;
                }
                else
                if (calculatorModel.getExpression(0).getOperation() == CalculatorCommand.CLOSING_BRACE)
                {
                    // zavorky kolem jedineho cisla se odstrani
                    if (!calculatorModel.getExpression(2).isNumber() &&
                         calculatorModel.getExpression(2).getOperation() == CalculatorCommand.OPENING_BRACE)
                    {
                        // The form ( n ) loses both braces and keeps n, and the loop goes on so n
                        // can be combined with what lies below.
                        assert calculatorModel.getExpression(1).isNumber();

                        calculatorModel.popOperation();
                        BigDecimal number = calculatorModel.popRegister();
                        calculatorModel.popOperation();
                        calculatorModel.pushRegister(number);
                        continue;
                    }
                }

                // A closing brace not yet touching its opening brace is stepped over: the triple
                // under it is reduced and the brace is put back above it.
                offset = 1;
            }

            if (calculatorModel.expressionStackSize() < 3 + offset)
            {
                break;
            }

            CalculatorModel.ExpressionItem ex1 = calculatorModel.getExpression(0 + offset);
            CalculatorModel.ExpressionItem ex2 = calculatorModel.getExpression(1 + offset);
            CalculatorModel.ExpressionItem ex3 = calculatorModel.getExpression(2 + offset);

            // Anything other than number, operation, number ends the pass, for example a number
            // right above an opening brace.
            if (!ex1.isNumber() || ex2.isNumber() || !ex3.isNumber())
            {
                break;
            }

            // pri zapnutem opakovani se zapamatuje operace a pravy operand
            if (offset == 0 &&
                calculatorModel.expressionStackSize() == 3 &&
                calculatorModel.isRepeatOperation())
            {
                assert calculatorModel.getRepeatCommand() == null;
                assert calculatorModel.getRepeatParameter() == null;

                calculatorModel.setRepeatCommand(ex2.getOperation());
                calculatorModel.setRepeatParameter(ex1.getRegister());
            }

            // Percent applies only to the final reduction, when exactly three items are left, so
            // inner operations are always computed normally.
            boolean percentOperation = calculatorModel.expressionStackSize() == 3 && percent;

            // provede spocitani casti vyrazu (dva registry a jedna operace)
            BigDecimal number = computeBinaryOperation(ex2.getOperation(),
                                                       ex1.getRegister(),
                                                       ex3.getRegister(),
                                                       percentOperation);

            CalculatorModel.ExpressionItem ei = null;

            // With a closing brace on top, it is popped so the triple under it can be replaced,
            // then pushed back in the same place.
            if (offset == 1)
            {
                ei = calculatorModel.popExpressionItem();
            }

            calculatorModel.popRegister();
            calculatorModel.popOperation();
            calculatorModel.popRegister();
            calculatorModel.pushRegister(number);

            if (offset == 1)
            {
                calculatorModel.pushExpressionItem(ei);
            }
        }

        // Every closing brace must be gone when this returns; closingBrace and executeResult push
        // only braces that have a matching opening brace.
        assert calculatorModel.getOperatorCount(CalculatorCommand.CLOSING_BRACE) == 0;
    }


    /**
     * Zopakuje posledni zapamatovanou operaci s cislem na vrcholu zasobniku.
     */
    private void executeRepeatOperation()
    {
        assert calculatorModel.expressionStackSize() == 1;
        assert calculatorModel.isTopRegister();

        // The top number is the left operand and the stored parameter the right one. For example,
        // a repeat of + 3 with 8 on top pushes 11.
        BigDecimal number1 = calculatorModel.popRegister();
        BigDecimal number2 = computeBinaryOperation(calculatorModel.getRepeatCommand(),
                                                    calculatorModel.getRepeatParameter(),
                                                    number1, false);

        calculatorModel.pushRegister(number2);
    }


    /**
     * Zadava cislo v DMS notaci (stupne, minuty, vteriny) a prevedene ho
     * ulozi na vrchol zasobniku.
     */
    private void setDMS()
    {
        // Outside DMS display, each press adds one part to the stack top: the first gives degrees,
        // the second adds the display value divided by 60, and later presses add it divided by
        // 3600. For example, 12, 30, 36 give 12, then 12.5, then 12.51.
        if (displayModel.getNumberDisplayMode() != NumberDisplayMode.DMS)
        {
            BigDecimal number1 = displayModel.getDisplayNumber(calculatorModel.getNBase());
            // The value built so far is the top register when there is one, and zero otherwise, so
            // the minutes or seconds are added to it.
            BigDecimal number2 = calculatorModel.expressionStackSize() > 0 &&
                                 calculatorModel.isTopRegister() ?
                                 calculatorModel.getTopRegister() : BigDecimal.ZERO;
            BigDecimal result;
            int state = displayModel.getDMSState();

            // DMS_DEG = stupne, DMS_MIN = minuty, jinak vteriny
            if (state == DisplayModel.DMS_DEG)
            {
                result = number1;
            }
            else
            if (state == DisplayModel.DMS_MIN)
            {
                number1 = mathEngine.divide(number1, MathEngine.SIXTY);
                result = mathEngine.add(number2, number1);
            }
            else
            {
                number1 = mathEngine.divide(number1, BigDecimal.valueOf(3600));
                result = mathEngine.add(number2, number1);
            }

            // The state moves on to the next part; finalizeOperation resets it to degrees after
            // any other operation.
            displayModel.promoteDMSState();

            if (calculatorModel.expressionStackSize() > 0 &&
                calculatorModel.isTopRegister())
            {
                calculatorModel.setTopRegister(result);
            }
            else
            {
                calculatorModel.pushRegister(result);
            }

            displayModel.setDisplayNumber(result, calculatorModel.getNBase());
        }
        else
        {
            // In DMS display mode the key only shows the top register again, without adding any
            // part.
            BigDecimal result = calculatorModel.getTopmostRegister();

            displayModel.setDisplayNumber(result, calculatorModel.getNBase());
        }

        // Each part ends the typing, so the next digits start a fresh value for the next DMS part.
        displayModel.setClearDisplay(true);
        displayModel.setExpMode(false);
        displayModel.setShift(false);
    }


    /**
     * Prepne se do rezimu zadavani zlomku (FRAC_NOMIN = citatel, FRAC_DENOM = jmenovatel) nebo
     * zobrazi cislo z vrcholu zasobniku jako zlomek. Pokud zlomek neexistuje,
     * tak se kalkulacka prepne do normalniho rezimu zobrazeni cisel.
     * @param mixed urcuje, zda-li se jedna o smisene zlomky ci nikoliv
     */
    private void fraction(boolean mixed)
    {
        // addFraction chooses between starting the next fraction part (numerator, then
        // denominator) and showing the stack top as a fraction. Fraction entry is refused on a
        // shown result (except a mixed fraction on a zero top or a pending operation), on text
        // with a decimal point, in exponent entry and once the denominator has been reached.
        String disp = displayModel.getSignificand().toString();

        // urcuje, zda-li se bude zadavat dalsi cast zlomku
        boolean addFraction = true;

        // The mixed form skips these checks when the top is zero or an operation. So after a
        // clear, the mixed fraction key starts a numerator, while the improper key shows the zero
        // top.
        if (!mixed ||
            (!calculatorModel.isStackEmpty() &&
             calculatorModel.isTopRegister() &&
             calculatorModel.getTopRegister().compareTo(BigDecimal.ZERO) != 0))
        {
            if (displayModel.isClearDisplay())
            {
                addFraction = false;
            }

            if (disp.contains("."))
            {
                addFraction = false;
            }
        }

        // kdyz jsme v exponentu, tak neumoznujeme zadavat zlomky
        if (displayModel.isExpMode())
        {
            addFraction = false;
        }
        
        if (displayModel.getFracState() == DisplayModel.FRAC_DENOM)
        {
            addFraction = false;
        }
        
        if (!displayModel.isClearDisplay() &&
            disp.contains("."))
        {
            addFraction = false;
        }

        if (addFraction)
        {
            if (displayModel.isClearDisplay())
            {
                displayModel.resetDisplayValues();
                displayModel.setClearDisplay(false);
            }

            // Moves to the next fraction part; FRAC_NOMIN starts a numerator at "0" with an empty
            // denominator, and FRAC_DENOM starts the denominator at "0".
            displayModel.promoteFracState();

            StringBuffer numerator = displayModel.getNominator();
            StringBuffer denominator = displayModel.getDenominator();

            if (displayModel.getFracState() == DisplayModel.FRAC_NOMIN)
            {
                numerator.setLength(0);
                numerator.append("0");
                denominator.setLength(0);
            }
            if (displayModel.getFracState() == DisplayModel.FRAC_DENOM)
            {
                denominator.setLength(0);
                denominator.append("0");
            }
            displayModel.setNumberDisplayMode(NumberDisplayMode.FRACTION);
        }
        else
        {
            // The typed value is stored first, then the stack top is shown as a fraction, mixed or
            // improper as the mixed flag asks.
            storeDisplayValue();

            BigDecimal number = calculatorModel.getTopmostRegister();

            if (number.compareTo(BigDecimal.ZERO) != 0)
            {
                displayModel.setNumberDisplayMode(NumberDisplayMode.FRACTION);
            }

            displayModel.setDisplayNumber(number, calculatorModel.getNBase(), mixed);

            String s = displayModel.getNominator().toString();

            // When setDisplayNumber leaves the numerator empty or "0", there is no fraction to
            // show, so the display goes back to standard mode.
            if ((s.length() == 0) || s.equals("0"))
            {
                displayModel.setNumberDisplayMode(NumberDisplayMode.STANDARD);
            }

            displayModel.setShift(false);
            displayModel.setClearDisplay(true);
        }
    }


    /**
     * Zmeni aktualni soustavu kalkulacky.
     * @param command command for changing nbase
     */
    private void changeNBase(CalculatorCommand command)
    {
        // The typed text must be parsed in the old base, so it is put on the stack before the base
        // changes; afterwards it is shown again in the new base from its stored value.
        storeDisplayValue();

        // Starts at DEC, so when assertions are off an unknown command switches the calculator to
        // decimal.
        NBase newNBase = NBase.DEC;

        switch (command)
        {
            case BASE_BIN:
                newNBase = NBase.BIN;
                break;
            case BASE_OCT:
                newNBase = NBase.OCT;
                break;
            case BASE_DEC:
                newNBase = NBase.DEC;
                break;
            case BASE_HEX:
                newNBase = NBase.HEX;
                break;
            default:
                assert false : "Chybný příkaz pro změnu soustavy.";
        }

        calculatorModel.setNBase(newNBase);
        // The engine must get the new base's digit limits before the number is reformatted below.
        initMathEngine();
        displayModel.setShift(false);
        displayModel.setClearDisplay(true);
        displayModel.setExpMode(false);
        displayModel.setNumberDisplayMode(NumberDisplayMode.STANDARD);

        if (calculatorView != null)
        {
            calculatorView.recreateButtonBox();
        }

        reformatDisplayNumber();
        // Runs even when reformatDisplayNumber has just set an error.
        displayModel.checkDisplayValueRange(calculatorModel.getNBase());
        // Recalculated after reformatting, so the enabled digit and bit-operation keys match the
        // new base, and an error that reformatting set leaves only the keys allowed on an error.
        updateCommandState();
    }


    /**
     * Zobrazi cislo z vrcholu zasobniku ve formatu DMS.
     */
    private void showDMS()
    {
        // The typed value is stored first, so the DMS view shows the number on screen and not an
        // older stack value.
        storeDisplayValue();

        BigDecimal number = calculatorModel.getTopRegister();

        displayModel.setNumberDisplayMode(NumberDisplayMode.DMS);
        displayModel.setDisplayNumber(number, calculatorModel.getNBase());
        displayModel.setClearDisplay(true);
        displayModel.setExpMode(false);
        displayModel.setShift(false);
    }


    /**
     * Prepne na dalsi jednotky goniometrickych funkci (DEG -> RAD -> GRAD ->
     * DEG).
     */
    private void drg()
    {
        // Cycles the angle units DEG → RAD → GRAD → DEG; any stored value is not converted here.
        GoniometricMode goniometricMode = null;

        switch (calculatorModel.getGoniometricMode())
        {
            case DEG:
                goniometricMode = GoniometricMode.RAD;
                break;
            case RAD:
                goniometricMode = GoniometricMode.GRAD;
                break;
            case GRAD:
                goniometricMode = GoniometricMode.DEG;
                break;
            default:
                assert false : "Neznámý mod trigonometrických operací.";
        }

        calculatorModel.setGoniometricMode(goniometricMode);
    }


    /**
     * Nastavi jednotky goniometrickych funkci podle parametru.
     * @param goniometricMode jednotky goniometrickych funkci
     */
    private void drg(GoniometricMode goniometricMode)
    {
        calculatorModel.setGoniometricMode(goniometricMode);
    }


    /**
     * Prevede uhel do dalsich goniometrickych jednotek a tyto jednotky
     * nastavi.
     * @param a uhel
     * @return vysledek operace
     */
    private BigDecimal toDRG(BigDecimal a)
    {
        // The old mode is read before drg() changes it, since the conversion needs both units. For
        // example, in DEG, 180 becomes about 3.14159 and the mode becomes RAD.
        GoniometricMode oldMode = calculatorModel.getGoniometricMode();

        drg();

        GoniometricMode newMode = calculatorModel.getGoniometricMode();

        return mathEngine.convertGoniometricNumber(a, oldMode, newMode);
    }


    /**
     * Prevede uhel do zadanych goniometrickych jednotek a tyto jednotky
     * nastavi. Pokud se zadane a aktualni jednotky rovnaji, uhel se nemeni.
     * @param a uhel
     * @param newMode novy mod goniometrickych funkci
     * @return vysledek operace
     */
    private BigDecimal toDRG(BigDecimal a, GoniometricMode newMode)
    {
        GoniometricMode oldMode = calculatorModel.getGoniometricMode();

        // Nothing is converted and the mode stays the same when the angle is already in the
        // requested units.
        if (oldMode != newMode)
        {
            drg(newMode);
            return mathEngine.convertGoniometricNumber(a, oldMode, newMode);
        }
        else
        {
            return a;
        }
    }


    /**
     * Prepne na dalsi mod zobrazovani cisel FSE (FSE = Fixed point, Scientific,
     * Engineering).
     */
    private void changeFSE()
    {
        // The typed text is stored first so it is not lost when the display is rebuilt from the
        // stack top in the next FSE format.
        storeDisplayValue();
        displayModel.promoteFSEState();
        displayModel.setClearDisplay(true);
        displayModel.setExpMode(false);

        // reformatDisplayNumber only works on a cleared display, which is why the clear flag is
        // set just before.
        reformatDisplayNumber();
    }


    /**
     * Nastavi FSE format cisel.
     * @param fseMode novy mod fse
     */
    private void setFSE(NumberFSEMode fseMode)
    {
        // Like changeFSE, but jumps straight to the given format instead of the next one.
        storeDisplayValue();
        displayModel.setFSEState(fseMode);
        displayModel.setClearDisplay(true);
        displayModel.setExpMode(false);

        reformatDisplayNumber();
    }


    /**
     * Prepne hyperbolicky rezim goniometrickych funkci.
     */
    private void hyp()
    {
        // Only toggles the flag; executeGoniometricFn reads it, and executeCommand turns it off
        // for any non-trigonometric command.
        displayModel.changeHypMode();
    }


    /**
     * Zobrazi dialog s historii vysledku kalkulacky a vybrany vysledek
     * nastavi na vrchol zasobniku. Vysledky, ktere nelze zobrazit, se
     * v nabidce vynechaji.
     */
    private void chooseHistoryResult()
    {
        // index counts every history entry, skipped ones included, so realIndexes maps each
        // offered item back to its history position. For example, if entry 1 of [a, b, c] is out
        // of range, [a, c] is offered with [0, 2], and choosing item 1 gives c.
        List<DisplayNumberInfo> history = new ArrayList<>();
        int index = -1;
        List<Integer> realIndexes = new ArrayList<>();

        // priprava historie pro vyber
        for (BigDecimal result: calculatorModel.getResultHistory())
        {
            index++;

            // kontrola, zda-li je cislo v povolenem rozsahu
            try
            {
                // Results that no longer fit the current range, for example after a base change,
                // are left out of the offered list instead of causing an error.
                mathEngine.checkRange(result);
            }
            catch (CalculatorException e)
            {
                // cislo mimo povoleny rozsah se do seznamu nepridava
                continue;
            }

            DisplayNumberInfo numberInfo = new DisplayNumberInfo();

            // Each result is formatted in the current base and FSE mode in standard display, the
            // same way it would appear on the display.
            NumberConversions.getInstance().convertNumberToString(result,
                                                                  numberInfo,
                                                                  calculatorModel.getNBase(),
                                                                  NumberDisplayMode.STANDARD,
                                                                  displayModel.getNumberFSEMode(),
                                                                  false);

            // vysledek s prilis dlouhym exponentem se do seznamu neprida
            if (NumberConversions.getInstance().hasMaxExpDigits(numberInfo.getExponent().toString(),
                                                                calculatorModel.getNBase(),
                                                                true))
            {
                continue;
            }

            history.add(numberInfo);
            realIndexes.add(index);
        }

        // The view returns the position within the offered list, or -1 when the choice is
        // cancelled.
        int selection = calculatorView.chooseHistoryResult(history, realIndexes);

        // pokud uzivatel vybral polozku, tak se nastavi na vrchol zasobniku
        if (selection != -1)
        {
            int resultIndex = realIndexes.get(selection);
            BigDecimal result = calculatorModel.getResultHistory().get(resultIndex);

            setTopNumber(result);
        }
        else
        {
            // zrusi nastaveni druhe funkce po zruseni vyberu
            displayModel.setShift(false);
        }
    }


    /**
     * Umozni vybrat si konstantu z menu a nastavi na displej tu konstantu,
     * kterou si uzivatel vybral. Pokud neni zadna konstanta vybrana, tak se
     * funkce zrusi.
     */
    private void chooseConstant()
    {
        // A null constant means the choice was cancelled.
        Constant constant = calculatorView.chooseConstant();

        if (constant != null)
        {
            setTopNumber(constant.getValue());
        }
        else
        {
            // zrusi nastaveni druhe funkce po zruseni vyberu
            displayModel.setShift(false);
        }
    }


// ---------------------------------------------------------------------------
//  Metody
// ---------------------------------------------------------------------------


    /**
     * Nastavi chybu na displej.
     * @param message kod chyby
     */
    private void setError(CalculatorErrors message)
    {
        // Clears the second-function flag so the error is not shown together with second-function
        // state; the caller decides whether to recalculate the command state.
        displayModel.setError(message);
        displayModel.setShift(false);

        if (calculatorView != null)
        {
            calculatorView.refreshDisplay();
        }
    }


    /**
     * Ulozi hodnotu z displeje do registru na vrchol zasobniku. Tato metoda
     * by mela byt volana pred zpracovanim vstupu.
     */
    private void storeDisplayValue()
    {
        // v rezimu DMS se hodnota displeje neuklada
        if (displayModel.getNumberDisplayMode() == NumberDisplayMode.DMS)
        {
            // In DMS mode setDMS or showDMS has already put the value on the stack, so the DMS
            // text on the display is not parsed.
            assert calculatorModel.isTopRegister();

            return;
        }

        // je-li displej vymazany a na vrcholu zasobniku je register, neni
        // co ukladat
        if (displayModel.isClearDisplay() &&
            calculatorModel.expressionStackSize() > 0 && calculatorModel.isTopRegister())
        {
            // A shown result already sits on the stack, so there is nothing new to store.
            return;
        }

        BigDecimal number;

        // pri vymazanem displeji se pouzije nejvyssi register, jinak cislo
        // z displeje
        if (displayModel.isClearDisplay() &&
            calculatorModel.expressionStackSize() > 0)
        {
            // With a cleared display over a pending operation, the value getTopmostRegister
            // returns is pushed again as the next operand instead of parsing the display text.
            number = calculatorModel.getTopmostRegister();
        }
        else
        {
            // Otherwise the display text is parsed in the current base, for example while a number
            // is being typed or when the stack is empty.
            number = displayModel.getDisplayNumber(calculatorModel.getNBase());
        }

        // register na vrcholu zasobniku se nahradi novou hodnotou
        if (calculatorModel.expressionStackSize() > 0 &&
            calculatorModel.getExpression(0).isNumber())
        {
            // A number on top is replaced, not stacked, so the expression keeps alternating
            // between registers and operations.
            calculatorModel.popRegister();
        }

        // vlozi cislo na vrchol zasobniku registru
        calculatorModel.pushRegister(number);

        assert calculatorModel.isTopRegister();
    }


    /**
     * Vymaze vsechny nastavene parametry operaci ve smyslu nastavovani
     * exponentu nebo ruznych rezimu kalkulacky. Vysledek se zapise na displej.
     */
    private void finalizeOperation()
    {
        BigDecimal number;

        // An empty stack shows zero.
        if (calculatorModel.isStackEmpty())
        {
            number = BigDecimal.ZERO;
        }
        else
        {
            number = calculatorModel.getTopmostRegister();
        }

        // The clear flag makes the next digit start a new number; the other modes are reset so the
        // finished operation leaves no partial exponent, DMS or fraction entry behind.
        displayModel.setClearDisplay(true);
        displayModel.setExpMode(false);
        displayModel.setShift(false);
        displayModel.resetHypMode();
        displayModel.resetDMSState();
        displayModel.resetFracState();
        // Standard mode is set before setDisplayNumber so the value is formatted as a plain number
        // and not in a leftover fraction or DMS form.
        displayModel.setNumberDisplayMode(NumberDisplayMode.STANDARD);
        displayModel.setDisplayNumber(number, calculatorModel.getNBase());
    }


    /**
     * Spocita vyraz v zasobniku (vcetne neuzavrenych zavorek), zobrazi
     * vysledek na displeji a prida ho do historie vysledku. Pri zapnutem
     * opakovani se zopakuje posledni operace.
     * @param percent urcuje, zda-li se posledni operace pocita jako procentni
     */
    private void executeResult(boolean percent)
    {
        // Stores the typed value so it becomes the last operand; a shown result leaves the stack
        // unchanged.
        storeDisplayValue();

        // Repeat runs only once a previous result has recorded the operation and operand; the
        // first result with repeat on goes through the normal branch and records them.
        if (calculatorModel.isRepeatOperation() &&
            calculatorModel.getRepeatCommand() != null)
        {
            assert calculatorModel.expressionStackSize() == 1;

            executeRepeatOperation();
            finalizeOperation();
        }
        else
        {
            simplifyExpressionStack(percent);

            int count = calculatorModel.getOperatorCount(CalculatorCommand.OPENING_BRACE);

            // Open braces are closed one by one, each with its own reduction. For example, 2 × ( 3
            // + 4 reduces to 2 × ( 7, then a pushed ) gives 2 × 7, and finally 14.
            for (int i = 0; i < count; i++)
            {
                calculatorModel.pushOperation(CalculatorCommand.CLOSING_BRACE);
                simplifyExpressionStack(percent);
            }

            finalizeOperation();
            // Added as a final result, so it is stored even when partial results are not kept.
            addResultHistory(false);
        }
    }


    /**
     * Zapise cislo na vrchol zasobniku registru a zobrazi ho na displeji.
     * @param number cislo, ktere se ma zapsat na vrchol zasobniku
     */
    public void setTopNumber(BigDecimal number)
    {
        // Storing the display value first puts a register on top, so the given number replaces an
        // operand and never a pending operation.
        storeDisplayValue();
        calculatorModel.setTopRegister(number);
        finalizeOperation();
    }


    /**
     * Provede zakladni prikaz kalkulacky.
     * @param command prikaz operace
     */
    private void executeCoreCommand(CalculatorCommand command)
    {
        // Core commands handle the display, view and modes, and most of them do not call
        // storeDisplayValue first.
        switch (command)
        {
            case EMPTY:
                displayModel.setShift(false);
                break;
            case SECOND_FUNCTION:
                switchSecondFunction();
                break;
            case CLEAR:
                clearDisplay();
                break;
            case MENU:
                // The menu key toggles the view's menu and also cancels second function.
                if (calculatorView != null)
                {
                    if (calculatorView.isMenuOpen())
                    {
                        calculatorView.closeMenu();
                    }
                    else
                    {
                        calculatorView.openMenu();
                    }
                }

                displayModel.setShift(false);
                break;
            case COPY:
                copyToClipboard();
                break;
            case PASTE:
                pasteFromClipboard();
                break;
            case MOVE_LEFT:
                if (calculatorView != null)
                {
                    calculatorView.displayMoveLeft();
                }
                break;
            case MOVE_RIGHT:
                if (calculatorView != null)
                {
                    calculatorView.displayMoveRight();
                }
                break;
            case MOVE_HOME:
                if (calculatorView != null)
                {
                    calculatorView.displayMoveHome();
                }
                break;
            case MOVE_END:
                if (calculatorView != null)
                {
                    calculatorView.displayMoveEnd();
                }
                break;
            case RESULT:
                executeResult(false);
                break;
            case ANSWER:
                chooseHistoryResult();
                break;
            case CONST:
                chooseConstant();
                break;
            case PERCENTAGE:
                executeResult(true);
                break;
            case BACKSPACE:
                backspace();
                break;
            case DRG:
                drg();
                break;
            case DEG:
                drg(GoniometricMode.DEG);
                break;
            case RAD:
                drg(GoniometricMode.RAD);
                break;
            case GRAD:
                drg(GoniometricMode.GRAD);
                break;
            case FSE:
                changeFSE();
                break;
            case FSE_NORM:
                setFSE(NumberFSEMode.NORM);
                break;
            case FSE_FIX:
                setFSE(NumberFSEMode.FIX);
                break;
            case FSE_SCI:
                setFSE(NumberFSEMode.SCI);
                break;
            case FSE_ENG:
                setFSE(NumberFSEMode.ENG);
                break;
            case FSE_ENG_SI:
                setFSE(NumberFSEMode.ENG_SI);
                break;
            case HYP:
                hyp();
                break;
            default:
                assert false : "Unknown operation";
        }
    }


    /**
     * Provede prikaz pro zadavani cisla (cislice, tecka, exponent, znamenko,
     * zavorky).
     * @param command prikaz operace
     */
    private void executeLiteralCommand(CalculatorCommand command)
    {
        switch (command)
        {
            case DIGIT_0:
            case DIGIT_1:
            case DIGIT_2:
            case DIGIT_3:
            case DIGIT_4:
            case DIGIT_5:
            case DIGIT_6:
            case DIGIT_7:
            case DIGIT_8:
            case DIGIT_9:
            case DIGIT_A:
            case DIGIT_B:
            case DIGIT_C:
            case DIGIT_D:
            case DIGIT_E:
            case DIGIT_F:
                // appendDigit's result is ignored, so a digit refused because the significand is
                // full is simply dropped.
                appendDigit(command.getDigit());
                break;

            case DECIMAL_POINT:
                appendDecimalPoint();
                break;
            case EXPONENT:
                initExpMode();
                break;
            case NEGATION:
                negate();
                break;
            case OPENING_BRACE:
                openingBrace();
                break;
            case CLOSING_BRACE:
                closingBrace();
                break;
            default:
                assert false : "Unknown operation";
        }
    }


    /**
     * Provede operaci bez operandu a jeji vysledek ulozi na vrchol zasobniku
     * registru.
     * @param command prikaz operace
     */
    private void executeNullaryOperation(CalculatorCommand command)
    {
        // The current operand is stored and then popped, so pi or a random value replaces it
        // instead of being stacked on top of it.
        storeDisplayValue();
        calculatorModel.popRegister();
        BigDecimal number = computeNullaryOperation(command);
        calculatorModel.pushRegister(number);

        addResultHistory(true);
        finalizeOperation();
    }


    /**
     * Provede operaci s jednim operandem z vrcholu zasobniku a vysledek
     * ulozi zpet na vrchol zasobniku.
     * @param command prikaz operace
     */
    private void executeUnaryOperation(CalculatorCommand command)
    {
        storeDisplayValue();

        // The operand is taken off the stack, and the result is pushed in its place and kept as a
        // partial result.
        BigDecimal number1 = calculatorModel.popRegister();
        BigDecimal number2 = computeUnaryOperation(command, number1);

        calculatorModel.pushRegister(number2);

        addResultHistory(true);
        finalizeOperation();
    }


    /**
     * Provede goniometrickou funkci s hodnotou z vrcholu zasobniku.
     * @param command prikaz operace
     */
    private void executeGoniometricFn(CalculatorCommand command)
    {
        storeDisplayValue();

        BigDecimal number1 = calculatorModel.popRegister();
        // The hyperbolic flag from the display decides between sinh and sin and the other pairs;
        // finalizeOperation then turns it off.
        BigDecimal number2 = computeGoniometricFn(command, displayModel.isHypMode(), number1);

        calculatorModel.pushRegister(number2);

        addResultHistory(true);
        finalizeOperation();
    }


    /**
     * Zapise binarni operaci do zasobniku vyrazu. Predchozi operace se
     * stejnou nebo vyssi prioritou se nejdrive spocitaji.
     * @param command prikaz operace
     */
    private void executeBinaryOperation(CalculatorCommand command)
    {
        // The new operator's priority decides whether pending operations are reduced before it is
        // pushed.
        int priority = command.getPriority();

        // This branch is taken when the stack is not empty and does not end in an opening brace.
        // In the other case (empty, or right after an opening brace), the display value is stored
        // as the left operand and the operator is pushed.
        if (calculatorModel.expressionStackSize() != 0 &&
             (calculatorModel.isTopRegister() || calculatorModel.getTopOperation() != CalculatorCommand.OPENING_BRACE))
        {
            // Only typed text is stored; on a shown result the register already on top is used.
            if (!displayModel.isClearDisplay())
            {
                storeDisplayValue();
            }

            // na vrcholu je operace, ktera se nahradi novou
            if (!calculatorModel.isTopRegister())
            {
                // An operator pressed right after another one replaces it, so 5 + × means 5 ×.
                CalculatorCommand op = calculatorModel.getTopOperation();
                boolean isPercentageRepeating =
                          (calculatorModel.expressionStackSize() == 2);

                if (isPercentageRepeating)
                {
                    // On a stack of just [number, operator], pressing the same operator again
                    // toggles repeat. For example, 5 + + 3 = gives 8 and records + 3, and a
                    // further = gives 11; a different operator turns repeat off.
                    if (op == command)
                    {
                        calculatorModel.setRepeatOperation(!calculatorModel.isRepeatOperation());
                    }
                    else
                    {
                        resetRepeatOperation();
                    }
                }

                calculatorModel.setTopOperation(command);
            }
            else
            {
                // The assert requires numberIndex to be 1, or at least 3 with an operation at
                // index 1 and a number at index 2.
                int numberIndex = calculatorModel.getInnermostSubexpressionIndex()+1;
                int stackSize = calculatorModel.expressionStackSize();
                assert numberIndex == 1 ||
                      (numberIndex >= 3 &&
                       (!calculatorModel.getExpression(1).isNumber() &&
                        calculatorModel.getExpression(2).isNumber()));

                // A pending operator with the same or higher priority is reduced first, and so is
                // the rest of the expression down to the nearest opening brace. For example, 2 × 3
                // then + reduces to 6 before + is pushed, if × has at least the priority of +.
                if ((numberIndex >= 3) &&
                    (calculatorModel.getExpression(1).getOperation() != CalculatorCommand.OPENING_BRACE) &&
                    (calculatorModel.getExpression(1).getOperation().getPriority() >= priority))
                {
                    simplifyExpressionStack(false);
                    addResultHistory(true);
                }

                // A new operator after a lone number starts a new calculation, so any repeat from
                // the previous one is turned off.
                if (calculatorModel.expressionStackSize() == 1 &&
                    calculatorModel.isTopRegister())
                {
                    resetRepeatOperation();
                }

                calculatorModel.pushOperation(command);
            }
        }
        else
        {
            storeDisplayValue();
            calculatorModel.pushOperation(command);
        }

        // The display then shows the top register, which after a reduction is the partial result.
        finalizeOperation();
    }


    /**
     * Provede prikaz v rezimu pameti (ulozeni nebo nacteni jedne z pameti
     * 0-9). Ostatni prikazy rezim pameti ukonci.
     * @param command prikaz operace
     */
    private void executeMemoryModeOperation(CalculatorCommand command)
    {
        // In memory mode, only the second-function, clear, digit, STORE and RECALL keys do
        // something; any other command just leaves memory mode without running.
        switch (command)
        {
            case SECOND_FUNCTION:
                switchSecondFunction();
                break;

            case CLEAR:
                resetMemoryMode();
                break;

            // cislice urcuje index pameti
            case DIGIT_0:
            case DIGIT_1:
            case DIGIT_2:
            case DIGIT_3:
            case DIGIT_4:
            case DIGIT_5:
            case DIGIT_6:
            case DIGIT_7:
            case DIGIT_8:
            case DIGIT_9:
                // The digit is turned into an index by subtracting '0', so '7' selects memory 7.
                try
                {
                    if (displayModel.getMemoryMode() == DisplayModel.MEM_STORE)
                    {
                        memoryStore(command.getDigit() - '0');
                    }
                    else
                    {
                        memoryRecall(command.getDigit() - '0');
                    }
                }
                finally
                {
                    // The finally block leaves memory mode even when the store or recall throws,
                    // for example on the range check in memoryRecall.
                    resetMemoryMode();
                }
                break;
            case STORE:
                // Pressing STORE again cancels it, and pressing RECALL during a store switches to
                // recall; RECALL below works the same way.
                if (displayModel.getMemoryMode() == DisplayModel.MEM_STORE)
                {
                    resetMemoryMode();
                }
                else
                {
                    setMemoryMode(DisplayModel.MEM_STORE);
                }
                break;
            case RECALL:
                if (displayModel.getMemoryMode() == DisplayModel.MEM_RECALL)
                {
                    resetMemoryMode();
                }
                else
                {
                    setMemoryMode(DisplayModel.MEM_RECALL);
                }
                break;
            default:
                resetMemoryMode();
        }
    }


    /**
     * Provede ostatni prikazy (soustavy, pamet, DMS a zlomky).
     * @param command prikaz operace
     */
    private void executeOtherCommand(CalculatorCommand command)
    {
        switch (command)
        {
            case BASE_BIN:
            case BASE_OCT:
            case BASE_DEC:
            case BASE_HEX:
                changeNBase(command);
                break;
            case STORE:
                setMemoryMode(DisplayModel.MEM_STORE);
                break;
            case RECALL:
                setMemoryMode(DisplayModel.MEM_RECALL);
                break;
            case M_PLUS:
                mPlus();
                break;
            case M_MINUS:
                mMinus();
                break;
            case M_IN:
                mIn();
                break;
            case M_RECALL:
                mRecall();
                break;
            case DMS:
                setDMS();
                break;
            case REDMS:
                showDMS();
                break;
            case MIXED_FRACTION:
                fraction(true);
                break;
            case IMPROPER_FRACTION:
                fraction(false);
                break;
            default:
                assert false : "Unknown operation";
        }
    }


    /**
     * Provede prikaz kalkulacky, napr. po stisku tlacitka. Sama se rozhodne,
     * co ma udelat pro obsluhu zadaneho prikazu.
     * @param command prikaz, ktery se ma provest
     */
    public void executeCommand(CalculatorCommand command)
    {
        // zakazany prikaz se neprovede
        if (!isCommandEnabled(command))
        {
            // Disabled commands are dropped here, so none of the handlers below need to check the
            // enabled state again.
            return;
        }

        // ukonceni aplikace s ulozenim stavu
        if (command == CalculatorCommand.OFF)
        {
            // OFF saves the state and ends the JVM, so nothing after this call runs.
            closeApp();
            return;
        }

        // druha funkce se zrusi u vsech prikazu krome SECOND_FUNCTION a HYP
        if (command != CalculatorCommand.SECOND_FUNCTION &&
            command != CalculatorCommand.HYP)
        {
            // Any command other than SECOND_FUNCTION and HYP ends the second-function state before
            // it runs.
            displayModel.setShift(false);
        }

        // v hyperbolickem rezimu jiny nez goniometricky prikaz (nebo druha
        // funkce) pouze zrusi hyperbolicky rezim
        if (displayModel.isHypMode() &&
            command.getCommandType() != CommandTypes.GONIOMETRIC_FN &&
            command != CalculatorCommand.SECOND_FUNCTION)
        {
            // In hyperbolic mode, a command that is neither trigonometric nor SECOND_FUNCTION only
            // cancels the mode and is otherwise ignored.
            displayModel.resetHypMode();

            if (calculatorView != null)
            {
                calculatorView.refreshDisplay();
            }

            return;
        }

        // mimo rezim pameti (MEM_STORE, MEM_RECALL) se prikaz provede podle
        // sveho typu
        if (displayModel.getMemoryMode() != DisplayModel.MEM_STORE &&
            displayModel.getMemoryMode() != DisplayModel.MEM_RECALL)
        {
            // Memory modes MEM_STORE and MEM_RECALL send the command to the memory handler; any
            // other value uses normal dispatch by command type.
            try
            {
                switch (command.getCommandType())
                {
                    case CORE:
                        executeCoreCommand(command);
                        break;
                    case DIGIT:
                    case LITERAL:
                        executeLiteralCommand(command);
                        break;
                    case NULLARY_OPERATOR:
                        executeNullaryOperation(command);
                        break;
                    case UNARY_OPERATOR:
                        executeUnaryOperation(command);
                        break;
                    case BINARY_OPERATOR:
                        executeBinaryOperation(command);
                        break;
                    case GONIOMETRIC_FN:
                        executeGoniometricFn(command);
                        break;
                    case OTHER:
                        executeOtherCommand(command);
                        break;
                    default:
                        assert false : "Unknown operation";
                }
            }
            catch (CalculatorException ce)
            {
                // Every CalculatorException from the handlers becomes a display error.
                // Recalculating the state then leaves only EMPTY, MENU, CLEAR and OFF enabled
                // until CLEAR removes the error.
                setError(ce.getErrorCode());

                // po chybe je nutne prepocitat povolene prikazy
                updateCommandState();
            }

            // The display is redrawn after every command, whether it worked or failed.
            if (calculatorView != null)
            {
                calculatorView.refreshDisplay();
            }
        }
        else
        {
            // v rezimu pameti se prikaz zpracuje jako operace s pameti
            try
            {
                // Memory mode has already been left by the finally block inside
                // executeMemoryModeOperation when an error reaches this catch.
                executeMemoryModeOperation(command);
            }
            catch (CalculatorException ce)
            {
                setError(ce.getErrorCode());

                // po chybe je nutne prepocitat povolene prikazy
                updateCommandState();
            }

            if (calculatorView != null)
            {
                // The memory-mode path also redraws the display after every command.
                calculatorView.refreshDisplay();
            }
        }
    }


}
