package oracle.xdo.generator;

import java.io.OutputStream;
import java.util.Properties;

/**
 * A generator in front of another one, given a folder for temporary files
 * in which the other may keep what it has written so far instead of memory.
 * Each call is handed on to the generator behind it.
 */
public class ProxyGenerator extends Generator
{
  protected Generator mGenerator;
  protected String mTmpFileDir;
  protected boolean mCompressTmpFiles;

  public ProxyGenerator(Generator generator)
  {
    mGenerator = generator;
  }

  /**
   * The generator behind this one.
   */
  public Generator getGenerator()
  {
    return mGenerator;
  }

  public void setTmpFileDir(String dir)
  {
    mTmpFileDir = dir;
  }

  public void setCompressTmpFiles(boolean compress)
  {
    mCompressTmpFiles = compress;
  }

  public void setCoordinateSystem(int mode)
  {
    super.setCoordinateSystem(mode);
    mGenerator.setCoordinateSystem(mode);
  }

  public boolean isObjectSupported()
  {
    return mGenerator.isObjectSupported();
  }

  public void open(OutputStream out)
  {
    mGenerator.open(out);
  }

  public void close()
  {
    mGenerator.close();
  }

  public void setProperties(Properties props)
  {
    mGenerator.setProperties(props);
  }

  public void setLocale(String locale)
  {
    mGenerator.setLocale(locale);
  }

  public int getTotalPageNumber()
  {
    return mGenerator.getTotalPageNumber();
  }

  public void cancelProcess()
  {
    super.cancelProcess();
    mGenerator.cancelProcess();
  }
}
