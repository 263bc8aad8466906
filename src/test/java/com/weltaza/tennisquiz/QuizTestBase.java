package com.weltaza.tennisquiz;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/**
 * Starts the game as the launcher does and drives its Panel as the render loop and a finger
 * would: taps at frame points, frames drawn by onDraw.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class QuizTestBase {
	/** Centres of the four answer boxes, in frame points. */
	static final int[][] BOX = { { 120, 160 }, { 360, 160 }, { 120, 260 }, { 360, 260 } };

	Intent launch;
	ActivityController<TennisQuiz> controller;
	TennisQuiz activity;
	TennisQuiz.Panel panel;
	Bitmap screen;

	@Before
	public void launch() {
		Context app = RuntimeEnvironment.getApplication();
		launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		controller = Robolectric.buildActivity(TennisQuiz.class, launch).setup();
		activity = controller.get();
		panel = ReflectionHelpers.getField(activity, "_panel");
		screen = Bitmap.createBitmap(app.getResources().getDisplayMetrics().widthPixels,
				app.getResources().getDisplayMetrics().heightPixels, Bitmap.Config.ARGB_8888);
	}

	/** A finger down at frame point (x, y), through the activity's window. */
	void tap(int x, int y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN,
				(x + 0.5f) / panel.scaleX, (y + 0.5f) / panel.scaleY, 0);
		activity.dispatchTouchEvent(down);
		down.recycle();
	}

	void tapBox(int box) {
		tap(BOX[box][0], BOX[box][1]);
	}

	void frame() {
		panel.onDraw(new Canvas(screen));
	}

	/** Start tap on the title or game-over screen, then the frame that asks the first question. */
	void startQuestion() {
		tap(350, 440);
		frame();
	}

	/** Cuts the result short and draws the two frames that lead to the next question. */
	void next() {
		tap(100, 500);
		frame();
		frame();
	}

	<T> T get(String field) {
		return ReflectionHelpers.getField(panel, field);
	}

	int status() {
		return get("game_status");
	}

	int answer() {
		return get("answer");
	}

	SharedPreferences prefs() {
		return activity.getSharedPreferences(TennisQuiz.Panel.PREFS_NAME, 0);
	}

	static void assertColor(int expected, int actual) {
		assertTrue(String.format("#%08x is not #%08x", actual, expected),
				Math.abs(Color.red(expected) - Color.red(actual)) < 9
						&& Math.abs(Color.green(expected) - Color.green(actual)) < 9
						&& Math.abs(Color.blue(expected) - Color.blue(actual)) < 9);
	}
}
