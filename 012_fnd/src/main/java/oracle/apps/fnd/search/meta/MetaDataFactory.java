/*
 * Gives one search context a single entry point to entity and entity-attribute metadata. The
 * constructor fetches the two metadata providers from the configuration manager bound to that
 * context. Every method then forwards to one of those providers and passes the stored context as
 * the first argument. Entity listing, relation lookup and entity creation go to the entity
 * provider, and attribute listing and creation go to the attribute provider. An instance keeps the
 * providers it received at construction.
 */
package oracle.apps.fnd.search.meta;

import oracle.apps.fnd.search.ConfigManager;
import oracle.apps.fnd.search.SearchContext;
import oracle.apps.fnd.search.util.SearchUtil;

public class MetaDataFactory 
{
    public static final String RCS_ID = 
        "$Header: MetaDataFactory.java 120.4.12010000.3 2009/04/14 13:39:40 builder ship $";

    private EntityMetaData _entityMD;
    private EntityAttrMetaData _entityAttrMD;
    private SearchContext _sCtx;

    /**
     * Both providers are looked up here, so the context must already resolve to a configuration
     * manager; nothing is fetched lazily later.
     */
    public MetaDataFactory(SearchContext sCtx)
    {
        _sCtx = sCtx;
        ConfigManager cm = SearchUtil.getConfigManager(sCtx);
        _entityMD = cm.getEntityMetaData();
        _entityAttrMD = cm.getEntityAttrMetaData();
    }

    public String[] getEntities(Object[] filters)
    {
        return _entityMD.getEntities(_sCtx, filters);
    }

    public String[] getReferredEntities(String entityName, Object[] filters)
    {
        return _entityMD.getReferredEntities(_sCtx, entityName, filters);
    }

    public String[] getReferringEntities(String entityName, Object[] filters)
    {
        return _entityMD.getReferringEntities(_sCtx, entityName, filters);
    }

    public EntityRelDef[] getEntityRelations(EntityDef[] entities,
    		Object[] filters)
	{
        return _entityMD.getEntityRelations(_sCtx, entities, filters);
    }

    public EntityDef makeEntity(Object[] attributes)
	{
    	// The cast needs the array to be a String[] at runtime; an Object[] that merely holds
    	// strings fails with ClassCastException before the provider is called.
    	return _entityMD.makeEntity(_sCtx, (String[])attributes);
    }

    public EntityDef makeEntity(String SQL)
	{
    	return _entityMD.makeEntity(_sCtx, SQL);
    }

    public EntityAttrDef[] getEntityAttrs(EntityDef entity, Object[] filters)
	{
        return _entityAttrMD.getEntityAttrs(_sCtx, entity, filters);
    }

    public EntityAttrDef makeEntityAttr(Object[] attributes)
	{
        return _entityAttrMD.makeEntityAttr(_sCtx, attributes);
    }

}
