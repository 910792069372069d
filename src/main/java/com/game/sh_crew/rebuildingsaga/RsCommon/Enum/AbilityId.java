/*
 * Defines the special abilities a character can have, each with a display name and an explanation
 * text. Callers look up a constant in two ways: toEnum matches the constant's own identifier, and
 * convertAbilityIdByItemEffectType maps an item's learn effect to the ability it teaches. Both
 * lookups return null rather than throwing when nothing matches, so callers must check the result.
 */
package com.game.sh_crew.rebuildingsaga.RsCommon.Enum;

//特殊能力ID
	public enum AbilityId {
		none		( "なし", "特殊能力なし" ),
		autoHeal	( "自動HP回復", "ターン終了時、自動でHPを少し回復する" ),
		/**
		 * Some explanations contain a line break followed by a full-width space, so the text shows
		 * on two lines with the second line indented.
		 */
		noChangeStatus( "状態異常無効", "毒・麻痺・即死・防御無視や\n　パラメータ変化などを無効化する" ),
		registanceSoul( "精霊術耐性", "精霊の術の効果を減少させる" ),
		registanceNature( "自然術耐性", "自然の術の効果を減少させる" ),
		registanceSun( "太陽術耐性", "太陽の術の効果を減少させる" ),
		registanceMoon( "月術耐性", "月の術の効果を減少させる" ),
		registanceStar( "星術耐性", "星の術の効果を減少させる" ),
		registanceEvel( "魔術耐性", "魔術の効果を減少させる" ),
		registanceHeaven( "天術耐性", "天術の効果を減少させる" ),
		registanceEarth( "地術耐性", "地術の効果を減少させる" ),
		registanceArts( "術耐性", "全ての術の効果を減少させる" ),
		avatar		( "身かわしの術", "攻撃を無効化することがある" ),
		noEffectArts( "術無効", "全ての術の効果を無効化する" ),
		noEffectHeaven( "天術無効", "全ての天術の効果を無効化する" ),
		breakBeast( "狩りの心得", "獣系モンスターに\n　防御力無視の攻撃を加えることがある" ),
		breakSoul( "精霊浄化", "精霊系モンスターに\n　防御力無視の攻撃を加えることがある" ),
		breakDevel( "悪魔殺し", "悪魔系モンスターに\n　防御力無視の攻撃を加えることがある" ),
		snipe		( "精神統一", "必ず攻撃が命中する" );
		
		/**
		 * This holds the display name. It differs from the constant identifier that toString
		 * returns and that toEnum compares against.
		 */
		private String name = "";
		private String explain = "";
		
		// コンストラクタ
		private AbilityId( String name, String explain ){
			this.name = name;
			this.explain = explain;
		}
		
		// 特殊能力の説明文を返す
		public String getExplain(){
			return explain;
		}
		
		// 特殊能力の名前を返す
		public String toName(){
			return name;
		}
		
		// 特殊能力IDの名前でEnumを取得する
		public static AbilityId toEnum( String id ){
			AbilityId result = null;
			for( AbilityId abilityId : AbilityId.values() ){
				if( abilityId.toString().equals( id ) ){
					result = abilityId;
					break;
				}
			}
			return result;
		}
		
		/**
		 * Only Learn* effect types map to an ability. Any other type takes the default branch and
		 * returns null, and a null type throws NullPointerException at the switch.
		 */
		public static AbilityId convertAbilityIdByItemEffectType( ItemEffectType type ){
			AbilityId result = null;
			switch( type ){
				case LearnAutoHeal		:	result = AbilityId.autoHeal;		break;
				case LearnNoChangeStatus:	result = AbilityId.noChangeStatus;	break;
				case LearnRegistanceSoul	:result = AbilityId.registanceSoul;	break;	
				case LearnRegistanceNature:	result = AbilityId.registanceNature;	break;	
				case LearnRegistanceSun		:	result = AbilityId.registanceSun;	break;
				case LearnRegistanceMoon		:	result = AbilityId.registanceMoon;	break;
				case LearnRegistanceStar		:	result = AbilityId.registanceStar;	break;
				case LearnRegistanceEvel		:	result = AbilityId.registanceEvel;	break;	
				case LearnRegistanceHeaven	:	result = AbilityId.registanceHeaven;	break;	
				case LearnRegistanceEarth	:	result = AbilityId.registanceEarth;	break;	
				case LearnRegistanceArts	:	result = AbilityId.registanceArts;	break;	
				case LearnAvatar			:	result = AbilityId.avatar;			break;
				case LearnNoEffectArts	:	result = AbilityId.noEffectArts;	break;
				case LearnNoEffectHeaven:	result = AbilityId.noEffectHeaven;	break;
				case LearnBreakBeast		:	result = AbilityId.breakBeast;		break;	
				case LearnBreakSoul		:	result = AbilityId.breakSoul;		break;	
				case LearnBreakDevel		:	result = AbilityId.breakDevel;		break;		
				case LearnSnipe			:	result = AbilityId.snipe;			break;
				default					:	break;
			}
			return result;
		}
		
	}
