package oracle.apps.fnd.search.meta;

import oracle.apps.fnd.search.SearchContext;

/**
 * Classes that exposes the metadata of entity attributes belonging to a specified entity for indexable object.
 */  
public interface EntityAttrMetaData
{
  	 public static final String RCS_ID="$Header: EntityAttrMetaData.java 120.0.12010000.3 2009/04/14 13:01:21 builder ship $";


	 /**
	  * Returns the attributes of one entity. params pass through to the implementation without any
	  * shape fixed here.
	  */
	 EntityAttrDef[] getEntityAttrs(SearchContext sCtx, EntityDef entity, Object[] params);
	 EntityAttrDef makeEntityAttr(SearchContext sCtx, Object[] params);
}
