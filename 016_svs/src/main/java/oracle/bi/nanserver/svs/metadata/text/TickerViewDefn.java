package oracle.bi.nanserver.svs.metadata.text;

import oracle.bi.nanserver.fwk.annotation.ClientModel;
import oracle.bi.nanserver.svs.metadata.AbstractMetadataObjDefn;

/** A ticker view. */
@ClientModel
public class TickerViewDefn extends AbstractMetadataObjDefn
{
}
