/*
 * Parses a binary frame by hex-encoding it and cutting fields at constant offsets, with numeric
 * fields parsed in base 16. The declared content length then decides where the content and the CRC
 * end.
 */
package com.solrotra.encapsulation.server;

import com.solrotra.encapsulation.pojo.MessageInfo;
import com.solrotra.encapsulation.utils.ConversionUtil;

/**
 * 数据解码服务
 *
 */
public class DecodingServer {

	public MessageInfo decodingMessage(byte [] data) {
		MessageInfo messageInfo = new MessageInfo();

		if (data == null) {
			throw new IllegalArgumentException("报文不能为空");
		}
		String result = ConversionUtil.bytesToHex(data);
		// 66 hex chars cover the 33-byte header through the command word; shorter input would make
		// the substring calls fail.
		if (result.length() < 66) {
			throw new IllegalArgumentException("报文长度不足");
		}
		
		messageInfo.setDataFirst(result.substring(0, 4));
		messageInfo.setTtl(Integer.parseInt(result.substring(4, 6), 16));
		messageInfo.setRetransmission(Integer.parseInt(result.substring(6, 8), 16));
		messageInfo.setEmergency(Integer.parseInt(result.substring(8, 10), 16));
		messageInfo.setEncryption(Integer.parseInt(result.substring(10, 12), 16));
		messageInfo.setRandom(Integer.parseInt(result.substring(12, 14), 16));
		messageInfo.setSendMac(result.substring(14, 30));
		messageInfo.setSerialNumber(Integer.parseInt(result.substring(30, 36), 16));
		messageInfo.setTargetMac(result.substring(36, 52));
		messageInfo.setManufacturer(result.substring(52, 56));
		messageInfo.setDeviceType(Integer.parseInt(result.substring(56, 60), 16));
		int contentLen = Integer.parseInt(result.substring(60, 64), 16);
		// Needs the header, contentLen bytes of content and a 2-byte CRC; e.g. contentLen 5
		// requires 66+10+4 = 80 hex chars. Any bytes after the CRC are ignored.
		if (66 + (contentLen * 2) + 4 > result.length()) {
			throw new IllegalArgumentException("报文长度字段有误");
		}
		messageInfo.setDataLength(contentLen);
		messageInfo.setCommandWord(result.substring(64, 66));
		messageInfo.setEncapsulatedContent(ConversionUtil.hexStr2Str(result.substring(66, 66+(contentLen*2)).toUpperCase()));
		messageInfo.setCheckResults(result.substring(66+(contentLen*2), 66+(contentLen*2)+4));

		return messageInfo;
	}

	public MessageInfo decodingToMap(byte [] data) {
		MessageInfo messageInfo = new MessageInfo();
		try {
			// Uses the platform default charset; a null array throws inside the try and is
			// printed, and an empty MessageInfo is still returned.
			String str = new String(data);
			System.out.println(str);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return messageInfo;
	}
}
