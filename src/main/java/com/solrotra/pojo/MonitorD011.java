/*
 * Holds one Bluetooth monitor record as plain get/set fields. EncapsulationMonitor reads these
 * fields to build a frame, and ParsingMonitor fills them from one. Fields the encoder leaves unset
 * take frame defaults; the default frame in MonitorFrameTest shows date type 00, data status 01,
 * alarm 88 and emergency 00. The header status fields, the group id, the spare bytes and the CRC
 * are kept as lowercase hex text, not as numbers.
 */
package com.solrotra.pojo;

/**
 * 蓝牙监测数据实体类
 *
 */
public class MonitorD011 {
	//数据类型
	private String monitorType;
	//数据长度
	private int length;
	//采集时间（秒）
	private long dateTime;
	//时间类型
	private String dateType;
	//数据状态
	private String dataStatus;
	//告警状态
	private String alarmStatus;
	//应急状态
	private String emergencyStatus;
	//数据内容
	private byte[] content;
	//发送方MAC
	private String sendMac;
	//接收方MAC
	private String receiverMac;
	//发送端口
	private Integer sendPort;
	//是否标识
	private String whether;
	//组号
	private String groupId;
	//接收端口
	private Integer receivePort;
	//备用
	private String standby;
	//CRC8校验值
	private String crc8;
	
	public String getMonitorType() {
		return monitorType;
	}
	public void setMonitorType(String monitorType) {
		this.monitorType = monitorType;
	}
	/**
	 * The frame length counts every byte after the type and length fields: 3 content bytes give 32
	 * and 2 give 31.
	 */
	public int getLength() {
		return length;
	}
	public void setLength(int length) {
		this.length = length;
	}
	/**
	 * Seconds, written as 4 bytes; the value 88888888 makes the encoder use the current clock and
	 * date type "00" instead.
	 */
	public long getDateTime() {
		return dateTime;
	}
	public void setDateTime(long dateTime) {
		this.dateTime = dateTime;
	}
	public String getDateType() {
		return dateType;
	}
	public void setDateType(String dateType) {
		this.dateType = dateType;
	}
	public String getDataStatus() {
		return dataStatus;
	}
	public void setDataStatus(String dataStatus) {
		this.dataStatus = dataStatus;
	}
	public String getAlarmStatus() {
		return alarmStatus;
	}
	public void setAlarmStatus(String alarmStatus) {
		this.alarmStatus = alarmStatus;
	}
	public String getEmergencyStatus() {
		return emergencyStatus;
	}
	public void setEmergencyStatus(String emergencyStatus) {
		this.emergencyStatus = emergencyStatus;
	}
	/**
	 * Raw payload bytes; their count is what changes the length field, because every other field
	 * has a fixed size.
	 */
	public byte[] getContent() {
		return content;
	}
	public void setContent(byte[] content) {
		this.content = content;
	}
	/**
	 * Expected as 12 hex digits; a wrong length gives code 202 and is written as six zero bytes.
	 */
	public String getSendMac() {
		return sendMac;
	}
	public void setSendMac(String sendMac) {
		this.sendMac = sendMac;
	}
	/**
	 * A null or wrong-length receiver MAC gives code 203, even when the sender MAC is also bad.
	 */
	public String getReceiverMac() {
		return receiverMac;
	}
	public void setReceiverMac(String receiverMac) {
		this.receiverMac = receiverMac;
	}
	/**
	 * Written as a single byte; the encoder throws if this is null, which is why the type is
	 * Integer rather than int.
	 */
	public Integer getSendPort() {
		return sendPort;
	}
	public void setSendPort(Integer sendPort) {
		this.sendPort = sendPort;
	}
	public String getWhether() {
		return whether;
	}
	public void setWhether(String whether) {
		this.whether = whether;
	}
	public String getGroupId() {
		return groupId;
	}
	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}
	public Integer getReceivePort() {
		return receivePort;
	}
	public void setReceivePort(Integer receivePort) {
		this.receivePort = receivePort;
	}
	public String getStandby() {
		return standby;
	}
	public void setStandby(String standby) {
		this.standby = standby;
	}
	/**
	 * Two hex digits taken from the last byte of the counted frame; bytes after it are dropped.
	 */
	public String getCrc8() {
		return crc8;
	}
	public void setCrc8(String crc8) {
		this.crc8 = crc8;
	}
}
