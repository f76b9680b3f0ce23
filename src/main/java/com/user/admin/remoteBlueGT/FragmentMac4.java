/*
 * Drives one screen that controls a single Bluetooth device whose address, name, pulse length,
 * buzzer switch, lock switch and limit date all come from the My_PREFs preference file. Each
 * accepted tap on the gate button opens an RFCOMM socket on a worker thread, plays a short sound
 * on success if the buzzer is switched on, and starts a countdown. The end of that countdown
 * closes the socket and enables the button again, so a connection lasts about the stored pulse
 * length. On view creation, on every resume and before each connection, today's date is compared
 * with the stored limit date. Past the limit, the device's bond is removed through reflection; a
 * long press on the lock removes it at once and stores a past limit.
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

//######################## FRAGMENT 4 #######################
public class FragmentMac4 extends Fragment {
    String TAG;
    String schalterSummer;
    TextView afterBeforeEqualTextView4, tvPickedDateMainUnten_links4, pickedDate_titel_unten_links_tv, textViewMacAddresse;
    SimpleDateFormat sdf;
    ImageButton image_btn_unpair, imageButtonTaster,button_settings;
    TextView date, impulsUebergabeView, textViewName;
    BluetoothAdapter bluetoothAdapter;
    BluetoothSocket bluetoothSocket;
    String schalterZeitschloss, currentDate,macAddresse;
    /**
     * Used as a preference key. The value stored under it is compared with
     * dasZeitschlossIstNichtAktiviert4 and dasZeitschlossIstAktiviert4 to pick the grey or dark
     * green lock icon.
     */
    String IstdasZeitschlossAktiviert4 = "dasZeitschlossIstNichtAktiviert4";
    BluetoothDevice bluetoothDevice;
    Date date1, date2;
    /**
     * Name of the private preference file that every lifecycle method and listener here reads
     * from.
     */
    String PREFDatei = "My_PREFs";
    private String StartTitelPrefDatei_INHALT4 = "RemoteBlue@4";
    Calendar calendar;
    SharedPreferences sharedPreferences;
    /**
     * Preference key of the stored device address. The same text also serves as the fallback value
     * in onViewCreated and in the gate click.
     */
    String MacAddresse4 = "NeueMac4";
    Runnable runnable;
    MediaPlayer sumPlayer;
    /**
     * Preference key of the pulse length in milliseconds. The value is shown in
     * impulsUebergabeView and parsed from that view's text into impuls_x.
     */
    String ImpulsDateiInhalt4 = "imp4";
    /**
     * Preference key of the limit date, stored as dd.MM.yy text and parsed with sdf for the expiry
     * check.
     */
    String Limit_Inhalt4 = "limit4";
    String istDerSummerAktiviert = "";
    /**
     * Service UUID handed to createRfcommSocketToServiceRecord when the gate button opens a
     * socket.
     */
    public static final UUID MY_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    String timerDauer;
    /**
     * impuls_x is the countdown length in milliseconds and timerIntervall is the tick spacing;
     * both feed MyCountdownTimerDisconnect.
     */
    long timerIntervall, impuls_x;
    /**
     * Rebuilt on every gate click and then started by the worker thread; its onFinish ends the
     * connection.
     */
    CountDownTimer countDownTimerDisconnect4;

    //  Zeitpunkt des letzten Klicks auf den Taster (gegen Doppelklicks)
    long mLastClickTime = 0;

    //  merkt sich, ob der Trenn-Timer gerade läuft
    boolean timerStartedDisconnect = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //  nur Hochformat
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        return inflater.inflate(R.layout.fragment_4, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Two-digit year pattern used only for the limit comparison; the visible date label uses
        // the locale's short format instead.
        sdf = new SimpleDateFormat("dd.MM.yy");
        calendar = Calendar.getInstance();
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // One player per created view; onDestroyView releases it.
        sumPlayer = MediaPlayer.create(getActivity(), R.raw.summerogg_1s);
        textViewName = (TextView) view.findViewById(R.id.textViewName);
        impulsUebergabeView = (TextView) view.findViewById(R.id.impulsUebergabeView);
        image_btn_unpair = (ImageButton) view.findViewById(R.id.image_btn_unpair);
        pickedDate_titel_unten_links_tv = (TextView) view.findViewById(R.id.limit_tv);
        tvPickedDateMainUnten_links4 = (TextView) view.findViewById(R.id.picked_date_tv);
        textViewMacAddresse = (TextView) view.findViewById(R.id.textViewMacAddresse);
        afterBeforeEqualTextView4 = (TextView) view.findViewById(R.id.after_before_equal_TextView);
        date = (TextView) view.findViewById(R.id.date);
        sharedPreferences = getActivity().getSharedPreferences(PREFDatei, Context.MODE_PRIVATE);
        //=====================  für Summer/Sound =======================
        schalterSummer = sharedPreferences.getString(istDerSummerAktiviert, "");
        tvPickedDateMainUnten_links4.setText(sharedPreferences.getString(Limit_Inhalt4, ""));
        // Defaults to 1000 when no pulse is stored, which becomes a connection window of 1000 ms.
        impulsUebergabeView.setText(sharedPreferences.getString(ImpulsDateiInhalt4, "1000"));
        textViewName.setText(sharedPreferences.getString(StartTitelPrefDatei_INHALT4, "RemoteBlue@4"));
        macAddresse = sharedPreferences.getString(MacAddresse4, "NeueMac4");
        textViewMacAddresse.setText(sharedPreferences.getString(MacAddresse4, ""));


        //aktuelles Datum

        schalterZeitschloss = sharedPreferences.getString(IstdasZeitschlossAktiviert4, "");
        // currentDate is only for display; each date comparison in this fragment goes through sdf.
        currentDate = DateFormat.getDateInstance(DateFormat.SHORT).format(calendar.getTime());
        date.setText(currentDate);

//######################  TIMER   #####################

        timerDauer = impulsUebergabeView.getText().toString();
        // The pulse text must be a whole number, because Integer.parseInt throws
        // NumberFormatException otherwise. Example: a stored 1500 gives a 1500 ms countdown
        // ticking every 500 ms, so onFinish runs about 1.5 s after start.
        impuls_x = Integer.parseInt(timerDauer);
        //  Intervall 500 ms
        timerIntervall = 500L;
        countDownTimerDisconnect4 = new MyCountdownTimerDisconnect(impuls_x, timerIntervall);


        //  Bedingung für das Zeitschloss
        if (schalterZeitschloss.equals("dasZeitschlossIstNichtAktiviert4")) {

            // This sets the base icon for the inactive lock. Any stored value other than the two
            // checked leaves the layout's icon, and the date check below may still replace it with
            // red or yellow.
            image_btn_unpair.setImageResource(R.drawable.schloss_symbol_blau_grau);
        }
        if (schalterZeitschloss.equals("dasZeitschlossIstAktiviert4")) {

            image_btn_unpair.setImageResource(R.drawable.schloss_symbol_blau_dunkelgruen);
        }
        try {
            // Today is formatted and then parsed back with dd.MM.yy. This drops the time of day,
            // so the same day compares equal.
            date1 = sdf.parse(sdf.format(calendar.getTime()));
            // An empty or malformed limit throws ParseException here. Then none of the three
            // branches runs and the lock icon stays as chosen above.
            date2 = sdf.parse(sharedPreferences.getString(Limit_Inhalt4, ""));
            // Example: with a limit one day before today, date1 is after date2, so the icon turns
            // red and the bond is removed. A limit equal to today takes the equal branch and shows
            // yellow, and a later limit only clears the label.
            if (date1.after(date2)) {
                image_btn_unpair.setImageResource(R.drawable.schloss_symbol_blau_rot);

                try {
                    bluetoothDevice = bluetoothAdapter.getRemoteDevice(macAddresse);

                    // removeBond is looked up by name through reflection and called with no
                    // arguments. Any failure, from an invalid address to a missing method, is
                    // printed and skipped, and then no toast appears because the toast comes after
                    // the call.
                    Method m = bluetoothDevice.getClass().getMethod("removeBond", (Class[]) null);
                    m.invoke(bluetoothDevice, (Object[]) null);
                    Toast unPair_Toast = Toast.makeText(getActivity(), "Das Gerät ist gesperrt. Beim nächsten Mal muß die vierstellige PIN eingegeben werden"
                            , Toast.LENGTH_LONG);
                    unPair_Toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
                    unPair_Toast.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (date1.before(date2)) {
                afterBeforeEqualTextView4.setText("");
            }
            if (date1.equals(date2)) {
                afterBeforeEqualTextView4.setText("");
                image_btn_unpair.setImageResource(R.drawable.schloss_symbol_blau_gelb);
            }
        } catch (ParseException ex) {
            Log.i(TAG, "onCreate: ");
        }
        //######################################################
        //  Einschalten des Limits
        date.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false leaves the long press unconsumed, so the view's normal handling
                // may still follow.
                tvPickedDateMainUnten_links4.setVisibility(View.VISIBLE);
                pickedDate_titel_unten_links_tv.setVisibility(View.VISIBLE);
                return false;
            }
        });


        //####################################################################
        //  DAS GERÄT WIRD HIER SOFORT GESPERRT
        image_btn_unpair.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                // The icon turns red before any check, so it stays red even when the stored
                // address is invalid and nothing else happens.
                image_btn_unpair.setImageResource(R.drawable.schloss_symbol_blau_rot);
                // This is the same preference file used elsewhere.
                sharedPreferences = getActivity().getSharedPreferences(PREFDatei, Context.MODE_PRIVATE);
                macAddresse = sharedPreferences.getString(MacAddresse4, "NeueMac4");
                // An invalid stored address ends the handler here. Otherwise getRemoteDevice would
                // throw IllegalArgumentException.
                if (!BluetoothAdapter.checkBluetoothAddress(macAddresse)) {
                    return true;
                }
                bluetoothDevice = bluetoothAdapter.getRemoteDevice(macAddresse);
                SharedPreferences.Editor mEditor = sharedPreferences.edit();
                // A limit far in the past makes every later date check take the after branch. As a
                // result the bond is removed again on resume and on each gate click while this
                // value stays stored.
                mEditor.putString(Limit_Inhalt4, "01.01.1900"); // Saving string
                mEditor.apply();

                try {
                    Method m = bluetoothDevice.getClass().getMethod("removeBond", (Class[]) null);
                    m.invoke(bluetoothDevice, (Object[]) null);

                    Toast unPair_Toast = Toast.makeText(getActivity(), "Das Gerät ist gesperrt. Beim nächsten Mal muß die vierstellige PIN eingegeben werden", Toast.LENGTH_LONG);
                    unPair_Toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
                    unPair_Toast.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        });

        //#########################  TASTER: VERBINDUNG ZUM GERÄT ###############################################
        imageButtonTaster = (ImageButton) view.findViewById(R.id.imageButtonTaster);
        imageButtonTaster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The formatter, switches and pulse are read again on each click, so values
                // changed since onResume are used.
                sdf = new SimpleDateFormat("dd.MM.yy");
                sharedPreferences = getActivity().getSharedPreferences(PREFDatei, Context.MODE_PRIVATE);
                //===== für Summer/Sound =====
                schalterSummer = sharedPreferences.getString(istDerSummerAktiviert, "");
                //
                schalterZeitschloss = sharedPreferences.getString(IstdasZeitschlossAktiviert4, "");
                //
                timerDauer = impulsUebergabeView.getText().toString();
                impuls_x = Integer.parseInt(timerDauer);
                //  Intervall 500 ms
                timerIntervall = 500L;
                // A new timer is built for each click from the current pulse text; the worker
                // thread below starts this instance.
                countDownTimerDisconnect4 = new MyCountdownTimerDisconnect(impuls_x, timerIntervall);
                //
                calendar = Calendar.getInstance();
                currentDate = DateFormat.getDateInstance(DateFormat.SHORT).format(calendar.getTime());
                date.setText(currentDate);
//  erkennt doppelten Klick beim Tor
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                // macAddresse here is the value onResume last read, whose fallback is an empty
                // string. So with no stored address the device list opens instead of a connection.
                if (macAddresse.equals("")) {
                    //  keine MAC-Adresse: Geräteliste öffnen
                    Intent i = new Intent(getActivity(), DeviceList.class);
                    startActivity(i);
                } else {
                    macAddresse = sharedPreferences.getString(MacAddresse4, "NeueMac4");
                    bluetoothDevice = bluetoothAdapter.getRemoteDevice(macAddresse);
                    // The button stays disabled until MyCountdownTimerDisconnect.onFinish enables
                    // it, which keeps further clicks out while a connection window is open.
                    imageButtonTaster.setEnabled(false);
                    imageButtonTaster.setImageResource(R.drawable.torgruen180);

                    //  Bedingung für das Zeitschloss
                    try {
                        // This uses the calendar taken at this click above, so a screen left open
                        // past midnight compares against the new day.
                        date1 = sdf.parse(sdf.format(calendar.getTime()));
                        date2 = sdf.parse(sharedPreferences.getString(Limit_Inhalt4, ""));

                        // This is the same three-way date check as in onViewCreated, run against
                        // the limit read at this click and the device just looked up.
                        if (date1.after(date2)) {
                            image_btn_unpair.setImageResource(R.drawable.schloss_symbol_blau_rot);

                            try {
                                Method m = bluetoothDevice.getClass().getMethod("removeBond", (Class[]) null);
                                m.invoke(bluetoothDevice, (Object[]) null);
                                Toast unPair_Toast = Toast.makeText(getActivity(), "Das Gerät ist gesperrt. Beim nächsten Mal muß die vierstellige PIN eingegeben werden"
                                        , Toast.LENGTH_LONG);
                                unPair_Toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
                                unPair_Toast.show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (date1.before(date2)) {
                            afterBeforeEqualTextView4.setText("");
                        }
                        if (date1.equals(date2)) {
                            afterBeforeEqualTextView4.setText("");
                            image_btn_unpair.setImageResource(R.drawable.schloss_symbol_blau_gelb);

                        }
                    } catch (ParseException ex) {
                        Log.i(TAG, "onCreate: ");
                    }
                    //========================================
                    //  Verbindung im Arbeitsthread aufbauen
                    runnable = new Runnable() {
                        public void run() {
                            try {
                                bluetoothSocket = bluetoothDevice.createRfcommSocketToServiceRecord(MY_UUID);

                            } catch (IOException e) {
                                // Toasts are shown on the main thread, not on this one.
                                getActivity().runOnUiThread(new Runnable() {
                                    public void run() {
                                        Toast my_Toast = Toast.makeText(getActivity(), "Kein Gerät in Reichweite", Toast.LENGTH_LONG);
                                        my_Toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
                                        my_Toast.show();
                                    }
                                });
                            }
                            // Without a socket there is nothing to connect; the timer below still runs,
                            // so the button becomes enabled again.
                            if (bluetoothSocket != null) {
                                try {
                                    bluetoothSocket.connect();
                                    // The sound plays only after connect returns without error,
                                    // and only when the stored buzzer switch holds exactly this
                                    // value.
                                    if (schalterSummer.equals("derSummerIstAktiviert")) {
                                        sumPlayer.start();
                                    }
                                } catch (IOException e) {

                                    try {
                                        // On a failed connect the socket is closed here.
                                        // resetConnection later closes it again and clears the
                                        // field.
                                        bluetoothSocket.close();

                                    } catch (IOException e1) {
                                        getActivity().runOnUiThread(new Runnable() {
                                            public void run() {
                                                Toast my_Toast = Toast.makeText(getActivity(), "", Toast.LENGTH_LONG);
                                                my_Toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
                                                my_Toast.show();
                                            }
                                        });
                                    }
                                }
                            }
                            // start the Timer if it has not been started already

                            if (!timerStartedDisconnect) {
                                countDownTimerDisconnect4.start();
                                timerStartedDisconnect = true;
                            } else {
                                countDownTimerDisconnect4.cancel();
                                timerStartedDisconnect = false;
                            }
                        }
                    };
                    // A new thread is made for each accepted click, and the disabled button keeps
                    // a second one from starting during the countdown.
                    Thread connectThread = new Thread(runnable);
                    connectThread.start();
                }
            }
        });
        // Hinweis: zum Sperren muss das Schloss gedrückt gehalten werden
        image_btn_unpair.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                final Toast pin_removeDevice_request_Toast = Toast.makeText(getActivity(), "Soll das Gerät wirklich gesperrt werden ? Die Sperrung kann nur mit der PIN wieder aufgehoben werden !! " +
                        "Zum Sperren das Schloss gedrückt halten.", Toast.LENGTH_SHORT);
                pin_removeDevice_request_Toast.show();
                pin_removeDevice_request_Toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
                //  dies ist  notwendig, um die TOAST Dauer zu verlängern
                new CountDownTimer(5000, 1000) {
                    public void onTick(long millisUntilFinished) {
                        pin_removeDevice_request_Toast.show();
                    }

                    public void onFinish() {
                        pin_removeDevice_request_Toast.show();
                    }
                }.start();
            }

        });

        //  Ausschalten des Limits mit Klick auf die Impulsanzeige
        impulsUebergabeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // INVISIBLE keeps the space of both limit views in the layout; the long press on
                // the date shows them again.
                tvPickedDateMainUnten_links4.setVisibility(View.INVISIBLE);
                pickedDate_titel_unten_links_tv.setVisibility(View.INVISIBLE);
            }
        });
        //#########################  BUTTON  für settings  ###############################################
        button_settings = (ImageButton) view.findViewById(R.id.imageButtonSettings);
        button_settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Changes made in that screen reach this fragment through onResume when it becomes
                // visible again.
                Intent intent_settings_Mac4 = new Intent(getActivity(), SettingsMac4.class);
                startActivity(intent_settings_Mac4);
            }
        });


    }
    //##############reset Bluetooth Connection##############
    private void resetConnection() {

        // Errors on close are ignored. The field is nulled either way, so if the next socket
        // creation fails, the null check skips connect instead of reusing this closed socket.
        if (bluetoothSocket != null) {
            try {
                bluetoothSocket.close();
            } catch (Exception e) {

            }
            bluetoothSocket = null;
        }

    }
    /** The buzzer player belongs to the view that onViewCreated made it for. */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (sumPlayer != null) {
            sumPlayer.release();
        }
    }

    @Override
    public void onResume() {
        //  übernimmt die Änderungen aus den Settings
        super.onResume();
        sdf = new SimpleDateFormat("dd.MM.yy");
        sharedPreferences = getActivity().getSharedPreferences(PREFDatei, Context.MODE_PRIVATE);
        schalterZeitschloss = sharedPreferences.getString(IstdasZeitschlossAktiviert4, "");
        // Unlike onViewCreated, the fallback here is empty, and the gate click relies on that to
        // open the device list.
        macAddresse = sharedPreferences.getString(MacAddresse4, "");
        textViewMacAddresse.setText(sharedPreferences.getString(MacAddresse4, ""));
        textViewName.setText(sharedPreferences.getString(StartTitelPrefDatei_INHALT4, "RemoteBlue@4"));
        impulsUebergabeView.setText(sharedPreferences.getString(ImpulsDateiInhalt4, "1000"));
        tvPickedDateMainUnten_links4.setText(sharedPreferences.getString(Limit_Inhalt4, ""));
        calendar = Calendar.getInstance();
        currentDate = DateFormat.getDateInstance(DateFormat.SHORT).format(calendar.getTime());
        date.setText(currentDate);

        //  Bedingung für das Zeitschloss
        if (schalterZeitschloss.equals("dasZeitschlossIstNichtAktiviert4")) {
            image_btn_unpair.setImageResource(R.drawable.schloss_symbol_blau_grau);
        }
        if (schalterZeitschloss.equals("dasZeitschlossIstAktiviert4")) {
            image_btn_unpair.setImageResource(R.drawable.schloss_symbol_blau_dunkelgruen);
        }
        try {
            // This runs the same three-way date check as onViewCreated, so returning from settings
            // with a limit already passed removes the bond at once.
            date1 = sdf.parse(sdf.format(calendar.getTime()));
            date2 = sdf.parse(sharedPreferences.getString(Limit_Inhalt4, ""));
            if (date1.after(date2)) {
                image_btn_unpair.setImageResource(R.drawable.schloss_symbol_blau_rot);

                try {
                    // The device comes from the stored address. With no address stored,
                    // getRemoteDevice fails into the catch.
                    bluetoothDevice = bluetoothAdapter.getRemoteDevice(macAddresse);
                    Method m = bluetoothDevice.getClass().getMethod("removeBond", (Class[]) null);
                    m.invoke(bluetoothDevice, (Object[]) null);
                    Toast unPair_Toast = Toast.makeText(getActivity(), "Das Gerät ist gesperrt. Beim nächsten Mal muß die vierstellige PIN eingegeben werden"
                            , Toast.LENGTH_LONG);
                    unPair_Toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
                    unPair_Toast.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (date1.before(date2)) {
                afterBeforeEqualTextView4.setText("");
            }
            if (date1.equals(date2)) {
                afterBeforeEqualTextView4.setText("");
                image_btn_unpair.setImageResource(R.drawable.schloss_symbol_blau_gelb);

            }
        } catch (ParseException ex) {
            Log.i(TAG, "onCreate: ");
        }
    }

    //########################################################################
// countdown timer which we use to count the remaining time and finish the connection
    public class MyCountdownTimerDisconnect extends CountDownTimer

    {

        /**
         * Both values are in milliseconds: the total countdown and the spacing of ticks, which do
         * nothing. Only onFinish does work.
         */
        MyCountdownTimerDisconnect(long startTimeDisconnect, long intervalDisconnect) {

            super(startTimeDisconnect, intervalDisconnect);

        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {

            // This ends the connection window. It closes and forgets the socket, clears the flag
            // so the next click starts a fresh timer, and restores the enabled blue gate button.
            resetConnection();

            countDownTimerDisconnect4.cancel();
            timerStartedDisconnect = false;
            imageButtonTaster.setEnabled(true);
            imageButtonTaster.setImageResource(R.drawable.torblau180);

        }

    }

    //########################  ENDE FRAGMENT 4 ##################################
}
