package oracle.xdo.servlet.resources;

/**
 * A resource that carries the translation it was read for.
 */
public interface TranslatableResource extends Resource
{
  public Resource getTranslation();

  public void setTranslation(Resource translation);
}
