/*
 * Stand-in for the ZBar barcode reader (net.sourceforge.zbar), whose decoder is native code: scans a grey-scale ("Y800", or the
 * Y plane of an NV21 camera frame) image with ZXing's decoders instead.
 */
package net.sourceforge.zbar;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

public class ImageScanner {
    private final MultiFormatReader reader = new MultiFormatReader();
    private SymbolSet results = new SymbolSet();
    private int xDensity = 1;
    private int yDensity = 1;

    /**
     * The symbol argument is ignored and only the two densities are kept, so Config.ENABLE turns
     * no code type on or off, unlike ZBar.
     */
    public void setConfig(int symbol, int config, int value) {
        if (config == Config.X_DENSITY) {
            xDensity = value;
        } else if (config == Config.Y_DENSITY) {
            yDensity = value;
        }
    }

    /** The number of codes found; getResults() gives them. */
    public int scanImage(Image image) {
        results = new SymbolSet();
        if (image.data == null || xDensity <= 0 || yDensity <= 0) {
            return 0;
        }
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(image.data, image.width, image.height,
                0, 0, image.width, image.height, false);
        try {
            // At most one code per frame is found, where ZBar can report several.
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            results.add(new Symbol(typeOf(result.getBarcodeFormat()), result.getText()));
        } catch (NotFoundException e) {
            return 0;
        } finally {
            reader.reset();
        }
        return results.size();
    }

    private static int typeOf(BarcodeFormat format) {
        switch (format) {
            case QR_CODE:
                return Symbol.QRCODE;
            case EAN_13:
                return Symbol.EAN13;
            case EAN_8:
                return Symbol.EAN8;
            case CODE_128:
                return Symbol.CODE128;
            default:
                return Symbol.NONE;
        }
    }

    public SymbolSet getResults() {
        return results;
    }
}
