/**
 * Puts this package's XML types and elements in the voService types namespace.
 */
@XmlSchema(namespace = "http://xmlns.oracle.com/oxp/service/voService/types")
package com.oracle.xmlns.oxp.service.voservice.types;

import javax.xml.bind.annotation.XmlSchema;
