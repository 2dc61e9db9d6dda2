/*
 * Static entry points that resolve a PersistenceManager or PersistenceStrategy for an object type
 * by delegating to the ConfigManager obtained from the search context.
 */
package oracle.apps.fnd.search;

import oracle.apps.fnd.search.util.SearchUtil;

public class PersistenceFactory {
	public static final String RCS_ID = "$Header: PersistenceFactory.java 120.3.12010000.3 2009/04/14 14:03:29 devuser ship $";
	
	public static PersistenceManager getManager(SearchContext sCtx, String objectType) throws RuntimeException{	
		String aboutMethod = "PersistenceFactory getManager(SearchContext, String)";
		
		// Both arguments are checked before any work, and the config manager is checked after
		// lookup; Begin and End lines are logged at STATEMENT level around the lookup.
		SearchUtil.assertNotNull(sCtx, sCtx, aboutMethod + " IllegalArgument SearchContext null");
		SearchUtil.assertNotNull(objectType, objectType, aboutMethod + " IllegalArgument objectType null");
		Log l = SearchUtil.getLogger(sCtx);
		l.write(aboutMethod, "Begin " + aboutMethod, Log.STATEMENT);
		PersistenceManager pm = null;
		ConfigManager cm = SearchUtil.getConfigManager(sCtx);
		SearchUtil.assertNotNull(cm, cm, aboutMethod + " null configuration manager");
		// The result comes straight from the config manager, so whatever it returns for this
		// object type is what the caller gets.
		pm = cm.getPersistenceManager(objectType);
		l.write(aboutMethod, "End " + aboutMethod, Log.STATEMENT);
		return pm;
	}	
	
	/**
	 * Same sequence as getManager, asking the config manager for a strategy instead.
	 */
	public static PersistenceStrategy getStrategy(SearchContext sCtx,String objectType)throws RuntimeException {
		String aboutMethod = "PersistenceFactory getStrategy(SearchContext, String)";
		
		SearchUtil.assertNotNull(sCtx, sCtx, aboutMethod + " IllegalArgument SearchContext null");
		SearchUtil.assertNotNull(objectType, objectType, aboutMethod + " IllegalArgument objectType null");
		Log l = SearchUtil.getLogger(sCtx);
		l.write(aboutMethod, "Begin " + aboutMethod, Log.STATEMENT);
		
		PersistenceStrategy strategy = null;
		ConfigManager cm = SearchUtil.getConfigManager(sCtx);
		SearchUtil.assertNotNull(cm, cm, aboutMethod + " null configuration manager");
		strategy = cm.getPersistenceStrategy(objectType);
		l.write(aboutMethod, "End " + aboutMethod, Log.STATEMENT);
		return strategy;
	}
}
