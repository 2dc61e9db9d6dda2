package oracle.apps.fnd.common;

/**
 * An AppInfo is a data object that describes an Apps application.
 * The attributes of an AppInfo are:
 *
 * <ul>
 * <li> Id - the unique identifier for the application in the
 * database.
 * <li> Display name - the name of the Apps application as displayed in <tt>AOL/j</tt>.
 * <li> Short name - the unique name given to the application in Oracle
 * Applications.
 * <li> Base path - the base path of the application used to resolve
 * resource file names.
 * </ul>
 *
 * @version 120.0
 */
public class AppInfo
{
  public static final String RCS_ID = "$Header: AppInfo.java 120.0 2005/05/07 09:27:22 appsbuild ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");

  private int mId;
  private String mDisplayName;
  private String mShortName;
  private String mBasePath;


  /**
   * Creates a new AppInfo from the given parameters.
   * @param pId the unique identifier for the application in the
   * database.
   * @param pShortName the unique name given to the application in Oracle
   * Applications.
   * @param pDisplayName the name of the Apps application as displayed in <tt>AOL/j</tt>.
   * @param pBasePath the base path of the application used to resolve
   * resource file names.
   */
  public
  AppInfo
    ( int pId
    , String pShortName
    , String pDisplayName
    , String pBasePath
    )
  {
    mId = pId;
    mShortName = pShortName;
    mDisplayName = pDisplayName;
    mBasePath = pBasePath;
  }


  /**
   * Returns the id.
   */
  public int getId()
  {
    return mId;
  }


  /**
   * Returns the display name.
   */
  public String getDisplayName()
  {
    return mDisplayName;
  }


  /**
   * Returns the short name.
   */
  public String getShortName()
  {
    return mShortName;
  }


  /**
   * Returns the base path.
   */
  public String getBasePath()
  {
    return mBasePath;
  }


  /**
   * Returns a <tt>String</tt> that will (hopefully) provide useful
   * information if output.  Subject to change.
   * @return a <tt>String</tt> with the following format:
   *
   * <blockquote> [&lt;class-name&gt;@&lt;hex-hash-code&gt; {Id=&lt;id&gt;
   * ,DisplayName=&lt;display-name&gt;,ShortName=&lt;short-name&gt;,
   * BasePath=&lt;base-path&gt;}]
   * </blockquote>
   */
  public String toString()
  {
    //
    // Gain some confidence we won't mess up the effort to compute
    // approximately what the buffer size needs to be...
    String idString = String.valueOf( mId );
    // This is only a capacity estimate, since StringBuffer grows when it is exceeded. The 120
    // covers the class name, hash code and labels. For id 7, a 12-character display name, short
    // name "FND" and a 20-character base path, the result is 120+1+12+3+20 = 156.
    int initialSize =
      120 +
      idString.length() +
      (null == mDisplayName? 0 : mDisplayName.length()) +
      (null == mShortName? 0 : mShortName.length());
    int extra = null == mBasePath? 0 : mBasePath.length();
    StringBuffer buffer = new StringBuffer( initialSize + extra );
    // The Class object is looked up by name on first use and cached in appInfoClass.
    buffer.append( "[" ).append( ( appInfoClass == null ?
                                 ( appInfoClass = classForName( "oracle.apps.fnd.common.AppInfo" ) )
                                 : appInfoClass )
                                 .getName() )
      .append( "@" ).append( Integer.toHexString( hashCode() ) );
    // Null fields are appended as "null". The finally block still closes the brace if appending
    // fails.
    try
    {
      buffer.append( " {" )
        .append( "Id=" ).append( idString )
        .append( ",DisplayName=" ).append( mDisplayName )
        .append( ",ShortName=" ).append( mShortName )
        .append( ",BasePath=" ).append( mBasePath );
    }
    catch (Exception e)
    {
      //
      // Ensure the buffer is finished off properly.
    }
    finally
    {
      buffer.append( "}" );
    }
    buffer.append( "]" );

    return buffer.toString();
  }

  /**
   * Filled lazily by toString. The field has no initializer.
   */
  static Class appInfoClass;

  /**
   * Wraps ClassNotFoundException in NoClassDefFoundError with the original as cause, so callers
   * handle no checked exception.
   */
  static Class classForName( String name )
  {
    Class clazz;
        try
        {
            clazz = Class.forName(name);
        }
        catch (ClassNotFoundException e)
        {
          NoClassDefFoundError wc = new NoClassDefFoundError();
          wc.initCause(e);
          throw wc;
        }
        return clazz;
  }

}
