/*
 * Declares a report's data set. load fills it from an IDataSetContext, optionally trimming spaces,
 * and can throw XDODmsException. hasDataLoaded reports the load state, and the loaded DataSet,
 * input file, context path and business context are read back.
 */
package oracle.xdo.template.online.dms.api.internal;

import java.io.File;
import oracle.xdo.template.online.dms.api.IDataSetContext;
import oracle.xdo.template.online.dms.common.BusinessContext;
import oracle.xdo.template.online.dms.common.XDODmsException;

/**
 * The loaded data of a report.
 */
public interface IDataSet
{
  public boolean hasDataLoaded();
  public BusinessContext getBusinessContext();
  public void load(IDataSetContext dataSetContext, boolean trimSpace) throws XDODmsException;
  public String getContextPath();
  public File getInputDataFile();
  public oracle.xdo.template.online.dms.dataset.DataSet getDataSet();
}
