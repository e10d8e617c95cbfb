/*
 * Drives the two quote screens under Robolectric against known data: category "3", whose three
 * quotes begin with LOVE_1 and LOVE_2, and the author "Mark Twain". Each test calls open, which
 * sets ClsVarGlobal.StrSelected and then builds the screen, the same order the launcher uses. The
 * test then taps buttons or replays touch gestures and reads back the counter, the quote and the
 * author views.
 */
package com.S.Bros.quotes;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextSwitcher;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QuoteScreensTest {
	private static final String LOVE_1 = "Love all, trust a few, do wrong to none.";
	private static final String LOVE_2 = "The course of true love never did run smooth.";

	/**
	 * Sets the key before the activity is built, the same order Activity_main uses before it
	 * starts a screen.
	 */
	private Activity open(Class<? extends Activity> screen, String key) {
		ClsVarGlobal.StrSelected = key;
		return Robolectric.buildActivity(screen).setup().get();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	// Robolectric's ViewAnimator shadow keeps its own index and leaves ViewSwitcher's at 0, so
	// every setText lands in the child that getNextView returns; the factory filled it first.
	private static String quote(Activity a) {
		return ((TextView) ((TextSwitcher) a.findViewById(R.id.textSwitcher)).getNextView()).getText().toString();
	}

	private static void click(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	/**
	 * Replays one gesture as down, a move at the midpoint, then up, spread over 100 ms and
	 * dispatched straight to the switcher view.
	 */
	private static void swipe(Activity a, float x0, float y0, float x1, float y1) {
		View v = a.findViewById(R.id.textSwitcher);
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, (y0 + y1) / 2, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x1, y1, 0));
	}

	@Test
	public void categoryOpensOnItsFirstQuoteAndNextStopsAtTheLast() {
		Activity a = open(Activity_details.class, "3");
		assertEquals("1 of 3", text(a, R.id.tv1));
		assertEquals(LOVE_1, quote(a));
		assertEquals("William Shakespeare", text(a, R.id.txtAuthor));
		assertEquals(R.drawable.love, shadowOf(a.findViewById(R.id.ll_id).getBackground()).getCreatedFromResId());

		// Three taps from the first of three quotes would run past the end, yet the counter reads
		// 3 of 3, so next stops at the last quote.
		for (int i = 0; i < 3; i++) {
			click(a, R.id.btnnext);
		}
		assertEquals("3 of 3", text(a, R.id.tv1));
		assertEquals("If you would be loved, love and be lovable.", quote(a));
		assertEquals("Benjamin Franklin", text(a, R.id.txtAuthor));
	}

	@Test
	public void previousAfterNextShowsTheFirstQuoteAgain() {
		Activity a = open(Activity_details.class, "3");
		click(a, R.id.btnnext);
		click(a, R.id.btnprev);
		assertEquals("1 of 3", text(a, R.id.tv1));
		assertEquals(LOVE_1, quote(a));
		assertEquals("William Shakespeare", text(a, R.id.txtAuthor));
	}

	@Test
	public void swipesStepOnlyWhenMostlyHorizontal() {
		Activity a = open(Activity_details.class, "3");
		// A leftward drag of 200 px with 10 px of vertical drift steps forward to 2 of 3. The
		// mirrored rightward drag then steps back.
		swipe(a, 250, 200, 50, 210);
		assertEquals("2 of 3", text(a, R.id.tv1));
		assertEquals(LOVE_2, quote(a));
		swipe(a, 50, 200, 250, 210);
		assertEquals("1 of 3", text(a, R.id.tv1));
		assertEquals(LOVE_1, quote(a));
		// Here dx is -200 but dy is 450, so the gesture counts as vertical and the counter stays
		// at 1 of 3.
		swipe(a, 250, 0, 50, 450);
		assertEquals("1 of 3", text(a, R.id.tv1));
	}

	@Test
	public void rateOpensTheMarketOrToastsWhenNothingHandlesIt() {
		Activity a = open(Activity_details.class, "3");
		click(a, R.id.btnRate);
		Intent market = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=com.S.Bros.quotes", market.getDataString());

		// With checkActivities on, Robolectric makes startActivity throw when no activity resolves
		// the intent, so the second tap takes the error path and shows the toast.
		shadowOf(a.getApplication()).checkActivities(true);
		click(a, R.id.btnRate);
		assertEquals("Something went wrong !", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareSendsTheQuoteAndItsAuthorThroughAChooser() {
		Activity a = open(Activity_details.class, "3");
		click(a, R.id.btnShare);
		Intent chooser = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the send intent in EXTRA_INTENT. That intent's text must hold both the
		// quote and the author line.
		String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(shared, shared.contains(LOVE_1) && shared.contains("author:- William Shakespeare"));
	}

	@Test
	public void authorScreenListsOnlyThatAuthorsQuotesAcrossCategories() {
		// These three quotes come from different categories but share this author. The screen uses
		// the f_d background rather than a category's.
		Activity a = open(Activity_details_Authors.class, "Mark Twain");
		assertEquals("1 of 3", text(a, R.id.tv1));
		assertEquals(R.drawable.f_d, shadowOf(a.findViewById(R.id.ll_id).getBackground()).getCreatedFromResId());
		String[] expected = { "The secret of getting ahead is getting started.",
				"Against the assault of laughter nothing can stand.",
				"The human race has only one really effective weapon and that is laughter." };
		for (int i = 0; i < expected.length; i++) {
			assertEquals((i + 1) + " of 3", text(a, R.id.tv1));
			assertEquals(expected[i], quote(a));
			assertEquals("Mark Twain", text(a, R.id.txtAuthor));
			click(a, R.id.btnnext);
		}
		// The loop's last tap is made on the third quote. Prev then gives 2 of 3, which shows that
		// next stayed on the last quote.
		click(a, R.id.btnprev);
		assertEquals("2 of 3", text(a, R.id.tv1));
		assertEquals(expected[1], quote(a));
	}
}
