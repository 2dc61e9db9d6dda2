/*
 * JAXB binds the report root element: its required name attribute and its layout child, which
 * ReportHandler.getLayout hands on to the layout readers.
 */
package oracle.xdo.rdfparser.io;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A report definition: its name and its layout.
 */
@XmlAccessorType( XmlAccessType.FIELD )
@XmlType( name = "", propOrder =
        { "layout" } )
@XmlRootElement( name = "report" )
public class Report
{
    // Null when the report element has no layout child; getLayout returns it as is.
    protected Layout layout;
    @XmlAttribute( name = "name", required = true )
    protected String name;

    public Layout getLayout() { return this.layout; }

    public String getName() { return this.name; }
}
