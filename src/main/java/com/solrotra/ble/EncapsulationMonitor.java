/*
 * Serializes a MonitorD011 into a Bluetooth frame by appending hex fields to one string in a set
 * order and then converting that string to bytes. Missing optional fields fall back to defaults.
 * An invalid MAC sets a non-200 code instead of failing, while a null send or receive port throws.
 * A CRC8 over everything built so far is appended last, and the order and widths must match the
 * fixed offsets ParsingMonitor reads.
 */
package com.solrotra.ble;

import com.solrotra.pojo.MonitorD011;
import com.solrotra.utils.ConversionUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class EncapsulationMonitor {

	/**
	 * 封装蓝牙上下发的数据到Byte格式字段（默认d010）
	 * @Title encapsulationMonitor  
	 * @param monitor 入参数据集合
	 * @return code（200成功，202发送方MAC有误，203接收方MAC有误）及monitor字节数组
	 * @throws Exception SendPort或ReceivePort为空
	 */
	public Map<String, Object> encapsulationMonitor(MonitorD011 monitor) throws Exception {
		int code = 200;
		Map<String, Object> map = new HashMap<>();
		String resultStr = "";
		String monitorType = "d010";
		if(monitor.getMonitorType()!=null) {
			monitorType = monitor.getMonitorType();
		} 
		resultStr += monitorType;
		
		// Length counts every byte after the 2-byte type and 2-byte length fields: 4 time, 4
		// status bytes, the content, 12 MAC, 5 for sendPort, whether, groupId and receivePort, 3
		// standby and 1 CRC, giving 29 plus content; e.g. 3 content bytes give 32, written as hex
		// 20.
		int moniLen = 29+monitor.getContent().length;
		resultStr += ConversionUtils.completion(Integer.toHexString(moniLen), 4);
		
		// The value 88888888 replaces the given time with the current Unix time in seconds and a
		// date type of 00.
		if("88888888".equals(monitor.getDateTime()+"")) {//获取当前时间秒数
			long now = new Date().getTime();
			String nowStr = Integer.toHexString((int) (now / 1000));
			resultStr+=nowStr+"00";
		}else {//时间戳数据
			resultStr += ConversionUtils.completion(Integer.toHexString((int) monitor.getDateTime()), 8);
			String dateType="00";
			if(monitor.getDateType()!=null) {
				dateType = monitor.getDateType();
			}
			resultStr+=ConversionUtils.completion(dateType, 2);
		}

		String dataStatus = "01";
		if(monitor.getDataStatus()!=null) {
			dataStatus = monitor.getDataStatus()+"";
		}
		resultStr+=ConversionUtils.completion(dataStatus, 2);
		
		String alarmStatus = "88";
		if(monitor.getAlarmStatus()!=null) {
			alarmStatus = monitor.getAlarmStatus()+"";
		}
		resultStr+=ConversionUtils.completion(alarmStatus, 2);
		
		String emergencyStatus = "00"; 
		if(monitor.getEmergencyStatus()!=null) {
			emergencyStatus = monitor.getEmergencyStatus()+"";
		}
		resultStr+=ConversionUtils.completion(emergencyStatus, 2);
		
		resultStr+=ConversionUtils.bytes_Six(monitor.getContent());

		if(monitor.getSendMac()!=null && monitor.getSendMac().length()==12) {
			resultStr+=ConversionUtils.completion(monitor.getSendMac(), 12);
		}else {
			resultStr+=ConversionUtils.completion("", 12);
			code = 202;
		}
		
		if(monitor.getReceiverMac()!=null && monitor.getReceiverMac().length()==12) {
			resultStr+=ConversionUtils.completion(monitor.getReceiverMac(), 12);
		}else {
			// An invalid MAC still gets a blank field so later offsets stay aligned; when both
			// MACs are invalid the code ends as 203 because this check runs second.
			resultStr+=ConversionUtils.completion("", 12);
			code = 203;
		}
		
		Integer sPort = monitor.getSendPort();
		if(sPort == null) {
			throw new Exception("SendPort不能为空");
		}
		String sendPort = Integer.toHexString(sPort);
		resultStr+=ConversionUtils.completion(sendPort, 2);
		
		String whether="01";
		if(monitor.getWhether()!=null) {
			whether=monitor.getWhether()+"";
		}
		resultStr+=ConversionUtils.completion(whether, 2);
		
		String groupId = "0000";
		if(monitor.getGroupId()!=null) {
			groupId=monitor.getGroupId();
		}
		resultStr+=ConversionUtils.completion(groupId, 4);
		
		Integer rPort = monitor.getReceivePort();
		if(rPort == null) {
			throw new Exception("ReceivePort不能为空");
		}
		String receivePort = Integer.toHexString(rPort);
		resultStr+=ConversionUtils.completion(receivePort, 2);
		
		String standby = "";
		if(monitor.getStandby()!=null) {
			standby = monitor.getStandby();
		}
		resultStr+=ConversionUtils.completion(standby, 6);
		
		// The CRC8 covers every field before it, computed on the bytes of the lowercased hex.
		byte [] bt = ConversionUtils.hexStringToByteArray(resultStr.toLowerCase());
		byte crcByte = ConversionUtils.calcCrc8(bt);
		String crc = ConversionUtils.byteToHex(crcByte);
		
		resultStr+=crc;
		map.put("code", code);
		map.put("monitor", ConversionUtils.hexStringToByteArray(resultStr));
		return map;
	}
}
