/*
 * Derives build flags from BUILD_VERSION: 0 enables debug, alpha and under-alpha; 1 enables only
 * under-alpha; 2, the current value, enables only beta.
 */
package com.game.sh_crew.rebuildingsaga.RsCommon;

public class SystemConfig {

	/**
	 * Changing this constant switches every flag below at once.
	 */
	public static final int BUILD_VERSION = 2;

	/**
	 * デバッグモードか否か
	 */
	public static boolean isDebug() {
		if( BUILD_VERSION == 0 ){
			return true;
		}
		else {
			return false;
		}
	}

	/**
	 * aplpha版だけ有効にする
	 */
	public static boolean isAlpha() {
		if( BUILD_VERSION == 0 ){
			return true;
		}
		else{
			return false;
		}
	}

	/**
	 * beta版
	 */
	public static boolean isBeta() {
		if( BUILD_VERSION == 2 ){
			return true;
		}
		else{
			return false;
		}
	}

	/**
	 * ビルド番号が0または1のときに有効
	 */
	public static boolean isUnderAlpha() {
		if(BUILD_VERSION == 0 || BUILD_VERSION == 1){
			return true;
		}
		else{
			return false;
		}
	}

}
