package com.oracle.xmlns.oxp.service.voservice;

import com.oracle.xmlns.oxp.service.voservice.types.VoPropertiesList;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for getVOMetaData complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="getVOMetaData"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="applicationModuleName" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="VOName" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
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
@XmlType(name = "getVOMetaData", propOrder = {
    "applicationModuleName",
    "voName",
    "propertiesList"
})
public class GetVOMetaData {

    // Elements are written in propOrder order: applicationModuleName, voName, propertiesList.
    @XmlElement(required = true)
    protected String applicationModuleName;
    // Unlike the sibling requests, the element here is "VOName" in capitals, while the field and
    // propOrder stay "voName". Dropping the explicit name would emit "voName" and break the match
    // with the schema.
    @XmlElement(name = "VOName", required = true)
    protected String voName;
    // Stored by reference, so changes to the object after setting are seen at marshal time.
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
    public String getVOName() {
        // getVOName/setVOName differ from getVoName in the other request classes. With FIELD
        // access they do not affect binding, only Java callers.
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
    public void setVOName(String value) {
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
