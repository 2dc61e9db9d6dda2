/*
 * Central configuration lookup for the search layer. It supplies the install base and version,
 * session and seed-environment checks, the locale helper and metadata objects, and named
 * transform, change-event, persistence manager and persistence strategy instances.
 * PersistenceFactory obtains one through SearchUtil.getConfigManager and asks it for managers and
 * strategies by object type.
 */
package oracle.apps.fnd.search;

import java.util.ArrayList;

import oracle.apps.fnd.search.meta.EntityAttrMetaData;
import oracle.apps.fnd.search.meta.EntityMetaData;
import oracle.apps.fnd.search.meta.LocaleHelper;
import oracle.apps.fnd.search.meta.SearchableBusinessObject;
import oracle.apps.fnd.search.meta.TaxonomyMetaFactory;

public interface ConfigManager {
	public static final String RCS_ID = "$Header: ConfigManager.java 120.0.12010000.2 2009/04/14 11:57:59 devuser noship $";
	
	public String getInstallBase();
	
	public String getInstallVersion(SearchContext sCtx);
	
	public boolean isSeedEnv(SearchContext sCtx);
	
	public boolean checkAnonymousSession(SearchContext sCtx);	
	
	public LocaleHelper getLocaleHelper();
	
	public EntityMetaData getEntityMetaData();	
	
	public EntityAttrMetaData getEntityAttrMetaData();
	
	public TaxonomyMetaFactory getTaxonomyMetaFactory();	
	
	public TransformUtil getTransformUtil(String name);
	
	public ChangeEvent getChangeEventHandler();	
	
	public String[] getModules(SearchContext sCtx, Object[] params);	
	
	public String[] getUITargets(SearchContext sCtx,Object[] params);	
	
	public String getDisplayLink(SearchContext sCtx,String oType, String MD5Key)throws Exception;	
	
	public String[] getSearchGroups(SearchContext sCtx,String objectId);	
	
	public String getTableOwner(SearchContext sCtx,String tableName);
	
	public String[] getSupportedObjectTypes(SearchContext sCtx);	
	
	public SearchableBusinessObject getSearchableBusinessObject(String objectType);	
	
	/**
	 * Looked up by object type; PersistenceFactory passes its objectType argument through
	 * unchanged and returns the result as is.
	 */
	public PersistenceStrategy getPersistenceStrategy(String type);
	
	public PersistenceManager getPersistenceManager(String type);
	
	/**.
	 * @param sCtx Context
	 * @param objectIds a list of object ids
	 * @return a list of related entities
	 */
	public ArrayList getEntityRelations(SearchContext sCtx,ArrayList objectIds);
}
