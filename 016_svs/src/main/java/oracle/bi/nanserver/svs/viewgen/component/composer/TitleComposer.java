/*
 * Renders the text held in a TextComponentGenSvsOpts as a transparent ARGB image that is
 * optionally truncated, word-wrapped and rotated. The constructor fixes the font and a working
 * area of 640 by 330, or maxWidth by 330. compose measures the text and then takes one of two
 * paths. It either breaks the text into lines with LineBreakMeasurer and paints them on an
 * intermediate image, or it draws the text as a single line. Both paths end in a helper that sizes
 * a padded canvas through _getCalculatedDimension, rotates about its centre and draws. compose
 * writes truncated text back into the options, and the wrap path overwrites m_area, so state
 * carries over between calls.
 */
package oracle.bi.nanserver.svs.viewgen.component.composer;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.font.FontRenderContext;
import java.awt.font.LineBreakMeasurer;
import java.awt.font.TextAttribute;
import java.awt.font.TextLayout;
import java.awt.image.BufferedImage;
import java.text.AttributedCharacterIterator;
import java.text.AttributedString;

import oracle.bi.nanserver.svs.viewgen.component.ComponentGenSvsOpts;
import oracle.bi.nanserver.svs.viewgen.component.TextComponentGenSvsOpts;
import oracle.bi.nanserver.svs.viewgen.dvt.chart.util.ChartUtils;

/**
 * Title Composer class
 */
public class TitleComposer
{
    //Padding constants
    static public int PADDING_TOP = 5;
    /**
     * The sizes use padding minus offset, so the margins are 5 pixels horizontally and 2 pixels
     * vertically; only other angles use the raw 15-pixel padding.
     */
    static public int PADDING_BOTTOM = 5;
    static public int PADDING_LEFT = 15;
    static public int PADDING_RIGHT = 15;  
    static public int DEFAULT_WIDTH = 640;
    static public int DEFAULT_HEIGHT = 330;
    
    //Offset padding constants
    static public int OFFSET_LEFT_RIGHT = 10; 
    static public int OFFSET_TOP_BOTTOM = 3;
    
    private TextComponentGenSvsOpts m_svsOpts;
    /**
     * Its width is the wrap limit; _getRotatedImageWordWrap later resizes this same object to the
     * wrapped text block.
     */
    private Dimension               m_area;
    private Font                    m_font;
    
    public TitleComposer(ComponentGenSvsOpts svsOpts)
    {
        m_svsOpts = (TextComponentGenSvsOpts) svsOpts;
        int defaultWidth = DEFAULT_WIDTH;
        int defaultHeight = DEFAULT_HEIGHT;
        
        if(m_svsOpts.maxWidth != null)
        {
            defaultWidth = m_svsOpts.maxWidth;
        }
        
        m_area = new Dimension(defaultWidth, defaultHeight);
        
        // fontSize is unboxed here, so it must be set before construction.
        m_font = new Font(m_svsOpts.fontFamily, m_svsOpts.fontWeight, m_svsOpts.fontSize.intValue());
    }
    
    public BufferedImage compose()
    {
        // This first canvas only supplies the Graphics2D used for font metrics and single-line
        // drawing; every path returns a newly built image instead.
        BufferedImage buffImage = new BufferedImage(m_area.width, m_area.height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g2d = (Graphics2D) buffImage.getGraphics();
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                             RenderingHints.VALUE_ANTIALIAS_ON);
        
        if(!ChartUtils.isNull(m_svsOpts.text) && m_svsOpts.shouldTruncate && m_svsOpts.text.length() > m_svsOpts.truncateAtChar.intValue())
        {
            // Truncation is stored back into the shared options object, so later calls and other
            // readers see the shortened text.
            m_svsOpts.text = m_svsOpts.text.substring(0, m_svsOpts.truncateAtChar.intValue());
        }
        
        FontMetrics fontMetrics = null;
        int fontHeight = 0;
        int textWidth = 0;
        
        fontMetrics = g2d.getFontMetrics(m_font);
        fontHeight = fontMetrics.getHeight();
        // The early return keeps empty text away from _getAttributeString and the layout code. For
        // rotation 0 it yields a 10 by fontHeight+4 box.
        if(m_svsOpts.text == null || m_svsOpts.text.isEmpty())
        {
            // Nothing to draw, so only the padded box is returned.
            Dimension calDim = _getCalculatedDimension(0, fontHeight, m_area);
            return new BufferedImage(calDim.width, calDim.height, BufferedImage.TYPE_INT_ARGB);
        }
        textWidth = fontMetrics.stringWidth(m_svsOpts.text);
        AttributedString attributedString = _getAttributeString();
             
        // Wrapping happens only when the one-line width exceeds the area width. Shorter text, or
        // text with wrapping off, is drawn as one line.
        if(m_svsOpts.isWordWrap && textWidth > m_area.width)
        {
            int drawPosY = 0;
            int drawPosX = 0;
            //Initialize 
            AttributedCharacterIterator paragraph = attributedString.getIterator();
            int paragraphEnd = paragraph.getEndIndex();
            
            FontRenderContext frc = g2d.getFontRenderContext();
            
            int wrappingWidth = m_area.width;
            //Now, get the height value that TextMeasure need to set
            int imageHeight = 0;
            // The first pass only sums the line heights so that the clip image can be sized. Each
            // += truncates the float metric to int.
            LineBreakMeasurer measure = new LineBreakMeasurer(paragraph, frc);
            while(measure.getPosition()<paragraphEnd)
            {
                TextLayout layout = measure.nextLayout(wrappingWidth);
                imageHeight += layout.getAscent();
                imageHeight += layout.getDescent() + layout.getLeading();
            }
            
            
            BufferedImage clipImage = new BufferedImage(wrappingWidth, imageHeight, BufferedImage.TYPE_INT_ARGB);
                  
            // A fresh measurer is needed because the first one has already advanced to the end of
            // the paragraph.
            measure = new LineBreakMeasurer(paragraph, frc);
            Graphics2D g = (Graphics2D)clipImage.getGraphics();
            g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                               RenderingHints.VALUE_ANTIALIAS_ON);         
            
            while(measure.getPosition()<paragraphEnd)
            {
                TextLayout layout = measure.nextLayout(wrappingWidth);
                // TextLayout.draw takes a baseline y, so the ascent is added before drawing and
                // the descent plus leading after it.
                drawPosY += layout.getAscent();
                layout.draw(g, drawPosX,  drawPosY);
                drawPosY += layout.getDescent() + layout.getLeading();
            }
            
            buffImage = _getRotatedImageWordWrap(clipImage, wrappingWidth, imageHeight, m_area, attributedString);
        }
        else
        {
            buffImage = _getRotatedImage(g2d, textWidth, fontHeight, m_area, attributedString);
        } 
        
        return buffImage;
    }
    
    private BufferedImage _getRotatedImageWordWrap(BufferedImage clipImage , int textWidth, int fontHeight, Dimension dim, AttributedString attributedString)
    {
        // dim is m_area, so the working area itself becomes the wrapped block's size.
        dim.width = textWidth;
        dim.height = fontHeight;

        Dimension calDim =_getCalculatedDimension( textWidth, fontHeight, dim);
        BufferedImage newImz = new BufferedImage(calDim.width, calDim.height ,BufferedImage.TYPE_INT_ARGB);
        
        //Now, concentrate on rotation
        Graphics2D g = (Graphics2D)newImz.getGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                           RenderingHints.VALUE_ANTIALIAS_ON); 
        
        if(m_svsOpts.rotation.intValue()==0||m_svsOpts.rotation.intValue()==180)
        {
            g.rotate(m_svsOpts.rotation.intValue()*Math.PI/180, calDim.width/2, calDim.height/2);
            // At 0 or 180 degrees the block is placed at the (5, 2) margin; at other angles it is
            // centred on the canvas.
            g.drawImage( clipImage, (PADDING_LEFT-OFFSET_LEFT_RIGHT), (PADDING_TOP-OFFSET_TOP_BOTTOM), null );  
        }
        else
        {
            g.rotate(m_svsOpts.rotation.intValue()*Math.PI/180, calDim.width/2, calDim.height/2);
            g.drawImage( clipImage, calDim.width/2-textWidth/2, calDim.height/2-fontHeight/2, null );
        }
        g.dispose();
        
        return newImz;
    }
    
    private BufferedImage _getRotatedImage(Graphics2D g2d, int textWidth, int fontHeight, Dimension dim, AttributedString attributedString)
    {
        Dimension calDim =_getCalculatedDimension( textWidth, fontHeight, dim);
        BufferedImage newImz = new BufferedImage(calDim.width, calDim.height ,BufferedImage.TYPE_INT_ARGB);
        
        //Now, concentrate on rotation
        Graphics2D g = (Graphics2D)newImz.getGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                           RenderingHints.VALUE_ANTIALIAS_ON); 
        g.rotate(m_svsOpts.rotation.intValue()*Math.PI/180, calDim.width/2, calDim.height/2);
        // The x value centres the text. Adding a quarter of the font height to the centre
        // approximates a baseline that centres the glyphs vertically. For example, a 110 by 19
        // canvas with textWidth 100 and fontHeight 15 gives x=5, y=12.
        g.drawString(attributedString.getIterator(), calDim.width/2-textWidth/2, calDim.height/2+fontHeight/4);  
        g.dispose();
        
        return newImz;
    }
    
    /**
     * For rotation 0, textWidth 100 and fontHeight 15 give 110 by 19; rotation 90 swaps this to 19
     * by 110.
     */
    private Dimension _getCalculatedDimension(int textWidth, int fontHeight, Dimension dim)
    {
        Dimension calDim = null;
        if(m_svsOpts.rotation.intValue()==0||m_svsOpts.rotation.intValue()==180)
        {
            calDim = new Dimension(textWidth+(PADDING_LEFT-OFFSET_LEFT_RIGHT)+(PADDING_RIGHT-OFFSET_LEFT_RIGHT), (fontHeight+(PADDING_TOP-OFFSET_TOP_BOTTOM)+(PADDING_BOTTOM-OFFSET_TOP_BOTTOM)));
        }
        else if(m_svsOpts.rotation.intValue()==90||m_svsOpts.rotation.intValue()==270)
        {
            //for rotation, width=fontheight and height=textwidth
            calDim = new Dimension(fontHeight+(PADDING_TOP-OFFSET_TOP_BOTTOM)+(PADDING_BOTTOM-OFFSET_TOP_BOTTOM), textWidth+(PADDING_LEFT-OFFSET_LEFT_RIGHT)+(PADDING_RIGHT-OFFSET_LEFT_RIGHT));
        }
        else
        {
            //to place in 0,0 coordinates
            if(textWidth < fontHeight)
            {
                // Raising a short width to the font height keeps the rotated box from collapsing
                // for very short text.
                textWidth = fontHeight;
            }
            // The box is the rotated text line's horizontal and vertical extent. For example, at
            // 45 degrees with width 100, w=h=70, and with 15+15 padding on each axis the result is
            // 100 by 100. The text's own height is not added.
            int w = (int)(textWidth * Math.cos(((double)m_svsOpts.rotation.intValue())*Math.PI/180));
            w = Math.abs(w);
            int h = (int)(textWidth * Math.sin(((double)m_svsOpts.rotation.intValue())*Math.PI/180));
            h = Math.abs(h);
            calDim = new Dimension(w+PADDING_LEFT+PADDING_RIGHT, h+PADDING_LEFT+PADDING_RIGHT);
        }
        
        return calDim;
    }
    
    private AttributedString _getAttributeString()
    {
        // compose calls this only after its empty check, so the text is non-empty here, which
        // addAttribute requires.
        AttributedString attributedString = new AttributedString(m_svsOpts.text);
        
        if(m_font!=null)
        {
            attributedString.addAttribute(TextAttribute.FONT, m_font);
        }
        // underline?
        if(m_svsOpts.isUnderLine)
        {
            attributedString.addAttribute(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_ON);
        }
        if(m_svsOpts.isStrikeThrough)
        {
            attributedString.addAttribute(TextAttribute.STRIKETHROUGH, TextAttribute.STRIKETHROUGH_ON);
        }
        // The colour is applied over the full range 0 to length, which is the same span as the
        // whole-string attributes above.
        attributedString.addAttribute(TextAttribute.FOREGROUND, m_svsOpts.fontColor, 0, m_svsOpts.text.length());
        
        return attributedString;
    }
}
