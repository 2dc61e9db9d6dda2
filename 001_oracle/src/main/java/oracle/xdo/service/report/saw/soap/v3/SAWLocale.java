// Client-side type of the analytics server's SOAP API (version 3), as an Axis client
// generates it: a bean with the members this program uses.
package oracle.xdo.service.report.saw.soap.v3;

/** Axis bean for the locale of a session. */
public class SAWLocale implements java.io.Serializable
{
  private String language;
  private String country;

  public SAWLocale()
  {
  }

  public String getLanguage()
  {
    return language;
  }

  public void setLanguage(String language)
  {
    this.language = language;
  }

  public String getCountry()
  {
    return country;
  }

  public void setCountry(String country)
  {
    this.country = country;
  }
}
