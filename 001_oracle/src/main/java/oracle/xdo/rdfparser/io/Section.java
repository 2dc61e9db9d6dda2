/*
 * JAXB binds a section element: its body and margin children, in that order, and its required
 * name, which LayoutHandler.getMainSection compares with "main".
 */
package oracle.xdo.rdfparser.io;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A section of the layout (header, main or trailer) with its body and margin.
 */
@XmlAccessorType( XmlAccessType.FIELD )
@XmlType( name = "", propOrder =
        { "body", "margin" } )
@XmlRootElement( name = "section" )
public class Section
{
    // Either child may be absent, and its getter then returns null.
    protected Body body;
    protected Margin margin;
    // The comparison with "main" is exact and case-sensitive, so "Main" does not count as the main
    // section.
    @XmlAttribute( name = "name", required = true )
    protected String name;

    public Body getBody() { return this.body; }

    public Margin getMargin() { return this.margin; }

    public String getName() { return this.name; }
}
