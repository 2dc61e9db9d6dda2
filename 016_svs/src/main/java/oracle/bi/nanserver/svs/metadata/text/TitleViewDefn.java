package oracle.bi.nanserver.svs.metadata.text;

import oracle.bi.nanserver.fwk.annotation.ClientModel;
import oracle.bi.nanserver.svs.metadata.AbstractMetadataObjDefn;

/** The title view of an analysis. */
@ClientModel
public class TitleViewDefn extends AbstractMetadataObjDefn
{
}
