package oracle.xdo.template.online.engine.api;

import java.io.InputStream;
import java.util.Locale;
import java.util.Map;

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

  /**
   * The model of the template's crosstab (or, for an image report, its chart) over the data, as
   * the viewer's crosstab or chart XML.
   * @param xpt the layout XML holding the component
   * @param data the report data
   * @param dataTypes field paths to type names
   */
  public XMLDocument createHypercubeModel(InputStream xpt, XMLDocument data,
                                          Map<String, String> dataTypes, Locale locale)
    throws XDODmsException;
}
