package oracle.bi.nanserver.svs.metadata.pivot;

import oracle.bi.nanserver.fwk.annotation.ClientModel;
import oracle.bi.nanserver.svs.metadata.AbstractMetadataObjDefn;

/** A pivot table view. */
@ClientModel
public class PivotViewDefn extends AbstractMetadataObjDefn
{
}
