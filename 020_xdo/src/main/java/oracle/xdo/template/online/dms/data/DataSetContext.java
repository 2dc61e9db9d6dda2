package oracle.xdo.template.online.dms.data;

import java.io.File;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import oracle.xdo.template.online.dms.api.IDataSetContext;
import oracle.xdo.template.online.dms.common.BusinessContext;
import oracle.xdo.template.online.dms.dataset.BusinessView;

/**
    DataSetContext Class is responsible for capturing the details 
    of the InputFile and the BusinessContext, and providing all
    the requested details to the caller.
 
*/
public class DataSetContext implements IDataSetContext {

  /**
   * Takes the business view from the caller, which may be null. Field paths come from the new
   * business context, and the context path is left to the business context.
   */
  public DataSetContext(File input, INPUT_FORMAT inputFormat,
                        Map<String,String> fieldTypes,  
                        Locale locale, String timeZoneID, BusinessView bv) {
      mBusinessView = bv;
      mBusinessContext = new BusinessContext(fieldTypes, locale, timeZoneID);
      mFieldPaths = mBusinessContext.getFieldPaths();
      init(input, inputFormat);
  }

  /**
   * Builds the business context from field types only, with no locale or time zone. The given
   * context path overrides the business context's own path.
   */
  public DataSetContext(File input, INPUT_FORMAT inputFormat,
                        Map<String,String> fieldTypes,
                        String contextPath) {
      mBusinessContext = new BusinessContext(fieldTypes);
      mFieldPaths = mBusinessContext.getFieldPaths();
      mContextPath = contextPath;
      init(input, inputFormat);
  }

  /**
   * Field paths, business view and context path all stay null, so getFieldPaths returns null and
   * hasBusinessView returns false.
   */
  public DataSetContext(File input, INPUT_FORMAT inputFormat,
                        Map<String,String> fieldTypes) {
      mBusinessContext = new BusinessContext(fieldTypes);
      init(input, inputFormat);
  }

  public DataSetContext(File input, INPUT_FORMAT inputFormat,
                        Map<String,String> fieldTypes,
                        Locale locale, String timeZoneID) {
      // The business view is read from this business context, so it must be created first. Field
      // paths stay null.
      mBusinessContext = new BusinessContext(fieldTypes, locale, timeZoneID);
      init(input, inputFormat);
      mBusinessView = new BusinessView();
      mBusinessView.readBusinessContext(mBusinessContext);
  }
  
  public DataSetContext(File input, INPUT_FORMAT inputFormat,
                        Map<String,String> fieldTypes,
                        Locale locale, String timeZoneID,
                        String contextPath) {
      // Field paths and business view stay null. Only the context path override is kept.
      mBusinessContext = new BusinessContext(fieldTypes, locale, timeZoneID);
      mContextPath = contextPath;
      init(input, inputFormat);
  }


  /**
   * Initialize Method
   */
  private void init(File input, INPUT_FORMAT inputFormat) {
      mInputFile = input;
      mInputFormat = inputFormat;
  }

  /**
   * Returns the business context of the dataset
   */
  public BusinessContext getBusinessContext() {
      return mBusinessContext;
  }

  /**
   * Returns the business view of the dataset
   */   
  public BusinessView getBusinessView() { 
      return mBusinessView;
  }

  public boolean hasBusinessView() {
      return mBusinessView != null;
  }

  /**
   * Returns the list of all field paths(child paths are delimited 
   * with forward slashes) for the dataset
   */
  public Set<String> getFieldPaths() {
      return mFieldPaths;
  }

  public boolean isFlatDataSet() {
      // Tests the business context's own context path. A path passed to a constructor is not used
      // here.
      String ctxPath = mBusinessContext.getContextPath();
      return mBusinessContext.isFlatDataSet(ctxPath);
  }

  /**
   * Returns the context path for the dataset
   */
  public String getContextPath() {
      // A path given to a constructor takes precedence over the business context's path.
      return (mContextPath != null) ? mContextPath : 
                                    mBusinessContext.getContextPath();
  }

  /**
   * Return the associated file format for the dataset.
   */
  public INPUT_FORMAT getInputFormat() {
      return mInputFormat;
  }

  /**
   * Returns the data file associated with the dataset
   * The specific file format can be queried using getInputFormat()
   */
  public File getInputFile() {
      return mInputFile;
  }

  /** Member Variables */
  BusinessContext mBusinessContext = null;
  BusinessView mBusinessView = null;
  File mInputFile = null;
  INPUT_FORMAT mInputFormat = null;
  String mContextPath = null;
  Set<String> mFieldPaths = null;
}
