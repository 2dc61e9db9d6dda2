/*
 * JAXB binds a boilerplate text element: a required geometryInfo child giving its place, then any
 * number of textSegment children, each a run in one font, plus an optional name.
 */
package oracle.xdo.rdfparser.io;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A boilerplate text: its place and its segments.
 */
@XmlAccessorType( XmlAccessType.FIELD )
@XmlType( name = "", propOrder =
        { "geometryInfo", "textSegment" } )
@XmlRootElement( name = "text" )
public class Text
{
    @XmlElement( required = true )
    protected GeometryInfo geometryInfo;
    protected List< TextSegment > textSegment;
    @XmlAttribute( name = "name" )
    protected String name;

    public GeometryInfo getGeometryInfo() { return this.geometryInfo; }

    // Returns the live list, created empty on first call when the element had no segments, so a
    // text without segments yields an empty list instead of null.
    public List< TextSegment > getTextSegment()
    {
        if( this.textSegment == null )
        {
            this.textSegment = new ArrayList< TextSegment >();
        }
        return this.textSegment;
    }
}
