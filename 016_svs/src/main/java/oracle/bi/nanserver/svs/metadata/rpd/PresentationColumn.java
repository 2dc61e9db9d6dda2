package oracle.bi.nanserver.svs.metadata.rpd;

import oracle.bi.nanserver.fwk.annotation.ClientModel;
import oracle.bi.nanserver.svs.metadata.AbstractMetadataObjDefn;

/** A presentation column of a presentation table. */
@ClientModel
public class PresentationColumn extends AbstractMetadataObjDefn
{
}
