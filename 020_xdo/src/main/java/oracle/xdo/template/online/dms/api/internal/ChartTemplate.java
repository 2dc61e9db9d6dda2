/*
 * Read-only description of a chart, layered on the grid template. It gives image sizes as two
 * pairs of height and width strings, a root tag name, graph attribute and font maps, label
 * bindings, label separators, Y1 and Y2 axis formats and log scaling, time-axis settings, flags
 * that hide axes, a slice label format and alt text. A boolean marks gauge charts, which have
 * their own name, measure title and nested property map.
 */
package oracle.xdo.template.online.dms.api.internal;

import java.util.List;
import java.util.Map;

import oracle.xdo.template.online.dms.common.IData;
import oracle.xdo.template.online.dms.common.internal.BindingInfo;

public interface ChartTemplate extends GridTemplate {

    public String getImageHeight();

    public String getImageWidth();

    public String getFoImageHeight();

    public String getFoImageWidth();

    public String getRootTagName();

    public List<String> getMeasureFieldLabels();

    public Map<String, String> getGraphNodeAttributes();

    public Map<String, String> getGraphChildElementProperties();

    /**
     * Nested maps: the outer key selects one group, and the inner map holds that group's
     * name-value pairs; the gauge and series getters use the same shape.
     */
    public Map<String, Map<String, String>> getGraphFontProperties();

    public Map<String, Map<String, String>> getGaugeProperties();

    public String getGaugeName();

    public String getGaugeMeasureTitle();

    public String getGraphType();

    public boolean isGauge();

    public List<BindingInfo> getRowLabelsBindingInfoList();

    public List<BindingInfo> getColLabelsBindingInfoList();

    public Map<String, Map<String, String>> getSeriesElementAttributesMap();

    public Map<String, Map<String, String>> getGenericAttributesMap();

    public Map<String, String> getGenericPropertyAttributes(String propertyType);

    public boolean hasTopOrBottomFilter();

    public String getChartX1Separator();

    public String getChartLegendLabelSeparator();

    /**
     * Returns the data type of the column labels at one level; the row variant below takes a level
     * the same way.
     */
    public IData.TYPE getColLabelsTypeAt(int level);

    public IData.TYPE getRowLabelsTypeAt(int level);

    public Map<String, String> getY1AxisViewFormatAttributes();

    public Map<String, String> getY2AxisViewFormatAttributes();

    public boolean isY1AxisLogScaling();

    public Map<String, String> getY1ViewFormatAttributes();

    public boolean isY2AxisLogScaling();

    public Map<String, String> getY2ViewFormatAttributes();

    public boolean hasTimeAxis();

    public Map<String, String> getTimeAxisFormatProperties();

    public boolean hideX1Axis();

    public boolean hideY1Axis();

    public boolean hideY2Axis();

    public String getSliceLabelFormat();

    public String getAltText();

}
