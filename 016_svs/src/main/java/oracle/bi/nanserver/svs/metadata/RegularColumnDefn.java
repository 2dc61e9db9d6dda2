package oracle.bi.nanserver.svs.metadata;

import oracle.bi.nanserver.fwk.annotation.ClientModel;

/** A column of an analysis's criteria. */
@ClientModel
public class RegularColumnDefn extends Column
{
}
