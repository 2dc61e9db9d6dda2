/*
 * Wraps free logical SQL text as an Expression: fromXML reads and trims the element's text, toXML
 * escapes it back into a sqlExpression element, and getSQLPredicate uses the text unchanged.
 */
package oracle.bi.nanserver.svs.model.expression;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import oracle.bi.nanserver.fwk.util.XMLUtils;

/** Logical SQL text, written as &lt;sawx:expr xsi:type="sawx:sqlExpression"&gt;. */
public class SQLExpression implements Expression
{
    private String sql;

    public SQLExpression()
    {
    }

    public SQLExpression(String sql)
    {
        this.sql = sql;
    }

    public Expression fromXML(XMLStreamReader reader) throws XMLStreamException
    {
        // Trimming drops the whitespace around the text inside the element, so indented XML reads
        // back as the same SQL.
        sql = XMLUtils.fromXMLString(reader, reader.getLocalName()).trim();
        return this;
    }

    public String toXML()
    {
        return "<sawx:expr xmlns:xsi=\"" + XSI_NS + "\" xsi:type=\"sawx:sqlExpression\">"
               + XMLUtils.escapeXML(sql) + "</sawx:expr>";
    }

    public String getSQL()
    {
        return sql;
    }

    public String getSQLPredicate()
    {
        return sql;
    }

    @Override
    public String toString()
    {
        return sql;
    }
}
