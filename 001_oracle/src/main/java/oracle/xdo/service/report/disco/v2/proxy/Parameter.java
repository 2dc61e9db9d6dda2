/*
 * Holds one parameter entry of the web service as a JAXB-bound bean: each child element maps to a
 * same-named field, and the accessors read and write these fields without checks.
 */
package oracle.xdo.service.report.disco.v2.proxy;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * FIELD access makes JAXB use the fields directly, and propOrder fixes the marshalled child order
 * from desc through values.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "parameter", propOrder = {
    "desc",
    "key",
    "name",
    "prompt",
    "property",
    "type",
    "values"
})
public class Parameter {

    protected ParameterDesc desc;
    protected ParameterKey key;
    protected ParameterName name;
    protected ParameterPrompt prompt;
    protected ParameterProperty property;
    protected ParameterType type;
    // nillable lets a null list entry be written as an explicit nil element.
    @XmlElement(nillable = true)
    protected List<ParameterValue> values;

    public ParameterDesc getDesc() {
        return desc;
    }

    public void setDesc(ParameterDesc value) {
        this.desc = value;
    }

    public ParameterKey getKey() {
        return key;
    }

    public void setKey(ParameterKey value) {
        this.key = value;
    }

    public ParameterName getName() {
        return name;
    }

    public void setName(ParameterName value) {
        this.name = value;
    }

    public ParameterPrompt getPrompt() {
        return prompt;
    }

    public void setPrompt(ParameterPrompt value) {
        this.prompt = value;
    }

    public ParameterProperty getProperty() {
        return property;
    }

    public void setProperty(ParameterProperty value) {
        this.property = value;
    }

    public ParameterType getType() {
        return type;
    }

    public void setType(ParameterType value) {
        this.type = value;
    }

    // With no setter, the list is created on first call and returned live, so callers add to it
    // and never get null.
    public List<ParameterValue> getValues() {
        if (values == null) {
            values = new ArrayList<ParameterValue>();
        }
        return this.values;
    }

}
