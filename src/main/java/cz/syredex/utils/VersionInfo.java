/*
 * Stores a three-part version number in public fields, compares it with another version part by
 * part, major first, and formats it as dotted text that omits a zero patch.
 */
package cz.syredex.utils;

/**
 * Class containing the version information in major, minor and patch version.
 */
public class VersionInfo {
    /**
     * Public and mutable; the no-argument constructor leaves all three parts at zero, which
     * getVersionString shows as 0.0.
     */
    public int majorVersion;
    public int minorVersion;
    public int patchVersion;

    public VersionInfo() {
    }

    public VersionInfo(int major, int minor, int patch) {
        this.majorVersion = major;
        this.minorVersion = minor;
        this.patchVersion = patch;
    }

    /**
     * Return true if this version is greater or equal to supplied version.
     * @param v Compared version.
     * @return true if this version is greater or equal to supplied version.
     */
    public boolean gte(VersionInfo v) {
        // if current majorVersion is greater than compared
        if(majorVersion > v.majorVersion)
            return true;

        // if current majorVersion is less than compared
        if(majorVersion < v.majorVersion)
            return false;

        // if current minorVersion is greater than compared, and majorVersions are equal
        if(minorVersion > v.minorVersion)
            return true;

        // if current minorVersion is less than compared, and majorVersions are equal
        if(minorVersion < v.minorVersion)
            return false;

        // Reached only when major and minor match, so equal versions count as greater or equal;
        // e.g. 2.3.0 against 2.3.1 gives false here.
        return patchVersion >= v.patchVersion;
    }

    /**
     * Return true if this version is greater or equal to supplied version.
     * @param major Major version of compared version.
     * @param minor Minor version of compared version.
     * @param patch Patch number of compared version.
     * @return true if this version is greater or equal to supplied version.
     */
    public boolean gte(int major, int minor, int patch) {
        // Wraps the numbers in a temporary VersionInfo so both overloads share one comparison
        // path.
        return gte(new VersionInfo(major, minor, patch));
    }

    /**
     * Get string containing version in form major.minor.patch, but with patch version as option.
     * @return Version string in form major.minor.patch
     */
    public String getVersionString() {
        String s = String.valueOf(majorVersion) + '.' +
                   String.valueOf(minorVersion);

        // A zero patch is dropped: 2.3.0 gives 2.3, while 2.3.1 gives 2.3.1.
        if(patchVersion != 0)
            s += '.' + String.valueOf(patchVersion);

        return s;
    }
}
