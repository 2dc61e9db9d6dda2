// Stand-in for the analytics presentation server's SOAP API, which is not served: the
// client-side types of its web services, with the members this program calls.
package oracle.bi.web.soap.internal;

import java.util.ArrayList;
import java.util.List;

// its lists travel in SOAP messages by their fields, having no setters
@javax.xml.bind.annotation.XmlAccessorType(javax.xml.bind.annotation.XmlAccessType.FIELD)
public class ItemInfo
{
  private String path;
  private String caption;
  private ItemInfoType type;
  private List<NameValuePair> itemProperties = new ArrayList<NameValuePair>();

  public String getPath() { return path; }
  public void setPath(String path) { this.path = path; }
  public String getCaption() { return caption; }
  public void setCaption(String caption) { this.caption = caption; }
  public ItemInfoType getType() { return type; }
  public void setType(ItemInfoType type) { this.type = type; }
  public List<NameValuePair> getItemProperties() { return itemProperties; }
}
