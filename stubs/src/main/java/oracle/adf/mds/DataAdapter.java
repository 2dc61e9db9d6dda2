/*
 * Stand-in for the maker's metadata services (the repository of page and customization documents),
 * which are not served. Documents are kept in memory by path; only the members that the project's
 * files call.
 */
package oracle.adf.mds;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** A store of metadata documents by path. */
public abstract class DataAdapter
{
  private final Map<String, String> documents = new ConcurrentHashMap<String, String>();

  /** Stores the document read from the reader under the path; false when it cannot be read. */
  public boolean saveDocument(MDSContext context, String path, Reader document)
  {
    try
    {
      StringBuilder sb = new StringBuilder();
      BufferedReader r = new BufferedReader(document);
      for (int c; (c = r.read()) >= 0; )
        sb.append((char)c);
      documents.put(path, sb.toString());
      return true;
    }
    catch (IOException e)
    {
      return false;
    }
  }

  public void deleteDocument(MDSContext context, String path)
  {
    documents.remove(path);
  }

  public String getDocument(String path)
  {
    return documents.get(path);
  }
}
