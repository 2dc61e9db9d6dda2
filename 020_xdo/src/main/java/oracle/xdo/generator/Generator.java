package oracle.xdo.generator;

import java.io.OutputStream;
import java.util.Properties;

/**
 * Base of the output generators the FO engine writes a document through.
 * A generator is opened on a stream, given its properties and locale,
 * receives the document and is closed.
 */
public abstract class Generator
{
  /** the current drawing position */
  protected float penX;
  protected float penY;

  protected int mCoordinateSystem = 0;

  protected volatile boolean mCanceled = false;

  public abstract void open(OutputStream out);

  public abstract void close();

  public abstract void setProperties(Properties props);

  public abstract void setLocale(String locale);

  /**
   * 0: the origin is the top left corner of the page, y growing downwards.
   */
  public void setCoordinateSystem(int mode)
  {
    mCoordinateSystem = mode;
  }

  /**
   * Whether the generator writes embedded objects through a stream.
   */
  public boolean isObjectSupported()
  {
    return false;
  }

  /**
   * The number of pages written so far, or -1 when the generator doesn't
   * count them.
   */
  public int getTotalPageNumber()
  {
    return -1;
  }

  /**
   * Asks the generator to stop writing.
   */
  public void cancelProcess()
  {
    mCanceled = true;
  }
}
