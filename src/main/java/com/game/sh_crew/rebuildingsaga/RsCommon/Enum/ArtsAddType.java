/*
 * Lists the extra effects an art can apply, each paired with a numeric code and a short tag
 * string. The code groups them: 0 is the default, 10 to 13 cause ailments, 20 to 23 cure or
 * revive, 101 to 115 raise a parameter and 201 to 215 lower it. toEnum turns a stored code back
 * into a constant.
 */
package com.game.sh_crew.rebuildingsaga.RsCommon.Enum;

//術追加効果種類
	public enum ArtsAddType {
		//下0、上1
		arts_add_default	( 0, "" ),
		arts_add_poison		( 10, "poison" ),
		arts_add_stun		( 11, "stun" ),
		arts_add_break		( 12, "break" ),
		arts_add_kill		( 13, "kill" ),
		arts_add_cure_status( 20, "cure" ),
		arts_add_cure_param ( 21, "return" ),
		arts_add_cure_status_param ( 22, "recover" ),
		arts_add_rivaival	( 23, "revival" ),
		/**
		 * Each raise and lower pair shares its last two digits. For example, str is 101 up and 201
		 * down, and its tags are "str1" and "str0".
		 */
		arts_add_str_up		( 101, "str1" ),
		arts_add_vit_up		( 102, "vit1" ),
		arts_add_agi_up		( 103, "agi1" ),
		arts_add_luk_up		( 104, "luk1" ),
		arts_add_sun_up		( 105, "sun1" ),
		arts_add_star_up	( 106, "star1" ),
		arts_add_moon_up	( 107, "moon1" ),
		arts_add_soul_up	( 108, "soul1" ),
		arts_add_life_up	( 109, "life1" ),
		arts_add_nature_up	( 110, "nature1" ),
		arts_add_heaven_up	( 111, "heaven1" ),
		arts_add_earth_up	( 112, "earth1" ),
		arts_add_magic_up	( 113, "magic1" ),
		arts_add_all_up		( 114, "all1" ),
		arts_add_skill_up	( 115, "skill1" ),
		arts_add_str_down	( 201, "str0" ),
		arts_add_vit_down	( 202, "vit0" ),
		arts_add_agi_down	( 203, "agi0" ),
		arts_add_luk_down	( 204, "luk0" ),
		arts_add_sun_down	( 205, "sun0" ),
		arts_add_star_down	( 206, "star0" ),
		arts_add_moon_down	( 207, "moon0" ),
		arts_add_soul_down	( 208, "soul0" ),
		arts_add_life_down	( 209, "life0" ),
		arts_add_nature_down( 210, "nature0" ),
		arts_add_heaven_down( 211, "heaven0" ),
		arts_add_earth_down	( 212, "earth0" ),
		arts_add_magic_down	( 213, "magic0" ),
		arts_add_all_down	( 214, "all0" ),
		arts_add_skill_down	( 215, "skill0" );
		
		/**
		 * These initial values are always overwritten by the constructor, so no constant keeps
		 * code -1.
		 */
		private int code = -1;
		private String string = "";
		
		/** コードを取得する */
		public int getCode(){
			return this.code;
		}
		
		// コンストラクタ
		private ArtsAddType( int code,String string ){
			this.code = code;
			this.string = string;
		}
		
		/** 文字列を取得する */
		public String getString(){
			return this.string;
		}
		
		/**　コードの値からenumを検索 */
		public static ArtsAddType toEnum(int code){
			ArtsAddType result = null;
			for( ArtsAddType admid : ArtsAddType.values() ){
				if( admid.getCode() == code ){
					result = admid;
					break;
				}
			}
			
			return result;
		}
		
	}
