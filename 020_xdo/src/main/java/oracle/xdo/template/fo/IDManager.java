package oracle.xdo.template.fo;

import java.util.HashMap;
import java.util.Map;

/**
 * The ids of the formatting objects laid out, with the page number each
 * is on, for references to them (page-number-citation, links).
 */
public class IDManager
{
  private final Map<String, Integer> mPages = new HashMap<String, Integer>();

  public void addId(String id, int pageNumber)
  {
    if (id != null)
      mPages.put(id, Integer.valueOf(pageNumber));
  }

  public void removeId(String id)
  {
    if (id != null)
      mPages.remove(id);
  }
}
