package oracle.xdo.dataengine.groovy;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import oracle.xdo.common.formula2.FPContext;
import oracle.xdo.common.formula2.groovy.ParsedGroovy;
import oracle.xdo.common.log.Logger;

/**
 * <h2>XDOContext<h2/>
 * This class represents any global variables, common functions, and common
 * functionality that needs to occur in the context of data engine.
 */
public class XDOContext
{
  /**
   * Each thread gets its own map, so a variable set on one thread is not visible on another.
   */
  private static final ThreadLocal<HashMap> tVariables = new ThreadLocal<HashMap>() {
     protected HashMap initialValue() {
         return new HashMap();
     }
  };

    /**
     * Get the Locale
     * @return locale
     */
    public static Locale getLocale()
    {
        FPContext context = ParsedGroovy.getContext();
        return context.getLocale();
    }

    /**
     * Get the TimeZone
     * @return time zone
     */
    public TimeZone getTimeZone()
    {
        FPContext context = ParsedGroovy.getContext();
        return context.getTimeZone();
    }

   /**
    * Get a global variable used during Groovy execution
    * @param name  the name of the variable
    * @return the value, or null
    */
      public static Object getVariable(String name)
      {
           if (name != null)
           {
               HashMap hmap = tVariables.get();
               return hmap.get(name);
           }
           return null;
      }

     /**
     * Gets variables.
     * @return variables
     */
       public static Map getVariables()
       {
          // Returns the thread's live map, so changes to it change the variables.
          HashMap hmap = tVariables.get();
          return hmap;
       }

    /**
     * Clear variables.
     */
    public static void clearVariables()
    {
      // Clears only the calling thread's variables; the map stays attached to the thread.
      HashMap hmap = tVariables.get();
      hmap.clear();
    }

   /**
    * Set a global variable
    *
    * @param name the key for the value
    * @param value the value
    * @return the previous value or null
    */
    public static Object setVariable(String name, Object value)
    {
        // A null name or value is logged and ignored. It returns null, the same as when there was
        // no previous value.
        if (name != null && value != null)
        {
          HashMap hmap = tVariables.get();
          return hmap.put(name, value);
        }
        Logger.log("XDOContext: setVariable: parameters have null as value", Logger.EXCEPTION);
        return null;
    }
}
