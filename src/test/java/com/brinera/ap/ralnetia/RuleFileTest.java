package com.brinera.ap.ralnetia;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/**
 * A written rule file's header section declares the bytes that stand between its length and the
 * next section.
 */
public class RuleFileTest
{
  @Test
  public void headerLengthCoversTheWholeHeaderBody() throws Exception
  {
    File file = File.createTempFile("load", ".rul");
    try
    {
      RuleFile.createRuleFile(new String[] { "Year", "Market" }, null, file.getPath(), ',', RuleFile.DATAVALUE_ADD);
      byte[] bytes = Files.readAllBytes(file.toPath());
      int at = RuleFile.RULE_FILE_HEADER.length + RuleFile.RULE_HEADER_OP.length;
      int declared = (bytes[at] & 0xFF) | (bytes[at + 1] & 0xFF) << 8 | (bytes[at + 2] & 0xFF) << 16 | (bytes[at + 3] & 0xFF) << 24;
      int body = at + 4;
      // the file field section follows the header body directly
      assertEquals(RuleFile.RULE_DPE_HEAD[0], bytes[body + declared]);
      assertEquals(RuleFile.RULE_DPE_HEAD[1], bytes[body + declared + 1]);
    }
    finally
    {
      file.delete();
    }
  }
}
