/*
 * Forwards java.util.logging records to Log4j. write turns the record's JDK level into a Log4j
 * level through the current LogLevelMapper, picks the Log4j logger named by the record (the root
 * logger when the name is null or blank), and logs the record's message text if that logger is
 * enabled for the level. The default mapper reads a static table filled once when the class loads.
 * A non-null result from initLevelMapper replaces that mapper during construction, and
 * setLevelMapper replaces it later.
 */
package oracle.apps.fnd.ext.logging;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Filter;
import java.util.logging.Formatter;
import java.util.logging.LogRecord;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.util.PreCondition;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 *  <p/>
 *  <b>Description</b>: Log4jLogHandler - forwards JDK log records to Log4j.<br/>
 */

public class Log4jLogHandler extends AbstractLogHandler {
    public static final String RCS_ID = "$Header: Log4jLogHandler.java 120.0.12010000.2 2009/05/19 08:03:04 devuser noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.ext.logging");
   
    private static int DEFAULT_TARGET_LEVEL_INT = Level.DEBUG.toInt();
    
    /**
     * Keys are JDK level intValues and values are Log4j level ints. Several JDK levels share a
     * target: INFO, CONFIG and PROCEDURE all become Log4j INFO.
     */
    private static Map<Integer, Integer>levelMap = new HashMap<Integer, Integer>();
    
    
    private LogLevelMapper levelMapper = new LogLevelMapper() {
        public int getTargetedLevel(int jdkLevelInt) {
            // levels without a mapping fall back to the default target level
            Integer mapped = Log4jLogHandler.levelMap.get(jdkLevelInt);
            return mapped != null ? mapped : DEFAULT_TARGET_LEVEL_INT;
        }
    };
    
    
    
    
    static {
      levelMap.put(ExtendedLevel.SEVERE.intValue(), Level.FATAL.toInt());
      levelMap.put(ExtendedLevel.ERROR.intValue(), Level.ERROR.toInt());
      levelMap.put(ExtendedLevel.WARNING.intValue(), Level.WARN.toInt());
      levelMap.put(ExtendedLevel.INFO.intValue(), Level.INFO.toInt());
      levelMap.put(ExtendedLevel.CONFIG.intValue(), Level.INFO.toInt());
      levelMap.put(ExtendedLevel.PROCEDURE.intValue(), Level.INFO.toInt());
      levelMap.put(ExtendedLevel.FINE.intValue(), Level.DEBUG.toInt());
      levelMap.put(ExtendedLevel.FINER.intValue(), Level.TRACE.toInt());
      levelMap.put(ExtendedLevel.FINEST.intValue(), Level.TRACE.toInt());
   }

    
    public Log4jLogHandler() {
        this(null, null, null, null);
    }

    /**
     * The default mapper stays in place unless initLevelMapper returns a non-null replacement.
     */
    public Log4jLogHandler(java.util.logging.Level level, Formatter formatter, Filter filter, String encoding) {
       super(level, formatter, filter, encoding);
       LogLevelMapper overrider = initLevelMapper();
       if (overrider != null) {
           levelMapper = overrider;
       }
    }

    @Override
    public void write(LogRecord record) {
        int targetLevelInt = DEFAULT_TARGET_LEVEL_INT;
        
        Integer valueInteger = levelMapper.getTargetedLevel(record.getLevel().intValue());
        if (valueInteger != null) {
            targetLevelInt = valueInteger;
        }
        
        Logger _logger = null;
        String loggerName = record.getLoggerName();
        if ((loggerName == null) || loggerName.trim().equals("")) {
            _logger = Logger.getRootLogger();
        } else {
            _logger = Logger.getLogger(loggerName);
        }
        
        // A custom mapper may return any int, and Level.toLevel gives DEBUG for an int Log4j
        // doesn't know.
        Level _level = Level.toLevel(targetLevelInt);
        
        // Drops records below the logger's threshold. For example, FINER maps to TRACE and is
        // skipped unless this logger allows TRACE.
        if (_logger.isEnabledFor(_level)) {
            _logger.log(_level, record.getMessage());
        }
        
    }
    
    public LogLevelMapper getLevelMapper() {
        return this.levelMapper;
    }

    public void setLevelMapper(LogLevelMapper levelMapper) {
        // write calls the mapper on every record, so a null mapper is not accepted.
        this.levelMapper = PreCondition.assertNotNull(levelMapper, "Argument %s shouldn't be null", "levelMapper");
    }
}
