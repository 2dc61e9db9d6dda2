package oracle.bi.nanserver.svs.metadata.rpd;

import oracle.bi.nanserver.fwk.annotation.ClientModel;
import oracle.bi.nanserver.svs.metadata.AbstractMetadataObjDefn;
import oracle.bi.nanserver.svs.metadata.MetadataObjDefn;

/** A presentation table of a subject area, possibly inside another table. */
@ClientModel
public class PresentationTable extends AbstractMetadataObjDefn
{
    /** The subject area the table belongs to, through any tables it is nested in. */
    public SubjectArea getRootSubjectArea()
    {
        MetadataObjDefn p = getParent();
        while (p != null && !(p instanceof SubjectArea))
            p = (MetadataObjDefn)p.getParent();
        return (SubjectArea)p;
    }
}
