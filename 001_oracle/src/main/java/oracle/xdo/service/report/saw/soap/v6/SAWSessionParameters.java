// Client-side type of the analytics server's SOAP API (version 6), as a JAX-WS client
// generates it: a JAXB bean with the members this program uses.
package oracle.xdo.service.report.saw.soap.v6;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SAWSessionParameters")
public class SAWSessionParameters
{
  protected SAWLocale locale;
  protected List<LogonParameter> logonParams;
  protected boolean soapSudoMode;

  public SAWLocale getLocale()
  {
    return locale;
  }

  public void setLocale(SAWLocale value)
  {
    this.locale = value;
  }

  public List<LogonParameter> getLogonParams()
  {
    if (logonParams == null)
      logonParams = new ArrayList<LogonParameter>();
    return logonParams;
  }

  public boolean isSoapSudoMode()
  {
    return soapSudoMode;
  }

  public void setSoapSudoMode(boolean value)
  {
    this.soapSudoMode = value;
  }
}
