/*
 * Stand-in for the maker's page framework, which is not served:
 * only the members that the project's files call.
 */
package oracle.apps.fnd.framework.webui.beans.form;

import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/** A bean of a page; what the controllers set on it is kept by OAWebBean. */
public class OAFormBean extends OAWebBean
{
  public OAFormBean()
  {
  }

  /** Marks the form as posting files (multipart). */
  public void setUsesUpload(boolean usesUpload)
  {
    setAttributeValue("usesUpload", usesUpload);
  }
}
