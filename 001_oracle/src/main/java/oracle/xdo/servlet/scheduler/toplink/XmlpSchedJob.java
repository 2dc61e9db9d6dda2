package oracle.xdo.servlet.scheduler.toplink;

/**
 * Object-relational mapping bean of a row of the scheduled job table, XMLP_SCHED_JOB.
 */
public class XmlpSchedJob {

    private Long jobId;
    private String reportUrl;

    public Long getJobId() {
        return jobId;
    }

    public void setJobId(final Long jobId) {
        this.jobId = jobId;
    }

    public String getReportUrl() {
        return reportUrl;
    }

    public void setReportUrl(final String reportUrl) {
        this.reportUrl = reportUrl;
    }

}
