/*
 * Wraps one v5 SOAP GetSubItemsParams so callers can set name/value filters and the ACL flag
 * through wrapper types. getGetSubItemsParams returns the raw object, which SawCatalogServiceImpl
 * sends to the stub.
 */
package oracle.xdo.service.report.saw.wrapper.v5;

import oracle.xdo.service.report.saw.soap.v5.GetSubItemsParams;
import oracle.xdo.service.report.saw.soap.v5.NameValuePair;
import oracle.xdo.service.report.saw.wrapper.SawGetSubItemsParams;
import oracle.xdo.service.report.saw.wrapper.SawNameValuePair;

public class SawGetSubItemsParamsImpl implements SawGetSubItemsParams {
    private GetSubItemsParams params;
    public SawGetSubItemsParamsImpl() {
        params = new GetSubItemsParams();
    }

    public SawGetSubItemsParamsImpl(GetSubItemsParams params) {
        this.params = params;
    }

    public SawNameValuePair[] getFilter() {
        // A null filter is read back as an empty array; otherwise each raw pair is wrapped at the
        // same index.
        NameValuePair[] pairs = params.getFilter();
        if(pairs != null) {
            SawNameValuePair[] filters = new SawNameValuePair[pairs.length];
            for (int i = 0; i < pairs.length; i++) {
                filters[i] = new SawNameValuePairImpl(pairs[i]);
            }
            return filters;
        }
        return new SawNameValuePair[0];
    }

    public void setFilter(SawNameValuePair[] filters) {
        // A null or empty array leaves any existing filter in place.
        if(filters != null && filters.length > 0) {
            NameValuePair[] pairs = new NameValuePair[filters.length];
            final int len = pairs.length;
            for (int i = 0; i < len; i++) {
                // Each element must wrap a raw NameValuePair, as SawNameValuePairImpl does,
                // otherwise the cast throws ClassCastException.
                pairs[i] = (NameValuePair)filters[i].getNameValuePair();
            }
            params.setFilter(pairs);
        }
    }

    public boolean isIncludeACL() {
        return params.isIncludeACL();
    }

    public void setIncludeACL(boolean value) {
        params.setIncludeACL(value);
    }

    public Object getGetSubItemsParams() {
        return params;
    }
}
