/*
 * Collects the string codes that scheduler components pass when they record diagnostic and status
 * messages, grouped by the stage that emits them: dispatch, report and data processing, each
 * delivery channel, ripple-up and scheduler admin. Interface fields are implicitly public, static
 * and final. Code receives the string value, not the field name, so renaming a field changes
 * nothing downstream, while editing a value changes the code that is recorded.
 */
package oracle.xdo.enterpriseScheduler.util;

/**
 * Constants that will be used while publishing Diagnostic messages
 */
public interface DiagnosticsConstants
{
    /**
     * Separator placed between parts of a composed message; GenericDeliveryListener writes the
     * same "::" literally when it builds its log lines.
     */
    public String MESSAGE_DELIMITER = "::";

    /**
     * Each prefix opens a bracketed id tag that ID_POSTFIX closes, e.g. OUTPUT_ID_PREFIX + 12 +
     * ID_POSTFIX gives "[OUTPUT_ID=12]".
     */
    public String SUBJOB_ID_PREFIX = "[SUBJOB_ID=";
    public String OUTPUT_ID_PREFIX = "[OUTPUT_ID=";
    public String DELIVERY_ID_PREFIX = "[DELIVERY_ID=";
    public String ID_POSTFIX = "]";
    /**
     * Closing bracket plus one space, so a following part is separated without the "::" delimiter.
     */
    public String ID_POSTFIX_SPACE = "] ";

    // Messages from dispatch manager

    public String SENDING_TO_JOB_QUEUE = "SENDING_TO_JOB_QUEUE";
    /**
     * Stages of handing a job to the job queue and running it in the job processor;
     * SENDING_TO_JOB_QUEUE above opens this group.
     */
    public String IN_JOB_QUEUE = "IN_JOB_QUEUE";
    public String FAILED_TO_SEND_TO_JOB_QUEUE = "FAILED_TO_SEND_TO_JOB_QUEUE";

    public String IN_JOB_PROCESSOR = "IN_JOB_PROCESSOR";
    public String JOB_PROCESSOR_COMPLETED = "JOB_PROCESSOR_COMPLETED";
    public String JOB_PROCESSOR_EXCEPTION = "JOB_PROCESSOR_EXCEPTION";

    // Messages from report processor

    public String FETCHING_DATA = "FETCHING_DATA";
    public String DATA_FETCHED = "DATA_FETCHED";
    public String ERROR_GETTING_REPORT_DATA = "ERROR_GETTING_REPORT_DATA";
    public String INVALID_REPORT_DEFINITION = "INVALID_REPORT_DEFINITION";

    /**
     * Field names and values differ here: IN_DATA_MODEL_PRE_TRIGGER carries
     * "DATA_MODEL_BEFORE_DATA", and the value is what gets passed on at run time.
     */
    public String IN_DATA_MODEL_PRE_TRIGGER = "DATA_MODEL_BEFORE_DATA";
    public String AFTER_PRE_TRIGGER = "DATA_MODEL_BEFORE_DATA_LOGIC_COMPLETED";
    public String IN_DATA_MODEL_POST_TRIGGER = "DATA_MODEL_AFTER_DATA";
    public String AFTER_POST_TRIGGER = "DATA_MODEL_AFTER_DATA_LOGIC_COMPLETED";

    public String FETCHING_BURSTING_CONTROL_XML = "FETCHING_BURSTING_CONTROL_XML";
    public String BURSTING_CONTROL_XML_FETCHED = "BURSTING_CONTROL_XML_FETCHED";
    public String ERROR_GETTING_BURSTING_CONTROL_XML = "ERROR_GETTING_BURSTING_CONTROL_XML";
    
    public String IN_DATA_PROCESSOR = "IN_DATA_PROCESSOR";
    public String PARSING_CONTROL_FILE = "PARSING_CONTROL_FILE";
    public String CONTROL_FILE_PARSED = "CONTROL_FILE_PARSED";
    public String CUTTING_DATA_BASED_ON_SPLIT_KEY = "CUTTING_DATA_BASED_ON_SPLIT_KEY";
    public String DATA_CUTTING_COMPLETED = "DATA_CUTTING_COMPLETED";
    /**
     * The value uses hyphens ("TOTAL_SUB-JOBS") where the field name uses underscores, so a search
     * for the recorded code must match the hyphenated form.
     */
    public String TOTAL_SUB_JOBS = "TOTAL_SUB-JOBS";
    public String DATA_FILE_GENERATED = "DATA_FILE_GENERATED";
    public String TOTAL_AND_PROCESSED_SUB_JOBS = "TOTAL_SUB-JOBS_AND_PROCESSED_SUB-JOBS";
    public String DATA_PROCESSOR_COMPLETED = "DATA_PROCESSOR_COMPLETED";
    public String DATA_PROCESSING_FAILED = "DATA_PROCESSING_FAILED";
    public String NO_DATA_TO_PROCESS = "NO_DATA_TO_PROCESS";
    
    public String IN_REPORT_PROCESSOR = "IN_REPORT_PROCESSOR";
    public String RENDERING_REPORT_DOCUMENT = "RENDERING_REPORT_DOCUMENT";
    public String REPORT_DOCUMENT_RENDERING_COMPLETED = "REPORT_DOCUMENT_RENDERING_COMPLETED";
    public String REPORT_PROCESSOR_COMPLETED = "REPORT_PROCESSOR_COMPLETED";
    public String ERROR_RENDERING_REPORT_DOCUMENT = "ERROR_RENDERING_REPORT_DOCUMENT";
    public String DOCUMENT_PROCESSING_CANCELLED = "DOCUMENT_PROCESSING_CANCELLED";
    public String DOCUMENT_GENERATION_FAILED = "DOCUMENT_GENERATION_FAILED";
    
    // Messages from delivery processors

    public String DOCUMENT_DELIVERY_FAILED = "DOCUMENT_DELIVERY_FAILED";
    /**
     * Delivery outcome codes not tied to one channel; GenericDeliveryListener passes
     * DOCUMENT_DELIVERY_FAILED to TableHandler.createDiagnosticMessage when a delivery throws.
     */
    public String DOCUMENT_PROCESSING_SUCCESSFUL = "DOCUMENT_PROCESSING_SUCCESSFUL";
    public String DELIVERY_COMPLETED = "DELIVERY_COMPLETED";    
    public String UNSUPPORTED_DELIVERY_CHANNEL = "UNSUPPORTED_DELIVERY_CHANNEL";        

    // Message from EmailProcessor
    public String IN_EMAIL_PROCESSOR = "IN_EMAIL_PROCESSOR";
    /**
     * Each channel group below follows the same four steps: entering the processor, delivering,
     * delivered, and processor completed.
     */
    public String DELIVERING_TO_EMAIL_SERVER = "DELIVERING_TO_EMAIL_SERVER";
    public String DOCUMENT_DELIVERED_TO_EMAIL_SERVER = "DOCUMENT_DELIVERED_TO_EMAIL_SERVER";        
    public String EMAIL_PROCESSOR_COMPLETED = "EMAIL_PROCESSOR_COMPLETED";        

    // Message from FaxProcessor
    public String IN_FAX_PROCESSOR = "IN_FAX_PROCESSOR";
    public String DELIVERING_TO_FAX_SERVER = "DELIVERING_TO_FAX_SERVER";
    public String DOCUMENT_DELIVERED_TO_FAX_SERVER = "DOCUMENT_DELIVERED_TO_FAX_SERVER";        
    public String FAX_PROCESSOR_COMPLETED = "FAX_PROCESSOR_COMPLETED";        

    // Message from PrintProcessor
    public String IN_PRINT_PROCESSOR = "IN_PRINT_PROCESSOR";
    public String DELIVERING_TO_PRINT_SERVER = "DELIVERING_TO_PRINT_SERVER";
    public String DOCUMENT_DELIVERED_TO_PRINT_SERVER = "DOCUMENT_DELIVERED_TO_PRINT_SERVER";        
    public String PRINT_PROCESSOR_COMPLETED = "PRINT_PROCESSOR_COMPLETED";        

    // Message from FTPProcessor
    public String IN_FTP_PROCESSOR = "IN_FTP_PROCESSOR";
    public String DELIVERING_TO_FTP_SERVER = "DELIVERING_TO_FTP_SERVER";
    public String DOCUMENT_DELIVERED_TO_FTP_SERVER = "DOCUMENT_DELIVERED_TO_FTP_SERVER";        
    public String FTP_PROCESSOR_COMPLETED = "FTP_PROCESSOR_COMPLETED";        

    // Message from FileProcessor
    public String IN_FILE_PROCESSOR = "IN_FILE_PROCESSOR";
    public String DELIVERING_TO_FILE_SYSTEM = "DELIVERING_TO_FILE_SYSTEM";
    public String DOCUMENT_DELIVERED_TO_FILE_SYSTEM = "DOCUMENT_DELIVERED_TO_FILE_SYSTEM";        
    public String FILE_PROCESSOR_COMPLETED = "FILE_PROCESSOR_COMPLETED";        

    // Message from WebDAVProcessor
    public String IN_WEBDAV_PROCESSOR = "IN_WEBDAV_PROCESSOR";
    public String DELIVERING_TO_WEBDAV_SERVER = "DELIVERING_TO_WEBDAV_SERVER";
    public String DOCUMENT_DELIVERED_TO_WEBDAV_SERVER = "DOCUMENT_DELIVERED_TO_WEBDAV_SERVER";        
    public String WEBDAV_PROCESSOR_COMPLETED = "WEBDAV_PROCESSOR_COMPLETED";        

    // Ripple Up Messages;

    public String RIPPLE_JOBSTATUS_SJOB = "RIPPLE_JOBSTATUS_SJOB";        
    /**
     * Ripple-up codes; the last three report a failure at the sub-job, output or delivery level.
     */
    public String RIPPLE_JOBSTATUS_OUT = "RIPPLE_JOBSTATUS_OUT";
    public String RIPPLE_JOBSTATUS_DEL = "RIPPLE_JOBSTATUS_DEL";        
    public String RIPPLE_SJOBSTATUS_OUT = "RIPPLE_SJOBSTATUS_OUT";
    public String RIPPLE_SJOBSTATUS_DEL = "RIPPLE_SJOBSTATUS_DEL";
    public String RIPPLE_OUTSTATUS_DEL = "RIPPLE_OUTSTATUS_DEL";
    public String RIPPLE_SUBJOB_FAILED = "RIPPLE_SUBJOB_FAILED";        
    public String RIPPLE_OUTPUT_FAILED = "RIPPLE_OUTPUT_FAILED";             
    public String RIPPLE_DELIVERY_FAILED = "RIPPLE_DELIVERY_FAILED";             
    
    // Scheduler Admin Messages
    
    public String SCHD_CANCELLING_JOB = "SCHD_CANCELLING_JOB";      
    /**
     * Admin codes for cancelling a job and for abnormal termination; SCHD_CANCELLING_JOB above
     * starts the group.
     */
    public String SCHD_JOB_CANCELLED = "SCHD_JOB_CANCELLED";
    public String SCHD_ABNORMAL_TERMINATION = "SCHD_ABNORMAL_TERMINATION";
    
    /**
     * DELIVERY_CANCELLED is the code GenericDeliveryListener records, with the delivery id, when
     * it finds the job already cancelled before delivering.
     */
    public String DELIVERY_CANCELLED = "DELIVERY_CANCELLED";
    public String DOCUMENT_GENERATION_CANCELLED = "DOCUMENT_GENERATION_CANCELLED";
    public String SCHD_HISTORY_DATA_NOT_EXIST = "SCHD_HISTORY_DATA_NOT_EXIST";
    public String SCHD_CAN_NOT_PURGE_RUNNING_JOB = "SCHD_CAN_NOT_PURGE_RUNNING_JOB";
}
