package oracle.apps.fnd.search.meta.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** An entity of the search metadata, copied as the entity cache hands it out. */
public class EntityDefImplTest
{
  @Test
  public void anEntityWithNoAttributesYetIsCopied()
  {
    EntityDefImpl entity = new EntityDefImpl("FND_USER", null, "USR", "Users", "FND", "APPS", "TABLE", true);
    EntityDefImpl copy = (EntityDefImpl)entity.clone();
    assertEquals("FND_USER", copy.getEntityAlias());
    assertNull(copy.getAttributes());
  }
}
