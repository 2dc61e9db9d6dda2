package oracle.xdo.delivery.as2;

import java.io.InputStream;

import javax.mail.BodyPart;
import javax.mail.Multipart;
import javax.mail.internet.InternetHeaders;
import javax.mail.internet.MimeMultipart;
import javax.mail.util.ByteArrayDataSource;

/**
 * A message disposition notification (RFC 3798), the AS2 receipt: a
 * multipart/report, possibly inside a multipart/signed, whose
 * message/disposition-notification part carries the Disposition,
 * Original-Message-ID and Received-Content-MIC fields.
 */
public class MDNParse
{
  private InternetHeaders mFields;
  private boolean mSigned;

  /**
   * @param pBody the receipt as received, without its Content-Type
   * @param pContentType the receipt's Content-Type
   */
  public MDNParse(byte[] pBody, String pContentType)
  {
    try
    {
      if (pContentType != null && pContentType.toLowerCase().startsWith("multipart/"))
        find(new MimeMultipart(new ByteArrayDataSource(pBody, pContentType)));
    }
    catch (Exception e)
    {
      mFields = null;
    }
  }

  MDNParse(Multipart pReport) throws Exception
  {
    find(pReport);
  }

  private void find(Multipart pMultipart) throws Exception
  {
    if (pMultipart.getContentType().toLowerCase().startsWith("multipart/signed"))
      mSigned = true;
    for (int i = 0; i < pMultipart.getCount() && mFields == null; i++)
    {
      BodyPart part = pMultipart.getBodyPart(i);
      if (part.isMimeType("multipart/*"))
      {
        Object content = part.getContent();
        if (content instanceof Multipart)
          find((Multipart) content);
      }
      else if (part.isMimeType("message/disposition-notification"))
      {
        InputStream in = part.getInputStream();
        mFields = new InternetHeaders(in);
      }
    }
  }

  public boolean isMDNAvailable()
  {
    return mFields != null && mFields.getHeader("Disposition", null) != null;
  }

  boolean isSigned()
  {
    return mSigned;
  }

  /**
   * "processed", "warning", "failed" or "error", from the Disposition
   * field, e.g. "automatic-action/MDN-sent-automatically; processed/warning: x"
   * gives "warning".
   */
  public String getStatus()
  {
    String d = mFields.getHeader("Disposition", null);
    String type = d.substring(d.indexOf(';') + 1).trim().toLowerCase();
    if (type.startsWith("processed"))
    {
      if (type.startsWith("processed/warning"))
        return "warning";
      if (type.startsWith("processed/error"))
        return "error";
      if (type.startsWith("processed/failure"))
        return "failed";
      return "processed";
    }
    return type.startsWith("failed") ? "failed" : type;
  }

  String getOriginalMessageId()
  {
    return mFields == null ? null : mFields.getHeader("Original-Message-ID", null);
  }

  /**
   * The digest of Received-Content-MIC, without its algorithm.
   */
  String getReceivedContentMIC()
  {
    String mic = mFields == null ? null : mFields.getHeader("Received-Content-MIC", null);
    if (mic == null)
      return null;
    return mic.indexOf(',') == -1 ? mic.trim() : mic.substring(0, mic.indexOf(',')).trim();
  }
}
