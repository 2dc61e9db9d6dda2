package oracle.bi.nanserver.svs.metadata.filter;

import oracle.bi.nanserver.fwk.annotation.ClientModel;
import oracle.bi.nanserver.svs.metadata.AbstractMetadataObjDefn;

/** A saved filter. */
@ClientModel
public class FilterDefn extends AbstractMetadataObjDefn
{
}
