package oracle.bi.nanserver.svs.metadata;

import oracle.bi.nanserver.fwk.annotation.ClientModel;

/** A briefing book. */
@ClientModel
public class BriefingBookDefn extends AbstractMetadataObjDefn
{
}
