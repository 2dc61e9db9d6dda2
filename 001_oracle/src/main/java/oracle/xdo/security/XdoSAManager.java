/*
 * Validates users and edits users, roles and folder grants in the server's principals document
 * through an XML naming context. getDocument loads the document lazily and caches it in mDoc,
 * where reads, validation and every change share it; close drops it so the next call loads it
 * again. Validation first resets the user's name, roles and success flag, then records them, and
 * getUsername, getRoles and isValidated report these values. Each change opens a context over the
 * cached document, binds, rebinds or unbinds elements by distinguished name, and then closes the
 * context to save. A naming failure throws before the save.
 */
package oracle.xdo.security;

import java.security.SecureRandom;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import javax.naming.Context;
import javax.naming.NamingException;

import oracle.xdo.common.log.Logger;
import oracle.xdo.common.security.SHA1;
import oracle.xdo.security.naming.XdoSAXMLContext;
import oracle.xdo.security.naming.XdoSAXMLContextFactory;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The server's own user store: users and roles in principals.xml,
 * &lt;principals&gt;&lt;roles&gt;&lt;role rolename description&gt;...&lt;/roles&gt;
 * &lt;users&gt;&lt;user username password&gt;&lt;role rolename/&gt;...&lt;/users&gt;&lt;/principals&gt;.
 * The document is read once from the stream given in the properties
 * ("xdo.xmlponline.xdosa-file-is"); changes are written back to the repository's
 * /Security/principals.xml. A password is kept as a four-character salt followed by the hex SHA-1
 * of "$salt$" and the password.
 */
public class XdoSAManager extends DirectoryManager implements XdoSAConstants
{
  /**
   * Alphabet of the salt: 62 letters and digits, so four characters give 62^4 = 14,776,336
   * possible salts.
   */
  private static final String SALT_CHARS =
    "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
  private static final SecureRandom s_random = new SecureRandom();

  private final XdoSAXMLContextFactory mFactory = new XdoSAXMLContextFactory();
  /**
   * The principals document; null until first needed and again after close.
   */
  private XMLDocument mDoc;
  /**
   * Results of the last validation; validateInternal clears them before each check.
   */
  private String mUsername;
  private Vector<XdoSARole> mRoles = new Vector<XdoSARole>();

  public XdoSAManager(Properties props)
  {
    super(props);
    // Fills the built-in role list that validation later merges into each user's roles.
    loadDefaultBuildinRoles();
  }

  private Hashtable createEnvironment(String cnAttribute)
  {
    // Copies the properties so the keys added below never change mProperties. The cn attribute
    // names the attribute a "cn=" name is matched against: "username" for users, "rolename" for
    // roles.
    Hashtable env = new Hashtable(mProperties);
    env.put(CN_ATTRIBUTE, cnAttribute);
    // The repository's principals file is used only when the properties give no provider URL.
    if (!env.containsKey(Context.PROVIDER_URL))
      env.put(Context.PROVIDER_URL, "xdo:/Security/principals.xml");
    return env;
  }

  private XMLDocument getDocument() throws ValidateException
  {
    // Loaded once; later calls, and the admin-check instance handed this document, reuse it until
    // close clears it.
    if (mDoc == null)
    {
      try
      {
        mDoc = mFactory.load(createEnvironment("username"));
      }
      catch (NamingException e)
      {
        // Only the message of the naming failure is carried over.
        throw new ValidateException(e.getMessage());
      }
    }
    return mDoc;
  }

  private boolean validateInternal(String username, Object credentials) throws ValidateException
  {
    // Reset first, so a null username or a failed check leaves nothing of the previous user.
    mValidated = false;
    mUsername = null;
    mRoles = new Vector<XdoSARole>();
    if (username == null)
      return false;
    Hashtable env = createEnvironment("username");
    // Builds the user's distinguished name, e.g. "alice" gives "cn=alice, dc=user, dc=users,
    // dc=principals".
    env.put(Context.SECURITY_PRINCIPAL, "cn=" + username + USER_DN_SUFFIX);
    // A null credential is sent as the empty string.
    env.put(Context.SECURITY_CREDENTIALS, credentials == null ? "" : credentials);
    return validate(env);
  }

  public boolean validate(String username, String password) throws ValidateException
  {
    return validateInternal(username, password);
  }

  public boolean impersonate(String username) throws ValidateException
  {
    // Passes the impersonation marker of ValidateService in place of a password.
    return validateInternal(username, CREDENTIAL_IMPERSONATE);
  }

  public boolean validate(Hashtable env) throws ValidateException
  {
    XMLDocument doc = getDocument();
    try
    {
      XMLElement user = mFactory.authenticate(env, doc);
      String principal = (String) env.get(Context.SECURITY_PRINCIPAL);
      // A null user is treated as the guest: the name becomes "guest" with no roles of its own,
      // and it counts as valid only when the principal was exactly GUEST_DN.
      mUsername = user == null ? "guest" : user.getAttribute("username");
      mRoles = user == null ? new Vector<XdoSARole>() : readUserRoles(user);
      // Entries equal to a built-in role are replaced by the built-in instance, which carries its
      // description.
      addBuiltinRoles(mRoles, getBuiltinRoles());
      mValidated = user != null || GUEST_DN.equals(principal);
    }
    catch (NamingException e)
    {
      // A naming failure is logged at statement level and returned as false rather than thrown.
      Logger.log("Validation failed: " + e.getMessage(), Logger.STATEMENT);
      mValidated = false;
    }
    return mValidated;
  }

  public String getUsername()
  {
    return mUsername;
  }

  /**
   * The roles of the user last validated.
   */
  public Vector getRoles()
  {
    // Returns a copy, so callers cannot change the stored roles.
    return new Vector<XdoSARole>(mRoles);
  }

  public Vector getRoles(String username) throws ValidateException
  {
    // Reads the document directly, independent of the last validation; the user name matches
    // regardless of case.
    Element user = findUser(username);
    // An unknown user yields an empty list rather than an error.
    if (user == null)
      return new Vector<XdoSARole>();
    Vector<XdoSARole> roles = readUserRoles(user);
    addBuiltinRoles(roles, getBuiltinRoles());
    return roles;
  }

  public Vector getRoles(String adminuser, String adminpassword, String username)
    throws ValidateException
  {
    // Throws ValidateException before any lookup unless the admin credentials pass and carry
    // XMLP_ADMIN.
    checkAdmin(adminuser, adminpassword);
    return getRoles(username);
  }

  public Vector getAllRoles() throws ValidateException
  {
    Vector<XdoSARole> roles = new Vector<XdoSARole>();
    // section returns null when the document has no roles element, and children(null) is empty, so
    // a missing section gives an empty list.
    for (Element role : children(section("roles"), "role"))
      roles.add(new XdoSARole(role.getAttribute("rolename"), role.getAttribute("description")));
    return roles;
  }

  public Vector getAllRoles(String adminuser, String adminpassword) throws ValidateException
  {
    checkAdmin(adminuser, adminpassword);
    return getAllRoles();
  }

  public Vector getAllUsers() throws ValidateException
  {
    Vector<XdoSAUser> users = new Vector<XdoSAUser>();
    for (Element element : children(section("users"), "user"))
    {
      XdoSAUser user = new XdoSAUser(element.getAttribute("username"),
                                     element.getAttribute("password"));
      // The stored value is already the salted hash; marking it keeps createUserElement from
      // hashing it again if this user is written back.
      user.setPasswordEncrypted(true);
      user.setRoles(readUserRoles(element));
      users.add(user);
    }
    return users;
  }

  public Vector getAllUsers(String adminuser, String adminpassword) throws ValidateException
  {
    checkAdmin(adminuser, adminpassword);
    return getAllUsers();
  }

  public void close()
  {
    // Dropping the cached document makes the next call load it again through the factory.
    mDoc = null;
    mValidated = false;
  }

  private void checkAdmin(String adminuser, String adminpassword) throws ValidateException
  {
    // Validates on a separate instance so the admin check does not overwrite this instance's user,
    // roles or validated flag; the cached document is shared instead of being reloaded.
    XdoSAManager admin = new XdoSAManager(mProperties);
    admin.mDoc = getDocument();
    // Both valid credentials and a role equal to XMLP_ADMIN are required.
    if (!admin.validate(adminuser, adminpassword) ||
        !admin.mRoles.contains(new XdoSARole("XMLP_ADMIN")))
      throw new ValidateException("Not an administrator: " + adminuser);
  }

  // ---------------------------------------------------------------- changes

  public void createRoles(Vector roles) throws ManageException
  {
    // open loads the document if needed; createRoleElement depends on that because it builds
    // elements from mDoc.
    XdoSAXMLContext ctx = open("rolename");
    try
    {
      for (Object o : roles)
        ctx.bind(ROLES_DN, createRoleElement((XdoSARole) o));
    }
    catch (NamingException e)
    {
      throw new ManageException(e.getMessage());
    }
    // Reached only after every entry succeeded; a naming failure throws before the save.
    save(ctx);
  }

  public void updateRoles(Vector roles) throws ManageException
  {
    XdoSAXMLContext ctx = open("rolename");
    try
    {
      for (Object o : roles)
      {
        XdoSARole role = (XdoSARole) o;
        // Case-insensitive lookup of the current element; a role not yet present gives null and so
        // carries no grants.
        Element old = findRole(role.getName());
        // Holds only the name and description, so without the copy below the rebind would drop the
        // role's grants.
        Element updated = createRoleElement(role);
        if (old != null)
        {
          // the role's folder grants stay with it
          for (Element grant : children(old, "folder"))
            updated.appendChild(grant.cloneNode(true));
        }
        // Replaces the element whose rolename matches, e.g. "cn=XMLP_ADMIN, dc=role, dc=roles,
        // dc=principals".
        ctx.rebind("cn=" + role.getName() + ROLE_DN_SUFFIX, updated);
      }
    }
    catch (NamingException e)
    {
      throw new ManageException(e.getMessage());
    }
    catch (ValidateException e)
    {
      throw new ManageException(e.getMessage());
    }
    save(ctx);
  }

  public void deleteRoles(Vector roles) throws ManageException
  {
    XdoSAXMLContext ctx = open("rolename");
    try
    {
      for (Object o : roles)
        ctx.unbind("cn=" + ((XdoSARole) o).getName() + ROLE_DN_SUFFIX);
    }
    catch (NamingException e)
    {
      throw new ManageException(e.getMessage());
    }
    save(ctx);
  }

  public void createUsers(Vector users) throws ManageException
  {
    XdoSAXMLContext ctx = open("username");
    try
    {
      for (Object o : users)
        ctx.bind(USERS_DN, createUserElement((XdoSAUser) o));
    }
    catch (NamingException e)
    {
      throw new ManageException(e.getMessage());
    }
    save(ctx);
  }

  public void updateUsers(Vector users) throws ManageException
  {
    XdoSAXMLContext ctx = open("username");
    try
    {
      for (Object o : users)
      {
        XdoSAUser user = (XdoSAUser) o;
        // The element is rebuilt whole, so the stored role references become exactly the user's
        // current role list.
        ctx.rebind("cn=" + user.getName() + USER_DN_SUFFIX, createUserElement(user));
      }
    }
    catch (NamingException e)
    {
      throw new ManageException(e.getMessage());
    }
    save(ctx);
  }

  public void deleteUsers(Vector users) throws ManageException
  {
    XdoSAXMLContext ctx = open("username");
    try
    {
      for (Object o : users)
        ctx.unbind("cn=" + ((XdoSAUser) o).getName() + USER_DN_SUFFIX);
    }
    catch (NamingException e)
    {
      throw new ManageException(e.getMessage());
    }
    save(ctx);
  }

  private XdoSAXMLContext open(String cnAttribute) throws ManageException
  {
    try
    {
      return new XdoSAXMLContext(getDocument(), createEnvironment(cnAttribute));
    }
    catch (ValidateException e)
    {
      // A load failure reaches change methods as a ManageException.
      throw new ManageException(e.getMessage());
    }
  }

  /**
   * Writes the changed document back; later reads use the document as changed.
   */
  private void save(XdoSAXMLContext ctx) throws ManageException
  {
    try
    {
      ctx.close();
    }
    catch (NamingException e)
    {
      throw new ManageException(e.getMessage());
    }
  }

  private XMLElement createRoleElement(XdoSARole role)
  {
    // mDoc must already be loaded; every caller runs after open, which loads it.
    XMLElement element = (XMLElement) mDoc.createElement("role");
    element.setAttribute("rolename", role.getName());
    element.setAttribute("description", role.getDescription());
    return element;
  }

  private XMLElement createUserElement(XdoSAUser user)
  {
    XMLElement element = (XMLElement) mDoc.createElement("user");
    element.setAttribute("username", user.getName());
    // A null password is treated as empty.
    String password = user.getPassword() == null ? "" : user.getPassword();
    // Empty and already hashed passwords are stored unchanged; any other password is salted and
    // hashed.
    element.setAttribute("password", user.isPasswordEncrypted() || password.length() == 0 ?
                                     password : encryptPassword(password));
    // Each role is written as a reference by name only; descriptions stay in the roles section.
    for (XdoSARole role : user.getRoles())
    {
      Element ref = mDoc.createElement("role");
      ref.setAttribute("rolename", role.getName());
      element.appendChild(ref);
    }
    return element;
  }

  static String encryptPassword(String password)
  {
    StringBuilder salt = new StringBuilder(4);
    // Four characters drawn at random from SALT_CHARS.
    for (int i = 0; i < 4; i++)
      salt.append(SALT_CHARS.charAt(s_random.nextInt(SALT_CHARS.length())));
    SHA1 sha = new SHA1();
    sha.init();
    // The salt wrapped in dollar signs is hashed before the password, e.g. salt "aB3x" hashes
    // "$aB3x$" and then the password.
    sha.updateString("$" + salt + "$");
    sha.updateString(password);
    sha.finish();
    // The salt is kept in clear as the first four characters, ahead of the hex digest.
    return salt + sha.toHexString(true);
  }

  // ---------------------------------------------------------------- reading

  private Element section(String name) throws ValidateException
  {
    Element root = getDocument().getDocumentElement();
    // Only the first element with that name counts; null when there is none.
    Vector<Element> sections = children(root, name);
    return sections.isEmpty() ? null : sections.get(0);
  }

  private static Vector<Element> children(Element parent, String tagName)
  {
    // Collected into a Vector rather than left as the live NodeList, so callers can remove or
    // append children of the parent while iterating; a null parent gives an empty list.
    Vector<Element> result = new Vector<Element>();
    if (parent == null)
      return result;
    NodeList nodes = parent.getChildNodes();
    for (int i = 0; i < nodes.getLength(); i++)
    {
      Node node = nodes.item(i);
      // Only direct element children count, so text nodes and nested elements such as a user's
      // role references are never mistaken for entries of a section.
      if (node instanceof Element && tagName.equals(node.getNodeName()))
        result.add((Element) node);
    }
    return result;
  }

  private Element findUser(String username) throws ValidateException
  {
    // equalsIgnoreCase returns false for null, so a null name finds no user.
    for (Element user : children(section("users"), "user"))
      if (user.getAttribute("username").equalsIgnoreCase(username))
        return user;
    return null;
  }

  private Element findRole(String rolename) throws ValidateException
  {
    for (Element role : children(section("roles"), "role"))
      if (role.getAttribute("rolename").equalsIgnoreCase(rolename))
        return role;
    return null;
  }

  private Vector<XdoSARole> readUserRoles(Element user) throws ValidateException
  {
    Vector<XdoSARole> roles = new Vector<XdoSARole>();
    for (Element ref : children(user, "role"))
    {
      String name = ref.getAttribute("rolename");
      Element role = findRole(name);
      // A reference to a role missing from the roles section still counts, with an empty
      // description.
      roles.add(new XdoSARole(name, role == null ? "" : role.getAttribute("description")));
    }
    return roles;
  }

  /**
   * Moves the folder grants of every role on the folder, or under it, to the same place under
   * newPath; with newPath null the grants are dropped.
   */
  public void moveFolderGrants(String path, String newPath) throws ManageException
  {
    XdoSAXMLContext ctx = open("rolename");
    try
    {
      for (Element role : children(section("roles"), "role"))
      {
        // Edits a clone, so the document changes only through the rebind.
        Element updated = (Element) role.cloneNode(true);
        boolean changed = false;
        for (Element grant : children(updated, "folder"))
        {
          String p = grant.getAttribute("path");
          // The "/" check keeps out siblings that share a prefix: for path "/Reports",
          // "/Reports/Sales" matches but "/ReportsOld" does not. With newPath "/Archive",
          // "/Reports/Sales" becomes "/Archive/Sales".
          if (p.equals(path) || p.startsWith(path + "/"))
          {
            if (newPath == null)
              updated.removeChild(grant);
            else
              grant.setAttribute("path", newPath + p.substring(path.length()));
            changed = true;
          }
        }
        // Only roles with at least one changed grant are rebound.
        if (changed)
          ctx.rebind("cn=" + role.getAttribute("rolename") + ROLE_DN_SUFFIX, updated);
      }
    }
    catch (NamingException e)
    {
      throw new ManageException(e.getMessage());
    }
    catch (ValidateException e)
    {
      throw new ManageException(e.getMessage());
    }
    save(ctx);
  }

  /**
   * Grants the role the actions on the folder, in place of its earlier grant there.
   */
  public void grantFolder(String rolename, String path, String actions, boolean recursive)
    throws ManageException
  {
    XdoSAXMLContext ctx = open("rolename");
    try
    {
      Element role = findRole(rolename);
      if (role == null)
        throw new ManageException("No role " + rolename);
      Element updated = (Element) role.cloneNode(true);
      for (Element grant : children(updated, "folder"))
        if (grant.getAttribute("path").equals(path))
          updated.removeChild(grant);
      // Created in mDoc, which open has already loaded.
      Element grant = mDoc.createElement("folder");
      grant.setAttribute("path", path);
      grant.setAttribute("actions", actions);
      // Stored as "true" or "false".
      grant.setAttribute("recursive", String.valueOf(recursive));
      updated.appendChild(grant);
      ctx.rebind("cn=" + rolename + ROLE_DN_SUFFIX, updated);
    }
    catch (NamingException e)
    {
      throw new ManageException(e.getMessage());
    }
    catch (ValidateException e)
    {
      throw new ManageException(e.getMessage());
    }
    save(ctx);
  }

  /**
   * The folder grants of a role: each entry is the folder path, its comma-separated actions and
   * whether it holds for the folders below ("false" when not).
   */
  public Vector<String[]> getFolderGrants(String rolename) throws ValidateException
  {
    Vector<String[]> grants = new Vector<String[]>();
    // An unknown role gives an empty list, because findRole returns null and children(null) is
    // empty.
    for (Element folder : children(findRole(rolename), "folder"))
      grants.add(new String[] { folder.getAttribute("path"), folder.getAttribute("actions"),
                                folder.getAttribute("recursive") });
    return grants;
  }
}
