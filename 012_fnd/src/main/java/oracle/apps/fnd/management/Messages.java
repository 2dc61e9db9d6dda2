/*
 * Supplies English text for the pool-statistics management bean through Java's resource bundle
 * lookup. The bundle asks getContents for the key/value table, builds its lookup map from it and
 * then answers getString calls by exact key. The table holds three groups: descriptions of
 * operations, descriptions of attributes named with an ATTR_ prefix, and error prefixes that
 * callers complete with their own detail.
 */
package oracle.apps.fnd.management;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Found by the base name oracle.apps.fnd.management.Messages, and a locale-specific subclass with
 * a suffixed name would be searched before this default. A key missing from the whole chain makes
 * getString throw MissingResourceException.
 */
public class Messages extends java.util.ListResourceBundle
{

  /**
   * Class literal passed as the owner when the header string is recorded below.
   */
  public static final Class SELF = oracle.apps.fnd.management.Messages.class;
  public static final String _Copyright_2006_Oracle_All_Rights_Reserved_ = null;
  public static final String RCS_ID = "$Header: Messages.java 120.1 2006/09/29 14:58:58 jsmith noship $";
  /**
   * Runs once during class initialization, registering the header string and this class with
   * VersionInfo before any instance can be created and any message read.
   */
  public static final String RCS_ID_RECORDED = VersionInfo.recordVersion(RCS_ID, SELF);

  /**
   * Returns the static table itself rather than a copy, so every bundle instance reads the same
   * rows. ListResourceBundle calls this when it first needs a key and builds its map from the
   * result.
   */
  public java.lang.Object[][] getContents() 
  { 
    return messages_; 
  }

  /**
   * Each row is a two-element pair whose first entry is the key and second the text. Keys and
   * values must be non-null, and if a key appeared twice the later row would replace the earlier
   * when the lookup map is built. Lookups must match key text exactly, character for character.
   * The four error texts end in a colon and space because they are prefixes: REGISTER_ERR followed
   * by a bean name yields "Unable to register: " plus that name. With leading commas, a row is
   * appended as one line that starts with a comma.
   */
  private static final java.lang.Object[][] messages_ =
  {
     /*
      * Operation descriptions
      */
      {"GET_MBEAN_VERSION",                                   "Gets the version of this MBean object"}
    , {"GET_LIST_OF_LEAKS",                                   "Gets the stacks of leaked connections"}

     /*
      * Attribute descriptions
      */
    , {"ATTR_CREATION_TIME",                                  "Gets the timestamp that specifies when this instance of the pool object has been created"}
    , {"ATTR_FND_JDBC_MAX_CONNECTIONS",                       "Gets the maximum number of poolable objects that can co-exist in the pool"}
    , {"ATTR_FND_JDBC_BUFFER_MIN",                            "Gets the minimum buffer size which is the number of available objects the pool should try to maintain"}
    , {"ATTR_FND_JDBC_BUFFER_MAX",                            "Gets the buffer maximum"}
    , {"ATTR_FND_JDBC_BUFFER_DECAY_INTERVAL",                 "Gets the buffer decay interval, which is the minimum amount of time the pool maintenance thread should wait between attempts to remove extra available objects from the pool"}
    , {"ATTR_FND_JDBC_BUFFER_DECAY_SIZE",                     "Gets the maximum number of extra available objects that should be removed from the pool during one decay interval"}
    , {"ATTR_FND_JDBC_USABLE_CHECK",                          "Indicates if the check for whether a connection is usable should include a check of whether the connection can be used to execute a simple SQL query"}
    , {"ATTR_FND_JDBC_CONTEXT_CHECK",                         "Indicates whether the AOL security context and NLS state is obtained directly from the database"}
    , {"ATTR_LEAKED_CONNECTION",                              "Returns the total number of leaked connections for this instance."}
    , {"ATTR_FND_JDBC_PLSQL_RESET",                           "Indicates whether the PL/SQL state should be freed before handing a Connection from the pool to a client"}
    , {"ATTR_AVAILABLE_CONNECTIONS",                          "Gets the number of available connections"}
    , {"ATTR_LOCKED_CONNECTIONS",                             "Gets the number of locked connections"}
    , {"ATTR_CONNECTIONS_CURRENTLY_BEING_CREATED",            "Gets the number of connections currently being created"}
    , {"ATTR_POOL_SIZE_COUNTER",                              "Gets the number of connections currently open by the pool"}
    , {"ATTR_CLIENTS_WAITING",                                "Gets the number of clients waiting for connections to be released in case the pool was maxed out"}
    , {"ATTR_NUMBER_OF_REQUESTS",                             "Gets the count of requests for connections made by all the clients to this instance of the pool"}
    , {"ATTR_NUMBER_OF_SUCCESFUL_REQUESTS",                   "Gets the number of successful requests made to the pool"}
    , {"ATTR_NUMBER_OF_TIMEDOUT_REQUESTS",                    "Gets the number of requests that failed due to timeout errors"}
    , {"ATTR_NUMBER_OF_CREATED_CONNECTIONS",                  "Gets the number of created connections by this instance of the Pool"}
    , {"ATTR_NUMBER_OF_CONNECTIONS_CREATED_BY_THREAD",        "Gets the total number of JDBC Connections created by the thread"}
    , {"ATTR_NUMBER_OF_CONNECTIONS_CREATED_BY_THREAD_FAILED", "Gets the number of connections created by thread that failed to open"}
    , {"ATTR_NUMBER_OF_DESTROYED_CONNECTIONS",                "Gets the number of connections destroyed"}
    , {"ATTR_NUMBER_OF_CONNECTIONS_DESTROYED_BY_THREAD",      "Gets the number of connections destroyed by the thread"}
    , {"ATTR_NUMBER_OF_CLOSED_CONNECTIONS",                   "Gets the number of closed connections"}
    , {"ATTR_NUMBER_OF_REMOVED_AVAILABLE_CONNECTIONS",        "Gets the number of available connections that have been removed from the pool" }
    , {"ATTR_POOL_AT_MAXIMUM_SIZE",                           "Gets the high watermark of locked connections"}
    , {"ATTR_COUNT_OF_BUFFER_EMPTY",                          "Gets the count of requests where the buffer was empty" }
    , {"ATTR_NUMBER_OF_CONTEXT_MISMATCH",                     "Gets the number of requests where the context from the client doesn't match that of the connection" }
    , {"ATTR_NUMBER_OF_NOT_USABLE_CONNECTIONS",               "Gets the number of non-usable connections" }
    , {"ATTR_CLOSED_CONNECTION_STACKS",                       "Gets the stacks for all the closed connections" }
    , {"ATTR_LOCKED_CONNECTION_STACKS",                       "Gets the stacks for all locked connections" }
    , {"ATTR_LEAKED_CONNECTION_STACKS",                       "Gets the stacks for all leaked connections" }
    , {"ATTR_MBEAN_VERSION",                                  "Gets the version of this MBean object"}

     /*
      * Error message descriptions
      */
    , {"OBJNAME_CREATE_ERR",                                  "Unable to create object name for MBean: "}
    , {"REGISTER_ERR",                                        "Unable to register: "}
    , {"UNREGISTER_ERR",                                      "Unable to deregister: "}
    , {"EXCEPTION_MSG",                                       "Exception occured with message: "}

  };


}
