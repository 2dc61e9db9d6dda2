package com.oracle.xmlns.oxp.service.voservice;

import com.oracle.xmlns.oxp.service.voservice.types.VoParametersList;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for getVOParametersResponse complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="getVOParametersResponse"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="return" type="{http://xmlns.oracle.com/oxp/service/VOService/types/}voParametersList"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getVOParametersResponse", propOrder = {
    "_return"
})
public class GetVOParametersResponse {

    // Unlike the other single-value responses, return here is a VoParametersList, not a String.
    // The field is _return because return is a Java keyword; the element name stays "return".
    @XmlElement(name = "return", required = true)
    protected VoParametersList _return;

    /**
     * Gets the value of the return property.
     * 
     * @return
     *     possible object is
     *     {@link VoParametersList }
     *     
     */
    public VoParametersList getReturn() {
        // Null when the element is absent; otherwise returned by reference, not copied.
        return _return;
    }

    /**
     * Sets the value of the return property.
     * 
     * @param value
     *     allowed object is
     *     {@link VoParametersList }
     *     
     */
    public void setReturn(VoParametersList value) {
        this._return = value;
    }

}
