/*
 * Works on untyped ArrayLists of entities with a SearchContext; getRelations returns a list, and
 * getDrivingEntity returns one EntityDef.
 */
package oracle.apps.fnd.search.meta;

import java.util.ArrayList;

import oracle.apps.fnd.search.SearchContext;

public interface EntityRelations
{
	 public static final String RCS_ID="$Header: EntityRelations.java 120.3.12010000.3 2009/04/14 13:06:01 builder ship $";


    public ArrayList getRelations(SearchContext sCtx, ArrayList entityList);
    
    public EntityDef getDrivingEntity(SearchContext sCtx, ArrayList entityList);
}
