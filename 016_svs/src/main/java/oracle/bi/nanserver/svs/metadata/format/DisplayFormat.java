package oracle.bi.nanserver.svs.metadata.format;

public class DisplayFormat
{
}
