/*
 * Stand-in for the maker's business components library, which is not served:
 * only the members that the project's files call.
 */
package oracle.jbo.server;

import java.util.ArrayList;
import java.util.List;

/** One end of a link: the attributes it joins on. */
public class AssociationEnd
{
  final List<AttributeDefImpl> attrs = new ArrayList<AttributeDefImpl>();

  public AttributeDefImpl[] getAttributeDefImpls()
  {
    return attrs.toArray(new AttributeDefImpl[attrs.size()]);
  }
}
