/*
 * Shows one saved Bluetooth device on a portrait screen and opens a short serial connection to it
 * when the main button is tapped. The name, MAC address, impulse length and limit date are read
 * from the shared preferences file "My_PREFs" in onViewCreated and again in onResume. Today's date
 * is compared with the stored limit date. Once today is past the limit, the device's pairing is
 * removed and a red lock is shown. A tap opens a socket on a worker thread, and
 * MyCountdownTimerDisconnect closes it after the impulse length in milliseconds and re-enables the
 * button.
 */
package com.user.admin.remoteBlueGT;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

public class FragmentMac2 extends Fragment {

    /**
     * Preference key for the lock switch; the stored value "dasZeitschlossIstAktiviert2" or
     * "dasZeitschlossIstNichtAktiviert2" picks the dark green or grey lock icon before the date
     * check can override it.
     */
    String IstdasZeitschlossAktiviert2 = "dasZeitschlossIstNichtAktiviert2";

    /**
     * Standard Serial Port Profile UUID, used to open the RFCOMM socket to the module.
     */
    public static final UUID MY_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    SimpleDateFormat sdf;
    String TAG;
    /**
     * date1 holds today and date2 the stored limit, both parsed with sdf so they can be compared
     * day by day.
     */
    Date date1, date2;

    SharedPreferences sharedPreferences;
    TextView afterBeforeEqualTextView2;
    TextView pickedDate_titel_unten_links_tv;
    TextView tvPickedDateMainUnten_links2;
    TextView textViewMacAddresse;
    ImageButton imageButtonTaster;
    TextView date;
    ImageButton button_settings;
    String PREFDatei = "My_PREFs";
    /**
     * Rebuilt on every tap, and started or cancelled by the worker thread; its onFinish ends the
     * connection.
     */
    CountDownTimer countDownTimerDisconnect2;
    TextView impulsUebergabeView;
    TextView textViewName;

    private String StartTitelPrefDatei_INHALT2 = "RemoteBlue@2";



    Runnable runnable;
    MediaPlayer sumPlayer;
    BluetoothSocket bluetoothSocket;
    BluetoothDevice bluetoothDevice;
    BluetoothAdapter bluetoothAdapter;
    String macAddresse;
    String currentDate;
    Calendar calendar;
    String MacAddresse2 = "NeueMac2";
    ImageButton image_btn_unpair;
    String ImpulsDateiInhalt2 = "imp2";
    String Limit_Inhalt2 = "limit2";
    String schalterZeitschloss;
    String istDerSummerAktiviert = "";
    String schalterSummer;
    String timerDauer;
    /**
     * Both in milliseconds: impuls_x is the connection length taken from the impulse text, and
     * timerIntervall is the tick spacing.
     */
    long timerIntervall, impuls_x;

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // Portrait is requested before the layout is inflated.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        return inflater.inflate(R.layout.fragment_2, container, false);
    }

    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        sdf = new SimpleDateFormat("dd.MM.yy");

        calendar = Calendar.getInstance();
        bluetoothAdapter=BluetoothAdapter.getDefaultAdapter();

        sumPlayer = MediaPlayer.create(getActivity(), R.raw.summerogg_1s);

        textViewName = view.findViewById(R.id.textViewName);
        impulsUebergabeView = view.findViewById(R.id.impulsUebergabeView); // Ist die dauer des Impulses
        image_btn_unpair = view.findViewById(R.id.image_btn_unpair);
        pickedDate_titel_unten_links_tv = view.findViewById(R.id.limit_tv); // Das Titelfeld zum Limit
        tvPickedDateMainUnten_links2 = view.findViewById(R.id.picked_date_tv);
        textViewMacAddresse = view.findViewById(R.id.textViewMacAddresse); // das MacAuslesenfeld
        afterBeforeEqualTextView2 = view.findViewById(R.id.after_before_equal_TextView); // das Gleichheitsfeld
        date = view.findViewById(R.id.date); // Das Datum

        // The same preference file is read again in onResume, so values changed in the settings
        // screen show up when the user returns.
        sharedPreferences = getActivity().getSharedPreferences(PREFDatei, Context.MODE_PRIVATE);
        schalterSummer = sharedPreferences.getString(istDerSummerAktiviert, "");
        tvPickedDateMainUnten_links2.setText(sharedPreferences.getString(Limit_Inhalt2, "")); // das Limit
        impulsUebergabeView.setText(sharedPreferences.getString(ImpulsDateiInhalt2, "1000")); // der Timerimpuls -Defaultmäßig wird  1 Sekunde gesetzt
        textViewName.setText(sharedPreferences.getString(StartTitelPrefDatei_INHALT2,"RemoteBlue@2"));
        // MAC and impulse defaults differ from onResume, where an absent MAC becomes "" and the
        // tap handler opens the device list instead.
        macAddresse = sharedPreferences.getString(MacAddresse2, "NeueMac2");
        textViewMacAddresse.setText(sharedPreferences.getString(MacAddresse2, ""));
        schalterZeitschloss = sharedPreferences.getString(IstdasZeitschlossAktiviert2, "");

        currentDate = DateFormat.getDateInstance(DateFormat.SHORT).format(calendar.getTime());
        date.setText(currentDate);
        //................................................................................................ COUNTDOWN
        timerDauer = impulsUebergabeView.getText().toString();
        // The shown impulse text must be a whole number of milliseconds; the default "1000" gives
        // a one-second connection.
        impuls_x = Integer.parseInt(timerDauer);
        timerIntervall = 500L;

        // With impuls_x 1000 and interval 500, onFinish runs about one second after start.
        countDownTimerDisconnect2 = new MyCountdownTimerDisconnect(impuls_x, timerIntervall);
        //...................................................................................................

        if (schalterZeitschloss.equals("dasZeitschlossIstNichtAktiviert2")) {
            image_btn_unpair.setImageResource(R.drawable.schloss_symbol_blau_grau);
        }
        // These two checks only set the base icon; the date comparison below may replace it with
        // red or yellow.
        if (schalterZeitschloss.equals("dasZeitschlossIstAktiviert2")) {
            image_btn_unpair.setImageResource(R.drawable.schloss_symbol_blau_dunkelgruen);
        }

        try {

            // Today is formatted and parsed back with "dd.MM.yy". This drops the time of day, so
            // equals() can match the stored limit on the same day.
            date1 = sdf.parse(sdf.format(calendar.getTime()));
            // An empty or unreadable limit throws ParseException here, so none of the three
            // comparisons below runs and the icon stays as the lock switch set it.
            date2 = sdf.parse(sharedPreferences.getString(Limit_Inhalt2, "")); // welches Datum soll gleichgesetzt werden

            // Exactly one of after, before and equals holds. Example: today 05.03.24 with limit
            // 04.03.24 is after, so the red lock is shown and the pairing is removed.
            if (date1.after(date2)) {
                image_btn_unpair.setImageResource(R.drawable.schloss_symbol_blau_rot);

                try {
                    bluetoothDevice = bluetoothAdapter.getRemoteDevice(macAddresse);

                    // removeBond is a hidden BluetoothDevice method reached through reflection;
                    // any failure, including a MAC the adapter rejects, is only printed.
                    Method method = bluetoothDevice.getClass().getMethod("removeBond", (Class[]) null);
                    method.invoke(bluetoothDevice, (Object[]) null);

                    Toast unpairToast = Toast.makeText(getActivity(), "Das Gerät ist gesperrt. Beim nächsten Mal muß die vierstellige PIN eingegeben werden", Toast.LENGTH_LONG);
                    unpairToast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
                    unpairToast.show();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (date1.before(date2)) {
                afterBeforeEqualTextView2.setText("");
            }

            // On the limit day itself the yellow lock is shown and the pairing is kept.
            if (date1.equals(date2)) {
                afterBeforeEqualTextView2.setText("");
                image_btn_unpair.setImageResource(R.drawable.schloss_symbol_blau_gelb);
            }

        } catch (ParseException e) {
            Log.i(TAG, "onCreate: ");
        }

        //.....................................................................................................

        date.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Long-pressing the date reveals the limit fields; tapping the impulse field hides
                // them again.
                tvPickedDateMainUnten_links2.setVisibility(View.VISIBLE);
                pickedDate_titel_unten_links_tv.setVisibility(View.VISIBLE);
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });

        image_btn_unpair.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                // The icon turns red before the MAC is checked, so it stays red even when the
                // address is rejected and nothing is stored.
                image_btn_unpair.setImageResource(R.drawable.schloss_symbol_blau_rot);

                sharedPreferences = getActivity().getSharedPreferences(PREFDatei, Context.MODE_PRIVATE);
                // Reread so a MAC just chosen in the settings screen is used.
                macAddresse = sharedPreferences.getString(MacAddresse2, "NeueMac2");
                if (!BluetoothAdapter.checkBluetoothAddress(macAddresse)) {
                    // An invalid address ends here, before the limit is overwritten.
                    return true;
                }
                bluetoothDevice = bluetoothAdapter.getRemoteDevice(macAddresse);

                SharedPreferences.Editor editor = sharedPreferences.edit();
                // With pattern "yy" a four-digit year is parsed literally, so this limit means
                // year 1900. Every later check then finds today after it and removes the pairing
                // again.
                editor.putString(Limit_Inhalt2, "01.01.1900");
                editor.apply();

                try {
                    Method method = bluetoothDevice.getClass().getMethod("removeBond", (Class[]) null);
                    method.invoke(bluetoothDevice, (Object[]) null);

                    Toast unpairToast = Toast.makeText(getActivity(), "Das Gerät ist gesperrt. Beim nächsten Mal muß die vierstellige PIN eingegeben werden", Toast.LENGTH_LONG);
                    unpairToast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
                    unpairToast.show();

                } catch (Exception e) {
                    e.printStackTrace();
                }

                return true;
            }
        });

        // Toggelgeschütze Schaltfläche gegen Mehrfachbetätigung
        imageButtonTaster = view.findViewById(R.id.imageButtonTaster);

        imageButtonTaster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Preferences and the impulse timer are refreshed on each tap, so changes made in
                // settings take effect without recreating the view.
                sdf = new SimpleDateFormat("dd.MM.yy");

                sharedPreferences = getActivity().getSharedPreferences(PREFDatei, Context.MODE_PRIVATE);
                schalterSummer = sharedPreferences.getString(istDerSummerAktiviert, "");
                schalterZeitschloss = sharedPreferences.getString(IstdasZeitschlossAktiviert2, "");

                timerDauer = impulsUebergabeView.getText().toString();
                impuls_x = Integer.parseInt(timerDauer);
                timerIntervall = 500L;
                // The timer is replaced before the double-tap check below, so even an ignored tap
                // swaps in a new timer object.
                countDownTimerDisconnect2 = new MyCountdownTimerDisconnect(impuls_x, timerIntervall);

                calendar = Calendar.getInstance();
                currentDate = DateFormat.getDateInstance(DateFormat.SHORT).format(calendar.getTime());
                date.setText(currentDate);

                // Taps closer together than 1000 ms by the monotonic clock are ignored;
                // mLastClickTime is updated only for accepted taps.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();

                // An empty MAC, as onResume stores when none is saved, sends the user to the
                // device list instead of connecting.
                if(macAddresse.equals("")){
                    startActivity(new Intent(getActivity(), DeviceList.class));

                }else{ //.........................zum Wiederverbinden aufgerufen

                    macAddresse = sharedPreferences.getString(MacAddresse2, "NeueMac2");
                    bluetoothDevice = bluetoothAdapter.getRemoteDevice(macAddresse);

                    // The button stays disabled with the green image until the disconnect timer's
                    // onFinish re-enables it.
                    imageButtonTaster.setEnabled(false);
                    imageButtonTaster.setImageResource(R.drawable.torgruen180);

                    try {

                        // Same date check as in onViewCreated, repeated on each tap so the limit
                        // is enforced on the day it passes even if the screen stayed open.
                        date1 = sdf.parse(sdf.format(calendar.getTime()));
                        date2 = sdf.parse(sharedPreferences.getString(Limit_Inhalt2, "")); // welches Datum soll gleichgesetzt werden

                        if (date1.after(date2)) {
                            image_btn_unpair.setImageResource(R.drawable.schloss_symbol_blau_rot);

                            try {

                                Method method = bluetoothDevice.getClass().getMethod("removeBond", (Class[]) null);
                                method.invoke(bluetoothDevice, (Object[]) null);

                                Toast unpairToast = Toast.makeText(getActivity(), "Das Gerät ist gesperrt. Beim nächsten Mal muß die vierstellige PIN eingegeben werden", Toast.LENGTH_LONG);
                                unpairToast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
                                unpairToast.show();

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        if (date1.before(date2)) {
                            afterBeforeEqualTextView2.setText("");
                        }

                        if (date1.equals(date2)) {
                            afterBeforeEqualTextView2.setText("");
                            image_btn_unpair.setImageResource(R.drawable.schloss_symbol_blau_gelb);
                        }

                    } catch (ParseException e) {
                        Log.i(TAG, "onCreate: ");
                    }

                    // Connecting blocks, so it runs on its own thread; UI work from it goes
                    // through runOnUiThread.
                    runnable = new Runnable() { // extra Thread, gestartet am ENDE

                        @Override
                        public void run() {

                            try {
//.................................................VERBINDEN
                                bluetoothSocket = bluetoothDevice.createRfcommSocketToServiceRecord(MY_UUID);// Verbinden mit dem Bluetooth Modul

                            } catch (IOException e) {
                                // Toasts are shown on the main thread, not on this one.
                                getActivity().runOnUiThread(new Runnable() {
                                    public void run() {
                                        Toast myToastNichtsInReichweite = Toast.makeText(getActivity(), "Kein Gerät in Reichweite", Toast.LENGTH_LONG);
                                        myToastNichtsInReichweite.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
                                        myToastNichtsInReichweite.show();
                                    }
                                });
                            }

                            // Without a socket there is nothing to connect; the timer below still runs,
                            // so the button becomes enabled again.
                            if (bluetoothSocket != null) {
                                try {

                                    // connect() blocks until the link is up or fails with
                                    // IOException.
                                    bluetoothSocket.connect();

                                    // The buzzer sound plays only after a successful connect and
                                    // only when that preference holds exactly
                                    // "derSummerIstAktiviert".
                                    if(schalterSummer.equals("derSummerIstAktiviert")){
                                        sumPlayer.start();
                                    }

                                } catch (IOException e) {

                                    try {
                                        // A failed connect closes the socket; only a failing close
                                        // shows a toast, whose text is empty.
                                        bluetoothSocket.close();

                                    } catch (IOException e2) {
                                        getActivity().runOnUiThread(new Runnable() {
                                            public void run() {
                                                Toast myToast = Toast.makeText(getActivity(), "", Toast.LENGTH_LONG);
                                                myToast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
                                                myToast.show();
                                            }
                                        });
                                    }
                                }
                            }

                            // Toggles on timerStartedDisconnect. Normally this starts the
                            // countdown, and onFinish resets the flag so the next tap starts it
                            // again; if the flag is still true, this cancels the timer instead.
                            if (!timerStartedDisconnect) {
                                countDownTimerDisconnect2.start();
                                timerStartedDisconnect = true;
                            } else {
                                countDownTimerDisconnect2.cancel();
                                timerStartedDisconnect = false;
                            }

                        }
                    };

                    // A new thread is created for each accepted tap.
                    Thread connectThread = new Thread(runnable);
                    connectThread.start();
                }
            }
        });

        image_btn_unpair.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Toast pinRemoveRequestToast = Toast.makeText(getActivity(), "Soll das Gerät wirklich gesperrt werden ? Die Sperrung kann nur mit der PIN wieder aufgehoben werden !! Zum Sperren das Schloss gedrückt halten.", Toast.LENGTH_SHORT);
                // Gravity is set only after the first show, so it affects the repeated shows from
                // the countdown below.
                pinRemoveRequestToast.show(); // erstmal anzeigen
                pinRemoveRequestToast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0); // ist für den nachfolgendne Countdown

                // The same toast is shown on each one-second tick and at the end, which keeps the
                // warning visible for about five seconds.
                CountDownTimer countDownTimer = new CountDownTimer(5000, 1000) { // zum Anzeigen der Warnung

                    @Override
                    public void onTick(long millisUntilFinished) {
                        pinRemoveRequestToast.show();
                    }

                    @Override
                    public void onFinish() {
                        pinRemoveRequestToast.show();
                    }

                };
                countDownTimer.start();
            }
        });



        impulsUebergabeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                tvPickedDateMainUnten_links2.setVisibility(View.INVISIBLE);
                pickedDate_titel_unten_links_tv.setVisibility(View.INVISIBLE);
            }
        });

        button_settings = view.findViewById(R.id.imageButtonSettings);
        button_settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // SettingsMac2 edits the values that onResume reads back into the views.
                startActivity(new Intent(getActivity(), SettingsMac2.class));
            }
        });

    } // ^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^ ENDE onViewCreated ^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^

    /**
     * Time of the last accepted tap in elapsedRealtime milliseconds; 0 means no tap has been
     * accepted yet.
     */
    long mLastClickTime = 0; // entfernen derr Mehrfacheingabe auf ImageButton
    /**
     * True while the disconnect countdown counts as running; set and cleared by the worker thread
     * and by onFinish.
     */
    boolean timerStartedDisconnect = false;

    /**
     * Closes and drops the socket; a failure while closing is ignored, and the field is nulled in
     * any case.
     */
    private void resetConnection() {

        if (bluetoothSocket != null) {
            try {bluetoothSocket.close();}

            catch (Exception e) { }
            bluetoothSocket = null;
        }
    }

    /**
     * Runs for impuls_x milliseconds. Its finish ends the connection and restores the button,
     * which ties the length of each connection to the impulse setting.
     */
    public class MyCountdownTimerDisconnect extends CountDownTimer {

        MyCountdownTimerDisconnect(long startTimeDisconnect, long intervalDisconnect ) {

            super(startTimeDisconnect, intervalDisconnect);
        }

        public void onFinish() {

            // The socket is closed first, then the flag is cleared so the next tap's runnable
            // starts a fresh countdown.
            resetConnection();

            countDownTimerDisconnect2.cancel();
            timerStartedDisconnect = false;

            // This is the only place the main button is enabled again after a tap.
            imageButtonTaster.setEnabled(true);
            imageButtonTaster.setImageResource(R.drawable.torblau180);
        }

        /**
         * Ticks are not used; only the end of the countdown matters.
         */
        public void onTick(long millisUntilFinished) {
        }
    }
    //^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^ COUNTDOWN_END ^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^

    /** The buzzer player belongs to the view that onViewCreated made it for. */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The player is released with the view because onViewCreated creates a new one for each
        // view.
        if (sumPlayer != null) {
            sumPlayer.release();
        }
    }

    /**
     * Repeats the loading done in onViewCreated each time the screen returns, including from the
     * settings screen and the device list.
     */
    @Override
    public void onResume() {
        super.onResume();

        sdf = new SimpleDateFormat("dd.MM.yy");
        sharedPreferences = getActivity().getSharedPreferences(PREFDatei, Context.MODE_PRIVATE);
        schalterZeitschloss = sharedPreferences.getString(IstdasZeitschlossAktiviert2, "");

        // Unlike onViewCreated, an absent MAC becomes "" here. onResume runs after onViewCreated,
        // so this is the value the tap handler checks.
        macAddresse = sharedPreferences.getString(MacAddresse2, "");
        textViewMacAddresse.setText(sharedPreferences.getString(MacAddresse2, "")); // liest das gspeichertet Macfeld und schreibt es in Text
        textViewName.setText(sharedPreferences.getString(StartTitelPrefDatei_INHALT2,"RemoteBlue@2"));
        impulsUebergabeView.setText(sharedPreferences.getString(ImpulsDateiInhalt2, "1000"));
        tvPickedDateMainUnten_links2.setText(sharedPreferences.getString(Limit_Inhalt2, ""));
        calendar = Calendar.getInstance();

        currentDate = DateFormat.getDateInstance(DateFormat.SHORT).format(calendar.getTime());
        date.setText(currentDate);

        if (schalterZeitschloss.equals("dasZeitschlossIstNichtAktiviert2")) {
            image_btn_unpair.setImageResource(R.drawable.schloss_symbol_blau_grau);
        }
        if (schalterZeitschloss.equals("dasZeitschlossIstAktiviert2")) {
            image_btn_unpair.setImageResource(R.drawable.schloss_symbol_blau_dunkelgruen);
        }

        try {

            date1 = sdf.parse(sdf.format(calendar.getTime()));
            date2 = sdf.parse(sharedPreferences.getString(Limit_Inhalt2, "")); // welches Datum soll gleichgesetzt werden

            // The pairing is removed on every resume while today is past the limit, so reopening
            // the screen keeps the device locked.
            if (date1.after(date2)) {
                image_btn_unpair.setImageResource(R.drawable.schloss_symbol_blau_rot);

                try {
                    bluetoothDevice = bluetoothAdapter.getRemoteDevice(macAddresse);

                    Method method = bluetoothDevice.getClass().getMethod("removeBond", (Class[]) null);
                    method.invoke(bluetoothDevice, (Object[]) null);

                    Toast unpairToast = Toast.makeText(getActivity(), "Das Gerät ist gesperrt. Beim nächsten Mal muß die vierstellige PIN eingegeben werden", Toast.LENGTH_LONG);
                    unpairToast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
                    unpairToast.show();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (date1.before(date2)) {
                afterBeforeEqualTextView2.setText("");
            }

            if (date1.equals(date2)) {
                afterBeforeEqualTextView2.setText("");
                image_btn_unpair.setImageResource(R.drawable.schloss_symbol_blau_gelb);
            }

        } catch (ParseException e) {
            Log.i(TAG, "onCreate: ");
        }
    }
}
