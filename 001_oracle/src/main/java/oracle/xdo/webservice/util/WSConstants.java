/*
 * Holds shared string constants (delivery channel names, job status labels and an XLIFF-related
 * suffix), all implicitly public, static and final as interface fields.
 */
package oracle.xdo.webservice.util;

public interface WSConstants {	
	/**
	 * Delivery channel identifiers, each stored as a single upper-case word.
	 */
	public static final String DEL_EMAIL = "EMAIL";
	public static final String DEL_FAX = "FAX";
	public static final String DEL_FILE = "FILE";
	public static final String DEL_FTP = "FTP";	
	public static final String DEL_PRINT = "PRINT";
	public static final String DEL_WEBDAV = "WEBDAV";
	
	/**
	 * Status values are readable phrases, some with spaces, so equality checks must match the
	 * exact text and case.
	 */
	public static final String STATUS_RUNNING = "Running";
	public static final String STATUS_SUCCESS = "Success";
	public static final String STATUS_FAILED = "Failed";
	public static final String STATUS_CANCELLING = "Cancelling";
	public static final String STATUS_CANCELED = "Canceled";
	public static final String STATUS_WITH_OUTPUT_ERROR = "Output has Error";
	public static final String STATUS_WITH_DELIVERY_ERROR = "Delivery has Error";
	public static final String STATUS_UPDATE_STATUS_ERROR = "Update Status has Error";
	public static final String STATUS_DELETED = "Deleted";
	public static final String STATUS_SCHEDULED = "Scheduled";
	public static final String STATUS_SUSPENDED = "Suspended";
	public static final String STATUS_SKIPPED = "Skipped";
	public static final String STATUS_UNKOWN = "Unknown";
	
	/**
	 * Suffix text that begins with an underscore, for XLIFF-related names.
	 */
	public static final String XLIFF_SUFFIX="_xlf";
}
