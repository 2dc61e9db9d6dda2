package oracle.bi.nanserver.svs.datamodel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import oracle.bi.nanserver.svs.model.EdgeType;

/** An edge of a cube: its layers of headers. */
public class Edge implements Serializable
{
    private final EdgeType type;
    private final List<Layer> layers = new ArrayList<Layer>();

    public Edge(EdgeType type)
    {
        this.type = type;
    }

    public EdgeType getType()
    {
        return type;
    }

    public void addLayer(Layer layer)
    {
        layers.add(layer);
    }

    public Layer getLayer(int i)
    {
        return layers.get(i);
    }

    public int getLayerCount()
    {
        return layers.size();
    }

    /** The number of positions along the edge. */
    public int getExtent()
    {
        return layers.isEmpty() ? 0 : layers.get(0).getExtent();
    }
}
