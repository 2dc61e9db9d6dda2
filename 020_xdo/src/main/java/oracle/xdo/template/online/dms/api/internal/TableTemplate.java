/*
 * Template for a table. Columns are addressed by index with a type, name, field template and
 * functor flag. Grouping levels have subtotal checks and total-row fields. Aggregators are keyed
 * by column index, formatters are looked up by ID or by level, and there is a requested sort
 * column and direction. It also gives header and column properties for formatted output and
 * accessibility text.
 */
package oracle.xdo.template.online.dms.api.internal;

import java.util.List;
import java.util.Map;

import oracle.xdo.template.online.dms.common.IData;
import oracle.xdo.template.online.dms.common.internal.BindingInfo;
import oracle.xdo.template.online.dms.common.internal.DataAggregator;
import oracle.xdo.template.online.dms.common.internal.DataFormatter;

public interface TableTemplate extends ComponentTemplate {

    public boolean hasGroupings();

    public int getColumnCount();

    public List<String> getAggregateFieldIDs();

    public List<IData.TYPE> getColumnTypes();

    public IData.TYPE getColumnType(int columnIndex);

    public String getColumnName(int columnIndex);
	
    /**
     * One formatter lookup takes a string ID and the other takes an int group level, so the
     * argument type chooses the overload.
     */
    public DataFormatter getDataFormatter(String id);
    
    public boolean hasColumnFunctor(int columnIndex);

    public Map<Integer, DataAggregator> getDataAggregatorMap();

    public int getNumberOfGroups();

    public List<String> getFieldBindings();

    public List<BindingInfo> getBindingInfoList();

    public FieldTemplate getFieldTemplate(int columnIndex);

    /**
     * Group-level queries take only a level; getTotalRowField below takes both a level and a
     * column index.
     */
    public boolean hasSubtotalRowAt(int groupLevel);

    public FieldTemplate getTotalRowField(int level, int columnIndex);

    public String getRequestColumnSortDirection();

    public int getRequestColumnIndex();
    
    public boolean forColumnLOVs();

    public DataFormatter getDataFormatter(int level);

    public BindingInfo getBindingInfo(int level);

    public List<java.util.Map<String,String>> getTableColumnHeaderFoProperties();

    public List<java.util.Map<String,String>> getTableColumnFoProperties();

    public List<String> getTableHeaderLabels();

    public String getSummaryForAccessibility();

}
