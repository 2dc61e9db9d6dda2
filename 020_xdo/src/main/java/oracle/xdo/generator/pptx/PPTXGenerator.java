package oracle.xdo.generator.pptx;

import java.io.OutputStream;
import java.util.Properties;

import oracle.xdo.generator.Generator;

/**
 * Stand-in for the PowerPoint 2007 (pptx) generator of the FO layout engine, which is
 * not part of this program and which no served package replaces: it keeps
 * its settings, and the FO reader refuses to write a document through it.
 */
public class PPTXGenerator extends Generator
{
  private Properties mProps;
  private String mLocale;

  public void open(OutputStream out)
  {
  }

  public void close()
  {
  }

  public void setProperties(Properties props)
  {
    mProps = props;
  }

  public void setLocale(String locale)
  {
    mLocale = locale;
  }

  public int getTotalPageNumber()
  {
    return 0;
  }
}
