/*
 * Checks that relation equality ignores letter case, by adding to a HashSet two relations that
 * differ only in case.
 */
package oracle.apps.fnd.search.meta.impl;

import static org.junit.Assert.assertEquals;

import java.util.HashSet;

import org.junit.Test;

/** A relation between two entities of the search metadata, from referencing column to referenced column. */
public class EntityRelDefImplTest
{
  /**
   * Builds a relation between two TABLE entities that have only names set, joined on one named
   * column each.
   */
  private static EntityRelDefImpl relation(String from, String fromAttr, String to, String toAttr)
  {
    EntityAttrDefImpl fromColumn = new EntityAttrDefImpl();
    fromColumn.setAttrName(fromAttr);
    EntityAttrDefImpl toColumn = new EntityAttrDefImpl();
    toColumn.setAttrName(toAttr);
    return new EntityRelDefImpl(new EntityDefImpl(from, null, null, null, null, null, "TABLE", false), fromColumn,
                                new EntityDefImpl(to, null, null, null, null, null, "TABLE", false), toColumn);
  }

  @Test
  public void relationsWithTheSameEndsAreKeptOnceInASet()
  {
    HashSet relations = new HashSet();
    relations.add(relation("FND_USER", "EMPLOYEE_ID", "PER_PEOPLE", "PERSON_ID"));
    relations.add(relation("fnd_user", "employee_id", "per_people", "person_id"));
    // A size of 1 needs both equals and hashCode to treat the upper-case and lower-case names as
    // the same.
    assertEquals(1, relations.size());
  }
}
