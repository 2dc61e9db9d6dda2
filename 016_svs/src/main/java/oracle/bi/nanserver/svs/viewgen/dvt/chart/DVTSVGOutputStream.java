package oracle.bi.nanserver.svs.viewgen.dvt.chart;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** The stream a chart's SVG document is written through to the caller's stream, unchanged. */
public class DVTSVGOutputStream extends FilterOutputStream
{
  public DVTSVGOutputStream(OutputStream out)
  {
    super(out);
  }

  @Override
  public void write(byte[] b, int off, int len) throws IOException
  {
    out.write(b, off, len);
  }
}
