/*
 * processTemplate either copies the data straight to the output for the XML type, or looks up the
 * best-ranked template row, turns an RTF file into XSL in memory and hands data, stylesheet,
 * settings and output type to the FO processor. The connection comes from the given context, and
 * the statement is closed before any rendering starts.
 */
package oracle.apps.xdo.oa.schema.server;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Properties;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.xdo.template.FOProcessor;
import oracle.apps.xdo.template.RTFProcessor;
import oracle.apps.xdo.XDOException;

/**
 * Renders XML data through a template registered in the template tables (XDO_TEMPLATES_B, with
 * the file in XDO_LOBS): an RTF template is turned into XSL first, an XSL-FO template is used as
 * it is; the report engine then writes the output in the requested type.
 */
public class TemplateHelper
{
  /**
   * The output types reuse the FO processor's format codes, so pOutputType is passed to
   * setOutputFormat unchanged.
   */
  public static final byte OUTPUT_TYPE_AWT = FOProcessor.FORMAT_AWT;
  public static final byte OUTPUT_TYPE_PDF = FOProcessor.FORMAT_PDF;
  public static final byte OUTPUT_TYPE_RTF = FOProcessor.FORMAT_RTF;
  public static final byte OUTPUT_TYPE_HTML = FOProcessor.FORMAT_HTML;
  public static final byte OUTPUT_TYPE_EXCEL = FOProcessor.FORMAT_EXCEL;
  public static final byte OUTPUT_TYPE_XSLFO = FOProcessor.FORMAT_XSLFO;
  /** The data itself, untouched. */
  public static final byte OUTPUT_TYPE_XML = 100;
  /**
   * TEXT and UIX take no path of their own: like the engine formats, they go to setOutputFormat as
   * given.
   */
  public static final byte OUTPUT_TYPE_TEXT = 101;
  public static final byte OUTPUT_TYPE_UIX = 102;

  /**
   * Rows rank 0 for the requested language and territory, 1 for the language alone, 2 for the
   * template's default language and 3 otherwise, and only the first row is read. For language en
   * and territory US, an en/US file wins over en/GB, which wins over the default language.
   */
  private static final String SQL =
    "SELECT t.template_type_code, l.file_data, l.language, l.territory"
    + " FROM xdo_templates_b t, xdo_lobs l"
    + " WHERE t.application_short_name = ? AND t.template_code = ?"
    + " AND l.application_short_name = t.application_short_name AND l.lob_code = t.template_code"
    + " AND l.lob_type IN ('TEMPLATE', 'TEMPLATE_SOURCE')"
    + " ORDER BY CASE WHEN l.language = ? AND l.territory = ? THEN 0"
    + " WHEN l.language = ? THEN 1 WHEN l.language = t.default_language THEN 2 ELSE 3 END";

  public static void processTemplate(AppsContext pCtx, String pAppShortName, String pTemplateCode,
                                     String pLanguage, String pTerritory, InputStream pData,
                                     byte pOutputType, Properties pProps, OutputStream pOut)
    throws XDOException, SQLException, IOException
  {
    // XML output touches neither the database nor the engine, and pProps is ignored.
    if( pOutputType == OUTPUT_TYPE_XML )
    {
      copy(pData, pOut);
      return;
    }
    String type;
    byte[] file;
    Connection conn = pCtx.getJDBCConnection();
    PreparedStatement ps = conn.prepareStatement(SQL);
    try
    {
      ps.setString(1, pAppShortName);
      ps.setString(2, pTemplateCode);
      // The language is bound twice, at 3 and 5, because the CASE compares it twice.
      ps.setString(3, pLanguage);
      ps.setString(4, pTerritory);
      ps.setString(5, pLanguage);
      ResultSet rs = ps.executeQuery();
      // If no row of either LOB type exists for the code, an XDOException is thrown, and the
      // finally still closes the statement.
      if( !rs.next() )
      {
        throw new XDOException("No template " + pAppShortName + "." + pTemplateCode);
      }
      type = rs.getString(1);
      file = rs.getBytes(2);
      rs.close();
    }
    finally
    {
      ps.close();
    }

    InputStream xsl;
    // Any other type, such as XSL-FO, is used as the stylesheet directly.
    if( "RTF".equalsIgnoreCase(type) )
    {
      RTFProcessor rtf = new RTFProcessor(new ByteArrayInputStream(file));
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      rtf.setOutput(out);
      try
      {
        rtf.process();
      }
      catch( oracle.xdo.XDOException e )
      {
        // The engine's exception is rewrapped in the suite's subclass, keeping its message and
        // cause.
        throw new XDOException(e.getMessage(), e);
      }
      xsl = new ByteArrayInputStream(out.toByteArray());
    }
    else
    {
      xsl = new ByteArrayInputStream(file);
    }
    FOProcessor fo = new FOProcessor();
    if( pProps != null )
    {
      fo.setConfig(pProps);
    }
    fo.setData(pData);
    fo.setTemplate(xsl);
    fo.setOutput(pOut);
    fo.setOutputFormat(pOutputType);
    try
    {
      fo.generate();
    }
    catch( oracle.xdo.XDOException e )
    {
      throw new XDOException(e.getMessage(), e);
    }
  }

  private static void copy(InputStream in, OutputStream out) throws IOException
  {
    byte[] b = new byte[8192];
    // Copying stops at the first read that returns -1 or 0.
    for( int n; (n = in.read(b)) > 0; )
    {
      out.write(b, 0, n);
    }
  }
}
