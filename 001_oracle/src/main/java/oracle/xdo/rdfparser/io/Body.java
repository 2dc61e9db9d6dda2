/*
 * Holds the body section of a report layout as bound by JAXB: a single location and frame, lists
 * of graphs and repeating frames, and width and height attributes. With field access, JAXB reads
 * and writes the fields directly. The list getters create their list on first use, so callers can
 * add to it.
 */
package oracle.xdo.rdfparser.io;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType( XmlAccessType.FIELD )
@XmlType( name = "", propOrder =
        { "location", "frame", "graph", "repeatingFrame" } )
@XmlRootElement( name = "body" )
public class Body
{
    protected Location location;
    protected Frame frame;
    // There is no setter for this list. The list returned by getGraph is the live field, so adding
    // to it changes what gets marshalled.
    protected List< Graph > graph;
    protected List< RepeatingFrame > repeatingFrame;
    // Width and height are not marked required, so each stays null when its attribute is absent.
    @XmlAttribute( name = "width" )
    protected BigDecimal width;
    @XmlAttribute( name = "height" )
    protected BigDecimal height;

    public Location getLocation() { return this.location; }

    public void setLocation( Location value ) { this.location = value; }

    public Frame getFrame() { return this.frame; }

    public void setFrame( Frame value ) { this.frame = value; }

    public List< Graph > getGraph()
    {
        if( this.graph == null )
        {
            this.graph = new ArrayList< Graph >();
        }
        return this.graph;
    }

    public List< RepeatingFrame > getRepeatingFrame()
    {
        if( this.repeatingFrame == null )
        {
            this.repeatingFrame = new ArrayList< RepeatingFrame >();
        }
        return this.repeatingFrame;
    }

    public BigDecimal getWidth() { return this.width; }

    public void setWidth( BigDecimal value ) { this.width = value; }

    public BigDecimal getHeight() { return this.height; }

    public void setHeight( BigDecimal value ) { this.height = value; }
}
