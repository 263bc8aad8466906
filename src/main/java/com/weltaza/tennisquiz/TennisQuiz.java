/*
 * Runs a full-screen photo quiz: a hidden player photo is uncovered bit by bit while the player
 * picks one of four names before a countdown runs out. The activity builds the view, adds a banner
 * and an interstitial ad, and passes resume, pause and destroy on to an inner SurfaceView panel.
 * The panel owns one render thread that calls onDraw in a loop, and onDraw acts as a state machine
 * driven by game_status. The UI thread's touch handler only changes shared fields such as
 * game_status, button_clicked and countdown, and both threads lock on the surface holder so a tap
 * lands between frames. High score, games played and sound settings go through static fields on
 * MyApp and are saved to shared preferences.
 */
package com.weltaza.tennisquiz;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.support.v4.view.MotionEventCompat;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

/**
 * Hosts a single Panel inside a RelativeLayout with a banner ad placed over it, and forwards
 * lifecycle calls so the render thread only runs while the activity is in the foreground.
 */
public class TennisQuiz extends Activity {
	private AdView ad;
	private InterstitialAd interstitial;
	private Panel _panel;
	MyApp myapp;
	RelativeLayout rl;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The no-title feature and the full-screen flag are both set before setContentView, since
		// window features must be requested before any content is added.
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Hardware volume keys then adjust the music stream, which is the stream the panel's
		// SoundPool plays on.
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// The panel is built before anything else because its constructor loads every bitmap,
		// sound and preference the game needs, and onResume later relies on it existing.
		_panel = new Panel(this);
		rl = new RelativeLayout(this);
		rl.addView(_panel);
		// The banner is added to the layout after the panel, so the RelativeLayout draws it on top
		// of the game surface.
		ad = new AdView(this);
		ad.setAdSize(AdSize.BANNER);
		ad.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
		AdRequest adRequest = new AdRequest.Builder().build();
		ad.loadAd(adRequest);
		rl.addView(ad);
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
		AdRequest adRequest1 = new AdRequest.Builder().build();
		// Once an interstitial is closed a new one is requested straight away, so the next
		// showInterstitial call can find a loaded ad.
		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				AdRequest adRequest_int = new AdRequest.Builder()
						.build();
				interstitial.loadAd(adRequest_int);

			}
		});
		// First load; until it finishes, isLoaded returns false and showInterstitial does nothing.
		interstitial.loadAd(adRequest1);
		setContentView(rl);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The render thread is restarted on every resume, including the first one after onCreate,
		// because onPause stops it and joins it.
		if (ad != null)
			ad.resume();
		_panel.resume();
	}

	@Override
	public void onBackPressed() {
		// The interstitial is queued first and the activity then finishes through the default back
		// handling.
		showInterstitial();
		super.onBackPressed();
	}


	/**
	 * Shows the interstitial only if it has finished loading; when it has not, the request is
	 * dropped and not retried. The call goes through runOnUiThread because ad views must be
	 * touched on the UI thread.
	 */
	private void showInterstitial() {
		runOnUiThread(new Runnable() {
			public void run() {
				if (interstitial.isLoaded())
					interstitial.show();
			}
		});
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The panel's pause saves the preferences and blocks until the render thread has exited,
		// so no frame is drawn after this returns.
		ad.pause();
		_panel.pause();
	}

	@Override
	public void onDestroy() {
		if (ad != null)
			ad.destroy();
		// Frees the native sound resources loaded in the panel constructor; no sound can play
		// after this.
		_panel.soundPool.release();
		super.onDestroy();
	}

	/**
	 * Draws the whole game into an off-screen 480x800 bitmap on its own thread and copies it to
	 * the surface scaled to the screen. Touch input arrives on the UI thread and is mapped into
	 * the same 480x800 space through scaleX and scaleY, so every hit rectangle and draw position
	 * uses frame coordinates.
	 */
	class Panel extends SurfaceView implements Runnable,
			SurfaceHolder.Callback {

		/**
		 * Name of the shared-preferences file read and written by the constructor, resume, pause,
		 * the touch handler and onDraw.
		 */
		public static final String PREFS_NAME = "subattack";

		/**
		 * Off-screen frame that every draw call goes into through canvas1; onDraw copies it to the
		 * real surface once at the end.
		 */
		private Bitmap frame1;
		/**
		 * Screen-to-frame ratios used to convert touch coordinates; for example a 1080x1920
		 * display gives scaleX 0.444 and scaleY 0.417.
		 */
		float scaleX, scaleY;

		private Canvas canvas1;
		Rect src, dst;
		private Bitmap miniball, button, pic, big_icon, mini_trophy, settings, ball, goal, nogoal;
		/**
		 * Scratch state shared by the effectN reveal routines. effectx set to -1 serves as a
		 * "first call for this question" flag that the routines check to set up their own start
		 * values.
		 */
		private int block_offset, effect, effect_len, effect_tmp, effect_loop,
				effect_loop2, effectx, effecty, effect_dir, effect_left,
				effect_right, effect_bottom, effect_top, yes, no, yes2, no2,
				effect_line, hohoho, siren, extra = 0, rocket;
		private double loopc;

		SurfaceHolder holder;
		private Paint paint = new Paint();
		private Rect fromrec = new Rect();
		private Rect torec = new Rect();

		/**
		 * Scratch values for picking a question: question is the index into pic_text, pic_class
		 * and the image switch, and count counts rejected random picks.
		 */
		private int tmp = 0, tmp_rand, question, count;

		/**
		 * Reveal mask for the hidden photo, indexed [column][row]; each cell covers a 20x20 square
		 * of the 480x480 photo area that starts at y 320. A cell is drawn only when it holds 1, so
		 * the effects uncover the photo by setting cells.
		 */
		private int[][] mini_square = new int[24][24];

		private Bitmap start;

		private Thread _thread;

		/**
		 * Checked by the render loop on every pass; volatile so the loop sees the false written by
		 * pause on the UI thread and exits.
		 */
		volatile boolean running = false;

		Matrix matrix = new Matrix();

		/**
		 * game_status drives onDraw: 0 title, 1 pick the next question, 2 waiting for an answer, 3
		 * showing the result, 4 game over. countdown is the per-frame timer in states 2 and 3, and
		 * its value at the moment of answering is added to the score.
		 */
		private int lives, answer, countdown, score, fade, game_status = 0, main_loop = 0,
				loopb = 0, maxBits = 15, nextBit = 0, j;
		private int action = 0, actionCode = 0, pointerIndex = 0, pointerId = 0,
				pointerCount = 0;
		private int tempX = 0, tempY = 0;

		/**
		 * Index 0 to 3 of the tapped answer button, -1 while none is tapped; the value 5 marks a
		 * timeout.
		 */
		private int button_clicked = -1, tmpx, tmpy, endx, endy;
		/**
		 * question_used marks photos already asked (1) so they are not repeated until all flags
		 * are cleared.
		 */
		private int order = 0, question_used[] = new int[151], question_count = 1;
		private int flash_count, xpos, ypos, startx, starty;
		private int textx = 0;


		/**
		 * pic_text and pic_class run parallel to each other and to the cases in onDraw's image
		 * switch: index i is the displayed name, its group, and the drawable decoded for case i.
		 */
		private String pic_text[] = new String[151], button_text[] = new String[4];
		private int pic_class[] = new int[151];

		private String add_text[] = new String[14];

		/**
		 * Number of questions; it must match the length of pic_text, pic_class and question_used
		 * and the number of switch cases, since random picks are drawn from 0 up to this value
		 * minus one.
		 */
		private int max_questions = 151;
		Random rand = new Random();

		SoundPool soundPool;

		public Panel(Context context) {
			super(context);

			settings = BitmapFactory.decodeResource(getResources(),
					R.drawable.settings2);

			button = BitmapFactory.decodeResource(getResources(),
					R.drawable.button);

			miniball = BitmapFactory.decodeResource(getResources(),
					R.drawable.mini_ball);

			ball = BitmapFactory.decodeResource(getResources(),
					R.drawable.ball);

			goal = BitmapFactory.decodeResource(getResources(),
					R.drawable.ace);

			nogoal = BitmapFactory.decodeResource(getResources(),
					R.drawable.nogoal);

			big_icon = BitmapFactory.decodeResource(getResources(),
					R.drawable.start_pic);

			start = BitmapFactory.decodeResource(getResources(),
					R.drawable.start);

			pic = BitmapFactory.decodeResource(getResources(),
					R.drawable.start);

			mini_trophy = BitmapFactory.decodeResource(getResources(),
					R.drawable.mini_trophy);

			// src and dst are reused as mutable rectangles by the tile drawing and effect7; these
			// starting values are overwritten before they are first used.
			dst = new Rect(23, 12, 23, 12);
			src = new Rect(123, 112, 123, 112);

			// everything is drawn into a fixed 480x800 frame, then scaled to the screen
			frame1 = Bitmap.createBitmap(480, 800, Bitmap.Config.RGB_565);
			// fromrec spans the off-screen frame and torec the full display, so the final
			// drawBitmap in onDraw stretches the 480x800 frame to the screen size.
			fromrec.left = 1;
			fromrec.top = 1;
			fromrec.right = frame1.getWidth();
			fromrec.bottom = frame1.getHeight();
			torec.left = 1;
			torec.top = 1;
			torec.right = getContext().getResources().getDisplayMetrics().widthPixels;
			torec.bottom = getContext().getResources().getDisplayMetrics().heightPixels;
			// Frame size divided by display size; onTouchEvent multiplies raw touch coordinates by
			// these to get frame coordinates.
			scaleX = (float) frame1.getWidth()
					/ getContext().getResources().getDisplayMetrics().widthPixels;
			scaleY = (float) frame1.getHeight()
					/ getResources().getDisplayMetrics().heightPixels;
			canvas1 = new Canvas(frame1);

			paint.setStrokeWidth(3);
			paint.setTextSize(30);
			paint.setColor(Color.DKGRAY);

			// pic_class: 0 = men, 1 = women
			pic_class[0] = 0;
			// Class 0 and 1 split the names into two groups; wrong answers are always taken from
			// the same group as the correct one. Each index here must line up with the same case
			// number in onDraw's switch.
			pic_text[0] = "Jerzy Janowicz";
			pic_class[1] = 0;
			pic_text[1] = "Milos Raonic";
			pic_class[2] = 0;
			pic_text[2] = "Nicolas Almagro";
			pic_class[3] = 0;
			pic_text[3] = "Groigor Dimitrov";
			pic_class[4] = 0;
			pic_text[4] = "Fabio Fognini";
			pic_class[5] = 0;
			pic_text[5] = "Kevin Anderson";
			pic_class[6] = 0;
			pic_text[6] = "J. W. Tsonga";
			pic_class[7] = 0;
			pic_text[7] = "Mikhail Youzhny";
			pic_class[8] = 0;
			pic_text[8] = "Kei Nishikori";
			pic_class[9] = 0;
			pic_text[9] = "Richard Gasquet";
			pic_class[10] = 0;
			pic_text[10] = "John Isner";
			pic_class[11] = 0;
			pic_text[11] = "Roger Federer";
			pic_class[12] = 0;
			pic_text[12] = "Tommy Haas";
			pic_class[13] = 0;
			pic_text[13] = "Ernests Gulbis";
			pic_class[14] = 0;
			pic_text[14] = "Tomas Berdych";
			pic_class[15] = 0;
			pic_text[15] = "David Ferrer";
			pic_class[16] = 0;
			pic_text[16] = "Tommy Robredo";
			pic_class[17] = 0;
			pic_text[17] = "J.M.del Potro";
			pic_class[18] = 0;
			pic_text[18] = "Novak Djokovic";
			pic_class[19] = 0;
			pic_text[19] = "S. Wawrinka";
			pic_class[20] = 0;
			pic_text[20] = "Andy Murray";
			pic_class[21] = 0;
			pic_text[21] = "Rafael Nadal";
			pic_class[22] = 0;
			pic_text[22] = "A. Dolgopolov";
			pic_class[23] = 0;
			pic_text[23] = "Gilles Simon";
			pic_class[24] = 0;
			pic_text[24] = "F. Verdasco";
			pic_class[25] = 0;
			pic_text[25] = "Marin Cilic";
			pic_class[26] = 0;
			pic_text[26] = "Feliciano Lopez";
			pic_class[27] = 0;
			pic_text[27] = "R.Bautista Agut";
			pic_class[28] = 0;
			pic_text[28] = "P.Kohlschreiber";
			pic_class[29] = 0;
			pic_text[29] = "Gael Monfils";
			pic_class[30] = 0;
			pic_text[30] = "Y. Kafelnikov";
			pic_class[31] = 0;
			pic_text[31] = "Marat Safin";
			pic_class[32] = 0;
			pic_text[32] = "Mats Wilander";
			pic_class[33] = 0;
			pic_text[33] = "Boris Becker";
			pic_class[34] = 0;
			pic_text[34] = "Andy Roddick";
			pic_class[35] = 0;
			pic_text[35] = "Pete Sampras";
			pic_class[36] = 0;
			pic_text[36] = "Jimmy Connors";
			pic_class[37] = 0;
			pic_text[37] = "Ivan Lendl";
			pic_class[38] = 0;
			pic_text[38] = "Julien Benneteau";
			pic_class[39] = 0;
			pic_text[39] = "Jeremy Chardy";
			pic_class[40] = 0;
			pic_text[40] = "Ilie Nastase";
			pic_class[41] = 0;
			pic_text[41] = "Arthur Ashe";
			pic_class[42] = 0;
			pic_text[42] = "Jim Courier";
			pic_class[43] = 0;
			pic_text[43] = "John Newcombe";
			pic_class[44] = 0;
			pic_text[44] = "Michael Stich";
			pic_class[45] = 0;
			pic_text[45] = "Gustavo Kuerten";
			pic_class[46] = 0;
			pic_text[46] = "Guillermo Vilas";
			pic_class[47] = 0;
			pic_text[47] = "Rod Laver";
			pic_class[48] = 0;
			pic_text[48] = "Henry Austin";
			pic_class[49] = 0;
			pic_text[49] = "Yannick Noah";
			pic_class[50] = 1;
			pic_text[50] = "Jamie Hampton";
			pic_class[51] = 1;
			pic_text[51] = "M. Rybarikova";
			pic_class[52] = 1;
			pic_text[52] = "Bojana Jovanovski";
			pic_class[53] = 1;
			pic_text[53] = "D. Hantuchova";
			pic_class[54] = 1;
			pic_text[54] = "Venus Williams";
			pic_class[55] = 1;
			pic_text[55] = "Elina Svitolina";
			pic_class[56] = 1;
			pic_text[56] = "A.Pavlyuchenkova";
			pic_class[57] = 1;
			pic_text[57] = "Kaia Kanepi";
			pic_class[58] = 1;
			pic_text[58] = "Peng Shuai";
			pic_class[59] = 1;
			pic_text[59] = "Roberta Vinci";
			pic_class[60] = 1;
			pic_text[60] = "Flavia Pennetta";
			pic_class[61] = 1;
			pic_text[61] = "Sorana Cirstea";
			pic_class[62] = 1;
			pic_text[62] = "Eugenie Bouchard";
			pic_class[63] = 1;
			pic_text[63] = "Ana Ivanovic";
			pic_class[64] = 1;
			pic_text[64] = "Petra Kvitova";
			pic_class[65] = 1;
			pic_text[65] = "Alize Cornet";
			pic_class[66] = 1;
			pic_text[66] = "C. Wozniacki";
			pic_class[67] = 1;
			pic_text[67] = "Andrea Petkovic";
			pic_class[68] = 1;
			pic_text[68] = "Lucie Safarova";
			pic_class[69] = 1;
			pic_text[69] = "Y. Meusburger";
			pic_class[70] = 1;
			pic_text[70] = "Sloane Stephens";
			pic_class[71] = 1;
			pic_text[71] = "Maria Sharapova";
			pic_class[72] = 1;
			pic_text[72] = "Kirsten Flipkens";
			pic_class[73] = 1;
			pic_text[73] = "S. Kuznetsova";
			pic_class[74] = 1;
			pic_text[74] = "Jelena Jankovic";
			pic_class[75] = 1;
			pic_text[75] = "Sabine Lisicki";
			pic_class[76] = 1;
			pic_text[76] = "Samantha Stosur";
			pic_class[77] = 1;
			pic_text[77] = "Serena Williams";
			pic_class[78] = 1;
			pic_text[78] = "Li Na";
			pic_class[79] = 1;
			pic_text[79] = "D. Cibulkova";
			pic_class[80] = 1;
			pic_text[80] = "E. Makarova";
			pic_class[81] = 1;
			pic_text[81] = "G. Muguruza";
			pic_class[82] = 1;
			pic_text[82] = "K. Zakopalova";
			pic_class[83] = 1;
			pic_text[83] = "Sara Errani";
			pic_class[84] = 1;
			pic_text[84] = "Angelique Kerber";
			pic_class[85] = 1;
			pic_text[85] = "A. Radwanska";
			pic_class[86] = 1;
			pic_text[86] = "V. Azarenka";
			pic_class[87] = 1;
			pic_text[87] = "Simona Halep";
			pic_class[88] = 1;
			pic_text[88] = "Amelie Mauresmo";
			pic_class[89] = 1;
			pic_text[89] = "Kurumi Nara";
			pic_class[90] = 1;
			pic_text[90] = "Caroline Garcia";
			pic_class[91] = 1;
			pic_text[91] = "Madison Keys";
			pic_class[92] = 1;
			pic_text[92] = "Annika Beck";
			pic_class[93] = 1;
			pic_text[93] = "Marion Bartoli";
			pic_class[94] = 1;
			pic_text[94] = "Maria Kirilenko";
			pic_class[95] = 1;
			pic_text[95] = "Martina Hingis";
			pic_class[96] = 1;
			pic_text[96] = "T. Pironkova";
			pic_class[97] = 1;
			pic_text[97] = "Shuai Zhang";
			pic_class[98] = 1;
			pic_text[98] = "E. Goolagong";
			pic_class[99] = 1;
			pic_text[99] = "Tracy Austin";
			pic_class[100] = 1;
			pic_text[100] = "Billie Jean King";
			pic_class[101] = 1;
			pic_text[101] = "Arantxa S.Vicario";
			pic_class[102] = 1;
			pic_text[102] = "L.Davenport";
			pic_class[103] = 1;
			pic_text[103] = "Monica Seles";
			pic_class[104] = 1;
			pic_text[104] = "Hana Mandlikova";
			pic_class[105] = 1;
			pic_text[105] = "Jennifer Capriati";
			pic_class[106] = 1;
			pic_text[106] = "Justine Henin";
			pic_class[107] = 1;
			pic_text[107] = "Gabriela Sabatini";
			pic_class[108] = 1;
			pic_text[108] = "V. Lepchenko";
			pic_class[109] = 1;
			pic_text[109] = "Jana Cepelova";
			pic_class[110] = 1;
			pic_text[110] = "Chris Evert";
			pic_class[111] = 1;
			pic_text[111] = "Steffi Graf";
			pic_class[112] = 1;
			pic_text[112] = "M. Navratilova";
			pic_class[113] = 0;
			pic_text[113] = "Michael Chang";
			pic_class[114] = 0;
			pic_text[114] = "John Lloyd";
			pic_class[115] = 0;
			pic_text[115] = "Joao Sousa";
			pic_class[116] = 0;
			pic_text[116] = "Yen Hsun Lu";
			pic_class[117] = 0;
			pic_text[117] = "Carlos Berlocq";
			pic_class[118] = 0;
			pic_text[118] = "Robin Haase";
			pic_class[119] = 0;
			pic_text[119] = "Lleyton Hewitt";
			pic_class[120] = 0;
			pic_text[120] = "Pat Cash";
			pic_class[121] = 0;
			pic_text[121] = "Andre Agassi";
			pic_class[122] = 0;
			pic_text[122] = "Santiago Giraldo";
			pic_class[123] = 0;
			pic_text[123] = "Florian Mayer";
			pic_class[124] = 0;
			pic_text[124] = "G. Garcia-Lopez";
			pic_class[125] = 0;
			pic_text[125] = "Stefan Edberg";
			pic_class[126] = 0;
			pic_text[126] = "Tim Henman";
			pic_class[127] = 0;
			pic_text[127] = "Bjorn Borg";
			pic_class[128] = 0;
			pic_text[128] = "John McEnroe";
			pic_class[129] = 0;
			pic_text[129] = "Marcel Granollers";
			pic_class[130] = 0;
			pic_text[130] = "Nicolas Mahut";
			pic_class[131] = 0;
			pic_text[131] = "Vasek Pospisil";
			pic_class[132] = 0;
			pic_text[132] = "Dmitry Tursunov";
			pic_class[133] = 0;
			pic_text[133] = "Andreas Seppi";
			pic_class[134] = 0;
			pic_text[134] = "Ivan Dodig";
			pic_class[135] = 0;
			pic_text[135] = "Benoit Paire";
			pic_class[136] = 0;
			pic_text[136] = "Radek Stepanek";
			pic_class[137] = 0;
			pic_text[137] = "F. DelBonis";
			pic_class[138] = 0;
			pic_text[138] = "E.Roger-Vasselin";
			pic_class[139] = 0;
			pic_text[139] = "Peter Fleming";
			pic_class[140] = 0;
			pic_text[140] = "Fred Perry";
			pic_class[141] = 0;
			pic_text[141] = "Goran Ivanisevic";
			pic_class[142] = 0;
			pic_text[142] = "Patrick Rafter";
			pic_class[143] = 0;
			pic_text[143] = "Ken Rosewall";
			pic_class[144] = 0;
			pic_text[144] = "M. Philippoussis";
			pic_class[145] = 1;
			pic_text[145] = "Jo Durie";
			pic_class[146] = 1;
			pic_text[146] = "Alison Riske";
			pic_class[147] = 1;
			pic_text[147] = "Kim Clijsters";
			pic_class[148] = 1;
			pic_text[148] = "Sue Barker";
			pic_class[149] = 1;
			pic_text[149] = "Virginia Wade";
			pic_class[150] = 1;
			pic_text[150] = "Conchita Martinez";

			// This local SharedPreferences hides the settings bitmap field for the rest of the
			// constructor; the bitmap itself was already assigned above.
			SharedPreferences settings = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
			// Sound mode 1 or 2 selects which pair of sounds plays on an answer; any other value
			// plays nothing. The default of 1 applies when nothing is saved yet.
			MyApp.sounds = settings.getInt("son", 1);
			MyApp.flagson = settings.getBoolean("fon", true);

			paint.setColor(Color.WHITE);

			// Up to five streams can play at once, all on the music stream.
			soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);

			holder = getHolder();

			// This thread is never started; resume replaces it with a new one, because a Java
			// Thread cannot be started twice.
			_thread = new Thread(this);
			setFocusable(true);

			// SoundPool.load returns sound IDs that play() needs later; loading is asynchronous,
			// so a play() right after startup may stay silent.
			yes = soundPool.load(context, R.raw.yes, 0);
			no = soundPool.load(context, R.raw.no, 0);

			yes2 = soundPool.load(context, R.raw.yes2, 0);
			no2 = soundPool.load(context, R.raw.no2, 0);
		}

		/**
		 * The surface callbacks do nothing; the render loop instead checks getSurface().isValid()
		 * on each pass.
		 */
		@Override
		public void surfaceChanged(SurfaceHolder holder, int format, int width,
				int height) {

		}

		@Override
		public void surfaceCreated(SurfaceHolder holder) {

		}

		@Override
		public void surfaceDestroyed(SurfaceHolder holder) {

		}

		@Override
		public void run() {
			// Draws frames back to back with no sleep, so game speed, the countdown and every
			// effect advance once per frame and depend on how fast the device draws.
			while (running) {
				// Skips drawing while the surface does not exist yet, for example right after
				// resume, but keeps looping.
				if (_panel.holder.getSurface().isValid()) {
					Canvas c = null;
					try {
						c = holder.lockCanvas(null);
						// Holding the holder's lock while drawing blocks onTouchEvent, which locks
						// the same object, so game fields never change halfway through a frame.
						synchronized (holder) {
							_panel.onDraw(c);
						}
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						// do this in a finally so that if an exception is
						// thrown during the above, we don't leave the Surface
						// in an inconsistent state
						if (c != null) {
							holder.unlockCanvasAndPost(c);
						}
					}
				}
			}
		}

		/**
		 * Sets running before starting the new thread so its loop starts at once, and reloads the
		 * high score and game count that pause saved.
		 */
		public void resume() {
			running = true;
			_thread = new Thread(this);
			SharedPreferences settings = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
			MyApp.hiscore = settings.getInt("hs", 0);
			MyApp.games_played = settings.getInt("gp", 0);
			_thread.start();
		}

		/**
		 * Saves the four persisted values first, then stops the render loop; a failure while
		 * saving is swallowed so the thread is still stopped.
		 */
		public void pause() {

			try {
				SharedPreferences settings = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = settings.edit();
				editor.putInt("hs", MyApp.hiscore);
				editor.putInt("gp", MyApp.games_played);
				editor.putBoolean("fon", MyApp.flagson);
				editor.putInt("son", MyApp.sounds);
				editor.commit();
			} catch (Exception e) {

			}

			// The loop in run sees this on its next pass and returns after finishing the current
			// frame.
			running = false;
			// join is retried until it succeeds, because an interrupt would otherwise let pause
			// return while the thread is still drawing.
			while (true) {
				try {
					_thread.join();
					return;
				} catch (InterruptedException e) {

				}
			}
		}

		/**
		 * Maps a touch to frame coordinates and, depending on game_status, opens settings, starts
		 * a game, records an answer or skips the rest of the result display. It always returns
		 * true so the view keeps getting the gesture.
		 */
		public boolean onTouchEvent(MotionEvent event) {

			try {
				// Waits about one frame (16 ms) before taking the lock.
				Thread.sleep(16);
			} catch (InterruptedException e) {
			}
			// The render loop draws while holding holder, so a tap changes state between frames.
			synchronized (holder) {
				action = event.getAction();
				actionCode = action & MotionEvent.ACTION_MASK;
				// The pointer index lives in the high bits of the action value; for a plain
				// ACTION_DOWN it is 0.
				pointerIndex = action >> MotionEvent.ACTION_POINTER_ID_SHIFT;
				pointerId = event.getPointerId(pointerIndex);
				pointerCount = event.getPointerCount();
				// Example: on a 1080x1920 screen a tap at (900, 1700) becomes (400, 708), which
				// falls in the settings area below.
				tempX = (int) (event.getX(pointerIndex) * scaleX);
				tempY = (int) (event.getY(pointerIndex) * scaleY);
				// A second finger landing, ACTION_POINTER_DOWN, also counts as a tap. Every
				// other action only clears tempX and tempY.
				if ((event.getAction() == MotionEvent.ACTION_DOWN || MotionEventCompat
						.getActionMasked(event) == MotionEvent.ACTION_POINTER_DOWN)) {

					// The settings area is the lower-right corner of the frame, where the settings
					// icon is drawn at (400, 625); it reacts only on the title or game-over
					// screen, and the method returns so the same tap does not also start a game.
					if ((tempX > 350) & (tempY > 650)
							& ((game_status == 0) | (game_status == 4))) {
						Intent intent = new Intent(getApplicationContext(),
								settings.class);
						startActivity(intent);
						return true;

					}
				}
				if ((event.getAction() == MotionEvent.ACTION_DOWN || MotionEventCompat
						.getActionMasked(event) == MotionEvent.ACTION_POINTER_DOWN)) {
					SharedPreferences settings = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = settings.edit();

					editor.commit();

					// The start area is a 200x200 square around the START image; a tap there
					// resets lives, score and the question counter and hands over to state 1,
					// which draws the first question on the next frame.
					if (((game_status == 0) | (game_status == 4)) & (tempX > 250)
							& (tempX < 450) & (tempY > 340) & (tempY < 540)) {

						game_status = 1;
						lives = 3;
						score = 0;
						// Games played is written to preferences at once, so the count survives
						// even if the app is killed before pause runs.
						MyApp.games_played++;
						question_count = 1;
						flash_count = 0;

						editor.putInt("hs", MyApp.hiscore);
						editor.putInt("gp", MyApp.games_played);
						editor.putBoolean("fon", MyApp.flagson);
						editor.putInt("son", MyApp.sounds);
						editor.commit();

						// Shows an interstitial on every fourth game once more than five have been
						// played: games 8, 12, 16 and so on.
						if (MyApp.games_played > 5
								& MyApp.games_played % 4 == 0) {
							showInterstitial();
						}

					}

					// The four answer rectangles form a 2x2 grid in frame coordinates that matches
					// the buttons drawn at y 120 and 220; only button_clicked is set here, and
					// onDraw scores the answer on its next frame.
					if (game_status == 2) {

						if ((tempX > 0) & (tempX < 240) & (tempY > 110)
								& (tempY < 210)) {
							button_clicked = 0;
							return true;
						}

						if ((tempX > 250) & (tempX < 470) & (tempY > 110)
								& (tempY < 210)) {
							button_clicked = 1;
							return true;
						}

						if ((tempX > 0) & (tempX < 240) & (tempY > 210)
								& (tempY < 310)) {
							button_clicked = 2;
							return true;
						}

						if ((tempX > 250) & (tempX < 470) & (tempY > 210)
								& (tempY < 310)) {
							button_clicked = 3;
							return true;
						}
					}
					// Tapping the lower part of the screen during the result display cuts the wait
					// short: onDraw takes this to 0 and then to -1, so the game moves on two
					// frames later.
					if ((game_status == 3) & (tempY > 310)) {
						countdown = 1;
					}
				} else {
					// Any other action, including move and up, only clears the stored coordinates.
					tempX = 0;
					tempY = 0;
				}
				return true;
			}
		}

		@Override
		public void onDraw(Canvas canvas) {

			// Runs on the first frame after an answer or a timeout: the state moves to 3, the mask
			// is fully set so the whole photo shows, and the answer is scored.
			if ((game_status == 2) & (button_clicked > -1)) {
				block_offset = 0;
				game_status = 3;
				effect = 0;

				for (xpos = 0; xpos < 24; xpos++) {
					for (ypos = 0; ypos < 24; ypos++) {
						mini_square[xpos][ypos] = 1;
					}
				}
				// A timeout leaves button_clicked at 5, which never equals an answer index 0 to 3,
				// so it is scored as wrong.
				if (button_clicked == answer) {
					// The remaining time is the reward; for example, answering with countdown at
					// 320 adds 320 points, and the fastest answers earn close to 500.
					score += countdown;
					textx = 500;
					if (MyApp.sounds == 1)
						soundPool.play(yes, 1, 1, 0, 0, 1);
					if (MyApp.sounds == 2)
						soundPool.play(yes2, 1, 1, 0, 0, 1);
					if (score > MyApp.hiscore)
						MyApp.hiscore = score;
					fade = 50;
					// The correct answer's result lasts 150 frames and the image fades over fade
					// frames; a wrong answer lasts 175 frames.
					countdown = 150;

				} else {

					if (MyApp.sounds == 1)
						soundPool.play(no, 1, 1, 0, 0, 1);
					if (MyApp.sounds == 2)
						soundPool.play(no2, 1, 1, 0, 0, 1);
					fade = 75;
					countdown = 175;
					lives--;
				}

			}

			// The whole frame is cleared and redrawn from scratch on every call; nothing from the
			// previous frame is kept.
			canvas1.drawColor(Color.BLACK);

			paint.setColor(Color.BLUE);

			canvas1.drawBitmap(button, 0, 120, null);
			canvas1.drawBitmap(button, 250, 120, null);
			canvas1.drawBitmap(button, 0, 220, null);
			canvas1.drawBitmap(button, 250, 220, null);

			paint.setColor(Color.YELLOW);
			paint.setTextSize(24);
			canvas1.drawText("Score " + score, 0, 110, paint);
			canvas1.drawText("Hi-Score " + MyApp.hiscore, 250, 110, paint);

			// One trophy per remaining life at x 20, 40 and 60, so three lives show three trophies
			// and zero shows none.
			if (lives > 2)
				canvas1.drawBitmap(mini_trophy, 20, 285, null);

			if (lives > 1)
				canvas1.drawBitmap(mini_trophy, 40, 285, null);

			if (lives > 0)
				canvas1.drawBitmap(mini_trophy, 60, 285, null);

			if ((game_status == 2)) {

				canvas1.drawText("Time " + countdown, 360, 305, paint);
			}

			// Prefixing with an empty string turns a null entry into the text "null" rather than
			// throwing.
			canvas1.drawText("" + button_text[0], 27, 155, paint);
			canvas1.drawText("" + button_text[1], 277, 155, paint);
			canvas1.drawText("" + button_text[2], 27, 255, paint);
			canvas1.drawText("" + button_text[3], 277, 255, paint);

			// Draws every revealed cell of the mask from the same 20x20 square of pic into the
			// photo area below y 320. When block_offset is above zero, each drawn cell is
			// stretched to (block_offset+1)*20 pixels and block_offset columns are skipped, so the
			// photo appears as coarse blocks.
			for (xpos = 0; xpos < 24;) {
				for (ypos = 0; ypos < 24; ypos++) {
					if (mini_square[xpos][ypos] == 1) {
						src.left = xpos * 20;
						src.top = ypos * 20;
						src.right = src.left + 20;
						src.bottom = src.top + 20;
						dst.left = src.left;
						dst.top = src.top + 320;
						// Example: with block_offset 2 a cell at column 0 is drawn 60 pixels wide
						// and the next column drawn is 3, so the blocks sit side by side.
						dst.right = src.right + block_offset * 20;
						dst.bottom = src.bottom + 320 + block_offset * 20;
						// Clamps the stretched cells so they stay inside the photo area.
						if (dst.right > 460)
							dst.right = 460;

						if (dst.bottom > 780)
							dst.bottom = 780;
						canvas1.drawBitmap(pic, src, dst, paint);

					}
				}
				xpos += block_offset;
				xpos++;
			}

			paint.setAlpha(255);

			// After answering, small balls flash at both ends of the correct button: visible while
			// countdown mod 20 is 11 to 19, and shown all the time on the game-over screen.
			if (((game_status > 2) & (countdown % 20 > 10))
					| (game_status == 4)) {

				if (answer == 0) {
					canvas1.drawBitmap(miniball, 0, 133, paint);
					canvas1.drawBitmap(miniball, 203, 133, paint);
				}
				if (answer == 1) {
					canvas1.drawBitmap(miniball, 250, 133, paint);
					canvas1.drawBitmap(miniball, 453, 133, paint);
				}
				if (answer == 2) {
					canvas1.drawBitmap(miniball, 0, 233, paint);
					canvas1.drawBitmap(miniball, 203, 233, paint);
				}
				if (answer == 3) {
					canvas1.drawBitmap(miniball, 250, 233, paint);
					canvas1.drawBitmap(miniball, 453, 233, paint);
				}
			}

			// Fades the result image out: for a correct answer the alpha starts at 250 (fade 50
			// times 5) and drops by 5 per frame until fade reaches 5, which takes 45 frames; a
			// wrong answer starts at 225 and drops by 3.
			if ((game_status == 3)
					& (button_clicked == answer)
					& (fade > 5)) {
				paint.setAlpha(fade * 5);
				canvas1.drawBitmap(goal, 10, 360, paint);
				paint.setAlpha(255);
				fade--;
			}
			if ((game_status == 3)
					& (button_clicked != answer)
					& (fade > 5)) {
				paint.setAlpha(fade * 3);
				canvas1.drawBitmap(nogoal, 100, 360, paint);
				paint.setAlpha(255);
				fade--;
			}

			// countdown runs down every frame in every state; it only matters in states 2 and 3,
			// and in the others it just keeps falling.
			countdown--;
			// Time ran out with no tap: the 5 is scored as a wrong answer on the next frame, and
			// setting countdown to 1 keeps this branch from firing again before then.
			if ((countdown < 0) & (game_status == 2)) {
				button_clicked = 5;
				countdown = 1;
			}

			// When the result display ends, the game goes to game over if no lives are left,
			// otherwise to state 1 for a new question.
			if ((countdown < 0) & (game_status == 3)) {
				if (lives == 0)
					game_status = 4;
				else
					game_status = 1;
			}

			// The title screen and the game-over screen share this drawing; the button labels are
			// replaced with fixed title text and the previous question's names are discarded.
			if ((game_status == 0) | (game_status == 4)) {

				canvas1.drawBitmap(big_icon, -7, 300, paint);
				canvas1.drawBitmap(start, 270, 350, paint);
				canvas1.drawBitmap(settings, 400, 625, paint);
				button_text[0] = "TENNIS";
				button_text[1] = "ALLSTARS";
				button_text[2] = "ALLSTARS";
				button_text[3] = "TENNIS";
				paint.setTextSize(28);

				paint.setColor(Color.RED);
				canvas1.drawText("Settings", 383, 710, paint);
				paint.setColor(Color.YELLOW);

				paint.setTextSize(36);
				canvas1.drawText("GAME OVER", 138, 208, paint);

				paint.setColor(Color.BLUE);
				// START blinks on an 80-frame cycle, visible while flash_count mod 80 is 41 to 79.
				if (flash_count % 80 > 40)
					canvas1.drawText("START", 291, 430, paint);
				flash_count++;

				// The new-high-score text blinks in step with START, and hs is written to
				// preferences on each frame this branch runs.
				if ((score == MyApp.hiscore) & (score > 0)) {
					if (flash_count % 80 > 40) {
						paint.setColor(Color.WHITE);
						paint.setTextSize(30);
						canvas1.drawText("New", 175, 375, paint);
						canvas1.drawText("High", 145, 415, paint);
						canvas1.drawText("Score", 115, 455, paint);
					}

					SharedPreferences settings = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

					SharedPreferences.Editor editor = settings.edit();
					editor.putInt("hs", MyApp.hiscore);
					editor.commit();
				}

			}

			// Sets up a new question in a single frame: picks an unused photo, decodes it, fills
			// four name buttons, and moves to state 2 in the same onDraw call so the first reveal
			// effect already runs this frame.
			if (game_status == 1) {
				question = -1;
				count = 0;

				// Keeps drawing random indices until one is not marked in question_used, then
				// marks it.
				while (question == -1) {

					question = rand.nextInt(max_questions);

					if (question == max_questions)
						question--;

					if (question_used[question] == 1) {
						question = -1;
						count++;

						// After more than 302 rejected draws in a row the used flags are all
						// cleared so the loop can finish; this happens when nearly every photo has
						// been asked already.
						if (count > max_questions * 2) {
							for (j = 0; j < max_questions; j++)
								question_used[j] = 0;
						}
					} else
						question_used[question] = 1;
				}

				// Each case decodes a fresh bitmap for the chosen index and replaces pic, which
				// the tile loop draws from; the case number must match the same index in pic_text
				// and pic_class.
				switch (question) {
				case 0:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.jerzy_janowicz);
					break;

				case 1:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.milos_raonic);
					break;

				case 2:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.nicolas_almagro);
					break;

				case 3:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.groigor_dimitrov);
					break;

				case 4:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.fabio_fognini);
					break;

				case 5:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.kevin_anderson);
					break;

				case 6:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.jo_wilfried_tsonga);
					break;

				case 7:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.mikhail_youzhny);
					break;

				case 8:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.kei_nishikori);
					break;

				case 9:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.richard_gasquet);
					break;

				case 10:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.john_isner);
					break;

				case 11:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.roger_federer);
					break;

				case 12:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.tommy_haas);
					break;

				case 13:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.ernests_gulbis);
					break;

				case 14:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.tomas_berdych);
					break;

				case 15:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.david_ferrer);
					break;

				case 16:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.tommy_robredo);
					break;

				case 17:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.j_m_del_potro);
					break;

				case 18:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.novak_djokovic);
					break;

				case 19:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.stanislas_wawrinka);
					break;

				case 20:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.andy_murray);
					break;

				case 21:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.rafael_nadal);
					break;

				case 22:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.alexandr_dolgopolov);
					break;

				case 23:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.gilles_simon);
					break;

				case 24:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.fernando_verdasco);
					break;

				case 25:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.marin_cilic);
					break;

				case 26:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.feliciano_lopez);
					break;

				case 27:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.roberto_bautista_agut);
					break;

				case 28:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.philipp_kohlschreiber);
					break;

				case 29:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.gael_monfils);
					break;

				case 30:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.yevgeny_kafelnikov);
					break;

				case 31:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.marat_safin);
					break;

				case 32:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.mats_wilander);
					break;

				case 33:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.boris_becker);
					break;

				case 34:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.andy_roddick);
					break;

				case 35:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.pete_sampras);
					break;

				case 36:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.jimmy_connors);
					break;

				case 37:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.ivan_lendl);
					break;

				case 38:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.julien_benneteau);
					break;

				case 39:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.jeremy_chardy);
					break;

				case 40:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.ilie_nastase);
					break;

				case 41:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.arthur_ashe);
					break;

				case 42:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.jim_courier);
					break;

				case 43:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.john_newcombe);
					break;

				case 44:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.michael_stich);
					break;

				case 45:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.gustavo_kuerten);
					break;

				case 46:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.guillermo_vilas);
					break;

				case 47:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.rod_laver);
					break;

				case 48:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.henry_austin);
					break;

				case 49:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.yannick_noah);
					break;

				case 50:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.jamie_hampton);
					break;

				case 51:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.magdalena_rybarikova);
					break;

				case 52:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.bojana_jovanovski);
					break;

				case 53:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.daniela_hantuchova);
					break;

				case 54:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.venus_williams);
					break;

				case 55:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.elina_svitolina);
					break;

				case 56:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.anastasia_pavlyuchenkova);
					break;

				case 57:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.kaia_kanepi);
					break;

				case 58:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.peng_shuai);
					break;

				case 59:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.roberta_vinci);
					break;

				case 60:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.flavia_pennetta);
					break;

				case 61:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.sorana_cirstea);
					break;

				case 62:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.eugenie_bouchard);
					break;

				case 63:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.ana_ivanovic);
					break;

				case 64:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.petra_kvitova);
					break;

				case 65:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.alize_cornet);
					break;

				case 66:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.caroline_wozniacki);
					break;

				case 67:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.andrea_petkovic);
					break;

				case 68:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.lucie_safarova);
					break;

				case 69:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.yvonne_meusburger);
					break;

				case 70:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.sloane_stephens);
					break;

				case 71:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.maria_sharapova);
					break;

				case 72:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.kirsten_flipkens);
					break;

				case 73:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.svetlana_kuznetsova);
					break;

				case 74:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.jelena_jankovic);
					break;

				case 75:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.sabine_lisicki);
					break;

				case 76:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.samantha_stosur);
					break;

				case 77:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.serena_williams);
					break;

				case 78:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.li_na);
					break;

				case 79:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.dominika_cibulkova);
					break;

				case 80:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.ekaterina_makarova);
					break;

				case 81:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.garbine_muguruza);
					break;

				case 82:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.klara_zakopalova);
					break;

				case 83:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.sara_errani);
					break;

				case 84:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.angelique_kerber);
					break;

				case 85:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.agnieszka_radwanska);
					break;

				case 86:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.victoria_azarenka);
					break;

				case 87:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.simona_halep);
					break;

				case 88:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.amelie_mauresmo);
					break;

				case 89:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.kurumi_nara);
					break;

				case 90:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.caroline_garcia);
					break;

				case 91:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.madison_keys);
					break;

				case 92:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.annika_beck);
					break;

				case 93:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.marion_bartoli);
					break;

				case 94:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.maria_kirilenko);
					break;

				case 95:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.martina_hingis);
					break;

				case 96:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.tsvetana_pironkova);
					break;

				case 97:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.shuai_zhang);
					break;

				case 98:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.evonne_goolagong);
					break;

				case 99:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.tracy_austin);
					break;

				case 100:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.billie_jean_king);
					break;

				case 101:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.arantxa_sanchez_vicario);
					break;

				case 102:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.lindsay_davenport);
					break;

				case 103:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.monica_seles);
					break;

				case 104:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.hana_mandlikova);
					break;

				case 105:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.jennifer_capriati);
					break;

				case 106:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.justine_henin);
					break;

				case 107:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.gabriela_sabatini);
					break;

				case 108:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.varvara_lepchenko);
					break;

				case 109:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.jana_cepelova);
					break;

				case 110:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.chris_evert);
					break;

				case 111:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.steffi_graf);
					break;

				case 112:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.martina_navratilova);
					break;

				case 113:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.michael_chang);
					break;

				case 114:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.john_lloyd);
					break;

				case 115:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.joao_sousa);
					break;

				case 116:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.yen_hsun_lu);
					break;

				case 117:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.carlos_berlocq);
					break;

				case 118:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.robin_haase);
					break;

				case 119:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.lleyton_hewitt);
					break;

				case 120:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.pat_cash);
					break;

				case 121:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.andre_agassi);
					break;

				case 122:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.santiago_giraldo);
					break;

				case 123:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.florian_mayer);
					break;

				case 124:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.guillermo_garcia_lopez);
					break;

				case 125:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.stefan_edberg);
					break;

				case 126:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.tim_henman);
					break;

				case 127:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.bjorn_borg);
					break;

				case 128:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.john_ecenroe);
					break;

				case 129:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.marcel_granollers);
					break;

				case 130:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.nicolas_mahut);
					break;

				case 131:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.vasek_pospisil);
					break;

				case 132:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.dmitry_tursunov);
					break;

				case 133:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.andreas_seppi);
					break;

				case 134:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.ivan_dodig);
					break;

				case 135:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.benoit_paire);
					break;

				case 136:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.radek_stepanek);
					break;

				case 137:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.federico_delbonis);
					break;

				case 138:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.edouard_roger_vasselin);
					break;

				case 139:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.peter_fleming);
					break;

				case 140:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.fred_perry);
					break;

				case 141:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.goran_ivanisevic);
					break;

				case 142:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.patrick_rafter);
					break;

				case 143:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.ken_rosewall);
					break;

				case 144:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.mark_philippoussis);
					break;
				case 145:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.jo_durie);
					break;
				case 146:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.alison_riske);
					break;
				case 147:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.kim_clijsters);
					break;
				case 148:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.sue_karker);
					break;
				case 149:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.virginia_wade);
					break;
				case 150:
					pic = BitmapFactory.decodeResource(getResources(),
							R.drawable.conchita_martinez);
					break;

				}

				// Counts questions asked; a new game sets it back to 1.
				question_count++;
				// Each question starts with 500 frames to answer, which is also the most points it
				// can give.
				countdown = 500;
				// Setting effectx to -1 tells the stateful effects (3, 4, 5 and 7) to run their
				// setup on their first call for this question.
				effectx = -1;
				effecty = -1;
				block_offset = 0;
				button_clicked = -1;
				// Picks a reveal routine for effect values 0 to 7.
				effect = rand.nextInt(8);

				button_text[0] = "";
				button_text[1] = "";
				button_text[2] = "";
				button_text[3] = "";

				// fill the buttons with distinct wrong names of the same class
				for (tmp = 0; tmp < 4; tmp++) {
					// An empty string means the slot is not yet filled; a pick is thrown out and
					// retried if it is the correct name, comes from the other class, or repeats an
					// earlier slot. The question's class therefore needs at least four other
					// names, or this loop never ends.
					while (button_text[tmp] == "") {
						tmp_rand = rand.nextInt(max_questions);
						button_text[tmp] = pic_text[tmp_rand];

						if (pic_text[question] == button_text[tmp]
								| pic_class[question] != pic_class[tmp_rand])
							button_text[tmp] = "";

						// Compares the new pick with every slot filled before it in this question.
						for (j = 0; j <= tmp; j++) {
							if (j != tmp & button_text[j] == button_text[tmp])
								button_text[tmp] = "";
						}

					}
				}
				// One of the four wrong names is overwritten by the correct one at a random slot,
				// so the right answer can sit in any button position.
				answer = rand.nextInt(4);
				button_text[answer] = pic_text[question];
				game_status = 2;

				// Hides the whole photo; from here only the chosen effect uncovers cells.
				for (xpos = 0; xpos < 24; xpos++) {
					for (ypos = 0; ypos < 24; ypos++) {
						mini_square[xpos][ypos] = 0;
					}
				}

			}

			// Calls the chosen reveal routine once per frame while waiting for an answer; any
			// effect value not listed here, such as the -1 effect3 sets, reveals nothing more.
			if (game_status == 2) {

				if (effect == 0)
					effect0();
				if (effect == 1)
					effect1();
				if (effect == 2)
					effect2();
				if (effect == 3)
					effect3();
				if (effect == 4)
					effect4();
				if (effect == 5)
					effect5();
				if (effect == 6)
					effect6();
				if (effect == 7)
					effect7();
				if (effect == 8)
					effect8();
				if (effect == 9)
					effect0();

			}

			// Copies the finished 480x800 frame onto the surface canvas, stretched from fromrec to
			// torec to fill the screen.
			canvas.drawBitmap(frame1, fromrec, torec, null);

		}

		/**
		 * Random speckle reveal: five tries per frame, each with a 5-in-10 chance (nextInt(10) of
		 * 5 to 9), uncover one random cell and draw a ball on it.
		 */
		public void effect0() {
			for (effect_loop = 0; effect_loop < 5; effect_loop++) {
				if (rand.nextInt(10) > 4) {
					effectx = rand.nextInt(24);
					effecty = rand.nextInt(24);
					canvas1.drawBitmap(miniball, effectx * 20, effecty * 20
							+ 320, paint);
					mini_square[effectx][effecty] = 1;
				}
			}
		}

		/**
		 * About once every ten frames (only a draw of 9) uncovers a whole column; the column index
		 * comes from nextInt(23), so it lies between 0 and 22.
		 */
		public void effect1() {
			if (rand.nextInt(10) > 8) {
				effect_line = rand.nextInt(23);
				for (effect_loop = 0; effect_loop < 24; effect_loop++) {
					mini_square[effect_line][effect_loop] = 1;
				}
			}
		}

		/**
		 * Like effect1, but each hit uncovers a full column or a full row with equal odds.
		 */
		public void effect2() {
			if (rand.nextInt(10) > 8) {
				effect_line = rand.nextInt(23);
				if (rand.nextInt(2) == 1) {
					for (effect_loop = 0; effect_loop < 24; effect_loop++) {
						mini_square[effect_line][effect_loop] = 1;
					}
				} else {
					for (effect_loop = 0; effect_loop < 24; effect_loop++) {
						mini_square[effect_loop][effect_line] = 1;
					}
				}
			}
		}

		/**
		 * Uncovers cells along an inward spiral from the top-left corner, three steps per frame,
		 * turning right at each edge and pulling that edge in by one. A ball is drawn at the
		 * current position so the path can be seen.
		 */
		public void effect3() {
			for (effect_loop = 0; effect_loop < 3; effect_loop++) {
				// First call for this question: starts at (0, 0) heading right, with the bounds
				// set to the outer edge of the grid.
				if (effectx == -1) {
					effect_dir = 1;
					effect_len = 23;
					effectx = 0;
					effecty = 0;
					effect_right = 23;
					effect_bottom = 23;
					effect_left = -1;
					effect_top = 0;
				}
				if (effect_dir == 1) {
					mini_square[effectx][effecty] = 1;
					effectx++;
					if (effectx == effect_right) {
						effect_dir = 2;
						effectx--;
						effect_right--;
					}
				}
				if (effect_dir == 2) {
					mini_square[effectx][effecty] = 1;
					effecty++;
					if (effecty == effect_bottom) {
						effect_dir = 3;
						effecty--;
						effect_bottom--;
					}
				}
				if (effect_dir == 3) {
					mini_square[effectx][effecty] = 1;
					effectx--;
					if (effectx == effect_left) {
						effect_dir = 4;
						effectx++;
						effect_left++;
					}
				}
				if (effect_dir == 4) {
					mini_square[effectx][effecty] = 1;
					effecty--;
					if (effecty == effect_top) {
						effect_dir = 1;
						effecty++;
						effect_top++;

						// Once the top bound passes 10 the spiral stops by setting effect to -1,
						// which matches no routine, so no further cells are revealed until the
						// answer.
						if (effect_top > 10)
							effect = -1;
					}
				}
				canvas1.drawBitmap(miniball, effectx * 20, effecty * 20 + 320,
						paint);
			}
		}

		/**
		 * Pixelation reveal: every cell is uncovered but drawn in blocks that get finer over time
		 * through block_offset.
		 */
		public void effect4() {
			if (effectx == -1) {
				effectx = 0;
				for (effect_loop = 0; effect_loop < 24; effect_loop++) {
					for (effect_loop2 = 0; effect_loop2 < 24; effect_loop2++) {
						mini_square[effect_loop][effect_loop2] = 1;
					}
				}
				block_offset = 3;
			}

			// Steps block_offset down every 50 frames. The first call sees countdown 500 and drops
			// it straight from 3 to 2, then to 1 at 450 and to 0 at 400, after which the photo is
			// sharp.
			if (countdown % 50 == 0) {
				block_offset--;
				if (block_offset < 0)
					block_offset = 0;
			}
		}

		/**
		 * Bouncing reveal: one cursor moves diagonally by a step of 1 to 3 cells in x and in y,
		 * uncovering each cell it lands on, and bounces off the grid edges with a new random step.
		 */
		public void effect5() {
			if (effectx == -1) {
				effectx = 0;
				effecty = 0;
				effect_right = rand.nextInt(3) + 1;
				effect_bottom = rand.nextInt(3) + 1;
				// Makes the x and y steps differ so the path is not a plain diagonal; for example
				// steps of 2 and 1 visit (0,0), (2,1), (4,2) and so on.
				if (effect_right == effect_bottom)
					effect_right++;
			}
			canvas1.drawBitmap(miniball, effectx * 20, effecty * 20 + 320,
					paint);
			mini_square[effectx][effecty] = 1;
			effectx += effect_right;
			effecty += effect_bottom;

			// After passing an edge the cursor is clamped back onto the grid and turns around with
			// a step whose size is random again.
			if (effectx > 23) {
				effect_right = -rand.nextInt(3);
				if (effect_right == 0)
					effect_right = -1;
				effectx = 23;
			}
			if (effectx < 0) {
				effect_right = rand.nextInt(3) + 1;
				if (effect_right == 0)
					effect_right = 1;
				effectx = 0;
			}
			if (effecty > 23) {
				effect_bottom = -rand.nextInt(3);
				if (effect_bottom == 0)
					effect_bottom = -1;
				effecty = 23;
			}
			if (effecty < 0) {
				effect_bottom = rand.nextInt(3) + 1;
				if (effect_bottom == 0)
					effect_bottom = 1;
				effecty = 0;
			}
		}

		/**
		 * Uncovers five random cells per frame, then covers every still-hidden cell with a ball,
		 * so the hidden area shows as a field of balls that thins out.
		 */
		public void effect6() {
			for (effect_loop = 0; effect_loop < 5; effect_loop++) {
				effectx = rand.nextInt(24);
				effecty = rand.nextInt(24);
				mini_square[effectx][effecty] = 1;
			}

			// Runs after the reveals above, so cells uncovered this frame already show the photo.
			for (effect_loop = 0; effect_loop < 24; effect_loop++) {
				for (effect_loop2 = 0; effect_loop2 < 24; effect_loop2++) {
					if (mini_square[effect_loop][effect_loop2] == 0) {
						canvas1.drawBitmap(miniball, effect_loop * 20,
								effect_loop2 * 20 + 320, paint);
					}
				}
			}
		}

		/**
		 * Uncovers the whole photo at once and draws the ball image over it, shrinking toward the
		 * center and fading a little more each frame.
		 */
		public void effect7() {
			if (effectx == -1) {
				effectx = 0;
				effecty = 2;
				for (effect_loop = 0; effect_loop < 24; effect_loop++) {
					for (effect_loop2 = 0; effect_loop2 < 24; effect_loop2++) {
						mini_square[effect_loop][effect_loop2] = 1;
					}
				}
			}
			src.left = 1;
			src.top = 1;
			src.right = 480;
			src.bottom = 511;
			// The overlay is inset by effecty pixels on every side; for example after 98 frames
			// effecty is 100, so the ball is drawn 100 pixels in from each edge.
			dst.left = src.left + effecty;
			dst.top = src.top + 320 + effecty;
			dst.right = src.right - effecty;
			dst.bottom = src.bottom + 320 - effecty;

			// Alpha falls by one for every two frames (integer division): effecty 100 gives 205,
			// and the cap of 255 below keeps it from going under 128.
			paint.setAlpha(255 - effecty / 2);
			canvas1.drawBitmap(ball, src, dst, paint);
			paint.setAlpha(255);
			effecty++;

			if (effecty > 255)
				effecty = 255;
		}

		/**
		 * Uncovers every cell at once, so the full photo is visible from the first frame.
		 */
		public void effect8() {
			for (effect_loop = 0; effect_loop < 24; effect_loop++) {
				for (effect_loop2 = 0; effect_loop2 < 24; effect_loop2++) {
					mini_square[effect_loop][effect_loop2] = 1;
				}
			}
		}

	}
}
