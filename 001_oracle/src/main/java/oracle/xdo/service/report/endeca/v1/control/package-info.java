/**
 * Types of the Endeca server's control web service (namespace
 * http://www.endeca.com/endeca-server/control/1/0): requests and responses of the operations
 * on data stores.
 */
@javax.xml.bind.annotation.XmlSchema(namespace = "http://www.endeca.com/endeca-server/control/1/0", elementFormDefault = javax.xml.bind.annotation.XmlNsForm.QUALIFIED)
package oracle.xdo.service.report.endeca.v1.control;
