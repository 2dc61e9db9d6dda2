package oracle.bi.nanserver.svs.metadata.format;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import oracle.bi.nanserver.fwk.annotation.ClientModel;

/** How the numbers of data are formatted. */
@ClientModel
public class DataFormat extends AbstractFormat<DataFormat>
{
    /** Reads the data format element the reader stands on; one giving maxDigits is a number format. */
    public static DataFormat fromXMLDataFormat(XMLStreamReader reader) throws XMLStreamException
    {
        return (reader.getAttributeValue(null, "maxDigits") != null ? new NumberFormat() : new DataFormat()).fromXML(reader);
    }

    @Override
    protected String getTagName()
    {
        return "saw:dataFormat";
    }
}
