package oracle.xdo.flowgenerator.odt;

/**
 * What the next block of the body starts with: a new master page (after a
 * page sequence starts) or a page break.
 */
public class PageStatus
{
  private String mMasterPageName;
  private boolean mBreakBefore;

  public void setMasterPageName(String name)
  {
    mMasterPageName = name;
  }

  public String getMasterPageName()
  {
    return mMasterPageName;
  }

  public void setBreakBefore(boolean breakBefore)
  {
    mBreakBefore = breakBefore;
  }

  public boolean isBreakBefore()
  {
    return mBreakBefore;
  }

  /**
   * Called once a block has taken the status.
   */
  public void clear()
  {
    mMasterPageName = null;
    mBreakBefore = false;
  }

  /**
   * The style attributes of the first block: master-page-name or a page break.
   */
  public String toStyleAttributes()
  {
    return (mMasterPageName != null) ? " style:master-page-name=\"" + mMasterPageName + "\"" : "";
  }

  public String toBreakProperty()
  {
    return (mBreakBefore && mMasterPageName == null) ? " fo:break-before=\"page\"" : "";
  }
}
