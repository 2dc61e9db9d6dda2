// Client-side type of the analytics server's SOAP API (version 5), as an Axis client
// generates it: a bean with the members this program uses.
package oracle.xdo.service.report.saw.soap.v5;

/** Axis bean for the filter expressions and variables of a report run. */
public class ReportParams implements java.io.Serializable
{

  public ReportParams()
  {
  }
}
