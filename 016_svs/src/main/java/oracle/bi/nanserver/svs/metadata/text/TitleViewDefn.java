package oracle.bi.nanserver.svs.metadata.text;

import oracle.bi.nanserver.fwk.annotation.ClientModel;
import oracle.bi.nanserver.svs.metadata.ViewDefn;

/** The title view of an analysis. */
@ClientModel
public class TitleViewDefn extends ViewDefn
{
}
