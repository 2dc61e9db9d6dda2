package oracle.xdo.saw2bip.metadata.layout;

import oracle.xdo.saw2bip.metadata.businessview.BusinessView;

/**
 * A layout: its page, built on the data of a business view.
 */
public class Layout
{
  private final BusinessView businessView;
  private final Page page;

  public Layout(BusinessView businessView, Page page)
  {
    this.businessView = businessView;
    this.page = page;
  }

  public BusinessView getBusinessView()
  {
    return businessView;
  }

  public Page getPage()
  {
    return page;
  }
}
