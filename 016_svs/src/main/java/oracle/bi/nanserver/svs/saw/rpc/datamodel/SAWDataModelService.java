package oracle.bi.nanserver.svs.saw.rpc.datamodel;

public class SAWDataModelService
{
}
