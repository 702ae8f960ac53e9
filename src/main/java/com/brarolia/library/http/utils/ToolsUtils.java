/*
 * Static helpers that convert between bytes, ints, binary-digit strings and hex strings. The
 * integer conversions read bytes big-endian and mask each one with 0xff, so negative bytes do not
 * sign-extend. The hex encoders write two digits per byte, either comma-separated, plain or
 * upper-cased. convertAesKeyStrToBytes and hex2Bytes read the comma-separated and plain forms
 * back. No state is shared, so the methods can be called in any order.
 */
package com.brarolia.library.http.utils;

import android.text.TextUtils;

import java.util.Arrays;

public class ToolsUtils {
    /**
     * 将byte[]转int
     * @param res 长度为4的byte数组
     * @return 长度不为4时返回0
     */
	public static int bytes2int(byte[] res) {
        if (res.length == 4) {
            // Big-endian: {0x00,0x00,0x01,0x02} gives 258. A null array throws
            // NullPointerException when its length is read.
            return (res[0] & 0xff) << 24 | (res[1] & 0xff) << 16 | (res[2] & 0xff) << 8 | res[3] & 0xff;
        }
        return 0;
    }
	/**
	 * byte转换为二进制位数组
	 */
	public static byte[] getBooleanArray(byte b) {
		byte[] array = new byte[8];
		// Filling from index 7 down puts the most significant bit at index 0: 53 (00110101) gives
		// [0,0,1,1,0,1,0,1]. Eight shifts are enough even for negative bytes, because only the low
		// bit is read each time.
		for (int i = 7; i >= 0; i--) {
			array[i] = (byte) (b & 1);
			b = (byte) (b >> 1);
		}
		return array;
	}

	/*
	 * 功能：将二进制转换成byte
	 * 参数：BinString（二进制字符串）
	 */
	public static byte BitToByte(String BinString) {
		if (BinString == null)
			return 0;
		int i = BinString.length();
		if (i == 4 || i == 8) {
			byte tmp;
			if(i == 8){
				if (BinString.charAt(0) == '0') {// 正数
					tmp = (byte) Integer.parseInt(BinString, 2);// 二进制->十进制 会自动转化为INT
				} else {
					// A leading 1 marks a negative two's-complement byte: "11111111" parses to
					// 255, and subtracting 256 gives -1. Characters other than 0 and 1 make
					// parseInt throw NumberFormatException.
					tmp = (byte) (Integer.parseInt(BinString, 2) - 256);// 二进制->十进制
				}
			}else{
				// A 4-digit string is a value from 0 to 15: "1010" gives 10.
				tmp = (byte) Integer.parseInt(BinString, 2);// 二进制->十进制 会自动转化为INT
			}
			return tmp;
		} else {
			return 0;
		}

	}

	public static String byteToBit(byte b) {
		// Each shift-and-mask yields 0 or 1, appended most significant first, so 53 gives
		// "00110101" and the result always has eight characters.
		return "" + (byte)((b >> 7) & 0x1) + (byte)((b >> 6) & 0x1) + (byte)((b >> 5) & 0x1) + (byte)((b >> 4) & 0x1) + (byte)((b >> 3) & 0x1) + (byte)((b >> 2) & 0x1)
				+ (byte)((b >> 1) & 0x1) + (byte)((b >> 0) & 0x1);
	}

	public static void main(String args[]) {
		byte[] booleans = getBooleanArray((byte)53);
		System.out.println(Arrays.toString(booleans));
		System.out.println(byteToBit((byte)53));
		// Integer.toBinaryString drops leading zeros and prints "110101", unlike the fixed 8-digit
		// output above.
		System.out.println(Integer.toBinaryString(53));
	}

	public static String testStringBuffer(int last, int mid, int first) {
		StringBuffer sb = new StringBuffer();
		// Decimal strings are joined with no separator, so (1, 23, 4) gives "1234", the same
		// result as (12, 3, 4).
		sb.append(String.valueOf(last)).append(String.valueOf(mid)).append(String.valueOf(first));
		return sb.toString();
	}


    /**
     * byte数组转int
     *
     * @param bytes 大端序的byte数组，长度为0或大于4时返回0
     * @return 一个byte数组对应的int值
     * @throws IllegalStateException
     */
    public static int byteToInt(byte[] bytes) {
        if (bytes == null) {
            throw new IllegalStateException("nonsupport bytes");
        }

        int int1 = 0;

        int size = bytes.length;
        if (size == 0 || size > 4) {
            return int1;
        }

        for (int i = 0; i < size; i++) {
            // Each byte is shifted by its distance from the end: {0x01,0x02} gives 0x0102 = 258. A
            // full 4-byte array with the top bit set, such as {0xFF,0,0,0}, overflows into the
            // negative value -16777216.
            int1 += (bytes[i] & 0xff) << ((size - i - 1) * 8);
        }

        return int1;
    }

	public static byte[] StringtoHexBytes(String sex) {
        if (sex == null || sex.length() == 0){
            return null;
        }
        // The characters are read in pairs, so an odd-length string drops its last character.
        // Unlike hex2Bytes, an empty input returns null here rather than an empty array.
        byte[] byteResult = new byte[sex.length() / 2];
        byte[] hexBytes = sex.getBytes();
        for (int i = 0; i < hexBytes.length / 2; i++) {
            byteResult[i] = uniteBytes(hexBytes[i*2], hexBytes[i*2+1]);
        }
        return byteResult;
    }

    public static byte uniteBytes(byte src0, byte src1) {
        // Byte.decode of "0x" plus one hex digit gives 0 to 15. Shifting it left by 4 leaves the
        // low nibble zero, so the XOR below works like an OR: 'a','f' gives 0xA0 ^ 0x0F = 0xAF,
        // which is -81 as a byte. A non-hex character makes Byte.decode throw
        // NumberFormatException.
        byte b6 = (byte)(Byte.decode("0x" + new String(new byte[]{src0})).byteValue() << 4);
        byte b7 = Byte.decode("0x" + new String(new byte[]{src1})).byteValue();
        byte b3 = ((byte)(b6 ^ b7));
        return b3;
    }

    /**
     * 将bigendian的byte数组转为str
     * @param bytes byte[]
     * @return 转化后的str
     */
    public static String convertAesKeyBytesToHexDividerByDot(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        if (bytes == null) {
            return "";
        } else {
            for(int bytesLength = bytes.length, i = 0; i < bytesLength; ++i) {
                int b = bytes[i] & 255;
                String hexStr = Integer.toHexString(b);
                // Padding single-digit values keeps every byte exactly two characters wide: {1,-1}
                // gives "01,ff".
                if (hexStr.length() == 1) {
                    hexStr = "0" + hexStr;
                }
                sb.append(hexStr);
                // The comma is left off after the last byte, which is the form the comma branch of
                // convertAesKeyStrToBytes splits back.
                if (i != bytesLength - 1) {
                    sb.append(',');
                }
            }
            return sb.toString();
        }
    }
    /**
     * 将bigendian的byte数组转为str
     * @param bytes byte[]
     * @return 转化后的str
     */
    public static String convertAesKeyBytesToHexDivider(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        if (bytes == null) {
            return "";
        } else {
            for(int j = 0; j < bytes.length; j++){
                int b = bytes[j] & 255;
                String hexStr = Integer.toHexString(b);
                if (hexStr.length() == 1) {
                    hexStr = "0" + hexStr;
                }
                // Lower-case digits with no separator: {1,-1} gives "01ff".
                sb.append(hexStr);
            }
            return sb.toString();
        }
    }
    /**
     * 将bigendian的byte数组转为str
     * @param bytes byte[]
     * @return 转化后的str
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        if (bytes == null) {
            return "";
        } else {
            for(int bytesLength = bytes.length, i = 0; i < bytesLength; ++i) {
                int b = bytes[i] & 255;
                String hexStr = Integer.toHexString(b);
                if (hexStr.length() == 1) {
                    hexStr = "0" + hexStr;
                }
                sb.append(hexStr);
            }
            // Same as above but upper-cased: {1,-1} gives "01FF".
            return sb.toString().toUpperCase();
        }
    }


    public static byte[] convertAesKeyStrToBytes(String key) {
        byte[] bytes;
        if (TextUtils.isEmpty(key)) {
            bytes = new byte[0];
        } else if (key.contains(",")) {
            String[] bytesStr = key.split(",");
            bytes = new byte[bytesStr.length];
            for(int i = 0, length = bytesStr.length; i < length; ++i) {
                // Tokens from 0x80 to 0xff wrap to negative bytes when cast: "01,ff" gives {1,-1}.
                // A token that is not hex throws NumberFormatException.
                bytes[i] = (byte)(Integer.valueOf(bytesStr[i], 16).intValue());
            }
        } else {
            // Without commas, each character is read as a decimal digit: "123" gives {1,2,3}.
            // Other characters give other offsets, such as 'a' giving 49.
            byte[] appkeyBytes = key.getBytes();
            bytes = new byte[appkeyBytes.length];

            for(int i = 0; i < appkeyBytes.length; ++i) {
                // 数字字符转为对应的数值
                bytes[i] = (byte)(appkeyBytes[i] - 48);
            }
        }

        return bytes;
    }

    public static byte[] hex2Bytes(String str) {
        if (str != null && !str.equals("")) {
            byte[] bytes;
            if (str.contains(",")) {
                bytes = convertAesKeyStrToBytes(str);
            } else {
                int len = str.length() / 2;
                char[] tmpArray = str.toCharArray();
                byte[] bytes2 = new byte[len];
                try {
                    for(int i = 0; i < len; ++i) {
                        // Lookup against upper-case digits makes the parse case-insensitive:
                        // "0aFF" gives {10,-1}.
                        byte high = (byte)"0123456789ABCDEF".indexOf(String.valueOf(tmpArray[i * 2]).toUpperCase());
                        byte low = (byte)"0123456789ABCDEF".indexOf(String.valueOf(tmpArray[i * 2 + 1]).toUpperCase());
                        if (high == -1 || low == -1) {
                            // Any non-hex character discards the whole result and returns an empty
                            // array rather than a partial one.
                            return new byte[0];
                        }

                        bytes2[i] = (byte)((high << 4) | low);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // An odd-length string ignores its final character, because len is rounded down.
                return bytes2;
            }

            return bytes;
        } else {
            return new byte[0];
        }
    }
}
