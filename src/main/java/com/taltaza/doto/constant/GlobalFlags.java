package com.taltaza.doto.constant;

/**
 * 全局变量
 */
public class GlobalFlags {

    /**
     * 调试模式
     */
    public static boolean debug = false;

}
