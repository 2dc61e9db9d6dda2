package oracle.apps.fnd.flexj;

import static org.junit.Assert.assertEquals;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.List;

import org.junit.Test;

/**
 * The binds of a value set's or segment's where clause become JDBC's numbered parameters.
 */
public class BindVariableTest
{
  /** A bind that an operator follows ends at the operator. */
  @Test
  public void aBindFollowedByAProductKeepsTheProduct() throws Exception
  {
    List binds = new ArrayList();
    assertEquals("amount <= :1*100", BindVariable.parseBindVariables("amount <= :$PROFILES$.LIMIT*100", binds));
    assertEquals("LIMIT", ((BindVariable)binds.get(0)).getName());
  }
}
