package oracle.xdo.pdf2x.pdf2image.fonts;

/**
 * The properties of the PDF-to-image font conversion.
 */
public class PDF2ImageFontProps {
  // -- Start of properties
  public String mSystemTempDir;
  // -- End of properties

  /**
   * Unrecognised keys are ignored silently.
   */
  public void setProperty(String key, String val) {
    if (key.equals("system-temp-dir")) {
      mSystemTempDir = val;
    }
  }
}
