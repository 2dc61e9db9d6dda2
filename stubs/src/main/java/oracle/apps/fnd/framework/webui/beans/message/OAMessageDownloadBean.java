/*
 * Stand-in for the maker's page framework, which is not served:
 * only the members that the project's files call.
 */
package oracle.apps.fnd.framework.webui.beans.message;

import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/** A bean of a page; what the controllers set on it is kept by OAWebBean. */
public class OAMessageDownloadBean extends OAWebBean
{
  public OAMessageDownloadBean()
  {
  }

  public void setContentViewAttributeName(String name)
  {
    setAttributeValue("contentViewAttributeName", name);
  }

  public void setDataType(String type)
  {
    setAttributeValue("dataType", type);
  }

  public void setDownloadFileName(String name)
  {
    setAttributeValue(DOWNLOAD_FILE_NAME, name);
  }
}
