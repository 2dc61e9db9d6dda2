/*
 * Queries, checks and edits lookup-type rows through this view. initQuery sets a LIKE filter and
 * runs it. typeExists calls it twice to test for a clash on the type or on the meaning, and addRow
 * calls typeExists before inserting, so after an add the view is left filtered by the last check's
 * criteria. removeRow walks the current rows and deletes the first match, unless the match's
 * customization level forbids it.
 */
package oracle.apps.fnd.oafndlookups.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

// ---------------------------------------------------------------------------
// ---    View Object bound to the OAFndLookupTypesVORowImpl
// ---------------------------------------------------------------------------
public class OAFndLookupTypesVOImpl extends OAViewObjectImpl {
    public static final String RCS_ID="$Header: OAFndLookupTypesVOImpl.java 120.0 2005/05/07 09:46:34 builder noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oafndlookups.server");

    /**
     * Matches on both type and application id, comparing the text form of the id to appId, and
     * handles only the first match. Rows at customization level E or S are refused with
     * FND_LOOKUP_NODELTYPE and kept.
     */
    public void removeRow(String lookuptype,String appId)
    {
       reset();
           while (hasNext())
            {
                OAFndLookupTypesVORowImpl  r = 
                                     (OAFndLookupTypesVORowImpl) next();                                                  
                 if (r.getLookupType().equals(lookuptype)&& 
                                r.getApplicationId().toString().equals(appId))
                 {                               
                   if (r.getCustomizationLevel().equals("E")||
                                  r.getCustomizationLevel().equals("S"))
                       {
                        throw new OAException("FND","FND_LOOKUP_NODELTYPE");
                       }
                        else
                        {
                             this.removeCurrentRow();
                             
                        }
                  break;
                 }
            }  
       // Rewinds again so that later callers start iterating from the first row.
       reset();
    } 
    
    public void initQuery(String lookupType, String applicationId , String meaning,String description)
    {
           
         // A description of "%" drops the DESCRIPTION clause instead of binding it, since LIKE '%'
         // is not true for a null description and would hide rows that have none.
         if (!description.equals("%"))
        {
            setWhereClause("LOOKUP_TYPE like :1 AND APPLICATION_ID like "+
                                      ":2 AND MEANING like :3 AND DESCRIPTION like :4");           
            // Parameters are bound by zero-based index to :1 through :4 in the clause above.
            setWhereClauseParam(0, lookupType);                   
            setWhereClauseParam(1, applicationId);
            setWhereClauseParam(2, meaning);
            setWhereClauseParam(3, description);
            
        }
        else
        {
            setWhereClause("LOOKUP_TYPE like :1 AND APPLICATION_ID like :2 AND "+
                                                         "MEANING like :3") ;           
            setWhereClauseParam(0, lookupType);                   
            setWhereClauseParam(1, applicationId);
            setWhereClauseParam(2, meaning);
        }
        
        executeQuery();
                              
    }    
    
    /**
     * Returns true if either query finds a row: any type with this name in the application, or any
     * type in the application with this meaning. So a new name whose meaning is already used in
     * the same application still counts as existing. Wildcards in the arguments go straight to
     * LIKE.
     */
    public boolean typeExists(String lookupType, String appId, String meaning)
    {
         String rowsFound = "N";         
         reset();
         
         initQuery(lookupType, appId, "%", "%");              
         if ( first() != null )
             {                       
                rowsFound = "Y";
             }               
         reset();
                 
         // This query ignores the type name and looks only at the meaning within the application;
         // it is the filter left in force when the method returns.
         initQuery("%", appId, meaning, "%");       
         if ( first() != null )
            { 
                rowsFound = "Y";               
            }                                      
            
         reset();
         
         if (rowsFound.equals("Y"))          
          return true;
         else
          return false;
        
    }


    /**
     * Inserts a new type unless typeExists finds a clash; both kinds of clash give
     * FND_LOOKUP_DUP_MEANING_TYPE. A non-numeric cUser, applicationId or securityGroupId makes the
     * Number constructor throw. That exception is passed on to the caller, and no row is
     * inserted.
     */
    public void addRow(String lookupType,String securityGroupId,
                                        String applicationId,String customizationLevel,
                                        String meaning,String description,String cUser)
    {
      if(!this.typeExists(lookupType,applicationId,meaning))
      {         
        OAFndLookupTypesVORowImpl newRow = (OAFndLookupTypesVORowImpl)createRow(); 
        
        try
        {
            // The same user number fills created-by, last-updated-by and last-update-login.
            oracle.jbo.domain.Number curUser = new oracle.jbo.domain.Number(cUser);
            newRow.setCreatedBy(curUser);
            newRow.setLastUpdatedBy(curUser);
            newRow.setLastUpdateLogin(curUser);
            
            oracle.jbo.domain.Number nApp = new oracle.jbo.domain.Number(applicationId);
            newRow.setApplicationId(nApp);
            // The view application id is set to the same value as the application id.
            newRow.setViewApplicationId(nApp);
            
            oracle.jbo.domain.Number nSGI = new oracle.jbo.domain.Number(securityGroupId);
            newRow.setSecurityGroupId(nSGI); 
        }catch(Exception e) { throw OAException.wrapperException(e); }
       // Any failure from here on, including in insertRow or the re-query, is reported as
       // FND_LOOKUP_DUP_MEANING_TYPE instead of being passed on.
       try
          {
            newRow.setLookupType(lookupType);                                 
            newRow.setCustomizationLevel(customizationLevel);
            newRow.setMeaning(meaning);
            newRow.setDescription(description);                 
            newRow.setAppinfo(applicationId);                 
            insertRow(newRow);             
            // Re-runs whatever filter typeExists left set, that is type "%" with the given
            // application and meaning.
            executeQuery();
           }
        catch(Exception e)
        {                       
             OAException message = new OAException("FND","FND_LOOKUP_DUP_MEANING_TYPE",
                                                    null,OAException.ERROR,null);
             throw (OAException.wrapperException(message));
             
        }           
     }          
     else
     {           
            OAException message = new OAException("FND","FND_LOOKUP_DUP_MEANING_TYPE",
                                                    null,OAException.ERROR,null);
            throw (OAException.wrapperException(message));
            
     } 
    }         


 

}
