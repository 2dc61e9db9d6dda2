/*
 * Stand-in for the maker's business components library, which is not served:
 * only the members that the project's files call.
 */
package oracle.jbo;

public interface AttributeList
{
  Object getAttribute(int index);

  Object getAttribute(String name);

  void setAttribute(int index, Object value);

  void setAttribute(String name, Object value);

  int getAttributeCount();

  int getAttributeIndexOf(String name);

  String[] getAttributeNames();

  Object[] getAttributeValues();
}
