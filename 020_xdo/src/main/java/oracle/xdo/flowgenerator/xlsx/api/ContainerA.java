package oracle.xdo.flowgenerator.xlsx.api;

/**
 * A part of a worksheet that holds other parts, such as a row holding cells. Each kind names
 * itself by its container type.
 */
public abstract class ContainerA {

    /**
     * Returns the container type of this part.
     *
     * @return the container type
     */
    public abstract byte getContainerType();
}
