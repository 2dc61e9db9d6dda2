/*
 * Adds property descriptions to DataSourceManager's property sheet and sets DataSources.drivers to
 * the space-separated names "BW Ess". It checks that Registry returns one template per listed
 * name, in list order, each carrying the class name from its description. A second call must
 * return the very same array.
 */
package com.garsaza.access;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.garsaza.comutil.PropertyDescription;
import com.garsaza.comutil.PropertySheet;

import org.junit.Test;

public class RegistryTest
{
  private static PropertyDescription describe(String key, String className)
  {
    // The key serves as both of the first two arguments; the remaining arguments are the same for
    // every description.
    return new PropertyDescription(key, key, "", className, null, false, false, PropertyDescription.vnone,
                                   null, PropertyDescription.simple, null, null, null);
  }

  @Test
  public void templatesAreTheConfiguredDrivers() throws Exception
  {
    PropertySheet ps = DataSourceManager.getPropertySheet();
    ps.setPropertyDescription(describe("DataSources.drivers", "java.lang.String"));
    ps.setPropertyDescription(describe("BW", "com.garsaza.bwacc.BWDataSource"));
    ps.setPropertyDescription(describe("Ess", "oracle.xdo.essjdbcacc.EssJdbcDataSource"));
    ps.setProperty("DataSources.drivers", "BW Ess");
    Registry registry = new Registry();
    PropertyDescription[] templates = registry.getDataSourceTemplates();
    // Two names in the list give two templates, with "BW" first.
    assertEquals(2, templates.length);
    assertEquals("com.garsaza.bwacc.BWDataSource", templates[0].getClassName());
    assertEquals("Ess", templates[1].getName());
    // read once and kept
    assertSame(templates, registry.getDataSourceTemplates());
  }
}
