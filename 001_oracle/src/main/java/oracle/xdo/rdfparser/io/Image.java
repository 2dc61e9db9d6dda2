/*
 * Binds an image element carrying geometry, visual settings, points and binary data, plus
 * template-section and name attributes. The geometry child supplies X, Y, width and height, each
 * falling back to 0 when the child is null. getHandler pairs the image with a new ImageHandler.
 * Image objects are also created for image elements inside a Margin, through that type's element
 * mapping.
 */
package oracle.xdo.rdfparser.io;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import oracle.xdo.rdfparser.GenericHandler;
import oracle.xdo.rdfparser.ImageHandler;

/**
 * propOrder sets the marshalled order of the four child elements, and all four are marked
 * required.
 */
@XmlAccessorType( XmlAccessType.FIELD )
@XmlType( name = "", propOrder =
        { "geometryInfo", "visualSettings", "points", "binaryData" } )
@XmlRootElement( name = "image" )
public class Image implements ReportComponent
{
    @XmlElement( required = true )
    protected GeometryInfo geometryInfo;
    @XmlElement( required = true )
    protected VisualSettings visualSettings;
    @XmlElement( required = true )
    protected Points points;
    @XmlElement( required = true )
    protected BinaryData binaryData;
    // templateSection and name are both required attributes kept as plain strings, and no value is
    // checked here.
    @XmlAttribute( name = "templateSection", required = true )
    protected String templateSection;
    @XmlAttribute( name = "name", required = true )
    protected String name;

    public GeometryInfo getGeometryInfo() { return this.geometryInfo; }

    public void setGeometryInfo( GeometryInfo value ) { this.geometryInfo =
            value; }

    public VisualSettings getVisualSettings() { return this.visualSettings; }

    public void setVisualSettings( VisualSettings value ) { this.visualSettings
            = value; }

    public Points getPoints() { return this.points; }

    public void setPoints( Points value ) { this.points = value; }

    public BinaryData getBinaryData() { return this.binaryData; }

    public void setBinaryData( BinaryData value ) { this.binaryData = value; }

    public String getTemplateSection() { return this.templateSection; }

    public void setTemplateSection( String value ) { this.templateSection =
            value; }

    public String getName() { return this.name; }

    public void setName( String value ) { this.name = value; }

    // The geometry value is converted to float. An image without geometry is placed at 0.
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

    // Width and height use the same null rule, so an image lacking geometry reports a size of 0 by
    // 0.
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

    // Builds a new ImageHandler on each call.
    @Override
    public GenericHandler getHandler() {
        return new ImageHandler();
    }
}
