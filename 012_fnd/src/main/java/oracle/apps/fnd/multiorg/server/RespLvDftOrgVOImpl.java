/*
 * View object class with no logic beyond its superclass; loading it records its version header
 * with VersionInfo through the static field below.
 */
package oracle.apps.fnd.multiorg.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class RespLvDftOrgVOImpl extends OAViewObjectImpl {
/*
 *This is the default constructor (do not remove)
 */
 public RespLvDftOrgVOImpl() {

 }
public static final String RCS_ID=
"$Header: RespLvDftOrgVOImpl.java 120.1 2005/06/03 21:24:44 devuser1 noship $";

public static final boolean RCS_ID_RECORDED =
VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.multiorg.server");
}
