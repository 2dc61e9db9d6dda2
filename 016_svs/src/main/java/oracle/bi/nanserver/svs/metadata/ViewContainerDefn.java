package oracle.bi.nanserver.svs.metadata;

/** A view that lays out other views, such as the compound view of an analysis. */
public abstract class ViewContainerDefn extends ViewDefn
{
}
