/*
 * Runs this view object's query for one application id and request set id; initQuery binds them at
 * where-clause positions 0 and 1.
 */
package oracle.apps.fnd.cp.rset.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.domain.Number;

public class SharedValuesVOImpl extends OAViewObjectImpl 
{
      //============================================================================
      // Constants 
      public static final String RCS_ID =
      "$Header: SharedValuesVOImpl.java 120.0 2005/08/19 10:13:22 devuser3 noship $";
      public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.rset.server");
     
      
    /**This is the default constructor (do not remove)
     */
    public SharedValuesVOImpl() {
    }
    public void initQuery(Number applId, Number reqSetId)
    {
      // Dropping all earlier bind values first means a repeated call starts from just these two
      // parameters before executeQuery refreshes the rows.
      setWhereClauseParams(null);
      setWhereClauseParam(0, applId);
      setWhereClauseParam(1, reqSetId);
      executeQuery();
    }
}
