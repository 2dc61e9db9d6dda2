/*
 * Builds a layout grid template from its XML element. Column children become a list of FO column
 * widths. Row and Cell children become a row-by-column list of cell templates made by the owner
 * report. The cells are then flattened, row by row, into the child template list with this grid as
 * their parent, so tree walks such as getAncestorRepeater reach them. Renderers read the widths
 * and the two-dimensional cell list through the getters.
 */
package oracle.xdo.template.online.dms.service.xpt;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import oracle.xdo.template.online.dms.api.internal.LayoutGridCellTemplate;
import oracle.xdo.template.online.dms.api.internal.LayoutGridTemplate;
import oracle.xdo.template.online.dms.api.internal.ReportTemplate;
import oracle.xdo.template.online.dms.api.internal.Template;
import oracle.xdo.template.online.dms.common.DMSLoggerManager;
import oracle.xdo.template.online.dms.util.DMSDataUtil;
import oracle.xdo.template.online.dms.util.DMSXmlUtil;
import oracle.xml.parser.v2.XMLElement;

/**
 * The class subclasses XPTComponent for layout grid business logic.
 * XPTLayoutGrid contains one or more layout grid cells with each
 * cell containing zero to many report elements.
 *
 * 
 */
public class XPTLayoutGrid  extends XPTComponent
                            implements LayoutGridTemplate
{

  // Default Logger.

  protected static Logger     sLog                       =
    DMSLoggerManager.getLogger("oracle.xdo.template.online.dms.service.render");

  // Column widths containing column element attribute properties.
  private List<String>      mGridColumnWidths = null;

  // Grid style properties.
  private Map<String,String>        mGridStyleProperties   = null;

  //2D list representing table rows x columns.
  private List<List<LayoutGridCellTemplate>>    mGridCellRows = null;

  // Grid properties.
  int                         mColumnCount              = 0;
  /**
   * A Row without Cell children is still counted here but adds no list to the cell rows, so the
   * cell list can be shorter than this count.
   */
  int                         mRowCount                 = 0;


  /**
   * Constructor.
   *
   * @param xptElement        Layout Grid xml root element
   * @param reportTemplate    ReportTemplate owner
   */
  public XPTLayoutGrid( XMLElement            xptElement,
                        ReportTemplate  reportTemplate)
  {
    super(xptElement, reportTemplate);
    mTemplateType = TYPE.LAYOUT_GRID;
    initialize();
  }

  
  /**
   * Initialize columns, rows, and cells.
   */
  private void initialize()
  {
    List<XMLElement> cols = DMSXmlUtil.getChildrenByTagName("Column",mXptElement);
    mColumnCount = cols.size();
    Map<String,String> attrs;
    if (cols != null && mColumnCount > 0)
    {
      mGridColumnWidths = new ArrayList<String>(cols.size());
    }
    for (XMLElement col:cols)
    {
      attrs = DMSXmlUtil.getElementProperties(col);
      // The width comes from the column's element properties. A missing or empty value falls back
      // to 100px, which is kept as written. A value ending in px is converted by
      // DMSDataUtil.convertMeasure, and any other unit, such as 2in, is kept unchanged.
      String width = attrs.get("column-width");
      String foColWidth  = "100px";
      if (width != null && width.length() > 0)
      {
         foColWidth = width;
        if (width.endsWith("px"))
        {
          foColWidth = DMSDataUtil.convertMeasure(width);
        }
      }
      mGridColumnWidths.add(foColWidth);
    }
    List<XMLElement> rows = DMSXmlUtil.getChildrenByTagName("Row",mXptElement);
    List<XMLElement> cells;
    Template template;
    if (rows != null && rows.size() > 0)
    {
      mRowCount = rows.size();
      mGridCellRows = new ArrayList(mRowCount);
      int rowIdx = 0;
      for (XMLElement row:rows)
      {
        cells = DMSXmlUtil.getChildrenByTagName("Cell",row);
        if (cells != null && cells.size() > 0)
        {
          // An inner list is added only for rows that have Cell children, and it is then filled
          // through the reference taken from the end of the outer list.
          mGridCellRows.add(new ArrayList(cells.size()));
          List<LayoutGridCellTemplate> cellTemplates = mGridCellRows.get(mGridCellRows.size() - 1);
          for (XMLElement cellx:cells)
          {
            // The owner must return a non-null LayoutGridCellTemplate for each Cell element,
            // because the result is given this grid as parent and cast without a check.
            template = mOwner.createTemplate(cellx);
            template.setParent(this);
            cellTemplates.add((LayoutGridCellTemplate)template);
          }
        }
        rowIdx++;
      }
    }
    // Child templates are built only after all rows are read. The grid's context path is then
    // copied from the owner report, replacing any earlier value.
    initializeChildTemplates();
    mContextPath = mOwner.getContextPath();
  }
  
  /**
   * Flattens the cell rows into a new child list in row-major order, so a grid of 2 rows by 3
   * cells yields six children, first row first. With no cell rows, the child list is left as it
   * was.
   */
  private void initializeChildTemplates()
  {
    if (mGridCellRows != null)
    {
      mChildTemplates = new ArrayList<Template>();
      for (List<LayoutGridCellTemplate> x:mGridCellRows)
      {
        for (LayoutGridCellTemplate c:x)
        {
          c.setParent(this);
          mChildTemplates.add(c);
        }
      }
    }
  }
  
  private void printLayoutGridCells()
  {
    int ri = 0;
    System.out.println("\nPrint a layout grid.");
    for (String w:mGridColumnWidths)
    {
      System.out.println("Column width: " + w);
    }
    if (mGridCellRows != null)
    {
      for (List<LayoutGridCellTemplate> x:mGridCellRows)
      {
        System.out.println("Row Index: " + ri++ + ", Cells: " + x.size());
        for (LayoutGridCellTemplate c:x)
        {
      System.out.println(c.getColumnSpan());
          List<Template> children = c.getChildTemplates();
          if (children != null)
          {
            for (Template t:children)
            {
              System.out.println(t.getTemplateType());
            }
          }
        }
      }
    }
  }

  public List<List<LayoutGridCellTemplate>> getGridCellRows()
  {
    return mGridCellRows;
  }

  public List<String> getGridColumnWidths()
  {
    return mGridColumnWidths;
  }

  public Map<String,String> getGridStyleProperties()
  {
    return mGridStyleProperties;
  }

  
  public boolean isComposite()
  {
    return true;
  }

}
