/*
 * Checks the per-slot settings menu reached from each of MainActivity's eight pages: every menu
 * button must finish the menu and open its screen, and slot-specific screens have class names that
 * end in the slot number. settings opens the menu from a page's settings button and asserts its
 * class; open then taps one menu button and asserts that the menu finished. The other test classes
 * reuse both helpers for navigation. The tests also check that delete resets a slot's preferences,
 * that rename and impulse values persist across a restart of the app, and the tap counts that
 * trigger the hidden screens.
 */
package com.user.admin.remoteBlueGT;

import static org.junit.Assert.*;

import android.app.Activity;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The slot settings menu and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "de-rDE")
public class SettingsTest {

    /** Page n's settings button, followed to the screen it opens. */
    static Activity settings(MainActivity main, int n) {
        // The activity this tap starts must be SettingsMac plus the slot number, for example
        // SettingsMac3 for page 3.
        App.tap(App.view(App.page(main, n), R.id.imageButtonSettings));
        Activity settings = App.next(main);
        assertEquals("SettingsMac" + n, settings.getClass().getSimpleName());
        return settings;
    }

    /** Taps a button of page n's settings menu and follows it to the screen it opens. */
    static Activity open(MainActivity main, int n, int button) {
        Activity settings = settings(main, n);
        App.tap(settings.findViewById(button));
        // The menu finishes on each button, so callers get a fresh menu by calling settings again.
        assertTrue(settings.isFinishing());
        return App.next(settings);
    }

    @Test
    public void settingsButtonsOpenTheirScreensAndDeleteResetsTheSlot() {
        MainActivity main = App.start();
        // buttons and screens are parallel arrays: index b pairs a menu button with the simple
        // class name it must open, and slot-specific names get n appended.
        int[] buttons = {R.id.btn_select_device, R.id.btn_info, R.id.btn_changeName, R.id.btn_Summer,
                R.id.btn_oeffnungsdauer, R.id.btn_pin_abfrage};
        for (int n = 1; n <= 8; n++) {
            String[] screens = {"DeviceList", "Info", "NeuerNameMac" + n, "SummerOnOff", "ImpulsDauer" + n,
                    "PinRequestSettings" + n};
            for (int b = 0; b < buttons.length; b++) {
                assertEquals(screens[b], open(main, n, buttons[b]).getClass().getSimpleName());
            }
            // Fills every key of slot n with a non-default value, so the assertions below show
            // which keys delete resets and to what.
            App.prefs().edit().putString("NeueMac" + n, "00:11:22:33:44:55").putString("RemoteBlue@" + n, "Tor")
                    .putString("imp" + n, "2000").putString("limit" + n, "01.01.1900")
                    .putString("dasZeitschlossIstNichtAktiviert" + n, "dasZeitschlossIstAktiviert" + n).apply();
            Activity settings = settings(main, n);
            App.tap(settings.findViewById(R.id.button_del_device));
            assertTrue(settings.isFinishing());
            // Delete empties the address, restores the name RemoteBlue@n, sets the impulse to 1000
            // and the limit to 31.12.9999, and resets the flag to its not-activated value.
            assertEquals("", App.prefs().getString("NeueMac" + n, null));
            assertEquals("RemoteBlue@" + n, App.prefs().getString("RemoteBlue@" + n, null));
            assertEquals("1000", App.prefs().getString("imp" + n, null));
            assertEquals("31.12.9999", App.prefs().getString("limit" + n, null));
            assertEquals("dasZeitschlossIstNichtAktiviert" + n,
                    App.prefs().getString("dasZeitschlossIstNichtAktiviert" + n, null));
        }
    }

    @Test
    public void renameShowsAndStoresTheSlotName() {
        MainActivity main = App.start();
        for (int n = 1; n <= 8; n++) {
            Activity rename = open(main, n, R.id.btn_changeName);
            assertEquals("RemoteBlue@" + n,
                    ((TextView) rename.findViewById(R.id.textViewAnzeigeAktuellerName)).getText().toString());
            ((EditText) rename.findViewById(R.id.editTextNeuerName)).setText("Garage " + n);
            App.tap(rename.findViewById(R.id.buttonSpeichernNeuerName));
            assertTrue(rename.isFinishing());
        }
        // Starting the app again must show the saved names on the pages, proving that the names
        // persist beyond the rename screen.
        main = App.start();
        for (int n = 1; n <= 8; n++) {
            assertEquals("Garage " + n, MainActivityTest.text(App.page(main, n), R.id.textViewName));
        }
    }

    @Test
    public void impulseButtonsStoreTheirDuration() {
        MainActivity main = App.start();
        String[] buttons = {"button4", "button5", "button7"};
        for (int n = 1; n <= 8; n++) {
            String shown = "1000";
            // Each pass taps the next button in the cycle and expects 1000 + 500 * index, so a
            // slot goes to 1500, then 2000, then back to 1000. Each screen must display the value
            // left by the previous pass.
            for (int b = 0; b < 3; b++) {
                Activity impulse = open(main, n, R.id.btn_oeffnungsdauer);
                assertEquals(shown, ((TextView) impulse.findViewById(App.id("textView7" + n))).getText().toString());
                // View ids are the button name followed by the slot number, for example button53
                // for slot 3.
                App.tap(impulse.findViewById(App.id(buttons[(b + 1) % 3] + n)));
                assertTrue(impulse.isFinishing());
                shown = String.valueOf(1000 + 500 * ((b + 1) % 3));
                assertEquals("slot " + n, shown, App.prefs().getString("imp" + n, null));
            }
        }
        // The last pass leaves 1000, which the restarted pages must show.
        main = App.start();
        for (int n = 1; n <= 8; n++) {
            assertEquals("1000", MainActivityTest.text(App.page(main, n), R.id.impulsUebergabeView));
        }
    }

    @Test
    public void sevenTapsOnImpulseLayoutOpenSuperImpuls() {
        MainActivity main = App.start();
        for (int n = 1; n <= 8; n++) {
            Activity impulse = open(main, n, R.id.btn_oeffnungsdauer);
            View layout = impulse.findViewById(App.id("layoutImpulsdauer" + n));
            // Six taps on the layout open nothing; the seventh must open SuperImpuls with its
            // content visible.
            for (int tap = 1; tap <= 6; tap++) App.tap(layout);
            assertNull("slot " + n, App.nextClass(impulse));
            App.tap(layout);
            Activity superImpuls = App.next(impulse);
            assertEquals(SuperImpuls.class, superImpuls.getClass());
            assertTrue(superImpuls.findViewById(android.R.id.content).isShown());
        }
    }

    @Test
    public void infoShowsScrollingTextAndSmileyAfterTwelveTaps() {
        Activity info = open(App.start(), 1, R.id.btn_info);
        TextView text = info.findViewById(R.id.textView10);
        ImageView smiley = info.findViewById(R.id.imageView);
        assertTrue(text.getMovementMethod() instanceof ScrollingMovementMethod);
        // Eleven taps leave the text visible and the smiley hidden; the twelfth swaps them, and
        // the smiley must show bluesmile2.
        for (int tap = 1; tap <= 11; tap++) App.tap(text);
        assertTrue(text.isShown());
        assertFalse(smiley.isShown());
        App.tap(text);
        assertFalse(text.isShown());
        assertTrue(smiley.isShown());
        assertEquals(R.drawable.bluesmile2, App.icon(smiley));
    }
}
