package oracle.xdo.flowgenerator.odt;

import java.util.Stack;

import oracle.xdo.flowgenerator.odt.table.TableRender;

/**
 * The open tables, rows and cells of an OpenDocument text, innermost on
 * top, with the renderers they write through.
 */
public class ODTObjectStack extends Stack
{
  private ParagraphRender mParaRender;
  private TableRender mTableRender;
  private ListRender mListRender;

  public ODTObjectStack(ParagraphRender paraRender, TableRender tableRender, ListRender listRender)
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
}
