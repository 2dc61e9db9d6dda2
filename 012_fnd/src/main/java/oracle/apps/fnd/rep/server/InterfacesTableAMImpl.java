package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;

/**
 * Application module for the interface table page. It owns InterfaceTableUIVO and
 * InterfacesTableVO.
 */
public class InterfacesTableAMImpl extends OAApplicationModuleImpl
  {
  /**
   * 
   * This is the default constructor.
   */
  public InterfacesTableAMImpl()
  {
  }
  
  /**
   * Sample main for debugging Business Components code using the tester.
   */
  public static void main(String[] args)
  {
    // Starts the Business Components tester for this package with the named configuration.
    launchTester("oracle.apps.fnd.rep.server", "IRCommonUIAMLocal");
  }

  /**
   * 
   * Container's getter for InterfaceTableUIVO.
   */
  public InterfaceTableUIVOImpl getInterfaceTableUIVO()
  {
    // The name must match the view object instance name in this module's definition, or the lookup
    // finds nothing.
    return (InterfaceTableUIVOImpl) findViewObject("InterfaceTableUIVO");
  }

  /**
   * 
   * Container's getter for InterfacesTableVO.
   */
  public InterfacesTableVOImpl getInterfacesTableVO()
  {
    return (InterfacesTableVOImpl) findViewObject("InterfacesTableVO");
  }
    
    public static final String RCS_ID = "$Header: InterfacesTableAMImpl.java 120.2 2008/03/13 02:44:19 builder02 ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion
      (RCS_ID, "oracle.apps.fnd.rep.server");
      
    /**
     * This method is used to initialize the InterfacesTableVO for
     * the search criteria from the Interface table page.
     * @param displayName
     * @param product
     * @param productFamily
     * @param internalName
     * @param interfaceType
     * @param businessEntity
     * @param beCode
     * @param scope
     * @param status
     * @param miscellaneous
     * @param standard
     * @param version
     * @param standardSpec
     * @param ownerProduct
     * @param category
     * @param isPrivateAllowed
     * @param isInternalAllowed
     * @param isDeprecatedAllowed
     * @param isPlannedAllowed
     * @param isObsoleteAllowed
     * @param source
     * @param generate
     * @param deploy
     */ 
    public void initInterfacesSearch(String displayName, String product, String productFamily,
                                        String internalName, String interfaceType, String businessEntity,
                                        String beCode, String scope, String status,
                                        String miscellaneous,
                                        String standard,
                                        String version, String standardSpec,
                                        String ownerProduct, String category,
                                        Boolean isPrivateAllowed, Boolean isInternalAllowed,
                                        Boolean isDeprecatedAllowed, Boolean isPlannedAllowed, 
                                        Boolean isObsoleteAllowed, String source, String generate, String deploy
                                        )

    {
        // Forwards all 23 criteria unchanged and in the same order. Adding or removing a criterion
        // means changing this signature and InterfacesTableVOImpl.initSearch together.
        InterfacesTableVOImpl vo = getInterfacesTableVO();
        vo.initSearch(displayName, product, productFamily, internalName, interfaceType, businessEntity,
                     beCode, scope, status, miscellaneous, standard, version, standardSpec, ownerProduct,
                     category, isPrivateAllowed, isInternalAllowed, isDeprecatedAllowed, isPlannedAllowed, 
                     isObsoleteAllowed, source, generate, deploy);
    }
    
    /**
     * Clears the cached rows and marks the view object as not prepared. It then stays empty and
     * does not query until it is prepared again.
     */
    public void clearInterfaceTableUIVO()
    {
        InterfaceTableUIVOImpl voImpl = getInterfaceTableUIVO();
        voImpl.clearCache();
        voImpl.setPreparedForExecution(false); 
        
        
    }
  }
