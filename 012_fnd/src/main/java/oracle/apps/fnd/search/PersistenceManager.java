/*
 * Reads and writes AbstractBusinessObject instances; writes take loadCache and persist flags,
 * reads a getCachedCopy flag, and every read and write may throw Exception.
 * PersistenceFactory.getManager returns one chosen by object type.
 */
package oracle.apps.fnd.search;

import oracle.apps.fnd.search.meta.AbstractBusinessObject;

public interface PersistenceManager {

	public static final String RCS_ID = "$Header: PersistenceManager.java 120.4.12010000.3 2009/04/14 14:04:36 devuser ship $";
	
	public void write(SearchContext sCtx,Object[] params,boolean loadCache,boolean persist)throws Exception;
	
	public void write(SearchContext sCtx,AbstractBusinessObject abo,Object[] params,boolean loadCache,boolean persist)throws Exception;
	
	public AbstractBusinessObject read(SearchContext sCtx, boolean getCachedCopy) throws Exception;
	
	public AbstractBusinessObject read(SearchContext sCtx, String objectId, String objectName, boolean getCachedCopy)throws Exception;
	
	public void setObject(AbstractBusinessObject abo);

	public void delete(SearchContext sCtx, String objectType);
}
