package oracle.xdo.service.report.saw.wrapper;

import java.util.Calendar;

/**
 * An object of the analytics server's web services, the same for every server version.
 */
public interface SawItemInfo
{
  public String getPath();

  public void syncType();

  public int getType();

  public String getCaption();

  public int getAttributes();

  public Calendar getLastModified();

  public Calendar getCreated();

  public Calendar getAccessed();

  public String getSignature();

  public boolean isHidden();

  public boolean isReadOnly();

  public Object getItemInfo();

  public SawNameValuePair[] getItemProperties();

  public void setCaption(String caption);

  public void setItemProperties(SawNameValuePair[] pairs);

  public void setPath(String value);

  public void setType(int value);

  public void setSignature(String aSignature);

  public void setReadOnly(boolean isReadOnly);

  public String getTargetPath();

  public void setTargetPath(String value);

  public SawAccount getOwner();

  public void setOwner(SawAccount value);
}
