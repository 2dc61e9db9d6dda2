/*
 * Stand-in for the maker's business entity service framework, which is not served:
 * only the members that the project's files call.
 */
package oracle.apps.az.fwk;

import java.util.Hashtable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.framework.OAException;
import oracle.jbo.AttributeDef;
import oracle.jbo.ViewObject;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.ViewObjectImpl;

/** Helpers of business entity services: names, key texts and value conversion. */
public class BEUtil
{
  public static String getVOName(ViewObject vo)
  {
    return vo.getName();
  }

  /** The key attributes of the view object with their values in the attributes, as text. */
  public static String getAttsRowKeyStringForExceptions(ViewObject vo, Hashtable atts)
  {
    StringBuilder sb = new StringBuilder();
    for (AttributeDef a : ((ViewObjectImpl)vo).getKeyAttributeDefs())
      sb.append(sb.length() > 0 ? ", " : "").append(a.getName()).append('=').append(atts.get(a.getName()));
    return sb.toString();
  }

  /** The value in the Java type of the attribute (numbers, dates and text). */
  public static Object convertDataType(Object value, AttributeDef attr) throws Exception
  {
    if (value == null)
      return null;
    Class t = attr.getJavaType();
    if (t.isInstance(value))
      return value;
    if (t == oracle.jbo.domain.Number.class)
      return oracle.jbo.domain.Number.of(value);
    if (t == oracle.jbo.domain.Date.class)
      return new oracle.jbo.domain.Date(value.toString());
    if (t == String.class)
      return value.toString();
    return AttributeDefImpl.toDomain(value);
  }

  /** An error of a value of an attribute, naming the view object, the attribute and the row key. */
  public static OAException wrapperAttrException(Exception e, ViewObjectImpl vo, AttributeDef attr, Hashtable atts)
  {
    return new OAException("FND", "FND_BE_INVALID_ATTR_VALUE", new MessageToken[] {
      new MessageToken("VONAME", getVOName(vo)), new MessageToken("ATTRIBUTE", attr.getName()),
      new MessageToken("KEY", getAttsRowKeyStringForExceptions(vo, atts)) });
  }
}
