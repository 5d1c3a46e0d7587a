/*
 * Exercises AppSongs under Robolectric: the ringtone catalogue and its background fill of
 * durations, time formatting, settings, favourites, dialogs, intents, files and permissions. Tests
 * that show dialogs or toasts, start activities or request permissions first start AboutActivity;
 * the rest use the test Application. The catalogue test holds the background thread on a latch
 * inside a wrapped Context, so it can check the list both before and after durations arrive.
 */
package com.telvirel.newringtones.funny.utility;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.telvirel.newringtones.funny.AboutActivity;
import com.telvirel.newringtones.funny.R;
import com.telvirel.newringtones.funny.model.SongsItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppSongsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private AboutActivity startActivity() {
        return Robolectric.buildActivity(AboutActivity.class).setup().get();
    }

    @Test
    public void catalogueListsRingtonesAndFillsDurations() throws Exception {
        // Metadata is registered only for the last ringtone's android.resource URI, so only item
        // 110 can get a duration. The others end as null, which the check on list.get(0) relies
        // on.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(app,
                        Uri.parse("android.resource://com.telvirel.newringtones.funny/raw/ringtone_110")),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "1000");
        // The background thread asks for the package name first: hold it there until the list
        // has been checked as it is handed back.
        final CountDownLatch release = new CountDownLatch(1);
        // If getRingToneList called getPackageName on the calling thread, it would wait on the
        // latch and this test would never finish.
        Context context = new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                try {
                    release.await();
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
                return super.getPackageName();
            }
        };
        ArrayList<SongsItem> list = AppSongs.getInstance().getRingToneList(context);
        // The list is returned whole before any duration is filled: 110 entries, named by number
        // from 1, each starting at "0".
        assertEquals(110, list.size());
        for (int i = 0; i < 110; i++) {
            assertEquals("Ringtone " + (i + 1), list.get(i).mName);
            assertEquals("ringtone_" + (i + 1), list.get(i).getFileName());
            assertEquals("0", list.get(i).mDuration);
        }
        // A second call returns the same list object, so the catalogue is built once and later
        // calls share it.
        assertSame(list, AppSongs.getInstance().getRingToneList(context));

        release.countDown();
        // The test polls for up to 10 seconds in 20 ms steps, because the background thread writes
        // the duration with no callback to wait on.
        long deadline = System.currentTimeMillis() + 10000;
        while (!"1000".equals(list.get(109).mDuration) && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        assertEquals("1000", list.get(109).mDuration);
        assertNull(list.get(0).mDuration);
    }

    @Test
    public void formatsSecondsAndProgress() {
        // 3725 s is 1 h (3600) + 2 min (120) + 5 s, so "01:02:05". With zero hours the hours part
        // is left out, as "02:05" shows.
        assertEquals("01:02:05", AppSongs.getDurationBreakdown(3725));
        assertEquals("02:05", AppSongs.getDurationBreakdown(125));
        assertEquals("1 hours 2 mins 5 secs", AppSongs.getDurationBreakdownInText(3725));
        assertEquals("2 mins 5 secs", AppSongs.getDurationBreakdownInText(125));
        assertThrows(IllegalArgumentException.class, () -> AppSongs.getDurationBreakdown(-1));
        assertThrows(IllegalArgumentException.class, () -> AppSongs.getDurationBreakdownInText(-1));
        // This short form does not zero-pad the leading field: 125 s gives "2:05", not "02:05".
        assertEquals("2:05", AppSongs.makeShortTimeString(app, 125));
        assertEquals("1:02:05", AppSongs.makeShortTimeString(app, 3725));
        // 30500 of 120000 is 25.4 %, and the result is cut down to 25.
        assertEquals(25, AppSongs.getProgressPercentage(30500, 120000));
        // A zero total gives 0 instead of throwing ArithmeticException.
        assertEquals(0, AppSongs.getProgressPercentage(0, 0));
        // 1000 of 999 does not give about 100: 999 ms is 0 whole seconds, and the result is
        // Integer.MAX_VALUE, the value a double division by zero casts to.
        assertEquals(Integer.MAX_VALUE, AppSongs.getProgressPercentage(1000, 999));
        // 30000 rather than 30125 shows the total is taken in whole seconds first: 120500 ms
        // becomes 120 s, 25 % of that is 30 s, which is 30000 ms.
        assertEquals(30000, AppSongs.progressToTimer(25, 120500));
    }

    @Test
    public void settingsAreKept() {
        // An unset language reads as null, not as the empty string.
        assertNull(AppSongs.getSavedLanguageOption(app));
        AppSongs.saveLanguageOption(app, "fr");
        AppSongs.saveSoundItemIndex(app, 7);
        AppSongs.saveTimerStartTime(app, "10:30");
        AppSongs.saveTimerStartTimeInMillis(app, 123456789L);
        // The first-launch flag reads true until it is set to false.
        assertTrue(AppSongs.isFirstTimeLaunch(app));
        AppSongs.setFirstTimeLaunch(app, false);
        assertEquals("fr", AppSongs.getSavedLanguageOption(app));
        assertEquals(7, AppSongs.getSoundItemIndex(app));
        assertEquals("10:30", AppSongs.getTimerStartTime(app));
        assertEquals(123456789L, AppSongs.getTimerStartTimeInMillis(app));
        assertFalse(AppSongs.isFirstTimeLaunch(app));
    }

    @Test
    public void ratePromptComesOnEleventhCallThenEveryTenthUntilDone() {
        for (int call = 1; call <= 21; call++) {
            // Calls are counted and kept: the prompt is due on call 11 and then every tenth call,
            // for example on call 21.
            assertEquals("call " + call, call == 11 || call == 21, AppSongs.isRateAppOption(app));
        }
        AppSongs.setRateAppOptionDone(app);
        for (int call = 1; call <= 11; call++) {
            // Once it is marked done, no later call brings the prompt back.
            assertFalse(AppSongs.isRateAppOption(app));
        }
    }

    @Test
    public void favouritesToggle() {
        assertTrue(AppSongs.getFavItemList(app).isEmpty());
        // saveFavItem adds an id it does not yet hold and keeps the order in which ids were added.
        AppSongs.saveFavItem(app, "5");
        AppSongs.saveFavItem(app, "7");
        assertEquals(Arrays.asList("5", "7"), AppSongs.getFavItemList(app));
        assertTrue(AppSongs.isFavItem(app, "5"));
        // Saving an id that is already there removes it, so each call toggles.
        AppSongs.saveFavItem(app, "5");
        assertEquals(Arrays.asList("7"), AppSongs.getFavItemList(app));
        assertFalse(AppSongs.isFavItem(app, "5"));
    }

    @Test
    public void timerSecondsMatchLabels() {
        ArrayList<String> labels = AppSongs.getTimerIntervalList();
        assertEquals(11, labels.size());
        for (int i = 0; i < labels.size(); i++) {
            String[] parts = labels.get(i).split(" ");
            int unit = parts[1].startsWith("hour") ? 3600 : 60;
            // Each label reads "<number> <unit>". The seconds must equal the number times 3600 for
            // hours, or times 60 otherwise.
            assertEquals(labels.get(i), Integer.parseInt(parts[0]) * unit, AppSongs.getTimerValueBy(i));
        }
        // An index past either end of the list falls back to 10 seconds.
        assertEquals(10, AppSongs.getTimerValueBy(11));
        assertEquals(10, AppSongs.getTimerValueBy(-1));
    }

    @Test
    public void messagesShowTheirText() {
        AboutActivity activity = startActivity();
        AppSongs.showToastMsg(activity, "Saved");
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());

        AppSongs.showMessageDialog(activity, "Title", "Message");
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("Message", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

        AppSongs.showSuccessMessage(activity, "Done", "Set as ringtone");
        assertDialogText("Done", "Set as ringtone");
        AppSongs.showErrorMessage(activity, "Oops", "Could not set");
        assertDialogText("Oops", "Could not set");
    }

    private void assertDialogText(String title, String text) {
        // SweetAlertDialog is a library type whose title and content views are found by the
        // library's own ids.
        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(title, ((TextView) dialog.findViewById(cn.pedant.SweetAlert.R.id.title_text)).getText().toString());
        assertEquals(text, ((TextView) dialog.findViewById(cn.pedant.SweetAlert.R.id.content_text)).getText().toString());
    }

    @Test
    public void ratePromptOkStoresAndOpensStoreCancelCloses() {
        AboutActivity activity = startActivity();
        AppSongs.showSuccessMessages(activity, "Rate us", "Do you like the app?");
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.cancel_button).performClick();
        // Idling the main looper for two seconds lets the dialog's delayed dismissal run before
        // isShowing is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Cancel stores nothing and starts no activity.
        assertFalse(activity.getSharedPreferences("MyPref", Context.MODE_PRIVATE).contains("valide"));
        assertNull(shadowOf(activity).getNextStartedActivity());

        AppSongs.showSuccessMessages(activity, "Rate us", "Do you like the app?");
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        // Confirm stores "valide" as true in the "MyPref" file and opens the app's store page over
        // https.
        assertTrue(activity.getSharedPreferences("MyPref", Context.MODE_PRIVATE).getBoolean("valide", false));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.telvirel.newringtones.funny", intent.getDataString());
    }

    @Test
    public void linksStartViewAndMailIntents() {
        AboutActivity activity = startActivity();
        AppSongs.openPlayStore(activity, "market://details?id=x");
        assertEquals("market://details?id=x", shadowOf(activity).getNextStartedActivity().getDataString());
        AppSongs.openWebLink(activity, "https://example.org/");
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://example.org/", web.getDataString());
        // The mail intent is wrapped in a chooser. The address is passed as a one-element
        // EXTRA_EMAIL array.
        AppSongs.composeMailBy(activity, "me@example.org", 0);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[]{"me@example.org"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("content://media/external/audio/albumart/5", AppSongs.getAlbumArtUri(5).toString());

        // With activity checking on, starting an intent that no activity resolves throws
        // ActivityNotFoundException. These calls must catch it, since the test goes on and nothing
        // is recorded as started.
        shadowOf(app).checkActivities(true);
        AppSongs.openPlayStore(activity, "market://details?id=x");
        AppSongs.openWebLink(activity, "https://example.org/");
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void filesAreMadeReadCopiedAndRemoved() throws Exception {
        String root = app.getFilesDir() + "/music";
        // This creates every missing parent as well, so both "a" and "b" exist afterwards.
        AppSongs.createDirectory(root + "/a/b");
        FileWriter writer = new FileWriter(root + "/a/b/list.txt");
        writer.write("one\r\ntwo");
        writer.close();
        // Lines are read back joined with "\n", with "\r\n" turned into "\n" and a "\n" after the
        // last line too.
        assertEquals("one\ntwo\n", AppSongs.readTextFile(root + "/a/b/list.txt"));
        // A missing file reads as "" instead of throwing.
        assertEquals("", AppSongs.readTextFile(root + "/missing.txt"));
        assertFalse(AppSongs.removeFile(root + "/missing.txt"));
        // This deletes "a" together with "b" and the file inside it, and leaves the parent "music"
        // in place.
        assertTrue(AppSongs.removeDirectory(root + "/a"));
        assertFalse(AppSongs.isFileOrDirExist(root + "/a"));
        assertTrue(AppSongs.isFileOrDirExist(root));

        // 1.5 MiB of data, seeded with 1 so the test repeats, needs many reads in the copy loop,
        // so a loop that stopped early would fail the array check.
        byte[] data = new byte[1536 * 1024];
        new Random(1).nextBytes(data);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        AppSongs.copyFile(new ByteArrayInputStream(data), out);
        assertArrayEquals(data, out.toByteArray());

        // The bitmap is written as a PNG into the app's external Pictures directory, and the
        // returned file URI points to it.
        Uri uri = AppSongs.getLocalBitmapUri(app, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        File png = new File(uri.getPath());
        assertEquals(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), png.getParentFile());
        byte[] head = new byte[4];
        try (FileInputStream in = new FileInputStream(png)) {
            assertEquals(4, in.read(head));
        }
        // The file starts with the first four bytes of the standard PNG signature.
        assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, head);
    }

    @Test
    public void storagePermissionsAskedOnlyOnInitialCall() {
        AboutActivity activity = startActivity();
        // When the second argument is false, a missing permission returns false and nothing is
        // requested.
        assertFalse(AppSongs.checkAndRequestPermissions(activity, false));
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertFalse(AppSongs.checkAndRequestPermissions(activity, true));
        // When it is true, both storage permissions are requested together under request code 45.
        // Contacts uses code 47, so a result callback can tell them apart.
        assertEquals(45, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertFalse(AppSongs.checkAndRequestContactsPermissions(activity));
        assertEquals(47, shadowOf(activity).getLastRequestedPermission().requestCode);
    }

    @Test
    public void grantedPermissionsAskNothing() {
        AboutActivity activity = startActivity();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_CONTACTS);
        // When permissions are already granted, both checks return true and no request is made.
        assertTrue(AppSongs.checkAndRequestPermissions(activity, true));
        assertTrue(AppSongs.checkAndRequestContactsPermissions(activity));
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void smallHelpers() {
        AboutActivity activity = startActivity();
        View back = activity.findViewById(R.id.btnBack);
        // The focused view gives hideKeybaordWindow a window token to close the soft input from.
        shadowOf(activity).setCurrentFocus(back);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(back, 0);
        AppSongs.hideKeybaordWindow(activity);
        assertFalse(shadowOf(imm).isSoftInputVisible());

        // HTML tags are parsed away, leaving only the text.
        assertEquals("Bold text", AppSongs.getHtmlTxt("<b>Bold</b> text").toString());
        assertEquals("a,b", AppSongs.getCommaSepStr(new ArrayList<>(Arrays.asList("a", "b"))));
        AppSongs.writeConsoleLog("hello");
        // The message is logged under the tag "msg".
        assertEquals("hello", ShadowLog.getLogsForTag("msg").get(0).msg);
        assertEquals("Ringtone 3", AppSongs.getResStringBy(app, R.string.ring3));
        assertEquals("com.telvirel.newringtones.funny", AppSongs.getPackageName(app));
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void dimensionConvertsDpToPixels() {
        // At xhdpi the density is 2.0, so 10 dp is 20 px.
        assertEquals(20, AppSongs.getDimensionInPixel(app, 10));
    }

    @Test
    public void compassSupportFollowsCompassFeature() {
        // The accelerometer is always set the opposite way to the compass, so the result is shown
        // to follow only the compass feature.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS, true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_SENSOR_ACCELEROMETER, false);
        assertTrue(AppSongs.isCompassSensorSupported(app));
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS, false);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_SENSOR_ACCELEROMETER, true);
        assertFalse(AppSongs.isCompassSensorSupported(app));
    }
}
