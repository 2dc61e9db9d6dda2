/*
 * Request body for the cascade parameter-values call. It carries a session key, a parameter key,
 * an int and a parameter selection list, serialized as arg0 to arg3 in that order.
 */
package oracle.xdo.service.report.disco.v2.proxy;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Wrapper of the getCascadeParameterValueList operation, as a JAX-WS client generates it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getCascadeParameterValueList", propOrder = {
    "arg0",
    "arg1",
    "arg2",
    "arg3"
})
public class GetCascadeParameterValueList {

    protected SessionKey arg0;
    protected ParameterKey arg1;
    // Primitive int, so it cannot be null and is 0 when never set.
    protected int arg2;
    // Selection list sent with the request; the plain GetParameterValueList request lacks this
    // fourth argument.
    protected ParameterSelectList arg3;

    public SessionKey getArg0() {
        return arg0;
    }

    public void setArg0(SessionKey value) {
        this.arg0 = value;
    }

    public ParameterKey getArg1() {
        return arg1;
    }

    public void setArg1(ParameterKey value) {
        this.arg1 = value;
    }

    public int getArg2() {
        return arg2;
    }

    public void setArg2(int value) {
        this.arg2 = value;
    }

    public ParameterSelectList getArg3() {
        return arg3;
    }

    public void setArg3(ParameterSelectList value) {
        this.arg3 = value;
    }

}
