/*
 * Adapts a remote SOAP report service, reached through the generated DiscoInterfaceBindingStub, to
 * the DiscoService interface: it opens and ends sessions, browses connections, folders and
 * workbooks, reads worksheet parameters and layout, and streams worksheet query results.
 * createService must run first, because it builds the stub held in m_stub that every remote method
 * uses. Paths carry the connection key in square brackets, which getConnectionKey extracts, and
 * getWorksheetKey turns a worksheet path into the proxy's workbook and worksheet key objects
 * inside a Worksheet wrapper. Session keys travel as SessionKey wrappers whose inner proxy key is
 * unwrapped before each stub call, and remote failures are rethrown as XDOException. getResults
 * resolves keys and parameter selections, then executeXMLQuery submits the query, polls its status
 * and writes each returned chunk to the caller's stream.
 */
package oracle.xdo.service.report.disco.v1.impl;

import java.io.BufferedWriter;
import java.io.OutputStream;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import oracle.xdo.XDOException;
import oracle.xdo.common.log.Logger;
import oracle.xdo.dataengine.util.DEUtil;
import oracle.xdo.dataengine.util.IOUtil;
import oracle.xdo.service.report.disco.DiscoFolderEntry;
import oracle.xdo.service.report.disco.DiscoService;
import oracle.xdo.service.report.disco.DiscoUtil;
import oracle.xdo.service.report.disco.v1.proxy.DiscoInterfaceBindingStub;
import oracle.xdo.service.report.disco.v1.proxy.Oracle_discoverer_applications_ws_model_bean_Connection;
import oracle.xdo.service.report.disco.v1.proxy.Oracle_discoverer_applications_ws_model_bean_ConnectionKey;
import oracle.xdo.service.report.disco.v1.proxy.Oracle_discoverer_applications_ws_model_bean_ConnectionList;
import oracle.xdo.service.report.disco.v1.proxy.Oracle_discoverer_applications_ws_model_bean_Dimension;
import oracle.xdo.service.report.disco.v1.proxy.Oracle_discoverer_applications_ws_model_bean_FolderEntry;
import oracle.xdo.service.report.disco.v1.proxy.Oracle_discoverer_applications_ws_model_bean_FolderEntryList;
import oracle.xdo.service.report.disco.v1.proxy.Oracle_discoverer_applications_ws_model_bean_FolderEntryPath;
import oracle.xdo.service.report.disco.v1.proxy.Oracle_discoverer_applications_ws_model_bean_GUID;
import oracle.xdo.service.report.disco.v1.proxy.Oracle_discoverer_applications_ws_model_bean_Layout;
import oracle.xdo.service.report.disco.v1.proxy.Oracle_discoverer_applications_ws_model_bean_Parameter;
import oracle.xdo.service.report.disco.v1.proxy.Oracle_discoverer_applications_ws_model_bean_ParameterKey;
import oracle.xdo.service.report.disco.v1.proxy.Oracle_discoverer_applications_ws_model_bean_ParameterList;
import oracle.xdo.service.report.disco.v1.proxy.Oracle_discoverer_applications_ws_model_bean_ParameterSelect;
import oracle.xdo.service.report.disco.v1.proxy.Oracle_discoverer_applications_ws_model_bean_ParameterSelectList;
import oracle.xdo.service.report.disco.v1.proxy.Oracle_discoverer_applications_ws_model_bean_ParameterValue;
import oracle.xdo.service.report.disco.v1.proxy.Oracle_discoverer_applications_ws_model_bean_ParameterValueList;
import oracle.xdo.service.report.disco.v1.proxy.Oracle_discoverer_applications_ws_model_bean_QueryKey;
import oracle.xdo.service.report.disco.v1.proxy.Oracle_discoverer_applications_ws_model_bean_QueryOption;
import oracle.xdo.service.report.disco.v1.proxy.Oracle_discoverer_applications_ws_model_bean_QueryResult;
import oracle.xdo.service.report.disco.v1.proxy.Oracle_discoverer_applications_ws_model_bean_QueryStatus;
import oracle.xdo.service.report.disco.v1.proxy.Oracle_discoverer_applications_ws_model_bean_ResultType;
import oracle.xdo.service.report.disco.v1.proxy.Oracle_discoverer_applications_ws_model_bean_SSOUsername;
import oracle.xdo.service.report.disco.v1.proxy.Oracle_discoverer_applications_ws_model_bean_SessionKey;
import oracle.xdo.service.report.disco.v1.proxy.Oracle_discoverer_applications_ws_model_bean_UserCredential;
import oracle.xdo.service.report.disco.v1.proxy.Oracle_discoverer_applications_ws_model_bean_WorkbookKey;
import oracle.xdo.service.report.disco.v1.proxy.Oracle_discoverer_applications_ws_model_bean_Worksheet;
import oracle.xdo.service.report.disco.v1.proxy.Oracle_discoverer_applications_ws_model_bean_WorksheetKey;
import oracle.xdo.service.report.disco.v1.proxy.Oracle_discoverer_applications_ws_model_bean_WorksheetList;
import oracle.xdo.service.report.disco.v1.proxy.WsiLocator;
import oracle.xdo.service.report.disco.wrapper.Parameter;
import oracle.xdo.service.report.disco.wrapper.SessionKey;
import oracle.xdo.service.report.disco.wrapper.Worksheet;
import oracle.xdo.service.util.XMLUtil;

/**
 * Each instance holds its own stub and hands itself back from createService; logout passes the
 * instance to DiscoUtil.releaseFromPool after ending a session.
 */
public class DiscoServiceImpl implements DiscoService {

    /**
     * Static, so one locator is shared by every instance; it is only used in createService to
     * build a port for a given endpoint URL.
     */
    protected static WsiLocator s_ServiceLocator = new WsiLocator();
    /**
     * Null until createService succeeds; every method that talks to the server dereferences it
     * without a check, so createService must be called first.
     */
    protected DiscoInterfaceBindingStub m_stub;

    /**
     * createService
     * @param soapEndpoint     Stub location in string
     * @param adminusername    Administrator user name
     * @param adminpassword    Administrator password
     * @return DiscoService    DiscoService
     * @throws XDOException
     */
    public DiscoService createService(String soapEndpoint,
                                      String adminusername,
                                      String adminpassword) throws XDOException {
        try {
            // new URL throws for a malformed endpoint; that failure, like any from the locator or
            // the cast to the binding stub, is caught below and rethrown as XDOException.
            m_stub =
                    (DiscoInterfaceBindingStub)s_ServiceLocator.getDiscoInterfacePort(new URL(soapEndpoint));
            // Session maintenance, the admin user name and the password are set on the stub
            // itself, so they apply to every later call made through m_stub, including the
            // per-user login in getSessionKey.
            m_stub.setMaintainSession(true);
            m_stub.setUsername(adminusername);
            m_stub.setPassword(adminpassword);
            /* Set the timeout */
            m_stub.setTimeout(1800000);
            // Returns the same object rather than a new service, so the caller keeps working with
            // this instance and its configured stub.
            return this;
        } catch (Exception e) {
            throw new XDOException(e);
        }
    }

    /**
     * Get Credential for a user
     * @param username A name of a user
     * @return A credential object
     * @throws XDOException
     */
    public Object getCredentialForUser(String username) throws XDOException {
        try {
            // Builds the credential locally from the SSO user name and a GUID made from an empty
            // string; no remote call happens here, so the catch below only sees failures from the
            // constructors.
            Oracle_discoverer_applications_ws_model_bean_UserCredential credential = new Oracle_discoverer_applications_ws_model_bean_UserCredential(new Oracle_discoverer_applications_ws_model_bean_SSOUsername(username),
                                                                                                                                                     new Oracle_discoverer_applications_ws_model_bean_GUID(""));
            return credential;
        } catch (Exception ex) {
            // Logs the message and the stack before wrapping, so the cause is recorded even if the
            // caller drops the XDOException.
            Logger.log("DiscoUtil getCredentialForUser Error: " +
                       ex.getMessage(), Logger.STATEMENT);
            Logger.log(ex);
            throw new XDOException(ex);
        }
    }

    /**
     * Get Connection Key
     * @param somePath A path containing the connection key in square brackets
     * @return Object
     */
    public Object getConnectionKey(String somePath) {
        // The key is the text between the first '[' and the next ']' after it; for
        // "DiscoConnection[ck1]/Sales/wb" the result wraps "ck1".
        int indexOfBracket = somePath.indexOf("[");
        if (indexOfBracket != -1) {
            // Searching from the opening bracket means a ']' that appears before the first '[' is
            // ignored.
            int indexOfEndBracket = somePath.indexOf("]", indexOfBracket);
            if (indexOfEndBracket != -1) {
                return new Oracle_discoverer_applications_ws_model_bean_ConnectionKey(somePath.substring(indexOfBracket +
                                                                                                         1,
                                                                                                         indexOfEndBracket));
            }
        }
        // Null when the path has no bracket pair; callers cast this result and pass it straight
        // into key constructors, so a null connection key flows on to the server.
        return null;
    }

    /**
     * getWorksheet
     * @param sessionKey    sessionKey
     * @param connectionKey connectionKey
     * @param reportPath    path of the report
     * @return Object    object
     */
    public Object getWorksheet(Object sessionKey, Object connectionKey,
                               String reportPath) {
        return null;
    }

    /**
     * getWorkbook
     * @param sessionKey   sessionKey
     * @param connectionKey connectionKey
     * @param reportPath    path of the report
     * @return Object       Object
     */
    public Object getWorkbook(Object sessionKey, Object connectionKey,
                              String reportPath) {
        return null;
    }

    /**
     * getWorksheetKey
     * @param worksheetPath  worksheet path
     * @return Object        Worksheet wrapper holding the worksheet key
     */
    public Object getWorksheetKey(String worksheetPath) {
       
            Oracle_discoverer_applications_ws_model_bean_WorksheetKey wsKey =
                null;
        // The connection key comes from the brackets in the worksheet path and may be null when
        // they are missing; it is used as is in the workbook key.
        Oracle_discoverer_applications_ws_model_bean_ConnectionKey connKey =
            (Oracle_discoverer_applications_ws_model_bean_ConnectionKey)getConnectionKey(worksheetPath);
        // The workbook path is the parent of the worksheet path as computed by
        // DiscoUtil.getParentPath.
        String wbookPath = DiscoUtil.getParentPath(worksheetPath);
        // Only the first character is dropped, and only when the path is longer than one
        // character: a parent of "/Sales/wb" becomes "Sales/wb", while "/" stays "/".
        if (wbookPath.length() > 1) {
            wbookPath = wbookPath.substring(1); //strip the leading slash
        }
        // The worksheet key string is whatever DiscoUtil.getWorksheetOnlyPath yields for the full
        // path.
        String worksheetKeyString =
            DiscoUtil.getWorksheetOnlyPath(worksheetPath);
        Oracle_discoverer_applications_ws_model_bean_WorkbookKey wbKey =
            new Oracle_discoverer_applications_ws_model_bean_WorkbookKey(connKey,
                                                                         wbookPath);

        wsKey =
                new Oracle_discoverer_applications_ws_model_bean_WorksheetKey(wbKey,
                                                                              worksheetKeyString);
            
            // The wrapper carries the key object, the key string and the full input path as both
            // name and path; getResults, getParameters and getMetaData read only the key object
            // back.
            Worksheet worksheet = new Worksheet();
            worksheet.setM_wsKey(wsKey);
            worksheet.setM_keyStr(worksheetKeyString);
            worksheet.setM_name(worksheetPath);
            worksheet.setM_path(worksheetPath);
            
        return worksheet;
    }

    /**
     * Get the list of worksheets in a workbook
     * @throws XDOException
     * @param sessionKey
     * @param workbookKey
     * @return
     */
    public List getWorksheetList(Object sessionKey, Object workbookKey) throws XDOException {
        // Precondition: sessionKey must be a SessionKey wrapper and workbookKey a proxy
        // WorkbookKey, as getFolderEntries passes them; anything else fails the casts with
        // ClassCastException, which is not wrapped here.
        List wList = new ArrayList();
        Oracle_discoverer_applications_ws_model_bean_SessionKey skey =
            null;
        skey =
                (Oracle_discoverer_applications_ws_model_bean_SessionKey)((SessionKey)sessionKey).getM_sKey();
        Oracle_discoverer_applications_ws_model_bean_WorkbookKey wbKey =
            (Oracle_discoverer_applications_ws_model_bean_WorkbookKey)workbookKey;
        Oracle_discoverer_applications_ws_model_bean_WorksheetList worksheetList =
            null;
        try {
            // One remote call returns all worksheets of the workbook; a RemoteException is
            // rethrown as XDOException and nothing is returned.
            worksheetList = m_stub.getWorksheetList(skey, wbKey);
            Oracle_discoverer_applications_ws_model_bean_Worksheet[] wsheets =
                worksheetList.getWorksheets();
            // Unlike getWorksheetKey, each wrapper here gets the server-side worksheet name rather
            // than a path, plus the worksheet key string, the parent workbook key string and the
            // key object, in server order.
            for (int i = 0; i < wsheets.length; i++) {
                Worksheet worksheet = new Worksheet();
                worksheet.setM_name(wsheets[i].getName().getName());
                worksheet.setM_keyStr(wsheets[i].getKey().getKey());
                worksheet.setM_wbookKey(wsheets[i].getKey().getWbKey().getKey());
                worksheet.setM_wsKey(wsheets[i].getKey());
                wList.add(worksheet);
            }
        } catch (RemoteException re) {
            throw new XDOException(re);
        }
        return wList;
    }
    

    /**
     * getValidSessionKey
     * @param userName
     * @param sessionID
     * @return
     * @throws XDOException
     */
    public Object getValidSessionKey(String userName,
                                     String sessionID) throws XDOException {
        // A null or empty session id skips validation entirely and goes straight to a fresh login
        // below.
        if (sessionID != null && (sessionID.length() > 0)) {
            boolean isValid = false;
            try {
                // A RemoteException during the check is swallowed and leaves isValid false, so a
                // failed check leads to a new login rather than an error.
                isValid =
 m_stub.isSessionValid(new Oracle_discoverer_applications_ws_model_bean_SessionKey(sessionID));
            } catch (RemoteException re) {
            }
            if (isValid) {
                SessionKey skey = new SessionKey();
                // A valid id is reused by wrapping a new proxy key built from the same string; no
                // remote call is made for it.
                skey.setM_sKey(new Oracle_discoverer_applications_ws_model_bean_SessionKey(sessionID));
                return skey;
            }
        }
        // Falls through here for a missing id, an invalid session or a failed check, and logs the
        // user in anew.
        return getSessionKey(userName);
    }

    /**
     * logout
     * @param sessionKey
     * @throws XDOException
     */
    public void logout(Object sessionKey) throws XDOException {
        Oracle_discoverer_applications_ws_model_bean_SessionKey skey = null;
        // The caller must pass a SessionKey wrapper; the proxy key inside it is what the server
        // logs out.
        skey =
                (Oracle_discoverer_applications_ws_model_bean_SessionKey)((SessionKey)sessionKey).getM_sKey();
        // A wrapper with no inner key returns before the try block, so in that case neither the
        // remote logout nor the pool release runs.
        if (skey == null)
            return;
        try {
            m_stub.logout(skey);
        } catch (RemoteException e) {
            throw new XDOException(e);
        } finally {
            // The finally block runs after both a successful logout and a RemoteException, so the
            // instance goes back to the pool even when the logout itself fails.
            if (m_stub != null) {
                DiscoUtil.releaseFromPool(this);
            }
        }
    }

    /**
     * Runs the steps in a fixed order: resolve the worksheet key from the path, unwrap the session
     * key, build the user credential, read parameter metadata, turn the user inputs into
     * selections, then run the query and stream the result.
     */
    public void getResults(String userName, Object sessionKey,
                           String worksheetPath, List<Parameter> userInputValues,
                           int maxrows, String formatType,
                           OutputStream outStream) throws XDOException {
                        
        try {
        Logger.log("DiscoServiceImpl:getResults: Worksheet with key: " + worksheetPath, Logger.STATEMENT);
            // Resolving the path makes no remote call; only the key object in the wrapper is used
            // below.
            Worksheet worksheet = (Worksheet)getWorksheetKey(worksheetPath);
            
        Oracle_discoverer_applications_ws_model_bean_SessionKey skey = null;
            skey =
                    (Oracle_discoverer_applications_ws_model_bean_SessionKey)((SessionKey)sessionKey).getM_sKey();
            Oracle_discoverer_applications_ws_model_bean_WorksheetKey worksheetKey =
                (Oracle_discoverer_applications_ws_model_bean_WorksheetKey)worksheet.getM_wsKey();
            Oracle_discoverer_applications_ws_model_bean_UserCredential credential =
                null;
            // The credential is built for the named user, while the session key comes from the
            // caller, so the two are not checked against each other here.
            credential =
(Oracle_discoverer_applications_ws_model_bean_UserCredential)getCredentialForUser(userName);

            Oracle_discoverer_applications_ws_model_bean_ParameterList parmeterList =
                null;
            // Parameter metadata is requested before the query is submitted; its result is not
            // consulted when the selections are built below.
            parmeterList =
 m_stub.getParameterMetadata(skey, worksheetKey); // get metadata to be sure
            parmeterList.getParameters();
           // Selections come only from the caller's Parameter list, bound to this worksheet key.
           Oracle_discoverer_applications_ws_model_bean_ParameterSelectList pParamSelectedList = setParameterValues(userInputValues,
                                                                                                                    worksheetKey);

        // Passed together with maxrows into the QueryOption built in executeXMLQuery.
        int chunkSize = 1021;

            // The result type sent to the server is always "XMLROWSET"; formatType only decides
            // how the returned XML is written out.
            executeXMLQuery(maxrows, "XMLROWSET", chunkSize, formatType,
                            skey, worksheetKey, credential, pParamSelectedList,
                            outStream);
        } catch (Exception ex) {
            // Every exception is wrapped, including the RuntimeException thrown when the query
            // reports a failed or cancelled status.
            throw new XDOException(ex);
        }
    }

    /**
     * Submits the query, polls until it is ready, then reads result chunks and formats each one as
     * it arrives; output goes to outStream, which is flushed but never closed here.
     */
    private void executeXMLQuery(int numRows, String resultType, int chunkSize,
                                 String formatType,
                                 Oracle_discoverer_applications_ws_model_bean_SessionKey sessionKey,
                                 Oracle_discoverer_applications_ws_model_bean_WorksheetKey worksheetKey,
                                 Oracle_discoverer_applications_ws_model_bean_UserCredential credential,
                                 Oracle_discoverer_applications_ws_model_bean_ParameterSelectList params,
                                 OutputStream outStream) throws Exception {


        // Thread.sleep takes milliseconds, so this is a five-second pause; a query that becomes
        // ready on the third status check has waited at least fifteen seconds.
        int waitBetweenQueries = 5*1000;

        Oracle_discoverer_applications_ws_model_bean_ResultType qResultType =
            new Oracle_discoverer_applications_ws_model_bean_ResultType(resultType);
        // The row limit, chunk size, result type and user credential all travel in this single
        // option object.
        Oracle_discoverer_applications_ws_model_bean_QueryOption queryOption =
            new Oracle_discoverer_applications_ws_model_bean_QueryOption(numRows,
                                                                         chunkSize,
                                                                         qResultType,
                                                                         credential);

            // The returned query key identifies this query in every later status and data call.
            Oracle_discoverer_applications_ws_model_bean_QueryKey queryKey =
             m_stub.submitWorksheetQuery(sessionKey,
                                                   worksheetKey,
                                                   params,
                                                   queryOption);

            // The first status check happens only after one full wait.
            Thread.sleep(waitBetweenQueries);

        Logger.log("DiscoReportService: calling get query status",
                   Logger.STATEMENT);
        Oracle_discoverer_applications_ws_model_bean_QueryStatus queryStatus =
            m_stub.getQueryStatus(sessionKey, queryKey);
        Logger.log("DiscoReportService: query status: " +
                   queryStatus.getStatus(), Logger.STATEMENT);


        // Polling has no attempt limit: it ends only on a trimmed status of "Results ready", on
        // "Failed" or "Cancelled" (case ignored in all three), or on an exception from the stub.
        while (!queryStatus.getStatus().trim().equalsIgnoreCase("Results ready")) {
            // Checked on every pass before sleeping, so a failed or cancelled query ends the loop
            // at the next status read.
            if ("Failed".equalsIgnoreCase(queryStatus.getStatus().trim())
                    || "Cancelled".equalsIgnoreCase(queryStatus.getStatus().trim())) {
                // The status is trimmed and lower-cased into the message, so " Failed " shows up
                // as "failed".
                throw new RuntimeException("Discoverer query returned " + queryStatus.getStatus().trim().toLowerCase() + " status.");
            }
            Logger.log("DiscoReportService: sleeping...", Logger.STATEMENT);

                    Thread.sleep(waitBetweenQueries);

            Logger.log("DiscoReportService: get query status again...",
                       Logger.STATEMENT);
                    queryStatus = m_stub.getQueryStatus(sessionKey, queryKey);
            Logger.log("DiscoReportService: query status: " +
                       queryStatus.getStatus(), Logger.STATEMENT);
                }


            // The first data call happens only after the status reads "Results ready" and returns
            // the first chunk of the result.
            Oracle_discoverer_applications_ws_model_bean_QueryResult queryResult =
                m_stub.getWorksheetData(sessionKey, queryKey);

        String queryXML = queryResult.getData();
            System.out.println("Return data from WEBSERVICE CALL1:"+queryXML);


            DiscoDataMassager dataHandler = null;
            BufferedWriter bufferedWriter = null;
            // The format test ignores case; "simple" sends data through a DiscoDataMassager, while
            // any other value writes raw XML wrapped in a DE_DATA element whose opening tag goes
            // out before the first chunk.
            if (formatType.equalsIgnoreCase("simple")) {
                dataHandler = new DiscoDataMassager(outStream);
            } else {
                bufferedWriter = IOUtil.getBufferedWriter(outStream);
                bufferedWriter.write("<DE_DATA>");
            }

            // The first chunk is written before the loop, because the loop below fetches only the
            // chunks after it.
            formatData(dataHandler, queryXML, formatType, bufferedWriter);

        // fetch the remaining result chunks
        while (!queryResult.isFinished()) {
            queryResult =
                m_stub.getWorksheetData(sessionKey, queryKey);
            queryXML = queryResult.getData();
            System.out.println("Return data from WEBSERVICE CALL2:"+queryXML);
            formatData(dataHandler, queryXML, formatType, bufferedWriter);
        }

        // Only the simple path has a handler, so endData is called once after all chunks have been
        // parsed.
        if (dataHandler != null) {
            dataHandler.endData();
        }

        // Closes the wrapper element and flushes; the writer and the stream are left open for the
        // caller.
        if (!formatType.equalsIgnoreCase("simple")) {
            bufferedWriter.write("</DE_DATA>");
            bufferedWriter.flush();
        }
    }

    /**
     * The format test must match the one in executeXMLQuery, since dataHandler is null in raw mode
     * and bufferedWriter is null in simple mode.
     */
    private void formatData(DiscoDataMassager dataHandler, String queryXML,
                            String formatType,
                            BufferedWriter bufferedWriter) throws Exception {
        if (formatType.equalsIgnoreCase("simple")) {
            // Every chunk is parsed separately by XMLUtil.parseDataWithSAXParser but fed into the
            // same handler.
            XMLUtil.parseDataWithSAXParser(queryXML, dataHandler);
        } else {
            // Each chunk goes through DEUtil.removeInstruction before being written, and is
            // flushed at once so data reaches the stream chunk by chunk.
            String dataXML = DEUtil.removeInstruction(queryXML);
            bufferedWriter.write(dataXML);
            bufferedWriter.flush();
        }
    }

    
    
    /**
     * Set Parameter Values with a list of parameters
     * @param userValues A list of parameters
     * @param worksheetKey The worksheet the parameters belong to
     * @return Oracle_discoverer_applications_ws_model_bean_ParameterSelectList
     */
    private Oracle_discoverer_applications_ws_model_bean_ParameterSelectList setParameterValues(List<Parameter> userValues,
                                                                                                 Oracle_discoverer_applications_ws_model_bean_WorksheetKey worksheetKey) {
        // Walks the caller's parameters in order and builds one selection for each parameter that
        // has an input.
        Iterator it = userValues.iterator();
        Oracle_discoverer_applications_ws_model_bean_ParameterSelectList pselectList =
            new Oracle_discoverer_applications_ws_model_bean_ParameterSelectList();
        Oracle_discoverer_applications_ws_model_bean_ParameterSelect[] pvList =
            null;
        Vector valList = new Vector();
        while (it.hasNext()) {
            Parameter p = (Parameter)it.next();
            // A parameter whose input is null is skipped, so it does not appear in the selection
            // list at all.
            Object value = p.getUserInputs();
            if (value != null) {
                Oracle_discoverer_applications_ws_model_bean_ParameterSelect pselect =
                    new Oracle_discoverer_applications_ws_model_bean_ParameterSelect();
                Oracle_discoverer_applications_ws_model_bean_ParameterKey pKey =
                    new Oracle_discoverer_applications_ws_model_bean_ParameterKey();
                // The parameter key pairs the wrapper's key string with the worksheet key the
                // query runs against.
                pKey.setKey(p.getParamKey());
                pKey.setWsKey(worksheetKey);
                pselect.setKey(pKey);
                // An array input becomes one value per element: {"East","West"} yields two values,
                // each with an empty descriptor key.
                if (value instanceof String[]) {
                    Oracle_discoverer_applications_ws_model_bean_ParameterValue[] pval =
                        new Oracle_discoverer_applications_ws_model_bean_ParameterValue[((String[])value).length];
                    for (int i = 0; i < ((String[])value).length; i++) {
                        pval[i] =
                                new Oracle_discoverer_applications_ws_model_bean_ParameterValue();
                        pval[i].setValue(((String[])value)[i]);
                        pval[i].setDescriptorKey("");
                    }
                    pselect.setValues(pval);
                } else {
                    Oracle_discoverer_applications_ws_model_bean_ParameterValue[] pval =
                        new Oracle_discoverer_applications_ws_model_bean_ParameterValue[1];
                    pval[0] = new Oracle_discoverer_applications_ws_model_bean_ParameterValue();
                    // Any non-array input is cast to String and sent as a single value; other
                    // types throw ClassCastException, which getResults wraps in XDOException.
                    pval[0].setValue((String)value);
                    pval[0].setDescriptorKey("");
                    pselect.setValues(pval);
                }
                valList.add(pselect);
            }
        }
        // Copies the collected selections into an array in input order; a list with no non-null
        // inputs yields a zero-length array.
        pvList =
                new Oracle_discoverer_applications_ws_model_bean_ParameterSelect[valList.size()];
        for (int i = 0; i < valList.size(); i++) {
            pvList[i] = (Oracle_discoverer_applications_ws_model_bean_ParameterSelect)valList.get(i);
        }
        pselectList.setSelParams(pvList);
        return pselectList;
    }


    /**
     * getUserSessionKey
     * @param uc
     * @param localeStr
     * @return
     */
    public Object getUserSessionKey(Object uc, String localeStr) {
        return null;
    }

    /**
     * getConnectionList
     * @param sessionKey
     * @return
     * @throws XDOException
     */
    public List getConnectionList(Object sessionKey) throws XDOException {
        // Each connection is returned as a two-element array holding its name then its key string,
        // in server order.
        List cList = new ArrayList();
        Oracle_discoverer_applications_ws_model_bean_SessionKey skey = null;
        skey =
                (Oracle_discoverer_applications_ws_model_bean_SessionKey)((SessionKey)sessionKey).getM_sKey();
        Oracle_discoverer_applications_ws_model_bean_ConnectionList connectionListing =
            null;
        Oracle_discoverer_applications_ws_model_bean_Connection[] connectionsA =
            null;
        try {
            // One remote call; a RemoteException is rethrown as XDOException.
            connectionListing = m_stub.getConnectionList(skey);
            connectionsA = connectionListing.getConnections();
            for (int i = 0; i < connectionsA.length; i++) {
                String[] s = new String[2];
                s[0] = connectionsA[i].getConnectionName().getName();
                s[1] = connectionsA[i].getConnectionKey().getKey();
                cList.add(s);
            }
        } catch (RemoteException e) {
            throw new XDOException(e);
        }
        return cList;
    }

    /**
     * getFolderEntries
     * @param sessionKey
     * @param connection
     * @param currentFolder
     * @return
     * @throws XDOException
     */
    public List getFolderEntries(Object sessionKey, String connection,
                                 String currentFolder) throws XDOException {
        List<DiscoFolderEntry> fList = new ArrayList();
        Oracle_discoverer_applications_ws_model_bean_SessionKey skey = null;
        skey =
                (Oracle_discoverer_applications_ws_model_bean_SessionKey)((SessionKey)sessionKey).getM_sKey();
        // The connection key is taken from the brackets in the connection string and is null when
        // they are missing.
        Oracle_discoverer_applications_ws_model_bean_ConnectionKey connKey =
            (Oracle_discoverer_applications_ws_model_bean_ConnectionKey)getConnectionKey(connection);

        Logger.log("DiscoUtil: connection key is: " + connection,
                   Logger.STATEMENT);

        // The folder path is the current folder with the connection key part removed; an empty
        // result is treated as the root "/".
        String pathOnly =
            DiscoUtil.removeConnectionKeyFromPath(currentFolder);
        if (pathOnly.length() == 0)
            pathOnly = "/";

        try {
            Logger.log("DiscoUtil: session key is: " + skey.getKey(),
                       Logger.STATEMENT);

            // DiscoServiceUtil.isFolderPath, given the stub, decides whether the path is listed as
            // a folder or opened as a workbook whose worksheets are listed.
            boolean isFolderPath =
                DiscoServiceUtil.isFolderPath(skey, connKey, pathOnly, m_stub);
            Logger.log("DiscoUtil: is folder?: " + isFolderPath,
                       Logger.STATEMENT);

            if (isFolderPath) {
                String folderPath = pathOnly;
                Logger.log("DiscoUtil: folder path: " + folderPath,
                           Logger.STATEMENT);

                // The server path drops the first character, the leading slash: "/Sales" is sent
                // as "Sales".
                Oracle_discoverer_applications_ws_model_bean_FolderEntryPath fPath =
                    new Oracle_discoverer_applications_ws_model_bean_FolderEntryPath(folderPath.substring(1));
                Oracle_discoverer_applications_ws_model_bean_FolderEntryList catalogList =
                    m_stub.getFolderEntryList(skey, connKey, fPath);
                Oracle_discoverer_applications_ws_model_bean_FolderEntry[] catalogItems =
                    catalogList.getFolderEntries();

                Logger.log("DiscoUtil: children count is: " +
                           catalogItems.length, Logger.STATEMENT);

                DiscoFolderEntry[] entries =
                    new DiscoFolderEntry[catalogItems.length];

                for (int i = 0; i < catalogItems.length; i++) {
                    Oracle_discoverer_applications_ws_model_bean_FolderEntry catalogItem =
                        catalogItems[i];
                    String name = catalogItem.getName().getName();
                    String absPath = null;
                    String discoType = catalogItem.getType().getType();
                    // Child paths are joined to the folder path: at the root child "Q1" becomes
                    // "/Q1", and under "/Sales" it becomes "/Sales/Q1".
                    if (folderPath.equals("/")) {
                        absPath = "/" + catalogItem.getPath().getPath();
                    } else {
                        absPath =
                                folderPath + "/" + catalogItem.getPath().getPath();
                    }

                    // The recorded key has the same "[key]" form that getConnectionKey parses,
                    // followed by the child's absolute path.
                    String discoPath =
                        "DiscoConnection[" + connKey.getKey() + "]" + absPath;
                    
                    // Type names are compared ignoring case; entries that are neither workbooks
                    // nor folders are listed but not recorded.
                    if (discoType.equalsIgnoreCase("workbook")) {
                        Oracle_discoverer_applications_ws_model_bean_WorkbookKey wbKey =
                            catalogItem.getType().getWbKey();
                        //workaround for single level workbooks
                        //where getType() does not return the full workbook key
                        if (wbKey.getKey().indexOf("/") == -1 &&
                            !folderPath.equals("/")) {
                            // The key object is changed in place: under "/Sales" a workbook key
                            // "wb1" becomes "Sales/wb1", while keys that already contain a slash
                            // and keys at the root are left as they are.
                            wbKey.setKey(folderPath.substring(1) + "/" +
                                         wbKey.getKey());
                        }

                        // Workbooks are recorded as not folders, and their workbook key is stored
                        // under the same connection-qualified path.
                        DiscoServiceUtil.putIsFolder(discoPath,
                                                     false);
                        DiscoServiceUtil.putWorkbookKey(discoPath, wbKey);
                    } else if (discoType.equalsIgnoreCase("folder")) {
                        DiscoServiceUtil.putIsFolder(discoPath, true);
                    }

                    Logger.log("DiscoUtil: folder child: " + name,
                               Logger.STATEMENT);
                    Logger.log("DiscoUtil: folder abs path: " + absPath,
                               Logger.STATEMENT);

                    // Every child in this branch is added with TYPE_FOLDER whatever its server
                    // type; only the worksheet branch below produces TYPE_REPORT entries.
                    fList.add(new DiscoFolderEntry(DiscoFolderEntry.TYPE_FOLDER,
                                                   name, absPath));
                }
            } else {
                //not a folder: treat the path as a workbook and list its worksheets
                String wbName = pathOnly;
                // Drops the leading slash the same way getWorksheetKey does, so "/Sales/wb1"
                // becomes the workbook key "Sales/wb1" and "/" stays "/".
                if (wbName.length() > 1)
                    wbName = wbName.substring(1);
                
                Oracle_discoverer_applications_ws_model_bean_WorkbookKey wbKey =
                    new Oracle_discoverer_applications_ws_model_bean_WorkbookKey(connKey,
                                                                                 wbName);
                Logger.log("DiscoUtil: workbook path: " + wbName,
                           Logger.STATEMENT);
                // Passes the caller's SessionKey wrapper, not the unwrapped key, because
                // getWorksheetList unwraps it itself.
                List worksheets = getWorksheetList(sessionKey, wbKey);

                DiscoFolderEntry[] entries =
                    new DiscoFolderEntry[worksheets.size()];
                for (int i = 0; i < worksheets.size(); i++) {
                    Worksheet worksheet = (Worksheet)worksheets.get(i);
                    String wsName = worksheet.getM_name();
                    String wsKeyStr = worksheet.getM_keyStr();
                    // The path is built from the worksheet key string, not its display name: key
                    // "Sheet1" gives "/Sheet1".
                    String absPath = "/" +
                        wsKeyStr;
                    Logger.log("DiscoUtil: worksheet: " + wsName,
                               Logger.STATEMENT);
                    Logger.log("DiscoUtil: worksheet abs path: " + absPath,
                               Logger.STATEMENT);

                    // Worksheets are the only entries this method adds with TYPE_REPORT.
                    fList.add(new DiscoFolderEntry(DiscoFolderEntry.TYPE_REPORT,
                                                   wsName, absPath));
                }
            }
        } catch (Exception re) {
            // Catches every exception, so runtime errors such as a null folder list are also
            // rethrown as XDOException.
            throw new XDOException(re);
        }
        return fList;
    }

    /**
     * Get Session Key
     * @param xdousername User Name
     * @return SessionKey Session Key
     * @throws XDOException
     */
    public SessionKey getSessionKey(String xdousername) throws XDOException {
        Oracle_discoverer_applications_ws_model_bean_SessionKey sessionKey =
            null;
        Oracle_discoverer_applications_ws_model_bean_UserCredential credential =
            null;
        // The credential is built locally from the user name; only the login below talks to the
        // server.
        credential = (Oracle_discoverer_applications_ws_model_bean_UserCredential)getCredentialForUser(xdousername);
        try {
            // Logs in with the user credential and a null second argument; the returned proxy key
            // is wrapped so callers handle only SessionKey objects.
            sessionKey = m_stub.login(credential, null);
        } catch (RemoteException e) {
            throw new XDOException(e);
        }
        SessionKey skey = new SessionKey();
        skey.setM_sKey(sessionKey);
        return skey;
    }

    /**
     * getParameters
     * @param sessionKey        sessionKey
     * @param worksheetPath     worksheet path
     * @return                  list of parameters
     */
    public List getParameters(Object sessionKey, String worksheetPath) throws XDOException {
        List pList = new ArrayList();
        Oracle_discoverer_applications_ws_model_bean_SessionKey skey = null;
        skey =
                (Oracle_discoverer_applications_ws_model_bean_SessionKey)((SessionKey)sessionKey).getM_sKey();
        // Resolves the worksheet key from the path without a remote call, as getResults does.
        Worksheet worksheetkey = (Worksheet)getWorksheetKey(worksheetPath);
        Oracle_discoverer_applications_ws_model_bean_WorksheetKey wsKey = null;
        wsKey =
                (Oracle_discoverer_applications_ws_model_bean_WorksheetKey)worksheetkey.getM_wsKey();
        try {
            Oracle_discoverer_applications_ws_model_bean_ParameterList paramList =
                m_stub.getParameterMetadata(skey, wsKey);
            Oracle_discoverer_applications_ws_model_bean_Parameter[] params =
                paramList.getParameters();
            // Each parameter costs one extra remote call for its values, so a worksheet with n
            // parameters needs n + 1 calls in all.
            for (int i = 0; i < params.length; i++) {
                Oracle_discoverer_applications_ws_model_bean_Parameter p =
                    params[i];
                Parameter parm = new ParameterImpl(params[i]);
                // Each parameter's value list is fetched with a limit of 100 values, passed
                // through getParameterValueList.
                parm.setParamValueList(getParameterValueList(sessionKey,
                                                             params[i].getKey(),
                                                             new Integer(100)));
                pList.add(parm);
            }
        } catch (RemoteException re) {
            throw new XDOException(re);
        }
        return pList;
    }

    /**
     * getParameterValueList
     * @param sessionKey
     * @param paramKey
     * @param rowsize
     * @return
     */
    public List getParameterValueList(Object sessionKey, Object paramKey,
                                      int rowsize) throws XDOException {
        Oracle_discoverer_applications_ws_model_bean_ParameterKey pKey =
            null;
        List vList = new ArrayList();

        //a row size of 0 falls back to a limit of 1000 values
        int lovLimit = 0;
        // A row size of 0 is replaced, and any other value, negative ones included, is passed on
        // unchanged: 0 gives 1000, 25 gives 25.
        if (rowsize == 0) {
            lovLimit = 1000;
        } else {
            lovLimit = rowsize;
        }
        Oracle_discoverer_applications_ws_model_bean_SessionKey skey = null;
        skey =
                (Oracle_discoverer_applications_ws_model_bean_SessionKey)((SessionKey)sessionKey).getM_sKey();
        // A String key gets a fresh proxy key with only its key string set and no worksheet key;
        // any other object must already be a proxy ParameterKey or the cast fails.
        if (paramKey instanceof String) {
            pKey =
                    new Oracle_discoverer_applications_ws_model_bean_ParameterKey();
            pKey.setKey((String)paramKey);
        } else {
            pKey =
                    (Oracle_discoverer_applications_ws_model_bean_ParameterKey)paramKey;
        }
        try {
            Oracle_discoverer_applications_ws_model_bean_ParameterValueList paramList =
                m_stub.getParameterValueList(skey, pKey, lovLimit);
            // Each entry is a two-element array holding the same parameter value in both slots, in
            // server order.
            for (int i = 0; i < paramList.getParamValues().length; i++) {
                String[] s = new String[2];
                s[0] = paramList.getParamValues()[i].getValue();
                s[1] = paramList.getParamValues()[i].getValue();
                vList.add(s);
            }
        } catch (RemoteException re) {
            throw new XDOException(re);
        }
        return vList;
    }

    /**
     * Get list of metadata about the report
     * @param sessionKey
     * @param worksheetpath
     * @return An array of metadata info
     * @throws XDOException
     */
    public String[] getMetaData(Object sessionKey, String worksheetpath) throws XDOException {
        Oracle_discoverer_applications_ws_model_bean_SessionKey sKey = null;
        sKey =
                (Oracle_discoverer_applications_ws_model_bean_SessionKey)((SessionKey)sessionKey).getM_sKey();
        // Resolves the worksheet key from the path the same way getResults and getParameters do.
        Worksheet worksheetKey = (Worksheet)getWorksheetKey(worksheetpath);
        Oracle_discoverer_applications_ws_model_bean_WorksheetKey wsKey = null;
        wsKey =
                (Oracle_discoverer_applications_ws_model_bean_WorksheetKey)worksheetKey.getM_wsKey();
        try {
            Oracle_discoverer_applications_ws_model_bean_Layout metadata =
                m_stub.getLayoutMetadata(sKey, wsKey);
            Oracle_discoverer_applications_ws_model_bean_Dimension[] dimensions =
                metadata.getDimensions();
            // One column name per layout dimension, in the order the server returns them; a layout
            // with no dimensions yields an empty array.
            String[] colmns = new String[dimensions.length];
            for (int i = 0; i < dimensions.length; i++) {
                colmns[i] = dimensions[i].getName();
            }
            return colmns;
        } catch (RemoteException re) {
            throw new XDOException(re);
        }
    }

    /**
     * getCascadeParameterValueList
     * @param sessionKey
     * @param paramKey
     * @param rowsize
     * @param userInputs
     * @param worksheetPath
     * @return
     * @throws XDOException
     */
    public List getCascadeParameterValueList(Object sessionKey,
                                             Object paramKey, int rowsize,
                                             Hashtable userInputs,
                                             String worksheetPath) throws XDOException {
        // TODO: Implement this oracle.xdo.service.report.disco.DiscoService method
        return new ArrayList();
    }
}
