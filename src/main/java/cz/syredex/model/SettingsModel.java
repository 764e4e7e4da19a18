/*
 * Holds the calculator's user settings in one shared instance, created lazily by getInstance and
 * filled with defaults by reset. Callers get digit counts and precision limits through
 * getSignDigits, getExpDigits and getPrecisionLimit, which choose among the stored fields by
 * number base, view mode and number format mode. write and read persist the settings to an object
 * stream in one fixed field order. read takes the stream's VersionInfo and skips fields that older
 * formats lacked, so those fields keep whatever values the object already held. setData copies
 * another instance over this one, and reset restores every field from the class constants.
 */
package cz.syredex.model;

import cz.syredex.utils.NumberFSEMode;
import cz.syredex.utils.Utils;
import cz.syredex.utils.VersionInfo;
import cz.syredex.utils.ViewMode;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Mutable settings bag with a private constructor, reachable only through getInstance; every
 * instance field is listed in write, read, setData and reset, so a new field needs a matching line
 * in all four.
 */
public class SettingsModel {

    public static final int DEFAULT_PORTRAIT_SIGN_DIGITS = 15;

    public static final int DEFAULT_PORTRAIT_EXP_DIGITS = 3;

    public static final int DEFAULT_LANDSCAPE_SIGN_DIGITS = 36;

    /**
     * Used by reset in place of DEFAULT_LANDSCAPE_SIGN_DIGITS when Utils.isOnAndroid() is true,
     * giving 32 instead of 36 landscape digits.
     */
    public static final int DEFAULT_LANDSCAPE_SIGN_DIGITS_ANDROID = 32;

    public static final int DEFAULT_LANDSCAPE_EXP_DIGITS = 6;

    public static final int DEFAULT_EXPANDED_SIGN_DIGITS = 45;

    public static final int DEFAULT_EXPANDED_EXP_DIGITS = 6;

    public static final boolean DEFAULT_REPEATING_DECIMALS = true;

    public static final char DEFAULT_DECIMAL_SEPARATOR = '.';

    public static final char DEFAULT_THOUSAND_SEPARATOR = ' ';

    /**
     * Sentinel for an unlimited precision; getPrecisionLimit returns it for NORM, and the SCI and
     * ENG defaults below are set to it.
     */
    public static final int NO_PRECISION_LIMIT = -1;

    public static final int DEFAULT_FIX_PRECISION = 6;

    public static final int DEFAULT_SCI_PRECISION = NO_PRECISION_LIMIT;

    public static final int DEFAULT_ENG_PRECISION = NO_PRECISION_LIMIT;

    public static final int DEFAULT_BASE2_BITS = 16;

    public static final int DEFAULT_BASE2_SEPARATOR = 8;

    public static final int DEFAULT_BASE8_BITS = 16;

    public static final int DEFAULT_BASE8_SEPARATOR = 8;

    public static final int DEFAULT_BASE16_BITS = 16;

    public static final int DEFAULT_BASE16_SEPARATOR = 4;

    public static final int NO_MAX_RESULT_HISTORY_LIMIT = -1;

    public static final int DEFAULT_MAX_RESULT_HISTORY_SIZE = 100;

    public static final boolean DEFAULT_STORE_PARTIAL_RESULTS = true;

    public static final boolean DEFAULT_REMOVE_DUPLICATES = true;

    public static final String DEFAULT_THEME_ID = "default";

    public static final boolean ANDROID_DEFAULT_PORTRAIT_FULL_SCREEN = false;

    public static final boolean ANDROID_DEFAULT_LANDSCAPE_FULL_SCREEN = true;

    public static final boolean DEFAULT_ALWAYS_ON_TOP = false;

    public static final boolean DEFAULT_ADVERT_DISABLED = false;


    /**
     * Selects which of the portrait, landscape or expanded digit pairs getSignDigits and
     * getExpDigits return for decimal numbers; both switch on it, so it must not be null when they
     * run with DEC.
     */
    private ViewMode viewMode;

    private int portraitSignDigits;

    private int portraitExpDigits;

    private int landscapeSignDigits;

    private int landscapeExpDigits;

    private int expandedSignDigits;

    private int expandedExpDigits;

    private boolean repeatingDecimals;

    private char decimalSeparator;

    private char thousandSeparator;

    /**
     * The three precision fields may hold NO_PRECISION_LIMIT (-1) as well as a digit count;
     * getPrecisionLimit passes either through unchanged.
     */
    private int fixPrecision;

    private int sciPrecision;

    private int engPrecision;

    private int maxResultHistorySize;

    private boolean storePartialResults;

    private boolean removeDuplicates;

    private int baseBinDigits;

    private int baseBinSeparator;

    private int baseOctDigits;

    private int baseOctSeparator;

    private int baseHexDigits;

    private int baseHexSeparator;

    private String themeId;

    private boolean androidPortraitFullScreen;

    private boolean androidLandscapeFullScreen;

    private boolean alwaysOnTop;

    private boolean advertDisabled;


    /**
     * Created on the first getInstance call and then reused for every later call.
     */
    private static SettingsModel instance = null;


    /**
     * Private so that getInstance is the only way to create one; reset gives every field its
     * default before the object is handed out.
     */
    private SettingsModel() {
        reset();
    }


    /**
     * Lazily builds the single instance on first use; later calls return the same object, so
     * changes made through setters or setData are seen by all callers.
     */
    public static SettingsModel getInstance() {
        if (instance == null) {
            instance = new SettingsModel();
        }
        return instance;
    }


    public ViewMode getViewMode() {
        return viewMode;
    }


    public void setViewMode(ViewMode viewMode) {
        this.viewMode = viewMode;
    }


    public int getPortraitSignDigits() {
        return portraitSignDigits;
    }


    public void setPortraitSignDigits(int portraitSignDigits) {
        this.portraitSignDigits = portraitSignDigits;
    }


    public int getPortraitExpDigits() {
        return portraitExpDigits;
    }


    public void setPortraitExpDigits(int portraitExpDigits) {
        this.portraitExpDigits = portraitExpDigits;
    }


    public int getLandscapeSignDigits() {
        return landscapeSignDigits;
    }


    public void setLandscapeSignDigits(int landscapeSignDigits) {
        this.landscapeSignDigits = landscapeSignDigits;
    }


    public int getLandscapeExpDigits() {
        return landscapeExpDigits;
    }


    public void setLandscapeExpDigits(int landscapeExpDigits) {
        this.landscapeExpDigits = landscapeExpDigits;
    }


    public int getExpandedSignDigits() {
        return expandedSignDigits;
    }


    public void setExpandedSignDigits(int expandedSignDigits) {
        this.expandedSignDigits = expandedSignDigits;
    }


    public int getExpandedExpDigits() {
        return expandedExpDigits;
    }


    public void setExpandedExpDigits(int expandedExpDigits) {
        this.expandedExpDigits = expandedExpDigits;
    }


    /**
     * Non-decimal bases ignore the view mode and return their configured digit count, while DEC
     * returns the sign digits for the current view mode. With the defaults (PORTRAIT), DEC gives
     * 15 and BIN gives 16. A switch on a null base or null view mode throws NullPointerException.
     */
    public int getSignDigits(NBase base) {
        switch (base) {
        case BIN:
            return getBaseBinDigits();
        case OCT:
            return getBaseOctDigits();
        case DEC:
            switch (getViewMode()) {
            case PORTRAIT:
                return getPortraitSignDigits();
            case LANDSCAPE:
                return getLandscapeSignDigits();
            case EXPANDED:
                return getExpandedSignDigits();
            }
            // falls through to the hex digit count for an unhandled view mode
        case HEX:
            return getBaseHexDigits();
        default:
            // Only reached for an enum constant not listed above; with assertions disabled the
            // method returns 0.
            assert(false) : "Neznámá soustava.";
            return 0;
        }
    }


    /**
     * Only decimal numbers have an exponent field: BIN, OCT and HEX return 0, and DEC returns the
     * exponent digits of the current view mode, e.g. 3 for the default PORTRAIT or 6 for
     * LANDSCAPE.
     */
    public int getExpDigits(NBase base) {
        switch (base) {
        case BIN:
        case OCT:
        case HEX:
            return 0;
        case DEC:
            switch (getViewMode()) {
            case PORTRAIT:
                return getPortraitExpDigits();
            case LANDSCAPE:
                return getLandscapeExpDigits();
            case EXPANDED:
                return getExpandedExpDigits();
            }
        }
        // Reached when the base is not handled, or when DEC meets a view mode the inner switch
        // does not handle, because the inner switch then falls out of the outer one; without
        // assertions the result is 0.
        assert(false) : "Neznámá soustava.";
        return 0;
    }


    public boolean isRepeatingDecimals() {
        return repeatingDecimals;
    }


    public void setRepeatingDecimals(boolean repeatingDecimals) {
        this.repeatingDecimals = repeatingDecimals;
    }


    public char getDecimalSeparator() {
        return decimalSeparator;
    }


    public void setDecimalSeparator(char decimalSeparator) {
        this.decimalSeparator = decimalSeparator;
    }


    public char getThousandSeparator() {
        return thousandSeparator;
    }


    public void setThousandSeparator(char thousandSeparator) {
        this.thousandSeparator = thousandSeparator;
    }


    public int getFixPrecision() {
        return fixPrecision;
    }


    public void setFixPrecision(int fixPrecision) {
        this.fixPrecision = fixPrecision;
    }


    public int getSciPrecision() {
        return sciPrecision;
    }


    public void setSciPrecision(int sciPrecision) {
        this.sciPrecision = sciPrecision;
    }


    public int getEngPrecision() {
        return engPrecision;
    }


    public void setEngPrecision(int engPrecision) {
        this.engPrecision = engPrecision;
    }


    public int getBaseBinDigits() {
        return baseBinDigits;
    }


    public void setBaseBinDigits(int baseBinDigits) {
        this.baseBinDigits = baseBinDigits;
    }


    public int getBaseBinSeparator() {
        return baseBinSeparator;
    }


    public void setBaseBinSeparator(int baseBinSeparator) {
        this.baseBinSeparator = baseBinSeparator;
    }


    public int getBaseOctDigits() {
        return baseOctDigits;
    }


    public void setBaseOctDigits(int baseOctDigits) {
        this.baseOctDigits = baseOctDigits;
    }


    public int getBaseOctSeparator() {
        return baseOctSeparator;
    }


    public void setBaseOctSeparator(int baseOctSeparator) {
        this.baseOctSeparator = baseOctSeparator;
    }


    public int getBaseHexDigits() {
        return baseHexDigits;
    }


    public void setBaseHexDigits(int baseHexDigits) {
        this.baseHexDigits = baseHexDigits;
    }


    public int getBaseHexSeparator() {
        return baseHexSeparator;
    }


    public void setBaseHexSeparator(int baseHexSeparator) {
        this.baseHexSeparator = baseHexSeparator;
    }


    /**
     * Maps a format mode to its digit limit: NORM is always unlimited, FIX, SCI and ENG read their
     * own fields, and ENG_SI shares the ENG value. With the defaults, FIX gives 6 and SCI gives
     * -1.
     */
    public int getPrecisionLimit(NumberFSEMode fseMode) {
        switch (fseMode) {
        case NORM:
            return NO_PRECISION_LIMIT;
        case FIX:
            return getFixPrecision();
        case SCI:
            return getSciPrecision();
        case ENG:
        case ENG_SI:
            return getEngPrecision();
        }
        // Only reached for a mode not listed in the switch; without assertions it falls back to no
        // limit.
        assert (false) : "Unknown fseMode " + fseMode.toString();
        return NO_PRECISION_LIMIT;
    }


    public int getMaxResultHistorySize() {
        return maxResultHistorySize;
    }


    public void setMaxResultHistorySize(int maxResultHistorySize) {
        this.maxResultHistorySize = maxResultHistorySize;
    }


    public boolean isStorePartialResults() {
        return storePartialResults;
    }


    public void setStorePartialResults(boolean storePartialResults) {
        this.storePartialResults = storePartialResults;
    }


    public boolean isRemoveDuplicates() {
        return removeDuplicates;
    }


    public void setRemoveDuplicates(boolean removeDuplicates) {
        this.removeDuplicates = removeDuplicates;
    }


    public String getThemeId() {
        return themeId;
    }


    public void setThemeId(String themeId) {
        this.themeId = themeId;
    }


    public boolean isAndroidPortraitFullScreen() {
        return androidPortraitFullScreen;
    }


    public void setAndroidPortraitFullScreen(boolean androidPortraitFullScreen) {
        this.androidPortraitFullScreen = androidPortraitFullScreen;
    }


    public boolean isAndroidLandscapeFullScreen() {
        return androidLandscapeFullScreen;
    }


    public void setAndroidLandscapeFullScreen(boolean androidLandscapeFullScreen) {
        this.androidLandscapeFullScreen = androidLandscapeFullScreen;
    }


    public boolean isAlwaysOnTop() {
        return alwaysOnTop;
    }


    public void setAlwaysOnTop(boolean alwaysOnTop) {
        this.alwaysOnTop = alwaysOnTop;
    }


    public boolean isAdvertDisabled() {
        return advertDisabled;
    }


    public void setAdvertDisabled(boolean advertDisabled) {
        this.advertDisabled = advertDisabled;
    }


    /**
     * Always writes the newest format, every field included, in the exact order read expects; the
     * expanded digit pair and the later fields come after the base fields because read appends
     * fields by format version. viewMode must be non-null because its name is written as a UTF
     * string.
     */
    public void write(ObjectOutputStream stream) throws IOException {
        stream.writeUTF(viewMode.name());
        stream.writeInt(portraitSignDigits);
        stream.writeInt(portraitExpDigits);
        stream.writeInt(landscapeSignDigits);
        stream.writeInt(landscapeExpDigits);
        stream.writeBoolean(repeatingDecimals);
        stream.writeChar(decimalSeparator);
        stream.writeChar(thousandSeparator);
        stream.writeInt(fixPrecision);
        stream.writeInt(sciPrecision);
        stream.writeInt(engPrecision);
        stream.writeInt(maxResultHistorySize);
        stream.writeBoolean(storePartialResults);
        stream.writeBoolean(removeDuplicates);
        stream.writeInt(baseBinDigits);
        stream.writeInt(baseBinSeparator);
        stream.writeInt(baseOctDigits);
        stream.writeInt(baseOctSeparator);
        stream.writeInt(baseHexDigits);
        stream.writeInt(baseHexSeparator);
        stream.writeInt(expandedSignDigits);
        stream.writeInt(expandedExpDigits);
        stream.writeUTF(themeId);
        stream.writeBoolean(androidPortraitFullScreen);
        stream.writeBoolean(androidLandscapeFullScreen);
        stream.writeBoolean(alwaysOnTop);
        stream.writeBoolean(advertDisabled);
    }


    /**
     * Reads the fields in the order write emits them, but each block is read only if the stream's
     * version is at least the one that added it. Fields in skipped blocks are not assigned, so
     * they keep the object's current values, such as the defaults from reset. For example, a 2.0.x
     * stream reads the view mode as a boolean and the base fields, but leaves the expanded digits,
     * theme, full-screen and always-on-top flags untouched.
     */
    public void read(ObjectInputStream stream, VersionInfo version) throws IOException, ClassNotFoundException {
        if (version.gte(2, 1, 0)) {
            // From 2.1.0 the view mode is stored by enum name; ViewMode.valueOf throws
            // IllegalArgumentException for a name that is not a constant.
            viewMode = ViewMode.valueOf(stream.readUTF());
        }
        else {
            // Older streams store only a landscape flag: true maps to LANDSCAPE and false to
            // PORTRAIT, so EXPANDED cannot come from these versions.
            viewMode = stream.readBoolean() ? ViewMode.LANDSCAPE : ViewMode.PORTRAIT;
        }
        portraitSignDigits = stream.readInt();
        portraitExpDigits = stream.readInt();
        landscapeSignDigits = stream.readInt();
        landscapeExpDigits = stream.readInt();
        repeatingDecimals = stream.readBoolean();
        decimalSeparator = stream.readChar();
        thousandSeparator = stream.readChar();
        fixPrecision = stream.readInt();
        sciPrecision = stream.readInt();
        engPrecision = stream.readInt();
        // History settings exist from format 1.2.0 onward.
        if (version.gte(1, 2, 0)) {
            maxResultHistorySize = stream.readInt();
            storePartialResults = stream.readBoolean();
            removeDuplicates = stream.readBoolean();
        }

        // Per-base digit and separator settings exist from format 2.0.0 onward.
        if (version.gte(2, 0, 0)) {
            baseBinDigits = stream.readInt();
            baseBinSeparator = stream.readInt();
            baseOctDigits = stream.readInt();
            baseOctSeparator = stream.readInt();
            baseHexDigits = stream.readInt();
            baseHexSeparator = stream.readInt();
        }

        // Checked separately from the view mode above even though the version bound is the same,
        // because these two ints come later in the stream.
        if (version.gte(2, 1, 0)) {
            expandedSignDigits = stream.readInt();
            expandedExpDigits = stream.readInt();
        }

        if (version.gte(2, 2, 0)) {
            themeId = stream.readUTF();
        }

        // The full-screen flags need 2.2.1, one step past the theme at 2.2.0, so a 2.2.0 stream
        // carries the theme but not these flags.
        if (version.gte(2, 2, 1)) {
            androidPortraitFullScreen = stream.readBoolean();
            androidLandscapeFullScreen = stream.readBoolean();
        }

        if (version.gte(2, 3, 0)) {
            alwaysOnTop = stream.readBoolean();
            advertDisabled = stream.readBoolean();
        }
    }


    /**
     * Copies every instance field from other into this object, which keeps the shared instance's
     * identity intact for its holders; themeId is copied by reference.
     */
    public void setData(SettingsModel other) {
        viewMode = other.viewMode;
        portraitSignDigits = other.portraitSignDigits;
        portraitExpDigits = other.portraitExpDigits;
        landscapeSignDigits = other.landscapeSignDigits;
        landscapeExpDigits = other.landscapeExpDigits;
        expandedSignDigits = other.expandedSignDigits;
        expandedExpDigits = other.expandedExpDigits;
        repeatingDecimals = other.repeatingDecimals;
        decimalSeparator = other.decimalSeparator;
        thousandSeparator = other.thousandSeparator;
        fixPrecision = other.fixPrecision;
        sciPrecision = other.sciPrecision;
        engPrecision = other.engPrecision;
        baseBinDigits = other.baseBinDigits;
        baseBinSeparator = other.baseBinSeparator;
        baseOctDigits = other.baseOctDigits;
        baseOctSeparator = other.baseOctSeparator;
        baseHexDigits = other.baseHexDigits;
        baseHexSeparator = other.baseHexSeparator;
        maxResultHistorySize = other.maxResultHistorySize;
        storePartialResults = other.storePartialResults;
        removeDuplicates = other.removeDuplicates;
        themeId = other.themeId;
        androidPortraitFullScreen = other.androidPortraitFullScreen;
        androidLandscapeFullScreen = other.androidLandscapeFullScreen;
        alwaysOnTop = other.alwaysOnTop;
        advertDisabled = other.advertDisabled;
    }


    /**
     * Restores every field to its default constant, with the landscape digit count depending on
     * whether Utils.isOnAndroid() reports Android; the constructor relies on this to initialise
     * the object.
     */
    public void reset() {
        viewMode = ViewMode.PORTRAIT;
        portraitSignDigits = DEFAULT_PORTRAIT_SIGN_DIGITS;
        portraitExpDigits = DEFAULT_PORTRAIT_EXP_DIGITS;
        // Android gets 32 landscape digits instead of 36.
        landscapeSignDigits = (Utils.isOnAndroid() ? DEFAULT_LANDSCAPE_SIGN_DIGITS_ANDROID : DEFAULT_LANDSCAPE_SIGN_DIGITS);
        landscapeExpDigits = DEFAULT_LANDSCAPE_EXP_DIGITS;
        expandedSignDigits = DEFAULT_EXPANDED_SIGN_DIGITS;
        expandedExpDigits = DEFAULT_EXPANDED_EXP_DIGITS;
        fixPrecision = DEFAULT_FIX_PRECISION;
        sciPrecision = DEFAULT_SCI_PRECISION;
        engPrecision = DEFAULT_ENG_PRECISION;
        repeatingDecimals = DEFAULT_REPEATING_DECIMALS;
        decimalSeparator = DEFAULT_DECIMAL_SEPARATOR;
        thousandSeparator = DEFAULT_THOUSAND_SEPARATOR;
        baseBinDigits = DEFAULT_BASE2_BITS;
        baseBinSeparator = DEFAULT_BASE2_SEPARATOR;
        baseOctDigits = DEFAULT_BASE8_BITS;
        baseOctSeparator = DEFAULT_BASE8_SEPARATOR;
        baseHexDigits = DEFAULT_BASE16_BITS;
        baseHexSeparator = DEFAULT_BASE16_SEPARATOR;
        maxResultHistorySize = DEFAULT_MAX_RESULT_HISTORY_SIZE;
        storePartialResults = DEFAULT_STORE_PARTIAL_RESULTS;
        removeDuplicates = DEFAULT_REMOVE_DUPLICATES;
        themeId = DEFAULT_THEME_ID;
        androidPortraitFullScreen = ANDROID_DEFAULT_PORTRAIT_FULL_SCREEN;
        androidLandscapeFullScreen = ANDROID_DEFAULT_LANDSCAPE_FULL_SCREEN;
        alwaysOnTop = DEFAULT_ALWAYS_ON_TOP;
        advertDisabled = DEFAULT_ADVERT_DISABLED;
    }
}
