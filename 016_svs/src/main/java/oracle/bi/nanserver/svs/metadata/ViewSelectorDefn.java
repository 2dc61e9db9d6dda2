package oracle.bi.nanserver.svs.metadata;

import oracle.bi.nanserver.fwk.annotation.ClientModel;

/** A view selector. */
@ClientModel
public class ViewSelectorDefn extends AbstractMetadataObjDefn
{
}
