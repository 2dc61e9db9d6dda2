/*
 * Declares the calls a renderer offers beyond Renderer, each writing markup to the given Writer.
 * They come in start/end pairs for the page, the layer-1 region, its content area and its content
 * box; only the start calls take a mode, and some also take the request.
 */
package oracle.xdo.servlet.ui;

import java.io.IOException;
import java.io.Writer;

import javax.servlet.http.HttpServletRequest;

public abstract interface L1Renderer extends Renderer
{
  /**
   * Writes an admin page header; it takes the same title, mode and request arguments as
   * renderPageStart.
   */
  public abstract void renderAdminPageHeader(Writer out, String title, int mode, HttpServletRequest request)
    throws IOException;

  public abstract void renderPageStart(Writer out, String title, int mode, HttpServletRequest request)
    throws IOException;

  public abstract void renderPageEnd(Writer out)
    throws IOException;

  public abstract void renderLayer1Start(Writer out, int mode, HttpServletRequest request)
    throws IOException;

  public abstract void renderLayer1End(Writer out)
    throws IOException;

  public abstract void renderLayer1ContentStart(Writer out, int mode)
    throws IOException;

  public abstract void renderLayer1ContentEnd(Writer out)
    throws IOException;

  public abstract void renderLayer1ContentBoxStart(Writer out, int mode)
    throws IOException;

  public abstract void renderLayer1ContentBoxEnd(Writer out)
    throws IOException;
}
