package com.taltaza.doto.logger;

/**
 * 日志级别: FULL 输出全部日志, NONE 关闭日志
 */
public enum LogLevel {
    FULL, NONE
}
