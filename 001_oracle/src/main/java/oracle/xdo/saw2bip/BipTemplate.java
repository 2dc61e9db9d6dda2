package oracle.xdo.saw2bip;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Locale;

/**
 * A template file of a report layout of this server, in one locale.
 */
public interface BipTemplate
{
  /**
   * The template type, e.g. "xpt".
   */
  public String getType();

  public String getFileName();

  public Locale getLocale();

  /**
   * Writes the template file.
   */
  public void write(OutputStream os) throws IOException;
}
