package oracle.xdo.dataengine;

import static org.junit.Assert.assertEquals;

import java.sql.Types;

import org.junit.Test;

public class DataMTypesTest
{
  /** A long text column is typed as the clob it is read as, not as a number. */
  @Test
  public void longTextColumnIsClob()
  {
    assertEquals("xsd:clob", DataMTypes.getXSDType(Types.LONGVARCHAR));
  }
}
