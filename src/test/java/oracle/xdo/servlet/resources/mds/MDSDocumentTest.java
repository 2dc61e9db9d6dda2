/*
 * Backs MDSDocument with an in-memory store. Helper replaces the transaction, persistence manager
 * and context hooks with dynamic proxies over a map from absolute document name to bytes.
 * createDocument refuses a name already in the map, saveDocument overwrites, renameDocument moves
 * the entry and the manager looks documents up by name. Every other proxied call answers null, and
 * the context is null. The test saves one document object repeatedly, then has a second object
 * write the properties sidecar before the first saves or renames.
 */
package oracle.xdo.servlet.resources.mds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import oracle.mds.naming.DocumentName;
import oracle.mds.persistence.MDSIOException;
import oracle.mds.persistence.PContext;
import oracle.mds.persistence.PDocument;
import oracle.mds.persistence.PManager;
import oracle.mds.persistence.PTransaction;

import org.junit.Test;
import org.xml.sax.InputSource;

/**
 * A document and its properties sidecar in a store that, like the metadata store, refuses to
 * create a document that exists: a document object kept across saves writes both again.
 */
public class MDSDocumentTest
{
  @SuppressWarnings("unchecked")
  private static <T> T proxy(Class<T> type, InvocationHandler handler)
  {
    // Creates a proxy implementing only the given interface, with every call routed to the
    // handler.
    return (T)Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, handler);
  }

  /** The store's documents by name, as their bytes. */
  static class Helper extends MDSHelper
  {
    final Map<String, byte[]> store = new HashMap<String, byte[]>();

    Helper()
    {
      super(new File(System.getProperty("java.io.tmpdir")));
    }

    private PDocument document(final String name)
    {
      // Gives a PDocument proxy only when the name is stored, otherwise null, which is how the
      // manager reports a missing document. read() opens a new stream over the bytes stored at
      // that moment. toString() returns the name, which saveDocument uses as its key.
      return store.containsKey(name) ? proxy(PDocument.class, (p, m, a) ->
        "read".equals(m.getName()) ? new InputSource(new ByteArrayInputStream(store.get(name))) :
        "toString".equals(m.getName()) ? name : null) : null;
    }

    private void write(String name, InputSource content) throws Exception
    {
      InputStream in = content.getByteStream();
      // For a ByteArrayInputStream, available() is the count of remaining bytes, so one read takes
      // the whole content.
      byte[] bytes = new byte[in.available()];
      in.read(bytes);
      store.put(name, bytes);
    }

    protected PTransaction getTransaction()
    {
      return proxy(PTransaction.class, (p, m, a) -> {
        switch (m.getName())
        {
          case "createDocument":
            String name = ((DocumentName)a[0]).getAbsoluteName();
            if (store.containsKey(name))
              throw new MDSIOException("Document exists: " + name);
            write(name, (InputSource)a[1]);
            return document(name);
          case "saveDocument":
            // a[0] is a PDocument from document(), whose toString gives its name; a[2] is the new
            // content.
            write(a[0].toString(), (InputSource)a[2]);
            return a[0];
          case "renameDocument":
            // Moves the bytes from the old name to the new one. Properties survive a rename only
            // if the sidecar is renamed too.
            store.put(((DocumentName)a[1]).getAbsoluteName(), store.remove(((DocumentName)a[0]).getAbsoluteName()));
            return null;
          default:
            return null;
        }
      });
    }

    protected PContext getPContext()
    {
      return null;
    }

    protected PManager getPManager()
    {
      return proxy(PManager.class, (p, m, a) -> {
        // a[1] is read as the requested names. The answer has the same length, with null for each
        // name that is not stored.
        DocumentName[] names = (DocumentName[])a[1];
        PDocument[] docs = new PDocument[names.length];
        for (int i = 0; i < names.length; i++)
          docs[i] = document(names[i].getAbsoluteName());
        return docs;
      });
    }

    public boolean commitTransaction()
    {
      return true;
    }
  }

  private static InputStream content(String text)
  {
    return new ByteArrayInputStream(text.getBytes());
  }

  private static Properties properties(String author)
  {
    Properties props = new Properties();
    props.setProperty("author", author);
    return props;
  }

  @Test
  public void savesWithPropertiesAgainOnTheSameDocument() throws Exception
  {
    Helper helper = new Helper();
    MDSDocument doc = helper.createMDSDocument("/Shared/notes.txt");
    assertTrue(doc.save(content("one")));
    assertTrue(doc.exists());
    // The document now exists, so this save must update it rather than create it, or
    // createDocument would throw.
    assertTrue(doc.save(content("two"), properties("first")));
    assertTrue(doc.save(content("three"), properties("second")));
    assertEquals("second", doc.getProperties().getProperty("author"));

    // a sidecar written by another object is saved over, and renamed with its document
    MDSDocument other = helper.createMDSDocument("/Shared/other.txt");
    assertTrue(other.save(content("one")));
    assertTrue(other.exists());
    // A separate object writes the sidecar, so the first object's next save meets a sidecar it did
    // not create.
    assertTrue(helper.createMDSDocument("/Shared/other.txt").saveProperties(properties("first")));
    assertTrue(other.save(content("two"), properties("second")));
    MDSDocument third = helper.createMDSDocument("/Shared/third.txt");
    assertTrue(third.save(content("one")));
    assertTrue(third.exists());
    assertTrue(helper.createMDSDocument("/Shared/third.txt").saveProperties(properties("first")));
    assertTrue(third.rename("renamed.txt"));
    // The properties are read through a new object under the new name, so they must have moved
    // with the document.
    assertEquals("first", helper.createMDSDocument("/Shared/renamed.txt").getProperties().getProperty("author"));
  }
}
