/*
 * A java.util.logging.Logger subclass that serves as one shared logger for the pool code. Its
 * level comes from the UCP_LOG_LEVEL extended setting, read as a JDK level name or, when that
 * parse fails, as an application level mapped through AppsLog. The variadic log takes an optional
 * Level, an optional StackTraceElement and any message parts. When no frame is passed, it finds
 * the reporting frame by walking the stack past excluded names, and through reflection it stores
 * the source location on an execution context and asks the first handler to emit those attributes.
 * The convenience methods reach the same log through defaultLog and standarize, while trace writes
 * straight to a stream chosen by the UCP_TRACE setting.
 */
package oracle.apps.fnd.ucp;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Vector;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.security.ConnectionManager;

public class UCPLogger extends java.util.logging.Logger {
   public static final String RCS_ID="$Header: UCPLogger.java 120.1.12010000.6 2010/04/07 18:50:36 devuser noship $";
   public static final String RCS_ID_RECORDED = VersionInfo.recordVersion(RCS_ID, UCPLogger.class);
    
    final static Level defaultLevel= Level.SEVERE;
    public final static String defaultLogLevel = "UNEXPECTED";
    /**
     * Class names, or class.method names, that getCaller skips when choosing the frame to report.
     * The no-argument constructor adds this whole class.
     */
    Vector<String> excluded  = new  Vector<String>(); // excluded from logging
    
    // defined levels
    // STATEMENT, PROCEDURE, EVENT, EXCEPTION, ERROR, UNEXPECTED, OFF )
    public static Level STATEMENT = java.util.logging.Level.FINER; //400
    /**
     * Together with STATEMENT above, these map application level names onto JDK levels. UNEXPECTED
     * is the same object as ERROR, so both log at SEVERE.
     */
    public static Level PROCEDURE = java.util.logging.Level.FINE;  //500
    public static Level EVENT = java.util.logging.Level.CONFIG;   //700
    public static Level EXCEPTION = java.util.logging.Level.WARNING;//900
    public static Level ERROR =    java.util.logging.Level.SEVERE;//1000
    public static Level UNEXPECTED = ERROR;
    public static Level OFF = java.util.logging.Level.OFF; //MAX_VALUE
    /**
     * Wraps the JDK logger returned by getLogger for the fixed name, taking over its state, and
     * then excludes this class from caller lookup.
     */
    public UCPLogger() {
        this(getLogger("oracle"));
        
        excluded.addElement("oracle.apps.fnd.ucp.UCPLogger");;
    }
            /**
             * Takes the name and resource bundle of the given logger and copies the fields of its
             * class onto this instance before setting the level.
             */
            public UCPLogger(Logger p_logLevel) {
                super(p_logLevel.getName(),p_logLevel.getResourceBundleName());
                
                copyFields(p_logLevel, this);
                // Level.parse accepts JDK names such as "warning" or numeric text such as "800".
                // The default "UNEXPECTED" is neither, so parse throws and the text goes to
                // setLogLevel(String) for AppsLog mapping.
                String levelStr = ConnectionManager.extendedSettings().getProperty("UCP_LOG_LEVEL",defaultLogLevel);
                Level level = null;
                try {
                    level = Level.parse(levelStr.toUpperCase());
                } catch (Exception e) {
                    level = null;
                }
                if (level == null) // try to use an APPS level
                    setLogLevel(levelStr);
                else
                    setLevel(level);                 
            }
            /**
             * Double-checked lazy singleton: volatile makes the fully built instance visible to
             * threads that skip the lock.
             */
            static volatile UCPLogger main = null;
            public static UCPLogger  getLogger() {
                if (main == null) {
                    synchronized (UCPLogger.class) {
                        if (main == null) {
                            main = new UCPLogger();
                        }
                    }    
                }
                return main;
            }
            
            public boolean isEnabled( Level l){
              return this.isLoggable(l);
            }
         /**
          * Maps application levels 1 to 6 onto JDK levels, with 4 and 5 both becoming WARNING; any
          * other value turns logging off. Each config call here passes one String, so it binds to
          * the inherited Logger.config(String), not the variadic config below.
          */
         void setLogLevel (int fnd_level ) {
            switch (fnd_level) {
             case 1:  setLevel(Level.FINEST); config ("Set LogLevel:FINEST");    break;
             case 2:  setLevel(Level.FINE); config ( "Set LogLevel:FINE");    break;  
             case 3:  setLevel(Level.CONFIG);config ("Set LogLevel:CONFIG");break;
             case 4:  setLevel(Level.WARNING);config ("Set LogLevel:WARNING");break;
             case 5:  setLevel(Level.WARNING);config ("Set LogLevel:WARNING");break;         
             case 6:  setLevel( Level.SEVERE);config ("Set LogLevel:SEVERE");break;
             default:
                setLevel(Level.OFF); config ("Set LogLevel:OFF");break;
             
            }
            
        }
           
         
            public  void setLogLevel( String fnd_string)  {
                setLogLevel( AppsLog.getLevelInt(fnd_string));
               
            }
          
            /**
             * Scanning starts at index 3, past getStackTrace, this method and its direct caller.
             * Since the whole class is excluded, a call routed through fine and defaultLog
             * resolves to the first frame outside this class. If every frame is excluded, frame 3
             * is returned.
             */
            StackTraceElement getCaller() {
                StackTraceElement[] stack = Thread.currentThread().getStackTrace();
                StackTraceElement ret = null;
                
                for (int i =3; i < stack.length; i++) {
                    if (excluded.contains(stack[i].getClassName()) ||
                        excluded.contains( stack[i].getClassName()+"."+ stack[i].getMethodName()) )
                        continue;
                    ret = stack[i];
                    break;
                }
                return ret == null ? stack[3] : ret;
            }
           /**
            * Looks up an execution context class by name through reflection and caches its get and
            * setAttribute methods. It then stores the caller's class, method and file:line as
            * SOURCE_CLASS, SOURCE_METHOD and SOURCE_CODE on the current context. Any failure,
            * including a missing class, is ignored, so logging goes on without these attributes
            * and r is never modified.
            */
           private void setSource ( LogRecord r, StackTraceElement s){
           Object ctx = null;
              try {
                  if (!ctxDone) {
                        synchronized (UCPLogger.class) {
                            if (!ctxDone) {
                               
                                Class  cl = Class.forName("oracle.dms.instrument.ExecutionContext");
                                Method get = null;
                                  try {
                                      get = cl.getMethod("get");
                                  } catch (Exception e) {
                                      get = cl.getDeclaredMethod("get");
                                  }
                                m_get = get;
                                ctx = get.invoke(null);
                                if (ctx != null) {
                                    Method set = null;
                                    try {
                                        set = ctx.getClass().getMethod("setAttribute",String.class,Object.class);
                                    } catch (Exception e) {
                                        set = ctx.getClass().getDeclaredMethod("setAttribute",String.class,Object.class);
                                    }
                                    m_set = set;
                                }
                            }
                        }    
                    }
                  // ctx is still null when the lookup block was skipped, so the context is fetched
                  // through the cached get method.
                  if (ctx == null)
                      ctx = m_get.invoke(null);
                  m_set.invoke(ctx,"SOURCE_CLASS",s.getClassName());
                  m_set.invoke(ctx,"SOURCE_METHOD",s.getMethodName());
                  m_set.invoke(ctx,"SOURCE_CODE",s.getFileName()+":"+s.getLineNumber()); 
               }catch (Exception e) {
               }
           }
            /**
             * Argument order is an optional Level (default FINEST), then an optional
             * StackTraceElement (default getCaller), then message parts, each followed by a
             * newline. Example: log(EXCEPTION, ex) builds the message from ex's text and also
             * attaches ex as the thrown value.
             */
            public void log(Object ...arg ) {
                if (arg == null || arg.length == 0) {
                    return;
                }
                // On the first call, the first handler is asked by reflection to emit the three
                // source attributes. setupDone is set before the attempt, so a failure such as
                // having no handlers is swallowed and never retried.
                if (!setupDone) {
                    synchronized (this) {
                        if (!setupDone) {
                            setupDone = true;
                            try {
                                Handler g = getHandlers()[0];
                                Method m = null;
                                String[] data = {"SOURCE_CLASS","SOURCE_METHOD","SOURCE_CODE"};
                                try {
                                    m = g.getClass().getMethod("setSupplementalAttributes", data.getClass());
                                } catch (Exception e) {
                                   m = g.getClass().getDeclaredMethod("setSupplementalAttributes",data.getClass());
                                }
                                m.invoke(g,new Object[] {data}  );
                                g = null;
                            } catch (Throwable e) {
                                Throwable cause = null;
                            }
                        }
                    }
                } // end of synchronization block
                Level level = null;
                StackTraceElement s = null;
                int curr = 0;
                level = arg[curr] instanceof Level ? (Level) arg[curr++] : Level.FINEST;
                // The level check runs before the stack walk and message building, so disabled
                // levels cost little.
                if (! isLoggable(level))
                    return;
               
                // A null or non-frame second argument falls back to getCaller and stays part of
                // the message.
                s = arg.length > curr && arg[curr] != null && arg[curr] instanceof StackTraceElement ? (StackTraceElement) arg[curr++] : getCaller();
              
                StringBuffer msg = new StringBuffer();
                for (int i = curr; i < arg.length; i++) {
                    msg.append(arg[i]).append('\n');
                }
                LogRecord r = new LogRecord(level,msg.toString());
                r.setSourceClassName(s.getClassName());
                r.setSourceMethodName(s.getMethodName());
                r.setLevel(level);
                r.setLoggerName("oracle");
                r.setMessage(msg.toString());
                // This replaces the logger name set two lines earlier with a fixed prefix plus the
                // caller's class. super.log still routes the record through this logger's own
                // handlers.
                r.setLoggerName("oracle.UCPEBZ."+s.getClassName());
                setSource(r,s);
              
                for (int i = 0; arg != null && i < arg.length; i++) {
                    if (arg[i] instanceof Throwable) {
                        r.setThrown((Throwable) arg[i]);
                        break;
                    }
               
                }
                super.log(r);
            }
                
            /**
             * Copies each public field, inherited ones included, and then each field declared by
             * src's own class from src to dest, forcing access. Fields that still refuse access
             * are skipped silently.
             */
            static void copyFields(Object src, Object dest) {
                    if (src == null || dest == null) {
                        return;
                    }
                    Field[] f = src.getClass().getFields();
                    int i;
                    for (i = 0; i < f.length; i++) {
                        f[i].setAccessible( true);
                        try {
                            f[i].set(dest,f[i].get(src));
                            
                        } catch (IllegalAccessException e) {
                        }
                    }
                    f = src.getClass().getDeclaredFields();
                    for (i = 0; i < f.length; i++) {
                        f[i].setAccessible( true);
                       try {
                           f[i].set(dest,f[i].get(src));
                       } catch (IllegalAccessException e) {
                       }
                    }                   
           }
           /**
            * Normalizes arg into level, frame, then the remaining parts. A leading Level replaces
            * the given level, and a leading frame is kept; otherwise getCaller supplies the frame.
            * Example: {"x"} becomes {level, caller, "x"}, and {FINE, "x"} is copied one slot
            * right, then slots 0 and 1 are overwritten to give {FINE, caller, "x"}.
            */
           Object[] standarize( Level level, Object[] arg) {
               if (arg == null || arg.length == 0) {
                   return new Object[] {level,getCaller() };
               }

               int curr = 0;
               StackTraceElement s = null;
               if (curr < arg.length && arg[curr] instanceof Level) {
                   level = (Level)arg[curr++];
               }
               s = curr <  arg.length && arg[curr]  instanceof  StackTraceElement ? (StackTraceElement) arg[curr++] : getCaller();
               Object[] ret = new Object[arg.length+2 -curr];
               System.arraycopy(arg, 0, ret,2-curr,arg.length);
               ret[0] = level;
               ret[1] = s;

               return ret;
           }
           /**
            * The level check uses the named level. When arguments are given, the record is built
            * at the named level unless the first argument is a Level, and msg is used only when
            * there are no arguments.
            */
           void defaultLog(Level level,String msg, Object[] arg) {
            // The given level is checked first, even though a leading Level in arg later decides
            // the record's level.
            if (!isEnabled(level)) {
                return;
            }
            if (arg == null || arg.length == 0)
                log(level,getCaller(),msg);
            else {
                log( standarize(level,arg));
            }
          }  
           /**
            * With no arguments, the bracketed tag becomes the whole message. A single String
            * argument binds instead to the inherited Logger.fine(String) under Java's overload
            * rules, and the same applies to finer, finest, info and config.
            */
           public void fine(Object ...arg) {
               defaultLog(Level.FINE,"[FINE]",arg);
           }
           public void finer(Object ...arg) {
               defaultLog(Level.FINER,"[FINER]",arg);
               
           }
          public void finest(Object ... arg) {
              defaultLog(Level.FINEST,"[FINEST]",arg);
          }
          public void info(Object ...arg) {
              defaultLog(Level.INFO,"[INFO]",arg);
          }
          public void config(Object ...arg) {
              defaultLog(Level.CONFIG,"[CONFIG]",arg);
          }
       
        
         /**
          * entering and exiting log at PROCEDURE, which is FINE, with END or BEGIN as the message
          * when called without arguments.
          */
         void exiting (Object... arg) {
             defaultLog(PROCEDURE,"END",arg);
         }
        
              void entering(Object... arg) {
                  defaultLog(PROCEDURE,"BEGIN", arg);
              }                        
              void exception(Object...arg) {
                
                  // The arguments go to the trace stream, with full stack traces, and are also
                  // logged at CONFIG.
                  UCPLogger.trace(arg);
                  defaultLog(Level.CONFIG,"[EXCEPTION]",arg);
               }  
            
          /**
           * Does nothing unless a trace stream was configured. Throwables expand to their stack
           * trace, nulls to " null ", and the other parts are joined without separators into a
           * single println.
           */
          public  static void trace(Object ... arg) {
              if  (traceStream == null || arg == null || arg.length == 0)
                    return ;
              StringBuffer str = new StringBuffer();
              for (int i=0; i < arg.length; i++){
                  if (arg[i] instanceof Throwable) {
                      StringWriter s = new StringWriter();
                      ((Throwable)arg[i]).printStackTrace(new PrintWriter(s));
                      str.append('\n').append(s).append('\n');
                  } 
                  else
                    if (arg[i] == null) {
                        str.append(" null ");
                    }                      
                  else
                    str.append(arg[i]);
              }
              traceStream.println(str.toString());
          }  
      
      

 /**
  * Reflective context methods cached in statics and shared by all instances; ctxDone guards the
  * lookup in setSource.
  */
 static Method m_get = null;
 static Method m_set = null;
 static boolean ctxDone = false;
 /**
  * Per-instance flag guarding the one-time handler setup in log.
  */
 boolean setupDone = false;    
 public final static PrintStream traceStream = getTraceStream();
 /**
  * Reads UCP_TRACE and looks up the public static field of System with that name, such as out or
  * err. When the setting is empty, err is used only to print the start line and null is returned,
  * so trace stays silent. An unknown name yields null and prints nothing.
  */
 static PrintStream getTraceStream() {
     PrintStream t = null;
     String traceOpt = "";
     try {
         traceOpt = ConnectionManager.extendedSettings().getProperty("UCP_TRACE","");
     } catch (Exception e) {
         traceOpt = "";
     }
     try {
         String  name = "".equals(traceOpt) ? "err":traceOpt;
         t  = (PrintStream)System.class.getField(name).get(null); 
     } catch (Throwable e) {
         t = null;
     }  
     if (t != null)
         t.println("UCP initialization");
     return  traceOpt != null && traceOpt.length() > 0 ?  t :null;
 }
}
