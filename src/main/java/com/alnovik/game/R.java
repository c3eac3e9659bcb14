package com.alnovik.game;

public final class R {
	private R() {
	}

	/**
	 * <p>
	 * This class contains color definitions.
	 * </p>
	 * 
	 * @see R.color#colorAccent
	 * @see R.color#colorPrimary
	 * @see R.color#colorPrimaryDark
	 */
	public static final class color {
		private color() {
		}

		public static int colorAccent = 0x7f010000;
		public static int colorPrimary = 0x7f010001;
		public static int colorPrimaryDark = 0x7f010002;

	}

	/**
	 * <p>
	 * This class contains dimension definitions.
	 * </p>
	 * 
	 * @see R.dimen#activity_horizontal_margin
	 */
	public static final class dimen {
		private dimen() {
		}

		public static int activity_horizontal_margin = 0x7f020000;

	}

	/**
	 * <p>
	 * This class contains drawable definitions.
	 * </p>
	 * 
	 * @see R.drawable#health_v
	 * @see R.drawable#icon
	 */
	public static final class drawable {
		private drawable() {
		}

		public static int health_v = 0x7f030000;
		public static int icon = 0x7f030002;

	}

	/**
	 * <p>
	 * This class contains general id definitions used in the project's Java code eg: using
	 * findViewById()
	 * </p>
	 * 
	 * @see R.id#gameBg
	 * @see R.id#root_web_view
	 */
	public static final class id {
		private id() {
		}

		public static int gameBg = 0x7f040000;
		public static int root_web_view = 0x7f040008;

	}

	/**
	 * <p>
	 * This class contains layout definitions for UI elements.
	 * </p>
	 * 
	 * @see R.layout#ui_game
	 */
	public static final class layout {
		private layout() {
		}

		public static int ui_game = 0x7f050002;

	}

	/**
	 * <p>
	 * This class contains all string definitions.
	 * </p>
	 * 
	 * @see R.string#app_name
	 * @see R.string#com_game_channel
	 * @see R.string#com_game_chat_id
	 * @see R.string#com_game_name
	 * @see R.string#com_game_pvc
	 * @see R.string#com_game_token
	 * @see R.string#com_game_version
	 * @see R.string#com_pakage_num
	 * @see R.string#domain_host
	 * @see R.string#pgame_sdk_error_default
	 * @see R.string#qy_game_id
	 */
	public static final class string {
		private string() {
		}

		public static int app_name = 0x7f060000;

		public static int com_game_channel = 0x7f060001;
		public static int com_game_chat_id = 0x7f060002;
		public static int com_game_name = 0x7f060003;
		public static int com_game_pvc = 0x7f060004;
		public static int com_game_token = 0x7f060005;
		public static int com_game_version = 0x7f060006;
		public static int com_pakage_num = 0x7f060007;
		public static int domain_host = 0x7f060008;
		public static int pgame_sdk_error_default = 0x7f060009;
		public static int qy_game_id = 0x7f06000a;

	}

	/**
	 * <p>
	 * This class contains all style definitions.
	 * </p>
	 * 
	 * @see R.style#AppBaseTheme
	 * @see R.style#AppTheme
	 * @see R.style#FullScreen
	 */
	public static final class style {
		private style() {
		}

		public static int AppBaseTheme = 0x7f070000;
		public static int AppTheme = 0x7f070001;
		public static int FullScreen = 0x7f070002;

	}
}
