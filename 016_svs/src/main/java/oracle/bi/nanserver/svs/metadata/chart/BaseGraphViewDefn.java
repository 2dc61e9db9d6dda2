package oracle.bi.nanserver.svs.metadata.chart;

import java.io.StringReader;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import oracle.bi.nanserver.svs.metadata.ViewDefn;

/**
 * A view drawn as a graph. Its display (the "type" and "subtype" attributes of its "display"
 * element) and its format (its "canvasFormat" element) are read from the view's XML when first
 * asked for.
 */
public abstract class BaseGraphViewDefn extends ViewDefn
{
    private ChartDisplay chartDisplay;
    private ChartFormatSpec format;

    private void read()
    {
        if (chartDisplay != null)
            return;
        chartDisplay = new ChartDisplay();
        format = new ChartFormatSpec();
        try
        {
            XMLStreamReader r = XMLInputFactory.newInstance().createXMLStreamReader(new StringReader(toXML()));
            while (r.hasNext())
            {
                if (r.next() != XMLStreamConstants.START_ELEMENT)
                    continue;
                String tag = r.getLocalName();
                if ("display".equals(tag))
                {
                    chartDisplay.setType(ChartDisplay.ChartType.find(r.getAttributeValue(null, "type")));
                    chartDisplay.setSubType(ChartDisplay.ChartSubType.find(r.getAttributeValue(null, "subtype")));
                }
                else if ("canvasFormat".equals(tag))
                    format.getCanvasFormat().fromXML(r);
            }
        }
        catch (XMLStreamException e)
        {
            throw new IllegalStateException("Invalid chart view: " + getName(), e);
        }
    }

    public ChartDisplay getChartDisplay()
    {
        read();
        return chartDisplay;
    }

    public ChartFormatSpec getFormat()
    {
        read();
        return format;
    }
}
