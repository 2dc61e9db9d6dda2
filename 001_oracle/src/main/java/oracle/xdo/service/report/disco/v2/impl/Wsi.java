/*
 * Declares the operations of a remote SOAP service as a JAX-WS endpoint interface; the runtime
 * builds a client proxy from it, and the annotations fix each operation's wire names, wrapper
 * classes and action URIs. login yields a SessionKey, and every other operation except getVersion
 * takes that key as arg0. Keys returned by one call feed later calls: workbook and worksheet keys
 * select which metadata is read, and submitWorksheetQuery returns a QueryKey that getQueryStatus,
 * requestQueryCancel and getWorksheetData take. Arguments travel by position as arg0, arg1 and so
 * on, so their Java names do not reach the messages but their order does.
 */
package oracle.xdo.service.report.disco.v2.impl;

import javax.jws.Oneway;
import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.Action;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

import oracle.xdo.service.report.disco.v2.proxy.ConnectionKey;
import oracle.xdo.service.report.disco.v2.proxy.ConnectionList;
import oracle.xdo.service.report.disco.v2.proxy.FolderEntryList;
import oracle.xdo.service.report.disco.v2.proxy.FolderEntryPath;
import oracle.xdo.service.report.disco.v2.proxy.Layout;
import oracle.xdo.service.report.disco.v2.proxy.LocaleBean;
import oracle.xdo.service.report.disco.v2.proxy.ObjectFactory;
import oracle.xdo.service.report.disco.v2.proxy.ParameterKey;
import oracle.xdo.service.report.disco.v2.proxy.ParameterList;
import oracle.xdo.service.report.disco.v2.proxy.ParameterSelectList;
import oracle.xdo.service.report.disco.v2.proxy.ParameterValueList;
import oracle.xdo.service.report.disco.v2.proxy.QueryKey;
import oracle.xdo.service.report.disco.v2.proxy.QueryOption;
import oracle.xdo.service.report.disco.v2.proxy.QueryResult;
import oracle.xdo.service.report.disco.v2.proxy.QueryStatus;
import oracle.xdo.service.report.disco.v2.proxy.SessionKey;
import oracle.xdo.service.report.disco.v2.proxy.UserCredential;
import oracle.xdo.service.report.disco.v2.proxy.Workbook;
import oracle.xdo.service.report.disco.v2.proxy.WorkbookKey;
import oracle.xdo.service.report.disco.v2.proxy.WorksheetKey;
import oracle.xdo.service.report.disco.v2.proxy.WorksheetList;

/**
 * The service name and namespace here must agree with the WSDL the proxy is bound against; the
 * same namespace is repeated on every wrapper and action URI below.
 */
@WebService(wsdlLocation = "http://127.0.0.1:7101/discoverer/wsi?wsdl", targetNamespace = "http://ws.applications.discoverer.oracle/", name = "wsi")
@XmlSeeAlso( {
  // Names the JAXB ObjectFactory so the proxy types, including the wrapper classes listed below,
  // can be bound when messages are built and read.
  ObjectFactory.class
})
public interface Wsi {


  // Sends a UserCredential as arg0 and a LocaleBean as arg1 inside the Login wrapper and returns
  // the SessionKey the later calls need; the result element is unqualified because @WebResult sets
  // an empty namespace.
  @Action(input = "http://ws.applications.discoverer.oracle/wsi/loginRequest", output = "http://ws.applications.discoverer.oracle/wsi/loginResponse")
  @ResponseWrapper(localName = "loginResponse", targetNamespace = "http://ws.applications.discoverer.oracle/", className = "oracle.xdo.service.report.disco.v2.proxy.LoginResponse")
  @WebMethod
  @RequestWrapper(localName = "login", targetNamespace = "http://ws.applications.discoverer.oracle/", className = "oracle.xdo.service.report.disco.v2.proxy.Login")
  @WebResult(targetNamespace = "")
  public SessionKey login(
      @WebParam(name = "arg0", targetNamespace = "")
      UserCredential iDiscPassword,
      @WebParam(name = "arg1", targetNamespace = "")
      LocaleBean iDiscUser);

  // Returns a ConnectionList for the session; getFolderEntryList takes a ConnectionKey as its
  // arg1.
  @Action(input = "http://ws.applications.discoverer.oracle/wsi/getConnectionListRequest", output = "http://ws.applications.discoverer.oracle/wsi/getConnectionListResponse")
  @ResponseWrapper(localName = "getConnectionListResponse", targetNamespace = "http://ws.applications.discoverer.oracle/", className = "oracle.xdo.service.report.disco.v2.proxy.GetConnectionListResponse")
  @WebMethod
  @RequestWrapper(localName = "getConnectionList", targetNamespace = "http://ws.applications.discoverer.oracle/", className = "oracle.xdo.service.report.disco.v2.proxy.GetConnectionList")
  @WebResult(targetNamespace = "")
  public ConnectionList getConnectionList(
      @WebParam(name = "arg0", targetNamespace = "")
      SessionKey arg0);

  // Returns a plain boolean for the given SessionKey, unwrapped from the IsSessionValidResponse
  // element, so a caller can check a key before reusing it.
  @Action(input = "http://ws.applications.discoverer.oracle/wsi/isSessionValidRequest", output = "http://ws.applications.discoverer.oracle/wsi/isSessionValidResponse")
  @ResponseWrapper(localName = "isSessionValidResponse", targetNamespace = "http://ws.applications.discoverer.oracle/", className = "oracle.xdo.service.report.disco.v2.proxy.IsSessionValidResponse")
  @WebMethod
  @RequestWrapper(localName = "isSessionValid", targetNamespace = "http://ws.applications.discoverer.oracle/", className = "oracle.xdo.service.report.disco.v2.proxy.IsSessionValid")
  @WebResult(targetNamespace = "")
  public boolean isSessionValid(
      @WebParam(name = "arg0", targetNamespace = "")
      SessionKey iDiscEULocale);

  // Takes a SessionKey, a ConnectionKey and a FolderEntryPath, in that order as arg0 to arg2, and
  // returns a FolderEntryList.
  @Action(input = "http://ws.applications.discoverer.oracle/wsi/getFolderEntryListRequest", output = "http://ws.applications.discoverer.oracle/wsi/getFolderEntryListResponse")
  @ResponseWrapper(localName = "getFolderEntryListResponse", targetNamespace = "http://ws.applications.discoverer.oracle/", className = "oracle.xdo.service.report.disco.v2.proxy.GetFolderEntryListResponse")
  @WebMethod
  @RequestWrapper(localName = "getFolderEntryList", targetNamespace = "http://ws.applications.discoverer.oracle/", className = "oracle.xdo.service.report.disco.v2.proxy.GetFolderEntryList")
  @WebResult(targetNamespace = "")
  public FolderEntryList getFolderEntryList(
      @WebParam(name = "arg0", targetNamespace = "")
      SessionKey iPath,
      @WebParam(name = "arg1", targetNamespace = "")
      ConnectionKey iDiscEULocale,
      @WebParam(name = "arg2", targetNamespace = "")
      FolderEntryPath iSessionKey);

  // Returns the WorksheetList for a WorkbookKey; getWorkbook takes the same pair of arguments but
  // returns the whole Workbook.
  @Action(input = "http://ws.applications.discoverer.oracle/wsi/getWorksheetListRequest", output = "http://ws.applications.discoverer.oracle/wsi/getWorksheetListResponse")
  @ResponseWrapper(localName = "getWorksheetListResponse", targetNamespace = "http://ws.applications.discoverer.oracle/", className = "oracle.xdo.service.report.disco.v2.proxy.GetWorksheetListResponse")
  @WebMethod
  @RequestWrapper(localName = "getWorksheetList", targetNamespace = "http://ws.applications.discoverer.oracle/", className = "oracle.xdo.service.report.disco.v2.proxy.GetWorksheetList")
  @WebResult(targetNamespace = "")
  public WorksheetList getWorksheetList(
      @WebParam(name = "arg0", targetNamespace = "")
      SessionKey iWorkbook,
      @WebParam(name = "arg1", targetNamespace = "")
      WorkbookKey iDiscEULocale);

  // Returns parameter definitions for a worksheet as a ParameterList; getLayoutMetadata takes the
  // same SessionKey and WorksheetKey pair and differs only in returning a Layout.
  @Action(input = "http://ws.applications.discoverer.oracle/wsi/getParameterMetadataRequest", output = "http://ws.applications.discoverer.oracle/wsi/getParameterMetadataResponse")
  @ResponseWrapper(localName = "getParameterMetadataResponse", targetNamespace = "http://ws.applications.discoverer.oracle/", className = "oracle.xdo.service.report.disco.v2.proxy.GetParameterMetadataResponse")
  @WebMethod
  @RequestWrapper(localName = "getParameterMetadata", targetNamespace = "http://ws.applications.discoverer.oracle/", className = "oracle.xdo.service.report.disco.v2.proxy.GetParameterMetadata")
  @WebResult(targetNamespace = "")
  public ParameterList getParameterMetadata(
      @WebParam(name = "arg0", targetNamespace = "")
      SessionKey iWorksheetKey,
      @WebParam(name = "arg1", targetNamespace = "")
      WorksheetKey iDiscEULocale);

  // Same argument pair as getParameterMetadata, returning the worksheet's Layout instead.
  @Action(input = "http://ws.applications.discoverer.oracle/wsi/getLayoutMetadataRequest", output = "http://ws.applications.discoverer.oracle/wsi/getLayoutMetadataResponse")
  @ResponseWrapper(localName = "getLayoutMetadataResponse", targetNamespace = "http://ws.applications.discoverer.oracle/", className = "oracle.xdo.service.report.disco.v2.proxy.GetLayoutMetadataResponse")
  @WebMethod
  @RequestWrapper(localName = "getLayoutMetadata", targetNamespace = "http://ws.applications.discoverer.oracle/", className = "oracle.xdo.service.report.disco.v2.proxy.GetLayoutMetadata")
  @WebResult(targetNamespace = "")
  public Layout getLayoutMetadata(
      @WebParam(name = "arg0", targetNamespace = "")
      SessionKey iWorksheetKey,
      @WebParam(name = "arg1", targetNamespace = "")
      WorksheetKey iDiscEULocale);

  // Returns a Workbook for the session and WorkbookKey, through the GetWorkbook and
  // GetWorkbookResponse wrapper classes.
  @Action(input = "http://ws.applications.discoverer.oracle/wsi/getWorkbookRequest", output = "http://ws.applications.discoverer.oracle/wsi/getWorkbookResponse")
  @ResponseWrapper(localName = "getWorkbookResponse", targetNamespace = "http://ws.applications.discoverer.oracle/", className = "oracle.xdo.service.report.disco.v2.proxy.GetWorkbookResponse")
  @WebMethod
  @RequestWrapper(localName = "getWorkbook", targetNamespace = "http://ws.applications.discoverer.oracle/", className = "oracle.xdo.service.report.disco.v2.proxy.GetWorkbook")
  @WebResult(targetNamespace = "")
  public Workbook getWorkbook(
      @WebParam(name = "arg0", targetNamespace = "")
      SessionKey iWorkbook,
      @WebParam(name = "arg1", targetNamespace = "")
      WorkbookKey iDiscEULocale);

  // Has the same SessionKey, ParameterKey and int arguments as getParameterValueList and adds a
  // ParameterSelectList as arg3; both return a ParameterValueList.
  @Action(input = "http://ws.applications.discoverer.oracle/wsi/getCascadeParameterValueListRequest", output = "http://ws.applications.discoverer.oracle/wsi/getCascadeParameterValueListResponse")
  @ResponseWrapper(localName = "getCascadeParameterValueListResponse", targetNamespace = "http://ws.applications.discoverer.oracle/", className = "oracle.xdo.service.report.disco.v2.proxy.GetCascadeParameterValueListResponse")
  @WebMethod
  @RequestWrapper(localName = "getCascadeParameterValueList", targetNamespace = "http://ws.applications.discoverer.oracle/", className = "oracle.xdo.service.report.disco.v2.proxy.GetCascadeParameterValueList")
  @WebResult(targetNamespace = "")
  public ParameterValueList getCascadeParameterValueList(
      @WebParam(name = "arg0", targetNamespace = "")
      SessionKey iSelectSpecList,
      @WebParam(name = "arg1", targetNamespace = "")
      ParameterKey iIndex,
      @WebParam(name = "arg2", targetNamespace = "")
      int iParmKey,
      @WebParam(name = "arg3", targetNamespace = "")
      ParameterSelectList iDiscEULocale);

  // Returns a ParameterValueList for a ParameterKey plus an int sent as arg2; because the int is a
  // primitive, it cannot be null.
  @Action(input = "http://ws.applications.discoverer.oracle/wsi/getParameterValueListRequest", output = "http://ws.applications.discoverer.oracle/wsi/getParameterValueListResponse")
  @ResponseWrapper(localName = "getParameterValueListResponse", targetNamespace = "http://ws.applications.discoverer.oracle/", className = "oracle.xdo.service.report.disco.v2.proxy.GetParameterValueListResponse")
  @WebMethod
  @RequestWrapper(localName = "getParameterValueList", targetNamespace = "http://ws.applications.discoverer.oracle/", className = "oracle.xdo.service.report.disco.v2.proxy.GetParameterValueList")
  @WebResult(targetNamespace = "")
  public ParameterValueList getParameterValueList(
      @WebParam(name = "arg0", targetNamespace = "")
      SessionKey iSelectSpecList,
      @WebParam(name = "arg1", targetNamespace = "")
      ParameterKey iIndex,
      @WebParam(name = "arg2", targetNamespace = "")
      int iParmKey);

  // Starts a query for a worksheet, sending a ParameterSelectList and a QueryOption. It returns a
  // QueryKey rather than data; rows are fetched afterwards with getWorksheetData using that key.
  @Action(input = "http://ws.applications.discoverer.oracle/wsi/submitWorksheetQueryRequest", output = "http://ws.applications.discoverer.oracle/wsi/submitWorksheetQueryResponse")
  @ResponseWrapper(localName = "submitWorksheetQueryResponse", targetNamespace = "http://ws.applications.discoverer.oracle/", className = "oracle.xdo.service.report.disco.v2.proxy.SubmitWorksheetQueryResponse")
  @WebMethod
  @RequestWrapper(localName = "submitWorksheetQuery", targetNamespace = "http://ws.applications.discoverer.oracle/", className = "oracle.xdo.service.report.disco.v2.proxy.SubmitWorksheetQuery")
  @WebResult(targetNamespace = "")
  public QueryKey submitWorksheetQuery(
      @WebParam(name = "arg0", targetNamespace = "")
      SessionKey iDiscEULocale,
      @WebParam(name = "arg1", targetNamespace = "")
      WorksheetKey iWorksheetKey,
      @WebParam(name = "arg2", targetNamespace = "")
      ParameterSelectList iQueryKey,
      @WebParam(name = "arg3", targetNamespace = "")
      QueryOption iDiscPassword);

  // Takes the SessionKey and QueryKey and returns a QueryStatus; the same pair identifies the
  // query to requestQueryCancel and getWorksheetData.
  @Action(input = "http://ws.applications.discoverer.oracle/wsi/getQueryStatusRequest", output = "http://ws.applications.discoverer.oracle/wsi/getQueryStatusResponse")
  @ResponseWrapper(localName = "getQueryStatusResponse", targetNamespace = "http://ws.applications.discoverer.oracle/", className = "oracle.xdo.service.report.disco.v2.proxy.GetQueryStatusResponse")
  @WebMethod
  @RequestWrapper(localName = "getQueryStatus", targetNamespace = "http://ws.applications.discoverer.oracle/", className = "oracle.xdo.service.report.disco.v2.proxy.GetQueryStatus")
  @WebResult(targetNamespace = "")
  public QueryStatus getQueryStatus(
      @WebParam(name = "arg0", targetNamespace = "")
      SessionKey iQueryKey,
      @WebParam(name = "arg1", targetNamespace = "")
      QueryKey iDiscEULocale);

  // @Oneway means no response message, so the method returns void and has no ResponseWrapper or
  // output action. The client does not wait for the cancel, and no result comes back to it.
  @Action(input = "http://ws.applications.discoverer.oracle/wsi/requestQueryCancel")
  @WebMethod
  @Oneway
  @RequestWrapper(localName = "requestQueryCancel", targetNamespace = "http://ws.applications.discoverer.oracle/", className = "oracle.xdo.service.report.disco.v2.proxy.RequestQueryCancel")
  public void requestQueryCancel(
      @WebParam(name = "arg0", targetNamespace = "")
      SessionKey iQueryKey,
      @WebParam(name = "arg1", targetNamespace = "")
      QueryKey iDiscEULocale);

  // Returns a QueryResult for the SessionKey and QueryKey; the boolean travels as arg2 and, being
  // primitive, cannot be null.
  @Action(input = "http://ws.applications.discoverer.oracle/wsi/getWorksheetDataRequest", output = "http://ws.applications.discoverer.oracle/wsi/getWorksheetDataResponse")
  @ResponseWrapper(localName = "getWorksheetDataResponse", targetNamespace = "http://ws.applications.discoverer.oracle/", className = "oracle.xdo.service.report.disco.v2.proxy.GetWorksheetDataResponse")
  @WebMethod
  @RequestWrapper(localName = "getWorksheetData", targetNamespace = "http://ws.applications.discoverer.oracle/", className = "oracle.xdo.service.report.disco.v2.proxy.GetWorksheetData")
  @WebResult(targetNamespace = "")
  public QueryResult getWorksheetData(
      @WebParam(name = "arg0", targetNamespace = "")
      SessionKey iHumanReadable,
      @WebParam(name = "arg1", targetNamespace = "")
      QueryKey iDiscEULocale,
      @WebParam(name = "arg2", targetNamespace = "")
      boolean iSessionKey);

  // One-way like requestQueryCancel, so no response or result comes back to the caller.
  @Action(input = "http://ws.applications.discoverer.oracle/wsi/logout")
  @WebMethod
  @Oneway
  @RequestWrapper(localName = "logout", targetNamespace = "http://ws.applications.discoverer.oracle/", className = "oracle.xdo.service.report.disco.v2.proxy.Logout")
  public void logout(
      @WebParam(name = "arg0", targetNamespace = "")
      SessionKey iDiscEULocale);

  // The only operation with no arguments, so it needs no SessionKey from login; it returns a
  // String.
  @Action(input = "http://ws.applications.discoverer.oracle/wsi/getVersionRequest", output = "http://ws.applications.discoverer.oracle/wsi/getVersionResponse")
  @ResponseWrapper(localName = "getVersionResponse", targetNamespace = "http://ws.applications.discoverer.oracle/", className = "oracle.xdo.service.report.disco.v2.proxy.GetVersionResponse")
  @WebMethod
  @RequestWrapper(localName = "getVersion", targetNamespace = "http://ws.applications.discoverer.oracle/", className = "oracle.xdo.service.report.disco.v2.proxy.GetVersion")
  @WebResult(targetNamespace = "")
  public String getVersion();

  // Takes the session, a WorksheetKey and a ParameterSelectList and returns a String; unlike
  // submitWorksheetQuery, it takes no QueryOption and returns no QueryKey.
  @Action(input = "http://ws.applications.discoverer.oracle/wsi/getViewerURLRequest", output = "http://ws.applications.discoverer.oracle/wsi/getViewerURLResponse")
  @ResponseWrapper(localName = "getViewerURLResponse", targetNamespace = "http://ws.applications.discoverer.oracle/", className = "oracle.xdo.service.report.disco.v2.proxy.GetViewerURLResponse")
  @WebMethod
  @RequestWrapper(localName = "getViewerURL", targetNamespace = "http://ws.applications.discoverer.oracle/", className = "oracle.xdo.service.report.disco.v2.proxy.GetViewerURL")
  @WebResult(targetNamespace = "")
  public String getViewerURL(
      @WebParam(name = "arg0", targetNamespace = "")
      SessionKey iWsiSessionId,
      @WebParam(name = "arg1", targetNamespace = "")
      WorksheetKey iWorksheetId,
      @WebParam(name = "arg2", targetNamespace = "")
      ParameterSelectList iViewerHeight);

}
