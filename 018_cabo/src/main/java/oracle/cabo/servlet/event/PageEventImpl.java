/*
 * Serves an event's name, page and parameters from a map whose values are String arrays or single
 * Strings, and writes them back as a query string with the event name first. A null map becomes an
 * empty table, so lookups never meet a null map.
 */
package oracle.cabo.servlet.event;

import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Map;

import oracle.cabo.servlet.Page;
import oracle.cabo.share.url.EncoderUtils;

/**
 * A PageEvent over a table of parameters, each a String array.
 */
public class PageEventImpl implements PageEvent
{
  public PageEventImpl(Page page, Map parameters, String name)
  {
    _page = page;
    _parameters = (parameters == null) ? new Hashtable() : parameters;
    _name = name;
  }

  public String getName()
  {
    return _name;
  }

  public Page getPage()
  {
    return _page;
  }

  public String getParameter(String name)
  {
    String[] values = getParameterValues(name);
    return ((values == null) || (values.length == 0)) ? null : values[0];
  }

  public String[] getParameterValues(String name)
  {
    // A lone String is wrapped in a one-element array, so getParameter and toQueryString read both
    // forms alike.
    Object value = _parameters.get(name);
    if (value instanceof String)
      return new String[]{(String)value};
    return (String[])value;
  }

  public Enumeration getParameterNames()
  {
    return Collections.enumeration(_parameters.keySet());
  }

  public String toQueryString()
  {
    StringBuilder out = new StringBuilder();
    out.append("event=").append(EncoderUtils.encodeUIXQueryParameter(_name));
    Enumeration names = getParameterNames();
    while (names.hasMoreElements())
    {
      String name = (String)names.nextElement();
      // The name is already written first as event=, so a parameter of that name is skipped; for
      // name go and a = [1, 2] the result is event=go&a=1&a=2 when encoding leaves them as they
      // are, in the map's key order.
      if ("event".equals(name))
        continue;
      String[] values = getParameterValues(name);
      for (int i = 0; i < values.length; i++)
        out.append('&').append(EncoderUtils.encodeUIXQueryParameter(name))
           .append('=').append(EncoderUtils.encodeUIXQueryParameter(values[i]));
    }
    return out.toString();
  }

  @Override
  public String toString()
  {
    return "PageEvent[" + toQueryString() + "]";
  }

  private final Page _page;
  private final Map _parameters;
  private final String _name;
}
