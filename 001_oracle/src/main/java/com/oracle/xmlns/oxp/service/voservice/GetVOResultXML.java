package com.oracle.xmlns.oxp.service.voservice;

import com.oracle.xmlns.oxp.service.voservice.types.VoParametersList;
import com.oracle.xmlns.oxp.service.voservice.types.VoPropertiesList;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for getVOResultXML complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="getVOResultXML"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="applicationModuleName" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="voName" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="parametersList" type="{http://xmlns.oracle.com/oxp/service/VOService/types/}voParametersList"/&gt;
 *         &lt;element name="propertiesList" type="{http://xmlns.oracle.com/oxp/service/VOService/types/}voPropertiesList"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getVOResultXML", propOrder = {
    "applicationModuleName",
    "voName",
    "parametersList",
    "propertiesList"
})
public class GetVOResultXML {

    // The same four elements, in the same propOrder order, as ExecuteVOQuery:
    // applicationModuleName, voName, parametersList, propertiesList. A field rename must be
    // matched in propOrder, or JAXBContext creation fails.
    @XmlElement(required = true)
    protected String applicationModuleName;
    // The element "voName" takes its name from the field because access is FIELD.
    @XmlElement(required = true)
    protected String voName;
    // Required in the schema only. Nothing here rejects null, and a null field is omitted when
    // marshalled.
    @XmlElement(required = true)
    protected VoParametersList parametersList;
    // Held by reference like parametersList; the setters store what they are given without
    // copying.
    @XmlElement(required = true)
    protected VoPropertiesList propertiesList;

    /**
     * Gets the value of the applicationModuleName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getApplicationModuleName() {
        return applicationModuleName;
    }

    /**
     * Sets the value of the applicationModuleName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setApplicationModuleName(String value) {
        this.applicationModuleName = value;
    }

    /**
     * Gets the value of the voName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVoName() {
        return voName;
    }

    /**
     * Sets the value of the voName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVoName(String value) {
        this.voName = value;
    }

    /**
     * Gets the value of the parametersList property.
     * 
     * @return
     *     possible object is
     *     {@link VoParametersList }
     *     
     */
    public VoParametersList getParametersList() {
        // Returns the stored object, so edits through it change this request.
        return parametersList;
    }

    /**
     * Sets the value of the parametersList property.
     * 
     * @param value
     *     allowed object is
     *     {@link VoParametersList }
     *     
     */
    public void setParametersList(VoParametersList value) {
        this.parametersList = value;
    }

    /**
     * Gets the value of the propertiesList property.
     * 
     * @return
     *     possible object is
     *     {@link VoPropertiesList }
     *     
     */
    public VoPropertiesList getPropertiesList() {
        return propertiesList;
    }

    /**
     * Sets the value of the propertiesList property.
     * 
     * @param value
     *     allowed object is
     *     {@link VoPropertiesList }
     *     
     */
    public void setPropertiesList(VoPropertiesList value) {
        this.propertiesList = value;
    }

}
