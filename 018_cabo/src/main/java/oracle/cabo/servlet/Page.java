package oracle.cabo.servlet;

import java.util.Dictionary;
import java.util.Enumeration;

import javax.servlet.http.HttpUtils;

import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.event.PageEventImpl;
import oracle.cabo.servlet.state.State;
import oracle.cabo.servlet.url.PageDecoder;
import oracle.cabo.servlet.url.PageEncoder;

/**
 * Used for communicating about a page.
 * The name must not contain '$'.
 * Property keys may not start with '$' or '~'.
 * This class is not threadsafe.
 */
public class Page implements Cloneable
{
  // Create a new Page.
  public Page(
    String name)
  {
    // A null property dictionary means the page starts with no properties map at all.
    this(name, null);
  }
  
  public Page(
    String       name,
    Dictionary   properties)
  {
    super();
    // A null name is stored as "", so getName never returns null from this constructor.
    if (name == null) 
    {
      name = "";
    }
    if (name.indexOf('$')>=0)
    {
      throw new IllegalArgumentException("names contain '$'");
    }
    _name = name;
    if (properties != null)
    {
      // Every key is checked before anything is stored, so one bad key throws and leaves no
      // properties behind.
      Enumeration e=properties.keys();
      while (e.hasMoreElements())
      {
        String key = (String) e.nextElement();
        _checkKey(key);
      }
      _properties = new ArrayMap(properties);
    }
    // -1 marks the cached hash as not computed; hashCode fills it on first use.
    _hashCode = -1;
  }

  /**
   * Start from an existing page, and add a relative path.
   */
  public Page(
    Page         sourcePage,
    String       relativePath,
    Dictionary   properties)
  {
    // The path is resolved against the source page's name before this constructor's '$' check
    // runs.
    this(_resolvePath(sourcePage, relativePath), properties);
  }

  /**
   * Start from an existing page, and add a relative path.
   */
  public Page(
    Page         sourcePage,
    String       relativePath)
  {
    this(sourcePage, relativePath, null);
  }

  /**
   * Get the name of this page.
   */
  public String getName()
  {
    return _name;
  }

  /**
   * Change the name of this page.
   */
  public void setName(String name)
  {
    _name = name;
    _hashCode = -1;
  }

  /**
   * Set the name to a relative path from another page.
   */
  public void setName(Page sourcePage, String relativePath)
  {
    _name = _resolvePath(sourcePage, relativePath);
    _hashCode = -1;
  }
  
  /**
   * Get the state of this page.
   */
  public State getState()
  {
    return _state;
  }

  /**
   * Set the state for this page.
   */
  public void setState(State state)
  {
    _state = state;
  }

  /**
   * Add a parameter for this page.
   * If the value is null, the parameter will be removed.
   */
  public void setProperty(String key, String value)
  {
    // Null keys and keys starting with '$' or '~' throw here, even when the call is only a
    // removal.
    _checkKey(key);
    if (value == null)
    {
      if (_properties != null)
      {
        _properties.remove(key);
      }
    }
    else
    {
      if (_properties == null)
      {
        _properties = new ArrayMap();
      }
      _properties.put(key, value);
    }
    // Any change to the properties invalidates the cached hash, because hashCode includes them.
    _hashCode = -1;
  }

  /**
   * Gets a property.
   */
  public String getProperty(String name)
  {
    ArrayMap properties = _properties;
    return (String) ((properties != null) ? properties.get(name) : null);
  }

  /**
   * Sets a boolean property.
   */
  public void setBooleanProperty(String name, boolean value)
  {
    // Stored as "t" or "f"; getBooleanProperty treats any other stored text as false.
    setProperty(name, value ? "t" : "f");
  }

  /**
   * Gets a boolean property.
   */
  public boolean getBooleanProperty(String name, boolean defaultValue)
  {
    String value = getProperty(name);
    if (value == null)
      return defaultValue;

    return "t".equals(value);
  }
  
  /**
   * Return the parameters.
   * If you modify the returned dictionary, the modifications won't be
   * reflected anywhere else.  You may modify the key/value pairs.
   */
  public Dictionary getProperties()
  {
    if (_properties == null)
    {
      return null;
    }
    return (Dictionary) _properties.clone();
  }

  /**
   * Convenience method for setting a property as an encoded page.
   */
  public void setPropertyAsPage(String key, Page page, PageEncoder pe)
  {
    setProperty(key, pe.encodePage(page));
  }

  /**
   * Convenience method for setting a property as an encoded event.
   * The value will be null if event is null.
   */
  public void setPropertyAsEvent(String key,
                                 PageEvent event)
  {
    setProperty(key, (event == null) ? null : event.toQueryString());
  }

  /**
   * Return a property as a page object.  If no property is available,
   * the value is null.
   */
  public Page getPropertyAsPage(String key, PageDecoder pd)
  {
    String encodedPage = getProperty(key);
    if (encodedPage == null)
    {
      return null;
    }
    return pd.decodePage(encodedPage);
  }

  /**
   * Return a property as an appropriate page event pointing at
   * the specified page.
   * If the value contains no '=', the event is null.
   */
  public PageEvent getPropertyAsEvent(Page page, String key)
  {
    String value = getProperty(key);
    if (value == null)
      return null;
    // The text before the first '=' becomes the third argument; for "go=1&x=2" that is "go", and
    // the whole value is parsed as the query string.
    int split = value.indexOf('=');
    if (split < 0)
      return null;
    return new PageEventImpl(page, HttpUtils.parseQueryString(value), value.substring(0, split));
  }

  /**
   * Clears the properties dictionary.
   */
  public void clearProperties()
  {
    if (_properties != null)
    {
      _properties.clear();
      _hashCode = -1;
    }
  }

  /**
   * Get the full name of this page.
   */
  public String getFullName(PageEncoder pageEncoder)
  {
    return pageEncoder.encodePage(this);
  }

  public Object clone()
  {
    try
    {
      // super.clone shares the name and state with the copy; only the properties map is cloned, so
      // property changes do not leak between the two pages.
      Page p = (Page) super.clone();
      ArrayMap properties = _properties;
      if (properties != null)
      {
        p._properties = (ArrayMap) properties.clone();
      }
      return p;
    }
    catch (CloneNotSupportedException e)
    {
      throw new InternalError();
    }
  }

  public void copyIntoSelf(Page other)
  {
    _name = other._name;
    ArrayMap otherProperties = other._properties;
    // With no map of its own, this page clones the other's map; otherwise it reuses its map and
    // replaces the contents.
    if (_properties == null)
    {
      if (otherProperties != null)
      {
        _properties = (ArrayMap) otherProperties.clone();
      }
    }
    else
    {
      _properties.clear();
      _properties.addAll(otherProperties);
    }
    _state = other._state;
    _hashCode = -1;
  }
  
  public boolean equals(Object o)
  {
    if (o == this)
      return true;
    
    if (!(o instanceof Page))
      return false;

    Page that = (Page) o;

    // The state is compared by equals and may be null on both sides, but hashCode leaves it out;
    // equal pages still hash alike.
    if (!that.getName().equals(this.getName()))
      return false;
    
    State st = _state;
    State tSt = that._state;
    if (st != tSt)
    {
      if (st == null || !st.equals(tSt))
        return false;
    }
    
    ArrayMap pp = _properties;
    ArrayMap tPp = that._properties;
    
    // A page with no map equals only a page that also has no map, not one whose map is empty.
    if (pp == null)
    {
      return (tPp == null);
    }
                            
    return pp.equals(tPp);
        
  }
  
  /**
   * Returns a hash value for this page.
   * This value is equal to name.hashCode()+properties.hashCode().
   */
  public int hashCode()
  {
    // Double-checked so concurrent first calls compute the same value; a real hash of -1 is
    // recomputed on every call.
    if (_hashCode == -1)
    {
      synchronized (this)
      {
        if (_hashCode == -1)
        {
          int hc = _name.hashCode();
          if (_properties != null)
          {
            hc+=_properties.hashCode();
          }
          _hashCode = hc;
        }
      }
    }
    return _hashCode;
  }
  
  /**
   * Return a string that's useful for debugging.
   */
  public String toString()
  {
    StringBuffer buffer = new StringBuffer("Page[name=");
    buffer.append(_name);
    if (_state != null)
    {
      buffer.append(",state="+_state.getID());      
    }
    if (_properties != null && !_properties.isEmpty())
    {
      Enumeration e=_properties.keys();
      while (e.hasMoreElements())
      {
        Object key=e.nextElement();
        Object value=_properties.get(key);
        buffer.append(',');
        buffer.append(PageBrokerHandler.__unicodeEscape(key.toString()));
        buffer.append('=');
        buffer.append(PageBrokerHandler.__unicodeEscape(value.toString()));
      }
    }
    buffer.append("]");
    return new String(buffer);
  }

  /**
   * Resolves like a URL path against the source name, e.g. "a/b/c" with "d" gives "a/b/d", "../d"
   * gives "a/d", "../../d" gives "d", and "/x/y" gives "x/y".
   */
  private static String _resolvePath(Page sourcePage, String relativePath)
  {
    String path = sourcePage.getName();
    if (relativePath == null)
    {
      return path;
    }
    if (relativePath.startsWith("/"))
    {
      return relativePath.substring(1);
    }
    int split = path.lastIndexOf('/');
    // A source name without '/' returns the relative path unchanged, including any leading "../".
    if (split < 0)
      return relativePath;
    while (relativePath.startsWith("../"))
    {
      // Running out of levels returns what is left: "a/b/c" with "../../../d" gives "../d".
      if (split < 0)
        return relativePath;
      split = path.lastIndexOf('/', split-1);
      relativePath = relativePath.substring(3);
    }
    StringBuffer buffer = new StringBuffer(split+1+relativePath.length());
    buffer.append(path.substring(0, split+1));
    buffer.append(relativePath);
    return buffer.toString();
  }
  
  private static void _checkKey(String key)
  {
    if (key == null)
    {
      throw new IllegalArgumentException("Null key");
    }
    // An empty key passes; only the first character is checked.
    if (key.length() > 0)
    {
      char first = key.charAt(0); 
      if (first == '$' || first == '~')
      {
        throw new IllegalArgumentException("Key cannot start with '$' or '~'");
      }
    }
  }
  
  private ArrayMap _properties;      // ArrayMap of name=value
  private State     _state;
  private String  _name;
  private int     _hashCode;
}
