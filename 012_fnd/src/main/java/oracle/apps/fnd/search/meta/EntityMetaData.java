package oracle.apps.fnd.search.meta;

import oracle.apps.fnd.search.SearchContext;

/**
 * Classes that exposes the metadata of entities and there relationships belonging to the business object module.
 */  
public interface EntityMetaData
{
	 public static final String RCS_ID="$Header: EntityMetaData.java 120.1.12010000.3 2009/04/14 13:04:59 builder ship $";


	 /**
	  * Entity lookups return names only. makeEntity builds a full EntityDef, either from
	  * parameters or from a single entity name.
	  */
	 public String[] getEntities(SearchContext sCtx, Object[] params);
	public String[] getReferredEntities(SearchContext sCtx, String entityName, Object[] params);
	public String[] getReferringEntities(SearchContext sCtx, String entityName, Object[] params);
	/**
	 * Relations are resolved for the given set of entities. params pass through to the
	 * implementation unchanged.
	 */
	public EntityRelDef[] getEntityRelations(SearchContext sCtx,EntityDef[] entNames, Object[] params);
    public EntityDef makeEntity(SearchContext sCtx, Object[] entParams);
    public EntityDef makeEntity(SearchContext sCtx, String entName);
	 
}
