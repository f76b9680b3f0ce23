/*
 * Drives the screen for the fifth saved Bluetooth device. It shows the device's name, MAC address,
 * pulse length and limit date from shared preferences, and on a tap of the main button opens an
 * RFCOMM connection on a background thread. A countdown timer closes that connection after the
 * stored pulse length. On view creation and on each resume it compares today with the stored limit
 * date; once today is past it, the device is unpaired through the hidden removeBond method and the
 * lock turns red. The click handler, the worker thread and the timer's onFinish all read and write
 * bluetoothSocket, timerStartedDisconnect and the current timer.
 */
package com.user.admin.remoteBlueGT;

import android.annotation.SuppressLint;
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

import static android.widget.Toast.LENGTH_LONG;
import static android.widget.Toast.LENGTH_SHORT;

@SuppressWarnings("ResultOfMethodCallIgnored")

public class FragmentMac5 extends Fragment {
    /**
     * Holds the current time and is refreshed on each button tap and in onResume before the date
     * is shown or compared.
     */
    Calendar calendar;
    /**
     * Day-level pattern: formatting today and parsing it back drops the time of day, so the limit
     * check compares whole days only.
     */
    SimpleDateFormat sdf;
    /**
     * date1 is today at midnight and date2 is the stored limit date, both produced by sdf.
     */
    Date date1, date2;
    String TAG;
    /**
     * Tells the worker thread whether to start or cancel the disconnect timer; onFinish sets it
     * back to false.
     */
    boolean timerStartedDisconnect;
    BluetoothDevice bluetoothDevice;
    BluetoothAdapter bluetoothAdapter;
    /**
     * The standard Serial Port Profile service UUID, used to open the RFCOMM socket.
     */
    public static final UUID MY_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    BluetoothSocket bluetoothSocket;
    ImageButton imageButtonTaster, button_settings, image_btn_unpair;
    TextView textViewName, textViewMacAddresse, date,
            pickedDate_titel_unten_links_tv, afterBeforeEqualTextView5,
            tvPickedDateMainUnten_links5, impulsUebergabeView;
    SharedPreferences sharedPreferences;
    /**
     * Preference key for the time-lock switch, whose stored values are
     * "dasZeitschlossIstNichtAktiviert5" or "dasZeitschlossIstAktiviert5".
     */
    String IstdasZeitschlossAktiviert5 = "dasZeitschlossIstNichtAktiviert5";
    String schalterZeitschloss, schalterSummer;
    /**
     * Name of the shared preferences file; each read in this class opens it in private mode.
     */
    String PREFDatei = "My_PREFs";
    /**
     * Preference keys for the title, MAC address, pulse length and limit date of device 5.
     */
    private String StartTitelPrefDatei_INHALT5 = "RemoteBlue@5";
    String MacAddresse5 = "NeueMac5";
    String ImpulsDateiInhalt5 = "imp5";
    String Limit_Inhalt5 = "limit5";
    String currentDate;
    String timerDauer;
    CountDownTimer countDownTimerDisconnect5;
    String macAddresse;
    /**
     * impuls_x is the pulse length in milliseconds taken from the pulse view; timerIntervall is
     * the tick spacing of the disconnect timer.
     */
    long timerIntervall, impuls_x;
    /**
     * Key under which the buzzer switch is read; the buzzer sounds only when its value is
     * "derSummerIstAktiviert".
     */
    String istDerSummerAktiviert = "";
    /**
     * Time of the last accepted tap on the main button, on the elapsedRealtime clock, used for the
     * one-second debounce.
     */
    long mLastClickTime = 0;
    Runnable runnable;
    /**
     * Buzzer sound played after a successful connect; created in onViewCreated and released in
     * onDestroyView.
     */
    MediaPlayer sumPlayer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Locks the hosting activity to portrait before the layout is inflated.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        return inflater.inflate(R.layout.fragment_5, container, false);
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        sdf = new SimpleDateFormat("dd.MM.yy");
        calendar = Calendar.getInstance();
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        sumPlayer = MediaPlayer.create(getActivity(), R.raw.summerogg_1s);
        textViewName = (TextView) view.findViewById(R.id.textViewName);
        impulsUebergabeView = view.findViewById(R.id.impulsUebergabeView);
        image_btn_unpair = view.findViewById(R.id.image_btn_unpair);
        pickedDate_titel_unten_links_tv =
                (TextView) view.findViewById(R.id.limit_tv);
        tvPickedDateMainUnten_links5 =
                (TextView) view.findViewById(R.id.picked_date_tv);
        textViewMacAddresse = view.findViewById(R.id.textViewMacAddresse);
        afterBeforeEqualTextView5 = view.findViewById(R.id.after_before_equal_TextView);
        date = view.findViewById(R.id.date);
        sharedPreferences = getActivity().getSharedPreferences(PREFDatei, Context.MODE_PRIVATE);
        // Read here as well as on each tap, so a buzzer setting changed elsewhere applies at the
        // next connect.
        schalterSummer = sharedPreferences.getString(istDerSummerAktiviert, "");
        tvPickedDateMainUnten_links5.setText(sharedPreferences.getString(Limit_Inhalt5, ""));
        // With no stored value the pulse view shows "1000", which becomes a 1000 ms connection
        // pulse.
        impulsUebergabeView.setText(sharedPreferences.getString(ImpulsDateiInhalt5, "1000"));
        textViewName.setText(
                sharedPreferences.getString(StartTitelPrefDatei_INHALT5, "RemoteBlue@5"));
        // An address that is not stored gives "NeueMac5" here but an empty string in onResume;
        // only the empty string sends a tap to the device list.
        macAddresse = sharedPreferences.getString(MacAddresse5, "NeueMac5");
        textViewMacAddresse.setText(sharedPreferences.getString(MacAddresse5, ""));
        schalterZeitschloss = sharedPreferences.getString(IstdasZeitschlossAktiviert5, "");
        // The displayed date uses the locale's short format, separate from sdf, which is used only
        // for comparisons.
        currentDate = DateFormat.getDateInstance(DateFormat.SHORT).format(calendar.getTime());
        date.setText(currentDate);
        timerDauer = impulsUebergabeView.getText().toString();
        // The pulse view must hold an integer; any other text makes Integer.parseInt throw a
        // NumberFormatException.
        impuls_x = Integer.parseInt(timerDauer);
        timerIntervall = 500;
        // Built here so a timer exists before the first tap; each tap replaces it with one built
        // from the current pulse length.
        countDownTimerDisconnect5 = new MyCountdownTimerDisconnect(impuls_x, timerIntervall);
        // Zeitschloss
        if (schalterZeitschloss.equals("dasZeitschlossIstNichtAktiviert5")) {
            image_btn_unpair.setImageResource(R.drawable.schloss_symbol_blau_grau);
        }
        if (schalterZeitschloss.equals("dasZeitschlossIstAktiviert5")) {
            image_btn_unpair.setImageResource(R.drawable.schloss_symbol_blau_dunkelgruen);
        }
        try {
            date1 = sdf.parse(sdf.format(calendar.getTime()));
            // An unset or empty limit cannot be parsed, so the ParseException branch below runs
            // and no lock action takes place.
            date2 = sdf.parse(sharedPreferences.getString(Limit_Inhalt5, ""));
            // Strictly later day: for example, today 05.03.24 against a limit of 04.03.24 turns
            // the lock red and unpairs the device.
            if (date1.after(date2)) {
                image_btn_unpair.setImageResource(R.drawable.schloss_symbol_blau_rot);
                try {
                    // getRemoteDevice throws IllegalArgumentException for an address such as
                    // "NeueMac5"; the catch below absorbs it.
                    bluetoothDevice = bluetoothAdapter.getRemoteDevice(macAddresse);
                    // removeBond is not public Bluetooth API, so it is looked up and invoked by
                    // reflection; a failed lookup or call is only printed.
                    Method method = bluetoothDevice.getClass().getMethod("removeBond", (Class[]) null);
                    method.invoke(bluetoothDevice, (Object[]) null);
                    @SuppressLint("ShowToast") final Toast myToast = Toast.makeText(getActivity(),
                            "Das Gerät ist gesperrt. Beim nächsten Mal muß " +
                                    "die vierstellige PIN eingegeben werden", LENGTH_LONG);
                    myToast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
                    myToast.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (date1.before(date2)) {
                afterBeforeEqualTextView5.setText("");
            }
            // Equal only on the limit day itself, which shows the yellow lock without unpairing.
            if (date1.equals(date2)) {
                afterBeforeEqualTextView5.setText("");
                image_btn_unpair.setImageResource(R.drawable.schloss_symbol_blau_gelb);
            }
        } catch (ParseException ignored) {
            Log.i(TAG, "onCreate: ");
        }
        // A long press on the date reveals the limit date and its title; a tap on the pulse view
        // hides them again.
        date.setOnLongClickListener(new View.OnLongClickListener(){
            @Override
            public boolean onLongClick(View v) {
                tvPickedDateMainUnten_links5.setVisibility(View.VISIBLE);
                pickedDate_titel_unten_links_tv.setVisibility(View.VISIBLE);
                return false;
            }
        });
        // Locks at once: it checks the stored address, moves the limit to 01.01.1900 and unpairs,
        // so every later limit check also finds today past the limit.
        image_btn_unpair.setOnLongClickListener(new View.OnLongClickListener(){
            @Override
            public boolean onLongClick(View v) {
                image_btn_unpair.setImageResource(R.drawable.schloss_symbol_blau_rot);
                sharedPreferences = getActivity().getSharedPreferences(PREFDatei,
                        Context.MODE_PRIVATE);
                macAddresse = sharedPreferences.getString(MacAddresse5, "NeueMac5");
                // With an invalid address only the icon changes to red; the limit stays as it was
                // and nothing is unpaired.
                if (!BluetoothAdapter.checkBluetoothAddress(macAddresse)) {
                    return true;
                }
                bluetoothDevice = bluetoothAdapter.getRemoteDevice(macAddresse);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // The pattern "yy" reads a four-digit year literally, so this value parses as the
                // year 1900 and any current date is after it.
                editor.putString(Limit_Inhalt5, "01.01.1900");
                editor.apply();
                try {
                    Method method = bluetoothDevice.getClass().getMethod("removeBond", (Class[]) null);
                    method.invoke(bluetoothDevice, (Object[]) null);
                    @SuppressLint("ShowToast") final Toast myToast = Toast.makeText(getActivity(),
                            "Das Gerät ist gesperrt. Beim nächsten Mal muß " +
                                    "die vierstellige PIN eingegeben werden", LENGTH_LONG);
                    myToast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
                    myToast.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        });
        imageButtonTaster = view.findViewById(R.id.imageButtonTaster);
        imageButtonTaster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Preferences are read again on each tap so that changes made in the settings or
                // device list screens take effect.
                sdf = new SimpleDateFormat("dd.MM.yy");
                sharedPreferences = getActivity().getSharedPreferences(PREFDatei,
                        Context.MODE_PRIVATE);
                // Summer
                schalterSummer = sharedPreferences.getString(istDerSummerAktiviert, "");
                // Zeitschloss
                schalterZeitschloss = sharedPreferences.getString(IstdasZeitschlossAktiviert5, "");
                timerDauer = impulsUebergabeView.getText().toString();
                impuls_x = Integer.parseInt(timerDauer);
                timerIntervall = 500;
                // The new timer is built before the debounce check, so even an ignored tap
                // replaces the timer object.
                countDownTimerDisconnect5 =
                        new MyCountdownTimerDisconnect(impuls_x, timerIntervall);
                calendar = Calendar.getInstance();
                currentDate = DateFormat.getDateInstance(DateFormat.SHORT).format(calendar.getTime());
                date.setText(currentDate);
                // Taps within 1000 ms of the last accepted one are dropped; for example, taps at
                // 5000 and 5600 ms accept only the first.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) return;
                mLastClickTime = SystemClock.elapsedRealtime();
                if (macAddresse.equals("")) {
                    startActivity(new Intent(getActivity(), DeviceList.class));
                } else
                {
                    // Job 1 des Tasters
                    macAddresse = sharedPreferences.getString(MacAddresse5, "NeueMac5");
                    bluetoothDevice = bluetoothAdapter.getRemoteDevice(macAddresse);
                    // The button stays disabled with the green icon until the timer's onFinish
                    // enables it again.
                    imageButtonTaster.setEnabled(false);
                    imageButtonTaster.setImageResource(R.drawable.torgruen180);
                    try {
                        // Same limit check as in onViewCreated, repeated on each tap so that a
                        // limit passed while the screen stayed open still unpairs the device.
                        date1 = sdf.parse(sdf.format(calendar.getTime()));
                        date2 = sdf.parse(sharedPreferences.getString(Limit_Inhalt5, ""));
                        if (date1.after(date2)) {
                            image_btn_unpair.setImageResource(R.drawable.schloss_symbol_blau_rot);
                            try {
                                Method method = bluetoothDevice
                                        .getClass().getMethod("removeBond", (Class[]) null);
                                method.invoke(bluetoothDevice, (Object[]) null);
                                @SuppressLint("ShowToast") final Toast
                                        myToastGeraetistGesperrt = Toast.makeText(getActivity(),
                                        "Das Gerät ist gesperrt. " +
                                        "Beim nächsten Mal muß die vierstellige PIN eingegeben werden",
                                        LENGTH_LONG);
                                myToastGeraetistGesperrt.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
                                myToastGeraetistGesperrt.show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (date1.before(date2)) {
                            afterBeforeEqualTextView5.setText("");
                        }
                        if (date1.equals(date2)) {
                            afterBeforeEqualTextView5.setText("");
                            image_btn_unpair.setImageResource(R.drawable.schloss_symbol_blau_gelb);
                        }
                    } catch (ParseException ignored) {
                        Log.i(TAG, "onCreate: ");
                    }
                    // Runs off the main thread because creating the socket and calling connect can
                    // block.
                    runnable = new Runnable() {
                        @Override
                        public void run() {
                            try {
                                bluetoothSocket = bluetoothDevice.createRfcommSocketToServiceRecord(MY_UUID);
                            } catch (IOException e) {
                                // Toasts are shown on the main thread, not on this one.
                                getActivity().runOnUiThread(new Runnable() {
                                    public void run() {
                                        @SuppressLint("ShowToast") final Toast
                                                myToastNichtsInReichweite = Toast.makeText(getActivity(),
                                                "Kein Gerät in Reichweite", LENGTH_LONG);
                                        myToastNichtsInReichweite.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
                                        myToastNichtsInReichweite.show();
                                    }
                                });
                            }
                            // Without a socket there is nothing to connect; the timer below still runs,
                            // so the button becomes enabled again.
                            if (bluetoothSocket != null) {
                                try {
                                    // connect blocks until the link is made or fails; the buzzer
                                    // plays only after a successful connect.
                                    bluetoothSocket.connect();
                                    if (schalterSummer.equals("derSummerIstAktiviert")) {
                                        sumPlayer.start();
                                    }
                                } catch (IOException e) {
                                    try {
                                        // A failed connect closes the socket; the disconnect timer
                                        // below still runs and later clears the field.
                                        bluetoothSocket.close();
                                    } catch (IOException ei) {
                                        getActivity().runOnUiThread(new Runnable() {
                                            public void run() {
                                                @SuppressLint("ShowToast") final Toast myToast
                                                        = Toast.makeText(getActivity(), "", LENGTH_LONG);
                                                myToast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
                                                myToast.show();
                                            }
                                        });
                                    }
                                }
                            }
                            // Job 2. Datenübertragung ist abgeschlossen.
                            // Jeder weitere Tastendruck unterbricht die Verbindung
                            if (!timerStartedDisconnect) {
                                // With the default 1000 ms pulse and 500 ms interval, onFinish
                                // fires about one second after this start, closing the socket and
                                // enabling the button.
                                countDownTimerDisconnect5.start();
                                timerStartedDisconnect = true;
                            } else {
                                countDownTimerDisconnect5.cancel();
                                timerStartedDisconnect = false;
                            }
                        }
                    };
                    Thread connectThread = new Thread(runnable);
                    connectThread.start();
                }
            }
        });
        // A short tap on the lock only warns; the countdown shows the same toast again each second
        // for five seconds so it stays visible.
        image_btn_unpair.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Toast pinRemoveRequestToast = Toast.makeText(getActivity(),"Soll das Gerät " +
                        "wirklich gesperrt werden ? Die Sperrung kann nur mit der PIN wieder " +
                        "aufgehoben werden !! Zum Sperren das Schloss gedrückt halten.", LENGTH_SHORT);
                pinRemoveRequestToast.show();
                pinRemoveRequestToast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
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
        // Hides the limit date views that a long press on the date revealed.
        impulsUebergabeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvPickedDateMainUnten_links5.setVisibility(View.INVISIBLE);
                pickedDate_titel_unten_links_tv.setVisibility(View.INVISIBLE);
            }
        });
        button_settings = view.findViewById(R.id.imageButtonSettings);
        button_settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SettingsMac5.class));
            }
        });
    }

    /**
     * Closes and clears the shared socket so the next connect creates a fresh one; close errors
     * are ignored.
     */
    private void resetConnection() {
        if (bluetoothSocket != null) {
            try {
                bluetoothSocket.close();
            } catch (Exception ignored) {
            }
            bluetoothSocket = null;
        }
    }

    /** The buzzer player belongs to the view that onViewCreated made it for. */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the buzzer player created in onViewCreated.
        if (sumPlayer != null) {
            sumPlayer.release();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        sdf = new SimpleDateFormat("dd.MM.yy");
        // Reloads every stored value, so edits made while another activity was in front show up
        // when this screen returns.
        sharedPreferences = getActivity().getSharedPreferences(PREFDatei, Context.MODE_PRIVATE);
        // Zeitschloss
        schalterZeitschloss = sharedPreferences.getString(IstdasZeitschlossAktiviert5, "");
        // Uses an empty default here, so with no saved address the next tap opens the device list.
        macAddresse = sharedPreferences.getString(MacAddresse5, "");
        textViewMacAddresse.setText(sharedPreferences.getString(MacAddresse5, ""));
        textViewName.setText(
                sharedPreferences.getString(StartTitelPrefDatei_INHALT5, "RemoteBlue@5"));
        impulsUebergabeView.setText(sharedPreferences.getString(ImpulsDateiInhalt5, "1000"));
        tvPickedDateMainUnten_links5.setText(sharedPreferences.getString(Limit_Inhalt5, ""));
        calendar = Calendar.getInstance();
        currentDate = DateFormat.getDateInstance(DateFormat.SHORT).format(calendar.getTime());
        date.setText(currentDate);
        if (schalterZeitschloss.equals("dasZeitschlossIstNichtAktiviert5")) {
            image_btn_unpair.setImageResource(R.drawable.schloss_symbol_blau_grau);
        }
        if (schalterZeitschloss.equals("dasZeitschlossIstAktiviert5")) {
            image_btn_unpair.setImageResource(R.drawable.schloss_symbol_blau_dunkelgruen);
        }
        try {
            // Repeats the day-level limit check on each resume, so unpairing happens as soon as
            // the screen comes back on a day after the limit.
            date1 = sdf.parse(sdf.format(calendar.getTime()));
            date2 = sdf.parse(sharedPreferences.getString(Limit_Inhalt5, ""));
            if (date1.after(date2)) {
                image_btn_unpair.setImageResource(R.drawable.schloss_symbol_blau_rot);
                try {
                    bluetoothDevice = bluetoothAdapter.getRemoteDevice(macAddresse);
                    Method method = bluetoothDevice.getClass().getMethod("removeBond", (Class[]) null);
                    method.invoke(bluetoothDevice, (Object[]) null);
                    @SuppressLint("ShowToast") final Toast myToast = Toast.makeText(getActivity(),
                            "Das Gerät ist gesperrt. Beim nächsten Mal muß die vierstellige PIN " +
                                    "eingegeben werden", LENGTH_LONG);
                    myToast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
                    myToast.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (date1.before(date2)) {
                afterBeforeEqualTextView5.setText("");
            }
            if (date1.equals(date2)) {
                afterBeforeEqualTextView5.setText("");
                image_btn_unpair.setImageResource(R.drawable.schloss_symbol_blau_gelb);
            }
        } catch (ParseException ignored) {
            Log.i(TAG, "onCreate: ");
        }
    }

    /**
     * Ticks are ignored; only the end of the countdown matters, and it ends the connection pulse.
     */
    public class MyCountdownTimerDisconnect extends CountDownTimer {
        MyCountdownTimerDisconnect(long startTimeDisconnect, long intervalDisconnect) {
            super(startTimeDisconnect, intervalDisconnect);
        }
        @Override
        public void onTick(long millisUntilFinished) {
        }
        @Override
        public void onFinish() {
            // Closes the socket first, then clears the flag so the next connect starts a timer,
            // and finally re-enables the button with its blue icon.
            resetConnection();
            countDownTimerDisconnect5.cancel();
            timerStartedDisconnect = false;
            imageButtonTaster.setEnabled(true);
            imageButtonTaster.setImageResource(R.drawable.torblau180);
        }
    }
}
