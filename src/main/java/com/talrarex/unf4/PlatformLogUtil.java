/*
 * Sends messages to Logcat and, when system-property switches allow it, appends timestamped lines
 * to an in-memory buffer. Once the buffer is large enough, it hands the text to a single
 * background looper thread, which appends it to an hourly .log file under logSavePath. Before each
 * write, a throttled cleanup pass prunes that directory in a fixed order and refuses the write
 * when free disk space is low. When crash capture is on, init installs an uncaught-exception
 * handler that posts Throwables to the same thread, which dumps them into hourly trace files. The
 * at/ate family also collects HTML-coloured messages while recording is enabled, and init must set
 * the path before any file output happens.
 */
package com.talrarex.unf4;

import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.concurrent.CountDownLatch;

/*
使用:
初始化：PlatformLogUtil.init(application);
log打印使用：PlatformLogUtil.log
记录的log保存在项目目录：context.getExternalFilesDir("log").getAbsolutePath()
 */
public class PlatformLogUtil {

    /**
     * Priority codes accepted by log(tag, msg, priority); any other value falls into the default
     * branch and the message is dropped entirely, neither printed nor buffered.
     */
    public static final int ERROR = 1;
    public static final int WARN = 2;
    public static final int INFO = 3;
    public static final int DEBUG = 4;
    public static final int VERBOSE = 5;

    public static final String TAG = "XBH-SDK-" + PlatformLogUtil.class.getSimpleName();

    /**
     * Keys read through get() from system properties; the three switch keys only count as on when
     * the value is exactly the string "true", and the cache-size key is interpreted in KB by the
     * static block.
     */
    public static final String PERSIST_LOGFILE_CACHE_SIZE = "persist.xbh.logfile_cache.size";
    public static final String PERSIST_XBH_APP_LOGENABLE = "persist.xbh.app_log.enable";
    public static final String PERSIST_XBH_APP_LOGFILEENABLE = "persist.xbh.app_logfile.enable";
    public static final String PERSIST_XBH_APP_CATCHENABLE = "persist.xbh.app_catch.enable";
    public static final String XBH_SDK = "XBH-SDK-";
    /**
     * Used in two units: as a character count it is the buffer flush threshold (5120 chars), and
     * as KB it is the default directory budget (5120 KB, 5,242,880 bytes in checkSpace).
     */
    public static final int MAX_OUTPUT_FILE_SIZE = 5 * 1024; //5K
    public static final long MAX_WRITE_FILE_LOG_DATA_TOTAL = 1024L;
    /**
     * Lower bound in KB for the cache-size property; smaller values fall back to the default.
     */
    public static final long MAX_WRITE_FILE_LOG_CACHE_DATA_SIZE = 5L;
    /**
     * Held in KB; delExceedMaxLogSizeFile multiplies by 1024, so any file of 20,971,520 bytes or
     * more is removed.
     */
    public static final long MAX_LOG_FILE_SIZE = 20 * 1024L; //大于20M则删除该文件
    /**
     * Once a listing holds at least this many entries, delExceedMaxLogTotalFile trims it down to
     * the newest 50.
     */
    public static final int MAX_LOG_FILE_TOTAL = 100;

    /**
     * 缓存大小，将多次写log合并后写到log文件中
     */
    public static final StringBuffer LOGBUFF = new StringBuffer();

    /**
     * Constructed during class initialization, and its constructor starts the worker thread at
     * once, so every later flush or crash message is processed serially on that one thread.
     */
    public static final HandlerThread HANDLER_THREAD = new HandlerThread();
    /**
     * Created at most once by init when crash capture is on; log(tag, Throwable, priority) and the
     * worker's crash branch both test it for null to decide their path.
     */
    public static CrashHandlerUtil crashHandlerUtil;
    /**
     * While true, at/ate calls append HTML fragments to mStr and store the latest fragment per key
     * in the two maps; LinkedHashMap keeps first-insertion order, and a repeated key replaces the
     * value without moving it.
     */
    public static boolean isRecordMsg = false;
    public static StringBuilder mStr = new StringBuilder();
    public static HashMap<String , String> mTotalResult = new LinkedHashMap<>();
    public static HashMap<String , String> mTotalManualResult = new LinkedHashMap<>();

    /**
     * Read once when the class initializes, so changing a property later has no effect in a
     * running process; a failed read yields null, which leaves the switch off.
     */
    public static final boolean isLogOpen = "true".equals(get(PERSIST_XBH_APP_LOGENABLE));
    public static final boolean isOutputFileOpen = "true".equals(get(PERSIST_XBH_APP_LOGFILEENABLE));
    public static final boolean isCatchOpen = "true".equals(get(PERSIST_XBH_APP_CATCHENABLE)); //crash开启

    /**
     * log path
     */
    public static String logSavePath;
    /**
     * 当前日志缓存写入的日志size
     */
    public static long writeLogFileSize;
    /**
     * 最后一次判断磁盘容量的时间戳
     * (时间间隔内不走文件size过滤)
     */
    public static long lastStorageSizeCheckTime;
    /**
     * 过期日志标记时间（7天）
     */
    public static final long MAX_SAVE_TIME = 7 * 24 * 60 * 60 * 1000;
    /**
     * Cache空间大小初始化
     */
    public static long logStorageSize; // 单位:KB
    /**
     * 磁盘空间
     */
    public static final long MAX_LOG_DIR_AVAILABLE_SPACE_SIZE = 1024 * 200L; //200M;
    /**
     * 60s 做一次磁盘空间检测,减少性能损耗
     */
	public static final int LAST_TIME_LOG_OUTTIME_CHECK_SPACE = 60 * 1000;
    public static final String MATCH_FORMAT = "^\\d{4}-\\d{2}-\\d{2}-\\d{2}";  //year-month-day-hour
    public static final String LOG_FILE_SUFFIX = ".log";
    /**
     * Log文件名称生成
     */
    public static final SimpleDateFormat MY_LOG_SDF = new SimpleDateFormat("yyyy-MM-dd-HH");
    /**
     * Log内容时间生成
     */
    public static final SimpleDateFormat MY_LOGPRINT_TIME_SDF = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");


    static {
        // The property value is in KB and is accepted only between 5 and 102400 inclusive; for
        // example "2048" gives a 2,097,152-byte directory budget, while "3", "200000" or an unset
        // property all give the 5120 KB default.
        String cacheSize = get(PERSIST_LOGFILE_CACHE_SIZE);
        long cacheSizeKB = TextUtils.isEmpty(cacheSize) ? MAX_OUTPUT_FILE_SIZE : Long.parseLong(cacheSize);
        if (cacheSizeKB >= MAX_WRITE_FILE_LOG_CACHE_DATA_SIZE && cacheSizeKB <= 100 * 1024L) {
            logStorageSize = cacheSizeKB;   //Cache大小
        } else {
            logStorageSize = MAX_OUTPUT_FILE_SIZE;   //默认
        }
    }

    /**
     * 使用应用的 getExternalFilesDir("log") 作为log路径进行初始化
     * @param application 应用对象
     */
    public static synchronized void init (Application application) {
        // Delegates with the app's external files directory named "log"; a null application leaves
        // the path and crash handler untouched.
        if (application != null) {
            File logDir = application.getExternalFilesDir("log");
            if (logDir != null) {
                logSavePath = logDir.getAbsolutePath();
                init (application, logSavePath);
            }
        }
    }


    /**
     * 设定存放路径
     * @param logSavePathInner log保存地址
     */
    public static synchronized void init (Application application, String logSavePathInner) {
        // A null application keeps any previously set path, but execution still continues to the
        // crash-handler check below using that older path.
        if (application != null) {
            logSavePath = logSavePathInner;
        }
        Log.i(TAG, "init: logSavePath:" + logSavePath);
        // The crash handler is created only when its switch is on and a path exists. The
        // double-checked creation matters because the constructor installs itself as the process
        // default handler, so a second instance would chain to the first.
        if (isCatchOpen && !TextUtils.isEmpty(logSavePath)) {
            if (crashHandlerUtil == null) {
                synchronized (PlatformLogUtil.class) {
                    if (crashHandlerUtil == null) {
                        crashHandlerUtil = new CrashHandlerUtil();  //该对象只需初始化一次
                    }
                }
            }
        }
    }

    /**
     * Calls the hidden static android.os.SystemProperties.get(String) through reflection, passing
     * the class as a receiver that a static invoke ignores. Any failure is printed and returns
     * null, which the "true" checks read as off and TextUtils.isEmpty reads as unset.
     */
    public static String get(String key) {
        String value = null;
        try {
            Class<?> c = Class
                    .forName("android.os.SystemProperties");
            Method get = c.getMethod("get", new Class[] { String.class });
            value = (String) get.invoke(c, new Object[] { key });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * 按优先级打印Log
     */
    public static void log(String tag, String msg, int priority) {
        switch (priority) {
            case ERROR:
                PlatformLogUtil.e(tag, msg);
                break;
            case WARN:
                PlatformLogUtil.w(tag, msg);
                break;
            case INFO:
                PlatformLogUtil.i(tag, msg);
                break;
            case DEBUG:
                PlatformLogUtil.d(tag, msg);
                break;
            case VERBOSE:
                PlatformLogUtil.v(tag, msg);
                break;
            default:
                break;
        }
    }

    /**
     * With a crash handler, the Throwable is only posted to the worker for a trace-file dump and
     * reaches neither Logcat nor the text buffer; otherwise its printed stack trace is routed like
     * an ordinary message of that priority.
     */
    public static void log(String tag, Throwable tr, int priority) {
        if (crashHandlerUtil != null) {
            crashHandlerUtil.sendExceptionMsg(tr);
        } else {
            log(tag, exToString(tr), priority);
        }
    }

    /**
     * Logcat output depends on isLogOpen, while file buffering is gated separately inside
     * logOutputToFile, so either switch can be on without the other.
     */
    public static void v(String tag, String msg) {
        if (isLogOpen) {
            Log.v(tag, msg);
        }
        logOutputToFile(tag, msg);
    }

    public static void d(String tag, String msg) {
        if (isLogOpen) {
            Log.d(tag, msg);
        }
        logOutputToFile(tag, msg);
    }

    public static void i(String tag, String msg) {
        if (isLogOpen) {
            Log.i(tag, msg);
        }
        logOutputToFile(tag, msg);
    }

    public static void w(String tag, String msg) {
        if (isLogOpen) {
            Log.w(tag, msg);
        }
        logOutputToFile(tag, msg);
    }

    public static void e(String tag, String msg) {
        if (isLogOpen) {
            Log.e(tag, msg);
        }
        logOutputToFile(tag, msg);
    }



    /**
     * An empty key means the message is added to mStr but never to either result map.
     */
    public static void at(String tag, String msg) {
        at(tag, "", msg);
    }

    public static void at(String tag, String keyString, String msg) {
        at(tag, keyString, false, msg);
    }

    /**
     * Black fragments are always appended to mStr while recording, but a null or empty key, or a
     * message starting with "===", stops before the maps are touched; isManualFlag chooses between
     * the manual and automatic result maps.
     */
    public static void at(String tag, String keyString, boolean isManualFlag, String msg) {
        if (isLogOpen) {
            Log.w(tag, msg);
        }
        logOutputToFile(tag, msg);
        if (isRecordMsg) {
            mStr.append("<font color='#000000'>" + msg + "</font><br />");
            if (keyString == null || keyString.isEmpty() || msg.startsWith("===")) {
                return;
            }
            if (isManualFlag) {
                mTotalManualResult.put(keyString, "<font color='#000000'>" + msg + "</font><br />");
            } else {
                mTotalResult.put(keyString, "<font color='#000000'>" + msg + "</font><br />");
            }
        }
    }

    public static void ate(String tag, String msg) {
        ate(tag, "", msg);
    }

    public static void ate(String tag, String keyString, String msg) {
        ate(tag, keyString, false, msg);
    }

    /**
     * Red counterpart of at without the key guard, so a keyless call stores its fragment under ""
     * and each such call overwrites that entry.
     */
    public static void ate(String tag, String keyString, boolean isManualFlag, String msg) {
        if (isLogOpen) {
            Log.w(tag, msg);
        }
        logOutputToFile(tag, msg);
        if (isRecordMsg) {
            mStr.append("<font color='#FF0000'>" + msg + "</font><br />");
            if (isManualFlag) {
                mTotalManualResult.put(keyString, "<font color='#FF0000'>" + msg + "</font><br />");
            } else {
                mTotalResult.put(keyString, "<font color='#FF0000'>" + msg + "</font><br />");
            }
        }
    }

    /**
     * Prints the full stack trace, including causes, into an in-memory writer and returns it as
     * one multi-line string.
     */
    public static String exToString(Throwable ex) {
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        ex.printStackTrace(printWriter);
        printWriter.close();
        String result = writer.toString();
        return result;
    }




    //针对整体开关和存文件开关 进行输出
    public static void logOutputToFile(String tag, String msg) {
        // Lines accumulate in LOGBUFF until it reaches 5120 characters. The buffer is then copied
        // and emptied before posting, so the worker receives a fixed string while callers keep
        // appending. With lines of about 100 characters, roughly 52 calls trigger one write, and
        // text below the threshold stays in memory until later messages push it over.
        if (isOutputFileOpen) {
            addLogBuff(tag, msg);
            if (isCanWriteLogToFileFromBuffState()) {
                String writeToFileStr;
                synchronized (LOGBUFF) {
                    //复制出需要写入的内容
                    writeToFileStr = LOGBUFF.toString();
                    //清空 Log 缓存
                    LOGBUFF.delete(0, LOGBUFF.length());
                }
                Bundle bundle = new Bundle();
                bundle.putString(HandlerThread.MSG_WRITE_LOG_MSG_KEY, writeToFileStr);
                HANDLER_THREAD.sendMessage(HandlerThread.MSG_WRITE_LOG_FILE_CODE, bundle);
            }
        }
    }

    /**
     * Enabling clears the collected text but not the two result maps; disabling keeps the text so
     * getRecordMsg can still return it.
     */
    public static void setRecordMsg(boolean enable) {
        if (enable) {
            mStr.delete(0, mStr.length());
        }
        isRecordMsg = enable;
    }

    public static String getRecordMsg() {
        return mStr.toString();
    }

    public static boolean isCanWriteLogToFileFromBuffState() {
        return LOGBUFF.length() >= MAX_OUTPUT_FILE_SIZE;
    }

    /**
     * 拼接格式： "日期 TAG: 内容 \n"
     *
     */
    public static void addLogBuff(String tag, String msg) {
        // Each entry has the form "date tag: msg" followed by a newline, with the time taken when
        // the message is buffered, not when it is written.
        String date = formatNow(MY_LOGPRINT_TIME_SDF);
        LOGBUFF.append(date).append(" ").append(tag).append(": ").append(msg).append("\n");
    }

    private static String formatNow(SimpleDateFormat sdf) {
        synchronized (sdf) {
            return sdf.format(new Date());
        }
    }


    /**
     * 写入Log文件
     * @param content 写入的内容
     */
    public static void writeLogToFile(String content) {
        // Runs on the worker thread. The chunk's bytes are counted first so that heavy output
        // forces the next cleanup pass. A false result from checkSpace discards the chunk, and an
        // empty logSavePath skips the write.
        calcPrintLogSize(content);
        if (!checkSpace()) {
            Log.i(TAG, "writeLogToFile: No Space!!!");
            return;
        }
        if (!TextUtils.isEmpty(logSavePath)){
            BufferedWriter writer = null;
            try {
                File fileDir = new File(logSavePath);
                if (!fileDir.exists()) { //若不存在，创建目录
                    fileDir.mkdir();
                }
                // The hour-based name makes all flushes within one hour append to the same file,
                // for example "…-14.log" for any time between 14:00 and 14:59. Because each chunk
                // already ends in "\n", newLine leaves a blank line between chunks.
                String dateString = formatNow(MY_LOG_SDF);
                String createFileName = dateString + LOG_FILE_SUFFIX;
                File fileTarget = new File(logSavePath + File.separator + createFileName);
                writer = new BufferedWriter(new FileWriter(fileTarget, true));
                writer.write(content);
                writer.newLine();
                writer.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }  finally {
                if (writer != null) {
                    try {
                        writer.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }




    /**
     * Log存储优化保存处理接口
     */
    public static boolean checkSpace() {
        // Returns true without any cleanup while throttled. When a check does run, every pass
        // takes a fresh listing because the passes before it may have deleted entries.
        if (!isNeedToDetect()) {
            return true;
        }
        File fileDir = new File(logSavePath);
        if (!fileDir.exists()) {
            return true;
        }
        try {
            // A plain file sitting at the log path is deleted, and the caller's mkdir then
            // recreates the path as a directory.
            if (fileDir.isFile()) {
                fileDir.delete();
                return true;
            }
            //删除File文件夹文件目录级文件
            delLogChildDirectory(fileDir.listFiles());
            //校验File文件的合理性, 避免用户产生的乱文件忽略处理
            delMismatchFormLogFile(fileDir.listFiles());
            //删除超过20M的文件
            delExceedMaxLogSizeFile(fileDir.listFiles());
            //删除多余的Log文件(原则设定不超过100个)
            delExceedMaxLogTotalFile(fileDir.listFiles());
            //删除超过过期日期的File文件
			delExpiredLogFile(fileDir.listFiles());
			//按修改时间排序
            LinkedList<File> dirFileList = getSortedLogFileList(fileDir.listFiles()); //File文件列表
            //计算LogFile文件总容量Byte
            long dirSize = getFileSizes(fileDir);
            //判断File文件总容量是否超过设定值
            StringBuffer sb = new StringBuffer();
            sb.append("[checkSpace]: logStorageSize:").append(logStorageSize).append("KB  ")
                    .append("getFileSizes:").append(dirSize).append("B");
            Log.d(TAG, sb.toString());
            // With the default 5120 KB budget, files are deleted oldest first (the list's tail)
            // until the total is at most 5,242,880 bytes. The size only drops when a delete
            // succeeds, but each file is removed from the list either way, so the loop always
            // ends.
            while (dirSize > logStorageSize * 1024) {
                //判断List是否为空
                if (dirFileList.isEmpty()) {
                    Log.i(TAG, "[checkSpace]: LogFileList is Empty...");
                    break;
                }
                //取出最后(最老的)一个文件
                File deleteFile = dirFileList.removeLast();
                if (deleteFile == null || !deleteFile.exists()) {
                    continue;
                }
                //当前文件大小
                long fileSize = deleteFile.length();
                //删除文件操作
                if (deleteFile.delete()) {
                    dirSize -= fileSize;
                    Log.d(TAG, "[checkSpace]: dirSize:" + dirSize);
                }
            }
            //避免写入时Log文件占用磁盘空间超过设备可用空间
            double available = getDirectoryFreeSpaceMB(logSavePath);
            // The threshold is 200 MB. Below it, or at -1 for a missing directory, every log is
            // deleted and the method returns false. Exactly 200 matches neither branch and also
            // returns false, and so does any exception; only more than 200 MB free allows the
            // write.
            if (available < MAX_LOG_DIR_AVAILABLE_SPACE_SIZE/1024) {
                Log.d(TAG, "[checkSpace]: crash dir size directoryFreeSpaceMB: " + available);
                delAllLogFile();
            }
            if (available > MAX_LOG_DIR_AVAILABLE_SPACE_SIZE/1024) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 删除多余的Log文件
     */
    public static void delExceedMaxLogTotalFile(File[] files) {
        // Keeps the newest 50. For example, 120 entries makes the loop run from 70 down to 1,
        // removing the 70 oldest from the list's tail.
        if (files == null || files.length < MAX_LOG_FILE_TOTAL) {
            return;
        }
        LinkedList<File> sortedLogFileList = getSortedLogFileList(files);
        if (sortedLogFileList != null){
            for (int i = sortedLogFileList.size()-(MAX_LOG_FILE_TOTAL-50); i > 0; i--) {
                File file = sortedLogFileList.removeLast();
                delFiles(file);
            }
        }
    }

    /**
     * 删除Log过大的文件
     */
    public static void delExceedMaxLogSizeFile(File[] files) {
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file == null || !file.exists()) {
                continue;
            }
            long fileSize = file.length();
            // Files of 20,971,520 bytes or more are removed whole rather than truncated.
            if (fileSize >= 1024*MAX_LOG_FILE_SIZE) {
                delFiles(file);
            }
        }
    }

    /**
     * 删除格式不合理的Log文件
     */
    public static void delMismatchFormLogFile(File[] files) {
        // Keeps only files whose names end in ".log" or the crash-trace suffix and whose remaining
        // stem has the hour format that writeLogToFile and dumpExceptionToSDCard produce;
        // everything else in the directory is deleted.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file == null || !file.exists()) {
                continue;
            }
            String fileName = file.getName();
            if (TextUtils.isEmpty(fileName)) {
                delFiles(file);
                continue;
            }
            if (!fileName.endsWith(".log")
                && !fileName.endsWith(CrashHandlerUtil.ERROR_LOG_FILE_NAME_SUFFIX)) {
                delFiles(file);
                continue;
            } else {
                if (fileName.endsWith(".log")) {
                    fileName = fileName.replaceAll(".log", "");
                } else {
                    fileName = fileName.replaceAll(CrashHandlerUtil.ERROR_LOG_FILE_NAME_SUFFIX, "");
                }
                Log.i(TAG, "delMismatchFormLogFile: name:" + fileName + " matches:" + fileName.matches(MATCH_FORMAT));
                // String.matches must match the whole stem, so a stem with any extra characters
                // after the hour fails and its file is deleted.
                if (!fileName.matches(MATCH_FORMAT)) {
                    delFiles(file);
                }
            }
        }
    }


    /**
     * 删除文件夹下文件目录文件
     * @param files
     */
    public static void delLogChildDirectory(File[] files) {
        // The log directory is kept flat; any subdirectory is removed together with its contents.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file == null || !file.exists()) {
                continue;
            }
            if (file.isDirectory()) { //只检测目录
                delFiles(file);
            }
        }
    }

    /**
     * 是否需要进行Log空间校验
     * 时间间隔时间切时间间隔内存储文件较小不需求
     * @return true:校验; false:不校验
     */
    public static boolean isNeedToDetect() {
        // Skips the check only when a check ran within the last 60 s and fewer than 1,048,576
        // bytes were counted since then. The first call always checks because the timestamp starts
        // at 0. Math.abs keeps a clock moved backwards from blocking checks indefinitely.
        boolean flag = false;
        long currentTimeMillis = System.currentTimeMillis();
        if (lastStorageSizeCheckTime > 0 && Math.abs(currentTimeMillis-lastStorageSizeCheckTime) < LAST_TIME_LOG_OUTTIME_CHECK_SPACE
                && writeLogFileSize < 1024*1024) {
            return flag;
        } else {
            //从新计算
            writeLogFileSize = 0;
            lastStorageSizeCheckTime = currentTimeMillis;
            flag = true;
        }
        return flag;
    }

    /**
     * 按照文件的修改时间从新排序Log文件
     * @param files Log文件
     */
    public static LinkedList<File> getSortedLogFileList(File[] files) {
        // Insertion sort by distance of lastModified from now, nearest first, so the oldest file
        // ends up last for removeLast. For example, ages of 5, 1 and 3 minutes give the order 1,
        // 3, 5, and with the strict comparison an equal age goes after the entries already placed.
        // The cost is O(n²) lastModified calls.
        LinkedList<File> linkedList = new LinkedList<File>();
        if (files != null) {
            for (File file : files) {
                boolean isFind = false;
                if (!linkedList.isEmpty()) {
                    long currentTimeMillis = System.currentTimeMillis();
                    long lastModifiedAll = file.lastModified(); //fileList遍历当前值
                    int itertorIndex = 0;
                    Iterator<File> iterator = linkedList.iterator();
                    while (iterator.hasNext()) {
                        File next = iterator.next();
                        long lastModifiedList = next.lastModified();
                        long Value1 = Math.abs(currentTimeMillis - lastModifiedAll);
                        long Value2 = Math.abs(currentTimeMillis - lastModifiedList);
                        //fileList遍历当前值更新时间更近 插入到该位置
                        if (Value1 < Value2) {
                            linkedList.add(itertorIndex, file);
                            isFind = true;
                            break;
                        }
                        itertorIndex++;
                    }
                    if (!isFind) {
                        //在没有找到更新的时间,直接放在尾部
                        linkedList.addLast(file);
                    }
                } else {
                    linkedList.addLast(file);
                }
            }
        }
        return linkedList;
    }

    /**
     * 递归删除文件或文件夹
     * @param file
     */
    public static void delFiles(File file) {
        // Empties a directory depth-first before deleting it, because File.delete fails on a
        // non-empty directory; delete results are ignored.
        if (file == null || !file.exists()) {
            return;
        }
        if (file.isDirectory()) {   // 处理目录
            File[] files = file.listFiles();
            if (files != null) {
                for (File f:files){
                    delFiles(f);
                }
            }
        }
        // 如果是文件，或者空目录  直接删除
        file.delete();
    }

    /**
     * 删除Log文件夹下所有文件
     */
    public static void delAllLogFile() {
        // Deletes only direct children, so a subdirectory that still has contents survives because
        // File.delete fails on it.
        Log.i(TAG, "delAllLogFile: delete all Log File!");
        File file = new File(logSavePath);
        if (file.exists() && file.isDirectory()) {
            File[] deleteFiles = file.listFiles();
            if (deleteFiles != null) {
                for (File deleteFile : deleteFiles) {
                    deleteFile.delete();
                }
            }
        }
    }

    /**
     * 删除过期的log文件
     *
     * @param files
     */
    public static void delExpiredLogFile(File[] files) {
        // Files are collected first and deleted afterwards. A lastModified of 0, which File
        // reports when the time cannot be read, is skipped, and anything older than 604,800,000 ms
        // (7 days) is removed.
        if (files == null) {
            return;
        }
        ArrayList<File> expiredFileLists = new ArrayList<>();
        for(File file : files){
            if (file == null || !file.exists()) {
                continue;
            }
            if (!file.isFile()) {
                continue;
            }
            //获取文件最近一次修改时间
            long lastModified = file.lastModified();
            if (lastModified == 0) {
                continue;
            }
            long reckon = Math.abs(System.currentTimeMillis() - lastModified);
            if (reckon > MAX_SAVE_TIME) {
                expiredFileLists.add(file);
            }
        }
        for (File file : expiredFileLists) {
            file.delete();
        }
    }

    /**
     * 在磁盘中获取指定目录的可读空间大小
     *
     * @param Dir
     * @return
     */
    public static double getDirectoryFreeSpaceMB(String Dir) {
        // Integer division floors before the value becomes a double, so 314,572,799 free bytes
        // reports as 299 MB; -1 signals an empty or missing path.
        if (TextUtils.isEmpty(Dir)) {
            return -1;
        }
        File file = new File(Dir);
        if (file.exists()) {
            // 磁盘剩余空间
            long blockSize = file.getFreeSpace();
            return blockSize / 1024 / 1024; // 空闲空间  unit M
        }
        return -1;
    }

    /**
     * 获取指定文件或者目录的大小,单位：B
     *
     */
    public static long getFileSizes(File file) throws Exception {
        // For a directory it sums only the direct children's lengths without recursing; for a file
        // it returns that file's length.
        long size = 0;
        if (file == null) {
            return size;
        }
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            for (File f : files) {
                if (f == null || !f.exists()) {
                    continue;
                }
                size += f.length();
            }
        } else { //若不是文件夹
            size = file.length();
        }
        return size;
    }


    /**
     * 计算写log文件的size
     *
     */
    public static long calcPrintLogSize(String logString) {
        // Adds the length of the text in the platform default charset to the shared counter that
        // isNeedToDetect resets; null or empty text adds nothing.
        if (!TextUtils.isEmpty(logString)) {
            byte[] bytes = logString.getBytes();
            if (bytes != null) {
                writeLogFileSize = writeLogFileSize + bytes.length;
            }
        }
        return writeLogFileSize;
    }





    /**
     * 未捕获异常到文件
     * 设置该CrashHandlerUtil为程序的默认处理器
     */
    public static class CrashHandlerUtil implements Thread.UncaughtExceptionHandler{

        /**
         * The crash-trace suffix, which delMismatchFormLogFile also accepts as a valid log file
         * ending.
         */
        public static final String ERROR_LOG_FILE_NAME_SUFFIX = "_exception.trace";
        public Thread.UncaughtExceptionHandler mDefaultUncaughtExceptionHandler;

        /**
         * Remembers the previous default handler before installing itself, so crashes are still
         * passed on afterwards; the private constructor leaves init as the only creator.
         */
        private CrashHandlerUtil() {
            mDefaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }

        @Override
        public void uncaughtException(Thread t, Throwable e) {
            // The trace is written here on the crashing thread, so its file write is done
            // before the previous handler is called next.
            dumpExceptionToSDCard(e);

            //来点默认动作
            e.printStackTrace();
            if (mDefaultUncaughtExceptionHandler != null) {
                mDefaultUncaughtExceptionHandler.uncaughtException(t, e);
            }
        }

        /**
         * The Throwable is carried as a Serializable in a Bundle to the worker, which keeps crash
         * dumps in order with the log writes.
         */
        public final void sendExceptionMsg(final Throwable ex) {
            Bundle bundle = new Bundle();
            bundle.putSerializable(HandlerThread.MSG_WRITE_EXCEPTION_LOG_MSG_KEY, ex);
            HANDLER_THREAD.sendMessage(HandlerThread.MSG_WRITE_CRASH_LOG_FILE_CODE, bundle);
        }

        public final void dumpExceptionToSDCard(final Throwable ex) {
            if (ex == null) {
                Log.i(TAG, "dumpExceptionToSDCard: Throwable is null!!");
                return;
            }
            // Only the exception message's bytes are counted toward the throttle, not the full
            // stack trace.
            calcPrintLogSize(ex.getMessage());
            if (!checkSpace()) {
                Log.i(TAG, "uncaughtException: No Space!!!");
                return;
            }
            if (!TextUtils.isEmpty(logSavePath)) {
                File fileDir = new File(logSavePath);
                if (!fileDir.exists()) { //若不存在，创建目录
                    fileDir.mkdir();
                }
                String dateString = formatNow(MY_LOG_SDF);
                // Appends a timestamp line and the full stack trace to the hourly trace file, so
                // several crashes within one hour share a file.
                String createFileName = dateString + ERROR_LOG_FILE_NAME_SUFFIX;
                File fileTarget = new File(logSavePath + File.separator + createFileName);
                PrintWriter pw = null;
                try {
                    pw = new PrintWriter(new BufferedWriter(new FileWriter(fileTarget, true)));
                    pw.println(formatNow(MY_LOGPRINT_TIME_SDF));
                    ex.printStackTrace(pw);
                } catch (Exception e2) {
                    e2.printStackTrace();
                } finally {
                    if (pw != null) {
                        pw.close();
                    }
                }
            }
        }
    }

    /**
     * 处理Log数据的合并与写入线程
     */
    public static class HandlerThread implements Runnable{
        /**
         * handleMessage switches on the literal values 0x01 and 0x02, which must stay equal to
         * these constants.
         */
        public static final int MSG_WRITE_LOG_FILE_CODE = 0x01; //写入Log文件msg
        public static final int MSG_WRITE_CRASH_LOG_FILE_CODE = 0x02; //写入crash Log文件msg
        public static final String MSG_WRITE_LOG_MSG_KEY = "msg"; //写入Log的内容
        public static final String MSG_WRITE_EXCEPTION_LOG_MSG_KEY = "throwableMsg"; //写入crash Log
        /**
         * Created on the worker thread inside run and bound to its looper; sendMessage may be
         * called from any thread.
         */
        public Handler mHandler;
        public Thread thread;
        private final CountDownLatch mHandlerReady = new CountDownLatch(1);
        private HandlerThread() {
            thread = new Thread(this);
            thread.start();
        }

        /**
         * A null bundle is rejected with false; otherwise the return value is
         * Handler.sendMessage's result.
         */
        public final boolean sendMessage(int what, Bundle bundle) {
            if (bundle == null) {
                return false;
            }
            awaitHandler();
            Message message = mHandler.obtainMessage();
            message.what = what;
            message.setData(bundle);
            return mHandler.sendMessage(message);
        }

        public void removeMessages(int what) {
            awaitHandler();
            mHandler.removeMessages(what);
        }

        private void awaitHandler() {
            boolean interrupted = false;
            while (true) {
                try {
                    mHandlerReady.await();
                    break;
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }

        @Override
        public void run() {
            Log.i(TAG, "HandlerThread run: =======start=====");
            // Looper.prepare must come before creating the Handler on myLooper. Looper.loop then
            // blocks and handles messages one at a time, so writes and cleanup never run at the
            // same time.
            Looper.prepare();
            if (mHandler == null) {
                mHandler = new Handler(Looper.myLooper()) {
                    @Override
                    public void handleMessage(Message message) {
                        Bundle data = message.getData();
                        switch (message.what) {
                            case 0x01:
                                // A missing text defaults to "", which still runs the space check
                                // and appends an empty line.
                                String msg = data.getString(MSG_WRITE_LOG_MSG_KEY, "");
                                writeLogToFile(msg);
                                break;
                            case 0x02:
                                // Crash messages are dropped when no crash handler exists, and a
                                // null Throwable is logged and ignored by dumpExceptionToSDCard.
                                if (crashHandlerUtil != null) {
                                    Bundle bundle = message.getData();
                                    if (bundle != null) {
                                        Throwable throwable = (Throwable) bundle.getSerializable(MSG_WRITE_EXCEPTION_LOG_MSG_KEY);
                                        crashHandlerUtil.dumpExceptionToSDCard(throwable);
                                    }
                                }
                                break;
                            default:
                                break;
                        }
                    }
                };
            }
            mHandlerReady.countDown();
            Looper.loop();
            Log.i(TAG, "HandlerThread run: =======end=====");
        }
    }
}
