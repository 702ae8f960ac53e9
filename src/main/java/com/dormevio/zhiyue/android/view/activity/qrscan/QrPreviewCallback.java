/*
 * Decodes each camera preview frame with ZBar and routes the hits to the matching handler. A frame
 * is scanned only while the static cameraInUse flag is set. On a hit, focusing and frame delivery
 * stop and the preview halts, so no more frames arrive until restart() reinstalls this callback.
 * Each decoded symbol sets hasScanResult, which restart() requires before it resumes. Non-QR
 * barcodes and non-URL QR text are appended to urlPrefix and opened as a web page, or scanning
 * restarts when the prefix is blank. Other QR kinds are classified by QrParseUtil and dispatched
 * to the activity's handle methods.
 */
package com.dormevio.zhiyue.android.view.activity.qrscan;

import android.hardware.Camera;
import android.util.Log;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.ArticleOpener;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.launcher.AppLauncher;
import com.dormevio.zhiyue.android.view.activity.navigation.QrParseUtil;
import com.dormevio.zhiyue.android.view.activity.web.WebPageLauncher;

import net.sourceforge.zbar.Image;
import net.sourceforge.zbar.Symbol;
import net.sourceforge.zbar.SymbolSet;

/*
 * 相机预览
 */
class QrPreviewCallback implements Camera.PreviewCallback {

    final QrScanActivity activity;

    QrPreviewCallback(QrScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        try {
            if (!QrScanActivity.cameraInUse) {
                return;
            }
            // The preview size is read on every frame so the ZBar image dimensions match the
            // buffer being delivered.
            Camera.Size size = camera.getParameters().getPreviewSize();
            if (size == null) {
                return;
            }
            // 使用 zbar 扫描二维码
            Image image = new Image(size.width, size.height, "Y800");
            // Y800 is a single grey plane of width*height bytes. That matches the leading luma
            // plane of the camera's default NV21 frame, so the frame bytes can be passed as they
            // are. For 640x480 that is the first 307200 bytes.
            image.setData(data);

            // scanImage returns the number of symbols found. Zero means this frame is dropped and
            // the next one is tried.
            if (activity.scanner.scanImage(image) != 0) {
                // Clearing focusEnabled stops the autofocus loop. Removing the callback before
                // stopPreview keeps further frames from being scanned while the result is handled.
                activity.focusEnabled = false;
                activity.mCamera.setPreviewCallback(null);
                activity.mCamera.stopPreview();

                ZhiyueApplication zhiyueApplication = (ZhiyueApplication) activity.getApplication();
                boolean isSquareApp = zhiyueApplication.isSquareAppType();
                SymbolSet syms = activity.scanner.getResults();

                // Every symbol in the result set is handled in turn, so a frame with several codes
                // can trigger several actions.
                for (Symbol sym : syms) {
                    activity.hasScanResult = true;
                    // Non-QR barcodes skip QrParseUtil and have their raw data used directly.
                    if (sym.getType() != Symbol.QRCODE) {
                        if (StringUtils.isNotBlank(activity.urlPrefix)) {
                            WebPageLauncher.openUrl(activity.getActivity(), activity.urlPrefix + sym.getData(), activity.title);
                            activity.finish();
                        } else {
                            // restart() resumes the preview here because hasScanResult was just
                            // set for this symbol.
                            activity.restart();
                        }
                    } else {
                        QrParseUtil.ParsedQrResult parsedResult = QrParseUtil.parse(sym.getData(), isSquareApp);
                        switch (parsedResult.getType()) {
                            // URL results go through handleNormalUrl, which can still turn a
                            // coupon-share link into a coupon verification.
                            case NORMAL_URL: {
                                activity.handleNormalUrl(parsedResult.getContent());
                                break;
                            }
                            case NOT_URL: {
                                if (StringUtils.isNotBlank(activity.urlPrefix)) {
                                    WebPageLauncher.openUrl(activity.getActivity(), activity.urlPrefix + parsedResult.getContent(), activity.title);
                                    activity.finish();
                                } else {
                                    activity.restart();
                                }
                                break;
                            }
                            // Article and app results leave the scanner right after launching
                            // their target.
                            case ARTICLE: {
                                new ArticleOpener(activity.getActivity()).openArticle(parsedResult.getContent(), false, 1);
                                activity.finish();
                                break;
                            }
                            case APP: {
                                AppLauncher.openApp(activity.getActivity(), parsedResult.getContent());
                                activity.finish();
                                break;
                            }
                            // The coupon, order, service-order and ticket handlers do not finish
                            // the activity themselves, because each can resume scanning after an
                            // error.
                            case COUPON: {
                                activity.handleCoupon(parsedResult.getContent());
                                break;
                            }
                            case ORDER: {
                                activity.handleOrder(parsedResult.getContent());
                                break;
                            }
                            case ORDER_SERVICE: {
                                activity.handleOrderService(parsedResult.getContent());
                                break;
                            }
                            case USER_TICKET: {
                                activity.handleUserTicket(parsedResult.getContent());
                                break;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception while decoding or dispatching is only logged, and that frame is lost.
            Log.e("QrScanActivity", "onPreviewFrame error ", e);
        }

    }
}
