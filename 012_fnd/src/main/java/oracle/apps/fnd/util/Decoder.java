package oracle.apps.fnd.util;

public interface Decoder
{
}
