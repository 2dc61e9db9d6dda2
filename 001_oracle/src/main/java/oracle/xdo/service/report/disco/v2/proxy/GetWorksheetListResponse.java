package oracle.xdo.service.report.disco.v2.proxy;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for getWorksheetListResponse complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="getWorksheetListResponse">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="return" type="{http://proxy.v2.disco.report.service.xdo.oracle/}worksheetList" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getWorksheetListResponse", propOrder = {
    "_return"
})
public class GetWorksheetListResponse {

    // "return" cannot be a Java field name, so _return carries it and this annotation maps it
    // back. propOrder refers to _return.
    @XmlElement(name = "return")
    protected WorksheetList _return;

    /**
     * Gets the value of the return property.
     * 
     * @return
     *     possible object is
     *     {@link WorksheetList }
     *     
     */
    public WorksheetList getReturn() {
        // May be null, since the schema lets the return element be absent.
        return _return;
    }

    /**
     * Sets the value of the return property.
     * 
     * @param value
     *     allowed object is
     *     {@link WorksheetList }
     *     
     */
    public void setReturn(WorksheetList value) {
        this._return = value;
    }

}
