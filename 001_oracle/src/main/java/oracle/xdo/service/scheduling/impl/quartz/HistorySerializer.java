package oracle.xdo.service.scheduling.impl.quartz;

import java.util.Date;

import oracle.xdo.service.scheduling.History;

/**
 * Turns one history into one line of text and back. The fields are separated by tabs in the
 * order job id, job group, status, execution time in milliseconds, message, result; tabs,
 * line breaks and backslashes inside a field are escaped, so the line starts with the job id.
 */
class HistorySerializer
{
  private HistorySerializer()
  {
  }

  static String serialize(String pJobId, String pJobGroup, int pStatus, Date pDateExecuted,
    String pMessage, String pResult)
  {
    StringBuffer sb = new StringBuffer();
    sb.append(escape(pJobId)).append('\t');
    sb.append(escape(pJobGroup)).append('\t');
    sb.append(pStatus).append('\t');
    sb.append(pDateExecuted == null ? "" : String.valueOf(pDateExecuted.getTime())).append('\t');
    sb.append(escape(pMessage)).append('\t');
    sb.append(escape(pResult));
    return sb.toString();
  }

  static History deserialize(String pLine)
  {
    String[] f = pLine.split("\t", -1);
    HistoryImpl h = new HistoryImpl();
    h.setJobId(unescape(field(f, 0)));
    h.setJobGroup(unescape(field(f, 1)));
    String status = field(f, 2);
    h.setStatus(status.length() == 0 ? 0 : Integer.parseInt(status));
    String date = field(f, 3);
    if(date.length() > 0)
      h.setDateExecuted(new Date(Long.parseLong(date)));
    h.setMessage(unescape(field(f, 4)));
    h.setResult(unescape(field(f, 5)));
    return h;
  }

  private static String field(String[] f, int i)
  {
    return i < f.length ? f[i] : "";
  }

  private static String escape(String s)
  {
    if(s == null) return "";
    StringBuffer sb = new StringBuffer(s.length());
    for(int i = 0; i < s.length(); i++)
    {
      char c = s.charAt(i);
      switch(c)
      {
        case '\\': sb.append("\\\\"); break;
        case '\t': sb.append("\\t"); break;
        case '\n': sb.append("\\n"); break;
        case '\r': sb.append("\\r"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }

  private static String unescape(String s)
  {
    StringBuffer sb = new StringBuffer(s.length());
    for(int i = 0; i < s.length(); i++)
    {
      char c = s.charAt(i);
      if(c == '\\' && i + 1 < s.length())
      {
        char n = s.charAt(++i);
        sb.append(n == 't' ? '\t' : n == 'n' ? '\n' : n == 'r' ? '\r' : n);
      }
      else
        sb.append(c);
    }
    return sb.toString();
  }
}
