/*
 * Shows the quotes for the category key in ClsVarGlobal.StrSelected one at a time. onCreate first
 * picks a background for that key. It then loads the "quote--author" strings through
 * DatabaseHelper and shows the first one in a fading TextSwitcher, with the author and an "n of
 * total" counter. mPosition and IntCurrent form the shared cursor: horizontal flings on the
 * switcher go through onHorizonTouch and onSwitch, while the layout's buttons call nextjok,
 * prevjok, rate and shareToUser. Rating and sharing read the quote at mPosition and hand it to
 * other apps through intents, reporting failures with a reused toast.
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

public class Activity_details extends Activity {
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
	 * One-based counter shown in tv1. It starts at 1 because onCreate moves mPosition from -1 to
	 * 0, and nextjok, prevjok and onHorizonTouch change both together, so the first quote reads "1
	 * of N".
	 */
	int IntCurrent = 1;
	/**
	 * Used to build the store link in rate and the text sent by the share menu.
	 */
	String strPackageName = "com.S.Bros.quotes";
	/**
	 * Static, so one toast is shared by every instance of this activity, and textToast reuses it
	 * instead of creating a new one each time.
	 */
	private static Toast toastMain;
	RelativeLayout relativeLayout;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The ad SDK is initialised here, before startAppAd shows and loads ads at the end of
		// onCreate.
		StartAppSDK.init(Activity_details.this, "YOUR_STARTAPP_APP_ID", true);

		setContentView(R.layout.details);

		tv1 = findViewById(R.id.tv1);
		tvauthor = findViewById(R.id.txtAuthor);

		Typeface typeface = Typeface.createFromAsset(getAssets(), "font/Xerox Serif Narrow Italic.ttf");
		tvauthor.setTypeface(typeface);

		relativeLayout = findViewById(R.id.ll_id);

		dbHelper = new DatabaseHelper(getApplicationContext());
		try {
			// Prepares the database that getAllHeaderDetails reads; an IOException is only printed
			// and loading carries on.
			dbHelper.createDataBase();
		} catch (IOException e) {
			e.printStackTrace();
		}

		String sele = ClsVarGlobal.StrSelected;
		// Each category key maps to its own background drawable; a key that matches none of these
		// branches keeps whatever background the layout gives ll_id.
		if (sele.equals("3")) {

			relativeLayout.setBackgroundResource(R.drawable.love);

		} else if (sele.equals("1")) {

			relativeLayout.setBackgroundResource(R.drawable.f_f);

		} else if (sele.equals("4")) {

			relativeLayout.setBackgroundResource(R.drawable.w_s);

		} else if (sele.equals("6")) {

			relativeLayout.setBackgroundResource(R.drawable.m_i);

		} else if (sele.equals("7")) {

			relativeLayout.setBackgroundResource(R.drawable.f_r);

		} else if (sele.equals("10")) {

			relativeLayout.setBackgroundResource(R.drawable.h);

		} else if (sele.equals("15")) {

			relativeLayout.setBackgroundResource(R.drawable.k_h);

		} else if (sele.equals("2")) {

			relativeLayout.setBackgroundResource(R.drawable.w);

		} else if (sele.equals("9")) {

			relativeLayout.setBackgroundResource(R.drawable.p_l);

		} else if (sele.equals("16")) {

			relativeLayout.setBackgroundResource(R.drawable.f);

		} else if (sele.equals("8")) {

			relativeLayout.setBackgroundResource(R.drawable.t_p);

		} else if (sele.equals("11")) {

			relativeLayout.setBackgroundResource(R.drawable.k_e);

		} else if (sele.equals("13")) {

			relativeLayout.setBackgroundResource(R.drawable.l_a);

		} else if (sele.equals("18")) {

			relativeLayout.setBackgroundResource(R.drawable.p_h);

		} else if (sele.equals("17")) {

			relativeLayout.setBackgroundResource(R.drawable.m_a);

		} else if (sele.equals("14")) {

			relativeLayout.setBackgroundResource(R.drawable.f_d);

		} else if (sele.equals("12")) {

			relativeLayout.setBackgroundResource(R.drawable.w_e);

		} else if (sele.equals("5")) {

			relativeLayout.setBackgroundResource(R.drawable.u);

		}

		listHeader = dbHelper.getAllHeaderDetails(sele);
		// quotes needs at least one entry for the quotes[0] lookup below, and every entry needs
		// text after "--"; for example "A--B" splits into quote "A" and author "B".
		quotes = listHeader.toArray(new String[listHeader.size()]);

		final String[] strQuoteParts = quotes[0].split("--");
		final String strQ = strQuoteParts[0];
		final String strA = strQuoteParts[1];

		// Total shown in every "n of total" label; it does not change after loading.
		intTotal = quotes.length;

		final Context context = this;

		mTextSwitcher = findViewById(R.id.textSwitcher);
		tvauthor.setText(strA);

		// The switcher asks this factory for its two child views. Each starts with the first quote
		// in light grey italic 27sp text, as tall as the display, so the quote sits centred
		// vertically.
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
		tvauthor.setText(strA);

		// Moves the cursor from -1 to 0, the quote already on screen, so that mPosition + 1
		// matches IntCurrent.
		mPosition++;

		// Declare in and out animations and load them using AnimationUtils
		// class
		mTextSwitcher.setInAnimation(this, android.R.anim.fade_in);
		mTextSwitcher.setOutAnimation(this, android.R.anim.fade_out);

		mTextSwitcher.setInAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_in));
		mTextSwitcher.setOutAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_out));

		class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {
			private static final int SWIPE_MIN_DISTANCE = 80; // minimum distance of the gesture
			private static final int SWIPE_MAX_OFF_PATH = 400; // like up down on the screen
			private static final int SWIPE_THRESHOLD_VELOCITY = 70; // minimum speed
			final String TAG = MyGestureDetector.class.getSimpleName();

			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				return super.onSingleTapConfirmed(e);
			}

			@Override
			public boolean onDown(MotionEvent e) {
				// Returning true claims the down event; otherwise GestureDetector would not go on
				// to report onFling.
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

				Log.d(TAG, " on filing event, first velocityX :" + velocityX + " second velocityY" + velocityY);
				try {
					// Flings that drift more than 400 px vertically are ignored, for instance a
					// start at y 100 and an end at y 600.
					if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH) {
						return false;
					}

					// right to left swipe ----> toLeft
					if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
						// Reached when the finger moved left by more than 80 px, faster than 70
						// px/s. For example, x 500 to x 300 at velocity -900 gives 200 > 80 and
						// 900 > 70, so the next quote is shown.
						onHorizonTouch(true);
					}
					// left to right swipe ----> toRight
					else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
						onHorizonTouch(false);
					}
				} catch (Exception e) {
				}
				// The result is false even after a page turn, and any exception inside the checks
				// is caught and ignored, leaving the quote unchanged.
				return false;
			}

			/**
			 * toLeft (finger moving right to left) moves forward. Both branches keep mPosition
			 * within 0..quotes.length-1 and change IntCurrent in step with it, so the "x of y"
			 * label stays right.
			 */
			void onHorizonTouch(Boolean toLeft) {
				if (!toLeft && mPosition > 0) {

					mTextSwitcher.setInAnimation(AnimationUtils.loadAnimation(Activity_details.this, android.R.anim.fade_in));

					mTextSwitcher.setOutAnimation(AnimationUtils.loadAnimation(Activity_details.this, android.R.anim.fade_out));
					mPosition--;
					IntCurrent--;
					// onSwitch redraws quote, author and counter from mPosition and IntCurrent, so
					// both must be changed before this call.
					onSwitch(null);

				}
				if (toLeft && mPosition < quotes.length - 1) {
					mTextSwitcher.setInAnimation(AnimationUtils.loadAnimation(Activity_details.this, android.R.anim.fade_in));

					mTextSwitcher.setOutAnimation(AnimationUtils.loadAnimation(Activity_details.this, android.R.anim.fade_out));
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

		// Only touches on the text switcher reach the detector; the listener returns the
		// detector's result as the consumed flag.
		mTextSwitcher.setOnTouchListener(gestureListener);

		// Shows an ad each time the screen opens, then requests another ad load.
		startAppAd.showAd();
		startAppAd.loadAd();

	}

	// shows the quote at the current position
	public void onSwitch(View view) {

		// onSwitch only redraws, and its callers move mPosition. The check guards only the upper
		// end, so callers keep mPosition at 0 or above.
		if (mPosition < quotes.length) {

			final String[] strQuoteParts = quotes[mPosition].split("--");
			final String strQ = strQuoteParts[0];
			final String strA = strQuoteParts[1];

			mTextSwitcher.setText(strQ);
			tvauthor.setText(strA);
			tv1.setText(IntCurrent + " of " + intTotal);

		}
	}

	// to move to previous quote
	public void onSwitchPrev(View view) {

		// Shows the quote before the current one but leaves the author and the label text as they
		// were. From mPosition 3 it shows quotes[2], then steps on to 1 and lowers IntCurrent
		// once; from 0 it shows quotes[0] again and changes nothing.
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

	// rate app button function
	public void rate(View btnRate) {
		final Intent _Intent = new Intent(Intent.ACTION_VIEW);
		// If no installed app handles this store URI, startActivity throws
		// ActivityNotFoundException, which lands in the catch and shows a toast.
		_Intent.setData(Uri.parse("market://details?id=" + strPackageName));
		try {
			startActivity(_Intent);
		} catch (Exception e) {
			textToast("Something went wrong !");

		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		// Only id 0 builds a dialog: it shows the quote at mPosition with an OK button that just
		// closes it. Any other id returns null.
		switch (id) {

		case 0:

			final String[] strQuoteParts = quotes[mPosition].split("--");
			final String strQ = strQuoteParts[0];
			final String strA = strQuoteParts[1];

			dialog = new AlertDialog.Builder(Activity_details.this).setIcon(R.drawable.ic_launcher).setTitle("World Tour")
					.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
						}
					}).setMessage(strQ).create();
		}
		return dialog;

	}

	// to display toast messages
	private void textToast(String mess) {
		if (toastMain == null) {
			toastMain = Toast.makeText(getApplicationContext(), mess, Toast.LENGTH_SHORT);
		} else {
			// Cancelling the visible toast before changing its text makes the new message replace
			// the old one at once instead of waiting behind it.
			toastMain.cancel();
			toastMain.setText(mess);
		}
		toastMain.show();
	}

	public void shareToUser(View btnShare) {

		startShareMenuHandler();
	}

	// share button function
	private void startShareMenuHandler() {
		try {
			// Sends the current quote, its author and a store address built from strPackageName as
			// plain text through the system chooser. Any failure, such as an entry with no "--",
			// ends in a toast.
			final String[] strQuoteParts = quotes[mPosition].split("--");
			final String strQ = strQuoteParts[0];
			final String strA = strQuoteParts[1];
			Intent sendIntent = new Intent(Intent.ACTION_SEND);
			sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Message From : " + strPackageName);
			sendIntent.setType("text/plain");
			sendIntent.putExtra(Intent.EXTRA_TEXT, strQ + "                                      author:- " + strA
					+ "                         https://play.google.com/store/apps/details?id=" + strPackageName + "&hl=en");
			startActivity(Intent.createChooser(sendIntent, "Share via"));
		} catch (Exception e) {
			Toast.makeText(getBaseContext(), "Something went wrong in memory !", Toast.LENGTH_SHORT).show();
		}
	}

	// to move to previous quote
	public void prevjok(View btnprev) {

		// initialize the animation
		mTextSwitcher.setInAnimation(this, android.R.anim.fade_in);
		mTextSwitcher.setOutAnimation(this, android.R.anim.fade_out);

		// At the first quote mPosition stays 0 and the counter is left alone, but the first quote
		// is set again with the fade.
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

		// At the last quote nothing changes. For example, with 3 quotes mPosition 1 moves to 2 and
		// the label reads "3 of 3"; a further press does nothing.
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
