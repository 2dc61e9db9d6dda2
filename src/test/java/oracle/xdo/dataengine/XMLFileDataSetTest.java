/*
 * Builds a temporary copy of the server repository with one data model folder whose only data set
 * reads an XML file stored beside it, starts the report servlet on that copy, and asks for the
 * model's data as XML as an administrator. The test passes when both customers of the file appear
 * in the answer, and the class teardown stops the server that the test started.
 */
package oracle.xdo.dataengine;

import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import oracle.xdo.servlet.ServerHarness;
import oracle.xdo.servlet.XDOServlet;
import oracle.xdo.servlet.security.AdminUser;

import org.junit.AfterClass;
import org.junit.Test;

/**
 * A data model whose data set is an XML file kept with it ("xdo:local"), run for its data through
 * the report servlet: the rows of the file come back.
 */
public class XMLFileDataSetTest
{
  @AfterClass
  public static void stop()
  {
    ServerHarness.stop();
  }

  @Test
  public void localXmlFileGivesItsRows() throws Exception
  {
    Path repository = ServerHarness.copyRepository();
    // The data model is a directory named Orders.xdm, and its definition goes in _datamodel.xdm
    // inside it.
    Path dm = Files.createDirectories(repository.resolve("Reports/Samples/Orders.xdm"));
    Files.write(dm.resolve("_datamodel.xdm"), ("<dataModel xmlns=\"http://xmlns.oracle.com/oxp/xmlp\" version=\"2.0\">"
      + "<dataProperties/><dataSets><dataSet name=\"ORDERS\" type=\"complex\"><file dataSourceRef=\"xdo:local\">orders.xml</file>"
      + "</dataSet></dataSets><output rootName=\"DATA_DS\" uniqueRowName=\"false\"><nodeList name=\"data-structure\">"
      + "<dataStructure tagName=\"DATA_DS\"><group name=\"G_1\" source=\"ORDERS\"><element name=\"CUSTOMER\" value=\"CUSTOMER\"/>"
      + "<element name=\"TOTAL\" value=\"TOTAL\"/></group></dataStructure></nodeList></output></dataModel>").getBytes("UTF-8"));
    // The test expects the data set's orders.xml under the xdo:local source to be read from this
    // file in the model's own folder.
    Files.write(dm.resolve("_xdo_local.orders.xml"), ("<ORDERS><ORDER><CUSTOMER>Acme</CUSTOMER><TOTAL>250.5</TOTAL></ORDER>"
      + "<ORDER><CUSTOMER>Globex</CUSTOMER><TOTAL>99</TOTAL></ORDER></ORDERS>").getBytes("UTF-8"));
    final XDOServlet servlet = ServerHarness.start(repository);
    final ServerHarness.Exchange x = new ServerHarness.Exchange("GET", "/Samples/Orders.xdm", "_xpt", "1", "_getxml", "true",
                                                                "_xf", "xml");
    // The request runs under an AdminUser, so the servlet serves the model to a signed-on user.
    ServerHarness.as(new AdminUser(), () -> servlet.doGet(x.request, x.response));
    String xml = x.text("UTF-8");
    assertTrue(xml, xml.contains("<CUSTOMER>Acme</CUSTOMER>") && xml.contains("<CUSTOMER>Globex</CUSTOMER>"));
  }
}
