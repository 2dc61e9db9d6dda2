package oracle.xdo.service.report.disco.v2.proxy;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A set of parameter values; finished is written before paramValues.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "parameterValueList", propOrder = {
    "finished",
    "paramValues"
})
public class ParameterValueList {

    // Primitive, so an absent finished element unmarshals as false; false alone does not show
    // whether the element was sent.
    protected boolean finished;
    // nillable keeps null entries as nil elements instead of dropping them.
    @XmlElement(nillable = true)
    protected List<ParameterValue> paramValues;

    /**
     * Gets the value of the finished property.
     * 
     */
    public boolean isFinished() {
        return finished;
    }

    /**
     * Sets the value of the finished property.
     * 
     */
    public void setFinished(boolean value) {
        this.finished = value;
    }

    /**
     * Gets the value of the paramValues property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the paramValues property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getParamValues().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ParameterValue }
     * 
     * 
     */
    public List<ParameterValue> getParamValues() {
        // Created on demand so the getter never returns null; there is no setter.
        if (paramValues == null) {
            paramValues = new ArrayList<ParameterValue>();
        }
        return this.paramValues;
    }

}
