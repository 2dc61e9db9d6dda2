package com.brinera.ap.adm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.brinera.ap.APException;

import java.util.Locale;

import org.junit.Test;

/**
 * Changes logged in a transaction before its commit.
 */
public class HssTransactionLogTest
{
  @Test
  public void actionOnAnObjectWithoutANameIsRefusedBeforeCommit() throws Exception
  {
    HssTransactionLog log = new HssTransactionLog();
    try
    {
      // an action (operation 6) on an object whose key is still empty
      log.log(new HssLeafObject(), 6, null, null);
      fail("an action was logged for an object without a name");
    }
    catch (APException e)
    {
      assertEquals("[1103] " + HssEnvironment.getLocalizedString("1103", Locale.getDefault()), e.getMessage());
    }
    assertEquals(false, log.hasChanges());
  }
}
