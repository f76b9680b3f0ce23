/*
 * Starts MainActivity from the launcher intent under Robolectric and checks how it handles the
 * Bluetooth radio and its eight slot pages. The radio must be on while the activity runs, whatever
 * its prior state, and off after destroy. A STATE_OFF broadcast while running has to switch it
 * back on. A device without Bluetooth gets a German toast instead.
 */
package com.user.admin.remoteBlueGT;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowToast;

/** The app start, and the README's start command: MainActivity started from its launcher intent. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "de-rDE")
public class MainActivityTest {

    @Test
    public void startsFromLauncherWithEightSlotPagesAndBluetoothOn() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // The same start and stop runs once with the radio off and once with it on, and both runs
        // must end on while running and off after destroy.
        for (boolean wasOn : new boolean[] {false, true}) {
            shadowOf(adapter).setEnabled(wasOn);
            ActivityController<MainActivity> app =
                    Robolectric.buildActivity(MainActivity.class, App.launcher()).setup();
            MainActivity main = app.get();
            assertTrue(adapter.isEnabled());
            // The toast is expected in both runs, even when the radio was already on.
            assertEquals("Das Gerät wird aktiviert", ShadowToast.getTextOfLatestToast());
            // viewPager is read straight from the activity, so it has to stay visible to this
            // package.
            assertEquals(8, main.viewPager.getAdapter().getCount());
            for (int n = 1; n <= 8; n++) {
                Fragment page = App.page(main, n);
                // Only prints each page's name, address, impulse and date for inspection; App.page
                // already fails if a page is missing.
                System.out.println("Seite " + n + ": " + text(page, R.id.textViewName) + " | Adresse: "
                        + text(page, R.id.textViewMacAddresse) + " | Impuls: "
                        + text(page, R.id.impulsUebergabeView) + " ms | " + text(page, R.id.date));
            }
            app.pause().stop().destroy();
            // Destroy must turn the radio off even in the run where it was on before start.
            assertFalse(adapter.isEnabled());
        }
    }

    @Test
    public void bluetoothThatWasOnIsSwitchedOnAgainWhenTheRestartHasTurnedItOff() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class, App.launcher()).setup();
        // The radio was still turning off when the app asked to switch it on, and is off now.
        shadowOf(adapter).setEnabled(false);
        // The broadcast stands in for the radio reporting STATE_OFF; idle delivers it before the
        // check.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF));
        App.idle();
        assertTrue(adapter.isEnabled());
        app.pause().stop().destroy();
        assertFalse(adapter.isEnabled());
    }

    static String text(Fragment page, int id) {
        // T is given explicitly because the call is chained at once and there is no assignment to
        // infer it from.
        return App.<TextView>view(page, id).getText().toString();
    }

    @Test
    public void deviceWithoutBluetoothGetsItsToast() {
        // With no adapter the activity must go through its whole lifecycle and show the
        // unsupported toast.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        // Started without an intent, since only the missing adapter matters here.
        Robolectric.buildActivity(MainActivity.class).setup().destroy();
        assertEquals("Das Gerät unterstützt kein Bluetooth", ShadowToast.getTextOfLatestToast());
    }
}
