/*
 * Queries this view object by one id and positions on the first row. It records its version header
 * under the oracle.apps.fnd.server package name.
 */
package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.domain.Number;

public class ClassGenericCategoriesVOImpl extends OAViewObjectImpl 
{
  public static final String RCS_ID="$Header: ClassGenericCategoriesVOImpl.java 120.0 2005/05/07 08:37:22 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.server");

  /**
   * 
   * This is the default constructor (do not remove)
   */
  public ClassGenericCategoriesVOImpl() 
  {
  }




  public void initQuery(Number intId)
  {
    // Only bind position 0 is set and earlier bind values are not cleared first, so any other
    // positions set before stay in place.
    this.setWhereClauseParam(0, intId);
    this.executeQuery();
    // Moves to the first row so callers can read the current row straight away; the returned row
    // is not kept.
    this.first();
  }


}
