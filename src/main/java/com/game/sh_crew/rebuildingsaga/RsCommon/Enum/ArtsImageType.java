/*
 * Names the image categories an arts can use, each tied to a short code string, and toEnum matches
 * a code back to its constant.
 */
package com.game.sh_crew.rebuildingsaga.RsCommon.Enum;

/**
 * 各アーツの画像を判定するための定義
 *
 */
public enum ArtsImageType {
	Default(""),

	RoleAction("role"),
	ActionEffect("effect"),
	MagicEffect("magic")
	;

	private String code = "";

	private ArtsImageType(String code){
		this.code = code;
	}

	public String toCode(){
		return code;
	}

	/**
	 * 文字列からenumへ
	 * @param code コード
	 * @return 該当するEnum、存在しないときはnull
	 */
	public ArtsImageType toEnum(String code){
		// toEnum is an instance method, so it needs an existing constant; "" returns Default.
		for(ArtsImageType artsImageType : ArtsImageType.values()){
			if(artsImageType.toCode().equals(code)){
				return artsImageType;
			}
		}
		return null;
	}
}
