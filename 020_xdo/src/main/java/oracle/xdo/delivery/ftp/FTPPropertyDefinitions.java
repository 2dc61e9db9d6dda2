/*
 * Names the FTP delivery properties; each key pairs a property name with its value type after a
 * colon, such as "PORT:Integer", alongside the common definitions this interface extends.
 */
package oracle.xdo.delivery.ftp;

import oracle.xdo.delivery.CommonPropertyDefinitions;

public interface FTPPropertyDefinitions extends CommonPropertyDefinitions {

    public static final String FTP_HOST = "HOST:String";
    public static final String FTP_PORT = "PORT:Integer";
    public static final String FTP_USERNAME = "USERNAME:String";
    public static final String FTP_PASSWORD = "PASSWORD:String";
    public static final String FTP_REMOTE_DIRECTORY = "FTP_REMOTE_DIRECTORY:String";
    public static final String FTP_REMOTE_FILENAME = "FTP_REMOTE_FILENAME:String";
    public static final String FTP_BINARY_MODE = "FTP_BINARY_MODE:String";
    public static final String FTP_PASSIVE_MODE = "FTP_PASSIVE_MODE:String";
    public static final String FTP_ADD_PARTEXT_IN_TRANSFER = "ADD_PARTEXT_IN_TRANSFER:String";

}
