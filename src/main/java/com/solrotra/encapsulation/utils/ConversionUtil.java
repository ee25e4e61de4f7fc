package com.solrotra.encapsulation.utils;

import com.solrotra.utils.ConversionUtils;

import java.nio.charset.StandardCharsets;

/**
 * 报文转换工具类
 *
 */
public class ConversionUtil {

	/**
	 * 左侧补0至指定位数，已达到或超过该位数时原样返回
	 * @param str 字符串
	 * @param length 位数
	 * @return 补位后的字符串
	 */
	public static String completion(String str, int length) {
		return ConversionUtils.completion(str, length);
	}

	/**
	 * 十进制数字左侧补0至指定位数
	 * @param num 数字
	 * @param length 位数
	 * @return 补位后的字符串
	 */
	public static String completion(int num, int length) {
		// Decimal, not hex: 10 padded to 6 gives "000010", as serialNumber appears in the text
		// form.
		return completion(String.valueOf(num), length);
	}

	/**
	 * 字符串转十六进制字符串（UTF-8，每字节两位大写）
	 * @param str 字符串
	 * @return 十六进制字符串
	 */
	public static String str2HexStr(String str) {
		// Uppercase, unlike bytesToHex, which yields lowercase.
		return bytesToHex(str.getBytes(StandardCharsets.UTF_8)).toUpperCase();
	}

	/**
	 * 十六进制字符串转字符串（UTF-8）
	 * @param hexStr 十六进制字符串
	 * @return 字符串
	 */
	public static String hexStr2Str(String hexStr) {
		return new String(hexStrToByteArray(hexStr), StandardCharsets.UTF_8);
	}

	/**
	 * 十六进制字符串转字节数组
	 * @param hexStr 十六进制字符串
	 * @return 字节数组
	 */
	public static byte[] hexStrToByteArray(String hexStr) {
		// Two digits per byte; an odd trailing digit is dropped.
		return ConversionUtils.hexStringToByteArray(hexStr);
	}

	/**
	 * 字节数组转十六进制字符串（小写）
	 * @param bytes 字节数组
	 * @return 十六进制字符串
	 */
	public static String bytesToHex(byte[] bytes) {
		return ConversionUtils.bytes_Six(bytes);
	}

	/**
	 * CRC-16/XMODEM校验（多项式0x1021，初始值0，不反转，无结果异或）
	 * @param bytes 校验数据
	 * @return 校验值
	 */
	public static int CRC_XModem(byte[] bytes) {
		int crc = 0;
		for (byte b : bytes) {
			// Masking with 0xff stops negative bytes from sign-extending into the upper bits.
			crc ^= (b & 0xff) << 8;
			for (int i = 0; i < 8; i++) {
				// The 0xffff mask keeps 16 bits, since int shifts carry past bit 15; "123456789"
				// gives 0x31c3.
				crc = ((crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1) & 0xffff;
			}
		}
		return crc;
	}
}
