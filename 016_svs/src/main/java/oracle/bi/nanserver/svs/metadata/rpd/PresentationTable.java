package oracle.bi.nanserver.svs.metadata.rpd;

import oracle.bi.nanserver.fwk.annotation.ClientModel;
import oracle.bi.nanserver.svs.metadata.AbstractMetadataObjDefn;

/** A presentation table of a subject area. */
@ClientModel
public class PresentationTable extends AbstractMetadataObjDefn
{
}
