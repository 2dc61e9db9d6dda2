/*
 * Binds a repeating frame element. One list holds its geometry, layout, settings, nested frames,
 * graphs, fields and text in document order, and attributes give source, print direction, name,
 * minimum widow records and column mode. Geometry comes from the first GeometryInfo found in that
 * list, and the position getters return 0 when there is none. getHandler pairs each repeating
 * frame with a new RepeatingFrameHandler.
 */
package oracle.xdo.rdfparser.io;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import oracle.xdo.rdfparser.GenericHandler;
import oracle.xdo.rdfparser.RepeatingFrameHandler;

@XmlAccessorType( XmlAccessType.FIELD )
@XmlType( name = "", propOrder =
        { "geometryInfoOrGeneralLayoutOrVisualSettings" } )
@XmlRootElement( name = "repeatingFrame" )
public class RepeatingFrame implements ReportComponent
{
    // Unlike Frame, this mapping has no repeatingFrame or advancedLayout entry, so a repeating
    // frame nested here can only come through an inner frame.
    @XmlElements( // use the concrete objects
    { @XmlElement( name = "geometryInfo", type = GeometryInfo.class ),
            @XmlElement( name = "generalLayout", type = GeneralLayout.class ),
            @XmlElement( name = "visualSettings", type = VisualSettings.class ),
            @XmlElement( name = "frame", type = Frame.class ),
            @XmlElement( name = "graph", type = Graph.class ),
            @XmlElement( name = "field", type = Field.class ),
            @XmlElement( name = "text", type = Text.class ) } )
    protected List< Object > geometryInfoOrGeneralLayoutOrVisualSettings;
    @XmlAttribute( name = "source", required = true )
    protected String source;
    // printDirection and columnMode are kept as plain strings, and this class does not check their
    // values.
    @XmlAttribute( name = "printDirection", required = true )
    protected String printDirection;
    @XmlAttribute( name = "name", required = true )
    protected String name;
    // This is an int attribute, so it reads as 0 when never set.
    @XmlAttribute( name = "minWidowRecords", required = true )
    protected int minWidowRecords;
    @XmlAttribute( name = "columnMode", required = true )
    protected String columnMode;

    // Creates the list the first time it is asked for, so callers always get a list. That list is
    // the live field that JAXB fills.
    public List< Object > getGeometryInfoOrGeneralLayoutOrVisualSettings()
    {
        if( this.geometryInfoOrGeneralLayoutOrVisualSettings == null )
        {
            this.geometryInfoOrGeneralLayoutOrVisualSettings =
                    new ArrayList< Object >();
        }
        return this.geometryInfoOrGeneralLayoutOrVisualSettings;
    }

    public String getSource() { return this.source; }

    public void setSource( String value ) { this.source = value; }

    public String getPrintDirection() { return this.printDirection; }

    public void setPrintDirection( String value ) { this.printDirection =
            value; }

    public String getName() { return this.name; }

    public void setName( String value ) { this.name = value; }

    public int getMinWidowRecords() { return this.minWidowRecords; }

    public void setMinWidowRecords( int value ) { this.minWidowRecords =
            value; }

    public String getColumnMode() { return this.columnMode; }

    public void setColumnMode( String value ) { this.columnMode = value; }

    // Scans the child list in order and returns the first GeometryInfo, ignoring later ones, or
    // null when none exists. Calling it also creates the list if it was null.
    public GeometryInfo getGeometryInfo() {
        List< Object > objects =
                getGeometryInfoOrGeneralLayoutOrVisualSettings();

        for( Iterator< Object > iterator = objects.iterator();
                iterator.hasNext(); )
        {
            Object object = iterator.next();
            if( object instanceof GeometryInfo )
            {
                return ( GeometryInfo ) object;
            }
        }
        return null;
    }

    // Each of the four position getters repeats the scan and converts with floatValue. With no
    // geometry, the repeating frame is placed at 0.
    public float getX() {
        GeometryInfo geoInfo = getGeometryInfo();
        if ( geoInfo != null )
        {
            return geoInfo.getX().floatValue();
        }
        return 0;
    }

    public float getY() {
        GeometryInfo geoInfo = getGeometryInfo();
        if ( geoInfo != null )
        {
            return geoInfo.getY().floatValue();
        }
        return 0;
    }

    public float getWidth() {
        GeometryInfo geoInfo = getGeometryInfo();
        if ( geoInfo != null )
        {
            return geoInfo.getWidth().floatValue();
        }
        return 0;
    }

    public float getHeight() {
        GeometryInfo geoInfo = getGeometryInfo();
        if ( geoInfo != null )
        {
            return geoInfo.getHeight().floatValue();
        }
        return 0;
    }

    // Returns a new RepeatingFrameHandler on each call.
    @Override
    public GenericHandler getHandler() {
        return new RepeatingFrameHandler();
    }
}
