/*
 * Writes a minimal DBC file, opens a WebAppsContext on it, and reads value set 1002470 through
 * ValueSetDefinitionFactory. It checks the name, validation type, format, list type, size, value
 * limits, qualifiers and the validation table's order-by clause. A second lookup must return the
 * very same object, so the cache answered it. The context's JDBC connection is released in finally
 * whether or not the checks pass.
 */
package oracle.apps.fnd.flexj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;

import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.flexj.metadata.ValueSetDefinition;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * As a flexfield segment does: the definition of its independent value set is read from
 * fnd_flex_value_sets through the flexfield definition cache, and answered by the cache after.
 */
public class ValueSetDefinitionFactoryTest
{
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void readsAnIndependentValueSetThroughTheCache() throws Exception
  {
    File dbc = tmp.newFile("xdo.dbc");
    FileWriter w = new FileWriter(dbc);
    // GWYUID holds the user and password as user/password; FNDNAM names the schema.
    w.write("APPS_JDBC_URL=jdbc:oracle:thin:@localhost:5432:xdo\nGWYUID=xdo/xdo\nFNDNAM=APPS\n");
    w.close();
    WebAppsContext ctx = new WebAppsContext(dbc.getPath());
    try
    {
      ValueSetDefinition vs = ValueSetDefinitionFactory.getDefinition(1002470, ctx);
      assertEquals("FND_TEST_COST_CENTER", vs.getName());
      assertEquals(ValueSetDefinition.VALIDATION_INDEPENDENT, vs.getValidationType());
      assertEquals(ValueSetDefinition.FORMAT_NUMBER, vs.getFormat());
      assertEquals(ValueSetDefinition.LOV_LIST_OF_VALUES, vs.getListType());
      assertTrue(vs.isNumbersOnly() && vs.isZeroFill() && vs.isPrecisionNull());
      assertEquals(4, vs.getMaximumSize());
      assertEquals("9999", vs.getMaximumValue());
      assertEquals(0, vs.getQualifierCount());
      // The expected clause keeps its leading space.
      assertEquals(" FLEX_DISPLAY", vs.getValidationTableDefinition().getOrderByClause());
      assertSame(vs, ValueSetDefinitionFactory.getDefinition(1002470, ctx));
    }
    finally
    {
      ctx.releaseJDBCConnection();
    }
  }
}
