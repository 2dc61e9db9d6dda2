/*
 * Holds per-component settings for messages and logging: a locale, a resource bundle looked up by
 * name, one MessageFormat, an optional PrintWriter for console output, and thirteen loggers
 * addressed by index with a shared prefix. The bundle and format are built lazily on first use and
 * dropped when the locale or bundle name changes, so the next use rebuilds them. createException
 * and loadAndFormatMessage look up a pattern by key, fill it with arguments through the format
 * and, for exceptions, wrap the text in a UtilityException. logMessage sends prefixed text to one
 * of the loggers.
 */
package com.brinera.utility.component;

import com.brinera.utility.ADMLogger;
import com.brinera.utility.HssLoggerUtility;
import com.brinera.utility.Level;
import com.brinera.utility.Logger;
import com.brinera.utility.UtilityException;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.io.PrintWriter;
import java.text.MessageFormat;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;

public class HssComponentState
{
   public HssComponentState()
   {
   	// Locale, bundle name and writer start null, so both must be set before any bundle lookup;
   	// ResourceBundle.getBundle throws NullPointerException for a null name or locale.
   	commonInit(null, null, null);
   }

  /**
   * Saves information used for logging and creating exceptions.
   * @param locale A loading Locale for the resource bundle.
   * @param resourceBundlePackageName The name of the resource kept in the classpath.
   * @param logWriter The log to use for logging.
   */
   public HssComponentState(Locale locale, String resourceBundlePackageName, PrintWriter logWriter)
   {
		commonInit(locale, resourceBundlePackageName, logWriter);
   }

   public MessageFormat getFormat()
   {
   	// Built once and reused; setLocale clears it so the next call builds one for the new locale.
   	if (m_format == null)
   	{
   		m_format = new MessageFormat("");
   		m_format.setLocale(m_locale);
   	}
   	return(m_format);
   }
   
   public void setLocale(Locale locale)
   {
   	// The cached bundle and format are discarded only when the locale actually changes.
   	if (m_locale == null || !m_locale.equals(locale))
   	{
   		m_locale = locale;
   		m_resourceBundle = null;
   		m_format = null;
   	}
   }
   
   public Locale getLocale()
   {
   	return(m_locale);
   }
   
   public boolean isLogEnabled(int loggerName, Level level)
	{
		return getMessageLog(loggerName).isEnabledFor(level);
	}
   
   public void setLogWriter(PrintWriter out)
   {
   	m_out = out;
   }
   
   public PrintWriter getLogWriter()
   {
   	return(m_out);
   }
   
   /**
    * loggerName must be 0 to 12. Entries are filled by loadLoggers on first use.
    */
   public Logger getMessageLog(int loggerName)
	{
		// A null slot makes loadLoggers replace every entry, not just this one.
		if (m_msgLoggers[loggerName] == null)
		{
			loadLoggers();
		}
		return m_msgLoggers[loggerName];
	}

   public void setMessageLogPrefix(String prefix)
   {
   	for (int i=0; i<13; i++)
   	{
   		// All indexes share one prefix; commonInit sets it empty, which logMessage treats as no
   		// prefix.
   		m_msgLogPrefix[i] = prefix;
   	}
   }
   
   public ResourceBundle getResourceBundle()
   {
   	if (m_resourceBundle == null)
   	{
   		// A missing bundle throws MissingResourceException. A found bundle stays cached until
   		// setLocale or setResourceBundleName clears it.
   		m_resourceBundle = ListResourceBundle.getBundle(m_resourceBundleName, m_locale);
   	}
   	return(m_resourceBundle);
   }

   public void setResourceBundleName(String name)
   {
   	m_resourceBundleName = name;
   	m_resourceBundle = null;
   }
   
   public UtilityException createException(String key, Object[] args)
   {
	   // The key doubles as the numeric error code, so a non-numeric key throws
	   // NumberFormatException before any lookup. Key "3000" gives error code 3000 with severity
	   // 4.
	   int errorId = Integer.parseInt(key);
	   String message = loadAndFormatMessage(key, args);
	   return new UtilityException(message, errorId, 4);
    }
   
   public UtilityException createException(String key, Object[] args, Exception ex)
   {
	   String message = loadAndFormatMessage(key, args); 
	   // This constructor takes severity from the message's first three letters, sets error and
	   // native codes to 0, and appends ex's class name to the text.
	   return new UtilityException(this, message, ex);
   }

   public UtilityException createException(String key)
   {
	   int errorId = Integer.parseInt(key);
	   // Unlike the other overloads, the bundle text is not passed through MessageFormat, so
	   // placeholders such as {0} stay in the message.
	   return new UtilityException(getResourceBundle().getString(key), errorId, 4);
    }
   
   public String formatMessage(String mask, Object[] args)
   { 
      // applyPattern replaces the pattern on the shared format. For example, mask "{0} failed"
      // with args {"Load"} yields "Load failed".
      getFormat().applyPattern(mask);
      String message = getFormat().format(args);
      
      return(message);
   }
   
   public String loadAndFormatMessage(String key, Object[] args)
   {
      // getString throws MissingResourceException when the key is absent.
      String mask = getResourceBundle().getString(key);
      return(formatMessage(mask, args));
   }
   
   public void logMessage(int loggerName, Level level, String logMsg)
   {
   	Logger logger = getMessageLog(loggerName);
   	String prefix = m_msgLogPrefix[loggerName];
   	StringBuffer msg = new StringBuffer();
   	
   	msg.append(prefix);
   	msg.append(": ");
   	msg.append(logMsg);
   	// Logger.getCaller skips methods starting with "log", so the record names logMessage's caller
   	// rather than logMessage. As in ADMLogger, an empty prefix leaves the message unchanged.
   	logger.logrb(level, "".equals(prefix) ? logMsg : msg.toString());
   }
   
   public static void main(String[] args)
   {
   	 // Prints a plain line, then the bundle message for key "3000" filled with three arguments.
   	 HssComponentState s = new HssComponentState (Locale.US, "com.brinera.utility.xml.HssResources", new PrintWriter(System.out, true));
   	 s.printMessage("Hello");

   	 Object[] args1 = { "XML Configuration Loader", "Turkey", "Horns" };
   	 s.printMessage(s.loadAndFormatMessage("3000", args1));
   }
   
   public void printMessage(String mask, Object[] args)
   {
      printMessage(formatMessage(mask, args));
   }
   
   public void printMessage(String message)
   {
   	// With no writer, as after the default constructor, output is dropped.
   	if (m_out != null)
   	{
   		m_out.println(message);
   	}
   }

   static Properties getAdmProperties()
	{
		// Loaded once into a static field for all instances. Later calls return the cached object
		// even when loading failed, in which case it stays empty or partly filled.
		if (admProperties==null)
		{
			admProperties = new Properties();
			try
			{
				InputStream rInputStream = HssComponentState.class.getResourceAsStream("/ADM.properties");
				// A missing /ADM.properties at the classpath root leaves the properties empty
				// without error.
				if (rInputStream!=null)
				{
					rInputStream = new BufferedInputStream(rInputStream);
					try
					{
						admProperties.load(rInputStream);
					}
					finally
					{
						// Closes the stream even when load throws; that exception then reaches the
						// outer catch, which prints it.
						rInputStream.close();
					}
				}
			}
			catch(Exception rException)
			{
				rException.printStackTrace();
			}
		}
		return admProperties;
	}

   private void commonInit(Locale locale, String resourceBundlePackageName, PrintWriter logWriter)
   {
   	m_locale = locale;
   	m_resourceBundleName = resourceBundlePackageName;
   	m_resourceBundle = null;
   	m_out = logWriter;
   	m_format = null;
   	// Without this the prefix array would hold nulls, and logMessage would prepend "null: ".
   	setMessageLogPrefix("");
   }
   
   private void loadLoggers()
	{
		for (int i=0; i<13; i++)
		{
			String loggerName = HssLoggerUtility.convertLoggerIntToLoggerName(i);
			
			// Indexes 0 to 7 get regular loggers and 8 to 12 access loggers, each named by
			// HssLoggerUtility for its index.
			switch (i)
			{
				// Regular loggers
				case 0:
				case 1:
				case 2:
				case 3:
				case 4:
				case 5:
				case 6:
				case 7:
					m_msgLoggers[i] = ADMLogger.getLogger(loggerName);
					break;
				// Access loggers
				case 8:
				case 9:
				case 10:
				case 11:
				case 12:
					m_msgLoggers[i] = ADMLogger.getAccessLogger(loggerName);
					break;
			}
		}
	}

   
   private static Properties admProperties = null;
   private Locale m_locale;
   private ResourceBundle m_resourceBundle;
   private String m_resourceBundleName;
   private String []m_msgLogLevels = new String[13];
   private String []m_msgLogPrefix = new String[13];
	private transient Logger[] m_msgLoggers = new Logger[13];
	private MessageFormat m_format;
   private PrintWriter m_out;
}
