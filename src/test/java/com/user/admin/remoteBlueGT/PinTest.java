/*
 * Drives the PIN request screen of each of the eight slots through the settings menu under a
 * German locale, checking what every button writes to shared preferences, which toast it shows and
 * which screen it opens next. The static helpers chain the navigation: pinRequest reaches the PIN
 * screen, zeitschloss taps its time-lock button, and zeitschlossMitPasswort also enters the
 * password, so that App.next on its result reaches PinLimit. Slot n keeps its own state in
 * "limit"+n and "dasZeitschlossIstNichtAktiviert"+n. The "passwort" key is shared by all slots and
 * decides whether the create or the enter password screen opens, so tests set or remove it before
 * walking the chain.
 */
package com.user.admin.remoteBlueGT;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** PIN request, PIN generator, passwords and the time lock. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "de-rDE")
public class PinTest {

    /**
     * Toast expected when deactivation is refused because the slot's time-lock flag holds its
     * activated value.
     */
    static final String AUS = "Solange das Zeitschloss aktiviert ist,kann die PIN - Abfrage nicht deaktiviert werden!";

    /**
     * Opens slot n's settings menu and follows its PIN request button; n runs from 1 to 8 in every
     * loop here.
     */
    static Activity pinRequest(MainActivity main, int n) {
        return SettingsTest.open(main, n, R.id.btn_pin_abfrage);
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * The TextView cast also covers EditText fields, such as the date field of the limit screen.
     */
    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void pinRequestActivatesDeactivatesAndOpensItsScreens() {
        MainActivity main = App.start();
        // All eight slots share one MainActivity, so preferences written in one pass remain for
        // the next; the keys carry the slot number and do not collide.
        for (int n = 1; n <= 8; n++) {
            String flag = "dasZeitschlossIstNichtAktiviert" + n;
            Activity pin = pinRequest(main, n);
            App.tap(pin.findViewById(R.id.btn_pin_activate));
            assertTrue(pin.isFinishing());
            // Activating stores the past date 01.01.1900 as the slot's limit, the same value the
            // lock tests use for a limit that has already passed.
            assertEquals("01.01.1900", App.prefs().getString("limit" + n, ""));
            assertEquals("Die PIN - Abfrage wurde aktiviert", ShadowToast.getTextOfLatestToast());

            // Giving the flag its activated form makes the slot look time-locked, so deactivation
            // must be refused, keeping both the limit and the screen.
            App.prefs().edit().putString(flag, "dasZeitschlossIstAktiviert" + n).apply();
            pin = pinRequest(main, n);
            App.tap(pin.findViewById(R.id.btn_pin_deactivate));
            assertEquals(AUS, ShadowToast.getTextOfLatestToast());
            assertEquals("slot " + n, "01.01.1900", App.prefs().getString("limit" + n, ""));
            assertFalse(pin.isFinishing());

            // With the flag cleared, deactivation succeeds: the limit becomes 31.12.9999 and the
            // flag is set back to its own key name, the not-activated value.
            App.prefs().edit().putString(flag, "").apply();
            pin = pinRequest(main, n);
            App.tap(pin.findViewById(R.id.btn_pin_deactivate));
            assertTrue(pin.isFinishing());
            assertEquals("31.12.9999", App.prefs().getString("limit" + n, ""));
            assertEquals(flag, App.prefs().getString(flag, ""));
            assertEquals("Die PIN - Abfrage wurde deaktiviert", ShadowToast.getTextOfLatestToast());

            pin = pinRequest(main, n);
            App.tap(pin.findViewById(R.id.btn_pingenerator));
            assertEquals(PinGenerator.class, App.nextClass(pin));

            // The time-lock button branches on "passwort": with none stored it opens
            // CreatePasswordActivity plus the slot number, and with one stored it opens
            // EnterPasswordActivity plus the slot number.
            App.prefs().edit().remove("passwort").apply();
            pin = pinRequest(main, n);
            App.tap(pin.findViewById(R.id.btn_zeitschloss));
            assertEquals("CreatePasswordActivity" + n, App.nextClass(pin).getSimpleName());
            App.prefs().edit().putString("passwort", "geheim").apply();
            pin = pinRequest(main, n);
            App.tap(pin.findViewById(R.id.btn_zeitschloss));
            assertEquals("EnterPasswordActivity" + n, App.nextClass(pin).getSimpleName());
        }
    }

    @Test
    public void pinGeneratorShowsThePinOfAGoodKeyThenOpensDeviceList() {
        Activity pin = pinRequest(App.start(), 1);
        App.tap(pin.findViewById(R.id.btn_pingenerator));
        Activity generator = App.next(pin);
        TextView shown = generator.findViewById(R.id.textViewPIN);
        // A key containing G and a two-character key must both give the red error text.
        for (String bad : new String[] {"12G4", "A1"}) {
            type(generator, R.id.editTextPinGenerator, bad);
            App.tap(generator.findViewById(R.id.button));
            assertEquals("Falscher Keycode !", shown.getText().toString());
            assertEquals(Color.parseColor("#ff0000"), shown.getCurrentTextColor());
        }
        // This eight-character key must give the PIN 6703 in green; only this expected result is
        // fixed here.
        type(generator, R.id.editTextPinGenerator, "3F001A2F");
        App.tap(generator.findViewById(R.id.button));
        assertEquals("6703", shown.getText().toString());
        assertEquals(Color.parseColor("#00ff00"), shown.getCurrentTextColor());
        // The device list must not have opened after 7000 ms, but must have opened after a further
        // 1000 ms, and the generator finishes along with it.
        App.advance(7000);
        assertNull(App.nextClass(generator));
        App.advance(1000);
        assertEquals(DeviceList.class, App.nextClass(generator));
        assertTrue(generator.isFinishing());
    }

    /** Page n -> settings -> PIN request -> Zeitschloss. */
    static Activity zeitschloss(MainActivity main, int n) {
        // Which screen this returns depends on whether "passwort" is stored at the time of the
        // call.
        Activity pin = pinRequest(main, n);
        App.tap(pin.findViewById(R.id.btn_zeitschloss));
        return App.next(pin);
    }

    @Test
    public void createPasswordStoresTwoEqualEntriesAndOpensPinLimit() {
        MainActivity main = App.start();
        for (int n = 1; n <= 8; n++) {
            // Removing the password on each pass forces the create screen for every slot, because
            // a successful pass stores abc.
            App.prefs().edit().remove("passwort").apply();
            Activity create = zeitschloss(main, n);
            // An empty first field is reported as a missing password even though the second field
            // is filled.
            type(create, R.id.password_1, "");
            type(create, R.id.password_2, "abc");
            App.tap(create.findViewById(R.id.button_pswd_save));
            assertEquals("Es ist kein Password vorhanden", ShadowToast.getTextOfLatestToast());
            type(create, R.id.password_1, "abc");
            type(create, R.id.password_2, "abd");
            App.tap(create.findViewById(R.id.button_pswd_save));
            assertEquals("Das Password stimmt nicht überein", ShadowToast.getTextOfLatestToast());
            // A mismatch opens nothing and stores nothing, so the shared password is still empty.
            assertNull(App.nextClass(create));
            assertEquals("", App.prefs().getString("passwort", ""));
            type(create, R.id.password_2, "abc");
            App.tap(create.findViewById(R.id.button_pswd_save));
            assertEquals("abc", App.prefs().getString("passwort", ""));
            assertEquals("PinLimit" + n, App.nextClass(create).getSimpleName());
            assertTrue(create.isFinishing());
        }
    }

    @Test
    public void enterPasswordOpensPinLimitOnlyForTheStoredPassword() {
        App.prefs().edit().putString("passwort", "geheim").apply();
        MainActivity main = App.start();
        for (int n = 1; n <= 8; n++) {
            Activity enter = zeitschloss(main, n);
            // An empty entry and one that differs only in letter case both count as wrong, and the
            // screen stays open for another try.
            for (String wrong : new String[] {"", "Geheim"}) {
                type(enter, R.id.password_enter, wrong);
                App.tap(enter.findViewById(R.id.button_pswd_enter));
                assertEquals("Das Password stimmt nicht überein", ShadowToast.getTextOfLatestToast());
                assertNull(App.nextClass(enter));
                assertFalse(enter.isFinishing());
            }
            type(enter, R.id.password_enter, "geheim");
            App.tap(enter.findViewById(R.id.button_pswd_enter));
            assertEquals("PinLimit" + n, App.nextClass(enter).getSimpleName());
            assertTrue(enter.isFinishing());
        }
    }

    @Test
    public void timeLockStoresLimitAndFlag() {
        App.prefs().edit().putString("passwort", "geheim").apply();
        MainActivity main = App.start();
        for (int n = 1; n <= 8; n++) {
            String flag = "dasZeitschlossIstNichtAktiviert" + n;
            // Seeds a distinct limit per slot, for example 01.03.27 for slot 3, so the limit
            // screen must show that slot's own value in both its label and its date field.
            App.prefs().edit().putString("limit" + n, "01.0" + n + ".27").apply();
            Activity limit = App.next(zeitschlossMitPasswort(main, n));
            assertEquals("01.0" + n + ".27", text(limit, R.id.textView3));
            assertEquals("01.0" + n + ".27", text(limit, R.id.editText_date_pinlimit));

            App.longPress(limit.findViewById(R.id.editText_date_pinlimit));
            DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
            // DatePicker months are zero-based, so month 4 is May. The stored text is
            // day.month.year without zero padding, for example 3.5.2030 for slot 3.
            picker.updateDate(2030, 4, n);
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            App.idle();
            assertEquals(n + ".5.2030", App.prefs().getString("limit" + n, ""));
            assertEquals(n + ".5.2030", text(limit, R.id.editText_date_pinlimit));

            // Typed text is stored exactly as entered when the lock is activated, and the flag
            // switches to its activated value.
            type(limit, R.id.editText_date_pinlimit, "24.12.30");
            App.tap(limit.findViewById(R.id.btn_zeitschloss_aktivieren));
            assertTrue(limit.isFinishing());
            assertEquals("24.12.30", App.prefs().getString("limit" + n, ""));
            assertEquals("dasZeitschlossIstAktiviert" + n, App.prefs().getString(flag, ""));

            limit = App.next(zeitschlossMitPasswort(main, n));
            // Deactivating here resets the limit and flag just as deactivation on the PIN screen
            // does.
            App.tap(limit.findViewById(R.id.btn_zeitschloss_deaktivieren));
            assertTrue(limit.isFinishing());
            assertEquals("31.12.9999", App.prefs().getString("limit" + n, ""));
            assertEquals(flag, App.prefs().getString(flag, ""));

            limit = App.next(zeitschlossMitPasswort(main, n));
            // The change-password button opens the create screen even though a password is stored.
            App.tap(limit.findViewById(R.id.button_PSWD_aendern));
            assertEquals("CreatePasswordActivity" + n, App.nextClass(limit).getSimpleName());
        }
    }

    /**
     * Callers must store geheim first. This returns the password screen rather than PinLimit, so
     * callers pass it to App.next.
     */
    static Activity zeitschlossMitPasswort(MainActivity main, int n) {
        Activity enter = zeitschloss(main, n);
        type(enter, R.id.password_enter, "geheim");
        App.tap(enter.findViewById(R.id.button_pswd_enter));
        return enter;
    }
}
