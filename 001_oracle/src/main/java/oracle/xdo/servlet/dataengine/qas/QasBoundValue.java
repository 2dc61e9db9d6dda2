/*
 * Fetches the label and value lists for a QAS-backed value set and keeps them in the global data
 * set cache. getValue builds a cache key from the first input's bind name, the LOV source and the
 * data set id. On a hit it deserializes the stored Hashtable through getValuesFromInputCache. On a
 * miss, or when caching is off, it calls getLabelValues, which queries QAS over a connection it
 * opens and always closes. The Hashtable holds two parallel arrays under the keys "labels" and
 * "values", and getValue copies them into a ValueSetImpl.
 */
package oracle.xdo.servlet.dataengine.qas;

import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

import oracle.xdo.common.log.Logger;
import oracle.xdo.dataengine.ConnectionContext;
import oracle.xdo.dataengine.datasource.plugin.qas.QasValueSet;
import oracle.xdo.dataengine.definition.DataSourceObject;
import oracle.xdo.dataengine.definition.ValueSetObject;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.ReportContext;
import oracle.xdo.servlet.ReportRequest;
import oracle.xdo.servlet.data.DataException;
import oracle.xdo.servlet.data.server.Cache;
import oracle.xdo.servlet.data.server.Entry;
import oracle.xdo.servlet.data.server.ValueSetImpl;
import oracle.xdo.servlet.dataengine.DEConnection;
import oracle.xdo.servlet.dataengine.ValueSetBoundValue;

/**
 * Datamodel BoundValue and ValueSetBoundValue class
 * to fetch value set values from Qas dataSource
 */
public class QasBoundValue extends ValueSetBoundValue {
	
	public QasBoundValue( String datasetId ) {
		super(datasetId);
	}
	
	  /**
	   * Only type 40 (a value set request) is handled; every other type falls through and returns
	   * null.
	   */
	  public Object getValue( ReportRequest request, ReportContext ctx, int type) 
			    throws DataException {
		  
		  System.out.println("Type:"+type);
			    	
			    	// 40: value set request
			    	if (type==40)  {
			    		 Entry entry = null;
			    		 Entry cached = null;
			    		 ValueSetImpl vimpl = new ValueSetImpl();
			    		// Only the first input is read, and its bindName is used twice: as part of
			    		// the cache key and as the QAS query name passed to getLabelValues.
			    		InputEntry input = ( InputEntry )m_inputs.get( 0 );
			    		
			    		Hashtable<String,String[]> vsValues = null;
			    		Hashtable<String,String> cacheKeys = new Hashtable();
			    		cacheKeys.put("dasQueryName", input.bindName);
			    		cacheKeys.put("lovSourceName", m_source);
			    		cacheKeys.put("valueSetName", m_dataSetId);
			    		
			    		// The key combines three strings, so two value sets share a cache entry
			    		// only when the query name, LOV source and data set id all match.
			    		Serializable serKey = this.createKey(cacheKeys);
			    		
			    		Logger.log("Serializable Key:"+serKey,Logger.STATEMENT);
			    		// Caching is skipped when the key is null or when the request carries
			    		// _xcache=true; either way the values are fetched live.
			    		if ( serKey != null && !"true".equals(request.getAttribute( "_xcache" )) ) { /* turn off data set caching if url argument of _xcache exists and is set to true */
					      Cache c = GlobalContext.getDataSetCache();
					      cached = c.get( serKey );
				          if ( cached != null ) {
				            Logger.log("XMLP server Valueset get value from  cache file",Logger.STATEMENT);
				             vsValues = this.getValuesFromInputCache(cached);// label and values
				            } else {
					          // On a cache miss a new entry is created, and the fresh values are
					          // serialized into it before the entry is published.
					          entry = c.createNewEntry( serKey );
					          Logger.log("Cached new Entry:"+cached, Logger.STATEMENT);
					          if ( entry != null ) {
					            OutputStream os = entry.getOutputStream();
				                                try {
				                                	// label and values Hashtable
				                                	vsValues = this.getLabelValues(request, ctx, type, input.bindName, this.m_source);
					                            ObjectOutputStream oss = new ObjectOutputStream(os);
					                            oss.writeObject(vsValues);
					                            oss.flush();
				                                   // put runs only after writeObject and flush succeed,
				                                   // so a failed fetch or write never registers a
				                                   // half-written entry; the failure is rethrown as
				                                   // DataException.
				                                   c.put( serKey, entry );
				                                   Logger.log("Cacheing values for first time",Logger.STATEMENT); 
				                               } catch ( Exception ex ) {
					                        throw new DataException(ex);
					                    } finally {
					                       // Closing the entry stream happens even on failure; a
					                       // close error is only logged, so it cannot hide the
					                       // original exception.
					                       try {
					                             if ( os != null )
					                                os.close();
					                           } catch ( Exception ex ) {                                              
					                           	Logger.log(ex,Logger.EXCEPTION);
					                           }                                               
					                   }
				         } else {
				             // When the cache cannot allocate an entry, values are fetched without
				             // caching rather than failing the request.
				             Logger.log("XMLP server is unable to create new cache file",3);
				             // label and values Hashtable
				             vsValues = this.getLabelValues(request, ctx, type, input.bindName, this.m_source);
				             }
				      }
			       } else {
			         Logger.log("XMLP server Valueset Cache Disabled..",3);
			        // label and values Hashtable
			         vsValues = this.getLabelValues(request, ctx, type, input.bindName, this.m_source);
			       }
			    		// labels[i] and values[i] stay paired because getLabelValues fills both
			    		// arrays in the same loop.
			    		try {
			    			String[] labels = vsValues.get("labels");
				    		String[] values = vsValues.get("values");
			   		
			    		vimpl.setLabels(labels);
			        	vimpl.setValues(values);
			        	System.out.println("returning  values...");
			        	
			        	
			    		return vimpl;
			    	 }  catch (Exception e) {
				    		throw new DataException(e);
				    	}
			    		
			    	}
			    	
			    	
			    	return null;
			    }

	  /**
	   * Reads back exactly one object from the entry, the Hashtable written by the single
	   * writeObject call in getValue, so reads and writes must stay symmetric. Any read or cast
	   * failure becomes a DataException, and close errors are ignored.
	   */
	  public Hashtable<String,String[]> getValuesFromInputCache(Entry entry) throws DataException { // label and values Hashtable
		        InputStream in = null;
		        Hashtable<String,String[]> vsValues = null;		       
		        try {
		           in = entry.getInputStream();
		           ObjectInputStream ois = new  ObjectInputStream(in);
		           vsValues = (Hashtable<String,String[]>)ois.readObject();
		           Logger.log("returning values form writeObject method....",Logger.STATEMENT);
		           return vsValues;
		         } catch ( Exception ex ) {
		             throw new DataException(ex);
		         } finally {
		              try {
		                  if ( in != null )
		                     in.close();
		                  } catch ( Exception ex ) {
		                  }
		         }
		        
		      }
	  
	  /**
	   * Returns null for any type other than 40. For type 40 it turns the Hashtable returned by
	   * QasValueSet.getValues into parallel arrays: each key becomes a label and its mapped value
	   * the matching value. The order follows the Hashtable's key enumeration, which is not
	   * sorted, for example {East→E, West→W} may give labels [West, East] and values [W, E]. A
	   * null or empty result yields the single pair label "All" and value "*".
	   */
	  public Hashtable<String,String[]> getLabelValues(ReportRequest request,ReportContext ctx, int type,
		              String qasQryName, String source) throws DataException {		    		 
		    		 
		    		System.out.println("Type:"+type);
		    		 
		    		 ConnectionContext conn = null;
			    	if (type==40)  {
			    		try {
			    		conn = DEConnection.getQasConnection(qasQryName);
			    	
		        	ValueSetObject vo = new QasValueSet();
		        	vo.setDataSourceName(DataSourceObject.Type.QasQuery);
		        	// The LOV type is set only for "QAS_PROMPT" or "QAS_TRANSLATABLE"; any other
		        	// m_dataSourceName leaves it unset.
		        	if (m_dataSourceName.equals("QAS_PROMPT"))
		        	   vo.setLovType(ValueSetObject.LovType.QAS_PROMPT);
		        	else if (m_dataSourceName.equals("QAS_TRANSLATABLE"))
			        	vo.setLovType(ValueSetObject.LovType.QAS_TRANSLATABLE);
		        	vo.setLovSource(source);
		        	
		        	Logger.log("QasQryName:"+qasQryName+":source:"+source,Logger.STATEMENT);
		        	Hashtable lvalues = vo.getValues(conn,null);
		        	String[] labels,values=null;
		        	if (lvalues != null && lvalues.size() > 0) {
					  labels = new String[lvalues.size()];	values = new String[lvalues.size()];
					 Enumeration earr = lvalues.keys();
					 int i = 0;
					 while( earr.hasMoreElements() ) {
						 String n = (String)earr.nextElement();
						 labels[i] = n;
						 values[i] = (String)lvalues.get(n);
						 i++;
					 }					 
		        	} else {
		        		labels = new String[1];
		        		values = new String[1];
		        		 values[0] = "*";
		                 labels[0] = "All";
		        	}
		      // label and values Hashtable	    
		        	Hashtable<String,String[]> vsValues = new Hashtable();
		        	vsValues.put("labels", labels);
		        	vsValues.put("values", values);
		        	return vsValues;
			    	}
			    	 catch (Exception e) {
				    		throw new DataException(e);
				    	} finally {
				 	      // The connection is closed in finally on both success and failure. A
				 	      // close failure is thrown as DataException and, by Java finally
				 	      // semantics, replaces any exception already propagating.
				 	      if ( conn != null )
					           try {
				 	        	  DEConnection.closeQasConnection(conn);
								} catch (Exception e) {
								throw new DataException(e);
							}
				 	     }
				    }
			    	return null;
		   }
 
}
