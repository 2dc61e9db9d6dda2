package oracle.xdo.generator.pseudo;

import java.util.Properties;

import oracle.xdo.flowgenerator.html.HTMLGenProps;
import oracle.xdo.flowgenerator.html.HTMLGenerator;

/**
 * Writes the FO document as HTML that spreadsheet programs open as a
 * workbook (the HTMLGenerator's pseudo-excel output).
 */
public class FlowExcelGenerator extends FlowLayoutGenerator
{
  public FlowExcelGenerator()
  {
    super(new HTMLGenerator());
    setProperties(new Properties());
  }

  public void setProperties(Properties props)
  {
    Properties p = new Properties();
    if (props != null)
      p.putAll(props);
    p.setProperty("html-outputtype", HTMLGenProps.TYPE_PSEUDO_EXCEL);
    super.setProperties(p);
  }
}
