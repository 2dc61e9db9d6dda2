/*
 * Wraps a generated GetSubItemsParams as a SawGetSubItemsParams, converting filters between raw
 * NameValuePair arrays and SawNameValuePair wrappers. SawCatalogServiceImpl.createSubItemsParams
 * builds one from its arguments, and its typed getSubItems overload reads the raw object back
 * through getGetSubItemsParams. Reads build new wrappers each time, while writes store unwrapped
 * raw pairs.
 */
package oracle.xdo.service.report.saw.wrapper.v4;

import oracle.xdo.service.report.saw.soap.v4.GetSubItemsParams;
import oracle.xdo.service.report.saw.soap.v4.NameValuePair;
import oracle.xdo.service.report.saw.wrapper.SawGetSubItemsParams;
import oracle.xdo.service.report.saw.wrapper.SawNameValuePair;

public class SawGetSubItemsParamsImpl implements SawGetSubItemsParams {
    private GetSubItemsParams params;
    
    public SawGetSubItemsParamsImpl() {
        super();
        params = new GetSubItemsParams();
    }

    public SawGetSubItemsParamsImpl(GetSubItemsParams params) {
        super();
        this.params = params;
    }
    
    /**
     * Builds new wrappers on every call over the same raw pairs, and a null filter becomes an
     * empty array.
     */
    public SawNameValuePair[] getFilter() {
        NameValuePair[] pairs = params.getFilter();
        if (pairs != null) {
            SawNameValuePair[] filters = new SawNameValuePair[pairs.length];
            for (int i=0; i < pairs.length; i++) {
                filters[i] = new SawNameValuePairImpl(pairs[i]);
            }
            return filters;
        }
        else {
            return new SawNameValuePair[0];
        }
    }

    /**
     * A null or empty argument leaves the existing filter unchanged, so this method cannot reset
     * the filter to empty. Each element's raw pair is cast to this version's NameValuePair, and
     * any other type throws ClassCastException.
     */
    public void setFilter(SawNameValuePair[] sawPair) {
        if (sawPair != null && sawPair.length > 0) {
            NameValuePair[] pairs = new NameValuePair[sawPair.length];
            for (int i=0, len = pairs.length; i < len; i++) {
                pairs[i] = (NameValuePair)sawPair[i].getNameValuePair();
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

    /**
     * Returns the live raw parameters, which SawCatalogServiceImpl.getSubItems casts and sends as
     * is.
     */
    public Object getGetSubItemsParams() {
        return params;
    }
}
