/*
 * Stand-in for the maker's service data objects library, which is not served:
 * only the members that the project's files call.
 */
package oracle.svc.util;

import oracle.svc.DataObject;

/** Makes data objects by their qualified name (/oracle/svc/DataCriteria is class oracle.svc.DataCriteria). */
public class DataObjectFactory
{
  public DataObject createDataObject(String qualifiedName)
  {
    String cn = (qualifiedName.startsWith("/") ? qualifiedName.substring(1) : qualifiedName).replace('/', '.');
    try
    {
      return (DataObject)Class.forName(cn).newInstance();
    }
    catch (Exception e)
    {
      throw new IllegalArgumentException("No data object " + qualifiedName, e);
    }
  }
}
