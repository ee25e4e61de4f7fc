/*
 * Tests the message path through MessageDisposeController and its servers. SealServer's text form
 * uses decimal fields, and its binary transcoding has a 128-byte cap. The decoder is checked
 * against the binary frame and against input that is null, short or inconsistent in length. A
 * plain-text receive path is also checked, along with the XMODEM CRC against the standard check
 * value.
 */
package com.solrotra.encapsulation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.solrotra.StdoutCapture;
import com.solrotra.encapsulation.controller.MessageDisposeController;
import com.solrotra.encapsulation.pojo.MessageInfo;
import com.solrotra.encapsulation.server.DecodingServer;
import com.solrotra.encapsulation.server.SealServer;
import com.solrotra.encapsulation.utils.ConversionUtil;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

public class MessageDisposeTest {

	// 2f2f | 05 01 00 00 07 | 发送方 | 00000a | 目标 | abcd 0001 0002 | '1' | "hi" | CRC | 2d2d
	private static final String SIX_FRAME = "2f2f" + "0501000007" + "0102030405060708" + "00000a" + "1112131415161718" + "abcd00010002" + "31" + "6869" + "4f92" + "2d2d";

	private final MessageDisposeController controller = new MessageDisposeController();

	private final SealServer sealServer = new SealServer();

	private static Map<String, String> param(String content) {
		Map<String, String> param = new HashMap<>();
		param.put("ttl", "5");
		param.put("retransmission", "1");
		param.put("emergency", "0");
		param.put("encryption", "0");
		param.put("random", "7");
		param.put("sendMac", "0102030405060708");
		param.put("serialNumber", "10");
		param.put("targetMac", "1112131415161718");
		param.put("manufacturer", "abcd");
		param.put("deviceType", "1");
		param.put("dataLength", "2");
		param.put("commandWord", "1");
		param.put("encapsulatedContent", content);
		return param;
	}

	@Test
	void sealsWithHeaderTrailerAndXModemCheck() {
		MessageInfo messageInfo = controller.seal(param("hi"));
		assertEquals("2f2f", messageInfo.getDataFirst());
		assertEquals("2d2d", messageInfo.getDataLast());
		// CRC-16/XMODEM of the ASCII text 2f2f 35 01000007 ... 00000a ... abcd00010002 31 6869
		assertEquals("4f92", messageInfo.getCheckResults());
		Map<String, String> param = param("hi");
		// A dataFirst entry in the map replaces the default 2f2f header.
		param.put("dataFirst", "3f3f");
		assertEquals("3f3f", controller.seal(param).getDataFirst());
	}

	@Test
	void encodesAsTextWithDecimalNumbers() {
		// The text form writes numbers in decimal, so serial 10 becomes "000010" and command 1
		// becomes "01", unlike the binary frame.
		String expected = "2f2f" + "0501000007" + "0102030405060708" + "000010" + "1112131415161718" + "abcd00010002" + "01" + "6869" + "4f92" + "2d2d";
		assertEquals(expected, new String(sealServer.encapsulationMsg(param("hi")), StandardCharsets.US_ASCII));
	}

	@Test
	void transcodesToBytesUpTo128() {
		assertEquals(SIX_FRAME, ConversionUtil.bytesToHex(sealServer.transcoding(param("hi"))));
		// 37 fixed bytes: 91 content bytes fill 128 exactly, 92 go over
		assertNotNull(sealServer.transcoding(param("a".repeat(91))));
		assertNull(sealServer.transcoding(param("a".repeat(92))));
	}

	@Test
	void decodesTranscodedFrame() {
		MessageInfo messageInfo = controller.decoding(ConversionUtil.hexStrToByteArray(SIX_FRAME));
		assertEquals("2f2f", messageInfo.getDataFirst());
		assertEquals(5, messageInfo.getTtl());
		assertEquals(1, messageInfo.getRetransmission());
		assertEquals(0, messageInfo.getEmergency());
		assertEquals(0, messageInfo.getEncryption());
		assertEquals(7, messageInfo.getRandom());
		assertEquals("0102030405060708", messageInfo.getSendMac());
		assertEquals(10, messageInfo.getSerialNumber());
		assertEquals("1112131415161718", messageInfo.getTargetMac());
		assertEquals("abcd", messageInfo.getManufacturer());
		assertEquals(1, messageInfo.getDeviceType());
		assertEquals(2, messageInfo.getDataLength());
		// The command comes back as hex of its byte ("31"), while the content is decoded back to
		// text.
		assertEquals("31", messageInfo.getCommandWord());
		assertEquals("hi", messageInfo.getEncapsulatedContent());
		assertEquals("4f92", messageInfo.getCheckResults());
	}

	@Test
	void rejectsNullShortAndBadLengthMessages() {
		assertThrows(IllegalArgumentException.class, () -> controller.decoding(null));
		// 32 bytes is fewer than the 37 fixed bytes the layout needs.
		assertThrows(IllegalArgumentException.class, () -> controller.decoding(new byte[32]));
		// a content length of 5 needs 80 hex digits; the frame has 78
		byte[] frame = ConversionUtil.hexStrToByteArray(SIX_FRAME);
		// Byte 31 is the low byte of the data-length field at bytes 30–31, so this claims 5
		// content bytes where the frame holds 2.
		frame[31] = 5;
		assertThrows(IllegalArgumentException.class, () -> controller.decoding(frame));
	}

	@Test
	void printsReceivedTextAndReturnsEmptyMessage() {
		MessageInfo[] result = new MessageInfo[1];
		// This path prints the bytes as text and returns a MessageInfo whose fields stay null.
		String out = StdoutCapture.capture(() -> result[0] = new DecodingServer().decodingToMap("hello".getBytes()));
		assertEquals("hello", out.trim());
		assertNull(result[0].getDataFirst());
		assertNull(result[0].getEncapsulatedContent());
	}

	@Test
	void xModemMatchesStandardCheckValue() {
		// 0x31c3 is the standard CRC-16/XMODEM check value for ASCII "123456789".
		assertEquals(0x31c3, ConversionUtil.CRC_XModem("123456789".getBytes(StandardCharsets.US_ASCII)));
	}
}
