/*
 * JAXB binds one run of a text: an optional font child, followed by the required string child that
 * holds the characters.
 */
package oracle.xdo.rdfparser.io;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A run of a text in one font.
 */
@XmlAccessorType( XmlAccessType.FIELD )
@XmlType( name = "", propOrder =
        { "font", "string" } )
@XmlRootElement( name = "textSegment" )
public class TextSegment
{
    // Null when the segment names no font.
    protected Font font;
    @XmlElement( required = true )
    protected String string;

    public Font getFont() { return this.font; }

    public String getString() { return this.string; }
}
