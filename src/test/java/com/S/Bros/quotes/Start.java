/*
 * Runs the launcher through its full Robolectric lifecycle, then prints its title and each adapter
 * row with its index. When a row is chosen, it follows the intent the launcher starts, builds that
 * screen, and prints the screen's counter, quote and author.
 */
package com.S.Bros.quotes;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.TextSwitcher;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start, not a test: creates the launcher as Android would and prints its rows. With
 * -Dopen=N it taps row N and prints the screen that opens.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() throws Exception {
		Activity_main launcher = Robolectric.buildActivity(Activity_main.class).setup().get();
		System.out.println("== " + launcher.getTitle());
		ListAdapter rows = launcher.getListAdapter();
		for (int i = 0; i < rows.getCount(); i++) {
			System.out.println(i + ": " + rows.getItem(i));
		}
		// Without the property the run ends after the list. A value that is not a number makes
		// parseInt throw.
		String open = System.getProperty("open");
		if (open == null) {
			return;
		}
		// The id argument is 0 because the launcher picks the screen and the key from the position
		// alone.
		launcher.getListView().performItemClick(null, Integer.parseInt(open), 0);
		Intent intent = shadowOf(launcher).getNextStartedActivity();
		// The screen class is read from the started intent, so a category row and an author row
		// both work.
		Activity screen = Robolectric.buildActivity(
				Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
		System.out.println("== " + ((TextView) screen.findViewById(R.id.tv1)).getText());
		System.out.println(((TextView) ((TextSwitcher) screen.findViewById(R.id.textSwitcher)).getCurrentView()).getText());
		System.out.println("    " + ((TextView) screen.findViewById(R.id.txtAuthor)).getText());
	}
}
