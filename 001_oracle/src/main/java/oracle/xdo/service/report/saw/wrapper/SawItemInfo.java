/*
 * Describes one catalog entry, with getters and setters for its path, caption, type, attribute
 * flags, dates, signature, properties, ACL and owner. The catalog service returns it from
 * getItemInfo and getSubItems, and a catalog object carries one.
 */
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

  public boolean isArchive();

  public boolean isSystem();

  /**
   * Untyped, so a caller has to cast it before using it.
   */
  public Object getItemInfo();

  public SawNameValuePair[] getItemProperties();

  public void setCaption(String caption);

  public void setItemProperties(SawNameValuePair[] pairs);

  public void setPath(String value);

  public void setType(int value);

  public void setSignature(String aSignature);

  public void setReadOnly(boolean isReadOnly);

  public void setArchive(boolean isArchive);

  public void setHidden(boolean isHidden);

  public void setSystem(boolean isSystem);

  public SawACL getACL();

  public void setACL(SawACL sawAcl);

  public String getTargetPath();

  public SawAccount getOwner();

  public void setOwner(SawAccount value);
}
