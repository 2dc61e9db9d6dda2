package oracle.xdo.servlet.scheduler.toplink;

import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

/**
 * Builds the selections of the scheduler's job and output lists, and reads the properties
 * that the scheduler tables keep in serialized form.
 */
public class ToplinkExpressionUtil
{
  private ToplinkExpressionUtil() { }

  /**
   * Adds one relation { field, operator, value } to the filters; the field is a job attribute
   * name with a leading "_", such as "_jobid", and the operator "Equals" or "Contains".
   */
  public static void addRelationExpr(Vector filters, Object[] relation)
  {
    filters.add(relation);
  }

  /**
   * Turns the relations collected by addRelationExpr into the selections the history queries
   * take: { null, null, attribute, operator, value }, with the attribute of XmlpSchedJobInfo
   * that the field names and the operator "==" or "contains". Selections on one attribute are
   * alternatives; selections on different attributes must all hold.
   */
  public static Object[] relationExpr(HttpServletRequest request, Object[] relations)
  {
    Object[] result = new Object[relations.length];
    for (int i = 0; i < relations.length; i++)
    {
      Object[] rel = (Object[]) relations[i];
      String op = (String) rel[1];
      if ("Equals".equalsIgnoreCase(op))
        op = "==";
      else if ("Contains".equalsIgnoreCase(op))
        op = "contains";
      else
        throw new IllegalArgumentException("Unknown filter operator: " + op);
      result[i] = new Object[] { null, null, attributeName((String) rel[0]), op, rel[2] };
    }
    return result;
  }

  /**
   * The attribute of XmlpSchedJobInfo that a filter field names, matched without case.
   */
  private static String attributeName(String field)
  {
    String name = field.startsWith("_") ? field.substring(1) : field;
    try
    {
      BeanInfo info = Introspector.getBeanInfo(XmlpSchedJobInfo.class);
      for (PropertyDescriptor pd : info.getPropertyDescriptors())
      {
        if (pd.getName().equalsIgnoreCase(name)) return pd.getName();
      }
    }
    catch (java.beans.IntrospectionException ignored) { }
    return name;
  }

  /**
   * Reads properties stored in the Properties file format; null for no data.
   */
  public static Properties deserializeProperties(byte[] data)
  {
    if (data == null) return null;
    Properties props = new Properties();
    try
    {
      props.load(new ByteArrayInputStream(data));
    }
    catch (IOException e)
    {
      return null;
    }
    return props;
  }
}
