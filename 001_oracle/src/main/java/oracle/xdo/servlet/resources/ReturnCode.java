package oracle.xdo.servlet.resources;

/**
 * The outcome of a change to a user's favorites, with the key of its message in the server's
 * translations and the message in English.
 */
public enum ReturnCode
{
  ADD_SUCCESS("FAVORITE_ADD_SUCCESS", "The item was added to your favorites."),
  ADD_FAIL("FAVORITE_ADD_FAIL", "The item could not be added to your favorites."),
  REMOVE_SUCCESS("FAVORITE_REMOVE_SUCCESS", "The item was removed from your favorites."),
  REMOVE_FAIL("FAVORITE_REMOVE_FAIL", "The item could not be removed from your favorites."),
  SAVE_SUCCESS("FAVORITE_SAVE_SUCCESS", "Your favorites were saved.");

  private final String m_translationKey;
  private final String m_message;

  ReturnCode(String translationKey, String message)
  {
    m_translationKey = translationKey;
    m_message = message;
  }

  public String getTranslationKey()
  {
    return m_translationKey;
  }

  public String getMessage()
  {
    return m_message;
  }
}
