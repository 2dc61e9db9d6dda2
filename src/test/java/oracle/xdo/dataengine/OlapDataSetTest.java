package oracle.xdo.dataengine;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.util.List;

import oracle.xdo.essjdbcacc.EssJdbcDataSource;
import oracle.xdo.servlet.data.DataException;
import oracle.xdo.servlet.data.SAPBWDataSource;

import org.junit.Test;

/**
 * A data model with an OLAP data set: the MDX query runs on the sample cube (or on the SAP BW
 * connector stand-in's sales cube) and its cells come out as a group of the data model's XML.
 */
public class OlapDataSetTest
{
  private static Object essConnection() throws Exception
  {
    EssJdbcDataSource ess = new EssJdbcDataSource("EssTest", "test", "localhost");
    ess.getPropertySheet().setProperty("user", "admin");
    ess.getPropertySheet().setProperty("password", "welcome1");
    return ess.open();
  }

  private static Object bwConnection(String password) throws DataException
  {
    SAPBWDataSource bw = new SAPBWDataSource();
    bw.setUrl("ASHOST=localhost CLIENT=100 SYSNR=00 LANG=EN");
    bw.setUsername("admin");
    bw.setPassword(password);
    return bw.getOlapConnection();
  }

  /** Runs the data model on conn, with the parameter P_MKT set to market unless it is null. */
  private String run(String model, Object conn, String market) throws Exception
  {
    DataProcessor dp = new DataProcessor();
    dp.setDataModel(getClass().getResourceAsStream(model));
    if (market != null)
    {
      List params = dp.getParameters();
      for (Object o : params)
        ((Parameter) o).setValue(market);
      dp.setParameters(params);
    }
    for (ConnectionContext cc : dp.getDataSourceConnections())
      cc.setConnectionValue(conn);
    dp.setDistributedConnections(dp.getDataSourceConnections());
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    dp.setOutput(out);
    dp.processData();
    return out.toString("UTF-8").replaceAll("\\s", "");
  }

  @Test
  public void mdxDataSetWritesGroupedXml() throws Exception
  {
    String xml = run("olap.xdm", essConnection(), null);
    // Jan of East is Cola 100 plus Root_Beer 50; the member-name header row is not a row
    assertTrue(xml, xml.contains("<LIST_G_MARKET><G_MARKET><MARKET>East</MARKET><JAN>150.0</JAN><MAR>180.0</MAR>"
                                 + "</G_MARKET><G_MARKET><MARKET>West</MARKET><JAN>120.0</JAN><MAR>135.0</MAR>"
                                 + "</G_MARKET></LIST_G_MARKET>"));
  }

  @Test
  public void mdxParameterPicksTheMember() throws Exception
  {
    String west = run("olap-param.xdm", essConnection(), "West");
    assertTrue(west, west.contains("<G_PRODUCT><PRODUCT>Cola</PRODUCT><JAN>80.0</JAN></G_PRODUCT>"));
    String east = run("olap-param.xdm", essConnection(), "East");
    assertTrue(east, east.contains("<G_PRODUCT><PRODUCT>Cola</PRODUCT><JAN>100.0</JAN></G_PRODUCT>"));
  }

  @Test
  public void sapBwDataSetsGiveMeasuresByMember() throws Exception
  {
    String xml = run("bw.xdm", bwConnection("welcome1"), null);
    // amounts of both years by region, quantities of all regions by year
    assertTrue(xml, xml.contains("<G_REGION><REGION>North</REGION><AMOUNT>2700</AMOUNT></G_REGION>"));
    assertTrue(xml, xml.contains("<G_YEAR><YEAR>2026</YEAR><QUANTITY>75</QUANTITY></G_YEAR>"));
  }

  @Test
  public void sapBwDataSourceSignsOnWithItsOwnPassword() throws Exception
  {
    bwConnection("welcome1");
    try
    {
      bwConnection("wrong");
      fail("a wrong password signed on with the first data source's logon");
    }
    catch (DataException e)
    {
    }
  }
}
