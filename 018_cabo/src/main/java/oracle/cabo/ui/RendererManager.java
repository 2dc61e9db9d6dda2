package oracle.cabo.ui;

import java.util.HashMap;

/**
 * Finds the Renderer of a node by its namespace and local name: first
 * among the renderers registered here, then through the factory of the
 * namespace, then in the manager this one extends.
 */
public class RendererManager
{
  public RendererManager()
  {
    this(null);
  }

  public RendererManager(RendererManager parent)
  {
    _parent = parent;
  }

  public void registerRenderer(String namespace, String localName,
                               Renderer renderer)
  {
    synchronized (_renderers)
    {
      _renderers.put(_key(namespace, localName), renderer);
    }
  }

  public void registerFactory(String namespace, RendererFactory factory)
  {
    synchronized (_factories)
    {
      _factories.put(namespace, factory);
    }
  }

  public RendererFactory getFactory(String namespace)
  {
    synchronized (_factories)
    {
      return (RendererFactory)_factories.get(namespace);
    }
  }

  public Renderer getRenderer(String namespace, String localName)
  {
    Renderer renderer;
    synchronized (_renderers)
    {
      renderer = (Renderer)_renderers.get(_key(namespace, localName));
    }

    if (renderer == null)
    {
      RendererFactory factory = getFactory(namespace);
      if (factory != null)
        renderer = factory.getRenderer(localName);
    }

    if ((renderer == null) && (_parent != null))
      renderer = _parent.getRenderer(namespace, localName);

    return renderer;
  }

  private static String _key(String namespace, String localName)
  {
    return namespace + " " + localName;
  }

  private final RendererManager _parent;
  private final HashMap _renderers = new HashMap();
  private final HashMap _factories = new HashMap();
}
