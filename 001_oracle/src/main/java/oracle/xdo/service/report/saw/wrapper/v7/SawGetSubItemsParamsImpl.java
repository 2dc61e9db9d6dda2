/*
 * Adapts a SOAP GetSubItemsParams object to the SawGetSubItemsParams interface. The filter is
 * converted between the SOAP name-value list and wrapper arrays, and the ACL flag is read and
 * written directly on the wrapped object.
 */
package oracle.xdo.service.report.saw.wrapper.v7;

import java.util.Iterator;
import java.util.List;

import oracle.xdo.service.report.saw.soap.v7.GetSubItemsFilter;
import oracle.xdo.service.report.saw.soap.v7.GetSubItemsParams;
import oracle.xdo.service.report.saw.soap.v7.NameValuePair;
import oracle.xdo.service.report.saw.wrapper.SawGetSubItemsParams;
import oracle.xdo.service.report.saw.wrapper.SawNameValuePair;

/**
 * This class wraps the GetSubItemsParams soap generated class.
 */
public class SawGetSubItemsParamsImpl implements SawGetSubItemsParams {
  private GetSubItemsParams params;
  
  public SawGetSubItemsParamsImpl() {
    this.params = JaxbObjectFactory.getFactory().createGetSubItemsParams();
  }
  
  public SawGetSubItemsParamsImpl(GetSubItemsParams params) {
    this.params = params;
  }

  /**
   * Wraps each filter pair in a new SawNameValuePairImpl, in list order. With no filter or a null
   * pair list it returns an empty array, never null.
   */
  public SawNameValuePair[] getFilter() {
    GetSubItemsFilter filter = params.getFilter();
    if (filter != null) {
      List<NameValuePair> pairs = filter.getItemInfoFilters();
      if (pairs != null) {
        SawNameValuePair[] sawPairs = new SawNameValuePair[pairs.size()];
        int i = 0;
        for (Iterator<NameValuePair> iter = pairs.iterator(); iter.hasNext(); i++) {
          sawPairs[i] = new SawNameValuePairImpl(iter.next());
        }
        return sawPairs;
      }
    }
    return new SawNameValuePair[0];
  }

  public void setFilter(SawNameValuePair[] filters) {
    // A null or empty array leaves any existing filter in place; otherwise a new filter replaces
    // the previous one. Each element's getNameValuePair must return a SOAP NameValuePair or the
    // cast fails.
    if (filters != null && filters.length > 0) {
      GetSubItemsFilter getSubItemsFilter = new GetSubItemsFilter();
      List<NameValuePair> pairs = getSubItemsFilter.getItemInfoFilters();
      int len = filters.length;
      for (int i = 0; i < len; i++) {
        pairs.add((NameValuePair) filters[i].getNameValuePair());
      }
      params.setFilter(getSubItemsFilter);
    }
  }

  
  public Object getGetSubItemsParams() {
    return params;
  }

  
  public void setIncludeACL(boolean value) {
    this.params.setIncludeACL(value);
  }

  public boolean isIncludeACL() {
      return this.params.isIncludeACL();
  }
}
