package com.brinera.ap;

import com.brinera.ap.adm.HssAdm;
import com.brinera.ap.adm.HssServer;

/**
 * Primary Factory class for this API.
 */

public class HssFactory {

    /**
     * Builds the domain for an explicit API version. The one-argument overload passes EAPVersion's
     * 11 and 1.
     */
    public static IAPDomain createADM(String domId, int majorVersion, int minorVersion) throws APException {
        IAPDomain temp = new HssAdm(domId, majorVersion, minorVersion);
        return temp;
    }

    /**
     * This method allows you to create an IAPDomain instance.
     *
     * @param   domId   the id for this domain object
     * @return  an IAPDomain object
     */

    public static IAPDomain createADM(String domId) throws APException {
        return createADM(domId, EAPVersion.MAJOR_VERSION, EAPVersion.MINOR_VERSION);
    }

    /**
     * This method allows you to create an IAPServer instance.
     *
     * @param   server   the name of the server
     * @return  an IAPServer object
     */
    public static IAPServer createServer(String server) throws APException {
        IAPServer temp = new HssServer(server);
        return temp;
    }
}
