/*
 * Builds an HTML, XHTML or pseudo-Excel document from flow calls. Content is first held in
 * temporary writers and only assembled into the final stream when close() runs. Paragraphs, lists,
 * tables and divs go either straight to a renderer or, while a table or div is open, to the top
 * object on a shared stack that handles nesting. Header and footer calls point the shared output
 * of all three renderers at a separate buffer and back again, and newPage() copies the pending
 * header into the body. open() must come first, because it builds the buffers, CSS and renderers.
 * close() writes the prologue, body, footer and trailer, then resets the settings.
 */
package oracle.xdo.flowgenerator.html;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Properties;
import java.util.Vector;

import oracle.xdo.common.config.ConfigLocation;
import oracle.xdo.common.font.DefaultCharMap;
import oracle.xdo.common.lang.LocaleUtil;
import oracle.xdo.common.log.Logger;
import oracle.xdo.common.tmp.TmpFile;
import oracle.xdo.flowgenerator.CellAttribute;
import oracle.xdo.flowgenerator.FlowGenerator;
import oracle.xdo.flowgenerator.Font;
import oracle.xdo.flowgenerator.List;
import oracle.xdo.flowgenerator.ListStyleManager;
import oracle.xdo.flowgenerator.PageInfo;
import oracle.xdo.flowgenerator.Paragraph;
import oracle.xdo.flowgenerator.RowAttribute;
import oracle.xdo.flowgenerator.TableAttribute;
import oracle.xdo.flowgenerator.chunks.Image;
import oracle.xdo.flowgenerator.common.TmpWriter;
import oracle.xdo.flowgenerator.html.table.HTMLFTable;
import oracle.xdo.flowgenerator.html.table.TableRender;
import oracle.xdo.generator.pdf.PropsUtil;

public class HTMLGenerator implements FlowGenerator
{
    public static final String RCS_ID = "$Header: xdo/src/oracle/xdo/flowgenerator/html/HTMLGenerator.java /main/11 2010/11/10 10:29:41 devuser Exp $";

    /**
     * State values for mStatus. The header and footer start methods accept only S_IN_BODY, and
     * each end method checks its own state, so a header cannot be opened inside a footer or the
     * other way round.
     */
    protected static final int S_IN_BODY = 0;
    private static final int S_IN_HEADER = 1;
    private static final int S_IN_FOOTER = 2;

    protected int                    mStatus;  // BODY/HEADER/FOOTER

    /**
     * Holds the open top-level tables and divs; while it is non-empty, content calls are forwarded
     * to its top element instead of going to the renderers.
     */
    protected HTMLObjectStack        mStack = null;
    private ParagraphRender          mParaRender = null;
    private TableRender              mTableRender = null;
    private ListRender               mListRender = null;

    protected CSS               mCSS = null;

    /**
     * Line terminator that println appends; it is fixed to CR LF on every platform.
     */
    private String EOL = "\r\n";

    private String			 mOutputFilePath;
    protected OutputStream		 mOut;
    /**
     * Writer that the renderers currently target; outside header and footer sections it is
     * mBodyOut, and close() copies it to mOut.
     */
    protected TmpWriter			 mTmpOut;   // HTML output
    protected TmpWriter                  mBodyOut = null;
    private TmpWriter                    mHeaderOut = null;
    /**
     * First-page header buffer (header type 1); printHeader uses it in preference to mHeaderOut
     * and then discards both.
     */
    private TmpWriter                    mHeaderFirstOut = null;
    private TmpWriter                    mFooterOut = null;
    /**
     * Last-page footer buffer (footer type 4); close() prints it in preference to mFooterOut.
     */
    private TmpWriter                    mFooterLastOut = null;
    private boolean                      mIsFirstPage;
    /**
     * Both open() variants set this, so closeStreams() also closes a stream supplied by the
     * caller.
     */
    private boolean                      mCloseStreamWhenDone = false;
    protected HTMLGenProps          mProps;
    private String                       mLocale;
    private String                       mDocumentTitle;
    /**
     * Page info from the latest newPage(PageInfo); because the head is written in close(), only
     * the last one set becomes the body's background style.
     */
    private PageInfo                     mCurPageInfo;

    /**
     * Show Hide Layer added javascript
     */
    private boolean mIsAddShowHideJavaScript = false;

    public HTMLGenerator()
    {
	this.initProperties();
    }


    /**
     * Restores default properties, locale, title, page info and status. It runs from the
     * constructor and again at the end of close(), so values from setProperties, setLocale and
     * setDocumentTitle do not carry over to the next document.
     */
    protected void initProperties()
    {
	mProps = new HTMLGenProps();

	mLocale = "en-US";
	mDocumentTitle = null;
        mStatus = S_IN_BODY;

	mCurPageInfo = null;

        // note: mCSS object is created in initDocument()
    }


    /**
     * Builds the body buffer, settles the CSS mode and creates the renderers. It reads the output
     * type, charset, temp directory and CSS embedding from mProps, so setProperties must be called
     * before open().
     */
    protected void initDocument()
    {
        try
        {
            // With no temp directory the body is kept in memory; otherwise it goes to a temp file
            // there. If creating that file fails, generation falls back to memory instead of
            // stopping.
            if(mProps.mSystemTempDir == null)
            {
                mBodyOut = new TmpWriter(mProps.mOutputJavaCharset);
                Logger.log("Use memory for temporary storage.", Logger.STATEMENT);
            }
            else
            {
                File tmp = TmpFile.createTmpFile("xdo", ".tmp", mProps.mSystemTempDir);
                mBodyOut = new TmpWriter(tmp, mProps.mOutputJavaCharset);
                Logger.log("Temporary file created: " + tmp.getPath(), Logger.STATEMENT);
            }
        }
        catch (IOException e)
        {
            Logger.log("Error happened when creating a temporary file.", Logger.ERROR);
            mBodyOut = new TmpWriter(mProps.mOutputJavaCharset);
            Logger.log("Use memory for temporary storage.", Logger.STATEMENT);
        }

        mTmpOut = mBodyOut;

        // checking consistency between parameters
        // XHTML-accessibility is true only when it is xhtml

        if(!mProps.mOutputType.equals("xhtml"))
            mProps.mAccessible = false;  // no accessible when html/pseudo_excel

        // If it is accessible XHTML, CSS embedding should be
        // external, because it does not make sense to have
        // inline elements/styles with accessible html
        // even if DirectHTML is selected

        if(mProps.mOutputType.equals("xhtml")
           && mProps.mAccessible)
            mProps.mCSSEmbedding = "externalize";
        else if (mProps.mOutputType.equals("pseudo-excel"))
            mProps.mCSSEmbedding = "embed-to-header";

        // Chooses the CSS object. For example, xhtml with accessible on forces externalize, which
        // gives CSS(mProps, true); pseudo-excel forces embed-to-header; plain html keeps the
        // configured value. embed-to-element leaves mCSS null, so styles go inline.
        if(mProps.mCSSEmbedding.equals("embed-to-element"))
            mCSS = null;
        else if(mProps.mCSSEmbedding.equals("embed-to-header"))
            mCSS = new CSS(mProps, false);
        else if(mProps.mCSSEmbedding.equals("externalize"))
            mCSS = new CSS(mProps, true);
        else
        {   // should not happen
            Logger.log("Wrong property value(html-css-embedding):" + mProps.mCSSEmbedding,
                       Logger.ERROR);
            mCSS = null;
        }

        // The three renderers share mTmpOut, and each later one is given the earlier ones to
        // delegate to. setTmpOutputs must therefore redirect all three together.
        mParaRender = new ParagraphRender(mTmpOut, mProps, mCSS, mLocale);
        mTableRender = new TableRender(mTmpOut, mParaRender, mProps, mCSS, mLocale);
        mListRender = new ListRender(mTmpOut, mTableRender, mProps, mCSS, mLocale);

        // The stack is given the renderers so that nested tables, lists and divs can render their
        // contents.
        mStack = new HTMLObjectStack(mParaRender, mTableRender, mListRender);

        mIsFirstPage = true;
    }


    /**
     * Output a string encoded in the output charset.
     **/
    protected void print(String s, OutputStream out)
    {
        try
        {
            // Encodes with the output Java charset; an IOException is logged and swallowed, so
            // generation continues after a failed write.
            out.write(s.getBytes(mProps.mOutputJavaCharset));
        }
        catch (IOException e)
	{
            Logger.log(e);
	}
    }

    /**
     * Like print, but followed by CR LF, with both parts encoded in the output charset.
     */
    private void println(String s, OutputStream out)
    {
        try
        {
            out.write(s.getBytes(mProps.mOutputJavaCharset));
            out.write(EOL.getBytes(mProps.mOutputJavaCharset));
        }
        catch (IOException e) { Logger.log(e); }
    }


    /**
     * <pre>
     * paragraph can be accepted everywhere
     * Table: table, trow, cell
     * List: list, listbody
     * Cell: cell
     * If no table or list is opened, invoked paraRender.render()
     * </pre>
     *
     */
    public void addParagraph(Paragraph para)
    {
	// With nothing open, the paragraph is rendered into the current buffer; otherwise the top
	// table or div places it in its open cell.
	if(mStack.empty())
	    mParaRender.render(para);
	else
            ((FlowGenerator)mStack.peek()).addParagraph(para);
    }

    /**
     * Same routing as addParagraph: direct render at top level, or delegation to the open table or
     * div.
     */
    public void addList(List list)
    {
	if(mStack.empty())
	    mListRender.render(list);
        else
	    ((FlowGenerator)mStack.peek()).addList(list);
    }

    // --------- PAGE HEADER/FOOTER ---------

    protected void printHeader(TmpWriter out)
    {
	// Copies the pending header into out once and then discards it. The bytes pass through a
	// ByteArrayOutputStream and are decoded with the output charset, because the target TmpWriter
	// takes strings.
	if (!mProps.mShowHeader)
	    return;
	ByteArrayOutputStream tmp = new ByteArrayOutputStream();
	/* At first, the first page header should be printed */
	if(mHeaderFirstOut != null) {
	    try {
		mHeaderFirstOut.outputTo(tmp);
		out.print(tmp.toString(mProps.mOutputJavaCharset));
		mHeaderFirstOut.close();
		mHeaderFirstOut = null;
		// The ordinary header is dropped as well. If both were defined before a page break, only
		// the first-page header is printed, and later pages get a header only if one is defined
		// again.
		if (mHeaderOut != null) {
		    mHeaderOut.close();
		    mHeaderOut = null;
		}
	    } catch (IOException e) {
		Logger.log(e);
	    }
	/* The others will use the ordinary header */
	}
	else if (mHeaderOut != null) {
	    try {
		mHeaderOut.outputTo(tmp);
		out.print(tmp.toString(mProps.mOutputJavaCharset));
		mHeaderOut.close();
		mHeaderOut = null;
	    } catch (IOException e) {
		Logger.log(e);
	    }
	}

    }

    /**
     * This method is dedicated for the final output.
     * That is, Footer is printed in close().
     */
    protected void printFooterWhenClose(OutputStream out)
    {
	// Writes the footer bytes straight to the final stream. A last-page footer takes priority over
	// the ordinary one, and both are discarded afterwards.
	if (!mProps.mShowFooter)
	    return;

	/* At first, the last page footer should be printed */
	if(mFooterLastOut != null) {
	    try {
		mFooterLastOut.outputTo(out);
		mFooterLastOut.close();
		mFooterLastOut = null;
		if (mFooterOut != null) {
		    mFooterOut.close();
		    mFooterOut = null;
		}
	    } catch (IOException e) {
		Logger.log(e);
	    }
	/* The others will use the ordinary footer */
	}
	else if(mFooterOut != null) {
	    try {
		mFooterOut.outputTo(out);
		mFooterOut.close();
		mFooterOut = null;
	    } catch (IOException e) {
		Logger.log(e);
	    }
	}

    }

    /**
     * This method is DIFFERENT from the above.
     * It writes the ordinary footer into the given writer when a
     * new footer is started in startFooter().
     */
    private void printFooter(TmpWriter out)
    {
	// Copies the pending ordinary footer into out as a decoded string, then discards it;
	// startFooter(0) uses this when a new footer replaces an existing one.
	if (!mProps.mShowFooter)
	    return;
	if(mFooterOut != null) {
	    ByteArrayOutputStream tmp = new ByteArrayOutputStream();
	    try {
		mFooterOut.outputTo(tmp);
		out.print(tmp.toString(mProps.mOutputJavaCharset));
		mFooterOut.close();
		mFooterOut = null;
	    } catch (IOException e) {
		Logger.log(e);
	    }
	}
    }


    /**
     * Returns output to the body and inserts any pending header. A table or div still open is only
     * logged, not closed.
     */
    public void newPage()
    {
	if(!mStack.empty())
	    Logger.log("newPage() is called in the middle of table or list.", Logger.ERROR);

        // The renderers must point at the body before the header is copied in, so that content
        // after the page break also lands in the body.
        setTmpOutputs(mBodyOut);  // standard output is body output
	printHeader(mBodyOut);
	mStatus = S_IN_BODY;
    }

    public void newPage(PageInfo pageInfo)
    {
	if(!mStack.empty())
	    Logger.log("newPage() is called in the middle of table or list.", Logger.ERROR);

	// Stored first so that the background in printHTMLHeader reflects this page info.
	mCurPageInfo = pageInfo;
	newPage();
    }

    /**
     * Runs only when statement-level logging is on; it logs the configuration paths, Java home,
     * locale and every generator property.
     */
    private void debugOut()
    {
	if(Logger.isEnabled(Logger.STATEMENT)) {
	    String sep = File.separator;
	    String javaHome = System.getProperty("java.home");
	    String fontDir = ConfigLocation.getXDOFontDir();
	    String XDO_TOP = ConfigLocation.getXDOTOP();
            String cfgPath = ConfigLocation.getPath(0);
            String dbgPath = ConfigLocation.getPath(2);
	    Properties props = mProps.getProperties();
	    Logger.log("[ HTML GENERATOR ]---------------------------------------------", Logger.STATEMENT);
	    Logger.log("XDO version   = Oracle BI Publisher 11.1.1.7.181016", Logger.STATEMENT);
	    Logger.log("java.home     = " + javaHome, Logger.STATEMENT);
	    Logger.log("XDO_TOP       = " + XDO_TOP, Logger.STATEMENT);
            Logger.log("Config Path   = " + cfgPath, Logger.STATEMENT);
            Logger.log("Debug Cfg Path= " + dbgPath, Logger.STATEMENT);
	    Logger.log("Font dir      = " + fontDir, Logger.STATEMENT);
	    Logger.log("Locale        = " + mLocale, Logger.STATEMENT);
	    PropsUtil.log(props, " HTML GENERATOR PROPERTIES ");
	}
    }

    /**
     * Marks the caller's stream to be closed by close(); initDocument must run here so that the
     * buffers exist before any content call.
     */
    public void open(OutputStream out)
    {
	mOut = out;
	mCloseStreamWhenDone = true;
        mOutputFilePath = null;
	initDocument();
	debugOut();
    }

    public void open(String filepath)
	throws IOException
    {
	// If the file cannot be opened, the exception propagates before mOut or any buffer is set.
	mOut = new BufferedOutputStream(new FileOutputStream(filepath));
	mCloseStreamWhenDone = true;
        mOutputFilePath = filepath;
	initDocument();
	debugOut();
    }

    /**
     * Output order is head (with CSS when embedded in the header), buffered content, footer, then
     * trailer; externalized CSS is written to its own temp file afterwards. The finally block
     * releases the buffers even if writing fails, and initProperties prepares the object for
     * another document.
     */
    public void close()
    {
	if(!mStack.empty())
	    Logger.log("close() is called in the middle of table or list.", Logger.ERROR);

	try
	{
	    printHTMLHeader(mOut);
	    // Copies whatever buffer mTmpOut points at; outside a header or footer section that is the
	    // body.
	    mTmpOut.outputTo(mOut);
	    printFooterWhenClose(mOut);
	    printHTMLTrailer(mOut);

            // In this mode initDocument has created mCSS, so it is non-null here.
            if(mProps.mCSSEmbedding.equals("externalize"))
                mCSS.outputToTmpFile();
	}
	catch (IOException e)
	{
	    Logger.log(e);
	}
	finally
	{
	    try
	    {
	        closeStreams();
	    }
	    catch (IOException e)
	    {
	        Logger.log(e);
	    }
	}

        initProperties();
    }

    /**
     * Closes each buffer that is still set and clears its reference; mOut is closed when
     * mCloseStreamWhenDone is set, which both open variants do.
     */
    protected void closeStreams()
        throws IOException
    {
        if(mBodyOut != null)
        {
            mBodyOut.close();
            mBodyOut = null;
        }

        if(mHeaderOut != null)
        {
            mHeaderOut.close();
            mHeaderOut = null;
        }

        if(mHeaderFirstOut != null)
        {
            mHeaderFirstOut.close();
            mHeaderFirstOut = null;
        }

        if(mFooterOut != null)
        {
            mFooterOut.close();
            mFooterOut = null;
        }

        if(mFooterLastOut != null)
        {
            mFooterLastOut.close();
            mFooterLastOut = null;
        }

        if(mCloseStreamWhenDone)
	    mOut.close();
    }


    /**
     * "<html lang="">"
     *
     * The lang attribute is REQUIRED with accessible XHTML 1.0 Strict
     *
     */
    protected void printHTMLHeader(OutputStream out)
    {
	// Body-only mode skips the whole head, including the CSS, title and show/hide script.
	if(mProps.mOutputBodyOnly)
	    return;

	if(mProps.mOutputType.equals("xhtml"))
	{
	    println("<?xml version=\"1.0\" encoding=\"" + mProps.mOutputIANACharset + "\"?>", out);
	    println("<!DOCTYPE html PUBLIC "
		       + "\"-//W3C//DTD XHTML 1.0 Strict//EN\"", out);
	    println("    "
		       + "\"http://www.w3.org/TR/xhtml1/DTD/xhtml1-strict.dtd\">", out);
	}
	print("<html", out);

	// Bidi
	if(LocaleUtil.isBidi(mLocale))
	    print(" dir=\"rtl\"", out);

	// lang is written only when accessible, which initDocument allows only for xhtml output.
	if(mProps.mAccessible)   // accessible-type attribute
	    print(" lang=\"" + mLocale + "\"", out);

	if ("xhtml".equals(mProps.mOutputType))
                             println(" xmlns=\"http://www.w3.org/1999/xhtml\">", out);
	else                            println(">", out);

        // The generator comment includes a version number unless mHideVersionNumber is set.
        if (mProps.mHideVersionNumber)
            println("<!-- Generated by Oracle BI Publisher -->", out);
        else
            println("<!-- Generated by Oracle BI Publisher 11.1.1.7.181016 -->", out);
        println("<head>", out);
        println("<meta http-equiv=\"Content-Type\""
               + " content=\"text/html; charset=" + mProps.mOutputIANACharset + "\"/>", out);


	if(mDocumentTitle != null)
        {
            // The smart-quote mapping overwrites mDocumentTitle itself before the title is
            // escaped.
            if(mProps.mReplaceSmartQuotes)
            {
                DefaultCharMap map = new DefaultCharMap();
                mDocumentTitle = map.map(mDocumentTitle);
            }
            println("<title>"
		       + mParaRender.escape(mDocumentTitle, true) + "</title>", out);
        }
	else
	    println("<title></title>", out);

	// CSS Embedding.
        // If the CSS is externalized, it should be appended to
        // the file.  So this prints the CSS data.
        // embed-to-body is impossible.
	if(!mProps.mCSSEmbedding.equals("embed-to-element"))
        {
            if(mProps.mCSSEmbedding.equals("embed-to-header"))
            {
                // style tag
                println("<style type=\"text/css\" id=\"internalStyle\">", out);
                mCSS.outputTo(out);
                println("</style>", out);
            }
            else if(mProps.mCSSEmbedding.equals("externalize"))
            {
                // link rel tag
                println("<link rel=\"stylesheet\" type=\"text/css\""
                           + " charset=\"" + mProps.mOutputIANACharset + "\" href=\""
                           + mCSS.getCSSURI()
                           + "\"/>",
                           out);
            }
        }
        println("</head>", out);

        // background settings
        StringBuffer style = new StringBuffer();
        // The background comes from the last PageInfo. A negative color means no background color;
        // an image is centered at the top. Both go into one inline style on body.
        if(mCurPageInfo != null)
        {
            int bgColor = mCurPageInfo.getBackgroundColor();
            Image bgImage = mCurPageInfo.getBackgroundImage();
            if(bgColor >= 0)
            {
                style.append("background-color:"
                             + mParaRender.colorString(bgColor) + ";");
            }
            if(bgImage != null)
            {
                style.append("background-image: url('"
                             + bgImage.getURI() + "');"
                             + "background-position: center top;");
            }
        }

        // Added once any startHtmlDiv call has happened. The function toggles the display of
        // element rootId_C and swaps the visibility of rootId_HS and rootId_HH. Since the head is
        // written in close(), divs anywhere in the document still trigger it.
        if (mIsAddShowHideJavaScript)
        {
            println("<script>\n"
                    + "function showhidetrigger(rootId)\n"
                    + "{\n"
                    + "  var elemCont = document.getElementById(rootId + '_C');\n"
                    + "  var elemShow = document.getElementById(rootId + '_HS');\n"
                    + "  var elemHide = document.getElementById(rootId + '_HH');\n"
                    + "  if (elemCont.style.display == null || elemCont.style.display == '' || elemCont.style.display == 'block')\n"
                    + "  {\n"
                    + "    elemCont.style.display = 'none';\n"
                    + "    elemShow.style.display = 'block';\n"
                    + "    elemHide.style.display = 'none';\n"
                    + "  }\n"
                    + "  else\n"
                    + "  {\n"
                    + "    elemCont.style.display = 'block';\n"
                    + "    elemShow.style.display = 'none';\n"
                    + "    elemHide.style.display = 'block';\n"
                    + "  }\n"
                    + "  \n"
                    + "  return false;\n"
                    + "}\n"
                    + "</script>\n", out);
        }
	println("<body" + mParaRender.styleString(style) + ">", out);
    }

    protected void printHTMLTrailer(OutputStream out)
    {
	if(mProps.mOutputBodyOnly)
	    return;

	println("</body>", out);
	println("</html>", out);
    }


    /* ==== methods related to setting properties ==== */

    public void setLocale(String locale)
    {
	// The renderers receive the locale only in initDocument, so it must be set before open() to
	// affect them; the html dir and lang attributes read it again in close().
	mLocale = locale;
    }

    public void setProperties(Properties props)
    {
	// Must precede open(), because initDocument reads these properties to choose buffers and CSS
	// mode.
	mProps.setProperties(props);
    }

    public void setDocumentTitle(String title)
    {
	// Read only in close(), so the title can be set at any point before then.
	mDocumentTitle = title;
    }


    /* ==== methods that are generally ignored in HTML ==== */

    public void setInitialPageNumber(int pageNum)
    {
	// ignored... "null-op"
    }

    public void setDefaultTabWidth(float defaultTabWidth)
    {
	// as tab is ignored, this is ignored, too.
    }

    public void setListStyles(ListStyleManager listStyleManager)
    {
        // ignored, too.
    }

    /**
     * HTML output does not support list styles; callers get null.
     */
    public ListStyleManager getListStyles()
    {
        // Does not support ListStyleManager
        return null;
    }

    /* ==== methods required to implement FlowGenerator ==== */

    public Font getFont(String family, int style, float size, int color)
    {
	return getFont(family, style, size, color, -1);
    }


    /**
     * Replace the font family "fallback" (case-insensitive) with "Arial".
     */
    public Font getFont(String family, int style, float size, int color, int bgcolor)
    {
	// Only the family "fallback", in any letter case, is replaced; the 4-argument overload passes
	// -1 as the background color.
	if(family.equalsIgnoreCase("fallback"))
	    family = "Arial";
	return new Font(family, style, size, color, bgcolor);
    }


    public void startTable(TableAttribute ta)
    {
	// Only a top-level table is pushed here; nested tables are forwarded to the top element, which
	// manages them.
	if(mStack.empty()) // top-level table
	{
	    HTMLFTable table = new HTMLFTable(ta, mTmpOut, mStack);
	    mStack.push(table);
	}
        else
	    ((FlowGenerator)mStack.peek()).startTable(ta);
    }

    public void endTable()
    {
	// An unmatched endTable is only logged; otherwise the top element handles closing the table.
	if(mStack.empty())
	    Logger.log("Table structure is not correct. startTable()/endTable() does not match.", Logger.ERROR);
        else
	    ((FlowGenerator)mStack.peek()).endTable();
    }

    public void startRow()
    {
	// A row without attributes is passed on as null.
	startRow(null);
    }

    public void startRow(RowAttribute ra)
    {
	if(mStack.empty())
	    Logger.log("Table structure is not correct. startTable() called without startTable().", Logger.ERROR);
	else
	    ((FlowGenerator)mStack.peek()).startRow(ra);
    }

    public void endRow()
    {
	if(mStack.empty())
	    Logger.log("Table structure is not correct. endRow() called without startTable().", Logger.ERROR);
	else
	    ((FlowGenerator)mStack.peek()).endRow();
    }

    public void startCell(CellAttribute ca)
    {
	if(mStack.empty())
	    Logger.log("Table structure is not correct. startCell() called without startTable().", Logger.ERROR);
	else
	    ((FlowGenerator)mStack.peek()).startCell(ca);
    }

    public void endCell()
    {
	if(mStack.empty())
	    Logger.log("Table structure is not correct. startCell() called without startTable().", Logger.ERROR);
	else
	    ((FlowGenerator)mStack.peek()).endCell();
    }

    /** stack related methods */
    protected void setTmpOutputs(TmpWriter out)
    {
	// Keeps mTmpOut and the three renderers' outputs pointing at the same writer.
	mTmpOut = out;
	mParaRender.setOutput(out);
	mTableRender.setOutput(out);
	mListRender.setOutput(out);
    }


    /**
     * startHeader()/endHeader(): similar to startCell()/endCell().
     * If in header, append to the header canvas.
     */
    public void startHeader()
    {
	// Type 0 is the ordinary header.
	startHeader(0);
    }
    public void startHeader(int headerType)
    {
	// Headers may start only from the body, which prevents nested header or footer sections.
	if(mStatus != S_IN_BODY)
	{
	    Logger.log("start header / end header does not match.", Logger.ERROR);
	    return;
	}

	// Type 0 replaces the ordinary header, and type 1 replaces the first-page header; a replaced
	// header is closed without being printed. Other types write to a throwaway buffer, so their
	// content is dropped while the status still changes, which lets endHeader match.
	if(headerType == 0)
        {
	    if(mHeaderOut != null)
                try {
                    mHeaderOut.close();
                } catch (IOException e) { Logger.log(e); }
	    mHeaderOut = new TmpWriter(mProps.mOutputJavaCharset);
	    mStatus = S_IN_HEADER;
	    setTmpOutputs(mHeaderOut);
	}
        else if(headerType == 1) { // first page header
            if(mHeaderFirstOut != null)
                try {
		    mHeaderFirstOut.close();
		} catch (IOException e) { Logger.log(e); }
	    mHeaderFirstOut = new TmpWriter(mProps.mOutputJavaCharset);
	    mStatus = S_IN_HEADER;
	    setTmpOutputs(mHeaderFirstOut);
	}
        else
        {
            Logger.log("Warning: Odd/Even/Last header is not supported in HTML output", Logger.STATEMENT);
            // TODO: is it OK to create a useless stream?
            TmpWriter out = new TmpWriter(mProps.mOutputJavaCharset);
            setTmpOutputs(out); // some output
            mStatus = S_IN_HEADER;
        }
    }



    public void endHeader()
    {
	if(mStatus != S_IN_HEADER)
	{
	    Logger.log("start header / end header does not match.", Logger.ERROR);
	    return;
	}
	// Sends the renderers back to the body buffer.
	mStatus = S_IN_BODY;
        setTmpOutputs(mBodyOut);
    }

    /**
     * An empty section replaces the ordinary header, so the next newPage prints an empty header
     * unless a first-page header is pending.
     */
    public void clearHeader()
    {
        startHeader();
        endHeader();
    }

    /**
     * startFooter()/endFooter(): similar to startCell()/endCell().
     * If in footer, append to the footer canvas.
     */
    public void startFooter()
    {
	startFooter(0);
    }

    public void startFooter(int footerType)
    {
	if(mStatus != S_IN_BODY)
	{
	    Logger.log("start footer / end footer does not match.", Logger.ERROR);
	    return;
	}

	// Unlike headers, an existing ordinary footer is first written into the body before it is
	// replaced. Type 4 replaces the last-page footer, and other types write to a throwaway buffer.
	if(footerType == 0)
        {
	    if(mFooterOut != null)
            {
                // flush the previous footer into the body instead of overwriting it
                printFooter(mBodyOut);
            }
            mFooterOut = new TmpWriter(mProps.mOutputJavaCharset);
	    mStatus = S_IN_FOOTER;
	    setTmpOutputs(mFooterOut);
	}
        else if(footerType == 4) { // last page footer
	    if(mFooterLastOut != null)
                try {
                    mFooterLastOut.close();
                } catch (IOException e) { Logger.log(e); }
            mFooterLastOut = new TmpWriter(mProps.mOutputJavaCharset);
	    mStatus = S_IN_FOOTER;
	    setTmpOutputs(mFooterLastOut);
	}
        else
        {
            Logger.log("First/Odd/Even footer is not supported in HTML output", Logger.STATEMENT);
            // TODO: is it OK to create a useless stream?
            TmpWriter out = new TmpWriter(mProps.mOutputJavaCharset);
            setTmpOutputs(out); // some output
            mStatus = S_IN_FOOTER;
        }
    }

    public void endFooter()
    {
	if(mStatus != S_IN_FOOTER)
	{
	    Logger.log("start footer / end footer does not match.", Logger.ERROR);
	    return;
	}
	// Sends the renderers back to the body buffer.
	mStatus = S_IN_BODY;
        setTmpOutputs(mBodyOut);
    }

    public void clearFooter()
    {
        // The previous ordinary footer is written into the body, and an empty footer takes its
        // place.
        startFooter();
        endFooter();
    }


    public void startHtmlDiv(String id, Properties attributes)
    {
        // Sets the flag that makes printHTMLHeader add the show/hide script; a top-level div is
        // pushed, and a nested one is forwarded to the top element.
        this.mIsAddShowHideJavaScript = true;
	if(mStack.empty()) // top-level div
	{
	    HTMLFDiv div = new HTMLFDiv(id, attributes, mTmpOut, mStack);
	    mStack.push(div);
	}
        else
	    ((FlowGenerator)mStack.peek()).startHtmlDiv(id, attributes);
    }

    public void endHtmlDiv()
    {
	// An unmatched endHtmlDiv is only logged; otherwise the top element handles closing the div.
	if(mStack.empty())
	    Logger.log("DIV structure is not correct. startHtmlDiv()/endHtmlDiv() does not match.", Logger.ERROR);
        else
	    ((FlowGenerator)mStack.peek()).endHtmlDiv();
    }

    public Vector getErrors()
    {
        // Returns a new, empty Vector on every call; problems are reported only through Logger.
        return new Vector<>();
    }
}
