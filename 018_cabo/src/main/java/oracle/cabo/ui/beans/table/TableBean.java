/*
 * Configures a table node. The row data, header data, column and row formats, block size, value,
 * max value, destination and text are stored as attributes through setAttributeValue. The column
 * header stamp, selection and footer are named children stored through setNamedChild. The public
 * constructors name the node "table", and the protected one lets subclasses such as HGridBean use
 * their own name.
 */
package oracle.cabo.ui.beans.table;

import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.MarlinBean;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DataObjectList;

/**
 * A table of rows: each indexed child is a column, stamped once per row of the table data.
 */
public class TableBean extends MarlinBean
{
  public TableBean()
  {
    super("table");
  }

  /**
   * Names the node, then sets the inherited ID, then the table data.
   */
  public TableBean(String id, DataObjectList tableData)
  {
    super("table");
    setID(id);
    setTableData(tableData);
  }

  /**
   * Only the local name reaches MarlinBean; the boolean is not read.
   */
  protected TableBean(String localName, boolean unused)
  {
    super(localName);
  }

  public void setAlternateText(String value)
  {
    setAttributeValue(ALTERNATE_TEXT_ATTR, value);
  }

  public void setTableData(DataObjectList value)
  {
    setAttributeValue(TABLE_DATA_ATTR, value);
  }

  public void setColumnHeaderData(DataObjectList value)
  {
    setAttributeValue(COLUMN_HEADER_DATA_ATTR, value);
  }

  public void setColumnFormats(DataObjectList value)
  {
    setAttributeValue(COLUMN_FORMATS_ATTR, value);
  }

  public void setTableFormat(DataObject value)
  {
    setAttributeValue(TABLE_FORMAT_ATTR, value);
  }

  public void setColumnHeaderStamp(UINode columnHeaderStamp)
  {
    setNamedChild("columnHeaderStamp", columnHeaderStamp);
  }

  public void setTableSelection(UINode tableSelection)
  {
    setNamedChild("tableSelection", tableSelection);
  }

  public void setFooter(UINode footer)
  {
    setNamedChild("footer", footer);
  }

  public void setBlockSize(int value)
  {
    setAttributeValue(BLOCK_SIZE_ATTR, Integer.valueOf(value));
  }

  public void setDestination(String value)
  {
    setAttributeValue(DESTINATION_ATTR, value);
  }

  public void setMaxValue(int value)
  {
    setAttributeValue(MAX_VALUE_ATTR, Integer.valueOf(value));
  }

  public void setRowFormats(DataObjectList value)
  {
    setAttributeValue(ROW_FORMATS_ATTR, value);
  }

  public void setSummary(String value)
  {
    setAttributeValue(SUMMARY_ATTR, value);
  }

  /**
   * Stores the int boxed as an Integer under VALUE_ATTR; setMaxValue does the same under
   * MAX_VALUE_ATTR.
   */
  public void setValue(int value)
  {
    setAttributeValue(VALUE_ATTR, Integer.valueOf(value));
  }

  public void setWidth(String value)
  {
    setAttributeValue(WIDTH_ATTR, value);
  }
}
