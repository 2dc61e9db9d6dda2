package oracle.bi.nanserver.svs.metadata;

import oracle.bi.nanserver.fwk.exception.BISvsException;
import oracle.bi.nanserver.fwk.service.BISvs;

/** Reads catalog objects of the analytics server. */
public interface MetadataSvs extends BISvs
{
    MetadataObjDefn getMetadataObjDefn(String path, MetadataSvsOpts opts) throws BISvsException;

    /** The definition of the given type read from its XML. */
    MetadataObjDefn getMetadataObjDefnXML(MetadataObjDefn.Type type, String xml, MetadataSvsOpts opts) throws BISvsException;
}
