/*
 * Request body for fetching a worksheet's parameter metadata, sending a session key and a
 * worksheet key as arg0 and arg1.
 */
package oracle.xdo.service.report.disco.v2.proxy;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Wrapper of the getParameterMetadata operation, as a JAX-WS client generates it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getParameterMetadata", propOrder = {
    "arg0",
    "arg1"
})
public class GetParameterMetadata {

    protected SessionKey arg0;
    // Same worksheet key type the layout request takes.
    protected WorksheetKey arg1;

    public SessionKey getArg0() {
        return arg0;
    }

    public void setArg0(SessionKey value) {
        this.arg0 = value;
    }

    public WorksheetKey getArg1() {
        return arg1;
    }

    public void setArg1(WorksheetKey value) {
        this.arg1 = value;
    }

}
