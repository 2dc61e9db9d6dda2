/*
 * Callback with fixed answers: cost returns 0 for any two property sets and configure returns
 * false, both ignoring their arguments and holding no state.
 */
package oracle.apps.fnd.ucp;

import java.util.Properties;

import oracle.apps.fnd.common.VersionInfo;

class UCPCallback {
    public static final String RCS_ID="$Header: UCPCallback.java 120.1.12010000.1 2009/08/16 02:15:10 devuser noship $";
    public static final String RCS_ID_RECORDED =
        VersionInfo.recordVersion(RCS_ID, UCPCallback.class);

    public UCPCallback() {
      super();
    }

    public int cost(Properties p1 , Properties p2) {
	return 0;

    }

    public boolean configure(Properties p1 , Object ob) {
	return false;
    }

}
