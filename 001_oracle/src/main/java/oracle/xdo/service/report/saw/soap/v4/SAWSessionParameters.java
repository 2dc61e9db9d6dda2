// Client-side type of the analytics server's SOAP API (version 4), as an Axis client
// generates it: a bean with the members this program uses.
package oracle.xdo.service.report.saw.soap.v4;

/** Axis bean for the parameters of a session. */
public class SAWSessionParameters implements java.io.Serializable
{
  private SAWLocale locale;

  public SAWSessionParameters()
  {
  }

  public SAWLocale getLocale()
  {
    return locale;
  }

  public void setLocale(SAWLocale locale)
  {
    this.locale = locale;
  }
}
