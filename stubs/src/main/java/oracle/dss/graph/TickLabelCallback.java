// Stand-in for the chart library, which is not served: lets the caller write the labels of the
// ticks of an axis.
package oracle.dss.graph;

public interface TickLabelCallback
{
  String getTickLabel(TickLabelInfo info, int axisID);
}
