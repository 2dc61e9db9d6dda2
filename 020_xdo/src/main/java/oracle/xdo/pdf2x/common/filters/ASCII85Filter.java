/*
 * Converts bytes to and from ASCII85 text. encode takes the input four bytes at a time and turns
 * each group into five characters from '!' to 'u' through the private helper. It writes a single
 * 'z' for an all-zero group, breaks lines after every 65 characters and ends with "~>". decode
 * reverses this: it accepts an optional "<~" prefix, skips whitespace, expands 'z' and stops at
 * '~'.
 */
package oracle.xdo.pdf2x.common.filters;

import java.io.IOException;
import java.io.OutputStream;

import oracle.xdo.common.log.Logger;

public class ASCII85Filter
{
  public static final String RCS_ID = "$Header: xdo/src/oracle/xdo/pdf2x/common/filters/ASCII85Filter.java /main/1 2012/05/01 15:52:32 devuser Exp $";  

  
  public ASCII85Filter()
  {
    
  }
  
  public static void encode(byte[] data, OutputStream out) throws IOException
  {
    int[] encChar;
    int i=0;
    
    int count=0;
    // i stays in scope after the loop, so the tail block below starts at the first byte not
    // covered by a full group.
    for (i=0;i<data.length/4;i++)
    {
      if (data[i*4]==0 && data[i*4+1]==0 && 
          data[i*4+2]==0 && data[i*4+3]==0)
      {
        out.write('z');
        count++;
        // count includes the 'z' characters, so line breaks fall after every 65 output characters
        // whether they came from 'z' or from full groups.
        if (count%(65)==0)
        {
          out.write('\r');
          out.write('\n');
        }
        
        continue;
      }
      
      encChar = encode(data, i*4, 4);
      for (int j=0;j<encChar.length;j++)
      {
        out.write(encChar[j]);
        count++;
        if (count%(65 )==0)
        {
          out.write('\r');
          out.write('\n');
        }
      }
    }
    
    int remains = data.length%4;
    if (remains !=0)
    {
      // The helper zero-fills the missing bytes, and only remains+1 of the five digits are
      // written; for example, 2 trailing bytes produce 3 characters.
      encChar = encode(data, i*4, remains); 
      for (int j=0;j<(remains+1);j++)
      {
        out.write(encChar[j]);
        count++;
        if (count%(65 )==0)
        {
          out.write('\r');
          out.write('\n');
        }        
      }
    }
    
    out.write('~');
    out.write('>');
    out.write('\r');
    out.write('\n');
  } 
  
  
  private static int[] encode(byte[] data, int start, int size)
  {
    int[] encoded = {0,0,0,0,0};
    long b4=0;
    long b3=0;
    long b2=0;
    long b1=0;
    long lval=0;
    switch (size)
    {
      case 0: Logger.log("encode() - size is 0",Logger.ERROR); b1=b2=b3=b4=0; break;
      case 1: b1=data[start] & 0xff; b2=b3=b4=0; break;
      case 2: b1=data[start] & 0xff; b2=data[start+1] & 0xff; b3=b4=0;break;
      case 3: b1=data[start] & 0xff; b2=data[start+1] & 0xff; b3=data[start+2] & 0xff; b4=0;break;
      default: 
        b1=data[start] & 0xff; b2=data[start+1] & 0xff; b3=data[start+2] & 0xff; b4=data[start+3] & 0xff; 
        break;
    }
    
    // The four bytes form an unsigned big-endian 32-bit value held in a long; for example, bytes
    // 0,0,0,1 give lval 1 and characters 33,33,33,33,34, that is "!!!!\"".
    lval = (b1<<24)+(b2<<16)+(b3<<8)+b4;

    encoded[4] = (int)(lval % 85) + 33;
    encoded[3] = (int)(lval / 85 % 85) + 33;
    encoded[2] = (int)(lval / 85 / 85 % 85) + 33;
    encoded[1] = (int)(lval / 85 / 85 / 85 % 85) + 33;
    encoded[0] = (int)(lval / 85 / 85 / 85 / 85 % 85) + 33;
    
    return encoded;
  }
  
  public static void decode(byte[] encoded, OutputStream out) throws IOException
  {
    int i=0, j=0;
    long val=0;
    // These are the place values of the five base-85 digits, most significant first.
    long[] tab = {85*85*85*85, 85*85*85, 85*85, 85, 1};
    if (encoded.length>1 && encoded[0]=='<' && encoded[1]=='~') 
      i+=2;
    
    for (j=0;i<encoded.length;i++)
    {
      switch (encoded[i])
      {
        case '\r':
        case '\n':
        case ' ':
        case '\t':
        case '\f':
        case 0:
        case 127:
          break;
        case 'z':
          out.write(new byte[] {0,0,0,0});
          break;
        case '~':
          if (i+1 >= encoded.length || encoded[i+1] != '>')
            Logger.log("Invalid ASCII85 EOF",Logger.ERROR);

          // For a final group of j characters, one unit is added at digit j-1 and j-1 bytes are
          // written from the top of val; for example, 2 characters yield the single byte val>>24.
          if (j>0)
          {
            j--;
            val+=tab[j];
          }
          int l=24;
          while (j>0)
          {
            out.write((byte)(val>>l)&0xff);
            j--;
            l-=8;
          }
          return;
        default: 
          // Each character adds (char - 33) times its place value; after five digits the value is
          // written as four big-endian bytes and the accumulator resets.
          val+=(encoded[i]-33)*tab[j++];
          if (j==5)
          {
            out.write((byte)(val>>24)&0xff);
            out.write((byte)(val>>16)&0xff);
            out.write((byte)(val>>8)&0xff);
            out.write((byte)val&0xff);
            val=0;
            j=0;
          }
          break;
      }
    }
  }

}
