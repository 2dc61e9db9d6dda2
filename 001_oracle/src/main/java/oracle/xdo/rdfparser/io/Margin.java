/*
 * Binds a margin element whose text, image and geometry children are held in one list in document
 * order.
 */
package oracle.xdo.rdfparser.io;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType( XmlAccessType.FIELD )
@XmlType( name = "", propOrder =
        { "textOrImageOrGeometryInfo" } )
@XmlRootElement( name = "margin" )
public class Margin
{
    // The element name picks the class to create, so each entry is a Text, Image or GeometryInfo,
    // and callers check which with instanceof.
    @XmlElements( // use the concrete objects
    { @XmlElement( name = "text", type = Text.class ),
            @XmlElement( name = "image", type = Image.class ),
            @XmlElement( name = "geometryInfo", type = GeometryInfo.class ) } )
    protected List< Object > textOrImageOrGeometryInfo;

    // Creates the list lazily, so this getter never returns null. Changes to the returned list are
    // changes to the margin itself.
    public List< Object > getTextOrImageOrGeometryInfo()
    {
        if( this.textOrImageOrGeometryInfo == null )
        {
            this.textOrImageOrGeometryInfo = new ArrayList< Object >();
        }
        return this.textOrImageOrGeometryInfo;
    }
}
