package oracle.cabo.servlet.event.mobile;

import java.io.IOException;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.servlet.http.HttpSession;

import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventHandler;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.share.util.CaboHttpUtils;

/** Picker servlet event handler. */
public class PickerEventHandler implements EventHandler
{
  /** Don't instantiate this class directly, use getEventHandler() instead.
   * @see getEventHandler
   */
  public PickerEventHandler()
  {
  }

  /**
   * A "cancel" event is handled first, whatever its type. Other events are dispatched on the
   * "type" parameter, which is dereferenced directly and so is expected on every non-cancel event.
   * Unknown types stay on the page.
   */
  public EventResult handleEvent(BajaContext context, Page page,
                                 PageEvent event) throws IOException
  {
    if (event.getName().equals("cancel"))
    {
      // dispatch cancel actions
      return handleCancel(context, page, event);
    }

    // get event type
    String type = event.getParameter("type");

    // check for 'pre' type
    if (type.equals("pre"))
    {
      // dispatch pre actions
      return handlePreType(context, page, event);
    }
    // check for 'post' type
    else if (type.equals("post"))
    {
      // dispatch post actions
      return handlePostType(context, page, event);
    }

    // unknown -- return page passed in
    return new EventResult(page);
  }

  /**
   * Default implementation returns an EventResult with the passed-in page.
   * @return EventResult with Page as it was passed-in.
   */
  protected EventResult handlePreType(BajaContext context, Page page,
                                      PageEvent event) throws IOException
  {
    return new EventResult(page);
  }

  /**
   * Default implementation returns an EventResult with the passed-in page.
   * @return EventResult with Page as it was passed-in.
   */
  protected EventResult handlePostType(BajaContext context, Page page,
                                       PageEvent event) throws IOException
  {
    return new EventResult(page);
  }

  /**
   * Default save state implementation.  Each name/value pair from the PageEvent
   * is copied to a Dictionary and saved in _uixTFPE in the session.  Advanced
   * implementations may only store a string and use that string to lookup
   * the values using the restoreState methods.
   * @return String The tok value to lookup the event parameters.
   */
  protected String saveState(BajaContext context, Page page, PageEvent event)
  {
    // store all inner params from the event into _uixTFPE
    HttpSession s = context.getServletRequest().getSession(true);
    // getSession(true) creates a session when needed so the parameters have somewhere to live.
    Dictionary params = getParameterMap(event);

    // store parameters for restoring on post or cancel/back request
    CaboHttpUtils.setSessionValue(s, TOK_NAME, params);

    // The token returned is the session key itself; restoreState looks the dictionary up under it.
    return TOK_NAME;
  }

  /**
   * Default implementation of restore event state.  The named tok from the
   * session is assumed to be of type java.util.Dictionary.  All of the key/value
   * pairs are used to populate the EventResult with properties of the same
   * name.  If a source is given, it is set as the property named by the
   * saved 'source' parameter.  Advanced implementations may restore
   * complicated objects or do additional conversion of the tokens.
   */
  protected void restoreState(BajaContext context, Page page, PageEvent event,
                              EventResult result, String tok, Object source)
  {
    // get _uixTFPE from session
    HttpSession s = context.getServletRequest().getSession(true);
    // When nothing is stored under tok, params is null and the result gets no restored properties.
    Dictionary params = (Dictionary) CaboHttpUtils.getSessionValue(s, tok);

    // store all inner params into props
    if (params != null)
    {
      for (Enumeration keys = params.keys(); keys.hasMoreElements();)
      {
        Object key = keys.nextElement();
        // Keys come from getParameterMap and are Strings, so key.toString() finds the same entry;
        // values are restored as strings.
        result.setProperty(key, _toString(params.get(key.toString())));
      }

      // set property value to source
      if (source != null)
      {
        // The chosen value goes under the property named by the saved "source" parameter; if none
        // was saved, the name passed is null.
        result.setProperty(_toString(params.get("source")), source);
      }
    }
  }

  /**
   * Default cancel implementation which restores the saved parameters and
   * sets the passed-in page back into the EventResult.
   * @return EventResult with Page as it was passed-in.
   */
  protected EventResult handleCancel(BajaContext context, Page page,
                                     PageEvent event) throws IOException
  {
    String tok = event.getParameter(TOK_PARAM);

    // restore all inner params to event result
    EventResult result = new EventResult(page);

    // A cancel restores only the saved parameters; no selected value is set.
    restoreState(context, page, event, result, tok);

    return result;
  }

  /**
   * Utility method to restore the parameters as they were
   * before the picker was displayed, without a selected value.
   */
  protected void restoreState(BajaContext context, Page page, PageEvent event,
                              EventResult result, String tok)
  {
    restoreState(context, page, event, result, tok, null);
  }

  /**
   * Build a Dictionary of name/value pairs from the event.
   */
  public static Dictionary getParameterMap(PageEvent event)
  {
    // Hashtable keeps no order, so restored properties come back in an unspecified order.
    Hashtable ht = new Hashtable();
    Enumeration keys = event.getParameterNames();

    while (keys.hasMoreElements())
    {
      // Keys are stored as strings, which restoreState relies on when it looks up key.toString().
      String key = keys.nextElement().toString();
      ht.put(key, event.getParameter(key));
    }

    return ht;
  }

  /**
   * Get the EventHandler instance to use for the picker.  Use this
   * implementation here as the default implementation.
   * @return The current EventHandler for this class.
   */
  public static EventHandler getEventHandler()
  {
    return _HANDLER;
  }

  /**
   * Null-tolerant toString: null in, null out.
   */
  private static String _toString(Object string)
  {
    if (string != null)
      return string.toString();

    return null;
  }

  // shared default instance
  private static EventHandler _HANDLER = new PickerEventHandler();

  /**
   * Name of the session key used to store the parameters of a picker request.
   */
  public static final String TOK_NAME = "_uixTFPE";

  /**
   * The name of the query parameter which will be searched for the value of the
   * token.
   */
  public static final String TOK_PARAM = "tok";
}
