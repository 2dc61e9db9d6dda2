package oracle.bi.nanserver.svs.metadata.text;

import oracle.bi.nanserver.fwk.annotation.ClientModel;
import oracle.bi.nanserver.svs.metadata.ViewDefn;

/** A segment view. */
@ClientModel
public class SegmentViewDefn extends ViewDefn
{
}
