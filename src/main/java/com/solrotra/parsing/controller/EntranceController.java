/*
 * Routes a device-type code to a parser: type "1" hands the raw string to a shared
 * ParsingMonitorServer and returns its FloatBallInfo, and any other code prints a console notice
 * and returns null.
 */
package com.solrotra.parsing.controller;

import com.solrotra.parsing.server.ParsingMonitorServer;

/**
 * 解析控制类，被外部调用
 */
public class EntranceController {

    private ParsingMonitorServer parsingMonitorServer = new ParsingMonitorServer();

    /**
     * 解析设备监测数据
     * @param monitorType 设备类型
     * @param str 解析的字符串
     * @return 解析后返回类
     */
    public Object decryptionToObject(String monitorType, String str)
    {
        Object obj = null;
        switch (monitorType){
            case "1":
                obj = parsingMonitorServer.getFloatBallInfo(str);
                break;
            default:
                System.out.println("设备类型不是漂流球");
        }
        return obj;
    }
}
