/*
 * Builds the shared frame for the delivery admin pages. Given a content bean and a sub-tab name,
 * renderBody wraps the content in a bar of localized links under a Delivery header and passes it
 * to AdminUtils.renderAdminPage. The links run in order: the configuration page, one page per
 * server type in subTabs, then the cupsserver page. The static subTabs list fixes that order, and
 * its positions double as the bar's selected index. getTabName supplies the server-type labels,
 * and generateFilterScript returns browser JavaScript that keeps a filter text field in step with
 * a filter drop-down.
 */
package oracle.xdo.servlet.ui.admin.delivery;

import java.io.IOException;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import oracle.cabo.ui.ServletRenderingContext;
import oracle.cabo.ui.beans.BaseWebBean;
import oracle.cabo.ui.beans.layout.HeaderBean;
import oracle.cabo.ui.beans.layout.SpacerBean;
import oracle.cabo.ui.beans.layout.SubTabLayoutBean;
import oracle.cabo.ui.beans.nav.LinkBean;
import oracle.cabo.ui.beans.nav.SubTabBarBean;
import oracle.xdo.servlet.ui.NLSUtils;
import oracle.xdo.servlet.ui.admin.AdminUtils;

public class DeliveryAdminUtil
{
	/**
	 * Request parameter name for the server type; the serverhome links below write the same name
	 * "type" literally rather than through this constant.
	 */
	static final String SERVER_TYPE         = "type";
	static final String CONFIGURATION_TAB   = "configuration";
	static final String CUPS_SERVER_TAB     = "cupsserver";

	/**
	 * Ordered tab keys whose positions match the link positions built in renderBody: 0 is the
	 * configuration link, 1 to 6 are the server-type links and 7 is the cupsserver link. This is
	 * why indexOf(tabName) picks the link to highlight.
	 */
	static final Vector subTabs;

	static
	{
		subTabs = new Vector();
		subTabs.addElement(CONFIGURATION_TAB); // just to bump up index
		subTabs.addElement("ipp_printer");
		subTabs.addElement("ipp_fax");
		subTabs.addElement("smtp_email");
		subTabs.addElement("webdav");
		subTabs.addElement("http");
		subTabs.addElement("ftp");
		subTabs.addElement(CUPS_SERVER_TAB);
	}

  /**
   * Creates and attaches a menu bar to the given content and renders it all
   * @param req was for HttpServletRequest
   * @param ctx was for RenderingContext
   * @param content was for BaseWebBean
   * @param tabName was for String
   * @param sessionToken was for String for session token
   * @exception IOException thrown while rendering
   */
  public static void renderBody(HttpServletRequest req,
                                ServletRenderingContext ctx,
                                BaseWebBean content,
                                String    tabName,Vector breadcrumbs,
                                String sessionToken) throws IOException
  {
	  // Delegates with null body JavaScript.
	  renderBody(req, ctx, content, tabName,breadcrumbs,null,sessionToken);
  }

  /**
   * Full form of renderBody; javaScriptForBody is handed on unchanged to
   * AdminUtils.renderAdminPage on both paths.
   */
  public static void renderBody(HttpServletRequest req,
			  					ServletRenderingContext ctx,
			  					BaseWebBean content,
			  					String    tabName,Vector breadcrumbs,
			  					String javaScriptForBody,
			  					String sessionToken) throws IOException
  {
    String contextPath = req.getContextPath();
    // A null tabName skips the sub-tab bar and the Delivery header entirely and renders the
    // content on its own as an admin page.
    if (tabName == null) {
      AdminUtils.renderAdminPage(req, ctx, content,breadcrumbs,javaScriptForBody,sessionToken);
      return;
    }
    SubTabLayoutBean subTabLayout = new SubTabLayoutBean();
    SubTabBarBean subTabBar = new SubTabBarBean();

    LinkBean configLink = new LinkBean();
    configLink.setText(NLSUtils.getString(req,
    		"DELIVERY_CONFIGURATION_SUBTAB", "Delivery Configuration"));
    configLink.setShortDesc(NLSUtils.getString(req,
    		"DELIVERY_CONFIGURATION_SUBTAB", "Delivery Configuration"));
    configLink.setStyleClass("OraLinkText");
    // Every link carries the session token as _sTkn so that the target page receives the current
    // token.
    configLink.setDestination(contextPath + "/servlet/adm/delivery/config"
				   +"?_sTkn="+sessionToken);
    subTabBar.addLink(configLink); 

    // skip first and last entries, first one is always configuration and last one is the CUPS server
    for(int i =1; i < subTabs.size() -1; i ++) {
       String newtab = (String)subTabs.elementAt(i);
       LinkBean serverLink = new LinkBean();
       serverLink.setText(getTabName(req, newtab));
       serverLink.setShortDesc(getTabName(req, newtab));
       serverLink.setStyleClass("OraLinkText");
       serverLink.setDestination(contextPath + "/servlet/adm/delivery/serverhome?type=" +newtab
       				+"&_sTkn="+sessionToken);
       subTabBar.addLink(serverLink);
    }

    LinkBean cupsLink = new LinkBean();
    cupsLink.setText(NLSUtils.getString(req, "CUPS_SERVER", "CUPS Server"));
    cupsLink.setShortDesc(NLSUtils.getString(req, "CUPS_SERVER", 
    			"CUPS Server"));
    cupsLink.setStyleClass("OraLinkText");
    cupsLink.setDestination(contextPath + "/servlet/adm/delivery/cupsserverhome" 
					+"?_sTkn="+sessionToken);
    subTabBar.addLink(cupsLink);
    // indexOf compares with equals. For example, "webdav" gives 4, the fifth link, and a name
    // absent from subTabs gives -1.
    subTabBar.setSelectedIndex(subTabs.indexOf(tabName)); 

    subTabLayout.setSubTabs(subTabBar);
    SpacerBean topSpace = new SpacerBean();
    topSpace.setHeight(5);
    SpacerBean bottomSpace = new SpacerBean();
    bottomSpace.setHeight(25);                                                 

    subTabLayout.addIndexedChild(topSpace);
    subTabLayout.addIndexedChild(content);
    subTabLayout.addIndexedChild(bottomSpace);

    HeaderBean pageHeader = new HeaderBean();
    pageHeader.setText(NLSUtils.getString(req, "DELIVERY", "Delivery"));
    pageHeader.addIndexedChild(subTabLayout);

    AdminUtils.renderAdminPage(req, ctx, pageHeader,breadcrumbs,javaScriptForBody,sessionToken);
  }

  /**
   * Maps a server-type key to its localized label, with an English fallback when NLSUtils has no
   * entry. Any other key, including configuration and cupsserver, leaves text null and returns
   * null.
   */
  static String getTabName(HttpServletRequest req, String type)
  {
  	 String text=null;
  	 if (type.equals("ipp_printer")) 
  	 	text= NLSUtils.getString(req, "IPP_PRINTER", "Printer");
  	 else if (type.equals("ipp_fax"))
  	 	text= NLSUtils.getString(req, "IPP_FAX", "Fax");
  	 else if (type.equals("smtp_email"))
  	 	text= NLSUtils.getString(req, "SMTP_EMAIL", "Email");
  	 else if (type.equals("webdav"))
  	 	text= NLSUtils.getString(req, "WEBDAV", "WebDAV");
  	 else if (type.equals("http"))
  	 	text= NLSUtils.getString(req, "HTTP", "HTTP");
  	 else if (type.equals("ftp"))
  	 	text= NLSUtils.getString(req, "FTP", "FTP");
  	 return text;
  }
  /**
   * Builds JavaScript that reads the visible text of the selected option in element FilterList and
   * sets input FilterField to match. Custom Filter enables the field, the two PDF choices fill in
   * a fixed filter class and disable it, and any other option empties and disables it. Options are
   * matched by localized text, so the list must show the same NLSUtils strings for the same
   * request locale.
   */
  public static String generateFilterScript(HttpServletRequest req)
  {
    	 StringBuffer buf = new StringBuffer();
    	 buf.append("var mylist=document.getElementById('FilterList'); ");
  	 	 buf.append(" if (mylist.options[mylist.selectedIndex].text=='" + NLSUtils.getString(req, "FILTER_CUSTOM", "Custom Filter") + "') ");
  	 	 buf.append(" {");
  	 			buf.append("  if (document.getElementById('FilterField').disabled == true)");  
  	 			buf.append("  {");
  	 		        buf.append("    document.getElementById('FilterField').disabled = false; ");
  	 		    buf.append("  }");
  	 		    // The field is cleared only when it still holds a preset filter class, so a
  	 		    // class the user typed survives a switch to Custom Filter.
  	 		    buf.append("  if (document.getElementById('FilterField').value =='oracle.xdo.delivery.filter.PDF2PSFilterImpl' || document.getElementById('FilterField').value =='oracle.xdo.delivery.filter.PDF2PCLFilterImpl') ");
  	 		    buf.append("  {");
  	 		    buf.append("    document.getElementById('FilterField').value='';");
			    buf.append("  }");
  	 	 buf.append(" }");
  	 	 // The PDF choices overwrite whatever the field held, because the class name is fixed for
  	 	 // each of them.
  	 	 buf.append("else if (mylist.options[mylist.selectedIndex].text=='");  
  	 	        buf.append(NLSUtils.getString(req, "FILTER_PDF2PS", "PDF to PostScript")); 
  	 	        buf.append("') ");
  	 	 buf.append(" {");
		 buf.append("document.getElementById('FilterField').value='oracle.xdo.delivery.filter.PDF2PSFilterImpl'; ");
		 buf.append("document.getElementById('FilterField').disabled='disabled'; ");
		 buf.append("}");
		 buf.append("else if (mylist.options[mylist.selectedIndex].text=='");
		        buf.append(NLSUtils.getString(req, "FILTER_PDF2PCL", "PDF to PCL")); 
		        buf.append("') ");
		 buf.append(" {");
		 buf.append("document.getElementById('FilterField').value='oracle.xdo.delivery.filter.PDF2PCLFilterImpl'; ");
		 buf.append("document.getElementById('FilterField').disabled='disabled'; ");
		 buf.append("}");
  	 	 // Reached for every option text that matches none of the three labels above.
  	 	 buf.append("else ");
  	 	 buf.append(" {");
		 buf.append("document.getElementById('FilterField').value='';");
		 buf.append("document.getElementById('FilterField').disabled='disabled'; ");
  	 	 buf.append("}");
 return buf.toString();
  }
  
}
