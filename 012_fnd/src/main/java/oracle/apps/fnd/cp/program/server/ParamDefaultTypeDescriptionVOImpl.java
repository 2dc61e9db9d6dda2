package oracle.apps.fnd.cp.program.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.Row;

/**
 * ParamDefaultTypeDescriptionVOImpl - Get the Parameter Default type description
 */

public class ParamDefaultTypeDescriptionVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID = 
      "$Header: ParamDefaultTypeDescriptionVOImpl.java 120.0 2005/05/07 07:02:30 appldev noship $";
  public static final boolean RCS_ID_RECORDED = 
      VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  public ParamDefaultTypeDescriptionVOImpl()
  {
  }

  /*
   * This method queries by the lookup code and returns the default type
   * description of the first row, or null if there is none
   * @param defTypeCode holds the lookup code
   */

  public String initQueryAndGetDefaultType(String defTypeCode)
  {
    // Clears any earlier filter, so a null or empty code queries with no where clause at all.
    setWhereClause(null);
    setWhereClauseParams(null);
    if (defTypeCode!=null && !"".equals(defTypeCode))
      {
        setWhereClause(" lookup_code=:1");
        setWhereClauseParam(0, defTypeCode);
      }
    executeQuery();
    // Only the first row is read. The method returns null when there are no rows, and also when
    // that row's DefaultType is null.
    if (hasNext())
      {
        Row curRow = next();
        String defTypeDesc = (String)curRow.getAttribute("DefaultType");
        return defTypeDesc;
      }
    return null;
  }
}
