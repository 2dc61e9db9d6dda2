/*
 * Application module that drives the operating-unit screens. initSearchResults filters the
 * operating-units view object with an optional case-insensitive prefix search on one column.
 * initSingleSearchResults narrows the details view object to one organization id, and createOU
 * adds a blank row for entry. Both view objects are looked up by instance name on each call. Each
 * search method resets the where clause and bind parameters before re-executing, so conditions
 * from an earlier search do not carry over.
 */
package oracle.apps.fnd.multiorg.server;

import java.util.Vector;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.AttributeDef;
import oracle.jbo.Row;

// ---------------------------------------------------------------------------
// ---    File:
// ---    MoAswAMImpl.java
//
// ---    Description:  Application module implementation class.
// ---------------------------------------------------------------------------
public class MoAswAMImpl extends OAApplicationModuleImpl
{
  public MoAswAMImpl()
  {
  }


  /**
   * Rebuilds the operating-units query. With a blank attribute name, the bind parameters and
   * the where clause are cleared before the query runs.
   */
  public void initSearchResults(String searchAttrName, String searchValue)
  {
      Vector statementParamCollection = null;
      Object[] statementParams = null;
      int paramCount = 0;

      OAViewObjectImpl vo = getAswOperatingUnitsVO();
      if (vo == null)
      {
        MessageToken[] field = {new MessageToken("OBJECT_NAME","PreferencesVO")};
        throw new OAException("ICX", "FWK_TBX_OBJECT_NOT_FOUND", field);
      }

      StringBuffer stmt            = new StringBuffer(500);
      StringBuffer whereClause     = null;
      statementParamCollection     = new Vector(2);

      whereClause  = stmt;
      paramCount   = 0;

      vo.setWhereClauseParams(null) ;
      vo.setWhereClause(null) ;


      // The name is checked against the view object's column names before it goes into the SQL
      // text, since only the value travels as a bind. For example, attribute " name " with value
      // "ab" gives the where clause " upper(name) like :1" bound to "AB%".
      if (searchAttrName != null && !"".equals(searchAttrName.trim()))
      {
         if (!isQueryColumn(vo, searchAttrName.trim()))
         {
           throw new IllegalArgumentException("Unknown search attribute: " + searchAttrName);
         }
         searchAttrName = searchAttrName.trim();

         // Prefix match on the upper-cased attribute value
         if (searchValue != null && !"".equals(searchValue.trim()))
         {
            whereClause.append(" upper("+searchAttrName+") like :");
            ++paramCount;
            whereClause.append(paramCount);
            statementParamCollection.addElement(searchValue.toUpperCase() + "%");
         }

         // With a blank search value the where clause is an empty string and no parameters are
         // bound, so every row is returned.
         vo.setWhereClause(whereClause.toString()) ;

         if (paramCount > 0)
         {
           statementParams = new Object[paramCount];
           statementParamCollection.copyInto(statementParams);

           vo.setWhereClauseParams(statementParams) ;
         }

      }

     vo.executeQuery();
  }

  /**
   * Matches case-insensitively against both the column name and the query column name of each
   * attribute; a view object with no attribute definitions accepts no name.
   */
  private static boolean isQueryColumn(OAViewObjectImpl vo, String name)
  {
    AttributeDef[] defs = vo.getAttributeDefs();
    if (defs == null)
      return false;
    for (int i = 0; i < defs.length; i++)
    {
      if (name.equalsIgnoreCase(defs[i].getColumnName())
          || name.equalsIgnoreCase(defs[i].getColumnNameForQuery()))
        return true;
    }
    return false;
  }



  public void initSingleSearchResults(String OrgId)
  {
      StringBuffer stmt= new StringBuffer(50);
      StringBuffer whereClause     = null;

      OAViewObjectImpl vo = getAswOuDetailsVO();
      vo.setWhereClauseParams(null) ;

      whereClause  = stmt;

	  // A null or blank id leaves the where clause empty and the query unfiltered; otherwise the
	  // id is bound as a String to ORGANIZATION_ID.
	  if (OrgId != null && !"".equals(OrgId.trim()) )
   {
         whereClause.append("ORGANIZATION_ID = :1");
         vo.setWhereClauseParams(new Object[] {OrgId});
   }

   vo.setWhereClause(whereClause.toString()) ;
   vo.executeQuery();
  }



  public OAViewObjectImpl getAswOuDetailsVO()
  {
    return (OAViewObjectImpl)findViewObject("AswOuDetailsVO");
  }

  public OAViewObjectImpl getAswOperatingUnitsVO()
  {
    return (OAViewObjectImpl)findViewObject("AswOperatingUnitsVO");
  }

  public void createOU()
  {
       OAViewObject vo = getAswOperatingUnitsVO();
 	   if (vo.getFetchedRowCount()==0)
       {
             // Set max to 0, so that no rows come back. 
        	 vo.setMaxFetchSize(0);
      } 
       // insertRow places the new row into the row set; marking it STATUS_INITIALIZED then keeps
       // the untouched row from being posted until an attribute is set.
       Row row = vo.createRow() ;
      vo.insertRow(row);
       // set new row state 
   	 row.setNewRowState(Row.STATUS_INITIALIZED) ;

  }

   public  static final String RCS_ID =
        "$Header: MoAswAMImpl.java 120.2 2005/06/06 18:45:45 devbuild noship $";
   public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.multiorg.server");
   /**
    * launchTester opens the framework's test client for this package against the named
    * configuration.
    */
   public static void main(String[] args)
    {

        launchTester("oracle.apps.fnd.multiorg.server", /* package name */
                         "MoAswAMLocal"); /* Configuration Name */
    }

}
