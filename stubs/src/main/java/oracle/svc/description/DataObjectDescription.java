/*
 * Stand-in for the maker's service data objects library, which is not served:
 * only the members that the project's files call.
 */
package oracle.svc.description;

import oracle.svc.DataObjectImpl;

/** The description of a service data object: its qualified name and its fields (Elements, names). */
public class DataObjectDescription extends DataObjectImpl
{
  public static final String[] ATTRIBUTE_NAMES = { "QualifiedName", "Elements" };

  public DataObjectDescription()
  {
    mAttributeNames = ATTRIBUTE_NAMES;
  }
}
