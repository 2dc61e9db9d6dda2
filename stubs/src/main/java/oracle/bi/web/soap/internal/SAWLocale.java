// Stand-in for the analytics presentation server's SOAP API, which is not served: the
// client-side types of its web services, with the members this program calls.
package oracle.bi.web.soap.internal;

public class SAWLocale
{
  private String language;
  private String country;

  public String getLanguage() { return language; }
  public void setLanguage(String language) { this.language = language; }
  public String getCountry() { return country; }
  public void setCountry(String country) { this.country = country; }
}
