package oracle.xdo.saw2bip.metadata.layout;

import java.util.ArrayList;
import java.util.List;

import oracle.xdo.saw2bip.util.Length;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A grid of rows and columns whose cells hold components. Its child components are its rows,
 * and a row's child components are its cells.
 */
public class LayoutGrid extends Component
{
  public static class Row extends Component
  {
    protected String getTagName()
    {
      return "Row";
    }
  }

  public static class Cell extends Component
  {
    protected String getTagName()
    {
      return "Cell";
    }
  }

  private final List<Length> columnWidths = new ArrayList<Length>();

  public LayoutGrid(int rows, int columns)
  {
    for (int j = 0; j < columns; j++)
    {
      columnWidths.add(null);
    }
    for (int i = 0; i < rows; i++)
    {
      Row row = new Row();
      for (int j = 0; j < columns; j++)
      {
        row.addComponent(new Cell());
      }
      addComponent(row);
    }
  }

  protected String getTagName()
  {
    return "LayoutGrid";
  }

  public Cell getCell(int row, int column)
  {
    return (Cell)getComponent(row).getComponent(column);
  }

  public int getColumnCount()
  {
    return columnWidths.size();
  }

  /**
   * A width is null until it is set.
   */
  public Length getColumnWidth(int column)
  {
    return columnWidths.get(column);
  }

  public void setColumnWidth(int column, Length width)
  {
    columnWidths.set(column, width);
  }

  /**
   * Adds a column of the given width at the end, with a new cell in every row.
   */
  public void addColumn(Length width)
  {
    columnWidths.add(width);
    for (int i = 0; i < getComponentCount(); i++)
    {
      getComponent(i).addComponent(new Cell());
    }
  }

  void addContent(Document doc, Element elem)
  {
    for (Length width : columnWidths)
    {
      // an unset width is written empty: the reader gives such a column its default width
      Element col = doc.createElement("Column");
      Element p = doc.createElement("Property");
      p.setAttribute("key", "column-width");
      p.setAttribute("value", (width == null) ? "" : width.toString());
      col.appendChild(p);
      elem.appendChild(col);
    }
  }
}
