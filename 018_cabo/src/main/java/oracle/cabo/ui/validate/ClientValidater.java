package oracle.cabo.ui.validate;

/**
 * A check of a field's value that runs in the browser before its form is
 * submitted.
 */
public abstract class ClientValidater
{
}
