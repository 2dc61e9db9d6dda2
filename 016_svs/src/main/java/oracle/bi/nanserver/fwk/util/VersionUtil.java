package oracle.bi.nanserver.fwk.util;

import oracle.bi.nanserver.fwk.common.Version;

public class VersionUtil
{
    /** The oldest client version the remoted API still serves. */
    public static final Version MIN_CLIENT_VERSION = new Version("11.1.1");

    /**
     * Whether a client of that version is served; a client that sends no version is served only
     * when bAllowUnknown.
     */
    public static boolean isSupportedClientVersion(String clientVersion, boolean bAllowUnknown)
    {
        if (clientVersion == null || clientVersion.length() == 0)
            return bAllowUnknown;
        return new Version(clientVersion).compareTo(MIN_CLIENT_VERSION) >= 0;
    }
}
