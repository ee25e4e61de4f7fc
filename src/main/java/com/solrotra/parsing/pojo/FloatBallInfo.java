/*
 * Holds one float-ball reading as plain properties, filled by
 * ParsingMonitorServer.getFloatBallInfo through the setters and read back by its string
 * conversion. A fresh instance has null strings and 0.0 numbers until a matching record sets them.
 */
package com.solrotra.parsing.pojo;

public class FloatBallInfo {

    /**
     * Six hex byte pairs copied as they are and joined by colons, so "001122334455" becomes
     * "00:11:22:33:44:55".
     */
    private String macAddress;              // MAC地址
    private String outSerial;               // 外部串口号
    private String intranetIp;              // 内部IP
    private String factoryNum;              // 厂商编号
    /**
     * Stored as the raw 32 hex characters of the record; no byte-to-text decoding is done.
     */
    private String factoryName;             // 厂商名称
    /**
     * Raw value divided by 100, so "0a28" (2600) gives 26.0. The parser stores 0 when the field is
     * "8888", which reads the same as a real zero.
     */
    private double cpuTemperature;          // CPU温度
    /**
     * Scaled by 1000 rather than 100, so "0e10" (3600) gives 3.6.
     */
    private double batteryVoltage;          // 电池电压
    private double inputVoltage;            // 输入电压
    private double emTemperature;           // 环温温度
    private double emHumidity;              // 环温湿度
    /**
     * Raw 32-bit value divided by 1,000,000; the parser's conversion decides how the top bit is
     * treated.
     */
    private double longitude;               // 经度
    private double latitude;                // 纬度

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getOutSerial() {
        return outSerial;
    }

    public void setOutSerial(String outSerial) {
        this.outSerial = outSerial;
    }

    public String getIntranetIp() {
        return intranetIp;
    }

    public void setIntranetIp(String intranetIp) {
        this.intranetIp = intranetIp;
    }

    public String getFactoryNum() {
        return factoryNum;
    }

    public void setFactoryNum(String factoryNum) {
        this.factoryNum = factoryNum;
    }

    public String getFactoryName() {
        return factoryName;
    }

    public void setFactoryName(String factoryName) {
        this.factoryName = factoryName;
    }

    public double getCpuTemperature() {
        return cpuTemperature;
    }

    public void setCpuTemperature(double cpuTemperature) {
        this.cpuTemperature = cpuTemperature;
    }

    public double getBatteryVoltage() {
        return batteryVoltage;
    }

    public void setBatteryVoltage(double batteryVoltage) {
        this.batteryVoltage = batteryVoltage;
    }

    public double getInputVoltage() {
        return inputVoltage;
    }

    public void setInputVoltage(double inputVoltage) {
        this.inputVoltage = inputVoltage;
    }

    public double getEmTemperature() {
        return emTemperature;
    }

    public void setEmTemperature(double emTemperature) {
        this.emTemperature = emTemperature;
    }

    public double getEmHumidity() {
        return emHumidity;
    }

    public void setEmHumidity(double emHumidity) {
        this.emHumidity = emHumidity;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }
}
