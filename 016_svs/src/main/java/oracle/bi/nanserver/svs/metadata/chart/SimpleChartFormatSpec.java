/*
 * Collects chart formatting settings from flat name/value property pairs and keeps them for
 * remoting. setProperty dispatches on the name prefix. Indexed gauge and funnel entries grow and
 * fill one shared ColorRange list, and axisFormat and dataLabelsFormat entries build a numeric
 * format once per target. axisScaleMarker entries feed a per-axis ScaleMarkersSpec, and
 * gaugeScaleMin/Max fill a lazily created GaugeScale. The getters and setters expose the same
 * fields, and writeExternal and readExternal move them in one fixed order followed by the
 * superclass state.
 */
package oracle.bi.nanserver.svs.metadata.chart;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.List;

import oracle.bi.nanserver.fwk.annotation.ClientModel;
import oracle.bi.nanserver.fwk.util.remoting.Serializer;
import oracle.bi.nanserver.svs.metadata.chart.ChartFormatSpec.AxisFormat;
import oracle.bi.nanserver.svs.metadata.chart.ChartFormatSpec.ColorRange;
import oracle.bi.nanserver.svs.metadata.chart.ChartFormatSpec.RangeValues;
import oracle.bi.nanserver.svs.metadata.chart.GaugeFormatSpec.GaugeDescription.GaugeScale;
import oracle.bi.nanserver.svs.metadata.chart.format.CustomFormat;
import oracle.bi.nanserver.svs.metadata.chart.format.SimpleCurrencyFormat;
import oracle.bi.nanserver.svs.metadata.chart.format.SimpleNumberFormat;
import oracle.bi.nanserver.svs.metadata.chart.format.SimpleNumericFormatBase;
import oracle.bi.nanserver.svs.metadata.chart.format.SimpleNumericFormatBase.DefType;
import oracle.bi.nanserver.svs.metadata.chart.format.SimplePercentFormat;
import oracle.bi.nanserver.svs.metadata.format.Caption;
import oracle.bi.nanserver.svs.metadata.format.Color;
import oracle.bi.nanserver.svs.model.PropertySpec;
import oracle.bi.nanserver.svs.model.expression.NumericExpression;

@ClientModel
public class SimpleChartFormatSpec extends PropertySpec
    implements Externalizable
{
  /**
   * Externalizable instantiates through a public no-arg constructor before calling readExternal,
   * so this constructor must stay public.
   */
  public SimpleChartFormatSpec()
  {
    super();
  }

  public SimpleChartFormatSpec(String name)
  {
    super(name);
  }

  @Override
  public String toString()
  {
    // Only colorRanges is reported; the axis, data label and gauge scale fields are left out of
    // the text.
    StringBuffer sb = new StringBuffer();
    sb.append("SimpleChartFormatSpec{colorRanges: ");
    sb.append(colorRanges.toString());
    sb.append("}");

    return sb.toString();
  }

  // property names
  private static String COLOR = "color";
  private static String LABEL = "label";
  private static String LABEL_TYPE = "labelType";
  private static String GAUGE_SCALE_MIN = "gaugeScaleMin";
  private static String GAUGE_SCALE_MAX = "gaugeScaleMax";
  /**
   * Names ending in '[' are matched with startsWith, and the text up to the first ']' holds an
   * index, an axis name or a format key.
   */
  private static String GAUGE_RANGE = "gaugeRange[";
  private static String FUNNEL_RANGE = "funnelRange[";
  private static String RANGE_LOW = "rangeLow";
  private static String RANGE_HIGH = "rangeHigh";
  private static String AXIS_FORMAT = "axisFormat[";
  private static String AXIS_SCALE_MARKER = "axisScaleMarker[";
  private static String DATALABELS_FORMAT = "dataLabelsFormat[";

  /**
   * Set a property used to construct a list of ColorRanges or other chart
   * format specifications.
   *
   * @param name The property name
   * @param value The property value
   */
  public void setProperty(String name, String value)
  {
    // The assert runs only when assertions are enabled; otherwise a null name fails at the first
    // startsWith call.
    assert (name != null);

    String prefix = null;
    // Gauge and funnel names take the same path and write into the same colorRanges list; only the
    // prefix length differs.
    if (name.startsWith(GAUGE_RANGE))
    {
      prefix = GAUGE_RANGE;
    }
    else if (name.startsWith(FUNNEL_RANGE))
    {
      prefix = FUNNEL_RANGE;
    }

    if (prefix != null)
    {
      // Names are of the form <prefix><index>]<property>,
      // so we must first extract the index.
      int lastClose = name.lastIndexOf("]");
      if (lastClose < 0)
      {
        return;
      }

      // For "gaugeRange[2]color" the prefix has length 11 and lastClose is 12, so the index text
      // is "2". Non-numeric index text throws NumberFormatException out of setProperty.
      int index = Integer.parseInt(name.substring(prefix.length(), lastClose));
      if (index < 0)
      {
        return;
      }

      // If the color range list is smaller than the index then grow it
      int size = colorRanges.size();
      // With size 1 and index 3 the loop adds ranges at positions 1, 2 and 3, so get(index) below
      // succeeds and skipped positions hold default ColorRange objects.
      if (index >= size)
      {
        for (int i=size; i < index+1; i++)
        {
          colorRanges.add(new ColorRange());
        }
      }

      // Set the appropriate property based upon the name.
      ColorRange colorRange = colorRanges.get(index);
      // A name that matches none of these suffixes leaves the range as it is, apart from the
      // growth above.
      if (name.endsWith(COLOR))
      {
        colorRange.color = new Color(value);
      }
      else if (name.endsWith(LABEL))
      {
        Caption caption = new Caption();
        caption.setText(value);
        // Each label property appends another caption rather than replacing one, so repeated
        // labels for one index accumulate.
        colorRange.markerLabel.add(caption);
      }
      else if (name.endsWith(LABEL_TYPE))
      {
        // A null labelType value is ignored and the earlier labelType is kept.
        if (value != null)
        {
          colorRange.labelType = RangeValues.find(value);
        }
      }
      else if (name.endsWith(RANGE_LOW))
      {
        // An empty value yields 0.0; any other value must parse as a double.
        double rangeLow = 0.0;
        if (!value.equals(""))
          rangeLow = Double.parseDouble(value);
        colorRange.rangeLow = new NumericExpression(rangeLow);
      }
      else if (name.endsWith(RANGE_HIGH))
      {
        double rangeHigh = 0.0;
        if (!value.equals(""))
          rangeHigh = Double.parseDouble(value);
        colorRange.rangeHigh = new NumericExpression(rangeHigh);
      }
    }
    else if (name.startsWith(AXIS_FORMAT))
    {
      // Names are of the form <prefix><AxisType>][<DefType>]...
      int firstClose = name.indexOf("]");
      int lastClose = name.lastIndexOf("]");
      if (firstClose < 0 || lastClose < 0)
      {
        return;
      }

      String axisName = name.substring(AXIS_FORMAT.length(), firstClose);
      // The +2 skips the "][" between the two bracket groups: for "axisFormat[Y1][NUMBER]"
      // firstClose is 13 and lastClose is 21, giving axisName "Y1" and formatKey "NUMBER".
      String formatKey = name.substring(firstClose+2, lastClose);

      if (axisName == null || formatKey == null)
      {
        return;
      }

      AxisFormat.AxisType axisType = AxisFormat.AxisType.find(axisName);
      DefType defType = DefType.find(formatKey);

      // Set the appropriate property based upon the name.
      switch (axisType)
      {
        case X:
          // Only the first format per axis is kept; later axisFormat properties for the same axis
          // are ignored until the field is reset through its setter. The new format is parsed at
          // once.
          if (m_xAxisFormat == null)
          {
            m_xAxisFormat = _createNumericFormat(defType, value);
            m_xAxisFormat.parse();
          }
          break;
        case Y1:
          if (m_y1AxisFormat == null)
          {
            m_y1AxisFormat = _createNumericFormat(defType, value);
            m_y1AxisFormat.parse();
          }
          break;
        case Y2:
          if (m_y2AxisFormat == null)
          {
            m_y2AxisFormat = _createNumericFormat(defType, value);
            m_y2AxisFormat.parse();
          }
          break;
      }
    }
    else if (name.startsWith(AXIS_SCALE_MARKER))
    {
      int firstClose = name.indexOf("]");
      int lastClose = name.lastIndexOf("]");
      if (firstClose < 0 || lastClose < 0)
      {
        return;
      }

      String axisName = name.substring(AXIS_SCALE_MARKER.length(), firstClose);
      // The index sits between the two bracket groups, and formatKey starts two characters past
      // the last ']', so one character after that bracket is skipped before the key.
      int index = Integer.parseInt(name.substring(firstClose+2, lastClose));
      String formatKey = name.substring(lastClose+2, name.length());

      if (axisName == null || index < 0)
      {
        return;
      }
      AxisFormat.AxisType axisType = AxisFormat.AxisType.find(axisName);
      // An empty value leaves value1 at -9999.0 instead of being parsed.
      double value1 = -9999.0;
      if (value.length() > 0)
      {
        value1 = Double.parseDouble(value);
      }
      ScaleMarkersSpec scaleMarkers = null;

      // Set the appropriate property based upon the name.
      switch (axisType)
      {
        case X:
          if (m_xAxisScaleMarkers == null)
            m_xAxisScaleMarkers = new ScaleMarkersSpec();
          scaleMarkers = m_xAxisScaleMarkers;
          break;
        case Y1:
          if (m_y1AxisScaleMarkers == null)
            m_y1AxisScaleMarkers = new ScaleMarkersSpec();
          scaleMarkers = m_y1AxisScaleMarkers;
          break;
        case Y2:
          if (m_y2AxisScaleMarkers == null)
            m_y2AxisScaleMarkers = new ScaleMarkersSpec();
          scaleMarkers = m_y2AxisScaleMarkers;
          break;
      }

      // Apply the value to the scale markers
      if (scaleMarkers != null && formatKey != null && formatKey.length() > 0)
      {
        // Keys match without regard to case. Line positions are added without the index, while
        // range bounds pass the index through. Unknown keys are dropped, but the axis spec has
        // already been created.
        if (formatKey.equalsIgnoreCase("linePosition"))
        {
          scaleMarkers.addLinePosition(value1);
        }
        else if (formatKey.equalsIgnoreCase(RANGE_LOW))
        {
          scaleMarkers.addRangeLow(index, value1);
        }
        else if (formatKey.equalsIgnoreCase(RANGE_HIGH))
        {
          scaleMarkers.addRangeHigh(index, value1);
        }
      }
    }
    else if (name.startsWith(DATALABELS_FORMAT))
    {
      // Names are of the form <prefix><DefType>]<property>
      int firstClose = name.indexOf("]");
      if (firstClose < 0)
      {
        return;
      }
      // For "dataLabelsFormat[PERCENT]..." the prefix has length 17, so formatKey is "PERCENT";
      // text after the bracket is not read.
      String formatKey = name.substring(DATALABELS_FORMAT.length(), firstClose);

      if (formatKey == null)
      {
        return;
      }

      DefType defType = DefType.find(formatKey);

      // Same first-wins rule as the axis formats: a second dataLabelsFormat property has no effect
      // while the field is set.
      if (m_dataLabelsFormat == null)
      {
        m_dataLabelsFormat = _createNumericFormat(defType, value);
        m_dataLabelsFormat.parse();
      }
    }
    else
    {
      // These are prefix matches, so any name starting with gaugeScaleMin or gaugeScaleMax counts.
      // A name matching no branch at all is ignored without error.
      if (name.startsWith(GAUGE_SCALE_MIN))
      {
        // Min and max share one lazily created GaugeScale, so they can arrive in either order. An
        // empty value yields 0.0.
        if (m_gaugeScale == null)
            m_gaugeScale = new GaugeScale();
          double scaleMin = 0.0;
        if (!value.equals(""))
          scaleMin = Double.parseDouble(value);
        m_gaugeScale.scaleMin = new NumericExpression(scaleMin);
      }
      else if (name.startsWith(GAUGE_SCALE_MAX))
      {
        if (m_gaugeScale == null)
            m_gaugeScale = new GaugeScale();
          double scaleMax = 0.0;
        if (!value.equals(""))
          scaleMax = Double.parseDouble(value);
        m_gaugeScale.scaleMax = new NumericExpression(scaleMax);
      }
    }
  }

  /**
   * Maps a DefType to its format class and passes the raw property value as the format text. Any
   * DefType outside the four listed cases yields null.
   */
  private SimpleNumericFormatBase _createNumericFormat(DefType defType,
                                                       String format)
  {
    switch (defType)
    {
      case NUMBER:
        return new SimpleNumberFormat(format);
      case PERCENT:
        return new SimplePercentFormat(format);
      case CURRENCY:
        return new SimpleCurrencyFormat(format);
      case CUSTOM:
        return new CustomFormat(format);
    }
    return null;
  }

  /**
   * @return The list of ColorRanges
   */
  public List<ColorRange> getGaugeRanges()
  {
    // Returns the live list, which is the same list getFunnelRanges returns, so changes through
    // either are seen through both.
    return colorRanges;
  }

  /**
   * @return The list of ColorRanges
   */
  public List<ColorRange> getFunnelRanges()
  {
    return colorRanges;
  }

  /**
   * @param colorRanges The list of ColorRanges
   */
  public void setGaugeRanges(List<ColorRange> colorRanges)
  {
    // Replaces the list shared by gauge and funnel ranges; later indexed setProperty calls grow
    // and fill this list.
    this.colorRanges = colorRanges;
  }

  /**
   * @param colorRanges The list of ColorRanges
   */
  public void setFunnelRanges(List<ColorRange> colorRanges)
  {
    this.colorRanges = colorRanges;
  }

  /**
   * @param axisFormat The data format of the x-axis
   */
  public void setXAxisFormat(SimpleNumericFormatBase axisFormat)
  {
    // Setting null here lets the next axisFormat property for the x-axis take effect, since
    // setProperty only fills an empty field.
    this.m_xAxisFormat = axisFormat;
  }

  /**
   * @return The data format of the x-axis
   */
  public SimpleNumericFormatBase getXAxisFormat()
  {
    return m_xAxisFormat;
  }

  /**
   * @param axisFormat The data format of the y1-axis
   */
  public void setY1AxisFormat(SimpleNumericFormatBase axisFormat)
  {
    this.m_y1AxisFormat = axisFormat;
  }

  /**
   * @return The data format of the y1-axis
   */
  public SimpleNumericFormatBase getY1AxisFormat()
  {
    return m_y1AxisFormat;
  }

  /**
   * @param axisFormat The data format of the y2-axis
   */
  public void setY2AxisFormat(SimpleNumericFormatBase axisFormat)
  {
    this.m_y2AxisFormat = axisFormat;
  }

  /**
   * @return The data format of the y2-axis
   */
  public SimpleNumericFormatBase getY2AxisFormat()
  {
    return m_y2AxisFormat;
  }

  /**
   * @param axisScaleMarkers The scale markers of the x-axis
   */
  public void setXAxisScaleMarkers(ScaleMarkersSpec axisScaleMarkers)
  {
    // Later axisScaleMarker properties for the x-axis add into the object given here instead of
    // creating a new one.
    this.m_xAxisScaleMarkers = axisScaleMarkers;
  }

  /**
   * @return The scale markers of the x-axis
   */
  public ScaleMarkersSpec getXAxisScaleMarkers()
  {
    return m_xAxisScaleMarkers;
  }

  /**
   * @param axisScaleMarkers The scale markers of the y1-axis
   */
  public void setY1AxisScaleMarkers(ScaleMarkersSpec axisScaleMarkers)
  {
    this.m_y1AxisScaleMarkers = axisScaleMarkers;
  }

  /**
   * @return The scale markers of the y1-axis
   */
  public ScaleMarkersSpec getY1AxisScaleMarkers()
  {
    return m_y1AxisScaleMarkers;
  }

  /**
   * @param axisScaleMarkers The scale markers of the y2-axis
   */
  public void setY2AxisScaleMarkers(ScaleMarkersSpec axisScaleMarkers)
  {
    this.m_y2AxisScaleMarkers = axisScaleMarkers;
  }

  /**
   * @return The scale markers of the y2-axis
   */
  public ScaleMarkersSpec getY2AxisScaleMarkers()
  {
    return m_y2AxisScaleMarkers;
  }

  /**
   * @param dataLabelsFormat The data labels format
   */
  public void setDataLabelsFormat(SimpleNumericFormatBase dataLabelsFormat)
  {
    this.m_dataLabelsFormat = dataLabelsFormat;
  }

  /**
   * @return The data labels format
   */
  public SimpleNumericFormatBase getDataLabelsFormat()
  {
    return m_dataLabelsFormat;
  }

  /**
   * Stays null until a gaugeScaleMin or gaugeScaleMax property is set, or until readExternal
   * restores it.
   */
  public GaugeScale getGaugeScale()
  {
    return m_gaugeScale;
  }

  /**
   * Capacity 10 is only an initial size; setProperty grows the list to whatever index it is given.
   */
  private List <ColorRange> colorRanges = new ArrayList <ColorRange>(10);

  private SimpleNumericFormatBase m_xAxisFormat;
  private SimpleNumericFormatBase m_y1AxisFormat;
  private SimpleNumericFormatBase m_y2AxisFormat;

  private ScaleMarkersSpec m_xAxisScaleMarkers;
  private ScaleMarkersSpec m_y1AxisScaleMarkers;
  private ScaleMarkersSpec m_y2AxisScaleMarkers;

  private SimpleNumericFormatBase m_dataLabelsFormat;
  private GaugeScale m_gaugeScale;

  /**
   * Serialization support
   *
   * @param in The ObjectInput stream
   */
  public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
  {
    // Reads must follow writeExternal's order exactly. The list is read with its owning class and
    // field name so its element type can be resolved, and superclass state comes last in both
    // methods.
    colorRanges = (List <ColorRange>) Serializer.readGenericObject(in, "oracle.bi.nanserver.svs.metadata.chart.SimpleChartFormatSpec", "colorRanges", false);
    m_dataLabelsFormat = (SimpleNumericFormatBase) Serializer.readObject(in, false);
    m_gaugeScale = (GaugeScale) Serializer.readObject(in, false);
    m_xAxisFormat = (SimpleNumericFormatBase) Serializer.readObject(in, false);
    m_xAxisScaleMarkers = (ScaleMarkersSpec) Serializer.readObject(in, false);
    m_y1AxisFormat = (SimpleNumericFormatBase) Serializer.readObject(in, false);
    m_y1AxisScaleMarkers = (ScaleMarkersSpec) Serializer.readObject(in, false);
    m_y2AxisFormat = (SimpleNumericFormatBase) Serializer.readObject(in, false);
    m_y2AxisScaleMarkers = (ScaleMarkersSpec) Serializer.readObject(in, false);
    super.readExternal(in);
  }

  /**
   * Serialization support
   *
   * @param out The ObjectOutput stream
   */
  public void writeExternal(ObjectOutput out) throws IOException
  {
    // This order defines the stream layout; a new field must be written and read at the same
    // position in both methods.
    Serializer.writeObject(out, colorRanges, false);
    Serializer.writeObject(out, m_dataLabelsFormat, false);
    Serializer.writeObject(out, m_gaugeScale, false);
    Serializer.writeObject(out, m_xAxisFormat, false);
    Serializer.writeObject(out, m_xAxisScaleMarkers, false);
    Serializer.writeObject(out, m_y1AxisFormat, false);
    Serializer.writeObject(out, m_y1AxisScaleMarkers, false);
    Serializer.writeObject(out, m_y2AxisFormat, false);
    Serializer.writeObject(out, m_y2AxisScaleMarkers, false);
    super.writeExternal(out);
  }
}
