package com.solrotra.utils;

import java.util.Arrays;

/**
 * 蓝牙数据转换工具类
 *
 */
public class ConversionUtils {

	/**
	 * 字节数组转十六进制字符串（小写，每字节两位）
	 * @param bytes 字节数组
	 * @return 十六进制字符串
	 */
	public static String bytes_Six(byte[] bytes) {
		StringBuilder sb = new StringBuilder();
		for (byte b : bytes) {
			sb.append(byteToHex(b));
		}
		return sb.toString();
	}

	/**
	 * 截取字节数组
	 * @param src 源数组
	 * @param begin 起始下标
	 * @param count 截取字节数
	 * @return 截取后的数组
	 */
	public static byte[] subBytes(byte[] src, int begin, int count) {
		// A count running past the end pads with zero bytes instead of throwing; a negative count
		// throws IllegalArgumentException.
		return Arrays.copyOfRange(src, begin, begin + count);
	}

	/**
	 * 左侧补0至指定位数，已达到或超过该位数时原样返回
	 * @param str 字符串
	 * @param length 位数
	 * @return 补位后的字符串
	 */
	public static String completion(String str, int length) {
		StringBuilder sb = new StringBuilder();
		// Never truncates: "a" to 3 gives "00a", while a longer string comes back unchanged.
		for (int i = str.length(); i < length; i++) {
			sb.append('0');
		}
		return sb.append(str).toString();
	}

	/**
	 * 十六进制字符串（大小写均可）转字节数组
	 * @param hex 十六进制字符串
	 * @return 字节数组
	 */
	public static byte[] hexStringToByteArray(String hex) {
		// With odd length the last digit is ignored; a non-hex pair throws NumberFormatException.
		byte[] bytes = new byte[hex.length() / 2];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
		}
		return bytes;
	}

	/**
	 * CRC-8校验（多项式0x07，初始值0，不反转，无结果异或）
	 * @param bytes 校验数据
	 * @return 校验值
	 */
	public static byte calcCrc8(byte[] bytes) {
		int crc = 0;
		for (byte b : bytes) {
			crc ^= b & 0xff;
			for (int i = 0; i < 8; i++) {
				crc = ((crc & 0x80) != 0 ? (crc << 1) ^ 0x07 : crc << 1) & 0xff;
			}
		}
		// Returned as a signed byte, so values from 0x80 up are negative; "123456789" gives 0xf4.
		return (byte) crc;
	}

	/**
	 * 单字节转两位小写十六进制字符串
	 * @param b 字节
	 * @return 十六进制字符串
	 */
	public static String byteToHex(byte b) {
		// Masking gives 0..255, so each byte is always exactly two digits.
		return String.format("%02x", b & 0xff);
	}
}
