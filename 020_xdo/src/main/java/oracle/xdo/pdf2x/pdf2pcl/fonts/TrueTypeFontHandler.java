/*
 * Turns a PDF TrueType font into a PCL font definition and answers width queries for it. The
 * constructor takes the next free font ID, counting down from 32767, and printFontDef writes the
 * ID commands. When getAwtFont can load the embedded /FontFile2 program through a temporary file,
 * or build an AWT font from the /BaseFont name, printFontDef renders codes 0 to 255 through
 * AwtFontToShape and PCLBitmapFont. Otherwise it selects a printer default font. The width table
 * loaded on the rendering path backs getAdvanceWidth, and the handler adds itself to the shared
 * font list only after the definition is written.
 */
package oracle.xdo.pdf2x.pdf2pcl.fonts;

import java.awt.Font;
import java.awt.FontFormatException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

import oracle.xdo.common.io.TmpOutputStream;
import oracle.xdo.common.log.Logger;
import oracle.xdo.common.tmp.TmpFile;
import oracle.xdo.pdf2x.common.fonts.AwtFontToShape;
import oracle.xdo.pdf2x.pdf.parser.objects.PDFName;
import oracle.xdo.pdf2x.pdf.parser.objects.PDFNumber;
import oracle.xdo.pdf2x.pdf.parser.objects.PDFObject;
import oracle.xdo.pdf2x.pdf.parser.objects.PDFStream;

public class TrueTypeFontHandler implements PDFFontHandler
{
    
    /**
     * Shared PCL output that every command and glyph of this font is written to.
     */
    private TmpOutputStream mOut;
    private byte[] mCommand;
    private int mFontID = 0;
    protected float mSize = 0;
    protected int mDPI = 600;
    /**
     * Integer character code to Float width, filled only on the rendering path; while it is null,
     * getAdvanceWidth falls back to a fixed fraction of the size.
     */
    private Hashtable mWidths;
    private PCLBitmapFont mBMF;

    private static final String COURIER = "3";

    private static final String DEFAULTTYPEFACE = "3";
    private static final String DEFAULTSYMSET = "19U";
    private static final String DEFAULTFONTNAME = "Courier";
    private static final double DEFAULTFONTSIZE = 12.0D;
    
    public TrueTypeFontHandler(TmpOutputStream out, PDFObject fontObj, float size, int dpi, 
      Vector fontList, String tempDir, ArrayList<File> tmpFileList) throws IOException
    {
        mOut = out;
        mSize = size;
        mDPI = dpi;
        // IDs count down as handlers are added: an empty list gives 32767 and a list of three
        // gives 32764. The size is read before this handler adds itself, so the next handler gets
        // a lower ID.
        mFontID = (32767 - fontList.size());
        
        printFontDef(fontObj, size, dpi, tempDir, tmpFileList);
        
        // Added only after printFontDef returns; if it throws, this handler is not listed and the
        // next handler is given the same ID.
        fontList.add(this);
    }

    private void printFontDef(PDFObject font, float size, int dpi, String tempDir, ArrayList<File> tmpFileList) throws IOException
    {
        PDFObject fontDesc = font.get("/FontDescriptor", true);
        PDFName baseFont = (PDFName)font.get("/BaseFont", true);
        String fontName = (baseFont != null)?baseFont.toString():null;
        PDFObject encoding = font.get("/Encoding", true);
        String encodingName = ((encoding instanceof PDFName)&&(encoding != null))?encoding.toString():null;
        
        Font awtFont = null;
        try
        {
            // A FontFormatException is only logged, leaving awtFont null so the printer-default
            // branch below is used; an IOException still propagates to the constructor.
            awtFont = getAwtFont( font, tempDir, tmpFileList);
        }
        catch(FontFormatException ffe)
        {
            Logger.log(ffe);
        }
        
        //Set font id (0 to 32767)
        mOut.write(27);
        mOut.print("*c"+mFontID+"d2F");
        
        //Designate font
        mOut.write(27);
        mOut.print("*c"+mFontID+"D");
        
        if(awtFont != null)
        {
            AwtFontToShape ftos = new AwtFontToShape(awtFont);
        
            // Descriptor metrics are in thousandths of the font size, so an /Ascent of 718 becomes
            // 0.718.
            PDFNumber ascent = (fontDesc != null)?(PDFNumber)fontDesc.get("/Ascent", true):null;
            if(ascent != null)
                ftos.setAscender((float)(ascent.getValue()/1000.000));
            
            PDFNumber descent = (fontDesc != null)?(PDFNumber)fontDesc.get("/Descent", true):null;
            // Line height is the plain sum of the two scaled values, so an ascent of 718 and a
            // descent of -207 give 0.511.
            if(ascent != null && descent != null)
            {
                float lineHeight = 
                    (float)(ascent.getValue()/1000.000) + 
                    (float)(descent.getValue()/1000.000);
                ftos.setLineHeight(lineHeight);
            }
            
            PDFNumber maxWidth = (fontDesc != null)?(PDFNumber)fontDesc.get("/MaxWidth", true):null;
            if(maxWidth != null)
                ftos.setMaxAdvance((float)(maxWidth.getValue()/1000.000));
            
            PDFNumber xHeight = (fontDesc != null)?(PDFNumber)fontDesc.get("/XHeight", true):null;
            if(xHeight != null)
                ftos.setXHeight((float)(xHeight.getValue()/1000.000));
           
            //Get widths
            WidthArray wa = new WidthArray(font, "/Type1");
            if(wa != null && wa.isWidthArrayDefined())
            {
                mWidths = wa.getWidthArray();
                // Every code from 0 to 255 is given an advance. A missing entry borrows the width
                // of code 32, and if that is also missing, AwtFontToShape keeps its own advance
                // for the code.
                for(int i=0;i<256;i++)
                {
                    Float val = (Float)mWidths.get(new Integer(i));
                    if(val != null)
                        ftos.setAdvanceWidth(i, val.floatValue());
                    else
                    {
                     val = (Float)mWidths.get(new Integer(32));
                     if(val != null)
                         ftos.setAdvanceWidth(i, val.floatValue());
                    }
                }
            }
            
            mBMF = new PCLBitmapFont(ftos, size, dpi);
            mBMF.outputHeader(mOut, mFontID, fontName);
            
            // Each code is passed as both arguments, which is why getCharcode can return its
            // argument unchanged.
            for(int i=0;i<256;i++)
            {
                mBMF.outputGlyph(mOut, i, i);
            }
        }
        else
        {
            //TODO: Use widths and output as bitmap font.
            mOut.write(27);
            // Without glyph shapes no soft font is built: a default symbol set and a fixed-pitch
            // default typeface are selected, and mBMF and mWidths stay null.
            mOut.print("(" + DEFAULTSYMSET);
            
            mOut.write(27);
            double pitch = 10.000000000000002;
            mOut.print("(s0p");
            // The pitch is rounded up to hundredths: 10.000000000000002 times 100 is just above
            // 1000, its ceiling is 1001, and so the command carries 10.01h.
            mOut.print(Double.toString(Math.ceil(pitch * 100)/100)+"h");
            mOut.print(DEFAULTTYPEFACE + "T");
            
            mOut.write(27);
            mOut.print("*c6F");
        }
    }
    
    /**
     * Returns Java Font object, given PDF fontObj object,
     * so that glyph shape can be obtained from a Java point of view.
     * @param fontObj Font obj
     * @return AWT Font object
     * @throws java.io.IOException
     * @throws java.awt.FontFormatException
     */
    private Font getAwtFont(PDFObject fontObj, String tempDir, ArrayList<File> tmpFileList) 
      throws IOException, FontFormatException
    {
        PDFObject fontDesc = fontObj.get("/FontDescriptor", true);
        String fontName = fontObj.get("/BaseFont", true).toString();
        
        Font awtFont = null;
        PDFStream ttfStream = null;
        if(fontDesc != null)
            ttfStream = (PDFStream)fontDesc.get("/FontFile2", true);
        
        if(ttfStream != null)
        {
            //get stream data
            File tmp = TmpFile.createTmpFile("xdo", ".tmp", tempDir);
            // The file is listed before anything is written to it, so the caller can delete it
            // even if writing or Font.createFont fails.
            tmpFileList.add(tmp);
            
            OutputStream out = null;
            try
            {
                out = new FileOutputStream(tmp);
                out.write(ttfStream.getDecodedData());
            }
            finally
            {
                if(out != null)
                    out.close();
            }
          
            // A program that AWT cannot parse throws FontFormatException, which printFontDef logs.
            awtFont = Font.createFont(Font.TRUETYPE_FONT, tmp);
        }
        else
        {
            // Without an embedded program, an approximate AWT font is built from the /BaseFont
            // name alone.
            Logger.log("TrueType font is not embedded.", Logger.ERROR);
            Logger.log("Font obj=" + fontObj.getObjectNo() + " " +
              fontObj.getGenerationNo() + " obj"  + 
              "/BaseFont=" + 
              fontObj.get("/BaseFont", true).toString(), 
              Logger.ERROR);
            
            // We create an approximate font.
            // TODO: This should ultimately crawl up the heirarchy
            String awtName = "Times New Roman";
            int awtStyle = Font.PLAIN;
            // Style bits come from words found after the first character, so /Arial,BoldItalic
            // gives BOLD and ITALIC.
            if (fontName.indexOf("Bold") > 0) awtStyle |= Font.BOLD;
            if ((fontName.indexOf("Oblique") > 0) || (fontName.indexOf("Italic") > 0)) awtStyle |= Font.ITALIC;
            // Keeps the text before the first comma and drops its first character, so
            // /Arial,BoldItalic yields Arial; the size of 0 is passed to Font unchanged.
            awtName = fontName.split(",")[0].substring(1);
            awtFont = new Font(awtName, awtStyle, 0);
        }
        return awtFont;
    }

    
    //***********************
    //Implementation of PDFFontHandler
    //***********************
    public int getCharcode(int glyphID)
    {
        // Glyphs were downloaded under their own codes, so no mapping is needed.
        return glyphID;
    }
    
    public int getFontID(int glyphID)
    {
        return mFontID;
    }
    
    public boolean isScalable()
    {
        // Glyphs are bitmaps rendered at the size and DPI given to the constructor, not scalable
        // outlines.
        return false;
    }
    
    public float getAdvanceWidth(int charcode, float fontSize)
    {
        if(mWidths != null)
        {
            Float f = (Float)mWidths.get(new Integer(charcode));
            // Table widths are fractions of the size: a stored 0.5 at size 12 returns 6.
            if(f != null)
                return f.floatValue()*fontSize;
        }
        
        // Codes missing from the table, and every code when there is no table, get 0.6 of the
        // size, which is 7.2 at size 12.
        return fontSize*0.6F;
    }

    public java.lang.String getSymbolSet()
    {
        // No symbol set is selected for a downloaded bitmap font.
        return null;
    }
    
    public boolean isFixedPitch()
    {
        return false;
    }
}
