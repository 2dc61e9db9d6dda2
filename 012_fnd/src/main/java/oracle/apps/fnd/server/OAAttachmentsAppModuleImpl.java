/*
 * Package-private class whose only work is registering its header string with VersionInfo when the
 * class is initialized.
 */
package oracle.apps.fnd.server;

import oracle.apps.fnd.common.VersionInfo;

class OAAttachmentsAppModuleImpl
{

    public static final String RCS_ID="$Header: OAAttachmentsAppModuleImpl.java 120.0 2005/05/07 11:10:45 appldev noship $";
    public final static boolean RCS_ID_RECORDED =
                VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.server");

}
