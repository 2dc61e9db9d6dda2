package oracle.bi.nanserver.svs.metadata.rpd;

import oracle.bi.nanserver.fwk.annotation.ClientModel;
import oracle.bi.nanserver.fwk.service.SvsOpts;

/** Options of reading the repository's presentation layer. */
@ClientModel
public class RPDMetadataSvsOpts extends SvsOpts
{
    /** Read child objects only when they are asked for. */
    public boolean lazy;
}
