package oracle.xdo.delivery.smtp;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.mail.MessagingException;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMultipart;
import javax.mail.internet.MimeUtility;

import oracle.xdo.delivery.DeliveryException;
import oracle.xdo.delivery.DeliveryUtil;

/**
 * The attachments of an e-mail, given to the request under
 * "SMTP_ATTACHMENT:Attachment". An HTML attachment carries the local images
 * it refers to as related parts.
 */
public class Attachment
{
  private static final Pattern SRC =
    Pattern.compile("(src|background)\\s*=\\s*([\"'])([^\"']+)\\2", Pattern.CASE_INSENSITIVE);

  private Vector mParts = new Vector();

  public Attachment()
  {
  }

  /**
   * Adds a file attachment read from pDocument.
   */
  public void addAttachment(String pFilename, String pContentType, InputStream pDocument)
    throws DeliveryException
  {
    try
    {
      MimeBodyPart part = new MimeBodyPart();
      part.setDataHandler(new DataHandler(new StreamDataSource(readAll(pDocument), pContentType)));
      part.setFileName(MimeUtility.encodeText(pFilename, "UTF-8", "B"));
      part.setDisposition(MimeBodyPart.ATTACHMENT);
      mParts.addElement(part);
    }
    catch (IOException e)
    {
      throw new DeliveryException(e);
    }
    catch (MessagingException e)
    {
      throw new DeliveryException(e);
    }
  }

  /**
   * Fills pPart with the HTML page and the images it refers to, and adds it.
   * @param pCurrentDirectory folder of the page, for relative image paths
   * @param pDirectoryMappings URL prefix to local folder, for image URLs
   * @param pPosition place among the attachments, -1 for the end
   * @param pDisposition "inline" or "attachment"
   */
  public void addHtmlAttachment(InputStream pDocument, String pFilename, String pContentType,
                                String pCurrentDirectory, MimeBodyPart pPart,
                                Hashtable pDirectoryMappings, int pPosition, String pDisposition)
    throws DeliveryException
  {
    try
    {
      pPart.setContent(createHtmlMultipart(readAll(pDocument), pContentType, pCurrentDirectory,
                                           pDirectoryMappings));
      if (pFilename != null)
        pPart.setFileName(MimeUtility.encodeText(pFilename, "UTF-8", "B"));
      pPart.setDisposition(pDisposition);
      if (pPosition < 0 || pPosition > mParts.size())
        mParts.addElement(pPart);
      else
        mParts.insertElementAt(pPart, pPosition);
    }
    catch (IOException e)
    {
      throw new DeliveryException(e);
    }
    catch (MessagingException e)
    {
      throw new DeliveryException(e);
    }
  }

  Vector getParts()
  {
    return mParts;
  }

  /**
   * A multipart/related of the page, with each local image it refers to
   * attached under a Content-ID and the reference changed to "cid:".
   */
  static MimeMultipart createHtmlMultipart(byte[] pHtml, String pContentType, String pCurrentDirectory,
                                           Hashtable pDirectoryMappings)
    throws MessagingException, IOException
  {
    String charset = "UTF-8";
    int c = pContentType.toLowerCase().indexOf("charset=");
    if (c != -1)
      charset = pContentType.substring(c + 8).split(";", 2)[0].replace("\"", "").trim();
    String html = new String(pHtml, MimeUtility.javaCharset(charset));
    MimeMultipart related = new MimeMultipart("related");
    Hashtable cids = new Hashtable();
    StringBuffer out = new StringBuffer();
    Matcher m = SRC.matcher(html);
    while (m.find())
    {
      String ref = m.group(3);
      File f = resolve(ref, pCurrentDirectory, pDirectoryMappings);
      if (f == null)
        continue;
      String cid = (String) cids.get(f.getAbsolutePath());
      if (cid == null)
      {
        cid = "img" + cids.size() + "." + System.currentTimeMillis() + "@delivery";
        cids.put(f.getAbsolutePath(), cid);
        MimeBodyPart img = new MimeBodyPart();
        img.setDataHandler(new DataHandler(new FileDataSource(f)));
        img.setHeader("Content-ID", "<" + cid + ">");
        img.setDisposition(MimeBodyPart.INLINE);
        img.setFileName(f.getName());
        related.addBodyPart(img);
      }
      m.appendReplacement(out, Matcher.quoteReplacement(m.group(1) + "=" + m.group(2) + "cid:" + cid + m.group(2)));
    }
    m.appendTail(out);
    MimeBodyPart page = new MimeBodyPart();
    page.setText(out.toString(), charset, "html");
    related.addBodyPart(page, 0);
    return related;
  }

  /**
   * The local file an image reference points to, or null when it is remote,
   * already embedded or missing.
   */
  private static File resolve(String pRef, String pCurrentDirectory, Hashtable pDirectoryMappings)
  {
    String ref = pRef;
    if (ref.startsWith("cid:") || ref.startsWith("data:"))
      return null;
    if (ref.startsWith("file:"))
      ref = ref.substring(5);
    if (pDirectoryMappings != null)
    {
      for (Enumeration e = pDirectoryMappings.keys(); e.hasMoreElements(); )
      {
        String prefix = (String) e.nextElement();
        int i = ref.indexOf(prefix);
        if (i != -1)
        {
          File f = new File((String) pDirectoryMappings.get(prefix), ref.substring(i + prefix.length()));
          return f.isFile() ? f : null;
        }
      }
    }
    if (ref.indexOf("://") != -1)
      return null;
    File f = new File(ref);
    if (!f.isAbsolute() && pCurrentDirectory != null)
      f = new File(pCurrentDirectory, ref);
    return f.isFile() ? f : null;
  }

  static byte[] readAll(InputStream pIn) throws IOException
  {
    ByteArrayOutputStream bout = new ByteArrayOutputStream();
    DeliveryUtil.readWrite(pIn, bout);
    return bout.toByteArray();
  }
}
