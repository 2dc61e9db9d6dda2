package oracle.as.management.utility.jaxb.remotequery;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * A proxy server entry of a service address or application. Replies carry none.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "serialProxyServerType")
public class SerialProxyServerType {

}
