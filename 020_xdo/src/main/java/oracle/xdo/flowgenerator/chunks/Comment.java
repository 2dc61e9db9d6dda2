/*
 * Holds a comment chunk made of an author id, the comment text and an optional font. readData
 * reads the author id, the comment text, a font-presence short and then the font if that short is
 * nonzero, which is the order writeData writes them. The no-argument constructor leaves both
 * strings empty and the font null until readData runs.
 */
package oracle.xdo.flowgenerator.chunks;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

import oracle.xdo.common.io.tree.LeafDataFactory;
import oracle.xdo.common.io.tree.LeafNode;
import oracle.xdo.flowgenerator.Font;

public class Comment extends Chunk
{
  public static final String RCS_ID = "$Header: xdo/src/oracle/xdo/flowgenerator/chunks/Comment.java /main/5 2010/08/27 10:37:01 devuser Exp $";

  private String mAuthorID = "";
  private String mComment = "";
  private Font mFont;

  public Comment()
  {
    super();
    mType = Chunk.COMMENT;
  }

  public Comment(String authorID,String comment,Font f)
  {
    super();
    mType = Chunk.COMMENT;
    mAuthorID = authorID;
    mComment = comment;
    mFont = f;
  }

  public String getAuthorID()
  {
    return mAuthorID;
  }

  public String getComment()
  {
    return mComment;
  }

  public Font getFont()
  {
    return mFont;
  }


  public void readData(DataInput in,LeafDataFactory ldFac) throws IOException
  {
    mAuthorID = LeafNode.readString(in,ldFac);
    mComment = LeafNode.readString(in,ldFac);
    // A font is read only when the flag is nonzero; otherwise the field is set to null so an
    // instance that is read twice does not keep an old font.
    if ( in.readShort() != 0 ) {
      mFont = new Font();
      mFont.readData(in,ldFac);
    } else {
      mFont = null;
    }        
  }


  public void writeData(DataOutput out, LeafDataFactory ldFac) 
     throws IOException
  {
    LeafNode.writeString(mAuthorID,out,ldFac);
    LeafNode.writeString(mComment,out,ldFac);
    if ( mFont == null ) {
      out.writeShort(0);
      
    } else {
      out.writeShort(1);
      mFont.writeData(out, ldFac);
    }
  }

}
