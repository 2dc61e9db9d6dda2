package oracle.xdo.delivery.filter;

import java.util.Hashtable;
import java.util.Vector;

import oracle.xdo.delivery.DeliveryConfigReader;

/**
 * Picks the filter for the "auto" FILTER setting: the first filter of the
 * delivery configuration, then of the built-in ones, that takes the input
 * format and gives one of the formats the destination accepts.
 */
public class AutoFilter
{
  private static final String[] BUILT_IN = {
    "oracle.xdo.delivery.filter.PDF2PSFilterImpl",
    "oracle.xdo.delivery.filter.PDF2PCLFilterImpl"
  };

  private AutoFilter()
  {
  }

  /**
   * @return a table with "filter" (class name or command) and "output"
   * (its output format), or null when the destination takes the input as it
   * is or no filter fits.
   */
  public static Hashtable lookupFilter(String pInFormat, String[] pOutFormats)
  {
    if (pInFormat == null || pOutFormats == null)
      return null;
    for (int i = 0; i < pOutFormats.length; i++)
    {
      if (pInFormat.equalsIgnoreCase(pOutFormats[i]))
        return null;
    }
    Vector filters = DeliveryConfigReader.getFilters();
    for (int f = 0; filters != null && f < filters.size(); f++)
    {
      Hashtable h = (Hashtable) filters.elementAt(f);
      String out = (String) h.get("output");
      if (pInFormat.equalsIgnoreCase((String) h.get("input")) && accepts(pOutFormats, out))
        return result((String) h.get("filter"), out);
    }
    for (int f = 0; f < BUILT_IN.length; f++)
    {
      try
      {
        Filter filter = (Filter) Class.forName(BUILT_IN[f]).newInstance();
        if (filter.isInputFormatSupported(pInFormat) && accepts(pOutFormats, filter.getOutputFormat()))
          return result(BUILT_IN[f], filter.getOutputFormat());
      }
      catch (Exception e)
      {
        // a filter that cannot be loaded is skipped
      }
    }
    return null;
  }

  private static boolean accepts(String[] pOutFormats, String pFormat)
  {
    for (int i = 0; pFormat != null && i < pOutFormats.length; i++)
    {
      if (pFormat.equalsIgnoreCase(pOutFormats[i]))
        return true;
    }
    return false;
  }

  private static Hashtable result(String pFilter, String pOutput)
  {
    Hashtable h = new Hashtable();
    h.put("filter", pFilter);
    h.put("output", pOutput);
    return h;
  }
}
