/*
 * Opens the settings screen through the game's own tap at (420, 700) and drives its views. The
 * intent the game started is built into a settings activity, and its radio buttons, back, exit,
 * more and blog buttons are clicked. The tests check that the sound choice reaches MyApp.sounds,
 * the panel and the saved preferences, which intents each button starts, and that a blog link no
 * app can open shows a "No Network" dialog.
 */
package com.weltaza.tennisquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.RadioButton;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSoundPool;

/** The settings screen, opened by the game's own tap. */
public class SettingsTest extends QuizTestBase {

	/**
	 * The settings tap only records a started intent, so the test builds that intent into a live
	 * activity to click its views.
	 */
	private settings openSettings() {
		tap(420, 700);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(settings.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(settings.class, intent).setup().get();
	}

	/**
	 * Returns the checked state of the off, v and c sound buttons, in that order.
	 */
	private boolean[] checked(settings screen) {
		return new boolean[] { ((RadioButton) screen.findViewById(R.id.soundsoff)).isChecked(),
				((RadioButton) screen.findViewById(R.id.soundsv)).isChecked(),
				((RadioButton) screen.findViewById(R.id.soundsc)).isChecked() };
	}

	@Test
	public void settingsZoneOpensSettingsOnlyOutsideAGame() {
		openSettings();
		startQuestion();
		tap(420, 700);
		// Once a question is being asked, the same tap starts nothing.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void soundOffChosenInSettingsIsPlayedAndSaved() {
		MyApp.sounds = 2;
		settings screen = openSettings();
		// Sounds setting 2 checks the third button.
		assertEquals("[false, false, true]", Arrays.toString(checked(screen)));
		screen.findViewById(R.id.soundsoff).performClick();
		assertEquals("[true, false, false]", Arrays.toString(checked(screen)));
		// The click changes MyApp.sounds at once, before the screen closes.
		assertEquals(0, MyApp.sounds);

		ShadowSoundPool sounds = shadowOf(panel.soundPool);
		startQuestion();
		tapBox(answer());
		frame();
		assertFalse(sounds.wasResourcePlayed(R.raw.yes));
		assertFalse(sounds.wasResourcePlayed(R.raw.yes2));
		controller.pause();
		// The default of 1 differs from 0, so the check proves that pause wrote the choice.
		assertEquals(0, prefs().getInt("son", 1));
	}

	@Test
	public void backAndExitCloseTheScreenExitGoesHome() {
		settings screen = openSettings();
		screen.findViewById(R.id.back).performClick();
		assertTrue(screen.isFinishing());
		// Back only finishes the screen and starts no other activity.
		assertNull(shadowOf(screen).getNextStartedActivity());

		screen = openSettings();
		screen.findViewById(R.id.exit).performClick();
		assertTrue(screen.isFinishing());
		Intent home = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_MAIN, home.getAction());
		assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
	}

	@Test
	public void moreAndBlogOpenTheirPages() {
		settings screen = openSettings();
		screen.findViewById(R.id.more).performClick();
		Intent more = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, more.getAction());
		assertTrue(more.getDataString().startsWith("https://play.google.com/store/apps/developer"));
		screen.findViewById(R.id.blog).performClick();
		Intent blog = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, blog.getAction());
		assertEquals("http://sampleblog.example/samplepage", blog.getDataString());
	}

	@Test
	public void noViewerShowsNoNetwork() {
		settings screen = openSettings();
		// Makes startActivity fail when no app can handle the intent, which leads the blog click
		// to the dialog.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		screen.findViewById(R.id.blog).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("No Network", shadowOf(dialog).getTitle().toString());
		// The dialog leaves the settings screen open.
		assertFalse(screen.isFinishing());
	}
}
