/*
 * Loads a property description for the key prefix "level" from resource-bundle text. It checks
 * that the space-separated validation values come out as Integer objects made by the named
 * validator.
 */
package com.garsaza.comutil;

import static org.junit.Assert.assertArrayEquals;

import java.io.StringReader;
import java.util.Hashtable;
import java.util.PropertyResourceBundle;

import org.junit.Test;

public class PropertyDescriptionTest
{
  @Test
  public void listValuesAreMadeByTheValidator() throws Exception
  {
    // Number has no String constructor, so only the validator can make the listed values
    PropertyResourceBundle rb = new PropertyResourceBundle(new StringReader(
        "level.Name=Level\nlevel.ClassName=java.lang.Number\nlevel.Validator=com.garsaza.comutil.IntegerValidator\n"
        + "level.ValidationType=2\nlevel.ValidationValues=1 2 3\n"));
    Hashtable table = new Hashtable();
    new PropertyDescription().load(rb, table);
    PropertyDescription level = PropertyDescription.getPropertyDescription(table, "level");
    // assertArrayEquals compares with equals against the boxed Integers 1, 2, 3, so values
    // returned as Long or String would fail.
    assertArrayEquals(new Object[] {1, 2, 3}, level.getValidationValues());
  }
}
