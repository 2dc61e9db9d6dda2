/*
 * Holds a business context and, after load, the DataSetImpl built from the input file that an
 * IDataSetContext describes. load must run before getDataSet or getInputDataFile return anything
 * but null. It needs a context that carries a business view and is a DataSetContext. XML input is
 * loaded into a DataSetImpl built on that business view, while BINARY input goes into one created
 * without it.
 */
package oracle.xdo.template.online.dms.data;

import java.io.File;
import java.util.Set;
import java.util.logging.Logger;

import oracle.xdo.template.online.dms.api.IDataSetContext;
import oracle.xdo.template.online.dms.api.internal.IDataSet;
import oracle.xdo.template.online.dms.common.BusinessContext;
import oracle.xdo.template.online.dms.common.DMSLoggerManager;
import oracle.xdo.template.online.dms.common.XDODmsException;
import oracle.xdo.template.online.dms.dataset.BusinessView;
import oracle.xdo.template.online.dms.dataset.DataSetImpl;

/**
 * This class is intended for lightweight loading of
 * data, its context and access it directly from the
 * internal DataSet.
 */
public class DataSet implements IDataSet
{
  protected static Logger sLog = DMSLoggerManager.getLogger("oracle.xdo.template.online.dms.data");

  private String mContextPath                                    = null;
  private File   mFile                                           = null;  // loaded per inputDoc

  private BusinessContext mBusinessContext                       = null;
  Set<String> mFieldPaths                    = null;

  // This is the DataSet ready to be rendered
  DataSetImpl mDataSetImpl = null;
  BusinessView mBusinessView = null;

  public DataSet(BusinessContext businessContext)
  {
    mBusinessContext = businessContext;
  }
  
  public boolean hasDataLoaded()
  {
    // True as soon as load has created a DataSetImpl.
    return (mDataSetImpl != null);
  }  
  
  public BusinessContext getBusinessContext()
  {
    return mBusinessContext;
  }  
  
  DataSetImpl getDataSetImpl()
  {
    return mDataSetImpl;
  }  
  
  public void load(IDataSetContext dataSetContext, boolean trimSpace) throws XDODmsException
  {
    // The file is recorded before any check, so getInputDataFile returns it even when load then
    // throws.
    mFile = dataSetContext.getInputFile();

    // Build the DataSet implementation now
    if (dataSetContext.hasBusinessView())
    {
      mFieldPaths = dataSetContext.getFieldPaths();
          
      // The cast ties load to the DataSetContext implementation; any other IDataSetContext raises
      // a ClassCastException here.
      mBusinessView = ((DataSetContext) dataSetContext).getBusinessView();

      mDataSetImpl = new DataSetImpl(mBusinessView);
      if (dataSetContext.getInputFormat() == IDataSetContext.INPUT_FORMAT.BINARY)
      {
        // Binary input replaces the instance built above with one that has no business view.
        mDataSetImpl = new DataSetImpl();
        mDataSetImpl.load(mFile, IDataSetContext.INPUT_FORMAT.BINARY);
      }
      else if (dataSetContext.getInputFormat() == IDataSetContext.INPUT_FORMAT.XML)
      {
        mDataSetImpl.load(mFile, IDataSetContext.INPUT_FORMAT.XML);
      }
      else
      {
        String errMsg = "Unsupported input format!";
        throw new XDODmsException(errMsg);
      }
    }
    else
    {
      String errMsg = "No business view is available!";
      throw new XDODmsException(errMsg);
    }
  }

  public String getContextPath()
  {
    return mContextPath;
  }
  
  public File getInputDataFile()
  {
    return mFile;
  }

  public oracle.xdo.template.online.dms.dataset.DataSet getDataSet()
  {
    // Returns the loaded DataSetImpl through its DataSet supertype, or null before load.
    return mDataSetImpl;
  }
}
