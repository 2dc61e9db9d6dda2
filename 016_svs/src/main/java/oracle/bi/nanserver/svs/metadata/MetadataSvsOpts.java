package oracle.bi.nanserver.svs.metadata;

import oracle.bi.nanserver.fwk.annotation.ClientModel;
import oracle.bi.nanserver.fwk.service.SvsOpts;

/** Options of reading catalog objects. */
@ClientModel
public class MetadataSvsOpts extends SvsOpts
{
    /** Read child objects only when they are asked for. */
    public boolean lazy;
    /** Resolve the presentation columns the object refers to. */
    public boolean populatePresentationMetadata;
}
