/*
 * Writes a prompt whose title and message contain quotes as an ALE expression. Each inner quote is
 * expected to be escaped with a backslash, and "Any" is expected as a fifth argument even though
 * the constructor is not given it.
 */
package com.brinera.ap.adm.prompts;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * A prompt written as an ALE expression.
 */
public class HssQryPromptTest
{
  @Test
  public void quotesInTitleAndMessageAreEscaped() throws Exception
  {
    HssQryADMPrompt prompt = new HssQryADMPrompt(null, "Pick a \"Market\"", "Say \"East\" or \"West\"", "String", "East");
    assertEquals("ADMPrompt(\"Pick a \\\"Market\\\"\", \"Say \\\"East\\\" or \\\"West\\\"\", \"String\", \"East\", \"Any\")",
        prompt.getExpressionString(0));
  }
}
