/*
 * Applies a chart's series format rules to its graph in a single pass, and start() must run before
 * the getters report anything. start walks the groups and their rules in order. A rule with a
 * condition goes to the conditional formatter. A rule with only a visual format colours the series
 * at its position, and that position is recorded. A rule with neither is skipped. Afterwards, the
 * getters expose the recorded positions, the conditional rule bundle, the marker flag and the
 * legend-symbol flag.
 */
package oracle.bi.nanserver.svs.viewgen.dvt.chart.formatter;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import oracle.bi.nanserver.fwk.exception.BISvsException;
import oracle.bi.nanserver.svs.datamodel.CubeDataModel;
import oracle.bi.nanserver.svs.datamodel.dvt.BaseDVTCubeDataModelAdapter;
import oracle.bi.nanserver.svs.metadata.chart.ChartDisplay;
import oracle.bi.nanserver.svs.metadata.chart.ChartFormatSpec;
import oracle.bi.nanserver.svs.metadata.chart.ChartSelections;
import oracle.bi.nanserver.svs.viewgen.dvt.chart.formatter.conditional.BaseChartConditionalFormatter;
import oracle.bi.nanserver.svs.viewgen.dvt.chart.util.ChartUtils;
import oracle.dss.graph.CommonGraph;
import oracle.dss.rules.RuleBundle;
import oracle.dss.util.SeriesOutOfRangeException;

/**
 * Formats the series of a chart by its format groups: a rule without a condition colours the
 * series at its position; a rule with a condition is handed to the conditional formatter, whose
 * rule bundle styles the items that meet it.
 */
public class SeriesFormattingEngine
{
  /** The positional rules applied: the series they colour. */
  public static class PositionalFormatter
  {
    /**
     * Positions are kept in the order they were applied; two rules aimed at the same series add it
     * twice.
     */
    private final List<Integer> m_positions = new ArrayList<Integer>();

    public List<Integer> getPositionsArray()
    {
      return m_positions;
    }
  }

  private final CommonGraph m_graph;
  private final List<ChartFormatSpec.SeriesFormat.SeriesFormatGroup> m_formatGroups;
  /**
   * One recorder lasts for the engine's lifetime, so each further call to start appends to the
   * same list.
   */
  private final PositionalFormatter m_positionalFormatter = new PositionalFormatter();
  private final BaseChartConditionalFormatter m_conditionalFormatter;
  private boolean m_bSymbolDisplayInLegend;

  public SeriesFormattingEngine(CommonGraph graph, ChartDisplay.ChartType type, ChartDisplay.ChartSubType subType,
                                CubeDataModel cubeDataModel, BaseDVTCubeDataModelAdapter dataSource, boolean bSparseData,
                                List<ChartFormatSpec.SeriesFormat.SeriesFormatGroup> formatGroups, ChartSelections selections)
  {
    m_graph = graph;
    m_formatGroups = formatGroups;
    m_conditionalFormatter = new BaseChartConditionalFormatter(graph, cubeDataModel, dataSource);
    // Selections are handed over before any rule reaches the conditional formatter.
    m_conditionalFormatter.setChartSelections(selections);
  }

  public void start() throws BISvsException
  {
    for (ChartFormatSpec.SeriesFormat.SeriesFormatGroup group : m_formatGroups)
    {
      // A group without a rule list adds nothing.
      if (group.getFormatRules() == null)
        continue;
      for (ChartFormatSpec.SeriesFormat.SeriesFormatRule rule : group.getFormatRules())
      {
        // The condition takes precedence: a rule with both a condition and a visual format is
        // handled only by the conditional formatter.
        if (rule.seriesCondition != null)
          m_conditionalFormatter.apply(group, rule);
        else if (rule.visualFormat != null)
          _applyPositional(rule);
      }
    }
  }

  private void _applyPositional(ChartFormatSpec.SeriesFormat.SeriesFormatRule rule) throws BISvsException
  {
    ChartFormatSpec.VisualFormat vf = rule.visualFormat;
    // The flag is set before the colour and range checks, so a rule with a symbol still turns on
    // legend symbols when it has no colour or its position is out of range.
    if (vf.symbolVisual != null)
      m_bSymbolDisplayInLegend = true;
    // A position beyond the graph's series is skipped without error; with 3 series, position 3 is
    // ignored.
    if (ChartUtils.isNull(vf.color) || ChartUtils.isNull(vf.color.value) || rule.position >= m_graph.getSeriesObjectCount())
      return;
    try
    {
      // Color.decode reads text such as "#FF0000" as red.
      m_graph.getSeries().setColor(Color.decode(vf.color.value), rule.position);
    }
    catch (SeriesOutOfRangeException e)
    {
      throw new BISvsException(e);
    }
    // The position is recorded only after the colour was actually set.
    m_positionalFormatter.getPositionsArray().add(rule.position);
  }

  public RuleBundle getConditionalFormattingRuleBundle()
  {
    // Reflects the conditional rules handed over during start.
    return m_conditionalFormatter.getRuleBundle();
  }

  public PositionalFormatter getPositionalFormatter()
  {
    return m_positionalFormatter;
  }

  public boolean isDisplayMarker()
  {
    return m_conditionalFormatter.isDisplayMarker();
  }

  /** Whether a positional rule gives its series a symbol, so that the legend shows symbols. */
  public boolean isSymbolDisplayInLegend()
  {
    return m_bSymbolDisplayInLegend;
  }
}
