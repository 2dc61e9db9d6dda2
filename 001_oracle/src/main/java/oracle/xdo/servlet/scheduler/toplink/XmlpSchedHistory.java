package oracle.xdo.servlet.scheduler.toplink;

/**
 * A job run of the history, with the scheduled job it ran for.
 */
public class XmlpSchedHistory {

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
