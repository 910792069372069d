/*
 * Static logging helpers that prefix each message with the caller's class, method and line plus
 * the current thread id, then send it to Android Logcat and, depending on SystemConfig flags, to
 * two text buffers held by RsModel. start, end, called and debug reach Logcat only in debug
 * builds. info goes to Logcat under alpha builds and to the info buffer in debug builds. warn and
 * error always reach Logcat and go to the error buffer under alpha builds. Their Throwable
 * variants then dump the exception and its direct cause frame by frame through printThrowable.
 */
package com.game.sh_crew.rebuildingsaga.RsCommon;

import android.util.Log;

import com.game.sh_crew.rebuildingsaga.RsModel;

public class RsLogger {
	private static final String TAG = "RsLogger";

	/**
	 * エラーログをバッファへ追記します
	 * @param msg ログ
	 */
	public static void writeFile(String msg){
		// Each entry ends with a newline, so the error buffer holds one message per line.
		RsModel.getInstance().getErrlogmsg().append(msg);
		RsModel.getInstance().getErrlogmsg().append("\n");
	}

	/**
	 * 情報ログをバッファへ追記します
	 * @param msg ログ
	 */
	public static void writeFileInfo(String msg){
		RsModel.getInstance().getInflogmsg().append(msg);
		RsModel.getInstance().getInflogmsg().append("\n");
	}

	public static void start() {
		if(SystemConfig.isDebug()) {
			Log.d(TAG, getMetaInfo() + getThreadId() + null2str("Start"));
		}
	}

	public static void end() {
		if(SystemConfig.isDebug()) {
			Log.d(TAG, getMetaInfo() + getThreadId() + null2str("End"));
		}
	}

	public static void debug(String message) {
		if(SystemConfig.isDebug()) {
		Log.d(TAG, getMetaInfo() + getThreadId() + null2str(message));
		}
	}

	public static void debug(Integer message) {
		if(SystemConfig.isDebug()) {
		Log.d(TAG, getMetaInfo() + getThreadId() + null2str(message.toString()));
		}
	}

	public static void info(String message) {
		if(SystemConfig.isUnderAlpha()) {
		Log.i(TAG, getMetaInfo() + getThreadId() + null2str(message));
		}
		if(SystemConfig.isDebug()){
			writeFileInfo(getMetaInfo() + getThreadId() + null2str(message));
		}
	}

	public static void info(Integer message) {
		if(SystemConfig.isUnderAlpha()) {
		Log.i(TAG, getMetaInfo() + getThreadId() + null2str(message.toString()));
		}
		if(SystemConfig.isDebug()){
			writeFileInfo(getMetaInfo() + getThreadId() + null2str(String.valueOf(message)));
		}
	}

	public static void called() {
		if(SystemConfig.isDebug()) {
		Log.d(TAG, getMetaInfo() + getThreadId() + null2str("Called"));
		}
	}

	public static void warn(String message) {
		Log.w(TAG, getMetaInfo() + getThreadId() + null2str(message));
		if(SystemConfig.isUnderAlpha()){
			writeFile(getMetaInfo() + getThreadId() + null2str(message));
		}
	}

	public static void warn(String message, Throwable e) {
		Log.w(TAG, getMetaInfo() + getThreadId() + null2str(message), e);
		if(SystemConfig.isUnderAlpha()){
			writeFile(getMetaInfo() + getThreadId() + null2str(message));
		}
		// Only the direct cause is dumped; deeper causes in the chain are not followed.
		printThrowable(e);
		if(e.getCause() != null){
			printThrowable(e.getCause());
		}
	}

	public static void error(String message) {
		Log.e(TAG, getMetaInfo() + getThreadId() + null2str(message));
		if(SystemConfig.isUnderAlpha()){
			writeFile(getMetaInfo() + getThreadId() + null2str(message));
		}
	}

	public static void error(String message, Throwable e) {
		Log.e(TAG, getMetaInfo() + getThreadId() + null2str(message), e);
		if(SystemConfig.isUnderAlpha()){
			writeFile(getMetaInfo() + getThreadId() + null2str(message));
		}
		printThrowable(e);
		if(e.getCause() != null){
			printThrowable(e.getCause());
		}
	}

	private static String getThreadId() {
		// Thread id 1 gives "[1]", which separates interleaved lines from different threads.
		String str = "["+Thread.currentThread().getId()+"]";
		return str;
	}

	private static String null2str(String string){
		return (string == null) ? "(null)" : string;
	}

	private static void printThrowable(Throwable e) {
		Log.e(TAG, e.getClass().getName() + ": " + e.getMessage());
		if(SystemConfig.isUnderAlpha()){
			writeFile(e.getClass().getName() + ": " + e.getMessage());
		}
	    // Each frame goes to Logcat on its own line prefixed with "  at ", and is copied to the
	    // error buffer only under alpha builds.
	    for (StackTraceElement element : e.getStackTrace()) {
			Log.e(TAG, "  at " + getMetaInfo(element));
			if(SystemConfig.isUnderAlpha()){
				writeFile("  at " + getMetaInfo(element));
			}
	    }
	}

	private static String getMetaInfo() {
		// The fixed index 4 works because every public logger calls this method directly, so the
		// same number of frames sits between it and the code that called the logger; adding
		// another helper call in between would shift which frame is reported.
		StackTraceElement element = Thread.currentThread().getStackTrace()[4];

		return getMetaInfo(element);
	}

	public static String getMetaInfo(StackTraceElement element) {
		String fullClassName = element.getClassName();
		// "com.game.sh_crew.rebuildingsaga.RsCommon.Shop" becomes "Shop"; with no dot, lastIndexOf
		// gives -1, so the whole name is kept.
		String simpleClassName = fullClassName.substring(fullClassName
				.lastIndexOf(".") + 1);
		String methodName = element.getMethodName();
		int lineNumber = element.getLineNumber();

		// Gives text such as "[Shop::display(352)]"; the line number is negative when the frame
		// carries none.
		String metaInfo = "[" + simpleClassName + "::" + methodName + "(" + lineNumber + ")]";
		return metaInfo;
	}

}
