package oracle.xdo.servlet.ui;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A piece of the server's pages that writes itself to a stream.
 */
public interface Renderer
{
  public void render(OutputStream out) throws IOException;
}
