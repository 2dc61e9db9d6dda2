package oracle.xdo.template.rtf.xpath2;

/**
 * A token of an XPath expression: its kind (the numbering of XPathParser)
 * and its text.
 */
public class Token
{
  public int kind;
  public String image;

  public Token()
  {
  }

  public Token(int kind, String image)
  {
    this.kind = kind;
    this.image = image;
  }

  public static Token newToken(int kind, String image)
  {
    return new Token(kind, image);
  }

  public String toString()
  {
    return image;
  }
}
