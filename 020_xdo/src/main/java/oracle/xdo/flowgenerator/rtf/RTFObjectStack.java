package oracle.xdo.flowgenerator.rtf;

import java.util.Stack;

import oracle.xdo.flowgenerator.rtf.table.RTFFTable;
import oracle.xdo.flowgenerator.rtf.table.TableRender;

/**
 * The open tables, rows and cells of an RTF document, innermost on top,
 * with the renderers they write through.
 */
public class RTFObjectStack extends Stack
{
  private ParagraphRender mParaRender;
  private TableRender mTableRender;
  private ListRender mListRender;

  public RTFObjectStack(ParagraphRender paraRender, TableRender tableRender,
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
   * The number of open tables: 0 outside tables, 1 in a top level table.
   */
  public int getNestLevel()
  {
    int n = 0;
    for (int i = 0; i < size(); i++)
      if (elementAt(i) instanceof RTFFTable)
        n++;
    return n;
  }
}
