// Client-side type of the analytics server's SOAP API (version 5), as an Axis client
// generates it: a bean with the members this program uses.
package oracle.xdo.service.report.saw.soap.v5;

/** Axis bean for a name and its value. */
public class NameValuePair implements java.io.Serializable
{
  private String name;
  private String value;

  public NameValuePair()
  {
  }

  public String getName()
  {
    return name;
  }

  public void setName(String name)
  {
    this.name = name;
  }

  public String getValue()
  {
    return value;
  }

  public void setValue(String value)
  {
    this.value = value;
  }
}
