/*
 * Stand-in for the maker's diagnostics test tool, which is not served: only the members that the
 * project's files call.
 */
package oracle.apps.jtf.regress.qatool;

/** An input of a test: its name, default value, whether it is hidden, and its list of values. */
public class QATestInput
{
  private final String mName;
  private final Object mDefault;
  private final boolean mHidden;
  private final QALovInterface mLov;

  public QATestInput(String name, Object defaultValue)
  {
    this(name, defaultValue, false);
  }

  public QATestInput(String name, Object defaultValue, boolean hidden)
  {
    mName = name;
    mDefault = defaultValue;
    mHidden = hidden;
    mLov = null;
  }

  public QATestInput(String name, QALovInterface lov)
  {
    mName = name;
    mDefault = null;
    mHidden = false;
    mLov = lov;
  }

  public String getName()
  {
    return mName;
  }

  public Object getDefaultValue()
  {
    return mDefault;
  }

  public boolean isHidden()
  {
    return mHidden;
  }
}
