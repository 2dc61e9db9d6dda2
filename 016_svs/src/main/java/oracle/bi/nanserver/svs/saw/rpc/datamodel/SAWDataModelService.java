/*
 * Sends data model requests to the presentation server and turns each answer into a DataModelList.
 * Each public method builds an ordered parameter map with params, turning lists of view IDs into
 * one comma string with join, and hands it to call, which drops null parameters, adds paging and
 * prompt options, runs the RPC through RpcBridge and wraps the result. The shutdown flag is shared
 * by all calls and is only checked before a request starts.
 */
package oracle.bi.nanserver.svs.saw.rpc.datamodel;

import java.util.List;
import java.util.Map;

import oracle.bi.nanserver.fwk.connection.JBIPSConnection;
import oracle.bi.nanserver.fwk.exception.BISvsException;
import oracle.bi.nanserver.svs.datamodel.DataModel;
import oracle.bi.nanserver.svs.datamodel.DataModelList;
import oracle.bi.nanserver.svs.datamodel.DataModelSvsOpts;
import oracle.bi.nanserver.svs.datamodel.GFPSelections;
import oracle.bi.nanserver.svs.metadata.MetadataObjDefn;
import oracle.bi.nanserver.svs.model.ObjectIdTreeNode;
import oracle.bi.nanserver.svs.model.expression.Expression;
import oracle.bi.nanserver.svs.saw.SAWServicesHelper;
import oracle.bi.nanserver.svs.saw.rpc.RpcBridge;

/**
 * Gets the data models of catalog objects from the presentation server, one DataModelRpcCall
 * ("GoDataModels") per request: the object by catalog path (PortalPath) or as XML (ReportXML),
 * the views asked for (ViewID, comma separated), the object's type (Caller), and the kind of
 * models wanted (Action, such as "Prompt").
 */
public class SAWDataModelService
{
    private final JBIPSConnection conn;
    /**
     * Volatile so a shutdown on one thread is seen by calls on others; requests already past the
     * check still finish.
     */
    private volatile boolean shutdown;

    public SAWDataModelService(JBIPSConnection conn)
    {
        this.conn = conn;
    }

    private DataModelList call(Map<String, Object> params, SAWDataModelSvsOpts opts) throws BISvsException
    {
        if (shutdown)
            throw new BISvsException("Data model service is shut down");
        DataModelRpcCall rpc = new DataModelRpcCall(conn);
        // Null values are skipped, so an absent path, an empty view list or a missing type leaves
        // that parameter out of the request instead of sending it.
        for (Map.Entry<String, Object> e : params.entrySet())
            if (e.getValue() != null)
                rpc.setRequestParamValue(e.getKey(), e.getValue());
        // A batch size of zero or less sends no ROWS_PER_PAGE.
        if (opts != null && opts.batchSize > 0)
            rpc.setRequestParamValue(DataModelRpcCall.ROWS_PER_PAGE, opts.batchSize);
        if (opts != null && opts.promptValues != null)
            rpc.setRequestParamValue(DataModelRpcCall.PROMPT_RUNTIME_DATA, promptData(opts.promptValues));
        rpc.generateContent();
        DataModel m;
        try
        {
            m = RpcBridge.getRpcBridge().processRpcCall(rpc);
        }
        catch (BISvsException e)
        {
            // Rethrown as it is so a service exception is not wrapped twice; anything else is
            // converted by SAWServicesHelper.
            throw e;
        }
        catch (Exception e)
        {
            throw new BISvsException(SAWServicesHelper.getException(e));
        }
        // A single model becomes a one-child list and a null answer an empty list, so callers
        // always get a list.
        if (m instanceof DataModelList)
            return (DataModelList)m;
        DataModelList l = new DataModelList();
        if (m != null)
            l.addChild(m);
        return l;
    }

    /** "viewId:index=value|value;..." */
    private static String promptData(GFPSelections s)
    {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<GFPSelections.PromptId, List<String>> e : s.getValues().entrySet())
        {
            // Entries are separated by ';' and values by '|': view p1, index 0 with values a and
            // b, then view p2, index 1 with c, gives "p1:0=a|b;p2:1=c".
            if (sb.length() != 0)
                sb.append(';');
            sb.append(e.getKey().viewId).append(':').append(e.getKey().index).append('=');
            for (int i = 0; i < e.getValue().size(); i++)
                sb.append(i == 0 ? "" : "|").append(e.getValue().get(i));
        }
        return sb.toString();
    }

    private static String join(List<String> ids)
    {
        // Null for no IDs, so call omits ViewID; ["v1","v2"] gives "v1,v2".
        if (ids == null || ids.isEmpty())
            return null;
        StringBuilder sb = new StringBuilder();
        for (String id : ids)
            sb.append(sb.length() == 0 ? "" : ",").append(id);
        return sb.toString();
    }

    private static Map<String, Object> params(Object... keysAndValues)
    {
        Map<String, Object> m = new java.util.LinkedHashMap<String, Object>();
        // Reads key and value pairs; a trailing key without a value is ignored, and LinkedHashMap
        // keeps the order in which parameters are set on the RPC.
        for (int i = 0; i + 1 < keysAndValues.length; i += 2)
            m.put((String)keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }

    public DataModelList getDataModels(String path, List<String> modelIds, MetadataObjDefn.Type type, String mode,
                                       SAWDataModelSvsOpts opts) throws BISvsException
    {
        return call(params(DataModelRpcCall.CATALOG_PATH, path, DataModelRpcCall.VIEW_ID, join(modelIds),
                           DataModelRpcCall.CALLER_TYPE, type == null ? null : type.getValue(),
                           DataModelRpcCall.ACTION, mode), opts);
    }

    public DataModelList getDataModels(String path, List<String> modelIds, SAWDataModelSvsOpts opts)
        throws BISvsException
    {
        return getDataModels(path, modelIds, null, null, opts);
    }

    /** The models of the object a node path names, such as a view on a dashboard page. */
    public DataModelList getDataModels(ObjectIdTreeNode node, List<String> modelIds, String mode,
                                       SAWDataModelSvsOpts opts) throws BISvsException
    {
        java.util.List<ObjectIdTreeNode> nodes = new java.util.ArrayList<ObjectIdTreeNode>();
        // Inserting at the front while climbing parents orders the list root first and the given
        // node last.
        for (ObjectIdTreeNode n = node; n != null; n = n.getParent())
            nodes.add(0, n);
        return call(params(DataModelRpcCall.CATALOG_PATH, SAWServicesHelper.getNodePathString(nodes),
                           DataModelRpcCall.VIEW_ID, join(modelIds), DataModelRpcCall.ACTION, mode), opts);
    }

    public DataModelList getDataModels(String[] paths, SAWDataModelSvsOpts opts) throws BISvsException
    {
        return getDataModels(paths, null, opts);
    }

    public DataModelList getDataModels(String[] paths, MetadataObjDefn.Type[] types, SAWDataModelSvsOpts opts)
        throws BISvsException
    {
        DataModelList ret = new DataModelList();
        // One request per path; when types is given it needs an entry for each path, and each
        // per-path list becomes a child of the result.
        for (int i = 0; i < paths.length; i++)
            ret.addChild(getDataModels(paths[i], null, types == null ? null : types[i], null, opts));
        return ret;
    }

    /** The models of an analysis given as XML. */
    public DataModelList getReportDataModels(String reportXml, List<String> modelIds, String mode,
                                             SAWDataModelSvsOpts opts) throws BISvsException
    {
        // The caller type is always REPORT here, since the XML is an analysis.
        return call(params(DataModelRpcCall.REPORT_XML, reportXml, DataModelRpcCall.VIEW_ID, join(modelIds),
                           DataModelRpcCall.CALLER_TYPE, MetadataObjDefn.Type.REPORT.getValue(),
                           DataModelRpcCall.ACTION, mode), opts);
    }

    /** The values of prompt prqIndex of the analysis at path, narrowed by the filter. */
    public DataModelList getDataModels(String path, Expression filter, int prqIndex, DataModelSvsOpts opts)
        throws BISvsException
    {
        // Only batchSize survives the conversion to SAWDataModelSvsOpts, so no prompt values are
        // sent; the filter goes as its SQL predicate, and a null filter drops that parameter.
        return call(params(DataModelRpcCall.CATALOG_PATH, path, DataModelRpcCall.ACTION, "PromptValues",
                           DataModelRpcCall.P0, prqIndex,
                           DataModelRpcCall.PROMPT_SEARCH_STRING1, filter == null ? null : filter.getSQLPredicate()),
                    new SAWDataModelSvsOpts(opts));
    }

    public void shutdown()
    {
        shutdown = true;
    }
}
