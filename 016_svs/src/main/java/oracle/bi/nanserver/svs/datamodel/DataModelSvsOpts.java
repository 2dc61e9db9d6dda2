package oracle.bi.nanserver.svs.datamodel;

import oracle.bi.nanserver.fwk.annotation.ClientModel;
import oracle.bi.nanserver.fwk.service.SvsOpts;

/** Options of getting data models. */
@ClientModel
public class DataModelSvsOpts extends SvsOpts
{
    /** Rows asked for at a time; -1 for all. */
    public int batchSize = -1;
}
