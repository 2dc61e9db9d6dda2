/*
 * Builds a detail page for one accessor method of a service document type: a setter, a getter, or
 * an "add" method that builds a filter expression. processRequest reads MethodName and Sequence
 * from the request and takes the filter and expression flags from the first row of
 * ObjectDetailsUIVO. It strips the three-letter prefix to get the field name and looks up that
 * field's row in ServiceDocumentTypeMembersVO. When a row is found, four helpers fill the
 * signature, description, parameter/return and see-also regions from that row and the flags.
 * processFormRequest handles the Browse button by switching the navigation mode and reloading the
 * page.
 */
package oracle.apps.fnd.rep.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAFormattedTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHeaderBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;
import oracle.apps.fnd.rep.server.ObjectDetailsUIVOImpl;
import oracle.apps.fnd.rep.server.ObjectDetailsUIVORowImpl;
import oracle.apps.fnd.rep.util.IrepUtil;
import oracle.apps.fnd.rep.util.NavigationUtil;
import oracle.jbo.Row;

public class SDOMethodDetailsCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: SDOMethodDetailsCO.java 120.3 2006/08/10 11:19:00 devuser1 noship $";
  public static final boolean        RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
  private static final String PRINT_BUTTON_ID = "PrintablePageButton";
  /**
   * Prefix of the printable-page URL: processRequest appends the method name, then SEQ_NAME and
   * the sequence, so the printable view reopens this page for the same method. A missing sequence
   * is concatenated as the text "null".
   */
  private static final String PRINT_BUTTON_DESTINATION =
                              "OA.jsp?page=/oracle/apps/fnd/rep/webui/SDOMethodDetailsPG&retainAM=Y&OARF=printable&addBreadCrumb=S&MethodName=";
  private static final String SEQ_NAME = "&Sequence=";


  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    NavigationUtil.timeoutRedirectForGuest(pageContext);

    OAPageLayoutBean pageLayout = (OAPageLayoutBean)webBean;
    // The root application module supplies both view objects read below and is also handed to
    // NavigationUtil.
    OAApplicationModuleImpl am = (OAApplicationModuleImpl)pageContext.getRootApplicationModule();

    String methodName = pageContext.getParameter("MethodName");
    // Sequence matters only for add methods, where 1 means a single value and 2 means a list of
    // values; for getters and setters it is passed through unchanged.
    String sequence = pageContext.getParameter("Sequence");
    ((OAButtonBean)webBean.findChildRecursive(PRINT_BUTTON_ID)).setDestination(PRINT_BUTTON_DESTINATION+methodName+SEQ_NAME+sequence);

    ObjectDetailsUIVOImpl vo =
      (ObjectDetailsUIVOImpl)am.findViewObject("ObjectDetailsUIVO");

    // Only the first row is read; its IrepIsFilter and IrepIsExpression flags decide which
    // signature form applies.
    ObjectDetailsUIVORowImpl objRow = (ObjectDetailsUIVORowImpl)vo.first();
    String isFilter = objRow.getIrepIsFilter();
    String isExpression = objRow.getIrepIsExpression();

    // Drops the three-character prefix (get, set or add), so getOrderNumber gives OrderNumber,
    // which is the key used to find the member row.
    String fieldName = methodName.substring(3);
    pageLayout.setWindowTitle(methodName);
    pageLayout.setTitle(methodName);

    OAViewObject sdoFieldVO = (OAViewObject)am.findViewObject("ServiceDocumentTypeMembersVO");
    // A null result means no member matched; the four regions then keep their page-defined content
    // and only the navigation setup below runs.
    Row currRow = IrepUtil.getAttributeRow(sdoFieldVO, fieldName);
    if(currRow != null)
    {
        setSignature(webBean,(String)currRow.getAttribute("MemberType"),methodName,isFilter,isExpression,sequence);
        setDescription(webBean,methodName,fieldName,isFilter,isExpression);
        setParamReturnRN(webBean, methodName, currRow, isFilter, isExpression, sequence);
        setSeeAlsoRN(webBean, methodName, isFilter, isExpression, sequence);

    }
    // Runs whether or not a member row was found.
    NavigationUtil.initializeNavigationMode(pageContext, pageLayout, am, this);
    NavigationUtil.changeGuestGlobalBar(pageContext, false);

  }

  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

    pageContext.getParameter("event");

  // The button's name is present in the request only when that button submitted the form.
  if ( pageContext.getParameter("BrowseButton") != null)
  {
    OAApplicationModuleImpl am = (OAApplicationModuleImpl)pageContext.getRootApplicationModule();
      // "B" is stored on the root application module, and the page is reloaded with the module
      // retained, so the value is still there when processRequest runs again.
      am.putValue("NAVIGATION_MODE", "B");
      pageContext.setForwardURLToCurrentPage(null, true, "Y", (byte)99);
  }    

 }    

  /**
   * Builds signature text. When both flags are "Y", sequence 1 with member type String and method
   * addStatus gives "public ValueExpression addStatus(String operator, String value);", and
   * sequence 2 takes a List instead. Otherwise the get or set prefix picks the form. Any other
   * combination leaves the text null.
   */
  private void setSignature(OAWebBean webBean, String memberType, String methodName, String isFilter, String isExpression, String sequence)
  {
    String signatureText = null;
    if("Y".equals(isExpression) && "Y".equals(isFilter))
    {
        if("1".equals(sequence))
        {
            signatureText = "public ValueExpression "+methodName+"(String operator, "+memberType+" value);";
        }
        else if("2".equals(sequence))
        {
            signatureText = "public ValueExpression "+methodName+"(String operator, List values);";
        }
        
    }
    else
    {
        if(methodName.startsWith("set"))
        {
            signatureText = "public void "+methodName+"("+memberType+" value);";
        }
        else if(methodName.startsWith("get"))
        {
            signatureText = "public "+memberType+" "+methodName+"();";
        }
    }
    OAFormattedTextBean signatureBean = (OAFormattedTextBean)webBean.findIndexedChildRecursive("MethodPartText");
    signatureBean.setText(signatureText);
  }

  /**
   * The flag check comes first, so an add method is described as adding a ValueExpression;
   * setStatus with field Status gives "Sets Status.".
   */
  private void setDescription(OAWebBean webBean, String methodName, String fieldName, String isFilter, String isExpression)
  {
    String descText = null;
    if("Y".equals(isExpression) && "Y".equals(isFilter))
    {
        descText = "Adds a ValueExpression for "+fieldName+" attribute.";
    }
    else if(methodName.startsWith("set"))
    {
        descText = "Sets "+fieldName+".";
    }
    else if(methodName.startsWith("get"))
    {
        descText = "Gets "+fieldName+".";
    }
    OAMessageStyledTextBean descriptionBean = (OAMessageStyledTextBean)webBean.findIndexedChildRecursive("Description");
    descriptionBean.setText(descText);
  }


  /**
   * This method branches on the "add" prefix rather than on the flags. For add methods, the first
   * parameter row gets the member's prompt and description, and the second row is labelled
   * operator and described as single or multi valued by sequence. Getters and setters hide the
   * operator item and the ParametersMCL1 region, and getters also relabel the header Return and
   * hide ValueItem.
   */
  private void setParamReturnRN(OAWebBean webBean, String methodName, Row currRow, String isFilter, String isExpression, String sequence)
  {
    OAHeaderBean headerBean = (OAHeaderBean)webBean.findIndexedChildRecursive("ParamReturnHd");
    OAMessageStyledTextBean promptBean = (OAMessageStyledTextBean)webBean.findIndexedChildRecursive("PromptItem");
    OAFormattedTextBean descBean = (OAFormattedTextBean)webBean.findIndexedChildRecursive("DescItem");

    if(methodName.startsWith("add"))
    {
        OAMessageStyledTextBean promptBean1 = (OAMessageStyledTextBean)webBean.findIndexedChildRecursive("PromptItem1");
        OAFormattedTextBean descBean1 = (OAFormattedTextBean)webBean.findIndexedChildRecursive("DescItem1");
        promptBean1.setText("operator");
        headerBean.setText("Parameters");
        if("1".equals(sequence))
        {
            promptBean.setText((String)currRow.getAttribute("AttrPrompt"));
            descBean.setText((String)currRow.getAttribute("AttrDesc"));
            descBean1.setText("a single valued operator");
        }
        else if("2".equals(sequence))
        {
            promptBean.setText((String)currRow.getAttribute("AttrPrompt"));
            descBean.setText((String)currRow.getAttribute("AttrDesc"));
            descBean1.setText("a multi valued operator");
        }
    }
    else
    {
        if(methodName.startsWith("set"))
        {
            headerBean.setText("Parameters");
        }
        else if(methodName.startsWith("get"))
        {
            headerBean.setText("Return");
            OAMessageStyledTextBean valueBean = (OAMessageStyledTextBean)webBean.findIndexedChildRecursive("ValueItem");
            valueBean.setRendered(false);
        }
        promptBean.setText((String)currRow.getAttribute("AttrPrompt"));
        descBean.setText((String)currRow.getAttribute("AttrDesc"));

        webBean.findIndexedChildRecursive("OperatorItem").setRendered(false);
        webBean.findIndexedChildRecursive("ParametersMCL1").setRendered(false);
    }
  }

  /**
   * Links to the paired method. For add, the link keeps the same name with the other sequence, 1
   * becoming 2 and 2 becoming 1. For set and get, only the first letter is swapped, so setStatus
   * links to getStatus.
   */
  private void setSeeAlsoRN(OAWebBean webBean, String methodName, String isFilter, String isExpression, String sequence)
  {
    OALinkBean seeAlsoLink = (OALinkBean)webBean.findIndexedChildRecursive("SeeAlsoLink");
    String twinMethodName = null;
    if(methodName.startsWith("add"))
    {
        seeAlsoLink.setText(methodName);
        twinMethodName = methodName;
        if("1".equals(sequence))
        {
            // Reassigning the local sequence lets the link below carry the flipped value.
            sequence = "2";
        }
        else if("2".equals(sequence))
        {
            sequence = "1";
        }
    }
    else if(methodName.startsWith("set"))
    {
        twinMethodName = "g"+methodName.substring(1);
        seeAlsoLink.setText(twinMethodName);
    }
    else if(methodName.startsWith("get"))
    {
        twinMethodName = "s"+methodName.substring(1);
        seeAlsoLink.setText(twinMethodName);
    }
    // retainAM=Y makes the linked page reuse the same root application module and its view
    // objects.
    seeAlsoLink.setDestination("OA.jsp?page=/oracle/apps/fnd/rep/webui/SDOMethodDetailsPG&MethodName="+
                               twinMethodName+"&Sequence="+sequence+"&retainAM=Y&addBreadCrumb=Y");
  }


}
