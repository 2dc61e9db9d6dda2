package oracle.xdo.template.online.dms.api;

import java.io.File;
import java.util.Set;
import oracle.xdo.template.online.dms.common.BusinessContext;
import oracle.xdo.template.online.dms.dataset.BusinessView;

/**
 * The input data of a report or component: its file and format, and the business context of
 * its fields.
 */
public interface IDataSetContext
{
  public enum INPUT_FORMAT {XML, BINARY}

  public BusinessContext getBusinessContext();
  public BusinessView getBusinessView();
  public boolean hasBusinessView();
  public Set<String> getFieldPaths();
  public boolean isFlatDataSet();
  public String getContextPath();
  public INPUT_FORMAT getInputFormat();
  public File getInputFile();
}
