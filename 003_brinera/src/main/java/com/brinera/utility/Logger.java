/*
 * Wraps a java.util.logging logger so that every level method (all, fatal, error, warn, info,
 * debug) ends in the private logrb. That method checks the level, finds the calling class and
 * method from the stack, and writes a record whose message is looked up in the resource bundle
 * named at creation. The bundle name is kept beside the wrapped logger and passed with every
 * record. Each getLogger call builds a new wrapper, while the underlying named logger is the one
 * java.util.logging keeps for that name.
 */
package com.brinera.utility;

public class Logger
{
 private java.util.logging.Logger m_oLogger;
 private String m_sMessageResource = null;
 
 /**
  * Synchronized on the class. Two calls with the same name give two wrappers around one underlying
  * logger.
  */
 public static synchronized Logger getLogger(String sName, String sMessageResource)
 {
  Logger oLogger = new Logger(sName, sMessageResource);
  return oLogger;
 }

 protected Logger(String name, String resourceBundleName)
 {
  m_sMessageResource = resourceBundleName;
  // java.util.logging returns the existing logger for a name. Asking for it with a bundle name
  // different from the one it already has makes this call throw IllegalArgumentException.
  m_oLogger = java.util.logging.Logger.getLogger(name, resourceBundleName);
 }
 
  public void all(Throwable t)
 {
  // The message is empty, so the record carries only the throwable.
  logrb(Level.ALL, "", null, t);
 }
  
 public void alll(String sMsg)
 {
   logrb(Level.ALL, sMsg, null, null);
 }
 
  public void all(String sMsg, Throwable t)
 {
  logrb(Level.ALL, sMsg, null, t);
 }
  
 public void all(String sMsg, String[] saParams)
 {
   logrb(Level.ALL, sMsg, saParams, null);
 }
 
  public void all(String sMsg, String[] saParams, Throwable t)
 {
   logrb(Level.ALL, sMsg, saParams, t);
 }

  
  public void fatal(Throwable t)
 {
  logrb(Level.FATAL, "", null, t);
 }
  
 public void fatal(String sMsg)
 {
   logrb(Level.FATAL, sMsg, null, null);
 }
 
  public void fatal(String sMsg, Throwable t)
 {
  logrb(Level.FATAL, sMsg, null, t);
 }
  
 public void fatal(String sMsg, String[] saParams)
 {
   logrb(Level.FATAL, sMsg, saParams, null);
 }
 
  public void fatal(String sMsg, String[] saParams, Throwable t)
 {
   logrb(Level.FATAL, sMsg, saParams, t);
 }

  
  public void error(Throwable t)
 {
  logrb(Level.ERROR, "", null, t);
 }
  
 public void error(String sMsg)
 {
   logrb(Level.ERROR, sMsg, null, null);
 }
 
  public void error(String sMsg, Throwable t)
 {
  logrb(Level.ERROR, sMsg, null, t);
 }
  
 public void error(String sMsg, String[] saParams)
 {
   logrb(Level.ERROR, sMsg, saParams, null);
 }
 
  public void error(String sMsg, String[] saParams, Throwable t)
 {
   logrb(Level.ERROR, sMsg, saParams, t);
 }

  
  public void warn(Throwable t)
 {
  logrb(Level.WARN, "", null, t);
 }
  
 public void warn(String sMsg)
 {
   logrb(Level.WARN, sMsg, null, null);
 }
 
  public void warn(String sMsg, Throwable t)
 {
  logrb(Level.WARN, sMsg, null, t);
 }
  
 public void warn(String sMsg, String[] saParams)
 {
   logrb(Level.WARN, sMsg, saParams, null);
 }
 
  public void warn(String sMsg, String[] saParams, Throwable t)
 {
   logrb(Level.WARN, sMsg, saParams, t);
 }

  
  public void info(Throwable t)
 {
  logrb(Level.INFO, "", null, t);
 }
  
 public void info(String sMsg)
 {
   logrb(Level.INFO, sMsg, null, null);
 }
 
  public void info(String sMsg, Throwable t)
 {
  logrb(Level.INFO, sMsg, null, t);
 }
  
 public void info(String sMsg, String[] saParams)
 {
   logrb(Level.INFO, sMsg, saParams, null);
 }
 
  public void info(String sMsg, String[] saParams, Throwable t)
 {
   logrb(Level.INFO, sMsg, saParams, t);
 }

  
  public void debug(Throwable t)
 {
  logrb(Level.DEBUG, "", null, t);
 }
  
 public void debug(String sMsg)
 {
   logrb(Level.DEBUG, sMsg, null, null);
 }
 
  public void debug(String sMsg, Throwable t)
 {
  logrb(Level.DEBUG, sMsg, null, t);
 }
  
 public void debug(String sMsg, String[] saParams)
 {
   logrb(Level.DEBUG, sMsg, saParams, null);
 }
 
  public void debug(String sMsg, String[] saParams, Throwable t)
 {
   logrb(Level.DEBUG, sMsg, saParams, t);
 }

 
 public boolean isInfoEnabled()
 {
  return isEnabledFor(Level.INFO);
 }
 
 public boolean isDebugEnabled()
 {
  return isEnabledFor(Level.DEBUG);
 }

 public boolean isEnabledFor(Level oLevel)
 {
  // Answers from the wrapped logger's effective level; isInfoEnabled and isDebugEnabled only fix
  // the level argument.
  return(m_oLogger.isLoggable(oLevel));
 }
 
 public void logrb(Level oLevel, String sMsg)
 {
  // Frames of this class are skipped by getCaller, so the record names whoever called this method,
  // or that caller's caller when its method name begins with "log".
  logrb(oLevel, sMsg, null, null);
 }
 
 public java.util.logging.Level getLevel()
 {
  // Returns only a level set directly on the wrapped logger; java.util.logging gives null when the
  // level is inherited.
  return(m_oLogger.getLevel());
 }

 private void logrb(Level oLevel, String sMsg, String[] sParams, Throwable t)
 {
  // The level check comes first so that the stack walk in getCaller is not paid for records that
  // would be dropped.
  if (m_oLogger.isLoggable(oLevel))
  {
   StackTraceElement oSource = getCaller();
   String sSource = (oSource == null ? "" : oSource.getClassName());
   String sMethod = (oSource == null ? "" : oSource.getMethodName());
   
   // With both parameters and a throwable, two records are written: sMsg formatted with the
   // parameters, then an empty message carrying the throwable. java.util.logging's logrb takes
   // parameters or a throwable, not both.
   if ((t != null) && (sParams != null))
   {
    m_oLogger.logrb(oLevel, sSource, sMethod, m_sMessageResource, sMsg, sParams);
    m_oLogger.logrb(oLevel, sSource, sMethod, m_sMessageResource, "", t);
   }
   else if (t != null)
    m_oLogger.logrb(oLevel, sSource, sMethod, m_sMessageResource, sMsg, t);
   else if (sParams != null)
    m_oLogger.logrb(oLevel, sSource, sMethod, m_sMessageResource, sMsg, sParams);
   else
    m_oLogger.logrb(oLevel, sSource, sMethod, m_sMessageResource, sMsg);
  }
 }

 private StackTraceElement getCaller()
 {
  // A new Throwable captures the current call stack, innermost frame first.
  Throwable t = new Throwable();
  StackTraceElement[] oElements = t.getStackTrace();

  for (int iElement = 0; iElement < oElements.length; iElement++)
  {
   // A frame counts as the caller only if its class differs from this object's class and its
   // method name does not start with "log". For example, another class's logMessage frame is
   // passed over, and the record names the method that called logMessage.
   if (!oElements[iElement].getClassName().equals(getClass().getName()) &&
      !oElements[iElement].getMethodName().startsWith("log"))
   {
    return oElements[iElement];
   }
  }
  // Reached when every frame is skipped; logrb then logs with empty source class and method names.
  return null;
 }

 
}
