package oracle.bi.nanserver.svs.model.expression;

import java.io.Serializable;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import oracle.bi.nanserver.fwk.common.XMLizable;
import oracle.bi.nanserver.fwk.exception.BISvsException;

/** A logical SQL expression, such as a filter of an analysis or a value of a chart. */
public interface Expression extends XMLizable<Expression>, Serializable
{
    String XSI_NS = "http://www.w3.org/2001/XMLSchema-instance";

    /** The expression as a predicate of a logical SQL where clause. */
    String getSQLPredicate() throws BISvsException;

    /**
     * The expression for the expr element the reader stands on, by its xsi:type: SQL for
     * "sawx:sqlExpression", a column for "sawx:columnRef", else a value of that XML schema type.
     * It is still to be read with fromXML.
     */
    static Expression fromXMLExpression(XMLStreamReader reader) throws XMLStreamException
    {
        String type = reader.getAttributeValue(XSI_NS, "type");
        if ("sawx:sqlExpression".equalsIgnoreCase(type))
            return new SQLExpression();
        if ("sawx:columnRef".equalsIgnoreCase(type))
            return new ColumnRefExpression();
        return new ValueExpression();
    }
}
