/**
 * Sets the default XML namespace for JAXB-mapped types in this package.
 */
@XmlSchema(namespace = "http://ws.applications.discoverer.oracle/")
package oracle.xdo.service.report.disco.v2.proxy;

import javax.xml.bind.annotation.XmlSchema;
