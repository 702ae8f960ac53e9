/*
 * Decodes a GIF byte stream into a list of full-screen ARGB_4444 bitmaps, one per image, each
 * paired with its delay. decode resets state through init; readHeader checks the signature, screen
 * size and global palette; readContents then dispatches on block markers until the trailer or an
 * error. For each image, readImage picks the palette, decodeLzw unpacks palette indexes,
 * renderFrame draws them over the previous frame according to its disposal method, and resetFrame
 * carries that frame's geometry forward. All readers share the input stream and the status field,
 * and the loops stop once status is not STATUS_OK.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.graphics.Bitmap;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

public class GifDecoder {
	/**
	 * File read status: No errors.
	 */
	public static final int STATUS_OK = 0;

	/**
	 * File read status: Error decoding file (may be partially decoded)
	 */
	public static final int STATUS_FORMAT_ERROR = 1;

	/**
	 * File read status: Unable to open source.
	 */
	public static final int STATUS_OPEN_ERROR = 2;

	protected int width; // full image width
	protected int height; // full image height
	protected int frameCount; // frames read from current file
	protected boolean globalColorFlag;
	protected int globalColorSize;
	protected boolean interlace;
	protected int pixelAspect; // pixel aspect ratio
	protected boolean localColorFlag;
	protected int localColorSize;
	protected int bgIndex; // background color index
	protected int bgColor; // background color
	protected int lastBgColor; // previous bg color
	/**
	 * Palette of the image being decoded, pointing at either the local or the global table.
	 * readImage zeroes its transparent entry only while that image is decoded and rendered.
	 */
	protected int colorTable[];
	protected Bitmap lastBitmap;
	protected Vector<Frame> frames; // frames read from current file
	protected int[] localColorTable;
	protected int[] globalColorTable;
	/**
	 * Holds imageWidth * imageHeight palette indexes. decodeLzw reuses the array and grows it only
	 * when a larger image arrives.
	 */
	protected byte[] indexPixels; // current frame
	/**
	 * A sub-block length is read as one byte, so a 256-byte buffer holds any sub-block.
	 */
	protected byte[] block = new byte[256]; // current data block
	protected Bitmap currentBitmap;
	protected int imageLeft; // current frame dimensions
	protected int imageTop;
	protected int imageWidth;
	protected int imageHeight;
	/**
	 * LZW string table indexed by code: each entry is a prefix code plus one final byte. Both
	 * arrays are sized MAX_STACK_SIZE and kept between images.
	 */
	protected short[] prefix;
	protected byte[] suffix;
	/**
	 * Collects one decoded string in reverse order before its bytes are popped into indexPixels.
	 */
	protected byte[] pixelStack;
	protected InputStream in;

	/**
	 * Disposal method and rectangle of the previous image, filled by resetFrame and read by
	 * renderFrame for the next image.
	 */
	protected int lastDisposal;
	protected int lastImageLeft; // previous frame
	protected int lastImageTop;
	protected int lastImageWidth;
	protected int lastImageHeight;

	protected int transIndex; // transparent color index
	/**
	 * Sticky result. The readers and validators set STATUS_FORMAT_ERROR, and init is what resets
	 * it to STATUS_OK.
	 */
	protected int status = 0;
	protected int loopCount = 1; // loop count

	protected int blockSize = 0; // block size

	/**
	 * Graphic control values for the next image; resetFrame puts them back to these defaults after
	 * each image.
	 */
	protected int disposalMethod = 0; // disposal method
	protected boolean transparency = false; // use transparent color
	protected int delay = 0; // delay in milliseconds

	protected Object lock = new Object();

	/**
	 * Recycles each frame's bitmap but keeps the Frame entries, so getFrame afterwards returns
	 * null for them.
	 */
	public void destroy() {
		synchronized (lock) {
			if (frames != null) {
				for (Frame frame : frames) {
					frame.destroy();
				}
			}
		}
	}

	/**
	 * Returns frame n's stored delay in milliseconds, or -1 when n is outside 0..frameCount-1. The
	 * delay field is overwritten as a side effect.
	 */
	public int getDelay(int n) {
		delay = -1;
		if ((n >= 0) && (n < frameCount)) {
			delay = frames.elementAt(n).delay;
		}

		return delay;
	}

	public int getFrameCount() {
		return frameCount;
	}

	/**
	 * Builds a width * height pixel array for the whole screen. It seeds the array from lastBitmap
	 * according to lastDisposal, paints the current image's non-transparent pixels on top, and
	 * wraps the result in a new currentBitmap.
	 */
	protected void renderFrame() {
		int i;

		// Image pixels
		int pi; // pixel index
		int color = 0;
		int len = width * height;
		int[] image = new int[len];
		i = 0;
		// AS NEEDED: Fill last image rectangle with background color

		if (lastDisposal > 0) {
			// Disposal 3 replaces lastBitmap with getFrame(frameCount - 3) when frameCount is
			// above 2, or null otherwise. frameCount already counts the image being rendered.
			if (lastDisposal == 3) {
				// Use image before last
				int n = frameCount - 2;
				if (n > 0) {
					lastBitmap = getFrame(n - 1);
				} else {
					lastBitmap = null;
				}
			}

			// Without a usable previous bitmap the canvas stays all zero, which is fully
			// transparent.
			if (lastBitmap != null && !lastBitmap.isRecycled()) {
				lastBitmap.getPixels(image, 0, width, 0, 0, width, height);

				if (lastDisposal == 2) {
					// Fill last image rect area with background color
					color = 0;
					if (!transparency) {
						color = lastBgColor;
					}

					// Clears the previous rectangle row by row, stopping at the bottom edge and
					// clipping at the right edge. For example, with width 100, lastImageLeft 90
					// and lastImageWidth 20, only 10 pixels per row are cleared.
					for (int yy = 0; yy < lastImageHeight; yy++) {
						int row = lastImageTop + yy;
						if (row >= height) {
							break;
						}
						int rowEnd = row * width + width;
						int k = row * width + lastImageLeft;
						int n1 = k + lastImageWidth;
						if (rowEnd < n1) {
							n1 = rowEnd; // clip to the end of the row
						}
						for (int xx = k; xx < n1; xx++) {
							image[xx] = color;
						}
					}
				}
			}
		}

		// Interlaced images store rows in four passes. With imageHeight 10, stored rows y = 0..9
		// land on screen rows 0, 8, 4, 2, 6, 1, 3, 5, 7, 9 before adding imageTop.
		int pass = 1;
		int inc = 8;
		int iline = 0;

		for (int y = 0; y < imageHeight; y++) {

			if (interlace) {
				if (iline >= imageHeight) {
					pass++;

					switch (pass) {
					case 2:
						iline = 4;
						break;
					case 3:
						iline = 2;
						inc = 4;
						break;
					case 4:
						iline = 1;
						inc = 2;
						break;
					default:
						break;
					}
				}

				i = iline;
				iline += inc;
			} else {
				i = y;
			}

			i += imageTop;

			// Rows below the screen are skipped, and each row is clipped at the screen's right
			// edge. iOffset still indexes the full source row.
			if (i < height) {
				int offset = i * width;
				int x = imageLeft + offset;
				int end = x + imageWidth;

				if (offset + width < end) {
					end = offset + width; // clip to the end of the row
				}

				int iOffset = y * imageWidth;

				while (x < end) {
					pi = indexPixels[iOffset++] & 0xff;

					int colorL = colorTable[pi];
					// A zero entry marks the transparent index, because readColorTable gives every
					// real color alpha 0xff. Those pixels keep whatever the canvas already holds.
					if (colorL != 0) {
						image[x] = colorL;
					}

					x += 1;
				}
			}
		}

		currentBitmap = Bitmap.createBitmap(image, width, height,
				Bitmap.Config.ARGB_4444);
	}

	/**
	 * Returns null whenever frameCount differs from frames.size(). This is the case during
	 * renderFrame, where readImage has counted the image but not yet stored it.
	 */
	public Bitmap getFrame(int n) {
		if ((frameCount != frames.size())) {
			return null;
		}

		if (frameCount <= 0) {
			return null;
		}

		// Wraps the index: 7 with 5 frames gives 2. A negative n makes elementAt throw, which is
		// caught and returned as null.
		n = n % frameCount;

		try {
			Bitmap bitmap = frames.elementAt(n).bitmap;
			if (bitmap != null && !bitmap.isRecycled()) {
				return bitmap;
			}

			return null;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Peeks at the first six bytes and reports whether they start with GIF. It rewinds with reset,
	 * so the caller must have marked the stream, and a failed reset is ignored. The stream is also
	 * stored in the in field.
	 */
	public boolean checkSignature(InputStream is) {
		if (is == null) {
			return false;
		}
		in = is;

		String s = "";
		for (int i = 0; i < 6; i++) {
			s += (char) read();
		}

		try {
			in.reset();
		} catch (IOException e) {
		}

		if (!s.startsWith("GIF")) {
			return false;
		}

		return true;
	}

	/**
	 * Frames decoded before a format error remain in frames while the error status is returned.
	 */
	public int decode(InputStream is) {
		init();
		if (is != null) {
			in = is;
			readHeader();
			if (!hasError()) {
				readContents();
				if (frameCount < 0) {
					status = STATUS_FORMAT_ERROR;
				}
			}
		} else {
			status = STATUS_OPEN_ERROR;
		}

		return status;
	}

	/**
	 * Variable-width LZW decoding of one image's sub-blocks into indexPixels. With data_size 2,
	 * the clear code is 4, the end code 5 and the first free code 6, and codes start 3 bits wide.
	 * When available reaches 8, the width grows to 4 bits and code_mask to 15.
	 */
	protected void decodeLzw() {
		int nullCode = -1;
		int npix = imageWidth * imageHeight;
		int available, clear, code_mask, code_size, end_of_information, in_code, old_code, bits, code, count, i, datum, data_size, first, top, bi, pi;

		if ((indexPixels == null) || (indexPixels.length < npix)) {
			indexPixels = new byte[npix]; // allocate new pixel array
		}

		if (prefix == null) {
			prefix = new short[MAX_STACK_SIZE];
		}

		if (suffix == null) {
			suffix = new byte[MAX_STACK_SIZE];
		}

		if (pixelStack == null) {
			pixelStack = new byte[MAX_STACK_SIZE + 1];
		}

		// Initialize GIF data stream decoder.
		data_size = read();
		// Sizes above 11 are rejected so that clear and the initial codes fit the 4096-entry
		// tables.
		if (data_size < 0 || data_size > 11) {
			status = STATUS_FORMAT_ERROR;
			return;
		}

		clear = 1 << data_size;
		end_of_information = clear + 1;
		available = clear + 2;
		old_code = nullCode;
		code_size = data_size + 1;
		code_mask = (1 << code_size) - 1;
		for (code = 0; code < clear; code++) {
			prefix[code] = 0; // XXX ArrayIndexOutOfBoundsException
			suffix[code] = (byte) code;
		}

		// Decode GIF pixel stream.
		datum = bits = count = first = top = pi = bi = 0;
		for (i = 0; i < npix;) {
			if (top == 0) {
				// Each byte is appended above the bits already held, so codes are read least
				// significant bit first across byte boundaries.
				if (bits < code_size) {
					// Load bytes until there are enough bits for a code.
					if (count == 0) {
						// Read a new data block.
						count = readBlock();
						// The end of the sub-blocks or a short read ends decoding early; the rest
						// of indexPixels is zeroed after the loop.
						if (count <= 0) {
							break;
						}
						bi = 0;
					}
					datum += (block[bi] & 0xff) << bits;
					bits += 8;
					bi++;
					count--;
					continue;
				}

				// Get the next code.
				code = datum & code_mask;
				datum >>= code_size;
				bits -= code_size;

				// Interpret the code
				if ((code > available) || (code == end_of_information)) {
					break;
				}
				if (code == clear) {
					// Reset decoder.
					code_size = data_size + 1;
					code_mask = (1 << code_size) - 1;
					available = clear + 2;
					old_code = nullCode;
					continue;
				}
				// The first code after a clear is a single root byte and adds no table entry.
				if (old_code == nullCode) {
					pixelStack[top++] = suffix[code];
					old_code = code;
					first = code;
					continue;
				}
				in_code = code;
				// A code equal to the next free slot is not in the table yet. Its string is the
				// previous string followed by that string's first byte.
				if (code == available) {
					pixelStack[top++] = (byte) first;
					code = old_code;
				}
				// Walks the prefix chain, pushing bytes last to first so that popping yields them
				// in order.
				while (code > clear) {
					pixelStack[top++] = suffix[code];
					code = prefix[code];
				}
				first = suffix[code] & 0xff;

				// Add a new string to the string table,

				if (available >= MAX_STACK_SIZE) {
					break;
				}
				pixelStack[top++] = (byte) first;
				prefix[available] = (short) old_code;
				suffix[available] = (byte) first;
				available++;
				// Widens codes by one bit whenever the next free code reaches a power of two,
				// while staying under 4096.
				if (((available & code_mask) == 0)
						&& (available < MAX_STACK_SIZE)) {
					code_size++;
					code_mask += available;
				}
				old_code = in_code;
			}

			// Pop a pixel off the pixel stack.

			top--;
			indexPixels[pi++] = pixelStack[top];
			i++;
		}

		for (i = pi; i < npix; i++) {
			indexPixels[i] = 0; // clear missing pixels
		}
	}

	protected boolean hasError() {
		return status != STATUS_OK;
	}

	protected void init() {
		status = STATUS_OK;
		frameCount = 0;
		frames = new Vector<Frame>();
		globalColorTable = null;
		localColorTable = null;
	}

	/**
	 * Returns the next byte, -1 at end of stream, or 0 after an exception, which also sets
	 * STATUS_FORMAT_ERROR.
	 */
	protected int read() {
		int curByte = 0;
		try {
			curByte = in.read();
		} catch (Exception e) {
			status = STATUS_FORMAT_ERROR;
		}
		return curByte;
	}

	/**
	 * Reads a length byte, then that many bytes into block, looping over partial reads. It returns
	 * the count obtained, which is 0 for a terminator or end of stream, and flags a short block as
	 * a format error.
	 */
	protected int readBlock() {
		blockSize = read();
		int n = 0;
		if (blockSize > 0) {
			try {
				int count = 0;
				while (n < blockSize) {
					count = in.read(block, n, blockSize - n);
					if (count == -1) {
						break;
					}
					n += count;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (n < blockSize) {
				status = STATUS_FORMAT_ERROR;
			}
		}

		return n;
	}

	/**
	 * Converts ncolors RGB triples to opaque ARGB ints; for example, bytes 0x12 0x34 0x56 become
	 * 0xff123456. The table is 256 long so any index byte is in range, and a short read returns
	 * null with a format error.
	 */
	protected int[] readColorTable(int ncolors) {
		int nbytes = 3 * ncolors;
		int[] tab = null;
		byte[] c = new byte[nbytes];
		int n = 0;
		try {
			int count;
			while (n < nbytes && (count = in.read(c, n, nbytes - n)) != -1) {
				n += count;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (n < nbytes) {
			status = STATUS_FORMAT_ERROR;
		} else {
			tab = new int[256]; // max size to avoid bounds checks
			int i = 0;
			int j = 0;
			while (i < ncolors) {
				int r = c[j++] & 0xff;
				int g = c[j++] & 0xff;
				int b = c[j++] & 0xff;
				tab[i++] = 0xff000000 | (r << 16) | (g << 8) | b;
			}
		}
		return tab;
	}

	/**
	 * End of stream reads as -1 and falls to default, which sets the error that ends the loop.
	 */
	protected void readContents() {
		boolean done = false;
		while (!(done || hasError())) {
			int code = read();
			switch (code) {

			case 0x2C: // image separator
				readImage();
				break;

			case 0x21: // extension
				code = read();
				switch (code) {
				case 0xf9: // graphics control extension
					readGraphicControl();
					break;

				// The first sub-block of an application extension carries an 11-byte identifier,
				// and only the loop-count one is parsed.
				case 0xff: // application extension
					readBlock();
					String app = "";
					for (int i = 0; i < 11; i++) {
						app += (char) block[i];
					}
					if (app.equals("NETSCAPE2.0")) {
						readNetscapeExtension();
					} else {
						skipBlock(); // don't care
					}
					break;

				default: // uninteresting extension
					skipBlock();
				}
				break;

			case 0x3b: // terminator
				done = true;
				break;

			default:
				status = STATUS_FORMAT_ERROR;
			}
		}
	}

	/**
	 * Packed 0x09 gives disposal (0x08 >> 2) = 2 with transparency on, and a stored delay of 5
	 * hundredths becomes 50 ms. Disposal 0 is treated as 1.
	 */
	protected void readGraphicControl() {
		read(); // block size
		int packed = read(); // packed fields
		disposalMethod = (packed & 0x1c) >> 2; // disposal method
		if (disposalMethod == 0) {
			disposalMethod = 1; // elect to keep old image if discretionary
		}

		transparency = ((packed & 1) != 0);
		delay = readShort() * 10; // delay in milliseconds
		transIndex = read(); // transparent color index
		read(); // block terminator
	}

	protected void readHeader() {
		String id = "";
		for (int i = 0; i < 6; i++) {
			id += (char) read();
		}
		if (!id.startsWith("GIF")) {
			status = STATUS_FORMAT_ERROR;
			return;
		}

		readLogicalScreen();
		// At end of stream readShort yields -1 | (-1 << 8) = -1, so this also rejects a truncated
		// descriptor.
		if (width <= 0 || height <= 0
				|| (long) width * height > Integer.MAX_VALUE) {
			status = STATUS_FORMAT_ERROR;
			return;
		}
		if (globalColorFlag && !hasError()) {
			// read global color table
			globalColorTable = readColorTable(globalColorSize);
			if (globalColorTable != null && bgIndex >= 0
					&& bgIndex < globalColorTable.length) {
				bgColor = globalColorTable[bgIndex];
			}
		}
	}

	/**
	 * Reads one image descriptor, optional local palette and pixel data, then renders and stores a
	 * frame. The transparent palette entry is zeroed only around decoding and rendering and
	 * restored afterwards, so a shared global table is left as it was.
	 */
	protected void readImage() {
		imageLeft = readShort();
		imageTop = readShort();
		imageWidth = readShort();
		imageHeight = readShort();
		if (imageLeft < 0 || imageTop < 0 || imageWidth < 0 || imageHeight < 0
				|| (long) imageWidth * imageHeight > Integer.MAX_VALUE) {
			status = STATUS_FORMAT_ERROR;
			return;
		}

		int packed = read();
		localColorFlag = ((packed & 0x80) != 0);
		// Low three bits of 3 give 2^4 = 16 entries.
		localColorSize = (int) Math.pow(2, (packed & 0x07) + 1);
		interlace = ((packed & 0x40) != 0);
		if (localColorFlag) {
			localColorTable = readColorTable(localColorSize);
			colorTable = localColorTable; // make local table active
		} else {
			colorTable = globalColorTable; // make global table active
			// Without a local table, a background index equal to the transparent index makes the
			// background color transparent.
			if (bgIndex == transIndex) {
				bgColor = 0;
			}
		}
		if (colorTable == null) {
			status = STATUS_FORMAT_ERROR; // no color table defined
		}

		if (hasError()) {
			return;
		}

		int save = 0;
		boolean transInTable = transparency && transIndex >= 0
				&& transIndex < colorTable.length;
		if (transInTable) {
			save = colorTable[transIndex];
			colorTable[transIndex] = 0; // set transparent color if specified
		}

		decodeLzw();
		// Consumes any sub-blocks the LZW loop left unread, through the terminator.
		skipBlock();

		if (hasError()) {
			return;
		}

		frameCount++;
		currentBitmap = Bitmap.createBitmap(width, height,
				Bitmap.Config.ARGB_4444);
		renderFrame();
		frames.addElement(new Frame(currentBitmap, delay));

		if (transInTable) {
			colorTable[transIndex] = save;
		}

		// Carries this image's geometry into the last* fields for the next renderFrame and clears
		// the graphic control values, so the next image starts from defaults.
		resetFrame();
	}

	protected void readLogicalScreen() {
		width = readShort(); // logical screen size
		height = readShort();
		int packed = read();
		globalColorFlag = (packed & 0x80) != 0; // 1 : global color table flag
		// 2-4 : color resolution
		// 5 : gct sort flag
		globalColorSize = 2 << (packed & 7); // 6-8 : gct size
		bgIndex = read(); // background color index
		pixelAspect = read(); // pixel aspect ratio
	}

	/**
	 * Reads sub-blocks up to the terminator. A sub-block with id 1 holds a little-endian loop
	 * count, so bytes 1, 0x05, 0x00 set loopCount to 5.
	 */
	protected void readNetscapeExtension() {
		do {
			readBlock();
			if (block[0] == 1) {
				// loop count sub-block
				int b1 = ((int) block[1]) & 0xff;
				int b2 = ((int) block[2]) & 0xff;
				loopCount = (b2 << 8) | b1;
			}
		} while ((blockSize > 0) && !hasError());
	}

	/**
	 * Little-endian: bytes 0x2C then 0x01 give 300.
	 */
	protected int readShort() {
		return read() | (read() << 8);
	}

	protected void resetFrame() {
		lastDisposal = disposalMethod;
		lastImageLeft = imageLeft;
		lastImageTop = imageTop;
		lastImageWidth = imageWidth;
		lastImageHeight = imageHeight;
		lastBitmap = currentBitmap;
		lastBgColor = bgColor;

		disposalMethod = 0;
		transparency = false;
		delay = 0;
		localColorTable = null;
	}

	/**
	 * Skips variable length blocks up to and including next zero length block.
	 */
	protected void skipBlock() {
		do {
			readBlock();
		} while ((blockSize > 0) && !hasError());
	}

	private static class Frame {
		public Bitmap bitmap;
		public int delay;

		public Frame(Bitmap bitmap, int delay) {
			this.bitmap = bitmap;
			this.delay = delay;
		}

		public void destroy() {
			if (bitmap != null && !bitmap.isRecycled()) {
				bitmap.recycle();
			}
		}
	}

	/**
	 * Twelve-bit GIF codes allow at most 4096 table entries.
	 */
	protected static final int MAX_STACK_SIZE = 4096;
}
