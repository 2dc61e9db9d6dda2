package oracle.xdo.service.report.disco.v2.proxy;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for login complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="login">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="arg0" type="{http://proxy.v2.disco.report.service.xdo.oracle/}userCredential" minOccurs="0"/>
 *         &lt;element name="arg1" type="{http://proxy.v2.disco.report.service.xdo.oracle/}localeBean" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "login", propOrder = {
    "arg0",
    "arg1"
})
public class Login {

    // Credential goes out as arg0. Null omits the element, which the schema permits.
    protected UserCredential arg0;
    // Locale is optional as well. Null sends no arg1 element.
    protected LocaleBean arg1;

    /**
     * Gets the value of the arg0 property.
     * 
     * @return
     *     possible object is
     *     {@link UserCredential }
     *     
     */
    public UserCredential getArg0() {
        return arg0;
    }

    /**
     * Sets the value of the arg0 property.
     * 
     * @param value
     *     allowed object is
     *     {@link UserCredential }
     *     
     */
    public void setArg0(UserCredential value) {
        // Stores the reference itself, so later changes to that object show up in the request.
        this.arg0 = value;
    }

    /**
     * Gets the value of the arg1 property.
     * 
     * @return
     *     possible object is
     *     {@link LocaleBean }
     *     
     */
    public LocaleBean getArg1() {
        return arg1;
    }

    /**
     * Sets the value of the arg1 property.
     * 
     * @param value
     *     allowed object is
     *     {@link LocaleBean }
     *     
     */
    public void setArg1(LocaleBean value) {
        this.arg1 = value;
    }

}
