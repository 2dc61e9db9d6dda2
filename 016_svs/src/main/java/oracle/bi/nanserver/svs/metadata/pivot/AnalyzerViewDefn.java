package oracle.bi.nanserver.svs.metadata.pivot;

import oracle.bi.nanserver.fwk.annotation.ClientModel;
import oracle.bi.nanserver.svs.metadata.ViewDefn;

/** An analyzer view. */
@ClientModel
public class AnalyzerViewDefn extends ViewDefn
{
}
