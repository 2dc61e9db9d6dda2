/*
 * Detects pooled connections whose container was garbage collected while the connection was still
 * open, logs each one with the stack where tracking began, and closes it. track registers a
 * container under a class@hashCode key as a weak reference tied to a shared queue. A daemon thread
 * takes collected references off that queue and reports them. released removes the entry, and
 * reports at once when the thread has no context class loader.
 */
package oracle.apps.fnd.ucp;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;

import oracle.apps.fnd.common.ConnectionContainer;
import oracle.apps.fnd.common.VersionInfo;

public class LeakTracker
{
  public static final String RCS_ID="$Header: LeakTracker.java 120.0.12010000.3 2009/08/18 17:41:21 devuser noship $";
  public static final String RCS_ID_RECORDED =
        VersionInfo.recordVersion(RCS_ID, LeakTracker.class);

  /**
   * Entries by toHashString key; an entry leaves the table when it is reported or cleared.
   */
  private static Hashtable<String,myRef> list=new Hashtable<String,myRef>();
  
  static ReferenceQueue queue = new ReferenceQueue();
  static {
      try {
	  Thread t = new Thread() {
		  public void run() {
		      try {
			  while(true) {
			      // Blocks until a tracked container has been collected; the catch sits outside
			      // the loop, so the first exception is logged and ends the thread.
			      myRef r=(myRef) queue.remove();
			      r.report();
			  }
		      } catch (Exception e) {
			  UCPLogger log=UCPLogger.getLogger();
			  if(log.isEnabled(UCPLogger.UNEXPECTED))
			      log.log(UCPLogger.UNEXPECTED,e);
		      }
		  }
	      };
	  t.setDaemon(true);
	  t.setName("LeakTracker");
	  t.start();
      } catch (Throwable e) {
	  UCPLogger log=UCPLogger.getLogger();
	  if(log.isEnabled(UCPLogger.UNEXPECTED))
	      log.log(UCPLogger.UNEXPECTED,"static init ",e);
      }
    }

    public static class myRef extends WeakReference<Object> {
	String key;
	String name;
	Exception creation;
	/**
	 * Strong reference to the connection itself, so report can still close it after the container
	 * is gone.
	 */
	Connection resource;
	
	myRef(ConnectionContainer r,String k) {
	    super(r,queue);
	    key=k;
	    name=r.toString();
	    // Records the stack at tracking time; report logs it to show where the leaked connection
	    // came from.
	    creation=new Exception("Leak detected,  creation at ");
	    resource=r.getConnection();
	    list.put(k,this);
	}

	/**
	 * get returns null once the container is collected, and the resulting NullPointerException
	 * sets the label to NULL.
	 */
	public void update() {
	    try {
		name=get().toString();
	    } catch(NullPointerException e) {
		name="NULL";
	    }
	}
	public void clear() {
	    try {
		myRef x=list.remove(key);
		ClassLoader cl=Thread.currentThread().getContextClassLoader();
		if(cl==null) cl=null;
	    } catch(NullPointerException e) {}
	}

	/**
	 * Removes the entry, then logs and closes the connection only if it is still open; a
	 * SQLException from isClosed or close is ignored, and the connection reference is dropped
	 * either way.
	 */
	public void report() {
	    list.remove(key);
	    UCPLogger log=UCPLogger.getLogger();
	    try {
		if( resource != null && !resource.isClosed()) {
		    if(log.isEnabled(UCPLogger.EXCEPTION)) {
			log.log(UCPLogger.EXCEPTION,"Leak detected:",name," ",key);
			log.log(UCPLogger.EXCEPTION,creation,"created at");
		    }
		    resource.close();
		}
	    } catch(SQLException e) {}
	    resource=null;
	}
    }

    /**
     * A container of class X with hashCode 42 gives X@42, and null gives NULL; two objects with
     * equal class and hash share one entry.
     */
    static String toHashString(Object s) {
	return  s==null ? "NULL" : s.getClass().getName()+"@"+s.hashCode(); 
    }
    
    /**
     * A key already present only refreshes its name, so the first creation stack is kept.
     */
    public static void track(ConnectionContainer s) { 
      String k=toHashString(s);
      Object x=list.get(k);
      if(x!=null) {
	((myRef)x).update();
      } else {
	new myRef(s,k);
      }
    }
    
    public static void released(ConnectionContainer s) { 
      try { 
	/**
	 * Without a context class loader, report the leak right away
	 * instead of waiting for GC
	 */
	if( Thread.currentThread().getContextClassLoader()==null) {
	    String x=toHashString(s);
	    myRef x1=list.get(x);
	    x1.report();
	}
	// If report already removed the entry or the container was never tracked, get returns null and
	// the NullPointerException is swallowed below.
	list.get(toHashString(s)).clear();
      } catch(Exception e) {}
    }
  
}
