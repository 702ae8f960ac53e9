package com.dormevio.zhiyue.android.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a whole stream as text; the stream is closed afterwards.
 */
public class StreamUtils {

	public static String readString(InputStream in, String charset) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) > 0)
				out.write(buf, 0, n);
			return out.toString(charset);
		} finally {
			in.close();
		}
	}
}
