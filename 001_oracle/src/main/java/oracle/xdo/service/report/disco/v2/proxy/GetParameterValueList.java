/*
 * Request body for fetching the values of one parameter. It sends a session key, a parameter key
 * and an int as arg0, arg1 and arg2.
 */
package oracle.xdo.service.report.disco.v2.proxy;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Wrapper of the getParameterValueList operation, as a JAX-WS client generates it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getParameterValueList", propOrder = {
    "arg0",
    "arg1",
    "arg2"
})
public class GetParameterValueList {

    protected SessionKey arg0;
    // Same parameter key type the cascade request takes as its second argument.
    protected ParameterKey arg1;
    // Primitive int, so it defaults to 0 when unset and is never null.
    protected int arg2;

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

}
