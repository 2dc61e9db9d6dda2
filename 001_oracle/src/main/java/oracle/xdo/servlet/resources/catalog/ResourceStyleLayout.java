package oracle.xdo.servlet.resources.catalog;

/**
 * A style or sub template as the resource catalog loads it: a layout whose templates come from
 * the resource provider.
 */
public interface ResourceStyleLayout extends Layout {
}
