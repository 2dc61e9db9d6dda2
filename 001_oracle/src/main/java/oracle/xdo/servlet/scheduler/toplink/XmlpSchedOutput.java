/*
 * Mutable holder of one output's values: each getter and setter passes its field through
 * unchanged, with no validation or derived values, and every field stays null until set. Several
 * flags are Character rather than boolean, so each has a null state besides whatever characters
 * are stored.
 */
package oracle.xdo.servlet.scheduler.toplink;

import java.sql.Timestamp;

/**
 * Object-relational mapping bean of a row of the job output table, XMLP_SCHED_OUTPUT.
 */
public class XmlpSchedOutput {

    private Long outputId;
    /**
     * Only the job's id is kept, not a job object, so the job's other values are not reachable
     * from here.
     */
    private Long jobId;
    private Character status;
    private String statusDetail;
    /**
     * Stored and returned by reference, with no copy, so a caller that edits the array changes
     * this object's value too.
     */
    private byte[] outputParameters;
    private Timestamp created;
    private Timestamp lastUpdated;
    private String jobName;
    private String outputName;
    private String documentDataContentType;
    /**
     * A Character rather than a boolean, so comparisons must handle null; nothing here limits
     * which characters are accepted.
     */
    private Character documentDataAvailable;
    private Character deleted;

    public Long getOutputId() {
        return outputId;
    }

    public void setOutputId(final Long outputId) {
        this.outputId = outputId;
    }

    public Long getJobId() {
        return jobId;
    }

    public void setJobId(final Long jobId) {
        this.jobId = jobId;
    }

    public Character getStatus() {
        return status;
    }

    public void setStatus(final Character status) {
        this.status = status;
    }

    public String getStatusDetail() {
        return statusDetail;
    }

    public void setStatusDetail(final String statusDetail) {
        this.statusDetail = statusDetail;
    }

    public byte[] getOutputParameters() {
        return outputParameters;
    }

    public void setOutputParameters(final byte[] outputParameters) {
        this.outputParameters = outputParameters;
    }

    public Timestamp getCreated() {
        return created;
    }

    public void setCreated(final Timestamp created) {
        this.created = created;
    }

    public Timestamp getLastUpdated() {
        return lastUpdated;
    }

    public void setLastUpdated(final Timestamp lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public String getJobName() {
        return jobName;
    }

    public void setJobName(final String jobName) {
        this.jobName = jobName;
    }

    public String getOutputName() {
        return outputName;
    }

    public void setOutputName(final String outputName) {
        this.outputName = outputName;
    }

    public String getDocumentDataContentType() {
        return documentDataContentType;
    }

    public void setDocumentDataContentType(final String documentDataContentType) {
        this.documentDataContentType = documentDataContentType;
    }

    public Character getDocumentDataAvailable() {
        return documentDataAvailable;
    }

    public void setDocumentDataAvailable(final Character documentDataAvailable) {
        this.documentDataAvailable = documentDataAvailable;
    }

    public Character getDeleted() {
        return deleted;
    }

    public void setDeleted(final Character deleted) {
        this.deleted = deleted;
    }

}
