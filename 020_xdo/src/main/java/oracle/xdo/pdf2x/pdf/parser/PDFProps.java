package oracle.xdo.pdf2x.pdf.parser;

/**
 * The settings of reading a PDF file: pdf2x-user-password, the password
 * that opens an encrypted document.
 */
public class PDFProps
{
  public String mUserPass = null;

  public PDFProps()
  {
  }

  public void setProperty(String key, String value)
  {
    if ("pdf2x-user-password".equals(key))
      mUserPass = value;
  }
}
