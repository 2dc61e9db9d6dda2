/*
 * Collects warnings in the order they are added, and one error, the last one set; ResponseXML
 * writes both out with their attributes. Error.toError builds an error from an exception.
 */
package oracle.xdo.saw2bip;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The outcome of a conversion request: the warnings collected, and the error that stopped it.
 */
public class Response
{
  /**
   * A message with attributes.
   */
  public static class Message
  {
    /**
     * Insertion-ordered, so attributes are written out in the order they were set, and setting a
     * name again replaces its value in place.
     */
    private final Map<String, String> attributes = new LinkedHashMap<String, String>();
    private String message = null;

    public void setAttribute(String name, String value)
    {
      attributes.put(name, value);
    }

    public Map<String, String> getAttributes()
    {
      return attributes;
    }

    public void setMessage(String message)
    {
      this.message = message;
    }

    public String getMessage()
    {
      return message;
    }
  }

  public static class Warning extends Message
  {
  }

  public static class Error extends Message
  {
    /**
     * An error of the exception's type and message.
     */
    public static Error toError(Exception ex)
    {
      Error error = new Error();
      // getCanonicalName returns null for anonymous and local exception classes.
      error.setAttribute("type", ex.getClass().getCanonicalName());
      // The exception's message may be null; ResponseXML then writes the error element with no
      // text.
      error.setMessage(ex.getMessage());
      return error;
    }
  }

  private final List<Warning> warnings = new ArrayList<Warning>();
  private Error error = null;

  public void addWarning(Warning warning)
  {
    warnings.add(warning);
  }

  public List<Warning> getWarnings()
  {
    return warnings;
  }

  public void setError(Error error)
  {
    this.error = error;
  }

  public Error getError()
  {
    return error;
  }
}
