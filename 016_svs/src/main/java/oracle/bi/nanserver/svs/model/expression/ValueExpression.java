/*
 * Holds one typed constant and converts it three ways: from an expr element whose xsi:type picks
 * the Java type, back to such an element, and to a SQL literal. dataType starts as STRING, so a
 * value built with the no-argument constructor is quoted in SQL.
 */
package oracle.bi.nanserver.svs.model.expression;

import java.math.BigDecimal;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import oracle.bi.nanserver.fwk.util.TypeUtil;
import oracle.bi.nanserver.fwk.util.XMLUtils;

/** A constant of an XML schema type, written as &lt;sawx:expr xsi:type="xsd:..."&gt;value&lt;/sawx:expr&gt;. */
public class ValueExpression implements Expression
{
    protected TypeUtil.DataType dataType = TypeUtil.DataType.STRING;
    protected Object value;

    public ValueExpression()
    {
    }

    public ValueExpression(TypeUtil.DataType dataType, Object value)
    {
        this.dataType = dataType;
        this.value = value;
    }

    public TypeUtil.DataType getDataType()
    {
        return dataType;
    }

    public Object getValue()
    {
        return value;
    }

    /** Reads the type and the text; DECIMAL values become BigDecimal, INTEGER Integer, DOUBLE Double. */
    public Expression fromXML(XMLStreamReader reader) throws XMLStreamException
    {
        dataType = TypeUtil.DataType.fromXsdType(reader.getAttributeValue(XSI_NS, "type"));
        String text = XMLUtils.fromXMLString(reader, reader.getLocalName()).trim();
        try
        {
            switch (dataType)
            {
            case DECIMAL:
                value = new BigDecimal(text);
                break;
            case INTEGER:
                value = Integer.valueOf(text);
                break;
            case DOUBLE:
                value = Double.valueOf(text);
                break;
            case BOOLEAN:
                // Boolean.valueOf never fails: any text other than "true", in any case, gives
                // false.
                value = Boolean.valueOf(text);
                break;
            // Any other type, STRING included, keeps the trimmed text as it is.
            default:
                value = text;
            }
        }
        catch (NumberFormatException e)
        {
            // A number that does not parse, such as "12x" for DECIMAL, surfaces as an
            // XMLStreamException naming the schema type and the bad text.
            throw new XMLStreamException("Invalid " + dataType.getXsdType() + " value: " + text);
        }
        return this;
    }

    public String toXML()
    {
        return "<sawx:expr xmlns:xsi=\"" + XSI_NS + "\" xsi:type=\"" + dataType.getXsdType() + "\">"
               + XMLUtils.escapeXML(String.valueOf(value)) + "</sawx:expr>";
    }

    /** The value as a logical SQL literal: numbers as they are, other values quoted. */
    public String getSQLPredicate()
    {
        // Numbers and booleans go out unquoted, for example 12.5 or true.
        if (value instanceof Number || value instanceof Boolean)
            return String.valueOf(value);
        // Single quotes are doubled, so O'Brien becomes 'O''Brien'.
        return "'" + String.valueOf(value).replace("'", "''") + "'";
    }

    @Override
    public String toString()
    {
        return String.valueOf(value);
    }
}
