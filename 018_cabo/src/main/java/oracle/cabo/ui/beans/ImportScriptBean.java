package oracle.cabo.ui.beans;

import oracle.cabo.ui.BaseMutableUINode;
import oracle.cabo.ui.MutableUINode;

/**
 * A bean representing an <code>&lt;importScript&gt;</code> element.
 */
public class ImportScriptBean extends BaseMutableUINode
{
  /** Creates an ImportScriptBean */
  public ImportScriptBean()
  {
    // Extends BaseMutableUINode directly and passes the namespace and element name explicitly.
    super("http://xmlns.oracle.com/uix/ui", "importScript");
  }

  public final String[] getNames()
  {
    // Returns the attribute as stored and casts it to String[].
    return (String[])
      getAttributeValue(NAMES_ATTR);
  }

  public final void setNames(String[] value)
  {
    setAttributeValue(NAMES_ATTR, value);
  }

  /**
   * Stores the single String wrapped in a one-element array, in the same attribute as the array
   * form.
   */
  public final void setNames(String value)
  {
    setAttributeValue(NAMES_ATTR, (value == null) ? null : new String[]{value});
  }

  static public String[] getNames(MutableUINode base)
  {
    return (String[])
      base.getAttributeValue(null, NAMES_ATTR);
  }

  static public void setNames(MutableUINode base, String[] value)
  {
    base.setAttributeValue(NAMES_ATTR, value);
  }

  /**
   * Like the instance form, stores the String wrapped in a one-element array.
   */
  static public void setNames(MutableUINode base, String value)
  {
    base.setAttributeValue(NAMES_ATTR, (value == null) ? null : new String[]{value});
  }

  /////////////////////////////////////////////////////////////////////////////

  protected ImportScriptBean (boolean unused,
                             String  jswiftName)
  {
    // Keeps the same namespace as the public constructor; only the element name comes from the
    // caller.
    super("http://xmlns.oracle.com/uix/ui", jswiftName);
  }
}
