/*
 * Stand-in for the maker's diagnostics test tool, which is not served: only the members that the
 * project's files call.
 */
package oracle.apps.jtf.regress.qatool;

import java.util.LinkedHashMap;
import java.util.Map;

/** The base of a test: its mode, versions and inputs, with the values given for them. */
public abstract class QATestImpl implements QATestInterface
{
  protected int mode;
  protected QATestVersion version = new QATestVersion();
  private final Map<String, QATestInput> mInputs = new LinkedHashMap<String, QATestInput>();
  private final Map<String, Object> mValues = new LinkedHashMap<String, Object>();

  protected void addInput(QATestInput input)
  {
    mInputs.put(input.getName(), input);
  }

  public Map<String, QATestInput> getInputs()
  {
    return mInputs;
  }

  /** The value given for the input, else its default. */
  public Object getInputValue(String name)
  {
    if (mValues.containsKey(name))
      return mValues.get(name);
    QATestInput input = mInputs.get(name);
    return input == null ? null : input.getDefaultValue();
  }

  public void setInputValue(String name, Object value)
  {
    mValues.put(name, value);
  }
}
