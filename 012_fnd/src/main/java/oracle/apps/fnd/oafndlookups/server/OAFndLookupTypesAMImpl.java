/*
 * Holds the lookup-types and lookup-codes view objects and keeps the codes in step with a type.
 * The getters look each instance up by name once and cache it in a field, while both refresh
 * methods look the instances up again on each call. Refreshing rewinds the types view, takes the
 * type and application id from its first row, and re-queries the codes with them and the session
 * language.
 */
package oracle.apps.fnd.oafndlookups.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

// ---------------------------------------------------------------------------
// ---    Application Module giving access to the lookup types and the
// ---    lookup codes of the current lookup type.
// ---------------------------------------------------------------------------



public class OAFndLookupTypesAMImpl extends OAApplicationModuleImpl
{


    public static final String RCS_ID="$Header: OAFndLookupTypesAMImpl.java 120.0 2005/05/07 09:46:26 builder noship $";
    /**
     * Evaluated once when the class loads, which is when the header string above is registered.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oafndlookups.server");
        
  /**
   * Constructor
   */
  public OAFndLookupTypesAMImpl()
  {
  }
    
  protected OAFndLookupTypesVOImpl OAFndLookupTypesVO;
  
  public OAFndLookupTypesVOImpl getOAFndLookupTypesVO ()
  {
      // The lookup runs only while the field is null; later calls return the cached instance.
      if (null == OAFndLookupTypesVO)
      {
          OAFndLookupTypesVO = 
                  (OAFndLookupTypesVOImpl)findViewObject("OAFndLookupTypesVO");
          
      }
      
      return OAFndLookupTypesVO;
  }
  
  protected OAFndLookupCodesVOImpl OAFndLookupCodesVO;
 
  public static void main(String[] args)
  {
      launchTester("oracle.apps.fnd.server.common", 
                          "OAFndLookupTypesAMLocal");
  }
   

  public OAFndLookupCodesVOImpl getOAFndLookupCodesVO ()
  {
      if (null == OAFndLookupCodesVO)
      {
          OAFndLookupCodesVO = 
                  (OAFndLookupCodesVOImpl)findViewObject("OAFndLookupCodesVO");
          
      }
      
      return OAFndLookupCodesVO;
  }
   

   /**
    * Re-queries the codes view passed in, not the named instance; the type always comes from the
    * first row after reset, not from whatever row is current.
    */
   public void refreshCodes(OAFndLookupCodesVOImpl codesVO)
   {
       OAFndLookupTypesVOImpl types = (OAFndLookupTypesVOImpl)findViewObject("OAFndLookupTypesVO");
       types.reset();
        OAFndLookupTypesVORowImpl rTypes = (OAFndLookupTypesVORowImpl) types.next();
       String lookupType = rTypes.getLookupType();
       String appId = rTypes.getApplicationId().toString();
       String sourceLang = getOADBTransaction().getCurrentLanguage();
       
       // The argument order is type, language, application id, which differs from the order in
       // which the values were read.
       codesVO.initQuery(lookupType,sourceLang,appId);
                      
   }


    /**
     * Same steps as the overload above, but the target is the instance named OAFndLookupCodesVO in
     * this module.
     */
    public void refreshCodes ()
    {
        OAFndLookupCodesVOImpl codes = 
                (OAFndLookupCodesVOImpl)findViewObject("OAFndLookupCodesVO");
        
        OAFndLookupTypesVOImpl types = 
                (OAFndLookupTypesVOImpl)findViewObject("OAFndLookupTypesVO");
               
        types.reset(); 
        
        OAFndLookupTypesVORowImpl rTypes = (OAFndLookupTypesVORowImpl)types.next();         
                
        String lookupType = rTypes.getLookupType();
        String appId = rTypes.getApplicationId().toString();
        String sourceLang = getOADBTransaction().getCurrentLanguage();
        
        codes.initQuery(lookupType,sourceLang,appId);
                       
    }


    /**
     * Accessor for the ViewObject Instance called OAFndLookupTypesResultsVO
     */
    public OAViewObjectImpl getOAFndLookupTypesResultsVO()
    {
        return (OAViewObjectImpl)findViewObject("OAFndLookupTypesResultsVO");
    }




}
