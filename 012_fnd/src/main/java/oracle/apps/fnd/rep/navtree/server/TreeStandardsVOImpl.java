package oracle.apps.fnd.rep.navtree.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * View object whose query takes six positional bind parameters, all filled by initQuery.
 */
public class TreeStandardsVOImpl extends OAViewObjectImpl
{

  /**This is the default constructor
   */
  public TreeStandardsVOImpl()
  {
    
  }
  /**Binds the scope values to the where clause parameters; each scope is bound twice
   */
    
 public void initQuery(String scope1, String scope2, String scope3)
 {
   // Slots 0-2 and 3-5 receive scope1, scope2 and scope3 in the same order. The order must match
   // the six placeholders in the query text, or values land in the wrong condition.
   setWhereClauseParam(0,scope1);
   setWhereClauseParam(1,scope2);
   setWhereClauseParam(2,scope3);
   setWhereClauseParam(3,scope1);
   setWhereClauseParam(4,scope2);
   setWhereClauseParam(5,scope3);   
   setPreparedForExecution(true);
 }

  /**
   * RCS ID recording section
   */
  public static final String RCS_ID="$Header: TreeStandardsVOImpl.java 120.0 2005/05/07 08:53:13 devuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%oracle.apps.fnd.rep.navtree.server%");
}
