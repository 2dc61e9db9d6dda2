package oracle.apps.fnd.i18n.common.util;

import java.io.UnsupportedEncodingException;

import javax.mail.internet.MimeUtility;

/**
 * MIME header helpers.
 */
public class MimeUtil
{
  private MimeUtil()
  {
  }

  /**
   * The text as a MIME header word in the charset, with the encoding "B"
   * (base64) or "Q" (quoted-printable); plain ASCII text stays as it is.
   */
  public static String encodeHeader(String text, String charset, String encoding)
    throws UnsupportedEncodingException
  {
    return MimeUtility.encodeText(text, charset, encoding);
  }
}
