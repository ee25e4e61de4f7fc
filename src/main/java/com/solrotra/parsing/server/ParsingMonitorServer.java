/*
 * Parses a float-ball hex payload made of length-prefixed records into a FloatBallInfo, and can
 * flatten that object into one semicolon-separated line. getFloatBallInfo splits the string with
 * separationMonitor, then assignAttribute sends each record by its four-character type code to a
 * field-specific decoder that writes into the same FloatBallInfo. decryptionData chains that parse
 * with conversionToString. The class has no fields, so calls share no state.
 */
package com.solrotra.parsing.server;

import com.solrotra.parsing.pojo.FloatBallInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 解析实现类
 */
public class ParsingMonitorServer {


    /**
     * 解析设备监测数据
     * @param monitorType 设备类型
     * @param str 解析的字符串
     * @return 解析后的字符串，各属性用 ; 隔开；无法识别的类型返回提示信息
     */
    public String decryptionData(String monitorType, String str)
    {
        String result = "";
        // A null monitorType makes the String switch throw NullPointerException; only the exact
        // code "1" is parsed.
        switch (monitorType){
            case "1":
                FloatBallInfo floatBallInfo = this.getFloatBallInfo(str);
                result = this.conversionToString(floatBallInfo);
                break;
            default:
                result = "无法识别该类型设备";
        }
        return result;
    }

    /**
     * 漂流球信息填充
     * @param str 设备原始数据
     * @return 漂流球信息类
     */
    public FloatBallInfo getFloatBallInfo(String str)
    {
        FloatBallInfo floatBallInfo = new FloatBallInfo();
        // Strings of 24 characters or fewer, the width of one record header, skip parsing and
        // return an all-default object; str must be non-null.
        if (str.length() > 24) {
            List<String> list = this.separationMonitor(str);
            for (int i = 0; i < list.size(); i++) {
                this.assignAttribute(list.get(i),floatBallInfo);
            }
        }
        return floatBallInfo;
    }

    /**
     * 分离出各个监测项
     * @param str 设备原始数据
     * @return 各个监测组成的集合
     */
    private List<String> separationMonitor(String str)
    {
        List<String> list = new ArrayList<>();
        int monitorLength = 0;
        // i jumps by the previous record's size, so records must tile the string exactly. An end
        // with fewer than 8 characters left, or a length that runs past the end, makes substring
        // throw.
        for (int i = 0; i < str.length(); i+=monitorLength) {
            String monitorLengthHex = str.substring(i+4, i+8);
            // The length field counts payload bytes in hex: "003c" is 60, so the record spans 60*2
            // + 8 = 128 characters including its 8-character type and length prefix.
            monitorLength = Integer.parseInt(monitorLengthHex, 16) * 2 + 8;
            list.add(str.substring(i,i+monitorLength));
        }
        return list;
    }

    /**
     * 属性填充
     * @param str 字符串
     * @param floatBallInfo 填充目标类
     */
    private void assignAttribute(String str, FloatBallInfo floatBallInfo)
    {
        String type = str.substring(0,4);
        // Matching is case-sensitive and unknown codes are ignored; when a code appears twice, the
        // later record's values overwrite the earlier ones.
        switch (type) {
            case "f004":
                this.assignTypeFour(str,floatBallInfo);
                break;
            case "f005":
                this.assignTypeFive(str,floatBallInfo);
                break;
        }
    }

    /**
     * F004类型数据，MAC地址，外部串口，内部IP，厂商编号，厂商名称属性填充
     * @param str 字符串
     * @param floatBallInfo 填充目标类
     */
    private void assignTypeFour(String str, FloatBallInfo floatBallInfo)
    {
        // MAC地址,用：隔开
        String macAddress = "";
        // Reads chars 24-36 in pairs; the record must be at least 88 characters long for the
        // factory fields below.
        for (int j = 0; j < 6; j++) {
            macAddress += str.substring(24,36).substring(j*2,j*2+2) + ":";
        }
        // Drops the trailing colon left by the loop; the IP below trims its final dot the same
        // way.
        floatBallInfo.setMacAddress(macAddress.substring(0,macAddress.length()-1));
        floatBallInfo.setOutSerial(str.substring(36,40));

        // 内部IP，用点隔开
        String intranetIp = "";
        for (int j = 0; j < 4; j++) {
            intranetIp += Integer.parseInt(str.substring(40,48).substring(j*2,j*2+2),16) + ".";
        }
        floatBallInfo.setIntranetIp(intranetIp.substring(0, intranetIp.length() - 1));

        floatBallInfo.setFactoryNum(str.substring(48,56));
        floatBallInfo.setFactoryName(str.substring(56,88));
    }

    /**
     * F005类型数据，CPU温度，电池电压，输入电压，环温温度，环温湿度，经纬度等属性填充
     * @param str 字符串
     * @param floatBallInfo 填充目标类
     */
    private void assignTypeFive(String str, FloatBallInfo floatBallInfo)
    {
        // Each 4-character field uses "8888" as a not-available marker mapped to 0. Other values
        // are hex scaled by 100, or by 1000 for battery voltage. The record needs at least 78
        // characters.
        if ("8888".equals(str.substring(24,28))) {
            floatBallInfo.setCpuTemperature(0);
        } else {
            floatBallInfo.setCpuTemperature(Integer.parseInt(str.substring(24,28),16)/100.0);
        }
        if ("8888".equals(str.substring(28,32))) {
            floatBallInfo.setBatteryVoltage(0);
        } else {
            floatBallInfo.setBatteryVoltage(Integer.parseInt(str.substring(28,32),16)/1000.0);
        }
        if ("8888".equals(str.substring(32,36))) {
            floatBallInfo.setInputVoltage(0);
        } else {
            floatBallInfo.setInputVoltage(Integer.parseInt(str.substring(32,36),16)/100.0);
        }
        if ("8888".equals(str.substring(36,40))) {
            floatBallInfo.setEmTemperature(0);
        } else {
            floatBallInfo.setEmTemperature(Integer.parseInt(str.substring(36,40),16)/100.0);
        }
        if ("8888".equals(str.substring(40,44))) {
            floatBallInfo.setEmHumidity(0);
        } else {
            floatBallInfo.setEmHumidity(Integer.parseInt(str.substring(40,44),16)/100.0);
        }
        // Chars 44-62 are not read here. Longitude and latitude are signed 32-bit values.
        if ("88888888".equals(str.substring(62,70))) {
            floatBallInfo.setLongitude(0);
        } else {
            // parseUnsignedInt accepts all eight hex digits but returns an int, so values from
            // 80000000 up come out negative before scaling. For example, "ffffffff" gives -1 and
            // then -0.000001, while "07270e00" gives 120000000 and then 120.0.
            floatBallInfo.setLongitude(Integer.parseUnsignedInt(str.substring(62,70),16)/1000000.0);
        }
        if ("88888888".equals(str.substring(70,78))) {
            floatBallInfo.setLatitude(0);
        } else {
            floatBallInfo.setLatitude(Integer.parseUnsignedInt(str.substring(70,78),16)/1000000.0);
        }
    }

    /**
     * 属性值转换成字符串
     * @param floatBallInfo 漂流球信息类
     * @return 字符串，每个属性用 ; 隔开
     */
    private String conversionToString(FloatBallInfo floatBallInfo)
    {
        // Follows the order of FloatBallInfo's fields, with no trailing separator. Null string
        // fields print as "null", and doubles use Double.toString, for example 26.0.
        String conversion = "";
        conversion += floatBallInfo.getMacAddress() +";";
        conversion = conversion + floatBallInfo.getOutSerial() +";";
        conversion = conversion + floatBallInfo.getIntranetIp() +";";
        conversion = conversion + floatBallInfo.getFactoryNum() +";";
        conversion = conversion + floatBallInfo.getFactoryName() +";";
        conversion = conversion + floatBallInfo.getCpuTemperature() +";";
        conversion = conversion + floatBallInfo.getBatteryVoltage() +";";
        conversion = conversion + floatBallInfo.getInputVoltage() +";";
        conversion = conversion + floatBallInfo.getEmTemperature() +";";
        conversion = conversion + floatBallInfo.getEmHumidity() +";";
        conversion = conversion + floatBallInfo.getLongitude() +";";
        conversion = conversion + floatBallInfo.getLatitude();
        return conversion;
    }
}
