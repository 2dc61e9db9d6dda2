package oracle.bi.nanserver.svs.viewgen;

/** The laid-out parts of a view, as computeGeometry makes them for rendering. */
public class ViewGeometry
{
}
