/*
 * Binds a frame element whose children of many kinds share one list in document order: geometry,
 * layout, settings, nested frames, repeating frames, fields, graphs and text. Geometry lookups
 * scan that list for the first GeometryInfo entry. The position getters build on that lookup and
 * return 0 when none is found. getHandler gives each frame a new FrameHandler.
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

import oracle.xdo.rdfparser.FrameHandler;
import oracle.xdo.rdfparser.GenericHandler;

@XmlAccessorType( XmlAccessType.FIELD )
@XmlType( name = "", propOrder =
        { "geometryInfoOrGeneralLayoutOrVisualSettings" } )
@XmlRootElement( name = "frame" )
public class Frame implements ReportComponent
{
    // Each element name maps to a concrete class, so the list holds mixed types and callers must
    // check them with instanceof. A frame element inside a frame makes the tree recursive.
    @XmlElements( // use the concrete objects
    { @XmlElement( name = "geometryInfo", type = GeometryInfo.class ),
            @XmlElement( name = "generalLayout", type = GeneralLayout.class ),
            @XmlElement( name = "visualSettings", type = VisualSettings.class ),
            @XmlElement( name = "repeatingFrame",
                    type = RepeatingFrame.class ),
            @XmlElement( name = "frame", type = Frame.class ),
            @XmlElement( name = "field", type = Field.class ),
            @XmlElement( name = "graph", type = Graph.class ),
            @XmlElement( name = "advancedLayout",
                    type = AdvancedLayout.class ),
            @XmlElement( name = "text", type = Text.class ) } )
    protected List< Object > geometryInfoOrGeneralLayoutOrVisualSettings;
    @XmlAttribute( name = "name", required = true )
    protected String name;

    // Creates the list on the first call, so this getter never returns null, and the returned list
    // is the live field.
    public List< Object > getGeometryInfoOrGeneralLayoutOrVisualSettings()
    {
        if( this.geometryInfoOrGeneralLayoutOrVisualSettings == null )
        {
            this.geometryInfoOrGeneralLayoutOrVisualSettings =
                    new ArrayList< Object >();
        }
        return this.geometryInfoOrGeneralLayoutOrVisualSettings;
    }

    public String getName() { return this.name; }

    public void setName( String value ) { this.name = value; }

    // Returns the first GeometryInfo in document order and ignores any later ones. It returns null
    // when the list holds none, including when the list is empty.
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

    // Every position getter rescans the child list, so reading X, Y, width and height costs four
    // scans. With no geometry child, each returns 0.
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

    @Override
    public GenericHandler getHandler() {
        return new FrameHandler();
    }
}
