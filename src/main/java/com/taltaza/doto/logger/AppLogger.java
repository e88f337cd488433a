package com.taltaza.doto.logger;

import android.util.Log;

import com.alibaba.fastjson.JSON;

/**
 * App的日志工具, 写到android.util.Log, tag由init设置.
 * Calls made before init use the default tag "AppLogger".
 */
public final class AppLogger {

    private static volatile Settings settings = new Settings("AppLogger");

    private AppLogger() {
        // No instance
    }

    /**
     * 初始化日志
     *
     * @param tag the tag every line is written under
     * @return the settings, to chain methodCount and logLevel
     */
    public static Settings init(String tag) {
        settings = new Settings(tag);
        return settings;
    }

    public static void log(String message) {
        write(Log.DEBUG, null, message);
    }

    public static void log(Throwable throwable, String message) {
        write(Log.DEBUG, throwable, message);
    }

    public static void debug(String message, Object... args) {
        write(Log.DEBUG, null, format(message, args));
    }

    public static void info(String message) {
        write(Log.INFO, null, message);
    }

    public static void error(String message, Object... args) {
        write(Log.ERROR, null, format(message, args));
    }

    public static void error(Throwable throwable, String message) {
        write(Log.ERROR, throwable, message);
    }

    /**
     * 格式化输出json, 不是json时原样输出
     */
    public static void json(String json) {
        String message;
        try {
            message = JSON.toJSONString(JSON.parse(json), true);
        } catch (Exception e) {
            message = json;
        }
        write(Log.DEBUG, null, message);
    }

    /**
     * Formats only when there are arguments, so a message holding '%' (a URL, say) is kept as is.
     */
    private static String format(String message, Object... args) {
        return args == null || args.length == 0 ? message : String.format(message, args);
    }

    private static void write(int priority, Throwable throwable, String message) {
        Settings current = settings;
        if (current.logLevel == LogLevel.NONE) {
            return;
        }
        String text = callerInfo(current.methodCount) + message;
        if (throwable != null) {
            text += "\n" + Log.getStackTraceString(throwable);
        }
        Log.println(priority, current.tag, text);
    }

    /**
     * 调用者的方法信息, 例如 "PostPresenter.upload(PostPresenter.java:120) "
     */
    private static String callerInfo(int methodCount) {
        if (methodCount <= 0) {
            return "";
        }
        StackTraceElement[] trace = Thread.currentThread().getStackTrace();
        // Skips the frames of the thread and of this class, up to the first caller.
        int start = 0;
        while (start < trace.length && !trace[start].getClassName().equals(AppLogger.class.getName())) {
            start++;
        }
        while (start < trace.length && trace[start].getClassName().equals(AppLogger.class.getName())) {
            start++;
        }
        StringBuilder builder = new StringBuilder();
        for (int i = start; i < trace.length && i < start + methodCount; i++) {
            StackTraceElement element = trace[i];
            String className = element.getClassName();
            builder.append(className.substring(className.lastIndexOf('.') + 1))
                    .append('.').append(element.getMethodName())
                    .append('(').append(element.getFileName())
                    .append(':').append(element.getLineNumber()).append(") ");
        }
        return builder.toString();
    }

    /**
     * 日志设置
     */
    public static final class Settings {
        final String tag;
        volatile int methodCount = 1;
        volatile LogLevel logLevel = LogLevel.FULL;

        Settings(String tag) {
            this.tag = tag;
        }

        /**
         * @param methodCount how many calling methods to print before each message, 0 for none
         */
        public Settings methodCount(int methodCount) {
            this.methodCount = methodCount;
            return this;
        }

        /**
         * @param logLevel LogLevel.NONE turns logging off
         */
        public Settings logLevel(LogLevel logLevel) {
            this.logLevel = logLevel;
            return this;
        }
    }
}
