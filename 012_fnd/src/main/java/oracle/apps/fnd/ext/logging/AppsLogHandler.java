/*
 * Sends each log record to the database by running an anonymous PL/SQL block that calls
 * FND_LOG.STRING with a numeric level, a module name and the message. AbstractLogHandler.publish
 * formats the record and passes a copy to write, which gets a connection from the AppsConnection,
 * binds the values, executes the call and hands the connection back. The JDK level is turned into
 * the FND_LOG level by a LogLevelMapper: a built-in table by default, or a class named by a
 * logging property. SQL failures inside write are swallowed, so a database problem never reaches
 * the code that logged.
 */
package oracle.apps.fnd.ext.logging;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Filter;
import java.util.logging.Formatter;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.LogRecord;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.ext.jdbc.connection.AppsConnection;
import oracle.apps.fnd.ext.jdbc.connection.AppsConnectionFactory;
import oracle.apps.fnd.util.PreCondition;

/**
 * Default handler class that is provided to log messages through FND_LOG.
 * Uses the APPS Datasource by default.
 */
public class AppsLogHandler extends AbstractLogHandler {

    /** CVS/RCS Id */
    public static final String RCS_ID =
        "$Header: AppsLogHandler.java 120.2.12010000.2 2009/05/19 08:00:18 devuser2 noship $";

    /** Record the version information */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.ext.logging");
    /**
     * Used for any JDK level value missing from levelMap.
     */
    private static int DEFAULT_TARGET_LEVEL_INT = 1;
    private static final String ROOT_LOGGER_MODULE = "ext.root";
    /**
     * Keyed by Level.intValue(); for example INFO (800) maps to 3, and ERROR (950) from
     * ExtendedLevel maps to 5.
     */
    private static Map<Integer, Integer> levelMap;
    static {
        // JDK level value -> FND_LOG level
        levelMap = new HashMap<Integer, Integer>();
        levelMap.put(ExtendedLevel.SEVERE.intValue(), 6);
        levelMap.put(ExtendedLevel.ERROR.intValue(), 5);
        levelMap.put(ExtendedLevel.WARNING.intValue(), 4);
        levelMap.put(ExtendedLevel.INFO.intValue(), 3);
        levelMap.put(ExtendedLevel.CONFIG.intValue(), 3);
        levelMap.put(ExtendedLevel.PROCEDURE.intValue(), 2);
        levelMap.put(ExtendedLevel.FINE.intValue(), 1);
        levelMap.put(ExtendedLevel.FINER.intValue(), 1);
        levelMap.put(ExtendedLevel.FINEST.intValue(), 1);

    }   
    /**
     * Looks up the record's level value; a custom level such as 850, or Level.ALL, is not in the
     * table and gets DEFAULT_TARGET_LEVEL_INT (1).
     */
    private LogLevelMapper levelMapper =
        new LogLevelMapper() {
            public int getTargetedLevel(int jdkLevelInt) {
                Integer targetLevel = levelMap.get(jdkLevelInt);
                return targetLevel != null ? targetLevel : DEFAULT_TARGET_LEVEL_INT;
            }
        };
    /**
     * Bind order is level, module, message, matching setInt(1), setString(2) and setString(3) in
     * write.
     */
    protected static final String INSERT_LOG_MESG =
        "declare begin  FND_LOG.STRING( :1, :2, :3);end;";
    private AppsConnection appsConnection = null;

    /**
     * Constructor from super class
     * Publishes to the Apps Datasource
     */
    public AppsLogHandler() {
        // Null arguments make AbstractLogHandler read formatter, filter, level and encoding from
        // logging properties prefixed with the runtime class name.
        this(null, null, null, null);
    }

    /**
     * Constructor from super class
     * Publishes to the Apps Datasource
     */
    public AppsLogHandler(Level levelParam, Formatter formatter, Filter filter, String encoding) {
        super(levelParam, formatter, filter, encoding);
        // Connection settings are read under the AppsLogHandler class name, not the runtime class
        // name, so a subclass is configured with the AppsLogHandler prefix for these two
        // properties.
        initAppsConnection();
        // initLevelMapper returns null when the logLevelMapper property is unset or its class
        // cannot be loaded, leaving the built-in table in place.
        LogLevelMapper overrider = initLevelMapper();
        if (overrider != null) {
            levelMapper = overrider;
        }
    }

    /**
     * Constructor of AppsLogHandler with AppsConnection object
     */
    public AppsLogHandler(AppsConnection appsConnection) {
        this(appsConnection, null, null, null, null);
    }

    /**
     * Constructor of AppsLogHandler with AppsConnection object
     */
    public AppsLogHandler(AppsConnection appsConnection, Level levelParam, Formatter formatter,
                          Filter filter, String encoding) {
        super(levelParam, formatter, filter, encoding);
        // Rejects a null connection here instead of failing on the first write.
        this.appsConnection =
                PreCondition.assertNotNull(appsConnection, "Argument %s shouldn't be null", "appsConnection");
        LogLevelMapper overrider = initLevelMapper();
        if (overrider != null) {
            levelMapper = overrider;
        }
    }

    /**
     * @see AbstractLogHandler#write(LogRecord)
     */
    public void write(LogRecord record) {
        PreparedStatement prepInsert = null;
        Connection connection = null;
        try {
            // A connection is requested for every record and returned in the finally block below.
            connection = appsConnection.getConnection();
            prepInsert = connection.prepareStatement(INSERT_LOG_MESG);
            int targetLevelInt = DEFAULT_TARGET_LEVEL_INT;

            Integer valueInteger = levelMapper.getTargetedLevel(record.getLevel().intValue());
            if (null != valueInteger) {
                targetLevelInt = valueInteger;
            }
            prepInsert.setInt(1, targetLevelInt);
            String loggerName = record.getLoggerName();
            // publish already replaces a null logger name with "anonymous", so null reaches this
            // line only when write is called directly; blank names also fall back to ext.root.
            if ((null == loggerName) || (loggerName.trim().equals("")))
                loggerName = ROOT_LOGGER_MODULE;
            prepInsert.setString(2, loggerName);
            // The message here is the formatter's output, not the raw record text.
            prepInsert.setString(3, record.getMessage());
            prepInsert.execute();
        } catch (SQLException e) {
            //swallow the exception
        } finally {
            try {
                // Hands the connection back through the AppsConnection: for AOLAppsConnection it
                // is released to the AppsContext, for DatasourceAppsConnection it is closed.
                if (appsConnection != null && connection != null)
                    appsConnection.closeConnection(connection);
            } catch (SQLException e1) {
                //swallow the exception
            } finally {
                // The statement is closed even when returning the connection failed.
                try {
                    if (prepInsert != null)
                        prepInsert.close();
                } catch (SQLException e2) {
                    //swallow the exception
                } finally {
                    prepInsert = null;
                    connection = null;
                }
            }
        }
    }

    /**
     * A missing or non-numeric connectionMode falls back to DATASOURCE (1); "3" selects AOL, and a
     * value outside 1 to 3 makes the factory throw a RuntimeException out of the constructor.
     */
    private void initAppsConnection() {
        String modeStr =
            LogManager.getLogManager().getProperty(AppsLogHandler.class.getName() + ".connectionMode");
        int mode = AppsConnectionFactory.DATASOURCE;
        try {
            if (modeStr != null) {
                mode = Integer.parseInt(modeStr);
            }
        } catch (NumberFormatException ne) {
            //use default
        }
        String reference =
            LogManager.getLogManager().getProperty(AppsLogHandler.class.getName() +
                                                   ".connectionReference");
        // In DATASOURCE mode this default is the JNDI name, and in CUSTOM mode the reference is
        // the implementing class name.
        if (reference == null) {
            reference = "APPS_DATASOURCE";
        }
        try {
            appsConnection = new AppsConnectionFactory(mode, reference).getAppsConnection();
        } catch (SQLException e) {
            // Only the exception message is kept; the cause is not attached.
            throw new RuntimeException(e.getMessage());
        }
    }

    public LogLevelMapper getLevelMapper() {
        return levelMapper;
    }

    public void setLevelMapper(LogLevelMapper levelMapper) {
        // Replaces the mapper for all later writes; null is rejected.
        this.levelMapper =
                PreCondition.assertNotNull(levelMapper, "Argument %s shouldn't be null", "levelMapper");
    }

    public AppsConnection getAppsConnection() {
        return appsConnection;
    }

    public void setAppsConnection(AppsConnection appsConnection) {
        this.appsConnection =
                PreCondition.assertNotNull(appsConnection, "Argument %s shouldn't be null", "appsConnection");
    }

}
