/*
 * Classifies a client once, at construction, from its User-Agent and Accept-Language headers. The
 * result is a browser code, an OS code, a version string with its integer major part, matching
 * boolean flags and an ordered language list. The constructor resets every field to unknown, then
 * runs browser detection, OS detection and language parsing in turn. Each step fills only its own
 * fields, and the getters return the stored results. Codes match the BROWSER_* and OS_* constants,
 * with 0 meaning unknown.
 */
package oracle.apps.fnd.util;

import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;

import oracle.apps.fnd.common.VersionInfo;

public class BrowserDetector
{

    public static final String RCS_ID =
            "$Header: BrowserDetector.java 120.2 2006/07/21 23:44:27 duser ship $";
    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.util");
    /**
     * Browser codes returned by getBrowser; detection assigns these same numbers as literals.
     */
    public static final int BROWSER_UNKNOWN = 0;
    public static final int BROWSER_NETSCAPE = 1;
    public static final int BROWSER_IE = 2;
    public static final int BROWSER_MOZZILA = 3;
    public static final int BROWSER_FIREFOX = 4;
    public static final int BROWSER_SAFARI = 5;
    /**
     * OS codes returned by getOS; 0 is kept when no known token appears in the user agent.
     */
    public static final int OS_UNKNOWN = 0;
    public static final int OS_WINDOWS = 1;
    public static final int OS_MAC = 2;
    public static final int OS_SUN = 3;
    public static final int OS_LINUX = 4;
    /**
     * This is null rather than a string, so getVersion returns null whenever no version could be
     * extracted.
     */
    public static final String VERSION_UNKNOWN = null;
    public static final int MAJOR_VERSION_UNKNOWN = 0;
    /**
     * Holds one BROWSER_* code. The boolean fields below mirror the codes, with at most one
     * browser flag and one OS flag set.
     */
    private int _browser;
    private int _os;
    private int _majorVersion;
    private String _version;
    private boolean _ie;
    private boolean _ns;
    private boolean _ff;
    private boolean _mz;
    private boolean _sf;
    private boolean _win;
    private boolean _sun;
    private boolean _mac;
    private boolean _linux;
    /**
     * Languages in header order with their quality suffixes removed; _language holds the first of
     * them.
     */
    private String _languages[];
    private String _language;

    /**
     * request must be non-null; a missing header arrives as null and leaves the matching results
     * unknown.
     */
    public BrowserDetector(HttpServletRequest request)
    {
        this(request.getHeader("User-Agent"), request.getHeader("Accept-Language"));
    }

    private BrowserDetector(String userAgent, String acceptLanguage)
    {
        _browser = 0;
        _os = 0;
        _majorVersion = 0;
        _version = VERSION_UNKNOWN;
        _ie = false;
        _ns = false;
        _ff = false;
        _mz = false;
        _sf = false;
        _win = false;
        _sun = false;
        _mac = false;
        _linux = false;
        _languages = null;
        _language = null;
        _detectBrowser(userAgent);
        _detectOS(userAgent);
        _parseLang(acceptLanguage);
    }

    /**
     * Checks run in a fixed order and the first match wins: msie, netscape, firefox, safari, then
     * any gecko agent, and last any other mozilla agent, which is treated as Netscape. Firefox
     * agents also contain "gecko", so firefox must be tested before the gecko branch. If
     * extracting the version throws, only the version and major version fall back to unknown; the
     * browser code and flag stay set.
     */
    private void _detectBrowser(String userAgent)
    {
        if(userAgent == null)
        {
            _browser = 0;
            _os = 0;
            _majorVersion = 0;
            _version = VERSION_UNKNOWN;
        } else
        {
            userAgent = userAgent.toLowerCase();
            int mozillaIdx = userAgent.indexOf("mozilla");
            // Agents without "mozilla" leave every browser field unknown.
            if(mozillaIdx == -1);
            else
            {
                int ieIdx = userAgent.indexOf("msie");
                if(ieIdx != -1)
                {
                    _browser = 2;
                    _ie = true;
                    try
                    {
                        // Example: "mozilla/4.0 (compatible; msie 6.0; windows nt 5.1)" puts ieIdx
                        // at "msie", +5 skips "msie ", and the text up to the next ';' is "6.0",
                        // major 6. With no later ';' the end index is -1 and the substring throws.
                        _version = userAgent.substring(ieIdx + 5, userAgent.indexOf(";", ieIdx));
                        _majorVersion = _getMajorVersion(_version);
                    }
                    catch(StringIndexOutOfBoundsException e)
                    {
                        _majorVersion = 0;
                        _version = VERSION_UNKNOWN;
                    }
                } else
                {
                    int nsIdx = userAgent.indexOf("netscape");
                    if(nsIdx != -1)
                    {
                        _browser = 1;
                        _ns = true;
                        try
                        {
                            // Takes everything after the first '/' following the token, to the end
                            // of the string. For example "netscape/7.1 (ax)" gives "7.1 (ax)", and
                            // the trailing text does not change the major number 7.
                            _version = userAgent.substring(userAgent.indexOf("/", nsIdx) + 1, userAgent.length());
                            _majorVersion = _getMajorVersion(_version);
                        }
                        catch(StringIndexOutOfBoundsException e)
                        {
                            _majorVersion = 0;
                            _version = VERSION_UNKNOWN;
                        }
                    } else
                    {
                        int ffIdx = userAgent.indexOf("firefox");
                        if(ffIdx != -1)
                        {
                            _browser = 4;
                            _ff = true;
                            try
                            {
                                // Same extraction as for netscape: "firefox/3.6.3" gives "3.6.3",
                                // major 3.
                                _version = userAgent.substring(userAgent.indexOf("/", ffIdx) + 1, userAgent.length());
                                _majorVersion = _getMajorVersion(_version);
                            }
                            catch(StringIndexOutOfBoundsException e)
                            {
                                _majorVersion = 0;
                                _version = VERSION_UNKNOWN;
                            }
                        } else
                        {
                            int sfIdx = userAgent.indexOf("safari");
                            if(sfIdx != -1)
                            {
                                _browser = 5;
                                _sf = true;
                                try
                                {
                                    // Same extraction again: "safari/533.16" gives "533.16", major
                                    // 533.
                                    _version = userAgent.substring(userAgent.indexOf("/", sfIdx) + 1, userAgent.length());
                                    _majorVersion = _getMajorVersion(_version);
                                }
                                catch(StringIndexOutOfBoundsException e)
                                {
                                    _majorVersion = 0;
                                    _version = VERSION_UNKNOWN;
                                }
                            } else
                            {
                                int geckoIdx = userAgent.indexOf("gecko");
                                if(geckoIdx != -1)
                                {
                                    _browser = 3;
                                    _mz = true;
                                    try
                                    {
                                        // The version lies between "rv:" and two characters before
                                        // the gecko token. For example "rv:1.7.12) gecko" gives
                                        // "1.7.12", the -2 dropping ") ", major 1.
                                        _version = userAgent.substring(userAgent.indexOf("rv:") + 3, geckoIdx - 2);
                                        _majorVersion = _getMajorVersion(_version);
                                    }
                                    catch(StringIndexOutOfBoundsException e)
                                    {
                                        _majorVersion = 0;
                                        _version = VERSION_UNKNOWN;
                                    }
                                } else
                                {
                                    _browser = 1;
                                    _ns = true;
                                    try
                                    {
                                        // +8 skips "mozilla/" and the version runs to the first
                                        // space after it. For example "mozilla/4.79 [en] (x11; u;
                                        // linux)" gives "4.79", major 4.
                                        _version = userAgent.substring(mozillaIdx + 8, userAgent.indexOf(" ", mozillaIdx));
                                        _majorVersion = _getMajorVersion(_version);
                                    }
                                    catch(StringIndexOutOfBoundsException e)
                                    {
                                        _majorVersion = 0;
                                        _version = VERSION_UNKNOWN;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Tests substrings in the order win, mac, sun, linux; the first hit sets the code and flag.
     * With no hit or a null agent the OS stays unknown.
     */
    private void _detectOS(String userAgent)
    {
        if(userAgent != null)
        {
            userAgent = userAgent.toLowerCase();
            if(userAgent.indexOf("win") != -1)
            {
                _os = 1;
                _win = true;
            } else
            if(userAgent.indexOf("mac") != -1)
            {
                _os = 2;
                _mac = true;
            } else
            if(userAgent.indexOf("sun") != -1)
            {
                _os = 3;
                _sun = true;
            } else
            if(userAgent.indexOf("linux") != -1)
            {
                _os = 4;
                _linux = true;
            }
        }
    }

    /**
     * Example: "en-US,en;q=0.5" is lowercased and split on commas into "en-us" and "en;q=0.5".
     * Each part is cut at ';' and trimmed, giving ["en-us", "en"] with "en-us" as the primary
     * language. Order follows the header, not the q values. A null header leaves both fields null;
     * an empty one gives an empty array and a null primary.
     */
    private void _parseLang(String acceptLangauge)
    {
        if(acceptLangauge != null)
        {
            acceptLangauge = acceptLangauge.toLowerCase();
            StringTokenizer st = new StringTokenizer(acceptLangauge, ",");
            int numLang = st.countTokens();
            _languages = new String[numLang];
            for(int i = 0; i < numLang; i++)
            {
                String lang = st.nextToken();
                int idx = lang.indexOf(";");
                if(idx != -1)
                    lang = lang.substring(0, idx).trim();
                else
                    lang = lang.trim();
                _languages[i] = lang;
                if(_language == null)
                    _language = lang;
            }

        }
    }

    /**
     * Parses the digits before the first '.', or the whole string when there is no '.'. For
     * example "6.0" gives 6 and "10" gives 10, while text that is not a plain integer, such as
     * "beta.2", gives 0.
     */
    private int _getMajorVersion(String version)
    {
        int mVersion = 0;
        int digit = version.indexOf(".");
        if(digit != -1)
        {
            try
            {
                mVersion = Integer.parseInt(version.substring(0, digit));
            }
            catch(StringIndexOutOfBoundsException siobe)
            {
                mVersion = 0;
            }
            catch(NumberFormatException nfe)
            {
                mVersion = 0;
            }
        } else
        {
            try
            {
                mVersion = Integer.parseInt(version);
            }
            catch(NumberFormatException nfe)
            {
                mVersion = 0;
            }
        }
        return mVersion;
    }

    public int getBrowser()
    {
        return _browser;
    }

    public int getOS()
    {
        return _os;
    }

    public int getMajorVersion()
    {
        return _majorVersion;
    }

    public String getVersion()
    {
        return _version;
    }

    public boolean isIE()
    {
        return _ie;
    }

    public boolean isNS()
    {
        return _ns;
    }

    public boolean isFirefox()
    {
        return _ff;
    }

    public boolean isSafari()
    {
        return _sf;
    }

    public boolean isMozzila()
    {
        return _mz;
    }

    public boolean isWindows()
    {
        return _win;
    }

    public boolean isMac()
    {
        return _mac;
    }

    public boolean isSunOS()
    {
        return _sun;
    }

    public boolean isLinux()
    {
        return _linux;
    }

    /**
     * Returns the internal array itself, or null when no Accept-Language header was sent.
     */
    public String[] getLanguages()
    {
        return _languages;
    }

    public String getLanguage()
    {
        return _language;
    }

    /**
     * Builds a one-line summary; the OS and browser labels come from the first flag that is set,
     * or "Unknown" when none is.
     */
    public String toString()
    {
        String os = isWindows() ? "Windows" : isMac() ? "Mac" : isSunOS() ? "SunOS" : isLinux() ? "Linux" : "Unknown";
        String browser = isIE() ? "IE" : isNS() ? "NS" : isFirefox() ? "FireFox" : isSafari() ? "Safari" : isMozzila() ? "Mozzila" : "Unknown";
        return "[Version=" + getVersion() + ",Major Version=" + getMajorVersion() + ",OS=" + os + ",Browser=" + browser + ",IsWindows=" + isWindows() + ",IsMac=" + isMac() + ",IsSun=" + isSunOS() + ",IsLinux=" + isLinux() + ",IsIE=" + isIE() + ",IsNS=" + isNS() + ",IsFireFox=" + isFirefox() + ",IsSafari=" + isSafari() + ",IsMozzila=" + isMozzila() + ",Language=" + getLanguage() + ']';
    }

}
