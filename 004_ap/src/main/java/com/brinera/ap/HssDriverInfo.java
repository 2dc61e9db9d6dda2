/*
 * Reports whether a driver supports CSS by fetching its CSS version and treating any non-zero
 * version as support. Driver names starting with "com." go through Java driver classes, and other
 * names go through the native HssConn call. Either path first asks a remote session over RMI when
 * a remote machine is given. Every failure ends as an APException with code 4010.
 */
package com.brinera.ap;

import com.brinera.ap.adm.HssConn;
import com.brinera.ap.adm.HssConnSessionRemote;
import com.brinera.ap.adm.HssEnvironment;
import com.brinera.ap.adm.IAP_InternalConnSession2;
import com.brinera.ap.adm.IAP_InternalConnSessionRemote;

import java.util.Locale;

/**
	 * The class for determing the versions of CSS that a driver supports
	 */
public class HssDriverInfo {

    public static boolean isSupportCSS(String driverName, String remoteMachine, String rmiPort) throws APException {
        int cssVersion = 0;
        try {
            // Drops everything from the first "?", so "com.x.Driver?opt" becomes "com.x.Driver"
            // before use.
            int index = driverName.indexOf("?");
            if (index != -1) {
                driverName = driverName.substring(0, index);
            }
            boolean isThinDriver = false;
            if (driverName.startsWith("com.")) {
                isThinDriver = true;
            }
			// Get the CSS version via the thin
            // driver classes.
            if (isThinDriver) {
                if (remoteMachine != null) {
                    new HssConnSessionRemote();
                    IAP_InternalConnSessionRemote remoteCS = HssConnSessionRemote.getConnSessionRemote(remoteMachine, rmiPort, Locale.getDefault());
                    cssVersion = remoteCS.supportedCSSVersion(driverName);
                } else {
                    // The driver is instantiated by reflection; if it does not implement
                    // IAP_InternalConnSession2, cssVersion stays 0 and the result is false.
                    Object driver = Class.forName(driverName).newInstance();
                    if (driver instanceof IAP_InternalConnSession2) {
                        cssVersion = ((IAP_InternalConnSession2) driver).supportedCSSVersion(driverName);
                    }
                }
            } else {
                // The one-element array acts as an out parameter that the native call fills. On
                // the remote path lRet stays 0, so the error check can only fire after the local
                // call.
                int version[] = new int[1];
                int lRet = 0;
                if (remoteMachine != null) {
                    new HssConnSessionRemote();
                    IAP_InternalConnSessionRemote remoteCS = HssConnSessionRemote.getConnSessionRemote(remoteMachine, rmiPort, Locale.getDefault());
                    version[0] = remoteCS.supportedCSSVersion(driverName);
                } else {
                    lRet = HssConn.HssSupportedCSSVersion(driverName, version);
                }
                if (lRet != 0) {
                    throw HssEnvironment.createException(null, "4010", driverName, Locale.getDefault());
                }
                cssVersion = version[0];
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw HssEnvironment.createException(null, "4010", driverName, Locale.getDefault());
        }
        // Any non-zero version, for example 1 or 2, returns true.
        return (cssVersion != 0);
    }
}
