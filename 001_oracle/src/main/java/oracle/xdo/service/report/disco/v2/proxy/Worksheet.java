package oracle.xdo.service.report.disco.v2.proxy;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A worksheet with key, name and parameters, written in that order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "worksheet", propOrder = {
    "key",
    "name",
    "parameters"
})
public class Worksheet {

    // The key carries its parent WorkbookKey, so a worksheet key names its workbook without the
    // enclosing Workbook.
    protected WorksheetKey key;
    protected WorksheetName name;
    // nillable makes a null parameter in the list go out as a nil element rather than being
    // skipped.
    @XmlElement(nillable = true)
    protected List<Parameter> parameters;

    /**
     * Gets the value of the key property.
     * 
     * @return
     *     possible object is
     *     {@link WorksheetKey }
     *     
     */
    public WorksheetKey getKey() {
        return key;
    }

    /**
     * Sets the value of the key property.
     * 
     * @param value
     *     allowed object is
     *     {@link WorksheetKey }
     *     
     */
    public void setKey(WorksheetKey value) {
        this.key = value;
    }

    /**
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link WorksheetName }
     *     
     */
    public WorksheetName getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *     allowed object is
     *     {@link WorksheetName }
     *     
     */
    public void setName(WorksheetName value) {
        this.name = value;
    }

    /**
     * Gets the value of the parameters property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the parameters property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getParameters().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Parameter }
     * 
     * 
     */
    public List<Parameter> getParameters() {
        // Created on first access so this never returns null; callers add parameters through the
        // returned list.
        if (parameters == null) {
            parameters = new ArrayList<Parameter>();
        }
        return this.parameters;
    }

}
