/*
 * Declares the contract of a renderer. Setters take a data file, an XML stream writer, a locale, a
 * time zone ID and a cache key. Getters report its output type, business context, output file path
 * and context path. render writes the component to an OutputStream from an IViewContext and can
 * fail with XDODmsException.
 */
package oracle.xdo.template.online.dms.api;

import java.io.File;
import java.io.OutputStream;
import java.util.Locale;
import javax.xml.stream.XMLStreamWriter;
import oracle.xdo.template.online.dms.common.BusinessContext;
import oracle.xdo.template.online.dms.common.XDODmsException;

/**
 * Writes a component, in one of the output types, from its data view.
 */
public interface IRenderer
{
  public enum OUTPUT_TYPE {FO_TABLE, HTML_CROSSTAB, IR_TABLE, IR_LIST, LOV, DATA_FIELD, CHART}

  public OUTPUT_TYPE getOutputType();
  public BusinessContext getBusinessContext();
  public void setDataFile(File inputFile);
  public void setXmlStreamWriter(XMLStreamWriter xmlStreamWriter);
  public String getOutputFilePath();
  public String getContextPath();
  public Locale getLocale();
  public void setLocale(Locale locale);
  public void setTimeZoneID(String timeZoneID);
  public String getTimeZoneID();
  public void setCacheKey(String cacheKey);
  public void render(OutputStream outputStream, IViewContext viewContext) throws XDODmsException;
}
