/*
 * Tests both directions of the Bluetooth monitor frame, byte by byte. EncapsulationMonitor takes
 * the fixture record to a hex frame, checked field by field along with its status codes.
 * ParsingMonitor takes a hand-built frame back to every field, and its rejection of bad frames is
 * checked too. The CRC-8 routine is checked against the standard check value.
 */
package com.solrotra.ble;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.solrotra.pojo.MonitorD011;
import com.solrotra.utils.ConversionUtils;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.junit.jupiter.api.Test;

public class MonitorFrameTest {

	private final EncapsulationMonitor encapsulation = new EncapsulationMonitor();

	private final ParsingMonitor parsing = new ParsingMonitor();

	private static MonitorD011 monitor() {
		MonitorD011 monitor = new MonitorD011();
		monitor.setDateTime(1700000000L);
		monitor.setContent(new byte[] {1, 2, 3});
		monitor.setSendMac("a1b2c3d4e5f6");
		monitor.setReceiverMac("112233445566");
		monitor.setSendPort(1);
		monitor.setReceivePort(2);
		return monitor;
	}

	private static String hex(Map<String, Object> result) {
		return ConversionUtils.bytes_Six((byte[]) result.get("monitor"));
	}

	/**
	 * Reading the expected hex in order: type, length, time, the four default status bytes,
	 * content, the two MACs, port, flag, group, port, the spare bytes, and the CRC-8 over
	 * everything before it.
	 */
	@Test
	void buildsFrameWithDefaultsAndCrc8Last() throws Exception {
		Map<String, Object> result = encapsulation.encapsulationMonitor(monitor());
		assertEquals(200, result.get("code"));
		// d010 | 0020 | 6553f100 00 01 88 00 | 010203 | a1b2c3d4e5f6 112233445566 | 01 01 0000 02 000000 | crc
		assertEquals("d010" + "0020" + "6553f100" + "00018800" + "010203" + "a1b2c3d4e5f6" + "112233445566" + "01010000" + "02000000" + "a5", hex(result));
	}

	@Test
	void badMacsGiveCodesAndMissingPortsThrow() throws Exception {
		MonitorD011 badMacs = monitor();
		badMacs.setSendMac("a1b2c3");
		Map<String, Object> result = encapsulation.encapsulationMonitor(badMacs);
		// A 6-digit sender MAC still yields a frame; hex digits 30 to 54 hold both MACs, and the
		// sender's is zero-filled.
		assertEquals(202, result.get("code"));
		assertEquals("000000000000112233445566", hex(result).substring(30, 54));
		badMacs.setReceiverMac(null);
		assertEquals(203, encapsulation.encapsulationMonitor(badMacs).get("code"));
		MonitorD011 noSendPort = monitor();
		noSendPort.setReceiverMac("1122334455667788");
		// The receiver MAC is 16 digits here while the sender port is still set, so this 203 comes
		// from the receiver MAC; nulling the port next turns the status code into an exception.
		assertEquals(203, encapsulation.encapsulationMonitor(noSendPort).get("code"));
		noSendPort.setSendPort(null);
		assertThrows(Exception.class, () -> encapsulation.encapsulationMonitor(noSendPort));
		MonitorD011 noReceivePort = monitor();
		noReceivePort.setReceivePort(null);
		assertThrows(Exception.class, () -> encapsulation.encapsulationMonitor(noReceivePort));
	}

	@Test
	void sentinelTimeTakesTheClockAndTypeZero() throws Exception {
		MonitorD011 monitor = monitor();
		monitor.setDateTime(88888888L);
		monitor.setDateType("05");
		// The frame time must land between the second taken before the call and five seconds after
		// it.
		long before = System.currentTimeMillis() / 1000;
		String frame = hex(encapsulation.encapsulationMonitor(monitor));
		long seconds = Long.parseLong(frame.substring(8, 16), 16);
		assertTrue(seconds >= before && seconds <= before + 5);
		assertEquals("00", frame.substring(16, 18));
	}

	@Test
	void readsEveryFieldAndDropsTrailingBytes() {
		// Two content bytes give length 001f (31); the trailing ffff lies past the counted bytes
		// and must be ignored.
		String frame = "d011001f6553f10001020304" + "0a0b" + "a1b2c3d4e5f6" + "112233445566" + "10" + "00" + "1234" + "20" + "abcdef" + "5c" + "ffff";
		MonitorD011 monitor = parsing.parsingMonitor(ConversionUtils.hexStringToByteArray(frame));
		assertEquals("d011", monitor.getMonitorType());
		assertEquals(31, monitor.getLength());
		assertEquals(1700000000L, monitor.getDateTime());
		assertEquals("01", monitor.getDateType());
		assertEquals("02", monitor.getDataStatus());
		assertEquals("03", monitor.getAlarmStatus());
		assertEquals("04", monitor.getEmergencyStatus());
		assertArrayEquals(new byte[] {10, 11}, monitor.getContent());
		assertEquals("a1b2c3d4e5f6", monitor.getSendMac());
		assertEquals("112233445566", monitor.getReceiverMac());
		assertEquals(16, monitor.getSendPort());
		assertEquals("00", monitor.getWhether());
		assertEquals("1234", monitor.getGroupId());
		assertEquals(32, monitor.getReceivePort());
		assertEquals("abcdef", monitor.getStandby());
		assertEquals("5c", monitor.getCrc8());
	}

	@Test
	void rejectsNullShortAndBadLengthFrames() {
		assertThrows(IllegalArgumentException.class, () -> parsing.parsingMonitor(null));
		assertThrows(IllegalArgumentException.class, () -> parsing.parsingMonitor(new byte[] {(byte) 0xd0, 0x10, 0}));
		// After the length field the fixed fields take 29 bytes. So 28 would mean a negative
		// content length, and 32 would need 36 bytes where only 35 exist.
		byte[] frame = new byte[35];
		frame[3] = 28;
		assertThrows(IllegalArgumentException.class, () -> parsing.parsingMonitor(frame));
		frame[3] = 32;
		assertThrows(IllegalArgumentException.class, () -> parsing.parsingMonitor(frame));
	}

	@Test
	void crc8MatchesStandardCheckValue() {
		// 0xf4 is the standard CRC-8 check value for ASCII "123456789", which confirms polynomial
		// 0x07 with a zero start.
		assertEquals((byte) 0xf4, ConversionUtils.calcCrc8("123456789".getBytes(StandardCharsets.US_ASCII)));
	}
}
