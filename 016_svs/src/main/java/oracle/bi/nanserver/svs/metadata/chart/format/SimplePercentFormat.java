package oracle.bi.nanserver.svs.metadata.chart.format;

public class SimplePercentFormat
{
}
