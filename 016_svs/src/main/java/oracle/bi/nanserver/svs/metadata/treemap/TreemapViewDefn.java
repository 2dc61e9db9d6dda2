package oracle.bi.nanserver.svs.metadata.treemap;

import oracle.bi.nanserver.fwk.annotation.ClientModel;
import oracle.bi.nanserver.svs.metadata.AbstractMetadataObjDefn;

/** A treemap view. */
@ClientModel
public class TreemapViewDefn extends AbstractMetadataObjDefn
{
}
