/*
 * Binds a report field element: font and geometry children, optional layout children, and
 * attributes for source, name, alignment, spacing and format mask. The four position getters read
 * from the geometry child and fall back to 0 when it is missing. getHandler pairs each field with
 * a new FieldHandler, which is how the element is handed on as a ReportComponent.
 */
package oracle.xdo.rdfparser.io;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import oracle.xdo.rdfparser.FieldHandler;
import oracle.xdo.rdfparser.GenericHandler;

/**
 * propOrder fixes the order in which the child elements are written when marshalling: font,
 * geometryInfo, generalLayout, advancedLayout.
 */
@XmlAccessorType( XmlAccessType.FIELD )
@XmlType( name = "", propOrder =
        { "font", "geometryInfo", "generalLayout", "advancedLayout" } )
@XmlRootElement( name = "field" )
public class Field implements ReportComponent
{
    @XmlElement( required = true )
    protected Font font;
    @XmlElement( required = true )
    protected GeometryInfo geometryInfo;
    protected GeneralLayout generalLayout;
    protected AdvancedLayout advancedLayout;
    // Primitive int attributes read as 0 when never set, so a missing spacing cannot be told apart
    // from an explicit 0.
    @XmlAttribute( name = "spacing", required = true )
    protected int spacing;
    @XmlAttribute( name = "source", required = true )
    protected String source;
    @XmlAttribute( name = "name", required = true )
    protected String name;
    @XmlAttribute( name = "minWidowLines", required = true )
    protected int minWidowLines;
    @XmlAttribute( name = "alignment", required = true )
    protected String alignment;
    // This is the only optional attribute here, and it stays null when absent.
    @XmlAttribute( name = "formatMask" )
    protected String formatMask;

    public Font getFont() { return this.font; }

    public void setFont( Font value ) { this.font = value; }

    public GeometryInfo getGeometryInfo() { return this.geometryInfo; }

    public void setGeometryInfo( GeometryInfo value ) { this.geometryInfo =
            value; }

    public GeneralLayout getGeneralLayout() { return this.generalLayout; }

    public void setGeneralLayout( GeneralLayout value ) { this.generalLayout =
            value; }

    public AdvancedLayout getAdvancedLayout() { return this.advancedLayout; }

    public void setAdvancedLayout( AdvancedLayout value ) {
                                                            this.advancedLayout
                                                                    = value; }

    public int getSpacing() { return this.spacing; }

    public void setSpacing( int value ) { this.spacing = value; }

    public String getSource() { return this.source; }

    public void setSource( String value ) { this.source = value; }

    public String getName() { return this.name; }

    public void setName( String value ) { this.name = value; }

    public int getMinWidowLines() { return this.minWidowLines; }

    public void setMinWidowLines( int value ) { this.minWidowLines = value; }

    public String getAlignment() { return this.alignment; }

    public void setAlignment( String value ) { this.alignment = value; }

    public String getFormatMask() { return this.formatMask; }

    public void setFormatMask( String value ) { this.formatMask = value; }

    // Converts the geometry value to float with floatValue, which may round. With no geometry
    // child, the field is treated as sitting at 0.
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

    // Width and height follow the same rule as X and Y and return 0 when geometryInfo is null, so
    // a caller cannot tell a missing geometry from a zero-size field.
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

    // Each call builds a fresh FieldHandler, and nothing is cached on the field.
    @Override
    public GenericHandler getHandler() {
        return new FieldHandler();
    }
}
