/*
 * Groups the string keys and fixed values shared across the app: preference keys and time spans,
 * bundle keys, the database name and a font asset path.
 */
package com.lansano.constants;

public interface AppConst {

	class Prefs {
		public static final String LAST_UPDATE = "LAST_UPDATE";
		public static final String INIT_DATA_IMPORTED = "INIT_DATA_IMPORTED";
        public static final String INIT_DATA_IMPORTED_NEW_SUBCATEGORY = "INIT_DATA_IMPORTED_NEW_SUBCATEGORY";
        public static final String DONT_SHOW_RATE_DIALOG_AGAIN = "DONT_SHOW_RATE_DIALOG_AGAIN";
		/**
		 * 14 * 24 * 3600 * 1000 = 1,209,600,000, which still fits in an int; DAY_IN_MILLIS below
		 * is 86,400,000.
		 */
		public static final int TWO_WEEKS_IN_MILLIS = 14 * 24 * 3600 * 1000;
        public static final int DAY_IN_MILLIS = 24 * 3600 * 1000;
	}

	class Bundle {
		public static final String BUNDLE = "BUNDLE";
		public static final String CATEGORY_ID = "CATEGORY_ID";
		public static final String SUB_CATEGORY_ID = "SUB_CATEGORY_ID";
		public static final String SUB_CATEGORY_NAME = "SUB_CATEGORY_NAME";
		public static final String CATEGORY_NAME = "CATEGORY_NAME";
		public static final String PARABLE_POSITION = "PARABLE_POSITION";
		public static final String FAVOURITE_BOOKMARK = "FAVOURITE_BOOKMARK";
        public static final String CHILD_ID = "CHILD_ID";
    }

	class DB {
		/**
		 * Name of the database file that CoreDataManager opens through DaoMaster.DevOpenHelper.
		 */
		public static final String DB_NAME = "parables_db";
	}

    class Font {
        public static final String FONT_ROOT = "font/";
        public static final String ALARUS_TTF = "RobotoCondensed-Bold.ttf";
        /**
         * Resolves to "font/" followed by the file name above.
         */
        public static final String PATH_TO_ALARUS = FONT_ROOT + ALARUS_TTF;
    }

}
