/*
 * Compiles Groovy source into a class and exposes each user-written method as an FPParsedGroovy.
 * Callers set values on the positional parameters arg0, arg1 and so on from getParams, then call
 * computeValue. computeValue converts those values to the method's parameter types, invokes the
 * method by reflection and converts the result back to FPData. A thread-local holds the context
 * for the duration of the call, and getContext reads it.
 */
package oracle.xdo.common.formula2.groovy;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import groovy.lang.GroovyClassLoader;
import groovy.lang.Script;

import oracle.xdo.common.formula2.FPContext;
import oracle.xdo.common.formula2.FPData;
import oracle.xdo.common.formula2.FPParsedGroovy;
import oracle.xdo.common.formula2.FPVariable;

/**
 * A method declared in a Groovy script. While it runs, getContext gives the context it was
 * computed in, so the script's helpers (XDOSql, XDOContext) can reach the connection and locale.
 */
public class ParsedGroovy implements FPParsedGroovy
{
  /**
   * Held per thread, so calls running at the same time on other threads each see their own
   * context.
   */
  private static final ThreadLocal<FPContext> s_context = new ThreadLocal<FPContext>();

  private final Class m_scriptClass;
  private final Method m_method;
  private final FPVariable[] m_params;

  private ParsedGroovy(Class scriptClass, Method method)
  {
    m_scriptClass = scriptClass;
    m_method = method;
    m_params = new FPVariable[method.getParameterTypes().length];
    for (int i = 0; i < m_params.length; i++)
      m_params[i] = new FPVariable("arg" + i);
  }

  /**
   * Compiles a Groovy source and returns its declared methods.
   */
  public static FPParsedGroovy[] parse(String source)
  {
    GroovyClassLoader loader = new GroovyClassLoader(ParsedGroovy.class.getClassLoader());
    Class cls = loader.parseClass(source);
    List<FPParsedGroovy> out = new ArrayList<FPParsedGroovy>();
    for (Method m : cls.getDeclaredMethods())
    {
      // Only methods written in the source remain; the order of getDeclaredMethods, and so of the
      // result, is not defined by Java.
      if (m.isSynthetic() || m.getName().startsWith("$") || m.getName().equals("main")
          || m.getName().equals("run") || m.getName().startsWith("this$") || m.getName().startsWith("super$"))
        continue;
      out.add(new ParsedGroovy(cls, m));
    }
    return out.toArray(new FPParsedGroovy[0]);
  }

  public static FPContext getContext()
  {
    return s_context.get();
  }

  public String getName()
  {
    return m_method.getName();
  }

  public FPVariable[] getParams()
  {
    return m_params;
  }

  public FPData computeValue(FPContext context)
  {
    // The previous context is restored in finally, so a nested call leaves the outer call's
    // context in place even when it fails.
    FPContext previous = s_context.get();
    s_context.set(context);
    try
    {
      Class[] types = m_method.getParameterTypes();
      Object[] args = new Object[types.length];
      for (int i = 0; i < args.length; i++)
      {
        FPData v = m_params[i].getValue();
        // An unset or NULL parameter is passed as null. Numbers go through toNumber, booleans use
        // getValueAsBoolean, and any other type receives the value as text.
        if (v == null || v.isNull())
          args[i] = null;
        else if (Number.class.isAssignableFrom(types[i]) || types[i] == double.class || types[i] == int.class || types[i] == long.class
                 || types[i] == float.class || types[i] == short.class)
          args[i] = toNumber(v.getValueAsDouble(), types[i]);
        else if (types[i] == Boolean.class || types[i] == boolean.class)
          args[i] = Boolean.valueOf(v.getValueAsBoolean());
        else
          args[i] = v.getValueAsString();
      }
      Object target = null;
      if (!java.lang.reflect.Modifier.isStatic(m_method.getModifiers()))
      {
        // An instance method needs a fresh script object on every call.
        Script script = (Script)m_scriptClass.newInstance();
        target = script;
      }
      m_method.setAccessible(true);
      Object result = m_method.invoke(target, args);
      if (result == null)
        return FPData.create((String)null);
      if (result instanceof Boolean)
        return FPData.create(((Boolean)result).booleanValue());
      if (result instanceof Number)
        return FPData.create(((Number)result).doubleValue());
      return FPData.create(result.toString());
    }
    catch (Exception e)
    {
      // The script's own exception is unwrapped from the reflection wrapper so that it becomes the
      // cause.
      Throwable cause = e instanceof java.lang.reflect.InvocationTargetException ? e.getCause() : e;
      throw new RuntimeException(cause);
    }
    finally
    {
      s_context.set(previous);
    }
  }

  private static Object toNumber(double d, Class type)
  {
    // The casts truncate toward zero, so 2.7 passed to an int parameter becomes 2; Double, Number
    // and any type not listed get a Double.
    if (type == int.class || type == Integer.class)
      return Integer.valueOf((int)d);
    if (type == long.class || type == Long.class)
      return Long.valueOf((long)d);
    if (type == float.class || type == Float.class)
      return Float.valueOf((float)d);
    if (type == short.class || type == Short.class)
      return Short.valueOf((short)d);
    if (type == java.math.BigDecimal.class)
      return java.math.BigDecimal.valueOf(d);
    return Double.valueOf(d);
  }
}
