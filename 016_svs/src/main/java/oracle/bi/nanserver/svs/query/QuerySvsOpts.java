package oracle.bi.nanserver.svs.query;

import oracle.bi.nanserver.fwk.annotation.ClientModel;
import oracle.bi.nanserver.fwk.service.SvsOpts;

/** Options of running a query. */
@ClientModel
public class QuerySvsOpts extends SvsOpts
{
    /** Rows per page of results; -1 for the server's limit. */
    public int maxRowsPerPage = -1;
    public boolean async;
    public boolean presentationInfo;
    public boolean useCache = true;
    /** The query type the server is told, or null. */
    public String type;
    /** An XMLQueryOutputFormat value, or null for the server's default. */
    public String outputFormat;
    /** The ID of a running query whose next rows are wanted. */
    public String correlationId;
}
