package oracle.bi.nanserver.svs.datamodel;

public interface DataModelSvs
{
}
