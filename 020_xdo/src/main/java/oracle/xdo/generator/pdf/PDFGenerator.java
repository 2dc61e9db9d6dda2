package oracle.xdo.generator.pdf;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Properties;

import oracle.xdo.common.log.Logger;
import oracle.xdo.generator.Generator;

import org.apache.fop.apps.FOPException;
import org.apache.fop.apps.FOUserAgent;
import org.apache.fop.apps.Fop;
import org.apache.fop.apps.FopFactory;
import org.apache.fop.apps.MimeConstants;

import org.xml.sax.ContentHandler;

/**
 * Stand-in for the PDF generator of the FO layout engine, which is not
 * part of this program: the FO document is handed on to Apache FOP, which
 * lays it out and writes the PDF. The FO events are passed to the handler
 * getFOContentHandler() returns.
 */
public class PDFGenerator extends Generator
{
  protected Properties mProps = new Properties();
  protected String mLocale;
  private OutputStream mOut;
  private Fop mFop;
  private int mPages = 0;

  public void open(OutputStream out)
  {
    mOut = out;
    mFop = null;
    mPages = 0;
  }

  /**
   * The handler the FO document is written to; FOP renders it to the
   * output stream.
   */
  public ContentHandler getFOContentHandler() throws FOPException, IOException
  {
    if (mFop == null)
    {
      FopFactory factory = newFopFactory();
      FOUserAgent agent = factory.newFOUserAgent();
      configure(agent);
      mFop = factory.newFop(MimeConstants.MIME_PDF, agent, mOut);
    }
    return mFop.getDefaultHandler();
  }

  protected FopFactory newFopFactory() throws IOException
  {
    return FopFactory.newInstance(new File(".").toURI());
  }

  /**
   * Sets the renderer options of the output.
   */
  protected void configure(FOUserAgent agent)
  {
  }

  public void close()
  {
    if (mFop != null && mFop.getResults() != null)
      mPages = mFop.getResults().getPageCount();
    mFop = null;
    if (mOut != null)
    {
      try
      {
        mOut.flush();
      }
      catch (IOException e)
      {
        Logger.log(e);
      }
    }
    mOut = null;
  }

  public void setProperties(Properties props)
  {
    mProps = (props == null) ? new Properties() : props;
  }

  public void setLocale(String locale)
  {
    mLocale = locale;
  }

  public int getTotalPageNumber()
  {
    return mPages;
  }
}
