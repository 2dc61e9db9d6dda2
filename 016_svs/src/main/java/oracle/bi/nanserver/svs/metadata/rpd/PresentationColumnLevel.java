package oracle.bi.nanserver.svs.metadata.rpd;

import oracle.bi.nanserver.fwk.annotation.ClientModel;
import oracle.bi.nanserver.svs.metadata.AbstractMetadataObjDefn;

/** A level of a hierarchical presentation column. */
@ClientModel
public class PresentationColumnLevel extends AbstractMetadataObjDefn
{
}
