/*
 * Collects the HTML that the inherited flow handling writes into an in-memory buffer, then on
 * close wraps it as the only base64 part of a multipart/related MIME message on the caller's
 * stream. Call open before close. A close with no open target returns at once. A write failure is
 * logged and added to the generator's error list rather than thrown.
 */
package oracle.xdo.generator.pseudo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Base64;

import oracle.xdo.common.log.Logger;
import oracle.xdo.flowgenerator.html.HTMLGenerator;

/**
 * Writes the FO document as MHTML: the HTML of the HTMLGenerator as the
 * root part of a multipart/related MIME message, which browsers and
 * office programs open as a single file.
 */
public class FlowMHTMLGenerator extends FlowLayoutGenerator
{
  private static final String BOUNDARY = "----=_NextPart_XDO_MHTML";

  private OutputStream mTarget;
  private ByteArrayOutputStream mHTML;

  public FlowMHTMLGenerator()
  {
    super(new HTMLGenerator());
  }

  public void open(OutputStream out)
  {
    mTarget = out;
    mHTML = new ByteArrayOutputStream();
    // The parent opens the HTML generator on the buffer, so nothing reaches the target until
    // close.
    super.open(mHTML);
  }

  public void close()
  {
    // Guards against a second close or a close without open, because both fields are cleared at
    // the end.
    if (mTarget == null)
      return;
    // Closing the flow first makes the HTML generator finish its output into the buffer before the
    // buffer is encoded.
    super.close();
    try
    {
      String eol = "\r\n";
      StringBuilder sb = new StringBuilder();
      sb.append("MIME-Version: 1.0").append(eol);
      sb.append("Content-Type: multipart/related; boundary=\"").append(BOUNDARY)
        .append("\"; type=\"text/html\"").append(eol).append(eol);
      sb.append("--").append(BOUNDARY).append(eol);
      sb.append("Content-Type: text/html; charset=\"UTF-8\"").append(eol);
      sb.append("Content-Transfer-Encoding: base64").append(eol);
      sb.append("Content-Location: file:///report.htm").append(eol).append(eol);
      // The MIME encoder breaks lines at 76 characters with CRLF, so the whole message is ASCII
      // and can be encoded as US-ASCII.
      sb.append(Base64.getMimeEncoder().encodeToString(mHTML.toByteArray())).append(eol).append(eol);
      sb.append("--").append(BOUNDARY).append("--").append(eol);
      mTarget.write(sb.toString().getBytes("US-ASCII"));
      mTarget.flush();
    }
    catch (IOException e)
    {
      Logger.log(e);
      getErrors().add(e.getMessage());
    }
    // The target is flushed but not closed, so the caller still owns it.
    mTarget = null;
    mHTML = null;
  }
}
