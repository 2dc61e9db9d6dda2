package oracle.xdo.service.report.disco.v2.proxy;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Options sent as arg3 of SubmitWorksheetQuery, marshalled as chunkSize, noOfrows, resultType,
 * userCredential.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "queryOption", propOrder = {
    "chunkSize",
    "noOfrows",
    "resultType",
    "userCredential"
})
public class QueryOption {

    // Primitive ints default to 0 when unset or absent from the XML; no range check is applied
    // here, so negative values are sent as given.
    protected int chunkSize;
    protected int noOfrows;
    protected ResultType resultType;
    // Both object fields are omitted from the output when null.
    protected UserCredential userCredential;

    /**
     * Gets the value of the chunkSize property.
     * 
     */
    public int getChunkSize() {
        return chunkSize;
    }

    /**
     * Sets the value of the chunkSize property.
     * 
     */
    public void setChunkSize(int value) {
        this.chunkSize = value;
    }

    /**
     * Gets the value of the noOfrows property.
     * 
     */
    public int getNoOfrows() {
        return noOfrows;
    }

    /**
     * Sets the value of the noOfrows property.
     * 
     */
    public void setNoOfrows(int value) {
        this.noOfrows = value;
    }

    /**
     * Gets the value of the resultType property.
     * 
     * @return
     *     possible object is
     *     {@link ResultType }
     *     
     */
    public ResultType getResultType() {
        return resultType;
    }

    /**
     * Sets the value of the resultType property.
     * 
     * @param value
     *     allowed object is
     *     {@link ResultType }
     *     
     */
    public void setResultType(ResultType value) {
        this.resultType = value;
    }

    /**
     * Gets the value of the userCredential property.
     * 
     * @return
     *     possible object is
     *     {@link UserCredential }
     *     
     */
    public UserCredential getUserCredential() {
        return userCredential;
    }

    /**
     * Sets the value of the userCredential property.
     * 
     * @param value
     *     allowed object is
     *     {@link UserCredential }
     *     
     */
    public void setUserCredential(UserCredential value) {
        this.userCredential = value;
    }

}
