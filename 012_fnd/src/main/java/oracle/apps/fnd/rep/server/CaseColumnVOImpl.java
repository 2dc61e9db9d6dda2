package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class CaseColumnVOImpl extends OAViewObjectImpl 
{
  public static final String RCS_ID="$Header: CaseColumnVOImpl.java 120.0 2005/05/07 08:36:12 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.server");

  /**
   * 
   * This is the default constructor (do not remove)
   */
  public CaseColumnVOImpl() 
  {
  }




  /**
   * Do not use the column names directly. Instead ,use this method to retrieve the case statement 
   *          for this given column.
   * @param sTableName
   * @param sColumnName
   * @return -String representing the case statement for the column.       
   */
  public String getCaseDescription(String sTableName,String sColumnName)
  {    
    // Returned as is when the query finds no row.
    String sCaseDescription="";
    // Clears bindings from an earlier call.
    setWhereClauseParams(null);
    // Position 0 takes the column name and position 1 the table name, both upper-cased. A null
    // argument throws NullPointerException.
    setWhereClauseParam(0, sColumnName.toUpperCase()  );
    setWhereClauseParam(1, sTableName.toUpperCase() );
    executeQuery();
    // Only the first matching row is read.
    CaseColumnVORowImpl aRow = (CaseColumnVORowImpl)first();
    if (aRow != null)
        sCaseDescription = aRow.getDescription();
    return sCaseDescription;
  }  
  

}
