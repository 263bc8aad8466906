/*
 * Plays the quiz panel through whole games: the start tap, questions, right and wrong answers,
 * timeouts, game over, saving on pause and the back button. Each test taps at frame points and
 * draws frames by hand through the base class, then reads the panel's private fields by
 * reflection. The asserted game_status goes 0 on the title screen, 1 after the start tap, 2 once a
 * frame asks a question, 3 after an answer or timeout and 4 at game over. The ad's shown counter
 * tells how often an interstitial appeared.
 */
package com.weltaza.tennisquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.Bitmap;

import com.google.android.gms.ads.InterstitialAd;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

/** The game: start, question, answer, game over, saved scores, back. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameTest extends QuizTestBase {

	@Test
	public void startTapStartsAGameAndSavesGamesPlayed() {
		// This tap lies outside the start zone, so the title screen stays at status 0.
		tap(100, 600);
		assertEquals(0, status());
		tap(350, 440);
		assertEquals(1, status());
		assertEquals(3, (int) get("lives"));
		assertEquals(0, (int) get("score"));
		// The games-played count is written under "gp" as soon as the game starts, not on pause.
		assertEquals(1, prefs().getInt("gp", 0));
	}

	@Test
	public void interstitialShowsOnGameEightNotFourOrSeven() {
		InterstitialAd ad = ReflectionHelpers.getField(activity, "interstitial");
		// Each row is the games played before the tap and the shows expected, so only the eighth
		// game shows an ad.
		int[][] playedBeforeAndShows = { { 3, 0 }, { 6, 0 }, { 7, 1 } };
		for (int[] c : playedBeforeAndShows) {
			MyApp.games_played = c[0];
			// Putting the panel back on the title screen makes every tap in the loop a start tap.
			ReflectionHelpers.setField(panel, "game_status", 0);
			// shown only ever grows, so the test compares the change across one tap.
			int before = ad.shown;
			tap(350, 440);
			assertEquals("game " + (c[0] + 1), c[1], ad.shown - before);
		}
	}

	@Test
	public void nextFrameAsksAQuestionAndShowsItsPhoto() {
		startQuestion();
		assertEquals(2, status());
		assertEquals(500, (int) get("countdown"));
		int effect = get("effect");
		assertTrue(effect >= 0 && effect < 8);
		String[] names = get("button_text");
		List<String> players = Arrays.asList((String[]) get("pic_text"));
		int[] classes = get("pic_class");
		int question = get("question");
		assertEquals(4, new HashSet<>(Arrays.asList(names)).size());
		// Every name on the buttons must share the photo class of the player asked about.
		for (String name : names)
			assertEquals(classes[question], classes[players.indexOf(name)]);
		assertEquals(players.get(question), names[answer()]);

		// an answer uncovers the whole photo
		tapBox(answer());
		frame();
		Bitmap pic = get("pic");
		assertNotSame(get("start"), pic);
		// After an answer, the pixel at (5, 10) of the photo matches the frame1 bitmap 320 rows
		// lower.
		assertColor(pic.getPixel(5, 10), ((Bitmap) get("frame1")).getPixel(5, 330));
	}

	@Test
	public void rightAnswerScoresFramesLeftAndPlaysTheSetsYes() {
		ShadowSoundPool sounds = shadowOf(panel.soundPool);
		startQuestion();
		// One frame takes the countdown from 500 to 499, and the right answer then scores those
		// 499.
		frame();
		tapBox(answer());
		frame();
		assertEquals(3, status());
		assertEquals(499, (int) get("score"));
		assertEquals(499, MyApp.hiscore);
		assertTrue(sounds.wasResourcePlayed(R.raw.yes));
		assertFalse(sounds.wasResourcePlayed(R.raw.yes2));

		// Sounds setting 2 switches the right-answer sound from yes to yes2.
		MyApp.sounds = 2;
		next();
		tapBox(answer());
		frame();
		// With no frame drawn before this answer the full 500 is added: 499 + 500 = 999.
		assertEquals(999, (int) get("score"));
		assertTrue(sounds.wasResourcePlayed(R.raw.yes2));
		assertEquals(3, (int) get("lives"));
	}

	@Test
	public void wrongBoxOrTimeoutCostsALifeAndPlaysNo() {
		ShadowSoundPool sounds = shadowOf(panel.soundPool);
		startQuestion();
		// Adding one modulo 4 always picks another box, e.g. answer 3 gives box 0.
		int wrong = (answer() + 1) % 4;
		tapBox(wrong);
		frame();
		assertEquals(3, status());
		assertEquals(2, (int) get("lives"));
		assertEquals(0, (int) get("score"));
		assertTrue(sounds.wasResourcePlayed(R.raw.no));

		next();
		// The 501 frames use up the 500-frame countdown, yet the question only ends on the next
		// frame.
		for (int i = 0; i < 501; i++)
			frame();
		assertEquals(2, status());
		frame();
		assertEquals(3, status());
		assertEquals(1, (int) get("lives"));
	}

	@Test
	public void tapBetweenBoxesIsNoAnswerAndTapBelowTheBoxesCutsTheResultShort() {
		startQuestion();
		// This point falls in the gap between the two upper boxes, so it counts as no answer.
		tap(245, 160);
		frame();
		assertEquals(2, status());
		tapBox(answer());
		frame();
		// A tap at y 305 is not low enough to cut the result short.
		tap(200, 305);
		frame();
		frame();
		assertEquals(3, status());
		tap(200, 320);
		frame();
		frame();
		assertEquals(2, status());
		assertEquals(3, (int) get("question_count"));
	}

	@Test
	public void threeMissesEndTheGameSavingTheNewHighScore() {
		startQuestion();
		tapBox(answer());
		frame();
		int score = get("score");
		// After one right answer, three misses take the lives from 3 to 0.
		for (int miss = 0; miss < 3; miss++) {
			next();
			int wrong = (answer() + 1) % 4;
			tapBox(wrong);
			frame();
		}
		next();
		assertEquals(4, status());
		// The game-over frame saves the one right answer's score as the high score.
		assertEquals(score, prefs().getInt("hs", 0));

		startQuestion();
		assertEquals(2, status());
		assertEquals(3, (int) get("lives"));
		assertEquals(0, (int) get("score"));
	}

	@Test
	public void pauseSavesScoresAndSettingsThatTheNextStartReads() {
		MyApp.hiscore = 1234;
		MyApp.games_played = 9;
		MyApp.sounds = 2;
		MyApp.flagson = false;
		controller.pause();
		SharedPreferences saved = prefs();
		assertEquals(1234, saved.getInt("hs", 0));
		assertEquals(9, saved.getInt("gp", 0));
		// The defaults passed here differ from the values set, so a missing save cannot pass the
		// check.
		assertEquals(2, saved.getInt("son", 1));
		assertFalse(saved.getBoolean("fon", true));

		// Clearing the in-memory values means the fresh launch must read them back from the
		// preferences.
		MyApp.hiscore = MyApp.games_played = MyApp.sounds = 0;
		MyApp.flagson = true;
		Robolectric.buildActivity(TennisQuiz.class, launch).setup();
		assertEquals(1234, MyApp.hiscore);
		assertEquals(9, MyApp.games_played);
		assertEquals(2, MyApp.sounds);
		assertFalse(MyApp.flagson);
	}

	@Test
	public void backShowsTheInterstitialAndEndsTheGame() {
		InterstitialAd ad = ReflectionHelpers.getField(activity, "interstitial");
		activity.onBackPressed();
		assertEquals(1, ad.shown);
		// show calls onAdClosed at once, and this check shows that the close handler requests the
		// next ad.
		assertTrue("the next interstitial is requested", ad.isLoaded());
		assertTrue(activity.isFinishing());
	}
}
