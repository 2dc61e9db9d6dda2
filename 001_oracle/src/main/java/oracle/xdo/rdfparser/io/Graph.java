/*
 * Binds a graph element with geometry, general layout and a graph definition string, each a single
 * child element. Its position getters read the geometry child and return 0 when it is null.
 * getHandler pairs the graph with a new GraphHandler.
 */
package oracle.xdo.rdfparser.io;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import oracle.xdo.rdfparser.GenericHandler;
import oracle.xdo.rdfparser.GraphHandler;

@XmlAccessorType( XmlAccessType.FIELD )
@XmlType( name = "", propOrder =
        { "geometryInfo", "generalLayout", "graphDefinition" } )
@XmlRootElement( name = "graph" )
public class Graph implements ReportComponent
{
    // The geometry is marked required, yet the position getters below still guard against it being
    // null.
    @XmlElement( required = true )
    protected GeometryInfo geometryInfo;
    @XmlElement( required = true )
    protected GeneralLayout generalLayout;
    // The definition is held as plain text and is not parsed here.
    @XmlElement( required = true )
    protected String graphDefinition;

    public GeometryInfo getGeometryInfo() { return this.geometryInfo; }

    public void setGeometryInfo( GeometryInfo value ) { this.geometryInfo =
            value; }

    public GeneralLayout getGeneralLayout() { return this.generalLayout; }

    public void setGeneralLayout( GeneralLayout value ) { this.generalLayout =
            value; }

    public String getGraphDefinition() { return this.graphDefinition; }

    public void setGraphDefinition( String value ) { this.graphDefinition =
            value; }

    // Unlike Frame, the geometry here is a direct field rather than an entry found by scanning a
    // list, so this is a single field read plus a float conversion.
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

    // A new GraphHandler is made on every call.
    @Override
    public GenericHandler getHandler() {
        return new GraphHandler();
    }
}
