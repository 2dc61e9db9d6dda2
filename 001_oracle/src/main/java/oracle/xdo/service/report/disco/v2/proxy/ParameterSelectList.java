package oracle.xdo.service.report.disco.v2.proxy;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Holds the parameter selections sent as arg2 of SubmitWorksheetQuery.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "parameterSelectList", propOrder = {
    "selParams"
})
public class ParameterSelectList {

    // nillable keeps null selections as nil elements, so a null entry still occupies its slot.
    @XmlElement(nillable = true)
    protected List<ParameterSelect> selParams;

    /**
     * Gets the value of the selParams property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the selParams property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getSelParams().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ParameterSelect }
     * 
     * 
     */
    public List<ParameterSelect> getSelParams() {
        // Lazily created so this never returns null; adding to the returned list is the only way
        // to populate it.
        if (selParams == null) {
            selParams = new ArrayList<ParameterSelect>();
        }
        return this.selParams;
    }

}
