package oracle.bi.nanserver.svs.metadata.text;

import oracle.bi.nanserver.fwk.annotation.ClientModel;
import oracle.bi.nanserver.svs.metadata.AbstractMetadataObjDefn;

/** A target list view. */
@ClientModel
public class TargetListViewDefn extends AbstractMetadataObjDefn
{
}
