package com.calrelin.android.engine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;

import com.calrelin.android.GameTestBase;

import java.io.ByteArrayOutputStream;
import java.io.File;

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

        assertTrue(FileUtil.deleteFromUserDir(context, "save.dat"));
        assertFalse(FileUtil.fileExists(context, FileUtil.TFLT_User, "save.dat"));
        assertEquals(0, FileUtil.getFileLength(context, FileUtil.TFLT_User, "save.dat"));
    }

    @Test
    public void assetsAreFoundAndRead() {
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
        assertEquals(1, TextureUtil.makePowerOfTwo(1));
        assertEquals(64, TextureUtil.makePowerOfTwo(64));
        assertEquals(128, TextureUtil.makePowerOfTwo(65));
        assertEquals(4, TextureUtil.makePowerOfTwo(3));
    }

    @Test
    public void imageBecomesRGBARowsPaddedToPowerOfTwo() {
        Bitmap image = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, png);

        int[] sizes = new int[4];
        byte[] rgba = TextureUtil.createRGBABitmapFromImage(context, png.toByteArray(), sizes, true);
        assertArrayEquals(new int[]{3, 2, 4, 2}, sizes);
        assertEquals(4 * 2 * 4, rgba.length);

        rgba = TextureUtil.createRGBABitmapFromImage(context, png.toByteArray(), sizes, false);
        assertArrayEquals(new int[]{3, 2, 3, 2}, sizes);
        assertEquals(3 * 2 * 4, rgba.length);
    }

    @Test
    public void accountFileIsWrittenReadAndDeletedOnSDCard() {
        SDCardManager sdCard = activity.platform.sdCardMgr;
        assertEquals("", sdCard.readAccInfoFileFromSDCard());
        sdCard.writeAccInfoFileToSDCard("acc-4711");
        assertEquals("acc-4711", sdCard.readAccInfoFileFromSDCard());
        sdCard.deleteAccInfoFromSDCard();
        assertEquals("", sdCard.readAccInfoFileFromSDCard());
    }
}
