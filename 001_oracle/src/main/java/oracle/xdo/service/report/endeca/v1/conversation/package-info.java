/**
 * Types of the Endeca server's conversation web service (namespace
 * http://www.endeca.com/MDEX/conversation/1/0): a request of content element configurations,
 * and results of content elements, such as the records an LQL query returns.
 */
@javax.xml.bind.annotation.XmlSchema(namespace = "http://www.endeca.com/MDEX/conversation/1/0", elementFormDefault = javax.xml.bind.annotation.XmlNsForm.QUALIFIED)
package oracle.xdo.service.report.endeca.v1.conversation;
