/*
 * Shows the quotes for the key in ClsVarGlobal.StrSelected one at a time over a fixed background,
 * loading them as "quote--author" strings through DatabaseHelper.getAllAuthors_Quotes. onCreate
 * displays the first entry in a fading TextSwitcher with the author and an "n of total" counter.
 * After that, swipes and the previous and next buttons move the shared cursor mPosition and
 * counter IntCurrent, then redraw. Rate and share read the entry at mPosition and pass it to other
 * apps through intents, reporting failures with one reused toast.
 */
package com.S.Bros.quotes;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.io.IOException;
import java.util.List;

public class Activity_details_Authors extends Activity {
	private StartAppAd startAppAd = new StartAppAd(this);

	GestureDetector gestureDetector;
	DatabaseHelper dbHelper;
	String[] quotes; // each stored as "quote--author"
	int imageIdx = 0;
	private int mPosition = -1; // index into quotes
	private TextSwitcher mTextSwitcher;
	List<String> listHeader;
	ListAdapter adapter;
	TextView tvauthor;
	ListView lvUsers;
	TextView tv1;
	int intTotal = 0;
	/**
	 * One-based label counter, kept at mPosition + 1 by nextjok, prevjok and onHorizonTouch, which
	 * change both together.
	 */
	int IntCurrent = 1;
	String strPackageName = "com.S.Bros.quotes";
	/**
	 * Static, so a single toast is shared across instances and reused by textToast.
	 */
	private static Toast toastMain;
	RelativeLayout relativeLayout;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		StartAppSDK.init(Activity_details_Authors.this, "YOUR_STARTAPP_APP_ID", true);

		setContentView(R.layout.details);

		tv1 = findViewById(R.id.tv1);
		tvauthor = findViewById(R.id.txtAuthor);

		relativeLayout = findViewById(R.id.ll_id);

		// Every key gets the same background here, whatever StrSelected holds.
		relativeLayout.setBackgroundResource(R.drawable.f_d);
		
		dbHelper = new DatabaseHelper(getApplicationContext());
		try {
			// Prepares the database that getAllAuthors_Quotes reads; an IOException is only
			// printed and loading continues.
			dbHelper.createDataBase();
		} catch (IOException e) {
			e.printStackTrace();
		}

		String sele = ClsVarGlobal.StrSelected;

		listHeader = dbHelper.getAllAuthors_Quotes(sele);

		// Needs at least one entry for quotes[0] below, each with text after "--"; for example
		// "A--B" gives quote "A" and author "B".
		quotes = listHeader.toArray(new String[listHeader.size()]);

		final String[] strQuoteParts = quotes[0].split("--");
		final String strQ = strQuoteParts[0];
		final String strA = strQuoteParts[1];

		intTotal = quotes.length;

		final Context context = this;

		mTextSwitcher = findViewById(R.id.textSwitcher);
		tvauthor.setText(strA);
				
		// Both child views the switcher requests start with the first quote, fill the display
		// height and centre their text, so the first screen shows entry 0 before any setText call.
		mTextSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
			@Override
			public View makeView() {

				TextView myText = new TextView(context);

				myText.setText(strQ);
				myText.setTextColor(Color.rgb(229, 229, 229));
				myText.setTypeface(null, Typeface.ITALIC);
				myText.setTextSize(27);

				Display display = getWindowManager().getDefaultDisplay();
				int height = display.getHeight();

				myText.setHeight(height);
				myText.setGravity(Gravity.CENTER);

				return myText;
			}
		});

		tv1.setText(IntCurrent + " of " + intTotal);
		Typeface typeface = Typeface.createFromAsset(getAssets(),
				"font/Xerox Serif Narrow Italic.ttf");
		tvauthor.setTypeface(typeface);
		tvauthor.setText(strA);

		// Cursor goes from -1 to 0 to match the quote already shown and IntCurrent of 1.
		mPosition++;

		// Declare in and out animations and load them using AnimationUtils
		// class
		mTextSwitcher.setInAnimation(this, android.R.anim.fade_in);
		mTextSwitcher.setOutAnimation(this, android.R.anim.fade_out);

		mTextSwitcher.setInAnimation(AnimationUtils.loadAnimation(this,
				android.R.anim.fade_in));
		mTextSwitcher.setOutAnimation(AnimationUtils.loadAnimation(this,
				android.R.anim.fade_out));

		class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {

			private static final int SWIPE_MIN_DISTANCE = 80; // minimum
																// distance
																// of the gesture
			private static final int SWIPE_MAX_OFF_PATH = 400; // like up
																// down on
																// the screen
			private static final int SWIPE_THRESHOLD_VELOCITY = 70; // minimum speed
			final String TAG = MyGestureDetector.class.getSimpleName();

			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				return super.onSingleTapConfirmed(e);
			}

			@Override
			public boolean onDown(MotionEvent e) {
				// Claiming the down event is what lets GestureDetector keep tracking the touch and
				// later call onFling.
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2,
					float velocityX, float velocityY) {

				Log.d(TAG,
						" on filing event, first velocityX :" + velocityX
								+ " second velocityY" + velocityY);
				try {
					// A fling drifting more than 400 px up or down is not treated as a page turn.
					if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH) {
						return false;
					}

					// right to left swipe ----> toLeft
					if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE
							&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
						onHorizonTouch(true);
					}
					// left to right swipe ----> toRight
					else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE
							&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
						// A finger moving right from x 100 to x 300 at velocity 600 passes 200 >
						// 80 and 600 > 70, so the previous quote is shown.
						onHorizonTouch(false);
					}
				} catch (Exception e) {
				}

				// Returns false even after a page turn; exceptions in the checks are caught and
				// ignored.
				return false;

			}

			/**
			 * toLeft means forward. Each branch moves mPosition and IntCurrent together within
			 * 0..quotes.length-1 before onSwitch redraws from them, so a fling at either end does
			 * nothing.
			 */
			void onHorizonTouch(Boolean toLeft) {

				if (!toLeft && mPosition > 0) {

					mTextSwitcher.setInAnimation(AnimationUtils.loadAnimation(
							Activity_details_Authors.this,
							android.R.anim.fade_in));

					mTextSwitcher
							.setOutAnimation(AnimationUtils.loadAnimation(
									Activity_details_Authors.this,
									android.R.anim.fade_out));
					mPosition--;
					IntCurrent--;
					onSwitch(null);

				}
				if (toLeft && mPosition < quotes.length - 1) {
					mTextSwitcher.setInAnimation(AnimationUtils.loadAnimation(
							Activity_details_Authors.this,
							android.R.anim.fade_in));

					mTextSwitcher
							.setOutAnimation(AnimationUtils.loadAnimation(
									Activity_details_Authors.this,
									android.R.anim.fade_out));
					mPosition++;
					IntCurrent++;
					onSwitch(null);
				}

			}
		}

		gestureDetector = new GestureDetector(new MyGestureDetector());

		View.OnTouchListener gestureListener = new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return gestureDetector.onTouchEvent(event);
			}
		};

		mTextSwitcher.setOnTouchListener(gestureListener);

		startAppAd.showAd();
		startAppAd.loadAd();

	}

	public void onSwitch(View view) {

		// Redraws quote, author and label from the current cursor without moving it; only the
		// upper bound is checked, so callers keep mPosition non-negative.
		if (mPosition < quotes.length) {
			final String[] strQuoteParts = quotes[mPosition].split("--");
			final String strQ = strQuoteParts[0];
			final String strA = strQuoteParts[1];

			mTextSwitcher.setText(strQ);
			tvauthor.setText(strA);
			tv1.setText(IntCurrent + " of " + intTotal);

		}
	}

	public void onSwitchPrev(View view) {

		// Shows the previous quote but not its author or label. From mPosition 3 it shows
		// quotes[2], then moves to 1 and lowers IntCurrent once; at 0 it shows quotes[0] again and
		// changes nothing.
		if (mPosition >= 0) {

			if (mPosition > 0) {
				mPosition--;
			}

			final String[] strQuoteParts = quotes[mPosition].split("--");
			final String strQ = strQuoteParts[0];
			final String strA = strQuoteParts[1];

			mTextSwitcher.setText(strQ);

			if (mPosition > 0) {
				mPosition--;
				IntCurrent--;
			}

		}
	}

	public void rate(View btnRate) {
		final Intent _Intent = new Intent(Intent.ACTION_VIEW);
		// Opens the store page as a web URI; if no app can view it, startActivity throws
		// ActivityNotFoundException and a toast appears instead.
		_Intent.setData(Uri.parse("https://play.google.com/store/apps/details?id="
				+ strPackageName));
		try {
			startActivity(_Intent);
		} catch (Exception e) {
			textToast("Something went wrong !");

		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		// Only id 0 yields a dialog, which shows the quote at mPosition with an OK button that
		// just closes it; other ids return null.
		switch (id) {

		case 0:

			final String[] strQuoteParts = quotes[mPosition].split("--");
			final String strQ = strQuoteParts[0];
			final String strA = strQuoteParts[1];

			dialog = new AlertDialog.Builder(Activity_details_Authors.this)
					.setIcon(R.drawable.ic_launcher)
					.setTitle("World Tour")
					.setPositiveButton("OK",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {

								}
							}).setMessage(strQ).create();
		}
		return dialog;

	}

	private void textToast(String mess) {
		if (toastMain == null) {
			toastMain = Toast.makeText(getApplicationContext(), mess, Toast.LENGTH_SHORT);
		} else {
			// Cancelling first lets the new text replace a toast still on screen immediately.
			toastMain.cancel();
			toastMain.setText(mess);
		}
		toastMain.show();
	}

	public void shareToUser(final View btnShare) {

		startShareMenuHandler();
	}

	private void startShareMenuHandler() {
		try {
			// Shares quote, author and a store address built from strPackageName as plain text
			// through the chooser; an entry with no "--" or any other failure ends in a toast.
			final String[] strQuoteParts = quotes[mPosition].split("--");
			final String strQ = strQuoteParts[0];
			final String strA = strQuoteParts[1];
			Intent sendIntent = new Intent(Intent.ACTION_SEND);
			sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Message From : "
					+ strPackageName);
			sendIntent.setType("text/plain");
			sendIntent
					.putExtra(
							Intent.EXTRA_TEXT,
							strQ
									+ "                               author:-"
									+ strA
									+ "                         https://play.google.com/store/apps/details?id="
									+ strPackageName + "&hl=en");
			startActivity(Intent.createChooser(sendIntent, "Share via"));
		} catch (Exception e) {
			Toast.makeText(getBaseContext(),
					"Something went wrong in memory !", Toast.LENGTH_SHORT)
					.show();

		}
	}

	// to move to previous quote
	public void prevjok(View btnprev) {
		// initialize the animation
		mTextSwitcher.setInAnimation(this, android.R.anim.fade_in);
		mTextSwitcher.setOutAnimation(this, android.R.anim.fade_out);

		// At mPosition 0 the cursor and label stay put, and the first quote and author are set
		// again.
		if (mPosition >= 0) {
			if (mPosition > 0) {
				mPosition--;
				IntCurrent--;
				tv1.setText(IntCurrent + " of " + intTotal);
			}

			final String[] strQuoteParts = quotes[mPosition].split("--");
			final String strQ = strQuoteParts[0];
			final String strA = strQuoteParts[1];

			mTextSwitcher.setText(strQ);
			tvauthor.setText(strA);
		}
	}

	// to move to next quote
	public void nextjok(View btnnext) {
		// initialize the animation
		mTextSwitcher.setInAnimation(this, android.R.anim.fade_in);
		mTextSwitcher.setOutAnimation(this, android.R.anim.fade_out);

		// With 3 quotes, mPosition 1 moves to 2 and the label reads "3 of 3"; at the last index
		// the press does nothing.
		if (mPosition < quotes.length - 1) {
			mPosition++;
			final String[] strQuoteParts = quotes[mPosition].split("--");
			final String strQ = strQuoteParts[0];
			final String strA = strQuoteParts[1];

			mTextSwitcher.setText(strQ);
			IntCurrent++;
			tv1.setText(IntCurrent + " of " + intTotal);
			tvauthor.setText(strA);
		}
	}
}
