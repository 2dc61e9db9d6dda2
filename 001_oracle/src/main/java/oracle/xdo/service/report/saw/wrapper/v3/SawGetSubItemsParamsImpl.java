/*
 * Wraps a SOAP GetSubItemsParams so callers can read and set its filter and ACL flag through Saw
 * types, converting between SawNameValuePair and raw NameValuePair arrays. getGetSubItemsParams
 * hands the same raw object to the catalog service, which passes it on to the stub.
 */
package oracle.xdo.service.report.saw.wrapper.v3;

import oracle.xdo.service.report.saw.soap.v3.GetSubItemsParams;
import oracle.xdo.service.report.saw.soap.v3.NameValuePair;
import oracle.xdo.service.report.saw.wrapper.SawGetSubItemsParams;
import oracle.xdo.service.report.saw.wrapper.SawNameValuePair;

/**
 * Wrapper implementation of the SAW GetSubItemsParams
 * 
 * @see oracle.xdo.service.report.saw.wrapper.SawGetSubItemsParams
 */
public class SawGetSubItemsParamsImpl implements SawGetSubItemsParams
{
    private GetSubItemsParams params;
    
    public SawGetSubItemsParamsImpl()
    {
        params = new GetSubItemsParams();
    }

    public SawGetSubItemsParamsImpl(GetSubItemsParams params)
    {
        this.params = params;
    }

    public SawNameValuePair[] getFilter()
    {
        SawNameValuePair[] newFilters = null;        
        // A null filter comes back as an empty array; otherwise each raw pair is wrapped in order.
        NameValuePair[] filters = params.getFilter();
        if (filters != null)
        {
            newFilters = new SawNameValuePair[filters.length];
            for (int i = 0; i < filters.length; i++)
            {
                newFilters[i] = new SawNameValuePairImpl(filters[i]);        
            }
        }
        else
        {
            newFilters = new SawNameValuePair[0];
        }
        return newFilters;
    }

    public void setFilter(SawNameValuePair[] modFilters)
    {
        // A null or empty array leaves the current filter as it is, so this method cannot clear
        // the filter.
        if (modFilters != null && modFilters.length > 0)
        {
            NameValuePair[] filters = new NameValuePair[modFilters.length];
            for (int i = 0, n = filters.length; i < n; i++)
            {
                // Each wrapper must expose a raw NameValuePair, or the cast throws
                // ClassCastException.
                filters[i] = (NameValuePair)modFilters[i].getNameValuePair();
            }
            params.setFilter(filters);
        }
    }    
    
    /*
     * Boolean property indicating whether ACL needs to be returned in
     * GetSubItems call
     */
    public boolean isIncludeACL()
    {        
        return params.isIncludeACL();
    }
    
    public void setIncludeACL(boolean includeACL)
    {
        params.setIncludeACL(includeACL);
    }    

    public Object getGetSubItemsParams()
    {
        // This is the same instance, not a copy, so setters called later change what the stub
        // receives.
        return params;
    }
}
