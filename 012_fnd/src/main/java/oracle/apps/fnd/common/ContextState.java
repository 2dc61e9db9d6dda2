package oracle.apps.fnd.common;

/**
 * The states a context passes through: created, initialized, borrowing its JDBC connection,
 * logging. A state is pushed while the work runs so that nested calls can see it.
 */
public class ContextState extends State
{
  public final static ContextState INIT = new ContextState();
  public final static ContextState JDBC = new ContextState();
  public final static ContextState LOGGING = new ContextState();
}
