package oracle.apps.fnd.flexj;

import oracle.apps.fnd.common.Message;
import oracle.apps.fnd.common.VersionInfo;

/**
 * This class represents a value rule: a Qualifier together with a list of values,
 * whether the values are included or excluded, and the error message to use when
 * the rule is violated.
 */
public class VRule
{
  public static final String RCS_ID="$Header: VRule.java 120.0.12010000.1 2008/07/25 08:09:21 appldev ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.flexj");


  /* Creates a value rule; none of the arguments nor any of the values may be null.
   * The values are copied.
   */
  public VRule(Qualifier qualifier, boolean includeRule, String[] values, Message errorMessage)
  {
    // Every argument is checked before any field is set, so a rejected call builds nothing.
    if ( (qualifier == null) || (values == null) || (errorMessage == null) )
    {
      throw new IllegalArgumentException("a null argument is not allowed");
    }

    for (int i = 0; i < values.length; i++)
    {
      if (values[i] == null)  // allow zero-length array, but not null values inside it
      {
        throw new IllegalArgumentException("a null argument is not allowed");
      }
    }

    this.qualifier = qualifier;
    this.includeRule = includeRule;
    this.errorMessage = errorMessage;
    // The caller's array is copied, so later changes to it do not alter this rule.
    this.values = new String[values.length];
    for (int i  = 0; i < this.values.length; i++)
    {
      this.values[i] = values[i];
    }
  }


  public Qualifier getQualifier()
  {
    return qualifier;
  }


  /** Returns true if the values of this rule are the valid values, false if
   * they are the invalid values (i.e. all values not in the list are valid).
   */
  public boolean isIncludeRule()
  {
    return includeRule;
  }


  /** Returns the value list for this value rule.
   */
  public String[] getValues()
  {
    return values;
  }


  /** Returns the error message for this value rule.
   */
  public Message getErrorMessage()
  {
    return errorMessage;
  }


  /** Determines if the value (if any is supplied) is valid for this
    * value rule.
    */
  public boolean isValueValid(String val)
  {
    boolean found = false;
    for (int i = 0; i < values.length; i++)
    {
      if (values[i].equals(val))
      {
        found = true;
        break;
      }
    }
    // Example: an include rule with values {"A", "B"} accepts "A" and rejects "C", and an exclude
    // rule reverses that. With no values, an include rule rejects everything and an exclude rule
    // accepts everything. A null val never matches, so it is valid only under an exclude rule.
    return (found == includeRule);
  }


  // Instance variables
  private Qualifier qualifier;
  private boolean includeRule;
  private String[] values;
  private Message errorMessage;
}
