/*
 * Writes a complete HTML viewer page to an output stream for browsing a paged HTML document one
 * page at a time. The class also supplies a lazily created, shared fixed-size thread pool and a
 * polling wait for the first page. printHTML first writes a head with a stylesheet, script
 * includes and inline JavaScript navigation functions. Each navigation function sets a page-number
 * field and submits a form whose target is an iframe. Form, iframes and links all point at a
 * servlet path under the context path, passing the paged file name and a cmd value. The body
 * layout differs depending on whether a bookmark pane is shown.
 */
package oracle.xdo.servlet;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.text.ParseException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import oracle.xdo.XDOException;
import oracle.xdo.flowgenerator.html.PagedHTMLReader;

public class PagedHTMLHelper 
{
    /**
     * Created on the first call to getThreadPool and then reused by every later caller.
     */
    private static ExecutorService es_pool = null;
    /**
     * Read only when the pool is first built, so changing it afterwards does not resize an
     * existing pool.
     */
    private static int MAX_THREAD_POOL_SIZE = 10;
    /**
     * Public and non-final, so any class can reassign it at run time.
     */
    public static long waitingTime = 60000;    
    /**
     * The synchronized lock on the class keeps concurrent first callers from each creating a pool;
     * tasks submitted beyond MAX_THREAD_POOL_SIZE wait in the executor's queue until a thread
     * frees up.
     */
    public static synchronized ExecutorService getThreadPool()
    {
        if(es_pool == null)
        {
                es_pool = Executors.newFixedThreadPool(MAX_THREAD_POOL_SIZE);
        }
        return es_pool;
    }
    
    /**
     * Blocks the caller until page 1 of the reader returns a non-empty byte array, or the task
     * writing it has ended.
     */
    public static void waitForFirstPage(PagedHTMLReader reader, Future<?> task)
    throws IOException
    {
        // Stays null if the first read throws, which the loop below treats the same as an empty
        // page.
        byte firstPage[] = null;
        try
        {
            // A first attempt before any sleep, so a page that is already written lets the method
            // return without a 100 ms delay.
            firstPage = reader.getHTML(1);
        } 
        catch (ParseException pe)
        {
            // Parse and XDO failures are printed and swallowed, so the caller keeps waiting
            // instead of receiving the error.
            pe.printStackTrace();
        } 
        catch (XDOException xdoe) 
        {
            xdoe.printStackTrace();
        }
        // Poll until the first page has been generated
        while( ( firstPage == null || firstPage.length == 0 ) && !task.isDone() ) 
        {
            try 
            {
                Thread.sleep(100);
                firstPage = reader.getHTML(1);
            } 
            catch (InterruptedException e) 
            {
                // Sleep clears the interrupt flag, so it is set again before the exception is
                // converted to InterruptedIOException, which fits the method's IOException
                // signature.
                Thread.currentThread().interrupt();
                throw new InterruptedIOException("Interrupted while waiting for the first page");
            } 
            catch (ParseException pe) 
            {
                // As with the first read, the error is ignored and the next pass retries after
                // another 100 ms.
                pe.printStackTrace();            
            } 
        catch (XDOException xdoe) 
            {
                xdoe.printStackTrace();
            }
        }
        return;
    }

	/**
	 * Writes the whole viewer page in one pass. count is the total page count shown beside the
	 * page field, or -1 when it is unknown. bBookmark adds the translation scripts, a split pane
	 * and a bookmark iframe. Every write uses String.getBytes, which encodes with the platform
	 * default charset.
	 */
	public static void printHTML( 
		OutputStream		out, 
        String 				contextPath, 
	    String 				pagedHTMLFileName, 
		int 				count,
		boolean				bBookmark)
	throws IOException
	{	
		out.write("<html>\n".getBytes());			
		// Both values go into href, src and value attributes and into iframe query strings below,
		// so they are escaped once here and only the escaped forms are used afterwards.
		contextPath = escapeAttribute(contextPath);
		pagedHTMLFileName = escapeAttribute(pagedHTMLFileName);
		out.write("<head>\n".getBytes());
        out.write((new StringBuffer(
            "<link href=\"" + contextPath + "/xdo/styles/blafplus-rich.css" +
            "\" type=\"text/css\" rel=\"stylesheet\"/>\n")).toString().getBytes());            
		out.write((new StringBuffer(
			"<script type=\"text/javascript\" language=\"javascript\" src=\"" +
			contextPath + "/xdo/jslib/utils.js" +
			"\"></script>\n")).toString().getBytes());
		out.write((new StringBuffer(
			"<script type=\"text/javascript\" language=\"javascript\" src=\"" +
					    contextPath + "/xdo/jslib/panes.js" +
			"\"></script>\n")).toString().getBytes());
        // These three scripts load only in bookmark mode, together with the SplitXPane set-up that
        // init performs.
        if(bBookmark)
        {                 
            out.write((new StringBuffer(
                "<script type=\"text/javascript\" language=\"javascript\" src=\"" +
                        contextPath + "/translatedjs.jsp" +
                "\"></script>\n")).toString().getBytes());
            out.write((new StringBuffer(
                "<script type=\"text/javascript\" language=\"javascript\" src=\"" +
                        contextPath + "/jsconstants.jsp" +
                "\"></script>\n")).toString().getBytes());
            out.write((new StringBuffer(
                "<script type=\"text/javascript\" language=\"javascript\" src=\"" +
                        contextPath + "/jstrans.jsp" +
                "\"></script>\n")).toString().getBytes());            
        }
		out.write("<script type=\"text/javaScript\" language=\"javascript\">\n".getBytes());
		out.write("function init() {\n".getBytes());	
		if(bBookmark)
        {                            
			// The ids passed here must match the bookmark and contentcol divs written into the
			// body below.
			out.write("\tvar sp1 = new SplitXPane(\"bookmark\", 33.3, \"contentcol\", 33.33, 66.7, 200, false);\n".getBytes());	
			out.write("\tSplitXPane.setAll();\n".getBytes());
        }
		out.write("\tdocument.body.style.visibility = 'visible';\n".getBytes());	
		// Submitting once the body is visible loads the ifrm iframe with whatever page number is
		// in the field, which starts at 1.
		out.write("\tdocument.forms['myform'].submit();\n".getBytes());
		out.write("}\n".getBytes());	
		out.write("function loadservlet_onclick() {\n".getBytes());
		out.write("var currentPage = document.getElementById('pagenum').value;\n".getBytes());
		out.write("var totalPages = document.getElementById('totalpages').innerHTML;\n".getBytes());
		out.write("if (currentPage <= 0) {\n".getBytes());
		out.write(("alert('Invalid Page Number' + currentPage);\n" +
					"return false;").getBytes());
		out.write("}\n".getBytes());
		out.write("else if (totalPages != -1 && currentPage > totalPages) {\n".getBytes());
		out.write(("alert(currentPage + ' has Exceeded Maximum Number of Pages ' + totalPages);\n" +
					"return false;").getBytes());
		out.write("}\n".getBytes());
		out.write("else {\n".getBytes());
		out.write("	document.forms['myform'].submit();\n".getBytes());
		out.write("return true;}\n".getBytes());
		out.write("return true;\n}\n".getBytes());	
		out.write("function setTotalPages() {\n".getBytes());
		out.write("	document.getElementById('totalpages').firstChild.data='10';\n".getBytes());
		out.write("	alert(document.getElementById('totalpages').innerHTML);\n".getBytes());
		out.write("}\n".getBytes());		
		StringBuffer sb = new StringBuffer();	
		// The Enter-key handler parses both values with parseInt and checks the upper bound only
		// when the total parses to a positive number. An unknown total, a single space, parses to
		// NaN, so any positive page is let through. With a total of 5, entering 7 alerts and
		// returns false, while entering 3 submits the form.
		sb.append("document.onkeypress = function(e) {\n");
		sb.append("  if (e.keyCode == 13) {\n");		
		sb.append("		var totalPages = document.getElementById('totalpages').innerHTML;\n");	
		sb.append("		var totalPagesInt = parseInt(totalPages);\n");	
		sb.append("		var currentPage = document.getElementById('pagenum').value;\n");
		sb.append("		var currentPageInt = parseInt(currentPage);\n");
		sb.append("		if (currentPage <= 0) {\n");
		sb.append("		    alert('Invalid Page Number' + currentPage);\n");
		sb.append("         return false;\n");
		sb.append("     } else if (totalPagesInt > 0 && currentPageInt > totalPagesInt) {\n");
		sb.append("			alert(currentPage + ' has Exceeded Maximum Number of Pages ' + totalPages);\n");
		sb.append("			return false;\n");
		sb.append("     }\n");		
		sb.append("		else {\n");
		sb.append("			document.forms['myform'].submit();\n");
		sb.append("			return true;\n");
		sb.append("		}\n");
		sb.append("   }\n");	
		sb.append("}\n");
		out.write(sb.toString().getBytes());
		sb.delete(0, sb.length());
		out.write("function gotoFirstPage() {\n".getBytes());							
		out.write("	document.getElementById('pagenum').value='1';\n".getBytes());
   		out.write("	document.forms['myform'].submit();\n".getBytes());
		out.write("}\n".getBytes());	
		out.write("function gotoNextPage() {\n".getBytes());
		// A single-space total means unknown, so Next always advances. Otherwise it advances only
		// while total minus current is positive: with a total of 5, page 4 goes to 5 and page 5
		// stays.
		out.write("	if(document.getElementById(\"totalpages\").innerHTML==\" \" || document.getElementById(\"totalpages\").innerHTML - document.getElementById('pagenum').value > 0) {\n".getBytes());
   		out.write("	document.getElementById('pagenum').value++;\n".getBytes());
   		out.write("	document.forms['myform'].submit();\n".getBytes());
		out.write("	}\n".getBytes());
		out.write("}\n".getBytes());	
		out.write("function gotoPrevPage() {\n".getBytes());
		// Prev stops at page 1: from page 2, 2 - 1 > 0 holds, so it moves to 1; from page 1
		// nothing happens.
		out.write("	if(document.getElementById('pagenum').value - 1 > 0) {\n".getBytes());
		out.write("		document.getElementById('pagenum').value--;\n".getBytes());
		out.write("		document.forms['myform'].submit();\n".getBytes());
		out.write("	}\n".getBytes());
		out.write("}\n".getBytes());	
		out.write("function gotoLastPage() {\n".getBytes());
		// Copies the displayed total text into the page field when the total is known.
		out.write("	if(document.getElementById(\"totalpages\").innerHTML!=\" \") {\n".getBytes());
		out.write("	document.getElementById(\"pagenum\").value=document.getElementById(\"totalpages\").innerHTML;\n".getBytes());
		out.write("	document.forms['myform'].submit();\n".getBytes());
		out.write("	}\n".getBytes());
		out.write("}\n".getBytes());	
		out.write("</script>\n".getBytes());
		out.write("</head>\n".getBytes());
		out.write("<body>\n".getBytes());     
       // Without bookmarks the toolbar sits in a single top div. With bookmarks the body nests
       // topDiv, pane1, bookmark and contentcol divs, and the toolbar goes inside contentcol.
       if(!bBookmark)
       {
		out.write("	<div id=\"topDiv\" style=\"height:100%;border:0px;\">\n".getBytes());               
        
		out.write("	<div style=\"background-color: #FFFFFF;\n".getBytes());		           
		out.write("	background-repeat: repeat-x;\n".getBytes());	
		out.write("	border-bottom: 1px solid #979991;\n".getBytes());	
		out.write("	border-left: 0px solid #979991;\n".getBytes());		
		out.write("	border-right: 0px solid #979991;\n".getBytes());				
		out.write("	color: #000000;\n".getBytes());		
		out.write("	display: block;\n".getBytes());				
		out.write("	margin: 0;\n".getBytes());		
		out.write("	overflow: auto;\n".getBytes());	
		out.write("	padding: 0;\n".getBytes());	
		out.write("	width: auto;\n".getBytes());	
		out.write("	text-align: center;\" >\n".getBytes());
       }
       else
       {
        out.write("	<div id=\"topDiv\" style=\"height:98%;border:0px solid #0000FF;\">\n".getBytes());
        out.write("	<div id=\"pane1\" class=\"splitXPane\">\n".getBytes());
        out.write("	<div id=\"bookmark\" class=\"splitPaneAuto\">\n".getBytes());
        // Requests the same servlet path with cmd=getbookmarks for the same paged file.
        out.write((new StringBuffer(
            "	<iframe name=\"menu\" id=\"menu\" src=\"" +
            contextPath + "/servlet/pagehtml?PagedHTMLFileName=" + pagedHTMLFileName + "&" +
            "cmd=getbookmarks\" frameborder=\"0\" style=\"margin:0;padding:0;float:left;" +
            "border:0px solid #FFEEEE;height:99%;width:99%;\" ></iframe>\n")).toString().getBytes());           
         
        out.write("	</div>\n".getBytes());
        out.write("	<div id=\"contentcol\" class=\"splitPaneAuto\" style=\"margin-top: -1px;\">\n".getBytes());
        out.write("	<div style=\"margin: 0pt; height: 25px; border-bottom: 1px solid #979991; text-align: center;\">\n".getBytes());
       }
        // Targeting ifrm makes each submission load the chosen page into the content iframe rather
        // than replace this page. The request carries the hidden cmd and file-name fields plus the
        // pagenum field.
        out.write((new StringBuffer(
            "	<form name=\"myform\" id=\"myform\" target=\"ifrm\"  action=\"" +
            contextPath + "/servlet/pagehtml\"  method=\"POST\" style=\"margin:0;border:0px;\">\n")).toString().getBytes());              
		out.write("	<input type=\"hidden\" name=\"cmd\" value=\"getpage\"/>\n".getBytes());        
		out.write((new StringBuffer(
			"	<input type=\"hidden\" name=\"PagedHTMLFileName\" value=\"" + pagedHTMLFileName +
			"\"/>\n")).toString().getBytes());
		out.write("	<span style=\"margin: 0pt;\">\n".getBytes());	               
		out.write((new StringBuffer(
			"	<A HREF = \"javascript:gotoFirstPage()\" alt=\"First Page\" title=\"First Page\"><img src = \"" +
            contextPath + "/resource/blafplus/toolbar/shuttlereordertop_first.png\" " +
            "alt=\"First Page\" title=\"First Page\" style=\"vertical-align:text-bottom;border:0;\"></A>\n")).toString().getBytes());
		out.write((new StringBuffer(
            "	<A HREF = \"javascript:gotoPrevPage()\" alt=\"Previous Page\" title=\"Previous Page\" ><img src = \"" +
            contextPath + "/resource/blafplus/toolbar/shuttlereordertop_prev.png\" " +
            "style=\"vertical-align:text-bottom;border:0;\"></A>\n")).toString().getBytes());                     
		out.write("	<input TYPE=\"text\" name=\"pagenum\" id=\"pagenum\" value=\"1\" style=\"border: 1px solid #B9B9B4;\n".getBytes());		
		out.write("	color: #000000;\n".getBytes());		
		out.write("	cursor: text;\n".getBytes());		
		out.write("	font-family: Tahoma,sans-serif;\n".getBytes());		
		out.write("	font-size: 11px;\n".getBytes());				
		out.write("	font-weight: normal;\n".getBytes());		
		out.write("	padding: 0px 2px 1px; margin-top: -2px;top:-1px; width:30px;\"/>\n".getBytes());		
		out.write("	of\n".getBytes());		
		out.write("	<span name=\"totalpages\" id=\"totalpages\" style=\"color: #000000;\n".getBytes());
		out.write("	font-family: Tahoma,sans-serif;\n".getBytes());		
		out.write("	font-size: 11px;\n".getBytes());			
		out.write("	font-weight: bold;\n".getBytes());		
		out.write("	text-decoration: none;\n".getBytes());	
		// A value of -1 leaves the span holding one space, the marker the Next and Last scripts
		// compare against; any other value, including 0, is written out as the number.
		if(count == -1)	
        {			
			out.write("	white-space: nowrap;\" > </span>\n".getBytes());
        }
		else	
        {				
			out.write((new StringBuffer(
                "	white-space: nowrap;\" >" + count +
				"</span>\n")).toString().getBytes());	
        }
        out.write((new StringBuffer(
            "	<A HREF = \"javascript:gotoNextPage()\"><img src = \"" +
            contextPath + "/resource/blafplus/toolbar/shuttlereordertop_next.png\" " +
            "alt=\"Next Page\" title=\"Next Page\" style=\"vertical-align:text-bottom;border:0;\"></A>\n")).toString().getBytes());
		out.write((new StringBuffer(
            "	<A HREF = \"javascript:gotoLastPage()\"><img src = \"" +
            contextPath + "/resource/blafplus/toolbar/shuttlereordertop_last.png\" "+
            "alt=\"Last Page\" title=\"Last Page\" style=\"vertical-align:text-bottom;border:0;\"></A>\n")).toString().getBytes());    
		out.write("	</span>\n".getBytes());
		out.write("	</form>\n".getBytes());
		out.write("	</div>\n".getBytes());
		out.write("	<div style=\"background-color: #FFFFFF;\n".getBytes());
		out.write("	background-repeat: repeat-x;\n".getBytes());	
		out.write("   border-bottom: 0px solid #979991;\n".getBytes());	
		out.write("	border-left: 0px solid #979991;\n".getBytes());		
		out.write("	border-right: 0px solid #979991;\n".getBytes());				
		out.write("	color: #B9B9B4;\n".getBytes());		
		out.write("	display: block;\n".getBytes());		
       // Only the layout differs between the two modes: bookmark mode gets a margin here and a
       // shorter iframe below.
       if(bBookmark)
       {                
		out.write("	margin: 15;\n".getBytes());
       }
       else
       {
		out.write("	margin: 0;\n".getBytes());           
       }
		out.write("	overflow: auto;\n".getBytes());	
		out.write("	padding: 0;\n".getBytes());	
		out.write("	width: auto;\" >\n".getBytes());
		
       if(bBookmark)
       {             
		// The initial src already requests page 1 directly; init then submits the form into this
		// same iframe.
		out.write((new StringBuffer(
            "	<iframe name=\"ifrm\" id=\"ifrm\" src=\"" +
            contextPath + "/servlet/pagehtml?PagedHTMLFileName=" + pagedHTMLFileName + "&" +
            "cmd=getpage&pagenum=1\" style=\"width: 100%; height: 91%; margin: 0pt 0pt 0pt 2px; padding: 0pt; float: right; border-top-width: 0px;\" ></iframe>\n")).toString().getBytes());             
       }
       else
        {                                 
		out.write((new StringBuffer(
            "	<iframe name=\"ifrm\" id=\"ifrm\" src=\"" +
            contextPath + "/servlet/pagehtml?PagedHTMLFileName=" + pagedHTMLFileName + "&" +
            "cmd=getpage&pagenum=1\" style=\"width: 100%; height: 95%; margin: 0pt 0pt 0pt 2px; padding: 0pt; float: right; border-top-width: 0px;\" ></iframe>\n")).toString().getBytes());                 
        
        }
		out.write("	</div>\n".getBytes());
		out.write("	</div>\n".getBytes());
       // These two closings match pane1 and topDiv in bookmark mode, where the body opens two more
       // div levels than the plain layout.
       if(bBookmark)
        {                    
		out.write("	</div>\n".getBytes());
		out.write("	</div>\n".getBytes());
        }
		out.write("<script type=\"text/javascript\" language=\"javascript\">\n".getBytes());		
		// The right-hand side calls init immediately and assigns its result, so init runs as this
		// script is parsed, after the body markup above already exists.
		out.write("window.onload = init();\n".getBytes());		
		out.write("</script>\n".getBytes());		
		out.write("</body>\n".getBytes());
		out.write("</html>\n".getBytes());
	}

	/**
	 * Escapes the five characters that could end or break out of a quoted HTML attribute. For
	 * example, a&b"c becomes a&amp;b&quot;c. String.valueOf turns a null value into the text
	 * "null".
	 */
	private static String escapeAttribute(String value)
	{
		String s = String.valueOf(value);
		// The initial capacity is the input length; escaping can only make the text longer, and
		// the buffer grows as needed.
		StringBuffer buf = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			switch (c)
			{
				// '&' must map to "&amp;" so that existing text such as "&lt;" survives the
				// browser's decoding unchanged.
				case '&': buf.append("&amp;"); break;
				case '<': buf.append("&lt;"); break;
				case '>': buf.append("&gt;"); break;
				case '"': buf.append("&quot;"); break;
				// The numeric reference also covers attributes quoted with single quotes, not only
				// the double-quoted ones this class writes.
				case '\'': buf.append("&#39;"); break;
				default: buf.append(c);
			}
		}
		return buf.toString();
	}
}
