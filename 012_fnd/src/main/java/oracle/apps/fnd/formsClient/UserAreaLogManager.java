package oracle.apps.fnd.formsClient;

import oracle.apps.fnd.common.Message;

/**
 * Writes the log messages of a Java component in a form's user area to the form, through the
 * component's sender: each message goes as the writer's class name, the level and the text with
 * the LOG event. Without a sender nothing is written.
 */
public class UserAreaLogManager
{
  private final int mLevel;
  private final String mModule;
  private final UserAreaSender mSender;

  public UserAreaLogManager(int pLevel, String pModule, UserAreaSender pSender)
  {
    mLevel = pLevel;
    mModule = pModule;
    mSender = pSender;
  }

  public void write(Object pThis, String pString, int pLevel)
  {
    if (mSender == null || pLevel < mLevel || mLevel == 0)
      return;
    String name = pThis == null ? "" : (pThis instanceof Class ? (Class)pThis : pThis.getClass()).getName();
    if (mModule != null && !name.startsWith(mModule))
      return;
    mSender.removeAll();
    mSender.add(name);
    mSender.add(Integer.toString(pLevel));
    mSender.add(pString);
    mSender.send("LOG");
  }

  public void write(Object pThis, Message pMessage, int pLevel)
  {
    write(pThis, pMessage.getEncodedText(), pLevel);
  }

  /** Writes the text with its line breaks and backslashes escaped, so it goes as one line. */
  public void writeEncoded(Object pThis, String pString, int pLevel)
  {
    write(pThis, pString.replace("\\", "\\\\").replace("\n", "\\n").replace("\r", "\\r"), pLevel);
  }
}
