package oracle.apps.fnd.flexj;

import oracle.apps.fnd.common.VersionInfo;

/**
  *  THIS CLASS IS NOT INTENDED FOR CLIENT USAGE! THE PUBLIC
  *  INTERFACE IS NOT CONSIDERED STABLE, I.E. IT CAN CHANGE
  *  (OR BE REMOVED) WITHOUT NOTICE!
  *
  *  Field listener interface for use with Flexfields.
  *  Field listeners can be registered to provide a value for a field
  *  which is referenced in a bind variable typically
  *  stored in a flexfield's value set.
  *
  *  <DT><B>Known Subclasses:</B><DD>
  *  None
  *
  *  <DT><B>Known Implementors:</B><DD>
  *  None
  *
  *  <DT><B>Serialization:</B><DD>
  *  n/a
  *
  *  <DT><B>Creation:</B><DD>
  *  <p>Implement this interface.
  *  <PRE>
  *      FieldListener listener = new FieldListener {
  *        public String getFieldValue (String fieldName) {
  *          return "data";
  *        }
  *      }
  *  </PRE>
  *
  *  @see Flexfield
  */

public interface FieldListener
{
  /** Returns the database value of a field for use in
    * determining the where clause.
    *
    * <p> The name of the field is the short
    * name of the field (no table alias prefix).
    *
    * <p>
    * <strong>This method is not part of the published
    * API, and may change; throwing a new exception,
    * without any notice.</strong>
    *
    * @param fieldName Short field name for bind variable.
    */
  public String getFieldValue (String fieldName);

  // Version properties
  public static final String RCS_ID =
    "$Header: FieldListener.java 120.0.12010000.1 2008/07/25 08:07:50 appldev ship $";

  /** Version and Id info recorded for static part of class */
  public static final boolean RCS_ID_RECORDED = VersionInfo
    .recordClassVersion (RCS_ID, "oracle.apps.fnd.flexj");

}
