// Stand-in for the chart library's hook for the text of data labels, which is not served: the
// graph asks it for the label of each data item it labels.
package oracle.dss.graph;

public interface CustomMarkerTextCallback
{
  /** The label of the item at series and group; defaultText is the graph's own label. */
  String getCustomMarkerText(int series, int group, String defaultText);
}
