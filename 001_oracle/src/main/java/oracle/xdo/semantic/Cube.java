package oracle.xdo.semantic;

/**
 * A cube of a data model: its id in field paths ("/id/..."), the connection it is read
 * through, and its application and cube names on that server.
 */
public class Cube
{
    private final String     mId;
    private final Connection mConnection;
    private final String     mApplicationName;
    private final String     mCubeName;
    private final boolean    mDefault;

    public Cube(String pId, Connection pConnection, String pApplicationName, String pCubeName,
                boolean pDefault) {
        mId = pId;
        mConnection = pConnection;
        mApplicationName = pApplicationName;
        mCubeName = pCubeName;
        mDefault = pDefault;
    }

    /**
     * The hash of a cube id, used as a group name in data paths; it starts with "c".
     */
    static String generateHash(String pCubeId) {
        return QueryField.generateHash("c", pCubeId);
    }

    public String getId() {
        return mId;
    }

    public Connection getConnection() {
        return mConnection;
    }

    public String getApplicationName() {
        return mApplicationName;
    }

    public String getCubeName() {
        return mCubeName;
    }

    public boolean isDefault() {
        return mDefault;
    }

    public String toString() {
        return mConnection.getName() + "/" + mApplicationName + "/" + mCubeName;
    }
}
