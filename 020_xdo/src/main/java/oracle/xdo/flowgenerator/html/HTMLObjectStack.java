package oracle.xdo.flowgenerator.html;

import java.util.Stack;

import oracle.xdo.flowgenerator.html.table.TableIDManager;
import oracle.xdo.flowgenerator.html.table.TableRender;

/**
 * The open tables, rows, cells and divs of an HTML document, innermost on
 * top, with the renderers they write through.
 */
public class HTMLObjectStack extends Stack
{
  private ParagraphRender mParaRender;
  private TableRender mTableRender;
  private ListRender mListRender;

  /** numbers the header cell ids of all tables of the document */
  public TableIDManager.IDGenerator mIDGen = new TableIDManager.IDGenerator();

  public HTMLObjectStack(ParagraphRender paraRender, TableRender tableRender,
                         ListRender listRender)
  {
    mParaRender = paraRender;
    mTableRender = tableRender;
    mListRender = listRender;
  }

  public ParagraphRender getParagraphRender()
  {
    return mParaRender;
  }

  public TableRender getTableRender()
  {
    return mTableRender;
  }

  public ListRender getListRender()
  {
    return mListRender;
  }

  /**
   * The object below the top one, or null.
   */
  public Object getParent()
  {
    return size() < 2 ? null : elementAt(size() - 2);
  }
}
