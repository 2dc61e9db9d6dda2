package oracle.xdo.servlet.scheduler.toplink;

/**
 * The summary row of a job's history, with the scheduled job it belongs to.
 */
public class XmlpSchedHistorySummary {

    private Long jobId;
    private XmlpSchedJob xmlpSchedJob;

    public Long getJobId() {
        return jobId;
    }

    public void setJobId(final Long jobId) {
        this.jobId = jobId;
    }

    public XmlpSchedJob getXmlpSchedJob() {
        return xmlpSchedJob;
    }

    public void setXmlpSchedJob(final XmlpSchedJob xmlpSchedJob) {
        this.xmlpSchedJob = xmlpSchedJob;
    }

}
