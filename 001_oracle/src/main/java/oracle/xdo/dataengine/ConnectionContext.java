/*
 * Declares what a connection context exposes to the data engine: a name, a type string, a mode,
 * and a value that can be read and replaced. Sources are classified by comparing their type
 * strings with the TYPE_DATASOURCE constants.
 */
package oracle.xdo.dataengine;

/**
 * Context of a artifact to obtain data.
 */

public interface ConnectionContext {
    public static final String TYPE_DATASOURCE_JDBC="sqlQuery";
    public static final String TYPE_DATASOURCE_FILE="file";
    public static final String TYPE_DATASOURCE_EXCEL="excel";
    public static final String TYPE_DATASOURCE_LDAP="ldap";
    public static final String TYPE_DATASOURCE_OLAP="olap";
    public static final String TYPE_DATASOURCE_SAW="answer";
    public static final String TYPE_DATASOURCE_JBO="viewObject";
    public static final String TYPE_DATASOURCE_DISCO="disco";
    public static final String TYPE_DATASOURCE_QAS="QasQuery";
    public static final String TYPE_DATASOURCE_ENDECA="endeca";
    public static final String TYPE_DATASOURCE_CSV="csv";
    public static final String TYPE_DATASOURCE_HTTP="http";
    public static final String TYPE_DATASOURCE_WSDL="wsdl";
    /**
     * The mode constants are 0 for primary, 1 for switchover and 2 for backup, and
     * ConnectionDataSource starts every instance at primary.
     */
    public static final int PRIMARY_DATASOURCE=0;
    public static final int SWITCHOVER_DATASOURCE=1;
    public static final int BACKUP_DATASOURCE=2;

    public String getConnectionName();
    /**
     * The value is an untyped Object, and ConnectionSettings casts it to java.sql.Connection for
     * sqlQuery sources.
     */
    public void setConnectionValue(Object value);
    public Object getConnectionValue();
    public boolean isSqlType();
    public String getConnectionType();
    public int getConnectionMode();
}
