package oracle.as.management.rds.remotequery;

import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.SimpleFormatter;
import java.util.logging.StreamHandler;

import oracle.as.management.rds.client.RDSClientException;

/**
 * In-server CDS Proxy service object.
 */
class ProxyServiceImpl
        implements ProxyService {

    /**
     * CURRENT_VERSION joins the major and minor parts with the separator, giving "5.0". It is
     * shown as proxy-version in sayStatus.
     */
    static final String CURRENT_MAJOR_VERSION = "5";
    static final String VERSION_SEPARATOR = ".";
    static final String CURRENT_MINOR_VERSION = "0";
    static final String CURRENT_VERSION =
            CURRENT_MAJOR_VERSION + VERSION_SEPARATOR + CURRENT_MINOR_VERSION;
 
    static final String PROXY_SERVICE_NAME = "CDSProxy";

    /**
     * Sentinel syncId, held before init() succeeds and again after destroy().
     */
    static final String UNINITIALIZED_SYNC_ID = "(uninitialized)";

    QueryConnectionImpl fullQueryConnection;

    static final EndpointFilter fullFilter = new EndpointFilter();

    // Unique identifier set in init().
    private String syncId;

    /**
     * Set to true only by a successful init() and back to false by destroy(). writeResponse
     * rejects requests while it is false.
     */
    boolean isInitialized;

    // Set and unset by setLogLevel and restoreLogLevel.
    // Signal if request's temporized loglevel has been set.
    Level tempUndoLogLevel = null;
    Handler tempLogHandler = null;

    /**
     * The factory result is cast to QueryConnectionImpl, so the internal URL must resolve to that
     * type or a subclass.
     */
    QueryConnectionImpl obtainFullQueryConnection()
            throws RDSClientException {
        return (QueryConnectionImpl) QueryConnectionFactory.getInstance(
                QueryConnection.INTERNAL_CONNECT_URL);
    }

    /**
     * Default constructor. Method init() must also be called to fully
     * initialize the service. 
     */
    public ProxyServiceImpl()
            throws RDSClientException {
        isInitialized = false;
        syncId = UNINITIALIZED_SYNC_ID;
    }

    /**
     * Tell if service object is fully initialized and usable
     * @return true if the service is initialized
     */
    boolean isInitialized() {
        return isInitialized;
    }

    /**
     * Id assigned at initialization time identifying current proxy service
     * initialization. Used to distinguish from different service inits when
     * described from outside.
     * 
     * @return  id
     */
    public String getSyncId() {
        return syncId;
    }

    /**
     * Initialize proxy service. 
     * @throws oracle.as.management.rds.client.RDSClientException 
     */
    @Override
    public synchronized void init()
            throws RDSClientException {
        // A repeated init() is a no-op: it keeps the existing connection and syncId.
        if (isInitialized) {
            return;
        }
        QueryConnectionLogger.logger.entering(getClass().getName(), "init");
        try {
            fullQueryConnection = obtainFullQueryConnection();
            // The syncId is the start time in milliseconds as 16 zero-padded hex digits, e.g. 1000
            // ms gives "00000000000003e8". Two inits in the same millisecond get the same id.
            syncId = String.format("%016x", System.currentTimeMillis());
            // The flag is set only after the connection is obtained. If obtainFullQueryConnection
            // throws, the service stays uninitialized and syncId keeps its sentinel.
            isInitialized = true;
            EqaLogger.proxyStarted(this);
        } catch (RDSClientException e) {
            // The caller receives the exception returned by proxyInitFailure, not the original
            // one.
            throw EqaLogger.proxyInitFailure(this, e);
        } finally {
            QueryConnectionLogger.logger.exiting(getClass().getName(), "init");
        }
    }

    /**
     * Deallocate proxy service. Service can be re-initialized through a call to
     * init().
     */
    @Override
    public synchronized void destroy() {
        QueryConnectionLogger.logger.entering(getClass().getName(), "destroy");
        try {
            // The flag and syncId are cleared before close(), so they are reset even if close()
            // fails. The null check lets destroy() run when init() never succeeded.
            isInitialized = false;
            syncId = UNINITIALIZED_SYNC_ID;
            if (fullQueryConnection != null) {
                fullQueryConnection.close();
            }
            EqaLogger.proxyStopped(this);
        } finally { 
            QueryConnectionLogger.logger.exiting(getClass().getName(), "destroy");
        }
    }

    /**
     * Request a full, unfiltered query endpoint current snapshot from the
     * associated query connection.
     * @param serviceAddressId currently unused
     * @return Underlying query connection's query endpoint snapshot.
     * @throws RDSClientException 
     */
    QueryEndpointSnapshot getFullEndpointSnapshot(String serviceAddressId)
            throws RDSClientException {
        // serviceAddressId is ignored. Every caller gets the snapshot built with the shared
        // fullFilter.
        final EndpointFilter filter = fullFilter;
        QueryEndpointSnapshot snapshot =
                fullQueryConnection.getEndpointSnapshot(filter);
        return snapshot;
    }

    /**
     * Save current log level and set a new one for current query.
     *
     * Note: this method assumes only one query connection at a time.
     * 
     * @param logLevels Log level specified through query arg for "loglevel".
     * It specifies name compatible with java.util.logging.Level. If Level
     * cannot be parsed, this argument is ignored.
     * @param outStream ProxyServer output stream. If Level is recognized, a log
     * handler is set up for this level.
     */
    synchronized void setLogLevel(String[] logLevels, OutputStream outStream) {
        // Store log level before any change, if active (null otherwise).
        Level oldLevel = null;
        // Only the first caller's temporary level applies. Later calls return before
        // restoreLogLevel() undoes the first one, and they add no handler.
        if (tempLogHandler != null) {
            // A temporary log level is already active; leave it in place.
            return;
        }

        // Parse and set the log level.
        Level newLevel = null;
        // Only the first "loglevel" value is used. A null or empty array changes nothing.
        if (logLevels != null && logLevels.length != 0) {
            // Save current level so it can be restored after the request.
            String levelStr = logLevels[0];

            oldLevel = QueryConnectionLogger.logger.getLevel();
            try {
                // Level.parse accepts level names such as "FINE" as well as integer values.
                newLevel = Level.parse(levelStr);
                QueryConnectionLogger.logger.setLevel(newLevel);
            } catch (Exception ex) {
                // Forget about this log level.
                String msg = String.format("Query arg for LogLevel (%s)"
                        + " ignored: %s", levelStr, ex.getMessage());
                QueryConnectionLogger.logger.fine(msg);
                // On a parse failure nothing is saved. newLevel stays null, so no handler is added
                // and restoreLogLevel() has nothing to undo.
                oldLevel = null;
            }
            tempUndoLogLevel = oldLevel;
        }

        // Add a handler for the specified log level. Other configurations
        // go to the default places.
        if (newLevel != null) {
            java.util.logging.Formatter formatter=new SimpleFormatter();
            // Log records for this request are written to the caller's output stream, the same
            // stream that receives the response.
            tempLogHandler = new StreamHandler(outStream, formatter);
            tempLogHandler.setLevel(newLevel);
            QueryConnectionLogger.logger.addHandler(tempLogHandler);
        }
    }

    /**
     * Restore a log level after a call to setLogLevel() (save at a previous
     * setLogLevel() call).
     */
    synchronized void restoreLogLevel() {
        // Restore logger's log level. If level at invocation time has not been
        // actively set (i.e. no query defined a level), do nothing.
        if (tempLogHandler == null) {
            // Nothing is undone when no handler was added, because setLogLevel adds a handler
            // exactly when it sets a level.
            return;
        }

        if (tempLogHandler != null) {
            QueryConnectionLogger.logger.setLevel(tempUndoLogLevel);
            tempUndoLogLevel = null;
        }

        // Remove handler if created for current query.
        if (tempLogHandler != null) {
            // Remove the handler before flushing so that no new records reach it. The flush then
            // pushes its buffered records to the output stream.
            QueryConnectionLogger.logger.removeHandler(tempLogHandler);
            tempLogHandler.flush();
            tempLogHandler = null;
        }
    }

    /**
     * Take new request, consult current RDS client proxy state and prepare
     * response sent back to client.
     * @param jobRequest
     * @return Response object or null if no response should be sent
     * @throws EqaInternalException
     * @throws RDSClientException
     */
    protected ProxyResponse generateResponse(ProxyRequest jobRequest)
            throws RDSClientException, EqaInternalException {
        QueryEndpointSnapshot currentSnapshot = null;
        // Only GET_ENDPOINT_SNAPSHOT reads a snapshot. Other request types pass a null snapshot to
        // jobRequest.generateResponse.
        if (jobRequest.requestType == ProxyRequest.RequestType.GET_ENDPOINT_SNAPSHOT) {
            String serviceAddressId = jobRequest.getServiceAddressId();
            try {
                // The same full snapshot is returned regardless of
                // serviceAddressId.
                currentSnapshot = getFullEndpointSnapshot(serviceAddressId);
            } catch (RDSClientException e) {
                QueryConnectionLogger.logger.log(Level.FINE,
                        "Unable to compute response to http request."
                        + " Returning error code to http client");
                QueryConnectionLogger.logger.logp(Level.SEVERE, this.getClass().getSimpleName(), "jobRequest",
                        "MAS-6312", e);
                // Result code 2 marks an error, the same code writeExceptionResponse uses. The
                // client receives the exception message.
                ProxyResponse jobResponse = new ProxyResponse(
                        2, e.getMessage());
                return jobResponse;
            }
        }
        ProxyResponse jobResponse = jobRequest.generateResponse(currentSnapshot, 
                syncId);
        // The isLoggable guards avoid building toString() output when the level is disabled.
        if (jobResponse != null && QueryConnectionLogger.logger.isLoggable(Level.FINER)) {
            String msg = String.format("Response built: %s", 
                    jobResponse.toString());
            QueryConnectionLogger.logger.finer(msg);
        }

        if (currentSnapshot != null && QueryConnectionLogger.logger.isLoggable(Level.FINE)) {
            String msg = "Current snapshot: "
                    + currentSnapshot.toString();
            QueryConnectionLogger.logger.fine(msg);
        }
        return jobResponse;
    }

    /**
     * Printable values of specified parameters received
     */
    static String paramsToString(Map<String, String[]> reqParams) {
        // Output example for {a=[x], b=[1,2,3]}: a="x"; b={"1","2", ...}; . Values after the
        // second are elided, and an empty array prints as "a=; ".
        java.lang.StringBuffer sb = new java.lang.StringBuffer();
        for (String param : reqParams.keySet()) {
            String[] values = reqParams.get(param);
            sb.append(param);
            sb.append("=");
            if (values.length == 1) {
                sb.append('"');
                sb.append(values[0]);
                sb.append('"');
            } else if (values.length >= 2) {
                sb.append("{");
                sb.append('"');
                sb.append(values[0]);
                sb.append('"');
                sb.append(",");
                sb.append('"');
                sb.append(values[1]);
                sb.append('"');
                sb.append(", ...}");
            }
            sb.append("; ");
        }
        return sb.toString();
    }

    /**
     * Handles all errors that can occur when receiving or processing a call
     * to writeResponse().
     * This method always returns. It ensures an exception response is sent
     * back to the caller in case writeResponse() could not be called or
     * raised an excption.
     * @param caughtThrowable the throwable object caught while processing a 
     * request.
     * @param outputStream the output object passed to writeResponse(). It is
     * used to write any error response back to the caller of writeResponse().
     */
    public void writeExceptionResponse(Throwable caughtThrowable, 
            OutputStream outputStream) {
        EqaLogger.proxyErrorResponse(this,
                EqaException.AsRDSClientException(caughtThrowable));
        // Clients get a generic message and code 2. The caught throwable goes only to the log.
        int resultCode = 2;
        ProxyResponse jobResponse = new ProxyResponse(resultCode,
            "CDSProxy servlet reported an internal error. "
            + "Consult its logs for more details");
        // A failure to write is logged and swallowed, so this method always returns.
        try {
            jobResponse.write(outputStream);
        } catch (Exception e) {
            // There is nothing much we can do here when this happens.
            // Log error for debugging.
            QueryConnectionLogger.logger.fine("Unable to send error response back"
                    + " to http client.");
            EqaLogger.proxyErrorErrorResponse(this,
                    EqaException.AsRDSClientException(e));
        }
    }

    /**
     * Take new request, consult current RDS client proxy state and generate
     * the appropriate response back to http client.
     * @param reqParams the http recevied query parameters. If parsing generates
     * an error, throw RDSClientException with the error message, so that the
     * calling code can send an error response back.
     * @throws RDSClientException in case of any parsing or processing error
     * @param outStream http response output stream.
     */
    public void writeResponse(Map<String, String[]> reqParams,
            OutputStream outStream)
            throws RDSClientException {
        try {
            // Set loglevel.
            String[] logLevelParm = reqParams.get("loglevel");
            // The log level is applied before the initialization check, so even a rejected request
            // logs at the requested level.
            if (logLevelParm != null) {
                setLogLevel(logLevelParm, outStream);
            }

            ProxyRequest jobRequest = new ProxyRequest();
            // Check request conditions: whether service is initialized.
            if (!isInitialized) {
                // Use fine level to avoid garbage logging when service is
                // running on nodes where proxy is not deployed.
                String msg = String.format("Request received while ProxyService"
                            + " not initialized: %s", paramsToString(reqParams));
                QueryConnectionLogger.logger.fine(msg);
                // This exception is converted to an RDSClientException below. RDSClientExceptions
                // from parsing or response building propagate unchanged.
                throw new EqaInternalException(msg);
            }

            // Parse parameters. Exit request in case of invalid parameter set.
            jobRequest.acceptParameters(reqParams);
            if (QueryConnectionLogger.logger.isLoggable(Level.FINE)) {
                QueryConnectionLogger.logger.log(Level.FINE,
                        "ProxyService has received and parsed request : "
                        + "\n  Parameter (Unparsed): {0}"
                        + "\n Parameters (Parsed): {1}",
                        new Object[]{paramsToString(reqParams),
                            jobRequest.toString()});
            }

            // Build response and write it to caller.
            ProxyResponse jobResponse = generateResponse(jobRequest);
            if (QueryConnectionLogger.logger.isLoggable(Level.FINE)) {
                QueryConnectionLogger.logger.log(Level.FINE,
                        "ProxyService has computed response: Request {0}",
                        new Object[]{jobRequest.toString()});
            }

            // When a loglevel was given, log output shares this stream with the response.
            jobResponse.write(outStream);
            if (QueryConnectionLogger.logger.isLoggable(Level.FINE)) {
                QueryConnectionLogger.logger.log(Level.FINE,
                        "ProxyService has serialized and written the response:"
                        + " Request {0}",
                        new Object[]{jobRequest.toString()});
            }
        } catch (EqaInternalException e) {
                throw EqaException.AsRDSClientException(e);
        } finally {
            // Runs on every path, including exceptions, so a per-request level and handler never
            // outlive the request.
            restoreLogLevel();
        }
    }

    /**
     * Output to the provided PrintWriter the current state.
     *
     * @param out Output device.
     */
    public void sayStatus(PrintWriter out) {
        // Defaults shown when no snapshot is available. An RDSClientException while reading it is
        // ignored.
        String snapshotGeneration = "n/a";
        int snapshotSize = 0;
        try {
            QueryEndpointSnapshot snapshot =
                    fullQueryConnection == null ? null : getFullEndpointSnapshot(null);
            if (snapshot != null) {
                snapshotGeneration = Integer.toString(snapshot.getGenerationNumber());
                snapshotSize = snapshot.getQueryEndpoints().size();
            }
        }catch (RDSClientException e) {}
        // The snapshot is read before this check, but its values are printed only when the service
        // is initialized.
        if (!isInitialized()) {
            out.print("<h3>CDS Proxy is NOT available.</h3>");
            out.print("<hr/>");
            return;
        }

        out.print("<h3>CDS Proxy is available.</h3>");
        out.print("<hr/>");
        out.print("Current Status:<br/>");
        out.print("<ul>");
        out.printf("%s=%s", "proxy-version", CURRENT_VERSION);
        out.println("<br/>");
        out.printf("%s=%s", "generation", snapshotGeneration);
        out.println("<br/>");
        out.printf("%s=%s", "sync-id", getSyncId());
        out.println("<br/>");
        out.print("</ul>");
        out.print("<hr/>");
        out.println("<br/>");
        out.printf("Endpoint count=%d",
                snapshotSize);
        out.println("<br/>");
        String[] properties = new String[] {
            "oracle.instance",
            "oracle.component.systempath",
            "oracle.canonical.path",
            "http.proxyHost",
            "http.proxyPort"};
        out.printf("System properties:");
        out.println("<br/>");
        out.print("<ul>");
        for (String property : properties) {
            // A property that is not set prints as "null".
            out.printf("%s=\"%s\"", property, System.getProperty(property));
            out.println("<br/>");
        }
        out.print("</ul>");

    }
}
