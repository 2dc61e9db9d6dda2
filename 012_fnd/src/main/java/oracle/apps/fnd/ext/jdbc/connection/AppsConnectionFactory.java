package oracle.apps.fnd.ext.jdbc.connection;

import java.sql.SQLException;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Factory class to create AppsConnection instances from specific descendants. These descendants are
 * categorized under 3 groups. - DataSource based (Datasource looked by InitialContext). - AOL based
 * (To get the connection from APPS Context). - Custom (A custom mechanism added by developer)
 */
public class AppsConnectionFactory {

    /** CVS/RCS Id */
    public static final String RCS_ID =
        "$Header: AppsConnectionFactory.java 120.3.12010000.2 2009/05/19 09:01:42 devuser2 noship $";

    /** Record the version information */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.ext.jdbc.connection");
    private AppsConnection appsConnection;
    private int mode;
    private String reference;

    /**
     * The only mode values the constructor accepts. Any other int makes it throw.
     */
    public static final int DATASOURCE = 1;
    public static final int CUSTOM = 2;
    public static final int AOL = 3;

    /**
     * The package name plus a dot, so the built-in implementations are loaded by name from this
     * package, e.g. oracle.apps.fnd.ext.jdbc.connection.AOLAppsConnection.
     */
    private static String PREFIX = prefix() + ".";
    private static final String DATASOURCE_APPS_CONNECTION_CLASS =
        PREFIX + "DatasourceAppsConnection";
    private static final String AOL_APPS_CONNECTION_CLASS = PREFIX + "AOLAppsConnection";

    /**
     * @param mode -
     *            Determines preferred mode.
     * @param reference -
     *            Reference which connection dependent upon.
     */
    public AppsConnectionFactory(int mode, String reference) {
        this.mode = mode;
        this.reference = reference;
        setAppsConnection();
    }

    /**
     * Builds the implementation by class name, so each needs a public no-argument constructor. In
     * CUSTOM mode the reference string is itself the class name, and it is still passed on to
     * init.
     */
    private void setAppsConnection() {
        String acClass = null;
        switch (mode) {
        case DATASOURCE:
            acClass = DATASOURCE_APPS_CONNECTION_CLASS;
            break;
        case CUSTOM:
            acClass = reference;
            break;
        case AOL:
            acClass = AOL_APPS_CONNECTION_CLASS;
            break;
        default:
            throw new RuntimeException("Unsupported Mode: " + mode);
        }

        try {
            // init runs only after construction, as the interface requires. Any load, cast,
            // instantiation or init failure is wrapped in a RuntimeException, so a constructed
            // factory always holds a connection.
            appsConnection = (AppsConnection) Class.forName(acClass).newInstance();
            appsConnection.init(mode, new ConnectionReference(reference));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns AppsConnection object
     */
    public AppsConnection getAppsConnection() throws SQLException {
        return appsConnection;
    }

    private static String prefix() {
        return AppsConnectionFactory.class.getPackage().getName();
    }

}
