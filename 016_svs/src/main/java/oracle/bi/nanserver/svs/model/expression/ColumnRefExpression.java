package oracle.bi.nanserver.svs.model.expression;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import oracle.bi.nanserver.fwk.util.XMLUtils;

/**
 * A reference to a column of the analysis by its ID, written as
 * &lt;sawx:columnRef columnID="..."/&gt;.
 */
public class ColumnRefExpression implements Expression
{
    private String columnID;

    public String getColumnID()
    {
        return columnID;
    }

    public Expression fromXML(XMLStreamReader reader) throws XMLStreamException
    {
        columnID = reader.getAttributeValue(null, "columnID");
        XMLUtils.fromXMLString(reader, reader.getLocalName());
        return this;
    }

    public String toXML()
    {
        return "<sawx:columnRef columnID=\"" + XMLUtils.escapeXML(columnID) + "\"/>";
    }

    /** The column's ID; the analysis resolves it to the column's formula. */
    public String getSQLPredicate()
    {
        return columnID;
    }
}
