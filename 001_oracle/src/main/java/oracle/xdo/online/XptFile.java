package oracle.xdo.online;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * An xpt layout template file: a zip holding the layout (layout.xml) and the business view
 * (businessView.xml), with the layout format's version as the zip comment.
 */
public class XptFile
{
  static final String LAYOUT_XML = "layout.xml";
  static final String BUSINESS_VIEW_XML = "businessView.xml";
  static final Charset UTF8 = Charset.forName("UTF-8");

  private String mVersion = null;
  private String mLayout = null;
  private String mBusinessView = null;
  private InputStream mInputStream = null;

  public void setVersion(String version)
  {
    mVersion = version;
  }

  public void setLayout(String layoutXml)
  {
    mLayout = layoutXml;
  }

  public void setBusinessView(String businessViewXml)
  {
    mBusinessView = businessViewXml;
  }

  /** The zipped file; an entry that was not set is left out. */
  public InputStream getInputStream() throws IOException
  {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    ZipOutputStream zip = new ZipOutputStream(bytes);
    if (mVersion != null)
    {
      zip.setComment(mVersion);
    }
    write(zip, LAYOUT_XML, mLayout);
    write(zip, BUSINESS_VIEW_XML, mBusinessView);
    zip.close();
    close();
    mInputStream = new ByteArrayInputStream(bytes.toByteArray());
    return mInputStream;
  }

  private static void write(ZipOutputStream zip, String name, String content) throws IOException
  {
    if (content != null)
    {
      zip.putNextEntry(new ZipEntry(name));
      zip.write(content.getBytes(UTF8));
      zip.closeEntry();
    }
  }

  /** Closes the last stream handed out. */
  public void close() throws IOException
  {
    if (mInputStream != null)
    {
      mInputStream.close();
      mInputStream = null;
    }
  }
}
