/*
 * Builds the See Also links for an API element page from the rows of the SeeAlsoVO view object.
 * The links fall into four stacks: general references, MetaLink, online help and documentation CD.
 * processRequest walks one cursor over the view object, and each group's loop resumes where the
 * previous loop stopped, so the rows must arrive sorted by ChildFlag as S, M, I, then D. For each
 * row a link bean is created and passed to one of the private set...Link helpers. Each helper
 * converts the row value through TextConversionUtil, and on failure it adds a dialog message and
 * returns false. A group in which no row is accepted has its layout hidden.
 */
package oracle.apps.fnd.rep.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAUrl;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;
import oracle.apps.fnd.rep.server.SeeAlsoVOImpl;
import oracle.apps.fnd.rep.server.SeeAlsoVORowImpl;
import oracle.apps.fnd.rep.util.LinkPair;
import oracle.apps.fnd.rep.util.TextConversionUtil;

/**
 *  Java controller to manage interaction for 
 *  repository see also region. See also region
 *  is rendered for an API element such as method
 *  details, business thing details, etc. The see
 *  also region contains links to related resources
 *  such as REP pages, MetaLink, Documentation CD,
 *  Online Help, etc. 
 */
public class SeeAlsoRNCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: SeeAlsoRNCO.java 120.1 2006/02/01 05:05:25 devuser1 noship $";
  /**
   * Evaluated once when the class is initialized, which registers RCS_ID with VersionInfo; the
   * field holds the boolean that call returns.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
  
  /**
   *  Declarative dispatch method for OA Framework
   */  
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    String interfaceName = pageContext.getParameter("InterfaceNameParam");
    pageContext.getParameter("MethodNameParam");
    
    // Only build the dynamic UI for the currently requested solution
    if (interfaceName == null || interfaceName.trim().equals(""))
    {
      return;
    }
    
    // The application module attached to this region supplies the SeeAlsoVO rows and also the
    // interface type that convertLink needs.
    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    String interfaceType = (String)am.invokeMethod("getCurrentInterfaceType");
    SeeAlsoVOImpl childAnnotationsVO = (SeeAlsoVOImpl)am.findViewObject("SeeAlsoVO");
    // A view object that has not been executed has no rows to read, so the method returns before
    // any layout is touched.
    if (!childAnnotationsVO.isExecuted())
    {
      return;
    }
    
    int cntr = 0; 
    SeeAlsoVORowImpl seeRow = null;
        
    OAMessageLayoutBean seeAlsoLayout = (OAMessageLayoutBean) webBean.findChildRecursive("SeeAlsoLayout");
    seeAlsoLayout.setVAlign("top");
    OAStackLayoutBean seeAlsoStack = null;
    
    
    // The loop stops at the first row whose flag is not S, or at the end of the rows, and leaves
    // seeRow on that row so the MetaLink loop starts from it. Example: flags S, S, M, D give two
    // See Also rows, one MetaLink row, no online help rows and one documentation row.
    for (seeRow = (SeeAlsoVORowImpl) childAnnotationsVO.first(); 
         seeRow != null && seeRow.getChildFlag().equals("S"); 
         seeRow = (SeeAlsoVORowImpl) childAnnotationsVO.next()) 
    {
      // cntr counts only the links that are added, so this setup runs on the group's first row and
      // again after each rejected row until one is accepted; clearing the stack removes links left
      // over from earlier rendering before new ones go in.
      if (cntr == 0)
      {
        seeAlsoStack = (OAStackLayoutBean)seeAlsoLayout.findChildRecursive("SeeAlsoStack");
        seeAlsoLayout.setRendered(true);
        seeAlsoStack.clearIndexedChildren(); 
      }

      // The bean ID suffix is cntr, which advances only when a link is accepted, so the next row
      // reuses a rejected row's ID and the numbering has no gaps.
      OALinkBean seeAlsoLink = (OALinkBean)createWebBean(pageContext, "LINK_BEAN", null, "SeeAlsoLink"+cntr);
      if (setSeeAlsoLink(seeAlsoLink, seeRow, interfaceName, interfaceType, pageContext, am))
      {
        seeAlsoStack.addIndexedChild(seeAlsoLink);
        cntr++;
      }       
   
    }
    
    // Covers both a group with no rows and a group whose rows were all rejected as malformed.
    if (cntr == 0) 
    {
      seeAlsoLayout.setRendered(false);
    }
    

              
    cntr = 0; 
    OAMessageLayoutBean metalinkLayout = (OAMessageLayoutBean) webBean.findChildRecursive("MetalinkLayout");
    metalinkLayout.setVAlign("top");
    OAStackLayoutBean metalinkStack = null;
    
    // There is no initializer because the cursor continues from the row that ended the previous
    // loop. A row out of the S, M, I, D order ends all the loops that follow it; for flags S, M, S
    // the second S row is never shown.
    for (; seeRow != null && seeRow.getChildFlag().equals("M"); 
         seeRow = (SeeAlsoVORowImpl) childAnnotationsVO.next()) 
    {
      if (cntr == 0)
      {
        metalinkStack = (OAStackLayoutBean)metalinkLayout.findChildRecursive("MetalinkStack");
        metalinkLayout.setRendered(true);
        metalinkStack.clearIndexedChildren(); 
      }

      OALinkBean metalinkLink = (OALinkBean)createWebBean(pageContext, "LINK_BEAN", null, "MetaLinkLink"+cntr);
      if (setMetalinkLink(metalinkLink, seeRow, pageContext))
      {
        metalinkStack.addIndexedChild(metalinkLink);
        cntr++;
      }       

    }
    
    if (cntr == 0) 
    {
      metalinkLayout.setRendered(false);
    }

    cntr = 0; 
    OAMessageLayoutBean ihelpLayout = (OAMessageLayoutBean) webBean.findChildRecursive("IHelpLayout");
    ihelpLayout.setVAlign("top");
    OAStackLayoutBean ihelpStack = null;
    
    for (; seeRow != null && seeRow.getChildFlag().equals("I"); 
         seeRow = (SeeAlsoVORowImpl) childAnnotationsVO.next()) 
    {
      if (cntr == 0)
      {
        ihelpStack = (OAStackLayoutBean)ihelpLayout.findChildRecursive("IHelpStack");
        ihelpLayout.setRendered(true);
        ihelpStack.clearIndexedChildren(); 
      }

      OALinkBean ihelpLink = (OALinkBean)createWebBean(pageContext, "LINK_BEAN", null, "IHelpLink"+cntr);
      if (setIHelpLink(ihelpLink, seeRow, pageContext))
      {
        ihelpStack.addIndexedChild(ihelpLink);
        cntr++;
      }       

    }
    
    if (cntr == 0) 
    {
      ihelpLayout.setRendered(false);
    }
    
    cntr = 0; 
    OAMessageLayoutBean doccdLayout = (OAMessageLayoutBean) webBean.findChildRecursive("DoccdLayout");
    doccdLayout.setVAlign("top");
    OAStackLayoutBean doccdStack = null;
    
    // Last group; rows after the D rows, or rows with any other flag at this point, are left
    // unread.
    for (; seeRow != null && seeRow.getChildFlag().equals("D"); 
         seeRow = (SeeAlsoVORowImpl) childAnnotationsVO.next()) 
    {
      if (cntr == 0)
      {
        doccdStack = (OAStackLayoutBean)doccdLayout.findChildRecursive("DoccdStack");
        doccdLayout.setRendered(true);
        doccdStack.clearIndexedChildren(); 
      }

      OALinkBean doccdLink = (OALinkBean)createWebBean(pageContext, "LINK_BEAN", null, "DoccdLink"+cntr);
      if (setDoccdLink(doccdLink, seeRow, pageContext))
      {
        doccdStack.addIndexedChild(doccdLink);
        cntr++;
      }       

    }
    
    if (cntr == 0) 
    {
      doccdLayout.setRendered(false);
    }       

    


  }

  /**
   *  Declarative form submission method for OA Framework
   */    
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // No form events are handled for this region; only the superclass behaviour runs.
    super.processFormRequest(pageContext, webBean);
  }
  
  /**
   * Takes the SEEALSO record format and converts to an OALinkBean 
   */
  private boolean setSeeAlsoLink(OALinkBean link, SeeAlsoVORowImpl row, String interfaceName, String interfaceType, 
                                 OAPageContext pageContext, OAApplicationModule am)
  {
    LinkPair linkPair = TextConversionUtil.convertLink(row.getValue(), interfaceName, interfaceType, am);
    // A null pair marks a value that convertLink could not parse. The row is skipped and the
    // message is added to the page, so rendering continues.
    if ( linkPair == null )
    {
        OAException e = new OAException("Malformed See Also Link: " + row.getValue());
        pageContext.putDialogMessage(e);      
        return false;
    }            
    
    // Unlike the other three helpers, this one passes the URL through OAUrl.createURL with the
    // current rendering context and sets no target frame, so the link opens in the current window.
    OAUrl urlobj = new OAUrl(linkPair.getURL());
    String macedurl = urlobj.createURL(pageContext.getRenderingContext());
    
    link.setDestination(macedurl);
    link.setText(linkPair.getText());
    link.setCSSClass("OraLinkText");
    
    return true;
  }
  
  /***
   * Set the Metalink link 
   */
  private boolean setMetalinkLink(OALinkBean link, SeeAlsoVORowImpl row, OAPageContext pageContext)
  {
    LinkPair linkPair = TextConversionUtil.convertMetalink(row.getValue(), pageContext);
    if ( linkPair == null )
    {
        OAException e = new OAException("Malformed MetaLink Link: " + row.getValue());
        pageContext.putDialogMessage(e);      
        return false;
    }       
    
    link.setDestination(linkPair.getURL());
    // When the link text is empty, the URL itself is used as the text so the link is never blank.
    if (linkPair.getText().equals(""))
    {
      link.setText(linkPair.getURL());
    }
    else
    {
      link.setText(linkPair.getText());
    }
    link.setCSSClass("OraLinkText");
    // All three external-resource helpers name the same irep_help_window target, so their links
    // open there rather than replacing the repository page.
    link.setTargetFrame("irep_help_window");
    
    return true;
  }
  

  /***
   * Render the online help link
   */
  private boolean setIHelpLink(OALinkBean link, SeeAlsoVORowImpl row, OAPageContext pageContext)
  {
    LinkPair linkPair = TextConversionUtil.convertIHelp(row.getValue(), pageContext);
    if ( linkPair == null )
    {
        OAException e = new OAException("Malformed Online Help Link: " + row.getValue());
        pageContext.putDialogMessage(e);      
        return false;
    }       
    
    link.setDestination(linkPair.getURL());
    if (linkPair.getText().equals(""))
    {
      link.setText(linkPair.getURL());
    }
    else
    {
      link.setText(linkPair.getText());
    }
    link.setCSSClass("OraLinkText");
    link.setTargetFrame("irep_help_window");
    
    return true;
  }  
  
  /**
   * Render the Documentation CD link
   */
  private boolean setDoccdLink(OALinkBean link, SeeAlsoVORowImpl row, OAPageContext pageContext)
  {
    // Follows the same conversion, failure and empty-text rules as setMetalinkLink, using
    // convertDoccd; only the error text differs.
    LinkPair linkPair = TextConversionUtil.convertDoccd(row.getValue(), pageContext);
    if ( linkPair == null )
    {
        OAException e = new OAException("Malformed Documentation Link: " + row.getValue());
        pageContext.putDialogMessage(e);      
        return false;
    }       
    
    link.setDestination(linkPair.getURL());
    if (linkPair.getText().equals(""))
    {
      link.setText(linkPair.getURL());
    }
    else
    {
      link.setText(linkPair.getText());
    }
    link.setCSSClass("OraLinkText");
    link.setTargetFrame("irep_help_window");    
    
    return true;
  }  
}
