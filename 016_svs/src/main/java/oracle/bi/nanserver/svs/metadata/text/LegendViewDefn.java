package oracle.bi.nanserver.svs.metadata.text;

import oracle.bi.nanserver.fwk.annotation.ClientModel;
import oracle.bi.nanserver.svs.metadata.ViewDefn;

/** A legend view. */
@ClientModel
public class LegendViewDefn extends ViewDefn
{
}
