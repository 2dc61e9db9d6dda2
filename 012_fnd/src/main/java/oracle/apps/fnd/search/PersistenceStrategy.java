/*
 * Storage operations for business objects and object groups. Every read comes in two forms, a
 * StringBuffer and an InputStream, either for one object or group or as arrays for many. Writes
 * accept a built object or an OutputStream plus loadCache and persist flags. Groups also get
 * membership changes and a flush. PersistenceFactory.getStrategy returns an implementation chosen
 * by object type.
 */
package oracle.apps.fnd.search;

import java.io.InputStream;
import java.io.OutputStream;

import oracle.apps.fnd.search.meta.AbstractBusinessObject;
import oracle.apps.fnd.search.meta.ObjectGroup;

public interface PersistenceStrategy {
	public static final String RCS_ID = "$Header: PersistenceStrategy.java 120.1.12010000.2 2009/04/14 14:05:37 devuser noship $";
	
	public StringBuffer readBuff(SearchContext sCtx,String objectId, String objectName, Object[] params) throws Exception;
	
	public InputStream readStream(SearchContext sCtx,String objectId, String objectName, Object[] params) throws Exception;

	public StringBuffer[] readBuff(SearchContext sCtx, Object[] params) throws Exception;
	
	public InputStream[] readStream(SearchContext sCtx, Object[] params) throws Exception;

	public void write(SearchContext sCtx,AbstractBusinessObject obj, Object[] params, boolean loadCache,boolean persist)
		throws Exception;
	
	public void write(SearchContext sCtx,OutputStream bo, Object[] params, boolean loadCache,boolean persist)throws Exception;
	
	public void delete(SearchContext sCtx,String objectId);	
	
	public StringBuffer readGroupBuff(SearchContext sCtx,String groupName,String groupType,Object[] params) throws Exception;

	public InputStream readGroupStream(SearchContext sCtx,String groupName,String groupType,Object[] params) throws Exception;

	public StringBuffer[] readGroupsBuff(SearchContext sCtx,Object params[]) throws Exception;
	
	public InputStream[] readGroupsStream(SearchContext sCtx,Object[] params) throws Exception;

	public  void writeGroup(SearchContext sCtx,ObjectGroup bo, Object[] params, boolean loadCache,boolean persist)throws Exception;

	public  void writeGroup(SearchContext sCtx,OutputStream bo, Object[] params, boolean loadCache,boolean persist)throws Exception;

	/**
	 * Unlike most other operations, these take no SearchContext and declare no exception.
	 */
	public  void addToGroup(String groupName,String objId);

	public  void deleteFromGroup(String groupName,String objId);

	public void flush(SearchContext sCtx);
}
