/*
 * Flattens nested groups into CSV with one row per innermost record, repeating the outer values: P
 * and DEPT 10 appear on both EMP rows, and DEPT 20, which has no G_2, still gets a row with an
 * empty EMP. The trimmed " A,B " is quoted for its comma, C"D has its quote doubled, and rows end
 * in CRLF.
 */
package oracle.xdo.common.xml.flatten;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Properties;

import org.junit.Test;

/** Report data written as CSV rows. */
public class FlattenXMLTest
{
  @Test
  public void nestedGroupsBecomeQuotedRows() throws Exception
  {
    String xml = "<DATA_DS><P>p</P><G_1><DEPT>10</DEPT><G_2><EMP> A,B </EMP></G_2>"
        + "<G_2><EMP>C\"D</EMP></G_2></G_1><G_1><DEPT>20</DEPT></G_1></DATA_DS>";
    FlattenXML f = new FlattenXML();
    f.setData(new ByteArrayInputStream(xml.getBytes("UTF-8")));
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    f.setOutput(out);
    f.setOutputType(1);
    Properties p = new Properties();
    p.setProperty("flattenxml-trim-whitespaces", "true");
    f.setConfig(p);
    f.setOutputEncoding("UTF-8");
    f.process();
    assertEquals("P,DEPT,EMP\r\np,10,\"A,B\"\r\np,10,\"C\"\"D\"\r\np,20,\r\n", out.toString("UTF-8"));
  }
}
