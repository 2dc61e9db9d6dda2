/*
 * Adapts the DiscoService interface onto a JAX-WS SOAP port (Wsi), turning slash-separated catalog
 * paths into the proxy's key objects and back. createService must run first, because it builds the
 * port, sets its endpoint and basic-auth credentials and keeps the HTTP session across calls. Most
 * public methods take the caller's wrapper SessionKey and unwrap it to the proxy SessionKey before
 * each remote call. Folder browsing and workbook lookup share two per-instance caches keyed by
 * path strings, one for whether a path is a folder and one for resolved WorkbookKeys. getResults
 * submits a worksheet query, polls its status, then streams the XML chunks inside a DE_DATA
 * element to the caller's stream.
 */
package oracle.xdo.service.report.disco.v2.impl;

import java.io.BufferedWriter;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.ws.BindingProvider;
import javax.xml.ws.soap.MTOMFeature;

import oracle.xdo.XDOException;
import oracle.xdo.common.log.Logger;
import oracle.xdo.dataengine.util.DEUtil;
import oracle.xdo.dataengine.util.IOUtil;
import oracle.xdo.service.report.disco.DiscoFolderEntry;
import oracle.xdo.service.report.disco.DiscoService;
import oracle.xdo.service.report.disco.DiscoUtil;
import oracle.xdo.service.report.disco.v2.proxy.Connection;
import oracle.xdo.service.report.disco.v2.proxy.ConnectionKey;
import oracle.xdo.service.report.disco.v2.proxy.ConnectionList;
import oracle.xdo.service.report.disco.v2.proxy.Dimension;
import oracle.xdo.service.report.disco.v2.proxy.DisplayName;
import oracle.xdo.service.report.disco.v2.proxy.FolderEntry;
import oracle.xdo.service.report.disco.v2.proxy.FolderEntryList;
import oracle.xdo.service.report.disco.v2.proxy.FolderEntryPath;
import oracle.xdo.service.report.disco.v2.proxy.Identifier;
import oracle.xdo.service.report.disco.v2.proxy.Layout;
import oracle.xdo.service.report.disco.v2.proxy.LocaleBean;
import oracle.xdo.service.report.disco.v2.proxy.Parameter;
import oracle.xdo.service.report.disco.v2.proxy.ParameterKey;
import oracle.xdo.service.report.disco.v2.proxy.ParameterList;
import oracle.xdo.service.report.disco.v2.proxy.ParameterSelect;
import oracle.xdo.service.report.disco.v2.proxy.ParameterSelectList;
import oracle.xdo.service.report.disco.v2.proxy.ParameterValue;
import oracle.xdo.service.report.disco.v2.proxy.ParameterValueList;
import oracle.xdo.service.report.disco.v2.proxy.QueryKey;
import oracle.xdo.service.report.disco.v2.proxy.QueryOption;
import oracle.xdo.service.report.disco.v2.proxy.QueryResult;
import oracle.xdo.service.report.disco.v2.proxy.QueryStatus;
import oracle.xdo.service.report.disco.v2.proxy.ResultType;
import oracle.xdo.service.report.disco.v2.proxy.SessionKey;
import oracle.xdo.service.report.disco.v2.proxy.UserCredential;
import oracle.xdo.service.report.disco.v2.proxy.Workbook;
import oracle.xdo.service.report.disco.v2.proxy.WorkbookKey;
import oracle.xdo.service.report.disco.v2.proxy.Worksheet;
import oracle.xdo.service.report.disco.v2.proxy.WorksheetKey;
import oracle.xdo.service.report.disco.v2.proxy.WorksheetList;

public class DiscoServiceImpl implements DiscoService {


  /**
   * SOAP port created in createService; every remote call in this class goes through it, so
   * createService must have run before any of them.
   */
  protected Wsi m_proxy;
  protected Wsi_Service m_wsi_Service;
  /**
   * Raw proxy session set only by getUserSessionKey and read only by the private path-based
   * getParameterValueList overload.
   */
  protected SessionKey m_sKey;
  /**
   * Path string to resolved WorkbookKey. getWorkbook stores under the report path it was given,
   * while getFolderEntries stores under "DiscoConnection[key]/path" strings, so an entry from one
   * is found by the other only when the two strings are identical.
   */
  protected Hashtable m_WorkbookKeys =  new Hashtable();
  /**
   * "DiscoConnection[key]/path" string to a Boolean folder flag, filled by getFolderEntries and
   * isFolderPath so that browsing a known path skips the catalog lookup. Nothing in this class
   * removes entries from either cache.
   */
  protected Hashtable m_IsFolderLookup =  new Hashtable();

  /**
   * The credential carries only the user's display name; the identifier is set to an empty id.
   * Callers cast the returned Object back to UserCredential.
   */
  public Object getCredentialForUser(String username){
    //create new display name from entered user name
    DisplayName dpName = new DisplayName();
    dpName.setUser(username);

    //create empty identifier
    Identifier guid = new Identifier();
    guid.setId("");

    UserCredential uc = new UserCredential();
    uc.setDisplayName(dpName);
    uc.setIdentifier(guid);

    return uc;
  }

  /**
   * Takes the text between the first "[" and the next "]" as the connection key, so
   * "DiscoConnection[abc]/Sales/Q1" gives "abc". Without a matched bracket pair, as in "/Sales" or
   * "x[abc", the key falls back to "/". A null path throws NullPointerException.
   */
  public Object getConnectionKey(String somePath) {
    ConnectionKey cKey = new ConnectionKey();
    int indexOfBracket = somePath.indexOf("[");

    if(indexOfBracket != -1){
      int indexOfEndBracket = somePath.indexOf("]", indexOfBracket);
      if(indexOfEndBracket != -1){
        cKey.setKey(somePath.substring(indexOfBracket+1, indexOfEndBracket));
        return cKey;
      }
    }
    // no bracketed key in the path: default to the connection root
    cKey.setKey("/");
    return cKey;
  }

  /**
   * The parent of reportPath is treated as the workbook path and DiscoUtil.getWorksheetOnlyPath as
   * the worksheet key. sessionKey is cast straight to the proxy SessionKey here, not unwrapped, so
   * callers must pass the raw key. Returns null when the workbook isn't found or no worksheet key
   * matches.
   */
  public Object getWorksheet(Object sessionKey, Object connectionKey, String reportPath) throws XDOException{
    //gets workbook
    //gets sheet we're looking for and returns it
    String workbookPath = DiscoUtil.getParentPath(reportPath);
    String worksheetKey = DiscoUtil.getWorksheetOnlyPath(reportPath);
    Logger.log("DiscoUtil: getWorksheet workbook path is: "+workbookPath, Logger.STATEMENT);
    Logger.log("DiscoUtil: worksheet key is: "+worksheetKey, Logger.STATEMENT);

    Workbook workbook = (Workbook)getWorkbook((SessionKey)sessionKey, connectionKey, workbookPath);

    if(workbook != null){      
      List worksheets = workbook.getWorksheets();
      Logger.log("getWorksheet check worksheets", Logger.STATEMENT);
      for(int i=0;i < worksheets.size();i++){
        Worksheet worksheet  = (Worksheet)worksheets.get(i);
        String currentWorksheetKey = worksheet.getKey().getKey();
        if(currentWorksheetKey.equals(worksheetKey)){
          return worksheet;
        }
      }
    }

    return null;
  }

  /**
   * A cached WorkbookKey costs one remote call. Otherwise the parent folder is listed and its
   * children are matched by last path segment against the workbook name. A relative key is
   * repaired: with parent "/Sales" and key "Q1" the key becomes "Sales/Q1", while under the root
   * "/" or for a key already containing "/" it stays as given. The repaired key is cached under
   * reportPath before the workbook is fetched. Returns null when no child name matches.
   */
  public Object getWorkbook(Object sessionKey, Object connectionKey, String reportPath){
    WorkbookKey wbKey = (WorkbookKey)m_WorkbookKeys.get(reportPath);
    if(wbKey != null){
      Workbook workbook = m_proxy.getWorkbook((SessionKey)sessionKey, wbKey);
      return workbook;
    }

    String parentPath = DiscoUtil.getParentPath(reportPath);
    String wbName = DiscoUtil.getItemNameFromPath(reportPath);

    FolderEntryPath wbParentPath = new FolderEntryPath();
    // remove first slash
    wbParentPath.setPath(parentPath.substring(1));

    FolderEntryList wbParentCatalogList = m_proxy.getFolderEntryList((SessionKey)sessionKey, (ConnectionKey)connectionKey, wbParentPath);

    List wbParentCatalogItems = wbParentCatalogList.getFolderEntries();

    for(int i=0;i < wbParentCatalogItems.size();i++){
      FolderEntry catalogItem  = (FolderEntry)wbParentCatalogItems.get(i);
      String catalogItemPath = catalogItem.getPath().getPath();
      String catalogItemName = DiscoUtil.getItemNameFromPath(catalogItemPath);

      if(catalogItemName.equals(wbName)){
        wbKey = catalogItem.getType().getWbKey();
        // fix workbook key
        if(wbKey.getKey().indexOf("/") == -1 && !parentPath.equals("/")){
          // relative workbook key
          wbKey.setKey(parentPath.substring(1) + "/" + wbKey.getKey());
        }
        // Caching here lets later getWorkbook calls for the same reportPath skip the folder
        // listing.
        m_WorkbookKeys.put(reportPath, wbKey);

        Workbook workbook = m_proxy.getWorkbook((SessionKey)sessionKey, wbKey);
        return workbook;
      }

    } 

    return null;

  }

  /**
   * Builds the key locally with no remote call. The connection key comes from the bracketed part
   * of the path, the workbook key from the parent path minus its leading slash, and the worksheet
   * key from DiscoUtil.getWorksheetOnlyPath. A parent of exactly "/" is kept as "/" because of the
   * length check. The WorkbookKey, holding the connection key, is nested inside the returned
   * WorksheetKey.
   */
  public Object getWorksheetKey(String worksheetPath){
    ConnectionKey connectionKey = (ConnectionKey)getConnectionKey(worksheetPath);
    String workbookPath = DiscoUtil.getParentPath(worksheetPath);
    if(workbookPath.length() > 1){
      workbookPath = workbookPath.substring(1);
    }
    String worksheetKeyString = DiscoUtil.getWorksheetOnlyPath(worksheetPath);

    WorkbookKey wbKey = new WorkbookKey();
    wbKey.setConnKey(connectionKey);
    wbKey.setKey(workbookPath);
   
    WorksheetKey wsKey = new WorksheetKey();
    wsKey.setWbKey(wbKey);
    wsKey.setKey(worksheetKeyString);
   
    return wsKey;
   }

  /**
   * Unwraps the wrapper session and returns the worksheet list from the proxy response as is,
   * without copying it into a new list.
   */
  public List getWorksheetList(Object sessionKey, Object workbookKey){
    SessionKey skey = (SessionKey)((oracle.xdo.service.report.disco.wrapper.SessionKey)sessionKey).getM_sKey();
    WorksheetList wsList = m_proxy.getWorksheetList(skey,(WorkbookKey)workbookKey );
    List<Worksheet> wsheets = wsList.getWorksheets();

    return wsheets;
  }

  /**
   * A non-empty sessionID is reused only if the server reports it valid; otherwise the user is
   * logged in with a null locale. Either way the proxy key is returned wrapped. Any exception,
   * from the validity check or from the login, yields null instead of being thrown, so callers
   * must test for null.
   */
  public Object getValidSessionKey(String userName, String sessionID) {
    SessionKey sessionKey = null;
    UserCredential credential = null;
    try
    {
      if(sessionID != null && sessionID.length() > 0){
        // check existing key
        sessionKey = new SessionKey();
        sessionKey.setKey(sessionID);
        boolean isValid = m_proxy.isSessionValid(sessionKey);
        if(isValid){
          oracle.xdo.service.report.disco.wrapper.SessionKey validKey = new oracle.xdo.service.report.disco.wrapper.SessionKey();
          validKey.setM_sKey(sessionKey);
          return validKey;
        }
      }
      credential = (UserCredential)getCredentialForUser(userName);
      sessionKey = m_proxy.login(credential, null);
      oracle.xdo.service.report.disco.wrapper.SessionKey sKey = new oracle.xdo.service.report.disco.wrapper.SessionKey();
      sKey.setM_sKey(sessionKey);
      return  sKey;
    }catch (Exception e)
    {
      return null;
    }
  }

  /**
   * The finally block returns this instance to DiscoUtil's pool even when the cast or the remote
   * logout throws; the exception still propagates to the caller.
   */
  public void logout(Object sessionKey){
    try{
      SessionKey sKey = (SessionKey)((oracle.xdo.service.report.disco.wrapper.SessionKey)sessionKey).getM_sKey();
      m_proxy.logout(sKey);
    } finally{
      // release to the pool
      DiscoUtil.releaseFromPool(this);
    }
  }

  /**
   * Builds the port with MTOM enabled. The admin user and password go into the request context as
   * HTTP basic-auth properties, the endpoint address replaces the service's default, and session
   * maintenance keeps the HTTP session across calls on this port. Returns this for chaining, and
   * any failure is rethrown wrapped in XDOException.
   */
  public DiscoService createService(String soapEndpoint, String adminusername, String adminpassword) throws XDOException{

    try {
      m_wsi_Service = new Wsi_Service();
      m_proxy = m_wsi_Service.getWsi(new MTOMFeature());    
    
      Map requestContext = ((BindingProvider)m_proxy).getRequestContext();
      requestContext.put(BindingProvider.USERNAME_PROPERTY, adminusername);
      requestContext.put(BindingProvider.PASSWORD_PROPERTY, adminpassword);

      requestContext.put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, soapEndpoint);
      requestContext.put(BindingProvider.SESSION_MAINTAIN_PROPERTY, true);

      return this;
    
    }catch (Exception e)
    {
      throw new XDOException(e);
    }
  }

  /**
   * localeStr is not read; the login always uses language "en" and country "US". The raw key is
   * kept in m_sKey for the private parameter lookup, and a wrapper around it is returned.
   */
  public Object getUserSessionKey(Object uc, String localeStr) throws XDOException {
    LocaleBean locale = new LocaleBean();
    locale.setCountry("US");
    locale.setLanguage("en");
    locale.setVariant("");

    // login
    m_sKey = m_proxy.login((UserCredential)uc, locale);
    oracle.xdo.service.report.disco.wrapper.SessionKey sKey = new oracle.xdo.service.report.disco.wrapper.SessionKey();
    sKey.setM_sKey(m_sKey);
    return sKey;
  }

  /**
   * Builds the credential for the user and logs in through getUserSessionKey, passing "US" as the
   * locale string.
   */
  public oracle.xdo.service.report.disco.wrapper.SessionKey getSessionKey(String xdousername) throws XDOException {
    UserCredential uc = (UserCredential)getCredentialForUser(xdousername);
    return (oracle.xdo.service.report.disco.wrapper.SessionKey) getUserSessionKey(uc, "US");
  }

  /**
   * Each connection becomes a two-element String array, with [0] the connection name and [1] its
   * key, in the order the server returns them.
   */
  public List getConnectionList( Object sessionKey ) {
    SessionKey sKey = (SessionKey)((oracle.xdo.service.report.disco.wrapper.SessionKey)sessionKey).getM_sKey();   
    ConnectionList cl = m_proxy.getConnectionList(sKey);
    cl.getConnections();
    List cList = new ArrayList();
    Iterator it = cl.getConnections().iterator();
    while (it.hasNext()) {
        Connection c = (Connection)it.next();
        String s[] = new String[2];
        s[0]= c.getConnectionName().getName();
        s[1]= c.getConnectionKey().getKey();

        cList.add(s);
    }
    
    return cList;
  
}

  /**
   * Strips the connection prefix from currentFolder, treating an empty result as the root "/", and
   * takes the connection key from the connection string. isFolderPath decides the branch. A folder
   * yields one entry per catalog child, and a workbook yields one entry per worksheet. Exceptions
   * inside the try are rethrown as XDOException.
   */
  public List getFolderEntries(Object sessionKey, String connection, String currentFolder) throws XDOException{

    String pathOnly = DiscoUtil.removeConnectionKeyFromPath(currentFolder);

    if(pathOnly.length() == 0){
      pathOnly = "/";
    }

    ConnectionKey cKey = (ConnectionKey)getConnectionKey(connection);
    SessionKey sKey = (SessionKey)((oracle.xdo.service.report.disco.wrapper.SessionKey)sessionKey).getM_sKey();   
    boolean isFolder = isFolderPath(sKey, cKey, pathOnly);
    Logger.log("DiscoUtil: is folder?: " + isFolder, Logger.STATEMENT);
    try {
      if(isFolder){
        String folderPath = pathOnly;
        Logger.log("DiscoUtil: folder path: " + folderPath, Logger.STATEMENT);

         //get the list of entries in this folder
         FolderEntryPath fPath = new FolderEntryPath();
         // remove first slash
         fPath.setPath(folderPath.substring(1));
  
         FolderEntryList catalogList = m_proxy.getFolderEntryList(sKey, cKey, fPath);
  
         List catalogItems = catalogList.getFolderEntries();
         Logger.log("DiscoUtil: children count is: " + catalogItems.size(), Logger.STATEMENT);

          List entries = new ArrayList();
          for(int i=0;i < catalogItems.size();i++){
            FolderEntry catalogItem  = (FolderEntry)catalogItems.get(i);
            String name = catalogItem.getName().getName();
            String absPath = null;
            String discoType = catalogItem.getType().getType();
            // Child paths are relative to the listed folder: under the root, child "Sales" gives
            // "/Sales"; under "/Sales", child "Q1" gives "/Sales/Q1".
            if(folderPath.equals("/")){
              absPath = "/" + catalogItem.getPath().getPath();
            }
            else{
              absPath = folderPath + "/" + catalogItem.getPath().getPath();          
            }
           
            // Built in the same form as isFolderPath's cache key, so a later call for this child
            // can answer from the cache without listing its parent.
            String discoPath = "DiscoConnection[" + cKey.getKey() + "]" + absPath;
            if (discoType.equalsIgnoreCase("workbook")){
              // parse workbook and find related workbookKey
              WorkbookKey wbKey = catalogItem.getType().getWbKey();
              // fix workbook key
              if(wbKey.getKey().indexOf("/") == -1 && !folderPath.equals("/")){
                // relative workbook key
                wbKey.setKey(folderPath.substring(1) + "/" + wbKey.getKey());
              }
              putIsFolder(discoPath, false);
              putWorkbookKey(discoPath, wbKey);
            }
            else if(discoType.equalsIgnoreCase("folder")){
              putIsFolder(discoPath, true);
            }
            
              Logger.log("DiscoUtil: folder child: " + name, Logger.STATEMENT);
              Logger.log("DiscoUtil: folder abs path: " + absPath, Logger.STATEMENT);
            // Every child, workbook or folder, is returned as TYPE_FOLDER so it can be opened
            // further; opening a workbook goes to the else branch below and lists its worksheets.
            // Children of other types are still listed but not cached.
            entries.add(new DiscoFolderEntry(DiscoFolderEntry.TYPE_FOLDER, name, absPath));
  
          } 
          return entries;

      //### reports
      }else{
        // Workbook branch: the path minus its leading slash is used directly as the workbook key,
        // without the folder lookup and key repair that getWorkbook does.
        String workbookPath = pathOnly;
        if(workbookPath.length() > 1){
          workbookPath = workbookPath.substring(1);
        }
        WorkbookKey wbKey = new WorkbookKey();
        wbKey.setConnKey(cKey);    
        wbKey.setKey(workbookPath);  
        
          
          Logger.log("DiscoUtil: workbook path: " + workbookPath, Logger.STATEMENT);

        // The wrapper sessionKey is passed here, not sKey, because getWorksheetList unwraps it
        // itself.
        List worksheets = getWorksheetList(sessionKey, wbKey);

        List entries = new ArrayList();
        for(int i=0;i < worksheets.size();i++){
          Worksheet worksheet  = (Worksheet)worksheets.get(i);
          String worksheetName = worksheet.getName().getName();
          String worksheetKey = worksheet.getKey().getKey();
          // Worksheet entries get "/" plus the worksheet key, not the full folder path.
          String absPath = "/" + worksheetKey;

          Logger.log("DiscoUtil: worksheet: " + worksheetName, Logger.STATEMENT);
          Logger.log("DiscoUtil: worksheet abs path: " + absPath, Logger.STATEMENT);
          entries.add(new DiscoFolderEntry(DiscoFolderEntry.TYPE_REPORT, worksheetName, absPath));
        }
        
        return entries;
      }

    } catch (Exception e){
      throw new XDOException(e);
    }

  }

  public void putWorkbookKey(String somePath, WorkbookKey wbKey){
    m_WorkbookKeys.put(somePath, wbKey);
  }

  /**
   * Stores a boxed flag, replacing any earlier flag for the same path.
   */
  public void putIsFolder(String somePath, boolean isFolder){
    m_IsFolderLookup.put(somePath, new Boolean(isFolder));
  }

  /**
   * Answers from m_IsFolderLookup when it can. A path whose parent is null is treated, and cached,
   * as a folder. Otherwise the parent is listed and the child whose last path segment equals the
   * item name decides the answer: "workbook" caches false and "folder" caches true, compared
   * ignoring case. If no child matches, or the type is neither, false is returned without caching,
   * so the next call asks the server again.
   */
  private boolean isFolderPath(SessionKey sessionKey, ConnectionKey connectionKey, String somePath) throws XDOException {

    //check if we already know if this is folder or not
    String cacheKey = "DiscoConnection[" + connectionKey.getKey() + "]" + somePath;
    Boolean isFolder = (Boolean)m_IsFolderLookup.get(cacheKey);
    if(isFolder != null){
      Logger.log("==================DiscoUtil isFolderPath using cache!!!!", Logger.STATEMENT);
      return isFolder.booleanValue();
    }

    String parentPath = DiscoUtil.getParentPath(somePath);
    Logger.log("DiscoUtil: parent path is: " + parentPath, Logger.STATEMENT);
    if(parentPath == null){
      putIsFolder(cacheKey, true);
      return true;
    }


    String itemName = DiscoUtil.getItemNameFromPath(somePath);
    Logger.log("DiscoUtil: item name is: " + itemName, Logger.STATEMENT);

    FolderEntryPath fPath = new FolderEntryPath();
    // remove first slash
    fPath.setPath(parentPath.substring(1));
    
    FolderEntryList catalogList = m_proxy.getFolderEntryList(sessionKey, connectionKey, fPath);
    
    List catalogItems = catalogList.getFolderEntries();
   
    for(Iterator it = catalogItems.iterator();it.hasNext();){
      FolderEntry catalogItem  = (FolderEntry)it.next();

      String catalogItemPath = catalogItem.getPath().getPath();
      String catalogItemName = DiscoUtil.getItemNameFromPath(catalogItemPath);

            Logger.log("DiscoUtil check child item: " + catalogItemName + " with: " + itemName, Logger.STATEMENT);      
      if(catalogItemName.equals(itemName))
      {
        String itemType = catalogItem.getType().getType();
        Logger.log("DiscoUtil Catalog Item Type is: " + itemType, Logger.STATEMENT);
        if(itemType.equalsIgnoreCase("workbook")) {
          putIsFolder(cacheKey, false);
          return false;
        }
        else if(itemType.equalsIgnoreCase("folder")) {
          putIsFolder(cacheKey, true);
          return true;
        }        
      }

    } 

    return false;
  }

  /**
   * Fetches the worksheet's parameter metadata and wraps each parameter in ParameterImpl. Each
   * parameter's value list comes from a further remote call with a rowsize of 100, so N parameters
   * cost N+1 calls.
   */
  public List getParameters(Object sessionKey, String worksheetPath) {
    WorksheetKey worksheetkey = (WorksheetKey)getWorksheetKey(worksheetPath);
    SessionKey skey = (SessionKey)((oracle.xdo.service.report.disco.wrapper.SessionKey)sessionKey).getM_sKey();   

    ParameterList paramList = m_proxy.getParameterMetadata(skey, worksheetkey);

    List params = new ArrayList();

    for(int i=0; i < paramList.getParameters().size(); i++) {
        ParameterImpl p = new ParameterImpl(paramList.getParameters().get(i));
        p.setParamValueList(getParameterValueList(sessionKey,paramList.getParameters().get(i).getKey(), new Integer(100).intValue()));
        params.add(p);
    }

    return params;
  }

  /**
   * Each value becomes a two-element array with the same value in both slots, giving the
   * name/value pair shape that callers expect.
   */
  public List getParameterValueList(Object sessionKey, Object paramKey, int rowsize) {
      SessionKey skey = (SessionKey)((oracle.xdo.service.report.disco.wrapper.SessionKey)sessionKey).getM_sKey();   
      ParameterValueList pvl = m_proxy.getParameterValueList(skey, (ParameterKey)paramKey, rowsize);

      List vL = new ArrayList();

        for(int i=0; i < pvl.getParamValues().size(); i++){
            String pv[] = new String[2];
            pv[0] = pvl.getParamValues().get(i).getValue();
            pv[1] = pvl.getParamValues().get(i).getValue();
            vL.add(pv);
        }

    return vL;
  }


  /**
   * Builds a ParameterKey from the wrapper parameter's key and the worksheet key derived from the
   * path, then delegates with the session stored in m_sKey.
   */
  private List getParameterValueList(String worksheetpath, oracle.xdo.service.report.disco.wrapper.Parameter parameter, int rowsize){
    WorksheetKey wsKey = (WorksheetKey)getWorksheetKey(worksheetpath);
    ParameterKey paramKey = new ParameterKey();
    paramKey.setKey(parameter.getParamKey());
    paramKey.setWsKey(wsKey);

    return getParameterValueList(m_sKey, paramKey, rowsize);
  }

  /**
   * Submits the worksheet query as an XMLROWSET result with the user's credential and the bound
   * parameter values. The row cap is set only when maxrows is positive. The status is then polled
   * once a second until it reads "Results Ready", "Cancelled" or "Failed", compared ignoring case.
   * When polling ends, the opening and closing DE_DATA elements are written, and chunks go between
   * them only if results are ready, so a cancelled or failed query produces an empty element.
   */
  public void getResults(String userName, Object sessionKey, String worksheetPath, List<oracle.xdo.service.report.disco.wrapper.Parameter> userInputValues, int maxrows, String formatType, OutputStream outStream) throws XDOException {
      try{
        String data = "";

          ResultType rt = new ResultType();
          rt.setType("XMLROWSET");  // FORMATTED, RAW, XMLROWSET
  
          QueryOption qo = new QueryOption();
          qo.setChunkSize(1021);
          qo.setResultType(rt);
          if(maxrows > 0){
            qo.setNoOfrows(maxrows);
          }
          SessionKey skey = (SessionKey)((oracle.xdo.service.report.disco.wrapper.SessionKey)sessionKey).getM_sKey();   
          UserCredential uc = (UserCredential)getCredentialForUser(userName);
          qo.setUserCredential(uc);
  
          WorksheetKey wsKey = (WorksheetKey)getWorksheetKey(worksheetPath);
          QueryKey qKey = m_proxy.submitWorksheetQuery(skey, wsKey , setParameterValues(userInputValues, wsKey), qo);
  
          Logger.log("Invoking the getQueryStatus() API", Logger.STATEMENT);
          String status = "";
          String resultsReady = "Results Ready";
          String cancelled = "Cancelled";
          String failed = "Failed";
          QueryStatus qs = null;
          // status starts empty, so at least one status call is made. A "Failed" status leaves the
          // loop before the one-second sleep.
          while( !(status.equalsIgnoreCase(resultsReady))  && !(status.equalsIgnoreCase(cancelled))){
              qs = m_proxy.getQueryStatus(skey, qKey);
                  status = qs.getStatus();
                  if(status.equalsIgnoreCase(failed)) {
                      break;
                  }
              Thread.sleep(1000);
          }
            Thread.sleep(1000);
            BufferedWriter bufferedWriter = IOUtil.getBufferedWriter(outStream);
            bufferedWriter.write("<DE_DATA>");
            // qs is set by the first poll, so this test depends on the final status being ready.
            if (qs != null && status.equalsIgnoreCase(resultsReady)){
            
          //start to get results
          QueryResult qr = null;
          Thread.sleep(5000);
  
          int fetchCount = 0;
          // Chunks are fetched and written one at a time until the server marks the result
          // finished; the loop runs at least once.
          do {
            qr = m_proxy.getWorksheetData(skey, qKey, false);
            data = qr.getData();
            writeData(data, bufferedWriter);
            fetchCount++;
          } while(!qr.isFinished());
          
          }
            bufferedWriter.write("</DE_DATA>");
            bufferedWriter.flush();;
            
      }
      catch (Exception e)
      {
          throw new XDOException(e);   
      }
      
  }

  /**
   * Each chunk arrives as its own XML document, so its declaration is stripped to let the chunks
   * sit side by side inside DE_DATA. The flush after each chunk pushes the data to outStream as it
   * arrives.
   */
  private void writeData(String queryXML, BufferedWriter bufferedWriter) throws Exception {
      // remove the XML instruction before writing the chunk
    String dataXML = DEUtil.removeInstruction(queryXML);
    bufferedWriter.write(dataXML);
      bufferedWriter.flush();
      }

  /**
   * Converts wrapper parameters into the proxy's selection list and ties each ParameterKey to
   * wsKey. Parameters with null user input are skipped. A String[] input becomes one
   * ParameterValue per element, so {"East","West"} gives two values. Any other input is cast to
   * String and becomes a single value, so other types throw ClassCastException. Descriptor keys
   * are set empty.
   */
  private ParameterSelectList setParameterValues(List<oracle.xdo.service.report.disco.wrapper.Parameter> userValues, WorksheetKey wsKey) {
      ParameterSelectList pselectList = new ParameterSelectList(); 
      ArrayList<ParameterSelect> pvList = new   ArrayList<ParameterSelect> ();
      for(Iterator it = userValues.iterator();it.hasNext();) {
          oracle.xdo.service.report.disco.wrapper.Parameter p = (oracle.xdo.service.report.disco.wrapper.Parameter)it.next();
          Object value = p.getUserInputs();
          if(value != null) {
          ParameterSelect pselect = new ParameterSelect();
          ParameterKey pKey = new ParameterKey();
          pKey.setKey(p.getParamKey());
          pKey.setWsKey(wsKey);
          pselect.setKey(pKey); 
          if(value instanceof java.lang.String[]) {
              ParameterValue pval[] = new ParameterValue[((String[])value).length];
              for(int i=0; i < ((String[])value).length; i++) {
                    
                  pval[i] = new ParameterValue();
                  pval[i].setValue(((String[])value)[i]);
                  pval[i].setDescriptorKey("");
                  pselect.getValues().add(pval[i]);
              }
          }
          else  
          {
                  ParameterValue pval[] = new ParameterValue[1];
                  pval[0] = new ParameterValue();
                  pval[0].setValue((String)value);
                  pval[0].setDescriptorKey("");
                  pselect.getValues().add(pval[0]);
                 
          }
          pvList.add(pselect);
          
          }
      }
      pselectList.getSelParams().addAll(pvList);
      return pselectList;
  }
  /**
  * Use this API to get the MetaData of a report
  * @param sessionKey - SessionKey, worksheet path of a report
  * @return String array of column names
  * @throws XDOException throws an XDOException
  */

  public String[] getMetaData(Object sessionKey, String worksheetpath) throws XDOException{
      // Column names are the layout's dimension names in server order, one array slot per
      // dimension; a layout with no dimensions gives an empty array.
      SessionKey skey = (SessionKey)((oracle.xdo.service.report.disco.wrapper.SessionKey)sessionKey).getM_sKey();    
      WorksheetKey wsKey = (WorksheetKey)getWorksheetKey(worksheetpath);
      Layout layout = m_proxy.getLayoutMetadata(skey, wsKey);

      List<Dimension> dimensions = layout.getDimensions();
      String colmns [] = new String[dimensions.size()];
      for(int i=0; i < dimensions.size(); i++){
          colmns[i] = dimensions.get(i).getName();
      }
      return colmns;
  }

  /**
  * The cascading parameter dropdown values, restricted by the user inputs of other parameters
  * @param sessionKey - SessionKey, Parameter Value list size, Parameter key which is a String or an instance of ParameterKey
  * @return A List of Name, Value pairs in a String Array
  */

  public List getCascadeParameterValueList(Object sessionKey, Object paramKey, int rowsize,
          Hashtable userInputs, String worksheetPath) throws XDOException{
      // A string paramKey is bound to the worksheet derived from worksheetPath, while a
      // ParameterKey is used as passed. The other parameters' inputs in userInputs go through
      // populateParameterValues and then setParameterValues to form the selection that restricts
      // the returned values. The result uses the same duplicated-value pair shape as
      // getParameterValueList.
      SessionKey skey = (SessionKey)((oracle.xdo.service.report.disco.wrapper.SessionKey)sessionKey).getM_sKey();   
      WorksheetKey wsKey = (WorksheetKey)getWorksheetKey(worksheetPath);
      ParameterKey pkey = new ParameterKey();
      if(paramKey instanceof String) {
          pkey.setKey((String)paramKey);
          pkey.setWsKey(wsKey);
      }
      else{
          pkey = (ParameterKey)paramKey;
      }
      List parameterSelectList = populateParameterValues(userInputs, wsKey);
      
      ParameterValueList pvl = m_proxy.getCascadeParameterValueList(skey, pkey, rowsize, setParameterValues(parameterSelectList, wsKey));

      List vL = new ArrayList();

        for(int i=0; i < pvl.getParamValues().size(); i++) {
            String pv[] = new String[2];
            pv[0] = pvl.getParamValues().get(i).getValue();
            pv[1] = pvl.getParamValues().get(i).getValue();
            vL.add(pv);
        }

      return vL;
  }


  /**
   * Expects each userInputs value to be a nested Hashtable holding "paramKey" (a String or a
   * ParameterKey), "paramValueType" and "paramValues". Each entry becomes a ParameterImpl whose
   * key is bound to wsKey, including a passed-in ParameterKey, since setWsKey is applied to it
   * afterwards. A null table gives an empty list, and the output follows Hashtable enumeration
   * order, which is unspecified.
   */
  private List populateParameterValues(Hashtable userInputs, WorksheetKey wsKey) {
      List l = new ArrayList();
      if(userInputs != null) {
          for(Enumeration keys = userInputs.keys();keys.hasMoreElements();) {
              String paramname = (String)keys.nextElement();
              oracle.xdo.service.report.disco.wrapper.Parameter p = new ParameterImpl(new Parameter());
              p.setName(paramname);
              Object paramKey = ((Hashtable)userInputs.get(paramname)).get("paramKey");
              String paramValueType = (String)((Hashtable)userInputs.get(paramname)).get("paramValueType");
              Object vals = ((Hashtable)userInputs.get(paramname)).get("paramValues");
              ParameterKey pkey = new ParameterKey();
              if(paramKey instanceof String) {
                  pkey.setKey((String)paramKey);
                  pkey.setWsKey(wsKey);
              }
              else {
                  pkey = (ParameterKey)paramKey;
              }
              p.setKey(pkey);
              p.setType(paramValueType);
              ((ParameterKey)p.getKey()).setWsKey(wsKey);
              p.setUserInputs(vals);
              l.add(p);
          }
      }
      return l;
  }
}
