/*
 * Turns text or encoded image bytes into raw pixel arrays ready for texture upload, rounding sizes
 * up to powers of two with makePowerOfTwo. The text methods lay out white anti-aliased text with
 * StaticLayout, draw it into a one-byte-per-pixel alpha bitmap and return those bytes. The image
 * method returns four bytes per pixel. Every method writes content width, content height, texture
 * width and texture height into the caller's sizes array, which must hold at least four elements.
 */
package com.calrelin.android.engine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout.Alignment;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import java.nio.ByteBuffer;

public class TextureUtil {

	/**
	 * Lays the text out twice: first at maxWidth to find the widest wrapped line, then at that
	 * width so centre or opposite alignment is measured against the text itself. For example, line
	 * widths of 90.3 and 140.7 give a realWidth of 141 and a texWidth of 256.
	 */
	public static byte[] createAlphaBitmapFromTextMultiline(Context context, String string,int maxWidth, int maxHeight, int alignHorizontal, float fontSize, String font, int[] sizes)
    {
    	int realWidth = 0;
        int realHeight = 0;
        
        TextPaint _paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        _paint.setColor(Color.rgb(255, 255, 255));
        _paint.setTextSize(fontSize);
        _paint.setTypeface(Typeface.create(font, Typeface.NORMAL));
        
        Alignment align = Alignment.ALIGN_NORMAL;
        // A value of 1 centres the text and 2 aligns it to the opposite edge; any other value
        // keeps normal alignment.
        switch(alignHorizontal)
        {
		    case 1: align = Alignment.ALIGN_CENTER;break;
		    case 2: align = Alignment.ALIGN_OPPOSITE;break;
        }
        
        // calculate the real size of render layout
        StaticLayout layout = new StaticLayout(string, _paint, maxWidth, align, 1.2f, 0.0f, false);
        
        // Starting at 1 keeps the width at one pixel or more even for empty text.
        float maxWidthPixel = 1;
        
        for (int i = 0; i < layout.getLineCount(); i++) {
            if (layout.getLineWidth(i) > maxWidthPixel)
                maxWidthPixel = layout.getLineWidth(i);
        }

        realWidth = (int) Math.ceil(maxWidthPixel);
        
        // now we have the real width and rerender the text
        layout = new StaticLayout(string, _paint, realWidth, align, 1.2f, 0.0f, false);
        // Clamping to 1 avoids a zero-height bitmap when the layout has no height.
        realHeight = Math.max(1, layout.getHeight());
        int texWidth = makePowerOfTwo(realWidth);
        int texHeight = makePowerOfTwo(realHeight);
        
        // render text
        Bitmap bitmap = Bitmap.createBitmap(texWidth, texHeight, Bitmap.Config.ALPHA_8);
        Canvas canvas = new Canvas();
        canvas.setBitmap(bitmap);
        layout.draw(canvas);
        // An ALPHA_8 bitmap has one byte per pixel, so texWidth * texHeight bytes hold it exactly.
        // The text fills the top-left realWidth by realHeight area and the padding stays zero.
        ByteBuffer byteBuffer = ByteBuffer.allocate(texWidth * texHeight);
        bitmap.copyPixelsToBuffer(byteBuffer);
        byte[] glyphBuffer = byteBuffer.array();
        
        sizes[0] = realWidth;
        sizes[1] = realHeight;
        sizes[2] = texWidth;
        sizes[3] = texHeight;
        
        return glyphBuffer;
    }
    
    /**
     * A 65536-pixel layout width keeps the text on one line for measuring. The text is then laid
     * out again, truncated with an ellipsis at maxWidth, for drawing.
     */
    public static byte[] createAlphaBitmapFromTextSingleline(Context context, String string,int maxWidth, float fontSize, String font, int[] sizes)
    {
        int realHeight = 0;
        
        TextPaint _paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        _paint.setColor(Color.rgb(255, 255, 255));
        _paint.setTextSize(fontSize);
        Typeface face = Typeface.create(font, Typeface.NORMAL); 
        _paint.setTypeface(face);
        StaticLayout layout = new StaticLayout(string, _paint, 1024*64, Alignment.ALIGN_NORMAL, 1.2f, 0.0f, false);
        
        int maxWidthPixel = 1;
        
        if( layout.getLineCount() > 0 )
        {
	        // calculate the real size of render layout
	        maxWidthPixel = (int)Math.ceil(layout.getLineWidth(0));
        }
        
        
        realHeight = Math.max(1, layout.getHeight());
        
        // The reported width is clamped, but the texture is sized from the unclamped measurement:
        // a measured 300 with maxWidth 200 gives realWidth 200 and texWidth 512.
        int realWidth = Math.min(maxWidthPixel, maxWidth);
        
        int texWidth = makePowerOfTwo(maxWidthPixel);
        int texHeight = makePowerOfTwo(realHeight);
        
        // enforce text width and add ellipsizing
        layout = new StaticLayout(string, 0, string.length(), _paint, 1024*64, Alignment.ALIGN_NORMAL, 1.2f, 0.0f, false, TextUtils.TruncateAt.END, maxWidth);
        
        // render text
        Bitmap bitmap = Bitmap.createBitmap(texWidth, texHeight, Bitmap.Config.ALPHA_8);
        Canvas canvas = new Canvas();
        canvas.setBitmap(bitmap);
        layout.draw(canvas);
        ByteBuffer byteBuffer = ByteBuffer.allocate(texWidth * texHeight);
        bitmap.copyPixelsToBuffer(byteBuffer);
        byte[] glyphBuffer = byteBuffer.array();
        
        sizes[0] = realWidth;
        sizes[1] = realHeight;
        sizes[2] = texWidth;
        sizes[3] = texHeight;
        
        return glyphBuffer;
    }
    
    /**
     * Decodes data into ARGB_8888. When the size is padded, the rows are copied into a larger
     * zero-filled buffer.
     */
    public static byte[] createRGBABitmapFromImage(Context context, byte[] data, int[] sizes, boolean pow2)
    {
        int realWidth = 0;
        int realHeight = 0;
        int texWidth = 0;
        int texHeight = 0;

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap bitmap = BitmapFactory.decodeByteArray( data, 0, data.length, options );
        
        realWidth = bitmap.getWidth();
        realHeight = bitmap.getHeight();
        
        if (pow2)
        {
        	texWidth = makePowerOfTwo(realWidth);
        	texHeight = makePowerOfTwo(realHeight);
        }
        else
        {
        	texWidth = realWidth;
        	texHeight = realHeight;
        }
        
        ByteBuffer byteBuffer = ByteBuffer.allocate(realWidth * realHeight * 4);
        bitmap.copyPixelsToBuffer(byteBuffer);
        
        // Resets the position to zero so the row copies below start reading at the first pixel.
        byteBuffer.clear();
        
        byte[] rgbaBuffer = null;
        
        sizes[0] = realWidth;
        sizes[1] = realHeight;
        sizes[2] = texWidth;
        sizes[3] = texHeight;
        
        
        if (texWidth == realWidth && texHeight == realHeight)
        {
            rgbaBuffer = byteBuffer.array();
        }
        else
        {
        	rgbaBuffer = new byte[texWidth * texHeight * 4];
            
            int offset = 0;
            int bpp = 4;
            // Copies realWidth*4 bytes per row and then advances by the padded stride. A 3x5 image
            // padded to 4x8 copies 12-byte rows at offsets 0, 16, 32 and so on, leaving the extra
            // column and rows zero.
            for (int i = 0; i < realHeight ; i++)
            {
            	byteBuffer.get(rgbaBuffer,offset,realWidth*bpp);
            	offset += texWidth * bpp;
            }
        }  
          
        return rgbaBuffer;
    }
    
    /**
     * Doubles from 1 until reaching x, so 100 gives 128. Powers of two such as 1 and 64 are
     * returned unchanged, and 0 passes the bit test and is returned as 0.
     */
    public static int makePowerOfTwo( int x )
    {
        if ((x != 1) && ((x & (x - 1)) != 0))
        {
            int i = 1;
            while (i < x)
            	i *= 2;
            x = i;
        }
        return x;
    }
}
