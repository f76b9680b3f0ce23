/*
 * Drives the app under Robolectric the way a user would. It builds MainActivity from the launcher
 * intent, switches the ViewPager to a slot page, taps or long-presses views, and turns the intent
 * an activity started into a fully set-up next activity. Each step that posts work to the main
 * looper ends with idle, so assertions see the settled UI. Preferences come from the same My_PREFs
 * file the password screens read, and field reads private state by reflection.
 */
package com.user.admin.remoteBlueGT;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import java.text.DateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What a user does on the device: start the app, swipe to a page, tap, and follow what opens. */
final class App {

    static SharedPreferences prefs() {
        // Mode 0 is MODE_PRIVATE, matching how the password screens open this file, so tests seed
        // and read exactly what the app stores.
        return RuntimeEnvironment.getApplication().getSharedPreferences("My_PREFs", 0);
    }

    static MainActivity start() {
        // setup runs create, start, post-create, resume and visible, so the returned activity is
        // already on screen.
        return Robolectric.buildActivity(MainActivity.class, launcher()).setup().get();
    }

    /** The intent with which the launcher starts the activity that it finds for this package. */
    static Intent launcher() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launcher, 0);
        // Takes the first resolved activity; with no launcher activity in the manifest the list is
        // empty and get(0) throws.
        return launcher.setClassName(launcher.getPackage(), found.get(0).activityInfo.name);
    }

    static Fragment page(MainActivity main, int n) {
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(n - 1, false);
        idle();
        // The pager also keeps neighbouring fragments, so the page is found by its class name
        // FragmentMac + n and not by its place in this list.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getClass().getSimpleName().equals("FragmentMac" + n)) return f;
        }
        throw new AssertionError("page " + n + " not shown");
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T view(Fragment page, int id) {
        // Unchecked cast: the caller chooses T, and a wrong choice fails with ClassCastException
        // where the result is used.
        return (T) page.getView().findViewById(id);
    }

    static void tap(View v) {
        // performClick fires even on hidden or disabled views, so this check refuses taps a user
        // could not make.
        assertTrue("tapped view is shown and enabled", v.isShown() && v.isEnabled());
        v.performClick();
        idle();
    }

    static void longPress(View v) {
        assertTrue(v.isShown());
        v.performLongClick();
        idle();
    }

    /** The activity that `from` started next, created the way Android would. */
    static Activity next(Activity from) {
        // getNextStartedActivity takes the intent off a queue, so next and nextClass each consume
        // one started activity and a second call sees the one after it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) fail("nothing was started from " + from.getClass().getSimpleName());
        // The started intent is handed on, so the new activity sees the same extras in getIntent.
        return Robolectric.buildActivity(classOf(intent).asSubclass(Activity.class), intent).setup().get();
    }

    /** The class of the activity that `from` started next, or null when it started none. */
    static Class<?> nextClass(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : classOf(intent);
    }

    static Class<?> classOf(Intent intent) {
        try {
            // Reads the explicit component; an intent without one fails here with a
            // NullPointerException.
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The id of a view named with its slot number, such as button5 + n. */
    static int id(String name) {
        // Returns 0 when the package has no id of that name.
        return RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(name, "id", RuntimeEnvironment.getApplication().getPackageName());
    }

    static int icon(ImageView v) {
        // The resource id the drawable was created from, so icons are compared by id rather than
        // by image.
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    static String today() {
        // Today in the short date style of the JVM default locale, for comparison with dates the
        // app shows.
        return DateFormat.getDateInstance(DateFormat.SHORT).format(new Date());
    }

    static void idle() {
        // Runs the tasks already due on the main looper without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void advance(long millis) {
        // Moves the looper clock forward by millis and runs each task that falls due, for delayed
        // posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static Object field(Object owner, String name) {
        try {
            // Only fields declared on the object's own class are found, not inherited ones; a
            // missing name fails as an AssertionError.
            java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
