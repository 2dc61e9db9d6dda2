package oracle.xdo.xdoaccess;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The MDX query's dimension variables: each definition is taken whole, and a value set for one
 * leaves the rest of the query as written.
 */
public class OlapJdbcDimensionVariablesTest
{
  @Test
  public void memberWithCommaAndLevelReferenceKeepTheQueryIntact() throws Exception
  {
    OlapJdbcDimensionVariables vars = new OlapJdbcDimensionVariables();
    vars.parseQuery("select {[Customer].[Smith, John]} on columns, {[Year].levels(0)} on rows from [Sales]",
                    null, "Sample", "Sales");
    assertEquals("[Customer].[Smith, John]", vars.get(0).queryDimDefaultValue);
    assertEquals("[Year].levels(0)", vars.get(1).queryDimDefaultValue);
    vars.get(1).setParameter("[Year].[2004]");
    assertEquals("select {[Customer].[Smith, John]} on columns, {[Year].[2004]} on rows from [Sales]",
                 vars.getNewQuery());
  }
}
