package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.rep.navtree.server.FamilyTreeVOImpl;
import oracle.apps.fnd.rep.navtree.server.InterfaceTypesInTreeVOImpl;
import oracle.apps.fnd.rep.navtree.server.TreeStandardsVOImpl;
import oracle.apps.fnd.rep.poplist.server.IrepFamilyProductsVOImpl;
import oracle.apps.fnd.rep.poplist.server.LifecyclesVOImpl;
import oracle.apps.fnd.rep.poplist.server.ScopesVOImpl;
import oracle.apps.fnd.rep.poplist.server.SearchableCategoriesVOImpl;
import oracle.apps.fnd.rep.poplist.server.StandardsVOImpl;
import oracle.apps.fnd.rep.util.IrepUtil;
import oracle.apps.fnd.preferences.server.FndLookupsVOImpl;
import oracle.jbo.Row;
import oracle.jbo.domain.Number;
import oracle.jbo.server.ApplicationModuleImpl;
import oracle.jbo.server.ViewLinkImpl;

/**
 *  Generic AM class for the pages in IREP UI.
 */
public class IntegrationRepositoryUIAMImpl extends OAApplicationModuleImpl 
{
  public static final String RCS_ID="$Header: IntegrationRepositoryUIAMImpl.java 120.13.12010000.3 2009/09/22 04:03:22 devuser ship $";
  /**
   * This field is evaluated once when the class loads, which records the header string for the
   * package.
   */
  public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.server");

  /**Default constructor
   */
  public IntegrationRepositoryUIAMImpl()
  {
  }

  /**
   * Launches the tester for this application module.
   */
  public static void main(String[] args)
  {
    // The tester starts this module under the named configuration.
    launchTester("oracle.apps.fnd.rep.server", "IntegrationRepositoryUIAMLocal");
  }

  /**
   *
   * Container's getter for ParameterDirectionsVO
   */
  public OAViewObjectImpl getParameterDirectionsVO()
  {
    return (OAViewObjectImpl)findViewObject("ParameterDirectionsVO");
  }

  /**
   *
   * Container's getter for ObjectTypesVO
   */
  public OAViewObjectImpl getObjectTypesVO()
  {
      return (OAViewObjectImpl)findViewObject("ObjectTypesVO");
  }

  /**
   *
   * Container's getter for YesNoVO
   */
  public OAViewObjectImpl getYesNoVO()
  {
    return (OAViewObjectImpl)findViewObject("YesNoVO");
  }

  /**
   *
   * Container's getter for StandardsVO
   */
  public StandardsVOImpl getStandardsVO()
  {
    return (StandardsVOImpl)findViewObject("StandardsVO");
  }

  /**
   *
   * Container's getter for ScopesVO
   */
  public ScopesVOImpl getScopesVO()
  {
    return (ScopesVOImpl)findViewObject("ScopesVO");
  }

  /**
   *
   * Container's getter for LifecyclesVO
   */
  public LifecyclesVOImpl getLifecyclesVO()
  {
    return (LifecyclesVOImpl)findViewObject("LifecyclesVO");
  }

  /**
   *
   * Container's getter for TreeTypesVO
   */
  public OAViewObjectImpl getTreeTypesVO()
  {
    return (OAViewObjectImpl)findViewObject("TreeTypesVO");
  }

  /**
   *
   * Container's getter for InterfaceTableUIVO
   */
  public InterfaceTableUIVOImpl getInterfaceTableUIVO()
  {
    return (InterfaceTableUIVOImpl)findViewObject("InterfaceTableUIVO");
  }

  /**
   *
   * Container's getter for InterfaceDetailsUIVO
   */
  public InterfaceDetailsUIVOImpl getInterfaceDetailsUIVO()
  {
    return (InterfaceDetailsUIVOImpl)findViewObject("InterfaceDetailsUIVO");
  }

  /**
   *
   * Container's getter for DerivedInterfacesListVO
   */
  public DerivedInterfacesListVOImpl getDerivedInterfacesListVO()
  {
    return (DerivedInterfacesListVOImpl)findViewObject("DerivedInterfacesListVO");
  }

  /**
   *
   * Container's getter for MethodsTableAM
   */
  public ApplicationModuleImpl getMethodsTableAM()
  {
    return (ApplicationModuleImpl)findApplicationModule("MethodsTableAM");
  }

  /**
   *
   * Container's getter for InterfacesTableAM
   */
  public ApplicationModuleImpl getInterfacesTableAM()
  {
    return (ApplicationModuleImpl)findApplicationModule("InterfacesTableAM");
  }

  /**
   *
   * Container's getter for MethodDetailsUIVO
   */
  public MethodDetailsUIVOImpl getMethodDetailsUIVO()
  {
    return (MethodDetailsUIVOImpl)findViewObject("MethodDetailsUIVO");
  }

  /**
   *
   * Container's getter for ParametersTableAM
   */
  public ApplicationModuleImpl getParametersTableAM()
  {
    return (ApplicationModuleImpl)findApplicationModule("ParametersTableAM");
  }

  /**
   * Container's getter for BaseInterfaceVO
   */
  public BaseInterfaceVOImpl getBaseInterfaceVO()
  {
    return (BaseInterfaceVOImpl)findViewObject("BaseInterfaceVO");
  }

  /**
   * Container's getter for InterfaceLocatorVO
   */
  public InterfaceLocatorVOImpl getInterfaceLocatorVO()
  {
    return (InterfaceLocatorVOImpl)findViewObject("InterfaceLocatorVO");
  }

  /**
   * Container's getter for MethodLocatorVO
   */
  public MethodLocatorVOImpl getMethodLocatorVO()
  {
    return (MethodLocatorVOImpl)findViewObject("MethodLocatorVO");
  }

  /**
   * Container's getter for ParametersMatcherVO
   */
  public ParametersMatcherVOImpl getParametersMatcherVO()
  {
    return (ParametersMatcherVOImpl)findViewObject("ParametersMatcherVO");
  }

  /**
   * Container's getter for OpenInterfaceTablesVO
   */
  public OpenInterfaceTablesVOImpl getOpenInterfaceTablesVO()
  {
    return (OpenInterfaceTablesVOImpl)findViewObject("OpenInterfaceTablesVO");
  }

  /**
   * Container's getter for DefaultObjectMethodVO
   */
  public OAViewObjectImpl getDefaultObjectMethodVO()
  {
    return (OAViewObjectImpl)findViewObject("DefaultObjectMethodVO");
  }
  
  /**
   * Container's getter for DefaultClassMethodVO
   */
  public DefaultClassMethodVOImpl getDefaultClassMethodVO()
  {
    return (DefaultClassMethodVOImpl)findViewObject("DefaultClassMethodVO");
  }

  /**
   * Container's getter for StandardReadyVO
   */
  public StandardReadyVOImpl getStandardReadyVO()
  {
    return (StandardReadyVOImpl)findViewObject("StandardReadyVO");
  }

  /**
   * Container's getter for EntitiesAndMiscellaneousVO
   */
  public EntitiesAndMiscellaneousVOImpl getEntitiesAndMiscellaneousVO()
  {
    return (EntitiesAndMiscellaneousVOImpl)findViewObject("EntitiesAndMiscellaneousVO");
  }

  /**
   * Container's getter for SeeAlsoVO
   */
  public SeeAlsoVOImpl getSeeAlsoVO()
  {
    return (SeeAlsoVOImpl)findViewObject("SeeAlsoVO");
  }

  /**
   * Container's getter for BusinessEventsVO
   */
  public BusinessEventsVOImpl getBusinessEventsVO()
  {
    return (BusinessEventsVOImpl)findViewObject("BusinessEventsVO");
  }

  /**
   * Container's getter for DerivedMethodVO
   */
  public DerivedMethodVOImpl getDerivedMethodVO()
  {
    return (DerivedMethodVOImpl)findViewObject("DerivedMethodVO");
  }

  /**
   * Container's getter for ObjectDetailsUIVO
   */
  public ObjectDetailsUIVOImpl getObjectDetailsUIVO()
  {
    return (ObjectDetailsUIVOImpl)findViewObject("ObjectDetailsUIVO");
  }

  /**
   * Container's getter for XMLGDerivedInterfaceVO
   */
  public XMLGDerivedInterfaceVOImpl getXMLGDerivedInterfaceVO()
  {
    return (XMLGDerivedInterfaceVOImpl)findViewObject("XMLGDerivedInterfaceVO");
  }

  /**
   * Container's getter for XMLGBaseInterfacesVO
   */
  public XMLGBaseInterfacesVOImpl getXMLGBaseInterfacesVO()
  {
    return (XMLGBaseInterfacesVOImpl)findViewObject("XMLGBaseInterfacesVO");
  }

  /**
   * Container's getter for BaseMethodVO
   */
  public BaseMethodVOImpl getBaseMethodVO()
  {
    return (BaseMethodVOImpl)findViewObject("BaseMethodVO");
  }

  /**
   * Container's getter for IrepProductFamiliesVO
   */
  public OAViewObjectImpl getIrepProductFamiliesVO()
  {
    return (OAViewObjectImpl)findViewObject("IrepProductFamiliesVO");
  }

  /**
   * Container's getter for WfEventsUIVO
   */
  public WfEventsUIVOImpl getWfEventsUIVO()
  {
    return (WfEventsUIVOImpl)findViewObject("WfEventsUIVO");
  }

  /**
   * Container's getter for ObjectTypeMembersUIVO
   */
  public ObjectTypeMembersUIVOImpl getObjectTypeMembersUIVO()
  {
    return (ObjectTypeMembersUIVOImpl)findViewObject("ObjectTypeMembersUIVO");
  }

  /**
   * Container's getter for ServiceDocumentTypeMembersVO
   */
  public ServiceDocumentTypeMembersVOImpl getServiceDocumentTypeMembersVO()
  {
    return (ServiceDocumentTypeMembersVOImpl)findViewObject("ServiceDocumentTypeMembersVO");
  }

  /**
   * Container's getter for MiscellaneousCategoryVO
   */
  public OAViewObjectImpl getMiscellaneousCategoryVO()
  {
    return (OAViewObjectImpl)findViewObject("MiscellaneousCategoryVO");
  }

  /**
   * Container's getter for EcxStandardsVO
   */
  public OAViewObjectImpl getEcxStandardsVO()
  {
    return (OAViewObjectImpl)findViewObject("EcxStandardsVO");
  }

  /**
   * Container's getter for ClassAccessVO
   */
  public ClassAccessVOImpl getClassAccessVO()
  {
    return (ClassAccessVOImpl)findViewObject("ClassAccessVO");
  }

  /**
   * Container's getter for DocumentAccessVO
   */
  public DocumentAccessVOImpl getDocumentAccessVO()
  {
    return (DocumentAccessVOImpl)findViewObject("DocumentAccessVO");
  }

  /**
   * Container's getter for MapInfoVO
   */
  public MapInfoVOImpl getMapInfoVO()
  {
    return (MapInfoVOImpl)findViewObject("MapInfoVO");
  }

  /**
   * Container's getter for MapReportVO
   */
  public MapReportVOImpl getMapReportVO()
  {
    return (MapReportVOImpl)findViewObject("MapReportVO");
  }

  /**
   * Container's getter for MethodAccessVO
   */
  public MethodAccessVOImpl getMethodAccessVO()
  {
    return (MethodAccessVOImpl)findViewObject("MethodAccessVO");
  }

  /**
   * Container's getter for FamilyTreeVO1
   */
  public FamilyTreeVOImpl getFamilyTreeVO1()
  {
    return (FamilyTreeVOImpl)findViewObject("FamilyTreeVO1");
  }

  /**
   * Container's getter for TreeStandardsVO1
   */
  public TreeStandardsVOImpl getTreeStandardsVO1()
  {
    return (TreeStandardsVOImpl)findViewObject("TreeStandardsVO1");
  }

  /**
   * Container's getter for StandardToFamilyVO1
   */
  public OAViewObjectImpl getStandardToFamilyVO1()
  {
    return (OAViewObjectImpl)findViewObject("StandardToFamilyVO1");
  }

  /**
   * Container's getter for StandardToFamilyVL1
   */
  public ViewLinkImpl getStandardToFamilyVL1()
  {
    return (ViewLinkImpl)findViewLink("StandardToFamilyVL1");
  }

  /**
   * Container's getter for FamilyToProductVO1
   */
  public OAViewObjectImpl getFamilyToProductVO1()
  {
    return (OAViewObjectImpl)findViewObject("FamilyToProductVO1");
  }

  /**
   * Container's getter for FamilyProductToEntityVO1
   */
  public OAViewObjectImpl getFamilyProductToEntityVO1()
  {
    return (OAViewObjectImpl)findViewObject("FamilyProductToEntityVO1");
  }

  /**
   * Container's getter for FamilyToProductVL1
   */
  public ViewLinkImpl getFamilyToProductVL1()
  {
    return (ViewLinkImpl)findViewLink("FamilyToProductVL1");
  }

  /**
   * Container's getter for FamilyProductToBusinessEntityVL1
   */
  public ViewLinkImpl getFamilyProductToBusinessEntityVL1()
  {
    return (ViewLinkImpl)findViewLink("FamilyProductToBusinessEntityVL1");
  }

  /**
   * Container's getter for StandardFamilyProductVO1
   */
  public OAViewObjectImpl getStandardFamilyProductVO1()
  {
    return (OAViewObjectImpl)findViewObject("StandardFamilyProductVO1");
  }

  /**
   * Container's getter for StandardFamilyToProductVL1
   */
  public ViewLinkImpl getStandardFamilyToProductVL1()
  {
    return (ViewLinkImpl)findViewLink("StandardFamilyToProductVL1");
  }

  /**
   * Container's getter for InterfaceTypesInTreeVO1
   */
  public InterfaceTypesInTreeVOImpl getInterfaceTypesInTreeVO1()
  {
    return (InterfaceTypesInTreeVOImpl)findViewObject("InterfaceTypesInTreeVO1");
  }

  /**
   * Container's getter for InterfaceTypesToFamilyVO1
   */
  public OAViewObjectImpl getInterfaceTypesToFamilyVO1()
  {
    return (OAViewObjectImpl)findViewObject("InterfaceTypesToFamilyVO1");
  }

  /**
   * Container's getter for TypeFamilyToProductVO1
   */
  public OAViewObjectImpl getTypeFamilyToProductVO1()
  {
    return (OAViewObjectImpl)findViewObject("TypeFamilyToProductVO1");
  }

  /**
   * Container's getter for InterfaceTypeToFamilyVL1
   */
  public ViewLinkImpl getInterfaceTypeToFamilyVL1()
  {
    return (ViewLinkImpl)findViewLink("InterfaceTypeToFamilyVL1");
  }

  /**
   * Container's getter for TypeFamilyToProductVL1
   */
  public ViewLinkImpl getTypeFamilyToProductVL1()
  {
    return (ViewLinkImpl)findViewLink("TypeFamilyToProductVL1");
  }

  /**
   * Container's getter for IrepProductsVO1
   */
  public OAViewObjectImpl getIrepProductsVO1()
  {
    return (OAViewObjectImpl)findViewObject("IrepProductsVO1");
  }

  /**
   * Container's getter for IrepFamilyProductsVO1
   */
  public IrepFamilyProductsVOImpl getIrepFamilyProductsVO1()
  {
    return (IrepFamilyProductsVOImpl)findViewObject("IrepFamilyProductsVO1");
  }

  /**Container's getter for IntegrationRepositoryUIPVO1
   */
  public OAViewObjectImpl getIntegrationRepositoryUIPVO1()
  {
    return (OAViewObjectImpl)findViewObject("IntegrationRepositoryUIPVO1");
  }

  /**Container's getter for MethodBusinessEntitiesVO1
   */
  public OAViewObjectImpl getMethodBusinessEntitiesVO1()
  {
    return (OAViewObjectImpl)findViewObject("MethodBusinessEntitiesVO1");
  }

  /**Container's getter for IsOpenInterfaceTableExistVO1
   */
  public IsOpenInterfaceTableExistVOImpl getIsOpenInterfaceTableExistVO1()
  {
    return (IsOpenInterfaceTableExistVOImpl)findViewObject("IsOpenInterfaceTableExistVO1");
  }


  /**Container's getter for CategoryTypesVO1
   */
  public OAViewObjectImpl getCategoryTypesVO1()
  {
    return (OAViewObjectImpl)findViewObject("CategoryTypesVO1");
  }

  /**Container's getter for SearchableCategoriesVO1
   */
  public SearchableCategoriesVOImpl getSearchableCategoriesVO1()
  {
    return (SearchableCategoriesVOImpl)findViewObject("SearchableCategoriesVO1");
  }

  /**Container's getter for ClassGenericCategoriesVO1
   */
  public ClassGenericCategoriesVOImpl getClassGenericCategoriesVO1()
  {
    return (ClassGenericCategoriesVOImpl)findViewObject("ClassGenericCategoriesVO1");
  }

  /**Container's getter for MethodGenericCategoriesVO1
   */
  public MethodGenericCategoriesVOImpl getMethodGenericCategoriesVO1()
  {
    return (MethodGenericCategoriesVOImpl)findViewObject("MethodGenericCategoriesVO1");
  }

  /**Container's getter for TableDictionaryDetailsVO1
   */
  public OAViewObjectImpl getTableDictionaryDetailsVO1()
  {
    return (OAViewObjectImpl)findViewObject("TableDictionaryDetailsVO1");
  }

public void removeInterfaceTypeView(){
   OAViewObjectImpl treeTypeVO= (OAViewObjectImpl)this.findViewObject("TreeTypesVO");
   treeTypeVO.clearCache();
   // The clause from an earlier call is cleared first, so repeated calls leave exactly one
   // exclusion.
   treeTypeVO.setWhereClause(null);
   treeTypeVO.setWhereClauseParams(null);
   // This only sets the filter. INTERFACE_TYPE disappears from the tree types the next time the
   // view object is executed.
   treeTypeVO.addWhereClause("lookup_code != 'INTERFACE_TYPE'");
}

  /**Container's getter for SBDataSourceVO
   */
  public SBDataSourceVOImpl getSBDataSourceVO()
  {
    return (SBDataSourceVOImpl)findViewObject("SBDataSourceVO");
  }

/**
 * Queries the plain and domain data sources of the current method's class.
 * Returns "0" if none exist, "1" if only plain ones, "2" if only domain ones,
 * "3" if both exist.
 */
public String executeSBDataSourceVO(){    
    // A method row must already be loaded through initMethodDetails. The class id and method name
    // of its first row drive both data source queries.
    MethodDetailsUIVORowImpl methodRow = (MethodDetailsUIVORowImpl)
      ((MethodDetailsUIVORowImpl)this.getMethodDetailsUIVO().first());
    Number classId = methodRow.getIrepClassId();
    String methodName = methodRow.getIrepMethodName();
    
    SBDataSourceVOImpl dsVO =  this.getSBDataSourceVO();
    // The reset removes the clause left by a previous call, so conditions for different methods
    // are not stacked.
    dsVO.clearCache();
    dsVO.setWhereClause(null);
    dsVO.setWhereClauseParams(null);
    // For queryDataSource, a data source counts when it allows query. For any other method, it
    // counts when at least one of create, update, merge or delete is not 'N'.
    if ("queryDataSource".equals(methodName)) {
      // The name suffix splits the two groups. "OrderDomain" is a domain source, while "Order" is
      // a plain one.
      dsVO.addWhereClause("DataSourceName not like '%Domain' and DSQuery='Y'");
    }
    else {
      dsVO.addWhereClause("DataSourceName not like '%Domain' and not (DSCreate='N' AND DSUpdate='N' AND DSMerge='N' AND DSDelete= 'N' )");
    }
    // The added clause has no bind of its own, so position 0 is the class id that the view
    // object's own query expects.
    dsVO.setWhereClauseParam(0,classId );
    dsVO.executeQuery();
    int dsCount = dsVO.getRowCount();
    
    //Domain data sources
    SBDataSourceVOImpl domDsVO =  this.getSBDomDataSourceVO();
    // This is a second instance of the same view object class. Each instance keeps its own where
    // clause, so the plain and domain counts do not overwrite each other.
    domDsVO.clearCache();
    domDsVO.setWhereClause(null);
    domDsVO.setWhereClauseParams(null);
    if ("queryDataSource".equals(methodName)) {
      domDsVO.addWhereClause("DataSourceName like '%Domain' and DSQuery='Y'");
    }
    else {
      domDsVO.addWhereClause("DataSourceName like '%Domain' and not (DSCreate='N' AND DSUpdate='N' AND DSMerge='N' AND DSDelete= 'N' )");
    }
    domDsVO.setWhereClauseParam(0,classId );
    domDsVO.executeQuery();
    int domDSCount = domDsVO.getRowCount();
    
    // Both counts are non-negative, so these four branches cover every outcome. For example, 2
    // plain and 0 domain sources give "1".
    if (dsCount == 0 && domDSCount == 0){
      return String.valueOf(0);
    }
     else if (dsCount > 0 && domDSCount == 0) {
      return String.valueOf(1);      
    }
    else if (dsCount == 0 && domDSCount > 0) {
      return String.valueOf(2);      
    }
    else if (dsCount > 0 && domDSCount > 0) {
      return String.valueOf(3);      
    }
      return String.valueOf(4);
    }

  /**Container's getter for SBFilterDataObjectVO
   */
  public OAViewObjectImpl getSBFilterDataObjectVO()
  {
    return (OAViewObjectImpl)findViewObject("SBFilterDataObjectVO");
  }

/**Container's getter for AlternateKeySetsVO
 */
public OAViewObjectImpl getAlternateKeySetsVO()
{
  return (OAViewObjectImpl)findViewObject("AlternateKeySetsVO");
}
/**Container's getter for SDOMethodVO
 */
public OAViewObjectImpl getSDOMethodVO()
{
  return (OAViewObjectImpl)findViewObject("SDOMethodVO");
}

  /**Container's getter for ServiceDocumentTypeMembersVO1
   */
  public ServiceDocumentTypeMembersVOImpl getServiceDocumentTypeMembersVO1()
  {
    return (ServiceDocumentTypeMembersVOImpl)findViewObject("ServiceDocumentTypeMembersVO1");
  }

  /**Container's getter for IrepAdminAM
   */
  public oracle.apps.fnd.rep.admin.server.IrepAdminAMImpl getIrepAdminAM()
  {
    return (oracle.apps.fnd.rep.admin.server.IrepAdminAMImpl)findApplicationModule("IrepAdminAM");
  }

/** Executes the interface details view object for the given interface. */
public void initInterfaceDetails(Number interfaceId)
{
    InterfaceDetailsUIVOImpl detailsVO =this.getInterfaceDetailsUIVO();
    // Old binds are cleared before new ones are set, so no value from the previous interface
    // carries over. The other init methods follow the same pattern.
    detailsVO.setWhereClauseParams(null);
    detailsVO.setWhereClauseParam(0, interfaceId);
    detailsVO.executeQuery();
    return;


}

/**
 * gets the ID of the first Associated Class definition from interface details UI VO
 * returns null if not found.
 *
 **/
public Number getFirstAssocClassId(){
   InterfaceDetailsUIVOImpl vo = this.getInterfaceDetailsUIVO();
   // first() also makes that row current. The result is null when no interface details have been
   // queried or none matched.
   InterfaceDetailsUIVORowImpl row =(InterfaceDetailsUIVORowImpl)vo.first();
   if (row != null) {
    	       return (row!= null) ? row.getAssocClassId() :null;
	     }
return null;
}

/**
 * Get The Scope type from class access VO
 **/
public String getClassAccessScope(){
   ClassAccessVOImpl vo = this.getClassAccessVO();
   ClassAccessVORowImpl row =(ClassAccessVORowImpl)vo.first();
   if (row != null) {
    		return (row!= null) ? row.getScopeType() :null;
      	     }
return null;
}

/**
 * Get The Lifecycle mode from class access VO
 **/
public String getClassAccessLifecycle(){
ClassAccessVOImpl vo = this.getClassAccessVO();
   ClassAccessVORowImpl row =(ClassAccessVORowImpl)vo.first();
   if (row != null) {
    		return (row!= null) ? row.getLifecycleMode() :null;
      	     }
return null;
}
/**
 * gets the class type of the first row of interface details UI VO
 * returns null if not found.
 *
 **/

public String getFirstInterfaceType(){
   InterfaceDetailsUIVOImpl vo = this.getInterfaceDetailsUIVO();
   InterfaceDetailsUIVORowImpl row =(InterfaceDetailsUIVORowImpl)vo.first();
   if (row != null) {
    	       return (row!= null) ? row.getClassType() :null;
	     }
return null;
}


   public void initMethodDetails(Number methodId, Number overloadId)
   {
       
       MethodDetailsUIVOImpl detailsVO = this.getMethodDetailsUIVO();
       detailsVO.setWhereClauseParams(null);
       detailsVO.setWhereClauseParam(0, methodId);
       // Both the method id and the overload id are needed, because overloaded methods share a
       // method id.
       detailsVO.setWhereClauseParam(1, overloadId);
       detailsVO.executeQuery();
       return;
   }
   
   /** Executes query on DerivedInterfacesListVO */
public void initDerivedInterfaces(Number interfaceId)
{
    DerivedInterfacesListVOImpl derivedVO = this.getDerivedInterfacesListVO();
    derivedVO.setWhereClauseParams(null);
    derivedVO.setWhereClauseParam(0,interfaceId);
    derivedVO.executeQuery();
    
}

/** Executes query on BaseInterfaceVO 
 **/

public void initBaseInterface(Number interfaceId)
{
    BaseInterfaceVOImpl baseVO = this.getBaseInterfaceVO();
    baseVO.setWhereClauseParams(null);
    baseVO.setWhereClauseParam(0, interfaceId);
    baseVO.executeQuery();
    return;
}

public String getCurrentInterfaceType(){
   InterfaceDetailsUIVOImpl vo = this.getInterfaceDetailsUIVO();
   // This reads the current row rather than first(), so it does not move the row pointer and
   // reflects whatever row the page has selected.
   InterfaceDetailsUIVORowImpl row =(InterfaceDetailsUIVORowImpl)vo.getCurrentRow();
   if (row != null) {
    	       return (row!= null) ? row.getClassType() :null;
	     }
    return null;
}

/** Takes interface id and derive the function Id of the default Object Method 
 * uses default Object Method vo
**/

public Number getDefaultObjectMethodId(Number interfaceId){
  OAViewObjectImpl vo = this.getDefaultObjectMethodVO();
  vo.setWhereClauseParams(null);
  vo.setWhereClauseParam(0, interfaceId);
  vo.executeQuery();
  // The query runs on every call. The function id of its first row is returned, or null when the
  // interface has no default object method.
  DefaultObjectMethodVORowImpl row = (DefaultObjectMethodVORowImpl) vo.first();
    if (row != null) {
    	       return (row!= null) ? row.getFunctionId() :null;
	     }
   return null;
}

public Number getDefaultClassMethodId(Number interfaceId){
OAViewObjectImpl  vo =  this.getDefaultClassMethodVO();
  vo.setWhereClauseParams(null);
  vo.setWhereClauseParam(0, interfaceId);
  vo.executeQuery();
  // This runs the same query as initDefaultClassMethod, and also returns the function id of the
  // first row, or null.
  DefaultClassMethodVORowImpl row = (DefaultClassMethodVORowImpl) vo.first();
    if (row != null) {
    	       return (row!= null) ? row.getFunctionId() :null;
	     }
   return null;

}

public void  initDefaultClassMethod(Number interfaceId){
OAViewObjectImpl  vo =  this.getDefaultClassMethodVO();
  vo.setWhereClauseParams(null);
  vo.setWhereClauseParam(0, interfaceId);
  vo.executeQuery();
  }


/**
 * Executes the open interface tables query and returns the used table names
 * as a comma separated list, or null if there are none.
 **/

public String initInterfaceTables(Number interfaceId){
   OpenInterfaceTablesVOImpl vo =  this.getOpenInterfaceTablesVO();
   vo.setWhereClauseParams(null);
  
  vo.setWhereClauseParam(0, interfaceId);
  vo.executeQuery();
  // This query, not OpenInterfaceTablesVO, supplies the names returned. OpenInterfaceTablesVO is
  // only executed here for the page to display.
  IsOpenInterfaceTableExistVOImpl   existvo = this.getIsOpenInterfaceTableExistVO1();
    existvo.initQuery(interfaceId);
    IsOpenInterfaceTableExistVORowImpl row=null;
    // tablename stays null when the exist query returns no rows, so callers get null rather than
    // an empty string.
    String tablename=null;
    StringBuffer finalvalue=new StringBuffer();      
    if (existvo.first()!= null){
        row = (IsOpenInterfaceTableExistVORowImpl) existvo.first();
      while(row != null)
      {
        tablename = row.getTableUsed();
        // String concatenation turns a null table name into the text "null" in the list.
        finalvalue = finalvalue.append( tablename + ", ");
        row = (IsOpenInterfaceTableExistVORowImpl) existvo.next();
      }
      
      tablename= finalvalue.toString();
      // This drops the trailing ", " added after the last name. For rows T1 and T2 the buffer
      // holds "T1, T2, " (8 chars) and the result is "T1, T2".
      tablename=tablename.substring(0, finalvalue.length()-2);
    }
    
    return tablename;
}

public void initStandardReady(Number interfaceId){
   StandardReadyVOImpl  vo=  this.getStandardReadyVO();
   vo.setWhereClauseParams(null);
   vo.setWhereClauseParam(0, interfaceId);
   vo.executeQuery();
}

public void initMethodBusinessEntities(Number interfaceId, Number overloadId){
   OAViewObjectImpl vo = this.getMethodBusinessEntitiesVO1();
   vo.setWhereClauseParams(null);
  vo.setWhereClauseParam(0, interfaceId);
  vo.setWhereClauseParam(1, overloadId);
  // The same id is bound at positions 0 and 2 because the query uses it in two places.
  vo.setWhereClauseParam(2, interfaceId);
  vo.executeQuery();
}

public void initEntitiesAndMiscellaneous(Number interfaceId){
   EntitiesAndMiscellaneousVOImpl vo = this.getEntitiesAndMiscellaneousVO();
   vo.setWhereClauseParams(null);
   vo.setWhereClauseParam(0, interfaceId);
   vo.executeQuery();
}

public void initSeeAlso(Number methodId,String parentType, Number overloadId){
    SeeAlsoVOImpl seeAlsoVO = this.getSeeAlsoVO();
    seeAlsoVO.setWhereClauseParams(null);
    // The bind order is id, parent type, overload. It must match the positions in SeeAlsoVO's
    // query.
    seeAlsoVO.setWhereClauseParam(0, methodId);
    seeAlsoVO.setWhereClauseParam(1,parentType);
    seeAlsoVO.setWhereClauseParam(2, overloadId);
    seeAlsoVO.executeQuery();
    return;

}

public void initSeeAlso(Number id,String parentType){
    SeeAlsoVOImpl seeAlsoVO = this.getSeeAlsoVO();
    seeAlsoVO.setWhereClauseParams(null);
    seeAlsoVO.setWhereClauseParam(0, id);
    seeAlsoVO.setWhereClauseParam(1,parentType);
    // Parents that are not methods have no overload, so 0 is bound in the overload position that
    // the three-bind query requires.
    seeAlsoVO.setWhereClauseParam(2, new Number(0));
    seeAlsoVO.executeQuery();
    return;

}

public void initBusinessEvents(Number methodId,String parentType,Number overloadId){
    BusinessEventsVOImpl beVO = this.getBusinessEventsVO();
    beVO.setWhereClauseParams(null);
    beVO.setWhereClauseParam(0, methodId);
    beVO.setWhereClauseParam(1,parentType);
    beVO.setWhereClauseParam(2, overloadId);
    beVO.executeQuery();
    return;

}

public void initBusinessEvents(Number id,String parentType){
    BusinessEventsVOImpl beVO = this.getBusinessEventsVO();
    beVO.setWhereClauseParams(null);
    beVO.setWhereClauseParam(0, id);
    beVO.setWhereClauseParam(1,parentType);
    // Overload 0 fills the third bind for parents that are not methods, as in the two-argument
    // initSeeAlso.
    beVO.setWhereClauseParam(2, new Number(0));
    beVO.executeQuery();
    return;

}


public void initDerivedMethod(String fullMethodName){
  DerivedMethodVOImpl  vo = this.getDerivedMethodVO();
  vo.setWhereClauseParams(null);
  vo.setWhereClauseParam(0, fullMethodName);
  vo.executeQuery();
  
}


public void initObjectDetails(Number objectId ){
   ObjectDetailsUIVOImpl vo = this.getObjectDetailsUIVO();
   vo.setWhereClauseParams(null);
   vo.setWhereClauseParam(0, objectId);
   vo.executeQuery();
}

public String  getFirstObjectType(){
   ObjectDetailsUIVOImpl vo = this.getObjectDetailsUIVO();
   // The type comes from the first row of the last object details query. It is null when that
   // query found nothing.
   ObjectDetailsUIVORowImpl row = (ObjectDetailsUIVORowImpl) vo.first();
   if (row != null){
        return (row !=null) ? row.getIrepObjectType() : null;
   } else
    return null;

} 
public void initXMLGDerivedInterface(Number interfaceId){
   XMLGDerivedInterfaceVOImpl vo  = this.getXMLGDerivedInterfaceVO();
   vo.setWhereClauseParams(null);
   vo.setWhereClauseParam(0, interfaceId);
   vo.executeQuery();
}

public void initXMLGBaseInterfaces(Number interfaceId){
    XMLGBaseInterfacesVOImpl vo = this.getXMLGBaseInterfacesVO();
    vo.setWhereClauseParams(null);
    vo.setWhereClauseParam(0, interfaceId);
    vo.executeQuery();
}
public void initBaseMethod(String assocFunctionName){
    BaseMethodVOImpl vo = this.getBaseMethodVO();
    vo.setWhereClauseParams(null);
    vo.setWhereClauseParam(0,assocFunctionName);
     vo.executeQuery();
}

/** 
 * This method initialized the queries related to View Object Members and Table Columns
 * i.e. Object Type Members for the Object Parameter
 **/
public void initObjectTypeMembers(Number objectId, String objectName, String objectType){
  //Here we need to check the text if the basic macro "INTERFACE" appears in the value
  // If it appears we need to remove the text and the first colon from the name
  // Ex. INTERFACE: XXJK_POEXH_INFO_REC_TYPE -XXJK_POEXH_INFO_REC_TYPE stripped off
  if (objectName.startsWith("INTERFACE")) {
    // If there is no colon, indexOf gives -1 and substring(0) leaves the name unchanged. The text
    // after the colon is not trimmed, so "INTERFACE: X" becomes " X" with a leading space.
    int index = objectName.indexOf(":");
    objectName = objectName.substring(index+1);
  }
  String tableOwner =null;
  // A table owner is looked up only for INTERFACETABLE objects. For every other type, initQuery
  // receives a null owner.
  if("INTERFACETABLE".equals(objectType)) {
    OAViewObjectImpl tableVo = this.getTableDictionaryDetailsVO1();
    tableVo.setWhereClauseParams(null);
    tableVo.setWhereClauseParam(0, objectName);
    tableVo.executeQuery();
    TableDictionaryDetailsVORowImpl tableRow = (TableDictionaryDetailsVORowImpl) tableVo.first();
     // If the dictionary has no row for the name, the owner stays null and the members query still
     // runs.
     if (tableRow != null) {
      tableOwner = tableRow.getTableOwner();
    }
  }
  ObjectTypeMembersUIVOImpl  vo = this.getObjectTypeMembersUIVO();
  // The name passed on has already had any INTERFACE prefix removed above.
  vo.initQuery(objectId, objectName, tableOwner);
}


/**
 * gets the name of the First Associated Function Definition
 * returns null if not found.
 *
 **/

public String getFirstAssocFunctionName(){
  MethodDetailsUIVOImpl vo= this.getMethodDetailsUIVO();
   MethodDetailsUIVORowImpl row =(MethodDetailsUIVORowImpl)vo.first();
   if (row != null) {
    		return (row!= null) ? row.getIrepAssocFunctionName() :null;
      	     }
 return null;
}


public String getFirstOpenInterfaceFlag(){
      InterfaceDetailsUIVOImpl vo = this.getInterfaceDetailsUIVO();
      InterfaceDetailsUIVORowImpl row =(InterfaceDetailsUIVORowImpl)vo.first();
        if (row != null) {
    		return (row!= null) ? row.getOpenInterfaceFlag() :null;
      	     }
        return null;
}


public void initBusinessEventDetails (String eventName ){

   WfEventsUIVOImpl vo = this.getWfEventsUIVO();
   vo.setWhereClauseParams(null);
   vo.setWhereClauseParam(0, eventName);
   vo.executeQuery();

   // the business event page shows the repository's interface of that event
   InterfaceLocatorVOImpl locator = this.getInterfaceLocatorVO();
   locator.setWhereClauseParams(null);
   locator.setWhereClauseParam(0, eventName);
   locator.executeQuery();
   for (InterfaceLocatorVORowImpl row = (InterfaceLocatorVORowImpl)locator.first(); row != null;
        row = (InterfaceLocatorVORowImpl)locator.next())
     if ("BUSINESSEVENT".equals(row.getClassType()))
     {
       initInterfaceDetails(row.getClassId());
       break;
     }
}


public String getFirstFunctionName() {
    MethodDetailsUIVOImpl detailsVO = this.getMethodDetailsUIVO();
    MethodDetailsUIVORowImpl detailsRow =
      (MethodDetailsUIVORowImpl)detailsVO.first();
    if (detailsRow != null) {
        // The value is taken from the first method details row only. It is null when no method is
        // loaded.
        String functionName = detailsRow.getFunctionName();
        return functionName;
    }
  return null;
}
public String getFirstClassName() {
  InterfaceDetailsUIVOImpl detailsVO = this.getInterfaceDetailsUIVO();
  InterfaceDetailsUIVORowImpl detailsRow =
    (InterfaceDetailsUIVORowImpl)detailsVO.first();
  if (detailsRow != null) {
      String className = detailsRow.getClassName();
      return className;
  }
return null;

}

//Get the object name from the object details VO
  public String getFirstObjectName() {
    ObjectDetailsUIVOImpl detailsVO = this.getObjectDetailsUIVO();
    ObjectDetailsUIVORowImpl detailsRow =
      (ObjectDetailsUIVORowImpl)detailsVO.first();
    if (detailsRow != null) {
        String objectName = detailsRow.getObjName();
        return objectName;
    }
    return null;
  }


/**Query the members of the given service document type.
 *  @param objectId
 */
public void   initServiceDocumentTypeMembers(Number objectId ){
  ServiceDocumentTypeMembersVOImpl vo = this.getServiceDocumentTypeMembersVO();
  vo.setWhereClauseParams(null); 
  // A fetch size of -1 removes the fetch limit, so every member of the document type is read.
  vo.setMaxFetchSize(-1);
  vo.setWhereClauseParam(0, objectId);
  vo.executeQuery();

}

public String getDocumentAccessScope() {
 DocumentAccessVOImpl vo = this.getDocumentAccessVO();
   // The scope and lifecycle come from whatever initDocumentAccess last queried. They are null
   // when it found no row.
   DocumentAccessVORowImpl row =(DocumentAccessVORowImpl)vo.first();
   if (row != null) {
    		return (row!= null) ? row.getIrepScope() :null;
      	     }
return null;

}

public String getDocumentAccessLifecycle() {
 DocumentAccessVOImpl vo = this.getDocumentAccessVO();
    DocumentAccessVORowImpl row =(DocumentAccessVORowImpl)vo.first();
   if (row != null) {
    		return (row!= null) ? row.getIrepLifecycle() :null;
      	     }
return null;

}
/**
 * This method executes the query for the Lifecycle poplist.
 * The lifecycle values passed in are not used.
 *@return:void
 */

public void initLifecyclesPicklist(String lifecycle1,String lifecycle2,String lifecycle3,String lifecycle4){
    LifecyclesVOImpl lifeVO=this.getLifecyclesVO();
    // Only the default query of LifecyclesVO runs. Its where clause and binds are left as they
    // were.
    lifeVO.executeQuery();
}


/**
 * This method takes in values for scope poplist and executes the query.
 *@param:scope1:String object containing scope1
 *@param:scope2:String object containing scope2
 *@param:scope3:String object containing scope3
 *@return:void
 */

 public void initScopesPicklist(String scope1, String scope2,String scope3){
    ScopesVOImpl scopeVO=this.getScopesVO();
    scopeVO.setWhereClauseParams(null);
    // The three scopes are bound in order to the three positions of the ScopesVO query.
    scopeVO.setWhereClauseParam(0, scope1);
    scopeVO.setWhereClauseParam(1, scope2);
    scopeVO.setWhereClauseParam(2, scope3);
    scopeVO.executeQuery();
}

/**
 * This method takes in values for interfaces tree and executes the query.
 *@param:scope1:String object containing scope1
 *@param:scope2:String object containing scope2
 *@param:scope3:String object containing scope3
 *@return:void
 */

public void initInterfacesTypeTree(String scope1,String scope2,String scope3){
    InterfaceTypesInTreeVOImpl   vo = this.getInterfaceTypesInTreeVO1();
   // The three scope values are handed to the tree query as they are, without checking them here.
   vo.initQuery(scope1,scope2,scope3);
}

/**
 * The interface type tree page's query (InterfaceTypeTreeVO): three scopes, then four lifecycles.
 */
public void initInterfacesTypeTree(String scope1,String scope2,String scope3,String lifecycle1,String lifecycle2,
                                   String lifecycle3,String lifecycle4){
  OAViewObjectImpl vo = (OAViewObjectImpl)findViewObject("InterfaceTypeTreeVO");
  vo.setWhereClauseParams(new Object[]{scope1,scope2,scope3,lifecycle1,lifecycle2,lifecycle3,lifecycle4});
  vo.executeQuery();
}

/**
 * This method takes in values for Product Family tree and executes the query.
 *@param:scope1:String object containing scope1
 *@param:scope2:String object containing scope2
 *@param:scope3:String object containing scope3
 *@return:void
 */



public void initProductFamilyTree(String scope1,String scope2,String scope3){
  FamilyTreeVOImpl vo   = this.getFamilyTreeVO1();
   vo.initQuery(scope1,scope2,scope3);
}

/**
 * This method takes in values for Standards tree and executes the query.
 *@param:scope1:String object containing scope1
 *@param:scope2:String object containing scope2
 *@param:scope3:String object containing scope3
 *@return:void
 */

public void initStandardsTree(String scope1,String scope2,String scope3){
  TreeStandardsVOImpl vo   = this.getTreeStandardsVO1();
   vo.initQuery(scope1,scope2,scope3);

}

public String getMethodAccessLifecycle() {
 MethodAccessVOImpl vo = this.getMethodAccessVO();
   // The values come from the last initMethodAccess query, which is filtered by method and
   // overload.
   MethodAccessVORowImpl row =(MethodAccessVORowImpl)vo.first();
   if (row != null) {
    		return (row!= null) ? row.getIrepLifecycle() :null;
	    }
return null;
}

public String getMethodAccessScope() {
 MethodAccessVOImpl vo = this.getMethodAccessVO();
    MethodAccessVORowImpl row =(MethodAccessVORowImpl)vo.first();
   if (row != null) {
    		return (row!= null) ? row.getIrepScope() :null;
      	     }
 return null;
}


public void initClassAccess(Number classId) {

ClassAccessVOImpl vo =this.getClassAccessVO();
vo.initClassAccess(classId);

}

public void initDocumentAccess(Number docId) {
DocumentAccessVOImpl vo =this.getDocumentAccessVO();
vo.initDocumentAccess(docId);
}

public void initMethodAccess(Number methodId,Number overloadId) {
MethodAccessVOImpl vo =this.getMethodAccessVO();
vo.initMethodAccess(methodId,overloadId);
}


public void initMapInfo(Number classId) {
MapInfoVOImpl vo =this.getMapInfoVO();
vo.initQuery(classId);
}


   //*****start of Methods to support Advanced Search

/**
 * This method creates a transient row in the Integration Repository UI Page VO
 * to hold the state of information such as selected Product Family and Product
 * @param productFamily Code of the selected product family
 */
    public void initializeApplicationState(String productFamily) {
      OAViewObject appPropsVO =
        (OAViewObject)this.getIntegrationRepositoryUIPVO1();
      if (appPropsVO != null) {
        // The transient row is created only once. Later calls find it already fetched and leave
        // its values alone.
        if (appPropsVO.getFetchedRowCount() == 0) {
          // A fetch size of 0 lets executeQuery mark the view object as executed without reading
          // any database rows, so the inserted row is the only one.
          appPropsVO.setMaxFetchSize(0);
          appPropsVO.executeQuery();
          appPropsVO.insertRow(appPropsVO.createRow());
          OARow row = (OARow)appPropsVO.first();
          // RowKey 1 identifies the single transient row that the render flags are stored on.
          row.setAttribute("RowKey", new Number(1));
        }
        // handleProductFamilyChangeEvent reads first(), which is safe from a null row only because
        // the row was created above.
        handleProductFamilyChangeEvent(productFamily);
      } else
      throw new OAException("The app property VO is not found");
    }

    /**
      * This method creates the transient state row if needed and adjusts
      * the Category poplist for the given category
      * @param categoryName Code of the selected category name
      */
        public void initializeCategoryValues(String categoryName) {
          OAViewObject appPropsVO =
            (OAViewObject)this.getIntegrationRepositoryUIPVO1();
          if (appPropsVO != null) {
            // This is the same transient row that initializeApplicationState creates. Whichever of
            // the two runs first creates it.
            if (appPropsVO.getFetchedRowCount() == 0) {
              appPropsVO.setMaxFetchSize(0);
              appPropsVO.executeQuery();
              appPropsVO.insertRow(appPropsVO.createRow());
              OARow row = (OARow)appPropsVO.first();
              row.setAttribute("RowKey", new Number(1));
            }
            populateCategoryValue(categoryName);
          } else
          throw new OAException("The app property VO is not found");
        }
/**
 * This method is adjust the UI render property for Category poplist
 * @param categoryCode Code of the category
 */
    public void populateCategoryValue(String categoryCode) {
      OAViewObject vo =
        (OAViewObject)this.getIntegrationRepositoryUIPVO1();
      // The transient row must already exist, as created by initializeCategoryValues or
      // initializeApplicationState. Otherwise row is null here.
      OARow row = (OARow)vo.first();
      // A null, blank or "*" code means all categories, so the unfiltered poplist is shown and no
      // category query runs.
      if (categoryCode == null || categoryCode.trim().equals("") ||
                categoryCode.trim().equals("*")) {
              row.setAttribute("FilteredCategoryRender", Boolean.FALSE);
              row.setAttribute("InitialPoplistRender", Boolean.TRUE);
      } else {
        SearchableCategoriesVOImpl codevo=this.getSearchableCategoriesVO1();
        // The filtered poplist is queried before its render flag is switched on.
        codevo.initQuery(categoryCode);
        row.setAttribute("FilteredCategoryRender", Boolean.TRUE);
        row.setAttribute("InitialPoplistRender", Boolean.FALSE);
      }
    }
    


/**
 * This method is used to handle product family change event
 * @param productFamily Code of the selected product family
 */
    public void handleProductFamilyChangeEvent(String productFamily) {
      OAViewObject vo =this.getIntegrationRepositoryUIPVO1();
      OARow row = (OARow)vo.first();
      // Only null or "*" means all products. A blank string takes the filtered branch and queries
      // with that value.
      if (productFamily == null || productFamily.trim().equals("*")) {
        row.setAttribute("FilteredProductsRender", Boolean.FALSE);
        row.setAttribute("AllProductsRender", Boolean.TRUE);
      }
       else {
        this.initProductInfo(productFamily);
        row.setAttribute("FilteredProductsRender", Boolean.TRUE);
        row.setAttribute("AllProductsRender", Boolean.FALSE);
      }
    }
    public void initProductInfo(String productfamilycode){
          IrepFamilyProductsVOImpl vo =this.getIrepFamilyProductsVO1();
          vo.initQuery(productfamilycode); 
      }
      
      
      public String initcategoryInfo(Number intId){
          ClassGenericCategoriesVOImpl vo =  this.getClassGenericCategoriesVO1();
          vo.initQuery(intId);
          ClassGenericCategoriesVORowImpl row = (ClassGenericCategoriesVORowImpl)vo.first();
          // Only the first category row is examined. "Interface Subtype" in any letter case gives
          // "SUB-INTERFACE", any other category gives "Y-INTERFACE", and no category at all gives
          // "F".
          if (vo.first()!= null) {
                if("Interface Subtype".equalsIgnoreCase(row.getCategoryName()))
                    return "SUB-INTERFACE";
                else
                    return "Y-INTERFACE";
            }
          return "F";
      } 
      
      
      public String initMethodcategoryInfo(Number methodId, Number overloadId){
          MethodGenericCategoriesVOImpl vo =  this.getMethodGenericCategoriesVO1();
          vo.initQuery(methodId,overloadId);
          MethodGenericCategoriesVORowImpl row = (MethodGenericCategoriesVORowImpl)vo.first();
          // "Y" means the method has at least one generic category, and "F" means it has none.
          if (vo.first()!= null) {
                return "Y";
            }
          return "F";
          
          }
          
        //*****End of Methods to support Advanced Search


public void initSBObjects(String defClass, String isFilter) {
                      OAViewObjectImpl sbFilterDataObjectVO = getSBFilterDataObjectVO1();
                      sbFilterDataObjectVO.setWhereClauseParams(null);
                      // The bind order is the default class, then the filter flag. This uses the
                      // VO1 instance, not SBFilterDataObjectVO.
                      sbFilterDataObjectVO.setWhereClauseParam(0,defClass);
                      sbFilterDataObjectVO.setWhereClauseParam(1,isFilter);
                      sbFilterDataObjectVO.executeQuery();
}


  /**
   * Executes the alternate key sets query for the given object
   */
public void initAlternateKeySets(Number objectId) {
                      OAViewObjectImpl alternateKeySetsVO = getAlternateKeySetsVO();
                      alternateKeySetsVO.setWhereClauseParams(null);
                      alternateKeySetsVO.setWhereClauseParam(0,objectId);
                      alternateKeySetsVO.executeQuery();
}

       /**
   * Container's getter for SBFilterDataObjectVO1
   */
  public OAViewObjectImpl getSBFilterDataObjectVO1()
  {
                return (OAViewObjectImpl)findViewObject("SBFilterDataObjectVO1");
  }

    /**
   * @return The SBDataSourceVOImpl
   */
  public SBDataSourceVOImpl getSBDomDataSourceVO()
  {
                // This instance is of the same class as SBDataSourceVO, so it can carry its own
                // where clause for the domain count.
                return (SBDataSourceVOImpl)findViewObject("SBDomDataSourceVO");
  }

    /**
   * Container's getter for RefSDOVO
   */
  public OAViewObjectImpl getRefSDOVO()
  {
                return (OAViewObjectImpl)findViewObject("RefSDOVO");
  }


  public void initRefSDO(String irepName) {
                            OAViewObjectImpl refSDOVO = getRefSDOVO();
                            refSDOVO.setWhereClauseParams(null);
                            refSDOVO.setWhereClauseParam(0,irepName);
                            refSDOVO.executeQuery();
  }

          /**
   * Container's getter for RefServicesVO
   */
          public OAViewObjectImpl getRefServicesVO()
          {
                        return (OAViewObjectImpl)findViewObject("RefServicesVO");
          }

  public void initRefServices(String irepName) {
                            OAViewObjectImpl refServicesVO = getRefServicesVO();
                            refServicesVO.setWhereClauseParams(null);
                            refServicesVO.setWhereClauseParam(0,irepName);
                            // irepName fills both bind positions of the query.
                            refServicesVO.setWhereClauseParam(1,irepName);
                            refServicesVO.executeQuery();
  }

  /**
   * Container's getter for CompositeServiceDownloadVO1
   */
  public OAViewObjectImpl getCompositeServiceDownloadVO1()    {
                return (OAViewObjectImpl)findViewObject("CompositeServiceDownloadVO1");
  }

          /**
   * Container's getter for IsEventSubscribedVO
   */
  public OAViewObjectImpl getIsEventSubscribedVO() {
                return (OAViewObjectImpl)findViewObject("IsEventSubscribedVO");
  }

      
                  /**
   * Container's getter for ServiceStatusVO
   */
  public OAViewObjectImpl getServiceStatusVO(){
                return (OAViewObjectImpl)findViewObject("ServiceStatusVO");
  }



  /**
   * @return  The FndLookupsVOImpl
   */
  public FndLookupsVOImpl getFndLookupsVO()
  {
    return (FndLookupsVOImpl)findViewObject("FndLookupsVO");
  }

  /**
   * @return The FndLookupAssignmentsVOImpl
   */
  public FndLookupAssignmentsVOImpl getFndLookupAssignmentsVO()
  {
    return (FndLookupAssignmentsVOImpl)findViewObject("FndLookupAssignmentsVO");
  }


  /*
    * The below method inserts Auth Type in the Fnd_Lookup_assignments table 
    * for a given interface Id.
    * 
    */
  public void insertAuthType(String interfaceIdStr, String authType){
          
          FndLookupAssignmentsVOImpl fndLookupAssignmentsVO = this.getFndLookupAssignmentsVO();
          Row row = fndLookupAssignmentsVO.createRow();
          OADBTransaction mTx = this.getOADBTransaction();
          
          // The key comes from the database sequence before the row is built, so every inserted
          // assignment gets its own id.
          int lookupAssignmentId = IrepUtil.getSequenceNumber(this
                                  .getOADBTransaction(), 
                                  "FND_LOOKUP_ASSIGNMENTS_S");
          row.setAttribute("LookupAssignmentId", Integer.valueOf(lookupAssignmentId));
          row.setAttribute("LookupType", "FND_SOA_AUTH_TYPES");
          row.setAttribute("ObjName", "FND_IREP_CLASSES_SOA_AUTH");
          // The interface id is stored as a string because it is kept in the generic instance key
          // column.
          row.setAttribute("InstancePk1Value", interfaceIdStr);
          // The who columns take the session user id and the database clock instead of the
          // application server time.
          row.setAttribute("CreatedBy", Integer.valueOf(mTx.getUserId()));
          row.setAttribute("LastUpdatedBy", Integer.valueOf(mTx.getUserId()));
          row.setAttribute("CreationDate", mTx.getCurrentDBDate());
          row.setAttribute("LastUpdateDate", mTx.getCurrentDBDate());        
          row.setAttribute("LookupCode", authType);         
          // The row is only added to the view object cache. It reaches FND_LOOKUP_ASSIGNMENTS when
          // the transaction commits.
          fndLookupAssignmentsVO.insertRow(row);
  }  
  
  public void deleteAuthType(String interfaceIdStr, String authType){
      // The lookup code is passed as authType, so the query matches only the FND_SOA_AUTH_TYPES
      // assignment of that auth type for the interface.
      FndLookupAssignmentsVOImpl fndLookupAssignmentsVO =
      (FndLookupAssignmentsVOImpl)fetchLookupAssignVals("FND_SOA_AUTH_TYPES",interfaceIdStr, authType);
      // Range size was set to -1 by fetchLookupAssignVals, so getAllRowsInRange returns every
      // matching row, not just one page of them.
      Row[] fndLookupAssignmentRows = fndLookupAssignmentsVO.getAllRowsInRange();
      for(int i=0; i<fndLookupAssignmentRows.length;i++){
          // Removal happens only in the view object cache. Nothing in this method commits, so the
          // rows leave the table only when the transaction is committed.
          fndLookupAssignmentRows[i].remove();
      }
  }
  
    public OAViewObject fetchLookupAssignVals(String lookupType, 
                                            String interfaceIdStr, 
                                            String lookupCode) {

    FndLookupAssignmentsVOImpl fndLookupAssignmentsVO = this.getFndLookupAssignmentsVO();
    StringBuffer sqlStr = new StringBuffer("LOOKUP_TYPE = :1 AND INSTANCE_PK1_VALUE = :2");
    // Clearing the cache and the old where clause first means the new clause replaces the earlier
    // one instead of being combined with it.
    fndLookupAssignmentsVO.clearCache();
    fndLookupAssignmentsVO.setWhereClause(null);
    // A range size of -1 puts all fetched rows in the range, which callers that read
    // getAllRowsInRange depend on.
    fndLookupAssignmentsVO.setRangeSize(-1);
    // The third bind and its LOOKUP_CODE condition are added only when a code is given. With a
    // null code, every lookup code of that type for the instance matches.
    if (lookupCode != null) {
      sqlStr.append(" AND LOOKUP_CODE= :3");
      fndLookupAssignmentsVO.setWhereClauseParam(2, lookupCode);
    }
    fndLookupAssignmentsVO.setWhereClause(sqlStr.toString());
    fndLookupAssignmentsVO.setWhereClauseParam(0, lookupType);
    fndLookupAssignmentsVO.setWhereClauseParam(1, interfaceIdStr);
    
    fndLookupAssignmentsVO.executeQuery();
    return fndLookupAssignmentsVO;
  }
  
  
  public void initializeLookUps(String lookup_type, String orderByClause){
    OAViewObject fndLookupsVO = this.getFndLookupsVO();
    // A range size of -1 makes the whole lookup list available at once, for example to fill a
    // poplist.
    fndLookupsVO.setRangeSize(-1);
    // The query runs only on the first call for this view object. Later calls keep the lookup type
    // and order from that first call, whatever arguments they pass.
    if ( !fndLookupsVO.isExecuted())
    {
       fndLookupsVO.setWhereClauseParam(0, lookup_type);
       if ( orderByClause != null)
          fndLookupsVO.setOrderByClause(orderByClause);
      
       fndLookupsVO.executeQuery();
    }
  }
}
