package oracle.bi.nanserver.svs.metadata.rpd;

import oracle.bi.nanserver.fwk.annotation.ClientModel;
import oracle.bi.nanserver.svs.metadata.AbstractMetadataObjDefn;

/** A subject area of the analytics server's repository. */
@ClientModel
public class SubjectArea extends AbstractMetadataObjDefn
{
}
