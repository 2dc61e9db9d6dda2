/*
 * Builds a page layout node that holds two kinds of state. The chrome type and quick-links flag
 * are attributes set through setAttributeValue, while the page header and product branding are
 * named children set through setNamedChild.
 */
package oracle.cabo.ui.beans.layout;

import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.MarlinBean;

/**
 * A whole page: header, branding and contents.
 */
public class PageLayoutBean extends MarlinBean
{
  public PageLayoutBean()
  {
    super("pageLayout");
  }

  public void setChromeType(String value)
  {
    setAttributeValue(CHROME_TYPE_ATTR, value);
  }

  public void setPageHeader(UINode pageHeader)
  {
    setNamedChild("pageHeader", pageHeader);
  }

  public void setProductBranding(UINode productBranding)
  {
    setNamedChild("productBranding", productBranding);
  }

  public void setQuickLinksShown(boolean value)
  {
    setAttributeValue(QUICK_LINKS_SHOWN_ATTR, Boolean.valueOf(value));
  }
}
