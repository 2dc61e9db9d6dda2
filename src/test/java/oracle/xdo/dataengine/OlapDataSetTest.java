package oracle.xdo.dataengine;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;

import oracle.xdo.essjdbcacc.EssJdbcDataSource;

import org.junit.Test;

/**
 * A data model with an OLAP data set: the MDX query runs on the sample cube and its cells come out
 * as a group of the data model's XML.
 */
public class OlapDataSetTest
{
  @Test
  public void mdxDataSetWritesGroupedXml() throws Exception
  {
    EssJdbcDataSource ess = new EssJdbcDataSource("EssTest", "test", "localhost");
    ess.getPropertySheet().setProperty("user", "admin");
    ess.getPropertySheet().setProperty("password", "welcome1");
    Object conn = ess.open();
    DataProcessor dp = new DataProcessor();
    dp.setDataModel(getClass().getResourceAsStream("olap.xdm"));
    for (ConnectionContext cc : dp.getDataSourceConnections())
      cc.setConnectionValue(conn);
    dp.setDistributedConnections(dp.getDataSourceConnections());
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    dp.setOutput(out);
    dp.processData();
    String xml = out.toString("UTF-8").replaceAll("\\s", "");
    // Jan of East is Cola 100 plus Root_Beer 50; the member-name header row is not a row
    assertTrue(xml, xml.contains("<LIST_G_MARKET><G_MARKET><MARKET>East</MARKET><JAN>150.0</JAN><MAR>180.0</MAR>"
                                 + "</G_MARKET><G_MARKET><MARKET>West</MARKET><JAN>120.0</JAN><MAR>135.0</MAR>"
                                 + "</G_MARKET></LIST_G_MARKET>"));
  }
}
