/*
 * Turns an XPT chart or gauge element into the attribute maps a graph renderer reads. The
 * constructor first reads the row-label, column-label and measure bindings under
 * Graph/LocalGridData (init). It then translates the flat chartXxx or gaugeXxx attribute map into
 * root graph node attributes, per-object generic attributes, font property maps, axis and
 * view-format maps, and series maps. Finally it derives measure labels, the used field list, the
 * context path and one running-total accumulator per measure. Several attribute groups are removed
 * from the attribute map before the general pass over it, and keys that no branch recognizes are
 * logged as warnings; the getters only expose what construction built.
 */
package oracle.xdo.template.online.dms.service.xpt;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.logging.Logger;

import oracle.xdo.template.online.dms.api.internal.ChartTemplate;
import oracle.xdo.template.online.dms.api.internal.ReportTemplate;
import oracle.xdo.template.online.dms.api.internal.Template;
import oracle.xdo.template.online.dms.common.BusinessContext;
import oracle.xdo.template.online.dms.common.DMSLoggerManager;
import oracle.xdo.template.online.dms.common.IData;
import oracle.xdo.template.online.dms.common.internal.BindingInfo;
import oracle.xdo.template.online.dms.util.DMSDataUtil;
import oracle.xdo.template.online.dms.util.DMSXmlUtil;
import oracle.xml.parser.v2.XMLElement;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/*
 * This internal concrete class is to process XPT Chart element.
 */
public class XPTChart extends XPTGrid
  implements ChartTemplate 
{

  /**
   * Shared by all instances; it receives the warnings for unsupported gauge, chart, series and
   * font properties and for font sizes that fail to parse.
   */
  protected static Logger sLog = DMSLoggerManager.getLogger("oracle.xdo.template.online.dms.service.xpt");

  boolean bY1AxisLogScaling;
  boolean bY2AxisLogScaling;
  String mGraphType = null;
  /**
   * Maps the chartPlotAreaDataLabelPosition values to marker text placement constants, for example
   * OUTSIDE to MTP_OUTSIDE_MAX; filled in the static block.
   */
  static Map<String,String> sDataLabelPositionMap = new TreeMap<>();

  /**
   * 24/18 reduces to 4/3, about 1.333.
   */
  public final static float
    CHART_DPI_RATIO = 24f/18f;

  /**
   * The eight chartY1/chartY2 Decimals, Format and CurrencySymbol keys that
   * processY1OrY2ViewFormatPropertyKeys takes out of the attribute map.
   */
  static Set<String> sY1OrY2ViewFormatPropertyKeys;

  /**
   * Assigned "-" in the static block; class initialization finishes before any constructor runs,
   * so the instance initializers of mChartX1Separator and mChartLegendLabelSeparator already see
   * that value.
   */
  static String sDimensionSeparator;

  /**
   * Font attribute names kept after a Font suffix is normalized; any other name is logged and
   * dropped.
   */
  static Set<String> sGraphFontAttributes;

  private static Set<String> sViewFormatAttributeKeys;

  /**
   * Graph-level number format, filled only from chartDecimalDigit with decimalDigitUsed and
   * decimalDigit.
   */
  private Map<String, String> mViewFormatAttributes = new TreeMap<>();

  Map<String, String> mChartObjectAttributes = null;

  /**
   * X1 title text and font settings from chartX1Title keys; after the attribute pass it is stored
   * in mGraphFontProperties under X1Title or O1Title, depending on graph type, and it may still be
   * null then.
   */
  Map<String,String> mX1TitleProperties = null;

  /**
   * Series attributes keyed by the first 12 characters of the key, such as chartSeries1, each
   * inner map carrying a zero-based id; null until the first chartSeries key arrives.
   */
  Map<String,Map<String,String>> mSeriesElementAttributesMap = null;

  /**
   * Accepted markerShape values; a value outside this set is ignored without a warning.
   */
  private HashSet<String> mSeriesMarkerShapes = new HashSet<>();

  private HashSet<String> mSeriesLineStyles = new HashSet<>();

  /**
   * The only gauge keys populateGaugeChildProperties accepts; any other key falls through to the
   * gaugeset node renaming.
   */
  private Set<String> mGaugeChildPropertyHints = new TreeSet<>();

  /**
   * Attribute maps per graph object, keyed by object name (Title, LegendArea, PlotArea,
   * Background, Y1Axis, Y1MajorTick, MarkerText, SliceLabel and others), created on demand by
   * getGenericAttributesMap(String).
   */
  Map<String,Map<String,String>> mGenericAttributesMap = new TreeMap<>();

  /**
   * Attributes of the root Graph or Gaugeset node; processChartProperties or
   * processGaugeProperties always creates it, so it is non-null after construction.
   */
  Map<String,String> mGraphNodeAttributes = null;

  /**
   * Legend label overrides keyed by zero-based measure index; chartLegendLabel1 is stored under
   * key 0.
   */
  Map<Integer, String> mChartLegendLabels = new TreeMap<>();

  /**
   * Gauge child element attributes keyed by element name: Indicator, IndicatorBar, Threshold0 to
   * Threshold2, Background and LegendArea.
   */
  Map<String,Map<String,String>> mGaugeChildProperties = new TreeMap<>();

  Map<String,String> mGraphChildProperties = null;

  String mGaugeName = null;

  String mGaugeMeasureTitle = null;

  String mFoImageWidth = null;

  String mFoImageHeight = null;

  String mImageWidth = null;

  String mImageHeight = null;

  List<XPTRepeatableField> mXPTRowLabels = null;

  List<XPTRepeatableField> mXPTColumnLabels = null;

  List<XPTAggregateField> mXPTMeasureBindings = null;

  String mMeasureNames = null;

  List<String> mMeasureFieldLabels = null;

  /**
   * Text and font maps keyed by graph object name (Title, LegendText, Y1Title, Y2Title,
   * Y1TickLabel, O1TickLabel, O1Title, X1Title and others); besides font keys the inner maps can
   * hold visible and Text.
   */
  Map<String,Map<String,String>> mGraphFontProperties = new TreeMap<>();

  /**
   * The Graph child of the XPT element, found in init; its LocalGridData child holds every binding
   * read here.
   */
  XMLElement mXptGraphNode = null;

  boolean bIsGauge = false;

  /**
   * True when at least one column label field is of type DATE and chartTimeAxis is absent or not
   * "false".
   */
  boolean bHasTimeAxis;

  /**
   * One entry per measure binding, in binding order: 0.0 for a running-total measure and NaN for
   * any other.
   */
  List<Double> mCumulator = new ArrayList<>();

  private String mChartX1Separator = sDimensionSeparator;

  private String mChartLegendLabelSeparator = sDimensionSeparator;

  /**
   * Decimal settings from chartY1AxisDecimals and chartY2AxisDecimals; the Data decimals, Format
   * and CurrencySymbol keys go to mY1ViewFormatAttributes and mY2ViewFormatAttributes instead.
   */
  Map<String, String> mY1AxisViewFormatAttributes = new TreeMap<>();

  Map<String, String> mY2AxisViewFormatAttributes = new TreeMap<>();

  Map<String, String> mY1ViewFormatAttributes = new TreeMap<>();

  Map<String, String> mY2ViewFormatAttributes = new TreeMap<>();

  /**
   * Pending Y1 axis attributes, seeded in __init with auto scaling on and log scaling off; they
   * are copied into the Y1Axis generic map only when hasY1AxisOrY2AxisAttributes finds a value
   * that differs from those seeds.
   */
  private Map<String,String> mY1AxisAttributes = new TreeMap<>();

  private Map<String,String> mY2AxisAttributes = new TreeMap<>();

  /**
   * Maps chartY1/chartY2 axis keys to axis attribute names; the two Visible keys map to an empty
   * name, so they get no companion flag.
   */
  private Map<String,String> mY1AxisOrY2AxisProperties = new TreeMap<>();

  /**
   * Maps an axis attribute to the flag that changes with it, for example axisMaxValue to
   * axisMaxAutoScaled; scaledLogarithmic maps to logarithmicBase, which works as a switch.
   */
  private Map<String,String> mAxisAttributeMapping = new TreeMap<>();

  /**
   * Field type of each column label in column order; processTimeAxisFormat scans it for DATE.
   */
  private List<IData.TYPE> mColLabelsType = new ArrayList<>();

  private List<IData.TYPE> mRowLabelsType = new ArrayList<>();

  private boolean bIsPieOrRing = false;

  /**
   * Taken from the alt attribute; stays the empty string when that attribute is absent.
   */
  private String mAltText = "";



  /**
   * Written as logarithmicBase when a Y axis log scaling key is "true".
   */
  String mDefaultLogarithmicBase = "10";

  String mX1AxisVisible = null;

  String mY1AxisVisible = null;

  String mY2AxisVisible = null;

  String mSliceLabelFormat = null;

  /**
   * Starts with five chartTimeAxis...Format keys set to AUTOMATIC; they are renamed to
   * timeAxis...Format only when a time axis is detected, so with no DATE column the chart-prefixed
   * keys remain.
   */
  Map<String,String> mTimeAxisFormatProperties = null;

  /**
   * Both constructors differ only in the superclass context passed on; __init does all the
   * parsing, and isGauge picks the gauge path or the chart path.
   */
  public XPTChart(XMLElement xptChartElement, BusinessContext businessContext, boolean isGauge) {
    super(xptChartElement, businessContext);
    __init(isGauge);
  }

  public XPTChart(XMLElement xptChartElement, ReportTemplate reportTemplate, boolean isGauge) {
    super(xptChartElement, reportTemplate);
    __init(isGauge);
  }

  public boolean isPieOrRing()
  {
    return bIsPieOrRing;
  }

  /**
   * Order matters here: init must run before the property passes, because processTimeAxisFormat
   * reads mColLabelsType and the default gauge name reads mMeasureFieldIDs, and the measure-label
   * step runs after them because it reads the O1Title font map and mChartLegendLabels those passes
   * fill.
   */
  private void __init(boolean isGauge) {
    // Removing alt takes it out of the attribute map, so the later pass over the map does not
    // handle it as a chart property.
    String altText = getAttributes().remove("alt");
    if(altText != null)
      mAltText = altText;
    // bIsPieOrRing must be known before the attribute pass, because a visible data label on a pie
    // or ring also turns on the slice label.
    mGraphType = getGraphType();
    if (mGraphType != null)
      bIsPieOrRing = mGraphType.equals("PIE") || mGraphType.equals("RING");
    bY1AxisLogScaling = false;
    bY2AxisLogScaling = false;
    Map<String,String> chartAttrs = getAttributes();
    // The slice label format is removed from the attributes here and kept aside for
    // getSliceLabelFormat.
    mSliceLabelFormat = chartAttrs.remove("chartPieSliceFormat");

    mTimeAxisFormatProperties = new TreeMap<String,String>();
    mTimeAxisFormatProperties.put("chartTimeAxisTimeFormat", "AUTOMATIC");
    mTimeAxisFormatProperties.put("chartTimeAxisDayFormat", "AUTOMATIC");
    mTimeAxisFormatProperties.put("chartTimeAxisMonthFormat", "AUTOMATIC");
    mTimeAxisFormatProperties.put("chartTimeAxisQuarterFormat", "AUTOMATIC");
    mTimeAxisFormatProperties.put("chartTimeAxisYearFormat", "AUTOMATIC");


    // if isGauge is true, then the Template.TYPE is GAUGE
    mTemplateType = (isGauge) ? Template.TYPE.GAUGE : Template.TYPE.CHART;

    mGaugeChildPropertyHints.add("gaugeBackgroundFillColor");
    mGaugeChildPropertyHints.add("gaugeIndicatorType");
    mGaugeChildPropertyHints.add("gaugeIndicatorFillColor");
    mGaugeChildPropertyHints.add("gaugeLegendAreaVisible");
    mGaugeChildPropertyHints.add("gaugeThreshold1FillColor");
    mGaugeChildPropertyHints.add("gaugeThreshold1MaxValue");
    mGaugeChildPropertyHints.add("gaugeThreshold2FillColor");
    mGaugeChildPropertyHints.add("gaugeThreshold2MaxValue");
    mGaugeChildPropertyHints.add("gaugeThreshold3FillColor");


    mSeriesMarkerShapes.add("MS_NONE");
    mSeriesMarkerShapes.add("MS_SQUARE");
    mSeriesMarkerShapes.add("MS_CIRCLE");
    mSeriesMarkerShapes.add("MS_DIAMOND");
    mSeriesMarkerShapes.add("MS_PLUS");
    mSeriesMarkerShapes.add("MS_TRIANGLE_DOWN");
    mSeriesMarkerShapes.add("MS_TRIANGLE_UP");

    mSeriesLineStyles.add("LS_SOLID");
    mSeriesLineStyles.add("LS_DASH");
    mSeriesLineStyles.add("LS_DOTTED");
    mSeriesLineStyles.add("LS_DASH_DOT");

    // This table drives processY1AxisOrY2AxisProperties: chartY1MaxValue=100 gives the Y1 axis
    // axisMaxValue=100 and axisMaxAutoScaled=false.
    mY1AxisOrY2AxisProperties.put("chartY1MaxValue", "axisMaxValue");
    mY1AxisOrY2AxisProperties.put("chartY1MinValue", "axisMinValue");
    mY1AxisOrY2AxisProperties.put("chartY2MaxValue", "axisMaxValue");
    mY1AxisOrY2AxisProperties.put("chartY2MinValue", "axisMinValue");
    mY1AxisOrY2AxisProperties.put("chartY1TickStep", "majorTickStep");
    mY1AxisOrY2AxisProperties.put("chartY2TickStep", "majorTickStep");
    // Seeded defaults: with no explicit axis values every entry stays at these seeds, and
    // hasY1AxisOrY2AxisAttributes returns false, so no Y1Axis or Y2Axis object is written.
    mY1AxisAttributes.put("axisMaxAutoScaled", "true");
    mY1AxisAttributes.put("axisMinAutoScaled", "true");
    mY2AxisAttributes.put("axisMaxAutoScaled", "true");
    mY2AxisAttributes.put("axisMinAutoScaled", "true");
    mY1AxisAttributes.put("majorTickStepAutomatic", "true");
    mY2AxisAttributes.put("majorTickStepAutomatic", "true");
    mAxisAttributeMapping.put("axisMaxValue", "axisMaxAutoScaled");
    mAxisAttributeMapping.put("axisMinValue", "axisMinAutoScaled");
    mAxisAttributeMapping.put("majorTickStep", "majorTickStepAutomatic");

    mY1AxisOrY2AxisProperties.put("chartY1AxisLogScaling", "scaledLogarithmic");
    mY1AxisOrY2AxisProperties.put("chartY2AxisLogScaling", "scaledLogarithmic");
    mY1AxisAttributes.put("scaledLogarithmic", "false");
    mY2AxisAttributes.put("scaledLogarithmic", "false");
    // For the log scaling keys, only the value "true" does anything: it sets logarithmicBase to
    // mDefaultLogarithmicBase and scaledLogarithmic to true.
    mAxisAttributeMapping.put("scaledLogarithmic", "logarithmicBase");
    // The Visible keys map to an empty name, so only the value "false" has an effect, setting
    // visible=false on that axis.
    mY1AxisOrY2AxisProperties.put("chartY1AxisVisible", "");
    mY1AxisOrY2AxisProperties.put("chartY2AxisVisible", "");

    bIsGauge = isGauge;

    boolean debugPrint = false;
    // Reads all bindings from the XML before any attribute is interpreted.
    init(debugPrint);

    //process chart node or gaugeset node
    if(!isGauge)
      processChartProperties();
    else
      processGaugeProperties();

    //check if need to build any measure field labels
    String graphType = mGraphNodeAttributes.get("graphType");
    boolean needMeasureFieldLabel = true;
    String o1Title = "";

    // For BAR_ graphs with a non-empty O1Title text, no column labels and at least one row label,
    // every measure label is left as the empty string.
    if(graphType != null && graphType.startsWith("BAR_"))
    {
      Map<String, String> attrs = mGraphFontProperties.get("O1Title");
      o1Title = (attrs != null)? attrs.get("Text"): null;
      if( o1Title != null && o1Title.length() >0 && mNumColumns == 0 && mNumRows > 0)
      {
        needMeasureFieldLabel = false;
      }
    }

    if(mMeasureFieldIDs != null && mMeasureFieldIDs.size () > 0)
    {
      mMeasureFieldLabels = new ArrayList<String>();

      for(int i=0; i<mMeasureFieldIDs.size(); i++)
      {
        String label = "";
        if(needMeasureFieldLabel)
        { 
          // Label for measure i: the legend override at index i, else the field label, else
          // DMSXmlUtil.element of the field ID; with only chartLegendLabel2=Profit set, measure 1
          // is labeled Profit and measure 0 falls back.
          if(mChartLegendLabels != null)
          {
            label = mChartLegendLabels.get(i);     
            if( label == null || label.isEmpty())
            {
              // use fieldLabel if exist
              XPTAggregateField aggField = mXPTMeasureBindings.get(i);
              label = (aggField.hasFieldLabel())? aggField.getFieldLabel(): 
                DMSXmlUtil.element(mMeasureFieldIDs.get(i));
            }
          }
        }
        else // no need measure label, 
        {
          if(needMeasureFieldLabel && mChartLegendLabels.size() > 0)
          {
            label = mChartLegendLabels.get(i);
          }
          else if(graphType != null && needMeasureFieldLabel && graphType.startsWith("BAR_") && (o1Title != null))
          {
            label = o1Title;
          }
        }
        mMeasureFieldLabels.add(label);
      } 
    }

    // Runs once all three binding lists are final, since their binding info is what the map is
    // built from.
    updateBindingInfoMap(mXPTRowLabels, mXPTColumnLabels, mXPTMeasureBindings);


    // mFieldIDs is rebuilt only when empty: row IDs, column IDs, used data fields, then the
    // measure IDs that begin with "/".
    if(mFieldIDs == null)
    {
      mFieldIDs = new ArrayList<String> ();
    }
    if(mFieldIDs.size () == 0)
    {
      if(mRowFieldIDs != null)
      { 
        mFieldIDs.addAll(mRowFieldIDs);
      }
      if(mColumnFieldIDs != null)
      {
        mFieldIDs.addAll(mColumnFieldIDs);
      }

      if(mMeasureFieldIDs != null)
      {

        if (mUsedDataFields != null) {
          for(String fld: mUsedDataFields)
            mFieldIDs.add(fld);
        }

        // Only absolute measure IDs, those with a leading "/", are added here; a relative ID is
        // left out.
        for(String fld:mMeasureFieldIDs)
        {
          if(fld.startsWith("/"))
            mFieldIDs.add(fld);
        }
      }
    }

    if(mFieldIDs != null && mFieldIDs.size () > 0)
    {
      // The context path is taken from all collected field IDs; it stays unchanged when there are
      // none.
      mContextPath = DMSDataUtil.findLongestContextPath(mFieldIDs);
    }

    if(mXPTMeasureBindings != null)
    {
      // Each accumulator sits at the same index as its binding in mXPTMeasureBindings and
      // mMeasureFieldIDs.
      for(int i=0; i<mXPTMeasureBindings.size (); i++)
      {
        XPTFormulaBinding bnd = 
          mXPTMeasureBindings.get(i).getFormulaBinding();
        Double v = (bnd.hasRunningTotal ())? 0.0D: Double.NaN;
        mCumulator.add (v);
      }
    }
  }

  /**
   * Returns true when the axis map holds a value that differs from the seeded defaults:
   * scaledLogarithmic equal to "true", or any other entry equal to "false". The seeded map gives
   * false; after chartY1MinValue=0, axisMinAutoScaled is "false" and the result is true. A
   * scaledLogarithmic value of "false" is skipped rather than counted.
   */
  boolean hasY1AxisOrY2AxisAttributes(Map<String,String> axisAttributes)
  {
    for(Map.Entry<String, String> ent: axisAttributes.entrySet ())
    {
      String key = ent.getKey();
      String value = ent.getValue();

      if (key.equals("scaledLogarithmic"))
        if("true".equals(value))
          return true;
        else
          continue;

      if (key.equals("visible") && "false".equals(value))
        return true;
      if ("false".equals(value)) return true;
    }
    return false;
  }

  public List<Double> getCumulator()
  {
    return mCumulator;
  }

  public Map<String,Map<String,String>> getGraphFontProperties()
  {
    return mGraphFontProperties;
  }

  public List<XPTAggregateField> getMeasureBindings()
  {
    return mXPTMeasureBindings;
  }

  /**
   * Renames the four gaugeset keys onto the root node (gaugeMaxValue to maxValue, gaugeMinValue to
   * minValue, gaugeAnimationOnDisplay to animationOnDisplay, gaugeType unchanged) and returns
   * false for any other key so the caller tries its own cases.
   */
  private boolean populateGaugesetNodeAttibutes( String key, String value )
  {
    boolean bSuccess = true;
    if (key.equals("gaugeType"))
    {
      mGraphNodeAttributes.put( key, value );
    }
    else if (key.equals("gaugeMaxValue"))
    {
      mGraphNodeAttributes.put( "maxValue", value );
    }
    else if (key.equals("gaugeMinValue"))
    {
      mGraphNodeAttributes.put("minValue", value );
    }
    else if ( key.equals("gaugeAnimationOnDisplay" ))
    {
      mGraphNodeAttributes.put( "animationOnDisplay", value );
    }
    else
      bSuccess = false;
    return bSuccess;
  }

  /**
   * Handles only keys in mGaugeChildPropertyHints and returns whether the key was one of them;
   * each accepted key lands as one attribute of a child element in mGaugeChildProperties.
   */
  private boolean populateGaugeChildProperties( String key, String value )
  {

    boolean bSuccess = mGaugeChildPropertyHints.contains(key);
    if (bSuccess)
    {
      // gaugeXxxYyy -> XxxYyy
      String subkey = key.substring(5);


      // Indicator keys write the same attribute to both Indicator and IndicatorBar; the two maps
      // are created together on first use.
      if (subkey.startsWith("Indicator"))
      {
        //  specially treat the IndicatorBar
        Map<String, String> indicatorMappedValue = mGaugeChildProperties.get("Indicator");
        Map<String, String> indicatorBarMappedValue =  mGaugeChildProperties.get("IndicatorBar");

        if (indicatorMappedValue == null)
        {
          indicatorMappedValue = new TreeMap<>();
          indicatorBarMappedValue = new TreeMap<>();

          mGaugeChildProperties.put("Indicator", indicatorMappedValue);
          mGaugeChildProperties.put("IndicatorBar", indicatorBarMappedValue);
        }

        String attrKey = null;

        if (subkey.equals("IndicatorType"))
          attrKey = "type";
        else if (subkey.equals("IndicatorFillColor"))
          attrKey = "fillColor";

        if (attrKey != null)
          indicatorMappedValue.put(attrKey, value );

        indicatorBarMappedValue.put(attrKey, value );

      }
      // ThresholdN maps to the zero-based ThresholdN-1 element
      else if (subkey.startsWith("Threshold"))
      {
        // "Threshold" is 9 characters, so the character at index 9 is the digit;
        // gaugeThreshold2MaxValue becomes thresholdMaxValue on Threshold1.
        String mapKey = "Threshold";
        int idx = mapKey.length();
        if (subkey.substring( idx, idx + 1).equals("1")) 
          mapKey = mapKey + "0"; 
        else if (subkey.substring(idx, idx + 1).equals("2")) 
          mapKey = mapKey + "1";
        else if (subkey.substring( idx, idx + 1).equals("3")) 
          mapKey = mapKey + "2";

        Map<String, String> mappedValue = mGaugeChildProperties.get(mapKey);
        if (mappedValue == null)
        {
          mappedValue = new TreeMap<>();
          mGaugeChildProperties.put(mapKey, mappedValue);
        }

        String attrKey = null;
        if (subkey.endsWith("FillColor"))
        {
          attrKey = "fillColor";
        }
        else if (subkey.endsWith("MaxValue"))
        {
          attrKey = "thresholdMaxValue";
        }
        mappedValue.put( attrKey, value );
      }
      else if (subkey.equals("BackgroundFillColor"))
      {
        // Background and LegendArea get a new map on every call, each holding just one attribute.
        Map<String, String> mappedValue = new TreeMap<>();
        mGaugeChildProperties.put("Background", mappedValue);
        mappedValue.put("fillColor", value);
      }
      else if (subkey.equals("LegendAreaVisible"))
      {
        Map<String, String> mappedValue = new TreeMap<>();
        mGaugeChildProperties.put("LegendArea", mappedValue);
        mappedValue.put("visible", value );
      }
    }
    return bSuccess;
  }

  /**
   * Only values ending in px change: with applyConversion false, "120.6px" becomes "121". With it
   * true, the convertMeasure result has its last two characters stripped before rounding. Any
   * other value, and null, is returned unchanged; callers keep the converted form for the FO size
   * and the plain form for the image size.
   */
  private String getConvertedLength(String v, boolean applyConversion){
    String converted = v;
    if (v != null && v.endsWith("px"))
    {
      if (applyConversion)
        converted = DMSDataUtil.convertMeasure(v);
      double dv = Double.valueOf( converted.substring (0, (converted.length() - 2)) );
      long lv = Math.round (dv);
      converted = String.valueOf(lv);
    }
    return converted;
  }

  /**
   * Each gauge attribute is offered first to the child-element handler, then to the gaugeset node
   * renaming, then to the size, name and row-label cases; anything left that is not a supported
   * CSS key is logged.
   */
  private void processGaugeProperties() {
    Map<String,String> attrs = getAttributes();
    mGraphNodeAttributes = new TreeMap<>();
    for(Map.Entry<String,String> ent: attrs.entrySet()) {
      String key = ent.getKey();
      String value = ent.getValue();


      if ( populateGaugeChildProperties( key, value) == false &&
          populateGaugesetNodeAttibutes( key, value) == false )
      {
        if (key.equals("gaugeWidth"))
        {
          mFoImageWidth = getConvertedLength(value, true);
          mImageWidth = getConvertedLength(value, false);
        }
        else if (key.equals("gaugeHeight"))
        {
          mFoImageHeight = getConvertedLength(value,true);
          mImageHeight = getConvertedLength(value,false);
        }
        else if (key.equals("name"))
        {
          mGaugeName = value;
        }
        else if (key.equals("gaugeRowLabel"))
        {
          mGaugeMeasureTitle = value;
        }
        else
        {
          //log a warning
          if (!IData.SUPPORTED_CSS_KEYS.contains(key) && !"name".equals(key))
          {
            sLog.warning("Unsupported Gauge property: " + key);
          }
        }
      }
    }

    // Without a name attribute, the gauge is named after the last segment of the first measure
    // field ID: /ROWSET/ROW/SALES gives SALES, while /SALES keeps its slash because the check
    // needs the slash past index 0.
    if (mGaugeName == null)
    {
      String measureFieldID = mMeasureFieldIDs.get(0);
      if (measureFieldID != null)
      {
        mGaugeName = measureFieldID;
        int idx = measureFieldID.lastIndexOf("/");
        if (idx > 0)
          mGaugeName = measureFieldID.substring( idx + 1);
      }
    }

  }   // end of processGaugeProperties

  /**
   * Fills the row, column and measure binding lists, the field ID lists and counts, and the used
   * field set from Graph/LocalGridData; the debugPrint argument is not read.
   */
  void init(boolean debugPrint)
  {

    mXptGraphNode = DMSXmlUtil.getFirstChildByTagName("Graph", mXptElement);
    XMLElement localGridData = DMSXmlUtil.getFirstChildByTagName("LocalGridData", mXptGraphNode);
    XMLElement rowLabels = DMSXmlUtil.getFirstChildByTagName("RowLabels", localGridData);
    String ctxPath = mBusinessContext.getContextPath();
    // The repeatWith/binding grandchild elements of RowLabels, one per row label field.
    List<XMLElement> elemList = DMSXmlUtil.getGrandChildrenByTagNames("repeatWith", "binding", rowLabels
                                                                      );
    if(elemList != null && elemList.size() > 0)
    {
      mXPTRowLabels = new ArrayList<>(elemList.size());
      mRowFieldIDs = new ArrayList<>(elemList.size());
      for(XMLElement elem: elemList)
      {

        // Each row label is registered as a field template, its type and ID recorded and mNumRows
        // counted, which keeps mXPTRowLabels, mRowFieldIDs and mRowLabelsType aligned by index.
        XPTRepeatableField rfld = new XPTRepeatableField(elem, mBusinessContext, ctxPath);

        addFieldTemplate(rfld);
        String fldID = rfld.getFieldID();
        IData.TYPE type = mBusinessContext.getFieldType(fldID);

        mRowLabelsType.add(type);
        mRowFieldIDs.add(fldID);

        mXPTRowLabels.add(rfld);
        ++mNumRows;

        addUsedField(fldID);
      }

    }

    XMLElement colLabels = DMSXmlUtil.getFirstChildByTagName("ColLabels", localGridData);
    List<XMLElement> elemList2 = DMSXmlUtil.getGrandChildrenByTagNames("repeatWith", "binding", colLabels
                                                                       );
    // Unlike the row lists, the column lists are created whenever the lookup returns a list, so
    // mXPTColumnLabels can be an empty list rather than null.
    if(elemList2 != null)
    {
      mXPTColumnLabels = new ArrayList<>(elemList2.size());
      mColumnFieldIDs = new ArrayList<>(elemList2.size());

      for(XMLElement elem : elemList2)
      {
        XPTRepeatableField cfld = new XPTRepeatableField(elem, mBusinessContext, ctxPath);

        String fldID = cfld.getFieldID();
        mColumnFieldIDs.add(fldID);
        IData.TYPE type = mBusinessContext.getFieldType(fldID);
        mColLabelsType.add(type);
        mXPTColumnLabels.add(cfld);
        addFieldTemplate(cfld);
        ++mNumColumns;

        addUsedField(fldID);
      }

    }

    elemList = DMSXmlUtil.getGrandChildrenByTagNames("DataValues", "RowData", localGridData
                                                     );
    if(elemList != null && elemList.size() > 0)
    {
      // Only the first RowData element supplies measure bindings.
      XMLElement rowData = elemList.get(0);
      List<XMLElement> bindings = DMSXmlUtil.getGrandChildrenByTagNames("repeatWith", "binding", rowData
                                                                        );
      if(bindings != null && bindings.size() > 0)
      {
        mXPTMeasureBindings = new ArrayList<>(bindings.size());
        mMeasureFieldIDs = new ArrayList<>(bindings.size());

        for(XMLElement elem :bindings )
        {
          // The default formula is written into the DOM before XPTAggregateField reads the
          // element, so every measure it builds has a formula.
          takeDefaultAggregationIfNonSpecified(elem);

          XPTAggregateField aggrfld = new XPTAggregateField(elem, mBusinessContext, ctxPath);
          mXPTMeasureBindings.add(aggrfld);
          addFieldTemplate(aggrfld);
          String fldID = aggrfld.getFieldID();
          mMeasureFieldIDs.add(fldID);
          ++mNumMeasures;

          addUsedFieldSet(aggrfld.getUsedDataFields());
        }
      }

      // Summary values are filled for each grouping level 1..fldCnt and then once more at fldCnt;
      // one row and one column label give levels 1 and 2, then the call with 2.
      int fldCnt = getRowFieldCount() + getColumnFieldCount();
      for(int j=0; j<fldCnt; j++)
      {
        populateSummaryExpressionValuesAtLevel(j+1, rowData);
      }

      populateSummaryExpressionValues(fldCnt, rowData);
    }

    // Runs after every field has been added, so the used field set covers rows, columns and all
    // measure inputs.
    updateUsedFieldSet();
  }

  /**
   * When a binding has no formula child, appends formula(runningTotal=false) >
   * function(name=summation) > parameter > field, whose text is the binding's select attribute, so
   * an unconfigured measure is summed.
   */
  private void takeDefaultAggregationIfNonSpecified(XMLElement elem)
  {
    NodeList fli = elem.getChildrenByTagName("formula");
    if (fli == null || fli.getLength() == 0)
    {
      // no formula given: append a summation of the bound field
      Document owner = mXptElement.getOwnerDocument();
      Element formula = owner.createElement("formula");
      formula.setAttribute("runningTotal", "false");
      elem.appendChild(formula);

      Element sumFunc = owner.createElement("function");
      formula.appendChild(sumFunc);
      sumFunc.setAttribute("name", "summation");

      Element param = owner.createElement("parameter");
      sumFunc.appendChild(param);

      Element fld = owner.createElement("field");
      param.appendChild(fld);

      String bindSel = elem.getAttribute("select");
      fld.setTextContent(bindSel);
    }
  }

  /**
   * Handles root-node chart keys and returns false for any other key. A key beginning chartG is
   * renamed by dropping that prefix; Antialiasing, Type and Effect get fixed names, and any other
   * suffix gets its first letter lowercased, so chartGFooBar becomes fooBar.
   */
  private boolean populateGraphNodeAttibutes(String key, String value) {
    boolean success = false;
    if(key.startsWith("chartG") && (key.length() > 6))
    {
      String k = key.substring(6);
      if(k.equals("Antialiasing"))
        k = "graphicAntialiasing";
      else if(k.equals("Type"))
        k = "graphType";
      else if(k.equals("Effect"))
      {
        // The boolean chartGEffect becomes a series effect constant: "true" gives
        // SE_AUTO_GRADIENT, any other value SE_NONE.
        value = "true".equals(value)? "SE_AUTO_GRADIENT": "SE_NONE";
        k = "seriesEffect";
      }
      else k = k.substring(0, 1).toLowerCase() + k.substring(1);
      mGraphNodeAttributes.put( k, value );
      success = true;
    }
    else if(key.equals("chartAnimationOnDisplay"))
    {
      mGraphNodeAttributes.put( "animationOnDisplay", value );
      success = true;
    }
    else if(key.equals("chartDisplayMarker"))
    {
      // Any value but "false" sets markerDisplayed; "false" is consumed without writing anything.
      if(!"false".equals(value))
        mGraphNodeAttributes.put( "markerDisplayed", "true");
      success = true;
    }
    else if(key.equals("chartDecimalDigit"))
    {
      if(value != null && value.length() > 0) {
        mViewFormatAttributes.put("decimalDigitUsed", "true");
        mViewFormatAttributes.put("decimalDigit", value);
      }
      success = true;
    }
    return success;
  }

  private Map<String,String> getGenericAttributesMap(String mapKey) {
    Map<String,String> genericAttrs = mGenericAttributesMap.get(mapKey);
    if(genericAttrs == null)
    {
      genericAttrs = new TreeMap<>();
      mGenericAttributesMap.put(mapKey,  genericAttrs);
    }
    return genericAttrs;
  }

  private Map<String,String> getGraphFontPropertiesMap(String mapKey) 
  {
    Map<String,String> valMap = mGraphFontProperties.get(mapKey);
    if(valMap == null) {
      valMap = new TreeMap<>();
      mGraphFontProperties.put(mapKey,  valMap);
    }
    return valMap;
  }

  /**
   * Returns false for keys it does not recognize, and also for the legend area keys Visible,
   * BackGroundColor, BorderColor and Location, so the caller keeps going. Branches that set mapKey
   * and subKey leave the font-like part to the normalization step at the end of the method.
   */
  private boolean populateIndependentGraphFontProperties(String key, String value)
  {
    boolean success = true;
    Map<String,String> valMap = null;
    //for fonts
    String mapKey = null;
    //for fonts
    String subKey = null;

    if ((key.endsWith("LineWidth") || key.endsWith("LineColor")) &&
        (key.startsWith("chartY1") || key.startsWith("chartY2")))
    {
      // chartY1LineWidth gives prefix Y1 and suffix lineWidth; the Y1Axis generic map also gets
      // the three auto scaling flags set to true.
      String prefix = key.substring(5, 7);
      String suffix = key.substring(7,8).toLowerCase() + key.substring(8);
      String properKey = prefix + "Axis";
      Map<String,String> attr0 = getGenericAttributesMap(properKey);
      attr0.put("axisMinAutoScaled", "true");
      attr0.put("axisMaxAutoScaled", "true");
      attr0.put("majorTickStepAutomatic", "true");
      attr0.put( suffix, value);
    }
    else if(key.equals("chartBackgroundColor"))
    {
      // The Background map is replaced on each call and holds only fillColor.
      Map<String,String> genAttrs = new TreeMap<>();
      genAttrs.put("fillColor", value);
      mGenericAttributesMap.put("Background", genAttrs);
    }
    else if(key.startsWith("chartTitle") && key.length() > 10)
    {
      mapKey = "Title";
      Map<String,String> attr = getGenericAttributesMap(mapKey);
      if(key.endsWith("Text")) {
        attr.put("text", value);
      } else if(key.endsWith("Visible")) {
        attr.put("visible", value);
      } else if (key.endsWith("Alignment")) {
        if (key.endsWith("HorizontalAlignment")) {
          attr.put("horizontalAlignment", value);
        } else {
          attr.put("verticalAlignment", value);
        }
      } else if (key.endsWith("TextRotation")) {
        attr.put("textRotation", value);
      } else {
        // "chartTitle" is 10 characters, so chartTitleFontSize leaves FontSize, which the final
        // step turns into size on Title.
        subKey = key.substring(10);
        valMap = getGraphFontPropertiesMap(mapKey);
      }
    }
    else if(key.startsWith("chartPieLabel") && key.length() > 10)
    {
      mapKey = "PieLabel";
      Map<String,String> attr = getGenericAttributesMap(mapKey);

      if(key.endsWith("Text")) {
        attr.put("text", value);
      }
      else if(key.endsWith("Visible")){
        attr.put("visible", value);
      }
      else if ("true".equals(value)) {
        // Any other PieLabel key whose value is "true" sets fontSizeAbsolute; other values are
        // dropped.
        attr.put("fontSizeAbsolute", value);
      }
    }
    else if(key.startsWith("chartLegend") && key.length() > 11)
    {
      mapKey = "LegendText";
      subKey = key.substring(11);
      valMap = getGraphFontPropertiesMap(mapKey);

      if("Visible".equals(subKey) || "BackGroundColor".equals(subKey) ||
         "BorderColor".equals(subKey) || "Location".equals(subKey))
      {
        success = false;
        Map<String,String> mapped = mGenericAttributesMap.get( "LegendArea" );
        if (mapped == null)
        {
          mapped = new TreeMap<>();
          mGenericAttributesMap.put("LegendArea", mapped);

          // A newly created LegendArea starts with fill and border not transparent.
          mapped.put("fillTransparent", "false");
          mapped.put("borderTransparent", "false");
        }
        if ("BackGroundColor".equals(subKey)) 
          mapped.put("fillColor", value);
        else if ("BorderColor".equals(subKey)) 
          mapped.put("borderColor", value);
        else if ("Location".equals(subKey)) 
          mapped.put("position", "LAP_" + value);
        else if ("Visible".equals(subKey)) 
          mapped.put("visible", value);

      }

    }
    else if (key.startsWith("chartY1Title") && key.length() > 12)
    {
      mapKey = "Y1Title";
      valMap = getGraphFontPropertiesMap(mapKey);
      subKey = key.substring(12);
    }
    else if (key.startsWith("chartY2Title") && key.length() > 12)
    {
      mapKey = "Y2Title";
      valMap = getGraphFontPropertiesMap(mapKey);
      subKey = key.substring(12);
    }
    else if (key.startsWith("chartY1Font"))
    {
      mapKey = "Y1TickLabel";
      // substring(7) keeps the part after chartY1, so chartY1FontSize gives FontSize and then size
      // on Y1TickLabel.
      subKey = key.substring(7);
      valMap = getGraphFontPropertiesMap(mapKey);
    }
    else if (key.startsWith("chartY2Font"))
    {
      mapKey = "Y2TickLabel";
      subKey = key.substring(7);
      valMap = getGraphFontPropertiesMap(mapKey);
    }
    else if (key.startsWith("chartX1Font") || key.startsWith("chartX1Rotate"))
    {
      // X1 tick label properties go to O1TickLabel
      mapKey = "O1TickLabel";
      if (key.startsWith("chartX1Font"))
        subKey = key.substring(7);
      else
        subKey = key.substring(13);
      valMap = getGraphFontPropertiesMap(mapKey);

    }
    // X or Y: gridline, plotarea outline fillColor
    else if (key.startsWith("chartPlotArea") && key.length() > 14)
    {
      // "chartPlotArea" is 13 characters, so chartPlotAreaY1GridColor gives Y1GridColor.
      subKey = key.substring(13);
      if (subKey.endsWith("BackgroundColor") || subKey.endsWith("BorderColor"))
      {
        Map<String,String> genericAttrs = getGenericAttributesMap("PlotArea");
        genericAttrs.put("fillTransparent", "false");
        genericAttrs.put("borderTransparent", "false");

        if (subKey.endsWith("BackgroundColor"))
        {
          genericAttrs.put("fillColor", value);
        }
        else 
        {
          genericAttrs.put("borderColor", value);
        }
      }
      else if (subKey.startsWith("DataLabel") &&  
               !key.endsWith ("Position"))
      {
        mapKey = "MarkerText";
        Map<String,String> genericAttrsForMarkerText = getGenericAttributesMap(mapKey);
        if (key.endsWith("Visible") && !"false".equals(value)) {
          // change the position value from the old Schema to the new schema
          // i.e. OUTSIDE(old) -> MTP_OUTSIDE_MAX (New) 
          String position = getAttribute("chartPlotAreaDataLabelPosition");
          String posVal = (position != null && position.length() > 1)? 
            sDataLabelPositionMap.get(position) : "MTP_OUTSIDE_MAX";
          genericAttrsForMarkerText.put("markerTextPlace", posVal);
          genericAttrsForMarkerText.put("visible", value);

          // additionally, if the object is PIE of Ring, we should also put the
          // markerText visible as sliceLabel visible
          if (bIsPieOrRing) {
            String sliceLabel = "SliceLabel";
            Map<String,String> genericAttrs1 = getGenericAttributesMap(sliceLabel);
            genericAttrs1.put("visible", value);
            subKey =  key.substring(10);

            mGraphFontProperties.put( sliceLabel, new TreeMap<String,String>() );
          }
        }
        // 22 is the length of chartPlotAreaDataLabel, so chartPlotAreaDataLabelFontSize gives
        // FontSize for the MarkerText font map.
        subKey = key.substring(22);
        valMap = getGraphFontPropertiesMap(mapKey);
      } 
      else if (subKey.startsWith("X") || 
               subKey.startsWith("Y"))
      {
        // The first two characters pick the axis: Y1GridColor writes lineColor on Y1MajorTick.
        mapKey = subKey.substring(0,2) + "MajorTick";

        Map<String,String> genericAttrs = getGenericAttributesMap(mapKey);

        if (key.endsWith("GridVisible"))
        {
          genericAttrs.put("visible", value);
        }
        else if (key.endsWith("GridColor"))
        {
          genericAttrs.put("lineColor", value);

        }
        else if (key.endsWith("GridLineWidth"))
        {
          genericAttrs.put("lineWidth", value);
        }

        valMap = getGraphFontPropertiesMap(mapKey);

      }
    }
    else
    {
      success = false;
    }

    // Normalization: subKeys starting with Font become font attribute names, and Visible or Y
    // title Text subKeys are stored as is; any other subKey is not written to the font map.
    if(success && (mapKey != null) && (subKey != null)) 
    {
      boolean bAddValueMap = false;
      if(subKey.startsWith("Font"))
      {
        subKey = subKey.substring(4);
        bAddValueMap = true;
        if(subKey.isEmpty())
        {
          // a bare "Font" key holds the font name
          subKey = "name";
        }
        else
        {
          // FontBold becomes bold; FontColor becomes color and then fontColor.
          subKey = subKey.substring(0,1).toLowerCase() + subKey.substring(1);
          if("color".equals(subKey))
            subKey = "fontColor";

          // drop font attributes the graph does not support
          if (!sGraphFontAttributes.contains(subKey))
          {
            sLog.warning("Unsupported GraphFont Property: " + subKey);
            subKey = null;
          }
        }
      }
      else
      {
        if(subKey.endsWith("Visible"))
        {
          subKey = "visible";
          bAddValueMap = true;
        }
        // chartY1TitleText gives subKey Text, stored under Text in the Y1Title map.
        if(subKey.endsWith("Text") && 
           (mapKey.equals ("Y1Title") || mapKey.equals ("Y2Title"))) 
        {
          subKey = "Text";
          bAddValueMap = true;
        }
      }

      if(bAddValueMap && valMap != null && subKey != null)
        valMap.put(subKey, value);
    }

    return success;
  }

  /**
   * Scales a font size by 4/3 and rounds: "12" becomes "16" and "10" becomes "13". Input that does
   * not parse is logged and returned unchanged.
   */
  private String convertFontSize(String value)
  {
    String val = value;
    try
    {
      float v = Float.parseFloat(value) * 4f/3f;
      val = String.valueOf(Math.round(v));
    }
    catch(Exception e)
    {
      sLog.warning("Font Size conversion failed! Input: " + value);
    }
    return val;
  }

  /**
   * Takes each Y1/Y2 format key out of the attribute map and writes it to the matching view-format
   * map; the currency step runs afterwards because it depends on numberType.
   */
  private void processY1OrY2ViewFormatPropertyKeys()
  {
    Map<String,String> attrMap = getAttributes();
    for(String key: sY1OrY2ViewFormatPropertyKeys)
    {
      String value = attrMap.remove(key);
      if(value != null)
      {
        // substring(5) drops chart, so charAt(1) is the axis digit: chartY2AxisDecimals gives
        // Y2AxisDecimals, which goes to mY2AxisViewFormatAttributes.
        String k = key.substring(5);
        if(key.endsWith("Decimals"))
        {
          if(k.contains ("Axis"))
          {
            Map<String,String> formatAttrs = (k.charAt(1)=='1')? mY1AxisViewFormatAttributes: mY2AxisViewFormatAttributes;
            formatAttrs.put("decimalDigitUsed", "true");
            formatAttrs.put("decimalDigit", value);

          }
          else 
          {
            Map<String,String> formatAttrs = (k.charAt(1)=='1')? mY1ViewFormatAttributes: mY2ViewFormatAttributes;
            formatAttrs.put("decimalDigitUsed", "true");
            formatAttrs.put("decimalDigit", value);
          }
        }
        else 
        {
          Map<String,String> formatAttrs = (k.charAt(1)=='1')? mY1ViewFormatAttributes: mY2ViewFormatAttributes;
          // A Format key also sets locale-based thousand and decimal separators.
          if(key.endsWith("Format"))
          {
            formatAttrs.put("numberTypeUsed", "true");
            formatAttrs.put("numberType", value);
            formatAttrs.put("thousandSeparator","THOU_SEP_BY_LOCALE");
            formatAttrs.put("decimalSeparator","DEC_SEP_BY_LOCALE");
          }
          else
          {
            formatAttrs.put("currencySymbol", value);
          }

        }
      }
    }
    synchCurrencyProperties(mY1ViewFormatAttributes);
    synchCurrencyProperties(mY2ViewFormatAttributes);
  }

  /**
   * Keeps a currency symbol only for NUMTYPE_CURRENCY: with numberType NUMTYPE_CURRENCY and symbol
   * $, both Used flags are set; with NUMTYPE_PERCENT the symbol is removed.
   */
  private void synchCurrencyProperties(Map<String,String> viewFormatMap)
  {
    String currencySymbol = viewFormatMap.get("currencySymbol");
    if(currencySymbol != null && currencySymbol.length() > 0)
    {
      String numType = viewFormatMap.get("numberType");
      if(numType != null && numType.equals("NUMTYPE_CURRENCY"))
      {
        viewFormatMap.put("numberTypeUsed", "true");
        viewFormatMap.put("currencySymbolUsed", "true");
      }
      else
      {
        viewFormatMap.remove("currencySymbol");
      }
    }
  }

  /**
   * Takes each axis key in mY1AxisOrY2AxisProperties out of the attribute map; empty values are
   * ignored, and the Y1 or Y2 in the key chooses the target map.
   */
  private void processY1AxisOrY2AxisProperties()
  {
    Map<String,String> attrMap0 = getAttributes();
    for(Map.Entry<String,String> ent: mY1AxisOrY2AxisProperties.entrySet())
    {
      String key = ent.getKey();
      String value = attrMap0.remove(key);

      if(value != null && value.length() > 0)
      {


        String mappedKey = mY1AxisOrY2AxisProperties.get(key);
        String attrKey = mAxisAttributeMapping.get(mappedKey);

        Map<String,String> attrMap = (key.contains("Y1"))? mY1AxisAttributes: mY2AxisAttributes;

        if (key.endsWith("Visible") && "false".equals(value))
        {
          attrMap.put("visible", "false");
          continue;
        }

        if ("logarithmicBase".equals(attrKey))
        {
          if ("true".equals(value))
          {
            attrMap.put("logarithmicBase", mDefaultLogarithmicBase);
            attrMap.put("scaledLogarithmic", "true");
          }
        }
        else if (attrKey != null)
        {
          attrMap.put(attrKey, "false");
          attrMap.put(mappedKey, value);
        }
      }
    }
  }

  /**
   * Only when some column label field is a DATE are the five format keys read: each value is taken
   * out of the attributes, AUTOMATIC when absent, and stored under the key renamed from chart to
   * time.
   */
  private boolean processTimeAxisFormat() {
    boolean hasTimeAxisFormat = false;
    if (mColLabelsType != null) {
      for (IData.TYPE ty: mColLabelsType) {
        if (ty == IData.TYPE.DATE) {
          hasTimeAxisFormat = true;
          break;
        }
      }
    }
    if (hasTimeAxisFormat) {
      Map<String,String> attrs = getAttributes();
      // The key set is copied because the loop removes and adds entries in the map it walks.
      Set<String> keys = new TreeSet<>(mTimeAxisFormatProperties.keySet());
      for (String key: keys) {
        String val = attrs.remove(key);
        if (val == null)
          val = "AUTOMATIC";
        mTimeAxisFormatProperties.remove(key);
        if (val != null) {
          // "t" plus the text after index 6 turns chartTimeAxisDayFormat into timeAxisDayFormat.
          String attrKey = "t" + key.substring(6);
          mTimeAxisFormatProperties.put(attrKey, val );
        }
      }
    }
    return hasTimeAxisFormat;
  }

  /**
   * Builds the chart maps: the dedicated groups (X1 visibility, Y view formats, Y axis settings,
   * time axis) are taken out first, then every remaining key passes through a chain of handlers,
   * and the last steps write the Y axis objects and resolve the title tags.
   */
  private void processChartProperties() {
    Map<String,String> attrs = getAttributes();
    mGraphNodeAttributes = new TreeMap<>();
    mGraphChildProperties = new TreeMap<>();
    // Kept aside for hideX1Axis, which hides the X1 axis only for the value "false".
    mX1AxisVisible = attrs.remove("chartX1AxisVisible");
    processY1OrY2ViewFormatPropertyKeys();
    processY1AxisOrY2AxisProperties();

    bHasTimeAxis = processTimeAxisFormat();
    if (bHasTimeAxis) {
      String isTimeAxis =  attrs.remove("chartTimeAxis");
      // An absent chartTimeAxis leaves the time axis on; only "false" turns it off.
      bHasTimeAxis = (isTimeAxis != null)? (!isTimeAxis.equals("false")): true;
    }

    for(Map.Entry<String,String> ent: attrs.entrySet()) {
      String key = ent.getKey();
      String value = ent.getValue();

      // use the separator properties
      if (key.endsWith("Separator")) {
        if (value == null || value.isEmpty())
          value = sDimensionSeparator;
        if (key.startsWith("chartX1"))
          mChartX1Separator = value; 
        else 
          mChartLegendLabelSeparator = value; 
        continue;
      }

      // create chart legend label text
      if (key.startsWith("chartLegendLabel") && key.length() == 17)
      {
        String idx = key.substring(key.length() - 1, key.length());
        if (idx != null) {
          Integer index = Integer.valueOf(idx);
          if(value != null && value.length () > 0)
            mChartLegendLabels.put(index-1, value);
        }
      }

      // Every FontSize value is scaled before any handler sees it, so all stored font sizes are
      // converted.
      if(key.endsWith("FontSize"))
        value = convertFontSize(value);

      if(key.equals("chartGStyle")) {
        String stylePathValue = getChartStyle(value);
        mGraphNodeAttributes.put("stylePath", stylePathValue);
      } else {
        if(!populateGraphNodeAttibutes(key, value)) {
          if(key.equals("chartWidth")) {
            mFoImageWidth = getConvertedLength(value, true);
            mImageWidth = getConvertedLength(value, false);
          }
          else if(key.equals("chartHeight")) {
            mFoImageHeight = getConvertedLength(value, true);
            mImageHeight = getConvertedLength(value, false);
          }
          else if(key.startsWith("chartX1Title") && (key.length() >=16))
          {
            if(mX1TitleProperties == null)
              mX1TitleProperties = new TreeMap<>();
            if(key.endsWith("Text"))
              mX1TitleProperties.put("Text", value );
            else
            {
              String subKey = key.substring(12);
              // Color keys keep their Font prefix: chartX1TitleFontColor gives fontColor, while
              // chartX1TitleFontSize gives size.
              if (subKey.startsWith("Font") && !subKey.endsWith("Color"))
              {
                subKey = subKey.substring(4);
              }
              subKey = subKey.substring(0,1).toLowerCase() + subKey.substring(1);
              if(subKey.equals("fontColor") && value.length() <= 0)
                continue;

              mX1TitleProperties.put(subKey, value);
            }
          }
          else if(!populateIndependentGraphFontProperties(key, value))
          {
            // Keys that reach this chain without being handled are dropped silently when they are
            // time axis formats, legend or plot area keys, or supported CSS keys; chartSeries keys
            // go to handleChartSeriesItems, and anything else is logged.
            if (key.startsWith("chartTimeAxis") && key.endsWith("Format") )
            {
              // nothing need to do
            }
            else if(key.startsWith("chartSeries"))
              handleChartSeriesItems(key, value);
            else if( key.startsWith("chartLegend") || key.startsWith("chartPlotArea"))
            {
              // do nothing
            }
            else if (IData.SUPPORTED_CSS_KEYS.contains(key) || "name".equals(key))
            {
              // do nothing
            } 
            else
              sLog.warning("Currently unsupported property: " + key + ": " + value);
          }
        }
      }
    }


    // insert the collected Y1Axis and Y2Axis information here
    if (hasY1AxisOrY2AxisAttributes(mY1AxisAttributes))
    {
      getGenericAttributesMap("Y1Axis").putAll(mY1AxisAttributes);
    }
    if (hasY1AxisOrY2AxisAttributes(mY2AxisAttributes))
    {
      getGenericAttributesMap("Y2Axis").putAll(mY2AxisAttributes);
    }

    // Special process: BAR_HORIZ_CLUST, X title should be the remapped legend name
    String graphType = getGraphType();
    // A horizontal clustered bar chart with no X1 title text takes the first legend label as its
    // title.
    if ("BAR_HORIZ_CLUST".equals(graphType))
    {
      String txt = (mX1TitleProperties != null)? mX1TitleProperties.get("Text"): null;
      if ((txt == null || txt.trim().isEmpty()) && mChartLegendLabels != null) {
        String label1 = mChartLegendLabels.get(0);
        if (label1 != null) {
          if (mX1TitleProperties == null)
            mX1TitleProperties = new TreeMap<>();
          mX1TitleProperties.put("Text", label1);
        }
      }
    }

    // Bubble and scatter charts have a numeric X axis, so the X1 title is stored as X1Title; other
    // types store it as O1Title.
    String x1OrO1TitleTag = "BUBBLE".equals(graphType) ||
      "SCATTER".equals(graphType) ||
      "BUBBLE_2Y".equals(graphType) ||
      "SCATTER_2Y".equals(graphType) ? "X1Title": "O1Title";


    mGraphFontProperties.put(x1OrO1TitleTag, mX1TitleProperties);

    Map<String,String> Y2TitleProperties = mGraphFontProperties.get("Y2Title");
    Map<String,String> O1TitleProperties = mGraphFontProperties.get("O1Title");

    // With no O1Title, a copy of Y2Title becomes O1Title (only when O1Title is the tag in use);
    // with an O1Title, the Y2Title text is used only to fill an empty O1Title text.
    if(Y2TitleProperties != null)
    {

      if(O1TitleProperties == null)
      {
        if(x1OrO1TitleTag.equals("O1Title"))
        {
          // if we have Y2Title, but no O1Title(no defined by x1Title), 
          // then Y2Title should be just O1Title, and no need to care about
          // X Titles
          O1TitleProperties = new TreeMap<>(Y2TitleProperties);
          mGraphFontProperties.put("O1Title", O1TitleProperties);
        }

      }
      else // we only need to overwrite O1Title Text property
      {
        String txtKey = "Text";
        String txtVal = Y2TitleProperties.get(txtKey);
        String o1Text = O1TitleProperties.get("Text");
        if (txtVal != null && (o1Text == null || o1Text.length() == 0))
        {
          O1TitleProperties.put(txtKey, txtVal);
        }
      }
    }

  }

  /**
   * chartSeries2Color gives element key chartSeries2, id "1" and attribute Color; only a one-digit
   * series number is read.
   */
  private void handleChartSeriesItems(String key, String value)
  {
    if(mSeriesElementAttributesMap == null)
    {
      mSeriesElementAttributesMap = new TreeMap<>();
    }

    String seriesElemKey = key.substring(0, 12);

    String seriesElemId = key.substring(11,12);
    int sId = Integer.parseInt(seriesElemId);
    seriesElemId = String.valueOf(sId-1);
    Map<String,String> sAttrs = mSeriesElementAttributesMap.get(seriesElemKey);
    String seriesAttrKey = key.substring(12);
    if(sAttrs == null)
    {
      sAttrs = new TreeMap<>();
      mSeriesElementAttributesMap.put(seriesElemKey, sAttrs);
      sAttrs.put("id", seriesElemId);
    }

    // Any attribute starting with A sets assignedToY2, which is true only for the value Y2.
    if(seriesAttrKey.startsWith("A"))
    {
      String trueOrFalse = "Y2".equals(value)? "true": "false";
      sAttrs.put("assignedToY2", trueOrFalse);
    }
    else if(seriesAttrKey.equalsIgnoreCase("color"))
    {
      sAttrs.put("color", value);
    }
    else if(seriesAttrKey.equalsIgnoreCase("CombinationChartType"))
    {
      sAttrs.put("markerType", value);
    }
    else if(seriesAttrKey.equalsIgnoreCase("markerShape"))
    {
      if(mSeriesMarkerShapes.contains(value))
        sAttrs.put("markerShape", value);
    }
    else if(seriesAttrKey.equalsIgnoreCase("lineStyle"))
    {
      if(mSeriesLineStyles.contains(value))
        sAttrs.put("lineStyle", value);
    }
    else if(seriesAttrKey.equalsIgnoreCase("lineWidth"))
    {
      if(value != null && value.length() > 0)
        sAttrs.put("lineWidth", value);
    }
    else if(seriesAttrKey.equalsIgnoreCase("pieSliceExplode"))
    {
      if(value != null && value.length() > 0)
        sAttrs.put("pieSliceExplode", value);
    }
    else
    {
      sLog.warning("Currently unsupported Chart SeriesItems attribute: " + key + ": " + value);
    }
  }



  /**
   * Reads chartGType straight from the attributes; it is null for a gauge or when the attribute is
   * not set.
   */
  public String getGraphType()
  {
    return getAttribute("chartGType");
  }

  public String getImageHeight()
  {
    return mImageHeight;
  }

  public String getImageWidth()
  {
    return mImageWidth;
  }


  public String getFoImageHeight()
  {
    return mFoImageHeight;
  }

  public String getFoImageWidth()
  {
    return mFoImageWidth;
  }

  public String getChartX1Separator()
  {
      return mChartX1Separator;
  }

  public String getChartLegendLabelSeparator()
  {
      return mChartLegendLabelSeparator;
  }


  public Map<String,String> getGraphNodeAttributes()
  {
    return mGraphNodeAttributes;
  }

  public boolean hasSubtotalColumn()
  {
    return false;
  }


  public boolean hasTotalColumn()
  {
    return false;
  }

  public Map<String,String> getGraphChildElementProperties()
  {
    return mGraphChildProperties;
  }

  public String getTemplateID()
  {
    return mID;
  }

  public String getRootTagName()
  {
    // Name of the root element: Gaugeset for a gauge, Graph for a chart.
    return (bIsGauge)?  "Gaugeset": "Graph";
  }

  public Map<String,Map<String,String>> getGaugeProperties () {
    return mGaugeChildProperties;
  }

  public String getGaugeName()
  {
    return mGaugeName;
  }

  /**
   * Filled on first call, when no gaugeRowLabel was given, from the first measure label, or the
   * empty string if there are none, and cached in the field.
   */
  public String getGaugeMeasureTitle()
  {
    if (mGaugeMeasureTitle == null)
    {
      mGaugeMeasureTitle = 
        mMeasureFieldLabels != null && mMeasureFieldLabels.size () > 0? 
        mMeasureFieldLabels.get(0): "";
    }
    return mGaugeMeasureTitle;
  }

  public boolean isGauge() 
  {
    return bIsGauge;
  }

  public List<String> getMeasureFieldLabels()
  {
    return mMeasureFieldLabels;
  }

  public List<XPTRepeatableField> getColLablesBindingList()
  {
    return mXPTColumnLabels;
  }

  public List<XPTRepeatableField> getRowLablesBindingList()
  {
    return mXPTRowLabels;
  }
  
  /**
   * One BindingInfo per field, in field order, taken from each field's formula binding.
   */
  private List<BindingInfo> getBindingInfoList(List<XPTRepeatableField> flds)
  {
    List<BindingInfo> bindingInfoList = new ArrayList<>(flds.size());
    for(XPTRepeatableField fld: flds)
    {
      XPTFormulaBinding fb = fld.getFormulaBinding();
      bindingInfoList.add(fb.getBindingInfo());
    }
    return bindingInfoList;
  }

  /**
   * Null when the chart has no column label list; an empty list gives an empty result.
   */
  public List<BindingInfo> getColLabelsBindingInfoList()
  {
    List<BindingInfo> bindingInfoList = null;
    if(mXPTColumnLabels != null)
    {
      bindingInfoList = getBindingInfoList(mXPTColumnLabels);
    }
    return bindingInfoList;
  }
  
  public List<BindingInfo> getRowLabelsBindingInfoList()
  {
    List<BindingInfo> bindingInfoList = null;
    if(mXPTRowLabels != null)
    {
      bindingInfoList = getBindingInfoList(mXPTRowLabels);
    }
    return bindingInfoList;
  }


  public Map<String,Map<String,String>> getSeriesElementAttributesMap()
  {
    return mSeriesElementAttributesMap;
  }

  /**
   * False when no filter is set.
   */
  public boolean hasTopOrBottomFilter()
  {
    if(mDMSFilter == null)
      return false;

    return (mDMSFilter.hasTopOrBottomOperator ());
  }

  public Map<String,Map<String,String>> getGenericAttributesMap()
  {
    return mGenericAttributesMap;
  }

  public Map<String,String> getGenericPropertyAttributes(String propertyKey)
  {
    return mGenericAttributesMap.get(propertyKey);
  }

  public Map<String, String> getViewFormatAttributes()
  {
    return mViewFormatAttributes;
  }

  /**
   * Turns a style name into a style resource path; "default" gives the empty string, and any
   * unlisted name is returned unchanged.
   */
  public static String getChartStyle(String style) {
    if(style.equals("default"))
      style = "";
    else if(style.equals("april"))
      style = "/oracle/dss/graph/styles/april.xml";
    else if(style.equals("autumn"))
      style = "/oracle/dss/graph/styles/autumn_simple.xml";
    else if(style.equals("bw"))
      style = "/oracle/dss/graph/styles/blackwhite.xml";
    else if(style.equals("comet"))
      style = "/oracle/dss/graph/styles/comet.xml";
    else if(style.equals("confetti"))
      style = "/oracle/dss/graph/styles/confetti.xml";
    else if(style.equals("earth"))
      style = "/oracle/dss/graph/styles/earth.xml";
    else if(style.equals("executive"))
      style = "/oracle/dss/graph/styles/executive.xml";
    else if(style.equals("financial"))
      style = "/oracle/dss/graph/styles/financial.xml";
    else if(style.equals("glass"))
      style = "/oracle/dss/graph/styles/glass.xml";
    else if(style.equals("nautical"))
      style = "/oracle/dss/graph/styles/nautical.xml";
    else if(style.equals("projection"))
      style = "/oracle/dss/graph/styles/projection.xml";
    else if(style.equals("regatta"))
      style = "/oracle/dss/graph/styles/regatta_simple.xml";
    else if(style.equals("southwest"))
      style = "/oracle/dss/graph/styles/southwest.xml";
    return style;
  }

  /**
   * Null for an index at or past the number of column labels.
   */
  public IData.TYPE getColLabelsTypeAt(int index) {
    if (index < mColLabelsType.size ())
      return mColLabelsType.get(index);
    return null;
  }

  public IData.TYPE getRowLabelsTypeAt( int index ) {
    if (index < mRowLabelsType.size ())
      return mRowLabelsType.get(index);
    return null;
  }

  public Map<String, String> getTimeAxisFormatProperties()
  {
    return mTimeAxisFormatProperties;
  }

  public boolean hasTimeAxis()
  {
    return bHasTimeAxis;
  }

  public boolean isY1AxisLogScaling()
  {
    return bY1AxisLogScaling;
  }

  public boolean isY2AxisLogScaling()
  {
    return bY2AxisLogScaling;
  }

  public Map<String,String> getY1ViewFormatAttributes()
  {
    return mY1ViewFormatAttributes;
  }

  public Map<String,String> getY2ViewFormatAttributes()
  {
    return mY2ViewFormatAttributes;
  }

  public Map<String,String> getY1AxisViewFormatAttributes()
  {
    return mY1AxisViewFormatAttributes;
  }

  public Map<String,String> getY2AxisViewFormatAttributes()
  {
    return mY2AxisViewFormatAttributes;
  }

  public boolean hideX1Axis()
  {
    return "false".equals(mX1AxisVisible);
  }

  public boolean hideY1Axis()
  {
    return "false".equals(mY1AxisVisible);
  }

  public boolean hideY2Axis()
  {
    return "false".equals(mY2AxisVisible);
  }

  public String getSliceLabelFormat()
  {
    return mSliceLabelFormat;
  }

  public String getAltText()
  {
      return mAltText;
  }

  static {

    // The static tables must be filled before any instance is built, since __init and the handlers
    // read them.
    sDataLabelPositionMap.put("CENTER", "MTP_CENTER");
    sDataLabelPositionMap.put("OUTSIDE", "MTP_OUTSIDE_MAX");
    sDataLabelPositionMap.put("MAX_EDGE", "MTP_ON_MAXEDGE");
    sDataLabelPositionMap.put("INSIDE_MIN", "MTP_INSIDE_MIN");
    sDataLabelPositionMap.put("INSIDE_MAX", "MTP_INSIDE_MAX");

    sY1OrY2ViewFormatPropertyKeys = new TreeSet<>();
    sY1OrY2ViewFormatPropertyKeys.add("chartY1DataDecimals");
    sY1OrY2ViewFormatPropertyKeys.add("chartY1AxisDecimals");
    sY1OrY2ViewFormatPropertyKeys.add("chartY2DataDecimals");
    sY1OrY2ViewFormatPropertyKeys.add("chartY2AxisDecimals");
    sY1OrY2ViewFormatPropertyKeys.add("chartY1Format");
    sY1OrY2ViewFormatPropertyKeys.add("chartY2Format");
    sY1OrY2ViewFormatPropertyKeys.add("chartY1CurrencySymbol");
    sY1OrY2ViewFormatPropertyKeys.add("chartY2CurrencySymbol");

    sDimensionSeparator = "-";

    sGraphFontAttributes = new TreeSet<>();
    sGraphFontAttributes.add("name");
    sGraphFontAttributes.add("style");
    sGraphFontAttributes.add("size");
    sGraphFontAttributes.add("fontColor");
    sGraphFontAttributes.add("graphProportionalFontSize");
    sGraphFontAttributes.add("bold");
    sGraphFontAttributes.add("italic");
    sGraphFontAttributes.add("underline");

    sViewFormatAttributeKeys = new TreeSet<>();

    // View format attribute names grouped by kind: locale code, number, decimal and currency
    // settings, then the date format pairs.
    sViewFormatAttributeKeys.add("ISOC");

    sViewFormatAttributeKeys.add("numberType");
    sViewFormatAttributeKeys.add("numberTypeUsed");
    sViewFormatAttributeKeys.add("decimalDigit");
    sViewFormatAttributeKeys.add("decimalDigitUsed");
    sViewFormatAttributeKeys.add("currencySymbol");
    sViewFormatAttributeKeys.add("currencySymbolUsed");

    sViewFormatAttributeKeys.add("oracleDateFormat");
    sViewFormatAttributeKeys.add("oracleDateFormatUsed");
    sViewFormatAttributeKeys.add("javaDateFormat");
    sViewFormatAttributeKeys.add("javaDateFormatUsed");

  }

}
