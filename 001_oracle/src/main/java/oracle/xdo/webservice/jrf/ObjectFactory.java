package oracle.xdo.webservice.jrf;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * The JAXB registry of the report services' message beans of this package.
 */
@XmlRegistry
public class ObjectFactory
{
}
