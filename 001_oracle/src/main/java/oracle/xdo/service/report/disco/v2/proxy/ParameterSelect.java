package oracle.xdo.service.report.disco.v2.proxy;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Pairs a parameter key with the values chosen for it; key is written before values.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "parameterSelect", propOrder = {
    "key",
    "values"
})
public class ParameterSelect {

    protected ParameterKey key;
    // nillable lets a null entry in the list go out as a nil element instead of being dropped, so
    // list positions are kept.
    @XmlElement(nillable = true)
    protected List<ParameterValue> values;

    /**
     * Gets the value of the key property.
     * 
     * @return
     *     possible object is
     *     {@link ParameterKey }
     *     
     */
    public ParameterKey getKey() {
        return key;
    }

    /**
     * Sets the value of the key property.
     * 
     * @param value
     *     allowed object is
     *     {@link ParameterKey }
     *     
     */
    public void setKey(ParameterKey value) {
        this.key = value;
    }

    /**
     * Gets the value of the values property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the values property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getValues().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ParameterValue }
     * 
     * 
     */
    public List<ParameterValue> getValues() {
        // Created on first access so this never returns null; with no setter, callers fill the
        // list through the returned reference. An empty list writes no values elements.
        if (values == null) {
            values = new ArrayList<ParameterValue>();
        }
        return this.values;
    }

}
