/*
 * A PL/SQL-based view object that adds no behavior of its own beyond OAPlsqlViewObjectImpl.
 */
package oracle.apps.fnd.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAPlsqlViewObjectImpl;

/**
 * PL/SQL based view object implementation for the graph/table poplist.
 * 
 */


public class GraphTablePoplistVOImpl extends OAPlsqlViewObjectImpl
{
  public static final String RCS_ID="$Header: GraphTablePoplistVOImpl.java 120.0 2005/05/07 11:10:29 appldev noship $";
  /**
   * Evaluated during class initialization, so loading the class registers the header string with
   * VersionInfo under this package name.
   */
  public final static boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.server");

  public GraphTablePoplistVOImpl()
  {
  }
}
