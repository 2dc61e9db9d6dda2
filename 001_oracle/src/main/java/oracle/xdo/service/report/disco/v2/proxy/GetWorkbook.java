package oracle.xdo.service.report.disco.v2.proxy;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for getWorkbook complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="getWorkbook">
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
@XmlType(name = "getWorkbook", propOrder = {
    "arg0",
    "arg1"
})
public class GetWorkbook {

    // FIELD access binds these fields directly, so a field's name is its element name. Renaming
    // one means updating propOrder too. A null field leaves its element out, which minOccurs="0"
    // permits.
    protected SessionKey arg0;
    // Written after arg0, since propOrder fixes the sequence. Null omits the element.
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
        // Stores the reference as given. Null is accepted and means no arg0 element is sent.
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
