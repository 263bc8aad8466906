/*
 * Static game-wide state shared across screens, including the chosen sound mode.
 */
package com.weltaza.tennisquiz;

import android.app.Application;

class MyApp extends Application {
	static boolean flagson=false;
	static int hiscore=0,games_played=0;
	static int sounds;

	}
