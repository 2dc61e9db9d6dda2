package oracle.xdo.flowgenerator.docx;

import java.util.Stack;

import oracle.xdo.flowgenerator.docx.table.TableRender;

/**
 * The open tables of a DOCX document, innermost on top, with the
 * renderers they write through.
 */
public class DOCXObjectStack extends Stack
{
  private ParagraphRender mParaRender;
  private TableRender mTableRender;
  private ListRender mListRender;

  public DOCXObjectStack(ParagraphRender paraRender, TableRender tableRender, ListRender listRender)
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
