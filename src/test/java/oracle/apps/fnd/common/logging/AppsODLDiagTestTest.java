package oracle.apps.fnd.common.logging;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The logging diagnostic run by an operator takes the admin user and password of its inputs and
 * goes on to the cluster (which no process manager serves here).
 */
public class AppsODLDiagTestTest
{
  @Test
  public void takesTheAdminUserOfItsInput()
  {
    AppsODLDiagTest test = new AppsODLDiagTest();
    test.setInputValue("OC4J Admin Username", "oc4jadmin");
    test.setInputValue("Password", "welcome");
    assertFalse(test.runTest());
    assertFalse(test.getError(), test.getError().contains("Invalid input parameters"));
    assertTrue(test.getError(), test.getError().contains("Cluster MBean"));
  }
}
