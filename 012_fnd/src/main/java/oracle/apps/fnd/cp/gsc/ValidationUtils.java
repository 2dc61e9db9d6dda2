package oracle.apps.fnd.cp.gsc;

import java.io.File;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.Socket;
import java.net.URL;

import oracle.apps.fnd.common.VersionInfo;

/**
 * <p>
 * The <code>ValidationUtils</code> class represents a utility class used to ease the 
 * mechanics of validating input data by providing a set of common utility functions. 
 * <p>
 *
 */
public class ValidationUtils {  
  
  public final static String RCS_ID = "$Header: ValidationUtils.java 120.2 2005/08/15 14:40:54 devuser2 ship $";
  public final static boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.gsc");
  
  /**
   * The class name used for fnd logging
   */
  private static final String CLASS_PREFIX = ValidationUtils.class.getName() + ".";

  /**
   * Flag for verifying that file exists
   */
  public static final int FLAG_FILE_EXISTS         = 1;
  
  /**
   * Flag for verifying that directory is writable
   */  
  public static final int FLAG_FILE_CREATEABLE     = 2;
  
  /**
   * This method returns a boolean value identifying whether a String value is a valid int
   *
   * @param  value  the value to be validated
   *
   * @return  true if valid, false if not
   */
  public static boolean isValidInt(String value)
   {
    if (value == null)
    {
      return false;
    }

    try 
    {
      // Values outside the int range, e.g. "2147483648", and values with surrounding blanks make
      // parseInt throw, so they count as invalid.
      Integer.parseInt(value);
      
      return true;
    }
    catch(NumberFormatException e)
    {
      return false;
    }
  }

  /**
   * This method returns a boolean value identifying whether String is a Y or N
   *
   * @param  value  the value to be validated
   *
   * @return  true if valid, false if not
   */
  public static boolean isValidFlag(String value)
  {
    if (value == null)
    {
      return false;
    }

    // The check is case-sensitive: only "Y" or "N" pass, and "y" is rejected.
    if(!value.equals("Y") && !value.equals("N")) 
    {
      return false;
    }
    
    return true;

  }
  
  /**
   * This method returns a boolean value identifying whether a String value is a class that
   * can potentially be instantiated
   *
   * @param  value  the value to be validated
   *
   * @return  true if valid, false if not
   */
  public static boolean isValidClass(String value)
  {
    if (value == null)
    {
      return false;
    }

    try 
    {
      // An instance is really created through the no-argument constructor and then discarded, so
      // the class needs an accessible no-argument constructor. Unchecked exceptions thrown by that
      // constructor are not caught here.
      Class.forName(value).newInstance();
      return true;
    }
    catch(ClassNotFoundException e)
    {
      return false;
    }
    catch(InstantiationException e)
    {
      return false;
    }
    catch(IllegalAccessException e)
    {
      return false;
    }
  }
      
  /**
   * This method returns a boolean value identifying whether an Object value is an instance of a class
   *
   * @param  object  the object to be validated
   * @param  className  the name of the class to validate against
   *
   * @return  true if valid, false if not
   */
  public static boolean isValidInstance(
    Object object, String className)
  {
    if (className == null || object == null)
    {
      return false;
    }
    
    // verify if the class can be instantiated
    if(ValidationUtils.isValidClass(className))
    {
      try 
      {
        // A second instance is created. The test passes when the object is an instance of the named
        // class: an ArrayList object with className "java.util.ArrayList" gives true, and naming a
        // class that the object's class extends also gives true.
        Object targetObject = Class.forName(className).newInstance();
        
        // verify the class type of the objects
        if (targetObject.getClass().isInstance(object))
        {
          return true;
        }
        else
        {
          return false;
        }
      }
      catch(ClassNotFoundException e)
      {
        return false;
      }
      catch(InstantiationException e)
      {
        return false;
      }
      catch(IllegalAccessException e)
      {
        return false;
      }
    }
    
    return false;
  }
  
  /**
   * This method returns a boolean value identifying whether a String value is a valid URL
   *
   * @param  value  the value to be validated
   *
   * @return  true if valid, false if not
   */
  public static boolean isValidURL(String value)
  {
    if (value == null)
    {
      return false;
    }

    try 
    {
      // Only the syntax and a known protocol are checked; no connection is opened.
      new URL(value);
      return true;
    }
    catch(MalformedURLException e)
    {
      return false;
    }
  }
  
  /**
   * This method returns a boolean value identifying whether a particular host and port combination 
   * is connectable or not.
   *
   * @param  host  the hostname to validate against
   * @param  port  the port to validate against
   * @param  timeout  the amout of time to try to establish a connection
   *
   * @return  true if valid, false if not
   */
  public static boolean isSocketConnectable(String host, int port, int timeout)
  {
    /* 
     * boolean value indicating whether or not the socket was successfully created
     */
    boolean connectedFlag = false;
      
    // Final copies are needed because the anonymous thread below captures them.
    final String finalHost = host;
    final int finalPort = port;
    
    // spawn thread for making socket connection
    Thread thread = new Thread()
    {
      // Success is signalled by the thread ending. On any failure it waits forever, stays alive,
      // and is reported as not connectable once the timeout passes; doesThreadComplete then stops
      // it.
      public void run()
      {
        try
        {
	  // create internet address
          InetAddress inetAddress = InetAddress.getByName(finalHost);
                            
          // open a socket to the host and port
          Socket socket = new Socket(inetAddress,finalPort);
                            
          // close the socket
	  socket.close(); 
	}
	catch(Exception e)
	{
          try
          {
            // make the thread wait, so that it does not complete and
            // the connection is reported as failed
            synchronized(this)
            {
	      wait();
            }
          }
          catch(InterruptedException ie) {}
	}
      }
    }; 

    // determine if the thread completes in the timeout period
    connectedFlag = doesThreadComplete(thread, timeout);
    
    // return the connection validity flag
    return connectedFlag;
  }
  
  
  /**
   * This method helps determine if a thread terminates after completing its execution
   *
   * @param  thread  the thread to monitor
   * @param  timeout  the number of seconds to wait for a thread to complete
   *
   * @return  true if thread completes, else false
   */
  public static boolean doesThreadComplete(Thread thread, int timeout)
  {
    boolean completedFlag = false;
    
    // start the thread
    thread.start();

    // Polls once a second, so timeout is in whole seconds and even a quick success is seen only
    // after one second. A timeout of 0 or less never polls and returns false.
    for (int i = 0; i < timeout; i++)
    {        
      // sleep to allow the thread to finish
      try
      {
        Thread.sleep(1000);  
      }
      catch(InterruptedException e)
      {
      }
      
      // if thread is not alive anymore, return as complete
      if (!thread.isAlive())
      {
        completedFlag = true;
        break;
      }
    }
                
    // check if thread is still alive, i.e. stop it if hanging
    if (thread.isAlive())
    {
      // This also ends a connection thread left waiting by isSocketConnectable, so it does not
      // linger.
      thread.stop();
    }
    
    return completedFlag;
  }
  
  /**
   * This method returns a boolean value identifying whether a String value is a valid file.
   *
   * @param  fileName  the value to be validated
   * @param  validationFlag  the validation flag to indicate the type of behavior
   *
   * @return  true if valid, false if not
   */
  public static boolean isValidFile(
    String fileName, int validationFlag)
  {
    // A null fileName makes the File constructor throw NullPointerException. Any flag other than
    // the two constants leaves result true.
    boolean result = true;
    File file = null;
    
    // construct a new File with the file name provided
    file = new File(fileName);

    // check based on the validation flag
    switch (validationFlag)
    {
      case FLAG_FILE_EXISTS: 
        // validate if file exists and is readable
        result = (file.isFile() && file.canRead());
        break;
      case FLAG_FILE_CREATEABLE:
        // validate if directory is writable
        String parent = file.getParent();
        // e.g. "logs/out.txt" checks "logs"; a bare "out.txt" has no parent and fails even if the
        // working directory is writable.
        if (parent != null)
        {
          File parentFolder = new File(parent);
          result = (parentFolder.isDirectory() && parentFolder.canWrite());
        }
        else
        {
          // a parent directory must be part of the file name
          result = false;
        }
        break;
      default:
        // invalid validation flag
        break;
    }

    return result;
  }
}
