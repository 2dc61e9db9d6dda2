package oracle.xdo.template.html.html2fo;

import java.util.Hashtable;
import java.util.Vector;

/**
 * A part of a table that holds rows (a row group or a row), given the
 * table's borders and column state before it is written.
 */
public interface TableSection
{
  public void setFrameFlag(int flag, boolean top, boolean bottom);

  public void setRulesFlag(int flag);

  public void setBorder(double width, String style, String color);

  public void setColumnAttributes(Vector<Hashtable> cols);

  public Vector<Hashtable> getColumnWidths(Vector<Hashtable> lastSection);
}
