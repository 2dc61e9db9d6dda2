// Stand-in for the analytics presentation server's SOAP API, which is not served: the
// client-side types of its web services, with the members this program calls.
package oracle.bi.web.soap.internal;

import java.util.ArrayList;
import java.util.List;

public class ReportParams
{
  private List<NameValuePair> variables = new ArrayList<NameValuePair>();

  public List<NameValuePair> getVariables() { return variables; }
}
