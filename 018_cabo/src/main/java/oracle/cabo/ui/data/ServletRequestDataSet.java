package oracle.cabo.ui.data;

import java.util.Enumeration;
import java.util.TreeMap;

import javax.servlet.ServletRequest;

import oracle.cabo.ui.RenderingContext;

/**
 * The rows that a table posted: its form fields are named
 * "table:field:row", and each row becomes a DataObject of its fields, at
 * its row index; a row that posted nothing is an empty DataObject.
 */
public class ServletRequestDataSet implements DataSet
{
  public ServletRequestDataSet(ServletRequest request, String tableName)
  {
    String prefix = tableName + ":";
    TreeMap rows = new TreeMap();
    Enumeration names = request.getParameterNames();
    while (names.hasMoreElements())
    {
      String name = (String)names.nextElement();
      if (!name.startsWith(prefix))
        continue;
      if (name.equals(prefix + SELECTED_FIELD))
      {
        // the radio buttons of a single selection post the selected row
        try
        {
          Integer selected = Integer.valueOf(request.getParameter(name));
          DictionaryData data = (DictionaryData)rows.get(selected);
          if (data == null)
          {
            data = new DictionaryData();
            rows.put(selected, data);
          }
          data.put(SELECTED_FIELD, "true");
        }
        catch (NumberFormatException e)
        {
          // not a row index: no selection
        }
        continue;
      }
      int sep = name.lastIndexOf(':');
      if (sep <= prefix.length())
        continue;
      Integer row;
      try
      {
        row = Integer.valueOf(name.substring(sep + 1));
      }
      catch (NumberFormatException e)
      {
        continue;
      }
      DictionaryData data = (DictionaryData)rows.get(row);
      if (data == null)
      {
        data = new DictionaryData();
        rows.put(row, data);
      }
      data.put(name.substring(prefix.length(), sep), request.getParameter(name));
    }
    int length = rows.isEmpty() ? 0 : ((Integer)rows.lastKey()).intValue() + 1;
    _rows = new DataObject[length];
    for (int i = 0; i < length; i++)
    {
      DataObject data = (DataObject)rows.get(Integer.valueOf(i));
      _rows[i] = (data == null) ? new DictionaryData() : data;
    }
  }

  /**
   * The field that marks a selected row: a check box of each row
   * ("table:selected:row"), or one radio group ("table:selected") whose
   * value is the row.
   */
  public static final String SELECTED_FIELD = "selected";

  /**
   * Returns the request parameter name of a field of a table row.
   */
  public static String getFieldName(String tableName, String fieldName,
                                    int row)
  {
    return tableName + ":" + fieldName + ":" + row;
  }

  public int getLength()
  {
    return _rows.length;
  }

  public DataObject getItem(int index)
  {
    return _rows[index];
  }

  public int getCurrentIndex()
  {
    return _current;
  }

  public void setCurrentIndex(int index)
  {
    _current = index;
  }

  public Object selectValue(RenderingContext context, Object select)
  {
    if ((_current < 0) || (_current >= _rows.length))
      return null;
    return _rows[_current].selectValue(context, select);
  }

  private final DataObject[] _rows;
  private int _current;
}
