/*
 * Gives CatalogXdbResourceProvider a JDBC Connection built from dynamic proxies that keeps its
 * state in two maps: created resources by path, and temporary blobs by identity. A path query
 * finds a row only after a CreateResource update has stored that path. The test then asks the
 * provider to update a folder that has no metadata yet. It checks that a Sales.meta resource was
 * created inside the folder, holding the description that was passed in.
 */
package oracle.xdo.servlet.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.sql.Blob;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

import oracle.xdo.servlet.resources.Constants.PropertyKey;

import org.junit.Test;

/**
 * The XML DB repository's metadata, over a connection that answers its calls from a map of the
 * resources created: no resource exists until the repository creates it.
 */
public class CatalogXdbResourceProviderTest
{
  @SuppressWarnings("unchecked")
  private static <T> T proxy(Class<T> type, InvocationHandler handler)
  {
    return (T)Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, handler);
  }

  /** The resources created by path, with their content; the content of each temporary blob. */
  private final Map<String, ByteArrayOutputStream> created = new HashMap<String, ByteArrayOutputStream>();
  /**
   * The blob proxies answer hashCode with null, which fails when an int is expected. An
   * IdentityHashMap uses identity instead and never calls the proxy.
   */
  private final Map<Object, ByteArrayOutputStream> blobs = new IdentityHashMap<Object, ByteArrayOutputStream>();

  private Connection connection()
  {
    // Only the prepare* methods return a statement; every other Connection call returns null.
    return proxy(Connection.class, (p, m, a) -> {
      if (!m.getName().startsWith("prepare"))
        return null;
      final String sql = (String)a[0];
      // The values are stored by JDBC's 1-based parameter index, so slot 0 stays unused and three
      // parameters fit.
      final Object[] values = new Object[4];
      return proxy(m.getReturnType(), (s, call, args) -> {
        switch (call.getName())
        {
          case "setString": case "setBlob": values[(Integer)args[0]] = args[1]; return null;
          case "executeQuery":
            // A query matches only if its SQL contains equals_path and its first parameter is a
            // path already created. Its ResultSet then answers every next() with that same answer.
            final boolean exists = sql.contains("equals_path") && created.containsKey(values[1]);
            return proxy(ResultSet.class, (r, row, x) -> "next".equals(row.getName()) ? exists : null);
          case "getObject":
            // Each getObject makes a fresh blob whose setBinaryStream hands back the buffer that
            // is kept in blobs, so whatever the provider writes can be found later.
            final ByteArrayOutputStream content = new ByteArrayOutputStream();
            Object blob = proxy(Blob.class, (b, method, x) -> "setBinaryStream".equals(method.getName()) ? content : null);
            blobs.put(blob, content);
            return blob;
          case "executeUpdate":
            if (sql.contains("CreateResource"))
              created.put((String)values[1], blobs.get(values[2]));
            return 1;
          // Any other call returns false where a boolean is expected and null otherwise, so
          // unhandled setters and close do nothing.
          default: return call.getReturnType() == boolean.class ? false : null;
        }
      });
    });
  }

  /** A folder's properties are written to a new metadata entry in it when it has none yet. */
  @Test
  public void propertiesOfAFolderWithoutMetadataAreWritten() throws Exception
  {
    Map<PropertyKey, String> properties = new EnumMap<PropertyKey, String>(PropertyKey.class);
    properties.put(PropertyKey.Description, "Quarterly sales");
    assertTrue(new CatalogXdbResourceProvider(null)._updateProperties(connection(), "/reports/Sales", properties));
    // The entry is named after the folder's last segment: "/reports/Sales" gets
    // "/reports/Sales/Sales.meta".
    ByteArrayOutputStream meta = created.get("/reports/Sales/Sales.meta");
    assertEquals(created.keySet().toString(), "Quarterly sales",
                 ResourceServiceUtil.loadProperties(new ByteArrayInputStream(meta.toByteArray())).get(PropertyKey.Description));
  }
}
