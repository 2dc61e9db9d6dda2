package oracle.xdo.service.report.disco.v2.proxy;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for getWorksheetList complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="getWorksheetList">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="arg0" type="{http://proxy.v2.disco.report.service.xdo.oracle/}sessionKey" minOccurs="0"/>
 *         &lt;element name="arg1" type="{http://proxy.v2.disco.report.service.xdo.oracle/}workbookKey" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getWorksheetList", propOrder = {
    "arg0",
    "arg1"
})
public class GetWorksheetList {

    // Field names are the element names under FIELD access. A null key omits its element.
    protected SessionKey arg0;
    // Written second, per propOrder. This is the same WorkbookKey type that GetWorkbook takes as
    // arg1.
    protected WorkbookKey arg1;

    /**
     * Gets the value of the arg0 property.
     * 
     * @return
     *     possible object is
     *     {@link SessionKey }
     *     
     */
    public SessionKey getArg0() {
        return arg0;
    }

    /**
     * Sets the value of the arg0 property.
     * 
     * @param value
     *     allowed object is
     *     {@link SessionKey }
     *     
     */
    public void setArg0(SessionKey value) {
        // Keeps the given reference. Passing null drops the element from the request.
        this.arg0 = value;
    }

    /**
     * Gets the value of the arg1 property.
     * 
     * @return
     *     possible object is
     *     {@link WorkbookKey }
     *     
     */
    public WorkbookKey getArg1() {
        return arg1;
    }

    /**
     * Sets the value of the arg1 property.
     * 
     * @param value
     *     allowed object is
     *     {@link WorkbookKey }
     *     
     */
    public void setArg1(WorkbookKey value) {
        this.arg1 = value;
    }

}
