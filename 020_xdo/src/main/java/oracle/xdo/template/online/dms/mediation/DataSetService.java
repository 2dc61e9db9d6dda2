/*
 * Holds the state shared by the data and reporting services: the data set, its context, the
 * business context taken from the data set, and the current input file. loadData must run before
 * getDataServiceView returns anything, because it loads the data set and rebuilds the component
 * data from which the view is taken.
 */
package oracle.xdo.template.online.dms.mediation;

import java.io.File;
import java.util.logging.Logger;

import oracle.xdo.template.online.dms.api.IDataSetContext;
import oracle.xdo.template.online.dms.api.IDataSetService;
import oracle.xdo.template.online.dms.api.internal.IComponentData;
import oracle.xdo.template.online.dms.api.internal.IDataSet;
import oracle.xdo.template.online.dms.common.BusinessContext;
import oracle.xdo.template.online.dms.common.DMSLoggerManager;
import oracle.xdo.template.online.dms.common.XDODmsException;
import oracle.xdo.template.online.dms.data.ComponentData;
import oracle.xdo.template.online.dms.dataset.View;

public abstract class DataSetService implements IDataSetService
{
  protected static Logger sLog = 
    DMSLoggerManager.getLogger("oracle.xdo.template.online.dms.service.mediation");
  protected BusinessContext mBusinessContext = null;
  protected IDataSetContext mDataSetContext = null;
  protected IDataSet  mIDataSet = null;
  protected File  mInputFile = null;
  /**
   * Passed to the data set's load, so setTrimSpace only takes effect if called before loadData.
   */
  protected boolean bTrimSpace = true;
  
  IComponentData   mIComponentData = null;
  /**
   * Stays null until loadData succeeds.
   */
  View mDataServiceView = null;
   
  /**
   * dataSet must not be null, since its business context is read first; the component data built
   * here is replaced when loadData runs.
   */
  protected DataSetService(IDataSet dataSet, IDataSetContext dataSetContext)
  {
      mBusinessContext = dataSet.getBusinessContext();
      mDataSetContext = dataSetContext;
      mIDataSet = dataSet;
      mIComponentData = new ComponentData(mIDataSet, mBusinessContext);
    }

    public View getDataServiceView()
    {
        return mDataServiceView;
    }

    public BusinessContext getBusinessContext()
    {
      return mBusinessContext;
    }
    
    public void setTrimSpace(boolean trimSpace)
    {
      bTrimSpace = trimSpace;
    }
    /**
     * Refreshes the input file, loads the data set with the trim flag, then rebuilds the component
     * data so the view reflects the loaded data; throws if no data set was given.
     */
    public void loadData() 
      throws XDODmsException
    {
      mInputFile = mDataSetContext.getInputFile();
      if (mIDataSet != null)
      {
        mIDataSet.load(mDataSetContext, bTrimSpace);
        mIComponentData = new ComponentData(mIDataSet, mBusinessContext);
        mDataServiceView = ((ComponentData)mIComponentData).getComponentView();

      }
      else
      {
        String errMsg = "DataSet is missing!";
        sLog.severe(errMsg);
        throw new XDODmsException(errMsg);
      }
    }
   
    public IDataSetContext getDataSetContext()
    {
      return mDataSetContext;
    }
   
    public File getInputFile()
    {
      return mInputFile;
    }
   
    public IDataSet getDataSet()
    {
      return mIDataSet;
    }
   
    public void registerServerURL(String urlKey, String urlValue)
    {
      mBusinessContext.registerServerURL(urlKey, urlValue);
    }
}
