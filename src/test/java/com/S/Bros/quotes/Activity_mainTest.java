/*
 * Checks the launcher end to end under Robolectric: every row, when tapped, must start the right
 * screen class, leave the matching key in ClsVarGlobal.StrSelected, and open that screen on its
 * first quote.
 */
package com.S.Bros.quotes;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Activity_mainTest {
	@Test
	public void everyRowOpensItsScreenWithItsKey() {
		Activity_main launcher = Robolectric.buildActivity(Activity_main.class).setup().get();
		ListView list = launcher.getListView();
		assertEquals("Love", list.getItemAtPosition(2));
		assertEquals(35, list.getCount());
		for (int i = 0; i < list.getCount(); i++) {
			list.performItemClick(null, i, i);
			Intent intent = shadowOf(launcher).getNextStartedActivity();
			// The first 18 of the 35 rows are categories, so row i carries key i + 1; for example
			// row 2, "Love", gives "3".
			boolean category = i < 18;
			Class<? extends Activity> screenClass = category ? Activity_details.class : Activity_details_Authors.class;
			assertEquals(screenClass.getName(), intent.getComponent().getClassName());
			assertEquals(category ? String.valueOf(i + 1) : list.getItemAtPosition(i), ClsVarGlobal.StrSelected);
			Activity screen = Robolectric.buildActivity(screenClass, intent).setup().get();
			// The counter text must begin "1 of ", so the screen built from the started intent
			// opens at its first quote.
			assertEquals("1 of ", ((TextView) screen.findViewById(R.id.tv1)).getText().toString().substring(0, 5));
		}
	}
}
