package oracle.apps.fnd.cp.program.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * ParamDefTypeLOVVOImpl - List of Values for the Parameter Default Types
 */

public class ParamDefTypeLOVVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID = 
      "$Header: ParamDefTypeLOVVOImpl.java 120.0 2005/05/07 07:02:25 appldev noship $";
  public static final boolean RCS_ID_RECORDED = 
      VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  public ParamDefTypeLOVVOImpl()
  {
  }

 /*
  * This method binds the where clause parameters of the query
  * to the field format type and maximum size
  * @param fmtType holds the field format type
  * @param maxSize holds the maximum size
  */
  public void initQuery(String fmtType,Integer maxSize)
  {
    // The query has six bind positions in the order type, size, type, type, size, type, so each
    // argument is repeated to match. This order must track the placeholders in the view's query.
    Object[] params = new Object[6];
    params[0]=fmtType;
    params[1]=maxSize;
    params[2]=fmtType;
    params[3]=fmtType;
    params[4]=maxSize;
    params[5]=fmtType;
    // Only the bind values are set here. The caller still has to execute the query.
    setWhereClauseParams(params);
  }
}
