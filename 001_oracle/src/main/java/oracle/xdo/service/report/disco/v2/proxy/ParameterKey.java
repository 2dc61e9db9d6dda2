package oracle.xdo.service.report.disco.v2.proxy;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Elements are written in propOrder sequence, key before wsKey; under field access the field names
 * are the element names.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "parameterKey", propOrder = {
    "key",
    "wsKey"
})
public class ParameterKey {

    protected String key;
    // Nests a WorksheetKey, so a parameter key carries the worksheet it belongs to; a null wsKey
    // leaves its element out.
    protected WorksheetKey wsKey;

    /**
     * Gets the value of the key property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getKey() {
        return key;
    }

    /**
     * Sets the value of the key property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setKey(String value) {
        this.key = value;
    }

    /**
     * Gets the value of the wsKey property.
     * 
     * @return
     *     possible object is
     *     {@link WorksheetKey }
     *     
     */
    public WorksheetKey getWsKey() {
        return wsKey;
    }

    /**
     * Sets the value of the wsKey property.
     * 
     * @param value
     *     allowed object is
     *     {@link WorksheetKey }
     *     
     */
    public void setWsKey(WorksheetKey value) {
        this.wsKey = value;
    }

}
