/*
 * Plain mutable holder: each getter returns the field its setter last stored, with no checks,
 * defaults or copying, so every value starts null and can be filled in any order.
 */
package oracle.xdo.servlet.scheduler.toplink;

import java.sql.Timestamp;

/**
 * Object-relational mapping bean of a row of the delivery table, XMLP_SCHED_DELIVERY.
 */
public class XmlpSchedDelivery {

    private Long deliveryId;
    private Long outputId;
    /**
     * Boxed, so a status that was never set reads as null rather than a default character, and
     * callers that unbox it must check for null first.
     */
    private Character status;
    private String statusDetail;
    /**
     * The setter keeps the given array reference and the getter hands back that same array, so
     * changing its bytes afterwards changes what this object holds.
     */
    private byte[] deliveryParameters;
    private Long parentDeliveryId;
    private Timestamp created;
    private Timestamp lastUpdated;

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

    public Long getParentDeliveryId() {
        return parentDeliveryId;
    }

    public void setParentDeliveryId(final Long parentDeliveryId) {
        this.parentDeliveryId = parentDeliveryId;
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

}
