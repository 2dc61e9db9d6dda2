package oracle.xdo.saw2bip.metadata.layout;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * An image carried inside the layout, written as an Image whose source is a data URI.
 */
public class EmbeddedImage extends Component
{
  /**
   * Reads the whole stream at once; the caller may close it afterwards.
   */
  public EmbeddedImage(String contentType, InputStream in) throws IOException
  {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    byte[] buf = new byte[4096];
    for (int n; (n = in.read(buf)) > 0; )
    {
      out.write(buf, 0, n);
    }
    setProperty("src", "data:" + contentType + ";base64," + java.util.Base64.getEncoder().encodeToString(out.toByteArray()));
  }

  protected String getTagName()
  {
    return "Image";
  }
}
