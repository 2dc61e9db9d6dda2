/*
 * Holds a worksheet's parameters as a list bound to repeated XML elements.
 */
package oracle.xdo.service.report.disco.v2.proxy;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Type of the worksheet server's web service, as a JAX-WS client generates it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "parameterList", propOrder = {
    "parameters"
})
public class ParameterList {

    // Nillable, so a nil element is kept as a null entry in the list.
    @XmlElement(nillable = true)
    protected List<Parameter> parameters;

    public List<Parameter> getParameters() {
        // Creates the list on first access, so this getter never returns null. With no setter,
        // callers fill the returned live list.
        if (parameters == null) {
            parameters = new ArrayList<Parameter>();
        }
        return this.parameters;
    }

}
