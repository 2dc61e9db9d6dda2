/*
 * Stand-in for the maker's page framework, which is not served:
 * only the members that the project's files call.
 */
package oracle.apps.fnd.framework.webui;

import java.util.HashMap;
import java.util.Map;

import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/** Makes the bean of a style, named as asked. */
public class OAWebBeanFactory
{
  private static final Map<String, String> STYLES = new HashMap<String, String>();

  static
  {
    String b = "oracle.apps.fnd.framework.webui.beans.";
    String[][] s = {
      { "CELL_FORMAT", "layout.OACellFormatBean" }, { "TABLE_LAYOUT", "layout.OATableLayoutBean" },
      { "ROW_LAYOUT", "layout.OARowLayoutBean" }, { "STACK_LAYOUT", "layout.OAStackLayoutBean" },
      { "FIELD_TABLE_LAYOUT", "layout.OAFieldTableLayoutBean" }, { "SPACER", "layout.OASpacerBean" },
      { "SPACER_ROW", "layout.OASpacerRowBean" }, { "HIDE_SHOW_BEAN", "layout.OAHideShowBean" },
      { "MESSAGE_LAYOUT_BEAN", "message.OAMessageLayoutBean" }, { "FLOW_LAYOUT", "layout.OAFlowLayoutBean" },
      { "LINK_BEAN", "nav.OALinkBean" }, { "PAGE_BUTTON_BAR_BEAN", "nav.OAPageButtonBarBean" },
      { "NAVIGATION_BAR", "nav.OANavigationBarBean" }, { "SIDE_BAR_BEAN", "nav.OASideBarBean" },
      { "TAB_BAR_BEAN", "nav.OATabBarBean" }, { "BUTTON_SPACER", "layout.OASpacerBean" },
      { "FORMATTED_TEXT_BEAN", "OAFormattedTextBean" }, { "RAW_TEXT", "OARawTextBean" },
      { "STATIC_STYLED_TEXT", "OAStaticStyledTextBean" },
      { "LABEL", "OAStaticStyledTextBean" }, { "DESCRIPTIVE_FLEX", "OADescriptiveFlexBean" },
      { "FORM", "layout.OAFlowLayoutBean" }, { "HTMLFORM", "form.OAFormBean" }, { "HIDDEN", "form.OAFormValueBean" },
      { "DEFAULT_LIST", "form.OADefaultListBean" }, { "LIST_OF_VALUES", "layout.OAListOfValuesBean" },
      { "FORM_PARAMETER_BEAN", "form.OAFormParameterBean" }, { "BUTTON_SUBMIT", "form.OASubmitButtonBean" },
      { "MESSAGE_TEXT", "message.OAMessageStyledTextBean" }, { "MESSAGE_CHECKBOX", "message.OAMessageCheckBoxBean" },
      { "MESSAGE_TEXT_INPUT", "message.OAMessageTextInputBean" },
      { "MESSAGE_DOWNLOAD", "message.OAMessageDownloadBean" },
      { "MESSAGE_FILE_UPLOAD", "message.OAMessageFileUploadBean" },
      { "MESSAGE_DATE_FIELD", "message.OAMessageDateFieldBean" },
      { "PAGE_LAYOUT", "layout.OAPageLayoutBean" }, { "HEADER", "layout.OAHeaderBean" },
      { "TABLE", "table.OATableBean" }, { "ADVANCED_TABLE", "table.OAAdvancedTableBean" }, { "QUERY", "layout.OAQueryBean" },
      { "BUTTON", "nav.OAButtonBean" }, { "MESSAGE_CHOICE", "message.OAMessageChoiceBean" },
      { "MESSAGE_LOV_INPUT", "message.OAMessageLovInputBean" }, { "MESSAGE_RADIO_GROUP", "message.OAMessageRadioGroupBean" },
      { "MESSAGE_RADIO_BUTTON", "message.OAMessageRadioButtonBean" },
      { "DEFAULT_SINGLE_COLUMN", "layout.OADefaultSingleColumnBean" }, { "SUB_TAB_LAYOUT", "layout.OASubTabLayoutBean" },
      { "QUERY", "layout.OAQueryBean" }, { "IMAGE", "OAImageBean" }, { "DEFAULT_HIDE_SHOW", "layout.OADefaultHideShowBean" },
      { "MESSAGE_COMPONENT_LAYOUT", "layout.OAMessageComponentLayoutBean" },
      { "MESSAGE_LOV_CHOICE", "message.OAMessageLovChoiceBean" }, { "EXPORT_BUTTON", "form.OAExportBean" },
      { "RICH_CONTAINER", "layout.OARichContainerBean" }, { "SWITCHER", "OASwitcherBean" },
      { "DEFAULT_TREE", "nav.OADefaultTreeBean" }, { "COLUMN", "table.OAColumnBean" },
      { "HIDE_SHOW_HEADER", "layout.OAHideShowHeaderBean" },
      { "TREE", "nav.OATreeBean" }, { "TRAIN", "nav.OATrainBean" }, { "TRAIN_STEP", "nav.OATrainStepBean" } };
    for (String[] e : s)
      STYLES.put(e[0], b + e[1]);
  }

  /** A new bean of the style, with that name. */
  public OAWebBean createWebBean(OAPageContext pageContext, String style, String dataType, String name)
  {
    String cn = STYLES.get(style);
    OAWebBean bean;
    try
    {
      bean = cn == null ? new OAWebBean() : (OAWebBean)Class.forName(cn).newInstance();
    }
    catch (Exception e)
    {
      throw new IllegalStateException(e);
    }
    bean.setUINodeName(name);
    return bean;
  }

  /** The bean of a region given by its document path: its definition's beans when one ships. */
  public OAWebBean createWebBean(OAPageContext pageContext, String regionPath, String dataType, boolean isJRADRef)
  {
    // This stub ignores dataType and isJRADRef and looks the path up only among the definitions
    // that ship with it, falling back to a bare container named after the path's last segment; the
    // real factory loads the region from the framework's metadata repository.
    OAPageDefinition region = OAPageDefinition.find(regionPath);
    if (region != null)
      return region.createRootWebBean(pageContext);
    return createWebBean(pageContext, null, regionPath.substring(regionPath.lastIndexOf('/') + 1));
  }

  /** The bean of a region: the child of that name when the page holds one (it moves where it is added), else a new container. */
  public OAWebBean createWebBean(OAPageContext pageContext, OAWebBean parent, String regionName)
  {
    OAWebBean bean = parent == null ? null : parent.findChildRecursive(regionName);
    if (bean == null)
    {
      bean = new OAWebBean();
      bean.setUINodeName(regionName);
    }
    return bean;
  }
}
