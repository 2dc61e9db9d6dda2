package oracle.bi.nanserver.svs.common;

import java.io.Serializable;

import oracle.bi.nanserver.svs.metadata.MetadataObjDefn;

/**
 * Refers to a catalog object in one of three ways: by catalog path, by its XML, or by its
 * definition.
 */
public class MetadataObjRef implements Serializable
{
    private final MetadataObjDefn.Type objType;
    private String objPath;
    private String objXml = "";
    private MetadataObjDefn objDefn;

    public MetadataObjRef(MetadataObjDefn.Type objType)
    {
        this.objType = objType;
    }

    public MetadataObjDefn.Type getObjType() { return objType; }
    public String getObjPath() { return objPath; }
    public void setObjPath(String objPath) { this.objPath = objPath; }
    /** Empty when the object is not given as XML. */
    public String getObjXml() { return objXml; }
    public void setObjXml(String objXml) { this.objXml = objXml == null ? "" : objXml; }
    public MetadataObjDefn getObjDefn() { return objDefn; }
    public void setObjDefn(MetadataObjDefn objDefn) { this.objDefn = objDefn; }
}
