/*
 * Keeps the metadata shared by catalog objects in one NewMetadataImpl and adds a separate
 * in-memory modification time. Setting the description or, in subclasses, the content stream
 * updates that time. getObjectModifiedDate falls back to the metadata's last-modified date until
 * such a time is set. Owner and last modifier are filled lazily from the current GlobalUser
 * principal on first read.
 */
package oracle.xdo.servlet.resources.catalog;

import oracle.xdo.servlet.GlobalUser;
import oracle.xdo.servlet.security.XDOPrincipal;

public abstract class AbstractBipObject implements BipObject {
  private NewMetadataImpl meta = new NewMetadataImpl();
  private long objectModifiedDate = 0L;

  public AbstractBipObject() {
    super();
  }

  @Override
  public long getCreationDate() {
    return meta.getCreationDate();
  }

  @Override
  public long getLastModifiedDate() {
    return meta.getLastModifiedDate();
  }

  @Override
  public long getObjectModifiedDate() {
    // A value of 0 or below means no local change yet, so the stored metadata date is returned; 0
    // yields the metadata date, while 1700 yields 1700.
    return objectModifiedDate <= 0 ? meta.getLastModifiedDate() : objectModifiedDate;
  }

  void setObjectModifiedDate(long objectModifiedDate) {
    this.objectModifiedDate = objectModifiedDate;
  }

  @Override
  public String getDescription() {
    return meta.getDescription();
  }

  @Override
  public void setDescription(String description) {
    meta.setDescription(description);
    objectModifiedDate = System.currentTimeMillis();
  }
  
  @Override
  public String getOwner() {
    String owner = meta.getOwner();
    // With no stored owner, the current principal's name is written into the metadata, so later
    // reads return it even if the global user changes; with no principal, null is returned and
    // nothing is stored.
    if ( owner == null ) {
      XDOPrincipal user = (XDOPrincipal)GlobalUser.get();
      if ( user != null ) {
        owner = user.getName();
        meta.setOwner( owner );
      }
    }
    return owner;
  }

  void setOwner(String owner) {
    meta.setOwner(owner);
  }

  void setCreationDate(long creationDate) {
    meta.setCreationDate(creationDate);
  }

  void setLastModifiedDate(long lastModifiedDate) {
    meta.setLastModifiedDate(lastModifiedDate);
  }

  @Override
  public String getLastModifier() {
    String lastModifier = meta.getAuthor();
    // Same lazy fill as getOwner, cached as the metadata author.
    if ( lastModifier == null ) {
      XDOPrincipal user = (XDOPrincipal)GlobalUser.get();
      if ( user != null ) {
        lastModifier = user.getName();
        meta.setAuthor( lastModifier );
      }
    }
    return lastModifier;
  }

  void setLastModifier(String lastModifier) {
    meta.setAuthor(lastModifier);
  }

  @Override
  public String getDisplayName() {
    return getMetadata().getDisplayName();
  }

  Metadata getMetadata() {
    return meta;
  }

  abstract boolean IsAssignedInputStream();
}
