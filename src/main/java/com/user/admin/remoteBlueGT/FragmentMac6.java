/*
 * Drives one remote-control slot, number 6. A tap opens an RFCOMM connection to the Bluetooth
 * address saved in shared preferences, holds it for the stored impulse time and then closes it,
 * and a stored date limit decides whether the device's pairing is removed. onViewCreated and
 * onResume read the settings into fields and views and run the limit check. The tap listener
 * reruns that check and starts a background thread for the socket, and MyCountdownTimerDisconnect
 * ends the hold by closing the socket through resetConnection and re-enabling the button. A long
 * press on the lock writes a past limit and unpairs at once. An empty address sends the tap to
 * DeviceList instead.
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

/**
 * Connection state lives in fields used by both the UI thread and the connect thread:
 * bluetoothDevice, bluetoothSocket, countDownTimerDisconnect6 and timerStartedDisconnect.
 */
public class FragmentMac6 extends Fragment {

    BluetoothAdapter bluetoothAdapter;
    BluetoothSocket bluetoothSocket;
    BluetoothDevice bluetoothDevice;
    SimpleDateFormat sdf;
    Calendar calendar;
    Date date1;
    Date date2;

    String macAddresse;
    String currentDate;

    /**
     * Preference key of the time-lock switch; the stored value is compared with
     * dasZeitschlossIstNichtAktiviert6 or dasZeitschlossIstAktiviert6 to choose the grey or the
     * dark green lock icon.
     */
    String IstdasZeitschlossAktiviert6 = "dasZeitschlossIstNichtAktiviert6";
    String PREFDatei = "My_PREFs";
    String schalterZeitschloss;
    private String StartTitelPrefDatei_INHALT6 = "RemoteBlue@6";
    /**
     * Key of the saved device address, which every connect and unpair call uses and
     * textViewMacAddresse shows.
     */
    String MacAddresse6 = "NeueMac6"; // Beachte !!! = String und Preferenz !!!!!!!!!!!!!!
    /**
     * Key of the hold time in milliseconds, stored as integer text with 1000 as default; it
     * becomes the length of the disconnect timer.
     */
    String ImpulsDateiInhalt6 = "imp6";
    /**
     * Key of the date limit in dd.MM.yy form; an empty or unparsable value makes every limit check
     * end in the ParseException branch, so nothing is unpaired.
     */
    String Limit_Inhalt6 = "limit6";

    TextView textViewName;
    TextView impulsUebergabeView;
    TextView pickedDate_titel_unten_links_tv;
    TextView tvPickedDateMainUnten_links6;
    TextView textViewMacAddresse;
    TextView afterBeforeEqualTextView6;
    TextView date;

    ImageButton imageButtonTaster;
    ImageButton button_settings;
    ImageButton image_btn_unpair;

    SharedPreferences sharedPreferences;

    /**
     * Serial Port Profile service UUID, used to open the RFCOMM socket.
     */
    public static final UUID MY_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    String timerDauer;
    /**
     * Tick period of the disconnect timer; its ticks do nothing, only onFinish acts.
     */
    long timerIntervall;
    long impuls_x;

    String istDerSummerAktiviert = "";
    String schalterSummer;
    /**
     * Time of the last accepted tap in elapsedRealtime milliseconds, kept for the one-second
     * debounce.
     */
    long mLastClickTime = 0;

    CountDownTimer countDownTimerDisconnect6;
    Runnable runnable;
    MediaPlayer sumPlayer;

    String TAG;           // Logcat ausgeben

    /**
     * Set when the connect thread starts the disconnect timer and cleared in onFinish; the thread
     * starts the timer when it is false and cancels it when it is true.
     */
    boolean timerStartedDisconnect = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Locks the hosting activity to portrait whenever this view is built.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        return inflater.inflate(R.layout.fragment_6, container, false);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        sdf = new SimpleDateFormat("dd.MM.yy");
        calendar = Calendar.getInstance();
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // The connect runnable starts this player, and onDestroyView releases it.
        sumPlayer = MediaPlayer.create(getActivity(), R.raw.summerogg_1s);


        textViewName = (TextView) view.findViewById(R.id.textViewName);
        impulsUebergabeView = (TextView) view.findViewById(R.id.impulsUebergabeView);
        image_btn_unpair = (ImageButton) view.findViewById(R.id.image_btn_unpair);
        pickedDate_titel_unten_links_tv = (TextView) view.findViewById(R.id.limit_tv);
        tvPickedDateMainUnten_links6 = (TextView) view.findViewById(R.id.picked_date_tv);
        textViewMacAddresse = (TextView) view.findViewById(R.id.textViewMacAddresse);
        afterBeforeEqualTextView6 = (TextView) view.findViewById(R.id.after_before_equal_TextView);
        date = (TextView) view.findViewById(R.id.date);


        // All settings for this device are read from the "My_PREFs" file
        // under keys ending in 6.
        sharedPreferences = getActivity().getSharedPreferences(PREFDatei, Context.MODE_PRIVATE);
        schalterSummer = sharedPreferences.getString(istDerSummerAktiviert, "");
        tvPickedDateMainUnten_links6.setText(sharedPreferences.getString(Limit_Inhalt6, ""));
        impulsUebergabeView.setText(sharedPreferences.getString(ImpulsDateiInhalt6, "1000"));
        textViewName.setText(sharedPreferences.getString(StartTitelPrefDatei_INHALT6, "RemoteBlue@6"));
        macAddresse = sharedPreferences.getString(MacAddresse6, "NeueMac6");
        textViewMacAddresse.setText(sharedPreferences.getString(MacAddresse6, ""));
        schalterZeitschloss = sharedPreferences.getString(IstdasZeitschlossAktiviert6, "");

        // Today's date in the locale's short form, for display only; the limit checks use sdf
        // instead.
        currentDate = DateFormat.getDateInstance(DateFormat.SHORT).format(calendar.getTime());
        date.setText(currentDate);

        // gleich der impulsUebergabeView
        timerDauer = impulsUebergabeView.getText().toString();
        // The stored impulse text must be a plain integer, or parseInt throws here. With the
        // default 1000 the hold lasts one second, with a tick every 500 ms.
        impuls_x = Integer.parseInt(timerDauer);
        timerIntervall = 500;

        //  Timer für Deconnect
        countDownTimerDisconnect6 = new MyCountdownTimerDisconnect(impuls_x, timerIntervall);

        // Only these two exact values change the icon; any other value keeps the layout's icon.
        // The date check below runs whatever the switch says.
        if (schalterZeitschloss.equals("dasZeitschlossIstNichtAktiviert6")) {
            image_btn_unpair.setImageResource(R.drawable.schloss_symbol_blau_grau);
        }
        if (schalterZeitschloss.equals("dasZeitschlossIstAktiviert6")) {
            image_btn_unpair.setImageResource(R.drawable.schloss_symbol_blau_dunkelgruen);
        }

        try {
            // The current date is formatted and parsed back with "dd.MM.yy", which gives today's
            // date without the time of day.
            date1 = sdf.parse(sdf.format(calendar.getTime()));
            // An empty limit throws ParseException here and skips all three comparisons.
            date2 = sdf.parse(sharedPreferences.getString(Limit_Inhalt6, ""));

            // Today strictly after the limit: the lock turns red and the pairing is removed.
            // Example: limit 31.12.23 and today 01.01.24 gives after, so each later check unpairs
            // again until the limit is moved.
            if (date1.after(date2)) {
                image_btn_unpair.setImageResource(R.drawable.schloss_symbol_blau_rot);

                try {
                    bluetoothDevice = bluetoothAdapter.getRemoteDevice(macAddresse);
                    // removeBond is reached by reflection because BluetoothDevice keeps it out of
                    // its public API; any failure here, including an address getRemoteDevice
                    // rejects, ends in the catch below.
                    Method unpairMethod = bluetoothDevice.getClass().getMethod("removeBond",                // unpair !!!!!!!
                            (Class[]) null);
                    unpairMethod.invoke(bluetoothDevice, (Object[]) null);

                    Toast toastLimitUeberschritten = Toast.makeText(getActivity(), "Das Gerät ist gesperrt. Beim nächsten Mal muß die vierstellige PIN eingegeben werden", Toast.LENGTH_LONG);
                    toastLimitUeberschritten.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
                    toastLimitUeberschritten.show();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Before the limit only the status text is cleared, and the switch icon chosen above
            // stays.
            if (date1.before(date2)) {
                afterBeforeEqualTextView6.setText("");
            }

            // On the limit day itself the yellow icon shows that this is the last day; the device
            // stays paired until today is after the limit.
            if (date1.equals(date2)) {
                afterBeforeEqualTextView6.setText("");
                image_btn_unpair.setImageResource(R.drawable.schloss_symbol_blau_gelb);
            }
        } catch (ParseException e) {
            // A parse failure, such as an empty or malformed limit, is only logged.
            Log.i(TAG, "onCreate: ");
        }

        date.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Long-pressing the date reveals the limit and its title; a tap on the impulse
                // view hides them again. Returning false leaves the long press unconsumed.
                tvPickedDateMainUnten_links6.setVisibility(View.VISIBLE);
                pickedDate_titel_unten_links_tv.setVisibility(View.VISIBLE);
                return false;
            }
        });

        image_btn_unpair.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                // The icon turns red before the address is checked, so it shows red even when
                // nothing gets locked.
                image_btn_unpair.setImageResource(R.drawable.schloss_symbol_blau_rot);
                sharedPreferences = getActivity().getSharedPreferences(PREFDatei, Context.MODE_PRIVATE);
                // If no address is stored, the default is the key text "NeueMac6". That is not a
                // valid Bluetooth address, so there is no device to lock and nothing is written.
                macAddresse = sharedPreferences.getString(MacAddresse6, MacAddresse6);
                if (!BluetoothAdapter.checkBluetoothAddress(macAddresse)) {
                    return true;
                }
                bluetoothDevice = bluetoothAdapter.getRemoteDevice(macAddresse);

                // Einsetzen des 1. Januar von 1900 im prefs/limit -> bewirkt das Sperren des ListenDevices
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // SimpleDateFormat reads a four-digit year under the yy pattern literally, so this
                // limit lies in 1900, before any current date. Each later check in onViewCreated,
                // onResume or a tap then sees today after it and unpairs again, until another
                // limit is stored.
                editor.putString(Limit_Inhalt6, "01.01.1900");
                editor.apply();

                try {
                    Method unpairMethod = bluetoothDevice.getClass().getMethod("removeBond",    // unpair !!!!!!!!!!
                            (Class[]) null);
                    unpairMethod.invoke(bluetoothDevice, (Object[]) null);

                    Toast toastLimitUeberschritten = Toast.makeText(getActivity(), "Das Gerät ist gesperrt. Beim nächsten Mal muß die vierstellige PIN eingegeben werden", Toast.LENGTH_LONG);
                    toastLimitUeberschritten.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
                    toastLimitUeberschritten.show();

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Consuming the long press keeps the click listener's warning toast from following
                // it.
                return true;
            }


        });

        imageButtonTaster = (ImageButton) view.findViewById(R.id.imageButtonTaster);
        imageButtonTaster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                sdf = new SimpleDateFormat("dd.MM.yy");

                sharedPreferences = getActivity().getSharedPreferences(PREFDatei, Context.MODE_PRIVATE);
                // Switches are re-read on each tap, so changed settings take effect on the next
                // tap without rebuilding the view.
                schalterSummer = sharedPreferences.getString(istDerSummerAktiviert, "");
                schalterZeitschloss = sharedPreferences.getString(IstdasZeitschlossAktiviert6, "");

                // gleich der impulsUebergabeView
                timerDauer = impulsUebergabeView.getText().toString();
                impuls_x = Integer.parseInt(timerDauer);
                timerIntervall = 500;

                // A fresh timer is built on each tap from the current impulse text and replaces
                // the previous one in the field; this also happens for taps that the debounce
                // below then drops.
                countDownTimerDisconnect6 = new MyCountdownTimerDisconnect(impuls_x, timerIntervall);

                calendar = Calendar.getInstance();
                currentDate = DateFormat.getDateInstance(DateFormat.SHORT).format(calendar.getTime());
                date.setText(currentDate);


                // Debounce: a tap less than 1000 ms after the last accepted one is ignored.
                // Example: accepted at 5000 ms, a tap at 5600 ms gives 600 < 1000 and returns; one
                // at 6100 ms passes and becomes the new mark.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) { // Zeit in ms
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                // onResume sets macAddresse with an empty default, so with no saved address the
                // tap opens DeviceList to pick a device.
                if (macAddresse.equals("")) {
                    startActivity(new Intent(getActivity(), DeviceList.class));
                } else {
                    macAddresse = sharedPreferences.getString(MacAddresse6, MacAddresse6);
                    bluetoothDevice = bluetoothAdapter.getRemoteDevice(macAddresse);

                    // The button stays disabled with the green image until the disconnect timer's
                    // onFinish enables it and restores the blue image.
                    imageButtonTaster.setEnabled(false);
                    imageButtonTaster.setImageResource(R.drawable.torgruen180);

                    try {
                        date1 = sdf.parse(sdf.format(calendar.getTime()));
                        date2 = sdf.parse(sharedPreferences.getString(Limit_Inhalt6, ""));

                        // This limit check runs before the connect thread, and the thread is
                        // started whatever its outcome.
                        if (date1.after(date2)) {
                            image_btn_unpair.setImageResource(R.drawable.schloss_symbol_blau_rot);

                            try {
                                Method unpairMethod = bluetoothDevice.getClass().getMethod("removeBond",
                                        (Class[]) null);
                                unpairMethod.invoke(bluetoothDevice, (Object[]) null);

                                Toast toastLimitUeberschritten = Toast.makeText(getActivity(), "Das Gerät ist gesperrt. Beim nächsten Mal muß die vierstellige PIN eingegeben werden", Toast.LENGTH_LONG);
                                toastLimitUeberschritten.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
                                toastLimitUeberschritten.show();

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                        if (date1.before(date2)) {
                            afterBeforeEqualTextView6.setText("");
                        }

                        if (date1.equals(date2)) {
                            afterBeforeEqualTextView6.setText("");
                            image_btn_unpair.setImageResource(R.drawable.schloss_symbol_blau_gelb);
                        }

                    } catch (ParseException e) {
                        Log.i(TAG, "onCreate: ");
                    }

                    // The connect work runs on its own thread because connect blocks until the
                    // link is made or fails.
                    runnable = new Runnable() {
                        @Override
                        public void run() {
                            try {

                                // The socket is kept in the field so that resetConnection can
                                // close it when the hold time ends.
                                bluetoothSocket = bluetoothDevice.createRfcommSocketToServiceRecord(MY_UUID);

                            } catch (IOException e) {
                                // Toasts are shown on the main thread, not on this one.
                                getActivity().runOnUiThread(new Runnable() {
                                    public void run() {
                                        Toast toastErrorToast = Toast.makeText(getActivity(), "Kein Gerät in Reichweite", Toast.LENGTH_LONG);
                                        toastErrorToast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
                                        toastErrorToast.show();
                                    }
                                });
                            }

                            // Without a socket there is nothing to connect; the timer below still runs,
                            // so the button becomes enabled again.
                            if (bluetoothSocket != null) {
                                try {
                                    bluetoothSocket.connect();                      // Verbindung
                                    // Wenn der Schalter in den Einstellungen auf Summer ist
                                    if (schalterSummer.equals("derSummerIstAktiviert")) {
                                        // The buzzer sounds only after a successful connect and
                                        // only when the stored switch value matches exactly.
                                        sumPlayer.start();
                                    }
                                } catch (IOException e) {
                                    try {
                                        // A failed connect closes the socket at once; the field
                                        // still refers to it, and resetConnection closes it again
                                        // when the timer ends.
                                        bluetoothSocket.close();
                                    } catch (IOException ex) {
                                        getActivity().runOnUiThread(new Runnable() {
                                            public void run() {
                                                Toast toastClose = Toast.makeText(getActivity(), "", Toast.LENGTH_LONG);
                                                toastClose.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
                                                toastClose.show();
                                            }
                                        });
                                    }

                                }
                            }
                            // Trennungs-Timer starten oder abbrechen
                            if (!timerStartedDisconnect) {
                                // The timer starts after connect has returned, so the hold time
                                // counts from the end of the connect attempt, whether it succeeded
                                // or not. Example: impulse 1000 keeps the link open for about one
                                // second before onFinish.
                                countDownTimerDisconnect6.start();

                                timerStartedDisconnect = true;

                            } else {
                                countDownTimerDisconnect6.cancel();
                                timerStartedDisconnect = false;
                            }

                        }

                    };

                    Thread connectThread = new Thread(runnable);
                    connectThread.start();
                }
            }
        });

        image_btn_unpair.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Toast pinRemoveRequestToast = Toast.makeText(getActivity(),
                        "Soll das Gerät wirklich gesperrt werden ? Die Sperrung kann nur mit der PIN wieder aufgehoben werden !!" +
                                " Zum Sperren das Schloss gedrückt halten.", Toast.LENGTH_SHORT);
                pinRemoveRequestToast.show();
                pinRemoveRequestToast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);

                // The short toast is shown again on each one-second tick and at the end, which
                // keeps the warning on screen for about five seconds; locking itself needs the
                // long press.
                new CountDownTimer(5000, 1000) {

                    public void onTick(long millisUntilFinished) {
                        pinRemoveRequestToast.show();
                    }

                    public void onFinish() {
                        pinRemoveRequestToast.show();
                    }
                }.start();

            }
        });

        impulsUebergabeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvPickedDateMainUnten_links6.setVisibility(View.INVISIBLE);
                pickedDate_titel_unten_links_tv.setVisibility(View.INVISIBLE);

            }
        });

        // wird immer über diese Taste zu den Einstellungen gerufen.
        button_settings = (ImageButton) view.findViewById(R.id.imageButtonSettings);
        button_settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startActivity(new Intent(getActivity(), SettingsMac6.class));

            }
        });


    }

    /**
     * Closes the socket and drops the reference, so the next tap builds a new one. Close errors
     * are ignored because the socket is discarded either way. onFinish is the caller.
     */
    private void resetConnection() {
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
        // The null check covers MediaPlayer.create returning null when the sound cannot be
        // prepared.
        if (sumPlayer != null) {
            sumPlayer.release();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // onResume runs after onViewCreated and again on each return to this screen, so the views
        // and fields here hold the latest saved settings.
        sdf = new SimpleDateFormat("dd.MM.yy");

        sharedPreferences = getActivity().getSharedPreferences(PREFDatei, Context.MODE_PRIVATE);
        schalterZeitschloss = sharedPreferences.getString(IstdasZeitschlossAktiviert6, "");
        // This empty default, rather than the one in onViewCreated, is what the tap handler's
        // empty check sees.
        macAddresse = sharedPreferences.getString(MacAddresse6, "");
        textViewMacAddresse.setText(sharedPreferences.getString(MacAddresse6, ""));
        textViewName.setText(sharedPreferences.getString(StartTitelPrefDatei_INHALT6, "RemoteBlue@6"));
        impulsUebergabeView.setText(sharedPreferences.getString(ImpulsDateiInhalt6, "1000"));
        tvPickedDateMainUnten_links6.setText(sharedPreferences.getString(Limit_Inhalt6, ""));
        calendar = Calendar.getInstance();

        currentDate = DateFormat.getDateInstance(DateFormat.SHORT).format(calendar.getTime());
        date.setText(currentDate);

        if (schalterZeitschloss.equals("dasZeitschlossIstNichtAktiviert6")) {
            image_btn_unpair.setImageResource(R.drawable.schloss_symbol_blau_grau);
        }
        if (schalterZeitschloss.equals("dasZeitschlossIstAktiviert6")) {
            image_btn_unpair.setImageResource(R.drawable.schloss_symbol_blau_dunkelgruen);
        }

        // Same limit check as in onViewCreated, so a limit that passes while the screen is hidden
        // leads to unpairing on return.
        try {
            date1 = sdf.parse(sdf.format(calendar.getTime()));
            date2 = sdf.parse(sharedPreferences.getString(Limit_Inhalt6, ""));

            if (date1.after(date2)) {
                image_btn_unpair.setImageResource(R.drawable.schloss_symbol_blau_rot);

                try {
                    bluetoothDevice = bluetoothAdapter.getRemoteDevice(macAddresse);
                    Method unpairMethod = bluetoothDevice.getClass().getMethod("removeBond",            // unpair !!!!!!!!!
                            (Class[]) null);
                    unpairMethod.invoke(bluetoothDevice, (Object[]) null);

                    Toast toastLimitUeberschritten = Toast.makeText(getActivity(), "Das Gerät ist gesperrt. Beim nächsten Mal muß die vierstellige PIN eingegeben werden", Toast.LENGTH_LONG);
                    toastLimitUeberschritten.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
                    toastLimitUeberschritten.show();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (date1.before(date2)) {
                afterBeforeEqualTextView6.setText("");
            }

            if (date1.equals(date2)) {
                afterBeforeEqualTextView6.setText("");
                image_btn_unpair.setImageResource(R.drawable.schloss_symbol_blau_gelb);
            }
        } catch (ParseException e) {
            Log.i(TAG, "onCreate: ");
        }


    }

    ////////////////////////////////////////////Timer//////////////////////////////////////////////


    public class MyCountdownTimerDisconnect extends CountDownTimer {

        /**
         * The length is the impulse time in milliseconds and the interval is 500 ms; only onFinish
         * does work.
         */
        MyCountdownTimerDisconnect(long startTimeDisconnect, long intervalDisconnect) {
            super(startTimeDisconnect, intervalDisconnect);
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {

            // The socket is closed and cleared before the button is re-enabled, so the next tap
            // starts without an open link.
            resetConnection();
            countDownTimerDisconnect6.cancel();
            // Clearing the flag makes the next connect thread start a new timer instead of
            // cancelling one.
            timerStartedDisconnect = false;
            imageButtonTaster.setEnabled(true);
            imageButtonTaster.setImageResource(R.drawable.torblau180);
        }
    }
}
