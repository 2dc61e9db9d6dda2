package oracle.xdo.template.rtf.img.dvt;

/**
 * DVTGauge draws gauges. The chart library at hand has no gauge of its own: the gauge XML
 * carries its metrics as the same grid data as a graph, and the graph engine draws them.
 */
public class DVTGauge extends DVTGraph
{
}
