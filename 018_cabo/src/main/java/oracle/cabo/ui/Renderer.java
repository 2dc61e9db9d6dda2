package oracle.cabo.ui;

import java.io.IOException;

/**
 * Writes the output of one kind of UINode.
 */
public interface Renderer
{
  public void render(RenderingContext context, UINode node) throws IOException;
}
