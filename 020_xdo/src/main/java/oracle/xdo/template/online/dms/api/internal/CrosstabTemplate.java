/*
 * Read-only description of a crosstab, layered on the grid template. Subtotal placement is an enum
 * for rows and for columns, and each side has separate total and subtotal flags. It gives display
 * strings and label text for totals and subtotals, with measure labels in plain, subtotal and
 * total lists. It also gives CSS classes and data formatters for the whole grid, its rows and its
 * columns, formatted-output widths and attribute maps, and accessibility text.
 */
package oracle.xdo.template.online.dms.api.internal;

import java.util.List;
import java.util.Map;

import oracle.xdo.template.online.dms.common.internal.CSSStyleClass;
import oracle.xdo.template.online.dms.common.internal.DataFormatter;

public interface CrosstabTemplate extends GridTemplate {

    /**
     * Subtotal placement: none, or before or after, each in a plain, indent or outline form.
     */
    public enum SUBTOTAL {NONE, BEFORE, BEFORE_INDENT, BEFORE_OUTLINE, AFTER, AFTER_INDENT, AFTER_OUTLINE};

    public CrosstabTemplate.SUBTOTAL subtotalColumn();

    public CrosstabTemplate.SUBTOTAL subtotalRow();

    public boolean hasTotalRow();

    public boolean hasSubtotalRow();

    public boolean hasTotalColumn();

    public boolean hasSubtotalColumn();

    /**
     * Answers for one row number, whereas hasSubtotalRow answers for the whole crosstab;
     * showSubtotalColumn does the same for a column number.
     */
    public boolean showSubtotalRow(int rowNumber);

    public boolean showSubtotalColumn(int colNumber);

    public boolean hasSubtotalRowIndent();

    public boolean hasSubtotalColumnIndent();

    public String measureHeaderDisplay();

    public String subtotalRowDisplay();

    public String subtotalColumnDisplay();

    public String totalRowDisplay();

    public String totalColumnDisplay();

    public List<String> getMeasureLabels();

    public List<String> getSubtotalMeasureLabels();

    public List<String> getTotalMeasureLabels();

    public boolean[] getIntMeasureIndicators();

    public String getTotalRowLabelText();

    public String getTotalColumnLabelText();

    public String getSubtotalRowLabelText();

    public String getSubtotalColumnLabelText();

    /**
     * Gives the label text for one level, next to the single subtotal row label text above; the
     * column form takes a level the same way.
     */
    public String getSubtotalRowLabelTextAt(int level);

    public String getSubtotalColumnLabelTextAt(int level);

    public List<CSSStyleClass> getCSSSyleClasses();

    public String getCSSClass();

    public List<DataFormatter> getDataFormatters();

    public List<DataFormatter> getRowDataFormatters();

    public List<DataFormatter> getColumnDataFormatters();

    public List<String> getFoRowHeaderWidths();

    public List<String> getFoMeasureHeaderWidths();

    public Map<String, String> getTotalColLabelAttrs();

    public Map<String, String> getSubtotalColLabelAttrs();

    public Map<String, String> getTotalRowLabelAttrs();

    public Map<String, String> getSubtotalRowLabelAttrs();

    /**
     * Header attributes keyed by an integer position, each value a map of attribute names to
     * values.
     */
    public Map<Integer, Map<String, String>> getColumnHeaderAttrs();

    public Map<Integer, Map<String, String>> getRowHeaderAttrs();

    public Map<String, String> getDefaultCellAttrs();

    /**
     * Each of these getters takes a measure index and returns the name-value attribute map for
     * that one measure.
     */
    public Map<String, String> getMeasureItemLabelAttrsAt(int index);

    public Map<String, String> getTotalMeasureItemLabelAttrsAt(int index);

    public Map<String, String> getSubtotalMeasureItemLabelAttrsAt(int index);

    public Map<String, String> getMeasureItemFoRowAttrsAt(int index);

    public Map<String, String> getMeasureItemFoTotalRowAttrsAt(int index);

    public Map<String, String> getMeasureItemFoSubtotalRowAttrsAt(int index);

    public Map<String, String> getMeasureItemFoTotalColumnAttrsAt(int index);

    public Map<String, String> getMeasureItemFoSubtotalColumnAttrsAt(int index);

    public Map<String, String> getFoTotalRowLabelAttrs();

    public String getSummaryForAccessibility();

    public String getAccRowHeaderForAccessibility();

}
