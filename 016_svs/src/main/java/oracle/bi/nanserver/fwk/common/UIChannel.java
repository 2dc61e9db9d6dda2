package oracle.bi.nanserver.fwk.common;

/** The kind of client a view is generated for. */
public enum UIChannel
{
    DEFAULT,
    DHTML,
    FLASH
}
