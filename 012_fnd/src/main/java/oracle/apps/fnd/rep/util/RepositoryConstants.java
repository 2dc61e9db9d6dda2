/*
 * Holds the string constants shared by the repository code: table and class names, page URL
 * fragments, function and profile names, and code values for interface types, lifecycles, scopes,
 * generation actions and service statuses. Fields of an interface are implicitly public, static
 * and final. The nested interfaces only group related values, so callers write, for example,
 * RepositoryConstants.Function.METHOD_GRNT. Function values do two jobs in PermissionsUtil: each
 * one is passed to testFunction, and each is also the application-module key under which the "T"
 * or "F" result is cached.
 */
package oracle.apps.fnd.rep.util;

import oracle.apps.fnd.common.VersionInfo;

public interface RepositoryConstants
{

  public static final String RCS_ID =
    "$Header: RepositoryConstants.java 120.11.12010000.3 2009/09/09 16:55:20 devuser ship $";
  /**
   * Runs recordClassVersion when the interface is first initialised, recording RCS_ID for this
   * package.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.util");

  public static final String HELP_WINDOW = "irep_help_window";
  

  /**
   * Table names kept as plain strings, so a caller builds them into SQL text itself.
   */
  public static final String INTERFACES_TABLE = "FND_IREP_CLASSES";
  public static final String DOCUMENTS_TABLE = "FND_OBJECTS";  
  
//iRep Guest User
  public static final String GUEST_USER = "GUEST";
  /**
   * The name of a profile, not its value; the value has to be read through the profile API.
   */
  public static final String GUEST_USER_HOME_PROFILE = "FND_IREP_GUEST_HOME";
  
  public static final String ARE_PICKLISTS_INITIALIZED = "ARE_PICKLISTS_INITIALIZED";
  
  /**
   * Held as a string rather than a number, so it can be written into markup or attributes without
   * conversion.
   */
  public static final String SIDEBAR_WIDTH = "250";

  /**
   * Fully qualified class names, kept as strings so they can be compared with stored class names
   * without loading either class.
   */
  public static final String SDOClassName = "oracle.svc.DataObject";
  public static final String SFOClassName = "oracle.svc.ExpressionFilter";

  /**
   * Ends in "ClassId=", so the caller appends the id directly; for example, WSDLPAGEURL + "42"
   * finishes the query string with ClassId=42.
   */
  public static final String WSDLPAGEURL = "OA.jsp?page=/oracle/apps/fnd/rep/webui/WSDLPG&isReadOnlyCustomPopup=Y&retainAM=Y&ClassId=";
 
  //root SDO page props
  public static final String ROOT_SDO_QUERY = "select object_id from fnd_objects where irep_def_class = :1";  
    
  /**
   * A path relative to the server root that ends in the ?wsdl query, so it needs a host prefix
   * before use.
   */
  public static final String WSDL_LINK_4_XMLG = "/webservices/AppsWSProvider/oracle/apps/fnd/XMLGateway?wsdl";  
  public static final String BPEL_AGENT = "WF_BPEL_QAGENT";
  
  //Interface types
  public static interface Interface
  {
    public static final String CONCURRENTPROGRAM = "CONCURRENTPROGRAM";
    public static final String DATABASEOBJECT = "DATABASEOBJECT";
    public static final String SERVICEDOCUMENT = "SERVICEDOCUMENT";
    public static final String EDI = "EDI";
    public static final String EJBSTATEFUL = "EJBSTATEFUL";
    public static final String EJBSTATELESS = "EJBSTATELESS";
    public static final String EJBSTATEFULLOCAL = "EJBSTATEFULLOCAL";
    public static final String EJBSTATELESSLOCAL = "EJBSTATELESSLOCAL";
    public static final String JAVA = "JAVA";
    public static final String PLSQL = "PLSQL";
    public static final String SERVICEBEAN = "SERVICEBEAN";
    public static final String INTERFACETABLE = "INTERFACETABLE";
    public static final String WEBSERVICEDOC = "WEBSERVICEDOC";
    public static final String WEBSERVICERPC = "WEBSERVICERPC";
    public static final String WEBSERVICE = "WEBSERVICE";
    public static final String WORKFLOW = "WORKFLOW";   
    public static final String XMLGATEWAY = "XMLGATEWAY";    
    public static final String INTERFACEVIEW = "INTERFACEVIEW";
    public static final String OPENINTERFACE = "OPENINTERFACE";    
    public static final String BUSINESSEVENT = "BUSINESSEVENT";
    /**
     * The stored value is "BPEL", not the constant's name, so code that matches interface types
     * must compare against "BPEL".
     */
    public static final String COMPOSITEBPEL = "BPEL";    
    public static final String SOAPSERVICEDOC = "SOAPSERVICEDOC";

  }
  
  //Lifecycle values
  public static interface Lifecycle
  {
    /**
     * These lifecycle states line up with PermissionsUtil's getIsPlannedAllowed,
     * getIsDeprecatedAllowed and getIsObsoleteAllowed, which currently allow all three.
     */
    public static final String PLANNED = "PLANNED";
    public static final String ACTIVE = "ACTIVE";
    public static final String DEPRECATED = "DEPRECATED";
    public static final String OBSOLETE = "OBSOLETE";
  }
  
  public static interface SBMethodNames
  {
    /**
     * The values are method names that differ from the constant names: PROCESS_DATA_LIST is
     * "processDataSource" and GET_DATA_LIST is "queryDataSource".
     */
    public static final String PROCESS_DATA_LIST="processDataSource";    
    public static final String GET_DATA_LIST="queryDataSource";
  }
  
  public static interface SBUrl
  {
    //URL to the detail page for the root SDO
    public static final String FDO_OA_PAGE_URL="OA.jsp?page=/oracle/apps/fnd/rep/webui/SDODetailsPG&DirectAccess=N&objectId=";
    
    /**
     * Starts with "&", so it is appended after a URL whose query string has already begun, as in
     * FDO_OA_PAGE_URL + id + AM_AND_BREADCRUMB_YES.
     */
    public static final String AM_AND_BREADCRUMB_YES="&retainAM=Y&addBreadCrumb=Y";   
    
    //URL to SDO file to this SBL file    
    public static final String SDO_OA_PAGE_URL="OA.jsp?page=/oracle/apps/fnd/rep/webui/SDODetailsPG&DirectAccess=N&objectId=";
  
  }
  
  //Security objects
  public static interface SecurityObject
  {
    public static final String INTEGRATION_REPOSITORY = "INTEGRATION_REPOSITORY";
  }
  
  //Functions
  public static interface Function
  {
    /**
     * Each value is both the function passed to testFunction and the key of the cached "T"/"F"
     * result, so renaming one changes the cache key too.
     */
    public static final String VIEW_PRIVATE_INTERFACES = "FND_REP_VIEW_PRIVATE_INT";
    public static final String VIEW_INTERNAL_INTERFACES = "FND_REP_VIEW_INTERNAL_INT";
    public static final String VIEW_DEPRECATED_INTERFACES = "FND_REP_VIEW_DEP_INT";
    public static final String VIEW_OBSOLETE_INTERFACES = "FND_REP_VIEW_OBSOLETE_INT";
    public static final String VIEW_PLANNED_INTERFACES = "FND_REP_VIEW_PLANNED_INT";
    public static final String MAINTAIN_CATEGORIES = "FND_REP_MAINTAIN_CAT";
    public static final String VIEW_SOURCE_INFO = "FND_REP_VIEW_SOURCE_INFO"; 
    /**
     * Read by PermissionsUtil.performsMethodGrant.
     */
    public static final String METHOD_GRNT = "FND_REP_METHOD_GRNT";
    public static final String IREP_DEPLOY_BTN = "FND_REP_DEPLOY";      
  }
  
  //Tree names
  public static interface Tree
  {
    public static final String DISPLAY_PRODUCT = "DISPLAY_PRODUCT";
    public static final String INTERFACE_TYPE = "INTERFACE_TYPE";
    public static final String PRODUCT = "PRODUCT";
    public static final String PRODUCT_FAMILY = "PRODUCT_FAMILY";
    public static final String STANDARD = "STANDARD";
  }  
 
  //Profile names
  public static interface Profile
  {
    /**
     * Profile option names; only the names are held here, never their values.
     */
    public static final String METALINK_PREFIX="FND_IREP_METALINK_PREFIX";
    public static final String DOCCD_PREFIX="FND_IREP_DOCCD_PREFIX";
    public static final String HOST_INSTANCE_TYPE="FND_IREP_HOSTED_INSTANCE_TYPE";
  }
  
  //Profile Values 
  public static interface ProfileValue
  {             
    public static final String EXTERNAL_HOST="EXTERNAL";
  }
  
  public static interface Scope
  {
    /**
     * The three visibility levels; PermissionsUtil gates INTERNAL and PRIVATE through the matching
     * VIEW_ functions.
     */
    public static final String PUBLIC = "PUBLIC";
    public static final String INTERNAL = "INTERNAL";
    public static final String PRIVATE = "PRIVATE";
  }
  
  //component Generation constants
  public static interface Actions
  {
    public static final String GENERATE = "GENERATE";
    public static final String REGENERATE = "REGENERATE";
    public static final String DEPLOY = "DEPLOY";
    public static final String REDEPLOY = "REDEPLOY";
    public static final String UNDEPLOY = "UNDEPLOY";
    public static final String PUBLISH = "PUBLISH";
    public static final String SUBSCRIBE = "SUBSCRIBE";
    public static final String UNSUBSCRIBE = "UNSUBSCRIBE";
    public static final String GETSOAPWSDL = "GETSOAPWSDL";
    public static final String GETBPELWSDL = "GETBPELWSDL";
    public static final String GETBPELXML = "GETBPELXML";    
    public static final String ISGENERATED = "ISGENERATED";
    public static final String ISDEPLOYED = "ISDEPLOYED";
    public static final String ISSUBSCRIBED = "ISSUBSCRIBED";
    /**
     * The value "GETBPELFILELOCATION" is longer than the constant's name, and DOWNLOADBPEL and
     * INTERFACESERVICEABLE below differ from their values too, so match on the value.
     */
    public static final String GETBPELFILELOC = "GETBPELFILELOCATION";
    public static final String DOWNLOADBPEL = "DOWNLOADBPELFILE";    
    public static final String INTERFACESERVICEABLE = "SERVICEENABLED";
  }
  
  public static interface ServiceStatus
  {
    public static final String GENERATED = "GENERATED";
    public static final String DEPLOYED = "DEPLOYED";
    public static final String PUBLISHED = "PUBLISHED";
    /**
     * The value has an underscore, "NOT_GENERATED", that the constant's name lacks.
     */
    public static final String NOTGENERATED = "NOT_GENERATED";
  }
 
}
