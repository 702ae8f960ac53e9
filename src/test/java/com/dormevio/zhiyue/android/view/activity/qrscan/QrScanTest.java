package com.dormevio.zhiyue.android.view.activity.qrscan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.hardware.Camera;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.JobStart;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.server.StubServer;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The QR scanner: a camera frame holding a code goes through the scanner's own preview handler.
 * The scanner's package is instrumented so that its load of the native zbar library is a no-op.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.dormevio.zhiyue.android.view.activity.qrscan")
public class QrScanTest {

    @After
    public void tearDown() {
        JobStart.stop();
    }

    /** A grey-scale camera frame of the preview's size showing a QR code of text. */
    static byte[] frame(Camera camera, String text) throws Exception {
        Camera.Size size = camera.getParameters().getPreviewSize();
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.width, size.height);
        byte[] y = new byte[size.width * size.height * 3 / 2];
        for (int row = 0; row < size.height; row++) {
            for (int col = 0; col < size.width; col++) {
                y[row * size.width + col] = code.get(col, row) ? 0 : (byte) 255;
            }
        }
        return y;
    }

    private static String textOf(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(textOf(((ViewGroup) view).getChildAt(i))).append(' ');
            }
        }
        return out.toString();
    }

    /** Opens the scanner as the app's scan entries do, and shows its camera a code of text. */
    private static QrScanActivity scan(JobStart start, QrScanActivity scanner, String text) throws Exception {
        if (scanner == null) {
            start.openNext(new Intent(start.current(), QrScanActivity.class));
            scanner = (QrScanActivity) start.current();
        }
        scanner.previewCallback.onPreviewFrame(frame(scanner.mCamera, text), scanner.mCamera);
        start.settle();
        return scanner;
    }

    @Test
    public void aScannedLinkAsksBeforeOpeningAndAnArticleCodeOpensTheArticle() throws Exception {
        JobStart start = JobStart.launch();
        String link = "http://example.org/notice";
        QrScanActivity scanner = scan(start, null, link);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertTrue(textOf(ask.getWindow().getDecorView()).contains(link));

        // Declined: the scanner goes on scanning.
        ask.findViewById(R.id.cancel).performClick();
        start.settle();
        assertEquals(scanner, start.current());
        assertTrue(scanner.focusEnabled);

        // Accepted: the link opens in the in-app browser and the scanner closes.
        scan(start, scanner, link);
        ShadowDialog.getLatestDialog().findViewById(R.id.delete).performClick();
        start.settle();
        assertTrue(scanner.isFinishing());
        WebView web = (WebView) start.current().findViewById(R.id.inter_web);
        assertEquals(link, shadowOf(web).getLastLoadedUrl());

        // An article's code opens that article.
        scan(start, null, StubServer.baseUrl() + "/article/41");
        assertEquals("Mill Street market opens on Saturday", start.current().getIntent().getStringExtra("title"));
    }

    @Test
    public void anOrderCodeThatFindsNoOrderIsReportedAndTheScannerStays() throws Exception {
        JobStart start = JobStart.launch().signIn("13800000001", "alice123");
        QrScanActivity scanner = scan(start, null, StubServer.baseUrl() + "/qr?type=order&code=999");
        Dialog failed = ShadowDialog.getLatestDialog();
        assertTrue(failed.isShowing());
        assertTrue(textOf(failed.getWindow().getDecorView()).contains(scanner.getString(R.string.get_fail)));
        assertEquals(scanner, start.current());
    }
}
