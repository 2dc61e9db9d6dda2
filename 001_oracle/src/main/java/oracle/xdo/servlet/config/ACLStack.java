package oracle.xdo.servlet.config;

import java.util.Stack;

/**
 * The access lists read for the data source being parsed, handed from the
 * acl element's handler to the data source's; one per parsing thread.
 */
public class ACLStack extends Stack
{
  private static final ThreadLocal<ACLStack> s_stack = new ThreadLocal<ACLStack>()
  {
    protected ACLStack initialValue()
    {
      return new ACLStack();
    }
  };

  private ACLStack()
  {
  }

  public static ACLStack getInstance()
  {
    return s_stack.get();
  }
}
