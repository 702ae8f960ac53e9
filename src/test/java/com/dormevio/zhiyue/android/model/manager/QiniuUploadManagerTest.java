/*
 * Signs in, writes a 40x30 JPEG whose left half is red and right half blue, and uploads it with 90
 * as the second argument. The message of the upload's result is used as the key under which the
 * stub store keeps the bytes. The test decodes those bytes and checks both the size and where the
 * red half ended up.
 */
package com.dormevio.zhiyue.android.model.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dormevio.zhiyue.android.JobStart;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.server.StubServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Image uploads to the storage: a photo taken turned is kept turned upright. */
@RunWith(RobolectricTestRunner.class)
public class QiniuUploadManagerTest {

    @After
    public void tearDown() {
        JobStart.stop();
    }

    @Test
    public void aPhotoToTurnIsKeptTurnedUnderTheNameTheUploadReturns() throws Exception {
        JobStart.launch().signIn("13800000001", "alice123");
        // 40x30, red on the left, blue on the right.
        BufferedImage photo = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = photo.createGraphics();
        g.setColor(Color.RED);
        g.fillRect(0, 0, 20, 30);
        g.setColor(Color.BLUE);
        g.fillRect(20, 0, 20, 30);
        File file = new File(ZhiyueApplication.getInstance().getFilesDir(), "turned.jpg");
        // JPEG is lossy, so the colour check below uses the loose bounds red > 200 and blue < 60
        // rather than exact values.
        ImageIO.write(photo, "jpg", file);

        String key = ZhiyueApplication.getInstance().getModel().getQiniuUploadManager()
                .upload(file.getAbsolutePath(), 90).getMessage();

        // The name tells the turned size; the picture kept under it is turned a quarter clockwise.
        assertTrue(key, key.contains(".30.40."));
        BufferedImage kept = ImageIO.read(new ByteArrayInputStream(
                StubServer.store().get("uploads", key).get("bytes").binaryValue()));
        // The turned picture swaps the sides, so it must be 30 wide and 40 tall.
        assertEquals(30, kept.getWidth());
        assertEquals(40, kept.getHeight());
        // In a clockwise quarter turn of a 40x30 picture, kept (x, y) comes from original (y, 29 -
        // x). Here (15, 5) comes from (5, 14), which is in the red left half. A counter-clockwise
        // turn would map it from (34, 15), which is blue.
        Color top = new Color(kept.getRGB(15, 5));
        assertTrue(top.toString(), top.getRed() > 200 && top.getBlue() < 60);
    }
}
