package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

// ---------------------------------------------------------------------------
// ---    File:
// ---        InterfaceTableUIVOImpl
// ---
// ---    Description:
// ---        A view object to support the interface search page.
// ---------------------------------------------------------------------------

public class InterfaceTableUIVOImpl extends OAViewObjectImpl 
{
  public static final String RCS_ID="$Header: InterfaceTableUIVOImpl.java 120.0 2005/05/07 08:42:05 appldev noship $";
  public static final boolean RCS_ID_RECORDED =   VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.server");


  ///////////////////////////////////////////////////////////////////////////////
  // Empty search parameters are treated as null.
  private String setNullIfEmpty(String input)
  {
      // Only the exact empty string becomes null; a value made of spaces is kept and bound
      // unchanged.
      if (input != null && input.equals(""))
          return null;
      else
          return input;
  }


  ///////////////////////////////////////////////////////////////////////////////////////
  // Sets the search criteria for the view object.
  public void initSearch(String displayName, String product, String productFamily,
                         String internalName, String interfaceType, String businessEntity,
                         String scope, String status, String miscellaneous,
                         String standard, String standardSpec)
  {
      // First clear the cache.  This is to make sure we flush all the previous 
      // search results.
      clearCache();

      // Set the where clause to null.
      setWhereClause(null);
      // Clearing the previous binds before setting new ones keeps values from an earlier search
      // out of this one.
      setWhereClauseParams(null);

      // Replace all empty strings with null.
      displayName = setNullIfEmpty(displayName);
      product = setNullIfEmpty(product);
      productFamily = setNullIfEmpty(productFamily);
      internalName = setNullIfEmpty(internalName);
      interfaceType = setNullIfEmpty(interfaceType);
      businessEntity = setNullIfEmpty(businessEntity);
      scope = setNullIfEmpty(scope);
      status = setNullIfEmpty(status);
      miscellaneous = setNullIfEmpty(miscellaneous);
      standard = setNullIfEmpty(standard);
      standardSpec = setNullIfEmpty(standardSpec);
     
      String oiFlag = null;
      // interfaceType is rewritten before binding, so an open interface search binds
      // "CONCURRENTPROGRAM" at positions 14, 15 and 18. oiFlag stays null for any other type,
      // including null.
      if ("OPENINTERFACE".equals(interfaceType))
      {
          // Open interfaces are searched as concurrent programs
          // flagged as open interface.
          oiFlag = "Y";
          interfaceType = "CONCURRENTPROGRAM";
      }
      else if ("CONCURRENTPROGRAM".equals(interfaceType))
      {
          // Plain concurrent programs exclude open interfaces.
          oiFlag = "N";
      }

      // Bind the search criteria to the where clause parameters.
      setWhereClauseParam(0, businessEntity);
      // Bind positions are fixed by the query. Each criterion fills consecutive slots, and all 22
      // positions, 0 to 21, are set on every call, even with null values.
      setWhereClauseParam(1, businessEntity);
      
      setWhereClauseParam(2, standard);
      setWhereClauseParam(3, standard);
      // Prefix pattern, so "ABC" becomes "ABC:%". When standard is null, string concatenation
      // binds the text "null:%".
      setWhereClauseParam(4, standard+":%");
      
      setWhereClauseParam(5, standardSpec);
      setWhereClauseParam(6, standardSpec);
      // Suffix pattern, so "XYZ" becomes "%:XYZ". A null standardSpec binds "%:null".
      setWhereClauseParam(7, "%:"+standardSpec);
      
      setWhereClauseParam(8, miscellaneous);
      setWhereClauseParam(9, miscellaneous);
      
      setWhereClauseParam(10, displayName);
      setWhereClauseParam(11, displayName);
      
      setWhereClauseParam(12, internalName);
      setWhereClauseParam(13, internalName);
      
      setWhereClauseParam(14, interfaceType);
      setWhereClauseParam(15, interfaceType);
      
      setWhereClauseParam(16, scope);
      setWhereClauseParam(17, scope);
      
      // Third use of interfaceType, taking the value after any open interface rewrite.
      setWhereClauseParam(18, interfaceType);
      
      setWhereClauseParam(19, oiFlag);
      
      setWhereClauseParam(20, product);
      setWhereClauseParam(21, product);
      
      // Tell view object, it is ready to execute.
      setPreparedForExecution(true);
  }
}
