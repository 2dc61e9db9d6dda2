/*
 * Implements the bookkeeping half of RenderingContext and leaves the look-and-feel, locale, output
 * and other environment getters to subclasses. A render step calls pushChild to record a child's
 * name and index, then pushRenderedChild, which moves them into a new stack entry;
 * popRenderedChild and popChild undo these in reverse order. Ancestor lookups, local properties
 * and data-object searches all count from the top of that stack, so they see only nodes that are
 * pushed and not yet popped. Namespace properties are kept apart from the stack and last until
 * resetProperties.
 */
package oracle.cabo.ui;

import java.util.ArrayList;
import java.util.HashMap;

import oracle.cabo.share.nls.LocaleContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DataProvider;
import oracle.cabo.ui.partial.PartialPageContext;

/**
 * Base of the rendering contexts: keeps the stack of nodes being rendered,
 * the properties by namespace, the local properties of each rendered node,
 * and the current data object.  Data objects are asked of the rendered
 * nodes that are DataProviders, innermost first.
 */
public abstract class RenderedNodeRenderingContext
  implements RenderingContext, UIConstants
{
  /**
   * Both sizes come from overridable methods called during construction, so an override runs
   * before the subclass's own field initializers and must not read its instance fields.
   */
  protected RenderedNodeRenderingContext()
  {
    _nodes = new ArrayList(getDefaultNodeStackSize());
    _properties = new HashMap(getDefaultPropertyMapSize());
  }

  public PartialPageContext getPartialPageContext()
  {
    return _partialContext;
  }

  public void setPartialPageContext(PartialPageContext context)
  {
    _partialContext = context;
  }

  public String getTranslatedString(String key)
  {
    Object value = getTranslatedValue(key);
    // A missing translation yields null, not the text "null"; any other value, not only a String,
    // is turned into text by toString.
    return (value == null) ? null : value.toString();
  }

  public Object getTranslatedValue(String key)
  {
    LocaleContext lc = getLocaleContext();
    return getLookAndFeel().getTranslatedValue(lc, key);
  }

  public Object getProperty(String namespace, Object key)
  {
    // Properties are kept two levels deep, namespace to a map of key to value; an unknown
    // namespace gives null and creates no map.
    HashMap map = (HashMap)_properties.get(namespace);
    return (map == null) ? null : map.get(key);
  }

  public void setProperty(String namespace, Object key, Object value)
  {
    HashMap map = (HashMap)_properties.get(namespace);
    if (map == null)
    {
      // Clearing a key in a namespace that has no map does nothing, so a null value never
      // allocates a map.
      if (value == null)
        return;
      map = new HashMap();
      _properties.put(namespace, map);
    }

    // A null value removes the key, and the inner map stays in place even when it becomes empty.
    if (value == null)
      map.remove(key);
    else
      map.put(key, value);
  }

  public Object getLocalProperty(int ancestorIndex, Object key,
                                 Object defaultValue)
  {
    // Index 0 is the innermost pushed node. With three entries, ancestorIndex 1 reads entry 1 and
    // ancestorIndex 3 gives -1, so the default is returned; a negative ancestorIndex points past
    // the end and the list throws.
    int index = _nodes.size() - 1 - ancestorIndex;
    if (index >= 0)
    {
      Entry entry = (Entry)_nodes.get(index);
      if (entry.local != null)
      {
        Object value = entry.local.get(key);
        // A stored null is treated like a missing key and yields the default.
        if (value != null)
          return value;
      }
    }
    return defaultValue;
  }

  public void setLocalProperty(Object key, Object value)
  {
    // With no node pushed the value is dropped; otherwise it goes only on the innermost node and
    // is lost when that node is popped.
    if (_nodes.isEmpty())
      return;

    Entry entry = (Entry)_nodes.get(_nodes.size() - 1);
    if (entry.local == null)
      entry.local = new HashMap(7);
    // Unlike setProperty, a null value is stored here, and getLocalProperty then returns the
    // default for it.
    entry.local.put(key, value);
  }

  public DataObject getDataObject(String namespace, String name)
  {
    return getDataObject(this, namespace, name);
  }

  public DataObject getDataObject(RenderingContext context, String namespace,
                                  String name)
  {
    // Searches from the innermost node outward, so an inner DataProvider hides an outer one that
    // answers the same namespace and name. The result is null when none answers or the stack is
    // empty.
    for (int i = _nodes.size() - 1; i >= 0; i--)
    {
      UINode node = ((Entry)_nodes.get(i)).node;
      if (node instanceof DataProvider)
      {
        DataObject obj = ((DataProvider)node).getDataObject(context,
                                                            namespace,
                                                            name);
        if (obj != null)
          return obj;
      }
    }
    return null;
  }

  public DataObject getCurrentDataObject()
  {
    return _currentDataObject;
  }

  public DataObject setCurrentDataObject(DataObject dataObject)
  {
    DataObject old = _currentDataObject;
    _currentDataObject = dataObject;
    // Returning the replaced object lets a caller put it back after rendering a subtree.
    return old;
  }

  public UINode getRenderedAncestorNode(int ancestorIndex)
  {
    int index = _nodes.size() - 1 - ancestorIndex;
    // Indexing works as in getLocalProperty; a count that reaches past the outermost node gives
    // null.
    return (index >= 0) ? ((Entry)_nodes.get(index)).node : null;
  }

  public UINode getAncestorNode(int ancestorIndex)
  {
    return getRenderedAncestorNode(ancestorIndex);
  }

  /**
   * Only the name and index are kept, as pending values for the next pushRenderedChild; the child
   * argument is not stored, and a second call before that overwrites them.
   */
  public void pushChild(UINode child, String childName, int childIndex)
  {
    _pendingName = childName;
    _pendingIndex = childIndex;
  }

  public void popChild()
  {
    _pendingName = null;
    _pendingIndex = -1;
  }

  public void pushRenderedChild(RenderingContext currentContext, UINode child)
  {
    Entry entry = new Entry();
    entry.node = child;
    entry.childName = _pendingName;
    entry.childIndex = _pendingIndex;
    // The pending values are used up here, so a node pushed without a preceding pushChild records
    // a null name and index -1.
    _pendingName = null;
    _pendingIndex = -1;
    _nodes.add(entry);
  }

  public void popRenderedChild(RenderingContext currentContext)
  {
    // Popping an empty stack does nothing.
    if (!_nodes.isEmpty())
      _nodes.remove(_nodes.size() - 1);
  }

  public void resetProperties()
  {
    // Clears only the namespace properties; the node stack and its local properties stay.
    _properties.clear();
  }

  public Object clone()
  {
    try
    {
      RenderedNodeRenderingContext copy =
        (RenderedNodeRenderingContext)super.clone();
      // The new list holds the same Entry objects, so a local property set on a shared entry shows
      // in both contexts. Entries pushed later are separate.
      copy._nodes = new ArrayList(_nodes);
      HashMap props = new HashMap();
      java.util.Iterator it = _properties.entrySet().iterator();
      while (it.hasNext())
      {
        java.util.Map.Entry e = (java.util.Map.Entry)it.next();
        // Each namespace map is copied one level deep; the keys and values themselves are shared.
        props.put(e.getKey(), new HashMap((HashMap)e.getValue()));
      }
      copy._properties = props;
      return copy;
    }
    catch (CloneNotSupportedException e)
    {
      // RenderingContext extends Cloneable, so super.clone does not throw for this class or its
      // subclasses.
      throw new IllegalStateException();
    }
  }

  protected int getDefaultNodeStackSize()
  {
    return 40;
  }

  protected int getDefaultDataProviderSize()
  {
    return 10;
  }

  protected int getDefaultPropertyMapSize()
  {
    return 101;
  }

  /**
   * One stack entry per rendered node: the name and index recorded by pushChild, and a map of
   * local properties made on first use.
   */
  private static final class Entry
  {
    UINode  node;
    String  childName;
    int     childIndex;
    HashMap local;
  }

  private ArrayList          _nodes;
  private HashMap            _properties;
  private DataObject         _currentDataObject;
  private PartialPageContext _partialContext;
  private String             _pendingName;
  /**
   * -1 means no index is pending.
   */
  private int                _pendingIndex = -1;
}
