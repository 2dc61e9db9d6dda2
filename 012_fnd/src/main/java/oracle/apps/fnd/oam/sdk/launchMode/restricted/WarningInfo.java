package oracle.apps.fnd.oam.sdk.launchMode.restricted;

/**
 * The warning shown to users while the system is in a restricted (maintenance) mode.
 */
public class WarningInfo
{
  private String mCommentsText;

  public WarningInfo(String pCommentsText)
  {
    mCommentsText = pCommentsText;
  }

  public String getCommentsText()
  {
    return mCommentsText;
  }
}
