/*
 * Models a chart's formatting as a tree of nested value objects: canvas, legend, axes, series
 * rules, plot area, total labels and micro-chart markers. The tree is parsed from StAX XML,
 * written back as saw-prefixed XML text, streamed through Serializer, and asked whether anything
 * differs from its defaults. Most fromXML methods handle attributes first, hand each known child
 * tag to a new child object's fromXML, and return at their own closing tag. Each readExternal
 * reads fields in the same order its writeExternal writes them.
 * ChartFormatSpec.hasNonDefaultFormatValue ORs the same check across its seven parts, and each
 * part logs its toString at FINEST when it answers true.
 */
package oracle.bi.nanserver.svs.metadata.chart;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.StringReader;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import oracle.bi.nanserver.fwk.annotation.ClientModel;
import oracle.bi.nanserver.fwk.common.AbstractXMLizable;
import oracle.bi.nanserver.fwk.common.AbstractXMLizable2;
import oracle.bi.nanserver.fwk.util.ClassUtil;
import oracle.bi.nanserver.fwk.util.TypeUtil;
import oracle.bi.nanserver.fwk.util.XMLUtils;
import oracle.bi.nanserver.fwk.util.remoting.Serializer;
import oracle.bi.nanserver.svs.metadata.format.Border;
import oracle.bi.nanserver.svs.metadata.format.Caption;
import oracle.bi.nanserver.svs.metadata.format.Color;
import oracle.bi.nanserver.svs.metadata.format.DataFormat;
import oracle.bi.nanserver.svs.metadata.format.DisplayFormat;
import oracle.bi.nanserver.svs.metadata.format.Font;
import oracle.bi.nanserver.svs.metadata.format.NumberFormat;
import oracle.bi.nanserver.svs.metadata.format.TextFormat;
import oracle.bi.nanserver.svs.metadata.format.Title;
import oracle.bi.nanserver.svs.model.PropertySpec;
import oracle.bi.nanserver.svs.model.expression.ColumnRefExpression;
import oracle.bi.nanserver.svs.model.expression.Expression;
import oracle.bi.nanserver.svs.model.expression.SQLExpression;
import oracle.bi.nanserver.svs.model.expression.ValueExpression;
import oracle.bi.nanserver.svs.viewgen.dvt.chart.util.ChartUtils;

/**
 * Metadata for a Chart's format
 */
@ClientModel
public class ChartFormatSpec extends PropertySpec implements Externalizable {

    /** Format for Canvas. */
    protected CanvasFormat canvasFormat = new CanvasFormat();

    /** Format for Legend. */
    protected LegendFormat legendFormat = new LegendFormat();

    /** Format for Axes. */
    protected AxesFormat axesFormat = new AxesFormat();

    /** Format for Series. */
    protected SeriesFormat seriesFormat = new SeriesFormat();

    /** Format for PlotArea. */
    protected PlotAreaFormat plotAreaFormat = new PlotAreaFormat();

    /** Format for Total Labels. */
    protected TotalLabels totalLabels = new TotalLabels();

    /** Format for MicroChart Marker. */
    protected MicroChartMarkerFormats microChartMarkerFormats = new MicroChartMarkerFormats();

    /**
     * Default Constructor.
     */
    public ChartFormatSpec() {
        // Every one of the seven format parts is already built by its field initializer, so a new
        // spec starts with all parts present and at their defaults. That is what lets
        // hasNonDefaultFormatValue and toXML call into them at once.
        super();
    }

    /**
     * Constructor for the name.
     *
     * @param name - Name of the spec
     */
    public ChartFormatSpec(final String name) {
        // The name is handed to PropertySpec. The seven format parts come from the same field
        // initializers as in the default constructor, so a named spec also starts fully populated.
        super(name);
    }

    /**
     * Return a string representation.
     *
     * @return The string representation.
     */
    @Override
    public String toString() {
        // Canvas, legend, axes, series and plot-area formats are listed after the PropertySpec
        // text. totalLabels and microChartMarkerFormats are not part of this string, so inspect
        // them through their getters when debugging.
        StringBuffer strBuf = new StringBuffer();
        strBuf.append("ChartFormatSpec: {");
        strBuf.append(super.toString());
        strBuf.append(", canvasFormat: ");
        strBuf.append(canvasFormat);
        strBuf.append(", legendFormat: ");
        strBuf.append(legendFormat);
        strBuf.append(", axesFormat: ");
        strBuf.append(axesFormat);
        strBuf.append(", seriesFormat: ");
        strBuf.append(seriesFormat);
        strBuf.append(", plotAreaFormat: ");
        strBuf.append(plotAreaFormat);
        strBuf.append("}");
        return strBuf.toString();
    }

    /**
     * Format for Canvas.
     */
    @ClientModel
    public static class CanvasFormat extends AbstractXMLizable<CanvasFormat> implements Externalizable {

        /** The default Canvas height. */
        public static final int DEFAULT_CANVAS_HEIGHT = 330;

        /** The default Canvas width. */
        public static final int DEFAULT_CANVAS_WIDTH  = 640;

        /** The default Canvas show gradient value. */
        public static final boolean DEFAULT_GRADIENT = true;

        /** Border for Canvas. */
        public Border border;

        /** title for Canvas. */
        public ChartTitle title;

        /** dataLables for Canvas. */
        public DataLabels dataLabels;

        /** gridlines for Canvas. */
        public GridLines gridLines;

        /** Height of the Canvas. */
        public short height = DEFAULT_CANVAS_HEIGHT;

        /** Width of the Canvas. */
        public short width = DEFAULT_CANVAS_WIDTH;

        /** Background color for Canvas. */
        public Color bgColor;

        /** Text color for Canvas. */
        public Color textColor;

        /** To show the gradient imapacts */
        public boolean showGradient = DEFAULT_GRADIENT;

        /**
         * returns the string for the object.
         */
        public String toString() {
            // Null parts print as the word null through string concatenation. showGradient is not
            // included in this text even though it takes part in hasNonDefaultFormatValue.
            return "\n Border : " + border
                + ", ChartTitle : " + title
                + ", DataLabels : " + dataLabels
                + "\n GridLines : " + gridLines
                + ", height : " + height
                + ", width : " + width
                + "\n bgColor : " + bgColor
                + ", textColor : " + textColor;
        }

        /**
         * Checks if the format contains any not default values.
         *
         * @return true if the format contains any not default values.
         */
        public boolean hasNonDefaultFormatValue() {
            // Each reference field counts as non-default just by being non-null, whatever it
            // holds. height, width and showGradient are compared with the class constants, so
            // height="330" parsed from XML still reads as default. dataLabels gets a finer test
            // than a null check, through hasNonDefaultDataLabelsVaules.
            boolean nonDefault
                = (border != null)
                || (title != null) || (showGradient != DEFAULT_GRADIENT)
                || (height != DEFAULT_CANVAS_HEIGHT) || (width != DEFAULT_CANVAS_WIDTH)
                || (bgColor != null) || (textColor != null)
                || hasNonDefaultDataLabelsVaules()
                || (gridLines != null);

            // The isLoggable guard keeps toString from being built unless FINEST logging is on.
            // The other parts' non-default checks follow the same pattern.
            if (nonDefault && logger.isLoggable(Level.FINEST)) {
                logger.finest(this.toString());
            }

            return nonDefault;
        }

        /**
         * Checks if the dataLabels contains any not default values.
         * @return true if the dataLabels contains a non default value.
         */
        private boolean hasNonDefaultDataLabelsVaules() {
            // A null dataLabels means no dataLabels element was parsed or assigned, and that
            // counts as default.
            boolean hasEntry = false;
            //Checks if any of the values are non default.
            if (dataLabels != null) {
                // Only dataFormat, transparentBackground, fillColor, display, valueAs, position
                // and label are compared here; border, textFormat, abbreviation and
                // waterfallValueAs never change the answer. A DataLabels straight from its
                // constructor leaves display, valueAs and label null rather than DEFAULT, position
                // null rather than BELOW, and transparentBackground false rather than true, so it
                // reports true here.
                hasEntry =
                    (dataLabels.dataFormat != null)
                    || (dataLabels.transparentBackground != true)
                    || (dataLabels.fillColor != null)
                    || (dataLabels.display != DataLabels.DataLabelsDisplay.DEFAULT)
                    || (dataLabels.valueAs != DataLabels.DataLabelsValueAs.DEFAULT)
                    || (dataLabels.position != DataLabels.DataLabelsPosition.BELOW)
                    || (dataLabels.label != DataLabels.DataLabelsLabel.DEFAULT)
                ;

            }
            return hasEntry;
        }

        /**
         * AbstractXML object implementation
         */
        @Override
        public CanvasFormat fromXML(XMLStreamReader reader) throws XMLStreamException {
            // The attribute step has to happen before reader.next() is called, because StAX
            // exposes a tag's attributes only while the reader is positioned on that start tag.
            fromXMLAttributes(reader);
            // End tags with any name other than canvasFormat are passed over, so nested closings
            // that reach this loop do not end it early.
            while (reader.hasNext()) {
                switch (reader.next()) {
                    case XMLStreamReader.START_ELEMENT:
                        String tag = reader.getName().getLocalPart();
                        if ("border".equals(tag)) {
                            // A new Border is built for each border element, so a repeated border
                            // replaces the earlier one. The dataLabels, gridlines and title
                            // branches behave the same way.
                            border = new Border();
                            border.fromXML(reader);
                        } else if ("dataLabels".equals(tag)) {
                            dataLabels = new DataLabels();
                            dataLabels.fromXML(reader);
                        } else if ("gridlines".equals(tag)) {
                            gridLines = new GridLines();
                            gridLines.fromXML(reader);
                        } else if ("title".equals(tag)) {
                            this.title = new ChartTitle();
                            this.title.fromXML(reader);
                            // The type is assigned after parsing, so TITLE overrides anything the
                            // title's own parse might have set. Axis titles receive their X, Y or
                            // Y2 types in AxisFormat.fromXML instead.
                            this.title.titleType = ChartTitle.TitleType.TITLE;
                        } else {
                            // Unknown children are handed to addUnhandledElement together with the
                            // logger and this class name, and the parse carries on instead of
                            // failing.
                            super.addUnhandledElement(tag, logger, getClass().getName());
                        }
                        break;
                    case XMLStreamReader.END_ELEMENT:
                        tag = reader.getName().getLocalPart();
                        if ("canvasFormat".equals(tag)) {
                            return this;
                        }
                        break;
                }
            }
            // Running out of events before </canvasFormat> means the input was cut short or
            // misnested, and this is reported as XMLStreamException rather than returning a
            // half-read object.
            throw new  XMLStreamException("Invalid canvasFormat node");

        }

        /**
         * Assign attribute values for properties
         */
        protected void fromXMLAttributes(Map<String, String> attrMap) throws XMLStreamException {
            // Every attribute is optional. A missing one leaves its field at the initializer
            // value, so height stays 330, width 640 and showGradient true unless the XML says
            // otherwise.
            String value = super.consumeAttribute(attrMap, "bgColor");
            if (value != null) {
                bgColor = new Color(value);
            }

            value = super.consumeAttribute(attrMap, "height");
            if (value != null) {
                // Short.parseShort accepts only -32768 to 32767 as plain digits. Text such as
                // "40000" or "12px" throws NumberFormatException, which is not wrapped in
                // XMLStreamException here.
                height = Short.parseShort(value);
            }

            value = super.consumeAttribute(attrMap, "width");
            if (value != null) {
                width = Short.parseShort(value);
            }

            value = super.consumeAttribute(attrMap, "textColor");
            if (value != null) {
                textColor = new Color(value);
            }

            value = super.consumeAttribute(attrMap, "showGradient");
            if (null != value) {
                // Boolean.parseBoolean gives true only for "true" in any letter case. Any other
                // text, such as "yes" or "1", turns the gradient off.
                showGradient = Boolean.parseBoolean(value);
            }
        }

        /**
         * Converts this object to XML string
         */
        public String toXML() throws XMLStreamException {
            // The attributes written are height, width, bgColor, textColor and showGradient. The
            // child elements written are dataLabels and then gridLines, each only when present.
            StringBuilder strBuilder = new StringBuilder();
            strBuilder.append("<saw:canvasFormat");

            // The value -1 marks height or width as omitted. Any other value is written, the 330
            // and 640 defaults included, so a default canvas starts <saw:canvasFormat height="330"
            // width="640".
            if (height != -1) {
                strBuilder.append(" height=\"").append(height).append("\"");
            }

            if (width != -1) {
                strBuilder.append(" width=\"").append(width).append("\"");
            }

            if (bgColor != null) {
                strBuilder.append(" bgColor=\"").append(bgColor).append("\"");
            }

            if (textColor != null) {
                strBuilder.append(" textColor=\"").append(textColor).append("\"");
            }

            // showGradient has no omitted state and is always written, so a default canvas carries
            // showGradient="true".
            strBuilder.append(" showGradient=\"").append(showGradient).append("\"");
            strBuilder.append(">");

            // Child XML is appended only after the start tag has been closed with ">", so the
            // children nest inside canvasFormat.
            if (dataLabels != null) {
                strBuilder.append(dataLabels.toXML());
            }

            if (gridLines != null) {
                strBuilder.append(gridLines.toXML());
            }

            strBuilder.append("</saw:canvasFormat>");
            return strBuilder.toString();
        }


        /**
         * Read object implementation
         */
        public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
            // Fields are read in ASCII order of their names, exactly as writeExternal writes them.
            // A new field has to be inserted at the same place in both methods, or every later
            // value is paired with the wrong field.
            bgColor = (Color)Serializer.readObject(in, false);
            border = (Border)Serializer.readObject(in, false);
            dataLabels = (DataLabels)Serializer.readObject(in, false);
            gridLines = (GridLines)Serializer.readObject(in, false);
            height = Serializer.readShort(in, false);
            showGradient = Serializer.readBoolean(in, false);
            textColor = (Color)Serializer.readObject(in, false);
            title = (ChartTitle)Serializer.readObject(in, false);
            width =  Serializer.readShort(in, false);

            // The superclass part comes last in the stream, after this class's own fields;
            // writeExternal puts it in the same place.
            super.readExternal(in);
        }

        /**
         * Write object implementation
         */
        public void writeExternal(ObjectOutput out) throws IOException {
            // Keep this order identical to readExternal: bgColor, border, dataLabels, gridLines,
            // height, showGradient, textColor, title, width, then the superclass part.
            Serializer.writeObject(out, bgColor, false);
            Serializer.writeObject(out, border, false);
            Serializer.writeObject(out, dataLabels, false);
            Serializer.writeObject(out, gridLines, false);
            Serializer.writeShort(out, height, false);
            Serializer.writeBoolean(out, showGradient, false);
            Serializer.writeObject(out, textColor, false);
            Serializer.writeObject(out, title, false);
            Serializer.writeShort(out, width, false);
            super.writeExternal(out);
        }
    }

    /**
     * Enum for BackGrounf fill styles
     */
    @ClientModel
    public static enum BackGroundFillStyle {
        /**
         * Each constant carries the lower-case text used for it in XML. toString returns that text
         * instead of the constant name, so GREADIENT prints as "gradient".
         */
        COLOR("color"),
        GREADIENT("gradient"),
        IMAGE("image"),
        NONE("none");

        private final String displayValue;

        private static Map<String, BackGroundFillStyle> displayValueMap = null;

        private BackGroundFillStyle(String displayValue) {
            this.displayValue = displayValue;
            addToDisplayValueMap();
        }

        private void addToDisplayValueMap() {
            if (null == displayValueMap) {
                displayValueMap = new HashMap<String, BackGroundFillStyle>(4);
            }
            displayValueMap.put(displayValue, this);
        }

        public String getDisplayValue() {
            return displayValue;
        }

        public static BackGroundFillStyle find(String displayValue) {
            BackGroundFillStyle backGroundFillStyle = displayValueMap.get(displayValue);
            if (null != backGroundFillStyle) {
                return backGroundFillStyle;
            } else {
                throw new IllegalArgumentException(displayValue);
            }
        }

        /**
         * Returning displayValue makes string concatenation and StringBuilder.append emit the XML
         * text of a constant rather than its Java name.
         */
        public String toString() {
            return displayValue;
        }
    }

    /**
     * Format for Legend.
     */
    @ClientModel
    public static class LegendFormat extends AbstractXMLizable<LegendFormat> implements Externalizable {

        /** Border for Legend. */
        public Border border;

        /** Font for Legend. */
        public Font font;

        /** TextFormat for Legend. */
        public TextFormat textFormat;

        /** Position for Legend. */
        public LegendPosition position;

        /** color for Legend. */
        public Color fillColor;

        /** transparentFill for Legend. */
        public boolean transparentFill = true;

        /**
         * returns the string for the object.
         */
        public String toString() {
            return "\n Border : " + border
                + ", Font : " + font
                + ", TextFormat : " + textFormat
                + ", LegendPosition : " + position
                + ", fillColor : " + fillColor
                + ", transparentFill : " + transparentFill;
        }

        /**
         * Checks if the format contains any not default values.
         *
         * @return true if the format contains any not default values.
         */
        public boolean hasNonDefaultFormatValue() {
            // A position counts as default when it is absent or DEFAULT. Every other reference
            // field counts just by being non-null, and transparentFill is non-default only when it
            // is false.
            boolean nonDefault
                = (border != null) || (font != null)
                || (textFormat != null)
                || ((position != null)  && (position != LegendPosition.DEFAULT))
                || (fillColor != null) || (transparentFill != true);

            if (nonDefault && logger.isLoggable(Level.FINEST)) {
                logger.finest(this.toString());
            }

            return nonDefault;
        }

        /**
         * Enum for legend position
         */
        @ClientModel
        public static enum LegendPosition {
            /**
             * toXML writes these constants through toString, so BOTTOM appears as
             * position="bottom" and DEFAULT as position="default".
             */
            LEFT("left"),
            BOTTOM("bottom"),
            RIGHT("right"),
            TOP("top"),
            NONE("none"),
            DEFAULT("default");

            private final String displayValue;

            private static Map<String, LegendPosition> displayValueMap = null;

            private LegendPosition(String displayValue) {
                this.displayValue = displayValue;
                addToDisplayValueMap();
            }

            private void addToDisplayValueMap() {
                if (null == displayValueMap) {
                    displayValueMap = new HashMap<String, LegendPosition>(5);
                }
                displayValueMap.put(displayValue, this);
            }

            public String getDisplayValue() {
                return displayValue;
            }

            public static LegendPosition find(String displayValue) {
                LegendPosition legendPosition = displayValueMap.get(displayValue);
                if (null != legendPosition) {
                    return legendPosition;
                } else {
                    throw new IllegalArgumentException(displayValue);
                }
            }

            public String toString() {
                return displayValue;
            }
        }


        /**
         * AbstractXML object implementation
         */
        @Override
        public LegendFormat fromXML(XMLStreamReader reader) throws XMLStreamException {
            // The recognised children are border, font and textFormat, each built fresh, so a
            // repeated child replaces the earlier object. position, fillColor and transparentFill
            // come only from attributes.
            fromXMLAttributes(reader);
            while (reader.hasNext()) {
                switch (reader.next()) {
                    case XMLStreamReader.START_ELEMENT:
                        String tag = reader.getName().getLocalPart();
                        if ("border".equals(tag)) {
                            border = new Border();
                            border.fromXML(reader);
                        } else if ("font".equals(tag)) {
                            font = new Font();
                            font.fromXML(reader);
                        } else if ("textFormat".equals(tag)) {
                            textFormat = new TextFormat();
                            textFormat.fromXML(reader);
                        } else {
                            super.addUnhandledElement(tag, logger, getClass().getName());
                        }
                        break;
                    case XMLStreamReader.END_ELEMENT:
                        tag = reader.getName().getLocalPart();
                        if ("legendFormat".equals(tag)) {
                            return this;
                        }
                        break;
                }
            }
            throw new  XMLStreamException("Invalid legendFormat node");

        }

        /**
         * Assign attribute values for properties
         */
        protected void fromXMLAttributes(Map<String, String> attrMap) throws XMLStreamException {
            // The raw attribute text is passed to LegendPosition.find; fillColor and
            // transparentFill follow it in the same way, each only when the attribute is present.
            String value = super.consumeAttribute(attrMap, "position");
            if (value != null) {
                position = LegendPosition.find(value);
            }

            value = super.consumeAttribute(attrMap, "fillColor");
            if (value != null) {
                fillColor = new Color(value);
            }

            value = super.consumeAttribute(attrMap, "transparentFill");
            if (value != null) {
                // When the attribute is absent, transparentFill keeps its initializer value true;
                // any text other than "true" in some letter case sets it to false.
                transparentFill = Boolean.parseBoolean(value);
            }
        }

        /**
         * Converts this object to XML string
         */
        public String toXML() throws XMLStreamException {
            // Only attributes are written, and the element is closed with no children. border,
            // font and textFormat are read by fromXML and streamed by writeExternal but do not
            // appear in this output.
            StringBuilder strBuilder = new StringBuilder();
            strBuilder.append("<saw:legendFormat");

            if (position != null) {
                // The position is appended through its toString, so LegendPosition.NONE becomes
                // position="none". A null position leaves the attribute out altogether.
                strBuilder.append(" position=\"").append(position).append("\"");
            }

            if (fillColor != null) {
                strBuilder.append(" fillColor=\"").append(fillColor).append("\"");
            }

            // transparentFill is always written, so even an untouched legend yields
            // <saw:legendFormat transparentFill="true"></saw:legendFormat>.
            strBuilder.append(" transparentFill=\"").append(transparentFill).append("\"");
            strBuilder.append(">");

            strBuilder.append("</saw:legendFormat>");
            return strBuilder.toString();
        }


        /**
         * Read object implementation
         */
        public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
            // The order is border, fillColor, font, position, textFormat and transparentFill, then
            // the superclass part, the same sequence writeExternal uses.
            border = (Border)Serializer.readObject(in, false);
            fillColor = (Color)Serializer.readObject(in, false);
            font = (Font)Serializer.readObject(in, false);
            position = (LegendPosition)Serializer.readObject(in, false);
            textFormat = (TextFormat)Serializer.readObject(in, false);
            transparentFill = Serializer.readBoolean(in, false);
            super.readExternal(in);
        }

        /**
         * Write object implementation
         */
        public void writeExternal(ObjectOutput out) throws IOException {
            Serializer.writeObject(out, border, false);
            Serializer.writeObject(out, fillColor, false);
            Serializer.writeObject(out, font, false);
            Serializer.writeObject(out, position, false);
            Serializer.writeObject(out, textFormat, false);
            Serializer.writeBoolean(out, transparentFill, false);
            super.writeExternal(out);
        }

    }


    /**
     * Format for PlotArea.
     */
    @ClientModel
    public static class PlotAreaFormat extends AbstractXMLizable<PlotAreaFormat> implements Externalizable {

        /** fillColor for PlotArea. */
        public Color fillColor;


        /**
         * returns the string for the object.
         */
        public String toString() {
            return "\n  fillColor : " + fillColor;
        }

        /**
         * Checks if the format contains any not default values.
         *
         * @return true if the format contains any not default values.
         */
        public boolean hasNonDefaultFormatValue() {
            // fillColor is the only field, so a plot area is non-default exactly when a fill color
            // was parsed, streamed in or assigned.
            boolean nonDefault
                = (fillColor != null);

            if (nonDefault && logger.isLoggable(Level.FINEST)) {
                logger.finest(this.toString());
            }

            return nonDefault;
        }

        /**
         * AbstractXML object implementation
         */
        @Override
        public PlotAreaFormat fromXML(XMLStreamReader reader) throws XMLStreamException {
            // No event loop follows here. The reader is left on the plotAreaFormat start tag, so
            // any content or end tag of that element is left for the caller's loop to meet next.
            fromXMLAttributes(reader);
            return this;
        }

        /**
         * Assign attribute values for properties
         */
        protected void fromXMLAttributes(Map<String, String> attrMap) throws XMLStreamException {
            String value = super.consumeAttribute(attrMap, "fillColor");
            if (value != null) {
                fillColor = new Color(value);
            }
        }

        /**
         * Converts this object to XML string
         */
        public String toXML() throws XMLStreamException {
            // The output is self-closing, e.g. <saw:plotAreaFormat fillColor="C"/>, or a bare
            // <saw:plotAreaFormat/> when no color is set.
            StringBuilder strBuilder = new StringBuilder();
            strBuilder.append("<saw:plotAreaFormat");

            if (fillColor != null) {
                strBuilder.append(" fillColor=\"").append(fillColor).append("\"");
            }

            strBuilder.append("/>");
            return strBuilder.toString();
        }


        /**
         * Read object implementation
         */
        public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
            // The stream holds fillColor and then the superclass part, matching writeExternal.
            fillColor = (Color)Serializer.readObject(in, false);
            super.readExternal(in);
        }

        /**
         * Write object implementation
         */
        public void writeExternal(ObjectOutput out) throws IOException {
            Serializer.writeObject(out, fillColor, false);
            super.writeExternal(out);
        }

    }

    /**
     * Format for Axes.
     */
    @ClientModel
    public static class AxesFormat extends AbstractXMLizable<AxesFormat> implements Externalizable {

        /** AxisFormat for Axis. */
        public List<AxisFormat> axisFormats;

        /** Whether axes are synchronized. */
        public boolean syncAxis = false;


        /** Constructor. */
        public AxesFormat() {
            // The list starts empty instead of null, so fromXML can append to it directly and
            // toXML can iterate it without a null check.
            axisFormats = new ArrayList<AxisFormat>();
        }

        /**
         * This returns the live list, not a copy, so callers that add or remove AxisFormat entries
         * change this object and its later XML.
         */
        public List<AxisFormat> getAxisFormats() {
            return axisFormats;
        }


        /**
         * returns the string for the object.
         */
        public String toString() {
            String objStr  = "\n AxisFormats : ";

            if (axisFormats != null) {
                for (int i = 0, size = axisFormats.size(); i < size; i++) {
                    AxisFormat eachAxisFormat = axisFormats.get(i);
                    objStr = objStr + "\n   AxisFormat : (" + i + ") "  + eachAxisFormat;
                }
            }
            return objStr;
        }

        /**
         * Checks if the format contains any not default values.
         *
         * @return true if the format contains any not default values.
         */
        public boolean hasNonDefaultFormatValue() {
            // The loop stops at the first axis that reports a non-default value. An empty or null
            // list counts as default.
            boolean nonDefault = false;


            if (axisFormats != null) {
                for (int i = 0, size = axisFormats.size(); i < size; i++) {
                    AxisFormat axisFormat = axisFormats.get(i);
                    if (axisFormat.hasNonDefaultFormatValue()) {
                        nonDefault = true;
                        break;
                    }
                }
            }

            if (nonDefault && logger.isLoggable(Level.FINEST)) {
                logger.finest(this.toString());
            }

            return nonDefault;
        }

        /**
         * AbstractXML object implementation
         */
        @Override
        public AxesFormat fromXML(XMLStreamReader reader) throws XMLStreamException {
            // syncAxis is taken from the attributes, and then the axisFormat children are
            // collected in document order.
            fromXMLAttributes(reader);
            while (reader.hasNext()) {
                switch (reader.next()) {
                    case XMLStreamReader.START_ELEMENT:
                        String tag = reader.getName().getLocalPart();
                        if ("axisFormat".equals(tag)) {
                            AxisFormat axisFormat = new AxisFormat();
                            axisFormat.fromXML(reader);
                            // Each parsed axis is appended, so two entries for the same axis are
                            // kept side by side rather than merged.
                            axisFormats.add(axisFormat);
                        } else {
                            super.addUnhandledElement(tag, logger, getClass().getName());
                        }
                        break;
                    case XMLStreamReader.END_ELEMENT:
                        tag = reader.getName().getLocalPart();
                        // The loop ends on </axesFormats>, the plural name that toXML writes, not
                        // on an element called axesFormat.
                        if ("axesFormats".equals(tag)) {
                            return this;
                        }
                        break;
                }
            }
            throw new  XMLStreamException("Invalid axesFormat node");

        }

        /**
         * Assign attribute values for properties
         */
        protected void fromXMLAttributes(Map<String, String> attrMap) throws XMLStreamException {
            // The comparison is case-sensitive, so "TRUE" leaves syncAxis false. Nothing here ever
            // resets it to false, so a value set earlier survives an attribute of "false".
            String attr = super.consumeAttribute(attrMap, "syncAxis");
            // if attribute is set and has a value of true
            if (null != attr && "true".equals(attr)) {
                syncAxis = true;
            }
        }

        /**
         * Converts this object to XML string
         */
        public String toXML() throws XMLStreamException {
            // syncAxis is always written. axisFormats must be non-null here, whereas toString and
            // hasNonDefaultFormatValue both tolerate null.
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("<saw:axesFormats");

            // add syncAxis attr
            stringBuilder.append(" syncAxis=\"").append(syncAxis).append("\"");

            stringBuilder.append(">");

            // Add each axisFormat element
            for (int i = 0, size = axisFormats.size(); i < size; i++) {
                // Each axis contributes its own axisFormat element in list order, so the written
                // order matches the order in which axes were added.
                stringBuilder.append(axisFormats.get(i).toXML());
            }

            stringBuilder.append("</saw:axesFormats>");
            return stringBuilder.toString();
        }


        /**
         * Read object implementation
         */
        public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
            // axisFormats is read first and then syncAxis, followed by the superclass part,
            // mirroring writeExternal.
            axisFormats = (List)Serializer.readGenericObject(in,
                        "oracle.bi.nanserver.svs.metadata.chart.ChartFormatSpec$AxesFormat", "axisFormats", false);
            syncAxis = Serializer.readBoolean(in, false);
            super.readExternal(in);
        }

        /**
         * Write object implementation
         */
        public void writeExternal(ObjectOutput out) throws IOException {
            // Keep this order identical to readExternal: the list, then the flag, then the
            // superclass part.
            Serializer.writeObject(out, axisFormats, false);
            Serializer.writeBoolean(out, syncAxis, false);
            super.writeExternal(out);
        }
    }

    /**
     * Class for MicroChart Marker
     */
    @ClientModel
    public static class MicroChartMarkerFormats extends AbstractXMLizable<MicroChartMarkerFormats>
                                                implements Externalizable {

        /**
         * The list is created empty in the constructor. hasNonDefaultFormatValue and toXML call
         * isEmpty on it without a null check, while toString checks for null first.
         */
        private List<MicroChartMarkerFormat> markerFormats;

        /**
         * Default constructor
         *
         */
        public MicroChartMarkerFormats() {
            markerFormats = new ArrayList<MicroChartMarkerFormat>();
        }

        /**
         * An empty list is default. Otherwise the first marker that has a type or a color makes
         * the whole collection non-default.
         */
        public boolean hasNonDefaultFormatValue() {
            boolean nonDefault = false;
            if (!markerFormats.isEmpty()) {
                for (int i = 0; i < markerFormats.size(); i++) {
                    if (markerFormats.get(i).hasNonDefaultFormatValue()) {
                        nonDefault = true;
                        break;
                    }
                }
            }
            if (nonDefault && logger.isLoggable(Level.FINEST)) {
                logger.finest(this.toString());
            }
            return nonDefault;
        }

        @Override
        public MicroChartMarkerFormats fromXML(XMLStreamReader reader) throws XMLStreamException {
            // No attributes are read for markerFormats. The event codes 1 and 2 are the StAX
            // START_ELEMENT and END_ELEMENT constants.
            while (reader.hasNext()) {
                switch (reader.next()) {
                    case 1:
                        String localName = reader.getName().getLocalPart();
                        if ("markerFormat".equals(localName)) {
                            MicroChartMarkerFormat markerFormat = new MicroChartMarkerFormat();
                            markerFormat.fromXML(reader);
                            markerFormats.add(markerFormat);
                        } else {
                            super.addUnhandledElement(localName, logger, getClass().getName());
                        }
                        break;
                    case 2:
                        localName = reader.getName().getLocalPart();
                        if ("markerFormats".equals(localName)) {
                            return this;
                        }
                        break;
                }
            }
            // Unlike most parsers here, running out of events returns the object as parsed so far
            // instead of throwing XMLStreamException.
            return this;
        }

        public String toXML() throws XMLStreamException {
            StringBuilder stringBuilder = new StringBuilder();
            // The start tag is built in two appends but always comes out as <saw:markerFormats>
            // with no attributes. An empty list yields <saw:markerFormats></saw:markerFormats>.
            stringBuilder.append("<saw:markerFormats");
            stringBuilder.append(">");
            if (!markerFormats.isEmpty()) {
                for (int i = 0; i < markerFormats.size(); i++) {
                    stringBuilder.append(markerFormats.get(i).toXML());
                }
            }
            stringBuilder.append("</saw:markerFormats>");
            return stringBuilder.toString();
        }


        /**
         * This returns the live list, so markers added through it are seen by toXML and
         * hasNonDefaultFormatValue.
         */
        public List<MicroChartMarkerFormat> getMarkerFormats() {
            return markerFormats;
        }

        /**
         * returns string of the object
         */
        public String toString() {
            // Entries are joined with no separator, each in the form " type : T, Color :C", so the
            // text runs together for several markers.
            String objStr  = "";
            if (null != markerFormats) {
                for (int i = 0; i < markerFormats.size(); i++) {
                    objStr += markerFormats.get(i).toString();
                }
            }
            return objStr;
        }

        /**
         * Read object implementation
         */
        public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
            // The list is replaced by whatever Serializer reads, and then the superclass part
            // follows, mirroring writeExternal.
            markerFormats = (List<MicroChartMarkerFormat>)Serializer.readGenericObject(in,
                                 "oracle.bi.nanserver.svs.metadata.chart.ChartFormatSpec$MicroChartMarkerFormats",
                                 "markerFormats", false);
            super.readExternal(in);
        }

        /**
         * Write object implementation
         */
        public void writeExternal(ObjectOutput out) throws IOException {
            Serializer.writeObject(out, markerFormats, false);
            super.writeExternal(out);
        }
    }

    /**
     * Class for MicroChart Marker
     */
    @ClientModel
    public static class MicroChartMarkerFormat extends AbstractXMLizable<MicroChartMarkerFormat> 
                                               implements Externalizable {

        /**
         * This is package-private and stored as the raw attribute text. No enum restricts its
         * values, and toXML writes it back unchanged.
         */
        String markerType;

        /**
         * It stays null until a color attribute or setMarkerColor supplies one; getMarkerColor
         * needs it to be non-null.
         */
        Color markerColor;

        /**
         * default constuctor for the class.
         */
        public MicroChartMarkerFormat() {
        }

        public boolean hasNonDefaultFormatValue() {
            // Either a type or a color is enough to make a marker non-default.
            boolean nonDefault = (markerColor != null) || (markerType != null);
            if (nonDefault && logger.isLoggable(Level.FINEST)) {
                logger.finest(this.toString());
            }

            return nonDefault;
        }

        /**
         * returns string of the object
         */
        public String toString() {
            return " type : " + markerType + ", Color :" + markerColor;
        }

        @Override
        public MicroChartMarkerFormat fromXML(XMLStreamReader reader) throws XMLStreamException {
            // markerFormat carries its data in the type and color attributes. Any child element is
            // unexpected and goes to addUnhandledElement.
            fromXMLAttributes(reader);
            while (reader.hasNext()) {
                switch (reader.next()) {
                    case 1:
                        String localName = reader.getName().getLocalPart();
                        super.addUnhandledElement(localName, logger, getClass().getName());
                        break;
                    case 2:
                        localName = reader.getName().getLocalPart();
                        if ("markerFormat".equals(localName)) {
                            return this;
                        }
                        break;
                }
            }
            // As in MicroChartMarkerFormats, an exhausted stream returns this instead of throwing.
            return this;
        }

        protected void fromXMLAttributes(Map<String, String> attrMap) throws XMLStreamException {
            String value = super.consumeAttribute(attrMap, "type");
            if (value != null) {
                // The type text is stored as given, with no validation or trimming.
                markerType = value;
            }

            value = super.consumeAttribute(attrMap, "color");
            if (value != null) {
                markerColor = new Color(value);
            }

        }

        public String toXML() throws XMLStreamException {
            StringBuilder stringBuilder = new StringBuilder();
            // The output is an explicit empty element, e.g. <saw:markerFormat type="T"
            // color="C"></saw:markerFormat>, with each attribute left out while its field is null.
            stringBuilder.append("<saw:markerFormat");
            if (markerType != null) {
                stringBuilder.append(" type=\"").append(markerType).append("\"");
            }
            if (markerColor != null) {
                stringBuilder.append(" color=\"").append(markerColor).append("\"");
            }
            stringBuilder.append(">");
            stringBuilder.append("</saw:markerFormat>");
            return stringBuilder.toString();
        }

        public String getMarkerType() {
        return markerType;
    }

        public String getMarkerColor() {
            // This reads the value field of Color directly, so calling it before any color is set
            // throws NullPointerException.
            return this.markerColor.value;
        }

        public void setMarkerType(String markerType) {
            this.markerType = markerType;
        }

        public void setMarkerColor(String markerColor) {
            // A new Color is built from the text on each call, so the earlier Color object is
            // replaced rather than modified.
            this.markerColor = new Color(markerColor);
        }

        /**
         * Read object implementation
         */
        public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
            // The stream holds markerColor, then markerType, then the superclass part, the same
            // sequence writeExternal uses.
            markerColor =  (Color)Serializer.readObject(in, false);
            markerType = (String)Serializer.readObject(in, false);
            super.readExternal(in);
        }

        /**
         * Write object implementation
         */
        public void writeExternal(ObjectOutput out) throws IOException {
            Serializer.writeObject(out, markerColor, false);
            Serializer.writeObject(out, markerType, false);
            super.writeExternal(out);
        }
    }


    /**
     * Class for storing Total label
     */
    @ClientModel
    public static class TotalLabel extends AbstractXMLizable<TotalLabel> implements Externalizable {
        /**
         * The caption is built in the constructor so that fromXML can parse into it in place.
         * After setCaption(null), a later caption element would throw NullPointerException.
         */
        public Caption caption;
        /**
         * toXML writes the mode, but it is never read from XML here; only setMode, readExternal or
         * direct assignment give it a value.
         */
        public Title.TitleMode mode;
        /**
         * This is read from the type attribute, and TotalLabels.fromXML uses it as the map key.
         */
        public String totalType;

        /**
         * default constuctor for totalLabel
         */
        public TotalLabel() {
            // Because a caption always exists from here on, hasNonDefaultFormatValue reports true
            // for any label whose caption was not set to null.
            caption = new Caption();
        }

        public boolean hasNonDefaultFormatValue() {
            // With the constructor's caption in place, this is true for every TotalLabel unless
            // setCaption(null) was called; mode and totalType then cannot change the answer.
            boolean nonDefault = (caption != null) || (mode != null) ||
                                 (totalType  != null);

            if (nonDefault && logger.isLoggable(Level.FINEST)) {
                logger.finest(this.toString());
            }

            return nonDefault;
        }

        /**
         * returns string of the object
         */
        public String toString() {
            return " Caption : " + caption + ", TitleMode :" + mode +
                   ", TotalType : " + totalType;
        }

        @Override
        public TotalLabel fromXML(XMLStreamReader reader) throws XMLStreamException {
            fromXMLAttributes(reader);
            while (reader.hasNext()) {
                switch (reader.next()) {
                    case 1:
                        String localName = reader.getName().getLocalPart();
                        if ("caption".equals(localName)) {
                            // The existing Caption is filled in place rather than replaced, so a
                            // second caption element parses onto the same object.
                            caption.fromXML(reader);
                        } else {
                            super.addUnhandledElement(localName, logger, getClass().getName());
                        }
                        break;
                    case 2:
                        localName = reader.getName().getLocalPart();
                        if ("totalLabel".equals(localName)) {
                            return this;
                        }
                        break;
                }
            }
            return this;
        }

        protected void fromXMLAttributes(Map<String, String> attrMap) throws XMLStreamException {
            // type is the only attribute read; mode has no counterpart in the parsed XML.
            String value = super.consumeAttribute(attrMap, "type");
            if (value != null) {
                totalType = value;
            }
        }

        @Override
        public String toXML() throws XMLStreamException {
            StringBuilder stringBuilder = new StringBuilder();
            // The type and mode attributes are written only when non-null, followed by the caption
            // as a child, e.g. <saw:totalLabel type="T"><caption XML></saw:totalLabel>.
            stringBuilder.append("<saw:totalLabel");

            if (totalType != null) {
                stringBuilder.append(" type=\"").append(totalType).append("\"");
            }
            if (mode != null) {
                stringBuilder.append(" mode=\"").append(mode).append("\"");
            }

            stringBuilder.append(">");

            if (caption != null) {
                stringBuilder.append(caption.toXML());
            }

            stringBuilder.append("</saw:totalLabel>");
            return stringBuilder.toString();
        }

        public Caption getCaption() {
        return caption;
    }

        public Title.TitleMode getMode() {
        return mode;
    }

        public void setCaption(Caption caption) {
            this.caption = caption;
        }

        public void setMode(Title.TitleMode mode) {
            this.mode = mode;
        }

        /**
         * Read object implementation
         */
        public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
            // The stream holds caption, mode and totalType, then the superclass part, matching
            // writeExternal.
            caption = (Caption)Serializer.readObject(in, false);
            mode = (Title.TitleMode)Serializer.readObject(in, false);
            totalType = (String)Serializer.readObject(in, false);
            super.readExternal(in);
        }

        /**
         * Write object implementation
         */
        public void writeExternal(ObjectOutput out) throws IOException {
            Serializer.writeObject(out, caption, false);
            Serializer.writeObject(out, mode, false);
            Serializer.writeObject(out, totalType, false);
            super.writeExternal(out);
        }
    }


    /**
     * Class for storing Total Labels
     */
    @ClientModel
    public static class TotalLabels extends AbstractXMLizable<TotalLabels> implements Externalizable {

        /**
         * The map is keyed by each label's totalType. HashMap accepts a null key, so a totalLabel
         * without a type attribute is stored under null.
         */
        public HashMap<String, TotalLabel> totalLabelsMap;

        /** displayFormat for positive format. */
        public DisplayFormat displayFormat = null;

        /** Indicates if the graph should be truncated or not */
        public boolean truncate = false;

        /** Indicates the length to be truncated */
        public Double truncateLength = null;

        /**
         * default constructor for TotalLabels
         */
        public TotalLabels() {
            totalLabelsMap = new HashMap<String, TotalLabel>();
        }

        public boolean hasNonDefaultFormatValue() {
            boolean nonDefault = false;

            // Keys are walked in HashMap order; only the presence of one non-default label
            // matters, so the order does not change the result.
            if ((totalLabelsMap != null) && (totalLabelsMap.isEmpty() == false)) {
                 Object[] keys = totalLabelsMap.keySet().toArray();
                 for (int i = 0; i < keys.length; i++) {
                      TotalLabel eachTotalLabel = (totalLabelsMap.get(keys[i]));
                      if (eachTotalLabel.hasNonDefaultFormatValue()) {
                          nonDefault = true;
                          break;
                      }
                 }
            }
            // A non-default label ends the check early; otherwise the display settings below
            // decide.
            if (nonDefault) {
                if (logger.isLoggable(Level.FINEST)) {
                    logger.finest(this.toString());
                }
                return nonDefault;
            }

            // Having a displayFormat, a truncate of true or any truncateLength counts as
            // non-default. For example, an empty map with truncate false, no length and no
            // displayFormat returns false.
            boolean hasDisplayFormat = (displayFormat != null || truncate || truncateLength != null);
            if (hasDisplayFormat && logger.isLoggable(Level.FINEST)) {
                    logger.finest(this.toString());
            }
            return hasDisplayFormat;
        }

        @Override
        public TotalLabels fromXML(XMLStreamReader reader) throws XMLStreamException {
            fromXMLAttributes(reader);
            while (reader.hasNext()) {
                switch (reader.next()) {
                    case 1:
                        String localName = reader.getName().getLocalPart();
                        if ("totalLabel".equals(localName)) {
                            TotalLabel totalLabel = new TotalLabel();
                            totalLabel.fromXML(reader);
                            // A second totalLabel with the same type replaces the first in the
                            // map, so only the last label of each type survives the parse.
                            totalLabelsMap.put(totalLabel.totalType, totalLabel);
                        } else if ("displayFormat".equals(localName)) {
                            // displayFormat is created once and then reused, so repeated
                            // displayFormat elements parse into the same object.
                            if (displayFormat == null) {
                                displayFormat = new DisplayFormat();
                            }
                            displayFormat.fromXML(reader);
                        } else {
                            super.addUnhandledElement(localName, logger, getClass().getName());
                        }
                        break;
                    case 2:
                        localName = reader.getName().getLocalPart();
                        if ("totalLabels".equals(localName)) {
                            return this;
                        }
                        break;
                }
            }
            return this;
        }

        protected void fromXMLAttributes(Map<String, String> attrMap) throws XMLStreamException {
            String value = super.consumeAttribute(attrMap, "truncate");
            if (value != null) {
                // Boolean.valueOf accepts "true" in any case; any other text gives false.
                truncate = Boolean.valueOf(value).booleanValue();
            }
            value = super.consumeAttribute(attrMap, "truncateLength");
            if (value != null) {
                // Double.valueOf throws NumberFormatException for non-numeric text, and it is not
                // wrapped in XMLStreamException here.
                truncateLength = Double.valueOf(value);
            }
        }

        @Override
        public String toXML() throws XMLStreamException {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("<saw:totalLabels");
            // truncate is always written. truncateLength is written through Double.toString, so a
            // length of 20 appears as truncateLength="20.0".
            stringBuilder.append(" truncate=\"").append(truncate).append("\"");
            if (truncateLength != null) {
                stringBuilder.append(" truncateLength=\"").append(truncateLength.toString()).append("\"");
            }
            stringBuilder.append(">");

            if (totalLabelsMap.isEmpty() == false) {
                // Labels are written in HashMap iteration order, which need not match the order in
                // which they were parsed.
                Object[] keys = totalLabelsMap.keySet().toArray();
                for (int i = 0; i < keys.length; i++) {
                    TotalLabel eachTotalLabel = (totalLabelsMap.get(keys[i]));
                    stringBuilder.append(eachTotalLabel.toXML());
                }
            }
            
            // displayFormat, when present, comes after every totalLabel element.
            if (displayFormat != null) {
                stringBuilder.append(displayFormat.toXML());
            }            
            
            stringBuilder.append("</saw:totalLabels>");
            return stringBuilder.toString();

        }
         
        /**
         * Getter for displayFormat
         * @return The displayFormat
         */
        public DisplayFormat getDisplayFormat() {
            return displayFormat;
        }

        public HashMap<String, TotalLabel> getTotalLabels() {
            // This returns the live map, so entries added or removed through it change toXML
            // output and hasNonDefaultFormatValue.
            return totalLabelsMap;
        }

        /**
         * returns string of the object
         */
        public String toString() {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("truncate: " + Boolean.toString(truncate));
            if (truncateLength != null) {
                stringBuilder.append(", truncateLength: " + truncateLength.toString());
            }
            if (displayFormat != null) {
                stringBuilder.append(", displayFormat: " + displayFormat.toString());
            }
            if ((totalLabelsMap != null) && (totalLabelsMap.isEmpty() == false)) {
                Object[] keys = totalLabelsMap.keySet().toArray();
                for (int i = 0; i < keys.length; i++) {
                    TotalLabel eachTotalLabel = (totalLabelsMap.get(keys[i]));
                    stringBuilder.append(", totalLabel: " + eachTotalLabel.toString());
                }
            }
            return stringBuilder.toString();
        }

        /**
         * Read object implementation
         */
        public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
            // The stream holds displayFormat, totalLabelsMap, truncate and truncateLength, then
            // the superclass part, mirroring writeExternal.
            displayFormat = (DisplayFormat)Serializer.readObject(in, false);
            totalLabelsMap = (HashMap<String, TotalLabel>)Serializer.readGenericObject(in,
                                 "oracle.bi.nanserver.svs.metadata.chart.ChartFormatSpec$TotalLabels",
                                 "totalLabelsMap", false);
            truncate = Serializer.readBoolean(in, false);
            truncateLength = (Double)Serializer.readObject(in, false);
            super.readExternal(in);
        }

        /**
         * Write object implementation
         */
        public void writeExternal(ObjectOutput out) throws IOException {
            Serializer.writeObject(out, displayFormat, false);
            Serializer.writeObject(out, totalLabelsMap, false);
            Serializer.writeBoolean(out, truncate, false); 
            Serializer.writeObject(out, truncateLength, false);
            super.writeExternal(out);
        }
    }
    /**
     * Format for Axis.
     */
    @ClientModel
    public static class AxisFormat extends AbstractXMLizable<AxisFormat> implements Externalizable {

        /**
         * This stays null until the first scaleMarker element is parsed. Its entries are
         * VisualLineMarker or VisualRangeMarker, depending on the marker's xsi:type.
         */
        public List<VisualMarkerBase> scaleMarkers;

        /** AxisScale for Axis. */
        public AxisScale scale;

        /** AxisLabel for Axis. */
        public AxisLabel label;

        /** TextFormat for Axis. */
        public TextFormat majorFont;

        /** title for Axis. */
        public ChartTitle title;

        /** AxisType for Axis. */
        public AxisType axis;

        /** displayScaleLabels for Axis. */
        public boolean displayScaleLabels = true;


        /**
         * Checks if the format contains any not default values.
         *
         * @return true if the format contains any not default values.
         */
        public boolean hasNonDefaultFormatValue() {
            // Only scale markers are examined. scale, label, majorFont, title, axis and
            // displayScaleLabels never make an axis non-default, so an axis that only has a title
            // reports false.
            boolean nonDefault = false;

            // Checks if any of the values are non default.
            if (scaleMarkers != null) {
                for (int i = 0, size = scaleMarkers.size(); i < size; i++) {
                    VisualMarkerBase scaleMarker = scaleMarkers.get(i);
                    if (scaleMarker.hasNonDefaultFormatValue()) {
                        nonDefault = true;
                        break;
                    }
                }
            }

            if (nonDefault && logger.isLoggable(Level.FINEST)) {
                logger.finest(this.toString());
            }

            return nonDefault;
        }

        /**
         * returns the string for the object.
         */
        public String toString() {
            // The list is printed once whole through its own toString, and then again entry by
            // entry with indexes.
            String objStr  = "\nScaleMarker : " + scaleMarkers;

            if (scaleMarkers != null) {
                for (int i = 0, size = scaleMarkers.size(); i < size; i++) {
                    VisualMarkerBase scaleMarker = scaleMarkers.get(i);
                    objStr = objStr + "\n ScaleMarker : (" + i + ") " + scaleMarker;
                }
            }
            return objStr
                + "\n AxisScale : " + scale
                + ", AxisLabel : " + label
                + ", TextFormat : " + majorFont
                + "\n Title : " + title
                + ", AxisType : " + axis
                + ", displayScaleLabels : " + displayScaleLabels;
        }


        /**
         * Enum for AxisType
         */
        @ClientModel
        public static enum AxisType {
            /**
             * The display texts are the upper-case "X", "Y1" and "Y2", which toXML writes as the
             * axis attribute.
             */
            X("X"),
            Y1("Y1"),
            Y2("Y2");

            private final String displayValue;

            private static Map<String, AxisType> displayValueMap = null;

            private AxisType(String displayValue) {
                this.displayValue = displayValue;
                addToDisplayValueMap();
            }

            private void addToDisplayValueMap() {
                if (null == displayValueMap) {
                    displayValueMap = new HashMap<String, AxisType>(3);
                }
                displayValueMap.put(displayValue, this);
            }

            public String getDisplayValue() {
                return displayValue;
            }

            public static AxisType find(String displayValue) {
                AxisType axisType = displayValueMap.get(displayValue);
                if (null != axisType) {
                    return axisType;
                } else {
                    throw new IllegalArgumentException(displayValue);
                }
            }

            public String toString() {
                return displayValue;
            }
        }



        /**
         * AbstractXML object implementation
         */
        @Override
        public AxisFormat fromXML(XMLStreamReader reader) throws XMLStreamException {
            fromXMLAttributes(reader);

            // Child tags
            while (reader.hasNext()) {
                switch (reader.next()) {
                    case XMLStreamReader.START_ELEMENT:
                        String tag = reader.getName().getLocalPart();
                        if ("labels".equals(tag)) {
                            // The labels element's own attributes are read straight from the
                            // reader here, while it sits on the labels start tag, because
                            // AxisLabel.fromXML handles only child elements. An existing label is
                            // reused, so a textFormat element seen earlier keeps its effect.
                            if (label == null) {
                                label = new AxisLabel();
                            }

                            // get the tag attrs
                            String attr = reader.getAttributeValue(null, "stagger");
                            if (attr != null) {
                                label.stagger = Boolean.parseBoolean(attr);
                            }

                            try {
                                attr = reader.getAttributeValue(null, "maxItemLength");
                                if (attr != null) {
                                    // The text passes through ChartUtils.sanitizeString before
                                    // parsing. A NumberFormatException is rethrown as
                                    // XMLStreamException, so a bad maxItemLength fails the whole
                                    // axis parse.
                                    label.maxItemLength = Integer.parseInt(ChartUtils.sanitizeString(attr));
                                }
                            } catch (NumberFormatException ex) {
                                throw new XMLStreamException(ex);
                            }


                            attr = reader.getAttributeValue(null, "rotateLabels");
                            if (attr != null) {
                                label.rotateLabels = Boolean.parseBoolean(attr);
                            }

                            try {
                                attr = reader.getAttributeValue(null, "rotate");

                                if (attr != null) {

                                    // The text becomes an int and is then passed to
                                    // AxisLabel.Rotation.find. Only NumberFormatException is
                                    // converted to XMLStreamException in this block.
                                    int rotationDegree = Integer.parseInt(ChartUtils.sanitizeString(attr));
                                    label.rotation = AxisLabel.Rotation.find(rotationDegree);
                                }
                            } catch (NumberFormatException ex) {
                                throw new XMLStreamException(ex);
                            }

                            attr = reader.getAttributeValue(null, "abbreviation");
                            if (attr != null) {
                                // The abbreviation text is passed unchanged to Abbreviation.find;
                                // stagger, rotateLabels and skip are plain parseBoolean results.
                                label.abbreviation = Abbreviation.find(attr);
                            }

                            attr = reader.getAttributeValue(null, "skip");
                            if (attr != null) {
                                label.skip = Boolean.parseBoolean(attr);
                            }

                            // parse the child elements
                            label.fromXML(reader);
                            // check for subtag
                        } else if ("textFormat".equals(reader.getName().getLocalPart())) {
                            // A textFormat directly under axisFormat also goes into the label's
                            // format, creating the label if it is missing. The AxisLabel
                            // constructor supplies the TextFormat that is parsed into.
                            if (label == null) {
                                label = new AxisLabel();
                            }
                            label.format.fromXML(reader);
                        } else if ("scale".equals(tag)) {
                            // An existing scale is reused. AxisScale.fromXML only reads attributes
                            // and does not advance the reader.
                            if (scale == null) {
                                scale = new AxisScale();
                            }
                            scale.fromXML(reader);
                        } else if ("scaleMarkers".equals(tag)) {
                            //do nothing
                        } else if ("scaleMarker".equals(reader.getName().getLocalPart())) {
                            // The wrapping scaleMarkers element is skipped without any action, so
                            // its scaleMarker children arrive in this same loop. The list is
                            // created when the first of them appears.
                            if (scaleMarkers == null) {
                                scaleMarkers = new ArrayList<VisualMarkerBase>();
                            }
                            // The marker kind comes from the type attribute in the XML Schema
                            // instance namespace. A scaleMarker without it leaves type null, and
                            // type.equals then throws NullPointerException.
                            String xsi = "http://www.w3.org/2001/XMLSchema-instance";

                            String type = reader.getAttributeValue(xsi, "type");
                            String color = reader.getAttributeValue(null, "color");
                            // Only saw:scaleMarkerLine and saw:scaleMarkerRange are recognised, by
                            // exact string including the prefix. Any other type leaves the marker
                            // unparsed, and its children then reach this loop as if they were
                            // axisFormat children.
                            if (type.equals("saw:scaleMarkerLine")) {
                                VisualLineMarker visualLineMarker = new VisualLineMarker();
                                scaleMarkers.add(visualLineMarker);
                                // The color comes from the scaleMarker tag itself, because the
                                // marker parsers read only child elements. The marker is added to
                                // the list before it is parsed.
                                if (visualLineMarker.color == null) {
                                    visualLineMarker.color = new Color(color);
                                }
                                visualLineMarker.fromXML(reader);
                            } else if (type.equals("saw:scaleMarkerRange")) {
                                VisualRangeMarker visualRangemarker = new VisualRangeMarker();
                                scaleMarkers.add(visualRangemarker);
                                if (visualRangemarker.color == null) {
                                    visualRangemarker.color = new Color(color);
                                }
                                visualRangemarker.fromXML(reader);
                            }

                        } else if ("title".equals(tag)) {
                            this.title = new ChartTitle();
                            this.title.fromXML(reader);
                            // axis comes from the axis attribute, which fromXMLAttributes reads
                            // before any child element; without it the title type is not assigned.
                            // The match ignores
                            // case: X gives X_TITLE and Y1 gives Y_TITLE. Every other axis value,
                            // Y2 included, gives Y2_TITLE.
                            if (axis == null) {
                                // No axis attribute, so the title keeps its constructed type.
                            } else if (axis.displayValue.equalsIgnoreCase("X")) {
                                this.title.titleType = ChartTitle.TitleType.X_TITLE;
                            } else if (axis.displayValue.equalsIgnoreCase("Y1")) {
                                this.title.titleType = ChartTitle.TitleType.Y_TITLE;
                            } else {
                                this.title.titleType = ChartTitle.TitleType.Y2_TITLE;
                            }
                        } else {
                            super.addUnhandledElement(tag, logger, getClass().getName());
                        }
                        break;
                    case XMLStreamReader.END_ELEMENT:
                        tag = reader.getName().getLocalPart();
                        if ("axisFormat".equals(tag)) {
                            return this;
                        }
                        break;
                }
            }
            throw new  XMLStreamException("Invalid axisFormat node");
        }

        /**
         * Assign attribute values for properties
         */
        // deal with attributes
        protected void fromXMLAttributes(Map<String, String> attrMap) throws XMLStreamException {
            // The axis is looked up through AxisType.find with the raw attribute text.
            String value = super.consumeAttribute(attrMap, "axis");
            if (value != null) {
                axis = AxisType.find(value);
            }
            // displayScaleLabels keeps its initializer value true unless the attribute is present
            // and is not "true" in some case.
            value = super.consumeAttribute(attrMap, "displayScaleLabels");
            if (null != value) {
                displayScaleLabels = Boolean.parseBoolean(value);
            }
        }

        /**
         * Converts this object to XML string
         */
        public String toXML() throws XMLStreamException {
            // Only axis, displayScaleLabels and the title are written. An X axis without a title
            // gives <saw:axisFormat axis="X" displayScaleLabels="true"></saw:axisFormat>.
            StringBuilder strBuilder = new StringBuilder();
            strBuilder.append("<saw:axisFormat");

            if (axis != null) {
                strBuilder.append(" axis=\"").append(axis).append("\"");
            }

            strBuilder.append(" displayScaleLabels=\"").append(displayScaleLabels).append("\"");
            strBuilder.append(">");

            if (title != null) {
                strBuilder.append(title.toXML());
            }

            strBuilder.append("</saw:axisFormat>");
            return strBuilder.toString();
        }

        


        /**
         * Read object implementation
         */
        public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
            // The stream holds axis, displayScaleLabels, label, majorFont, scale, scaleMarkers and
            // title, then the superclass part, matching writeExternal.
            axis = (AxisType)Serializer.readObject(in, false);
            displayScaleLabels = Serializer.readBoolean(in, false);
            label = (AxisLabel)Serializer.readObject(in, false);
            majorFont = (TextFormat)Serializer.readObject(in, false);
            scale = (AxisScale)Serializer.readObject(in, false);
            scaleMarkers = (List)Serializer.readGenericObject(in,
                        "oracle.bi.nanserver.svs.metadata.chart.ChartFormatSpec$AxisFormat", "scaleMarkers", false);
            title = (ChartTitle)Serializer.readObject(in, false);
            super.readExternal(in);
        }

        /**
         * Write object implementation
         */
        public void writeExternal(ObjectOutput out) throws IOException {
            Serializer.writeObject(out, axis, false);
            Serializer.writeBoolean(out, displayScaleLabels, false);
            Serializer.writeObject(out, label, false);
            Serializer.writeObject(out, majorFont, false);
            Serializer.writeObject(out, scale, false);
            Serializer.writeObject(out, scaleMarkers, false);
            Serializer.writeObject(out, title, false);
            super.writeExternal(out);
        }
    }

    /**
     * This is the shared base for the two scale marker kinds: it holds their caption labels, color
     * and legend flag, the common non-default test and the common stream part, while each subclass
     * adds its own position data and fromXML.
     */
    @ClientModel
    public static abstract class VisualMarkerBase extends AbstractXMLizable<VisualMarkerBase>
                                                  implements  Externalizable {
        /** Marker label - used to capture label caption info */
        public List<Caption> markerLabel;

        /**
         * AxisFormat.fromXML sets this from the scaleMarker tag's color attribute before the
         * subclass parses the marker's children.
         */
        public Color color;

        /**
         * This is never read from XML here; only readExternal or direct assignment sets it, and it
         * plays no part in the non-default test.
         */
        public boolean addToLegend;

        /**
         * Default constructor
         *
         */
        public VisualMarkerBase() {
            // markerLabel starts empty so that subclass parsers can append captions without a null
            // check.
            markerLabel = new ArrayList<Caption>(10);
        }

        /**
         * Checks if the format contains any not default values.
         *
         * @return true if the format contains any not default values.
         */
        public boolean hasNonDefaultFormatValue() {
            // Any caption or a color makes a marker non-default; addToLegend is not considered.
            boolean nonDefault = false;

            // Checks if any of the values are non default.
            if ((markerLabel != null && markerLabel.size() > 0) || (color != null)) {
                nonDefault =  true;
            }

            if (nonDefault && logger.isLoggable(Level.FINEST)) {
                logger.finest(this.toString());
            }

            return nonDefault;
        }

        public String toString() {
            return "VisualMarkerBase{"
                +"color : " + color
                +", addToLegend: " + addToLegend
                +", markerLabel: " + markerLabel
                +"}";
        }

        /**
         * Read object implementation
         */
        public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
            // The base part holds addToLegend, color and markerLabel, and is read after the
            // subclass fields, which the subclasses place first by calling super last.
            addToLegend = Serializer.readBoolean(in, false);
            color = (Color)Serializer.readObject(in, false);
            markerLabel = (List)Serializer.readGenericObject(in,
                                "oracle.bi.nanserver.svs.metadata.chart.ChartFormatSpec$VisualMarkerBase",
                                "markerLabel", false);
            super.readExternal(in);
        }

        /**
         * Write object implementation
         */
        public void writeExternal(ObjectOutput out) throws IOException {
            Serializer.writeBoolean(out, addToLegend, false);
            Serializer.writeObject(out, color, false);
            Serializer.writeObject(out, markerLabel, false);
            super.writeExternal(out);
        }
    }

    /**
     * Class for Scale Line Marker
     */
    @ClientModel
    public static class VisualLineMarker extends VisualMarkerBase implements Externalizable {

        /** line Position expr */
        public Expression linePosition;

        /** Stores the line width */
        public int lineWidth = 0;

        /** stores the line position */
        public double linePos;

        /**
         * Checks if the format contains any not default values.
         *
         * @return true if the format contains any not default values.
         */
        public boolean hasNonDefaultFormatValue() {
            // A line marker is non-default if it has base data or a linePosition expression.
            // lineWidth and linePos alone do not count.
            boolean nonDefault = false;

            // Checks if any of the values are non default.
            if (super.hasNonDefaultFormatValue()
                || linePosition != null) {
                nonDefault = true;
            }

            if (nonDefault && logger.isLoggable(Level.FINEST)) {
                logger.finest(this.toString());
            }

            return nonDefault;
        }

        public String toString() {
            String objStr = "VisualLineMarker{"
                +super.toString()
                +", linePosition : " + linePosition
                +", linePos : " + linePos
                +", markerLabel : " + markerLabel
                +"}";

            if (markerLabel != null) {
                for (int i = 0, size = markerLabel.size(); i < size; i++) {
                    Caption caption = markerLabel.get(i);
                    objStr = objStr + "\nmarkerLabel : " + caption;
                }
            }
            return objStr;
        }

        /**
         * Sets the properties from an xml string
         *
         * @param xmlStr String containing xml in the format as documented in the nav-config schema
         */
        public VisualLineMarker fromXML(String xmlStr) throws XMLStreamException {
            // The string must hold a whole scaleMarker element, because the loop returns only at
            // </scaleMarker>. The root's own attributes, such as color, are not read on this path.
            XMLInputFactory inputFactory =  XMLUtils.getXMLInputFactory();
            StringReader stringReader = new StringReader(xmlStr);
            XMLStreamReader lineMarker = inputFactory.createXMLStreamReader(stringReader);
            return fromXML(lineMarker);
        }

        @Override 
        public VisualLineMarker fromXML(XMLStreamReader reader) throws XMLStreamException {
            // The two flags record whether a lineWidth or a linePosition wrapper was opened, so
            // the following expr or columnRef is assigned to the right field. Each flag is cleared
            // once an expr or columnRef uses it.
            boolean lineWidthFlag = false;
            boolean linePositionFlag = false;

            while (reader.hasNext()) {
                switch (reader.next()) {
                    case 1:
                        String tag = reader.getName().getLocalPart();
                        // Each markerLabel child becomes a new Caption appended in document order,
                        // so repeated labels accumulate rather than replace.
                        if ("markerLabel".equals(tag)) {
                            Caption c = new Caption();
                            c.fromXML(reader);
                            markerLabel.add(c);
                            break;
                        }
                        if ("lineWidth".equals(tag)) {
                            lineWidthFlag = true;
                            break;
                        }
                        if ("linePosition".equals(tag)) {
                            linePositionFlag = true;
                            break;
                        }
                        if ("columnRef".equals(tag)) {
                            // A columnRef counts only inside linePosition, where it yields a new
                            // ColumnRefExpression; its contents are not passed to that expression
                            // here. Outside linePosition it is dropped.
                            if (linePositionFlag) {
                                linePosition = new ColumnRefExpression();
                                linePositionFlag = false;
                            }
                            break;
                        }
                        if ("expr".equals(tag)) {
                            if (lineWidthFlag) {

                                // Every expr inside lineWidth or linePosition needs an xsi:type.
                                // Without one, type is null and equalsIgnoreCase throws
                                // NullPointerException.
                                String type = reader.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "type");

                                // Only an xsd:decimal expr sets the width. Text "3" gives
                                // lineWidth 3, and text that still fails to parse after sanitizing
                                // gives 1. getElementText moves the reader to the expr end tag.
                                if (type.equalsIgnoreCase("xsd:decimal")) {
                                    try {
                                        String value = reader.getElementText();
                                        lineWidth = new Integer(Integer.parseInt(ChartUtils.sanitizeString(value)));
                                    } catch (NumberFormatException e) {
                                        lineWidth = 1;
                                    }
                                }

                                // The flag is cleared even when the type was not decimal, so a
                                // second expr inside the same lineWidth is ignored.
                                lineWidthFlag = false;
                            } else if (linePositionFlag) {

                                String type = reader.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "type");

                                // A decimal position goes into linePos, falling back to 1 when
                                // parsing fails. An sawx:sqlExpression is parsed into an
                                // SQLExpression kept in linePosition, and other types change
                                // neither field.
                                if (type.equalsIgnoreCase("xsd:decimal")) {
                                    try {
                                        String value = reader.getElementText();
                                        linePos = new Double(Double.parseDouble(ChartUtils.sanitizeString(value)));
                                    } catch (NumberFormatException e) {
                                        linePos = 1;
                                    }
                                } else if (type.equalsIgnoreCase("sawx:sqlExpression")) {
                                    linePosition = new SQLExpression();
                                    linePosition.fromXML(reader);
                                }

                                linePositionFlag = false;
                            }
                            // An expr that arrives with neither flag set is dropped without being
                            // logged.
                            break;
                        }

                        // This is reached only when none of the tag tests above matched, and such
                        // elements are reported through addUnhandledElement.
                        super.addUnhandledElement(tag, logger, getClass().getName());

                        break;
                    case 2:
                        tag = reader.getName().getLocalPart();
                        // The end tags of lineWidth, linePosition and expr are ignored; parsing
                        // stops only at </scaleMarker>.
                        if ("scaleMarker".equals(tag)) {
                            return this;
                        }
                        break;
                }
            }

            throw new  XMLStreamException("Invalid scaleMarker node");
        }

        /**
         * Read object in external implementation
         */
        public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
            // The stream holds linePos, linePosition and lineWidth, then the VisualMarkerBase
            // part, mirroring writeExternal.
            linePos = Serializer.readDouble(in, false);
            linePosition = (Expression)Serializer.readObject(in, false);
            lineWidth = Serializer.readInt(in, false);
            super.readExternal(in);
        }

        /**
         * Write object in external implementation
         */
        public void writeExternal(ObjectOutput out) throws IOException {
            Serializer.writeDouble(out, linePos, false);
            Serializer.writeObject(out, linePosition, false);
            Serializer.writeInt(out, lineWidth, false);
            super.writeExternal(out);
        }

    }

    /**
     * Class for Scale Range Marker
     */
    @ClientModel
    public static class VisualRangeMarker extends VisualMarkerBase
                                          implements Externalizable {

        /** range Low expr */
        public Expression rangeLow;

        /** range High expr */
        public Expression rangeHigh;

        /** stores range low value */
        public Double rLow;

        /** stroes range high value */
        public Double rHigh;

        /**
         * This is neither read from XML nor written by toXML; it travels only through
         * readExternal, writeExternal and toString.
         */
        public double percent;


        /**
         * Checks if the format contains any not default values.
         *
         * @return true if the format contains any not default values.
         */
        public boolean hasNonDefaultFormatValue() {
            // Any expression or cached number for either end, or any base data, makes a range
            // non-default.
            boolean nonDefault = false;

            // Checks if any of the values are non default.
            if (super.hasNonDefaultFormatValue()
                || rangeLow != null || rangeHigh != null
                || rLow != null || rHigh != null) { 
                nonDefault = true;
            }

            if (nonDefault && logger.isLoggable(Level.FINEST)) {
                logger.finest(this.toString());
            }

            return nonDefault;
        }

        /**
         * Returns the string representation
         *
         * @return The string representation.
         */
        public String toString() {
            StringBuilder strBuilder = new StringBuilder();
            strBuilder.append("VisualRangeMarker{ ");
            strBuilder.append(super.toString());
            strBuilder.append(", rangeLow: ");
            strBuilder.append(rangeLow);
            strBuilder.append(", rangeHigh: ");
            strBuilder.append(rangeHigh);
            strBuilder.append(", rLow: ");
            strBuilder.append(rLow);
            strBuilder.append(", rHigh: ");
            strBuilder.append(rHigh);
            strBuilder.append(", percent: ");
            strBuilder.append(percent);
            strBuilder.append("}");
            return strBuilder.toString();
        }

        @Override
        public VisualRangeMarker fromXML(XMLStreamReader reader) throws XMLStreamException {
            // Opening rangeHigh clears the low flag and opening rangeLow clears the high flag, so
            // only the end opened most recently receives the next expr or columnRef.
            boolean rangeLowFlag = false;
            boolean rangeHighFlag = false;

            while (reader.hasNext()) {
                switch (reader.next()) {
                    case 1:
                        String tag = reader.getName().getLocalPart();
                        if ("markerLabel".equals(tag)) {
                            Caption c = new Caption();
                            c.fromXML(reader);
                            markerLabel.add(c);
                            break;
                        }
                        // The rangeHigh and rangeLow wrappers only set flags; their end tags are
                        // ignored later, since only the marker's closing tags end the loop.
                        if ("rangeHigh".equals(tag)) {
                            rangeHighFlag = true;
                            rangeLowFlag = false;
                            break;
                        }
                        if ("rangeLow".equals(tag)) {
                            rangeLowFlag = true;
                            rangeHighFlag = false;
                            break;
                        }
                        if ("columnRef".equals(tag)) {
                            if (rangeLowFlag) {
                                rangeLow = new ColumnRefExpression();
                                rangeLowFlag = false;
                            } else if (rangeHighFlag) {
                                rangeHigh = new ColumnRefExpression();
                                rangeHighFlag = false;
                            }
                            break;
                        }
                        if ("expr".equals(tag)) {
                            if (rangeLowFlag) {
                                // An Expression obtained from Expression.fromXMLExpression is then
                                // filled by its own fromXML at the same reader position.
                                rangeLow = Expression.fromXMLExpression(reader);
                                rangeLow.fromXML(reader);
                                // A decimal literal is also cached as a Double in rLow: a
                                // BigDecimal 12.5 becomes 12.5, and a Double is taken as it is.
                                // Non-literal or non-decimal expressions leave rLow as it was.
                                if (rangeLow instanceof ValueExpression) {
                                    ValueExpression exp = (ValueExpression)rangeLow;
                                    Object obj = exp.getValue();
                                    if (exp.getDataType() == TypeUtil.DataType.DECIMAL) {
                                        if (obj instanceof BigDecimal) {
                                            rLow = (Double)((BigDecimal)obj).doubleValue();
                                        } else if (obj instanceof Double) {
                                            rLow = (Double)obj;
                                        }
                                    }
                                }
                                rangeLowFlag = false;
                            } else if (rangeHighFlag) {
                                // The high end follows the same steps into rangeHigh and rHigh,
                                // and rangeHighFlag is cleared afterwards.
                                rangeHigh = Expression.fromXMLExpression(reader);
                                rangeHigh.fromXML(reader);
                                if (rangeHigh instanceof ValueExpression) {
                                    ValueExpression exp = (ValueExpression)rangeHigh;
                                    Object obj = exp.getValue();
                                    if (exp.getDataType() == TypeUtil.DataType.DECIMAL) {
                                        if (obj instanceof BigDecimal) {
                                            rHigh = (Double)((BigDecimal)obj).doubleValue();
                                        } else if (obj instanceof Double) {
                                            rHigh = (Double)obj;
                                        }
                                    }
                                }
                                rangeHighFlag = false;
                            }
                            break;
                        }

                        super.addUnhandledElement(tag, logger, getClass().getName());

                        break;
                    case 2:
                        tag = reader.getName().getLocalPart();
                        // Three end tags finish the parse, because range markers appear both as
                        // scaleMarker entries and as colorRange or scaleMarkerRange elements.
                        if ("scaleMarker".equals(tag)) {
                            return this;
                        }
                        if ("colorRange".equals(tag)) {
                            return this;
                        }
                        if ("scaleMarkerRange".equals(tag)) {
                            return this;
                        }
                        break;
                }
            }

            throw new  XMLStreamException("Invalid VisualRangeMarker(scaleMarker/colorRange/scaleMarkerRange) node");
        }

        public String toXML() throws XMLStreamException {
            StringBuilder strBuilder = new StringBuilder();
            // The element is named colorRange even for a plain range marker. The color attribute
            // comes first, then each caption directly as a child, then the two range wrappers.
            strBuilder.append("<saw:colorRange");

            if (color != null) {
                strBuilder.append(" color=\"" + color.toString() + "\"");
            }
            strBuilder.append(">");

            if (markerLabel != null && markerLabel.size() > 0) {
                    for (Caption eachMarker: markerLabel) {
                      strBuilder.append(eachMarker.toXML());
                    }

            }

            // The rangeLow and rangeHigh wrappers are written even when empty, e.g.
            // <saw:rangeLow></saw:rangeLow> for a null rangeLow. rLow, rHigh and percent never
            // appear in the XML.
            strBuilder.append("<saw:rangeLow>");
            if (rangeLow != null) {
                strBuilder.append(rangeLow.toXML());
            }
            strBuilder.append("</saw:rangeLow>");

            strBuilder.append("<saw:rangeHigh>");
            if (rangeHigh != null) {
                strBuilder.append(rangeHigh.toXML());
            }
            strBuilder.append("</saw:rangeHigh>");

            strBuilder.append("</saw:colorRange>");

            return strBuilder.toString();
        }

        /**
         * Read object in external implementation
         */
        public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
            // The stream holds percent, rHigh, rLow, rangeHigh and rangeLow, then the base part of
            // addToLegend, color and markerLabel.
            percent = Serializer.readDouble(in, false);
            rHigh = (Double)Serializer.readObject(in, false);
            rLow = (Double)Serializer.readObject(in, false);
            rangeHigh = (Expression)Serializer.readObject(in, false);
            rangeLow = (Expression)Serializer.readObject(in, false);
            super.readExternal(in);
        }

        /**
         * Write object in external implementation
         */
        public void writeExternal(ObjectOutput out) throws IOException {
            Serializer.writeDouble(out, percent, false);
            Serializer.writeObject(out, rHigh, false);
            Serializer.writeObject(out, rLow, false);
            Serializer.writeObject(out, rangeHigh, false);
            Serializer.writeObject(out, rangeLow, false);
            super.writeExternal(out);
        }

    }


    /**
     * Column range marker extends the base visual marker
     */
    @ClientModel
    public static class ColorRange extends VisualRangeMarker
                                   implements Externalizable {
        /** Name of the range type, can be dynamic or custom */
        public RangeValues rangeType = RangeValues.DYNAMIC;

        /** name of the range value, can be dynamic or custom */
        public RangeValues labelType = RangeValues.DYNAMIC;

        /**
         * Checks if the format contains any not default values.
         *
         * @return true if the format contains any not default values.
         */
        public boolean hasNonDefaultFormatValue() {
            // The two range types are added to the test: either one set away from DYNAMIC, null
            // included, makes the range non-default.
            boolean nonDefault = false;
            // Checks if any of the values are non default.
            if (super.hasNonDefaultFormatValue()
                || rangeType != RangeValues.DYNAMIC || labelType != RangeValues.DYNAMIC) {
                nonDefault = true;
            }

            if (nonDefault && logger.isLoggable(Level.FINEST)) {
                logger.finest(this.toString());
            }
            return nonDefault;
        }

        /**
         * Returns the string representation
         *
         * @return The string representation.
         */
        public String toString() {
            // The superclass text is appended after rangeType and labelType, inside the same
            // ColorRange braces.
            StringBuilder strBuilder = new StringBuilder();
            strBuilder.append("ColorRange{ ");
            strBuilder.append(", rangeType: ");
            strBuilder.append(rangeType);
            strBuilder.append(", labelType: ");
            strBuilder.append(labelType);
            strBuilder.append(super.toString());
            strBuilder.append("}");
            return strBuilder.toString();
        }

        /**
         * Converts this object to xml
         */
        public String toXML() throws XMLStreamException {
            // Unlike the superclass, rangeType and labelType are written through getDisplayValue,
            // e.g. rangeType="dynamic", and the captions follow the range wrappers.
            StringBuilder strBuilder = new StringBuilder();
            strBuilder.append("<saw:colorRange");
            if (rangeType != null) {
                strBuilder.append(" rangeType=\"" + rangeType.getDisplayValue() + "\"");
            }
            if (labelType != null) {
                strBuilder.append(" labelType=\"" + labelType.getDisplayValue() + "\"");
            }

            if (color != null) {
                strBuilder.append(" color=\"" + color.toString() + "\"");
            }

            strBuilder.append(">");

            strBuilder.append("<saw:rangeLow>");
            if (rangeLow != null) {
                strBuilder.append(rangeLow.toXML());
            }
            strBuilder.append("</saw:rangeLow>");

            strBuilder.append("<saw:rangeHigh>");
            if (rangeHigh != null) {
                strBuilder.append(rangeHigh.toXML());
            }
            strBuilder.append("</saw:rangeHigh>");

            // All captions share one <saw:markerLabel> wrapper, which is written only when at
            // least one caption exists.
            if (markerLabel != null && markerLabel.size() > 0) {
                strBuilder.append("<saw:markerLabel>");
                for (Caption eachMarker: markerLabel) {
                  strBuilder.append(eachMarker.toXML());
                }
                strBuilder.append("</saw:markerLabel>");
            }

            strBuilder.append("</saw:colorRange>");

            return strBuilder.toString();
        }

        /**
         * Read external override
         */
        public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
            // The full stream order for a ColorRange is labelType, rangeType, percent, rHigh,
            // rLow, rangeHigh, rangeLow, addToLegend, color, markerLabel, and then the
            // AbstractXMLizable part.
            labelType = (RangeValues)Serializer.readObject(in, false); 
            rangeType = (RangeValues)Serializer.readObject(in, false); 
            super.readExternal(in);
        }

        /**
         * Write external override
         */
        public void writeExternal(ObjectOutput out) throws IOException {
            Serializer.writeObject(out, labelType, false); 
            Serializer.writeObject(out, rangeType, false); 
            super.writeExternal(out);
        }
    }

    /** Range values for color range */
    @ClientModel
    public static enum RangeValues {
        /**
         * "dynamic" and "custom" are the texts ColorRange.toXML writes for rangeType and
         * labelType.
         */
        DYNAMIC("dynamic"),
        CUSTOM("custom");

        private final String displayValue;

        private static  Map<String, RangeValues> displayValueMap = null;

        private RangeValues(String displayValue) {
            this.displayValue = displayValue;
            addToDisplayValueMap();
        }

        private void addToDisplayValueMap() {
            if (null == displayValueMap) {
                displayValueMap = new HashMap<String, RangeValues>(2);
            }
            displayValueMap.put(displayValue, this);
        }

        /**
         * Returns the display value
         * @return The display value.
         */
        public String getDisplayValue() {
            return displayValue;
        }

        /**
         * Returns the range value for a display value
         * @return The range value, or null if none matches.
         */
        public static RangeValues find(String displayValue) {
            RangeValues rValues = displayValueMap.get(displayValue);
            return rValues;
        }

        /**
         * Returns the enum value as string.
         *
         * @return The enum value.
         */
        public String toString() {
            return displayValue;
        }
    }

    /**
     * Class for AxisScale.
     */
    @ClientModel
    public static class AxisScale extends AbstractXMLizable<AxisScale> implements Externalizable {
        /** NumberFormat for AxisScale. */
        public NumberFormat numberFormat;

        /** min value for AxisScale. */
        public double min;

        /** max value for AxisScale. */
        public double max;

        /** defaultTicks value for AxisScale. */
        public boolean defaultTicks = true;

        /** showMajorTicks value for AxisScale. */
        public boolean showMajorTicks;

        /** showMinorTicks value for AxisScale. */
        public boolean showMinorTicks;

        /** majorTicks value for AxisScale. */
        public int majorTicks;

        /** minorTicks value for AxisScale. */
        public int minorTicks;

        /** logarithmic value for AxisScale. */
        public boolean logarithmic;

        /** zoom value for AxisScale. */
        public boolean zoom;

        /** ScaleType for AxisScale. */
        public ScaleType  type;

        /** scaleValues for AxisScale. */
        public ScaleValues  scaleValues;

        /**
         * returns the string for the object.
         */
        public String toString() {
            return " NumberFormat : " + numberFormat
                + ", min : " + min
                + ", max : " + max
                + ", showMajorTicks : " + showMajorTicks
                + ", showMinorTicks :" + showMinorTicks
                + ", majorTicks : " + majorTicks
                + ", minorTicks :" + minorTicks
                + "\n logarithmic : " + logarithmic
                + ", zoom : " + zoom
                + "\n ScaleType : " + type
                + ", ScaleValues : " + scaleValues;
        }


        /** Enum fro ScaleType. */
        @ClientModel
        public static enum ScaleType {
            LINE("line"),
            BAR("bar");

            private final String displayValue;

            private static Map<String, ScaleType> displayValueMap = null;

            private ScaleType(String displayValue) {
                this.displayValue = displayValue;
                addToDisplayValueMap();
            }

            private void addToDisplayValueMap() {
                if (null == displayValueMap) {
                    displayValueMap = new HashMap<String, ScaleType>(2);
                }
                displayValueMap.put(displayValue, this);
            }

            public String getDisplayValue() {
                return displayValue;
            }

            public static ScaleType find(String displayValue) {
                ScaleType scaleType = displayValueMap.get(displayValue);
                if (null != scaleType) {
                    return scaleType;
                } else {
                    throw new IllegalArgumentException(displayValue);
                }
            }


            public String toString() {
                return displayValue;
            }
        }

        /** Enum for ScaleValues. */
        @ClientModel
        public static enum ScaleValues {
            AUTO("auto"),
            CUSTOM("custom"),
            DATARANGEZOOM("datarangezoom");

            private final String displayValue;

            private static Map<String, ScaleValues> displayValueMap = null;

            private ScaleValues(String displayValue) {
                this.displayValue = displayValue;
                addToDisplayValueMap();
            }

            private void addToDisplayValueMap() {
                if (null == displayValueMap) {
                    displayValueMap = new HashMap<String, ScaleValues>(2);
                }
                displayValueMap.put(displayValue, this);
            }

            public String getDisplayValue() {
                return displayValue;
            }

            public static ScaleValues find(String displayValue) {
                ScaleValues scaleValues = displayValueMap.get(displayValue);
                if (null != scaleValues) {
                    return scaleValues;
                } else {
                    throw new IllegalArgumentException(displayValue);
                }
            }


            public String toString() {
                return displayValue;
            }
        }

        /**
         * AbstractXML object implementation
         */
        @Override
        public AxisScale fromXML(XMLStreamReader reader) throws XMLStreamException {
            // No child elements are read. Only attributes are handled, and the reader stays on the
            // scale start tag, so whatever follows is left for the calling loop.
            fromXMLAttributes(reader);
            return this;
        }

        /**
         * Assign attribute values for properties
         */
        protected void fromXMLAttributes(Map<String, String> attrMap) throws XMLStreamException {
            // The booleans use parseBoolean: "true" in any case sets them, and any other text
            // clears them. defaultTicks is the only one that starts true.
            String value = super.consumeAttribute(attrMap, "logarithmic");
            if (value != null) {
                logarithmic = Boolean.parseBoolean(value);
            }
            value = super.consumeAttribute(attrMap, "defaultTicks");
            if (value != null) {
                defaultTicks = Boolean.parseBoolean(value);
            }
            value = super.consumeAttribute(attrMap, "showMajorTicks");
            if (value != null) {
                showMajorTicks = Boolean.parseBoolean(value);
            }
            value = super.consumeAttribute(attrMap, "showMinorTicks");
            if (value != null) {
                showMinorTicks = Boolean.parseBoolean(value);
            }

            try {
                // Each numeric attribute is sanitized with ChartUtils.sanitizeString and then
                // parsed. If the text still fails to parse, the NumberFormatException becomes an
                // XMLStreamException and the whole parse stops.
                value = super.consumeAttribute(attrMap, "majorTicks");
                if (value != null) {
                    majorTicks = Integer.parseInt(ChartUtils.sanitizeString(value));
                }
            } catch (NumberFormatException ex) {
                throw new XMLStreamException(ex);
            }

            try {
                // max and min are taken independently, with no check that min is below max. When
                // absent they stay 0.0.
                value = super.consumeAttribute(attrMap, "max");
                if (value != null) {
                    max = Double.parseDouble(ChartUtils.sanitizeString(value));
                }
            } catch (NumberFormatException ex) {
                throw new XMLStreamException(ex);
            }

            try {
                value = super.consumeAttribute(attrMap, "min");
                if (value != null) {
                    min = Double.parseDouble(ChartUtils.sanitizeString(value));
                }
            } catch (NumberFormatException ex) {
                throw new XMLStreamException(ex);
            }

            try {
                value = super.consumeAttribute(attrMap, "minorTicks");
                if (value != null) {
                    minorTicks = Integer.parseInt(ChartUtils.sanitizeString(value));
                }
            } catch (NumberFormatException ex) {
                throw new XMLStreamException(ex);
            }

            value = super.consumeAttribute(attrMap, "zoom");
            if (value != null) {
                zoom = Boolean.parseBoolean(value);
            }

            value = super.consumeAttribute(attrMap, "type");
            if (value != null) {
                type = ScaleType.find(value);
            }

            value = super.consumeAttribute(attrMap, "scaleValues");
            if (value != null) {
                scaleValues = ScaleValues.find(value);
            }

        }

        /**
         * Read object implementation
         */
        public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
            // The stream holds defaultTicks, logarithmic, majorTicks, max, min, minorTicks,
            // numberFormat, scaleValues, showMajorTicks, showMinorTicks, type and zoom, then the
            // superclass part, matching writeExternal.
            defaultTicks = Serializer.readBoolean(in, false);
            logarithmic = Serializer.readBoolean(in, false);
            majorTicks = Serializer.readInt(in, false);
            max = Serializer.readDouble(in, false);
            min = Serializer.readDouble(in, false);
            minorTicks = Serializer.readInt(in, false);
            numberFormat = (NumberFormat)Serializer.readObject(in, false);
            scaleValues = (ScaleValues)Serializer.readObject(in, false);
            showMajorTicks = Serializer.readBoolean(in, false);
            showMinorTicks = Serializer.readBoolean(in, false);
            type = (ScaleType)Serializer.readObject(in, false);
            zoom = Serializer.readBoolean(in, false);
            super.readExternal(in);
        }

        /**
         * Write object implementation
         */
        public void writeExternal(ObjectOutput out) throws IOException {
            Serializer.writeBoolean(out, defaultTicks, false);
            Serializer.writeBoolean(out, logarithmic, false);
            Serializer.writeInt(out, majorTicks, false);
            Serializer.writeDouble(out, max, false);
            Serializer.writeDouble(out, min, false);
            Serializer.writeInt(out, minorTicks, false);
            Serializer.writeObject(out, numberFormat, false);
            Serializer.writeObject(out, scaleValues, false);
            Serializer.writeBoolean(out, showMajorTicks, false);
            Serializer.writeBoolean(out, showMinorTicks, false);
            Serializer.writeObject(out, type, false);
            Serializer.writeBoolean(out, zoom, false);
            super.writeExternal(out);
        }
    }

    /**
     * AxisLabel class for Position and other items.
     */
    @ClientModel
    public static class AxisLabel extends AbstractXMLizable<AxisLabel> implements Externalizable  {

        /** font format */
        public TextFormat format;

        /** plugin label format */
        public DataFormat dataFormat;

        /** Labels Display */
        public boolean display;

        /** Labels Stagger */
        public boolean stagger;

        /** Max Item Length */
        public int maxItemLength;

        /**
         * This is set from the skip attribute of the labels element in AxisFormat.fromXML, not in
         * this class.
         */
        public boolean skip;
        /** Rotation value */

        public Rotation rotation;
        /** rotate labels */
        public boolean rotateLabels;
        /** abbreviation */
        public Abbreviation abbreviation;

        /** constructor */
        public AxisLabel() {
            // format is created up front because AxisFormat.fromXML and this class's fromXML both
            // parse into it in place without a null check.
            format = new TextFormat();
        }

        /**
         * print string
         */
        public String toString() {
            return "\n TextFormat" + format
                    + " display : "  + display
                    + " stagger : " + stagger
                    + " maxItemLength : " + maxItemLength
                    + "\n skip : " + skip
                    + " Rotation : " + rotation
                    + " rotateLabels : " + rotateLabels
                    + " abbreviation : " + abbreviation;

        }

        /**
         * AbstractXML object implementation
         */
        @Override
        public AxisLabel fromXML(XMLStreamReader reader) throws XMLStreamException {
            // Child Tags
            while (reader.hasNext()) {
                switch (reader.next()) {
                    case XMLStreamReader.START_ELEMENT:
                        String tag = reader.getName().getLocalPart();
                        // DataFormat.fromXMLDataFormat builds the object from the current element,
                        // and its own fromXML then fills it. Each dataFormat element replaces the
                        // previous one.
                        if ("dataFormat".equals(tag)) {
                            dataFormat = DataFormat.fromXMLDataFormat(reader);
                            dataFormat.fromXML(reader);
                        } else if ("textFormat".equals(tag)) {
                            this.format.fromXML(reader);
                        } else {
                            super.addUnhandledElement(tag, logger, getClass().getName());
                        }
                        break;
                    case XMLStreamReader.END_ELEMENT:
                        tag = reader.getName().getLocalPart();
                        // Parsing stops at </labels>, the element AxisFormat was on when it called
                        // this method.
                        if ("labels".equals(tag)) {
                            return this;
                        }
                        break;
                }
            }
            throw new  XMLStreamException("Invalid axisFormat labels node");
        }

        /**
         * object to hold rotation values
         */
        @ClientModel
        public static enum Rotation {
            /**
             * The permitted angles are 0 and plus or minus 15, 30, 45, 60 and 90. toString gives
             * the bare number, e.g. "-45" for ROTATE_NEG_45.
             */
            ROTATE_90(90),
            ROTATE_NEG_90(-90),
            ROTATE_60(60),
            ROTATE_NEG_60(-60),
            ROTATE_45(45),
            ROTATE_NEG_45(-45),
            ROTATE_30(30),
            ROTATE_NEG_30(-30),
            ROTATE_15(15),
            ROTATE_NEG_15(-15),
            ROTATE_0(0);

            private final int displayValue;

            private static Map<Integer, Rotation> displayValueMap = null;

            private Rotation(int displayValue) {
                this.displayValue = displayValue;
                addToDisplayValueMap();
            }

            private void addToDisplayValueMap() {
                if (null == displayValueMap) {
                    displayValueMap = new HashMap<Integer, Rotation>(11);
                }
                displayValueMap.put(displayValue, this);
            }

            public int getDisplayValue() {
                return displayValue;
            }

            public static Rotation find(int displayValue) {
                Rotation rotation = displayValueMap.get(displayValue);
                if (null != rotation) {
                    return rotation;
                } else {
                    throw new IllegalArgumentException(Integer.toString(displayValue));
                }
            }


            public String toString() {
                return displayValue + "";
            }
        }

        /**
         * Read object implementation
         */
        public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
            // The stream holds abbreviation, dataFormat, display, format, maxItemLength,
            // rotateLabels, rotation, skip and stagger, then the superclass part, matching
            // writeExternal.
            abbreviation = (Abbreviation)Serializer.readObject(in, false);
            dataFormat = (DataFormat)Serializer.readObject(in, false);
            display = Serializer.readBoolean(in, false);
            format = (TextFormat)Serializer.readObject(in, false);
            maxItemLength = Serializer.readInt(in, false);
            rotateLabels = Serializer.readBoolean(in, false);
            rotation = (Rotation)Serializer.readObject(in, false);
            skip = Serializer.readBoolean(in, false);
            stagger = Serializer.readBoolean(in, false);
            super.readExternal(in);
        }

        /**
         * Write object implementation
         */
        public void writeExternal(ObjectOutput out) throws IOException {
            Serializer.writeObject(out, abbreviation, false);
            Serializer.writeObject(out, dataFormat, false);
            Serializer.writeBoolean(out, display, false);
            Serializer.writeObject(out, format, false);
            Serializer.writeInt(out, maxItemLength, false);
            Serializer.writeBoolean(out, rotateLabels, false);
            Serializer.writeObject(out, rotation, false);
            Serializer.writeBoolean(out, skip, false);
            Serializer.writeBoolean(out, stagger, false);
            super.writeExternal(out);
        }
    }

    /**
     * Series class
     */
    @ClientModel
    public static class SeriesFormat extends AbstractXMLizable<SeriesFormat> implements Externalizable {
        /** Groups for series formatting. */
        private List<SeriesFormatGroup> formatGroups;


        /**
         * returns the string for the object.
         */
        public String toString() {
            String objStr  = "\n\n\nSeriesFormatGroups : ";

            if (formatGroups != null) {
                for (int i = 0, size = formatGroups.size(); i < size; i++) {
                    SeriesFormatGroup seriesFormatGroup = formatGroups.get(i);
                    objStr = objStr + "\n\n\n\nSeriesFormatGroup (" + i + ") " + seriesFormatGroup;
                }
            }

            return objStr;
        }

        /**
         * Checks if the format contains any not default values.
         *
         * @return true if the format contains any not default values.
         */

        public boolean hasNonDefaultFormatValue() {
                // The first group that holds a rule with a condition or a visual format makes the
                // series format non-default. An empty or null group list is default.
                boolean nonDefault = false;

                if (formatGroups != null) {
                    for (int i = 0, size = formatGroups.size(); i < size; i++) {
                        SeriesFormatGroup seriesFormatGroup = formatGroups.get(i);
                        if (seriesFormatGroup.hasNonDefaultFormatValue()) {
                            nonDefault = true;
                            break;
                        }
                    }
                }
            if (nonDefault && logger.isLoggable(Level.FINEST)) {
                logger.finest(this.toString());
            }

            return nonDefault;
        }

        /**
         * Default constructor
         */
        public SeriesFormat() {
            // formatGroups starts empty; addSeriesFormatGroup and fromXML both append to it.
            formatGroups = new ArrayList<SeriesFormatGroup>();
        }

        /**
         * Adds an series format group to this
         */
        public void addSeriesFormatGroup(SeriesFormatGroup seriesFormatGroup) {
            // The group is appended with no check for null or for duplicates.
            formatGroups.add(seriesFormatGroup);
        }

        /**
         * @return The SeriesFormatGroups
         */
        public List<SeriesFormatGroup> getFormatGroups() {
            // This returns the live list, so changes made through it affect this object directly.
            return formatGroups;
        }


        /**
         * Class to hold Series Format Group details
         */
        @ClientModel
        public static class SeriesFormatGroup extends AbstractXMLizable<SeriesFormatGroup> implements Externalizable {
            /** common name for group. */
            public String name;
           /** FormatRules for series formatting. */
            private List<SeriesFormatRule> formatRules;

            /**
             * A group counts as non-default only through its rules; its name is not considered.
             */
            public boolean hasNonDefaultFormatValue() {
                boolean nonDefault = false;

                if (formatRules != null) {
                    for (int i = 0, size = formatRules.size(); i < size; i++) {
                        SeriesFormatRule seriesFormatRule = formatRules.get(i);
                        if (seriesFormatRule.hasNonDefaultFormatValue()) {
                            nonDefault = true;
                            break;
                        }
                    }
                }
                if (nonDefault && logger.isLoggable(Level.FINEST)) {
                    logger.finest(this.toString());
                }

                return nonDefault;
            }

            /**
             * returns the string for the object.
             */
            public String toString() {
                String objStr  = "Name :  " + name  + " SeriesFormatRule : " + formatRules;
                if (formatRules != null) {
                    for (int i = 0, size = formatRules.size(); i < size; i++) {
                        SeriesFormatRule seriesFormatRule = formatRules.get(i);
                        objStr = objStr + "\n\n\n\n\nSeriesFormatRule (" + i + ") " + seriesFormatRule;
                    }
                }

                return objStr;
            }


            /**
             * Consstructor with name
             */
            public SeriesFormatGroup(String name) {
                // This constructor creates the rule list. The no-argument constructor leaves it
                // null, which is why fromXML checks before adding.
                formatRules = new ArrayList<SeriesFormatRule>();
                this.name = name;                
            }

            /**
             * Adds a series format rule to this
             */
            public void addSeriesFormatRule(SeriesFormatRule seriesFormatRule) {
                // On a group built with the no-argument constructor, this throws
                // NullPointerException until fromXML or readExternal has set formatRules.
                formatRules.add(seriesFormatRule);
            }

            /**
             * @return The SeriesFormatRule
             */
            public List<SeriesFormatRule> getFormatRules() {
                return formatRules;
            }




            /**
             * @see oracle.bi.nanserver.fwk.common.AbstractXMLizable#fromXML
             */
            public SeriesFormatGroup fromXML(XMLStreamReader reader) throws XMLStreamException {
                // The name attribute, when present, overwrites the name given to the constructor.
                fromXMLAttributes(reader);
                while(reader.hasNext()) {
                    switch(reader.next()) {
                        case XMLStreamReader.START_ELEMENT:
                            String tag = reader.getName().getLocalPart();
                            if ("seriesFormatRule".equals(tag)) {
                                // The list is created here for groups that came from the
                                // no-argument constructor, or whose list was streamed in as null.
                                if (formatRules == null) {
                                    formatRules = new ArrayList<SeriesFormatRule>();
                                }
                                SeriesFormatRule sf = new SeriesFormatRule();
                                sf.fromXML(reader);
                                this.addSeriesFormatRule(sf);
                            } else {
                                super.addUnhandledElement(tag, logger, getClass().getName());
                            }
                            break;
                        case XMLStreamReader.END_ELEMENT:
                            tag = reader.getName().getLocalPart();
                            if ("seriesFormatGroup".equals(tag)) {
                                return this;
                            }
                            break;
                    }
                }
                throw new XMLStreamException("Invalid seriesFormatGroup node");
            }

            /**
             * Assign attribute values for properties
             */
            protected void fromXMLAttributes(Map<String, String> attrMap) throws XMLStreamException {
                // Without a name attribute the constructor's name stays, which is the empty string
                // for groups created by SeriesFormat.fromXML.
                String value = super.consumeAttribute(attrMap, "name");
                if (value != null) {
                    name = value;
                }
            }


        /**
         * Default constructor
         */
        public SeriesFormatGroup() {
        }

            /**
             * Read object implementation
             */
            public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
                // The stream holds formatRules, then name, then the superclass part, matching
                // writeExternal.
                formatRules = (List)Serializer.readGenericObject(in,
                             "oracle.bi.nanserver.svs.metadata.chart.ChartFormatSpec$SeriesFormat$SeriesFormatGroup",
                             "formatRules", false);
                name = (String)Serializer.readObject(in, false);
                super.readExternal(in);
            }

            /**
             * Write object implementation
             */
            public void writeExternal(ObjectOutput out) throws IOException {
                Serializer.writeObject(out, formatRules, false);
                Serializer.writeObject(out, name, false);
                super.writeExternal(out);
            }
        }


        /**
         * SeriesCondition class
         */
        @ClientModel
        public static class SeriesCondition extends AbstractXMLizable<SeriesCondition> implements Externalizable {
            /** position for referencing. */
            public int position;           
            /** Column ID. */
            public String columnId;
            /** Conditional operator. */
            public ConditionalOperator operator;
            /** Expression. */
            public String expr;
            /** List of values. */
            public List<Object> valueObjList;
            /** Boolean for numerical values. */
            public boolean bNumericValue;
            /** Boolean for Hierarchical data. */
            public boolean bHierarchical;
            
            /** Boolean for Users Column value. */
            public boolean bMappedColumn;

            /**
             * @see oracle.bi.nanserver.fwk.common.AbstractXMLizable#fromXML(javax.xml.stream.XMLStreamReader)
             */
            public SeriesCondition fromXML(XMLStreamReader reader) throws XMLStreamException {
                // columnID is handled first. position is then read straight from the reader,
                // because fromXMLAttributes does not handle it.
                fromXMLAttributes(reader);

                try {
                    // The position text is sanitized and parsed, and a parse failure becomes
                    // XMLStreamException. Without the attribute, position stays 0.
                    String tempStr = reader.getAttributeValue(null, "position");
                    if (tempStr != null) {
                        position = Integer.parseInt(ChartUtils.sanitizeString(tempStr));
                    }
                } catch (NumberFormatException ex) {
                    throw new XMLStreamException(ex);
                }
                while(reader.hasNext()) {
                    switch(reader.next()) {
                        case XMLStreamReader.START_ELEMENT:
                            String tag = reader.getName().getLocalPart();
                            if ("expr".equals(tag)) {
                                // Every expr must carry an xsi:type, because a missing one makes
                                // getAttributeValue return null and equalsIgnoreCase throw
                                // NullPointerException. The type decides what the element's text
                                // becomes.
                                if (reader.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "type")
                                          .equalsIgnoreCase("sawx:sqlExpression")) {
                                    // A SQL expression is kept as raw text in expr, and a later
                                    // one replaces it.
                                    this.expr = reader.getElementText();
                                } else if (reader.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "type")
                                          .equalsIgnoreCase("xsd:decimal")) {
                                    // Decimal text is stored as a String, not a number. If a
                                    // sawx:columnExpression expr came earlier in this condition,
                                    // the value is marked non-numeric; otherwise bNumericValue
                                    // becomes true. The flag reflects only the last value added.
                                    String tempStr = reader.getElementText();
                                    if (valueObjList == null) {
                                        valueObjList = new ArrayList<Object>();
                                    }
                                    if (tempStr != null) {
                                        if (bMappedColumn) {
                                              valueObjList.add(tempStr);
                                              bNumericValue = false;
                                        } else {
                                              valueObjList.add(tempStr);
                                              bNumericValue = true;
                                        }
                                    }
                                } else if (reader.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "type")
                                          .equalsIgnoreCase("xsd:string")) {
                                    // String and untyped literals are both stored as their text
                                    // and mark the condition non-numeric, so a decimal followed by
                                    // a string leaves bNumericValue false.
                                    if (valueObjList == null) {
                                        valueObjList = new ArrayList<Object>();
                                    }                                    
                                    valueObjList.add(reader.getElementText());
                                    bNumericValue = false;
                                } else if (reader.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "type")
                                          .equalsIgnoreCase("sawx:untypedLiteral")) {
                                    if (valueObjList == null) {
                                        valueObjList = new ArrayList<Object>();
                                    }                                    
                                    valueObjList.add(reader.getElementText());
                                    bNumericValue = false;
                                } else if (reader.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "type")
                                          .equalsIgnoreCase("xsd:dateTime")) {
                                    if (valueObjList == null) {
                                        valueObjList = new ArrayList<Object>();
                                    }                                    
                                    Date date = new Date();
                                    DateFormat formatter ; 
                                    // The pattern is built for each dateTime value.
                                    // SimpleDateFormat parses in the JVM default time zone.
                                    formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");   
                                    String strDate = reader.getElementText();
                                    // The character at index 10 is replaced by a space, so text
                                    // shaped like yyyy-MM-ddTHH:mm:ss lines up with the pattern.
                                    // Text shorter than 11 characters throws
                                    // StringIndexOutOfBoundsException.
                                    strDate = strDate.substring(0, 10) + " " + strDate.substring(11);
                                    try {
                                        date = formatter.parse(strDate);
                                    } catch (ParseException exp) {
                                        // On ParseException the error is logged at SEVERE and the
                                        // parse ends with XMLStreamException, so no value is added.
                                        Logger.getLogger(ChartFormatSpec.class.getName()).log(Level.SEVERE, null, exp);
                                        throw new XMLStreamException(exp);
                                    }                                    
                                    // Only dates that parsed successfully are added, as
                                    // java.util.Date objects, and they mark the condition
                                    // non-numeric.
                                    valueObjList.add(date);
                                    bNumericValue = false;
                                } else if (reader.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "type")
                                          .equalsIgnoreCase("sawx:comparison")  || 
                                           reader.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "type")
                                          .equalsIgnoreCase("sawx:list")) {
                                    // get the operator
                                    String oprator = reader.getAttributeValue(null, "op");
                                    // comparison and list exprs carry the operator in their op
                                    // attribute; without op the operator stays unchanged. Their
                                    // nested exprs are then read by this same loop, since
                                    // getElementText is not called here.
                                    if (oprator != null) {
                                        operator = ConditionalOperator.find(oprator);
                                    }
                                } else if (reader.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "type")
                                          .equalsIgnoreCase("sawx:columnExpression")) {
                                    // Only the flag is set. The column expression's contents
                                    // continue through this loop, and decimal values that follow
                                    // become non-numeric.
                                    bMappedColumn = true;
                                }
                            } else if ("QDR".equals(tag)) {
                                // A QDR child marks the condition as hierarchical and non-numeric,
                                // and forces EQUAL, overriding any op read earlier.
                                this.bHierarchical = true;
                                this.bNumericValue = false;
                                operator = ConditionalOperator.EQUAL;     
                            } else if ("value".equals(tag)) {
                                if (valueObjList == null) {
                                    valueObjList = new ArrayList<Object>();
                                }
                                // The text of a value element is added without changing
                                // bNumericValue.
                                valueObjList.add(reader.getElementText());                            
                            } else {
                                super.addUnhandledElement(tag, logger, getClass().getName());
                            }
                            break;
                        case XMLStreamReader.END_ELEMENT:
                            tag = reader.getName().getLocalPart();
                            if ("seriesCondition".equals(tag)) {
                                return this;
                            }
                            break;
                    }
                }
                throw new XMLStreamException("Invalid seriesCondition node");
            }

            /**
             * Assign attribute values for properties
             */
            protected void fromXMLAttributes(Map<String, String> attrMap) throws XMLStreamException {
                // The result is assigned without a check, so columnId becomes null when the
                // columnID attribute is absent.
                columnId = super.consumeAttribute(attrMap, "columnID");
            }

            /** 
             * @return String of the object 
             */
            public String toString() {
                String str = ClassUtil.toStr(this);
                return str;
            }

            /**
             * Read externa implementation
             */
           public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
               // The stream holds bHierarchical, bMappedColumn, bNumericValue, columnId, expr,
               // operator, position and valueObjList, then the superclass part, matching
               // writeExternal.
               bHierarchical = Serializer.readBoolean(in, false);
               bMappedColumn = Serializer.readBoolean(in, false);
               bNumericValue = Serializer.readBoolean(in, false);
               columnId = (String)Serializer.readObject(in, false);
               expr = (String)Serializer.readObject(in, false);
               operator = (ConditionalOperator)Serializer.readObject(in, false);
               position = Serializer.readInt(in, false);
               valueObjList = (List<Object>)Serializer.readGenericObject(in,
                             "oracle.bi.nanserver.svs.metadata.chart.ChartFormatSpec$SeriesFormat$SeriesCondition",
                             "valueObjList", false);
              super.readExternal(in);
            }

            /**
             * Write external implementation
             */
           public void writeExternal(ObjectOutput out) throws IOException {
              Serializer.writeBoolean(out, bHierarchical, false);
              Serializer.writeBoolean(out, bMappedColumn, false);
              Serializer.writeBoolean(out, bNumericValue, false);
              Serializer.writeObject(out, this.columnId, false);
              Serializer.writeObject(out, this.expr, false);
              Serializer.writeObject(out, this.operator, false);
              Serializer.writeInt(out, this.position, false);
              Serializer.writeObject(out, this.valueObjList, false);
              super.writeExternal(out);
            }

            /**
             * Conditional operator class.
             */
            @ClientModel
            public static enum ConditionalOperator {
                /**
                 * The display texts are camel-case operator names such as "notIn" and
                 * "lessOrEqual"; IN_BETWEEN uses "between".
                 */
                IN("in"),
                NOT_IN("notIn"),
                NULL("null"),
                NOT_NULL("notNull"),
                LESS("less"),
                GREATER("greater"),
                EQUAL("equal"),
                NOT_EQUAL("notEqual"),
                IN_BETWEEN("between"),
                LESS_EQUAL("lessOrEqual"),
                GREATER_OR_EQUAL("greaterOrEqual");

                private final String displayValue;

                private static Map<String, ConditionalOperator> displayValueMap = null;

                private ConditionalOperator(String displayValue) {
                    this.displayValue = displayValue;
                    addToDisplayValueMap();
                }

                private void addToDisplayValueMap() {
                    if (null == displayValueMap) {
                        displayValueMap = new HashMap<String, ConditionalOperator>(4);
                    }
                    displayValueMap.put(displayValue, this);
                }

                public String getDisplayValue() {
                    return displayValue;
                }

                public static ConditionalOperator find(String displayValue) {
                    ConditionalOperator condition = displayValueMap.get(displayValue);
                    if (null != condition) {
                        return condition;
                    } else {
                        throw new IllegalArgumentException(displayValue);
                    }
                }
                
                public String toString() {
                    return displayValue;
                }
            }
        }

        /**
         * SeriesFormatRule class
         */
        @ClientModel
        public static class SeriesFormatRule extends AbstractXMLizable<SeriesFormatRule> implements Externalizable {

            /** SeriesCondition for Series Format Rule. */
            public SeriesCondition seriesCondition;

            /** visualFormat for Series Format Rule. */
            public VisualFormat visualFormat;

            /** position of the Series Format Rule. */
            public int position;


            /** Constructor . */
            public SeriesFormatRule() {
            }

            public boolean hasNonDefaultFormatValue() {
                // Either part being present makes the rule non-default; position is ignored.
                boolean nonDefault = (seriesCondition != null) || (visualFormat != null);

                if (nonDefault && logger.isLoggable(Level.FINEST)) {
                    logger.finest(this.toString());
                }

                return nonDefault;
            }

            /**
             * Constructor to set the position and VisualFormat of the object.
             */
            public SeriesFormatRule(int position,  VisualFormat visualFormat) {
                // seriesCondition is left null with this constructor, so such a rule is
                // non-default only when visualFormat is non-null.
                super();
                this.position = position;
                this.visualFormat = visualFormat;
            }

            /**
             * returns the string for the object.
             */
            public String toString() {
                return "position " + position
                    + ", VisualFormat : " + visualFormat;
            }

            /**
             * @see oracle.bi.nanserver.fwk.common.AbstractXMLizable#fromXML
             */
            public SeriesFormatRule fromXML(XMLStreamReader reader) throws XMLStreamException {
                // No attributes are read, so position stays 0 unless the two-argument constructor
                // or readExternal set it. Each visualFormat or seriesCondition child replaces the
                // previous one.
                while (reader.hasNext()) {
                    switch (reader.next()) {
                        case XMLStreamReader.START_ELEMENT:
                            String tag = reader.getName().getLocalPart();
                            if ("visualFormat".equals(tag)) {
                                this.visualFormat = new VisualFormat();
                                this.visualFormat.fromXML(reader);
                            } else  if ("seriesCondition".equals(tag)) {
                                this.seriesCondition = new SeriesCondition();
                                this.seriesCondition.fromXML(reader);
                            }  else {
                                super.addUnhandledElement(tag, logger, getClass().getName());
                            }
                            break;
                        case XMLStreamReader.END_ELEMENT:
                            tag = reader.getName().getLocalPart();
                            if ("seriesFormatRule".equals(tag)) {
                                return this;
                            }
                            break;
                    }
                }
                throw new XMLStreamException("Invalid seriesFormatRule node");
            }

            /**
             * Read object implementation
             */
            public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
                // The stream holds position, seriesCondition and visualFormat, then the superclass
                // part, matching writeExternal.
                position = Serializer.readInt(in, false);
                seriesCondition = (SeriesCondition)Serializer.readObject(in, false);
                visualFormat = (VisualFormat)Serializer.readObject(in, false);
                super.readExternal(in);
            }

            /**
             * Write object implementation
             */
            public void writeExternal(ObjectOutput out) throws IOException {
                Serializer.writeInt(out, position, false);
                Serializer.writeObject(out, seriesCondition, false);
                Serializer.writeObject(out, visualFormat, false);
                super.writeExternal(out);
            }

        }

        /**
         * @see oracle.bi.nanserver.fwk.common.AbstractXMLizable#fromXML
         */
        public SeriesFormat fromXML(XMLStreamReader reader) throws XMLStreamException {
            while(reader.hasNext()) {
                switch(reader.next()) {
                    case XMLStreamReader.START_ELEMENT:
                        String tag = reader.getName().getLocalPart();
                        if ("seriesFormatGroup".equals(tag)) {
                            // Each group is created with an empty name and appended before it is
                            // parsed, and its name attribute then overwrites the empty string.
                            SeriesFormatGroup seriesFormatGroup = new SeriesFormatGroup("");
                            this.addSeriesFormatGroup(seriesFormatGroup);
                            seriesFormatGroup.fromXML(reader);
                        } else {
                            super.addUnhandledElement(tag, logger, getClass().getName());
                        }
                        break;
                    case XMLStreamReader.END_ELEMENT:
                        tag = reader.getName().getLocalPart();
                        // Parsing stops at </seriesFormats>. The end tags of groups and rules have
                        // already been consumed by their own parsers, which return on them.
                        if ("seriesFormats".equals(tag)) {
                            return this;
                        }
                        break;
                }
            }
            throw new XMLStreamException("Invalid seriesFormats node");
        }

        /**
         * Read object implementation
         */
        public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
            // formatGroups is replaced by the streamed list, followed by the superclass part.
            formatGroups = (List)Serializer.readGenericObject(in,
                         "oracle.bi.nanserver.svs.metadata.chart.ChartFormatSpec$SeriesFormat", "formatGroups", false);
            super.readExternal(in);
        }

        /**
         * Write object implementation
         */
        public void writeExternal(ObjectOutput out) throws IOException {
            Serializer.writeObject(out, formatGroups, false);
            super.writeExternal(out);
        }
    }


    /**
     * VisualFormat class.
     */
    @ClientModel
    public static  class VisualFormat extends AbstractXMLizable<VisualFormat> implements Externalizable {

        /** Name of the group. */
        public String name;

        /** Color. */
        public Color color;
        /** LineVisual used to store font and thickness of the visuals. */
        public LineVisual lineVisual;

        /** SymbolVisual used to store font and thickness of the visuals. */
        public SymbolVisual symbolVisual;

        /** Bubble Visual indicating BubbleType . */
        public BubbleVisual bubbleVisual;

        /** Pie Visual indicating explodeWedge . */
        public PieVisual pieVisual;

        /**
         * returns the string for the object.
         */
        public String toString() {
            return  "name : " + name
                + ", color : " + color
                + ", LineVisual : " + lineVisual
                + "\n SymbolVisual : " + symbolVisual
                + ", BubbleVisual : " + bubbleVisual
                + ", PieVisual : " + pieVisual;
        }

        /**
         * Class to store lineStyle and lineWidth
         */
        @ClientModel
        public static class LineVisual implements Externalizable {
            /** linStyle of the visuals.. */
            public LineStyle lineStyle;

            /** lineWidth of the visuals. */
            public int lineWidth;

            public String toString() {
                return "LineStyle : " + lineStyle + ", lineWidth : " + lineWidth;
            }


            /**
             * Read object implementation
             */
            public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
                // There is no superclass part, because these small visual holders implement
                // Externalizable directly; the stream holds only lineStyle and then lineWidth.
                lineStyle = (LineStyle)Serializer.readObject(in, false);
                lineWidth = Serializer.readInt(in, false);
            }

            public void writeExternal(ObjectOutput out) throws IOException {
                Serializer.writeObject(out, lineStyle, false);
                Serializer.writeInt(out, lineWidth, false);
            }
        }

        /**
         * lineStyle class.
         */
        @ClientModel
        public static enum LineStyle {
            DEFAULT("default"),
            OFF("off"),
            PLAIN("plain"),
            DASHED("dashed"),
            DOTTED("dotted"),
            DASHDOT("dashDot");

            private final String displayValue;

            private static Map<String, LineStyle> displayValueMap = null;

            private LineStyle(String displayValue) {
                this.displayValue = displayValue;
                addToDisplayValueMap();
            }

            private void addToDisplayValueMap() {
                if (null == displayValueMap) {
                    displayValueMap = new HashMap<String, LineStyle>(5);
                }
                displayValueMap.put(displayValue, this);
            }

            public String getDisplayValue() {
                return displayValue;
            }

            public static LineStyle find(String displayValue) {
                LineStyle lineStyle = displayValueMap.get(displayValue);
                if (null != lineStyle) {
                    return lineStyle;
                } else {
                    throw new IllegalArgumentException(displayValue);
                }
            }

            public String toString() {
                return displayValue;
            }
        }

      /**
       * Class to store Symbol and SymbolColor
       */
      @ClientModel
      public static class SymbolVisual implements Externalizable {
            /** symbol of the visuals.. */
            public Symbol symbol;

            /** symbolcolor of the visuals. */
            public Color symbolColor;

            public String toString() {
                return "Symbol : " + symbol + " symbolColor : " + symbolColor;
            }

            /**
              * Read object implementation
              */
            public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
                // The stream holds symbol, then symbolColor, with no superclass part.
                symbol = (Symbol)Serializer.readObject(in, false);
                symbolColor = (Color)Serializer.readObject(in, false);
             }

            public void writeExternal(ObjectOutput out) throws IOException {
                Serializer.writeObject(out, symbol, false);
                Serializer.writeObject(out, symbolColor, false);
            }
        }

        /**
         * Symbol Class
         */
        @ClientModel
        public static enum Symbol {
            DEFAULT("default"),
            OFF("off"),
            TRIANGLE("triangle"),
            SQUARE("square"),
            ROUND("round"),
            PLUS("plus"),
            DIAMOND("diamond");

            private final String displayValue;

            private static Map<String, Symbol> displayValueMap = null;

            private  Symbol(String displayValue) {
                this.displayValue = displayValue;
                addToDisplayValueMap();
            }

            private void addToDisplayValueMap() {
                if (null == displayValueMap) {
                    displayValueMap = new HashMap<String, Symbol>(6);
                }
                displayValueMap.put(displayValue, this);
            }

            public String getDisplayValue() {
                return displayValue;
            }

            public static Symbol find(String displayValue) {
                Symbol symbol = displayValueMap.get(displayValue);
                if (null != symbol) {
                    return symbol;
                } else {
                    throw new IllegalArgumentException(displayValue);
                }
            }

            public String toString() {
                return displayValue;
            }
        }


        /**
        * Class for Bubble Visual
        */
        @ClientModel
        public static class BubbleVisual implements Externalizable {
            /** bubbletype of the visual. */
            public ChartStyle.BubbleType bubbleType;

            /** BubbleColor of the visuals. */
            public Color bubbleColor;

            public String toString() {
                return "bubbleType : " + bubbleType + ", bubbleColor : " + bubbleColor;
            }

            /**
              * Read object implementation
              */
            public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
                // bubbleColor is read before bubbleType, the same order writeExternal uses.
                bubbleColor = (Color)Serializer.readObject(in, false);
                bubbleType = (ChartStyle.BubbleType)Serializer.readObject(in, false);
            }

            public void writeExternal(ObjectOutput out) throws IOException {
                Serializer.writeObject(out, bubbleColor, false);
                Serializer.writeObject(out, bubbleType, false);
            }
        }


        /**
        * Class for Pie Visual
        */
        @ClientModel
        public static class PieVisual implements Externalizable {
            /** explodeWedge of the visual. */
            public boolean explodeWedge;

            public String toString() {
                return "explodeWedge : " + explodeWedge;
            }

            /**
              * Read object implementation
              */
            public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
                // A single boolean makes up the whole stream form.
                explodeWedge = Serializer.readBoolean(in, false);
            }

            public void writeExternal(ObjectOutput out) throws IOException {
                Serializer.writeBoolean(out, explodeWedge, false);
            }
        }

        /**
         * @see oracle.bi.nanserver.fwk.common.AbstractXMLizable#fromXML
         */
        public VisualFormat fromXML(XMLStreamReader reader) throws XMLStreamException {
            // A visualFormat carries all its data in attributes, so no child loop runs and the
            // reader stays on its start tag.
            fromXMLAttributes(reader);
                fromXMLAttributes(reader);
                return this;
            }

            /**
             * Assign attribute values for properties
             */
            protected void fromXMLAttributes(Map<String, String> attrMap) throws XMLStreamException {
                // color
                String value = super.consumeAttribute(attrMap, "color");
                if (value != null) {
                    color = new Color(value);
                }
                // line
                value = super.consumeAttribute(attrMap, "lineStyle");
                String value1 = super.consumeAttribute(attrMap, "lineWidth"); 
                // lineVisual is always replaced by a new LineVisual, even when neither line
                // attribute is present, so its lineStyle may be null.
                lineVisual = new LineVisual();
                if (value != null) {
                    lineVisual.lineStyle = LineStyle.find(value);
                }                    
                if (value1 != null) {
                    // lineWidth is parsed with no sanitizing or wrapping, so non-numeric text
                    // throws NumberFormatException. An absent width is recorded as -1: no
                    // attribute gives -1, and "2" gives 2.
                    lineVisual.lineWidth = Integer.parseInt(value1);
                } else {
                    lineVisual.lineWidth = -1;
                }

                // Symbol                
                value = super.consumeAttribute(attrMap, "symbol");
                value1 = super.consumeAttribute(attrMap, "symbolColor");
                // symbolVisual is likewise always created, with symbol and symbolColor left null
                // when their attributes are absent.
                symbolVisual = new SymbolVisual();
                if (value1 != null) {
                    symbolVisual.symbolColor = new Color(value1);
                }                
                if (value != null) {
                    symbolVisual.symbol = Symbol.find(value);
                }

                // Pie visual
                value = super.consumeAttribute(attrMap, "explodeWedge");
                // pieVisual and bubbleVisual, by contrast, are created only when their attribute
                // is present, so they can remain null.
                if (value != null) {
                    pieVisual = new PieVisual();
                    pieVisual.explodeWedge = Boolean.parseBoolean(value);
                }

                // Bubble Visual
                value = super.consumeAttribute(attrMap, "bubbleType");
                if (value != null) {
                    bubbleVisual = new BubbleVisual();
                    bubbleVisual.bubbleType = ChartStyle.BubbleType.find(value);
                }
            }

              /**
               * Read object implementation
               */
              public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
                  // The stream holds bubbleVisual, color, lineVisual, name, pieVisual and
                  // symbolVisual, then the superclass part, matching writeExternal.
                  bubbleVisual = (BubbleVisual)Serializer.readObject(in, false);
                  color = (Color)Serializer.readObject(in, false);
                  lineVisual = (LineVisual)Serializer.readObject(in, false);
                  name = (String)Serializer.readObject(in, false); 
                  pieVisual = (PieVisual)Serializer.readObject(in, false);
                  symbolVisual = (SymbolVisual)Serializer.readObject(in, false);
                  super.readExternal(in);
              }

              /**
               * Write object implementation
               */
              public void writeExternal(ObjectOutput out) throws IOException {
                  Serializer.writeObject(out, bubbleVisual, false);
                  Serializer.writeObject(out, color, false);
                  Serializer.writeObject(out, lineVisual, false);
                  Serializer.writeObject(out, name, false);
                  Serializer.writeObject(out, pieVisual, false);
                  Serializer.writeObject(out, symbolVisual, false);
                  super.writeExternal(out);
              }

    }
    /**
     * Abbreviation
     */
    @ClientModel
    public static enum Abbreviation {
        /**
         * The display texts are "default", "none" and the suffixes "%", "k", "m", "b" and "t";
         * toString writes them into the abbreviation attribute.
         */
        DEFAULT("default"),
        NONE("none"),
        PERCENTAGE("%"),
        THOUSANDS("k"),
        MILLIONS("m"),
        BILLIONS("b"),
        TRILLIONS("t");

        private final String displayValue;

        private static Map<String, Abbreviation> displayValueMap = null;

        private Abbreviation(String displayValue) {
            this.displayValue = displayValue;
            addToDisplayValueMap();
        }

        private void addToDisplayValueMap() {
            if (null == displayValueMap) {
                displayValueMap = new HashMap<String, Abbreviation>(11);
            }
            displayValueMap.put(displayValue, this);
        }

        public String getDisplayValue() {
            return displayValue;
        }

        public static Abbreviation find(String displayValue) {
            Abbreviation abbreviation = displayValueMap.get(displayValue);
            if (null != abbreviation) {
                return abbreviation;
            } else {
                throw new IllegalArgumentException(displayValue);
            }
        }

        public String toString() {
            return displayValue + "";
        }
    }

    /**
     * DataLabels class
     */
    @ClientModel
    public static class DataLabels extends AbstractXMLizable<DataLabels> implements Externalizable {
        /** border for position.. */
        public Border border;

        /** TextFormat for position. */
        public TextFormat textFormat;

        /** dataFormat for position. */
        public DataFormat dataFormat;

        /** transparentBackground for DataLabels. */
        public boolean transparentBackground;

        /** fillColor for DataLabels. */
        public Color fillColor;

        /** DataLabelsDisplay for DataLabels. */
        public DataLabelsDisplay display;

        /** DataLabelsValueAs for DataLabels. */
        public DataLabelsValueAs valueAs;

        /** DataLabelsPosition for DataLabels. */
        public DataLabelsPosition position;

        /** DataLabelsLabel for DataLabels. */
        public DataLabelsLabel label;

        /** abbreviation for position. */
        public Abbreviation abbreviation;
        
        /** waterfallValueAs for position. */
        public DataLabelsWaterfallValueAs waterfallValueAs;

        /**
         * Constructor to instantiate the objects & assign for the default values for the properties
         */
        public DataLabels() {
            // border and textFormat exist from the start so fromXML can parse into them in place.
            // dataFormat, fillColor and the enum fields stay null, and transparentBackground
            // false, until they are set.
            border = new Border();
            textFormat = new TextFormat();
        }


        /**
         * returns the string for the object.
         */
        public String toString() {
            return  "Border : " + border
                + ", TextFormat : " + textFormat
                + ", DataFormat : " + dataFormat
                + "\n transparentBackground : " + transparentBackground
                + ", fillColor : " + fillColor
                + "\n DataLabelsDisplay : " + display
                + ", DataLabelsValueAs : " + valueAs
                + ", DataLabelsWaterfallValueAs : " + waterfallValueAs
                + "\n DataLabelsPosition : " + position
                + ", DataLabelsLabel : " + label + "\n ";
        }

        /**
         * DataLabelsDisplay class
         */
        @ClientModel
        public static enum DataLabelsDisplay {
            DEFAULT("default"),
            ROLLOVER("rollover"),
            ALWAYS("always"),
            NONE("none");

            private final String displayValue;

            private static Map<String, DataLabelsDisplay> displayValueMap = null;

            private  DataLabelsDisplay(String displayValue) {
                this.displayValue = displayValue;
                addToDisplayValueMap();
            }

            private void addToDisplayValueMap() {
                if (null == displayValueMap) {
                    displayValueMap = new HashMap<String, DataLabelsDisplay> (3);
                }
                displayValueMap.put(displayValue, this);
            }

            public String getDisplayValue() {
                return displayValue;
            }

            public static DataLabelsDisplay find(String displayValue) {
                DataLabelsDisplay dataLabelsDisplay = displayValueMap.get(displayValue);
                if (null != dataLabelsDisplay) {
                    return dataLabelsDisplay;
                } else {
                    throw new IllegalArgumentException(displayValue);
                }
            }


            public String toString() {
                return displayValue;
            }
        }
        /**
         * DataLabelsValueAs
         */
        @ClientModel
        public static enum DataLabelsValueAs {
            DEFAULT("default"),
            PERCENTAGE("percentage"),
            VALUE("value"),
            BUBBLE_VALUE("%_BUBBLE_VALUE");

            private final String displayValue;

            private static Map<String, DataLabelsValueAs> displayValueMap = null;

            private  DataLabelsValueAs(String displayValue) {
                this.displayValue = displayValue;
                addToDisplayValueMap();
            }

            private void addToDisplayValueMap() {
                if (null == displayValueMap) {
                    displayValueMap = new HashMap<String, DataLabelsValueAs> (3);
                }
                displayValueMap.put(displayValue, this);
            }

            public String getDisplayValue() {
                return displayValue;
            }

            public static DataLabelsValueAs find(String displayValue) {
                DataLabelsValueAs dataLabelsValueAs = displayValueMap.get(displayValue);
                if (null != dataLabelsValueAs) {
                    return dataLabelsValueAs;
                } else {
                    throw new IllegalArgumentException(displayValue);
                }
            }


            public String toString() {
                return displayValue;
            }
        }
        
        /**
         * DataLabelsWaterfallValueAs
         */
        @ClientModel
        public static enum DataLabelsWaterfallValueAs {
            ACTUAL("actual"),
            SUBTOTAL("subtotal");

            private final String displayValue;

            private static Map<String, DataLabelsWaterfallValueAs> displayValueMap = null;

            private  DataLabelsWaterfallValueAs(String displayValue) {
                this.displayValue = displayValue;
                addToDisplayValueMap();
            }

            private void addToDisplayValueMap() {
                if (null == displayValueMap) {
                    displayValueMap = new HashMap<String, DataLabelsWaterfallValueAs> (3);
                }
                displayValueMap.put(displayValue, this);
            }

            public String getDisplayValue() {
                return displayValue;
            }

            public static DataLabelsWaterfallValueAs find(String displayValue) {
                return displayValueMap.get(displayValue);
            }


            public String toString() {
                return displayValue;
            }
        }
        
        /**
         * DataLabelsPosition class
         */       
        @ClientModel
        public static enum DataLabelsPosition {
            /**
             * This enum has no DEFAULT constant; CanvasFormat treats BELOW as the default
             * position.
             */
            OUTSIDE_TOP("outsidetop"),
            INSIDE_TOP("insidetop"),
            INSIDE_BOTTOM("insidebottom"),
            OUTSIDE("outside"),
            INSIDE("inside"),
            OUTSIDE_WITH_LEADER("outsidewithleader"),
            ABOVE("above"),
            BELOW("below"),
            CENTER("center");
            
            private final String displayValue;

            private static Map<String, DataLabelsPosition> displayValueMap = null;

            private DataLabelsPosition(String displayValue) {
                this.displayValue = displayValue;
                addToDisplayValueMap();
            }

            private void addToDisplayValueMap() {
                if (null == displayValueMap) {
                    displayValueMap = new HashMap<String, DataLabelsPosition> (9);
                }
                displayValueMap.put(displayValue, this);
            }

            public String getDisplayValue() {
                return displayValue;
            }

            public static DataLabelsPosition find(String displayValue) {
                DataLabelsPosition dataLabelsPosition = displayValueMap.get(displayValue);
                if (null != dataLabelsPosition) {
                    return dataLabelsPosition;
                } else {
                    throw new IllegalArgumentException(displayValue);
                }
            }


            public String toString() {
                return displayValue;
            }
        }

        /**
         * DataLabelsLabel class
         */       
        @ClientModel
        public static enum DataLabelsLabel {
            DEFAULT("default"),
            VALUE("value"),
            NAME("name"),
            NAME_VALUE("nameValue");

            private final String displayValue;

            private static Map<String, DataLabelsLabel> displayValueMap = null;

            private DataLabelsLabel(String displayValue) {
                this.displayValue = displayValue;
                addToDisplayValueMap();
            }

            private void addToDisplayValueMap() {
                if (null == displayValueMap) {
                    displayValueMap = new HashMap<String, DataLabelsLabel> (3);
                }
                displayValueMap.put(displayValue, this);
            }

            public String getDisplayValue() {
                return displayValue;
            }

            public static DataLabelsLabel find(String displayValue) {
                DataLabelsLabel dataLabelsLabel = displayValueMap.get(displayValue);
                if (null != dataLabelsLabel) {
                    return dataLabelsLabel;
                } else {
                    throw new IllegalArgumentException(displayValue);
                }
            }


            public String toString() {
                return displayValue;
            }
        }


        /**
         * @see oracle.bi.nanserver.fwk.common.AbstractXMLizable#fromXML
         */
        public DataLabels fromXML(XMLStreamReader reader) throws XMLStreamException {
            fromXMLAttributes(reader);
            while (reader.hasNext()) {
                switch (reader.next()) {
                    case XMLStreamReader.START_ELEMENT:
                        String tag = reader.getName().getLocalPart();
                        // border and textFormat parse into the objects created by the constructor,
                        // so a repeated element parses onto the same object again.
                        if ("border".equals(tag)) {
                            border.fromXML(reader);
                        } else if ("textFormat".equals(tag)) {
                            textFormat.fromXML(reader);
                        } else if ("dataFormat".equals(tag)) {
                            // Each dataFormat element replaces the previous one with a new object
                            // from DataFormat.fromXMLDataFormat.
                            dataFormat = DataFormat.fromXMLDataFormat(reader);
                            dataFormat.fromXML(reader);
                        } else {
                            super.addUnhandledElement(tag, logger, getClass().getName());
                        }
                        break;
                    case XMLStreamReader.END_ELEMENT:
                        tag = reader.getName().getLocalPart();
                        if ("dataLabels".equals(tag)) {
                            return this;
                        }
                        break;
                }
            }
            throw new  XMLStreamException("Invalid dataLabels node");
        }

        protected void fromXMLAttributes(Map<String, String> attrMap) throws XMLStreamException {
            // display attribute
            String value = super.consumeAttribute(attrMap, "display");
            // Each enum attribute is passed as raw text to its find method, and only when present;
            // absent attributes leave the field null.
            if (value != null) {
                display = DataLabelsDisplay.find(value);
            }          
            value = super.consumeAttribute(attrMap, "fillColor");
            if (value != null) {
                fillColor = new Color(value);
            } 
            value = super.consumeAttribute(attrMap, "label");
            if (value != null) {
                label = DataLabelsLabel.find(value);
            }
            value = super.consumeAttribute(attrMap, "position");
            if (value != null) {
                position = DataLabelsPosition.find(value);
            }          
            value = super.consumeAttribute(attrMap, "transparentBackground");
            if (value != null) {
                // An absent transparentBackground stays false, which CanvasFormat's check counts
                // as non-default.
                transparentBackground = Boolean.parseBoolean(value);
               
            }            
            value = super.consumeAttribute(attrMap, "valueAs");
            if (value != null) {
               valueAs = DataLabelsValueAs.find(value);
            }
            value = super.consumeAttribute(attrMap, "waterfallValueAs");
            if (value != null) {
               waterfallValueAs = DataLabelsWaterfallValueAs.find(value);
            }
            value = super.consumeAttribute(attrMap, "abbreviation");
            if (value != null) {
                abbreviation = Abbreviation.find(value);        
            }         
        }
        public String toXML() throws XMLStreamException {
            // Only attributes are written, and the element is closed with no children. border,
            // textFormat and dataFormat are parsed and streamed but not written here.
            StringBuilder strBuilder = new StringBuilder();
            strBuilder.append("<saw:dataLabels");

            if (display != null) {
                strBuilder.append(" display=\"").append(display).append("\"");
            }

            if (fillColor != null) {
                strBuilder.append(" fillColor=\"").append(fillColor).append("\"");
            }
                
            if (label != null) {
                strBuilder.append(" label=\"").append(label).append("\"");
            }
            
            if (position != null) {
                strBuilder.append(" position=\"").append(position).append("\"");
            }
            
            // transparentBackground is always written; every other attribute is written only when
            // non-null.
            strBuilder.append(" transparentBackground=\"").append(transparentBackground).append("\"");
            
            if (valueAs != null) {
                strBuilder.append(" valueAs=\"").append(valueAs).append("\"");
            }
            
             if (waterfallValueAs != null) {
                strBuilder.append(" waterfallValueAs=\"").append(waterfallValueAs).append("\"");
            }
             
            if (abbreviation != null) {
                strBuilder.append(" abbreviation=\"").append(abbreviation).append("\"");
            }
            strBuilder.append(">");

            strBuilder.append("</saw:dataLabels>");
            return strBuilder.toString();
        }

    /**
     * Read object implementation
     */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        // The stream holds abbreviation, border, dataFormat, display, fillColor, label, position,
        // textFormat, transparentBackground, valueAs and waterfallValueAs, then the superclass
        // part.
        abbreviation = (Abbreviation)Serializer.readObject(in, false);
        border = (Border)Serializer.readObject(in, false);
        dataFormat = (DataFormat)Serializer.readObject(in, false);
        display = (DataLabelsDisplay)Serializer.readObject(in, false);
        fillColor = (Color)Serializer.readObject(in, false);
        label  = (DataLabelsLabel)Serializer.readObject(in, false);
        position = (DataLabelsPosition)Serializer.readObject(in, false);
        textFormat = (TextFormat)Serializer.readObject(in, false);
        transparentBackground = Serializer.readBoolean(in, false);
        valueAs = (DataLabelsValueAs)Serializer.readObject(in, false);
        waterfallValueAs = (DataLabelsWaterfallValueAs)Serializer.readObject(in, false);
        super.readExternal(in);
    }

    /**
     * Write object implementation
     */
    public void writeExternal(ObjectOutput out) throws IOException {
        Serializer.writeObject(out, abbreviation, false);
        Serializer.writeObject(out, border, false);
        Serializer.writeObject(out, dataFormat, false);
        Serializer.writeObject(out, display, false);
        Serializer.writeObject(out, fillColor, false);
        Serializer.writeObject(out, label, false);
        Serializer.writeObject(out, position, false);
        Serializer.writeObject(out, textFormat, false);
        Serializer.writeBoolean(out, transparentBackground, false);
        Serializer.writeObject(out, valueAs, false);
        Serializer.writeObject(out, waterfallValueAs, false);
        super.writeExternal(out);
    }
    }

    /**
     * Class for Gridlines.
     */
    @ClientModel
    public static class GridLines extends AbstractXMLizable<GridLines> implements Externalizable {
        /** GridLine for vertical. */
        public GridLine vertical;

        /** GridLine for horizontal. */
        public GridLine  horizontal;

        /** Item is default. */
        public boolean isDefault;

        /**
         * Constructor to instantiate the objects & assign for the default values for the properties
         */
        public GridLines() {
        }

        /**
         * returns the string for the object.
         */
        public String toString() {
                return "GridLineVertical : " + vertical
                    + ", GridLineHorizontal : " + horizontal;
            }

        /**
         * @see oracle.bi.nanserver.fwk.common.AbstractXMLizable#fromXML
         */
        public GridLines fromXML(XMLStreamReader reader) throws XMLStreamException {
            // Only the default attribute is read, into isDefault, before the vertical and
            // horizontal children.
            fromXMLAttributes(reader);
            while (reader.hasNext()) {
                switch (reader.next()) {
                    case XMLStreamReader.START_ELEMENT:
                        String tag = reader.getName().getLocalPart();
                        // vertical and horizontal are each replaced by a new GridLine if the
                        // element repeats.
                        if ("vertical".equals(tag)) {
                            this.vertical = new GridLine();
                            this.vertical.fromXML(reader);
                        } else if ("horizontal".equals(tag)) {
                            this.horizontal = new GridLine();
                            this.horizontal.fromXML(reader);
                        } else {
                            super.addUnhandledElement(tag, logger, getClass().getName());
                        }
                        break;
                    case XMLStreamReader.END_ELEMENT:
                        tag = reader.getName().getLocalPart();
                        // The end tag is gridlines with a lower-case l, the same name toXML
                        // writes.
                        if ("gridlines".equals(tag)) {
                            return this;
                        }
                        break;
                }
            }
            throw new  XMLStreamException("Invalid gridlines node");
        }

        protected void fromXMLAttributes(Map<String, String> attrMap) throws XMLStreamException {
            String value = super.consumeAttribute(attrMap, "default");
            if (value != null) {
                isDefault = Boolean.parseBoolean(value);
            }
        }

        /**
         * Converts this object to XML string
         */
        public String toXML() throws XMLStreamException {
            StringBuilder strBuilder = new StringBuilder();
            // isDefault is always written. The GridLine children are named vertical and
            // horizontal, which are exactly the end tags GridLine.fromXML stops on.
            strBuilder.append("<saw:gridlines");
            strBuilder.append(" default=\"").append(isDefault).append("\"");
            strBuilder.append(">");

            if (vertical != null) {
                strBuilder.append(vertical.toXML("vertical"));
            }
            if (horizontal != null) {
                strBuilder.append(horizontal.toXML("horizontal"));
            }
            strBuilder.append("</saw:gridlines>");
            return strBuilder.toString();
        }

        /**
         * Read object in external implementation
         */
        public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
            // The stream holds horizontal, isDefault and vertical, then the superclass part,
            // matching writeExternal.
            horizontal = (GridLine)Serializer.readObject(in, false);
            isDefault = Serializer.readBoolean(in, false);
            vertical = (GridLine)Serializer.readObject(in, false);
            super.readExternal(in);
        }

        /**
         * Write object in external implementation
         */
        public void writeExternal(ObjectOutput out) throws IOException {
            Serializer.writeObject(out, horizontal, false);
            Serializer.writeBoolean(out, isDefault, false);
            Serializer.writeObject(out, vertical, false);
            super.writeExternal(out);
        }
    }

    /**
     * GridLine class
     */
    @ClientModel
    public static class GridLine extends AbstractXMLizable2<GridLine> implements Externalizable {
        /** Line for Major. */
        public Line major;

        /** Line for minor. */
        public Line minor;

        /**
         * Constructor to instantiate the objects & assign for the default values for the properties
         */
        public GridLine() {
        }

        /**
         * returns the string for the object.
         */
        public String toString() {
            return " LineMajor " + major
                + ", LineMinor : " + minor + "\n";
        }

        /**
         * @see oracle.bi.nanserver.fwk.common.AbstractXMLizable2#fromXML
         */
        public GridLine fromXML(XMLStreamReader reader) throws XMLStreamException {
            // GridLine has no attributes of its own; only its major and minor children are read.
            while (reader.hasNext()) {
                switch (reader.next()) {
                    case XMLStreamReader.START_ELEMENT:
                        String tag = reader.getName().getLocalPart();
                        if ("major".equals(tag)) {
                             // major is marked invisible before its attributes are read, so a
                             // major line without a visible attribute stays hidden. minor relies
                             // on the boolean default, which is also false.
                             this.major = new Line();
                             this.major.visible = false;
                             this.major.fromXML(reader);                            
                        } else if ("minor".equals(tag)) {
                            this.minor = new Line();
                            this.minor.fromXML(reader);
                        } else {
                            super.addUnhandledElement(tag, logger, getClass().getName());
                        }
                        break;
                    case XMLStreamReader.END_ELEMENT:
                        tag = reader.getName().getLocalPart();
                        // Either name ends the parse, because GridLines nests a GridLine under
                        // both vertical and horizontal.
                        if ("vertical".equals(tag) || "horizontal".equals(tag)) {
                            return this;
                        }
                        break;
                }
            }
            throw new  XMLStreamException("Invalid gridline(vertical/horizontal) node");
        }

        /**
         * Converts this object to XML string
         */
        public String toXML() throws XMLStreamException {
            // A null root name makes the overload below fall back to gridline as the element name.
            return toXML((String) null);
        }

        public String toXML(String rootName) throws XMLStreamException {
            // The caller picks the element name, so GridLines can write the same object as
            // vertical or horizontal.
            if (null == rootName) {
                rootName = "gridline";
            }
            StringBuilder strBuilder = new StringBuilder();
            strBuilder.append("<saw:").append(rootName).append(">");

            // major and minor are written as self-closing Line elements under those names, each
            // only when present.
            if (major != null) {
                strBuilder.append(major.toXML("major"));
            }
            if (minor != null) {
                strBuilder.append(minor.toXML("minor"));
            }
            strBuilder.append("</saw:").append(rootName).append(">");
            return strBuilder.toString();
        }



        /**
         * Read object in external implementation
         */
        public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
            // The stream holds major, then minor, then the superclass part.
            major = (Line)Serializer.readObject(in, false);
            minor = (Line)Serializer.readObject(in, false);
            super.readExternal(in);
        }

        /**
         * Write object in external implementation
         */
        public void writeExternal(ObjectOutput out) throws IOException {
            Serializer.writeObject(out, major, false);
            Serializer.writeObject(out, minor, false);
            super.writeExternal(out);
        }

        /**
         * Class for the line item within GridLine of the chart.
         */
        @ClientModel
        public static class Line extends AbstractXMLizable2<Line> implements Externalizable {
            public Line() {
                
            }
            /** Color for the Line Class . */
            public Color color;

            /** Current item in group is visible. */
            public boolean visible;

            /**
             * returns the string for the object.
             */
            public String toString() {
                return " LineColor : " + color
                    + " visible : " + visible;
            }

            /**
             * @see oracle.bi.nanserver.fwk.common.AbstractXMLizable2#fromXML
             */
            public Line fromXML(XMLStreamReader reader) throws XMLStreamException {
                // Only attributes are read, and the reader stays on the line's start tag.
                fromXMLAttributes(reader);
                return this;
            }

            /**
             * Assign attribute values for properties
             */
            protected void fromXMLAttributes(Map<String, String> attrMap) throws XMLStreamException {
                // color attribute
                String value = super.consumeAttribute(attrMap, "color");
                if (value != null) {
                    this.color = new Color(value);
                }

                // visible attribute
                value = super.consumeAttribute(attrMap, "visible");
                // When present, visible follows parseBoolean; when absent it keeps whatever was
                // set before parsing.
                if (value != null) {
                    this.visible = Boolean.parseBoolean(value);
                }
            }

            /**
             * Converts this object to XML string
             */
            public String toXML() throws XMLStreamException {
                return toXML((String) null);
            }
            public String toXML(String rootName) throws XMLStreamException {
                if (null == rootName) {
                    rootName = "line";
                }

                StringBuilder strBuilder = new StringBuilder();
                // The element is self-closing, with the color attribute only when set, e.g.
                // <saw:major visible="false"/>.
                strBuilder.append("<saw:").append(rootName);
                if (this.color != null) {
                    strBuilder.append(" color=\"").append(this.color).append("\"");
                }
                // visible is always written, so the line's state survives a round trip even
                // without a color.
                strBuilder.append(" visible=\"").append(this.visible).append("\"");
                strBuilder.append("/>");
                return strBuilder.toString();
            }

        /**
         * Read object in external implementation
         */
        public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
            // The stream holds color, then visible, then the superclass part.
            color = (Color)Serializer.readObject(in, false);
            visible = Serializer.readBoolean(in, false);
            super.readExternal(in);
        }

        /**
         * Write object in external implementation
         */
        public void writeExternal(ObjectOutput out) throws IOException {
            Serializer.writeObject(out, color, false);
            Serializer.writeBoolean(out, visible, false);
            super.writeExternal(out);
        }
       }
   }

   /**
    * Returns the xml string representation of this object.
    *
    * @return The xml string representation of this object
    */
    public String toXML() throws XMLStreamException {
        // Only the canvas, legend and axes formats are emitted, in that order and with no wrapping
        // element. Series, plot area, total labels and micro-chart markers do not appear in this
        // text.
        StringBuilder strBuilder = new StringBuilder();
        if (canvasFormat != null) {
            strBuilder.append(canvasFormat.toXML());
        }
        if (legendFormat != null) {
            strBuilder.append(legendFormat.toXML());
        }
        if (axesFormat != null) {
            strBuilder.append(axesFormat.toXML());
        } 
        // Each of the three parts' toXML always produces text, so the result is empty only when
        // all three fields are null; both branches then return the same empty string.
        if (strBuilder.length() > 0) {
            return strBuilder.toString();
        } else {
            return "";
        }
    }

    /**
     * Gets the totalLabels property.
     * @return Returns the totalLabels.
     */
    public TotalLabels getTotalLabels() {
        return totalLabels;
    }

    /**
     * Sets the totalLabels property.
     * @param totalLabels The totalLabels to set.
     */
    public void setTotalLabels(TotalLabels totalLabels) {
        // Setters accept null, but hasNonDefaultFormatValue calls into every part without a null
        // check, so a null part assigned here makes that call throw NullPointerException.
        this.totalLabels = totalLabels;
    }

    /**
     * Gets the micro chart marker property.
     * @return Returns the micro chart marker.
     */
    public MicroChartMarkerFormats getMicroChartMarkerFormats() {
        return this.microChartMarkerFormats;
    }

    /**
     * Sets the micro chart marker property
     * @param formats
     */
    public void setMicroChartMarkerFormats(MicroChartMarkerFormats formats) {
        // The object is stored as given, not copied, so later changes to it show through this
        // spec.
        this.microChartMarkerFormats = formats;
    }

    /**
     * Gets the axesFormat property.
     * @return Returns the axesFormat.
     */
    public AxesFormat getAxesFormat() {
        return axesFormat;
    }

    /**
     * Sets the axesFormat property.
     * @param axesFormat The axesFormat to set.
     */
    public void setAxesFormat(AxesFormat axesFormat) {
        this.axesFormat = axesFormat;
    }

    /**
     * Gets the canvasFormat property.
     * @return Returns the canvasFormat.
     */
    public CanvasFormat getCanvasFormat() {
        return canvasFormat;
    }

    /**
     * Sets the canvasFormat property.
     * @param canvasFormat The canvasFormat to set.
     */
    public void setCanvasFormat(CanvasFormat canvasFormat) {
        // A null canvas is skipped by toXML, yet it still makes hasNonDefaultFormatValue throw.
        this.canvasFormat = canvasFormat;
    }

    /**
     * Gets the legendFormat property.
     * @return Returns the legendFormat.
     */
    public LegendFormat getLegendFormat() {
        return legendFormat;
    }

    /**
     * Sets the legendFormat property.
     * @param legendFormat The legendFormat to set.
     */
    public void setLegendFormat(LegendFormat legendFormat) {
        this.legendFormat = legendFormat;
    }

    /**
     * Gets the seriesFormat property.
     * @return Returns the seriesFormat.
     */
    public SeriesFormat getSeriesFormat() {
        return seriesFormat;
    }

    /**
     * Sets the seriesFormat property.
     * @param seriesFormat The seriesFormat to set.
     */
    public void setSeriesFormat(SeriesFormat seriesFormat) {
        this.seriesFormat = seriesFormat;
    }

    /**
     * Gets the plotAreaFormat property.
     * @return Returns the plotAreaFormat.
     */
    public PlotAreaFormat getPlotAreaFormat() {
        return plotAreaFormat;
    }

    /**
     * Sets the plotAreaFormat property.
     * @param plotAreaFormat The plotAreaFormat to set.
     */
    public void setPlotAreaFormat(PlotAreaFormat plotAreaFormat) {
        this.plotAreaFormat = plotAreaFormat;
    }

    /**
     * Checks if the chart format contains any non default values.
     * return true if any of the ChartFormat elements contains a non default value.
     */
    public boolean hasNonDefaultFormatValue() {
        
        // Evaluation stops at the first part that reports true, so later parts neither run their
        // checks nor log. The order is canvas, legend, axes, series, plot area, total labels, then
        // micro-chart markers.
        return canvasFormat.hasNonDefaultFormatValue()
            || legendFormat.hasNonDefaultFormatValue() || axesFormat.hasNonDefaultFormatValue()
            || seriesFormat.hasNonDefaultFormatValue() || plotAreaFormat.hasNonDefaultFormatValue() 
            || totalLabels.hasNonDefaultFormatValue() || microChartMarkerFormats.hasNonDefaultFormatValue();
    }


    /**
     * Read object implementation
     */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        // The parts are read in ASCII order of their field names, then the PropertySpec part,
        // exactly as writeExternal writes them. Any part may come back as whatever Serializer
        // returns.
        axesFormat = (AxesFormat)Serializer.readObject(in, false);
        canvasFormat = (CanvasFormat)Serializer.readObject(in, false);
        legendFormat = (LegendFormat)Serializer.readObject(in, false);
        microChartMarkerFormats = (MicroChartMarkerFormats)Serializer.readObject(in, false);
        plotAreaFormat = (PlotAreaFormat)Serializer.readObject(in, false);
        seriesFormat = (SeriesFormat)Serializer.readObject(in, false);
        totalLabels = (TotalLabels)Serializer.readObject(in, false);
        super.readExternal(in);
    }

    /**
     * Write object implementation
     */
    public void writeExternal(ObjectOutput out) throws IOException {
        // Keep this order identical to readExternal: axesFormat, canvasFormat, legendFormat,
        // microChartMarkerFormats, plotAreaFormat, seriesFormat, totalLabels, then super.
        Serializer.writeObject(out, axesFormat, false);
        Serializer.writeObject(out, canvasFormat, false);
        Serializer.writeObject(out, legendFormat, false);
        Serializer.writeObject(out, microChartMarkerFormats, false);
        Serializer.writeObject(out, plotAreaFormat, false);
        Serializer.writeObject(out, seriesFormat, false);
        Serializer.writeObject(out, totalLabels, false);
        super.writeExternal(out);
    }
}
