package oracle.apps.fnd.ext.logging;

import java.io.UnsupportedEncodingException;
import java.util.logging.Filter;
import java.util.logging.Formatter;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.LogRecord;
import java.util.logging.SimpleFormatter;

import oracle.apps.fnd.common.VersionInfo;

/**
 * this is the handler that can be extended to be another concrete <pre>Handler</pre>.
 * The derived class must implement write(LogRecord) method.
 * The format of logged in message can be set using <pre>Formatter</pre>. The handler tries to log in the encoding set by
 * setEncoding(). If it can, it logs in the character encoding produced from the .getBytes function of the message
 * which was passed to the write method. If not, it logs as the JDK decided default when it gets the message.
 */
public abstract class AbstractLogHandler extends Handler {

  /** CVS/RCS Id */
  public static final String RCS_ID =
      "$Header: AbstractLogHandler.java 120.1.12010000.1 2008/10/21 12:18:01 devuser2 noship $";

  /** Record the version information */
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.ext.logging");

  /** Used if the logger name for the logged message is anonymous or null */
  protected static final String ANONYMOUS_LOGGER_NAME = "anonymous";

  /**
   * Returns the value parameter if it is not null. Otherwise retrieves the property value that corresponds to
   * the property parameter from the logging manager, loads the class named by this value and uses a new
   * instance of the loaded class as the result.
   * <p>
   * If the property is not set, an instance of the default class specified by the defaultClass parameter is
   * used instead, or null is returned if no default class is provided. If the class cannot be loaded or
   * instantiated, an exception is raised. If neither the property nor a default class is found and the
   * isRequiredProperty parameter is <code>true</code>, an exception is raised.
   * @param property the name of the property to retrieve
   * @param value the value of the property. If this parameter is <code>null</code>, then use property to
   * retrieve value from the logging manager.
   * @param defaultClass the class to be used as a default value if the property is not found.
   * @param isRequiredProperty Set to true to throw an exception if neither the property value nor a default
   * class is found.
   * @param <T> type of property.
   * @return the value of the property, or null if neither the property nor a default class is found.
   */
  @SuppressWarnings({ "unchecked" })
  public static <T> T getPropertyValue(String property, T value, Class<? extends T> defaultClass,
                                       boolean isRequiredProperty) {
    // An explicit value always wins. The logging configuration is read only when value is null.
    if (value != null) {
      return value;
    }

    T tempValue = null;
    Class<? extends T> clazz = defaultClass;
    String propertyValue = LogManager.getLogManager().getProperty(property);
    // Throws only when there is neither a default class nor a configured property. A default class
    // alone satisfies the requirement.
    if (isRequiredProperty && clazz == null && propertyValue == null) {
      throw new RuntimeException("Required property " + property + " is not defined.");
    }
    // A configured class name overrides defaultClass. A name that cannot be loaded fails
    // construction.
    if (propertyValue != null) {
      try {
        clazz = (Class<T>) (Class.forName(propertyValue));
      } catch (ClassNotFoundException e) {
        throw new RuntimeException(e.getMessage());
      } catch (ClassCastException e) {
        throw new RuntimeException(e.getMessage());
      }
    }
    // Needs an accessible no-argument constructor. Failures are rethrown carrying only the
    // original message.
    if (clazz != null) {
      try {
        tempValue = clazz.newInstance();
      } catch (InstantiationException e) {
        throw new RuntimeException(e.getMessage());
      } catch (IllegalAccessException e) {
        throw new RuntimeException(e.getMessage());
      }
    }
    // Null only when value, property and defaultClass are all absent and the property is not
    // required.
    return tempValue;
  }

  /**
   * Loads default <pre>SimpleFormatter</pre>. Intended to be called
   * from subclasses constructor when no arguments are passed.
   */
  protected AbstractLogHandler() {
    // Passes no default level, so without a configured level property the handler keeps the level
    // it already has.
    init(null, null, null, SimpleFormatter.class, null, null, null);
  }

  protected AbstractLogHandler(Level level, Formatter formatter, Filter filter, String encoding) {
    // Unlike the no-argument constructor, defaults the level to FINE when neither levelParam nor
    // the configured level is given.
    init(level, Level.FINE, formatter, SimpleFormatter.class, filter, null, encoding);
  }

  private void init(Level level, Level defaultLevel, Formatter formatter,
                    Class<? extends Formatter> defaultFormatterClass, Filter filter,
                    Class<? extends Filter> defaultFilterClass, String encoding) {
    // Keys use the runtime class name, so a subclass reads e.g.
    // oracle.apps.fnd.ext.logging.AppsLogHandler.formatter, not the AbstractLogHandler name.
    String propertyPrefix = this.getClass().getName();
    // Both constructors supply SimpleFormatter as default, so the required check can fail here
    // only through a bad configured class name.
    setFormatter(getPropertyValue(propertyPrefix + ".formatter", formatter, defaultFormatterClass, true));
    setFilter(getPropertyValue(propertyPrefix + ".filter", filter, defaultFilterClass, false));
    setLevel(propertyPrefix + ".level", level, defaultLevel);
    setEncoding(propertyPrefix + ".encoding", encoding);
  }

  /**
   * Precedence is levelParam, then the configured property, then defaultLevel. If all are null,
   * the current level stays unchanged.
   */
  protected void setLevel(String property, Level levelParam, Level defaultLevel) {
    if (levelParam != null) {
      super.setLevel(levelParam);
      return;
    }

    Level level = defaultLevel;
    String levelValue = LogManager.getLogManager().getProperty(property);

    if (levelValue != null) {
      try {
        // An unparsable level string is ignored and defaultLevel is used instead.
        level = Level.parse(levelValue);
      } catch (IllegalArgumentException iae) {

      }
    }

    if (level != null) {
      super.setLevel(level);
    }
  }

  /**
   * The configured encoding wins when it is non-empty and supported. Otherwise the trimmed default
   * is tested.
   */
  protected void setEncoding(String property, String defaultEncType) {
    String encodingType = null;
    try {
      encodingType = LogManager.getLogManager().getProperty(property);
      if (encodingType != null && encodingType.length() > 0) {
        // Decoding an empty array only tests whether the charset name is supported. An unknown
        // name throws, and the configured value is dropped.
        new String(new byte[0], encodingType);
      }
    } catch (Exception ex) {
      encodingType = null;
    }
    if (encodingType == null) {
      try {
        if (defaultEncType != null && defaultEncType.trim().length() > 0) {
          new String(new byte[0], defaultEncType.trim());
        }
        // defaultEncType is assigned as given and may be null, in which case the handler's
        // encoding is left as it was.
        encodingType = defaultEncType;
      } catch (Exception ex2) {
        // Do nothing
      }
    }
    try {
      if (encodingType != null) {
        // A SecurityException from the logging permission check is ignored, keeping the previous
        // encoding.
        super.setEncoding(encodingType);
      }
    } catch (java.lang.SecurityException sce) {
      // Do nothing
    } catch (java.io.UnsupportedEncodingException eee) {
      // This should never happen since an earlier check is performed with the same encodingType passed in.
    }
  }

  /**
   * Uses the current formatter, or the raw message when none is set. Format failures are rethrown
   * so publish can report them.
   */
  protected String getPreparedMessage(LogRecord record) {
    String message = null;
    Formatter formatter = getFormatter();
    if (formatter != null) {
      try {
        message = formatter.format(record);
      } catch (Exception ex) {
        // Rethrown so that publish() reports the failure to the ErrorManager.
        throw new RuntimeException("Format failure-" + ex.getMessage());
      }
    } else {
      message = record.getMessage();
    }
    String encType = getEncoding();
    if (encType != null && message != null) {
      try {
        // The message is encoded and decoded with encType, so only characters that encType
        // cannot represent are replaced.
        message = new String(message.getBytes(encType), encType);
      } catch (java.io.UnsupportedEncodingException ueex) {
        // Keep the message un-encoded.
      }
    }
    return message;
  }

  /**
   * Optional override read from <runtime class name>.logLevelMapper. Any failure to load or
   * instantiate it yields null, and the caller keeps its built-in mapper.
   */
  LogLevelMapper initLevelMapper() {
    LogLevelMapper levelMapper = null;
    String className =
        LogManager.getLogManager().getProperty(this.getClass().getName() + ".logLevelMapper");

    try {
      if (className != null) {
        Class<LogLevelMapper> clazz =
            (Class<LogLevelMapper>) Class.forName(className);
        levelMapper = clazz.newInstance();
      }
    } catch (ClassNotFoundException e) {
    } catch (InstantiationException i) {
    } catch (IllegalAccessException i) {
    } catch (Exception e) {
    }
    return levelMapper;
  }

  /**
   * Not used for this implementation.
   */
  public void close() throws SecurityException {
  }

  /**
   * Not used for this implementation.
   */
  public void flush() {
  }
  
  /**
   * Publishes log record which was passed.
   */
  public void publish(LogRecord record) {
    // Level and filter are checked before formatting, so rejected records are never formatted.
    if (!isLoggable(record)) {
      return;
    }
    // substitute if null
    if (null == record.getLoggerName())
      record.setLoggerName(ANONYMOUS_LOGGER_NAME);

    // format the message that is to be logged
    String message = null;
    try {
      message = getPreparedMessage(record);
    } catch (Exception e) {
      // Format failures go to the ErrorManager and the record is dropped without calling write.
      reportError((null), e, java.util.logging.ErrorManager.FORMAT_FAILURE);
      return;
    }

    // write receives a copy carrying the already-formatted text. The caller's record keeps its
    // original message for any handler getting it later.
    LogRecord formatted = new LogRecord(record.getLevel(), message);
    formatted.setLoggerName(record.getLoggerName());
    formatted.setMillis(record.getMillis());
    formatted.setSequenceNumber(record.getSequenceNumber());
    formatted.setSourceClassName(record.getSourceClassName());
    formatted.setSourceMethodName(record.getSourceMethodName());
    formatted.setThreadID(record.getThreadID());
    formatted.setThrown(record.getThrown());
    formatted.setParameters(record.getParameters());
    formatted.setResourceBundle(record.getResourceBundle());
    formatted.setResourceBundleName(record.getResourceBundleName());

    // try to log the formatted message
    this.write(formatted);
  }

  /**
   * Pushes the formatted log record to the underlying destination.
   * @param record the formatted record to be logged.
   */
  public abstract void write(LogRecord record);
}
