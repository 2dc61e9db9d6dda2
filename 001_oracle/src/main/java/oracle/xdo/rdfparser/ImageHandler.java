package oracle.xdo.rdfparser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import oracle.xdo.rdfparser.io.Image;
import oracle.xdo.saw2bip.metadata.layout.Component;
import oracle.xdo.saw2bip.metadata.layout.EmbeddedImage;

public class ImageHandler implements GenericHandler {

  public ImageHandler() {
  }

  public Component handle(Object obj, Object Parent) throws Exception {
    Image rdfImage = (Image)obj;
    EmbeddedImage embeddedImage = processBinarydata(rdfImage.getBinaryData().getValue(), rdfImage.getBinaryData().getEncoding());
    return embeddedImage;
  }

  /**
   * Decodes hex text two digits per byte, skipping spaces, tabs and line breaks. Example: "1F 0A" gives
   * bytes 0xF1 (1 + 15*16 = 241) and 0xA0. A trailing odd digit is never written.
   */
  private static EmbeddedImage processBinarydata(String binData, String format) {
    EmbeddedImage embeddedImage = null;
    InputStream inputStream = null;
    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
    boolean first = true;
    int value = 0;
    try {
      // each byte is written as two hex digits, low nibble first
      for (int i=0; i<binData.length(); i++) {
        char ch = binData.charAt(i);
        if (ch != ' ' && ch != '\n' && ch != '\r' && ch != '\t') {
          if (first) {
            // Any character other than a hex digit, space, tab or line break throws here, so the method
            // prints the trace and returns null.
            value = Integer.parseInt(""+ch, 16);
            first = false;
          } else {
            value = value + Integer.parseInt(""+ch, 16) * 16;
            byteArrayOutputStream.write(value);
            first = true;
          }
        }
      }
      byte[] byteArray = byteArrayOutputStream.toByteArray();
      inputStream = new ByteArrayInputStream(byteArray);
      // The content type is always "image/gif", whatever format is passed.
      embeddedImage = new EmbeddedImage("image/gif", inputStream);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      try {
        if (inputStream != null)
          inputStream.close();
      } catch (Exception e) {
      }
    }
    return embeddedImage;
  }

}
