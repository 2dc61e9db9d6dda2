package oracle.xdo.service.report.disco.v2.proxy;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Single-string wrapper sent as arg0 of both SubmitWorksheetQuery and RequestQueryCancel; the
 * field name is its element name.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "sessionKey", propOrder = {
    "key"
})
public class SessionKey {

    protected String key;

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

}
