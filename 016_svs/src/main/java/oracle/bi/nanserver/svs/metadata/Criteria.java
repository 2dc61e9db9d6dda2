package oracle.bi.nanserver.svs.metadata;

import oracle.bi.nanserver.fwk.annotation.ClientModel;

/** The criteria of an analysis: what it asks the server for. */
@ClientModel
public abstract class Criteria extends AbstractMetadataObjDefn
{
    /** Whether the criteria are one list of columns over one subject area. */
    public boolean isSimple()
    {
        return false;
    }
}
