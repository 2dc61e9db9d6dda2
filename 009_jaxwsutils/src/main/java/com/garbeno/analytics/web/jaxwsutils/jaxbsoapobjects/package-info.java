/**
 * Puts the elements of this package's JAXB types in the SOAP envelope namespace,
 * namespace-qualified.
 */
@XmlSchema(namespace = "http://schemas.xmlsoap.org/soap/envelope/", elementFormDefault = XmlNsForm.QUALIFIED)
package com.garbeno.analytics.web.jaxwsutils.jaxbsoapobjects;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
