package oracle.xdo.service.report.disco.v2.proxy;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Query output, written in the order data, finished, xsdData.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "queryResult", propOrder = {
    "data",
    "finished",
    "xsdData"
})
public class QueryResult {

    // data and xsdData are carried as plain strings, so any markup inside them is escaped text,
    // not nested elements.
    protected String data;
    // Primitive boolean: an absent finished element reads as false.
    protected boolean finished;
    protected String xsdData;

    /**
     * Gets the value of the data property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getData() {
        return data;
    }

    /**
     * Sets the value of the data property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setData(String value) {
        this.data = value;
    }

    /**
     * Gets the value of the finished property.
     * 
     */
    public boolean isFinished() {
        return finished;
    }

    /**
     * Sets the value of the finished property.
     * 
     */
    public void setFinished(boolean value) {
        this.finished = value;
    }

    /**
     * Gets the value of the xsdData property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getXsdData() {
        return xsdData;
    }

    /**
     * Sets the value of the xsdData property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setXsdData(String value) {
        this.xsdData = value;
    }

}
