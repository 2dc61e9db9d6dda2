package oracle.bi.nanserver.svs.metadata;

import oracle.bi.nanserver.fwk.exception.BISvsException;

/** An analysis as its callers see it: its name (its catalog path) and its criteria. */
public interface Report extends MetadataObjDefn
{
    Criteria getCriteria() throws BISvsException;
}
