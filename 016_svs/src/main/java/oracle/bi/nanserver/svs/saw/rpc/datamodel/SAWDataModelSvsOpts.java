package oracle.bi.nanserver.svs.saw.rpc.datamodel;

import oracle.bi.nanserver.svs.datamodel.DataModelSvsOpts;
import oracle.bi.nanserver.svs.datamodel.GFPSelections;

/** The options of a data model request to the presentation server. */
public class SAWDataModelSvsOpts extends DataModelSvsOpts
{
    /** Prompt values to apply, or null. */
    public GFPSelections promptValues;

    public SAWDataModelSvsOpts(DataModelSvsOpts opts)
    {
        if (opts != null)
            batchSize = opts.batchSize;
    }
}
