/*
 * Stand-in for the maker's business components library, which is not served:
 * only the members that the project's files call.
 */
package oracle.jbo;

public interface Row extends AttributeList
{
  byte STATUS_INITIALIZED = -1;
  byte STATUS_NEW = 0;
  byte STATUS_UNMODIFIED = 1;
  byte STATUS_MODIFIED = 2;
  byte STATUS_DELETED = 3;

  Key getKey();

  void remove();

  void removeAndRetain();

  void setNewRowState(byte state);

  byte getRowStatus();
}
