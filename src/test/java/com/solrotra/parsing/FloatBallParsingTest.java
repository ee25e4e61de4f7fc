/*
 * Tests float-ball record parsing on two hand-built records, an f004 identity record and an f005
 * status record. It parses them into a FloatBallInfo through EntranceController, into a
 * semicolon-joined line through ParsingMonitorServer, and into field maps through the
 * ParsingMonitor template. It also covers refusal of an unknown device type, readings marked
 * missing, records of the wrong length, and negative coordinates.
 */
package com.solrotra.parsing;

import static java.util.Map.entry;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.solrotra.StdoutCapture;
import com.solrotra.parsing.controller.EntranceController;
import com.solrotra.parsing.pojo.FloatBallInfo;
import com.solrotra.parsing.server.ParsingMonitorServer;
import com.solrotra.parsing.template.ParsingMonitor;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

public class FloatBallParsingTest {

    /**
     * The shared header is length 003c (60), collection time, date type 00, setting 01, alarm 88
     * and emergency 00. Each record totals 64 bytes: 60 plus the 2-byte type and the 2-byte
     * length.
     */
    private static final String HEAD = "003c6553f10000018800";

    // MAC a1b2c3d4e5f6, serial 0001, IP c0a80001, factory 00000001, name "ABCDEFGHIJKLMNOP" as hex,
    // SDK time 6553f100, SDK 01020304, hardware 0100, firmware 0200, restarts 000005, node 01, adaptive 00, device 0001, crc ab
    private static final String F004 = "f004" + HEAD + "a1b2c3d4e5f6" + "0001" + "c0a80001" + "00000001"
            + "4142434445464748494a4b4c4d4e4f50" + "6553f100" + "01020304" + "0100" + "0200" + "000005" + "01" + "00" + "0001" + "ab";

    // CPU 0a28 (26.0), battery 0ce4 (3.3), input 8888 (missing), ambient 09c4 (25.0) and 1770 (60.0),
    // switches/alarms 0100 0000 0101 0000, lat/long type 01, longitude 07270e00 (120.0), latitude 01e84800 (32.0),
    // help alarm 00, help date 6553f100, help date type 00, ports 0001..0f, device 0001, crc cd
    private static final String F005 = "f005" + HEAD + "0a28" + "0ce4" + "8888" + "09c4" + "1770" + "0100000001010000" + "01"
            + "07270e00" + "01e84800" + "00" + "6553f100" + "00" + "000102030405060708090a0b0c0d0e0f" + "0001" + "cd";

    private final ParsingMonitor template = new ParsingMonitor();

    @Test
    void decryptsRecordsToFloatBallInfo() {
        // The device type "1" selects the float-ball parser, and both records are passed as one
        // string; fields from f004 and f005 are merged into a single object.
        FloatBallInfo info = (FloatBallInfo) new EntranceController().decryptionToObject("1", F004 + F005);
        assertEquals("a1:b2:c3:d4:e5:f6", info.getMacAddress());
        assertEquals("0001", info.getOutSerial());
        // The four IP bytes c0a80001 are printed in dotted decimal, while the factory name stays
        // as raw hex.
        assertEquals("192.168.0.1", info.getIntranetIp());
        assertEquals("00000001", info.getFactoryNum());
        assertEquals("4142434445464748494a4b4c4d4e4f50", info.getFactoryName());
        assertEquals(26.0, info.getCpuTemperature());
        assertEquals(3.3, info.getBatteryVoltage());
        // The reading 8888 marks a missing value, which the object reports as 0.0 but the map
        // reports as null.
        assertEquals(0.0, info.getInputVoltage());
        assertEquals(25.0, info.getEmTemperature());
        assertEquals(60.0, info.getEmHumidity());
        assertEquals(120.0, info.getLongitude());
        assertEquals(32.0, info.getLatitude());
    }

    @Test
    void decryptsRecordsToText() {
        // Fields are joined by ";" in a fixed order: the identity fields first, then the readings,
        // then longitude and latitude.
        assertEquals("a1:b2:c3:d4:e5:f6;0001;192.168.0.1;00000001;4142434445464748494a4b4c4d4e4f50;26.0;3.3;0.0;25.0;60.0;120.0;32.0",
                new ParsingMonitorServer().decryptionData("1", F004 + F005));
    }

    @Test
    void unknownDeviceTypeIsRefused() {
        // The initial "" lets the test tell a null result apart from no assignment.
        Object[] result = {""};
        String out = StdoutCapture.capture(() -> result[0] = new EntranceController().decryptionToObject("2", F004));
        assertNull(result[0]);
        assertEquals("设备类型不是漂流球", out.trim());
        assertEquals("无法识别该类型设备", new ParsingMonitorServer().decryptionData("2", F004));
    }

    @Test
    void mapsF004Record() {
        // The times are handled differently: collectDate stays hex, while sdkReleaseTime 6553f100
        // becomes the integer 1700000000.
        assertEquals(Map.ofEntries(entry("monitorType", "f004"), entry("monitorLength", 60), entry("collectDate", "6553f100"),
                entry("dateType", "00"), entry("setting", "01"), entry("alarmStatus", "88"), entry("emergencyDegree", "00"),
                entry("macAddress", "a1:b2:c3:d4:e5:f6"), entry("outSerial", "0001"), entry("intranetIp", "192.168.0.1"),
                entry("factoryNum", "00000001"), entry("factoryName", "4142434445464748494a4b4c4d4e4f50"),
                entry("sdkReleaseTime", 1700000000), entry("sdkVersion", "01020304"), entry("hardwareVersion", "0100"),
                entry("firmwareVersion", "0200"), entry("restartNum", "000005"), entry("nodeType", "01"),
                entry("adaptiveSDK", "00"), entry("deviceType", "0001"), entry("crc8", "ab")), template.monitorF004(F004));
    }

    @Test
    void mapsF005Record() {
        // The 8 switch bytes 0100000001010000 split into pairs: switches come back as integers and
        // alarms as hex strings, giving tamper 1/"00", DM 0/"00", water 1/"01" and smoke 0/"00".
        Map<String, Object> expected = new HashMap<>(Map.ofEntries(entry("monitorType", "f005"), entry("monitorLength", 60),
                entry("collectDate", "6553f100"), entry("dateType", "00"), entry("setting", "01"), entry("alarmStatus", "88"),
                entry("emergencyDegree", "00"), entry("cpuTemperature", 26.0), entry("batteryVoltage", 3.3),
                entry("emTemperature", 25.0), entry("emHumidity", 60.0), entry("tamperSwitch", 1), entry("tamperAlarm", "00"),
                entry("switchDM", 0), entry("alarmDM", "00"), entry("waterSwitch", 1), entry("waterAlarm", "01"),
                entry("smokeSwitch", 0), entry("smokeAlarm", "00"), entry("latLongType", 1), entry("longitude", 120.0),
                entry("latitude", 32.0), entry("helpAlarm", "00"), entry("helpDate", 1700000000), entry("helpDateType", "00"),
                entry("portNum", "000102030405060708090a0b0c0d0e0f"), entry("deviceType", 1), entry("crc8", "cd")));
        // Map.ofEntries rejects null values, so the null inputVoltage is added afterwards to the
        // mutable copy.
        expected.put("inputVoltage", null);
        assertEquals(expected, template.monitorF005(F005));
    }

    @Test
    void missingReadingsAreNullAndOtherLengthsEmpty() {
        // Hex digits 24–44 hold the five 2-byte readings, 62–78 hold longitude and latitude, and
        // 80–88 hold the help date. Filling each with 8s should turn all eight keys into null
        // entries rather than removing them.
        String missing = F005.substring(0, 24) + "8888".repeat(5) + F005.substring(44, 62) + "8888".repeat(4) + F005.substring(78, 80)
                + "88888888" + F005.substring(88);
        Map<String, Object> map = template.monitorF005(missing);
        for (String key : new String[] {"cpuTemperature", "batteryVoltage", "inputVoltage", "emTemperature", "emHumidity", "longitude", "latitude", "helpDate"}) {
            assertTrue(map.containsKey(key) && map.get(key) == null, key);
        }
        // A record of the wrong length, shorter here and longer on the next line, gives an empty
        // map rather than an exception.
        assertTrue(template.monitorF004(F004.substring(2)).isEmpty());
        assertTrue(template.monitorF005(F005 + "00").isEmpty());
    }

    @Test
    void westernAndSouthernCoordinatesAreNegative() {
        // f8d8f200 and fe17b800 are the 32-bit two's complements of 120000000 and 32000000, so
        // signed reading gives -120.0 and -32.0.
        String south = F005.substring(0, 62) + "f8d8f200" + "fe17b800" + F005.substring(78);
        FloatBallInfo info = (FloatBallInfo) new EntranceController().decryptionToObject("1", F004 + south);
        assertEquals(-120.0, info.getLongitude());
        assertEquals(-32.0, info.getLatitude());
        Map<String, Object> map = template.monitorF005(south);
        assertEquals(-120.0, map.get("longitude"));
        assertEquals(-32.0, map.get("latitude"));
    }
}
