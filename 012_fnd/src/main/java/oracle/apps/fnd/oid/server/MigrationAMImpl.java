/*
 * Declares only a version header string and registers it with VersionInfo when the class is
 * initialized.
 */
package oracle.apps.fnd.oid.server;

import oracle.apps.fnd.common.VersionInfo;

public class MigrationAMImpl
{
     public static final String RCS_ID="$Header: MigrationAMImpl.java 120.0 2005/05/07 12:46:06 appldev noship $";
     public static final boolean RCS_ID_RECORDED =
           VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oid.server");


}
