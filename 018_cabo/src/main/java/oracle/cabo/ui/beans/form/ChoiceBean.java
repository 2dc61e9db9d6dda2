/*
 * Drop-down bean whose options and selection come from OptionContainerBean; the protected
 * constructor lets subclasses use another local name.
 */
package oracle.cabo.ui.beans.form;

/**
 * A drop-down choice among its options.
 */
public class ChoiceBean extends OptionContainerBean
{
  public ChoiceBean()
  {
    super("choice");
  }

  public ChoiceBean(String name)
  {
    super("choice");
    setName(name);
  }

  protected ChoiceBean(String localName, boolean unused)
  {
    super(localName);
  }
}
