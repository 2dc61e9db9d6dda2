/*
 * Holds two catalog properties of a metadata object, a composite signature and a tag, each null
 * until its setter is called. AbstractMetadataObjDefn creates one per definition.
 */
package oracle.bi.nanserver.svs.metadata;

import java.io.Serializable;

import oracle.bi.nanserver.fwk.annotation.ClientModel;

/** Catalog properties of a metadata object. */
@ClientModel
public class MetadataObjProperties implements Serializable
{
    private String compositeSignature;
    private String tag;

    public String getCompositeSignature() { return compositeSignature; }
    public void setCompositeSignature(String compositeSignature) { this.compositeSignature = compositeSignature; }
    public String getTag() { return tag; }
    public void setTag(String tag) { this.tag = tag; }
}
