package oracle.bi.nanserver.svs.viewgen.dvt.chart;

import com.garbeno.analytics.web.sawconnect.sawprotocol.SAWProtocol;

import java.awt.Polygon;
import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringWriter;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Properties;
import java.util.logging.Logger;

import oracle.bi.nanserver.fwk.common.OutputForm;
import oracle.bi.nanserver.fwk.exception.BISvsException;
import oracle.bi.nanserver.svs.datamodel.CellProperty;
import oracle.bi.nanserver.svs.datamodel.CubeDataModel;
import oracle.bi.nanserver.svs.metadata.chart.BaseGraphViewDefn;
import oracle.bi.nanserver.svs.metadata.chart.ChartDisplay;
import oracle.bi.nanserver.svs.metadata.chart.ChartViewDefn;
import oracle.bi.nanserver.svs.metadata.format.Caption;
import oracle.bi.nanserver.svs.model.EdgeType;
import oracle.bi.nanserver.svs.viewgen.dvt.chart.export.FlashProcessor;
import oracle.bi.nanserver.svs.viewgen.dvt.chart.util.ChartUtils;
import oracle.dss.dataView.ComponentHandle;
import oracle.dss.dataView.DataComponentHandle;
import oracle.dss.dataView.GroupComponentHandle;
import oracle.dss.dataView.SeriesComponentHandle;
import oracle.dss.graph.ImagemapComponent;

import org.apache.commons.lang.StringEscapeUtils;

/**
 *  Base class that holds common logic to create the Chart based on model and chart properties. 
 */
public abstract class ChartProcessorBase
{
  protected static Logger logger = Logger.getLogger(ChartProcessorBase.class.getPackage().getName());
  
  protected static final int SLIDER_HEIGHT = 50;
  
  protected static final int CHART_HEIGHT_OFFSET = 10;
  
  protected static final int IMAGE_MAP_BUFFER = 1000;
  
  protected static final String TOOLTIP_TOKEN = "~###~";
  
  /**
   * Inner class to store the area ID data
   */
  class AreaID
  {
    /**
     * Holds one image map area's id with its slice in the BI data and in the DVT chart. init lets
     * a single instance be reused.
     */
    public AreaID(String id, int biRowSlice, int biColSlice, int dvtRowSlice, int dvtColSlice)
    {
      init(id, biRowSlice, biColSlice, dvtRowSlice, dvtColSlice);
    }
    
    public void init(String id, int biRowSlice, int biColSlice, int dvtRowSlice, int dvtColSlice)
    {
      _biRowSlice = biRowSlice;
      _biColSlice = biColSlice;
      _dvtRowSlice = dvtRowSlice;
      _dvtColSlice = dvtColSlice;
      _id = id;
    }
    
    public String getId()
    {
      return _id;
    }
    
    public int getBIRowSlice()
    {
      return _biRowSlice;
    }
    
    public int getBIColSlice()
    {
      return _biColSlice;
    }
    
    public int getDVTRowSlice()
    {
      return _dvtRowSlice;
    }
    
    public int getDVTColSlice()
    {
      return _dvtColSlice;
    }
    
    private int _biRowSlice;
    private int _biColSlice;
    private String _id;
    private int _dvtRowSlice;
    private int _dvtColSlice;
  };
  
  private String _chartEvent;
  private String _chartState;
  private String _chartClientID;
  private boolean _bMobileContext;
  private boolean _bTestAutomation;
  private Locale _locale;
  private int _nSectionSlices;
  private int _nSliderTicks;
  private CubeDataModel _cubeModel;
  private BaseGraphViewDefn _chartViewDefn;
  private ChartDisplay.Mode _chartMode;
  private String _skinXMLStylePath;
  protected String _errorMessageOne;

  protected String _errorMessageTwo;
  protected String _errorMessageThree;
  private AreaID _areaID;
  // Variable for flagging if you should compress the XML data
  private boolean _bCompressXMLData = true;

  public ChartProcessorBase(BaseGraphViewDefn chartViewDefn, 
                            CubeDataModel cubeModel, 
                            String chartClientID,
                            String chartState, 
                            String chartEvent, 
                            String chartMode, 
                            boolean bCompressXMLData,
                            boolean bMobileContext,
                            boolean bAutomation,
                            int nSliderTicks,
                            String sLocale,
                            String skinXMLStylePath,
                            String errorMessageOne,
                            String errorMessageTwo,
                            String errorMessageThree) {
    _chartViewDefn =  chartViewDefn;
    _cubeModel = cubeModel;
    _chartClientID = chartClientID;
    _chartState = chartState;
    _chartEvent = chartEvent;
    _chartMode = ChartDisplay.Mode.find(chartMode);
    _bCompressXMLData = bCompressXMLData;
    _bMobileContext = bMobileContext;
    _bTestAutomation = bAutomation;
    _setLocale(sLocale);
    _errorMessageOne = errorMessageOne;
    _errorMessageTwo = errorMessageTwo;
    _errorMessageThree = errorMessageThree;
    // cubeModel must be non-null. Its section extent is read here and its section current slice is
    // reset to 0 below.
    _nSectionSlices = cubeModel.getEdgeExtent(EdgeType.SECTION_EDGE);
    // The slider never has more ticks than there are section slices; asking for 10 ticks on 4
    // slices gives 4.
    _nSliderTicks = Math.min(nSliderTicks, _nSectionSlices);
    _skinXMLStylePath = skinXMLStylePath;
    _areaID = new AreaID("", 0, 0, 0, 0);
    
    // Set initial edge current slice to be 0
    cubeModel.setEdgeCurrentSlice(EdgeType.SECTION_EDGE, 0);
  }
  


  /** 
   *  Returns the path to skin XML style
   */
  protected String getSkinXMLStylePath()
  {
    return _skinXMLStylePath;
  }
  
  
  /** 
   *  Returns an instance of the input stream to skin XML style
   */
  protected InputStream getSkinXMLStyleStream() throws FileNotFoundException
  {
    // Each call opens a new file stream, which the caller must close.
    return new BufferedInputStream(new FileInputStream(new File(_skinXMLStylePath)));
  }
    
  public final ChartDisplay.Mode getChartMode()
  {
    return _chartMode;
  }

  public final ChartViewDefn getChartViewDefn()
  {
    // Throws ClassCastException when the view definition is a BaseGraphViewDefn but not a
    // ChartViewDefn.
    return (ChartViewDefn)getViewDefn();
  }

  
  // Return the ViewDefn of the chart
  public final BaseGraphViewDefn getViewDefn()
  {
    return _chartViewDefn;
  }

  
  /**
   *  Returns the unique DOM id of the component that, along with the event type and state data, is used for rendering/calculating data
   */
  public final String getChartClientID()
  {
    return _chartClientID;
  }

  
  // Returns the event type -- ex. render/hover/pageLoad
  public final String getChartEvent()
  {
    return _chartEvent;
  }

  
  // Returns the state data that includes user interactions like toggle series, etc.
  public final String getChartState()
  {
    return _chartState;
  }

  
  // Return the cube model
  public final CubeDataModel getCubeModel()
  {
    return _cubeModel;
  }

  
  /**
   *  Generates the chart in the given output form into the given output stream
   */
  public final void generateChart(OutputForm outputForm, OutputStream out) throws BISvsException, IOException
  {
    switch (outputForm)
    {
      case PNG:
      {
        // Only ONLINE mode buffers the PNG, because its byte length must be written before the
        // image. Other modes stream the image straight to out with no header and no image map.
        boolean writeToStream = (_chartMode == ChartDisplay.Mode.ONLINE);
        OutputStream outputStream = writeToStream ? new ByteArrayOutputStream() : out;
        
        // Generate the chart and get required objects
        generatePNG(outputStream);
        
        if (writeToStream)
        {
          // Convert the vector of ImagemapComponents to an image map string
          byte[] image = ((ByteArrayOutputStream) outputStream).toByteArray();
          String imageMap = generatePNGImageInteractivityData();
          
          if ((imageMap == null) || (imageMap.trim().length() == 0))
          {
            // An empty or null map becomes a zero-size rectangle, so the map sent with an ONLINE
            // PNG is never empty.
            imageMap = "<area shape=\"rect\" coords=\"0,0,0,0\"/>";
          }
          
          // Convert the image map string to UTF-8 bytes
          byte[] imageMapBytes = (imageMap != null) ? imageMap.getBytes("UTF-8") : null;
          int imageMapLength = (imageMapBytes != null) ? imageMapBytes.length : 0;
          // The reply is the image length and the map length as two ints, then the image bytes,
          // then the map bytes. A reader must take them in this order.
          SAWProtocol.writeInt(image.length, out);
          SAWProtocol.writeInt(imageMapLength, out);
          
          // Stream the image bytes followed by the image map bytes back to the client
          out.write(image);
          
          if (imageMapBytes != null)
          {
            out.write(imageMapBytes);
          }
        }
        break;
      }
      case XML:
      {
        // Compressed XML is buffered so the whole document can be deflated and then Base64
        // encoded. Uncompressed XML goes straight to out.
        boolean writeToStream = _bCompressXMLData;
        OutputStream outputStream = writeToStream ? new ByteArrayOutputStream() : out;
      
        // The sections appear inside biDVTGraph in this fixed order: graph XML, state, properties,
        // then size.
        if (true) 
        {
          // Generate the chart XML
          writeToStream("<biDVTGraph>", outputStream);
          
          writeToStream("<graphXML>", outputStream);
          generateXML(outputStream);
          writeToStream("</graphXML>", outputStream);
          
          writeToStream("<graphStateXML>", outputStream);
          generateChartState(outputStream);
          writeToStream("</graphStateXML>", outputStream);
          
          writeToStream("<graphProperties>", outputStream);
          generateChartSpecificProperties(outputStream);
          writeToStream("</graphProperties>", outputStream);     
          
          writeToStream("<biGraphSize>", outputStream);
          generateCanvasSize(outputStream); // Retrieves width and height from ChartViewDefn and sets them in BI XML
          writeToStream("</biGraphSize>", outputStream);
    
          writeToStream("</biDVTGraph>", outputStream);
        }
      
        if (writeToStream)
        {
          byte[] unencoded = ((ByteArrayOutputStream) outputStream).toByteArray();
          
          // Deflate-compress the XML, then Base64 encode it
          byte[] encoded = ChartUtils.deflateCompress(unencoded);
          
          String base64EncodedString = ChartUtils.encodeBase64(encoded);
          
          // Base64 text is ASCII, so the platform default charset does not change these bytes.
          out.write(base64EncodedString.getBytes());
        }
        break;
      }
      case SVG:
      {
        // SVG output is wrapped in DVTSVGOutputStream before it reaches the subclass.
        generateSVG(new DVTSVGOutputStream(out));
        break;
      }
      case SWF:
      {
        generateSWF(out);
        break;
      }
      default:
        throw new BISvsException("Unhandled Chart output form" + ": " +  outputForm);
    }
  }
  
  
  /**
   *  Generates the image map data required for a PNG chart
   */
  protected String generatePNGImageInteractivityData() throws BISvsException
  {
    Enumeration<?> imageMapEnumeration = getPNGImageMapEnumeration();
    
    // A null enumeration yields null, which generateChart turns into a placeholder area.
    if (imageMapEnumeration == null)
    {
      return null;
    }
    
    StringBuilder strBuf = new StringBuilder();
    
    while ((imageMapEnumeration != null) && imageMapEnumeration.hasMoreElements())
    {
      ImagemapComponent next = (ImagemapComponent)imageMapEnumeration.nextElement();

      // Non-interactive components get no area element at all.
      if (!_isInteractiveComponent(next))
        continue;
 
      strBuf.append("<area shape=\"POLY\" coords=\"");

      Polygon placement = next.getPlacement();
      StringBuilder placementBuf = new StringBuilder();

      // Points are written as "x, y" pairs joined by ", ". For example, the triangle
      // (0,0),(10,0),(5,8) gives "0, 0, 10, 0, 5, 8".
      for (int i = 0; i < placement.npoints; i++)
      {
        if (i != 0)
        {
          placementBuf.append(", ");
        }

        placementBuf.append(placement.xpoints[i]);
        placementBuf.append(", ");
        placementBuf.append(placement.ypoints[i]);
      }

      strBuf.append(placementBuf.toString());
      strBuf.append("\" ");
      
      AreaID areaID = _getAreaID(next);
      
      if (areaID != null)
      {
        strBuf.append("id=\"");
        strBuf.append(areaID.getId() + "\" ");
     
        // The id is repeated as alt only in test automation mode.
        if (isTestAutomation())
        {
          strBuf.append("alt=\"");
          strBuf.append(areaID.getId() + "\" ");
        }
        
        // The colour is looked up by the DVT row slice, not the BI one. The base getSeriesColor
        // always gives "#000000".
        String color = getSeriesColor(areaID.getDVTRowSlice());
        strBuf.append("c=\"");
        strBuf.append(color + "\" ");
      }

      String[] tooltips = next.getTooltips();
      
      if ((tooltips != null) && (tooltips.length > 0))
      {
        StringBuilder tooltipStrBuf = new StringBuilder();

        // Tooltips are HTML-escaped so a quote or angle bracket cannot end the tt attribute early.
        // Null or empty entries are skipped, and the rest are joined by TOOLTIP_TOKEN.
        for(int i=0; i<tooltips.length; i++)
        {
          String tooltip = tooltips[i];
          
          if ((tooltip == null) || (tooltip.length() <= 0))
            continue;

          if (tooltipStrBuf.length() > 0)
          {
            tooltipStrBuf.append(TOOLTIP_TOKEN);
          }

          //Escape special HTML characters
          tooltipStrBuf.append(StringEscapeUtils.escapeHtml(tooltip));
        }

        // The tt attribute is left out when every tooltip is null or empty.
        if (tooltipStrBuf.length() > 0)
        {
          strBuf.append("tt=\"");
          strBuf.append(tooltipStrBuf.toString() + "\"");
        }
      }
      
      strBuf.append("/>");
    }
    return strBuf.toString();
  }

  
  /**
   *  Determines whether this image map component is interactive
   */
  private boolean _isInteractiveComponent(ImagemapComponent component)
  {
    // Minus three marks an index that the handle does not carry. Only a non-negative series or
    // group makes an indexed component interactive.
    int series = -3;
    int group = -3;
    
    ComponentHandle handle = component.getComponentHandle();
    
    if (handle instanceof SeriesComponentHandle)
    {
      series = ((SeriesComponentHandle)handle).getSeries();
    }
    else if (handle instanceof GroupComponentHandle)
    {
      group = ((GroupComponentHandle)handle).getGroup();
    }
    else if (handle instanceof DataComponentHandle)
    {
      series = ((DataComponentHandle)handle).getSeries();
      group = ((DataComponentHandle)handle).getGroup();
    }
    
    // The handle must be non-null, because getName is called on it whatever its type.
    String name = handle.getName();
    
    // Line and area-marker components are excluded by name before any index test, so they stay
    // non-interactive even when they carry a series or group.
    if (name.equalsIgnoreCase("DataLine")       ||
        name.equalsIgnoreCase("ParetoLine")     ||
        name.equalsIgnoreCase("AreaMarker"))
    {
      return false;
    }
    
    // Threshold components are interactive even without a series or group index.
    if (name.equalsIgnoreCase("Threshold"))
    {
      return true;
    }
    
    if ((group >= 0) || (series >= 0))
    {
      return true;
    }
    
    return false;
  }

  
  /**
   *  Returns the AreaID for this image map component
   */
  private AreaID _getAreaID(ImagemapComponent component)
  {
    int biRowSlice = 0;
    int biColSlice = 0;
    int dvtRowSlice = 0;
    int dvtColSlice = 0;
    // Minus three marks an index that the handle does not carry.
    int series = -3;
    int group = -3;
    
    ComponentHandle handle = component.getComponentHandle();
    
    if (handle instanceof SeriesComponentHandle)
    {
      series = ((SeriesComponentHandle)handle).getSeries();
    }
    else if (handle instanceof GroupComponentHandle)
    {
      group = ((GroupComponentHandle)handle).getGroup();
    }
    else if (handle instanceof DataComponentHandle)
    {
      series = ((DataComponentHandle)handle).getSeries();
      group = ((DataComponentHandle)handle).getGroup();
    }

    // BI slices locate the cell in the BI data, while DVT slices index the chart component. Both
    // come from getRowSlice and getColumnSlice, which return -1 unless a subclass overrides them.
    StringBuilder strBuf = new StringBuilder();
    
    // Get row and column slices that we need to look at our BI AreaData
    biRowSlice = getRowSlice(group, series, true);
    biColSlice = getColumnSlice(group, series, true);
    
    // Get row and column slices that we need to look at DVTImagemapComponent
    dvtRowSlice = getRowSlice(group, series, false);
    dvtColSlice = getColumnSlice(group, series, false);
    
    // The id has the form clientID__biRow_biCol_name; for client id "c1", BI row 2, BI column 0
    // and handle name "Bar" it is "c1__2_0_Bar".
    strBuf.append(_chartClientID);
    strBuf.append("__");
    strBuf.append(biRowSlice);
    strBuf.append("_");
    strBuf.append(biColSlice);
    strBuf.append("_");
    strBuf.append(component.getComponentHandle().getName());

    if (strBuf.length() > 0)
    {
      // The same AreaID instance is reinitialised and returned on every call, so a caller must
      // read its values before asking for the next component's area.
      _areaID.init(strBuf.toString(), biRowSlice, biColSlice, dvtRowSlice, dvtColSlice);
      
      return _areaID;
    }
    
    return null;
  }
 
  
  /** 
   *  Returns the series color for an area
   */
  protected String getSeriesColor(int dvtRowSlice)
    throws BISvsException
  {
    return "#000000";
  }
  

  /** 
   *  Returns BI Server row slice for DVT component
   */
  protected int getRowSlice(int group, int series, boolean asBISlice)
  {
    // The base class maps no slice and returns -1. Subclasses override this to return a BI or DVT
    // slice depending on asBISlice.
    return -1;
  }


  /** 
   *  Returns BI Server column slice for DVT component
   */
  protected int getColumnSlice(int group, int series, boolean asBISlice)
  {
    return -1;
  }

  
  public void writeToStream(String txt, OutputStream out) throws BISvsException
  {
    try
    {
      // Text is always written as UTF-8, and an IOException is wrapped in BISvsException.
      out.write(txt.getBytes("UTF-8"));
    }
    catch(IOException e)
    {
      throw new BISvsException(e);
    }
  }

  
  /**
   *  For the current chart, returns an Enumeration of the image map components
   *  of a PNG chart. This Enumeration exposes the ImagemapComponent objects,
   *  which contain information needed to implement the interactivity exposed in
   *  DVT.
   */
  protected Enumeration<?> getPNGImageMapEnumeration()
  {
    // Returning null means a PNG chart has no interactive areas unless a subclass overrides this.
    return null;
  }

  
  /**
  *  Generates the chart slider labels XML that gets inserted into the XML returned by generateXML
   */
  protected void generateSliderLabelsXML( OutputStream out, CubeDataModel cubeModel) throws BISvsException
  {
    OutputStream outputStream = out;
    
    writeToStream("<sliderLabelsXML>", outputStream);
    int columnLayerCount = cubeModel.getLayerCount(EdgeType.SECTION_EDGE);
    int nTicksAdded = 0;
    StringBuilder commaSeparatedIndexedMapString = new StringBuilder();
    
    // Only sections that pass shouldRenderSection use up a tick, so the loop may scan more slices
    // than getSliderTicks. It stops at whichever limit is reached first.
    for ( int nWorkingTick = 0; nWorkingTick < getSectionSlices() && nTicksAdded < getSliderTicks(); nWorkingTick++ )
    {
      // This moves the cube's section current slice and leaves it on the last slice visited.
      cubeModel.setEdgeCurrentSlice(EdgeType.SECTION_EDGE, nWorkingTick);
      
      if (shouldRenderSection(cubeModel))
      {   
        if (nTicksAdded > 0)
        {
          // Ticks are separated by this marker, and the layer labels within one tick by ", ". For
          // example: "East, Q1~~!slider!~~West, Q1".
          writeToStream("~~!slider!~~", outputStream);
        
          // Append comma delmited values "1, 2, 3, 4"
          commaSeparatedIndexedMapString.append(",");
        }
        
        for (int i = 0; i < columnLayerCount; i++)
        {
          String value = String.valueOf(cubeModel.getValue(EdgeType.SECTION_EDGE, i, nWorkingTick, CellProperty.FORMATTED_VALUE));
          writeToStream(StringEscapeUtils.escapeXml(value), outputStream);
          
          if (i != columnLayerCount -1)
          {
            // Separate the layer labels with a comma
            writeToStream(", ", outputStream);
          }
        }
                
        // slideIndex:sliceIndex
        commaSeparatedIndexedMapString.append(Integer.toString(nTicksAdded) + ":" + Integer.toString(nWorkingTick));
        
        nTicksAdded++;
      }
    }
    
    writeToStream("</sliderLabelsXML>", outputStream);
    
    // Append indexed map
    // Do not write the tag if there are no items.
    if (commaSeparatedIndexedMapString.length() > 0)
    {
      // The map pairs each slider position with its section slice. If slice 1 is skipped, three
      // ticks give "0:0,1:2,2:3".
      StringBuilder xmlOutput = new StringBuilder();
      xmlOutput.append("<sliderSliceIndexMapXML>");
      xmlOutput.append(commaSeparatedIndexedMapString.toString());
      xmlOutput.append("</sliderSliceIndexMapXML>");
      
      writeToStream(xmlOutput.toString(), outputStream);
    }
  }
  
  /**
   * Clients can specify to render slices (of section edge) which has row and layers and for which none of the
   * measures intersect
   */
  protected boolean shouldRenderSection(CubeDataModel cubeModel)
  {
    // If measure is on column edge, but both column and row current slices
    // do not intersect, skip this tick
    int nCubeCurrentColumnSlice = cubeModel.getEdgeExtent(EdgeType.COLUMN_EDGE);
    int nCubeCurrentRowSlice = cubeModel.getEdgeExtent(EdgeType.ROW_EDGE);
    
    // A section renders when both the column and row extents are positive. It also renders when
    // the column edge has no layers but the row edge has layers and a positive extent. A section
    // with no rows never renders.
    boolean nonEmptyRows = (nCubeCurrentColumnSlice > 0 && nCubeCurrentRowSlice > 0); 
    // Add section whenever the column extent is 0, but row extent >  0
    boolean hasRowsOnlyExtent = (cubeModel.getLayerCount(EdgeType.COLUMN_EDGE) == 0 && cubeModel.getLayerCount(EdgeType.ROW_EDGE) > 0 && nCubeCurrentRowSlice > 0);
   
    return nonEmptyRows || hasRowsOnlyExtent;
  }
  
    
  /**
   *  Generates the chart state XML, which contains the appStates and userSelectedStates data.
   */
  protected abstract void generateChartState(OutputStream out) throws BISvsException;

  
  /**
   *  Uses the tokens present in the property bundles and formats them with appropriate values. 
   */
  protected abstract void generateChartSpecificProperties(OutputStream out) throws BISvsException;
  
  
  // Generate SVG format
  protected abstract void generateSVG(OutputStream out) throws BISvsException;

   
  // Generate the PNG format
  protected abstract void generatePNG(OutputStream out) throws BISvsException;
  
  
  /**
   *  Generate SWF data
   */
  protected abstract void generateSWF(OutputStream out) throws BISvsException;
  
  
  /**
   *  Generates the XML for the current chart
   */
  protected abstract void generateXML(OutputStream out) throws BISvsException;
  
  
  // Method to export XML to a StringWriter with an Exception Instance. This method is used for exporting XML for SWF
  protected abstract void exportToXMLWithExceptionForExportingSWF(StringWriter xmlString) throws BISvsException;
    
  
  /**
   *  Retrieves the chart height and width from the provided ViewDefn and sets it in an XML format that's called in place of XML output
   */
  protected abstract void generateCanvasSize(OutputStream out) throws BISvsException;  
  
  
  protected boolean isMobileContext()
  {
    return _bMobileContext;
  }
  
  
  protected boolean isTestAutomation()
  {
    return _bTestAutomation;
  }
  
  
  protected Locale getLocale()
  {
    return _locale;
  }
  
  
  protected int getSectionSlices()
  {
    return _nSectionSlices;
  }
  
  protected int getSliderTicks()
  {
    return _nSliderTicks;
  }
 
  
  private void _setLocale(String sLocale)
  {
    _locale = Locale.getDefault();
    
    // Null or one-character strings keep the JVM default locale.
    if ((sLocale != null) && (sLocale.length() > 1))
    {
      Locale tmp = null;
      // Only "-" splits the tag: "en-us" becomes en_US, "fr" becomes fr, and "en_US" stays a
      // single language "en_us". Parts after the second are ignored.
      String[] localeStrings = sLocale.split("-");
      
      if (localeStrings.length > 1)
      {
        _locale = new Locale(localeStrings[0].toLowerCase(), localeStrings[1].toUpperCase());
      }
      else
      {
        _locale = new Locale(localeStrings[0].toLowerCase());
      }
    }
  }
  
  /**
   * Utility function to get named caption object, defaulting it to displayName
   * tag, in case the style element is not present.
   */
  protected String getCaptionText(Caption caption)
  {
    // caption must be non-null; only displayName is null-checked.
    String displayName = caption.displayName;
    if(!ChartUtils.isNull(displayName))
    {
      // Truncation applies only when it is enabled with a positive length shorter than the name.
      // "Revenue" with length 3 gives "Rev"; with length 10 it is unchanged.
      if(caption.isTruncate() && caption.getTruncateLength() > 0 
         && caption.getTruncateLength() < displayName.length())
        displayName = displayName.substring(0, caption.getTruncateLength());
    }
    
    return displayName;
  }
  
  /**
   * Utility function to get a default named caption object, defaulting it to displayName
   * tag, in case the style element is not present.
   */
  protected String getDefaultCaptionText(Caption captionStyle, String measureName)
  {
    // A null caption style or null name returns the name unchanged.
    if(!ChartUtils.isNull(measureName) && !ChartUtils.isNull(captionStyle))
    {
      if(captionStyle.isTruncate() && captionStyle.getTruncateLength() > 0 
         && captionStyle.getTruncateLength() < measureName.length())
        measureName = measureName.substring(0, captionStyle.getTruncateLength());
    }
    
    return measureName;
  }  
  
  protected String getMeasureAxisName(CubeDataModel model, EdgeType edgeType, String nameType) throws BISvsException
  {
    StringBuilder strBuf = new StringBuilder();
    
    try
    {
      if (model.hasEdge(edgeType))
      {
        // Get the edge extent and layers
        int edgeExtent = model.getEdgeExtent(edgeType);
        int edgeLayerCount = model.getLayerCount(edgeType);
        
        // Loop over all columns
        for (int col = 0; col < edgeExtent; col ++)
        {
          Object header;
          Object keyValue;
          
          // Loop over all layers
          for(int layer = 0; layer < edgeLayerCount; layer++)
          {
            // Get the header for this column at the current layer
            header = model.getValue(edgeType, layer, col);
            
            // Get the measureName
            keyValue = model.getValue(edgeType, layer, col, CellProperty.KEY_VALUE);
            
            // Within each column only the first layer whose key value equals nameType is used. The
            // break then moves on to the next column.
            if (!ChartUtils.isNull(keyValue))
            {
              if (nameType.equals(keyValue.toString()))
              {
                // Only append the axis name if it has not been appended yet
                if (!ChartUtils.isNull(header) && strBuf.indexOf(header.toString()) == -1)
                {
                  // A header is skipped if its text already occurs anywhere in the result, so
                  // "Sales" is not added after "Net Sales".
                  // For multiple measures append a ", "
                  if (strBuf.length() > 0)
                    strBuf.append(", "); 
                  strBuf.append(header);
                }
                
                // Leave loop if a measure has been found, do not over write the axis name
                break;
              }
            }
          }
        }
      }
    }
    catch (Exception e)
    {
      // Any failure while reading the model, including unchecked exceptions, is rethrown as
      // BISvsException.
      throw new BISvsException(e);
    }
   
    return strBuf.toString();
  }
  
  /**
   * Wrapper method that saves the swf to a stream
   * The engine is first located in the new way, and then in the old way
   * @param out
   * @param format
   * @param swfTemplate
   * @param frameWidth
   * @param frameHeight
   * @throws IOException
   * @throws BISvsException
   * @throws Exception
   */
  protected void exportToSWFWithException(OutputStream out, 
                                          int format, 
                                          String swfTemplate,
                                          double frameWidth,
                                          double frameHeight) throws IOException, BISvsException, Exception
  {
    // The stream opened here only probes which engine path exists. The chosen overload opens its
    // own stream, and this one is closed in the finally block.
    String newPath2Engine = "/META-INF/bi/jsLibs/engineStandalone.swf";
    String oldPath2Engine = "/oracle/dss/graph/engine.swf";
    
    InputStream is = null;
    try
    {
      is = this.getClass().getResourceAsStream(newPath2Engine);
      if(is != null)
        exportToSWFWithException(newPath2Engine, out, format, swfTemplate, frameWidth, frameHeight);
      else
        exportToSWFWithException(oldPath2Engine, out, format, swfTemplate, frameWidth, frameHeight);
    }
    finally
    {
      safeCloseInputSteam(is);
    }
  }
  
  
  protected void safeCloseInputSteam(InputStream inStream) throws IOException
  {
    if (inStream != null)
    {
      try
      {
        inStream.close();
        inStream = null;
      }
      catch (IOException e)
      {
        // A failed close is rethrown wrapped in a new IOException.
        throw new IOException(e);
      }
    }
  }

  
  /**
   * Writes out the SWF to the output stream
   * @param enginePath
   * @param out
   * @param format
   * @param swfTemplate
   * @param frameWidth
   * @param frameHeight
   * @throws IOException
   * @throws BISvsException
   * @throws Exception
   */
  protected void exportToSWFWithException(String enginePath,
                                          OutputStream out, 
                                          int format, 
                                          String swfTemplate,
                                          double frameWidth,
                                          double frameHeight) throws IOException, BISvsException, Exception
  {
    FlashProcessor localFlashProcessor = null;
    ByteArrayInputStream bais = null;
    InputStream inputStream = null;
    StringWriter xmlString = null;

    try
    {
      // 1. Load the SWF engine template
      inputStream = this.getClass().getResourceAsStream(enginePath);
      // A missing engine resource makes this return with nothing written to out.
      if (inputStream == null)
      {    
        return;        
      }
        
      // 2. Set up the properties for the FlashProcessor
      Properties localProperties = new Properties();
      localProperties.put("flash-update-framesize", "true");
      localProperties.put("flash-frame-width", String.valueOf(frameWidth));
      localProperties.put("flash-frame-height", String.valueOf(frameHeight));
      
      // 3. Get the XML that will be supplied to the FlashProcessor
      try
      {
        // Store the XML to a StringWriter
        xmlString = new StringWriter();
        // The subclass XML is rendered fully into memory before the FlashProcessor is created.
        this.exportToXMLWithExceptionForExportingSWF(xmlString);
        
        String xmlSringData = xmlString.toString();
        
        // 4. Initialize the FlashProcessor
        localFlashProcessor = new FlashProcessor();
          
        // The template, data, output and config are all set before process is called.
        localFlashProcessor.setTemplate(inputStream);
        try 
        {
          // Load the XML String into a ByteArrayInputStream
          bais = new ByteArrayInputStream(xmlSringData.getBytes("UTF-8"));
          localFlashProcessor.setData(bais);
          localFlashProcessor.setOutput(out);
          
          // Set the output format
          localFlashProcessor.setOutputFormat(1);

          // Set the properties
          localFlashProcessor.setConfig(localProperties);
          
          // Write the SWF to an output stream
          localFlashProcessor.process();
          
          // Close all opened readers and writers
          bais.close();
        } 
        finally
        {
          safeCloseInputSteam(bais);
        }
      } 
      finally
      {
        try
        {
          if (xmlString != null)
          {
            xmlString.close();
          }
        }
        catch (Exception e)
        {
          // A failure closing the StringWriter is rethrown as BISvsException.
          throw new BISvsException(e);
        }
      }
    } 
    finally
    {
      safeCloseInputSteam(inputStream);
    } 
  }
  
}
