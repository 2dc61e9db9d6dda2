/*
 * Checks that StructuredMdsResourceProvider.deleteResource applies the security handler's DELETE
 * rule before it touches the store. The stub helper hands out one in-memory Document, and its
 * commit and rollback both report success. A guest's call must throw SecurityException and leave
 * the document; the administrator's call then deletes it. The user is cleared after the test.
 */
package oracle.xdo.servlet.resources;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;

import oracle.mds.naming.DocumentName;
import oracle.xdo.servlet.GlobalUser;
import oracle.xdo.servlet.resources.mds.MDSDocument;
import oracle.xdo.servlet.resources.mds.MDSHelper;
import oracle.xdo.servlet.resources.mds.MDSResource;
import oracle.xdo.servlet.security.AdminUser;
import oracle.xdo.servlet.security.BaseSecurityHandler;
import oracle.xdo.servlet.security.GuestUser;

import org.junit.After;
import org.junit.Test;

public class StructuredMdsResourceProviderTest
{
  /** One stored document that exists until it is deleted. */
  static class Document extends MDSDocument
  {
    /**
     * Set only by delete(); exists() answers its negation.
     */
    boolean deleted;

    Document(MDSHelper helper, String path) throws Exception
    {
      super(helper, DocumentName.create(path), path);
    }

    public boolean exists()
    {
      return !deleted;
    }

    public boolean delete()
    {
      deleted = true;
      return true;
    }
  }

  /** A store holding one document; transactions succeed. */
  static class Helper extends MDSHelper
  {
    Document document;

    Helper()
    {
      super(new File(System.getProperty("java.io.tmpdir")));
    }

    public MDSResource createMDSResource(String path)
    {
      try
      {
        // The single document is made on the first request and returned for any path afterwards,
        // so the test can inspect helper.document whatever path the provider asks for.
        if (document == null)
          document = new Document(this, path);
        return document;
      }
      catch (Exception e)
      {
        // createMDSResource declares no checked exception, so the constructor's failure is
        // rethrown unchecked.
        throw new IllegalStateException(e);
      }
    }

    public boolean commitTransaction()
    {
      return true;
    }

    public boolean rollBackTransaction()
    {
      return true;
    }
  }

  @After
  public void clearUser()
  {
    GlobalUser.set(null);
  }

  @Test
  public void deleteResourceOfAFileNeedsDelete() throws Exception
  {
    Helper helper = new Helper();
    StructuredMdsResourceProvider provider =
      new StructuredMdsResourceProvider("/reports", "/users", helper);
    provider.setSecurityHandler(new BaseSecurityHandler());

    GlobalUser.set(new GuestUser());
    try
    {
      provider.deleteResource("/Shared/notes.txt");
      fail("a user without DELETE removed the file");
    }
    catch (SecurityException expected)
    {
    }
    // The refused call must not have reached delete(), so the flag is still false.
    assertFalse(helper.document.deleted);

    GlobalUser.set(new AdminUser());
    provider.deleteResource("/Shared/notes.txt");
    assertTrue(helper.document.deleted);
  }
}
