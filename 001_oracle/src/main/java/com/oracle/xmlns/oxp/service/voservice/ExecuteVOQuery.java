package com.oracle.xmlns.oxp.service.voservice;

import com.oracle.xmlns.oxp.service.voservice.types.VoParametersList;
import com.oracle.xmlns.oxp.service.voservice.types.VoPropertiesList;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for executeVOQuery complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="executeVOQuery"&gt;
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
@XmlType(name = "executeVOQuery", propOrder = {
    "applicationModuleName",
    "voName",
    "parametersList",
    "propertiesList"
})
public class ExecuteVOQuery {

    // All four fields are required in the schema and bound through the fields, not the accessors.
    // Elements are written in propOrder order: applicationModuleName, voName, parametersList,
    // propertiesList. A renamed field must be renamed in propOrder too, or creating the
    // JAXBContext fails.
    @XmlElement(required = true)
    protected String applicationModuleName;
    // The element name "voName" is taken from the field name.
    @XmlElement(required = true)
    protected String voName;
    // Holds the object passed to the setter, not a copy, so later changes to it show up when this
    // request is marshalled.
    @XmlElement(required = true)
    protected VoParametersList parametersList;
    // Same rule as parametersList: required in the schema, but null is not refused here and the
    // element is left out.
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
        // Stores the reference as given; passing null clears it.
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
