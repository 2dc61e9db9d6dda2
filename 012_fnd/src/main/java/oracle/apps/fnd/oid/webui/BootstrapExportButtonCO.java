/*
 * Has no behaviour of its own; it holds a version header string that is registered with
 * VersionInfo when the class loads.
 */
package oracle.apps.fnd.oid.webui;

import oracle.apps.fnd.common.VersionInfo;

public class BootstrapExportButtonCO
{
    public static final String RCS_ID="$Header: BootstrapExportButtonCO.java 120.0 2005/05/07 12:46:03 appldev noship $";
    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, 
                                           "oracle.apps.fnd.oid.webui");
}
