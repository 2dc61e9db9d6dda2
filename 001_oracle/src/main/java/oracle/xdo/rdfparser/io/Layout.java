/*
 * JAXB fills the list of section elements of a layout. getSection creates an empty list on first
 * call when no section was read, so callers can loop over it without a null check.
 */
package oracle.xdo.rdfparser.io;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The layout of a report: its sections.
 */
@XmlAccessorType( XmlAccessType.FIELD )
@XmlType( name = "", propOrder =
        { "section" } )
@XmlRootElement( name = "layout" )
public class Layout
{
    protected List< Section > section;

    public List< Section > getSection()
    {
        if( this.section == null )
        {
            this.section = new ArrayList< Section >();
        }
        // The live list is returned, so adding to it changes the layout.
        return this.section;
    }
}
