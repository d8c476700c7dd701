/*
 * Connects a native game engine to Android's GLSurfaceView. The surface callbacks hand start-up,
 * screen size and every frame to native methods, and key, pointer and lifecycle input is forwarded
 * the same way. Native code calls back through the fromJNI methods to draw single glyphs into a
 * shared int pixel buffer, upload drawable resources as GL textures, fetch localized strings by
 * numeric id, play sounds, and post dialog or store requests to a Handler. The iPixels array
 * created in onSurfaceCreated is the buffer passed to most native calls, so onHandleCommand
 * refuses to run until onSurfaceCreated has set iGl. Sound players are built in the constructor
 * and prepared asynchronously, and per-slot loaded flags plus the static background pause bits
 * decide when the music may start, pause or loop.
 */
package com.bradelia.fialadventure2;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.File;
import java.util.Arrays;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Implements GLSurfaceView.Renderer, whose onSurfaceCreated, onSurfaceChanged and onDrawFrame are
 * called by GLSurfaceView on its rendering thread. The remaining public methods are entry points
 * for the activity and for native code.
 */
class AppRenderer implements GLSurfaceView.Renderer
	{
	/* public constants */
	public static final int ESoundFlagDisableVideoAd = (1<<0);
	/**
	 * These bits are combined in iBackgroundMusicPaused through the set and clear masks of
	 * handlePauseResumeBackgroundMusic, and the music may play only when the whole value is zero.
	 * Each bit is a separate reason to hold the music, so clearing one leaves the others in force:
	 * for example 4|2 = 6, and clearing 4 leaves 2, so the music stays silent.
	 */
	public static final int ESoundFlagDisableUserSetting = (1<<1);
	public static final int ESoundFlagDisableAppPaused = (1<<2);
	public static final int ESoundFlagDisableLoopingRequired = (1<<3);

	/* constants */
	private static final int KMaxFontListEntries =					24;

	/**
	 * Number of sound slots. It sizes iMediaPlayers and iMediaPlayerSoundLoaded, so valid sound
	 * ids run from 0 to 12 and any higher id would index past both arrays.
	 */
	private static final int ELastSoundEffect =						13;

	/**
	 * Size in pixels of the glyph bitmap and of iPixels, which therefore holds 128*128 = 16384
	 * ints. A drawn character must fit inside this square.
	 */
	private static final int KMaxCharacterWidth =					128;
	private static final int KMaxCharacterHeight =					128;

	/**
	 * Separate bits in iAnimationPaused, so that regaining window focus does not undo a lifecycle
	 * pause. For example, pausing gives 2, losing focus then gives 3, and regaining focus clears
	 * only bit 1, leaving 2.
	 */
	private static final int KAnimPausedWindowFocus =				(1<<0);
	private static final int KAnimPausedAppLifeCycle =				(1<<1);

	/**
	 * Slot indices into iMediaPlayers and iMediaPlayerSoundLoaded, and also the ids that
	 * fromJNIPlaySound receives. The constructor loads slots 0 to 11 only, so slot 12 keeps a null
	 * player and a zero loaded flag.
	 */
	private static final int ESoundIdBackground =					0;
	private static final int ESoundIdInvalidMove =					1;
	private static final int ESoundIdPlacePiece1 =					2;
	private static final int ESoundIdPlacePiece2 =					3;
	private static final int ESoundIdPlacePiece3 =					4;
	private static final int ESoundIdPlacePiece4 =					5;
	private static final int ESoundIdPlacePiece5 =					6;
	private static final int ESoundIdTournamentWin =				7;
	private static final int ESoundIdTournamentSecond =				8;
	private static final int ESoundIdTournamentLose =				9;
	private static final int ESoundIdTraditionalWin =				10;
	private static final int ESoundIdTraditionalLose =				11;
	private static final int ESoundIdSpaceShipArrive =				12;

	/**
	 * Bitmap ids that fromJNILoadBitmap accepts for font images. Its switch also accepts
	 * EMbmFont1+1 and EMbmFont1+2 (101 and 102) as two further font bitmaps.
	 */
	private static final int EMbmFont1 =							100;
	private static final int EMbmFont2 =							104;
	private static final int EMbmFont3 =							108;

	/**
	 * Texture ids for fromJNILoadBitmap. Only textures 1 to 6 and 10 have a case there, so ids 8,
	 * 9 and 10 (textures 7 to 9) decode nothing and produce no texture.
	 */
	private static final int EMbmTexture1 =							2;
	private static final int EMbmTexture2 =							3;
	private static final int EMbmTexture3 =							4;
	private static final int EMbmTexture4 =							5;
	private static final int EMbmTexture5 =							6;
	private static final int EMbmTexture6 =							7;
	private static final int EMbmTexture7 =							8;
	private static final int EMbmTexture8 =							9;
	private static final int EMbmTexture9 =							10;
	private static final int EMbmTexture10 =						11;

	/**
	 * The only query id that fromJNIGetInteger recognises; every other id yields -1.
	 */
	private static final int EJniGetIntIsSignedIn =					0;

	/**
	 * Values placed in Message.what by fromJNIDisplayDialog and fromJNIDisplayMarketPlace, so the
	 * receiving Handler can tell the two kinds of request apart.
	 */
	public static final int EJniMsgShowDialog =						0;
	public static final int EJniMsgLaunchMarketPlace =              1;        // param is market

	/**
	 * Dialog ids passed into fromJNIDisplayDialog. That method turns each one into its own arg1
	 * code, and an id outside 0 to 14 sends no message.
	 */
	private static final int EJniShowDialogSignInSignOut =			0;
	private static final int EJniShowDialogShareScore =				1;
	private static final int EJniShowDialogGetIAPPrices =			2;
	private static final int EJniShowDialogPurchaseIAPItem =		3;
	private static final int EJniShowDialogAppStarted =				4;
	private static final int EJniShowDialogBackgroundMusicAllowed =	5;
	private static final int EJniShowDialogInterstitialAd =			6;
	private static final int EJniShowDialogRemoveAdverts =			7;
	private static final int EJniShowDialogExitRequested =			8;
	private static final int EJniShowDialogUpdateLeaderboard =		9;
	private static final int EJniShowDialogDisplayLeaderboard =		10;
	private static final int EJniShowDialogPrivacyDetails =         11;
	private static final int EJniShowDialogRateApplication =        12;
	private static final int EJniShowDialogReportAnalytics =        13;
	private static final int EJniShowDialogConsent =                14;

	private static final int KGooglePlayCloudSlotId =				0;

	/* string ids - passed in from native code */
	private static final int	R_STR_OPTIONS = 0; 
	/**
	 * These string ids, counted up from R_STR_OPTIONS at 0, are matched case by case in
	 * fromJNILoadString. Each value must equal the number native code sends for that text, because
	 * the only link between the two sides is the integer; an id with no case comes back as the app
	 * title.
	 */
	private static final int	R_STR_OK = 1; 
	private static final int	R_STR_CANCEL = 2; 
	private static final int	R_STR_RETRY = 3; 
	private static final int	R_STR_SONGS = 4;
	private static final int	R_STR_EXIT = 5;
	private static final int	R_STR_RESET = 6;
	private static final int	R_STR_BACK = 7;
	private static final int	R_STR_CHANGE = 8;
	private static final int	R_STR_DONE = 9;
	private static final int	R_STR_PLAY = 10; 
	private static final int	R_STR_NEW_GAME = 11; 
	private static final int	R_STR_DELETE_GAME = 12; 
	private static final int	R_STR_GAME_DETAILS = 13; 
	private static final int	R_STR_REGISTER = 14; 
	private static final int	R_STR_HELP = 15; 
	private static final int	R_STR_VERSION = 16; 
	private static final int	R_STR_ABOUT = 17; 
	private static final int	R_STR_NEXT_GAME = 18;
	private static final int	R_STR_REPLAY_GAME = 19;
	private static final int	R_STR_SWITCH_BOARDS = 20;
	private static final int	R_STR_SWITCH_PIECES = 21;
	private static final int	R_STR_SWITCH_BACKGROUND = 22;
	private static final int	R_STR_SWITCH_VIEW = 23;
	private static final int	R_STR_HIGH_SCORES = 24;
	private static final int	R_STR_STATISTICS = 25;
	private static final int	R_STR_PREFERENCES = 26;   
	private static final int	R_STR_OFF = 27;
	private static final int	R_STR_ON = 28;
	private static final int	R_STR_NO = 29;
	private static final int	R_STR_YES = 30;
	private static final int	R_STR_MOVE = 31;
	private static final int	R_STR_HINT = 32;
	private static final int	R_STR_PLAY_HINT = 33;
	private static final int	R_STR_HINT_PLAY_HINT = 34;
	private static final int	R_STR_UNDO = 35;
	private static final int	R_STR_REDO = 36;
	private static final int	R_STR_UNDO_ALL = 37;
	private static final int	R_STR_REDO_ALL = 38;
	private static final int	R_STR_CANCEL_UNDO = 39;
	private static final int	R_STR_VIEW = 40;
	private static final int	R_STR_SHOW_LEGAL_MOVES = 41;
	private static final int	R_STR_PLAYER_NAME = 42;
	private static final int	R_STR_TOOLTIP_SWITCH_VIEW = 43;
	private static final int	R_STR_TOOLTIP_SWITCH_BOARDS = 44;
	private static final int	R_STR_TOOLTIP_SWITCH_PIECES = 45;
	private static final int	R_STR_TOOLTIP_SWITCH_BACKGROUND = 46;
	private static final int	R_STR_SOUNDS = 47;
	private static final int	R_STR_SOUNDS_OFF = 48;
	private static final int	R_STR_SOUNDS_LOW = 49;
	private static final int	R_STR_SOUNDS_MEDIUM = 50;   
	private static final int	R_STR_SOUNDS_HIGH = 51;
	private static final int	R_STR_PIECE_INFO = 52;
	private static final int	R_STR_GAME_INFO = 53;
	private static final int	R_STR_ADVERT_TEXT = 54;             
	private static final int	R_STR_LANGUAGE_CODE = 55;
	private static final int	R_STR_PLAYER = 56;
	private static final int	R_STR_PERSON_NO_NAME = 57;
	private static final int	R_STR_PERSON_NAME_DIALOG_PROMPT = 58;
	private static final int	R_STR_HIGHSCORE_NAME_0 = 59;
	private static final int	R_STR_HIGHSCORE_NAME_1 = 60;
	private static final int	R_STR_HIGHSCORE_NAME_2 = 61;
	private static final int	R_STR_HIGHSCORE_NAME_3 = 62;
	private static final int	R_STR_HIGHSCORE_NAME_4 = 63;
	private static final int	R_STR_HIGHSCORE_NAME_5 = 64;
	private static final int	R_STR_HIGHSCORE_SCORE_0 = 65;
	private static final int	R_STR_HIGHSCORE_SCORE_1 = 66;
	private static final int	R_STR_HIGHSCORE_SCORE_2 = 67;
	private static final int	R_STR_HIGHSCORE_SCORE_3 = 68;
	private static final int	R_STR_HIGHSCORE_SCORE_4 = 69;
	private static final int	R_STR_HIGHSCORE_SCORE_5 = 70;
	private static final int	R_STR_GAME_OVER = 71;
	private static final int	R_STR_GAME_OVER_GENERAL = 72;
	private static final int	R_STR_GAME_OVER_HIGHSCORE = 73;
	private static final int	R_STR_GAME_OVER_NEW_PB = 74;
	private static final int	R_STR_GAME_OVER_AVG_UP = 75;
	private static final int	R_STR_GAME_OVER_AVG_DOWN = 76;
	private static final int	R_STR_GAME_OVER_AVG_SAME = 77;
	private static final int	R_STR_GAME_OVER_LOSE = 78;
	private static final int	R_STR_RESET_HIGHSCORES_DIALOG_TITLE = 79;
	private static final int	R_STR_RESET_HIGHSCORES_DIALOG_INFO = 80;
	private static final int	R_STR_RESET_STATISTICS_DIALOG_TITLE = 81;
	private static final int	R_STR_RESET_STATISTICS_DIALOG_INFO = 82;
	private static final int	R_STR_RESIGN_GAME_TITLE = 83;
	private static final int	R_STR_RESIGN_GAME_MESSAGE = 84;
	private static final int	R_STR_INVALID_MOVE = 85;
	private static final int	R_STR_NO_FURTHER_MOVES = 86;
	private static final int	R_STR_NO_PIECE_ONSQ = 87;
	private static final int	R_STR_NO_LEGALMOVES = 88;
	private static final int	R_STR_CROSS_PROMO_HEADER = 89;
	private static final int	R_STR_CROSS_PROMO_FOOTER = 90;
	private static final int	R_STR_BUY_NOW = 91;
	private static final int	R_STR_RESTORE = 92;
	private static final int	R_STR_REMOVE_ADVERTS = 93;
	private static final int	R_STR_PRODUCT_PRICE = 94;
	private static final int	R_STR_LEADERBOARD = 95;
	private static final int	R_STR_LB_SCORE = 96;
	private static final int	R_STR_SUBMIT = 97;
	private static final int	R_STR_WORLD = 98;
	private static final int	R_STR_COUNTRY = 99;
	private static final int	R_STR_24HRS = 100;
	private static final int	R_STR_FRIENDS = 101;
	private static final int	R_STR_NO_SCORES_AVAILABLE = 102;
	private static final int	R_STR_CROSS_PROMO_APP_1 = 103;
	private static final int	R_STR_CROSS_PROMO_APP_2 = 104;
	private static final int	R_STR_CROSS_PROMO_APP_3 = 105;
	private static final int	R_STR_CROSS_PROMO_APP_4 = 106;
	private static final int	R_STR_CROSS_PROMO_APP_5 = 107;
    private static final int	R_STR_CROSS_PROMO_APP_6 = 108;
    private static final int	R_STR_CROSS_PROMO_APP_7 = 109;
    private static final int	R_STR_CROSS_PROMO_APP_8 = 110;
    private static final int	R_STR_CROSS_PROMO_APP_9 = 111;
    private static final int	R_STR_CROSS_PROMO_APP_10 = 112;
    private static final int	R_STR_CROSS_PROMO_APP_11 = 113;
    private static final int	R_STR_CROSS_PROMO_APP_12 = 114;
    private static final int	R_STR_CROSS_PROMO_APP_13 = 115;
    private static final int	R_STR_CROSS_PROMO_APP_14 = 116;
    private static final int	R_STR_CROSS_PROMO_APP_15 = 117;
    private static final int	R_STR_CROSS_PROMO_APP_16 = 118;
    private static final int	R_STR_CROSS_PROMO_APP_17 = 119;
    private static final int	R_STR_CROSS_PROMO_APP_18 = 120;
    private static final int	R_STR_CROSS_PROMO_APP_19 = 121;
    private static final int	R_STR_CROSS_PROMO_APP_20 = 122;
	private static final int	R_STR_APP_TITLE = 123;
	private static final int	R_STR_APP_VERSION_INFO = 124;
	private static final int	R_STR_RATE_APP = 125;
	private static final int	R_STR_ROUNDNO_PREFIX = 126;

	/**
	 * Level names use 100 consecutive ids, from 127 to 226, and each has its own case in
	 * fromJNILoadString.
	 */
	private static final int	R_STR_LEVEL_NAME_1 = 127;
	private static final int	R_STR_LEVEL_NAME_2 = 128;
	private static final int	R_STR_LEVEL_NAME_3 = 129;
	private static final int	R_STR_LEVEL_NAME_4 = 130;
	private static final int	R_STR_LEVEL_NAME_5 = 131;
	private static final int	R_STR_LEVEL_NAME_6 = 132;
	private static final int	R_STR_LEVEL_NAME_7 = 133;
	private static final int	R_STR_LEVEL_NAME_8 = 134;
	private static final int	R_STR_LEVEL_NAME_9 = 135;
	private static final int	R_STR_LEVEL_NAME_10 = 136;
	private static final int	R_STR_LEVEL_NAME_11 = 137;
	private static final int	R_STR_LEVEL_NAME_12 = 138;
	private static final int	R_STR_LEVEL_NAME_13 = 139;
	private static final int	R_STR_LEVEL_NAME_14 = 140;
	private static final int	R_STR_LEVEL_NAME_15 = 141;
	private static final int	R_STR_LEVEL_NAME_16 = 142;
	private static final int	R_STR_LEVEL_NAME_17 = 143;
	private static final int	R_STR_LEVEL_NAME_18 = 144;
	private static final int	R_STR_LEVEL_NAME_19 = 145;
	private static final int	R_STR_LEVEL_NAME_20 = 146;
	private static final int	R_STR_LEVEL_NAME_21 = 147;
	private static final int	R_STR_LEVEL_NAME_22 = 148;
	private static final int	R_STR_LEVEL_NAME_23 = 149;
	private static final int	R_STR_LEVEL_NAME_24 = 150;
	private static final int	R_STR_LEVEL_NAME_25 = 151;
	private static final int	R_STR_LEVEL_NAME_26 = 152;
	private static final int	R_STR_LEVEL_NAME_27 = 153;
	private static final int	R_STR_LEVEL_NAME_28 = 154;
	private static final int	R_STR_LEVEL_NAME_29 = 155;
	private static final int	R_STR_LEVEL_NAME_30 = 156;
	private static final int	R_STR_LEVEL_NAME_31 = 157;
	private static final int	R_STR_LEVEL_NAME_32 = 158;
	private static final int	R_STR_LEVEL_NAME_33 = 159;
	private static final int	R_STR_LEVEL_NAME_34 = 160;
	private static final int	R_STR_LEVEL_NAME_35 = 161;
	private static final int	R_STR_LEVEL_NAME_36 = 162;
	private static final int	R_STR_LEVEL_NAME_37 = 163;
	private static final int	R_STR_LEVEL_NAME_38 = 164;
	private static final int	R_STR_LEVEL_NAME_39 = 165;
	private static final int	R_STR_LEVEL_NAME_40 = 166;
	private static final int	R_STR_LEVEL_NAME_41 = 167;
	private static final int	R_STR_LEVEL_NAME_42 = 168;
	private static final int	R_STR_LEVEL_NAME_43 = 169;
	private static final int	R_STR_LEVEL_NAME_44 = 170;
	private static final int	R_STR_LEVEL_NAME_45 = 171;
	private static final int	R_STR_LEVEL_NAME_46 = 172;
	private static final int	R_STR_LEVEL_NAME_47 = 173;
	private static final int	R_STR_LEVEL_NAME_48 = 174;
	private static final int	R_STR_LEVEL_NAME_49 = 175;
	private static final int	R_STR_LEVEL_NAME_50 = 176;
	private static final int	R_STR_LEVEL_NAME_51 = 177;
	private static final int	R_STR_LEVEL_NAME_52 = 178;
	private static final int	R_STR_LEVEL_NAME_53 = 179;
	private static final int	R_STR_LEVEL_NAME_54 = 180;
	private static final int	R_STR_LEVEL_NAME_55 = 181;
	private static final int	R_STR_LEVEL_NAME_56 = 182;
	private static final int	R_STR_LEVEL_NAME_57 = 183;
	private static final int	R_STR_LEVEL_NAME_58 = 184;
	private static final int	R_STR_LEVEL_NAME_59 = 185;
	private static final int	R_STR_LEVEL_NAME_60 = 186;
	private static final int	R_STR_LEVEL_NAME_61 = 187;
	private static final int	R_STR_LEVEL_NAME_62 = 188;
	private static final int	R_STR_LEVEL_NAME_63 = 189;
	private static final int	R_STR_LEVEL_NAME_64 = 190;
	private static final int	R_STR_LEVEL_NAME_65 = 191;
	private static final int	R_STR_LEVEL_NAME_66 = 192;
	private static final int	R_STR_LEVEL_NAME_67 = 193;
	private static final int	R_STR_LEVEL_NAME_68 = 194;
	private static final int	R_STR_LEVEL_NAME_69 = 195;
	private static final int	R_STR_LEVEL_NAME_70 = 196;
	private static final int	R_STR_LEVEL_NAME_71 = 197;
	private static final int	R_STR_LEVEL_NAME_72 = 198;
	private static final int	R_STR_LEVEL_NAME_73 = 199;
	private static final int	R_STR_LEVEL_NAME_74 = 200;
	private static final int	R_STR_LEVEL_NAME_75 = 201;
	private static final int	R_STR_LEVEL_NAME_76 = 202;
	private static final int	R_STR_LEVEL_NAME_77 = 203;
	private static final int	R_STR_LEVEL_NAME_78 = 204;
	private static final int	R_STR_LEVEL_NAME_79 = 205;
	private static final int	R_STR_LEVEL_NAME_80 = 206;
	private static final int	R_STR_LEVEL_NAME_81 = 207;
	private static final int	R_STR_LEVEL_NAME_82 = 208;
	private static final int	R_STR_LEVEL_NAME_83 = 209;
	private static final int	R_STR_LEVEL_NAME_84 = 210;
	private static final int	R_STR_LEVEL_NAME_85 = 211;
	private static final int	R_STR_LEVEL_NAME_86 = 212;
	private static final int	R_STR_LEVEL_NAME_87 = 213;
	private static final int	R_STR_LEVEL_NAME_88 = 214;
	private static final int	R_STR_LEVEL_NAME_89 = 215;
	private static final int	R_STR_LEVEL_NAME_90 = 216;
	private static final int	R_STR_LEVEL_NAME_91 = 217;
	private static final int	R_STR_LEVEL_NAME_92 = 218;
	private static final int	R_STR_LEVEL_NAME_93 = 219;
	private static final int	R_STR_LEVEL_NAME_94 = 220;
	private static final int	R_STR_LEVEL_NAME_95 = 221;
	private static final int	R_STR_LEVEL_NAME_96 = 222;
	private static final int	R_STR_LEVEL_NAME_97 = 223;
	private static final int	R_STR_LEVEL_NAME_98 = 224;
	private static final int	R_STR_LEVEL_NAME_99 = 225;
	private static final int	R_STR_LEVEL_NAME_100 = 226;

	/**
	 * Player names use 40 consecutive ids, from 227 to 266.
	 */
	private static final int	R_STR_PLAYERNAME_1 = 227;
	private static final int	R_STR_PLAYERNAME_2 = 228;
	private static final int	R_STR_PLAYERNAME_3 = 229;
	private static final int	R_STR_PLAYERNAME_4 = 230;
	private static final int	R_STR_PLAYERNAME_5 = 231;
	private static final int	R_STR_PLAYERNAME_6 = 232;
	private static final int	R_STR_PLAYERNAME_7 = 233;
	private static final int	R_STR_PLAYERNAME_8 = 234;
	private static final int	R_STR_PLAYERNAME_9 = 235;
	private static final int	R_STR_PLAYERNAME_10 = 236;
	private static final int	R_STR_PLAYERNAME_11 = 237;
	private static final int	R_STR_PLAYERNAME_12 = 238;
	private static final int	R_STR_PLAYERNAME_13 = 239;
	private static final int	R_STR_PLAYERNAME_14 = 240;
	private static final int	R_STR_PLAYERNAME_15 = 241;
	private static final int	R_STR_PLAYERNAME_16 = 242;
	private static final int	R_STR_PLAYERNAME_17 = 243;
	private static final int	R_STR_PLAYERNAME_18 = 244;
	private static final int	R_STR_PLAYERNAME_19 = 245;
	private static final int	R_STR_PLAYERNAME_20 = 246;
	private static final int	R_STR_PLAYERNAME_21 = 247;
	private static final int	R_STR_PLAYERNAME_22 = 248;
	private static final int	R_STR_PLAYERNAME_23 = 249;
	private static final int	R_STR_PLAYERNAME_24 = 250;
	private static final int	R_STR_PLAYERNAME_25 = 251;
	private static final int	R_STR_PLAYERNAME_26 = 252;
	private static final int	R_STR_PLAYERNAME_27 = 253;
	private static final int	R_STR_PLAYERNAME_28 = 254;
	private static final int	R_STR_PLAYERNAME_29 = 255;
	private static final int	R_STR_PLAYERNAME_30 = 256;
	private static final int	R_STR_PLAYERNAME_31 = 257;
	private static final int	R_STR_PLAYERNAME_32 = 258;
	private static final int	R_STR_PLAYERNAME_33 = 259;
	private static final int	R_STR_PLAYERNAME_34 = 260;
	private static final int	R_STR_PLAYERNAME_35 = 261;
	private static final int	R_STR_PLAYERNAME_36 = 262;
	private static final int	R_STR_PLAYERNAME_37 = 263;
	private static final int	R_STR_PLAYERNAME_38 = 264;
	private static final int	R_STR_PLAYERNAME_39 = 265;
	private static final int	R_STR_PLAYERNAME_40 = 266;

	/**
	 * The remaining ids continue without gaps from 267 to 350, ending at R_STR_CONSENT. Any id
	 * above 350 falls to the default case of fromJNILoadString.
	 */
	private static final int	R_STR_ROUND_WON = 267;
	private static final int	R_STR_ROUND_DRAWN = 268;
	private static final int	R_STR_ROUND_LOST = 269;
	private static final int	R_STR_ROUND_LOST_REPLAY = 270;
	private static final int	R_STR_REPLAYING_ROUND = 271;
	private static final int	R_STR_ROUND_COMPLETE = 272;
	private static final int	R_STR_TC_DIALOG_TITLE = 273;
	private static final int	R_STR_TCTABLE_TITLE_1 = 274;
	private static final int	R_STR_TCTABLE_TITLE_2 = 275;
	private static final int	R_STR_TCTABLE_TITLE_3 = 276;
	private static final int	R_STR_TCTABLE_TITLE_4 = 277;
	private static final int	R_STR_TCTABLE_TITLE_5 = 278;
	private static final int	R_STR_TCRESULT_1 = 279;
	private static final int	R_STR_TCRESULT_2 = 280;
	private static final int	R_STR_TCRESULT_3 = 281;
	private static final int	R_STR_TCRESULT_3_2 = 282;
	private static final int	R_STR_TC_DOUBLE_POINTS = 283;

    private static final int	R_STR_REPLAY_DIALOG_TITLE = 284;
    private static final int	R_STR_PT_DIALOG_TITLE = 285;
    private static final int	R_STR_PT_DIALOG_INFO = 286;

    private static final int	R_STR_PT2_DIALOG_INFO = 287;
    private static final int	R_STR_PT2_DIALOG_INFO_2 = 288;

    private static final int	R_STR_PT2_ITEMS_1 = 289;
    private static final int	R_STR_PT2_ITEMS_2 = 290;
    private static final int	R_STR_PT2_ITEMS_3 = 291;
    private static final int	R_STR_PT2_ITEMS_4 = 292;
    private static final int	R_STR_PT2_ITEMS_5 = 293;
    private static final int	R_STR_PT2_ITEMS_6 = 294;
    private static final int	R_STR_PT2_ITEMS_7 = 295;
    private static final int	R_STR_PT2_ITEMS_8 = 296;

	private static final int	R_STR_PT3_DIALOG_INFO = 297;

	private static final int	R_STR_EARN_CURRENCY_DIALOG_TITLE = 298;
	private static final int	R_STR_EARN_CURRENCY_DIALOG_INFO = 299;

	private static final int	R_STR_CANCEL_DIALOG_TITLE = 300;
	private static final int	R_STR_CANCEL_DIALOG_INFO = 301;

	private static final int	R_STR_NO_FUNDS_DIALOG_TITLE = 302;
	private static final int	R_STR_NO_FUNDS_DIALOG_INFO = 303;

	private static final int	R_STR_NO_FUNDS_NOAD_DIALOG_INFO = 304;

	private static final int	R_STR_TUTORIAL_MSG0 = 305;
	private static final int	R_STR_TUTORIAL_MSG1 = 306;
	private static final int	R_STR_TUTORIAL_MSG2 = 307;

	private static final int	R_STR_NEXT = 308;

    private static final int	R_STR_GAMEINFO_DIALOG_TITLE = 309;
    private static final int	R_STR_GAME_INFO_1_1 = 310;
    private static final int	R_STR_GAME_INFO_1_2 = 311;
    private static final int	R_STR_GAME_INFO_2_1 = 312;
    private static final int	R_STR_GAME_INFO_2_2 = 313;
    private static final int	R_STR_GAME_INFO_3_1 = 314;
    private static final int	R_STR_GAME_INFO_3_2 = 315;
    private static final int	R_STR_GAME_INFO_4_1 = 316;
    private static final int	R_STR_GAME_INFO_4_2 = 317;

    private static final int	R_STR_TRAD_GO_DIALOG_TITLE = 318;
    private static final int	R_STR_TRAD_GOT_TITLE_1 = 319;
    private static final int	R_STR_TRAD_GOT_TITLE_2 = 320;
    private static final int	R_STR_TRAD_GOT_TITLE_3 = 321;
    private static final int	R_STR_TRAD_GOT_TITLE_4 = 322;
    private static final int	R_STR_TRAD_GOT_TITLE_5 = 323;
    private static final int	R_STR_TRAD_GO_RESULT_1 = 324;
    private static final int	R_STR_TRAD_GO_RESULT_2 = 325;
    private static final int	R_STR_TRAD_GO_RESULT_3 = 326;

	private static final int	R_STR_COMPUTER_NAME = 327;
    private static final int	R_STR_COMPUTER_LEVEL_INFO = 328;

    private static final int	R_STR_COMPUTER_LEVEL1 = 329;
    private static final int	R_STR_COMPUTER_LEVEL2 = 330;
    private static final int	R_STR_COMPUTER_LEVEL3 = 331;
    private static final int	R_STR_COMPUTER_LEVEL4 = 332;
    private static final int	R_STR_COMPUTER_LEVEL5 = 333;
    private static final int	R_STR_COMPUTER_LEVEL6 = 334;

	private static final int	R_STR_NEWGAME_FIRST_TO_MOVE = 335;
	private static final int	R_STR_NEWGAME_COMPUTER_LEVEL = 336;
	private static final int	R_STR_NEWGAME_LAYOUT_STYLE = 337;
    private static final int	R_STR_LAYOUT_STYLE_1 = 338;
    private static final int	R_STR_LAYOUT_STYLE_2 = 339;

    private static final int	R_STR_TUTORIAL_MSG3 = 340;
    private static final int	R_STR_TUTORIAL_MSG4 = 341;
    private static final int	R_STR_TUTORIAL_MSG5 = 342;
    private static final int	R_STR_TUTORIAL_MSG6 = 343;

    private static final int	R_STR_GAMEMODE_INFO1 = 344;
    private static final int	R_STR_GAMEMODE_INFO2 = 345;

    private static final int	R_STR_DETAILS = 346;
    private static final int	R_STR_PRIVACY_1 = 347;
    private static final int	R_STR_PRIVACY_2 = 348;
    private static final int	R_STR_PRIVACY = 349;

    private static final int	R_STR_CONSENT = 350;

	/* member vars */
	private int[] iTextureList = new int[1];
	/**
	 * Set by onSurfaceCreated and null until then. onHandleCommand treats the null value as
	 * "surface not ready", and fromJNILoadBitmap issues its texture calls through this object.
	 */
	private GL10 iGl;

	/**
	 * Context used for raw sound and drawable resources, string lookup, the app's data directory
	 * and the audio service.
	 */
	private Context iThreadContext;
	/**
	 * Canvas that draws straight into iCanvasBitmap. fromJNIDrawCharacter clears it and draws each
	 * glyph here before copying the pixels out.
	 */
	private Canvas iThreadCanvas;
	private Bitmap iCanvasBitmap;
	/**
	 * Shared buffer of 16384 ARGB ints, laid out as 128 per row. It is replaced each time
	 * onSurfaceCreated runs, written by fromJNIDrawCharacter, and passed as the aPixels argument
	 * of the native calls.
	 */
	private int[] iPixels;

	/**
	 * Receives dialog and marketplace requests as Messages built by the fromJNIDisplay methods.
	 */
	private Handler iMessageHandler;
	/**
	 * Banner size given to the constructor. onSurfaceChanged packs it with the height in the upper
	 * 16 bits before calling JNIResize.
	 */
	private int iBannerWidth;
    private int iBannerHeight;
	/**
	 * A value above zero sets flag bit 1 (tablet) or bit 2 (privacy) in the flags that
	 * onSurfaceCreated passes to JNIInit.
	 */
	private int iIsTablet;
	private int iPrivacyRequired;

	/**
	 * OR of the KAnimPaused bits. Any non-zero value means at least one reason to pause is active.
	 */
	private int iAnimationPaused;

	/**
	 * Goes up by one after each JNIRender call in onDrawFrame.
	 */
	private int iRenderCount;

	/**
	 * Holds 24 anti-aliased Paint objects, one per font slot. iFontListItemUsed[i] is -1 while
	 * slot i is free and holds i once fromJNILoadFont has taken it.
	 */
	private Paint[] iFontList;
	private int[] iFontListItemUsed;

	/**
	 * Text of the latest dialog message from native code, set by fromJNIDialogMessage. It is
	 * public so the code that shows the dialog can read it.
	 */
	public String iDialogText;
	/**
	 * Written from outside this class. If it is non-zero when the activity resumes,
	 * onHandleCommand sends native command 5 and sets it back to 0, so each pending claim is sent
	 * once.
	 */
	public int iClaimRewardRequired;

	/**
	 * One MediaPlayer per sound slot, or null where the constructor loaded nothing.
	 */
	private MediaPlayer iMediaPlayers[];
	/**
	 * Set to 1 by the onPrepared listener once that slot's player has finished preparing,
	 * otherwise 0. The playback paths check it because calling start() on an unprepared
	 * MediaPlayer is an invalid state.
	 */
	private int iMediaPlayerSoundLoaded[];
	/**
	 * Set while the music is to start but its player is not prepared yet; onPrepared starts it.
	 */
	private int iBackgroundMusicStartRequired;
	/**
	 * Static, so every renderer instance shares it. It holds the ESoundFlag bits, and zero means
	 * nothing is holding the music. The constructor overwrites it with
	 * ESoundFlagDisableLoopingRequired (8) when a background player exists, which clears any bits
	 * that were set before.
	 */
	private static int iBackgroundMusicPaused;
		
	/* functions */
	public AppRenderer(Context aContext, Handler aHandler, int aBannerWidth, int aBannerHeight, int aIsTablet, int aPrivacyRequired)
		{
		// The default font goes to slot 0, because every slot is free at that point. It is given
		// height 56 and stroke width 4. The loaded flags array must exist before any player starts
		// preparing, because onPrepared writes into it.
		int i;

		// The context, handler, banner size and flags are stored as given, and later methods read
		// them from these fields.
		iThreadContext = aContext;
		iMessageHandler = aHandler;
		iBannerWidth = aBannerWidth;
        iBannerHeight = aBannerHeight;
		iIsTablet = aIsTablet;
		iPrivacyRequired = aPrivacyRequired;

		iAnimationPaused = 0;
		/* create font array */
		iFontList = new Paint [KMaxFontListEntries];
		iFontListItemUsed = new int [KMaxFontListEntries];
		// Every Paint is created up front and reused. Loading a font only changes the size and
		// stroke of an existing Paint and never allocates a new one.
		for (i = 0; i < KMaxFontListEntries; ++i)
			{
			iFontList[i] = new Paint();
			iFontList[i].setAntiAlias(true);
			// -1 marks the slot as free for fromJNILoadFont.
			iFontListItemUsed[i] = -1;
			}
		/* load the default font */
		fromJNILoadFont(56,4,0);

		iRenderCount = 0;
		/* load up sounds */
		iMediaPlayers = new MediaPlayer[ELastSoundEffect];
		iMediaPlayerSoundLoaded = new int[ELastSoundEffect];
		for (i = 0; i < ELastSoundEffect; ++i)
			iMediaPlayerSoundLoaded[i] = 0;

		// Creates twelve players, for slots 0 to 11. Each call returns after starting
		// prepareAsync, so the loop below configures players whose preparation may still be
		// running.
		antiAndroidANRLoadingSounds(ESoundIdBackground,R.raw.background);
		antiAndroidANRLoadingSounds(ESoundIdInvalidMove,R.raw.invalidmove);
		antiAndroidANRLoadingSounds(ESoundIdPlacePiece1,R.raw.placepiece1);
		antiAndroidANRLoadingSounds(ESoundIdPlacePiece2,R.raw.placepiece2);
		antiAndroidANRLoadingSounds(ESoundIdPlacePiece3,R.raw.placepiece3);
		antiAndroidANRLoadingSounds(ESoundIdPlacePiece4,R.raw.placepiece4);
		antiAndroidANRLoadingSounds(ESoundIdPlacePiece5,R.raw.placepiece5);
		antiAndroidANRLoadingSounds(ESoundIdTournamentWin,R.raw.gameoverwin);
		antiAndroidANRLoadingSounds(ESoundIdTournamentSecond,R.raw.gameover);
		antiAndroidANRLoadingSounds(ESoundIdTournamentLose,R.raw.gameoverlose);
		antiAndroidANRLoadingSounds(ESoundIdTraditionalWin,R.raw.tradwin);
		antiAndroidANRLoadingSounds(ESoundIdTraditionalLose,R.raw.tradlose);

		// Configures each player that exists. The background player's looping is not switched on
		// here; it is deferred through the LoopingRequired bit, which
		// handlePauseResumeBackgroundMusic acts on.
		for (i = 0; i < ELastSoundEffect; ++i)
			{
			/* check if loaded! */
			if (iMediaPlayers[i] == null) continue;

			if (i == ESoundIdBackground)
				{
				// Overwrites the whole shared state with 8. The first
				// handlePauseResumeBackgroundMusic call that leaves only this bit set then turns
				// looping on and clears the state to 0.
				iBackgroundMusicPaused = ESoundFlagDisableLoopingRequired;
				}
			else
				{
				// Sound effects play once for each start() call.
				iMediaPlayers[i].setLooping(false);
				}

			// STREAM_MUSIC ties every sound's volume to the media volume control rather than the
			// ringer volume.
			iMediaPlayers[i].setAudioStreamType(AudioManager.STREAM_MUSIC);

			// The completion listener does nothing, so a finished effect simply stays in the
			// PlaybackCompleted state until its next start().
			iMediaPlayers[i].setOnCompletionListener(new MediaPlayer.OnCompletionListener()
				{
				public void onCompletion(MediaPlayer mp) {
				}
				});

			// Returning true marks the error as handled, so MediaPlayer does not also call the
			// OnCompletionListener. The player is left as it is.
			iMediaPlayers[i].setOnErrorListener(new MediaPlayer.OnErrorListener()
				{
				public boolean onError(MediaPlayer mp, int what, int extra)
					{
					return true;
					}
				});
			}
		}
	
	/**
	 * Runs only if the garbage collector finalizes the renderer. It releases the native resources
	 * of each player that exists and drops the references to the fonts and to the glyph bitmap,
	 * canvas and buffer.
	 */
	protected void finalize()
		{
		int i;

		for (i=0; i<KMaxFontListEntries; ++i)
			{
			iFontList[i] = null;
			}

		// release() frees the player's native resources, and nulling the slot means later code
		// sees no player there.
		for (i=0; i<ELastSoundEffect; ++i)
			{
			/* free resources */
			if (iMediaPlayers[i] != null) iMediaPlayers[i].release();
			/* free the memory */
			iMediaPlayers[i] = null;
			}

		iPixels = null;
        iThreadCanvas = null;
        iCanvasBitmap = null;
		}
	
	/**
	 * Creates the player for aIndex and starts asynchronous preparation, so decoding does not
	 * block the calling thread. The player is stored in the slot even when the resource cannot be
	 * opened or preparation fails. Such a slot never gets its loaded flag, so fromJNIPlaySound and
	 * the background music skip it, and any exception is swallowed.
	 */
	public void antiAndroidANRLoadingSounds(int aIndex, int aResourceId)
		{
		AssetFileDescriptor lFD;

		// The player is put in its slot before the listener is set and preparation starts, so the
		// identity scan in onPrepared can always find it.
		iMediaPlayers[aIndex] = new MediaPlayer();

		iMediaPlayers[aIndex].setOnPreparedListener(new MediaPlayer.OnPreparedListener()
			{
			public void onPrepared(MediaPlayer mp)
				{
				int i;

                // Finds the slot by comparing references against mp, then marks that slot loaded;
                // only after this do fromJNIPlaySound and the music start path use the player.
                for (i=0; i<ELastSoundEffect; ++i)
                    {
                    if (iMediaPlayers[i] == mp)
                        {
                        iMediaPlayerSoundLoaded[i] = 1;
                        // Set when music was asked to start before preparation finished. Calling
                        // back with no flag changes re-checks the current state, so the music
                        // starts now only if nothing has held it in the meantime. For example:
                        // state 0 and not yet loaded sets the start flag; this callback then finds
                        // state 0 and loaded, clears the flag and calls start().
                        if ((i == ESoundIdBackground) && (iBackgroundMusicStartRequired != 0)) handlePauseResumeBackgroundMusic(0,0);
                        break;
                        }
                    }
                }
            });
	    /* open the sound from a raw resource id */
		lFD = iThreadContext.getResources().openRawResourceFd(aResourceId);
		// openRawResourceFd describes the resource as an offset and length inside the package
		// file. A null result leaves the player idle in its slot and never marked loaded.
		if (lFD == null) return;
		/* media player stuff */
	    try
			{
			// The offset and length limit the player to this resource's bytes within the shared
			// package file.
			iMediaPlayers[aIndex].setDataSource(lFD.getFileDescriptor(),lFD.getStartOffset(),lFD.getLength());

			// Returns at once; onPrepared runs later. If the setup throws, the catch below
			// swallows the exception and the slot stays unloaded.
			iMediaPlayers[aIndex].prepareAsync();
			// Closing the descriptor after setDataSource is allowed, because MediaPlayer keeps its
			// own duplicate of it.
			lFD.close();
			}
		catch (Exception e)
			{
			}
		}
	
    /**
     * GLSurfaceView calls this when the GL surface is created, and again if the GL context is
     * recreated. Each call allocates a new glyph bitmap, canvas and pixel buffer and runs JNIInit
     * again with the new buffer.
     */
    public void onSurfaceCreated(GL10 aGl, EGLConfig config)
        {
		int lFlags;

		// Stored first, so that onHandleCommand stops dropping commands from now on.
		iGl = aGl;
		/* create a bitmap for pixel info */
        iCanvasBitmap = Bitmap.createBitmap(KMaxCharacterWidth,KMaxCharacterHeight,Bitmap.Config.ARGB_8888);
        // The canvas draws into iCanvasBitmap itself, so getPixels in fromJNIDrawCharacter reads
        // back exactly what drawText wrote.
        iThreadCanvas = new Canvas(iCanvasBitmap);

		// One int per pixel of the 128 by 128 bitmap, in row order. The next line prefills every
		// entry with a fixed ARGB value before native code first sees the buffer.
		iPixels = new int[KMaxCharacterWidth*KMaxCharacterHeight];
		Arrays.fill(iPixels,0,KMaxCharacterWidth*KMaxCharacterHeight,0xff123456);
		/* init */
		String lDirName = iThreadContext.getFilesDir().getParent().concat(File.separator);

		// getFilesDir().getParent() is the app's data directory, so both files sit beside the
		// files directory rather than inside it. For a files directory D/files, the names are
		// D/GameSessionZ.bin and D/ZmGameServerZ.bin.
		String lSessionFileName = lDirName.concat("GameSessionZ.bin");
		String lServerFileName = lDirName.concat("ZmGameServerZ.bin");
		/* generate flags */
		lFlags = 0;
		// Bits 0 and 3 are always set, bit 1 follows iIsTablet and bit 2 follows iPrivacyRequired.
		// A phone without privacy gives 1|8 = 9, and a tablet needing privacy gives 1|2|4|8 = 15.
		lFlags |= (1<<0);
		if (iIsTablet > 0) lFlags |= (1<<1);
		if (iPrivacyRequired > 0) lFlags |= (1<<2);
		lFlags |= (1<<3);

		// The same iPixels array object is passed here and to every later native call that takes
		// aPixels. fromJNIDrawCharacter writes glyph rows into it, so it acts as a shared buffer
		// between Java and native code. The server file name comes before the session file name.
		JNIInit(lServerFileName,lSessionFileName,lFlags,iPixels);
	    }
	    
    public void onSurfaceChanged(GL10 aGl, int w, int h)
        {
		// Packs each size with the width in the low 16 bits and the height above it. A 1080 by
		// 1920 screen gives 1080 + (1920<<16) = 125830200, and a 320 by 50 banner gives 3277120. A
		// width of 65536 or more would spill into the height bits.
		JNIResize(w+(h<<16),iBannerWidth+(iBannerHeight<<16),iPixels);
	    }
	    
    public void onDrawFrame(GL10 aGl)
        {
		/* update the screen */
		JNIRender();
		// Counts frames after each render call; this method does nothing else.
		++iRenderCount;
		}
	
	public void onKeyEvent(int aKeyCode, int aDown)
		{
		// Key code and up/down state go straight to native code together with the shared pixel
		// buffer.
		JNIKeyEvent(aKeyCode,aDown,iPixels);
		}
	
	public void onPointerEvent(int aPointerEvent, int aX, int aY)
		{
		// Pointer event type and coordinates are forwarded unchanged, with the shared pixel
		// buffer.
		JNIPointerEvent(aPointerEvent,aX,aY,iPixels);
		}
	
	/**
	 * Commands 200 and 201 are turned into native codes 2 and 3 with extra steps. Every other
	 * command is passed through unchanged, so 200 and 201 themselves never reach native code.
	 */
	public void onHandleCommand(int aCommand)
		{
		/* check if ready to run */
		if (iGl == null)
			{
			// A command that arrives before onSurfaceCreated is logged and then lost; it is not
			// queued for later.
			Log.i("onHandleCommand","iGl is NULL!");
			return;
			}
		// On pause, native code is told first and JNIExternalize then saves state, so the saved
		// state is that of the paused engine. After that the lifecycle pause bit is set.
		if (aCommand == 200)
			{
			/* activity paused */
			JNIHandleCommand(2,iPixels);
			/* ensure state is saved */
			JNIExternalize();
			// Sets only the lifecycle bit and leaves the focus bit as it was.
			iAnimationPaused |= KAnimPausedAppLifeCycle;
			}
		else if (aCommand == 201)
			{
			/* activity resumed */
			JNIHandleCommand(3,iPixels);
			// XOR with all ones is a bitwise NOT, so this clears only the lifecycle bit: for
			// example 3 becomes 1.
			iAnimationPaused &= (0xffffffff^KAnimPausedAppLifeCycle);
			/* a reward claim was interrupted by the pause - poke it again */
			if (iClaimRewardRequired != 0)
				{
				Log.i("AppRenderer","claimReward was paused, poked it");
				// Resends the claim as native command 5 after the resume command has been sent,
				// then clears the field so the claim is not sent again on the next resume.
				JNIHandleCommand(5,iPixels);
				iClaimRewardRequired = 0;
				}
			}
		else
			{
			// Every other code, including 2, 3 and 5 if they come from outside, goes to native
			// code unchanged.
			JNIHandleCommand(aCommand,iPixels);
			}
		}
	
	public void handleWindowFocusChanged(boolean aHasFocus)
		{
		// Focus changes touch only bit 0, so a lifecycle pause set by onHandleCommand survives a
		// change of focus.
		if (aHasFocus == true)
			{
			iAnimationPaused &= (0xffffffff^KAnimPausedWindowFocus);
			}
		else
			{
			iAnimationPaused |= KAnimPausedWindowFocus;
			}
		}
	
	public void fromJNIDeleteFont(int aFontId)
		{
		// The id is used directly as an index and only the slot's used mark is reset. The Paint
		// keeps its old size until fromJNILoadFont hands the slot out again.
		iFontListItemUsed[aFontId]=-1;
		}

	/**
	 * Takes the lowest free slot, so the constructor's call always gets slot 0 with height 56.
	 * Returns the slot index, or -1 once all 24 slots are in use.
	 */
	public int fromJNILoadFont(int aFontHeight, int aFlags, int aColour)
		{
		int i;

		for (i=0; i<KMaxFontListEntries; ++i)
			{
			if (iFontListItemUsed[i] < 0)
				{
				// The height is applied as the Paint's text size in pixels, and the second
				// argument becomes its stroke width.
				iFontList[i].setTextSize(aFontHeight);
				iFontList[i].setStrokeWidth(aFlags);
				// Storing the slot's own index marks it as used, and that index is the id returned
				// to the caller.
				iFontListItemUsed[i] = i;
				return(i);
				}
			}

		// Reached only when no entry is -1, meaning every slot is taken.
		return(-1);
		}

	/**
	 * Draws aChar[0] with the Paint in slot aFontId into the 128 by 128 bitmap and copies the rows
	 * it covers into iPixels, so that row r, column c of the glyph ends up at iPixels[r*128+c]. It
	 * returns the height and width packed into a single int.
	 */
	public int fromJNIDrawCharacter(char aChar[], int aFontId)
		{
		int lHeight, lWidth;

		// aFontId indexes the font array directly, so it must be a slot id returned by
		// fromJNILoadFont.
		Paint lPaint = iFontList[aFontId];
		/* work out text size */
		lHeight = (int)(lPaint.descent()-lPaint.ascent())+1;
		// Height comes from the font metrics: ascent is negative, so descent minus ascent is the
		// full line height. For example, ascent -52.8 and descent 13.9 give 66.7, which truncates
		// to 66, plus 1 gives 67 rows. Width is measured for the first character only.
		lWidth = (int)lPaint.measureText(aChar,0,1);
		/* draw - if width is nonzero */
		if (lWidth > 0)
			{
			// Clears the whole bitmap to transparent zero, so no pixels from the previous glyph
			// remain in the rows copied out.
			iThreadCanvas.drawColor(0,PorterDuff.Mode.CLEAR);
			// The colour is reset to white on every call, so the glyph's shape and anti-aliasing
			// are carried in the alpha of white pixels.
			lPaint.setColor(Color.WHITE);
			// Drawing at y = -ascent puts the baseline there, so the top of the ascent lands on
			// row 0 at x 0. lHeight must be no more than 128 rows, or the getPixels call that
			// follows throws IllegalArgumentException.
			iThreadCanvas.drawText(aChar,0,1,0,-lPaint.ascent(),lPaint);
			/* copy the glyph pixels out */
			iCanvasBitmap.getPixels(iPixels,0,KMaxCharacterWidth,0,0,KMaxCharacterWidth,lHeight);
			}

		// Height goes in the upper 16 bits and width in the lower: 67 rows by 30 pixels gives
		// (67<<16)+30 = 4390942. When the width is zero, iPixels is left untouched and the result
		// carries only the height.
		return((lHeight<<16)+lWidth);
		}

	/**
	 * Decodes the drawable chosen by aBitmapId at its stored size, uploads it to a new GL texture,
	 * reports the texture name and size to native code, then frees the bitmap. GL calls need the
	 * renderer's context to be current on the calling thread.
	 */
	public void fromJNILoadBitmap(int aBitmapId)
		{
		Bitmap lBitmap;
		int lBitmapHeight, lBitmapWidth;
		Resources lRes = iThreadContext.getResources();
		BitmapFactory.Options lOptions = new BitmapFactory.Options();
		// Without this option, decodeResource would scale the image to the screen density, and the
		// width and height reported to native code would differ from the image file.
		lOptions.inScaled = false; /* this stops it being re-scaled based on density */

		// Each case decodes one resource. Ids 100, 101 and 102 are font bitmaps, 104 and 108 are
		// the other two font bitmaps, and 2 to 7 and 11 are textures.
		switch (aBitmapId)
			{
			case EMbmFont1:
				lBitmap = BitmapFactory.decodeResource(lRes,R.drawable.font2_1024x1024_0,lOptions);
				break;
			case EMbmFont2:
				lBitmap = BitmapFactory.decodeResource(lRes,R.drawable.font2_48_1024x1024_0,lOptions);
				break;
			case EMbmFont3:
				lBitmap = BitmapFactory.decodeResource(lRes,R.drawable.font3_96_1024x1024,lOptions);
				break;
			case EMbmFont1+1:
				lBitmap = BitmapFactory.decodeResource(lRes,R.drawable.font2_1024x1024_1,lOptions);
				break;
			case EMbmFont1+2:
				lBitmap = BitmapFactory.decodeResource(lRes,R.drawable.font2_1024x1024_2,lOptions);
				break;

			case EMbmTexture1:
				lBitmap = BitmapFactory.decodeResource(lRes,R.drawable.texture1_2048x2048,lOptions);
				break;
			case EMbmTexture2:
				lBitmap = BitmapFactory.decodeResource(lRes,R.drawable.texture2_2048x2048,lOptions);
				break;
			case EMbmTexture3:
				lBitmap = BitmapFactory.decodeResource(lRes,R.drawable.texture3_2048x2048,lOptions);
				break;
			case EMbmTexture4:
				lBitmap = BitmapFactory.decodeResource(lRes,R.drawable.texture4_2048x2048,lOptions);
				break;
			case EMbmTexture5:
				lBitmap = BitmapFactory.decodeResource(lRes,R.drawable.texture5_2048x2048,lOptions);
				break;
			case EMbmTexture6:
				lBitmap = BitmapFactory.decodeResource(lRes,R.drawable.texture6_2048x2048,lOptions);
				break;
			case EMbmTexture10:
				lBitmap = BitmapFactory.decodeResource(lRes,R.drawable.texture10_1024x1024,lOptions);
				break;

			// An id with no case leaves lBitmap null, so no texture is created and
			// JNISetBitmapInfo is not called for it.
			default:
				lBitmap = null;
				break;
			}

		if (lBitmap != null)
			{
			lBitmapWidth = lBitmap.getWidth();
			lBitmapHeight = lBitmap.getHeight();
			/* set up the texture */
			iGl.glGenTextures(1,iTextureList,0);

			// glGenTextures has written a new name into iTextureList[0]. Binding it makes the
			// parameter and upload calls below apply to this texture. The one-element array is
			// reused on every call, and no texture is deleted here.
			iGl.glBindTexture(GL10.GL_TEXTURE_2D,iTextureList[0]);

			// Nearest filtering for both magnification and minification. Because the minification
			// filter does not use mipmaps, level 0 alone is a complete texture.
			iGl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MAG_FILTER,GL10.GL_NEAREST);
			iGl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MIN_FILTER,GL10.GL_NEAREST);

			/* upload the bitmap */
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D,0,lBitmap,0);
			/* tell native code, then clean up */
			JNISetBitmapInfo(aBitmapId,iTextureList[0],lBitmapWidth,lBitmapHeight);
			// Width and height were read before the upload, and GL keeps its own copy of the
			// pixels, so the Java bitmap can be recycled at once.
			lBitmap.recycle();
			}
		}

	/**
	 * Answers integer queries from native code. Id 0 always returns 1, and any other id returns
	 * -1.
	 */
	public int fromJNIGetInteger(int aGetId)
		{
		int lRetVal;

		lRetVal = -1;

		switch (aGetId)
			{
			case EJniGetIntIsSignedIn:
				// The signed-in query is answered with 1 on every call; nothing here checks any
				// account state.
				lRetVal = 1;
				break;

			default:
				break;
			}

		return(lRetVal);
		}

	/**
	 * Turns a native dialog id into a Message for iMessageHandler. what is EJniMsgShowDialog, arg1
	 * is the mapped code and arg2 carries aParam.
	 */
	public void fromJNIDisplayDialog(int aDialogId, int aParam)
		{
		Message lMessage;

		lMessage = iMessageHandler.obtainMessage();

		lMessage.what = EJniMsgShowDialog;
		// Placeholder value; every case overwrites it, and the default case returns before
		// sending.
		lMessage.arg1 = -1;

		// Mapping of dialog id to arg1: 0 goes to 0, 1 to 1, 2 to 100, 3 to 101, 4 to 102, 5 to
		// 103 and 6 to 104. Ids 7 to 14 go to 105 to 112 in order.
		switch (aDialogId)
			{
			case EJniShowDialogSignInSignOut:
				lMessage.arg1 = 0;
				break;
			case EJniShowDialogShareScore:
				lMessage.arg1 = 1;
				break;
			case EJniShowDialogAppStarted:
				lMessage.arg1 = 102;
				break;
			case EJniShowDialogBackgroundMusicAllowed:
				lMessage.arg1 = 103;
				break;

			case EJniShowDialogGetIAPPrices:
				lMessage.arg1 = 100;
				break;
			case EJniShowDialogPurchaseIAPItem:
				lMessage.arg1 = 101;
				break;
			case EJniShowDialogInterstitialAd:
				lMessage.arg1 = 104;
				break;
			case EJniShowDialogRemoveAdverts:
				lMessage.arg1 = 105;
				break;
			case EJniShowDialogExitRequested:
				lMessage.arg1 = 106;
				break;
			case EJniShowDialogUpdateLeaderboard:
				lMessage.arg1 = 107;
				break;
			case EJniShowDialogDisplayLeaderboard:
				lMessage.arg1 = 108;
				break;
			case EJniShowDialogPrivacyDetails:
				lMessage.arg1 = 109;
				break;
            case EJniShowDialogRateApplication:
                lMessage.arg1 = 110;
                break;
			case EJniShowDialogReportAnalytics:
				lMessage.arg1 = 111;
				break;
			case EJniShowDialogConsent:
				lMessage.arg1 = 112;
				break;
			default:
				// An unknown id returns here, so the Handler receives nothing for it.
				return;
			}

		// aParam is passed through untouched for the receiver to read.
		lMessage.arg2 = aParam;

		// sendMessage adds the message to the Handler's queue and returns without waiting, so the
		// dialog is shown later on the Handler's thread.
		iMessageHandler.sendMessage(lMessage);
		}
	
	public void fromJNIExternalize(byte[] aData)
		{
		}
	
	public void fromJNIDialogMessage(char[] aData, int aLen)
		{
		// Builds the string from every char in aData and stores it in iDialogText for the dialog
		// code to read.
		iDialogText = new String(aData);
		}

	/**
	 * Posts a marketplace request: what is EJniMsgLaunchMarketPlace, arg1 is the market value from
	 * native code, and arg2 is fixed at -1.
	 */
	public void fromJNIDisplayMarketPlace(int aMarket)
		{
		Message lMessage;

		lMessage = iMessageHandler.obtainMessage();

		lMessage.what = EJniMsgLaunchMarketPlace;

		lMessage.arg1 = aMarket;
		lMessage.arg2 = -1;

		iMessageHandler.sendMessage(lMessage);
		}

	/**
	 * aSetFlags are ORed into the shared state and aClearFlags are removed from it, and the result
	 * decides the action. While bit 8 is set, the only possible action is turning looping on. Any
	 * other non-zero value pauses the music, and zero starts it once the player is prepared.
	 */
	public void handlePauseResumeBackgroundMusic(int aSetFlags, int aClearFlags)
		{
		// Bits are cleared before the new ones are set, so a bit named in both masks ends up set.
		// For example, old state 8 with set 4 and clear 0 gives 12.
		iBackgroundMusicPaused = aSetFlags | (iBackgroundMusicPaused & ~aClearFlags);

		// While the looping bit is set, this method neither pauses nor starts the player.
		if ((iBackgroundMusicPaused & ESoundFlagDisableLoopingRequired) != 0)
			{
			/* waiting for looping to be set up - only once nothing else is pending */
			if ((iBackgroundMusicPaused & (~ESoundFlagDisableLoopingRequired)) == 0)
				{
				// Acts only when the looping bit is the only bit left. For example, state 12 waits
				// until a later call clears 4, at which point 8 alone lets looping be switched on.
				if (iMediaPlayers[ESoundIdBackground] != null)
					{
					// Zero here means no reason is left to hold the music. Every later call that
					// leaves the state at 0 falls through to the start branch.
					iBackgroundMusicPaused = 0;

					// Looping is switched on but playback is not started. The next call that
					// leaves the state at 0 reaches the start branch.
					iMediaPlayers[ESoundIdBackground].setLooping(true);
					}
				}
			}
		else if (iBackgroundMusicPaused != 0)
			{
			/* paused so pause it! */
			if ((iMediaPlayers[ESoundIdBackground] != null) && (iMediaPlayers[ESoundIdBackground].isPlaying()))
				{
				// Pauses only while the player is playing. An unprepared or already paused player
				// reports false from isPlaying and is left alone.
				iMediaPlayers[ESoundIdBackground].pause();
				}
			}
		else
			{
			/* not paused so play it! - once prepared, else onPrepared comes back here */
			iBackgroundMusicStartRequired = (iMediaPlayerSoundLoaded[ESoundIdBackground] == 0) ? 1 : 0;
			// The start flag records that preparation has not finished, so that onPrepared can
			// call back here later. start() runs only for a loaded, existing player that is not
			// already playing. For example, a call before preparation sets the flag to 1 and does
			// nothing; the callback after preparation finds the player loaded, sets the flag to 0
			// and starts it.
			if ((iBackgroundMusicStartRequired == 0) && (iMediaPlayers[ESoundIdBackground] != null) && (iMediaPlayers[ESoundIdBackground].isPlaying() == false))
				{
				iMediaPlayers[ESoundIdBackground].start();
				}
			}
		}
	
	/**
	 * Plays one effect by slot id, but only while the ringer is in normal mode and that slot's
	 * player has finished preparing.
	 */
	public void fromJNIPlaySound(int aSoundId)
		{
		AudioManager lAudioManager;

		/* check if sound is turned on! */
		lAudioManager = (AudioManager)iThreadContext.getSystemService(Context.AUDIO_SERVICE);

		// Silent and vibrate ringer modes suppress every sound played through this method.
		if (lAudioManager.getRingerMode() != AudioManager.RINGER_MODE_NORMAL)
			{
			return;
			}

		// Negative ids are ignored.
		if (aSoundId >= 0)
			{
			/* skip sounds not yet loaded */
			if (iMediaPlayerSoundLoaded[aSoundId] == 0) return;

			// start() on a player that has finished plays it again from the beginning. On a player
			// that is still playing, it carries on without restarting.
			if (iMediaPlayers[aSoundId] != null) iMediaPlayers[aSoundId].start();
			}
		}
	
	/**
	 * Turns a native string id into the localized text. The switch maps each id constant to the
	 * string resource of the same name.
	 */
	public String fromJNILoadString(int aResourceId)
		{
		CharSequence lCharSequence;

		// Resources are looked up through the stored context on each call; nothing is cached.
		Resources lRes = iThreadContext.getResources();

		switch (aResourceId)
			{
		// Each case matches one id constant with its string resource. The constant values, not the
		// order of the cases, decide which text is returned.
		case R_STR_OPTIONS:
			lCharSequence = lRes.getText(R.string.R_STR_OPTIONS);
			break;
		case R_STR_OK:
			lCharSequence = lRes.getText(R.string.R_STR_OK);
			break;
		case R_STR_CANCEL:
			lCharSequence = lRes.getText(R.string.R_STR_CANCEL);
			break;
		case R_STR_RETRY:
			lCharSequence = lRes.getText(R.string.R_STR_RETRY);
			break;
		case R_STR_SONGS:
			lCharSequence = lRes.getText(R.string.R_STR_SONGS);
			break;
		case R_STR_EXIT:
			lCharSequence = lRes.getText(R.string.R_STR_EXIT);
			break;
		case R_STR_RESET:
			lCharSequence = lRes.getText(R.string.R_STR_RESET);
			break;
		case R_STR_BACK:
			lCharSequence = lRes.getText(R.string.R_STR_BACK);
			break;
		case R_STR_CHANGE:
			lCharSequence = lRes.getText(R.string.R_STR_CHANGE);
			break;
		case R_STR_DONE:
			lCharSequence = lRes.getText(R.string.R_STR_DONE);
			break;
		case R_STR_PLAY:
			lCharSequence = lRes.getText(R.string.R_STR_PLAY);
			break;
		case R_STR_NEW_GAME:
			lCharSequence = lRes.getText(R.string.R_STR_NEW_GAME);
			break;
		case R_STR_DELETE_GAME:
			lCharSequence = lRes.getText(R.string.R_STR_DELETE_GAME);
			break;
		case R_STR_GAME_DETAILS:
			lCharSequence = lRes.getText(R.string.R_STR_GAME_DETAILS);
			break;
		case R_STR_REGISTER:
			lCharSequence = lRes.getText(R.string.R_STR_REGISTER);
			break;
		case R_STR_HELP:
			lCharSequence = lRes.getText(R.string.R_STR_HELP);
			break;
		case R_STR_VERSION:
			lCharSequence = lRes.getText(R.string.R_STR_VERSION);
			break;
		case R_STR_ABOUT:
			lCharSequence = lRes.getText(R.string.R_STR_ABOUT);
			break;
		case R_STR_NEXT_GAME:
			lCharSequence = lRes.getText(R.string.R_STR_NEXT_GAME);
			break;
		case R_STR_REPLAY_GAME:
			lCharSequence = lRes.getText(R.string.R_STR_REPLAY_GAME);
			break;
		case R_STR_SWITCH_BOARDS:
			lCharSequence = lRes.getText(R.string.R_STR_SWITCH_BOARDS);
			break;
		case R_STR_SWITCH_PIECES:
			lCharSequence = lRes.getText(R.string.R_STR_SWITCH_PIECES);
			break;
		case R_STR_SWITCH_BACKGROUND:
			lCharSequence = lRes.getText(R.string.R_STR_SWITCH_BACKGROUND);
			break;
		case R_STR_SWITCH_VIEW:
			lCharSequence = lRes.getText(R.string.R_STR_SWITCH_VIEW);
			break;
		case R_STR_HIGH_SCORES:
			lCharSequence = lRes.getText(R.string.R_STR_HIGH_SCORES);
			break;
		case R_STR_STATISTICS:
			lCharSequence = lRes.getText(R.string.R_STR_STATISTICS);
			break;
		case R_STR_PREFERENCES:
			lCharSequence = lRes.getText(R.string.R_STR_PREFERENCES);
			break;
		case R_STR_OFF:
			lCharSequence = lRes.getText(R.string.R_STR_OFF);
			break;
		case R_STR_ON:
			lCharSequence = lRes.getText(R.string.R_STR_ON);
			break;
		case R_STR_NO:
			lCharSequence = lRes.getText(R.string.R_STR_NO);
			break;
		case R_STR_YES:
			lCharSequence = lRes.getText(R.string.R_STR_YES);
			break;
		case R_STR_MOVE:
			lCharSequence = lRes.getText(R.string.R_STR_MOVE);
			break;
		case R_STR_HINT:
			lCharSequence = lRes.getText(R.string.R_STR_HINT);
			break;
		case R_STR_PLAY_HINT:
			lCharSequence = lRes.getText(R.string.R_STR_PLAY_HINT);
			break;
		case R_STR_HINT_PLAY_HINT:
			lCharSequence = lRes.getText(R.string.R_STR_HINT_PLAY_HINT);
			break;
		case R_STR_UNDO:
			lCharSequence = lRes.getText(R.string.R_STR_UNDO);
			break;
		case R_STR_REDO:
			lCharSequence = lRes.getText(R.string.R_STR_REDO);
			break;
		case R_STR_UNDO_ALL:
			lCharSequence = lRes.getText(R.string.R_STR_UNDO_ALL);
			break;
		case R_STR_REDO_ALL:
			lCharSequence = lRes.getText(R.string.R_STR_REDO_ALL);
			break;
		case R_STR_CANCEL_UNDO:
			lCharSequence = lRes.getText(R.string.R_STR_CANCEL_UNDO);
			break;
		case R_STR_VIEW:
			lCharSequence = lRes.getText(R.string.R_STR_VIEW);
			break;
		case R_STR_SHOW_LEGAL_MOVES:
			lCharSequence = lRes.getText(R.string.R_STR_SHOW_LEGAL_MOVES);
			break;
		case R_STR_PLAYER_NAME:
			lCharSequence = lRes.getText(R.string.R_STR_PLAYER_NAME);
			break;
		case R_STR_TOOLTIP_SWITCH_VIEW:
			lCharSequence = lRes.getText(R.string.R_STR_TOOLTIP_SWITCH_VIEW);
			break;
		case R_STR_TOOLTIP_SWITCH_BOARDS:
			lCharSequence = lRes.getText(R.string.R_STR_TOOLTIP_SWITCH_BOARDS);
			break;
		case R_STR_TOOLTIP_SWITCH_PIECES:
			lCharSequence = lRes.getText(R.string.R_STR_TOOLTIP_SWITCH_PIECES);
			break;
		case R_STR_TOOLTIP_SWITCH_BACKGROUND:
			lCharSequence = lRes.getText(R.string.R_STR_TOOLTIP_SWITCH_BACKGROUND);
			break;
		case R_STR_SOUNDS:
			lCharSequence = lRes.getText(R.string.R_STR_SOUNDS);
			break;
		case R_STR_SOUNDS_OFF:
			lCharSequence = lRes.getText(R.string.R_STR_SOUNDS_OFF);
			break;
		case R_STR_SOUNDS_LOW:
			lCharSequence = lRes.getText(R.string.R_STR_SOUNDS_LOW);
			break;
		case R_STR_SOUNDS_MEDIUM:
			lCharSequence = lRes.getText(R.string.R_STR_SOUNDS_MEDIUM);
			break;
		case R_STR_SOUNDS_HIGH:
			lCharSequence = lRes.getText(R.string.R_STR_SOUNDS_HIGH);
			break;
		case R_STR_PIECE_INFO:
			lCharSequence = lRes.getText(R.string.R_STR_PIECE_INFO);
			break;
		case R_STR_GAME_INFO:
			lCharSequence = lRes.getText(R.string.R_STR_GAME_INFO);
			break;
		case R_STR_ADVERT_TEXT:
			lCharSequence = lRes.getText(R.string.R_STR_ADVERT_TEXT);
			break;
		case R_STR_LANGUAGE_CODE:
			lCharSequence = lRes.getText(R.string.R_STR_LANGUAGE_CODE);
			break;
        case R_STR_PLAYER:
	            lCharSequence = lRes.getText(R.string.R_STR_PLAYER);
	            break;
		case R_STR_PERSON_NO_NAME:
			lCharSequence = lRes.getText(R.string.R_STR_PERSON_NO_NAME);
			break;
		case R_STR_PERSON_NAME_DIALOG_PROMPT:
			lCharSequence = lRes.getText(R.string.R_STR_PERSON_NAME_DIALOG_PROMPT);
			break;
		case R_STR_HIGHSCORE_NAME_0:
			lCharSequence = lRes.getText(R.string.R_STR_HIGHSCORE_NAME_0);
			break;
		case R_STR_HIGHSCORE_NAME_1:
			lCharSequence = lRes.getText(R.string.R_STR_HIGHSCORE_NAME_1);
			break;
		case R_STR_HIGHSCORE_NAME_2:
			lCharSequence = lRes.getText(R.string.R_STR_HIGHSCORE_NAME_2);
			break;
		case R_STR_HIGHSCORE_NAME_3:
			lCharSequence = lRes.getText(R.string.R_STR_HIGHSCORE_NAME_3);
			break;
		case R_STR_HIGHSCORE_NAME_4:
			lCharSequence = lRes.getText(R.string.R_STR_HIGHSCORE_NAME_4);
			break;
		case R_STR_HIGHSCORE_NAME_5:
			lCharSequence = lRes.getText(R.string.R_STR_HIGHSCORE_NAME_5);
			break;
		case R_STR_HIGHSCORE_SCORE_0:
			lCharSequence = lRes.getText(R.string.R_STR_HIGHSCORE_SCORE_0);
			break;
		case R_STR_HIGHSCORE_SCORE_1:
			lCharSequence = lRes.getText(R.string.R_STR_HIGHSCORE_SCORE_1);
			break;
		case R_STR_HIGHSCORE_SCORE_2:
			lCharSequence = lRes.getText(R.string.R_STR_HIGHSCORE_SCORE_2);
			break;
		case R_STR_HIGHSCORE_SCORE_3:
			lCharSequence = lRes.getText(R.string.R_STR_HIGHSCORE_SCORE_3);
			break;
		case R_STR_HIGHSCORE_SCORE_4:
			lCharSequence = lRes.getText(R.string.R_STR_HIGHSCORE_SCORE_4);
			break;
		case R_STR_HIGHSCORE_SCORE_5:
			lCharSequence = lRes.getText(R.string.R_STR_HIGHSCORE_SCORE_5);
			break;
		case R_STR_GAME_OVER:
			lCharSequence = lRes.getText(R.string.R_STR_GAME_OVER);
			break;
		case R_STR_GAME_OVER_GENERAL:
			lCharSequence = lRes.getText(R.string.R_STR_GAME_OVER_GENERAL);
			break;
		case R_STR_GAME_OVER_HIGHSCORE:
			lCharSequence = lRes.getText(R.string.R_STR_GAME_OVER_HIGHSCORE);
			break;
		case R_STR_GAME_OVER_NEW_PB:
			lCharSequence = lRes.getText(R.string.R_STR_GAME_OVER_NEW_PB);
			break;
		case R_STR_GAME_OVER_AVG_UP:
			lCharSequence = lRes.getText(R.string.R_STR_GAME_OVER_AVG_UP);
			break;
		case R_STR_GAME_OVER_AVG_DOWN:
			lCharSequence = lRes.getText(R.string.R_STR_GAME_OVER_AVG_DOWN);
			break;
		case R_STR_GAME_OVER_AVG_SAME:
			lCharSequence = lRes.getText(R.string.R_STR_GAME_OVER_AVG_SAME);
			break;
		case R_STR_GAME_OVER_LOSE:
			lCharSequence = lRes.getText(R.string.R_STR_GAME_OVER_LOSE);
			break;
		case R_STR_RESET_HIGHSCORES_DIALOG_TITLE:
			lCharSequence = lRes.getText(R.string.R_STR_RESET_HIGHSCORES_DIALOG_TITLE);
			break;
		case R_STR_RESET_HIGHSCORES_DIALOG_INFO:
			lCharSequence = lRes.getText(R.string.R_STR_RESET_HIGHSCORES_DIALOG_INFO);
			break;
		case R_STR_RESET_STATISTICS_DIALOG_TITLE:
			lCharSequence = lRes.getText(R.string.R_STR_RESET_STATISTICS_DIALOG_TITLE);
			break;
		case R_STR_RESET_STATISTICS_DIALOG_INFO:
			lCharSequence = lRes.getText(R.string.R_STR_RESET_STATISTICS_DIALOG_INFO);
			break;
		case R_STR_RESIGN_GAME_TITLE:
			lCharSequence = lRes.getText(R.string.R_STR_RESIGN_GAME_TITLE);
			break;
		case R_STR_RESIGN_GAME_MESSAGE:
			lCharSequence = lRes.getText(R.string.R_STR_RESIGN_GAME_MESSAGE);
			break;
		case R_STR_INVALID_MOVE:
			lCharSequence = lRes.getText(R.string.R_STR_INVALID_MOVE);
			break;
		case R_STR_NO_FURTHER_MOVES:
			lCharSequence = lRes.getText(R.string.R_STR_NO_FURTHER_MOVES);
			break;
		case R_STR_NO_PIECE_ONSQ:
			lCharSequence = lRes.getText(R.string.R_STR_NO_PIECE_ONSQ);
			break;
		case R_STR_NO_LEGALMOVES:
			lCharSequence = lRes.getText(R.string.R_STR_NO_LEGALMOVES);
			break;
		case R_STR_CROSS_PROMO_HEADER:
			lCharSequence = lRes.getText(R.string.R_STR_CROSS_PROMO_HEADER);
			break;
		case R_STR_CROSS_PROMO_FOOTER:
			lCharSequence = lRes.getText(R.string.R_STR_CROSS_PROMO_FOOTER);
			break;
		case R_STR_BUY_NOW:
			lCharSequence = lRes.getText(R.string.R_STR_BUY_NOW);
			break;
		case R_STR_RESTORE:
			lCharSequence = lRes.getText(R.string.R_STR_RESTORE);
			break;
		case R_STR_REMOVE_ADVERTS:
			lCharSequence = lRes.getText(R.string.R_STR_REMOVE_ADVERTS);
			break;
		case R_STR_PRODUCT_PRICE:
			lCharSequence = lRes.getText(R.string.R_STR_PRODUCT_PRICE);
			break;
		case R_STR_LEADERBOARD:
			lCharSequence = lRes.getText(R.string.R_STR_LEADERBOARD);
			break;
		case R_STR_LB_SCORE:
			lCharSequence = lRes.getText(R.string.R_STR_LB_SCORE);
			break;
		case R_STR_SUBMIT:
			lCharSequence = lRes.getText(R.string.R_STR_SUBMIT);
			break;
		case R_STR_WORLD:
			lCharSequence = lRes.getText(R.string.R_STR_WORLD);
			break;
		case R_STR_COUNTRY:
			lCharSequence = lRes.getText(R.string.R_STR_COUNTRY);
			break;
		case R_STR_24HRS:
			lCharSequence = lRes.getText(R.string.R_STR_24HRS);
			break;
		case R_STR_FRIENDS:
			lCharSequence = lRes.getText(R.string.R_STR_FRIENDS);
			break;
		case R_STR_NO_SCORES_AVAILABLE:
			lCharSequence = lRes.getText(R.string.R_STR_NO_SCORES_AVAILABLE);
			break;
		case R_STR_CROSS_PROMO_APP_1:
			lCharSequence = lRes.getText(R.string.R_STR_CROSS_PROMO_APP_1);
			break;
		case R_STR_CROSS_PROMO_APP_2:
			lCharSequence = lRes.getText(R.string.R_STR_CROSS_PROMO_APP_2);
			break;
		case R_STR_CROSS_PROMO_APP_3:
			lCharSequence = lRes.getText(R.string.R_STR_CROSS_PROMO_APP_3);
			break;
		case R_STR_CROSS_PROMO_APP_4:
			lCharSequence = lRes.getText(R.string.R_STR_CROSS_PROMO_APP_4);
			break;
		case R_STR_CROSS_PROMO_APP_5:
			lCharSequence = lRes.getText(R.string.R_STR_CROSS_PROMO_APP_5);
			break;
        case R_STR_CROSS_PROMO_APP_6:
	            lCharSequence = lRes.getText(R.string.R_STR_CROSS_PROMO_APP_6);
	            break;
        case R_STR_CROSS_PROMO_APP_7:
	            lCharSequence = lRes.getText(R.string.R_STR_CROSS_PROMO_APP_7);
	            break;
        case R_STR_CROSS_PROMO_APP_8:
	            lCharSequence = lRes.getText(R.string.R_STR_CROSS_PROMO_APP_8);
	            break;
        case R_STR_CROSS_PROMO_APP_9:
	            lCharSequence = lRes.getText(R.string.R_STR_CROSS_PROMO_APP_9);
	            break;
        case R_STR_CROSS_PROMO_APP_10:
	            lCharSequence = lRes.getText(R.string.R_STR_CROSS_PROMO_APP_10);
	            break;
        case R_STR_CROSS_PROMO_APP_11:
	            lCharSequence = lRes.getText(R.string.R_STR_CROSS_PROMO_APP_11);
	            break;
        case R_STR_CROSS_PROMO_APP_12:
	            lCharSequence = lRes.getText(R.string.R_STR_CROSS_PROMO_APP_12);
	            break;
        case R_STR_CROSS_PROMO_APP_13:
	            lCharSequence = lRes.getText(R.string.R_STR_CROSS_PROMO_APP_13);
	            break;
        case R_STR_CROSS_PROMO_APP_14:
	            lCharSequence = lRes.getText(R.string.R_STR_CROSS_PROMO_APP_14);
	            break;
        case R_STR_CROSS_PROMO_APP_15:
	            lCharSequence = lRes.getText(R.string.R_STR_CROSS_PROMO_APP_15);
	            break;
        case R_STR_CROSS_PROMO_APP_16:
	            lCharSequence = lRes.getText(R.string.R_STR_CROSS_PROMO_APP_16);
	            break;
        case R_STR_CROSS_PROMO_APP_17:
	            lCharSequence = lRes.getText(R.string.R_STR_CROSS_PROMO_APP_17);
	            break;
        case R_STR_CROSS_PROMO_APP_18:
	            lCharSequence = lRes.getText(R.string.R_STR_CROSS_PROMO_APP_18);
	            break;
        case R_STR_CROSS_PROMO_APP_19:
	            lCharSequence = lRes.getText(R.string.R_STR_CROSS_PROMO_APP_19);
	            break;
        case R_STR_CROSS_PROMO_APP_20:
	            lCharSequence = lRes.getText(R.string.R_STR_CROSS_PROMO_APP_20);
	            break;
		case R_STR_APP_TITLE:
			lCharSequence = lRes.getText(R.string.R_STR_APP_TITLE);
			break;
		case R_STR_APP_VERSION_INFO:
			lCharSequence = lRes.getText(R.string.R_STR_APP_VERSION_INFO);
			break;
		case R_STR_RATE_APP:
			lCharSequence = lRes.getText(R.string.R_STR_RATE_APP);
			break;
		case R_STR_ROUNDNO_PREFIX:
			lCharSequence = lRes.getText(R.string.R_STR_ROUNDNO_PREFIX);
			break;
		case R_STR_LEVEL_NAME_1:
			lCharSequence = lRes.getText(R.string.R_STR_LEVEL_NAME_1);
			break;
		case R_STR_LEVEL_NAME_2:
			lCharSequence = lRes.getText(R.string.R_STR_LEVEL_NAME_2);
			break;
		case R_STR_LEVEL_NAME_3:
			lCharSequence = lRes.getText(R.string.R_STR_LEVEL_NAME_3);
			break;
		case R_STR_LEVEL_NAME_4:
			lCharSequence = lRes.getText(R.string.R_STR_LEVEL_NAME_4);
			break;
		case R_STR_LEVEL_NAME_5:
			lCharSequence = lRes.getText(R.string.R_STR_LEVEL_NAME_5);
			break;
		case R_STR_LEVEL_NAME_6:
			lCharSequence = lRes.getText(R.string.R_STR_LEVEL_NAME_6);
			break;
		case R_STR_LEVEL_NAME_7:
			lCharSequence = lRes.getText(R.string.R_STR_LEVEL_NAME_7);
			break;
		case R_STR_LEVEL_NAME_8:
			lCharSequence = lRes.getText(R.string.R_STR_LEVEL_NAME_8);
			break;
		case R_STR_LEVEL_NAME_9:
			lCharSequence = lRes.getText(R.string.R_STR_LEVEL_NAME_9);
			break;
		case R_STR_LEVEL_NAME_10:
			lCharSequence = lRes.getText(R.string.R_STR_LEVEL_NAME_10);
			break;
		case R_STR_LEVEL_NAME_11:
			lCharSequence = lRes.getText(R.string.R_STR_LEVEL_NAME_11);
			break;
		case R_STR_LEVEL_NAME_12:
			lCharSequence = lRes.getText(R.string.R_STR_LEVEL_NAME_12);
			break;
		case R_STR_LEVEL_NAME_13:
			lCharSequence = lRes.getText(R.string.R_STR_LEVEL_NAME_13);
			break;
		case R_STR_LEVEL_NAME_14:
			lCharSequence = lRes.getText(R.string.R_STR_LEVEL_NAME_14);
			break;
		case R_STR_LEVEL_NAME_15:
			lCharSequence = lRes.getText(R.string.R_STR_LEVEL_NAME_15);
			break;
		case R_STR_LEVEL_NAME_16:
			lCharSequence = lRes.getText(R.string.R_STR_LEVEL_NAME_16);
			break;
		case R_STR_LEVEL_NAME_17:
			lCharSequence = lRes.getText(R.string.R_STR_LEVEL_NAME_17);
			break;
		case R_STR_LEVEL_NAME_18:
			lCharSequence = lRes.getText(R.string.R_STR_LEVEL_NAME_18);
			break;
		case R_STR_LEVEL_NAME_19:
			lCharSequence = lRes.getText(R.string.R_STR_LEVEL_NAME_19);
			break;
		case R_STR_LEVEL_NAME_20:
			lCharSequence = lRes.getText(R.string.R_STR_LEVEL_NAME_20);
			break;
		case R_STR_LEVEL_NAME_21:
			lCharSequence = lRes.getText(R.string.R_STR_LEVEL_NAME_21);
			break;
		case R_STR_LEVEL_NAME_22:
			lCharSequence = lRes.getText(R.string.R_STR_LEVEL_NAME_22);
			break;
		case R_STR_LEVEL_NAME_23:
			lCharSequence = lRes.getText(R.string.R_STR_LEVEL_NAME_23);
			break;
		case R_STR_LEVEL_NAME_24:
			lCharSequence = lRes.getText(R.string.R_STR_LEVEL_NAME_24);
			break;
		case R_STR_LEVEL_NAME_25:
			lCharSequence = lRes.getText(R.string.R_STR_LEVEL_NAME_25);
			break;
		case R_STR_LEVEL_NAME_26:
			lCharSequence = lRes.getText(R.string.R_STR_LEVEL_NAME_26);
			break;
		case R_STR_LEVEL_NAME_27:
			lCharSequence = lRes.getText(R.string.R_STR_LEVEL_NAME_27);
			break;
		case R_STR_LEVEL_NAME_28:
			lCharSequence = lRes.getText(R.string.R_STR_LEVEL_NAME_28);
			break;
		case R_STR_LEVEL_NAME_29:
			lCharSequence = lRes.getText(R.string.R_STR_LEVEL_NAME_29);
			break;
		case R_STR_LEVEL_NAME_30:
			lCharSequence = lRes.getText(R.string.R_STR_LEVEL_NAME_30);
			break;
		case R_STR_LEVEL_NAME_31:
			lCharSequence = lRes.getText(R.string.R_STR_LEVEL_NAME_31);
			break;
		case R_STR_LEVEL_NAME_32:
			lCharSequence = lRes.getText(R.string.R_STR_LEVEL_NAME_32);
			break;
		case R_STR_LEVEL_NAME_33:
			lCharSequence = lRes.getText(R.string.R_STR_LEVEL_NAME_33);
			break;
		case R_STR_LEVEL_NAME_34:
			lCharSequence = lRes.getText(R.string.R_STR_LEVEL_NAME_34);
			break;
		case R_STR_LEVEL_NAME_35:
			lCharSequence = lRes.getText(R.string.R_STR_LEVEL_NAME_35);
			break;
		case R_STR_LEVEL_NAME_36:
			lCharSequence = lRes.getText(R.string.R_STR_LEVEL_NAME_36);
			break;
		case R_STR_LEVEL_NAME_37:
			lCharSequence = lRes.getText(R.string.R_STR_LEVEL_NAME_37);
			break;
		case R_STR_LEVEL_NAME_38:
			lCharSequence = lRes.getText(R.string.R_STR_LEVEL_NAME_38);
			break;
		case R_STR_LEVEL_NAME_39:
			lCharSequence = lRes.getText(R.string.R_STR_LEVEL_NAME_39);
			break;
		case R_STR_LEVEL_NAME_40:
			lCharSequence = lRes.getText(R.string.R_STR_LEVEL_NAME_40);
			break;
		case R_STR_LEVEL_NAME_41:
			lCharSequence = lRes.getText(R.string.R_STR_LEVEL_NAME_41);
			break;
		case R_STR_LEVEL_NAME_42:
			lCharSequence = lRes.getText(R.string.R_STR_LEVEL_NAME_42);
			break;
		case R_STR_LEVEL_NAME_43:
			lCharSequence = lRes.getText(R.string.R_STR_LEVEL_NAME_43);
			break;
		case R_STR_LEVEL_NAME_44:
			lCharSequence = lRes.getText(R.string.R_STR_LEVEL_NAME_44);
			break;
		case R_STR_LEVEL_NAME_45:
			lCharSequence = lRes.getText(R.string.R_STR_LEVEL_NAME_45);
			break;
		case R_STR_LEVEL_NAME_46:
			lCharSequence = lRes.getText(R.string.R_STR_LEVEL_NAME_46);
			break;
		case R_STR_LEVEL_NAME_47:
			lCharSequence = lRes.getText(R.string.R_STR_LEVEL_NAME_47);
			break;
		case R_STR_LEVEL_NAME_48:
			lCharSequence = lRes.getText(R.string.R_STR_LEVEL_NAME_48);
			break;
		case R_STR_LEVEL_NAME_49:
			lCharSequence = lRes.getText(R.string.R_STR_LEVEL_NAME_49);
			break;
		case R_STR_LEVEL_NAME_50:
			lCharSequence = lRes.getText(R.string.R_STR_LEVEL_NAME_50);
			break;
		case R_STR_LEVEL_NAME_51:
			lCharSequence = lRes.getText(R.string.R_STR_LEVEL_NAME_51);
			break;
		case R_STR_LEVEL_NAME_52:
			lCharSequence = lRes.getText(R.string.R_STR_LEVEL_NAME_52);
			break;
		case R_STR_LEVEL_NAME_53:
			lCharSequence = lRes.getText(R.string.R_STR_LEVEL_NAME_53);
			break;
		case R_STR_LEVEL_NAME_54:
			lCharSequence = lRes.getText(R.string.R_STR_LEVEL_NAME_54);
			break;
		case R_STR_LEVEL_NAME_55:
			lCharSequence = lRes.getText(R.string.R_STR_LEVEL_NAME_55);
			break;
		case R_STR_LEVEL_NAME_56:
			lCharSequence = lRes.getText(R.string.R_STR_LEVEL_NAME_56);
			break;
		case R_STR_LEVEL_NAME_57:
			lCharSequence = lRes.getText(R.string.R_STR_LEVEL_NAME_57);
			break;
		case R_STR_LEVEL_NAME_58:
			lCharSequence = lRes.getText(R.string.R_STR_LEVEL_NAME_58);
			break;
		case R_STR_LEVEL_NAME_59:
			lCharSequence = lRes.getText(R.string.R_STR_LEVEL_NAME_59);
			break;
		case R_STR_LEVEL_NAME_60:
			lCharSequence = lRes.getText(R.string.R_STR_LEVEL_NAME_60);
			break;
		case R_STR_LEVEL_NAME_61:
			lCharSequence = lRes.getText(R.string.R_STR_LEVEL_NAME_61);
			break;
		case R_STR_LEVEL_NAME_62:
			lCharSequence = lRes.getText(R.string.R_STR_LEVEL_NAME_62);
			break;
		case R_STR_LEVEL_NAME_63:
			lCharSequence = lRes.getText(R.string.R_STR_LEVEL_NAME_63);
			break;
		case R_STR_LEVEL_NAME_64:
			lCharSequence = lRes.getText(R.string.R_STR_LEVEL_NAME_64);
			break;
		case R_STR_LEVEL_NAME_65:
			lCharSequence = lRes.getText(R.string.R_STR_LEVEL_NAME_65);
			break;
		case R_STR_LEVEL_NAME_66:
			lCharSequence = lRes.getText(R.string.R_STR_LEVEL_NAME_66);
			break;
		case R_STR_LEVEL_NAME_67:
			lCharSequence = lRes.getText(R.string.R_STR_LEVEL_NAME_67);
			break;
		case R_STR_LEVEL_NAME_68:
			lCharSequence = lRes.getText(R.string.R_STR_LEVEL_NAME_68);
			break;
		case R_STR_LEVEL_NAME_69:
			lCharSequence = lRes.getText(R.string.R_STR_LEVEL_NAME_69);
			break;
		case R_STR_LEVEL_NAME_70:
			lCharSequence = lRes.getText(R.string.R_STR_LEVEL_NAME_70);
			break;
		case R_STR_LEVEL_NAME_71:
			lCharSequence = lRes.getText(R.string.R_STR_LEVEL_NAME_71);
			break;
		case R_STR_LEVEL_NAME_72:
			lCharSequence = lRes.getText(R.string.R_STR_LEVEL_NAME_72);
			break;
		case R_STR_LEVEL_NAME_73:
			lCharSequence = lRes.getText(R.string.R_STR_LEVEL_NAME_73);
			break;
		case R_STR_LEVEL_NAME_74:
			lCharSequence = lRes.getText(R.string.R_STR_LEVEL_NAME_74);
			break;
		case R_STR_LEVEL_NAME_75:
			lCharSequence = lRes.getText(R.string.R_STR_LEVEL_NAME_75);
			break;
		case R_STR_LEVEL_NAME_76:
			lCharSequence = lRes.getText(R.string.R_STR_LEVEL_NAME_76);
			break;
		case R_STR_LEVEL_NAME_77:
			lCharSequence = lRes.getText(R.string.R_STR_LEVEL_NAME_77);
			break;
		case R_STR_LEVEL_NAME_78:
			lCharSequence = lRes.getText(R.string.R_STR_LEVEL_NAME_78);
			break;
		case R_STR_LEVEL_NAME_79:
			lCharSequence = lRes.getText(R.string.R_STR_LEVEL_NAME_79);
			break;
		case R_STR_LEVEL_NAME_80:
			lCharSequence = lRes.getText(R.string.R_STR_LEVEL_NAME_80);
			break;
		case R_STR_LEVEL_NAME_81:
			lCharSequence = lRes.getText(R.string.R_STR_LEVEL_NAME_81);
			break;
		case R_STR_LEVEL_NAME_82:
			lCharSequence = lRes.getText(R.string.R_STR_LEVEL_NAME_82);
			break;
		case R_STR_LEVEL_NAME_83:
			lCharSequence = lRes.getText(R.string.R_STR_LEVEL_NAME_83);
			break;
		case R_STR_LEVEL_NAME_84:
			lCharSequence = lRes.getText(R.string.R_STR_LEVEL_NAME_84);
			break;
		case R_STR_LEVEL_NAME_85:
			lCharSequence = lRes.getText(R.string.R_STR_LEVEL_NAME_85);
			break;
		case R_STR_LEVEL_NAME_86:
			lCharSequence = lRes.getText(R.string.R_STR_LEVEL_NAME_86);
			break;
		case R_STR_LEVEL_NAME_87:
			lCharSequence = lRes.getText(R.string.R_STR_LEVEL_NAME_87);
			break;
		case R_STR_LEVEL_NAME_88:
			lCharSequence = lRes.getText(R.string.R_STR_LEVEL_NAME_88);
			break;
		case R_STR_LEVEL_NAME_89:
			lCharSequence = lRes.getText(R.string.R_STR_LEVEL_NAME_89);
			break;
		case R_STR_LEVEL_NAME_90:
			lCharSequence = lRes.getText(R.string.R_STR_LEVEL_NAME_90);
			break;
		case R_STR_LEVEL_NAME_91:
			lCharSequence = lRes.getText(R.string.R_STR_LEVEL_NAME_91);
			break;
		case R_STR_LEVEL_NAME_92:
			lCharSequence = lRes.getText(R.string.R_STR_LEVEL_NAME_92);
			break;
		case R_STR_LEVEL_NAME_93:
			lCharSequence = lRes.getText(R.string.R_STR_LEVEL_NAME_93);
			break;
		case R_STR_LEVEL_NAME_94:
			lCharSequence = lRes.getText(R.string.R_STR_LEVEL_NAME_94);
			break;
		case R_STR_LEVEL_NAME_95:
			lCharSequence = lRes.getText(R.string.R_STR_LEVEL_NAME_95);
			break;
		case R_STR_LEVEL_NAME_96:
			lCharSequence = lRes.getText(R.string.R_STR_LEVEL_NAME_96);
			break;
		case R_STR_LEVEL_NAME_97:
			lCharSequence = lRes.getText(R.string.R_STR_LEVEL_NAME_97);
			break;
		case R_STR_LEVEL_NAME_98:
			lCharSequence = lRes.getText(R.string.R_STR_LEVEL_NAME_98);
			break;
		case R_STR_LEVEL_NAME_99:
			lCharSequence = lRes.getText(R.string.R_STR_LEVEL_NAME_99);
			break;
		case R_STR_LEVEL_NAME_100:
			lCharSequence = lRes.getText(R.string.R_STR_LEVEL_NAME_100);
			break;

		case R_STR_PLAYERNAME_1:
			lCharSequence = lRes.getText(R.string.R_STR_PLAYERNAME_1);
			break;
		case R_STR_PLAYERNAME_2:
			lCharSequence = lRes.getText(R.string.R_STR_PLAYERNAME_2);
			break;
		case R_STR_PLAYERNAME_3:
			lCharSequence = lRes.getText(R.string.R_STR_PLAYERNAME_3);
			break;
		case R_STR_PLAYERNAME_4:
			lCharSequence = lRes.getText(R.string.R_STR_PLAYERNAME_4);
			break;
		case R_STR_PLAYERNAME_5:
			lCharSequence = lRes.getText(R.string.R_STR_PLAYERNAME_5);
			break;
		case R_STR_PLAYERNAME_6:
			lCharSequence = lRes.getText(R.string.R_STR_PLAYERNAME_6);
			break;
		case R_STR_PLAYERNAME_7:
			lCharSequence = lRes.getText(R.string.R_STR_PLAYERNAME_7);
			break;
		case R_STR_PLAYERNAME_8:
			lCharSequence = lRes.getText(R.string.R_STR_PLAYERNAME_8);
			break;
		case R_STR_PLAYERNAME_9:
			lCharSequence = lRes.getText(R.string.R_STR_PLAYERNAME_9);
			break;
		case R_STR_PLAYERNAME_10:
			lCharSequence = lRes.getText(R.string.R_STR_PLAYERNAME_10);
			break;
		case R_STR_PLAYERNAME_11:
			lCharSequence = lRes.getText(R.string.R_STR_PLAYERNAME_11);
			break;
		case R_STR_PLAYERNAME_12:
			lCharSequence = lRes.getText(R.string.R_STR_PLAYERNAME_12);
			break;
		case R_STR_PLAYERNAME_13:
			lCharSequence = lRes.getText(R.string.R_STR_PLAYERNAME_13);
			break;
		case R_STR_PLAYERNAME_14:
			lCharSequence = lRes.getText(R.string.R_STR_PLAYERNAME_14);
			break;
		case R_STR_PLAYERNAME_15:
			lCharSequence = lRes.getText(R.string.R_STR_PLAYERNAME_15);
			break;
		case R_STR_PLAYERNAME_16:
			lCharSequence = lRes.getText(R.string.R_STR_PLAYERNAME_16);
			break;
		case R_STR_PLAYERNAME_17:
			lCharSequence = lRes.getText(R.string.R_STR_PLAYERNAME_17);
			break;
		case R_STR_PLAYERNAME_18:
			lCharSequence = lRes.getText(R.string.R_STR_PLAYERNAME_18);
			break;
		case R_STR_PLAYERNAME_19:
			lCharSequence = lRes.getText(R.string.R_STR_PLAYERNAME_19);
			break;
		case R_STR_PLAYERNAME_20:
			lCharSequence = lRes.getText(R.string.R_STR_PLAYERNAME_20);
			break;
		case R_STR_PLAYERNAME_21:
			lCharSequence = lRes.getText(R.string.R_STR_PLAYERNAME_21);
			break;
		case R_STR_PLAYERNAME_22:
			lCharSequence = lRes.getText(R.string.R_STR_PLAYERNAME_22);
			break;
		case R_STR_PLAYERNAME_23:
			lCharSequence = lRes.getText(R.string.R_STR_PLAYERNAME_23);
			break;
		case R_STR_PLAYERNAME_24:
			lCharSequence = lRes.getText(R.string.R_STR_PLAYERNAME_24);
			break;
		case R_STR_PLAYERNAME_25:
			lCharSequence = lRes.getText(R.string.R_STR_PLAYERNAME_25);
			break;
		case R_STR_PLAYERNAME_26:
			lCharSequence = lRes.getText(R.string.R_STR_PLAYERNAME_26);
			break;
		case R_STR_PLAYERNAME_27:
			lCharSequence = lRes.getText(R.string.R_STR_PLAYERNAME_27);
			break;
		case R_STR_PLAYERNAME_28:
			lCharSequence = lRes.getText(R.string.R_STR_PLAYERNAME_28);
			break;
		case R_STR_PLAYERNAME_29:
			lCharSequence = lRes.getText(R.string.R_STR_PLAYERNAME_29);
			break;
		case R_STR_PLAYERNAME_30:
			lCharSequence = lRes.getText(R.string.R_STR_PLAYERNAME_30);
			break;
		case R_STR_PLAYERNAME_31:
			lCharSequence = lRes.getText(R.string.R_STR_PLAYERNAME_31);
			break;
		case R_STR_PLAYERNAME_32:
			lCharSequence = lRes.getText(R.string.R_STR_PLAYERNAME_32);
			break;
		case R_STR_PLAYERNAME_33:
			lCharSequence = lRes.getText(R.string.R_STR_PLAYERNAME_33);
			break;
		case R_STR_PLAYERNAME_34:
			lCharSequence = lRes.getText(R.string.R_STR_PLAYERNAME_34);
			break;
		case R_STR_PLAYERNAME_35:
			lCharSequence = lRes.getText(R.string.R_STR_PLAYERNAME_35);
			break;
		case R_STR_PLAYERNAME_36:
			lCharSequence = lRes.getText(R.string.R_STR_PLAYERNAME_36);
			break;
		case R_STR_PLAYERNAME_37:
			lCharSequence = lRes.getText(R.string.R_STR_PLAYERNAME_37);
			break;
		case R_STR_PLAYERNAME_38:
			lCharSequence = lRes.getText(R.string.R_STR_PLAYERNAME_38);
			break;
		case R_STR_PLAYERNAME_39:
			lCharSequence = lRes.getText(R.string.R_STR_PLAYERNAME_39);
			break;
		case R_STR_PLAYERNAME_40:
			lCharSequence = lRes.getText(R.string.R_STR_PLAYERNAME_40);
			break;

		case R_STR_ROUND_WON:
			lCharSequence = lRes.getText(R.string.R_STR_ROUND_WON);
			break;
		case R_STR_ROUND_DRAWN:
			lCharSequence = lRes.getText(R.string.R_STR_ROUND_DRAWN);
			break;
		case R_STR_ROUND_LOST:
			lCharSequence = lRes.getText(R.string.R_STR_ROUND_LOST);
			break;
		case R_STR_ROUND_LOST_REPLAY:
			lCharSequence = lRes.getText(R.string.R_STR_ROUND_LOST_REPLAY);
			break;
		case R_STR_REPLAYING_ROUND:
			lCharSequence = lRes.getText(R.string.R_STR_REPLAYING_ROUND);
			break;
		case R_STR_ROUND_COMPLETE:
			lCharSequence = lRes.getText(R.string.R_STR_ROUND_COMPLETE);
			break;
		case R_STR_TC_DIALOG_TITLE:
			lCharSequence = lRes.getText(R.string.R_STR_TC_DIALOG_TITLE);
			break;
		case R_STR_TCTABLE_TITLE_1:
			lCharSequence = lRes.getText(R.string.R_STR_TCTABLE_TITLE_1);
			break;
		case R_STR_TCTABLE_TITLE_2:
			lCharSequence = lRes.getText(R.string.R_STR_TCTABLE_TITLE_2);
			break;
		case R_STR_TCTABLE_TITLE_3:
			lCharSequence = lRes.getText(R.string.R_STR_TCTABLE_TITLE_3);
			break;
		case R_STR_TCTABLE_TITLE_4:
			lCharSequence = lRes.getText(R.string.R_STR_TCTABLE_TITLE_4);
			break;
		case R_STR_TCTABLE_TITLE_5:
			lCharSequence = lRes.getText(R.string.R_STR_TCTABLE_TITLE_5);
			break;
		case R_STR_TCRESULT_1:
			lCharSequence = lRes.getText(R.string.R_STR_TCRESULT_1);
			break;
		case R_STR_TCRESULT_2:
			lCharSequence = lRes.getText(R.string.R_STR_TCRESULT_2);
			break;
		case R_STR_TCRESULT_3:
			lCharSequence = lRes.getText(R.string.R_STR_TCRESULT_3);
			break;
		case R_STR_TCRESULT_3_2:
			lCharSequence = lRes.getText(R.string.R_STR_TCRESULT_3_2);
			break;
		case R_STR_TC_DOUBLE_POINTS:
			lCharSequence = lRes.getText(R.string.R_STR_TC_DOUBLE_POINTS);
			break;

		case R_STR_REPLAY_DIALOG_TITLE:
			lCharSequence = lRes.getText(R.string.R_STR_REPLAY_DIALOG_TITLE);
			break;
		case R_STR_PT_DIALOG_TITLE:
			lCharSequence = lRes.getText(R.string.R_STR_PT_DIALOG_TITLE);
			break;
		case R_STR_PT_DIALOG_INFO:
			lCharSequence = lRes.getText(R.string.R_STR_PT_DIALOG_INFO);
			break;

		case R_STR_PT2_DIALOG_INFO:
			lCharSequence = lRes.getText(R.string.R_STR_PT2_DIALOG_INFO);
			break;
		case R_STR_PT2_DIALOG_INFO_2:
			lCharSequence = lRes.getText(R.string.R_STR_PT2_DIALOG_INFO_2);
			break;

		case R_STR_PT2_ITEMS_1:
			lCharSequence = lRes.getText(R.string.R_STR_PT2_ITEMS_1);
			break;
		case R_STR_PT2_ITEMS_2:
			lCharSequence = lRes.getText(R.string.R_STR_PT2_ITEMS_2);
			break;
		case R_STR_PT2_ITEMS_3:
			lCharSequence = lRes.getText(R.string.R_STR_PT2_ITEMS_3);
			break;
		case R_STR_PT2_ITEMS_4:
			lCharSequence = lRes.getText(R.string.R_STR_PT2_ITEMS_4);
			break;
		case R_STR_PT2_ITEMS_5:
			lCharSequence = lRes.getText(R.string.R_STR_PT2_ITEMS_5);
			break;
		case R_STR_PT2_ITEMS_6:
			lCharSequence = lRes.getText(R.string.R_STR_PT2_ITEMS_6);
			break;
		case R_STR_PT2_ITEMS_7:
			lCharSequence = lRes.getText(R.string.R_STR_PT2_ITEMS_7);
			break;
		case R_STR_PT2_ITEMS_8:
			lCharSequence = lRes.getText(R.string.R_STR_PT2_ITEMS_8);
			break;

		case R_STR_PT3_DIALOG_INFO:
			lCharSequence = lRes.getText(R.string.R_STR_PT3_DIALOG_INFO);
			break;

		case R_STR_EARN_CURRENCY_DIALOG_TITLE:
			lCharSequence = lRes.getText(R.string.R_STR_EARN_CURRENCY_DIALOG_TITLE);
			break;
		case R_STR_EARN_CURRENCY_DIALOG_INFO:
			lCharSequence = lRes.getText(R.string.R_STR_EARN_CURRENCY_DIALOG_INFO);
			break;

		case R_STR_CANCEL_DIALOG_TITLE:
			lCharSequence = lRes.getText(R.string.R_STR_CANCEL_DIALOG_TITLE);
			break;
		case R_STR_CANCEL_DIALOG_INFO:
			lCharSequence = lRes.getText(R.string.R_STR_CANCEL_DIALOG_INFO);
			break;

		case R_STR_NO_FUNDS_DIALOG_TITLE:
			lCharSequence = lRes.getText(R.string.R_STR_NO_FUNDS_DIALOG_TITLE);
			break;
		case R_STR_NO_FUNDS_DIALOG_INFO:
			lCharSequence = lRes.getText(R.string.R_STR_NO_FUNDS_DIALOG_INFO);
			break;
		case R_STR_NO_FUNDS_NOAD_DIALOG_INFO:
			lCharSequence = lRes.getText(R.string.R_STR_NO_FUNDS_NOAD_DIALOG_INFO);
			break;

		case R_STR_TUTORIAL_MSG0:
			lCharSequence = lRes.getText(R.string.R_STR_TUTORIAL_MSG0);
			break;
		case R_STR_TUTORIAL_MSG1:
			lCharSequence = lRes.getText(R.string.R_STR_TUTORIAL_MSG1);
			break;
		case R_STR_TUTORIAL_MSG2:
			lCharSequence = lRes.getText(R.string.R_STR_TUTORIAL_MSG2);
			break;

		case R_STR_NEXT:
			lCharSequence = lRes.getText(R.string.R_STR_NEXT);
			break;

		case R_STR_GAMEINFO_DIALOG_TITLE:
			lCharSequence = lRes.getText(R.string.R_STR_GAMEINFO_DIALOG_TITLE);
			break;
		case R_STR_GAME_INFO_1_1:
			lCharSequence = lRes.getText(R.string.R_STR_GAME_INFO_1_1);
			break;
		case R_STR_GAME_INFO_1_2:
			lCharSequence = lRes.getText(R.string.R_STR_GAME_INFO_1_2);
			break;
		case R_STR_GAME_INFO_2_1:
			lCharSequence = lRes.getText(R.string.R_STR_GAME_INFO_2_1);
			break;
		case R_STR_GAME_INFO_2_2:
			lCharSequence = lRes.getText(R.string.R_STR_GAME_INFO_2_2);
			break;
		case R_STR_GAME_INFO_3_1:
			lCharSequence = lRes.getText(R.string.R_STR_GAME_INFO_3_1);
			break;
		case R_STR_GAME_INFO_3_2:
			lCharSequence = lRes.getText(R.string.R_STR_GAME_INFO_3_2);
			break;
		case R_STR_GAME_INFO_4_1:
			lCharSequence = lRes.getText(R.string.R_STR_GAME_INFO_4_1);
			break;
		case R_STR_GAME_INFO_4_2:
			lCharSequence = lRes.getText(R.string.R_STR_GAME_INFO_4_2);
			break;

		case R_STR_TRAD_GO_DIALOG_TITLE:
			lCharSequence = lRes.getText(R.string.R_STR_TRAD_GO_DIALOG_TITLE);
			break;
		case R_STR_TRAD_GOT_TITLE_1:
			lCharSequence = lRes.getText(R.string.R_STR_TRAD_GOT_TITLE_1);
			break;
		case R_STR_TRAD_GOT_TITLE_2:
			lCharSequence = lRes.getText(R.string.R_STR_TRAD_GOT_TITLE_2);
			break;
		case R_STR_TRAD_GOT_TITLE_3:
			lCharSequence = lRes.getText(R.string.R_STR_TRAD_GOT_TITLE_3);
			break;
		case R_STR_TRAD_GOT_TITLE_4:
			lCharSequence = lRes.getText(R.string.R_STR_TRAD_GOT_TITLE_4);
			break;
		case R_STR_TRAD_GOT_TITLE_5:
			lCharSequence = lRes.getText(R.string.R_STR_TRAD_GOT_TITLE_5);
			break;
		case R_STR_TRAD_GO_RESULT_1:
			lCharSequence = lRes.getText(R.string.R_STR_TRAD_GO_RESULT_1);
			break;
		case R_STR_TRAD_GO_RESULT_2:
			lCharSequence = lRes.getText(R.string.R_STR_TRAD_GO_RESULT_2);
			break;
		case R_STR_TRAD_GO_RESULT_3:
			lCharSequence = lRes.getText(R.string.R_STR_TRAD_GO_RESULT_3);
			break;

		case R_STR_COMPUTER_NAME:
			lCharSequence = lRes.getText(R.string.R_STR_COMPUTER_NAME);
			break;
		case R_STR_COMPUTER_LEVEL_INFO:
			lCharSequence = lRes.getText(R.string.R_STR_COMPUTER_LEVEL_INFO);
			break;

		case R_STR_COMPUTER_LEVEL1:
			lCharSequence = lRes.getText(R.string.R_STR_COMPUTER_LEVEL1);
			break;
		case R_STR_COMPUTER_LEVEL2:
			lCharSequence = lRes.getText(R.string.R_STR_COMPUTER_LEVEL2);
			break;
		case R_STR_COMPUTER_LEVEL3:
			lCharSequence = lRes.getText(R.string.R_STR_COMPUTER_LEVEL3);
			break;
		case R_STR_COMPUTER_LEVEL4:
			lCharSequence = lRes.getText(R.string.R_STR_COMPUTER_LEVEL4);
			break;
		case R_STR_COMPUTER_LEVEL5:
			lCharSequence = lRes.getText(R.string.R_STR_COMPUTER_LEVEL5);
			break;
		case R_STR_COMPUTER_LEVEL6:
			lCharSequence = lRes.getText(R.string.R_STR_COMPUTER_LEVEL6);
			break;

		case R_STR_NEWGAME_FIRST_TO_MOVE:
			lCharSequence = lRes.getText(R.string.R_STR_NEWGAME_FIRST_TO_MOVE);
			break;
		case R_STR_NEWGAME_COMPUTER_LEVEL:
			lCharSequence = lRes.getText(R.string.R_STR_NEWGAME_COMPUTER_LEVEL);
			break;
		case R_STR_NEWGAME_LAYOUT_STYLE:
			lCharSequence = lRes.getText(R.string.R_STR_NEWGAME_LAYOUT_STYLE);
			break;

		case R_STR_LAYOUT_STYLE_1:
			lCharSequence = lRes.getText(R.string.R_STR_LAYOUT_STYLE_1);
			break;
		case R_STR_LAYOUT_STYLE_2:
			lCharSequence = lRes.getText(R.string.R_STR_LAYOUT_STYLE_2);
			break;

		case R_STR_TUTORIAL_MSG3:
			lCharSequence = lRes.getText(R.string.R_STR_TUTORIAL_MSG3);
			break;
		case R_STR_TUTORIAL_MSG4:
			lCharSequence = lRes.getText(R.string.R_STR_TUTORIAL_MSG4);
			break;
		case R_STR_TUTORIAL_MSG5:
			lCharSequence = lRes.getText(R.string.R_STR_TUTORIAL_MSG5);
			break;
		case R_STR_TUTORIAL_MSG6:
			lCharSequence = lRes.getText(R.string.R_STR_TUTORIAL_MSG6);
			break;

		case R_STR_GAMEMODE_INFO1:
			lCharSequence = lRes.getText(R.string.R_STR_GAMEMODE_INFO1);
			break;
		case R_STR_GAMEMODE_INFO2:
			lCharSequence = lRes.getText(R.string.R_STR_GAMEMODE_INFO2);
			break;

		case R_STR_DETAILS:
			lCharSequence = lRes.getText(R.string.R_STR_DETAILS);
			break;

		case R_STR_PRIVACY_1:
			lCharSequence = lRes.getText(R.string.R_STR_PRIVACY_1);
			break;
		case R_STR_PRIVACY_2:
            lCharSequence = lRes.getText(R.string.R_STR_PRIVACY_2);
            break;
		case R_STR_PRIVACY:
            lCharSequence = lRes.getText(R.string.R_STR_PRIVACY);
            break;
		case R_STR_CONSENT:
            lCharSequence = lRes.getText(R.string.R_STR_CONSENT);
            break;

		// Any id without a case returns the app title. For example, 351, one past R_STR_CONSENT,
		// resolves here.
		default:
			lCharSequence = lRes.getText(R.string.R_STR_APP_TITLE);
			break;
			}

		// getText can return styled text; toString keeps only the characters and drops any
		// styling.
		return(lCharSequence.toString());
		}
	
    /**
     * Native entry points. Wherever one takes an int[] argument, the caller passes iPixels as it
     * is at the moment of the call.
     */
    private native void JNIInit(String aServerFileName, String aSessionFileName, int aFlags, int[] aPixels);
	/**
	 * Called from the pause path of onHandleCommand, after native code has been sent command 2.
	 */
	private native void JNIExternalize();
	private native void JNIKeyEvent(int aKeyCode, int aDown, int[] aPixels);
	private native void JNIPointerEvent(int aPointerEvent, int aX, int aY, int[] aPixels);
	/**
	 * Both ints are packed with the width in the low 16 bits and the height above it, as
	 * onSurfaceChanged builds them.
	 */
	private native void JNIResize(int aScreenSize, int aBannerSize, int[] aPixels); /* packed screen w+h, packed banner w+h */
	/**
	 * Called once per frame from onDrawFrame, and the only native call here that takes no pixel
	 * buffer.
	 */
	private native void JNIRender();
    /**
     * Besides 2 and 3, onHandleCommand sends 5 when a claim was pending at resume, and passes
     * every other code through unchanged.
     */
    private native void JNIHandleCommand(int aCommand, int[] aPixels); /* 2 - pause, 3 - resume */
	/**
	 * Called once for each bitmap uploaded by fromJNILoadBitmap, with the new GL texture name and
	 * the bitmap's pixel width and height.
	 */
	private native void JNISetBitmapInfo(int aBitmapId, int aTextureId, int aBitmapWidth, int aBitmapHeight);
	}
