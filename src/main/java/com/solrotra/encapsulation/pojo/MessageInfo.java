/*
 * Mutable bean for one transport message, filled field by field by SealServer.sealMessage or
 * DecodingServer.decodingMessage and read back by SealServer's encoders. It does no validation of
 * its own; widths and encodings are decided by those classes.
 */
package com.solrotra.encapsulation.pojo;

/**
 * 传输报文实体类
 *
 */
public class MessageInfo {
	//数据头
	private String dataFirst;
	//生命周期
	private int ttl;
	//数据重传次数
	private int retransmission;
	//应急开关（SOS）
	private int emergency;
	//数据加密标识
	private int encryption;
	//随机数
	private int random;
	//发送方模块唯一标识
	private String sendMac;
	//发送模块流水号
	private int serialNumber;
	//目标 mac
	private String targetMac;
	//命令来源服务商标识
	private String manufacturer;
	//设备类型
	private int deviceType;
	//命令执行数据体内的字节流长度
	private int dataLength;
	//命令执行数据命令字
	private String commandWord;
	//命令执行数据内容
	private String encapsulatedContent;
	//数据检测值 CRC16校验值
	private String checkResults;
	//数据尾 
	private String dataLast;
	
	/**
	 * sealMessage defaults it to 2f2f when the caller gives none.
	 */
	public String getDataFirst() {
		return dataFirst;
	}
	public void setDataFirst(String dataFirst) {
		this.dataFirst = dataFirst;
	}
	public int getTtl() {
		return ttl;
	}
	public void setTtl(int ttl) {
		this.ttl = ttl;
	}
	public int getRetransmission() {
		return retransmission;
	}
	public void setRetransmission(int retransmission) {
		this.retransmission = retransmission;
	}
	public int getEmergency() {
		return emergency;
	}
	public void setEmergency(int emergency) {
		this.emergency = emergency;
	}
	public int getEncryption() {
		return encryption;
	}
	public void setEncryption(int encryption) {
		this.encryption = encryption;
	}
	public int getRandom() {
		return random;
	}
	public void setRandom(int random) {
		this.random = random;
	}
	/**
	 * Kept as hex text; the encoders place it in a 16-char field and the decoder reads 16 hex
	 * chars.
	 */
	public String getSendMac() {
		return sendMac;
	}
	public void setSendMac(String sendMac) {
		this.sendMac = sendMac;
	}
	public int getSerialNumber() {
		return serialNumber;
	}
	public void setSerialNumber(int serialNumber) {
		this.serialNumber = serialNumber;
	}
	public String getTargetMac() {
		return targetMac;
	}
	public void setTargetMac(String targetMac) {
		this.targetMac = targetMac;
	}
	public String getManufacturer() {
		return manufacturer;
	}
	public void setManufacturer(String manufacturer) {
		this.manufacturer = manufacturer;
	}
	public int getDeviceType() {
		return deviceType;
	}
	public void setDeviceType(int deviceType) {
		this.deviceType = deviceType;
	}
	public int getDataLength() {
		return dataLength;
	}
	public void setDataLength(int dataLength) {
		this.dataLength = dataLength;
	}
	public String getCommandWord() {
		return commandWord;
	}
	public void setCommandWord(String commandWord) {
		this.commandWord = commandWord;
	}
	/**
	 * Plain text rather than hex: the encoders hex-encode it and the decoder decodes it back,
	 * using dataLength as its byte count.
	 */
	public String getEncapsulatedContent() {
		return encapsulatedContent;
	}
	public void setEncapsulatedContent(String encapsulatedContent) {
		this.encapsulatedContent = encapsulatedContent;
	}
	/**
	 * Produced by Integer.toHexString, so it has no leading zeros of its own; encoders give it a
	 * 4-char field and the decoder reads 4 chars.
	 */
	public String getCheckResults() {
		return checkResults;
	}
	public void setCheckResults(String checkResults) {
		this.checkResults = checkResults;
	}
	/**
	 * Set to 2d2d by sealMessage; decodingMessage does not read or set it.
	 */
	public String getDataLast() {
		return dataLast;
	}
	public void setDataLast(String dataLast) {
		this.dataLast = dataLast;
	}
}
