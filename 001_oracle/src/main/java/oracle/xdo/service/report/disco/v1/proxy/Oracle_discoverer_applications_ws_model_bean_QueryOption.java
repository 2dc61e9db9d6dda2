/*
 * Bundles the options sent with a query into one serializable bean: two int limits, a result type
 * bean and a user credential bean. It can be filled in one step through the four-argument
 * constructor, or field by field through setters after the empty constructor.
 */
package oracle.xdo.service.report.disco.v1.proxy;

/**
 * Axis bean for the options of a query: row limit, chunk size, result form and credential.
 */
public class Oracle_discoverer_applications_ws_model_bean_QueryOption  implements java.io.Serializable {

    /**
     * Defaults to 0 when the bean is built empty. No range check is made here, so zero or negative
     * values are stored as given.
     */
    private int numRows;

    private int chunkSize;

    private Oracle_discoverer_applications_ws_model_bean_ResultType resultType;

    private Oracle_discoverer_applications_ws_model_bean_UserCredential credential;

    public Oracle_discoverer_applications_ws_model_bean_QueryOption() {
    }

    /**
     * Assigns all four fields in parameter order. numRows comes first and chunkSize second, so
     * swapping the two int arguments compiles without error.
     */
    public Oracle_discoverer_applications_ws_model_bean_QueryOption(
           int numRows,
           int chunkSize,
           Oracle_discoverer_applications_ws_model_bean_ResultType resultType,
           Oracle_discoverer_applications_ws_model_bean_UserCredential credential) {
           this.numRows = numRows;
           this.chunkSize = chunkSize;
           this.resultType = resultType;
           this.credential = credential;
    }

    public int getNumRows() {
        return numRows;
    }

    public void setNumRows(int numRows) {
        this.numRows = numRows;
    }

    public int getChunkSize() {
        return chunkSize;
    }

    public void setChunkSize(int chunkSize) {
        this.chunkSize = chunkSize;
    }

    public Oracle_discoverer_applications_ws_model_bean_ResultType getResultType() {
        return resultType;
    }

    public void setResultType(Oracle_discoverer_applications_ws_model_bean_ResultType resultType) {
        this.resultType = resultType;
    }

    public Oracle_discoverer_applications_ws_model_bean_UserCredential getCredential() {
        return credential;
    }

    public void setCredential(Oracle_discoverer_applications_ws_model_bean_UserCredential credential) {
        this.credential = credential;
    }
}
