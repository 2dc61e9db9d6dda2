/*
 * Declares the version-neutral calls for a Discoverer server: make a configured service, obtain
 * session, connection, workbook, worksheet and parameter keys, browse folders, list parameter
 * values and stream worksheet results. Keys travel as Object so each versioned implementation can
 * pass its own proxy types. DiscoServiceFactory loads the implementation by class name and returns
 * what its createService yields.
 */
package oracle.xdo.service.report.disco;

import java.io.OutputStream;
import java.util.Hashtable;
import java.util.List;

import oracle.xdo.XDOException;
import oracle.xdo.service.report.disco.wrapper.Parameter;
import oracle.xdo.service.report.disco.wrapper.SessionKey;

/**
 * Common interface for Discoverer Service
 *
 */
public interface DiscoService {

    /**
     * DiscoServiceFactory calls this on a freshly reflected instance and hands out the returned
     * service, which need not be the receiver.
     */
    public DiscoService createService(String soapEndpoint, String adminUser, String adminPassword) throws XDOException;

    public Object getCredentialForUser(String userName) throws XDOException;

    public Object getValidSessionKey(String reportUser, String user_reportPwd) throws XDOException;

    public List getFolderEntries(Object sessionKey, String path, String catalogKey)  throws XDOException;

    public Object getUserSessionKey(Object sessionKey, String strUserName) throws XDOException ;

    public void logout(Object sessionKey)  throws XDOException ;

    public Object getConnectionKey(String connectionName) throws XDOException ;

    public Object getWorksheetKey(String worksheetPaths) throws XDOException ;

    public Object getWorkbook(Object sessionKey, Object desiredConnectionKey, String someWorkbookPath) throws XDOException ;

    public Object getWorksheet(Object sessionKey, Object worksheetKey, String someWorkbookPath) throws XDOException;

    public List getWorksheetList(Object sessionKey, Object workbookKey)  throws XDOException;

    public List getParameters(Object sessionKey, String parameterPaths)  throws XDOException;

    public SessionKey getSessionKey(String sessionId) throws XDOException ;

    public List getParameterValueList(Object sessionKey, Object parameterKey, int maxValues)  throws XDOException;

    public List getCascadeParameterValueList(Object sessionKey, Object parameterKey, int maxValues, Hashtable parentValues, String qualifiedParentName) throws XDOException ;

    /**
     * Writes results to out instead of returning them; both a string fetch size and an int one are
     * passed.
     */
    public void getResults(String worksheetKey, Object sessionKey, String fetchSize, List<Parameter> parameters, int iFetchSize, String worksheetName, OutputStream out)  throws XDOException ;

    public List getConnectionList(Object sessionKey) throws XDOException ;

    public String[] getMetaData(Object sessionKey, String table)  throws XDOException;
}
