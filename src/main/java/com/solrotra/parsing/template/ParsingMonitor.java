/*
 * Decodes a single 128-character hex record into a map keyed by field name, with one method for
 * the f004 layout and one for f005. Both read the same 24-character header (type, length, date and
 * flag bytes) and then their own payload positions. These positions match those
 * ParsingMonitorServer reads for the fields the two share. Some fields are converted to numbers
 * and the rest are kept as raw hex substrings. Any other length returns an empty map.
 */
package com.solrotra.parsing.template;

import java.util.HashMap;
import java.util.Map;

public class ParsingMonitor {
    public Map<String,Object> monitorF004(String str) {

        Map<String,Object> fourMap = new HashMap<>();

        // The type code itself is not checked, so any 128-character string is decoded with this
        // layout.
        if (128 == str.length()) {
            fourMap.put("monitorType", str.substring(0,4));
            // Stored as an Integer and not compared with the actual string length.
            fourMap.put("monitorLength", Integer.parseInt(str.substring(4, 8),16));
            fourMap.put("collectDate", str.substring(8,16));
            fourMap.put("dateType", str.substring(16,18));
            fourMap.put("setting", str.substring(18,20));
            fourMap.put("alarmStatus", str.substring(20, 22));
            fourMap.put("emergencyDegree", str.substring(22, 24));
            String macAddress = "";
            for (int i = 0; i < 6; i++) {
                // (12+i)*2 walks chars 24-36 two at a time, the same MAC bytes the server reads.
                macAddress += str.substring((12+i)*2,(12+i)*2+2) + ":";
            }
            fourMap.put("macAddress", macAddress.substring(0,macAddress.length()-1));
            fourMap.put("outSerial", str.substring(36, 40));
            String intranetIp = "";
            for (int i = 0; i < 4; i++) {
                // (20+i)*2 covers chars 40-48, turning each hex byte into a decimal octet.
                intranetIp += Integer.parseInt(str.substring((20+i)*2,(20+i)*2+2),16) + ".";
            }
            fourMap.put("intranetIp", intranetIp.substring(0, intranetIp.length() - 1));
            fourMap.put("factoryNum", str.substring(48,56));
            fourMap.put("factoryName", str.substring(56,88));
            // parseInt on eight hex digits throws NumberFormatException for values of 80000000 and
            // above, since they exceed Integer.MAX_VALUE.
            fourMap.put("sdkReleaseTime", Integer.parseInt(str.substring(88,96),16));
            fourMap.put("sdkVersion", str.substring(96,104));
            fourMap.put("hardwareVersion", str.substring(104,108));
            fourMap.put("firmwareVersion", str.substring(108,112));
            fourMap.put("restartNum", str.substring(112,118));
            fourMap.put("nodeType", str.substring(118,120));
            fourMap.put("adaptiveSDK", str.substring(120,122));
            fourMap.put("deviceType", str.substring(122,126));
            fourMap.put("crc8", str.substring(126, 128));
        }
        return fourMap;
    }

    public Map<String, Object> monitorF005(String str)
    {
        Map<String, Object> fiveMap = new HashMap<>();
        if (128 == str.length()) {
            fiveMap.put("monitorType", str.substring(0,4));
            fiveMap.put("monitorLength", Integer.parseInt(str.substring(4, 8), 16));
            fiveMap.put("collectDate", str.substring(8, 16));
            fiveMap.put("dateType", str.substring(16, 18));
            fiveMap.put("setting", str.substring(18, 20));
            fiveMap.put("alarmStatus", str.substring(20, 22));
            fiveMap.put("emergencyDegree", str.substring(22, 24));
            String cpuTemperature = str.substring(24, 28);
            // Unlike the server, the "8888" marker yields a null value under the key rather than
            // 0, so the key is present but empty.
            if ("8888".equals(cpuTemperature)) {
                fiveMap.put("cpuTemperature", null);
            } else {
                // The cast applies before the division, which makes it floating-point: "0a28"
                // (2600) becomes 26.0 rather than integer 26.
                fiveMap.put("cpuTemperature", (double)Integer.parseInt(cpuTemperature, 16) / 100);
            }
            String batteryVoltage = str.substring(28, 32);
            if ("8888".equals(batteryVoltage)) {
                fiveMap.put("batteryVoltage", null);
            } else {
                fiveMap.put("batteryVoltage", (double)Integer.parseInt(batteryVoltage, 16) / 1000);
            }
            String inputVoltage = str.substring(32, 36);
            if ("8888".equals(inputVoltage)) {
                fiveMap.put("inputVoltage", null);
            } else {
                fiveMap.put("inputVoltage", (double)Integer.parseInt(inputVoltage, 16) / 100);
            }
            String emTemperature = str.substring(36, 40);
            if ("8888".equals(emTemperature)) {
                fiveMap.put("emTemperature", null);
            } else {
                fiveMap.put("emTemperature", (double)Integer.parseInt(emTemperature, 16) / 100);
            }
            String emHumidity = str.substring(40, 44);
            if ("8888".equals(emHumidity)) {
                fiveMap.put("emHumidity", null);
            } else {
                fiveMap.put("emHumidity", (double)Integer.parseInt(emHumidity, 16) / 100);
            }
            // Switch states are parsed as integers, while each paired alarm byte stays a
            // two-character hex string.
            fiveMap.put("tamperSwitch", Integer.parseInt(str.substring(44, 46), 16));
            fiveMap.put("tamperAlarm", str.substring(46,48));
            fiveMap.put("switchDM", Integer.parseInt(str.substring(48, 50), 16));
            fiveMap.put("alarmDM", str.substring(50,52));
            fiveMap.put("waterSwitch", Integer.parseInt(str.substring(52, 54), 16));
            fiveMap.put("waterAlarm", str.substring(54, 56));
            fiveMap.put("smokeSwitch", Integer.parseInt(str.substring(56, 58), 16));
            fiveMap.put("smokeAlarm", str.substring(58, 60));
            fiveMap.put("latLongType", Integer.parseInt(str.substring(60, 62), 16));
            String longitude = str.substring(62, 70);
            if ("88888888".equals(longitude)) {
                fiveMap.put("longitude", null);
            } else {
                // The unsigned parse still yields an int, so top-bit values read as negative:
                // "ffffffff" gives -0.000001.
                fiveMap.put("longitude", (double)Integer.parseUnsignedInt(longitude, 16) / 1000000);
            }
            String latitude = str.substring(70, 78);
            if ("88888888".equals(latitude)) {
                fiveMap.put("latitude", null);
            } else {
                fiveMap.put("latitude", (double)Integer.parseUnsignedInt(latitude, 16) / 1000000);
            }
            fiveMap.put("helpAlarm", str.substring(78, 80));
            String helpDate = str.substring(80, 88);
            if ("88888888".equals(helpDate)) {
                fiveMap.put("helpDate", null);
            } else {
                // Also parsed with parseInt, so an eight-digit value of 80000000 or more throws
                // NumberFormatException.
                fiveMap.put("helpDate", Integer.parseInt(helpDate, 16));
            }
            fiveMap.put("helpDateType", str.substring(88, 90));
            // Thirty-two hex characters kept unparsed.
            fiveMap.put("portNum", str.substring(90, 122));
            fiveMap.put("deviceType", Integer.parseInt(str.substring(122, 126), 16));
            fiveMap.put("crc8", str.substring(126, 128));
        }
        return fiveMap;
    }

}
