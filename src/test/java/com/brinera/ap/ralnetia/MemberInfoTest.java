/*
 * Writes a MemberInfo with a spaced name, a consolidation of 0 and a comment containing a comma
 * through toStringParameter, reads it back with toMemberInfo, and checks those values come back
 * unchanged while the unset usConversion and usStorage read back as -1.
 */
package com.brinera.ap.ralnetia;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Member settings written as one string are read back as they were set.
 */
public class MemberInfoTest
{
  @Test
  public void writtenMemberReadsBackWithNamesAndUnsetFields() throws Exception
  {
    MemberInfo info = new MemberInfo();
    info.szMember = "New York";
    info.usConsolidation = 0;
    info.szComment = "Sales, East";
    MemberInfo back = MemberInfo.toMemberInfo(info.toStringParameter());
    assertEquals("New York", back.szMember);
    assertEquals(0, back.usConsolidation);
    assertEquals(-1, back.usConversion);
    assertEquals(-1, back.usStorage);
    assertEquals("Sales, East", back.szComment);
  }
}
