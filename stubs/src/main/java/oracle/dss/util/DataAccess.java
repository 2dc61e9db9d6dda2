// Stand-in for the chart library's view of a chart's data, which is not served: edge 0 holds the
// groups (columns), edge 1 the series (rows); values by series and group.
package oracle.dss.util;

public interface DataAccess
{
  int getEdgeExtent(int edge);

  /** The value of a data item; type null asks for the value itself. */
  Object getValue(int series, int group, String type) throws RowOutOfRangeException, ColumnOutOfRangeException;

  /** The label of a series (edge 1) or group (edge 0). */
  String getSliceLabel(int edge, int slice);

  /** The member of the item at series and group in a dimension (a column id, or MEASURES). */
  String getMember(int series, int group, String dimension);
}
