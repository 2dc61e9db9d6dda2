/*
 * JAXB binds the four geometryInfo attributes to BigDecimal fields, which keep the decimal digits
 * exactly as written instead of rounding them to binary floating point.
 */
package oracle.xdo.rdfparser.io;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Position and size of an object, in inches.
 */
@XmlAccessorType( XmlAccessType.FIELD )
@XmlType( name = "" )
@XmlRootElement( name = "geometryInfo" )
public class GeometryInfo
{
    /**
     * The attribute is marked required, but when unmarshalling runs without schema validation, a
     * missing attribute leaves the field null.
     */
    @XmlAttribute( name = "x", required = true )
    protected BigDecimal x;
    @XmlAttribute( name = "y", required = true )
    protected BigDecimal y;
    @XmlAttribute( name = "width", required = true )
    protected BigDecimal width;
    @XmlAttribute( name = "height", required = true )
    protected BigDecimal height;

    public BigDecimal getX() { return this.x; }

    public BigDecimal getY() { return this.y; }

    public BigDecimal getWidth() { return this.width; }

    public BigDecimal getHeight() { return this.height; }
}
