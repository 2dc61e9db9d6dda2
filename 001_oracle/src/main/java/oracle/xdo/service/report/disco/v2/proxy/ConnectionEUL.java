package oracle.xdo.service.report.disco.v2.proxy;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Type of the worksheet server's web service, as a JAX-WS client generates it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "connectionEUL")
public class ConnectionEUL {

}
