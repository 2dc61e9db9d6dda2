/*
 * Declares a view object class that adds nothing to OAViewObjectImpl beyond its constructor and a
 * header string registered with VersionInfo when the class loads.
 */
package oracle.apps.fnd.multiorg.poplist.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class SearchOptionVOImpl extends OAViewObjectImpl
{
  public SearchOptionVOImpl()
  {
      super();
  }

  public static final String RCS_ID="$Header: SearchOptionVOImpl.java 120.1 2005/06/03 21:31:40 devbuild noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.multiorg.poplist.server");

}
