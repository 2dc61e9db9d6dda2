/*
 * JAXB maps the font element's attributes onto these fields, and the getters return them as
 * stored. FieldHandler reads face and size to set a data field's font-family and font-size.
 */
package oracle.xdo.rdfparser.io;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A font: face, size in points and text color.
 */
@XmlAccessorType( XmlAccessType.FIELD )
@XmlType( name = "" )
@XmlRootElement( name = "font" )
public class Font
{
    @XmlAttribute( name = "face", required = true )
    protected String face;
    /**
     * Whole points only; FieldHandler appends "pt", so a size of 10 becomes "10pt".
     */
    @XmlAttribute( name = "size", required = true )
    protected int size;
    /**
     * Optional, so it is null when the attribute is absent.
     */
    @XmlAttribute( name = "textColor" )
    protected String textColor;

    public String getFace() { return this.face; }

    public int getSize() { return this.size; }

    public String getTextColor() { return this.textColor; }
}
