package oracle.xdo.delivery;

/**
 * This interface is used for references. All the supported deliveries should have the
 * definitions here. 
 * 
 */
public interface DeliveryTypeDefinitions {
    /**
     * RCS ID tag
     */
    public static final String RCS_ID = "$Header: xdo/src/oracle/xdo/delivery/DeliveryTypeDefinitions.java /main/7 2010/09/28 15:16:42 devuser Exp $";

    /**
     * delivery channel identifier for printing
     */
    public static final String TYPE_PRINTER = "printer";
    /**
     * delivery channel identifier for IPP printing
     */
    public static final String TYPE_IPP_PRINTER = "ipp_printer";
    /**
     * delivery channel identifier for IPP faxing
     */
    public static final String TYPE_IPP_FAX = "ipp_fax";
    /**
     * delivery channel identifier for email
     */
    public static final String TYPE_SMTP_EMAIL = "smtp_email";
    /**
     * delivery channel identifier for webdav
     */
    public static final String TYPE_WEBDAV = "webdav";
    /**
     * delivery channel identifier for ftp
     */
    public static final String TYPE_FTP = "ftp";
    /**
     * delivery channel identifier for http
     */
    public static final String TYPE_HTTP = "http";
    /**
     * delivery channel identifier for as2
     */
    public static final String TYPE_AS2 = "as2";
    /**
     * delivery channel identifier for sftp
     */
    public static final String TYPE_SFTP = "sftp";
    /**
     * delivery channel identifier for LPD
     */
    public static final String TYPE_LPD = "lpd";    
    /**
     * delivery channel identifier for external program
     */
    public static final String TYPE_EXTERNAL = "external";
    /**
     * delivery channel identifier for local filesystem
     */
    public static final String TYPE_LOCAL = "local";
    /**
     * delivery channel identifier for rightfax
     */
    public static final String TYPE_RIGHTFAX = "rightfax";
    
}
