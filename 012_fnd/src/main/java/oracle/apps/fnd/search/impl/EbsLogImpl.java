package oracle.apps.fnd.search.impl;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.search.Log;

/**
 * Implementation of the Log interface. Delegates to the Log
 * implementation of the common API obtained from the AppsContext.
 *
 */
public class EbsLogImpl implements Log {
  public static final String RCS_ID = "$Header: EbsLogImpl.java 120.0.12010000.2 2009/04/14 12:35:56 jdoe noship $";

        private AppsContext _ctx = null;
        private oracle.apps.fnd.common.Log _log;

        /**
         * ctx must be non-null; its Log is taken once here, so later calls always go to this same
         * Log.
         */
        public EbsLogImpl(AppsContext ctx) {
                _ctx = ctx;
                _log = ctx.getLog();
        }

/**
 *
 * @see oracle.apps.fnd.common.Log#test(java.lang.Object, int)
 * @param obj
 * @param level
 * @return
 */
   public boolean test(Object obj, int level)
    {
     // Levels pass through unchanged; callers in this package use 2 for trace output and 4 for
     // errors.
     return _log.test(obj, level);
    }

   /**
    *
    * @see oracle.apps.fnd.common.Log#write(java.lang.Object, java.lang.String, int)
    * @param obj
    * @param message
    * @param level
    */
   public void write(Object obj, String message, int level)
    {
     _log.write(obj, message, level);
    }

  /**
   * Writes the message at the given level
   * @param message
   * @param level
   */
  public void write(String message, int level)
    {
     // Writes without an owning object, unlike the three-argument write.
     _log.write(message, level);
    }

   /**
    *
    * @see oracle.apps.fnd.common.Log#writeEncoded(java.lang.Object, java.lang.String, int)
    * @param obj
    * @param message
    * @param level
    */
   public void writeEncoded(Object obj, String message, int level)
    {
     _log.writeEncoded(obj, message, level);
    }

   /**
    *
    * @see oracle.apps.fnd.common.Log#setModule(java.lang.String)
    * @param module
    */
   public void setModule(String module)
    {
     _log.setModule(module);
    }

   /**
    *
    * @see oracle.apps.fnd.common.Log#setLevel(int)
    * @param level
    */
   public void setLevel(int level)
    {
     _log.setLevel(level);
    }
}
