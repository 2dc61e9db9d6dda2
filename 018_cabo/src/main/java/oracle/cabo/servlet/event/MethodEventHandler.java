package oracle.cabo.servlet.event;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.share.util.DebugUtils;

/**
 * An EventHandler for handling a method.
 */
public class MethodEventHandler implements EventHandler
{
  /**
   * Creates a MethodEventHandler for the specified method name.
   * 
   * @param targetObject the target object or class
   * @param methodName the method to run
   */
  public MethodEventHandler(
    Object targetObject, 
    String methodName) throws NoSuchMethodException
  {
    Class targetClass;
    // A Class argument selects a static method on that class; any other object becomes the
    // instance the method is invoked on.
    if (targetObject instanceof Class)
    {
      _instance = null;
      targetClass = (Class) targetObject;
    }
    else
    {
      _instance = targetObject;
      targetClass = targetObject.getClass();
    }

    try
    {
      // getMethod finds only public methods, inherited ones included, whose parameters are exactly
      // (BajaContext, Page, PageEvent).
      _method = targetClass.getMethod(methodName, _sParameterTypes);
    }
    catch (NoSuchMethodException e)
    {
      DebugUtils.throwNoSuchMethodException(targetClass, methodName, 
                                            _sParameterTypes, e);
    }
    catch (LinkageError e)
    {
      // Linkage Errors can occur when declared parameter types are not
      // found on the classpath.  These can appear as a bit of a maze
      // for developers, so translate it into the more customary
      // NoSuchMethodException
      throw new NoSuchMethodException(e.toString());
    }

    // The return type is compared by identity, so a method declared to return a subclass of
    // EventResult is rejected too.
    if (_method.getReturnType() != EventResult.class)
      throw new NoSuchMethodException("The return type was invalid");

    // Given only a class there is no instance to invoke on, so an instance method is rejected here
    // rather than failing on the first event.
    if ((_instance == null) && !Modifier.isStatic(_method.getModifiers()))
      throw new NoSuchMethodException("Method " + methodName + " was not static.");
  }

  /**
   * Creates a MethodEventHandler for the specified method name.
   * 
   * @param targetClass the target class
   * @param methodName the method to run
   */
  public MethodEventHandler(
    Class targetClass,
    String methodName) throws NoSuchMethodException
  {
    // cast to Object so the call resolves to the Object constructor
    // rather than recursing into this one
    this((Object) targetClass, methodName);
  }
  
  /**
   * Handles an event.
   */
  public EventResult handleEvent(BajaContext context, Page page, PageEvent event)
    throws Throwable
  {
    try
    {
      // For a static method _instance is null, which Method.invoke ignores.
      return (EventResult) _method.invoke(_instance, context, page, event);
    }
    catch (InvocationTargetException e)
    {
      // unwrap the target exception, and throw whatever it has
      throw DebugUtils.unwrap(e);
    }
  }

  private Object _instance;
  private Method _method;

  // the supported parameter types in a handle method
  private static final Class[] _sParameterTypes = new Class[]
  {
    BajaContext.class,
    Page.class,
    PageEvent.class
  };
}
