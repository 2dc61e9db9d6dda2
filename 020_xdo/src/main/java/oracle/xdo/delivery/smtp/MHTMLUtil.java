package oracle.xdo.delivery.smtp;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.mail.Session;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.InternetHeaders;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.mail.internet.MimeUtility;

public class MHTMLUtil
{
  /**
   * These are the codes for imgType. The code only tells 1 apart from every other value, so 2 and
   * 3 produce identical output.
   */
  public static int IMAGE_TYPE_FLASH = 1;
  public static int IMAGE_TYPE_JPG = 2;
  public static int IMAGE_TYPE_PNG = 3;

  /**
   * Defaults imgType to 1, which is Flash.
   */
  public static void generateMHTML(byte[] flashData, OutputStream outStream) throws Throwable
  {
    generateMHTML(flashData, outStream, 1);
  }
  
  /**
   * A raw array has no name, so the part gets a fixed name chosen by type. Any failure while
   * building headers or writing the message propagates to the caller.
   */
  public static void generateMHTML(byte[] flashData, OutputStream outStream, int imgType) throws Throwable
  {
    // the message is only written out, never sent, so any host will do
    Properties props = new Properties();
    props.put("mail.host", "anonymous.anonymous.com");
    props.put("mail.smtp.host", "anonymous.anonymous.com");
    
    // make up session object
    Session session = Session.getInstance(props,null);
    
    String encodedFileName = null;
    
    if ( imgType == IMAGE_TYPE_FLASH )
    {
      encodedFileName = "xdoimg.swf";
    }
    else
    {
      encodedFileName = "xdoimg.jpg";
    }
    
    MimeMessage mimeMessage = new MimeMessage(session);
    
    // 1. setting Header
    StringBuffer msgBuffer = new StringBuffer();
    msgBuffer.append("Created by ")
      .append("Oracle BI Publisher");
    // The address is empty and only the personal name is set, so the From header shows just the
    // creator text; the subject reuses the same text.
    mimeMessage.setFrom(new InternetAddress("", msgBuffer.toString()));
    mimeMessage.setSubject(msgBuffer.toString());
    msgBuffer = null;
    
    // 2. set HyperText
    InternetHeaders ih1 = new InternetHeaders();
    ih1.addHeader("Content-Type","text/html");
    // The HTML part takes bytes from getHTML that are already encoded in UTF-8.
    MimeBodyPart mbp1 = new MimeBodyPart(ih1, getHTML(encodedFileName, imgType));

    MimeBodyPart mbp2 = new MimeBodyPart();
    if ( imgType == 1 )
    {
        mbp2.addHeader("Content-Type", "image/bmp");
        mbp2.addHeader("Content-Location", "file://"+encodedFileName);
        mbp2.addHeader("Content-Disposition", "inline; filename="+encodedFileName);
    }
    else
    {
      // The img tag in getHTML uses cid:1, which matches this Content-ID of <1>. Changing one
      // without the other breaks the link.
      mbp2.addHeader("Content-Type", "image/jpg; name="+encodedFileName);
      mbp2.addHeader("Content-ID", "<1>");
      mbp2.addHeader("Content-Disposition", "inline; filename="+encodedFileName);
    }

    // The StreamDataSource supplies the bytes and reports application/octet-stream as its content
    // type.
    StreamDataSource ds = new StreamDataSource(flashData, "application/octet-stream");
    mbp2.setDataHandler(new DataHandler(ds));

    // 3. construct mime multipart
    MimeMultipart multipart = new MimeMultipart();
    // With no start parameter, a multipart/related message treats its first part as the root
    // document, so the HTML must be added before the content part.
    multipart.setSubType("related");
    multipart.addBodyPart(mbp1);
    multipart.addBodyPart(mbp2);

    // 4. set content of mime message
    mimeMessage.setContent(multipart);
    // saveChanges brings derived headers such as MIME-Version, Content-Type and Message-ID up to
    // date, so it has to run before writeTo.
    mimeMessage.saveChanges();
    
    BufferedOutputStream bufferedOutStream = new BufferedOutputStream(outStream);
    // The output is the whole message, headers followed by the multipart body, which is the MHTML
    // file layout.
    mimeMessage.writeTo(bufferedOutStream);
  }

  /**
   * Defaults imgType to 1, which is Flash.
   */
  public static void generateMHTML(File file, OutputStream outStream) throws Throwable
  {
    generateMHTML(file, outStream, 1);
  }
  
  /**
   * The part name comes from the file itself. FileDataSource reads the file while the message is
   * being written, not before.
   */
  public static void generateMHTML(File file, OutputStream outStream, int imgType) throws Throwable
  {
    // the message is only written out, never sent, so any host will do
    Properties props = new Properties();
    props.put("mail.host", "anonymous.anonymous.com");
    props.put("mail.smtp.host", "anonymous.anonymous.com");
    
    // make up session object
    Session session = Session.getInstance(props,null);
    
    // encodeText leaves an ASCII name such as "chart.swf" unchanged and turns a non-ASCII name
    // into an RFC 2047 encoded-word. The same string then goes into the headers and the HTML.
    String encodedFileName = MimeUtility.encodeText(file.getName());
    
    MimeMessage mimeMessage = new MimeMessage(session);
    
    // 1. setting Header
    StringBuffer msgBuffer = new StringBuffer();
    msgBuffer.append("Created by ")
      .append("Oracle BI Publisher");
    mimeMessage.setFrom(new InternetAddress("", msgBuffer.toString()));
    mimeMessage.setSubject(msgBuffer.toString());
    msgBuffer = null;
    
    // 2. set HyperText
    InternetHeaders ih1 = new InternetHeaders();
    ih1.addHeader("Content-Type","text/html");
    MimeBodyPart mbp1 = new MimeBodyPart(ih1, getHTML(encodedFileName, imgType));

    MimeBodyPart mbp2 = new MimeBodyPart();
    if ( imgType == 1 )
    {
        // In this overload the Flash part is labelled application/octet-stream, whereas the
        // byte-array overload uses image/bmp.
        mbp2.addHeader("Content-Type", "application/octet-stream");
        mbp2.addHeader("Content-Location", "file://"+encodedFileName);
        mbp2.addHeader("Content-Disposition", "inline; filename="+encodedFileName);
    }
    else
    {
      mbp2.addHeader("Content-Type", "image/jpg; name="+encodedFileName);
      mbp2.addHeader("Content-ID", "<1>");
      mbp2.addHeader("Content-Disposition", "inline; filename="+encodedFileName);
    }
    FileDataSource fds = new FileDataSource(file);
    mbp2.setDataHandler(new DataHandler(fds));

    // 3. construct mime multipart
    MimeMultipart multipart = new MimeMultipart();
    multipart.setSubType("related");
    multipart.addBodyPart(mbp1);
    multipart.addBodyPart(mbp2);

    // 4. set content of mime message
    mimeMessage.setContent(multipart);
    mimeMessage.saveChanges();
    
    BufferedOutputStream bufferedOutStream = new BufferedOutputStream(outStream);
    mimeMessage.writeTo(bufferedOutStream);
  }
  
  private static byte[] getHTML(String fileNameEmbedded, int imgType) throws Throwable
  {
    StringBuffer buffer = new StringBuffer();    
    buffer.append("<html>");
    buffer.append("<head>");
    buffer.append("<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" />");
    buffer.append("</head>");
    buffer.append("<body>");
    if ( imgType > 1 )
    {
      buffer.append("<img src=\"cid:1\" />");
    }
    else
    {
      buffer.append("<object classid=\"clsid:D27CDB6E-AE6D-11cf-96B8-444553540000\" ");
      buffer.append("id=\"").append(fileNameEmbedded).append("\" width=\"100%\" height=\"100%\" ");
      buffer.append("codebase=\"http://fpdownload.macromedia.com/get/flashplayer/current/swflash.cab\">");
      buffer.append("<param name=\"movie\" value=\"file://").append(fileNameEmbedded).append("\" />");
      buffer.append("<param name=\"quality\" value=\"high\" />");
      buffer.append("<param name=\"bgcolor\" value=\"#ffffff\" />");
      buffer.append("<param name=\"allowScriptAccess\" value=\"never\" />");
      buffer.append("<embed src=\"file://").append(fileNameEmbedded).append("\" quality=\"high\" bgcolor=\"#ffffff\" ");
      buffer.append("width=\"100%\" height=\"100%\" name=\"").append(fileNameEmbedded).append("\" align=\"middle\" ");
      buffer.append("play=\"true\" loop=\"false\" quality=\"high\" ");
      buffer.append("allowScriptAccess=\"never\" type=\"application/x-shockwave-flash\" ");
      buffer.append("pluginspage=\"http://www.adobe.com/go/getflashplayer\">");
      buffer.append("</embed>");
      buffer.append("</object>");
    }
    buffer.append("</body>");
    buffer.append("</html>");
    
    // Passing the bytes through the stream returns the same bytes that getBytes produced.
    ByteArrayOutputStream outStream = new ByteArrayOutputStream();
    outStream.write(buffer.toString().getBytes("UTF-8"));
    return outStream.toByteArray();
  }
  
  /**
   * Reads a .swf file from a fixed working directory fully into memory in 10240-byte chunks, then
   * calls the byte-array overload with the Flash default.
   */
  private static void test_3() throws Throwable
  {    
    String workdir = "D:/shared/mhtml/09272007/";
    String flash = workdir+"dashboardResult.swf";
    String out = workdir+"out_3.mhtml";
    
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    FileInputStream fIn = null;
    try
    {
      fIn = new FileInputStream(flash);
      
      byte[] buffer = new byte[10240];
      int length = 0;
      while ((length = fIn.read(buffer)) != -1)
      {
        baos.write(buffer, 0, length);
      }
    } 
    finally
    {
      // A failure while closing is ignored so that it cannot replace an exception thrown while
      // reading.
      if (fIn != null)
      {
        try
        {
          fIn.close();
        } 
        catch (IOException ioe)
        {
        }
      }
    }
    
    FileOutputStream outStream = null;
    try
    {
      outStream = new FileOutputStream(out);
      generateMHTML(baos.toByteArray(), outStream);
    } 
    finally
    {
      if (outStream != null)
      {
        try
        {
          outStream.close();
        } 
        catch (IOException ioe)
        {
        }
      }
    }
  }
  
  /**
   * Calls the File overload with type 2 on a PNG, so the page references the image by cid and the
   * part gets the xdoimg-independent file name with image/jpg headers.
   */
  private static void test_2() throws Throwable
  {
    String workdir = "D:/shared/mhtml/09272007/";
    String flash = workdir+"xdoimg.png";
    String out = workdir+"out_2.mhtml";
    
    FileOutputStream outStream = null;
    try
    {
      outStream = new FileOutputStream(out);
      generateMHTML(new File(flash), outStream, 2);
    } 
    finally
    {
      if (outStream != null)
      {
        try
        {
          outStream.close();
        } 
        catch (IOException ioe)
        {
        }
      }
    }
    
  }
  
  /**
   * Calls the File overload with the Flash default on a .swf file.
   */
  private static void test_1() throws Throwable
  {
    String workdir = "D:/shared/mhtml/09272007/";
    String flash = workdir+"ColumnChartResult.swf";
    String out = workdir+"out_1.mhtml";
    
    FileOutputStream outStream = null;
    try
    {
      outStream = new FileOutputStream(out);
      generateMHTML(new File(flash), outStream);
    } 
    finally
    {
      if (outStream != null)
      {
        try
        {
          outStream.close();
        } 
        catch (IOException ioe)
        {
        }
      }
    }
    
  }  
}
