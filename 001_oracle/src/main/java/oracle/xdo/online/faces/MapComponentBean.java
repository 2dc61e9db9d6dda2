/*
 * Builds view settings for a geographic map component from the current JSF request's parameters
 * and exposes them through getters and setters for page binding. The constructor reads each
 * parameter once and normalizes the size, flags, zoom bar position and unit, so it must run while
 * a FacesContext exists for the request. The component binding setters pass each bound component
 * to setGeoMapConnections, which attaches a service configuration to geoMap instances and ignores
 * anything else.
 */
package oracle.xdo.online.faces;

import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;

import oracle.adf.view.faces.bi.component.geoMap.MapConfiguration;
import oracle.adf.view.faces.bi.component.geoMap.UIGeoMap;

public class MapComponentBean implements Serializable 
{
  @SuppressWarnings("compatibility:4970408062456917905")
  private static final long serialVersionUID = 8585106172430970699L;
  private UIComponent _component;
  private UIComponent m_countryMap;
  private UIComponent m_continentMap;
  private String m_mapDimension;
  private boolean m_showScaleBar;
  private boolean m_showInfoArea;
  private int m_zoomBarPosition;
  private String m_unit;
  private boolean m_showOverview;
  private boolean m_showToolbar;
  
  private String m_compId;

  public MapComponentBean()
  {
    FacesContext facesContext = FacesContext.getCurrentInstance();

    Map<String,String> paramMap = 
      facesContext.getExternalContext().getRequestParameterMap();

    // A missing id parameter becomes "dum" inside setCompId, so getCompId never returns null after
    // construction.
    setCompId(paramMap.get("id"));
    
    String width = paramMap.get("width");
    String height = paramMap.get("height");

    // Width and height are merged into one inline style string, which getMapDimension returns.
    initMapDimension(width, height);

    String showScaleBarVal = paramMap.get("showScaleBar");
    // Only the exact lowercase value "true" turns the scale bar on; an absent value, "TRUE" or
    // "yes" all give false.
    boolean showScaleBar = "true".equals(showScaleBarVal);
    setShowScaleBar(showScaleBar);

    String showInfoAreaVal = paramMap.get("showInfoArea");
    // Unlike the scale bar, an absent parameter shows the info area; any present value other than
    // "true" hides it.
    boolean showInfoArea = 
      (showInfoAreaVal == null) ? true : "true".equals(showInfoAreaVal);
    setShowInfoArea(showInfoArea);

    String zoomBarPositionVal = paramMap.get("zoomBarPosition");
    // With no parameter the zoom bar defaults to the west side before being converted to the
    // component's integer code.
    if (zoomBarPositionVal == null) zoomBarPositionVal = "WEST";
    setZoomBarPosition(UIGeoMap.convertZoomBarPositionToInt(zoomBarPositionVal));

    String unit = paramMap.get("unit");
    setUnit(unit);
    
    String showOverview = paramMap.get("showOverview");
    // Overview and toolbar are shown unless the parameter is exactly "false", so an absent value
    // or any other text keeps them visible.
    setShowOverview(!"false".equals(showOverview));
    
    String showToolbar = paramMap.get("showToolbar");
    setShowToolbar(!"false".equals(showToolbar));
  }
  
  /**
   * Example: width " 250.5 " and height "50%" give "width:250.5px;height:400px;".
   */
  private void initMapDimension(String width, String height) {
    StringBuffer sbuf = new StringBuffer();

    width = toPixelValue(width);
    sbuf.append("width:");
    sbuf.append(width);
    sbuf.append("px;");
    
    height = toPixelValue(height);
    sbuf.append("height:");
    sbuf.append(height);
    sbuf.append("px;");
    
    setMapDimension(sbuf.toString());
    
  }

  private static String toPixelValue(String value) {
    if (value == null) return "400";
    String trimmed = value.trim();
    // Accepts only unsigned decimal numbers such as "300" or "12.5"; units, signs and blanks fall
    // back to 400 pixels.
    if (!trimmed.matches("\\d+(\\.\\d+)?")) return "400";
    return trimmed;
  }
  
  public void setCompId(String id) {
    if (id == null) id = "dum";
    m_compId = id;
  }
  
  public String getCompId() {
    return m_compId;
  }

  public void setShowToolbar(boolean show) {
    m_showToolbar = show;
  }  
  
  public String getToolbarCSSStyle() {
    // Returns a style class name: "hide" when the toolbar is off, and an empty string otherwise.
    if (!m_showToolbar) return "hide";
    return "";
  }  
  
  public void setShowOverview(boolean show) {
    m_showOverview = show;
  }
  
  public boolean getShowOverview() {
    return m_showOverview;
  }

  public void setUnit(String unit) {
    m_unit = unit;
  }

  public String getUnit() {
    return m_unit;
  }

  public Integer getUnitInt() {
    // Maps the unit to a numeric code: "METERS" gives 0, while any other value, including null or
    // "meters", gives 1.
    return "METERS".equals(m_unit) ? 
            new Integer(0) : 
            new Integer(1);
  }

  public void setZoomBarPositionString(String zoomBarPosition) {
  }

  public String getZoomBarPositionString() {
    return UIGeoMap.convertZoomBarPositionToString(m_zoomBarPosition);
  }

  public void setZoomBarPosition(int zoomBarPosition) {
    m_zoomBarPosition = zoomBarPosition;
  }

  public int getZoomBarPosition() {
    return m_zoomBarPosition;
  }

  public void setShowInfoArea(boolean show) {
    m_showInfoArea = show;
  }

  public boolean getShowInfoArea() {
    return m_showInfoArea;
  }

  public void setShowScaleBar(boolean show) {
    m_showScaleBar = show;
  }

  public boolean getShowScaleBar() {
    return m_showScaleBar;
  }

  public void setMapDimension(String dimension) {
    m_mapDimension = dimension;
  }

  public String getMapDimension() {
    // The constructor always sets a dimension, so this fallback applies only after
    // setMapDimension(null).
    if (m_mapDimension == null) {
      return "width:500px; height:400px;";
    } else {
      return m_mapDimension;
    }
  }

  public void setCountryMap(UIComponent map) {
    m_countryMap = map;
    setGeoMapConnections(m_countryMap);
  }

  public void setContinentMap(UIComponent map) {
    m_continentMap = map;
    setGeoMapConnections(m_continentMap);
  }

  public UIComponent getCountryMap() {
    return m_countryMap;
  }

  public UIComponent getContinentMap() {
    return m_continentMap;
  }

  public void setComponent(UIComponent component) {
    _component = component;
    setGeoMapConnections(component);
  }

  public UIComponent getComponent() {
    return _component;
  }


  /**
   * Attaches a fresh MapConfiguration holding the map viewer and geocoder service URLs to a geoMap
   * component. Null or any other component type fails the instanceof test and is left untouched.
   * Each call replaces the component's configuration with a new object.
   */
  public static void setGeoMapConnections(UIComponent component) {
    if (component instanceof UIGeoMap) {
      UIGeoMap map = (UIGeoMap)component;
      URL mapViewerURL;
      URL geocoderURL;
      try {
        MapConfiguration mapConfig = new MapConfiguration();

        // URL of MapViewer.
        mapViewerURL = new java.net.URL("http://elocation.oracle.com/mapviewer");
        mapConfig.setMapViewerURL(mapViewerURL);
        
        // URL of Geocoder.
        geocoderURL =
            new java.net.URL("http://elocation.oracle.com/geocoder/gcserver"); 
        mapConfig.setGeocoderURL(geocoderURL);

        // associate an MapConfiguration instance with the UIGeoMap component
        map.setMapConfig(mapConfig);
      } catch (MalformedURLException e) {
          // A malformed URL only prints the stack trace, and the component gets no new
          // configuration.
          e.printStackTrace();
      }
    }

  }
}
