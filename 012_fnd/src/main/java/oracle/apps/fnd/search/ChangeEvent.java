/*
 * Two-step contract: setChangeEvent fills in object type, category, id and primary key, then raise
 * acts on it and may throw.
 */
package oracle.apps.fnd.search;

import oracle.apps.fnd.search.meta.PrimaryKey;

public interface ChangeEvent {

	public static final String RCS_ID = "$Header: ChangeEvent.java 120.0.12010000.2 2009/04/14 11:56:51 devuser noship $";	
	
	public void setChangeEvent(SearchContext sCtx, String oType, String category, String oId, PrimaryKey key);
	
	public void raise(SearchContext sCtx)throws Exception;
}
