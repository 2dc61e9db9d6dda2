package oracle.bi.nanserver.svs.metadata.pivot;

import oracle.bi.nanserver.fwk.annotation.ClientModel;
import oracle.bi.nanserver.svs.metadata.ViewDefn;

/** A trellis view. */
@ClientModel
public class TrellisViewDefn extends ViewDefn
{
}
