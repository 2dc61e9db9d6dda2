package oracle.apps.fnd.ucp;

import java.util.Enumeration;
import java.util.Properties;
import java.util.logging.Level;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.security.Utils;

/* T L A - Three Letter Acronym: UCP - Universal Connection Pool */

public class UCPDefaults {

  // Use RCS_ID to record the version in the class
  public static final String RCS_ID = "$Header: UCPDefaults.java 120.0.12010000.2 2010/04/08 16:30:07 builduser noship $";
  public static final String RCS_ID_RECORDED = VersionInfo.recordVersion(
                                               RCS_ID, UCPDefaults.class );

  /**
   * Fills a label only when it is absent, so a value the caller already set, even an empty one, is
   * kept. A null p is ignored.
   */
  static void setDefault(Properties p, String label, String value ) {
    if ( p == null ) return;
    if ( !p.containsKey(label) ) p.setProperty( label, value );
  }

  /* Connection properties that are always forced to these values */

  static String [] mandatoryConnectionProperties = {
    "disableDefineColumnType", "true",
  };

  /* We set these defaults in the pool configuration if not present
     however we leave the customer a way out by keeping what it
     has been set otherwise */

  static String [] defaultConnectionProperties = {
    "dataSizeUnits", "ServerBytes",
    "oracle.jdbc.internal.permitBindDateDefineTimestampMismatch", "true",
    "processEscapes","true",
    "disableDefineColumnType","true",
  };

  /**
   * Returns the connection property list with mandatory values forced and defaults filled in.
   * Mandatory pairs go in first, so a key in both tables, like disableDefineColumnType, always
   * ends with the mandatory value.
   */
  static String connectionProperties(String inPropsList) {
    Properties connProps = Utils.stringToProperties(inPropsList);
    if ( connProps == null ) connProps = new Properties();

    // Now add/override any must-make property ...
    for ( int i = 0; i < mandatoryConnectionProperties.length; i+= 2 ) {
      connProps.setProperty( mandatoryConnectionProperties[i],
                             mandatoryConnectionProperties[i+1] );
    }

    // Now add any default property not already set ...
    for ( int i = 0; i < defaultConnectionProperties.length; i+=2 ) {
      setDefault( connProps,
		  defaultConnectionProperties[i],
		  defaultConnectionProperties[i+1] );
    }

    // Synthesize back to string ..
    StringBuffer ret = new StringBuffer();
    // Counts written entries so commas go only between them. Entries come out in Hashtable key
    // order, not input order.
    int i = 0;

    for (Enumeration<?> it = connProps.keys(); it.hasMoreElements(); ) {
      String k = (String) it.nextElement();
      if ( i > 0 ) ret.append(',');
      ret.append(k).append('=').append(connProps.getProperty(k));
      i++;
    }

    return ret.toString();
  }

  /**
   * Label/value pairs that complete applies through setDefault. When a label repeats, the first
   * pair wins: POOLEDDATASOURCE_CONNECTIONWAITTIMEOUT stays "3" and the later "30" never applies.
   */
  static String [] defaultValues = {

    // Driver Class Names
    "POOL_CONNECTIONMANAGER_CLASS", "oracle.apps.fnd.ucp.UCPConnectionManager",
    "POOL_POOLEDDATASOURCE_CLASS", "oracle.ucp.jdbc.PoolDataSource",
    "POOL_CONNECTIONFACTORY", "oracle.jdbc.pool.OracleDataSource",
    "POOLEDDATASOURCE_CONNECTIONFACTORYCLASSNAME", "oracle.jdbc.pool.OracleDataSource",
    "POOL_POOLEDDATASOURCEFACTORY_CLASS","oracle.ucp.jdbc.PoolDataSourceFactory",

    // Other Class specifications
    "UCP_LOG_LEVEL", "EVENT",

    // Pool default configuration properties
    "POOLEDDATASOURCE_CONNECTIONPOOLNAME", "UCPPOOL",
    "POOL_CONNECTIONFACTORY_DATASOURCENAME","ConnFac_name",
    "POOL_CONNECTIONFACTORY_DESCRIPTION", "UCP_PDS_ConnFactory",
    "POOL_CONNECTIONFACTORY_CONNECTIONCACHENAME", "UCP_PDS_ConnFactory_Cache",
    "POOLEDDATASOURCE_DATASOURCENAME", "UCPDS",
    "POOLEDDATASOURCE_DESCRIPTION", "EBZ_UCP_POOL",

    "POOLEDDATASOURCE_VALIDATECONNECTIONONBORROW", "false",

    "POOLEDDATASOURCE_CONNECTIONHARVESTMAXCOUNT","20",
    "POOLEDDATASOURCE_CONNECTIONHARVESTTRIGGERCOUNT", "10",

    "POOLEDDATASOURCE_CONNECTIONWAITTIMEOUT", "3",
    "POOLEDDATASOURCE_INACTIVECONNECTIONTIMEOUT", "600",
    "POOLEDDATASOURCE_INITIALPOOLSIZE", "10",
    "POOLEDDATASOURCE_LOGINTIMEOUT", "3",
    "POOLEDDATASOURCE_MAXIDLETIME", "300",
    "POOLEDDATASOURCE_MAXPOOLSIZE", "150",
    "POOLEDDATASOURCE_MINPOOLSIZE", "10",

    "POOLEDDATASOURCE_ABANDONEDCONNECTIONTIMEOUT", "600",

    "POOLEDDATASOURCE_CONNECTIONWAITTIMEOUT", "30",
    "POOLEDDATASOURCE_TIMEOUTCHECKINTERVAL", "30",
  };

  /**
   * Forces max idle time and inactive connection timeout to one common value, the smaller of the
   * two. A value of -1 means missing or unreadable: absent, not a String, or not an integer. A
   * missing value copies the other one. Example: 300 and 600 both become 300; with only 600 set,
   * both become 600.
   */
  static void particularSettings(Properties config) {

    int mit = -1; // set this to be an error value
    int ict = -1; // if thru the code -1 is not changed ... an error occured

    try { 
      Object value = config.get("POOLEDDATASOURCE_MAXIDLETIME"); 
      if (value == null) mit = -1;
      else mit = Integer.valueOf((String) value); // could fail to parse
    }
    catch( Exception e ) {
      mit = -1; 
    }

    try { 
      Object value = config.get("POOLEDDATASOURCE_INACTIVECONNECTIONTIMEOUT"); 
      if (value == null) ict = -1;
      else ict = Integer.valueOf((String) value); // could fail to parse
    }
    catch( Exception e ) {
      ict = -1; 
    }

    /* Take '-1' as very bad idea */

    if ( mit == -1 && ict != -1 ) mit = ict;
    if ( mit != -1 && ict == -1 ) ict = mit;

    /* We just want to be sure to set the same values since apparently the
       two terminos are the same in reality ... The more comfortable configuration
       needs to be chosen for safety */

    if ( mit > ict ) mit = ict;
    // After the line above mit <= ict, so both now hold the same value.
    if ( ict > mit ) ict = mit;

    // When neither value is usable, both keys are removed rather than written as -1.
    if ( mit == -1 ) { // silly case but still ... better not put it than a unusable value
      config.remove("POOLEDDATASOURCE_MAXIDLETIME");
      config.remove("POOLEDDATASOURCE_INACTIVECONNECTIONTIMEOUT");
    }
    else {
      config.put("POOLEDDATASOURCE_MAXIDLETIME", Integer.toString(mit) );
      config.put("POOLEDDATASOURCE_INACTIVECONNECTIONTIMEOUT", Integer.toString(mit) );
    }
  }

  /**
   * Fills missing defaults, rewrites the connection property list and reconciles the idle
   * timeouts, all in place. configProps must not be null: setDefault skips null, but the
   * getProperty call after the loop then throws NullPointerException.
   */
  public static void complete( Properties configProps ) {

    for ( int i = 0; i < defaultValues.length; i+=2 ) {
      setDefault( configProps, defaultValues [i], defaultValues [i+1] );
    }

    /* Extend or overwrite the configuration property for the connection ones ... */

    String cprops = connectionProperties(configProps.getProperty("POOLEDDATASOURCE_CONNECTIONPROPERTIES",""));
    // Always written, so an absent list becomes just the mandatory and default connection
    // properties.
    configProps.setProperty("POOLEDDATASOURCE_CONNECTIONPROPERTIES", cprops);

    // Runs after the defaults loop so the log below shows the final values.
    particularSettings(configProps);

    UCPLogger log = new UCPLogger();
    // The message is built only when CONFIG is enabled, so the key walk is skipped otherwise.
    if ( log.isEnabled(Level.CONFIG) ) {
        StringBuffer msg = new StringBuffer("UCP Pool Configuration\n\n");
        for ( Enumeration ke = configProps.keys(); ke.hasMoreElements(); ) {
          String k = (String) ke.nextElement();
          msg.append(k).append('=').append(configProps.get(k)).append('\n');
        }

        log.config( msg.toString() );
    }
  }
}
