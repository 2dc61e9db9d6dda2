/*
 * Stores a node's attributes, indexed children and named children in collections created on first
 * use, so an untouched node allocates none. Reads resolve BoundValue attributes against the given
 * context. render checks the rendered flag, asks the context's RendererManager for a renderer
 * keyed by namespace and local name, and wraps the renderer call in a push and pop of the
 * context's rendered-child stack.
 */
package oracle.cabo.ui;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedHashMap;

import oracle.cabo.ui.collection.ContextMap;
import oracle.cabo.ui.data.BoundValue;

/**
 * A UINode that holds its attributes, indexed children and named
 * children itself.  Attribute values that are BoundValues are resolved
 * against the rendering context when read.
 */
public class BaseMutableUINode implements MutableUINode, UIConstants
{
  public BaseMutableUINode(String namespaceURI, String localName)
  {
    _namespace = namespaceURI;
    _localName = localName;
  }

  public String getNamespaceURI()
  {
    return _namespace;
  }

  public String getLocalName()
  {
    return _localName;
  }

  public String getID()
  {
    // Passes a null context, so a bound id is resolved without one; a value that is not a string
    // becomes its toString.
    Object id = getAttributeValue(null, ID_ATTR);
    return (id == null) ? null : id.toString();
  }

  public void setID(String id)
  {
    setAttributeValue(ID_ATTR, id);
  }

  public int getIndexedChildCount(RenderingContext context)
  {
    // The count is zero until the first child is added, since the list is created lazily.
    return (_children == null) ? 0 : _children.size();
  }

  public UINode getIndexedChild(RenderingContext context, int childIndex)
  {
    return (UINode)_children.get(childIndex);
  }

  public void addIndexedChild(UINode child)
  {
    if (_children == null)
      _children = new ArrayList();
    _children.add(child);
  }

  public void addIndexedChild(int childIndex, UINode child)
  {
    if (_children == null)
      _children = new ArrayList();
    // The index must lie between 0 and the current count; children at and after it shift up by
    // one.
    _children.add(childIndex, child);
  }

  public void clearIndexedChildren()
  {
    if (_children != null)
      _children.clear();
  }

  public UINode getNamedChild(RenderingContext context, String childName)
  {
    return (_namedChildren == null)
             ? null : (UINode)_namedChildren.get(childName);
  }

  public void setNamedChild(String childName, UINode namedChild)
  {
    // A null child removes the name, so null is never stored and getNamedChild returns null for an
    // absent name.
    if (namedChild == null)
    {
      if (_namedChildren != null)
        _namedChildren.remove(childName);
      return;
    }

    if (_namedChildren == null)
      _namedChildren = new LinkedHashMap();
    _namedChildren.put(childName, namedChild);
  }

  public Iterator getChildNames(RenderingContext context)
  {
    // An empty iterator stands in when no named child was ever set.
    if (_namedChildren == null)
      return Collections.EMPTY_LIST.iterator();
    return _namedChildren.keySet().iterator();
  }

  /**
   * Returns the named children, as a map from name to node.
   */
  public ContextMap getNamedChildMap()
  {
    // The returned map reads _namedChildren on each call, so it reflects children set after the
    // map was created.
    return new ContextMap()
    {
      public Object get(RenderingContext context, Object key)
      {
        return (_namedChildren == null) ? null : _namedChildren.get(key);
      }

      public Enumeration keys(RenderingContext context)
      {
        return (_namedChildren == null)
                 ? null : Collections.enumeration(_namedChildren.keySet());
      }
    };
  }

  public Iterator getAttributeNames(RenderingContext context)
  {
    if (_attrs == null)
      return Collections.EMPTY_LIST.iterator();
    return _attrs.keySet().iterator();
  }

  public Object getAttributeValue(RenderingContext context,
                                  AttributeKey attrKey)
  {
    Object value = getRawAttributeValue(attrKey);
    // A BoundValue is evaluated on every read, so the result can differ from one context to
    // another; other values come back as stored.
    if (value instanceof BoundValue)
      return ((BoundValue)value).getValue(context);
    return value;
  }

  public Object getAttributeValue(AttributeKey attrKey)
  {
    return getAttributeValue(null, attrKey);
  }

  /**
   * Returns the attribute as it was set, without resolving a BoundValue.
   */
  public Object getRawAttributeValue(AttributeKey attrKey)
  {
    return (_attrs == null) ? null : _attrs.get(attrKey);
  }

  public void setAttributeValue(AttributeKey attrKey, Object value)
  {
    // Null removes the key rather than storing null, so getAttributeNames lists only attributes
    // that hold a value.
    if (value == null)
    {
      if (_attrs != null)
        _attrs.remove(attrKey);
      return;
    }

    if (_attrs == null)
      _attrs = new LinkedHashMap();
    _attrs.put(attrKey, value);
  }

  public void setAttributeValue(String attrName, Object value)
  {
    setAttributeValue(AttributeKey.getAttributeKey(attrName), value);
  }

  /**
   * A node that is not rendered writes nothing, and neither do its
   * children.
   */
  public void setRendered(boolean rendered)
  {
    // Only FALSE is stored; passing true removes the attribute, since an absent value already
    // counts as rendered.
    setAttributeValue(RENDERED_ATTR, rendered ? null : Boolean.FALSE);
  }

  public boolean isRendered()
  {
    // An absent value, TRUE or any non-Boolean value counts as rendered; only Boolean.FALSE hides
    // the node.
    return !Boolean.FALSE.equals(getAttributeValue(null, RENDERED_ATTR));
  }

  public Renderer getRenderer(RenderingContext context)
  {
    return getRenderer(context, this);
  }

  protected Renderer getRenderer(RenderingContext context, UINode dataNode)
  {
    RendererManager manager = context.getRendererManager();
    if (manager == null)
      return null;
    return manager.getRenderer(getNamespaceURI(), getLocalName());
  }

  public void render(RenderingContext context) throws IOException
  {
    render(context, this);
  }

  public void render(RenderingContext context, UINode dataNode)
    throws IOException
  {
    // Unlike isRendered, this check resolves a bound value against the actual rendering context.
    if (Boolean.FALSE.equals(getAttributeValue(context, RENDERED_ATTR)))
      return;

    Renderer renderer = getRenderer(context, dataNode);
    if (renderer == null)
    {
      // Verbosity 0 is ErrorLog.ERROR; the node is skipped rather than failing the page.
      context.getErrorLog().log("No renderer registered for " +
                                getNamespaceURI() + ":" + getLocalName(),
                                null, 0);
      return;
    }

    // The finally block pops even when the renderer throws, which keeps the context's stack of
    // rendered children balanced for the siblings rendered later.
    context.pushRenderedChild(context, dataNode);
    try
    {
      renderer.render(context, dataNode);
    }
    finally
    {
      context.popRenderedChild(context);
    }
  }

  @Override
  public String toString()
  {
    return getClass().getName() + "[" + _localName + ", id=" + getID() + "]";
  }

  private final String _namespace;
  private final String _localName;
  private LinkedHashMap _attrs;
  private ArrayList     _children;
  private LinkedHashMap _namedChildren;
}
