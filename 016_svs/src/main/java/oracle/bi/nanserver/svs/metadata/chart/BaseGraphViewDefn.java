/*
 * Parses the view's own toXML output into display, format and selection objects, which the three
 * getters then hand out. Each getter goes through read(). A non-null chartDisplay marks a finished
 * parse, so later calls return the cached objects, and a failed parse is tried again on the next
 * call. Elements are matched by local name at any depth, in document order.
 */
package oracle.bi.nanserver.svs.metadata.chart;

import java.io.StringReader;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import oracle.bi.nanserver.svs.metadata.ViewDefn;

/**
 * A view drawn as a graph. Its display (the "type", "subtype", "animateOnDisplay", "autoLayout",
 * "xAxisLiveScrolling" and "yAxisLiveScrolling" attributes of its "display" element, and the
 * "effect" ("2d" or "3d") and "scatterStyle" ("scatterLine" joins the points) of its "style"
 * element), its format (its "canvasFormat" element) and its
 * selections ("category", "measure" with its "measureType", "seriesGenerator" and "section"
 * elements, each naming a "columnID"; "slider" on a section) are read from the view's XML when
 * first asked for.
 */
public abstract class BaseGraphViewDefn extends ViewDefn
{
    private ChartDisplay chartDisplay;
    private ChartFormatSpec format;
    private ChartSelections selections;

    private void read()
    {
        if (chartDisplay != null)
            return;
        // All three objects are made anew before parsing, so a retry after a failure starts from
        // empty selections instead of adding to the old ones.
        chartDisplay = new ChartDisplay();
        format = new ChartFormatSpec();
        selections = new ChartSelections();
        // This stays false unless the loop completes, so the finally block clears the cache marker
        // on any exception, not only on XML errors.
        boolean done = false;
        try
        {
            XMLStreamReader r = XMLInputFactory.newInstance().createXMLStreamReader(new StringReader(toXML()));
            while (r.hasNext())
            {
                // Only start tags are acted on; text, end tags and other events are passed over.
                if (r.next() != XMLStreamConstants.START_ELEMENT)
                    continue;
                String tag = r.getLocalName();
                if ("display".equals(tag))
                {
                    // The find methods fall back to BAR and DEFAULT for a missing or unknown name,
                    // so a display element with no type attributes still gives a default bar
                    // chart.
                    chartDisplay.setType(ChartDisplay.ChartType.find(r.getAttributeValue(null, "type")));
                    chartDisplay.setSubType(ChartDisplay.ChartSubType.find(r.getAttributeValue(null, "subtype")));
                    // Each flag is true only for the exact lowercase text "true"; "TRUE" or a
                    // missing attribute gives false.
                    chartDisplay.setAnimateOnDisplay("true".equals(r.getAttributeValue(null, "animateOnDisplay")));
                    chartDisplay.setAutoLayout("true".equals(r.getAttributeValue(null, "autoLayout")));
                    chartDisplay.setXAxisLiveScrolling("true".equals(r.getAttributeValue(null, "xAxisLiveScrolling")));
                    chartDisplay.setYAxisLiveScrolling("true".equals(r.getAttributeValue(null, "yAxisLiveScrolling")));
                }
                else if ("style".equals(tag))
                {
                    ChartStyle style = new ChartStyle();
                    String effect = r.getAttributeValue(null, "effect");
                    // The effect matches "2d" or "3d" in any case; any other value, or no
                    // attribute, leaves it null.
                    style.effect = "3d".equalsIgnoreCase(effect) ? ChartStyle.Effect.EFFECT_3D
                                 : "2d".equalsIgnoreCase(effect) ? ChartStyle.Effect.EFFECT_2D : null;
                    // Any scatterStyle other than "scatterLine" in any case, including a missing
                    // one, gives plain SCATTER.
                    style.scatterStyle = "scatterLine".equalsIgnoreCase(r.getAttributeValue(null, "scatterStyle"))
                                       ? ChartStyle.ScatterStyle.SCATTER_LINE : ChartStyle.ScatterStyle.SCATTER;
                    chartDisplay.setStyle(style);
                }
                else if ("category".equals(tag))
                    selections.addCategory(r.getAttributeValue(null, "columnID"));
                else if ("measure".equals(tag))
                    selections.addMeasure(new ChartSelections.MeasureColumn(r.getAttributeValue(null, "columnID"),
                        ChartSelections.MeasureType.find(r.getAttributeValue(null, "measureType"))));
                else if ("seriesGenerator".equals(tag))
                    selections.addSeriesGenerator(r.getAttributeValue(null, "columnID"));
                else if ("section".equals(tag))
                {
                    // Every section element adds its column, and each one overwrites the slider
                    // flag, so the last section's value wins.
                    selections.getSections().getCategories().add(r.getAttributeValue(null, "columnID"));
                    selections.getSections().setDisplaySectionsAsSlider("true".equals(r.getAttributeValue(null, "slider")));
                }
                else if ("canvasFormat".equals(tag))
                    format.getCanvasFormat().fromXML(r);
            }
            done = true;
        }
        catch (XMLStreamException e)
        {
            throw new IllegalStateException("Invalid chart view: " + getName(), e);
        }
        finally
        {
            if (!done)
                chartDisplay = null;
        }
    }

    /**
     * Each getter parses on first use, so any of them can throw IllegalStateException when the
     * view's XML is malformed.
     */
    public ChartDisplay getChartDisplay()
    {
        read();
        return chartDisplay;
    }

    public ChartSelections getSelections()
    {
        read();
        return selections;
    }

    public ChartFormatSpec getFormat()
    {
        read();
        return format;
    }
}
