/*
 * Implements FlowGenerator by buffering RTF in temporary streams: the body, and a header and
 * footer that startHeader and startFooter create and that endHeader and endFooter leave by
 * switching back to the body. The three renderers share the current stream through setOutput, and
 * they share the font and color tables of the one ParagraphRender. Because of that, close can
 * write those tables first, although they are filled while the content is produced. Table calls go
 * to the object on top of the RTFObjectStack; while a table is open, paragraphs and lists go there
 * too. open must come before any content call.
 */
package oracle.xdo.flowgenerator.rtf;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Properties;
import java.util.Vector;

import oracle.xdo.common.io.TmpOutputStream;
import oracle.xdo.common.log.Logger;
import oracle.xdo.flowgenerator.CellAttribute;
import oracle.xdo.flowgenerator.FlowGenerator;
import oracle.xdo.flowgenerator.Font;
import oracle.xdo.flowgenerator.List;
import oracle.xdo.flowgenerator.ListStyleManager;
import oracle.xdo.flowgenerator.PageInfo;
import oracle.xdo.flowgenerator.Paragraph;
import oracle.xdo.flowgenerator.RowAttribute;
import oracle.xdo.flowgenerator.TableAttribute;
import oracle.xdo.flowgenerator.rtf.table.RTFFTable;
import oracle.xdo.flowgenerator.rtf.table.TableRender;

/**
 * Writes a flow document as RTF. The body, the page header and the page
 * footer are kept apart while they are written; close() writes the
 * document: the font and color tables the content has used, the page
 * settings of the first page, the header, the footer and the body.
 * Tables, rows and cells are the objects of the rtf.table package, kept on
 * an RTFObjectStack.
 */
public class RTFGenerator implements FlowGenerator
{
  private OutputStream mOut;
  private boolean mCloseStream;
  /**
   * Read only when open builds the renderers, so setLocale affects the output only when it is
   * called before open.
   */
  private String mLocale = "en-US";
  private String mTitle;
  /**
   * Only the first page info given to newPage is kept; its size and margins apply to the whole
   * document.
   */
  private PageInfo mPageInfo;
  /**
   * Makes newPage write a page break before every page except the first.
   */
  private boolean mHasPage;
  private int mInitialPageNumber = 1;
  /**
   * -1 means unset; only a positive width writes a default tab stop.
   */
  private float mDefaultTabWidth = -1f;
  private ListStyleManager mListStyles;
  private Vector mErrors = new Vector();

  private TmpOutputStream mBody;
  private TmpOutputStream mHeader;
  private TmpOutputStream mFooter;
  /**
   * The stream that a new outermost table writes to; setOutput switches it along with the
   * renderers.
   */
  private TmpOutputStream mCur;
  private ParagraphRender mParaRender;
  private TableRender mTableRender;
  private ListRender mListRender;
  private RTFObjectStack mStack;

  public void open(String filepath) throws IOException
  {
    open(new BufferedOutputStream(new FileOutputStream(filepath)));
  }

  public void open(OutputStream out)
  {
    mOut = out;
    mCloseStream = true;
    mBody = new TmpOutputStream();
    mCur = mBody;
    mHeader = null;
    mFooter = null;
    mHasPage = false;
    mParaRender = new ParagraphRender(mBody, mLocale);
    mTableRender = new TableRender(mParaRender, mBody, mLocale);
    mListRender = new ListRender(mParaRender, mBody, mLocale);
    mStack = new RTFObjectStack(mParaRender, mTableRender, mListRender);
  }

  public void close()
  {
    // mOut is null before open and after a close, so a second close does nothing.
    if (mOut == null)
      return;
    // An unfinished table is only logged; the document is still written.
    if (!mStack.empty())
      Logger.log("close() is called in the middle of a table.", Logger.ERROR);
    try
    {
      StringBuilder sb = new StringBuilder();
      sb.append("{\\rtf1\\ansi\\ansicpg1252\\uc1\\deff0\n");
      sb.append(mParaRender.getFontTable().toRTF()).append('\n');
      sb.append(mParaRender.getColorTable().toRTF()).append('\n');
      if (mTitle != null)
        sb.append("{\\info{\\title ").append(Render.escape(mTitle)).append("}}\n");
      if (mDefaultTabWidth > 0)
        sb.append("\\deftab").append(Render.twips(mDefaultTabWidth)).append('\n');
      // Without any page info, a default PageInfo supplies the page size and margins.
      PageInfo p = (mPageInfo == null) ? new PageInfo() : mPageInfo;
      // The initial page number is 1 unless setInitialPageNumber changed it.
      sb.append("\\paperw").append(Render.twips(p.getPageWidth()))
        .append("\\paperh").append(Render.twips(p.getPageHeight()))
        .append("\\margl").append(Render.twips(p.getStartMargin()))
        .append("\\margr").append(Render.twips(p.getEndMargin()))
        .append("\\margt").append(Render.twips(p.getTopMargin()))
        .append("\\margb").append(Render.twips(p.getBottomMargin()))
        .append("\\headery").append(Render.twips(p.getHeaderFromEdge()))
        .append("\\footery").append(Render.twips(p.getFooterFromEdge()))
        .append("\\pgnstarts").append(mInitialPageNumber).append('\n');
      // The prolog is written before the header and footer groups and the body, which are copied
      // from their buffers in that order.
      mOut.write(sb.toString().getBytes("US-ASCII"));
      if (mHeader != null)
      {
        mOut.write("{\\header ".getBytes("US-ASCII"));
        mHeader.outputTo(mOut);
        mOut.write("}\n".getBytes("US-ASCII"));
      }
      if (mFooter != null)
      {
        mOut.write("{\\footer ".getBytes("US-ASCII"));
        mFooter.outputTo(mOut);
        mOut.write("}\n".getBytes("US-ASCII"));
      }
      mBody.outputTo(mOut);
      // Closes the group opened by the prolog.
      mOut.write("}\n".getBytes("US-ASCII"));
      if (mCloseStream)
        mOut.close();
      else
        mOut.flush();
    }
    catch (IOException e)
    {
      // On an I/O failure the message is added to getErrors and the stream is neither closed nor
      // flushed; mOut is still cleared below.
      Logger.log(e);
      mErrors.add(e.getMessage());
    }
    mOut = null;
  }

  public void setProperties(Properties props)
  {
  }

  public void setLocale(String locale)
  {
    mLocale = locale;
  }

  public void setDocumentTitle(String title)
  {
    mTitle = title;
  }

  public void setInitialPageNumber(int pageNum)
  {
    mInitialPageNumber = pageNum;
  }

  public void setDefaultTabWidth(float defaultTabWidth)
  {
    mDefaultTabWidth = defaultTabWidth;
  }

  public void setListStyles(ListStyleManager listStyleManager)
  {
    mListStyles = listStyleManager;
  }

  public ListStyleManager getListStyles()
  {
    return mListStyles;
  }

  public Font getFont(String family, int style, float size, int color)
  {
    return new Font(family, style, size, color, -1);
  }

  public Font getFont(String family, int style, float size, int color, int bgcolor)
  {
    return new Font(family, style, size, color, bgcolor);
  }

  public Vector getErrors()
  {
    return mErrors;
  }

  public void newPage()
  {
    // Output always goes back to the body, even when newPage is called inside a header or footer.
    setOutput(mBody);
    if (mHasPage)
      mBody.println("\\page");
    mHasPage = true;
  }

  public void newPage(PageInfo pinfo)
  {
    // Later page infos are ignored.
    if (mPageInfo == null)
      mPageInfo = pinfo;
    newPage();
  }

  private void setOutput(TmpOutputStream out)
  {
    // The current stream and all three renderers switch together, so tables, paragraphs and lists
    // all land in the same stream.
    mCur = out;
    mParaRender.setOutput(out);
    mTableRender.setOutput(out);
    mListRender.setOutput(out);
  }

  public void startHeader()
  {
    startHeader(0);
  }

  /**
   * Only one header is kept: a later one replaces the earlier.
   */
  public void startHeader(int headerType)
  {
    // clearHeader later sets this to null, and close then writes no header group.
    mHeader = new TmpOutputStream();
    setOutput(mHeader);
  }

  public void endHeader()
  {
    setOutput(mBody);
  }

  public void clearHeader()
  {
    mHeader = null;
  }

  public void startFooter()
  {
    startFooter(0);
  }

  public void startFooter(int footerType)
  {
    mFooter = new TmpOutputStream();
    setOutput(mFooter);
  }

  public void endFooter()
  {
    setOutput(mBody);
  }

  public void clearFooter()
  {
    mFooter = null;
  }

  public void addParagraph(Paragraph para)
  {
    if (!mStack.empty())
    {
      ((FlowGenerator)mStack.peek()).addParagraph(para);
      return;
    }
    // Outside tables the paragraph is written at nesting level 0, with no cell, and ended by its
    // own paragraph mark.
    mParaRender.render(para, 0, null);
    mParaRender.printPar(para.getCurrentFont());
  }

  public void addList(List list)
  {
    if (!mStack.empty())
      ((FlowGenerator)mStack.peek()).addList(list);
    else
      mListRender.render(list, 0);
  }

  public void startTable(TableAttribute ta)
  {
    // A nested startTable is passed to the open table; only an outermost table is pushed here,
    // writing to the current stream.
    if (!mStack.empty())
      ((FlowGenerator)mStack.peek()).startTable(ta);
    else
      mStack.push(new RTFFTable(ta, mCur, mStack));
  }

  public void endTable()
  {
    // With no table open, endTable and the row and cell calls below are ignored.
    if (!mStack.empty())
      ((FlowGenerator)mStack.peek()).endTable();
  }

  public void startRow()
  {
    startRow(null);
  }

  public void startRow(RowAttribute ra)
  {
    if (!mStack.empty())
      ((FlowGenerator)mStack.peek()).startRow(ra);
  }

  public void endRow()
  {
    if (!mStack.empty())
      ((FlowGenerator)mStack.peek()).endRow();
  }

  public void startCell(CellAttribute ca)
  {
    if (!mStack.empty())
      ((FlowGenerator)mStack.peek()).startCell(ca);
  }

  public void endCell()
  {
    if (!mStack.empty())
      ((FlowGenerator)mStack.peek()).endCell();
  }

  /**
   * RTF has no divisions; the content of a div is written as it comes.
   */
  public void startHtmlDiv(String id, Properties attributes)
  {
  }

  public void endHtmlDiv()
  {
  }
}
