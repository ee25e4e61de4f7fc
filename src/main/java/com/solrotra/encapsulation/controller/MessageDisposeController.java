/*
 * Facade that hands map-based sealing to SealServer and raw frame decoding to DecodingServer. The
 * seal path returns the built MessageInfo rather than bytes, so callers still need one of
 * SealServer's encoders to get a frame.
 */
package com.solrotra.encapsulation.controller;

import com.solrotra.encapsulation.pojo.MessageInfo;
import com.solrotra.encapsulation.server.DecodingServer;
import com.solrotra.encapsulation.server.SealServer;

import java.util.Map;

/**
 * 任务处理接口
 *
 */
public class MessageDisposeController {

	private SealServer sealServer = new SealServer();
	
	private DecodingServer decodingServer = new DecodingServer();
	
	/**
	 * 数据封装服务
	 * @param param 数据封装字段
	 * @return 消息体
	 */
	public MessageInfo seal(Map<String, String> param) {
		return this.sealServer.sealMessage(param);
	}
	
	/**
	 * 解码处理
	 * @param data 报文字节数组
	 * @return 解码后的消息体
	 */
	public MessageInfo decoding(byte [] data) {
		return this.decodingServer.decodingMessage(data);
	}
}
