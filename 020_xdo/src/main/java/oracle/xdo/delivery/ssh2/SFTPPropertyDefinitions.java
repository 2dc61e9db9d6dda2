/*
 * Property keys for SFTP delivery requests, each written as name:type, plus the values used for
 * the authentication type.
 */
package oracle.xdo.delivery.ssh2;

import oracle.xdo.delivery.CommonPropertyDefinitions;

public interface SFTPPropertyDefinitions extends CommonPropertyDefinitions {
	String SFTP_HOST = "SFTP_HOST:String";
	String SFTP_PORT = "SFTP_PORT:Integer";
	String SFTP_USERNAME = "SSH_USERNAME:String";
	String SFTP_PASSWORD = "SFTP_PASSWORD:String";
	String SFTP_REMOTE_DIRECTORY = "SFTP_REMOTE_DIRECTORY:String";
	String SFTP_REMOTE_FILENAME = "SFTP_REMOTE_FILENAME:String";
	String SFTP_FILE_PERMISSION = "SFTP_FILE_PERMISSION:Integer";
	String SFTP_AUTH_TYPE = "SFTP_AUTH_TYPE:Integer";
	/**
	 * Auth type values are strings, but the handler reads SFTP_AUTH_TYPE as an integer. It uses
	 * password login for 2, and public key for any value other than 2 or 3.
	 */
	String SFTP_AUTH_TYPE_PASSWORD = "2";
	String SFTP_AUTH_TYPE_PUBLIC_KEY = "1";
	String SFTP_PRIVATE_KEY_FILE = "SSH_PRIVATEKEY_FILE:String";
	String SFTP_PRIVATE_KEY_PASSWORD = "SSH_PRIVATEKEY_PASSWORD:String";
	String SFTP_METHOD = "SFTP_METHOD:String";
	String SFTP_ADD_PARTEXT_IN_TRANSFER = "ADD_PARTEXT_IN_TRANSFER:String";
	
}
