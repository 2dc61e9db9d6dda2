package oracle.xdo.servlet.scheduler.toplink;

/**
 * Object-relational mapping bean of a row of the delivery table, XMLP_SCHED_DELIVERY.
 */
public class XmlpSchedDelivery {

    private Long deliveryId;
    private Long outputId;
    private Character status;
    private String statusDetail;
    private byte[] deliveryParameters;

    public Long getDeliveryId() {
        return deliveryId;
    }

    public void setDeliveryId(final Long deliveryId) {
        this.deliveryId = deliveryId;
    }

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

    public byte[] getDeliveryParameters() {
        return deliveryParameters;
    }

    public void setDeliveryParameters(final byte[] deliveryParameters) {
        this.deliveryParameters = deliveryParameters;
    }

}
