package oracle.xdo.service.report.disco.v2.proxy;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Flags are marshalled in propOrder sequence: lov, then multiValued, then optional.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "parameterProperty", propOrder = {
    "lov",
    "multiValued",
    "optional"
})
public class ParameterProperty {

    // Primitive flags default to false, so an element missing from incoming XML reads the same as
    // an explicit false.
    protected boolean lov;
    protected boolean multiValued;
    protected boolean optional;

    /**
     * Gets the value of the lov property.
     * 
     */
    public boolean isLov() {
        return lov;
    }

    /**
     * Sets the value of the lov property.
     * 
     */
    public void setLov(boolean value) {
        this.lov = value;
    }

    /**
     * Gets the value of the multiValued property.
     * 
     */
    public boolean isMultiValued() {
        return multiValued;
    }

    /**
     * Sets the value of the multiValued property.
     * 
     */
    public void setMultiValued(boolean value) {
        this.multiValued = value;
    }

    /**
     * Gets the value of the optional property.
     * 
     */
    public boolean isOptional() {
        return optional;
    }

    /**
     * Sets the value of the optional property.
     * 
     */
    public void setOptional(boolean value) {
        this.optional = value;
    }

}
