/*
 * Turns a PDF Type1 font into a PCL font selection and answers width queries for it. When the font
 * descriptor embeds a program, either CFF in /FontFile3 (converted to Type1 by CFFFToType1) or
 * Type1 in /FontFile, printFontDef parses it with AWT and downloads glyphs as a PCL bitmap font,
 * remapping codes between encodings. Otherwise it marks the font scalable and selects a
 * printer-resident typeface. The typeface comes from a caller-supplied mapping table or a fixed
 * list of names, plus a symbol set derived from the PDF encoding. getAdvanceWidth reads the PDF
 * width array, or Type1Font metrics looked up by name when that array is missing.
 */
package oracle.xdo.pdf2x.pdf2pcl.fonts;

import java.awt.Font;
import java.awt.FontFormatException;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import oracle.xdo.common.font.Type1Font;
import oracle.xdo.common.io.ByteArray;
import oracle.xdo.common.io.TmpOutputStream;
import oracle.xdo.common.log.Logger;
import oracle.xdo.common.util.Hex;
import oracle.xdo.pdf2x.common.fonts.AdobeEncodings;
import oracle.xdo.pdf2x.common.fonts.AwtFontToShape;
import oracle.xdo.pdf2x.common.fonts.CFFFToType1;
import oracle.xdo.pdf2x.common.fonts.FontUtil;
import oracle.xdo.pdf2x.pdf.parser.objects.PDFName;
import oracle.xdo.pdf2x.pdf.parser.objects.PDFNumber;
import oracle.xdo.pdf2x.pdf.parser.objects.PDFObject;
import oracle.xdo.pdf2x.pdf.parser.objects.PDFStream;

public class Type1FontHandler implements PDFFontHandler
{
    /**
     * Shared PCL output that every command and glyph of this font is written to.
     */
    private TmpOutputStream mOut;
    
    private static final String ENCODING = "us-ascii";
    private static final String LINEPRINTER = "0";
    private static final String COURIER = "3";
    private static final String HELVETICA = "4";
    private static final String GOTHIC = "6";
    private static final String SCRIPT = "7";
    private static final String PRESTIGE = "8";
    
    //Internal typefaces (aka Proportional)
    private static final String SCALABLE_COURIER = "4099"; 
    private static final String CG_TIMES = "4101";
    private static final String UNIVERSE = "4141";
    private static final String ARIAL = "16602";
    private static final String SYMBOL = "16686";
    private static final String ZAPFDINGBATS = "4141";
    
    private static final String DEFAULTTYPEFACE = "3";
    private static final String DEFAULTSYMSET = "19U";
    private static final String DEFAULTFONTNAME = "Courier";
    private static final int STROKEWEIGHT_BOLD = 3;
    private static final int STYLE_ITALIC = 1;
    
    private static final double DEFAULTFONTSIZE = 12.0D;
    private byte[] mCommand;
    private int mFontID = 0;
    /**
     * Becomes true only on the printer-resident branch of printFontDef; a downloaded bitmap font
     * stays false.
     */
    private boolean mScalable = false;
    
    protected float mSize = 0;
    protected int mDPI = 600;
    
    /**
     * Created only on the printer-resident branch, and only when the PDF supplies no width array.
     */
    private Type1Font mT1F;
    private Hashtable mWidths;
    private PCLBitmapFont mBMF;
    /**
     * Stays null for a downloaded bitmap font; on the resident branch it holds the symbol set sent
     * to the printer.
     */
    private String mSymbolSet;
    private boolean mIsFixedPitch = false;
    
    public Type1FontHandler(TmpOutputStream out, PDFObject fontObj, float size, int dpi, Vector fontList,
      String tempDir, ArrayList<File> tmpFileList, Hashtable<String, Hashtable<String,String>> fontMappings) throws IOException
    {
        mOut = out;
        mSize = size;
        mDPI = dpi;
        
        //Assign temporary font ID 
        mFontID = (32767 - fontList.size());
        
        // The ID follows the same countdown as other handlers: it is 32767 minus the number of
        // handlers already listed.
        printFontDef(fontObj, size, dpi, tempDir, tmpFileList, fontMappings);
        fontList.add(this);
        
    }
    
    
    //***********************
    //Implementation of PDFFontHandler
    //***********************
    public int getCharcode(int glyphID) throws IOException
    {
        return glyphID;
    }
    
    public int getFontID(int glyphID) throws IOException
    {
        return mFontID;
    }
    
    public boolean isScalable()
    {
        return mScalable;
    }
    
    public float getAdvanceWidth(int charcode, float fontSize) 
    {
        if(mWidths != null)
        {
            // A width table returns width times size, and a code missing from it returns one full
            // size, e.g. 12 at size 12.
            Float f = (Float)mWidths.get(new Integer(charcode));
            if(f != null)
                return f.floatValue()*fontSize;
            
            return fontSize;
        }
        
        // Type1Font is consulted only when no width table was loaded; if neither exists, 0.6 is
        // returned without scaling by the size.
        if(mT1F != null) return mT1F.getWidth(charcode,fontSize);
        
        return 0.6F;
    }
    
    private void printFontDef(PDFObject font, float size, int dpi, String tempDir, ArrayList<File> tmpFileList, Hashtable<String, Hashtable<String,String>> fontMappings) throws IOException
    {
        PDFObject fontDesc = font.get("/FontDescriptor", true);
        PDFName baseFont = (PDFName)font.get("/BaseFont", true);  
        String fontName = (baseFont != null)?baseFont.toString():null;
        // The name is decoded before it is used for logging, the mapping lookup and name matching.
        if(fontName != null)
          fontName = FontUtil.decodeFontName(fontName);
        
        PDFObject encoding = font.get("/Encoding", true);
        String encodingName = ((encoding instanceof PDFName)&&(encoding != null))?encoding.toString():null;
        
        Font awtFont = null;

        //Set font id (0 to 32767)
        mOut.write(27);
        mOut.print("*c"+mFontID+"d2F");
        
        PDFStream fontStream = null;
        
        // /FontFile3 is checked first, so a descriptor with both streams is read from its CFF
        // program.
        if(fontDesc != null && (fontStream = (PDFStream)fontDesc.get("/FontFile3", true)) != null)
        {
            awtFont = createFontFromCFF(fontStream);
        }
        else if(fontDesc != null && (fontStream = (PDFStream)fontDesc.get("/FontFile", true)) != null)
        {
            awtFont = createFontFromType1(fontStream);
        }
        
        // awtFont is null when no program is embedded or when AWT rejected it; either way the
        // resident-font branch runs.
        if(awtFont != null)
        {
            //Create font Metric info from Font object
            List<String> srcEncTable = null;
            List<String> targetEncTable = null;
            // Conversion tables are built only when /Encoding is a name, from /StandardEncoding to
            // that encoding; otherwise both tables stay null for AdobeEncodings.convert.
            if (encodingName != null) {
              targetEncTable = new ArrayList<String>();
              AdobeEncodings.getEncoding(encodingName, targetEncTable);

              srcEncTable = new ArrayList<String>();
              AdobeEncodings.getEncoding("/StandardEncoding", srcEncTable);
            }
            AwtFontToShape ftos = new AwtFontToShape(awtFont);
        
            // fontDesc cannot be null here, because awtFont is only set from a stream found in it.
            PDFNumber ascent = (PDFNumber)fontDesc.get("/Ascent", true);
            if(ascent != null)
                ftos.setAscender((float)(ascent.getValue()/1000.000));
            
            PDFNumber descent = (PDFNumber)fontDesc.get("/Descent", true);
            if(ascent != null && descent != null)
            {
                float lineHeight = 
                    (float)(ascent.getValue()/1000.000) + 
                    (float)(descent.getValue()/1000.000);
                ftos.setLineHeight(lineHeight);
            }
            
            PDFNumber maxWidth = (PDFNumber)fontDesc.get("/MaxWidth", true);
            if(maxWidth != null)
                ftos.setMaxAdvance((float)(maxWidth.getValue()/1000.000));
            
            PDFNumber xHeight = (PDFNumber)fontDesc.get("/XHeight", true);
            if(xHeight != null)
                ftos.setXHeight((float)(xHeight.getValue()/1000.000));
           
            //Get widths
            WidthArray wa = new WidthArray(font,"/Type1");
            if(wa != null && wa.isWidthArrayDefined())
            {
                mWidths = wa.getWidthArray();  
            }
            
            if(mWidths != null)
            {
                // Each code 0 to 255 is stored at its converted position, and a missing width
                // borrows the width of code 32.
                for(int i=0;i<256;i++)
                {
                    Float val = (Float)mWidths.get(new Integer(i));
                    if(val != null)
                      ftos.setAdvanceWidth(AdobeEncodings.convert(i, srcEncTable, targetEncTable), val.floatValue());
                    else {
                      val = (Float)mWidths.get(new Integer(32));
                      if (val != null) ftos.setAdvanceWidth(AdobeEncodings.convert(i, srcEncTable, targetEncTable), val.floatValue());
                    }
                }
            }
            
            mBMF = new PCLBitmapFont(ftos, size, dpi);
            mBMF.outputHeader(mOut, mFontID, fontName);
            
            for(int i=0;i<256;i++)
            {
                // The converted code and the original code i are both handed to PCLBitmapFont for
                // each of the 256 positions.
                mBMF.outputGlyph(mOut, AdobeEncodings.convert(i, srcEncTable, targetEncTable), i);
            }
        }
        else
        {
            // No glyphs are downloaded on this branch, so the printer scales its own typeface.
            mScalable = true;
            if(fontName != null)
            {
              if (fontName.startsWith("/"))
              {
                // The leading slash is removed so the name can match mapping keys and the names
                // below, such as Courier.
                fontName = fontName.substring(1);
              }
            }
            boolean fixedPitch = false;
            int strokeWeight = 0;
            int style = 0;
            String typeface = null;
            String symbolSet = null;
            
            Hashtable<String, String> mapEntry = null;
            // A mapping entry counts only when it has a typeface; otherwise the built-in name list
            // decides.
            if((fontMappings != null) && ((mapEntry = fontMappings.get(fontName)) != null))
            {
                typeface = mapEntry.get("typeface");
            }

            //Check if exocode supplied here, i.e. exocode/typeface mapping
            if(mapEntry != null && typeface != null)
            {
                // A spacing value of "0" means fixed pitch. strokeWeight and style are parsed with
                // Integer.parseInt, so a non-numeric value throws NumberFormatException.
                String spacing = mapEntry.get("spacing");
                if("0".equals(spacing))
                    fixedPitch = true;
                
                String swStr = mapEntry.get("strokeWeight");
                if(swStr != null)
                    strokeWeight = Integer.parseInt(swStr); 
                
                String styleStr = mapEntry.get("style");
                if(styleStr != null)
                    style = Integer.parseInt(styleStr);
                
                symbolSet = mapEntry.get("symbolSet");
            }
            else if("Courier".equals(fontName))
            {
                // Exact standard names are tested first. Only Courier and the default fall back to
                // fixed pitch.
                typeface = "3";
                fixedPitch = true;
            }
            else if("Courier-Bold".equals(fontName))
            {
                typeface = COURIER;
                strokeWeight = STROKEWEIGHT_BOLD;
                fixedPitch = true;
            }
            else if("Courier-BoldOblique".equals(fontName))
            {
                typeface = COURIER;
                strokeWeight = STROKEWEIGHT_BOLD;
                style = STYLE_ITALIC;
                fixedPitch = true;
            }
            else if("Courier-Oblique".equals(fontName))
            {
                typeface = COURIER;
                style = STYLE_ITALIC;
                fixedPitch = true;
            }   
            else if("Helvetica".equals(fontName))
            {
                typeface = HELVETICA;
            }
            else if("Helvetica-Bold".equals(fontName))
            {
                typeface = HELVETICA;
                strokeWeight = STROKEWEIGHT_BOLD;
            }
            else if("Helvetica-BoldOblique".equals(fontName))
            {
                typeface = HELVETICA;
                style = STYLE_ITALIC;
                strokeWeight = STROKEWEIGHT_BOLD;
            }
            else if("Helvetica-Oblique".equals(fontName))
            {
                typeface = HELVETICA;
                style = STYLE_ITALIC;
            }
            else if("Times-Roman".equals(fontName))
            {
                typeface = CG_TIMES;
            }
            else if("Times-Bold".equals(fontName))
            {
                typeface = CG_TIMES;
                strokeWeight = STROKEWEIGHT_BOLD;
            }
            else if("Times-BoldItalic".equals(fontName))
            {
                typeface = CG_TIMES;
                strokeWeight = STROKEWEIGHT_BOLD;
                style = STYLE_ITALIC;
            }
            else if("Times-Italic".equals(fontName))
            {
                typeface = CG_TIMES;
                style = STYLE_ITALIC;
                
            }
            else if("Symbol".equals(fontName))
            {
                typeface = SYMBOL;
                symbolSet = "19M";
            }
            else if("ZapfDingbats".equals(fontName))
            {
                typeface = ZAPFDINGBATS;
                symbolSet = "14L";
            }
            else if ("Arial".equals(fontName))
            {
              typeface = HELVETICA;
              // The Arial and Gothic names also rewrite fontName to a Helvetica name, which is the
              // name Type1Font receives when widths must come from it.
              fontName = "Helvetica";
            }
            else if ("Arial-Bold".equals(fontName) ||
                     "Arial,Bold".equals(fontName))
            {
              typeface = HELVETICA;
              fontName = "Helvetica-Bold";
              strokeWeight = STROKEWEIGHT_BOLD;
            }
            else if ("Arial-BoldItalic".equals(fontName) ||
                     "Arial,Bold-Italic".equals(fontName))
            {
              typeface = HELVETICA;
              fontName = "Helvetica-BoldOblique";
              style = STYLE_ITALIC;
              strokeWeight = STROKEWEIGHT_BOLD;
            }
            else if ("Arial-Italic".equals(fontName) ||
                     "Arial,Italic".equals(fontName))
            {
              typeface = HELVETICA;
              fontName = "Helvetica-Oblique";
              style = STYLE_ITALIC;
            }
            else if (fontName != null && fontName.contains("Gothic"))
            {
              // This test and the Helvetica prefix test come after the exact names, so
              // Helvetica-Bold keeps its bold weight while another Helvetica variant is reduced to
              // plain Helvetica.
              typeface = HELVETICA;
              fontName = "Helvetica";
            }
            else if (fontName != null && fontName.startsWith("Helvetica"))
            {
              typeface = HELVETICA;
              fontName = "Helvetica";
            }
            else
            {
              Logger.log("Typeface for " + fontName + " not found.  Using default font.  Font obj=" + 
                         font.getObjectNo() + " 0", 
                         Logger.STATEMENT);
              // An unmatched name falls back to a fixed-pitch Courier selection, and Courier
              // metrics are used if widths are needed.
              typeface = DEFAULTTYPEFACE;
              fontName = DEFAULTFONTNAME;
              fixedPitch = true;
            }
            
            //Get widths.  Required, but may not be output
            WidthArray wa = new WidthArray(font, "/Type1");
            if(wa != null && wa.isWidthArrayDefined())
            {
                mWidths = wa.getWidthArray();
            }
            else
            {
              // Widths come from metrics looked up by the possibly rewritten name.
              mT1F = new Type1Font(fontName);  
            }
            //TODO: find widths from metric file, supplied by
            //font mapping.
            
            mOut.write(27);
            mOut.print("*c"+mFontID+"D");
            
            if(symbolSet == null)
            {
                // A symbol set from a mapping entry, or the one set for Symbol or ZapfDingbats,
                // wins. Otherwise only WinAnsi and MacRoman are recognised; any other encoding,
                // including none, is logged and the default is used.
                if("/WinAnsiEncoding".equals(encodingName))
                    symbolSet = DEFAULTSYMSET;
                else if("/MacRomanEncoding".equals(encodingName))
                    symbolSet = "12J";
                else
                {
                    Logger.log("Unsupported encoding: font=" + fontName + ",encoding=" + encodingName, Logger.ERROR);
                    symbolSet = DEFAULTSYMSET;
                }
            }
            
            mOut.write(27);
            mOut.print("(" + symbolSet);
            mSymbolSet = symbolSet;
            
            mOut.write(27);
            // Fixed pitch adds the same rounded pitch of 10.01h that is used for the default font;
            // proportional fonts send no pitch.
            if(fixedPitch)
            {
                mOut.print("(s0p");
                double pitch = 10.000000000000002;
                mOut.print(Double.toString(Math.ceil(pitch * 100)/100)+"h");
            }
            else
                mOut.print("(s1p");
            mIsFixedPitch = fixedPitch;
            
            // Style, weight and typeface continue the same escape sequence, so Times-BoldItalic
            // gives (s1p1s3b4101T.
            mOut.print(style + "s");
            mOut.print(strokeWeight + "b");
            mOut.print(typeface + "T");
            mOut.write(27);
            mOut.print("*c6F");
        }
    }
    
    private Font createFontFromType1(PDFStream fontStream) throws IOException
    {
        Font awtFont = null;
        
        //Bundle Type1 ByteArray
        int length1 = (int)((PDFNumber)fontStream.get("/Length1", true)).getValue();
        int length2 = (int)((PDFNumber)fontStream.get("/Length2", true)).getValue();
        
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ByteArray data = new ByteArray(fontStream.getDecodedData());
        int ch;
        int i;
        
        //Bundle header
        for(i=0;i<length1 && (ch = data.read()) != -1; i++)
        {
          // The header is copied unchanged, stopping early if the data ends.
          bos.write(ch);
        }
        
        //Bundle body
        boolean binary = false;
        final byte[] start = new byte[4];
        data.read(start);
        // The encrypted section counts as binary if any of its first four bytes is not an ASCII
        // letter or digit.
        for (int j = 0; j < 4; j++)
        {
          char c = (char)(start[j] & 0xff);
          if (((c < '0') || (c > '9')) && 
              ((c < 'a') || (c > 'z')) && 
              ((c < 'A') || (c > 'Z')))
          {
            binary = true;
            break;
          }
        }
        
        if (binary)
        {
          // convert binary data to hex text
          for (i = 0; i < 4; i++)
          {
            // The four bytes already read count toward Length2, so i starts the loop at 4.
            print(Hex.hex(start[i] & 0xff, 2), bos);
          }
          while (i < length2 && (ch = data.read()) != -1)
          {
            // A newline is written whenever i reaches a multiple of 32, so each line holds 32
            // bytes as 64 hex digits.
            if (i % 32 == 0)
            {
              println("", bos);
            }
            print(Hex.hex(ch & 0xff, 2), bos);
            i++;
          }
          println("", bos);
        } 
        else
        {
          // already ASCII text
          for (i = 0; i < 4; i++)
          {
            bos.write(start[i]);
          }

          while (i < length2 && (ch = data.read()) != -1)
          {
            bos.write(ch);
            i++;
          }
        }

        //Bundle trailer
        for (i = 0; i < 8; i++)
        {
          // A fixed trailer of eight lines of 64 zeros plus cleartomark is written in place of any
          // bytes after Length2, which are never read.
          println("0000000000000000000000000000000000000000000000000000000000000000", bos);
        }
        println("cleartomark", bos);
        
        ByteArrayInputStream in = new ByteArrayInputStream(bos.toByteArray());
        try
        {
            // A parse failure is only logged and null is returned, which sends printFontDef to the
            // resident-font branch.
            awtFont = Font.createFont(Font.TYPE1_FONT, in);
        }
        catch(FontFormatException ffe)
        {
            Logger.log(ffe);
        }
        
        return awtFont;
    }
    
    private Font createFontFromCFF(PDFStream fontStream) throws IOException
    {
        Font awtFont = null;
        
        //Create CFFFToType1 convertor
        CFFFToType1 cff = new CFFFToType1(fontStream);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // The whole converted program is built in memory before AWT parses it.
        cff.convertToType1(bos);
        ByteArrayInputStream in = new ByteArrayInputStream(bos.toByteArray());
        
        try
        {
            awtFont = Font.createFont(Font.TYPE1_FONT, in);
        }
        catch(FontFormatException ffe)
        {
            Logger.log(ffe);
        }
        
        return awtFont;
    }
    
    private static void println(String s, OutputStream out)
    {
        try
        {
            // ISO8859_1 maps each character to one byte. Write failures are logged, not rethrown,
            // which suits the in-memory streams these helpers are given.
            out.write(s.getBytes("ISO8859_1"));
            out.write("\n".getBytes("ISO8859_1"));
        }
        catch(IOException e)
        {
            Logger.log(e);
        }
    }
    
    private static void print(String s, OutputStream out)
    {
        try
        {
            out.write(s.getBytes("ISO8859_1"));
        }
        catch(IOException e)
        {
            Logger.log(e);
        }
    }

    public java.lang.String getSymbolSet()
    {
        // Null for a downloaded bitmap font.
        return mSymbolSet;
    }
    
    public boolean isFixedPitch()
    {
        // True only when the resident branch selected a fixed-pitch font.
        return mIsFixedPitch;
    }
}
