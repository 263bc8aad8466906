/*
 * Checks that the launcher intent opens TennisQuiz on its title screen, with the panel above a
 * banner AdView. It draws two frames, saves the screen as a PNG under target, and compares pixels
 * at three frame points with each drawable's top-left pixel.
 */
package com.weltaza.tennisquiz;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/** The README's start command: the launcher opens the title screen. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest extends QuizTestBase {

	@Test
	public void launcherOpensTheTitleScreen() throws Exception {
		assertEquals(TennisQuiz.class.getName(), launch.getComponent().getClassName());
		ViewGroup layout = (ViewGroup) panel.getParent();
		assertSame(panel, layout.getChildAt(0));
		assertTrue(layout.getChildAt(1) instanceof AdView);

		frame();
		frame();
		new File("target").mkdirs();
		try (FileOutputStream out = new FileOutputStream("target/title-screen.png")) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}

		assertEquals(0, status());
		// On the title screen the four answer boxes show the game's title words.
		assertArrayEquals(new String[] { "TENNIS", "ALLSTARS", "ALLSTARS", "TENNIS" },
				get("button_text"));
		// the start image at frame (270, 350) and the settings icon at (400, 625)
		assertColor(pixelOf(R.drawable.start), onScreen(275, 355));
		assertColor(pixelOf(R.drawable.settings2), onScreen(405, 630));
		assertColor(pixelOf(R.drawable.start_pic), onScreen(20, 560));
	}

	/**
	 * Decodes the drawable and returns its top-left pixel.
	 */
	private int pixelOf(int drawable) {
		return BitmapFactory.decodeResource(activity.getResources(), drawable).getPixel(0, 0);
	}

	/**
	 * Divides by the panel's scale to turn a frame point into a screen pixel, the reverse of the
	 * mapping tap uses.
	 */
	private int onScreen(int x, int y) {
		return screen.getPixel((int) (x / panel.scaleX), (int) (y / panel.scaleY));
	}
}
