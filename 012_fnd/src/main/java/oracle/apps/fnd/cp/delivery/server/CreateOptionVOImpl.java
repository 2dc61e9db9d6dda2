package oracle.apps.fnd.cp.delivery.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class CreateOptionVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID = "$Header: CreateOptionVOImpl.java 120.0.12010000.3 2010/04/21 09:46:37 devuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: CreateOptionVOImpl.java 120.0.12010000.3 2010/04/21 09:46:37 devuser noship $",
          "%packagename%");

  /**
   * This is the default constructor (do not remove)
   */
  public CreateOptionVOImpl()
  {
  }



/**Sets the where clause and executes the VO*/

public void initQuery(String deliveryId) {

  // :1 is bound through position 0 below. Each call replaces any earlier where clause, so
  // initQuery and checkDuplicate undo each other's filter.
  String WHERE_CLAUSE1 =" delivery_id = :1 "; 

  this.setWhereClause(WHERE_CLAUSE1);
  // Clears binds left by the other query before the new one is bound.
  this.setWhereClauseParams(null);
  this.setWhereClauseParam(0,deliveryId);
  executeQuery();
}
/**Queries the options that carry the given delivery name*/
public void checkDuplicate(String deliveryName)
{
    String WHERE_CLAUSE2 = " delivery_name = :1 ";
    this.setWhereClause(WHERE_CLAUSE2);
    this.setWhereClauseParams(null);
    this.setWhereClauseParam(0,deliveryName);
    executeQuery();
}
}
