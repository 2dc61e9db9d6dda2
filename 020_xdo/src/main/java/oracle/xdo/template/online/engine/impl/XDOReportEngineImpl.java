package oracle.xdo.template.online.engine.impl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import oracle.xdo.common.io.IOUtil;
import oracle.xdo.template.online.dms.api.ComponentService;
import oracle.xdo.template.online.dms.api.IDataServices;
import oracle.xdo.template.online.dms.api.IReportingService;
import oracle.xdo.template.online.dms.common.IData;
import oracle.xdo.template.online.dms.common.XDODmsException;
import oracle.xdo.template.online.dms.mediation.ServiceMediator;
import oracle.xdo.template.online.dms.util.DMSXmlUtil;
import oracle.xdo.template.online.engine.api.XDOReportEngine;
import oracle.xdo.template.online.model.api.XDOReportContext;
import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Node;

/**
 * Report engine of the online layout templates. The XSL it makes hands the data on to the
 * reporting service, which lays the template out over the data as XSL-FO.
 */
public class XDOReportEngineImpl implements XDOReportEngine
{
  XDOReportContext mCtx;
  /**
   * Null by default; convertXmlDesignToXslfo writes it into the stylesheet as an empty string,
   * which render turns back into null.
   */
  String mTimeZoneID = null;

  public XDOReportEngineImpl(XDOReportContext ctx)
  {
    mCtx = ctx;
  }

  public XDOReportContext getContext()
  {
    return mCtx;
  }

  public void setTimeZoneID(String timeZoneID)
  {
    mTimeZoneID = timeZoneID;
  }

  /**
   * The stylesheet carries the zipped template (base64) and calls render on the whole data
   * document; the template is read here, so the stream may be closed afterwards.
   */
  public XMLDocument convertXmlDesignToXslfo(InputStream zippedXpt) throws XDODmsException
  {
    // The whole template is buffered in memory so it can be base64-encoded into the stylesheet;
    // the caller's stream is read to its end but not closed here.
    ByteArrayOutputStream template = new ByteArrayOutputStream();
    try
    {
      IOUtil.readWrite(zippedXpt, template);
    }
    catch (IOException e)
    {
      throw new XDODmsException("Reading of the layout template failed!", e);
    }
    String xsl =
      "<xsl:stylesheet version=\"1.0\" xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\""
      + " xmlns:engine=\"xalan://" + XDOReportEngineImpl.class.getName() + "\""
      + " exclude-result-prefixes=\"engine\">"
      + "<xsl:template match=\"/\"><xsl:copy-of select=\"engine:render(/, '"
      + Base64.getEncoder().encodeToString(template.toByteArray()) + "', '"
      + (mTimeZoneID == null ? "" : mTimeZoneID) + "')\"/></xsl:template></xsl:stylesheet>";
    // A null parse result is turned into an exception, so this method never returns null.
    XMLDocument doc = DMSXmlUtil.parse(new ByteArrayInputStream(xsl.getBytes()));
    if (doc == null)
    {
      throw new XDODmsException("Parsing of the generated stylesheet failed!");
    }
    return doc;
  }

  /**
   * Called from the stylesheet: lays the template out over the data with the reporting service.
   * An empty time zone id means the service's default.
   * @return the fo:root element of the XSL-FO
   */
  public static Node render(Node data, String zippedXpt, String timeZoneID) throws Exception
  {
    // The reporting service reads its data from a file, so the DOM node handed in by the
    // stylesheet is serialized to a temporary file first; the finally block deletes it whether or
    // not rendering succeeds.
    File dataFile = File.createTempFile("xdo", ".xml");
    try
    {
      TransformerFactory.newInstance().newTransformer()
        .transform(new DOMSource(data), new StreamResult(dataFile));
      // The template text is the base64 string that convertXmlDesignToXslfo embedded, decoded back
      // into the zipped bytes.
      IReportingService service = ServiceMediator.instance().createReportingService(
        new ByteArrayInputStream(Base64.getDecoder().decode(zippedXpt)), dataFile, null,
        timeZoneID.length() == 0 ? null : timeZoneID, new Properties());
      // Data must be loaded before generateReport writes the FO into memory.
      service.loadData();
      ByteArrayOutputStream fo = new ByteArrayOutputStream();
      service.generateReport(fo, IData.FORMAT.FO);
      // Namespace awareness keeps the fo: elements in their namespace, so the returned element is
      // copied into the result tree as XSL-FO.
      DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
      dbf.setNamespaceAware(true);
      return dbf.newDocumentBuilder().parse(new ByteArrayInputStream(fo.toByteArray()))
        .getDocumentElement();
    }
    finally
    {
      dataFile.delete();
    }
  }

  public XMLDocument createHypercubeModel(InputStream xpt, XMLDocument data,
                                          Map<String, String> dataTypes, Locale locale)
    throws XDODmsException
  {
    // Declared outside the try so the finally block can delete it; it stays null if createTempFile
    // throws.
    File dataFile = null;
    try
    {
      dataFile = File.createTempFile("xdo", ".xml");
      // The stream is closed before the data services open the file, so all of the printed data is
      // flushed to disk first.
      FileOutputStream fos = new FileOutputStream(dataFile);
      try
      {
        data.print(fos);
      }
      finally
      {
        fos.close();
      }
      // The data set context combines the caller's field types and locale with the engine's time
      // zone.
      IDataServices ds = ServiceMediator.instance().createDataServices(
        ServiceMediator.instance().createDataSetContext(dataFile, dataTypes, locale, mTimeZoneID));
      ds.loadData();
      // Only an HTML_IMAGE context gets the chart service; every other IR type gets the crosstab
      // service.
      ComponentService cs = mCtx.getIRType() == XDOReportContext.IRType.HTML_IMAGE ?
        ds.acquireChartService(xpt) : ds.acquireCrosstabService(xpt);
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      // The renderer writes the model XML into memory, which is parsed back into the returned
      // document.
      cs.createRenderer().render(out, cs.createViewContext(locale, mTimeZoneID, (List<String>)null));
      return DMSXmlUtil.parse(new ByteArrayInputStream(out.toByteArray()));
    }
    catch (IOException e)
    {
      throw new XDODmsException("Writing of the report data failed!", e);
    }
    finally
    {
      if (dataFile != null)
      {
        dataFile.delete();
      }
    }
  }
}
