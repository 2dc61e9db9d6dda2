package oracle.cabo.ui.beans.table;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;

/**
 * The format of a table column, as a column format DataObject: its
 * "columnDataFormat" (how the cells are aligned) and whether grid lines
 * are shown ("cellNoWrapFormat", "displayGrid").
 */
public class TableStyle implements DataObject
{
  public static final String TEXT_FORMAT = "textFormat";
  public static final String NUMBER_FORMAT = "numberFormat";
  public static final String ICON_BUTTON_FORMAT = "iconButtonFormat";

  public static TableStyle getShowGridFormat()
  {
    return _GRID;
  }

  public static TableStyle getIconButtonFormat()
  {
    return _ICON_BUTTON;
  }

  public TableStyle(String dataFormat, boolean displayGrid)
  {
    _dataFormat = dataFormat;
    _displayGrid = displayGrid;
  }

  public Object selectValue(RenderingContext context, Object select)
  {
    if ("columnDataFormat".equals(select))
      return _dataFormat;
    if ("displayGrid".equals(select))
      return _displayGrid ? Boolean.TRUE : Boolean.FALSE;
    return null;
  }

  private final String _dataFormat;
  private final boolean _displayGrid;

  private static final TableStyle _GRID = new TableStyle(TEXT_FORMAT, true);
  private static final TableStyle _ICON_BUTTON = new TableStyle(ICON_BUTTON_FORMAT, true);
}
