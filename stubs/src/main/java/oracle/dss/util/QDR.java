// Stand-in for the chart library's qualified data reference, which is not served: pairs of a
// dimension (a column id, or MEASURES) and a member.
package oracle.dss.util;

import java.util.LinkedHashMap;
import java.util.Map;

public class QDR
{
  private final Map<String, String> pairs = new LinkedHashMap<String, String>();

  public void addDimMemberPair(String dimension, String member)
  {
    pairs.put(dimension, member);
  }

  public Map<String, String> getDimMemberPairs()
  {
    return pairs;
  }
}
