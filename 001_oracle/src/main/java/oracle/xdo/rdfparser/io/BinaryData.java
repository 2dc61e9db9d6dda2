/*
 * JAXB binds the binaryData element to this class: the element's text goes to value and its
 * encoding attribute goes to encoding, and plain getters return both.
 */
package oracle.xdo.rdfparser.io;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * The encoded data of an image, as the element's text.
 */
@XmlAccessorType( XmlAccessType.FIELD )
@XmlType( name = "" )
@XmlRootElement( name = "binaryData" )
public class BinaryData
{
    @XmlValue
    protected String value;
    /**
     * The attribute is optional, so encoding is null when the element leaves it out.
     */
    @XmlAttribute( name = "encoding" )
    protected String encoding;

    public String getValue() { return this.value; }

    public String getEncoding() { return this.encoding; }
}
