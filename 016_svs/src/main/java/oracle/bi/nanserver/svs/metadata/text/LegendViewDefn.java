package oracle.bi.nanserver.svs.metadata.text;

import oracle.bi.nanserver.fwk.annotation.ClientModel;
import oracle.bi.nanserver.svs.metadata.AbstractMetadataObjDefn;

/** A legend view. */
@ClientModel
public class LegendViewDefn extends AbstractMetadataObjDefn
{
}
