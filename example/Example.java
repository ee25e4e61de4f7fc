/*
 * Runs three encode-and-decode round trips and prints what comes back. A MonitorD011 is built into
 * a Bluetooth frame and parsed back. A parameter map is sealed, and is also transcoded to bytes
 * and decoded. A hex string holding one f005 record is parsed into a FloatBallInfo. Each printed
 * line shows whether the writer and the reader of that pair agree on every field.
 */
import com.solrotra.ble.EncapsulationMonitor;
import com.solrotra.ble.ParsingMonitor;
import com.solrotra.encapsulation.controller.MessageDisposeController;
import com.solrotra.encapsulation.pojo.MessageInfo;
import com.solrotra.encapsulation.server.SealServer;
import com.solrotra.parsing.controller.EntranceController;
import com.solrotra.parsing.pojo.FloatBallInfo;
import com.solrotra.pojo.MonitorD011;

import java.util.HashMap;
import java.util.Map;

/**
 * 示例：蓝牙帧封装与解析、报文封装与解码、漂流球数据解析
 */
public class Example {

	public static void main(String[] args) throws Exception {
		MonitorD011 monitor = new MonitorD011();
		monitor.setDateTime(1765500000L);
		monitor.setContent(new byte[] {0x11, 0x22});
		monitor.setSendMac("0a0b0c0d0e0f");
		monitor.setReceiverMac("aabbccddeeff");
		monitor.setSendPort(3);
		monitor.setReceivePort(4);
		// The result map holds the frame bytes under "monitor" and a status under "code";
		// MonitorFrameTest expects 200 when both MACs are 12 hex digits and both ports are set.
		Map<String, Object> built = new EncapsulationMonitor().encapsulationMonitor(monitor);
		// The length field counts every byte after the type and length fields, so with 2 content
		// bytes it should read 31, as the frame in the parsing test shows.
		MonitorD011 read = new ParsingMonitor().parsingMonitor((byte[]) built.get("monitor"));
		System.out.println("frame code " + built.get("code") + ": type " + read.getMonitorType() + ", length " + read.getLength()
				+ ", time " + read.getDateTime() + ", from " + read.getSendMac() + ":" + read.getSendPort()
				+ " to " + read.getReceiverMac() + ":" + read.getReceivePort() + ", crc8 " + read.getCrc8());

		Map<String, String> param = new HashMap<>();
		String[][] values = {{"ttl", "3"}, {"retransmission", "0"}, {"emergency", "1"}, {"encryption", "0"}, {"random", "42"},
				{"sendMac", "a0a1a2a3a4a5a6a7"}, {"serialNumber", "300"}, {"targetMac", "b0b1b2b3b4b5b6b7"}, {"manufacturer", "00ff"},
				{"deviceType", "2"}, {"dataLength", "5"}, {"commandWord", "A"}, {"encapsulatedContent", "hello"}};
		for (String[] value : values) {
			param.put(value[0], value[1]);
		}
		MessageDisposeController controller = new MessageDisposeController();
		// seal keeps the text form and its computed check, while decoding below reads the binary
		// form of the same map; for equal parameters MessageDisposeTest gets 4f92 from both, so
		// the two printed checks should match.
		MessageInfo sealed = controller.seal(param);
		MessageInfo decoded = controller.decoding(new SealServer().transcoding(param));
		System.out.println("sealed check " + sealed.getCheckResults() + ", decoded serial " + decoded.getSerialNumber()
				+ ", command " + decoded.getCommandWord() + ", content " + decoded.getEncapsulatedContent()
				+ ", check " + decoded.getCheckResults());

		// Same layout as F005 in FloatBallParsingTest: the header, then five 2-byte readings,
		// switch bytes, the coordinate type, then longitude 06f5e100 and latitude 01c9c380 as
		// signed 32-bit millionths, which gives 116.777216 and 30.0.
		String f005 = "f005003c693bc06000018800" + "0b54" + "0e10" + "04b0" + "0a8c" + "1388" + "0000000000000000" + "01"
				+ "06f5e100" + "01c9c380" + "00" + "693bc060" + "00" + "00000000000000000000000000000000" + "0001" + "00";
		// The device type "1" selects the float-ball parser; any other value gives null, and the
		// cast would then pass null to the getter calls.
		FloatBallInfo info = (FloatBallInfo) new EntranceController().decryptionToObject("1", f005);
		System.out.println("float ball: cpu " + info.getCpuTemperature() + ", battery " + info.getBatteryVoltage()
				+ ", input " + info.getInputVoltage() + ", longitude " + info.getLongitude() + ", latitude " + info.getLatitude());
	}
}
