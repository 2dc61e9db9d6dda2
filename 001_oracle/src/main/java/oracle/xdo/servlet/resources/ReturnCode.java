package oracle.xdo.servlet.resources;

/**
 * The outcome of a change to a user's favorites.
 */
public enum ReturnCode
{
  ADD_SUCCESS,
  ADD_FAIL,
  REMOVE_SUCCESS,
  REMOVE_FAIL,
  SAVE_SUCCESS
}
