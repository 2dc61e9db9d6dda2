/*
 * Defines the remote calls of a report service session as a java.rmi.Remote interface, and every
 * method can throw RemoteException. The parameter types set the call order. login returns a
 * session key, and every other call except getVersion takes that key as its first argument. The
 * browsing calls add connection, folder path, workbook, worksheet and parameter keys.
 * submitWorksheetQuery returns a query key that getQueryStatus, requestQueryCancel and
 * getWorksheetData then take. logout ends the flow with the same session key.
 */
package oracle.xdo.service.report.disco.v1.proxy;

public interface DiscoInterfacePortType extends java.rmi.Remote {
    /**
     * This is the only call that yields a session key; it takes the credentials and a locale bean
     * rather than an existing key.
     */
    public Oracle_discoverer_applications_ws_model_bean_SessionKey login(Oracle_discoverer_applications_ws_model_bean_UserCredential userCredential, Oracle_discoverer_applications_ws_model_bean_LocaleBean localeBean) throws java.rmi.RemoteException;
    public Oracle_discoverer_applications_ws_model_bean_ConnectionList getConnectionList(Oracle_discoverer_applications_ws_model_bean_SessionKey sessionKey) throws java.rmi.RemoteException;
    /**
     * Lets a caller check a held session key before reusing it, and returns a plain boolean rather
     * than a bean.
     */
    public boolean isSessionValid(Oracle_discoverer_applications_ws_model_bean_SessionKey sessionKey) throws java.rmi.RemoteException;
    /**
     * Takes a folder entry path beside the connection key, so the same connection can be listed at
     * different paths.
     */
    public Oracle_discoverer_applications_ws_model_bean_FolderEntryList getFolderEntryList(Oracle_discoverer_applications_ws_model_bean_SessionKey sessionKey, Oracle_discoverer_applications_ws_model_bean_ConnectionKey connectionKey, Oracle_discoverer_applications_ws_model_bean_FolderEntryPath folderEntryPath) throws java.rmi.RemoteException;
    public Oracle_discoverer_applications_ws_model_bean_WorksheetList getWorksheetList(Oracle_discoverer_applications_ws_model_bean_SessionKey sessionKey, Oracle_discoverer_applications_ws_model_bean_WorkbookKey workbookKey) throws java.rmi.RemoteException;
    public Oracle_discoverer_applications_ws_model_bean_ParameterList getParameterMetadata(Oracle_discoverer_applications_ws_model_bean_SessionKey sessionKey, Oracle_discoverer_applications_ws_model_bean_WorksheetKey worksheetKey) throws java.rmi.RemoteException;
    public Oracle_discoverer_applications_ws_model_bean_Layout getLayoutMetadata(Oracle_discoverer_applications_ws_model_bean_SessionKey sessionKey, Oracle_discoverer_applications_ws_model_bean_WorksheetKey worksheetKey) throws java.rmi.RemoteException;
    public Oracle_discoverer_applications_ws_model_bean_Workbook getWorkbook(Oracle_discoverer_applications_ws_model_bean_SessionKey sessionKey, Oracle_discoverer_applications_ws_model_bean_WorkbookKey workbookKey) throws java.rmi.RemoteException;
    /**
     * Takes a parameter key and an int maxFetch, unlike getParameterMetadata, which takes a
     * worksheet key.
     */
    public Oracle_discoverer_applications_ws_model_bean_ParameterValueList getParameterValueList(Oracle_discoverer_applications_ws_model_bean_SessionKey sessionKey, Oracle_discoverer_applications_ws_model_bean_ParameterKey parameterKey, int maxFetch) throws java.rmi.RemoteException;
    /**
     * Starts a worksheet query with the selected parameter values and query options and returns
     * only a query key; the result comes later from getWorksheetData with that key.
     */
    public Oracle_discoverer_applications_ws_model_bean_QueryKey submitWorksheetQuery(Oracle_discoverer_applications_ws_model_bean_SessionKey sessionKey, Oracle_discoverer_applications_ws_model_bean_WorksheetKey worksheetKey, Oracle_discoverer_applications_ws_model_bean_ParameterSelectList parameterSelectList, Oracle_discoverer_applications_ws_model_bean_QueryOption queryOption) throws java.rmi.RemoteException;
    /**
     * Reports the state of a submitted query by its key, so a caller can poll before calling
     * getWorksheetData or requestQueryCancel.
     */
    public Oracle_discoverer_applications_ws_model_bean_QueryStatus getQueryStatus(Oracle_discoverer_applications_ws_model_bean_SessionKey sessionKey, Oracle_discoverer_applications_ws_model_bean_QueryKey queryKey) throws java.rmi.RemoteException;
    public void requestQueryCancel(Oracle_discoverer_applications_ws_model_bean_SessionKey sessionKey, Oracle_discoverer_applications_ws_model_bean_QueryKey query_Key) throws java.rmi.RemoteException;
    public Oracle_discoverer_applications_ws_model_bean_QueryResult getWorksheetData(Oracle_discoverer_applications_ws_model_bean_SessionKey sessionKey, Oracle_discoverer_applications_ws_model_bean_QueryKey queryKey) throws java.rmi.RemoteException;
    public void logout(Oracle_discoverer_applications_ws_model_bean_SessionKey sessionKey) throws java.rmi.RemoteException;
    public String getVersion() throws java.rmi.RemoteException;

    /**
     * Takes the same worksheet key and parameter selection as submitWorksheetQuery but returns a
     * String instead of a query key.
     */
    public String getViewerURL(Oracle_discoverer_applications_ws_model_bean_SessionKey sessionKey,
                               Oracle_discoverer_applications_ws_model_bean_WorksheetKey worksheetKey,
                               Oracle_discoverer_applications_ws_model_bean_ParameterSelectList parameterSelectList)
                               throws java.rmi.RemoteException;   
}
