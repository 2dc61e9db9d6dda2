/*
 * Looks up integration repository interface classes and functions, plus service and data object
 * descriptions, inside an application module. Each lookup gets a DataObjectFactory from the
 * module's transaction, builds a DataCriteria holding a filter, runs queryDataSource against a
 * named view object, and reads the result list stored under that same name. Single-object lookups
 * return the first match and throw OAException when nothing matches, while the two description
 * lookups return null instead. List lookups return null for blank input and throw when the query
 * finds nothing. getInterface and getInterfaceByProductFamily also put a SQL where clause on the
 * shared InterfaceClass view object, which other lookups query too.
 */
package oracle.apps.fnd.rep.ws.server;

import java.util.List;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.rep.ws.IntegrationRepositoryService;
import oracle.apps.fnd.rep.ws.InterfaceClass;
import oracle.apps.fnd.rep.ws.InterfaceClassFilter;
import oracle.apps.fnd.rep.ws.InterfaceFunction;
import oracle.apps.fnd.rep.ws.InterfaceFunctionFilter;
import oracle.jbo.ViewObject;
import oracle.svc.DataCriteria;
import oracle.svc.DataObject;
import oracle.svc.description.DataObjectDescription;
import oracle.svc.description.ServiceDescription;
import oracle.svc.expression.ExpressionFilter;
import oracle.svc.util.DataObjectFactory;

public class IntegrationRepositoryServiceSAMImpl extends OAApplicationModuleImpl implements IntegrationRepositoryService
{
  public static final String  RCS_ID = "$Header: IntegrationRepositoryServiceSAMImpl.java 120.10 2008/05/23 06:12:05 devuser ship $";
  /**
   * Evaluated once when the class loads, so the header string is recorded with VersionInfo under
   * this package name before any instance is used.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
                                                                               "oracle.apps.fnd.rep.ws.server");

  /**
   * This is the default constructor (do not remove)
   */
  public IntegrationRepositoryServiceSAMImpl() {
  }

  /**
   * Returns the view object instance named "InterfaceClass" cast to its typed class; the queries
   * below reach the same instance through the name passed to queryDataSource.
   */
  public InterfaceClassesSVOImpl getInterfaceClass(){
   return (InterfaceClassesSVOImpl)findViewObject("InterfaceClass");
  }

  public InterfaceFunctionsSVOImpl getInterfaceFunction(){
   return (InterfaceFunctionsSVOImpl)findViewObject("InterfaceFunction");
  }

  /**
   * Sample main for debugging Business Components code using the tester.
   */
  public static void main(String[] args) {
    // Starts the Business Components tester on this package using the configuration named
    // IntegrationRepositoryServiceSAMLocal.
    launchTester("oracle.apps.fnd.rep.ws.server", "IntegrationRepositoryServiceSAMLocal");
  }

  /**
   * The name is matched with the LikeIgnoreCase operator, so case is ignored and several classes
   * can match; only the first element of the returned list is used. getInterfaceFunctions relies
   * on this method when no class id is given.
   */
  public InterfaceClass getInterfaceClassByName(String fullInterfaceName) {
    InterfaceClass result = null;
    OADBTransactionImpl trxn = (OADBTransactionImpl)this.getOADBTransaction();
    DataObjectFactory fac = trxn.getDataObjectFactory();
    DataCriteria dataCriteria = (DataCriteria)fac.createDataObject("/oracle/svc/DataCriteria");
    InterfaceClassFilter filter = (InterfaceClassFilter)fac.createDataObject("/oracle/apps/fnd/rep/ws/InterfaceClassFilter");
    dataCriteria.setFilter(filter);
    filter.addClassName("LikeIgnoreCase", fullInterfaceName);
    
    DataObject resultObject = this.queryDataSource("InterfaceClass", dataCriteria, null);
    // The result DataObject holds the rows as a list under the view object's name; a null or empty
    // list leaves result null.
    List results = (List)resultObject.get("InterfaceClass");
    if (results != null && results.size() > 0)
      result = (InterfaceClass)results.get(0);
    
    // Callers never get null here: a missing match raises the FND_DEF_ALTERNATE_TEXT message
    // instead.
    if (result == null) {
      throw new OAException("FND", "FND_DEF_ALTERNATE_TEXT", null, (byte) 2,
                            null);
    }
    return result;
  }

  /**
   * Same flow as getInterfaceClassByName, but it matches the function name on the
   * InterfaceFunction view object and returns the first match.
   */
  public InterfaceFunction getInterfaceFunctionByName(String fullMethodName) {
    InterfaceFunction result = null;
    OADBTransactionImpl trxn = (OADBTransactionImpl)this.getOADBTransaction();
    DataObjectFactory fac = trxn.getDataObjectFactory();
    DataCriteria dataCriteria = (DataCriteria)fac.createDataObject("/oracle/svc/DataCriteria");
    InterfaceFunctionFilter filter = (InterfaceFunctionFilter)fac.createDataObject("/oracle/apps/fnd/rep/ws/InterfaceFunctionFilter");
    dataCriteria.setFilter(filter);
    filter.addFunctionName("LikeIgnoreCase", fullMethodName);
    
    DataObject resultObject = this.queryDataSource("InterfaceFunction", dataCriteria, null);
    List results = (List)resultObject.get("InterfaceFunction");
    if (results != null && results.size() > 0)
      result = (InterfaceFunction)results.get(0);
    
    if (result == null) {
      throw new OAException("FND", "FND_DEF_ALTERNATE_TEXT", null, (byte) 2,
                            null);
    }
    return result;
  }

  /**
   * Unlike the interface lookups, no match returns null instead of throwing. The filter is a
   * generic DataObject whose QualifiedName attribute is set directly rather than through a typed
   * filter method.
   */
  public ServiceDescription getServiceDescription(String serviceQualifiedName) {
    OADBTransactionImpl tx = (OADBTransactionImpl)this.getTransaction();
    DataObjectFactory fac = tx.getDataObjectFactory();
    DataObject domainFilter =
        fac.createDataObject("/oracle/svc/description/ServiceDescriptionFilter");
    domainFilter.set("QualifiedName", serviceQualifiedName);
    DataCriteria dc = (DataCriteria)fac.createDataObject("/oracle/svc/DataCriteria");
    dc.setFilter(domainFilter);

    // The result list is read under the same name, SvcServiceDescriptions, that names the queried
    // view object.
    DataObject resultObject = this.queryDataSource("SvcServiceDescriptions", dc, null);
    List attrDescs = (List)resultObject.get("SvcServiceDescriptions");

    if (attrDescs != null && attrDescs.size() > 0) {
      ServiceDescription desc = (ServiceDescription)attrDescs.get(0);
      return desc;
    }
    return null;
  }

  /**
   *
   *  @param dataObjectQualifiedName - the qualified name, it looks like /oracle/svc/description/ServiceDescription
   *  @return DataObjectDescription
   */
  public DataObjectDescription getDataObjectDescription(String dataObjectQualifiedName) {
    // Works like getServiceDescription but queries SvcDataObjectDescriptions, returning the first
    // match or null.
    OADBTransactionImpl tx = (OADBTransactionImpl)this.getTransaction();
    DataObjectFactory fac = tx.getDataObjectFactory();

    DataObject domainFilter =
        fac.createDataObject("/oracle/svc/description/DataObjectDescriptionFilter");
    domainFilter.set("QualifiedName", dataObjectQualifiedName);
    DataCriteria dc = (DataCriteria)fac.createDataObject("/oracle/svc/DataCriteria");
    dc.setFilter(domainFilter);

    DataObject resultObject = this.queryDataSource("SvcDataObjectDescriptions", dc, null);
    List attrDescs = (List)resultObject.get("SvcDataObjectDescriptions");

    if (attrDescs != null && attrDescs.size() > 0) {
      DataObjectDescription desc = (DataObjectDescription)attrDescs.get(0);
      return desc;
    }
    return null;
  }

  /**
   *
   *  @param interfaceId - the class id; when null the interface is looked up by name
   *  @param fullInterfaceName - the interface name used when no id is given
   *  @return List of the interface's functions
   */
  public List getInterfaceFunctions(oracle.jbo.domain.Number interfaceId,String fullInterfaceName) {
    // With a null id the class is found by name and its ClassId is taken from it; otherwise it is
    // fetched by id. Both lookups throw when nothing matches, so iclass is non-null past this
    // block.
    InterfaceClass iclass=null;
  
    if(interfaceId == null){
     iclass = this.getInterfaceClassByName(fullInterfaceName);
     interfaceId = iclass.getClassId();
    } else {
     iclass = this.getInterfaceClass(interfaceId);
    }  
    
    // Reached with a null id only when the class found by name carries a null ClassId.
    if(interfaceId == null){
     throw new IllegalArgumentException("Could not retrieve interfaceid");
    }    

    // The functions come from the class row's own accessor, not from a separate query on
    // InterfaceFunction.
    return iclass.getInterfaceFunction();

  }

  /**
   *
   *  @param interfaceType 
   *  @return List
   */

  public List getInterfaceByType(String interfaceType) {

    // There are three outcomes: blank input returns null without querying, a query that finds no
    // class throws, and a null result object returns null.
    if(interfaceType == null || "".equals(interfaceType)) return null;
    
    OADBTransactionImpl txn = (OADBTransactionImpl) this.getOADBTransaction();
    DataObjectFactory fact = txn.getDataObjectFactory();
    InterfaceClassFilter filter = (InterfaceClassFilter) 
      fact.createDataObject("/oracle/apps/fnd/rep/ws/InterfaceClassFilter");
    // The class type is matched case-insensitively with LikeIgnoreCase, so a pattern can select
    // several types at once.
    filter.addClassType("LikeIgnoreCase", interfaceType);
    
    DataCriteria dc = (DataCriteria) 
      fact.createDataObject("/oracle/svc/DataCriteria");
    dc.setFilter(filter);
    
    DataObject result = this.queryDataSource("InterfaceClass", dc, null);
    
    if (result != null){
     List outputList = (List)result.get("InterfaceClass");         
     if(outputList != null && outputList.size() != 0){
       return outputList;
     } 
     else 
     {
        throw new OAException("FND","FND_DEF_ALTERNATE_TEXT",
                              null,(byte) 2,null);
     }
    }
    
    return null;     

  }

  /**
   *
   *  @param lifeCycleMode 
   *  @return List
   */

  public List getInterfaceByLifeCycleMode(String lifeCycleMode) {

    // Same contract as getInterfaceByType, filtering on the lifecycle mode instead of the class
    // type.
    if(lifeCycleMode == null || "".equals(lifeCycleMode)) return null;
    
    OADBTransactionImpl txn = (OADBTransactionImpl) this.getOADBTransaction();
    DataObjectFactory fact = txn.getDataObjectFactory();
    InterfaceClassFilter filter = (InterfaceClassFilter) 
      fact.createDataObject("/oracle/apps/fnd/rep/ws/InterfaceClassFilter");
    filter.addLifecycleMode("LikeIgnoreCase", lifeCycleMode);
    
    DataCriteria dc = (DataCriteria) 
      fact.createDataObject("/oracle/svc/DataCriteria");
    dc.setFilter(filter);
    
    DataObject result = this.queryDataSource("InterfaceClass", dc, null);
    
    if (result != null){
     List outputList = (List)result.get("InterfaceClass");         
     if(outputList != null && outputList.size() != 0){
       return outputList;
     } 
     else 
     {
        throw new OAException("FND","FND_DEF_ALTERNATE_TEXT",
                              null,(byte) 2,null);
     }
    }
    
    return null;     

  }  
   
  /**
   * Each non-blank argument adds one LikeIgnoreCase condition to a single filter, while
   * productFamily instead becomes a SQL where clause on the view object. Blank arguments add
   * nothing.
   */
  public List getInterface(String interfaceType,String scope,String product,
                           String lifeCycle,String productFamily,
                           String deployedFlag) {
    
    // Clearing the where clause and its bind values first keeps a product family restriction left
    // by an earlier call from narrowing this query.
    ViewObject classVo = (ViewObject)this.findViewObject("InterfaceClass");
    classVo.setWhereClause(null);
    classVo.setWhereClauseParams(null);
    // Restrict to products that belong to the given product family
    if((productFamily != null) && (!"".equals(productFamily))){
     // findViewObject with the same name yields the same view object instance as classVo, so the
     // where clause set next applies to the query below.
     ViewObject vo = (ViewObject)this.findViewObject("InterfaceClass");
     vo.setWhereClause(null);
     vo.setWhereClauseParams(null);
     // Selects products whose family abbreviation equals the abbreviation of the product whose
     // name is bound to :1.
     vo.setWhereClause("product_code in\n"+
                  "(select product_abbreviation from ad_pm_product_info where product_family_abbreviation \n"+
                  "in (select product_abbreviation from ad_pm_product_info where product_name = :1 ))");
     // Index 0 binds the :1 placeholder. The clause stays on the view object after this method
     // returns, until a later call resets it.
     vo.setWhereClauseParam(0, productFamily);                  
    } 
                                                              
    OADBTransactionImpl txn = (OADBTransactionImpl) this.getOADBTransaction();
    DataObjectFactory fact = txn.getDataObjectFactory();    
    InterfaceClassFilter filter = (InterfaceClassFilter) 
      fact.createDataObject("/oracle/apps/fnd/rep/ws/InterfaceClassFilter");
      
    if((interfaceType != null) && (!"".equals(interfaceType)))  
     filter.addClassType("LikeIgnoreCase", interfaceType);

    if((deployedFlag != null) && (!"".equals(deployedFlag)))          
     filter.addDeployedFlag("LikeIgnoreCase", deployedFlag);

    if((scope != null) && (!"".equals(scope)))          
     filter.addScopeType("LikeIgnoreCase", scope);
                           
    if((product != null) && (!"".equals(product)))               
     filter.addProductCode("LikeIgnoreCase", product);

    if((lifeCycle != null) && (!"".equals(lifeCycle)))               
     filter.addLifecycleMode("LikeIgnoreCase", lifeCycle);
    
    DataCriteria dc = (DataCriteria) 
      fact.createDataObject("/oracle/svc/DataCriteria");
    dc.setFilter(filter);
    
    // The query applies both the filter conditions and any where clause set above on the same view
    // object.
    DataObject result = this.queryDataSource("InterfaceClass", dc, null);
    
    if (result != null){
     List outputList = (List)result.get("InterfaceClass");         
     if(outputList != null && outputList.size() != 0){
       return outputList;
     } 
     else 
     {
        throw new OAException("FND","FND_DEF_ALTERNATE_TEXT",
                              null,(byte) 2,null);
     }
    }
    
    return null;     

  }  

  /**
   *
   *  @param productFamily 
   *  @return List
   */

  public List getInterfaceByProductFamily(String productFamily) {

    // Blank input returns null before the view object is touched.
    if(productFamily == null || "".equals(productFamily)) return null;
    
    OADBTransactionImpl txn = (OADBTransactionImpl) this.getOADBTransaction();
    

    ViewObject vo = (ViewObject)this.findViewObject("InterfaceClass");
    vo.setWhereClause(null);
    // Same product family subquery as in getInterface; here it is the only restriction, because
    // the query below passes no DataCriteria.
    vo.setWhereClause("product_code in\n"+
                 "(select product_abbreviation from ad_pm_product_info where product_family_abbreviation \n"+
                 "in (select product_abbreviation from ad_pm_product_info where product_name = :1 ))");
    // Bind values are cleared after the clause is set so that only the product family is bound, at
    // index 0 for :1.
    vo.setWhereClauseParams(null);
    vo.setWhereClauseParam(0, productFamily);                  
    
    
    DataObject result;
    // The finally block clears the where clause and its parameters even if the query throws, so
    // the family restriction does not carry over to later queries on the shared view object.
    try {
      result = this.queryDataSource("InterfaceClass", null, null);
    } finally {
      vo.setWhereClause(null);
      vo.setWhereClauseParams(null);
    }
    
    // As in the other list lookups, an empty result throws and a null result object returns null.
    if (result != null){
     List outputList = (List)result.get("InterfaceClass");         
     if(outputList != null && outputList.size() != 0){
       return outputList;
     } 
     else 
     {
        throw new OAException("FND","FND_DEF_ALTERNATE_TEXT",
                              null,(byte) 2,null);
     }
    }
    
    return null;     

  }  

  /**
   *
   *  @param productCode 
   *  @return List
   */

  public List getInterfaceByProductCode(String productCode) {

    // Same contract as getInterfaceByType, matching the product code with LikeIgnoreCase.
    if(productCode == null || "".equals(productCode)) return null;
    
    OADBTransactionImpl txn = (OADBTransactionImpl) this.getOADBTransaction();
    DataObjectFactory fact = txn.getDataObjectFactory();
    InterfaceClassFilter filter = (InterfaceClassFilter) 
      fact.createDataObject("/oracle/apps/fnd/rep/ws/InterfaceClassFilter");
    filter.addProductCode("LikeIgnoreCase", productCode);
    
    DataCriteria dc = (DataCriteria) 
      fact.createDataObject("/oracle/svc/DataCriteria");
    dc.setFilter(filter);
    
    DataObject result = this.queryDataSource("InterfaceClass", dc, null);
    
    if (result != null){
     List outputList = (List)result.get("InterfaceClass");         
     if(outputList != null && outputList.size() != 0){
       return outputList;
     } 
     else 
     {
        throw new OAException("FND","FND_DEF_ALTERNATE_TEXT",
                              null,(byte) 2,null);
     }
    }
    
    return null;     

  }  

  /**
   *
   *  @param scope 
   *  @return List
   */

  public List getInterfaceByScope(String scope) {

    // Same contract as getInterfaceByType, matching the scope type with LikeIgnoreCase.
    if(scope == null || "".equals(scope)) return null;
    
    OADBTransactionImpl txn = (OADBTransactionImpl) this.getOADBTransaction();
    DataObjectFactory fact = txn.getDataObjectFactory();
    InterfaceClassFilter filter = (InterfaceClassFilter) 
      fact.createDataObject("/oracle/apps/fnd/rep/ws/InterfaceClassFilter");
    filter.addScopeType("LikeIgnoreCase", scope);
    
    DataCriteria dc = (DataCriteria) 
      fact.createDataObject("/oracle/svc/DataCriteria");
    dc.setFilter(filter);
    
    DataObject result = this.queryDataSource("InterfaceClass", dc, null);
    
    if (result != null){
     List outputList = (List)result.get("InterfaceClass");         
     if(outputList != null && outputList.size() != 0){
       return outputList;
     } 
     else 
     {
        throw new OAException("FND","FND_DEF_ALTERNATE_TEXT",
                              null,(byte) 2,null);
     }
    }
    
    return null;     

  }  

  /**
   * Looks the class up by id with an Equal expression, an exact match unlike the name lookups, and
   * throws when no row matches. getInterfaceFunctions uses it when it is given an id.
   */
  public InterfaceClass getInterfaceClass(oracle.jbo.domain.Number classId) {
    InterfaceClass result = null;
    OADBTransactionImpl trxn = (OADBTransactionImpl)this.getOADBTransaction();
    DataObjectFactory fac = trxn.getDataObjectFactory();
    DataCriteria dataCriteria = (DataCriteria)fac.createDataObject("/oracle/svc/DataCriteria");
    // The filter is used through the generic ExpressionFilter interface, so the attribute is named
    // by the string "ClassId" rather than through a typed method.
    ExpressionFilter filter = (ExpressionFilter)fac.createDataObject("/oracle/apps/fnd/rep/ws/InterfaceClassFilter");

    dataCriteria.setFilter(filter);
    filter.addValueExpression("ClassId", "Equal", classId);

    DataObject resultObject = this.queryDataSource("InterfaceClass", dataCriteria, null);
    List results = (List)resultObject.get("InterfaceClass");
    if (results != null && results.size() > 0)
      result = (InterfaceClass)results.get(0);
    
    if (result == null) {
      throw new OAException("FND", "FND_DEF_ALTERNATE_TEXT", null, (byte) 2,
                            null);
    }

    return result;
  }

  /**
   * Mirrors getInterfaceClass for functions, matching FunctionId exactly and throwing when no row
   * matches.
   */
  public InterfaceFunction getInterfaceFunction(oracle.jbo.domain.Number functionId) {
    InterfaceFunction result = null;
    OADBTransactionImpl trxn = (OADBTransactionImpl)this.getOADBTransaction();
    DataObjectFactory fac = trxn.getDataObjectFactory();
    DataCriteria dataCriteria = (DataCriteria)fac.createDataObject("/oracle/svc/DataCriteria");
    ExpressionFilter filter =
        (ExpressionFilter)fac.createDataObject("/oracle/apps/fnd/rep/ws/InterfaceFunctionFilter");

    dataCriteria.setFilter(filter);
    filter.addValueExpression("FunctionId", "Equal", functionId);

    DataObject resultObject = this.queryDataSource("InterfaceFunction", dataCriteria, null);
    List results = (List)resultObject.get("InterfaceFunction");
    if (results != null && results.size() > 0)
      result = (InterfaceFunction)results.get(0);
    
    if (result == null) {
      throw new OAException("FND", "FND_DEF_ALTERNATE_TEXT", null, (byte) 2,
                            null);
    }

    return result;
  }


}
