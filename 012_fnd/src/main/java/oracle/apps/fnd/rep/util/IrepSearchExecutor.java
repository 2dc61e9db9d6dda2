/*
 * Collects repository search criteria from request parameters, decides whether enough were
 * entered, and runs the search by reflectively calling initInterfacesSearch on the
 * InterfacesTableAM module. The first constructor reads the simple-search fields and, when the
 * advanced Go action is present or a back-button replay was an advanced search, the advanced
 * fields as well; the second reads the interface list page's parameters. execute counts the
 * criteria, applies the LOV and internal-name overrides, refreshes the five visibility flags from
 * PermissionsUtil and then queries. interfaceListFlag and advanceSearchFlag choose which argument
 * layout getBindingParams builds.
 */
package oracle.apps.fnd.rep.util;

import com.sun.java.util.collections.HashMap;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.rep.server.IntegrationRepositoryUIAMImpl;
import oracle.apps.fnd.rep.server.InterfacesTableAMImpl;

// IREP Search Executor
public class IrepSearchExecutor extends Object
{

  public static final String RCS_ID=
    "$Header: IrepSearchExecutor.java 120.3.12010000.2 2009/11/13 12:16:48 dev03 ship $";
 public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
    /**
     * A search runs only when at least this many fields hold a value other than null, "" or "*";
     * it is copied into minCriteria, which the counting methods compare against.
     */
    private static final int MIN_SEARCH_CRITERIA = 1;
    /**
     * Request parameter whose presence marks a press of the advanced search Go button.
     */
    public static final String ADVANCE_SEARCH_ACTION = "AdvancedSearchGo";
    public static final String ADVANCE_SEARCH_TYPE = "AdvanceSearch";

  // Simple Search parameters    
  private String interfaceName = "";
  private String product = "";
  private String productFamily = "";
  /**
   * Product picked from the list of values; when non-null it replaces product just before the
   * query, after the criteria count.
   */
  private String lovProduct = "";
  private String internalName = "";
  /**
   * Value of the InterfaceInternalName field; when non-null it replaces internalName before the
   * query.
   */
  private String internalInterfaceName = "";
  private String businessEntity = "";
  private String businessCode = "";
  private String interfaceType = "";
  
  // Advance search parameters 
  private String scope = "";
  private String status = "";
  private String miscellaneous = "";
  /**
   * generate and deploy are set together by setServiceStatus: "*"/"*" for any status, N/N for not
   * generated, Y/N for generated, Y/Y for deployed.
   */
  private String generate = "";
  private String deploy = "";
  private String category = "";
  private String standard = "";
  private String standardSpec = "";
  /**
   * Read only on the list page; an advanced search with a standard sets it to "%".
   */
  private String version = "";
  private String displayProduct  = "";
  private String source="";

  int minCriteria = MIN_SEARCH_CRITERIA;
  /**
   * Set by makeAdvanceSearchExecutor; makes findMinCriteria count the advanced fields and
   * getBindingParams pass them.
   */
  boolean advanceSearchFlag = false;
  /**
   * Set only by the list-page constructor; getBindingParams tests it before advanceSearchFlag, so
   * it takes precedence.
   */
  boolean interfaceListFlag = false;
 
  /**
   * These stay null until updateSecurityFlags runs, so every query path calls it before
   * invokeSearchQuery; they fill argument positions 16 to 20.
   */
  Boolean isPrivateAllowed = null;
  Boolean isInternalAllowed = null;
  Boolean isDeprecatedAllowed = null;
  Boolean isPlannedAllowed = null;    
  Boolean isObsoleteAllowed = null;  
 
  /**
  * Constructor to initialize member data on 
  * simple and advance search. 
  */
  public IrepSearchExecutor(OAPageContext pageContext, boolean isBackButtonFired)
  {
    // Parameters replace the "" defaults, so a field missing from the request becomes null; the
    // counting methods treat null, "" and "*" alike as not entered.
    interfaceName = pageContext.getParameter("SimpleInterface");
    product = pageContext.getParameter("SimpleProduct");
    lovProduct = pageContext.getParameter("ProductChoiceList");
    productFamily = pageContext.getParameter("SimpleProductFamily");
    internalName = pageContext.getParameter("SimpleInternalName");
    internalInterfaceName = 
                   pageContext.getParameter("InterfaceInternalName");
    interfaceType = pageContext.getParameter("SimpleInterfaceType");
    businessEntity = pageContext.getParameter("SimpleBusinessEntity");
    businessCode = pageContext.getParameter("Bcode");

    // Only the three name fields are trimmed here, so a name of spaces becomes "" and does not
    // count as a criterion.
    if(interfaceName != null)
      interfaceName = interfaceName.trim();
    if(internalName != null)
      internalName = internalName.trim();
    if(internalInterfaceName != null)
      internalInterfaceName = internalInterfaceName.trim();
  
    source = pageContext.getParameter("Source");

    // On a back-button replay the choice rests on AdvancedSearchType being "Y"; otherwise it rests
    // on the Go action parameter being present.
    if (isBackButtonFired) {
      String searchType = pageContext.getParameter("AdvancedSearchType");
      if (searchType != null && "Y".equals(searchType)) {
        makeAdvanceSearchExecutor(pageContext);
      }
    } else {
      if (pageContext.getParameter(ADVANCE_SEARCH_ACTION) != null) {
        makeAdvanceSearchExecutor(pageContext);
      }
    }
  }

 /**
  * Constructor to initialize member data for 
  * interfaces list page.
  */
  public IrepSearchExecutor(
                OAPageContext pageContext, 
                boolean isListPage,
                boolean isBackButtonFired)
  {
    // List page: values come from the list link parameters, and no minimum-criteria check applies
    // when it is run through execute(pageContext, am).
    interfaceListFlag = true;
    interfaceType = pageContext.getParameter("InterfaceType");
    product = pageContext.getParameter("Product");
    businessEntity = pageContext.getParameter("BusinessEntity");
    standard = pageContext.getParameter("Standard");
    source = pageContext.getParameter("Source");
    scope = pageContext.getParameter("Scope");
    String oiflag=pageContext.getParameter("OIFlag");
    displayProduct = pageContext.getParameter("DisplayProduct");
    version = pageContext.getParameter("StandardVersion");
    String lookupCode = pageContext.getParameter("LookupCode");
    // The lookup code or the open interface flag overrides the interface type
    if(lookupCode != null && "OPENINTERFACE".equals(lookupCode)){
    interfaceType = "OPENINTERFACE";
    }
    if("Y".equals(oiflag)){
    interfaceType = "OPENINTERFACE";
    }
    if(lookupCode != null && "WEBSERVICE".equals(lookupCode.trim())){
    interfaceType = "WEBSERVICE";
    }
  }
  
  /**
  * Make the Advance Search Executor.
  * @param pageContext
  */
  private void makeAdvanceSearchExecutor(OAPageContext pageContext)
  {
    // The advanced values replace any scope or source read by the simple-search constructor;
    // businessEntity is trimmed here because that constructor left it untrimmed.
    advanceSearchFlag = true;    
    scope = pageContext.getParameter("AdvScope");
    source = pageContext.getParameter("AdvSource");
    status = pageContext.getParameter("AdvStatus");
    miscellaneous = pageContext.getParameter("CategoryValues");
    category = pageContext.getParameter("AdvMiscellaneous");
    standard = pageContext.getParameter("AdvStandard");
    standardSpec = pageContext.getParameter("AdvStandardSpec");
    setServiceStatus(pageContext);
    if(businessEntity != null)
      businessEntity = businessEntity.trim();
    if(standardSpec != null)
      standardSpec = standardSpec.trim();      
  }

  /**
   * Maps AdvServiceStatus to the generate/deploy pair; the named states are matched after trimming
   * and without regard to case; any other value leaves both at "", which counts as not entered.
   */
  private void setServiceStatus(OAPageContext pageContext)
  {
    String serviceStatus = pageContext.getParameter("AdvServiceStatus");
      if(serviceStatus.trim().equals("*"))
      {
        generate = "*";
        deploy = "*";
      }
      else if(serviceStatus.trim().equalsIgnoreCase("NOT_GENERATED"))
      {
        generate = "N";
        deploy = "N";
      }
      else if(serviceStatus.trim().equalsIgnoreCase("GENERATED"))
      {
        generate = "Y";
        deploy = "N";
      }
      else if(serviceStatus.trim().equalsIgnoreCase("DEPLOYED"))
      {
        generate = "Y";
        deploy = "Y";
      }
  }


  /**
  * execute() - Calls initInterfacesSearch, a method
  * in the application module.
  * Checks for min criteria before executing.
  * @param pageContext
  */
  public void execute(OAPageContext pageContext)
  {
    // Both casts require the root module to be an IntegrationRepositoryUIAMImpl that contains an
    // InterfacesTableAM instance.
    IntegrationRepositoryUIAMImpl rootAM = 
            (IntegrationRepositoryUIAMImpl)pageContext.getRootApplicationModule();
    InterfacesTableAMImpl am = 
            (InterfacesTableAMImpl)rootAM.findApplicationModule("InterfacesTableAM"); 

    // The map goes to the forward at the end and holds Reset=N only when the request asked for a
    // reset.
    HashMap hashMap = new HashMap();
    if("Y".equals(pageContext.getParameter("Reset")))  
      hashMap.put("Reset","N");

    // With too few criteria the table is cleared instead of queried, and IsBlindQuery and MinCount
    // are put on the page context for the page to read.
    if(findMinCriteria() < MIN_SEARCH_CRITERIA)
    {
      am.invokeMethod("clearInterfaceTableUIVO");  
      pageContext.putParameter("IsBlindQuery", "true");
      pageContext.putParameter("MinCount", "1");
    }
    else {
      // The overrides come after the count, so a value given only in InterfaceInternalName or
      // ProductChoiceList does not count toward the minimum.
      if(internalInterfaceName != null)
        internalName = internalInterfaceName;
      if(lovProduct != null)
        product = lovProduct;

      // The flags must be refreshed first because getBindingParams reads them.
      updateSecurityFlags(pageContext, rootAM);
      invokeSearchQuery(am);
      if(advanceSearchFlag) {
        pageContext.putParameter("AdvanceSearch", "Y");
      }

    }
    pageContext.putParameter("Reset", "N");
    // Runs on both branches, so the page is forwarded to itself whether or not a query ran.
    pageContext.setForwardURLToCurrentPage(hashMap,true,"N",(byte) 99);
  }

  /**
   * Repeats the query step of execute without the minimum-criteria check, the Reset handling or
   * the forward.
   */
  public void reexecuteQueryForBackButtonSupport(OAPageContext pageContext)
  {
    IntegrationRepositoryUIAMImpl rootAM = 
            (IntegrationRepositoryUIAMImpl)pageContext.getRootApplicationModule();
    InterfacesTableAMImpl am = 
            (InterfacesTableAMImpl)rootAM.findApplicationModule("InterfacesTableAM"); 

    if(internalInterfaceName != null)
      internalName = internalInterfaceName;
    if(lovProduct != null)
      product = lovProduct;

    updateSecurityFlags(pageContext, rootAM);
    invokeSearchQuery(am);
  }


  /**
   * List-page entry point: the caller supplies the table module, and neither the overrides nor the
   * minimum check apply.
   */
  public void execute(OAPageContext pageContext,
                      InterfacesTableAMImpl am) 
  {
    updateSecurityFlags(pageContext,(IntegrationRepositoryUIAMImpl) pageContext.getRootApplicationModule());
    invokeSearchQuery(am);
  }

  /**
  * findMinCriteria() - Finds out if minimum search criteria
  * has been met. Returns the number of criteria counted from the search data.
  */
  private int findMinCriteria()
  {
    // Counting stops once minCriteria is reached, so the result is capped rather than a full
    // total; with minCriteria 1 and interfaceName "AP%", it returns 1 without reading any other
    // field.
    int cnt = findSimpleMinCriteria();
    if(!advanceSearchFlag)
      return cnt;
    // The advanced fields are examined only when the simple fields fell short.
    if(cnt >= minCriteria)
      return cnt;
  
    if(businessEntity != null && !businessEntity.equals("") && !businessEntity.equals("*"))
    {
      cnt++;
      if(cnt >= minCriteria)
        return cnt;
    }
    if(scope != null && !scope.equals("") && !scope.equals("*"))
    {
      cnt++;
      if(cnt >= minCriteria)
        return cnt;
    }
    if(status != null && !status.equals("") && !status.equals("*"))
    {
      cnt++;
      if(cnt >= minCriteria)
        return cnt;
    }
    if(miscellaneous != null && !miscellaneous.equals("") && !miscellaneous.equals("*"))
    {
      cnt++;
      if(cnt >= minCriteria)
        return cnt;
    }
    if(standard != null && !standard.equals("") && !standard.equals("*"))
    {
      cnt++;
      if(cnt >= minCriteria)
        return cnt;
    }
    if(standardSpec != null && !standardSpec.equals("") && !standardSpec.equals("*"))
    {
      cnt++;
      if(cnt >= minCriteria)
        return cnt;
    }        
    if(source != null && !source.equals("") && !source.equals("*"))
    {
      cnt++;
      if(cnt >= minCriteria)
        return cnt;
    }
    // "*" means any status and is skipped, but "N" counts, so choosing Not generated alone meets
    // the minimum.
    if(generate != null && !generate.equals("") && !generate.equals("*"))
    {
      cnt++;
      if(cnt >= minCriteria)
        return cnt;
    }
    if(deploy != null && !deploy.equals("") && !deploy.equals("*"))
    {
      cnt++;
      if(cnt >= minCriteria)
        return cnt;
    }
    return cnt;
  }

  /**
  * findSimpleMinCriteria() - Finds out if minimum search criteria
  * has been met in simple search fields.
  * Returns the number of simple search fields that have been set.
  */
  private int findSimpleMinCriteria()
  {
    int cnt = 0;
    if(interfaceName != null && !interfaceName.equals("") && !interfaceName.equals("*"))
    {
      cnt++;
      if(cnt >= minCriteria)
        return cnt;
    }
    if(product != null && !product.equals("") && !product.equals("*"))
    {
      cnt++;
      if(cnt >= minCriteria)
        return cnt;
    }
    if(productFamily != null && !productFamily.equals("") && !productFamily.equals("*"))
    {
      cnt++;
      if(cnt >= minCriteria)
        return cnt;
    }
    if(internalName != null && !internalName.equals("") && !internalName.equals("*"))
    {
      cnt++;
      if(cnt >= minCriteria)
        return cnt;
    }
    if(interfaceType != null && !interfaceType.equals("") && !interfaceType.equals("*"))
    {
      cnt++;
      if(cnt >= minCriteria)
        return cnt;
    }
    if(businessEntity != null && !businessEntity.equals("") && !businessEntity.equals("*"))
    {
      cnt++;
      if(cnt >= minCriteria)
        return cnt;
    }
    return cnt;
  }
      
  /**
  * invokeSearchQuery() - Calls initInterfacesSearch, a method
  * in the application module.
  */
  private void invokeSearchQuery(InterfacesTableAMImpl am)
  {
        // The class array must match, in order, both the signature of initInterfacesSearch and the
        // array from getBindingParams: fifteen Strings, five Booleans, then three Strings.
        am.invokeMethod("initInterfacesSearch", getBindingParams(), 
                new Class[]{
                    String.class,
                    String.class,
                    String.class,
                    String.class,
                    String.class,
                    String.class,
                    String.class,
                    String.class,
                    String.class,
                    String.class,
                    String.class,
                    String.class,
                    String.class,
                    String.class,
                    String.class,
                    Boolean.class,
                    Boolean.class,
                    Boolean.class,
                    Boolean.class,
                    Boolean.class,
                    String.class,
                    String.class,
                    String.class
                }
            );
  }

   /**
   	* getBindingParams - get the serializable object array for the bind parameters.
   	*/
   private Serializable[] getBindingParams()
   {
	    // All three layouts fill the same 23 positions; positions a mode does not use are passed
	    // as null.
	    if (interfaceListFlag) 
	    {
			// The list page sends displayProduct in position 2 and version in position 12;
			// generate and deploy keep their "" defaults because the list constructor never sets
			// them.
			Serializable[] parameters = 
            { 
               null , 
               this.displayProduct, 
               null, 
               null,
               this.interfaceType,
               null, 
               this.businessEntity,
               this.scope , 
               null, 
               null, 
               this.standard, 
               this.version,
               null, 
               this.product, 
               null,
               isPrivateAllowed,
               isInternalAllowed,
               isDeprecatedAllowed,
               isPlannedAllowed,  
               isObsoleteAllowed,
               this.source,
               this.generate,
               this.deploy
            };
            return parameters;
        }
        else if(advanceSearchFlag) 
        {
            // Choosing a standard sends "%" as the version; otherwise the version keeps its ""
            // default in this mode.
            if (standard != null)
                version = "%";
            
            Serializable[] parameters = 
            { this.interfaceName,
              null,
              this.productFamily,
              this.internalName, 
              this.interfaceType,
              this.businessEntity,
              this.businessCode,
              this.scope ,
              this.status ,
              this.miscellaneous,
              this.standard,
              this.version,
              this.standardSpec,
              this.product,
              this.category,
              isPrivateAllowed,
              isInternalAllowed,
              isDeprecatedAllowed,
              isPlannedAllowed,  
              isObsoleteAllowed,
              this.source,
              this.generate,
              this.deploy
             };
             return parameters;
         } 
         else 
         {  
            // A simple search sends only the basic fields and passes null for source, generate and
            // deploy even when they hold values.
            Serializable[] parameters = 
            { this.interfaceName,
              null,
              this.productFamily,
              this.internalName,
              this.interfaceType,
              this.businessEntity,
              this.businessCode,
              null,
              null,
              null,
              null,
              null,
              null,
              this.product,
              null,
              isPrivateAllowed,
              isInternalAllowed,
              isDeprecatedAllowed,
              isPlannedAllowed,  
              isObsoleteAllowed,
              null,
              null,
              null
            };
            return parameters;
         }
   }
    
    // Update the security flags
    private void updateSecurityFlags(OAPageContext pageContext, 
        IntegrationRepositoryUIAMImpl rootAM)
    {
       // Each flag is fetched through PermissionsUtil with the page context and root module,
       // replacing any value from an earlier run.
       isPrivateAllowed = PermissionsUtil.getIsPrivateAllowed(pageContext,
                                 rootAM);
       isInternalAllowed = PermissionsUtil.getIsInternalAllowed(pageContext,
                                 rootAM);
       isDeprecatedAllowed = PermissionsUtil.getIsDeprecatedAllowed(pageContext,
                                 rootAM);
       isPlannedAllowed = PermissionsUtil.getIsPlannedAllowed(pageContext,
                                 rootAM);
       isObsoleteAllowed = PermissionsUtil.getIsObsoleteAllowed(pageContext,
                                 rootAM);
    }

}
