// Stand-in for the chart library's hook for the tooltips of data items, which is not served: an
// interactive graph asks it for the tooltip of the item under the pointer; an image has none.
package oracle.dss.graph;

public interface CustomToolTipCallback
{
  String getCustomToolTip(int series, int group, String defaultText);
}
