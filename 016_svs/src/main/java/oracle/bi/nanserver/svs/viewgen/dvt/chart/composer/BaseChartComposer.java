/*
 * Turns a chart view definition and its cube data model into settings on a graph object, for the
 * chart type taken from the definition. compose() first attaches the data adapter to the graph and
 * then applies properties in a fixed order: the subclass's own settings, then the base properties
 * (locale, image size, background, title, data labels, animation, plot area, auto layout), then
 * legend, series formatting and rule bundles. Locale, mobile context and no-data text come from
 * setters and must be set before compose(). Canvas size and border colour are recorded as
 * compose() runs, and the public getters read them afterwards.
 */
package oracle.bi.nanserver.svs.viewgen.dvt.chart.composer;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

import javax.swing.SwingConstants;

import oracle.bi.nanserver.fwk.exception.BISvsException;
import oracle.bi.nanserver.svs.datamodel.CellProperty;
import oracle.bi.nanserver.svs.datamodel.CubeDataModel;
import oracle.bi.nanserver.svs.datamodel.dvt.BaseDVTCubeDataModelAdapter;
import oracle.bi.nanserver.svs.datamodel.dvt.DVTCubeDataModelAdapter;
import oracle.bi.nanserver.svs.metadata.chart.BaseGraphViewDefn;
import oracle.bi.nanserver.svs.metadata.chart.ChartDisplay;
import oracle.bi.nanserver.svs.metadata.chart.ChartFormatSpec;
import oracle.bi.nanserver.svs.metadata.chart.ChartSelections;
import oracle.bi.nanserver.svs.metadata.chart.ChartTitle;
import oracle.bi.nanserver.svs.metadata.format.Border;
import oracle.bi.nanserver.svs.metadata.format.Caption;
import oracle.bi.nanserver.svs.metadata.format.DisplayFormat;
import oracle.bi.nanserver.svs.metadata.format.Font;
import oracle.bi.nanserver.svs.metadata.format.FormatSpec;
import oracle.bi.nanserver.svs.metadata.format.Title;
import oracle.bi.nanserver.svs.model.EdgeType;
import oracle.bi.nanserver.svs.viewgen.dvt.chart.Composer;
import oracle.bi.nanserver.svs.viewgen.dvt.chart.formatter.SeriesFormattingEngine;
import oracle.bi.nanserver.svs.viewgen.dvt.chart.support.datalabels.CustomDVTMarkerTextCallback;
import oracle.bi.nanserver.svs.viewgen.dvt.chart.support.tooltips.CustomDVTToolTipCallback;
import oracle.bi.nanserver.svs.viewgen.dvt.chart.util.ChartUtils;
import oracle.dss.graph.CommonGraph;
import oracle.dss.graph.GraphFont;
import oracle.dss.graph.GraphTitle;
import oracle.dss.graph.LegendArea;
import oracle.dss.graph.SFX;
import oracle.dss.graph.managers.GraphRuleStyles;
import oracle.dss.rules.RuleBundle;

/**
 * Subclasses supply setChartSpecificProperties() and may override the protected steps. compose()
 * calls those steps through this class's fixed sequence.
 */
public abstract class BaseChartComposer implements Composer
{
  //Base chart sizing values
  private static final int CHART_CANVAS_WIDTH = 640;
  /**
   * Default canvas size. It is used when the definition has no canvas format, and it is the
   * starting value of the stored canvas size.
   */
  private static final int CHART_CANVAS_HEIGHT = 330;
  /**
   * Height taken off the image when a section slider is shown below the chart. CHART_HEIGHT_OFFSET
   * is the smaller amount taken off in every other case where selections exist.
   */
  private static final int SLIDER_HEIGHT = 50;
  private static final int CHART_HEIGHT_OFFSET = 10;
    
  /**
   * Canvas size from the definition, stored before any slider or offset deduction. The
   * no-auto-layout path and the public getters read it.
   */
  private int m_canvasWidth = CHART_CANVAS_WIDTH;
  private int m_canvasHeight = CHART_CANVAS_HEIGHT;

  
  /**
   * Null until setNoDataErrorText is called. _setProperties passes it to the graph as it stands.
   */
  private String m_noDataErrorText;

  /**
   * When true, tooltips are never disabled, and a tooltip callback is installed at the end of
   * _setProperties.
   */
  protected boolean m_bMobileContext;
  protected Locale m_locale;  
  /**
   * Stays null unless processSeriesFormatProperties finds format groups. setupGraphRuleBundle
   * checks for null before using it.
   */
  protected SeriesFormattingEngine m_seriesFormattingEngine;
  protected boolean m_bSparseData;  
  
  protected CommonGraph m_graph;
  protected BaseGraphViewDefn m_cvDefn;
  protected CubeDataModel m_cubeDataModel;
  protected BaseDVTCubeDataModelAdapter m_dataSource;
  
  protected ChartDisplay.ChartType m_type;
  protected ChartDisplay.ChartSubType m_subType;

  /**
   * Leaves the graph, definition, data model and data source null. They must be filled in before
   * compose() is called.
   */
  public BaseChartComposer()
  {
  }

  /**
   * The definition's chart display must be non-null, because type and subtype are read from it
   * right away. The data source is built during construction, so an override of initDataSource
   * runs before the subclass's own field initializers.
   */
  public BaseChartComposer(CommonGraph graph, BaseGraphViewDefn cvDefn, CubeDataModel cubeDataModel)
  throws BISvsException
  {
    m_graph = graph;
    m_cvDefn = cvDefn;
    m_cubeDataModel = cubeDataModel;
    m_type = cvDefn.getChartDisplay().getType();
    m_subType = cvDefn.getChartDisplay().getSubType();
    _init();
  }

  private void _init()
  throws BISvsException
  {
    this.initDataSource();
  }

  /**
   * Subclasses can override this to wrap the cube data model in a different adapter. setData, the
   * tooltip and marker text callbacks, and the series formatting engine all use whatever this
   * stores.
   */
  protected void initDataSource() throws BISvsException
  {
    m_dataSource = new DVTCubeDataModelAdapter(m_cubeDataModel);
  }

  public void compose() throws BISvsException
  {
    this._setDataAndProperties();
  }

  /**
   * Data goes on before properties, so the callbacks and series formatting that read the data
   * source see the adapter already attached to the graph.
   */
  private void _setDataAndProperties() throws BISvsException
  {
    this._setData();
    this._setProperties();
  }


  private void _setData()
  {
    m_graph.setDataAccess(m_dataSource);
  }
  
  /**
   * Chart-specific settings run first, so the base and layout-aware steps after them overwrite any
   * setting they share. The mobile tooltip callback comes last, so it still applies after a data
   * labels mode that would otherwise disable tooltips.
   */
  private void _setProperties() throws BISvsException
  {
    this.m_graph.setNoDataErrorText(this.m_noDataErrorText);
    this.m_graph.setTimeAxisType(0);
    this.setChartSpecificProperties();
    this._setBaseChartProperties();    
    this.setBaseChartLayoutAwareProperties();
    
    if (m_bMobileContext)
      this._setTooltipCallback();
  }

  private void _setBaseChartProperties() throws BISvsException
  {
    // Set the locale
    m_graph.setLocale(m_locale);
    
    // Set chart dimensions and the canvas background color
    this._setChartImageSizeAndBackground();
    
    // Set the canvas format properties.
    this.setCanvasFormatProperties();
    
    // Set the animation and effects.
    this.setAnimationAndEffects();
    
    // Set the zoom and scroll mode
    m_graph.setZoomAndScroll(0);
    
    // Set the legend scrolling mode
    m_graph.setLegendScrolling(1);
    
    // Set the animation indicators mode
    m_graph.setAnimationIndicators(0);

    // Auto-layout handling runs after the image size is set. When auto layout is off, it replaces
    // that size with the stored canvas size.
    this._setPlotAreaFormatProperties();
    
    this._handleChartAutoLayout();
  }

  /**
   * With auto layout off, the image gets the full stored canvas size, with no 2-pixel or slider
   * deduction, and the plot area fills it. For example, a 640x330 canvas gives a 640x330 image and
   * plot rectangle at (0,0).
   */
  private void _handleChartAutoLayout()
  {
    ChartDisplay display = m_cvDefn.getChartDisplay();
    if (!display.shouldUseAutoLayout())
    {
      Dimension canvasSize = new Dimension(m_canvasWidth, m_canvasHeight);
      m_graph.setImageSize(canvasSize);
      
      // Use the full canvas for plot area
      Rectangle plotArea = new Rectangle(canvasSize);   
      m_graph.getPlotArea().setRect(plotArea);
      
      // Turn off auto layout
      m_graph.setAutoLayout(0);
    }
  }

  /**
   * Runs after the base properties, so legend and series formatting see the final title, size and
   * layout settings.
   */
  protected void setBaseChartLayoutAwareProperties()  throws BISvsException
  {
    // Set the legend format properties.
    this.setLegendFormatProperties();
    
    // Process series format properties.
    this.setSeriesFormatPropertiesAndRuleBundle();
  }
  
  /**
   * The rule bundle is built after series formatting, because it reads the conditional formatting
   * bundle from the engine that formatting creates.
   */
  protected void setSeriesFormatPropertiesAndRuleBundle() throws BISvsException
  {
    // Process series format properties.
    this.processSeriesFormatProperties();
    
    // Create the GraphRuleBundle.
    this.setupGraphRuleBundle();
  }
  
  /**
   * Always installs a vector, possibly empty. With no series format, or no conditional bundle, the
   * graph gets an empty bundle list.
   */
  protected void setupGraphRuleBundle()
  {
    GraphRuleStyles graphStyleManager = (GraphRuleStyles)m_graph.getGraphStyleManager();
    Vector<RuleBundle> ruleBundles = new Vector<RuleBundle>();
    
    // Conditional formatting rule bundle (no engine when there is no series format).
    RuleBundle rbCond = m_seriesFormattingEngine != null
        ? m_seriesFormattingEngine.getConditionalFormattingRuleBundle() : null;
    if (!ChartUtils.isNull(rbCond))
    {
      ruleBundles.add(rbCond);
    }
    
    // Given the graph and a given vector of rulebundles, use the GraphRuleStyles object
    // to set the rulebundles to the current graph.
    graphStyleManager.setBundles(m_graph, ruleBundles);
  }
  
  /**
   * Without a canvas format, the image is just the default 640x330 and the background is left
   * alone. With one, the size comes from the canvas format, less 2 pixels each way and less any
   * slider or offset height.
   */
  private void _setChartImageSizeAndBackground()
  {
    short imageWidth = CHART_CANVAS_WIDTH;
    int imageHeight = CHART_CANVAS_HEIGHT;
    if (!ChartUtils.isNull(m_cvDefn.getFormat()) && !ChartUtils.isNull(m_cvDefn.getFormat().getCanvasFormat()))
    {
      ChartFormatSpec.CanvasFormat canvasFormat = m_cvDefn.getFormat().getCanvasFormat();
      imageWidth = canvasFormat.width;
      imageHeight = canvasFormat.height;      
      
      // Hold onto our canvas size values
      m_canvasWidth = imageWidth;
      m_canvasHeight = imageHeight;
      
      // Leave room for the section slider, otherwise a small offset
      if (!ChartUtils.isNull(m_cvDefn.getSelections()))
      {
        // Worked example for a 640x330 canvas. A slider with categories gives 638x278. Selections
        // without a slider give 638x318. No selections at all give 638x328.
        ChartSelections.Section section = m_cvDefn.getSelections().getSections();
        // The slider is deducted only if its height still leaves a positive image height.
        // Otherwise the smaller offset is taken off.
        if (!ChartUtils.isNull(section) && section.getCategories().size() > 0
            && section.shouldDisplaySectionsAsSlider() && imageHeight > SLIDER_HEIGHT)
          imageHeight -= SLIDER_HEIGHT;
        else
          imageHeight -= CHART_HEIGHT_OFFSET;
      }
      
      Dimension canvasSize = new Dimension(imageWidth - 2, imageHeight - 2);
      m_graph.setImageSize(canvasSize);

      // If the bgcolor is defined, have a background color.
      if (!ChartUtils.isNull(canvasFormat.bgColor) && !ChartUtils.isNull(canvasFormat.bgColor.value) && canvasFormat.bgColor.value.length() > 0)
      {
        // The colour string is decoded as written by Color.decode, so it must be in a form that
        // method accepts, such as "#RRGGBB".
        Color bgColor = Color.decode(canvasFormat.bgColor.value);
        SFX graphBkgdInfo = m_graph.getGraphBackground().getSFX();
        // Set up default gradients for the chart background.
        if ( canvasFormat.showGradient == true )
        {
          // The gradient fill type is set only when showGradient is on. The fill colour below is
          // set either way, so a plain opaque background is used otherwise.
          graphBkgdInfo.setFillType(2);
          this._setGradientForBackground(graphBkgdInfo, bgColor);
        }
        m_graph.getGraphBackground().setFillColor(bgColor);
        m_graph.getGraphBackground().setFillTransparent(false);
      }
    }
    else
    {
      m_graph.setImageSize(new Dimension(CHART_CANVAS_WIDTH, CHART_CANVAS_HEIGHT));
    }
  }
  
  /**
   * Keeps the background's current stop count, direction and stop positions. Every stop is reset
   * to white, then stop 0 becomes the chosen colour and stop 1 a brighter version of it, which
   * fades from the colour towards white.
   */
  private void _setGradientForBackground(SFX graphBkgdInfo, Color bgColor)
  {
    int gradShade = graphBkgdInfo.getGradientNumStops();
    short gradType = graphBkgdInfo.getGradientDirection();

    graphBkgdInfo.setGradientDirection(gradType);
    graphBkgdInfo.setGradientNumStops(gradShade);
    for (int ii=0; ii<gradShade; ii++)
    {
      graphBkgdInfo.setGradientStopColor(Color.WHITE, ii);
      graphBkgdInfo.setGradientStopPosition(graphBkgdInfo.getGradientStopPosition(ii), ii);
    }

    graphBkgdInfo.setGradientStopColor(bgColor, 0);
    graphBkgdInfo.setGradientStopColor(bgColor.brighter(), 1);
  }
  
  /**
   * There are three cases. A full canvas format sets the title, border colour and data labels. A
   * format without a canvas section sets only the default title and leaves data labels as they
   * are. No format at all sets only the default data labels and leaves the title untouched.
   */
  protected void setCanvasFormatProperties()  throws BISvsException
  {
    if (!ChartUtils.isNull(m_cvDefn.getFormat()))
    {
      m_graph.getTitle().setHorizontalAlignment(SwingConstants.CENTER);
      if (!ChartUtils.isNull(m_cvDefn.getFormat().getCanvasFormat()))
      {
        this._setChartTitle();
        this._setBorderColor();
        
        // Process the data labels properties (marker text)
        this._setDataLabelsProperties();
      }
      else  // No canvas format, generate a default title
      {
        // Generate the default chart title.
        this._setDefaultTitle(null /* caption */, (GraphTitle)m_graph.getTitle());
        m_graph.getTitle().setVisible(true);        
      }
    }
    else
    {
      _setDefaultDataLabelsDisplay();
    }
  }
  
  /**
   * A custom title uses the caption text, truncated if the caption asks for it. A custom title
   * without a caption name is left as the graph has it. Any other mode builds the default title
   * from the measure names.
   */
  private void _setChartTitle() throws BISvsException
  {
    ChartTitle chartTitle = m_cvDefn.getFormat().getCanvasFormat().title;
    if (!ChartUtils.isNull(chartTitle))
    {
      if  (chartTitle.mode == Title.TitleMode.CUSTOM )
      {
        if(! ChartUtils.isNull(chartTitle.caption) && !ChartUtils.isNull(chartTitle.caption.displayName))
        {
          String text = this.getCaptionText(chartTitle.caption);
          m_graph.getTitle().setText(text);
          m_graph.getTitle().setVisible(true);
        }
        // else  If the caption is null, as is the case when a title is shown but no caption...
        // nothing to do here.
      }
      else
      {
        this._setDefaultTitle(chartTitle.caption, (GraphTitle)m_graph.getTitle());
      }

      DisplayFormat displayFormat = chartTitle.displayFormat;
      GraphFont graphFont = ((GraphTitle)m_graph.getTitle()).getGraphFont();
      // Font priority: the display format's font first, then the title format's font with bold
      // filled in when no style is set, and otherwise a new font set to bold. If a display format
      // exists but has no format spec, a plain new font is used and is not made bold.
      Font font = new Font();
      if (!ChartUtils.isNull(displayFormat))
      {
        FormatSpec formatSpec = displayFormat.getFormatSpec();
        if (!ChartUtils.isNull(formatSpec))
        {
          font = formatSpec.getFont();
        }
      }
      else if (!ChartUtils.isNull(chartTitle.format))
      {
          font = chartTitle.format.getFont();
          if (!ChartUtils.isNull(font) && ChartUtils.isNull(font.style))
          {
            font.style = Font.FontStyle.BOLD;
          }
      }
      else
      {
        font.style = Font.FontStyle.BOLD;
      }

      if (font != null)
      {
        ChartUtils.setGraphFontAttributes(graphFont, font);
      }
    }
    else
    {
      this._setDefaultTitle(null /* caption */, (GraphTitle)m_graph.getTitle());
    }
  }

  /**
   * The caption must be non-null. Truncation applies only when the caption asks for it and the
   * length is between 1 and the text length minus 1. For example, "Quarterly Revenue" with length
   * 9 becomes "Quarterly", and with length 0 or 20 it stays whole.
   */
  protected String getCaptionText(Caption caption)
  {
    String text = caption.displayName;
    if (!ChartUtils.isNull(text) && caption.isTruncate())
    {
      if ( caption.getTruncateLength() > 0 && caption.getTruncateLength() < text.length())
      {
        text = text.substring(0,caption.getTruncateLength());
      }
    }
    return text;
  }

  /**
   * The caption is used only for its truncation setting. The text always comes from
   * getDefaultTitle, and the title is made visible even when that text is empty.
   */
  private void _setDefaultTitle(Caption caption, GraphTitle graphTitle) throws BISvsException
  {
    String newText = _getDefaultCaptionText(caption,this.getDefaultTitle());
    graphTitle.setText(newText);
    graphTitle.setVisible(true);
  }

  /**
   * On mobile this does nothing, so tooltips stay available there whatever the data labels mode.
   */
  private void _disableTooltips()
  {
    if (m_bMobileContext) return;

    m_graph.setMarkerTooltipType(0);
    m_graph.setSeriesTooltipLabelType(0);
    m_graph.setGroupTooltipLabelType(0);
  }
  
  /**
   * Used when data labels are not configured: rollover tooltips through the callback, and no
   * marker text.
   */
  private void _setDefaultDataLabelsDisplay()
  {
    this._setTooltipCallback();
    this.setDataLabelsVisibility(false);
  }
  
  private void _setTooltipCallback()
  {
    this.m_graph.setCustomToolTipCallback(this.getTooltipCallBack());
  }

  /**
   * Same truncation rule as getCaptionText, applied to the default title. A null caption or a null
   * title returns the title unchanged.
   */
  private String _getDefaultCaptionText(Caption caption, String defaultTitle)
  {
      String text = defaultTitle;
      if (!ChartUtils.isNull(defaultTitle) && !ChartUtils.isNull(caption) && caption.isTruncate())
      {
        if ( caption.getTruncateLength() > 0 && caption.getTruncateLength() < defaultTitle.length())
        {
          text = defaultTitle.substring(0,caption.getTruncateLength());
        }
      }
      return text;
  } 
  
  protected CustomDVTToolTipCallback getTooltipCallBack()
  {
    return new CustomDVTToolTipCallback(this.m_dataSource, this.m_locale);
  }
  
  /**
   * Builds a comma-separated list of the display names of the selected measures. It returns an
   * empty string when the measure edge is absent or when the format, selections or measure column
   * list is missing.
   */
  protected String getDefaultTitle() throws BISvsException
  {
    StringBuilder builderPreTitle = new StringBuilder();
    int layerExtent = 1;
    int numLayers = 1;
    Map<Object,Object> measureMemberKeyValueMap = new HashMap<Object,Object>();
    
    // Fill the map with measure column keyattr value and keyvalue
    EdgeType edgePos = m_dataSource.getMeasureEdgeType();
    if (m_cubeDataModel.hasEdge(edgePos))
    {
      layerExtent = m_cubeDataModel.getEdgeExtent(edgePos);
      numLayers = m_cubeDataModel.getLayerCount(edgePos);
    
      // Maps each measure member's key value to its displayed value, only for layers that hold the
      // measure list. If two members share a key value, the later one replaces the earlier one.
      for (int j = 0; j < numLayers; j++)
      {
        if (m_cubeDataModel.isMeasureListLayer(edgePos, j))
        {
          for (int i = 0; i < layerExtent; i++)
          {
            Object keyAttrVal = m_cubeDataModel.getValue(edgePos,j,i);
            Object keyValVal = m_cubeDataModel.getValue(edgePos,j,i,CellProperty.KEY_VALUE);
            if (!ChartUtils.isNull(keyAttrVal) && !ChartUtils.isNull(keyValVal))
            {
              measureMemberKeyValueMap.put(keyValVal,keyAttrVal);
            }     
          }
        }
      }
      
      ChartFormatSpec chartFormatSpec = m_cvDefn.getFormat();
      ChartSelections chartSelectionSpec = m_cvDefn.getSelections();
      
      if (ChartUtils.isNull(chartFormatSpec) || ChartUtils.isNull(chartSelectionSpec))
        return builderPreTitle.toString();
    
      if (ChartUtils.isNull(chartSelectionSpec.getMeasureColumns()))
        return builderPreTitle.toString();
      
      List<ChartSelections.MeasureColumn> measureColumnList = chartSelectionSpec.getMeasureColumns();
      int measureColListSize = measureColumnList.size();
       
      // Matching goes in the order of the selected measure columns. An exact key match comes
      // first; failing that, every remaining key whose text contains the column id is taken. Each
      // match is removed from the map, so no name is added twice. For example, with keys
      // "c3_a"→"Cost" and "c3_b"→"Profit", column "c3" yields both names, in HashMap iteration
      // order.
      for (int j = 0; j < measureColListSize; j++)
      {
        ChartSelections.MeasureColumn measureCol = measureColumnList.get(j);
        if (!ChartUtils.isNull(measureCol) && !ChartUtils.isNull(measureCol.getColumnId()))
        {
          String columnId = measureCol.getColumnId();
          // Let's first try to see if it's direct match
          Object measureColNameObj = null;
          if (columnId != null)
            measureColNameObj = measureMemberKeyValueMap.get(columnId);
          
          if (!ChartUtils.isNull(measureColNameObj))
          {
            if (builderPreTitle.length() > 0)
            {
              builderPreTitle.append(", ");
            }
            builderPreTitle.append(measureColNameObj);
            measureMemberKeyValueMap.remove(columnId);                 
          }
          else if (!ChartUtils.isNull(columnId)) // Otherwise use every key that contains the column id
          {
            Iterator<Map.Entry<Object, Object>> it = measureMemberKeyValueMap.entrySet().iterator();
            while (it.hasNext())
            {
              Map.Entry<Object,Object> entry = it.next();
              Object key = entry.getKey();
  
              if (key.toString().contains(columnId.toString()))
              {
                measureColNameObj = entry.getValue();
                if (builderPreTitle.length() > 0)
                {
                  builderPreTitle.append(", ");
                }
                builderPreTitle.append(measureColNameObj);
                it.remove();
              }
            }
          }
        }
      }
    }
    return builderPreTitle.toString();
  }

  private String m_borderColor;
  private String m_borderUpdated;

  /**
   * Only records the canvas border colour string and sets the "true"/"false" flag that the public
   * getters expose. The graph itself is not changed here. When no colour is given, the flag is
   * "false" and m_borderColor keeps its earlier value.
   */
  private void _setBorderColor()
  {
    m_borderUpdated = "false";
    ChartFormatSpec.CanvasFormat canvasFormat = m_cvDefn.getFormat().getCanvasFormat();
    Border border = canvasFormat.border;

    if (!ChartUtils.isNull(border) && !ChartUtils.isNull(border.color)
                && !ChartUtils.isNull(border.color.value) && border.color.value.length() > 0)
    {
      m_borderColor = border.color.value;
      m_borderUpdated = "true";
    }
  }  
  
  /**
   * ALWAYS shows marker text through the callback, applies its font and disables tooltips. NONE
   * hides labels and disables tooltips. ROLLOVER and DEFAULT install the tooltip callback and
   * style the tooltip font. Every non-null mode ends by setting visibility, which is true only for
   * ALWAYS.
   */
  private void _setDataLabelsProperties() throws BISvsException
  {
    ChartFormatSpec.DataLabels dataLabels = m_cvDefn.getFormat().getCanvasFormat().dataLabels;
    if (!ChartUtils.isNull(dataLabels))
    {
      if (!ChartUtils.isNull(dataLabels.display))
      {
        boolean dataLabelsVisibility = false;
        if (dataLabels.display == ChartFormatSpec.DataLabels.DataLabelsDisplay.ALWAYS)
        {
          this.setMarkerTextCallbackForDataLabels();
          dataLabelsVisibility = true;

          if (!ChartUtils.isNull(dataLabels.textFormat))
          {
            Font font = dataLabels.textFormat.getFont();
            if (font != null)
            {
              ChartUtils.setGraphFontAttributes(this.getMarkerTextGraphFont(), font);
            }
          }
          this._disableTooltips();
        }
        else if (dataLabels.display == ChartFormatSpec.DataLabels.DataLabelsDisplay.NONE)
        {
          this._disableTooltips();
        }
        else if (dataLabels.display == ChartFormatSpec.DataLabels.DataLabelsDisplay.ROLLOVER ||
                 dataLabels.display == ChartFormatSpec.DataLabels.DataLabelsDisplay.DEFAULT)
        {
          this._setTooltipCallback();
          if (!ChartUtils.isNull(dataLabels.textFormat))
          {
            Font font = dataLabels.textFormat.getFont();
            if (font != null)
            {
              ChartUtils.setGraphFontAttributes(this.m_graph.getToolTips()
                .getGraphFont(), font);
            }
          }
        }
      
        this.setDataLabelsVisibility(dataLabelsVisibility);
      }
      else
      {
        this._setDefaultDataLabelsDisplay();
      }
      
      // Now handle advanced data labels options
      this.setAdvDataLabelsOptions();
    }
    else
    {
      this._setDefaultDataLabelsDisplay();
    }
  }
  
  /**
   * Empty here. Subclasses override it for type-specific data label options.
   */
  protected void setAdvDataLabelsOptions()
  {    
  }
  
  protected void setMarkerTextCallbackForDataLabels() throws BISvsException
  {
    m_graph.setCustomMarkerTextCallback(new CustomDVTMarkerTextCallback(m_type,this.m_dataSource));    
  }
  
  protected void setDataLabelsVisibility(boolean dataLabelsVisibility)
  {
    m_graph.getMarkerText().setVisible(dataLabelsVisibility);
  }
  
  /**
   * Animation is only ever switched on here, never off. 3D is enabled only for EFFECT_3D. When
   * there is no style, the 3D setting is left as the graph has it.
   */
  protected void setAnimationAndEffects()
  {    
    ChartDisplay chartDisplay = m_cvDefn.getChartDisplay();
    
    if (chartDisplay.shouldAnimateOnDisplay())
    {
      m_graph.setAnimationOnDisplay(1);
    }
    
    if (!ChartUtils.isNull(chartDisplay.getStyle()))
    {
      if (!ChartUtils.isNull(chartDisplay.getStyle().effect))
      {
        switch (chartDisplay.getStyle().effect)
        {
          case EFFECT_2D:
            m_graph.set3DEffect(false);
            break;
          case EFFECT_3D:
            m_graph.set3DEffect(true);
            break;
          default:
            m_graph.set3DEffect(false);                 
        }
      }
      else
      {
        // No effect specified, so the 3D effect is turned off.
        m_graph.set3DEffect(false);
      }
    }
  }
  
  /**
   * Does nothing unless the format, the selections and the measure column list all exist, so the
   * graph's own legend settings then stay in force. Visibility decisions use the row edge's extent
   * and layer count, which correspond to the series.
   */
  protected void setLegendFormatProperties()
  {
    ChartFormatSpec chartFormatSpec = m_cvDefn.getFormat();
    ChartSelections chartSelection = m_cvDefn.getSelections();
    
    if (ChartUtils.isNull(chartFormatSpec) || ChartUtils.isNull(chartSelection) || ChartUtils.isNull(chartSelection.getMeasureColumns()))
      return;
    
    // Need to retrieve row edge extent and number of layer so that we are taking info only based on rows.
    int extent = 0;
    int layerCount = 0;
    EdgeType edgePosition = EdgeType.ROW_EDGE;
    extent = m_cubeDataModel.getEdgeExtent(edgePosition);
    layerCount = m_cubeDataModel.getLayerCount(edgePosition);
    
    ChartFormatSpec.LegendFormat legendFormatSpec = chartFormatSpec.getLegendFormat();
    LegendArea legendArea = m_graph.getLegendArea();

    if (!ChartUtils.isNull(legendFormatSpec))
    {
      if (!ChartUtils.isNull(legendFormatSpec.position))
      {
        switch (legendFormatSpec.position)
        {
        case DEFAULT:
          this.setDefaultLegendPosition(extent, layerCount);
          break;
        case TOP:
        case BOTTOM:
        case LEFT:
        case RIGHT:
          _setLegendPosition(m_graph,legendFormatSpec.position,extent);
          break;
        case NONE:
          legendArea.setVisible(false);
          break;
        }
      }
      else
      {
        this.setDefaultLegendPosition(extent, layerCount);
      }

      // The border stays opaque in every case. A missing colour is shown by setting the border
      // colour to ChartUtils.COLOR_TRANSPARENT.
      legendArea.setBorderTransparent(false);

      if (!(legendFormatSpec.border == null || legendFormatSpec.border.color == null) &&
                  legendFormatSpec.border.color.toString().length() > 0)
      {
        String bColor = legendFormatSpec.border.color.toString();
        // The first character of the colour string is dropped and "0x" is put in front before
        // decoding. For example, "#336699" becomes "0x336699".
        legendArea.setBorderColor(Color.decode("0x" + bColor.substring(1)));
      }
      else
      {
        legendArea.setBorderColor(ChartUtils.COLOR_TRANSPARENT);
      }

      // An opaque fill needs both transparentFill explicitly false and a non-empty colour. If
      // transparentFill is false but no colour is given, the fill is left unchanged. If
      // transparentFill is null or true, the fill becomes transparent.
      if (!ChartUtils.isNull(legendFormatSpec.transparentFill) && legendFormatSpec.transparentFill == false)
      {
        if (!ChartUtils.isNull(legendFormatSpec.fillColor) && legendFormatSpec.fillColor.toString().length() > 0)
        {
          String fColor = legendFormatSpec.fillColor.toString();
          legendArea.setFillColor(Color.decode("0x" + fColor.substring(1)));
          legendArea.setFillTransparent(false);
        }
      }
      else
      {
        legendArea.setFillTransparent(true);
      }

      // set text font
      GraphFont legendTextFont = m_graph.getLegendText().getGraphFont();
      if (!ChartUtils.isNull(legendFormatSpec.textFormat))
      {
          Font font = legendFormatSpec.textFormat.getFont();
          if (font != null)
          {
            ChartUtils.setGraphFontAttributes(legendTextFont, font);
          }
      }
    }
    else
    {
      this.setDefaultLegendPosition(extent, layerCount);
    }
  }
  
  /**
   * Visibility comes from isLegendVisible and is decided before the position. A hidden legend
   * keeps its previous position. The position codes are TOP 0, BOTTOM 1, RIGHT 2 and LEFT 3.
   */
  private void _setLegendPosition(CommonGraph graph, ChartFormatSpec.LegendFormat.LegendPosition visiblePosition, int extent)
  {
    boolean visible = this.isLegendVisible(extent, m_cubeDataModel.getLayerCount(EdgeType.ROW_EDGE));
    graph.getLegendArea().setVisible(visible);
    if (!ChartUtils.isNull(visible) && visible == false)
      return;
      
    int position = 2;
    
    switch (visiblePosition)
    {
      case TOP:
        position = 0;
        break;
      case BOTTOM:
        position = 1;
        break;
      case LEFT:
        position = 3;
        break;
      case RIGHT:
        position = 2;
        break;
    }

    graph.getLegendArea().setPosition(position);
  }
  
  /**
   * The legend shows at code 2, the same code used for RIGHT, only when there is more than one
   * series or more than one row layer. For example, extent 1 with layer count 1 hides the legend.
   */
  protected void setDefaultLegendPosition(int extent, int layerCount)
  {
    if (extent > 1 || layerCount > 1)
      m_graph.getLegendArea().setPosition(2);
    else
      m_graph.getLegendArea().setVisible(false);
  }
  
  /**
   * Here this depends only on the layer count. With no row layers, an explicit TOP, BOTTOM, LEFT
   * or RIGHT still hides the legend.
   */
  protected boolean isLegendVisible(int extent, int layerCount)
  {
    boolean isVisible = false;
    if (layerCount > 0)
      isVisible = true;
    else
      isVisible = false;
    // subclass with valid scenarios can return false when legend is not valid
    return isVisible; 
  }
  
  /**
   * The engine is created and started only when format groups exist. Otherwise
   * m_seriesFormattingEngine stays null and the rule bundle list ends up empty.
   */
  protected void processSeriesFormatProperties() throws BISvsException
  {
    ChartFormatSpec chartFormatSpec = m_cvDefn.getFormat();
    if (ChartUtils.isNull(chartFormatSpec))
      return;
    
    ChartFormatSpec.SeriesFormat seriesFormatSpec = chartFormatSpec.getSeriesFormat();
    if (ChartUtils.isNull(seriesFormatSpec) || ChartUtils.isNull(seriesFormatSpec.getFormatGroups()))
      return;
      
    m_seriesFormattingEngine = this.getSeriesFormattingEngine(seriesFormatSpec);
    
    // Start/perform the series formatting.
    m_seriesFormattingEngine.start();
  }
  
  /**
   * A factory that subclasses can override. It receives the same graph, type, data source and
   * selections as the rest of the composer.
   */
  protected SeriesFormattingEngine getSeriesFormattingEngine(ChartFormatSpec.SeriesFormat seriesFormat)
  {
    return new SeriesFormattingEngine(m_graph, m_type, m_subType, m_cubeDataModel, m_dataSource, m_bSparseData, seriesFormat.getFormatGroups(), m_cvDefn.getSelections());
  }
  
  private void _setPlotAreaFormatProperties()
  {
    if (!ChartUtils.isNull(m_cvDefn.getFormat()))
    {
      ChartFormatSpec.PlotAreaFormat plotAreaFormat = m_cvDefn.getFormat().getPlotAreaFormat();
      // The length must be greater than 1 so that something is left after the first character is
      // dropped, for example "#FFFFFF" becomes "0xFFFFFF".
      if (!ChartUtils.isNull(plotAreaFormat) && !ChartUtils.isNull(plotAreaFormat.fillColor)
        && !ChartUtils.isNull(plotAreaFormat.fillColor.value) && plotAreaFormat.fillColor.value.length() > 1)
      {
            String fillColor = plotAreaFormat.fillColor.value;
            m_graph.getPlotArea().setFillColor(Color.decode("0x"+fillColor.substring(1)));
            m_graph.getPlotArea().setFillTransparent(false);
      }
    }
  }
  
  /**
   * Series are counted along the row edge and groups along the column edge. Both return 0 when
   * that edge is absent.
   */
  protected int getSeriesCount()
  {
    return this.getCount(EdgeType.ROW_EDGE);
  }
  
  protected int getGroupCount()
  {
    return this.getCount(EdgeType.COLUMN_EDGE);
  }
  
  protected int getCount(EdgeType edgePos)
  {
    int edgebasedCount = 0;
    if (m_cubeDataModel.hasEdge(edgePos))
    {
      edgebasedCount = m_cubeDataModel.getEdgeExtent(edgePos);
    }
    
    return edgebasedCount;
  }
  
  /*****************************
   ***** public accessors ***** 
   *****************************/
  
  public int getCanvasWidth()
  {
    // Returns the canvas size before any slider or offset deduction, or 640x330 when the
    // definition has no canvas format. It is only updated by compose().
    return m_canvasWidth;
  }
  
  public int getCanvasHeight()
  {
    return m_canvasHeight;
  }
  
  public void setMobileContext(boolean bMobileContext)
  {
    m_bMobileContext = bMobileContext;
  }

  public void setLocale(Locale locale)
  {
    m_locale = locale;
  }
  
  public void setNoDataErrorText(String noDataErrorText)
  {
    m_noDataErrorText = noDataErrorText;
  }
  
  protected GraphFont getMarkerTextGraphFont()
  {
    return this.m_graph.getMarkerText().getGraphFont();
  }
    
  /**
   * Called first in the property sequence, so base settings that touch the same graph properties
   * replace what this sets.
   */
  protected abstract void setChartSpecificProperties() throws BISvsException;
  
  public BaseDVTCubeDataModelAdapter getDataSource()
  {
    return m_dataSource;
  }
  
  /**
   * Both border values are set only when compose() reaches a canvas format. Before that, or
   * without a canvas format, they are null.
   */
  public String getBorderColor()
  {
    return m_borderColor;
  }
  
  public String getBorderUpdated()
  {
    return m_borderUpdated;
  }
}
