package oracle.bi.nanserver.svs.metadata.chart;

public class GaugeFormatSpec
{
}
