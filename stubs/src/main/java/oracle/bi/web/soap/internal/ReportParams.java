// Stand-in for the analytics presentation server's SOAP API, which is not served: the
// client-side types of its web services, with the members this program calls.
package oracle.bi.web.soap.internal;

import java.util.ArrayList;
import java.util.List;

// its lists travel in SOAP messages by their fields, having no setters
@javax.xml.bind.annotation.XmlAccessorType(javax.xml.bind.annotation.XmlAccessType.FIELD)
public class ReportParams
{
  private List<NameValuePair> variables = new ArrayList<NameValuePair>();

  public List<NameValuePair> getVariables() { return variables; }
}
