package oracle.apps.fnd.rep.util;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Holder of a link's URL, text and type.
 */
public class LinkPair
{
  public static final String RCS_ID=
    "$Header: LinkPair.java 120.0 2005/05/07 08:54:12 dev05 noship $";
 public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.util");
  /**
   * Type codes for internal and external links.
   */
  public static final String INTERNAL_TYPE = "I";
  public static final String EXTERNAL_TYPE = "E";

  private String URL = "";
  private String text = "";
  private String type = "";
  
  /**
   * Leaves type as "", which matches neither INTERNAL_TYPE nor EXTERNAL_TYPE. Values are stored as
   * given, null included.
   */
  public LinkPair(String URL, String text)
  {
    this.URL = URL;
    this.text = text;
  }

  public LinkPair(String URL, String text, String type)
  {
    this.URL = URL;
    this.text = text;
    this.type = type;
  }

  /**
   * Sets URL
   * @param URL
   */
  public void setURL(String URL)
  {
    this.URL = URL;  
  }
  
  /**
   * Gets URL
   * @return URL
   */
  public String getURL()
  {
    return URL;  
  }
   
   /**
   * Sets text
   * @param text
   */
  public void setText(String text)
  {
    this.text = text;  
  }
  
  /**
   * Gets text
   * @return text
   */
  public String getText()
  {
    return text;  
  }

  /**
   * Gets type
   * @return type
   */
  public String getType()
  {
    return type;  
  }
  
  /**
   * Sets type
   * @param type
   */
  public void setType(String type)
  {
    this.type = type;  
  }
  
}
