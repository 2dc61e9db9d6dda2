package oracle.apps.fnd.util;

public class RedBlackNode
{
}
