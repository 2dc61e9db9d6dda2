/*
 * Builds an edge that holds a member query whose only sub-operation is a Match function, and
 * checks that preprocessUseMBang returns false for it.
 */
package com.brinera.ap.ees.query;

import static org.junit.Assert.assertFalse;

import org.junit.Test;

/**
 * Whether an edge lets its report use member names with "!".
 */
public class EESHssEdgeOperationTest
{
  @Test
  public void edgeWithOnlyAMatchInItsDefaultSegmentRefusesMBang()
  {
    EESHssMemberQueryOperation rMemberQuery = new EESHssMemberQueryOperation(null);
    rMemberQuery.addSubOperation(new EESHssMemberFunctionOperation("Match"));
    EESHssEdgeOperation rEdge = new EESHssEdgeOperation(0);
    rEdge.addXMLChild(rMemberQuery);
    assertFalse(rEdge.preprocessUseMBang());
  }
}
