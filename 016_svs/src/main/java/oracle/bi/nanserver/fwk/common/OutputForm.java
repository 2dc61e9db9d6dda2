package oracle.bi.nanserver.fwk.common;

/** The form in which a service writes its result to the response. */
public enum OutputForm
{
    OBJECT,
    XML,
    JSON,
    TEXT,
    HTML,
    PDF,
    PNG,
    JPEG,
    SVG,
    SWF
}
