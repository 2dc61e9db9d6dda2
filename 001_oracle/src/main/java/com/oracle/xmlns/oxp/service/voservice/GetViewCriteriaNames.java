package com.oracle.xmlns.oxp.service.voservice;

import com.oracle.xmlns.oxp.service.voservice.types.VoPropertiesList;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for getViewCriteriaNames complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="getViewCriteriaNames"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="applicationModuleName" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="voName" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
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
@XmlType(name = "getViewCriteriaNames", propOrder = {
    "applicationModuleName",
    "voName",
    "propertiesList"
})
public class GetViewCriteriaNames {

    // Elements are written in propOrder order: applicationModuleName, voName, propertiesList.
    // Binding goes through the fields, not the getters or setters.
    @XmlElement(required = true)
    protected String applicationModuleName;
    // The element "voName" takes its name from the field. Renaming the field changes the wire name
    // and must be matched in propOrder.
    @XmlElement(required = true)
    protected String voName;
    // required marks minOccurs="1" only. A null list is not refused here, and the element is left
    // out.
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
     * Gets the value of the propertiesList property.
     * 
     * @return
     *     possible object is
     *     {@link VoPropertiesList }
     *     
     */
    public VoPropertiesList getPropertiesList() {
        // Returns the stored object itself, not a copy.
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
