package oracle.bi.nanserver.svs.metadata;

import oracle.bi.nanserver.fwk.annotation.ClientModel;

/** A selection steps view. */
@ClientModel
public class SelectionViewDefn extends ViewDefn
{
}
