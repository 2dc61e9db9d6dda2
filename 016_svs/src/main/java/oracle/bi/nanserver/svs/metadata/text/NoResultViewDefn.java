package oracle.bi.nanserver.svs.metadata.text;

import oracle.bi.nanserver.fwk.annotation.ClientModel;
import oracle.bi.nanserver.svs.metadata.AbstractMetadataObjDefn;

/** The view shown when an analysis returns no rows. */
@ClientModel
public class NoResultViewDefn extends AbstractMetadataObjDefn
{
}
