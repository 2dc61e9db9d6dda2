/*
 * Serves a table component by combining a table template with component data. On construction it
 * copies each template field's formatter into the inherited formatter map. Column and group
 * queries are answered by delegating to the table template. The table view is created from the
 * component data on the first createRenderer call and reused on later calls. Each renderer built
 * over that view receives the service's data file and cache key.
 */
package oracle.xdo.template.online.dms.service.impl;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import oracle.xdo.template.online.dms.api.ComponentService;
import oracle.xdo.template.online.dms.api.IRenderer;
import oracle.xdo.template.online.dms.api.internal.IComponentData;
import oracle.xdo.template.online.dms.api.internal.ITableView;
import oracle.xdo.template.online.dms.api.internal.TableTemplate;
import oracle.xdo.template.online.dms.common.DMSLoggerManager;
import oracle.xdo.template.online.dms.common.IData;
import oracle.xdo.template.online.dms.common.XDODmsException;
import oracle.xdo.template.online.dms.service.render.InteractiveTableRenderer;
import oracle.xdo.template.online.dms.service.render.TableRenderer;

/**
 * Table component service implementation.
 * @hidden
 */
public class TableService extends AbstractService implements ComponentService {
  protected static Logger sLog = 
      DMSLoggerManager.getLogger("oracle.xdo.template.online.dms.service.impl");
  ITableView mTableView = null;
  Map<String, String> mFilterMap = new HashMap();
  int mColumnCount = 0;
  TableTemplate mXPTTable = null;

  public TableService(TableTemplate xptTable, IComponentData iComponentData,
                      String contextPath,
                      File dataFile) throws XDODmsException {
    super(xptTable, iComponentData, contextPath, dataFile);
    mXPTTable = xptTable;
    // Each field ID of the table template has its formatter copied into the inherited formatter
    // map, so the template's formatting is available through the service.
    List<String> fldIDs = mXPTTable.getFieldIDs();
    for (String fldID : fldIDs) {
      mDataFormatterMap.put(fldID, 
                            mXPTTable.getDataFormatter(fldID));
    }
  }

  protected boolean isUsed(String fieldPath) {
    return false;
  }


  public int getColumnCount() {
    return mXPTTable.getColumnCount();
  }

  public List<IData.TYPE> getColumnTypes() {
    return mXPTTable.getColumnTypes();
  }

  public int getNumberOfGroups() {
    return mXPTTable.getNumberOfGroups();
  }


  public IData.TYPE getColumnType(int columnIndex) {
    return mXPTTable.getColumnType(columnIndex);
  }


  public boolean hasColumnFormula(int columnIndex) {
      return mXPTTable.hasColumnFunctor(columnIndex);
  }


  public IRenderer createRenderer() throws XDODmsException {
    // The view is created only when none exists yet, so every renderer from this service shares
    // the same table view.
    if (mTableView == null)
      mTableView = (ITableView)mIComponentData.createDataView();
    // Each call builds a new interactive renderer bound to the shared view and the table template.
    TableRenderer rd = new InteractiveTableRenderer(mTableView, mXPTTable);
    rd.setDataFile(this.mDataFile);   
    rd.setCacheKey(mCacheKey);
    return rd;
  }

  public COMPONENT_TYPE getComponentType() {
    return COMPONENT_TYPE.TABLE;
  }
}
