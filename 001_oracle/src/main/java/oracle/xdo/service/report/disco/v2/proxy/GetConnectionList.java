package oracle.xdo.service.report.disco.v2.proxy;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Wrapper of the getConnectionList operation, as a JAX-WS client generates it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getConnectionList", propOrder = {
    "arg0"
})
public class GetConnectionList {

    protected SessionKey arg0;

    public SessionKey getArg0() {
        return arg0;
    }

    public void setArg0(SessionKey value) {
        this.arg0 = value;
    }

}
