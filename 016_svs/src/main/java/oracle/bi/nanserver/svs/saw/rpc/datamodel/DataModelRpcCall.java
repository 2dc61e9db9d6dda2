package oracle.bi.nanserver.svs.saw.rpc.datamodel;

import com.garbeno.analytics.web.sawconnect.IHttpInteraction;
import com.garbeno.analytics.web.sawconnect.sawprotocol.SAWProtocol;

import java.util.HashMap;
import java.util.Map;
import java.util.Stack;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.bi.nanserver.fwk.connection.JBIPSConnection;
import oracle.bi.nanserver.fwk.exception.BISvsException;
import oracle.bi.nanserver.svs.datamodel.DataModel;
import oracle.bi.nanserver.svs.saw.rpc.AbstractRpcCall;

/**
 * Builds a "GoDataModels" request with Format=dataModels and the caller's parameters. It parses
 * the binary reply into a DataModel tree tagged with its view id and state id.
 */
public class DataModelRpcCall
        extends AbstractRpcCall<DataModel>
{
    private static Logger logger = Logger.getLogger(DataModelRpcCall.class.getPackage().getName());

    private Map<String, Object> paramValues = new HashMap<String, Object>();

    // The request body text
    private String _requestContent;

    public static final String VIEW_ID = "ViewID";
    public static final String VIEW_STATE_ID = "ViewState";
    public static final String ACTION = "Action";
    public static final String STATE_ACTION = "StateAction";
    public static final String DASH_PAGE_ID = "Page";
    public static final String CATALOG_PATH = "PortalPath";
    public static final String RELOAD_TARGETS = "reloadTargets";
    public static final String CALLER_TYPE = "Caller";
    public static final String REPORT_XML = "ReportXML";
    public static final String DATALAYOUT_ACTION = "GetDataLayoutAction";
    public static final String PROMPT_RUNTIME_DATA = "PromptRuntimeData";
    public static final String PROMPT_SEARCH_OPERATOR = "PromptSearchOperator";
    public static final String PROMPT_SEARCH_STRING1 = "PromptSearchString1";
    public static final String PROMPT_SEARCH_STRING2 = "PromptSearchString2";
    public static final String PROMPT_SEARCH_START_PAGE = "PromptSearchDataStartingPage";
    public static final String ROWS_PER_PAGE = "RowsPerPage";
    public static final String DONE = "Done";

    public static final String P0 = "P0";
    public static final String P1 = "P1";
    public static final String P2 = "P2";
    public static final String P4 = "P4";
    public static final String P5 = "P5";
    public static final String P6 = "P6";

    // Binary serialized model message id.
    public static final int HTTP_MSG_ID = 1507329;

    public DataModelRpcCall(JBIPSConnection jbipsConn)
    {
        super(jbipsConn);
    }

    public Object setRequestParamValue(String key,
                                       Object value)
    {
        // A later put for the same key replaces the earlier value. This returns the previous
        // value, or null.
        return paramValues.put(key, value);
    }

    public Object getRequestParamValue(String key)
    {
        return paramValues.get(key);
    }

    public String getRequestServerMethod()
    {
        return "GoDataModels";
    }

    public String getRequestBody()
    {
        // Stays null until generateContent() has run.
        return _requestContent;
    }

    /*
     * Processes the data model response from BIPS.
     */
    public DataModel processResponse(IHttpInteraction.Response response)
            throws Exception
    {
        // When FINE is off, timeStart stays 0. The finally block's fine() call then discards the
        // message, so the bogus elapsed time is never logged.
        long timeStart = 0;

        if (logger.isLoggable(Level.FINE))
        {
            timeStart = System.currentTimeMillis();
        }
        try
        {
            // TODO: HACK.  Make more elegant.
            MultiModelReader reader = new MultiModelReader(HTTP_MSG_ID);

            // TODO: Need to perform some validation for the requested type versus the
            // contents of the returned data model.  For example, a caller might request
            // two views from the same dashboard in separate calls but the response for
            // second call might just return the first dashboard without any error.
            Stack<DataModel> stack = new Stack<DataModel>();
            // The reply order is fixed: the model tree first, then the view id string, then the
            // state id string. Reading these out of order misaligns the stream.
            DataModel returnModel = reader.readSerializedModels2(response.is, null, stack);

            // read viewId and state id
            String viewId = SAWProtocol.readLongStringUTF8(response.is);
            returnModel.setViewId(viewId);

            String state = SAWProtocol.readLongStringUTF8(response.is);
            returnModel.setStateId(state);

            return returnModel;
        }
        finally
        {
            // Runs on failure too, so a timing line is logged even when parsing throws.
            logger.fine("processCustomMessageResponse time (ms): " + (System.currentTimeMillis() - timeStart));
        }
    }

    public void generateContent()
            throws BISvsException
    {
        // "Format=dataModels" goes first. super.generateContent appends the shared and
        // call-specific parameters after it.
        StringBuilder sb = new StringBuilder();

        // Format
        sb.append("Format");
        sb.append("=");
        sb.append("dataModels");

        // Generate the content using the common params and params specific to
        // this call.
        super.generateContent(sb, paramValues);

        // Save the request content
        _requestContent = sb.toString();
    }
}
