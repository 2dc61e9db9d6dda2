/*
 * Stand-in for the maker's metadata services (the repository of page and customization documents),
 * which are not served. Documents are kept in memory by path; only the members that the project's
 * files call.
 */
package oracle.adf.mds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A named metadata manager: its adapters (document stores) and the element definitions it knows. */
public class MetadataManager
{
  private final String name;
  private final List<DataAdapter> adapters = new ArrayList<DataAdapter>();
  private final Map<String, String> elementDefinitions = new HashMap<String, String>();

  public MetadataManager(String name)
  {
    this.name = name;
  }

  public String getName()
  {
    return name;
  }

  public int getAdapterListSize()
  {
    return adapters.size();
  }

  public DataAdapter getAdapter(int index)
  {
    return adapters.get(index);
  }

  public void registerAdapter(DataAdapter adapter)
  {
    adapters.add(adapter);
  }

  /** Notes the file that defines the elements of a namespace. */
  public void registerElementDefinitions(String namespace, String path, int style)
  {
    elementDefinitions.put(namespace, path);
  }

  /** The document stored under the path by the first adapter that holds it, else null. */
  public String findDocument(String path)
  {
    for (DataAdapter a : adapters)
      if (a.getDocument(path) != null)
        return a.getDocument(path);
    return null;
  }

  void clearCache()
  {
  }
}
