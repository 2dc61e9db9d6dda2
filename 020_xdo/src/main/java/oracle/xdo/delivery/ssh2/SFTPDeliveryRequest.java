/*
 * Describes an SFTP upload request: which properties must and may be set, and the default
 * authentication type. Progress is read from the handler the request was submitted through, so
 * that handler must be an SFTPDeliveryRequestHandler.
 */
package oracle.xdo.delivery.ssh2;

import oracle.xdo.delivery.AbstractDeliveryRequest;

public class SFTPDeliveryRequest extends AbstractDeliveryRequest implements SFTPPropertyDefinitions {

    private static final String[] MANDATORY_PROPS =
        { SFTP_HOST, SFTP_USERNAME, SFTP_REMOTE_DIRECTORY, SFTP_REMOTE_FILENAME };

    private static final String[] OPTIONAL_PROPS =
        { SFTP_PORT, SFTP_PASSWORD, SFTP_FILE_PERMISSION, SFTP_AUTH_TYPE,
            SFTP_PRIVATE_KEY_FILE, SFTP_PRIVATE_KEY_PASSWORD, SFTP_ADD_PARTEXT_IN_TRANSFER };

    /**
     * Constructor for SFTPDeliveryRequest.
     */
    public SFTPDeliveryRequest() {
        super();
        // Preset to the password value; the handler reads this key as an integer and picks
        // password login for 2.
        addProperty(SFTP_AUTH_TYPE, SFTP_AUTH_TYPE_PASSWORD);
    }

    /**
     * @see oracle.xdo.delivery.DeliveryRequest#getMandatoryProperties()
     */
    public String[] getMandatoryProperties() {
        return MANDATORY_PROPS;
    }

    /**
     * @see oracle.xdo.delivery.DeliveryRequest#getOptionalProperties()
     */
    public String[] getOptionalProperties() {
        return OPTIONAL_PROPS;
    }

    /**
     * @see oracle.xdo.delivery.DeliveryRequest#getRequestStatus()
     */
    public double getRequestStatus() {   
       // The cast needs an SFTP handler attached, and the handler's SFTP client must be open.
       return ( (SFTPDeliveryRequestHandler) getRequestHandler() ).getRequestStatus();
    }
}
