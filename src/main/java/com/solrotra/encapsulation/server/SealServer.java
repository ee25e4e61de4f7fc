/*
 * Builds transport messages from a string map and renders them in two ways. sealMessage parses the
 * map into a MessageInfo and sets its CRC from objectToByte. objToStr turns that into text whose
 * characters become the bytes of encapsulationMsg. objToSix builds a hex string that transcoding
 * converts to real bytes, capped at 128. Every public path calls sealMessage first, so its parsing
 * rules and failures apply to all of them.
 */
package com.solrotra.encapsulation.server;

import com.solrotra.encapsulation.pojo.MessageInfo;
import com.solrotra.encapsulation.utils.ConversionUtil;

import java.util.Map;

/**
 * 报文封装服务
 *
 */
public class SealServer {

	/**
	 * Empty entry point; running the class does nothing.
	 */
	public static void main(String[] args) {
	}

	/**
	 * 数据封装服务
	 * @param param 数据封装字段
	 * @return 消息体Byte格式
	 */
	public byte[] encapsulationMsg(Map<String, String> param) {
		MessageInfo messageInfo = sealMessage(param);

		String result = objToStr(messageInfo);
		
		// getBytes uses the platform default charset, so the result is the text of objToStr, not
		// decoded binary fields.
		return result.getBytes();
	}

	/**
	 * 封装内容以明文String方式传输
	 * @param messageInfo
	 * @return
	 */
	public String objToStr(MessageInfo messageInfo) {
		String result = "";
		result += ConversionUtil.completion(messageInfo.getDataFirst(), 4);
		// Numbers are handed to completion as int, not as hex text as objToSix does, so the two
		// renderings differ for numeric fields.
		result += ConversionUtil.completion(messageInfo.getTtl(), 2);
		result += ConversionUtil.completion(messageInfo.getRetransmission(), 2);
		result += ConversionUtil.completion(messageInfo.getEmergency(), 2);
		result += ConversionUtil.completion(messageInfo.getEncryption(), 2);
		result += ConversionUtil.completion(messageInfo.getRandom(), 2);
		result += ConversionUtil.completion(messageInfo.getSendMac(), 16);
		result += ConversionUtil.completion(messageInfo.getSerialNumber(), 6);
		result += ConversionUtil.completion(messageInfo.getTargetMac(), 16);
		result += ConversionUtil.completion(messageInfo.getManufacturer(), 4);
		result += ConversionUtil.completion(messageInfo.getDeviceType(), 4);
		result += ConversionUtil.completion(messageInfo.getDataLength(), 4);
		result += ConversionUtil.completion(messageInfo.getCommandWord(), 2);
		// Content has no fixed width, so it is appended without padding.
		result += ConversionUtil.str2HexStr(messageInfo.getEncapsulatedContent());
		result += ConversionUtil.completion(messageInfo.getCheckResults(), 4);
		result += ConversionUtil.completion(messageInfo.getDataLast(), 4);
		return result;
	}
	
	/**
	 * 蓝牙传输
	 * @param param 数据封装字段
	 * @return 消息体Byte格式，超过128字节时为null
	 */
	public byte[] transcoding(Map<String, String> param) {
		MessageInfo messageInfo = sealMessage(param);
		String sixString = objToSix(messageInfo);
		byte[] sixBy = ConversionUtil.hexStrToByteArray(sixString.toUpperCase());
		byte[] result;
		// With a 33-byte header, 2-byte CRC and 2-byte tail, this cap leaves room for at most 91
		// content bytes; larger messages give null, not an exception.
		if (sixBy.length <= 128) {
			result = sixBy;
		} else {
			result = null;
		}
		return result;
	}

	/**
	 * 封装内容
	 * @param messageInfo
	 * @return
	 */
	public String objToSix(MessageInfo messageInfo) {
		String sixString = "";
		sixString += ConversionUtil.completion(messageInfo.getDataFirst(), 4);
		sixString += ConversionUtil.completion(Integer.toHexString(messageInfo.getTtl()), 2);
		sixString += ConversionUtil.completion(Integer.toHexString(messageInfo.getRetransmission()), 2);
		sixString += ConversionUtil.completion(Integer.toHexString(messageInfo.getEmergency()), 2);
		sixString += ConversionUtil.completion(Integer.toHexString(messageInfo.getEncryption()), 2);
		sixString += ConversionUtil.completion(Integer.toHexString(messageInfo.getRandom()), 2);
		sixString += ConversionUtil.completion(messageInfo.getSendMac(), 16);
		sixString += ConversionUtil.completion(Integer.toHexString(messageInfo.getSerialNumber()), 6);
		sixString += ConversionUtil.completion(messageInfo.getTargetMac(), 16);
		sixString += ConversionUtil.completion(messageInfo.getManufacturer(), 4);
		sixString += ConversionUtil.completion(Integer.toHexString(messageInfo.getDeviceType()), 4);
		sixString += ConversionUtil.completion(Integer.toHexString(messageInfo.getDataLength()), 4);
		sixString += ConversionUtil.completion(ConversionUtil.str2HexStr(messageInfo.getCommandWord()), 2);
		sixString += ConversionUtil.str2HexStr(messageInfo.getEncapsulatedContent());
		sixString += ConversionUtil.completion(messageInfo.getCheckResults(), 4);
		sixString += ConversionUtil.completion(messageInfo.getDataLast(), 4);
		return sixString;
	}


	/**
	 * 根据入参创建消息体
	 * @param param 入参数据集合
	 * @return
	 */
	public MessageInfo sealMessage(Map<String, String> param) {

		MessageInfo messageInfo = new MessageInfo();

		// Only dataFirst has a default; each numeric key goes through Integer.parseInt, so a
		// missing or non-decimal value throws NumberFormatException, and string fields are copied
		// as given, null included.
		messageInfo.setDataFirst(param.get("dataFirst") != null ? param.get("dataFirst") : "2f2f");
		// Values are read as decimal and later written in hex by the encoders, e.g. ttl 16 becomes
		// 10.
		messageInfo.setTtl(Integer.parseInt(param.get("ttl")));
		messageInfo.setRetransmission(Integer.parseInt(param.get("retransmission")));
		messageInfo.setEmergency(Integer.parseInt(param.get("emergency")));
		messageInfo.setEncryption(Integer.parseInt(param.get("encryption")));
		messageInfo.setRandom(Integer.parseInt(param.get("random")));
		messageInfo.setSendMac(param.get("sendMac"));
		messageInfo.setSerialNumber(Integer.parseInt(param.get("serialNumber")));
		messageInfo.setTargetMac(param.get("targetMac"));
		messageInfo.setManufacturer(param.get("manufacturer"));
		messageInfo.setDeviceType(Integer.parseInt(param.get("deviceType")));
		// dataLength comes from the caller and is not checked against the content, yet the decoder
		// uses it to locate the CRC.
		messageInfo.setDataLength(Integer.parseInt(param.get("dataLength")));
		messageInfo.setCommandWord(param.get("commandWord"));
		messageInfo.setEncapsulatedContent(param.get("encapsulatedContent"));

		// The CRC is taken before checkResults and dataLast are set, so it covers only the fields
		// up to the content.
		byte [] resultBt = objectToByte(messageInfo);

		// Integer.toHexString drops leading zeros, e.g. a CRC of 0x0A3F becomes a3f.
		messageInfo.setCheckResults(Integer.toHexString(ConversionUtil.CRC_XModem(resultBt)));
		messageInfo.setDataLast("2d2d");

		return messageInfo;
	}

	/**
	 * Concatenates the fields as hex-like text and returns the characters' bytes, so the CRC in
	 * sealMessage runs over this text rather than over decoded binary values.
	 */
	public byte [] objectToByte(MessageInfo messageInfo) {

		String sixString = "";
		sixString += messageInfo.getDataFirst();
		sixString += ConversionUtil.str2HexStr(Integer.toHexString(messageInfo.getTtl()));
		sixString += ConversionUtil.completion(Integer.toHexString(messageInfo.getRetransmission()),2);
		sixString += ConversionUtil.completion(Integer.toHexString(messageInfo.getEmergency()),2);
		sixString += ConversionUtil.completion(Integer.toHexString(messageInfo.getEncryption()),2);
		sixString += ConversionUtil.completion(Integer.toHexString(messageInfo.getRandom()),2);
		// MACs and manufacturer are appended as given, without padding, and a null becomes the
		// text null.
		sixString += messageInfo.getSendMac();
		sixString += ConversionUtil.completion(Integer.toHexString(messageInfo.getSerialNumber()), 6);
		sixString += messageInfo.getTargetMac();
		sixString += messageInfo.getManufacturer();
		sixString += ConversionUtil.completion(Integer.toHexString(messageInfo.getDeviceType()),4);
		sixString += ConversionUtil.completion(Integer.toHexString(messageInfo.getDataLength()),4);
		sixString += ConversionUtil.str2HexStr(messageInfo.getCommandWord());
		sixString += ConversionUtil.str2HexStr(messageInfo.getEncapsulatedContent());

		return sixString.getBytes();
	}
}
