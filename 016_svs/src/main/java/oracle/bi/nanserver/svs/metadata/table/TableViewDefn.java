package oracle.bi.nanserver.svs.metadata.table;

import oracle.bi.nanserver.fwk.annotation.ClientModel;
import oracle.bi.nanserver.svs.metadata.AbstractMetadataObjDefn;

/** A table view. */
@ClientModel
public class TableViewDefn extends AbstractMetadataObjDefn
{
}
