/*
 * Stand-in for the maker's page framework, which is not served:
 * only the members that the project's files call.
 */
package oracle.apps.fnd.framework;

import oracle.apps.fnd.common.MessageToken;
import oracle.jbo.Key;

/** A value of one attribute that failed validation. */
public class OAAttrValException extends OAException
{
  public static final int TYP_ENTITY_OBJECT = 121;
  public static final int TYP_VIEW_OBJECT = 122;

  private final String attrName;
  private final Object attrValue;

  public OAAttrValException(int objType, String objName, Key rowKey, String attrName, Object attrValue,
                            String appShortName, String messageName)
  {
    this(objType, objName, rowKey, attrName, attrValue, appShortName, messageName, null);
  }

  public OAAttrValException(int objType, String objName, Key rowKey, String attrName, Object attrValue,
                            String appShortName, String messageName, MessageToken[] tokens)
  {
    super(appShortName, messageName, tokens);
    this.attrName = attrName;
    this.attrValue = attrValue;
  }

  public String getAttrName()
  {
    return attrName;
  }

  public Object getAttrValue()
  {
    return attrValue;
  }

  /** Throws the attribute errors of the list as one; returns when it is empty. */
  public static void raiseBundledOAAttrValException(java.util.List exceptions)
  {
    raiseBundledOAException(exceptions);
  }
}
