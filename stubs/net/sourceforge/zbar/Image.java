/*
 * Stand-in for the ZBar barcode reader (net.sourceforge.zbar), whose decoder is native code: a camera frame to scan.
 */
package net.sourceforge.zbar;

public class Image {
    final int width;
    final int height;
    final String format;
    byte[] data;

    public Image(int width, int height, String format) {
        this.width = width;
        this.height = height;
        this.format = format;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
