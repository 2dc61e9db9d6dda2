package oracle.cabo.ui;

/**
 * Supplies the Renderers of one namespace.
 */
public interface RendererFactory
{
  public Renderer getRenderer(String localName);
}
