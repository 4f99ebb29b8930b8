/*
 * Checks the engine package's file and texture helpers against a started game. It covers user
 * files in the app's files directory, bundled assets, power-of-two rounding, text and images
 * turned into texture bytes, and the account file kept by SDCardManager. The texture checks read
 * the size array that each call fills: content width and height at indexes 0 and 1, and padded
 * texture width and height at 2 and 3.
 */
package com.calrelin.android.engine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.calrelin.android.GameTestBase;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

public class EngineFilesTest extends GameTestBase {
    private Context context;

    @Before
    public void start() {
        context = startGame();
    }

    @Test
    public void userFilesAreWrittenReadAndDeleted() {
        byte[] data = "grove".getBytes();
        FileUtil.writeBytes(context, FileUtil.TFLT_User, "save.dat", data);
        assertTrue(FileUtil.fileExists(context, FileUtil.TFLT_User, "save.dat"));
        assertEquals(5, FileUtil.getFileLength(context, FileUtil.TFLT_User, "save.dat"));
        byte[] read = new byte[5];
        FileUtil.readBytes(context, FileUtil.TFLT_User, "save.dat", read);
        assertArrayEquals(data, read);
        assertEquals(new File(context.getFilesDir(), "save.dat").getAbsolutePath(),
                FileUtil.getFullPath(context, FileUtil.TFLT_User, "save.dat"));

        // each read and write closes its file
        int open = new File("/proc/self/fd").list().length;
        for (int i = 0; i < 50; i++) {
            FileUtil.writeBytes(context, FileUtil.TFLT_User, "save.dat", data);
            FileUtil.readBytes(context, FileUtil.TFLT_User, "save.dat", read);
        }
        assertTrue(new File("/proc/self/fd").list().length < open + 10);

        assertTrue(FileUtil.deleteFromUserDir(context, "save.dat"));
        assertFalse(FileUtil.fileExists(context, FileUtil.TFLT_User, "save.dat"));
        // A missing file reports length 0 rather than failing.
        assertEquals(0, FileUtil.getFileLength(context, FileUtil.TFLT_User, "save.dat"));
    }

    @Test
    public void assetsAreFoundAndRead() {
        // Needs a four-byte asset named seed.txt that holds "tree".
        assertTrue(FileUtil.fileExists(context, FileUtil.TFLT_Asset, "seed.txt"));
        assertEquals(4, FileUtil.getFileLength(context, FileUtil.TFLT_Asset, "seed.txt"));
        byte[] read = new byte[4];
        FileUtil.readBytes(context, FileUtil.TFLT_Asset, "seed.txt", read);
        assertEquals("tree", new String(read));

        assertFalse(FileUtil.fileExists(context, FileUtil.TFLT_Asset, "none.txt"));
        assertEquals(0, FileUtil.getFileLength(context, FileUtil.TFLT_Asset, "none.txt"));
    }

    @Test
    public void makePowerOfTwoRoundsUp() {
        // 1 is already 2^0, exact powers stay as they are, and other values round up: 65 to 128, 3
        // to 4.
        assertEquals(1, TextureUtil.makePowerOfTwo(1));
        assertEquals(64, TextureUtil.makePowerOfTwo(64));
        assertEquals(128, TextureUtil.makePowerOfTwo(65));
        assertEquals(4, TextureUtil.makePowerOfTwo(3));
    }

    /**
     * Counts the non-zero alpha bytes, to show that some glyph was drawn at all.
     */
    private static int inked(byte[] alpha) {
        int count = 0;
        for (byte value : alpha) {
            if (value != 0) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void textBecomesAlphaOfPowerOfTwoTexture() {
        int[] sizes = new int[4];
        byte[] alpha = TextureUtil.createAlphaBitmapFromTextMultiline(context,
                "Pixel tree grows\nleaf", 200, 100, 1, 20f, "sans-serif", sizes);
        // The measured width must lie between 1 and 200, and the alpha array holds one byte per
        // texel of the padded texture, sizes[2] times sizes[3].
        assertTrue(sizes[0] > 0 && sizes[0] <= 200);
        assertEquals(TextureUtil.makePowerOfTwo(sizes[0]), sizes[2]);
        assertEquals(TextureUtil.makePowerOfTwo(sizes[1]), sizes[3]);
        assertEquals(sizes[2] * sizes[3], alpha.length);
        assertTrue(inked(alpha) > 0);

        // one line: longer than maxWidth, it is cut to it, and the texture keeps the whole width
        byte[] line = TextureUtil.createAlphaBitmapFromTextSingleline(context,
                "Pixel tree grows leaf after leaf", 60, 20f, "sans-serif", sizes);
        assertEquals(60, sizes[0]);
        // The cut width of 60 alone would round to 64, so a texture width above 64 shows it was
        // sized from the uncut line.
        assertTrue(sizes[2] > 64);
        assertEquals(TextureUtil.makePowerOfTwo(sizes[1]), sizes[3]);
        assertEquals(sizes[2] * sizes[3], line.length);
        assertTrue(inked(line) > 0);
    }

    @Test
    public void imageBecomesRGBARowsPaddedToPowerOfTwo() {
        // Pixels that are never set stay fully transparent, which is 0 in every channel.
        Bitmap image = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
        image.setPixel(0, 0, Color.WHITE);
        image.setPixel(2, 1, Color.GREEN);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, png);

        int[] sizes = new int[4];
        byte[] rgba = TextureUtil.createRGBABitmapFromImage(context, png.toByteArray(), sizes, true);
        // Width 3 pads to 4, while height 2 is already a power of two, so each row spans 4 texels
        // of 4 bytes, 16 bytes in all.
        assertArrayEquals(new int[]{3, 2, 4, 2}, sizes);
        assertEquals(4 * 2 * 4, rgba.length);
        // As signed bytes, 255 reads as -1. White at (0,0) fills bytes 0 to 3, bytes 12 to 15 are
        // the padding texel after (2,0), and green at (2,1) starts at 1*16 + 2*4 = 24.
        assertArrayEquals(new byte[]{-1, -1, -1, -1}, Arrays.copyOfRange(rgba, 0, 4));
        assertArrayEquals(new byte[]{0, 0, 0, 0}, Arrays.copyOfRange(rgba, 12, 16));
        assertArrayEquals(new byte[]{0, -1, 0, -1}, Arrays.copyOfRange(rgba, 24, 28));

        // Without padding a row is 3 texels, or 12 bytes, so (2,1) starts at 12 + 8 = 20.
        rgba = TextureUtil.createRGBABitmapFromImage(context, png.toByteArray(), sizes, false);
        assertArrayEquals(new int[]{3, 2, 3, 2}, sizes);
        assertEquals(3 * 2 * 4, rgba.length);
        assertArrayEquals(new byte[]{0, -1, 0, -1}, Arrays.copyOfRange(rgba, 20, 24));

        // a power-of-two width alone: the rows are padded up to the power-of-two height
        png.reset();
        Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        rgba = TextureUtil.createRGBABitmapFromImage(context, png.toByteArray(), sizes, true);
        assertArrayEquals(new int[]{4, 3, 4, 4}, sizes);
        assertEquals(4 * 4 * 4, rgba.length);
    }

    @Test
    public void accountFileIsWrittenReadAndDeletedOnSDCard() {
        SDCardManager sdCard = activity.platform.sdCardMgr;
        // An empty string means there is no file, both before writing and after deleting.
        assertEquals("", sdCard.readAccInfoFileFromSDCard());
        sdCard.writeAccInfoFileToSDCard("acc-4711");
        assertEquals("acc-4711", sdCard.readAccInfoFileFromSDCard());
        sdCard.deleteAccInfoFromSDCard();
        assertEquals("", sdCard.readAccInfoFileFromSDCard());
    }
}
