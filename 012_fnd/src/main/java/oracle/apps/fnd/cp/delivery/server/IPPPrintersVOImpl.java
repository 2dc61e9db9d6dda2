/*
 * Declares a view object that records its version header and offers initQuery, which reloads the
 * rows whose delivery_id equals a given id.
 */
package oracle.apps.fnd.cp.delivery.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class IPPPrintersVOImpl extends OAViewObjectImpl
{

  public static final String RCS_ID = "$Header: IPPPrintersVOImpl.java 120.0.12010000.1 2010/04/13 06:51:30 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID , "%packagename%");

  /**This is the default constructor (do not remove)
   */
  public IPPPrintersVOImpl()
  {
  }


  public void initQuery(String deliveryId)
  {
    setWhereClause(" IPPPrintersEO.delivery_id = :1 ") ;
    // Clears earlier bind values before binding the id at index 0, which fills the :1 placeholder.
    setWhereClauseParams(null);
    setWhereClauseParam(0,  deliveryId);
    executeQuery();

  }

  

}
