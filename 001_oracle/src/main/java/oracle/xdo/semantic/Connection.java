package oracle.xdo.semantic;

/**
 * A connection to a multidimensional or analytics server that cubes of a data model read
 * from: its name, server type, address and credentials, and the user to run as.
 */
public class Connection
{
    public enum ConnectionType { OBIEE, JBIPS, RALNETIA, HFM, OAW, PLANNING, MSOLAP, SAPBW };

    private final String         mName;
    private final ConnectionType mType;
    private final String         mUrl;
    private final String         mUser;
    private final String         mPassword;
    private final String         mImpersonateUser;

    public Connection(String pName, ConnectionType pType, String pUrl, String pUser,
                      String pPassword, String pImpersonateUser) {
        mName = pName;
        mType = pType;
        mUrl = pUrl;
        mUser = pUser;
        mPassword = pPassword;
        mImpersonateUser = pImpersonateUser;
    }

    public String getName() {
        return mName;
    }

    public ConnectionType getType() {
        return mType;
    }

    public String getUrl() {
        return mUrl;
    }

    public String getUser() {
        return mUser;
    }

    public String getPassword() {
        return mPassword;
    }

    public String getImpersonateUser() {
        return mImpersonateUser;
    }
}
