package oracle.bi.nanserver.svs.metadata.chart;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import oracle.bi.nanserver.fwk.annotation.ClientModel;
import oracle.bi.nanserver.svs.metadata.format.Caption;
import oracle.bi.nanserver.svs.metadata.format.DisplayFormat;
import oracle.bi.nanserver.svs.metadata.format.TextFormat;
import oracle.bi.nanserver.svs.metadata.format.Title;

/**
 * A title of a chart: of the chart itself or of one of its axes, with its "mode" (default,
 * custom or none) and the caption, display format and text format elements inside it.
 */
@ClientModel
public class ChartTitle extends Title
{
    @ClientModel
    public enum TitleType
    {
        TITLE, X_TITLE, Y_TITLE, Y2_TITLE
    }

    public TitleType titleType;
    public DisplayFormat displayFormat;
    public TextFormat format;

    @Override
    public Title fromXML(XMLStreamReader reader) throws XMLStreamException
    {
        super.fromXML(reader);
        String m = attributes.get("mode");
        for (TitleMode t : TitleMode.values())
            if (t.name().equalsIgnoreCase(m))
                mode = t;
        caption = readChild("caption", new Caption());
        displayFormat = readChild("displayFormat", new DisplayFormat());
        format = readChild("textFormat", new TextFormat());
        return this;
    }

    @Override
    protected String getTagName()
    {
        return "saw:title";
    }
}
