package oracle.bi.nanserver.svs.metadata.bip;

import oracle.bi.nanserver.fwk.annotation.ClientModel;
import oracle.bi.nanserver.svs.metadata.AbstractMetadataObjDefn;

/** A report server object kept in the catalog. */
@ClientModel
public class BIPMetadataObjDefn extends AbstractMetadataObjDefn
{
}
