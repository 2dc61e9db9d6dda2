/*
 * Decides whether an online report request may run, based on an estimated data size and the JVM's
 * free heap, and also gathers data-model settings from global properties. A single lazily created
 * instance reads the limits from GlobalContext once in its constructor and writes them into static
 * fields, so the defaults below apply until getMemoryGuard is first called. canProcessOnline
 * refuses sizes over the hard limit outright. When free memory is low, it waits in 5-second steps
 * and calls the throttled runGC until memory recovers or the wait time runs out. In test mode
 * every limit breach is only logged and the request still proceeds.
 */
package oracle.xdo.servlet;

import java.util.Properties;

import oracle.xdo.common.log.Logger;

public class MemoryGuard {
    /**
     * Time of the last System.gc() call in milliseconds; starting at 0 makes the first runGC call
     * always collect.
     */
    private static long s_lastGCTime = 0;

    // Default value 20 M bytes, -1 means disabled and no limit
    private static long ONLINE_REPORT_MAX_DATA_SIZE = 20000000L;

    // Minimum free memory to ensure, default is 100 M bytes, -1 means disabled and no limit
    private static long ONLINE_REPORT_FREE_MEMORY_THRESHOLD = 100000000L;
  
    // Limit of data size under free memory threshold
    // Default values is 10 M bytes, -1 means disabled and no limit
    private static long ONLINE_REPORT_MAX_DATA_SIZE_UNDER_FREE_MEMORY_THRESHOLD =  10000000L;

    // Minimum interval for running garbage collection
    private static long MINIMUM_MILLISECOND_RUN_GARBAGE_COLLECTION = 300000; // 5 minutes

    /**
     * Total time canProcessOnline may spend waiting for memory, split into 5000 ms steps, so 30000
     * gives 6 steps and anything under 5000 gives none.
     */
    private static long WAIT_MILLISECOND_FOR_FREE_MEMORY = 30000; // 30 seconds
    
    /**
     * When true, limit breaches are logged but canProcessOnline still returns true; it stays true
     * unless MEMORY_GOVERNOR_MODE is set.
     */
    private static boolean MEMORY_GOVERNOR_TEST_MODE = true;

    /**
     * Volatile so the double-checked read in getMemoryGuard sees a fully built instance.
     */
    private static volatile MemoryGuard s_guard;

    private static Object s_lock = new Object();

    /**
     * Reads each limit from GlobalContext; a missing or blank value keeps the default, and an
     * unparsable size value becomes -1, which turns that check off because canProcessOnline only
     * applies limits above zero.
     */
    private MemoryGuard() {
        String limit = GlobalContext.getProperty("ONLINE_REPORT_MAX_DATA_SIZE");
        if (limit != null && limit.trim().length() > 0) {
            try {
                ONLINE_REPORT_MAX_DATA_SIZE = Long.parseLong(limit.trim());
            } catch (NumberFormatException nfe) {
                Logger.log(nfe, Logger.EXCEPTION);
                ONLINE_REPORT_MAX_DATA_SIZE = -1;
            }
        }     

        String freeMemoryLimit = GlobalContext.getProperty("ONLINE_REPORT_FREE_MEMORY_THRESHOLD");
        if (freeMemoryLimit != null && freeMemoryLimit.trim().length() > 0) {
            try {
                ONLINE_REPORT_FREE_MEMORY_THRESHOLD = Long.parseLong(freeMemoryLimit.trim());
            } catch (NumberFormatException nfe) {
                Logger.log(nfe, Logger.EXCEPTION);
                ONLINE_REPORT_FREE_MEMORY_THRESHOLD = -1;
            }
        }        

        String maxDataNoMemory = GlobalContext.getProperty("ONLINE_REPORT_MAX_DATA_SIZE_UNDER_FREE_MEMORY_THRESHOLD");
        if (maxDataNoMemory != null && maxDataNoMemory.trim().length() > 0) {
            try {
                ONLINE_REPORT_MAX_DATA_SIZE_UNDER_FREE_MEMORY_THRESHOLD = Long.parseLong(maxDataNoMemory.trim());
            } catch (NumberFormatException nfe) {
                Logger.log(nfe, Logger.EXCEPTION);
                ONLINE_REPORT_MAX_DATA_SIZE_UNDER_FREE_MEMORY_THRESHOLD = -1;
            }
        }   
         
        // Given in seconds and stored in milliseconds: "60" gives 60000, which is raised to the
        // 120000 floor; an unparsable value restores 300000.
        String gcSpan = GlobalContext.getProperty("MINIMUM_SECOND_RUN_GARBAGE_COLLECTION");
        if (gcSpan != null && gcSpan.trim().length() > 0) {
            try {
                MINIMUM_MILLISECOND_RUN_GARBAGE_COLLECTION = Integer.parseInt(gcSpan.trim()) * 1000;
                if (MINIMUM_MILLISECOND_RUN_GARBAGE_COLLECTION < 120000) {
                  // Minimum two minutes
                    MINIMUM_MILLISECOND_RUN_GARBAGE_COLLECTION = 120000;
                }
            } catch (NumberFormatException nfe) {
                Logger.log(nfe, Logger.EXCEPTION);
                MINIMUM_MILLISECOND_RUN_GARBAGE_COLLECTION = 300000;
            }
        }
        
        // Also converted from seconds to milliseconds, with negatives clamped to 0, which leaves
        // canProcessOnline no waiting steps.
        String waitTime = GlobalContext.getProperty("WAIT_SECOND_FOR_FREE_MEMORY");
        if (waitTime != null && waitTime.trim().length() > 0) {
            try {
                WAIT_MILLISECOND_FOR_FREE_MEMORY = Integer.parseInt(waitTime.trim()) * 1000;
                if (WAIT_MILLISECOND_FOR_FREE_MEMORY < 0) {
                    WAIT_MILLISECOND_FOR_FREE_MEMORY = 0;
                }
            } catch (NumberFormatException nfe) {
                Logger.log(nfe, Logger.EXCEPTION);
                WAIT_MILLISECOND_FOR_FREE_MEMORY = 30000;
            }
        }
             
        // Any value other than "test", ignoring case, turns test mode off.
        String mode = GlobalContext.getProperty("MEMORY_GOVERNOR_MODE");
        if (mode != null) {
          MEMORY_GOVERNOR_TEST_MODE = "test".equalsIgnoreCase(mode);
        }
    }

    /**
     * Double-checked locking on s_lock makes the constructor, and so the property parsing, run at
     * most once.
     */
    public static MemoryGuard getMemoryGuard() {
        if (s_guard == null) {
            synchronized (s_lock) {
                if (s_guard == null) {
                    s_guard = new MemoryGuard();
                }
            }
        }
        return s_guard;
    }

    public long getMaxDataSizeForOnlineReport() {
        return ONLINE_REPORT_MAX_DATA_SIZE;
    }

    public long getFreeMemoryThresholdForOnlineReport() {
        return ONLINE_REPORT_FREE_MEMORY_THRESHOLD;
    }

    public long getMaxDataSizeUnderFreeMemoryThreshold() {  
        return ONLINE_REPORT_MAX_DATA_SIZE_UNDER_FREE_MEMORY_THRESHOLD;
    }

    public long getMinGCInterval() {  
        return MINIMUM_MILLISECOND_RUN_GARBAGE_COLLECTION;
    }

    public long getRequestWaitingTime() {
        return WAIT_MILLISECOND_FOR_FREE_MEMORY;
    }

    // dataSize - the estimate of the data size in byte
    public boolean canProcessOnline(long dataSize) {
        // Hard size limit first: with the default 20000000, a 25000000-byte estimate is refused
        // here, or passed in test mode, without looking at memory.
        if (ONLINE_REPORT_MAX_DATA_SIZE > 0
            && dataSize >= ONLINE_REPORT_MAX_DATA_SIZE) {
            if (Logger.isEnabled(Logger.ERROR)) {
              Logger.log("Data size " + dataSize + " exceeds limit " + ONLINE_REPORT_MAX_DATA_SIZE, Logger.ERROR);
            }                                                                                                  
            return MEMORY_GOVERNOR_TEST_MODE;
        }

        // The memory check only applies when a threshold is set and current free heap is below it;
        // requests at or under the smaller size limit still pass at once.
        if (ONLINE_REPORT_FREE_MEMORY_THRESHOLD > 0) {
            Runtime r = Runtime.getRuntime();
            long free = r.freeMemory();
            if (free < ONLINE_REPORT_FREE_MEMORY_THRESHOLD) {
                if (dataSize > ONLINE_REPORT_MAX_DATA_SIZE_UNDER_FREE_MEMORY_THRESHOLD) {
                    // Wait and run GC to free some memory
                    long loops = WAIT_MILLISECOND_FOR_FREE_MEMORY / 5000;
                    // On the first pass free is still below the threshold, so the loop always
                    // collects and sleeps before its first recheck; free is re-read after each
                    // sleep.
                    for (int i = 0; i <loops; i++) {
                      if (free >= ONLINE_REPORT_FREE_MEMORY_THRESHOLD) {
                        if (Logger.isEnabled(Logger.EXCEPTION)) {
                          Logger.log("Request accepted with free memory: " + free, Logger.EXCEPTION);
                        }
                        return true; 
                      } else {
                        runGC();
                        try {
                          Thread.sleep(5000); // Sleep 5 seconds
                        } catch (InterruptedException ie) {
                          // Restores the interrupt flag and stops waiting; the result then comes
                          // from the last measured free memory.
                          Thread.currentThread().interrupt();
                          break;
                        }
                        free = r.freeMemory();
                      }
                    }
                  // Final recheck after the last sleep, since the loop only tests free at the top
                  // of each pass.
                  if (free >= ONLINE_REPORT_FREE_MEMORY_THRESHOLD) {
                    if (Logger.isEnabled(Logger.EXCEPTION)) {
                      Logger.log("Request accepted with free memory: " + free, Logger.EXCEPTION);
                    }
                    return true;
                  }
                  if (Logger.isEnabled(Logger.ERROR)) {
                    Logger.log("Data size " + dataSize + " exceeds limit " + ONLINE_REPORT_MAX_DATA_SIZE_UNDER_FREE_MEMORY_THRESHOLD + "  Free memory: " + free, Logger.ERROR);
                  }
                  return MEMORY_GOVERNOR_TEST_MODE;
                }
            }
        }
        return true; 
    }

    /**
     * Synchronized on the class so concurrent waiting requests share one collection per interval
     * instead of each calling System.gc().
     */
    private static synchronized void runGC() {
        long currTime = System.currentTimeMillis();
        if (currTime - s_lastGCTime > MINIMUM_MILLISECOND_RUN_GARBAGE_COLLECTION)
        {
            if (Logger.isEnabled(Logger.EXCEPTION)) {
              Logger.log("Invoking System.gc() due to insufficient free memory.",
                Logger.EXCEPTION);
            }
            System.gc();
            s_lastGCTime = currTime;
        }
    }
  
    public boolean isMemoryGuradTestMode() {
      return MEMORY_GOVERNOR_TEST_MODE;
    }
  
    // get extra data model processor parameters
    public static Properties getDataModelProperties() 
    {
      // Builds a fresh Properties holding only the settings that are present, renamed to lowercase
      // keys such as DB_FETCH_SIZE to db_fetch_size; it is static and does not need the singleton.
      Properties props = new Properties();
      String dbFetchSize = GlobalContext.getProperty("DB_FETCH_SIZE");
      if (dbFetchSize != null)
        props.setProperty("DB_FETCH_SIZE".toLowerCase(), dbFetchSize);
         
      if(GlobalContext.getProperty("XML_DATA_SIZE_LIMIT") !=null)
        props.setProperty("xml_datasize_limit", GlobalContext.getProperty("XML_DATA_SIZE_LIMIT"));
              
      if (GlobalContext.getProperty("DB_FETCH_SIZE_AUTO") !=null)
        props.setProperty("db_fetch_size_auto", GlobalContext.getProperty("DB_FETCH_SIZE_AUTO")); 
      
      if(GlobalContext.getProperty("ENABLE_DATAMODEL_DIAGNOSTIC") != null)
        props.setProperty("enable_diagnostic", GlobalContext.getProperty("ENABLE_DATAMODEL_DIAGNOSTIC"));                  
      
      // The temp directory is added only when it is non-null and not empty.
      if(TemporaryStorage.getTempDirectory() != null && !TemporaryStorage.getTempDirectory().equals(""))
        props.setProperty("server_temp_dir", TemporaryStorage.getTempDirectory());
                  
      if(GlobalContext.getProperty("DATAMODEL_SCALABLE_MODE") != null)
        props.setProperty("scalable_mode", GlobalContext.getProperty("DATAMODEL_SCALABLE_MODE")); 
                                                                                       
      if(GlobalContext.getProperty("ENABLE_SQL_SESSION_TRACE") != null)
        props.setProperty("sql_session_trace", GlobalContext.getProperty("ENABLE_SQL_SESSION_TRACE")); 

      return props;
    }

}
