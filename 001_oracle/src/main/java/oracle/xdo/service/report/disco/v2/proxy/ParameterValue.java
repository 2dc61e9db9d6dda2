package oracle.xdo.service.report.disco.v2.proxy;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * One parameter value, with descriptorKey written before value.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "parameterValue", propOrder = {
    "descriptorKey",
    "value"
})
public class ParameterValue {

    protected String descriptorKey;
    protected String value;

    /**
     * Gets the value of the descriptorKey property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDescriptorKey() {
        return descriptorKey;
    }

    /**
     * Sets the value of the descriptorKey property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDescriptorKey(String value) {
        this.descriptorKey = value;
    }

    /**
     * Gets the value of the value property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getValue() {
        return value;
    }

    /**
     * Sets the value of the value property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setValue(String value) {
        // The this prefix is required: the parameter named value shadows the field, so a bare
        // assignment would change nothing.
        this.value = value;
    }

}
