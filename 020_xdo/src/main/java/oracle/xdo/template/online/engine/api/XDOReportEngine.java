package oracle.xdo.template.online.engine.api;

import java.io.InputStream;

import oracle.xdo.template.online.dms.common.XDODmsException;
import oracle.xdo.template.online.model.api.XDOReportContext;
import oracle.xml.parser.v2.XMLDocument;

/**
 * Turns an online layout template into the XSL that gives the report's XSL-FO from its data.
 */
public interface XDOReportEngine
{
  public XDOReportContext getContext();

  public void setTimeZoneID(String timeZoneID);

  /**
   * @param zippedXpt the zipped template, holding layout.xml and businessView.xml
   * @return an XSL stylesheet that turns the report's XML data into XSL-FO
   */
  public XMLDocument convertXmlDesignToXslfo(InputStream zippedXpt) throws XDODmsException;
}
