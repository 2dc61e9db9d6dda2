/*
 * Adapts the SOAP GetSubItemsParams record, which carries the name/value filter and the
 * include-ACL flag used when listing a folder's items, to the SawGetSubItemsParams interface.
 * Filter pairs are converted one by one: getFilter wraps each raw NameValuePair in a
 * SawNameValuePairImpl, and setFilter unwraps each wrapper into a new GetSubItemsFilter.
 */
package oracle.xdo.service.report.saw.wrapper.v6;

import java.util.List;

import oracle.xdo.service.report.saw.soap.v6.GetSubItemsFilter;
import oracle.xdo.service.report.saw.soap.v6.GetSubItemsParams;
import oracle.xdo.service.report.saw.soap.v6.NameValuePair;
import oracle.xdo.service.report.saw.wrapper.SawGetSubItemsParams;
import oracle.xdo.service.report.saw.wrapper.SawNameValuePair;

/**
 * 
 * Options to get the items included in a folder.
 * The options are as follow:
 * 		filter: name/value pairs used to filter the returned items.  
 * 		includeACL: set to true to receive the ACL of the items
 * 
 */
public class SawGetSubItemsParamsImpl implements SawGetSubItemsParams
{
  private GetSubItemsParams params;
  
  public SawGetSubItemsParamsImpl()
  {
    params = JaxbObjectFactory.getFactory().createGetSubItemsParams();
  }
  
  public SawGetSubItemsParamsImpl( GetSubItemsParams params )
  {
    this.params = params;
  }
  
  public SawNameValuePair[] getFilter()
  {
    GetSubItemsFilter gsif = params.getFilter();
    if (gsif != null)
    {
      List<NameValuePair> vNVP = gsif.getItemInfoFilters();
      if ( vNVP != null )
      {
        SawNameValuePair[] vSawNVP = new SawNameValuePair[vNVP.size()];
        int i=0;
        for (NameValuePair nvp : vNVP)
        {
          vSawNVP[i] = new SawNameValuePairImpl(nvp);
          i++;
        }
        return vSawNVP;
      }
    }    
    // An absent filter or an absent pair list both give an empty array, never null.
    return new SawNameValuePair[0];
  }

  public void setFilter( SawNameValuePair[] vSawNvpArray )
  {
    // A null or empty array leaves any filter already set untouched; otherwise the new filter
    // replaces the old one completely rather than adding to it.
    if ( vSawNvpArray != null && vSawNvpArray.length > 0 )
    {
      GetSubItemsFilter gsif = new GetSubItemsFilter();
      List<NameValuePair> vNVP = gsif.getItemInfoFilters();
      
      for (int i=0, len=vSawNvpArray.length; i<len; i++)
      {
        // Each wrapper must return a v6 NameValuePair from getNameValuePair, or the cast throws
        // ClassCastException before any filter is set on the record.
        vNVP.add((NameValuePair)vSawNvpArray[i].getNameValuePair());
      }
      
      this.params.setFilter(gsif);
    } 
  }
  
  public void setIncludeACL( boolean isIncluded )
  {
    params.setIncludeACL(isIncluded);
  }

  public boolean isIncludeACL()
  {
    return params.isIncludeACL(); 
  }

  public Object getGetSubItemsParams()
  {
    return params;
  }
}
