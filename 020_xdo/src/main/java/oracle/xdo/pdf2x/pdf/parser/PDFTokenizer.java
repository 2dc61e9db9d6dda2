package oracle.xdo.pdf2x.pdf.parser;

import java.io.IOException;

import oracle.xdo.common.io.RandomAccessFileOrMemory;

/**
 * Splits PDF input into tokens, reading from the input's current position:
 * delimiters ("[", "]", "&lt;&lt;", "&gt;&gt;", "{", "}"), names ("/Name"),
 * literal strings as written ("(...)", escapes kept), hex strings
 * ("&lt;...&gt;"), and numbers and keywords. Comments and white space are
 * skipped. After a token the input stands right after its last character.
 */
public class PDFTokenizer
{
  private final RandomAccessFileOrMemory mIn;

  public PDFTokenizer(RandomAccessFileOrMemory in)
  {
    mIn = in;
  }

  /** The next token, or null at the end of the input. */
  public String nextToken() throws IOException
  {
    skipWhiteSpaces();
    int c = mIn.read();
    if (c < 0)
      return null;
    StringBuilder sb = new StringBuilder();
    sb.append((char)c);
    switch (c)
    {
      case '[': case ']': case '{': case '}':
        return sb.toString();
      case '<':
      {
        int d = mIn.read();
        if (d == '<')
          return "<<";
        while (d >= 0)
        {
          sb.append((char)d);
          if (d == '>')
            break;
          d = mIn.read();
        }
        return sb.toString();
      }
      case '>':
      {
        int d = mIn.read();
        if (d == '>')
          return ">>";
        back(d);
        return sb.toString();
      }
      case '(':
      {
        int depth = 1;
        while (depth > 0)
        {
          int d = mIn.read();
          if (d < 0)
            break;
          sb.append((char)d);
          if (d == '\\')
          {
            int e = mIn.read();
            if (e < 0)
              break;
            sb.append((char)e);
          }
          else if (d == '(')
            depth++;
          else if (d == ')')
            depth--;
        }
        return sb.toString();
      }
      default:
        // a name, a number or a keyword: up to white space or a delimiter
        for (;;)
        {
          int d = mIn.read();
          if (d < 0)
            break;
          if (isWhiteSpace(d) || isDelimiter(d))
          {
            back(d);
            break;
          }
          sb.append((char)d);
        }
        return sb.toString();
    }
  }

  /**
   * The token n tokens ahead (0 is the next one), without moving the input.
   */
  public String peekToken(int n) throws IOException
  {
    long pos = mIn.getFilePointer();
    String token = null;
    for (int i = 0; i <= n; i++)
      token = nextToken();
    mIn.seek(pos);
    return token;
  }

  /** Reads past n tokens. */
  public void skip(int n) throws IOException
  {
    for (int i = 0; i < n; i++)
      nextToken();
  }

  /** Moves the input past white space and comments. */
  public void skipWhiteSpaces() throws IOException
  {
    for (;;)
    {
      int c = mIn.read();
      if (c < 0)
        return;
      if (c == '%')
      {
        while (c >= 0 && c != '\r' && c != '\n')
          c = mIn.read();
        continue;
      }
      if (!isWhiteSpace(c))
      {
        back(c);
        return;
      }
    }
  }

  private void back(int c) throws IOException
  {
    if (c >= 0)
      mIn.seek(mIn.getFilePointer() - 1);
  }

  private static boolean isWhiteSpace(int c)
  {
    return c == ' ' || c == '\t' || c == '\r' || c == '\n' || c == '\f' || c == 0;
  }

  private static boolean isDelimiter(int c)
  {
    return c == '(' || c == ')' || c == '<' || c == '>' || c == '[' || c == ']'
      || c == '{' || c == '}' || c == '/' || c == '%';
  }

  /** Whether the token is an integer such as 12, -3 or +7. */
  public static boolean isInteger(String token)
  {
    if (token == null || token.length() == 0)
      return false;
    int i = (token.charAt(0) == '-' || token.charAt(0) == '+') ? 1 : 0;
    if (i == token.length())
      return false;
    for (; i < token.length(); i++)
      if (!Character.isDigit(token.charAt(i)))
        return false;
    return true;
  }

  /** Whether the token is a real number such as 3.5, -.25 or 4. */
  public static boolean isDouble(String token)
  {
    if (token == null || token.length() == 0)
      return false;
    int i = (token.charAt(0) == '-' || token.charAt(0) == '+') ? 1 : 0;
    boolean digit = false, dot = false;
    for (; i < token.length(); i++)
    {
      char c = token.charAt(i);
      if (Character.isDigit(c))
        digit = true;
      else if (c == '.' && !dot)
        dot = true;
      else
        return false;
    }
    return digit;
  }
}
