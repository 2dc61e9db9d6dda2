package oracle.apps.fnd.ui;

import oracle.ewt.lwAWT.LWButton;

/** A push button of a dialog: its label, and the dialog it belongs to. */
public class FormButton extends LWButton
{
  private final CommonDialog m_dialog;

  public FormButton(String label, CommonDialog dialog)
  {
    super(label);
    m_dialog = dialog;
  }

  public CommonDialog getDialog()
  {
    return m_dialog;
  }
}
