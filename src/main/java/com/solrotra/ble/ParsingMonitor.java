/*
 * Reverses EncapsulationMonitor: hex-encodes the incoming bytes, validates the length field, trims
 * to the declared frame size and fills a MonitorD011. Fixed leading fields are read from the front
 * and the variable content is copied as raw bytes. The trailing fields are located by counting
 * back from the end of the trimmed frame.
 */
package com.solrotra.ble;

import com.solrotra.pojo.MonitorD011;
import com.solrotra.utils.ConversionUtils;

public class ParsingMonitor {

	/**
	 * 解析Byte格式的蓝牙字段为实体类内容
	 * @Title parsingMonitor  
	 * @param monitorByte 蓝牙数据字节数组
	 * @return 解析后的实体
	 */
	public MonitorD011 parsingMonitor(byte [] monitorByte) {
		
		if(monitorByte == null) {
			throw new IllegalArgumentException("monitorByte不能为空");
		}
		String effective=ConversionUtils.bytes_Six(monitorByte);
		if(effective.length() < 8) {
			throw new IllegalArgumentException("蓝牙数据长度不足");
		}

		int length=Integer.parseInt(effective.substring(4, 8), 16);
		// A frame spans length+4 bytes; e.g. length 32 needs 36 bytes (72 hex chars), and a length
		// under 29 could not hold the fixed fields.
		if(length < 29 || (length+4)*2 > effective.length() || length+4 > monitorByte.length) {
			throw new IllegalArgumentException("蓝牙数据长度字段有误");
		}
		
		String sixMonitor=effective.substring(0, (length+4)*2);
		
		MonitorD011 monitor = new MonitorD011();
		monitor.setMonitorType(sixMonitor.substring(0, 4));
		
		monitor.setLength(length);
		monitor.setDateTime(Long.parseLong(sixMonitor.substring(8, 16), 16));
		monitor.setDateType(sixMonitor.substring(16, 18));
		monitor.setDataStatus(sixMonitor.substring(18, 20));
		monitor.setAlarmStatus(sixMonitor.substring(20, 22));
		monitor.setEmergencyStatus(sixMonitor.substring(22, 24));
				
		int contentLength = length-29;
		monitor.setContent(ConversionUtils.subBytes(monitorByte, 12, contentLength));

		// The last 21 bytes (42 hex chars) hold sendMac, receiverMac, sendPort, whether, groupId,
		// receivePort, standby and CRC, so their offsets are taken from the end rather than after
		// the variable content.
		monitor.setSendMac(sixMonitor.substring(sixMonitor.length()-42, sixMonitor.length()-42+12));
		monitor.setReceiverMac(sixMonitor.substring(sixMonitor.length()-30, sixMonitor.length()-30+12));
		monitor.setSendPort(Integer.parseInt(sixMonitor.substring(sixMonitor.length()-18, sixMonitor.length()-18+2), 16));
		monitor.setWhether(sixMonitor.substring(sixMonitor.length()-16, sixMonitor.length()-16+2));
		monitor.setGroupId(sixMonitor.substring(sixMonitor.length()-14, sixMonitor.length()-14+4));
		monitor.setReceivePort(Integer.parseInt(sixMonitor.substring(sixMonitor.length()-10, sixMonitor.length()-10+2), 16));
		monitor.setStandby(sixMonitor.substring(sixMonitor.length()-8, sixMonitor.length()-8+6));
		monitor.setCrc8(sixMonitor.substring(sixMonitor.length()-2, sixMonitor.length()));
			
		return monitor;
	}
}
