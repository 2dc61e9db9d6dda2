package oracle.bi.nanserver.svs.metadata;

import oracle.bi.nanserver.fwk.annotation.ClientModel;

/** A hierarchical column of an analysis's criteria. */
@ClientModel
public class HierarchicalColumnDefn extends Column
{
}
