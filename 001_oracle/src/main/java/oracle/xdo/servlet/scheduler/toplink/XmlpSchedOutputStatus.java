/*
 * Holds only the id, status and detail of an output, each passed through its getter and setter
 * unchanged; with status as a boxed Character, an unset status reads as null.
 */
package oracle.xdo.servlet.scheduler.toplink;

/**
 * The status columns of a row of the job output table, XMLP_SCHED_OUTPUT.
 */
public class XmlpSchedOutputStatus {

    private Long outputId;
    private Character status;
    private String statusDetail;

    public Long getOutputId() {
        return outputId;
    }

    public void setOutputId(final Long outputId) {
        this.outputId = outputId;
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

}
