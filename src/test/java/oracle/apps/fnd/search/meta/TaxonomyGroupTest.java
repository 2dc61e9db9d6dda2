/*
 * Builds the taxonomy groups from the database named by the DBC file and checks the depth of the
 * default group.
 */
package oracle.apps.fnd.search.meta;

import static org.junit.Assert.assertEquals;

import oracle.apps.fnd.search.SearchContext;
import oracle.apps.fnd.search.impl.SearchContextImpl;

import org.junit.Test;

public class TaxonomyGroupTest
{
  /** The default taxonomy has two levels, product family and product. */
  @Test
  public void theDefaultTaxonomyHasTwoLevels() throws Exception
  {
    SearchContext ctx = new SearchContextImpl("src/main/repository/fnd/secure/xdo.dbc");
    TaxonomyGroup[] groups = new TaxonomyFactory(ctx).makeTaxonomyGroups(ctx);
    // Falls back to the first group if none is marked default. If several are, the last one wins.
    TaxonomyGroup group = groups[0];
    for (TaxonomyGroup g : groups)
      if (g.isDefault())
        group = g;
    assertEquals(2, group.getDepth());
  }
}
