// Stand-in for the analytics presentation server's SOAP API, which is not served: the
// client-side types of its web services, with the members this program calls.
package oracle.bi.web.soap.internal;

public enum AnalysisExportOutputFormat
{
  PDF, MHT, PNG, JPEG, SVG, VML, FLASH, HTML, SWF
}
