/*
 * Moves bytes between streams, writes DOM documents as indented UTF-8 XML, sets the headers of
 * report responses, and closes I/O and JDBC resources without throwing. The copy loop in
 * readWrite(InputStream, OutputStream) is what the zip variant and read are built on. None of
 * these methods closes what it is given, except the zip variant when asked. Every close helper
 * skips null and logs a failure at ERROR level instead of passing it on, which lets them be used
 * in finally blocks.
 */
package oracle.xdo.servlet.util;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.io.Reader;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.zip.ZipInputStream;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.APIRequest;
import oracle.xdo.servlet.DocumentFormat;
import oracle.xdo.servlet.Report;

import org.w3c.dom.Document;

/**
 * Stream, JDBC and file-channel helpers of the server: copying, reading and
 * quiet closing.
 */
public class IOUtil
{
  /**
   * Size of the copy buffer; each read takes at most this many bytes.
   */
  private static final int BUFFER_SIZE = 8192;

  private IOUtil()
  {
  }

  /**
   * Copies until read returns -1, then flushes out and leaves both streams open; an empty stream
   * writes nothing but is still flushed.
   */
  public static void readWrite(InputStream in, OutputStream out) throws IOException
  {
    byte[] buf = new byte[BUFFER_SIZE];
    int n;
    while ((n = in.read(buf)) != -1)
      out.write(buf, 0, n);
    out.flush();
  }

  /**
   * Copies the current entry of a zip stream (or the whole stream) to out,
   * closing either side when asked.
   */
  public static void readWrite(ZipInputStream in, OutputStream out,
                               boolean closeIn, boolean closeOut) throws IOException
  {
    try
    {
      // The finally block closes as asked even when the copy throws, and close failures are only
      // logged, so the copy's own exception is the one the caller sees.
      readWrite(in, out);
    }
    finally
    {
      if (closeIn)
        closeInputStream(in);
      if (closeOut)
        closeOutputStream(out);
    }
  }

  /**
   * The content of the stream as UTF-8 text.
   */
  public static String read(InputStream in) throws IOException
  {
    java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
    readWrite(in, out);
    // Decodes as UTF-8 whatever the stream's real encoding is, after holding the whole content in
    // memory.
    return new String(out.toByteArray(), "UTF-8");
  }

  public static void printPrettyXML(Document doc, OutputStream out) throws IOException
  {
    try
    {
      Transformer t = TransformerFactory.newInstance().newTransformer();
      t.setOutputProperty(OutputKeys.INDENT, "yes");
      t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
      t.transform(new DOMSource(doc), new StreamResult(out));
      out.flush();
    }
    catch (Exception e)
    {
      // Any transformer failure, whether in configuration or in output, reaches the caller as an
      // IOException with the same message.
      throw new IOException(e.getMessage(), e);
    }
  }

  /**
   * Sets the content type and disposition of a response that will carry the
   * report's document in the format the request asks for (_xf), else the
   * report's default format.
   */
  public static void setupHttpResponse(HttpServletRequest request,
                                       HttpServletResponse response,
                                       APIRequest apiRequest, Report report)
  {
    // The format is looked up in this order: the request attribute _xf, the API request's _xf
    // parameter, the servlet request's _xf parameter, then the report's default. A missing or
    // unknown name falls back to PDF.
    Object asked = apiRequest.getAttribute("_xf");
    String format = asked != null ? asked.toString() : apiRequest.getParameter("_xf");
    if (format == null)
      format = request.getParameter("_xf");
    if (format == null && report != null && report.getReportContext() != null)
      format = report.getReportContext().getDefaultOutputFormat();
    DocumentFormat df = format != null ? DocumentFormat.get(format) : null;
    if (df == null)
      df = DocumentFormat.PDF;
    response.setContentType(df.getHTTPContentType());
    String path = apiRequest.getReportAbsPath();
    if (path != null)
    {
      // For example, the path /a/Sales.rpt gives Sales, and the chosen format's suffix is then
      // appended. A path with no '/' is used whole. A name whose only dot comes first, such as .x,
      // keeps that dot, because dot must be above 0 to be cut.
      String name = path.substring(path.lastIndexOf('/') + 1);
      int dot = name.lastIndexOf('.');
      if (dot > 0)
        name = name.substring(0, dot);
      // A quote or line break would end the quoted filename or split the header, so each one
      // becomes '_'.
      name = name.replace('"', '_').replace('\r', '_').replace('\n', '_');
      response.setHeader("content-disposition",
                         "inline; filename=\"" + name + df.getFileSuffix() + "\"");
    }
  }

  public static void closeInputStream(InputStream in)
  {
    closeCloseableIO(in);
  }

  public static void closeOutputStream(OutputStream out)
  {
    closeCloseableIO(out);
  }

  public static void closeCloseableIO(Closeable c)
  {
    if (c != null)
    {
      try
      {
        c.close();
      }
      catch (IOException e)
      {
        Logger.log(e, Logger.ERROR);
      }
    }
  }

  public static void close(Reader r)
  {
    closeCloseableIO(r);
  }

  public static void close(RandomAccessFile raf)
  {
    closeCloseableIO(raf);
  }

  public static void close(FileChannel channel)
  {
    closeCloseableIO(channel);
  }

  /**
   * A lock is released, not closed; its channel stays open.
   */
  public static void close(FileLock lock)
  {
    if (lock != null)
    {
      try
      {
        lock.release();
      }
      catch (IOException e)
      {
        Logger.log(e, Logger.ERROR);
      }
    }
  }

  /**
   * JDBC close can throw SQLException or runtime errors; every one of them is caught and logged
   * here.
   */
  public static void close(Connection conn)
  {
    if (conn != null)
    {
      try
      {
        conn.close();
      }
      catch (Exception e)
      {
        Logger.log(e, Logger.ERROR);
      }
    }
  }

  public static void close(Statement stmt)
  {
    if (stmt != null)
    {
      try
      {
        stmt.close();
      }
      catch (Exception e)
      {
        Logger.log(e, Logger.ERROR);
      }
    }
  }

  public static void close(ResultSet rs)
  {
    if (rs != null)
    {
      try
      {
        rs.close();
      }
      catch (Exception e)
      {
        Logger.log(e, Logger.ERROR);
      }
    }
  }
}
