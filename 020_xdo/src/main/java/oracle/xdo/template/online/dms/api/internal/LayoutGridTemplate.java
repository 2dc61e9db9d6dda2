package oracle.xdo.template.online.dms.api.internal;


/**
 * A layout grid of cells holding other items.
 */
public interface LayoutGridTemplate extends ComponentTemplate
{

}
