package oracle.apps.fnd.search.meta;

import oracle.apps.fnd.search.ConfigManager;
import oracle.apps.fnd.search.SearchContext;
import oracle.apps.fnd.search.util.SearchUtil;

/**
 * Class that gets initiated to get a specific LocaleHelper for all the classes that need to access language based data
 */  
public class LocaleHelperFactory 
{
	 public static final String RCS_ID="$Header: LocaleHelperFactory.java 120.4.12010000.3 2009/04/14 13:37:28 builder ship $";


    /**
     * Nothing is cached, so each call asks the context's configuration manager again. A null
     * manager is rejected through SearchUtil.assertNotNull. A null helper is returned as is.
     */
    public static LocaleHelper makeLocaleHelper(SearchContext sCtx)
    {
    	ConfigManager configManager = SearchUtil.getConfigManager(sCtx);
        SearchUtil.assertNotNull(new String(""),configManager,
        		"makeLocaleHelper() : null configuration manager");
        
        LocaleHelper lh = configManager.getLocaleHelper();
        
        return lh;
        
    }

}
