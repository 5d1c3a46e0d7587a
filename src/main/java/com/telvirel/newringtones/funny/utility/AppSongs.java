/*
 * Static helpers used across the app for dialogs, toasts, preference-backed settings, file
 * handling, time formatting, permission requests and playback progress math. A lazily created
 * singleton builds and caches the ringtone catalog. The preference helpers each open a fresh
 * AppSharedPref and read or write one fixed key, so values such as the favourites list, the
 * rate-app counter and the timer start times persist between calls and between launches.
 * getRingToneList must be called on the singleton: it fills the cached list once from 110
 * string/raw resource pairs, then starts a background thread that stores each item's duration
 * through readAudioDuration. Timer pickers depend on getTimerIntervalList and getTimerValueBy
 * sharing the same positions.
 */
package com.telvirel.newringtones.funny.utility;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.telvirel.newringtones.funny.R;
import com.telvirel.newringtones.funny.items;
import com.telvirel.newringtones.funny.model.SongsItem;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class AppSongs {

    public static boolean DEBUG = true;

    //classs instance
    private static AppSongs instance = null;
    /**
     * Catalog cache that lives as long as the singleton. getRingToneList fills it and hands back
     * this same list object on later calls, so changes a caller makes to it are seen by every
     * other caller.
     */
    private ArrayList<SongsItem> arrSongsList;

    /**
     * Lazily creates the single instance on first call. The constructor is private, so every
     * caller gets the same object and the same cached catalog.
     */
    public static AppSongs getInstance() {
        if (instance == null) {
            instance = new AppSongs();
        }
        return instance;
    }

    private AppSongs() {

    }

    @SuppressLint("WrongConstant")
    public static void showToastMsg(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    @SuppressLint("NewApi")
    public static void showMessageDialog(Activity mContext, String title, String message) {
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(mContext, AlertDialog.THEME_HOLO_LIGHT);
        builder.setTitle(title);
        builder.setMessage(message);

        // The listener body is empty because AlertDialog dismisses itself when a button is tapped.
        // Nothing more is needed to close the message.
        builder.setNeutralButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.show();
    }

    /**
     * Confirm writes "valide" = true into the "MyPref" preferences with commit, which writes
     * synchronously before returning. It then starts an ACTION_VIEW intent for the store page
     * built from R.string.app_link. Cancel only closes the dialog and writes nothing.
     */
    public static void showSuccessMessages(Activity mContext, String msg, String name) {
        new SweetAlertDialog(mContext, SweetAlertDialog.SUCCESS_TYPE)
                .setTitleText(msg)
                .setContentText(name)
                .setConfirmButton("ok", new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        Intent viewIntent = new Intent(Intent.ACTION_VIEW);
                        SharedPreferences preferences = mContext.getSharedPreferences("MyPref",
                                Context.MODE_PRIVATE);
                        // The editor is taken before the intent data is set, but nothing is stored
                        // until commit below. The flag therefore lands even if the activity launch
                        // that follows throws.
                        SharedPreferences.Editor editor = preferences.edit();
                        viewIntent.setData(Uri.parse("market://details?id=" + mContext.getString(R.string.app_link)));
                        viewIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + mContext.getString(R.string.app_link)));
                        editor.putBoolean("valide", true);
                        editor.commit();
                        mContext.startActivity(viewIntent);
                    }
                })
                .setCancelButton("cancel", new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {

                        sweetAlertDialog.cancel();
                    }
                })

                .show();

    }

    /**
     * Shows a one-button dialog with the default SweetAlert confirm; no click handler or
     * preference write is attached, unlike showSuccessMessages.
     */
    public static void showSuccessMessage(Activity mContext, String msg, String name) {
        new SweetAlertDialog(mContext, SweetAlertDialog.SUCCESS_TYPE)
                .setTitleText(msg)
                .setContentText(name)
                .show();

    }

    public static void showErrorMessage(Activity mContext, String msg, String name) {
        new SweetAlertDialog(mContext, SweetAlertDialog.ERROR_TYPE)
                .setTitleText(msg)
                .setContentText(name)
                .show();

    }

    @SuppressLint("WrongConstant")
    public static void hideKeybaordWindow(Activity mActivity) {
        // The token of the currently focused view is required to hide the soft keyboard; when
        // nothing has focus the call does nothing.
        View view = mActivity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) mActivity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }


    /**
     * 3725 seconds gives "01:02:05". Hours wrap at 24, so 90000 gives "01:00:00". Negative input
     * throws.
     */
    public static String getDurationBreakdown(long totalSeconds) {
        if (totalSeconds < 0) {
            throw new IllegalArgumentException("Duration must be greater than zero!");
        }

        long minutes = TimeUnit.SECONDS.toMinutes(totalSeconds) % 60;
        long seconds = TimeUnit.SECONDS.toSeconds(totalSeconds) % 60;
        long hours = TimeUnit.SECONDS.toHours(totalSeconds) % 24;


        if (hours > 0) {
            return String.format("%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format("%02d:%02d", minutes, seconds);
    }

    /**
     * Same split as getDurationBreakdown but spelled out without zero padding. 3725 gives "1 hours
     * 2 mins 5 secs" and 65 gives "1 mins 5 secs". Hours wrap at 24, so 90061 gives "1 hours 1
     * mins 1 secs".
     */
    public static String getDurationBreakdownInText(long totalSeconds) {
        if (totalSeconds < 0) {
            throw new IllegalArgumentException("Duration must be greater than zero!");
        }

        long minutes = TimeUnit.SECONDS.toMinutes(totalSeconds) % 60;
        long seconds = TimeUnit.SECONDS.toSeconds(totalSeconds) % 60;
        long hours = TimeUnit.SECONDS.toHours(totalSeconds) % 24;


        if (hours > 0) {
            return String.format("%d hours %d mins %d secs", hours, minutes, seconds);
        }
        return String.format("%d mins %d secs", minutes, seconds);
    }

    /**
     * An empty stored value is reported as null, so callers can test for "no language chosen" with
     * a single null check.
     */
    public static String getSavedLanguageOption(Context mContext) {
        String savedOption = new AppSharedPref(mContext).getValue_string("LANG_KEY");
        if (savedOption.length() <= 0) {
            return null;
        }
        return savedOption;
    }


    public static void saveLanguageOption(Context mContext, String lang) {
        new AppSharedPref(mContext).setValue_string("LANG_KEY", lang);
    }


    /**
     * Index is stored under SOUND_INDEX_KEY; getSoundItemIndex reads the same key back with
     * AppSharedPref's own int default.
     */
    public static void saveSoundItemIndex(Context mContext, int index) {
        new AppSharedPref(mContext).setValue_int("SOUND_INDEX_KEY", index);
    }

    public static int getSoundItemIndex(Context mContext) {
        return new AppSharedPref(mContext).getValue_int("SOUND_INDEX_KEY");
    }

    /**
     * If no installed app can handle the URL, the ActivityNotFoundException is swallowed and
     * nothing is shown to the user.
     */
    public static void openPlayStore(Context mContext, String url) {
        try {
            Intent gotoPlayStore = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            mContext.startActivity(gotoPlayStore);
        } catch (ActivityNotFoundException e) {

        }
    }

    public static void openWebLink(Context mContext, String url) {
        try {
            Intent openWebLink = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            mContext.startActivity(openWebLink);
        } catch (ActivityNotFoundException e) {

        }
    }

    /**
     * Opens a chooser for plain-text ACTION_SEND addressed to emailId. itemPos does not affect the
     * intent.
     */
    public static void composeMailBy(Context mContext, String emailId, int itemPos) {

        try {
            String TO[] = {emailId};
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            emailIntent.setType("text/plain");
            // EXTRA_EMAIL expects a String array, which is why the single address is wrapped in
            // TO.
            emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, TO);
            mContext.startActivity(Intent.createChooser(emailIntent, "Send mail"));

        } catch (ActivityNotFoundException e) {

        }
    }

    /**
     * The string form of the timer start lives under its own key, separate from the millisecond
     * form saved by saveTimerStartTimeInMillis.
     */
    public static void saveTimerStartTime(Context mContext,String timeStarttime ) {
        new AppSharedPref(mContext).setValue_string("SAVE_TIMER_START_TIME",timeStarttime);
    }

    public static String getTimerStartTime(Context mContext) {
        return new AppSharedPref(mContext).getValue_string("SAVE_TIMER_START_TIME");
    }

    public static void setFirstTimeLaunch(Context mContext, boolean isFirstTime) {
        new AppSharedPref(mContext).setValue_bool("IS_FIRST_TIME_LAUNCH", isFirstTime);
    }

    public static boolean isFirstTimeLaunch(Context mContext) {
        // Defaults to true, so a fresh install counts as a first launch until
        // setFirstTimeLaunch(false) is called.
        return new AppSharedPref(mContext).getValue_bool("IS_FIRST_TIME_LAUNCH", true);
    }

    /**
     * Counts calls in RATE_APP_INDEX_KEY and returns true on every tenth one, until
     * setRateAppOptionDone stores 99.
     */
    public static boolean isRateAppOption(Context mContext) {
        AppSharedPref mPreference = new AppSharedPref(mContext);
        int l_count = mPreference.getValue_int("RATE_APP_INDEX_KEY");

        // 99 is the "done" marker. Counting never reaches it because the count resets at 10, so
        // once set the prompt stops for good.
        if (l_count == 99) {
            return false;
        }

        boolean isLaunchedTenTimes = false;

        // Trace: a stored 9 returns false and saves 10. The next call reads 10, resets to 0,
        // returns true and saves 1. Nine more false calls then bring the count back to 10.
        if (l_count >= 10) {
            l_count = 0;
            isLaunchedTenTimes = true;
        }

        // Written on every non-done call, including the one that returns true, so each call
        // advances the counter.
        mPreference.setValue_int("RATE_APP_INDEX_KEY", l_count + 1);

        return isLaunchedTenTimes;
    }

    /**
     * Stores the sentinel that makes isRateAppOption return false from then on.
     */
    public static void setRateAppOptionDone(Context mContext) {
        new AppSharedPref(mContext).setValue_int("RATE_APP_INDEX_KEY", 99);
    }


    public static void saveTimerStartTimeInMillis(Context mContext,long timeStarttime ) {
        new AppSharedPref(mContext).setValue_long("SAVE_TIMER_START_TIME_IN_MILLIS",timeStarttime);
    }

    public static long getTimerStartTimeInMillis(Context mContext) {
        // Returns 0 when no start time has been saved, so callers can treat 0 as "timer not
        // started".
        return new AppSharedPref(mContext).getValue_long("SAVE_TIMER_START_TIME_IN_MILLIS",0);
    }

    public static Uri getLocalBitmapUri(Context context, Bitmap bitmap) {
        Uri bmpUri = null;
        try {
            // Using the uptime in milliseconds in the name gives each call a new file, so an
            // earlier share image is not overwritten while it may still be in use.
            File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_image_" + SystemClock.uptimeMillis() + ".png");
            FileOutputStream out = new FileOutputStream(file);
            // The quality argument 70 has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 70, out);
            out.close();
            bmpUri = Uri.fromFile(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bmpUri;
    }

    public static Spanned getHtmlTxt(String s) {
        return Html.fromHtml(s);
    }

    /**
     * Joins with no spaces: ["a", "b", "c"] becomes "a,b,c", and an empty list gives "".
     */
    public static String getCommaSepStr(ArrayList<String> arr) {
       return TextUtils.join(",", arr);
    }

    /**
     * Logs at warning level under the tag "msg" on every call.
     */
    public static void writeConsoleLog(String msg) {
        if (true){
            Log.w("msg",msg);
        }
    }

    /**
     * mkdirs also creates any missing parent directories. Its boolean result is ignored, so a
     * failed create is not reported.
     */
    public static void createDirectory(String path) {
        if (!new File(path).exists()) {
            new File(path).mkdirs();
        }
    }

    /**
     * Directories go through the recursive delete; plain files and missing paths use File.delete,
     * which returns false for a path that does not exist.
     */
    public static boolean removeFile(String path) {
        File file = new File(path);
        if (file.isDirectory()) {
            return deleteNoneEmptyDir(file);
        }
        return file.delete();
    }

    public static boolean removeDirectory(String dirPath) {
        File dir = new File(dirPath);
        return deleteNoneEmptyDir(dir);
    }

    /**
     * Deletes depth-first: each child is removed before its parent, because File.delete refuses a
     * non-empty directory.
     */
    public static boolean deleteNoneEmptyDir(File dir) {
        if (dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteNoneEmptyDir(new File(dir, children[i]));
                // Stops at the first child that fails, returning false. Children already deleted
                // stay deleted, so the tree can be left partly removed.
                if (!success) {
                    return false;
                }
            }
        }
        // Reached for files, for empty directories and after all children are gone. Its result
        // decides the return value.
        return dir.delete();
    }

    public static boolean isFileOrDirExist(String path) {
        File file = new File(path);
        if (file.exists()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Reads the file line by line and appends '\n' after each line, so "a\r\nb" on disk comes back
     * as "a\nb\n". On any IOException, including a missing file, whatever was read so far is
     * returned, possibly "".
     */
    public static String readTextFile(String path) {
        File file = new File(path);
        StringBuilder text = new StringBuilder();
        try {
            BufferedReader br = new BufferedReader(new FileReader(file));
            String line;
            while ((line = br.readLine()) != null) {
                text.append(line);
                text.append('\n');
            }
            br.close();
        } catch (IOException e) {
        }

        return text.toString();
    }

    /**
     * Checks the compass feature on KitKat and later; any exception reads as unsupported.
     */
    public static boolean isCompassSensorSupported(Context context) {
        try {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS);
        } catch (Exception e) {
            return false;
        }
    }

    public static String getResStringBy(Context ctx, int id){
        return ctx.getResources().getString(id);
    }

    /**
     * Instance method so the result can be cached in arrSongsList. Only the first call with an
     * empty cache builds the list; later calls return it at once, and durations arrive later from
     * a background thread.
     */
    public ArrayList<SongsItem> getRingToneList(final Context context) {
        // A non-empty cache short-circuits, so resources are read and the duration thread is
        // started only once per process unless the list is emptied.
        if (arrSongsList != null && arrSongsList.size() > 0) {
            return arrSongsList;
        }
        if (arrSongsList == null) {
            arrSongsList = new ArrayList<>();
        }

        // Items are built into retval first and then added to the cache in one addAll.
        List<SongsItem> retval = new ArrayList<SongsItem>();
        final ArrayList<items> navSections = new ArrayList<items>();
        navSections.add(new items( R.string.ring1, R.raw.ringtone_1));
        navSections.add(new items( R.string.ring2, R.raw.ringtone_2));
        navSections.add(new items( R.string.ring3, R.raw.ringtone_3));
        navSections.add(new items( R.string.ring4, R.raw.ringtone_4));
        navSections.add(new items( R.string.ring5, R.raw.ringtone_5));
        navSections.add(new items( R.string.ring6, R.raw.ringtone_6));
        navSections.add(new items( R.string.ring7, R.raw.ringtone_7));
        navSections.add(new items( R.string.ring8, R.raw.ringtone_8));
        navSections.add(new items( R.string.ring9, R.raw.ringtone_9));
        navSections.add(new items( R.string.ring10, R.raw.ringtone_10));
        navSections.add(new items( R.string.ring11, R.raw.ringtone_11));
        navSections.add(new items( R.string.ring12, R.raw.ringtone_12));
        navSections.add(new items( R.string.ring13, R.raw.ringtone_13));
        navSections.add(new items( R.string.ring14, R.raw.ringtone_14));
        navSections.add(new items( R.string.ring15, R.raw.ringtone_15));
        navSections.add(new items( R.string.ring16, R.raw.ringtone_16));
        navSections.add(new items( R.string.ring17, R.raw.ringtone_17));
        navSections.add(new items( R.string.ring18, R.raw.ringtone_18));
        navSections.add(new items( R.string.ring19, R.raw.ringtone_19));
        navSections.add(new items( R.string.ring20, R.raw.ringtone_20));
        navSections.add(new items( R.string.ring21, R.raw.ringtone_21));
        navSections.add(new items( R.string.ring22, R.raw.ringtone_22));
        navSections.add(new items( R.string.ring23, R.raw.ringtone_23));
        navSections.add(new items( R.string.ring24, R.raw.ringtone_24));
        navSections.add(new items( R.string.ring25, R.raw.ringtone_25));
        navSections.add(new items( R.string.ring26, R.raw.ringtone_26));
        navSections.add(new items( R.string.ring27, R.raw.ringtone_27));
        navSections.add(new items( R.string.ring28, R.raw.ringtone_28));
        navSections.add(new items( R.string.ring29, R.raw.ringtone_29));
        navSections.add(new items( R.string.ring30, R.raw.ringtone_30));
        navSections.add(new items( R.string.ring31, R.raw.ringtone_31));
        navSections.add(new items( R.string.ring32, R.raw.ringtone_32));
        navSections.add(new items( R.string.ring33, R.raw.ringtone_33));
        navSections.add(new items( R.string.ring34, R.raw.ringtone_34));
        navSections.add(new items( R.string.ring35, R.raw.ringtone_35));
        navSections.add(new items( R.string.ring36, R.raw.ringtone_36));
        navSections.add(new items( R.string.ring37, R.raw.ringtone_37));
        navSections.add(new items( R.string.ring38, R.raw.ringtone_38));
        navSections.add(new items( R.string.ring39, R.raw.ringtone_39));
        navSections.add(new items( R.string.ring40, R.raw.ringtone_40));
        navSections.add(new items( R.string.ring41, R.raw.ringtone_41));
        navSections.add(new items( R.string.ring42, R.raw.ringtone_42));
        navSections.add(new items( R.string.ring43, R.raw.ringtone_43));
        navSections.add(new items( R.string.ring44, R.raw.ringtone_44));
        navSections.add(new items( R.string.ring45, R.raw.ringtone_45));
        navSections.add(new items( R.string.ring46, R.raw.ringtone_46));
        navSections.add(new items( R.string.ring47, R.raw.ringtone_47));
        navSections.add(new items( R.string.ring48, R.raw.ringtone_48));
        navSections.add(new items( R.string.ring49, R.raw.ringtone_49));
        navSections.add(new items( R.string.ring50, R.raw.ringtone_50));
        navSections.add(new items( R.string.ring51, R.raw.ringtone_51));
        navSections.add(new items( R.string.ring52, R.raw.ringtone_52));
        navSections.add(new items( R.string.ring53, R.raw.ringtone_53));
        navSections.add(new items( R.string.ring54, R.raw.ringtone_54));
        navSections.add(new items( R.string.ring55, R.raw.ringtone_55));
        navSections.add(new items( R.string.ring56, R.raw.ringtone_56));
        navSections.add(new items( R.string.ring57, R.raw.ringtone_57));
        navSections.add(new items( R.string.ring58, R.raw.ringtone_58));
        navSections.add(new items( R.string.ring59, R.raw.ringtone_59));
        navSections.add(new items( R.string.ring60, R.raw.ringtone_60));
        navSections.add(new items( R.string.ring61, R.raw.ringtone_61));
        navSections.add(new items( R.string.ring62, R.raw.ringtone_62));
        navSections.add(new items( R.string.ring63, R.raw.ringtone_63));
        navSections.add(new items( R.string.ring64, R.raw.ringtone_64));
        navSections.add(new items( R.string.ring65, R.raw.ringtone_65));
        navSections.add(new items( R.string.ring66, R.raw.ringtone_66));
        navSections.add(new items( R.string.ring67, R.raw.ringtone_67));
        navSections.add(new items( R.string.ring68, R.raw.ringtone_68));
        navSections.add(new items( R.string.ring69, R.raw.ringtone_69));
        navSections.add(new items( R.string.ring70, R.raw.ringtone_70));
        navSections.add(new items( R.string.ring71, R.raw.ringtone_71));
        navSections.add(new items( R.string.ring72, R.raw.ringtone_72));
        navSections.add(new items( R.string.ring73, R.raw.ringtone_73));
        navSections.add(new items( R.string.ring74, R.raw.ringtone_74));
        navSections.add(new items( R.string.ring75, R.raw.ringtone_75));
        navSections.add(new items( R.string.ring76, R.raw.ringtone_76));
        navSections.add(new items( R.string.ring77, R.raw.ringtone_77));
        navSections.add(new items( R.string.ring78, R.raw.ringtone_78));
        navSections.add(new items( R.string.ring79, R.raw.ringtone_79));
        navSections.add(new items( R.string.ring80, R.raw.ringtone_80));
        navSections.add(new items( R.string.ring81, R.raw.ringtone_81));
        navSections.add(new items( R.string.ring82, R.raw.ringtone_82));
        navSections.add(new items( R.string.ring83, R.raw.ringtone_83));
        navSections.add(new items( R.string.ring84, R.raw.ringtone_84));
        navSections.add(new items( R.string.ring85, R.raw.ringtone_85));
        navSections.add(new items( R.string.ring86, R.raw.ringtone_86));
        navSections.add(new items( R.string.ring87, R.raw.ringtone_87));
        navSections.add(new items( R.string.ring88, R.raw.ringtone_88));
        navSections.add(new items( R.string.ring89, R.raw.ringtone_89));
        navSections.add(new items( R.string.ring90, R.raw.ringtone_90));
        navSections.add(new items( R.string.ring91, R.raw.ringtone_91));
        navSections.add(new items( R.string.ring92, R.raw.ringtone_92));
        navSections.add(new items( R.string.ring93, R.raw.ringtone_93));
        navSections.add(new items( R.string.ring94, R.raw.ringtone_94));
        navSections.add(new items( R.string.ring95, R.raw.ringtone_95));
        navSections.add(new items( R.string.ring96, R.raw.ringtone_96));
        navSections.add(new items( R.string.ring97, R.raw.ringtone_97));
        navSections.add(new items( R.string.ring98, R.raw.ringtone_98));
        navSections.add(new items( R.string.ring99, R.raw.ringtone_99));
        navSections.add(new items( R.string.ring100, R.raw.ringtone_100));
        navSections.add(new items( R.string.ring101, R.raw.ringtone_101));
        navSections.add(new items( R.string.ring102, R.raw.ringtone_102));
        navSections.add(new items( R.string.ring103, R.raw.ringtone_103));
        navSections.add(new items( R.string.ring104, R.raw.ringtone_104));
        navSections.add(new items( R.string.ring105, R.raw.ringtone_105));
        navSections.add(new items( R.string.ring106, R.raw.ringtone_106));
        navSections.add(new items( R.string.ring107, R.raw.ringtone_107));
        navSections.add(new items( R.string.ring108, R.raw.ringtone_108));
        navSections.add(new items( R.string.ring109, R.raw.ringtone_109));
        navSections.add(new items( R.string.ring110, R.raw.ringtone_110));

        for (int i = 0; i < navSections.size(); i++) {
            // getResourceName returns "package:raw/entry". Splitting on "/" keeps the entry, e.g.
            // "ringtone_1", which readAudioDuration later turns back into a raw resource URI.
            String fileName = context.getResources().getResourceName(navSections.get(i).getFileraw()).split("/")[1];
            // Each item starts with the literal "0" as its second constructor argument, and the
            // display name is resolved from the string resource at this point.
            retval.add(new SongsItem(context.getString(navSections.get(i).getTextname()),"0",fileName));
        }
        arrSongsList.addAll(retval);
        Log.w("msg", "Total items count " + arrSongsList.size());
        // Starts the background pass that sets mDuration on each item. The list is returned before
        // that pass finishes, so a caller reading mDuration right away may still see the initial
        // value.
        calculateRTDuration(context, arrSongsList);
        return arrSongsList;
    }

    @SuppressLint("NewApi")
    public static String readAudioDuration(Context context, String fileName) {
        Uri uri =  Uri.parse("android.resource://" + getPackageName(context) + "/raw/" + fileName);
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(context, uri);
        // METADATA_KEY_DURATION yields the length in milliseconds as a string, or null when the
        // metadata is absent.
        String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);

        // release() declares IOException from API 29 on.
        try {
            retriever.release();
        } catch (IOException e) {
        }
        return duration;
    }

    /**
     * Walks the list on a new thread because MediaMetadataRetriever opens each resource, which is
     * too slow for the calling thread when repeated 110 times.
     */
    private void calculateRTDuration(final Context context,final ArrayList<SongsItem> arrayList) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The size is captured once at the start, so items added to the list after the
                // thread starts are not measured.
                for (int i = 0,size = arrayList.size(); i < size ; i++) {
                    SongsItem item = arrayList.get(i);
                    item.mDuration = readAudioDuration(context, item.getFileName());
                }
            }
        }).start();

    }

    /**
     * Appends the album id to the external album-art content URI.
     */
    public static Uri getAlbumArtUri(long albumId) {
        return ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), albumId);
    }

    /**
     * 3725 seconds gives hours 1, mins 2, secs 5. The long format resource is chosen whenever
     * hours is non-zero. Both formats receive all three values.
     */
    public static final String makeShortTimeString(Context context, long durationInSeconds)
    {
        long hours, mins, secs;
        hours = durationInSeconds / 3600;
        secs = durationInSeconds % 3600;
        mins = secs / 60;
        secs = secs % 60;
        String str = String.format(context.getResources().getString(hours == 0 ? R.string.durationformatshort : R.string.durationformatlong), hours, mins, secs);
        if(str == null)
            str = "0.0";
        return str;
    }

    /**
     * Converts dp to pixels using the display density and truncates the result: 10 dp at density
     * 2.625 gives 26.25, returned as 26.
     */
    public static int getDimensionInPixel(Context context, int sizeInDp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, sizeInDp, context.getResources().getDisplayMetrics());
    }

    /**
     * Returns true only when both storage permissions are already granted. Otherwise the result
     * arrives later through onRequestPermissionsResult with request code 45.
     */
    public static boolean checkAndRequestPermissions(Activity mActivity, boolean isInitialCall) {
        int readPermission   = ContextCompat.checkSelfPermission(mActivity, Manifest.permission.READ_EXTERNAL_STORAGE);
        int writePermission  = ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        List<String> listPermissionsNeeded = new ArrayList<>();

        if (readPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (writePermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (!listPermissionsNeeded.isEmpty()) {
            // On a later, non-initial check the user is not prompted again; the method just
            // reports false.
            if(!isInitialCall){
                return false;
            }
            // Only the permissions still missing are requested, so an app that already holds read
            // permission asks only for write.
            ActivityCompat.requestPermissions(mActivity, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 45);
            return false;
        }

        return true;
    }

    /**
     * Returns true only if READ_CONTACTS is already granted. Otherwise it prompts on every call,
     * and the answer comes back with request code 47.
     */
    public static boolean checkAndRequestContactsPermissions(Activity mActivity) {
        int contactPermission = ContextCompat.checkSelfPermission(mActivity, Manifest.permission.READ_CONTACTS);

        if (contactPermission == PackageManager.PERMISSION_GRANTED) {
            return true;
        }

        ActivityCompat.requestPermissions(mActivity,new String[]{Manifest.permission.READ_CONTACTS}, 47);
        return false;
    }

    /**
     * Both durations are in milliseconds and are truncated to whole seconds first. For example,
     * 30500 of 120000 becomes 30 of 120, giving 25.
     */
    public static int getProgressPercentage(long currentDuration, long totalDuration){
        Double percentage = 0.0;

        // A total under 1000 ms becomes 0 seconds. The division below then gives NaN or Infinity,
        // and intValue turns those into 0 or Integer.MAX_VALUE.
        long currentSeconds = (int) (currentDuration / 1000);
        long totalSeconds = (int) (totalDuration / 1000);

        // calculating percentage
        percentage =(((double) currentSeconds ) / totalSeconds) * 100;

        // return percentage
        return percentage.intValue();
    }


    /**
     * Function to change progress to timer
     *
     * @param progress      -
     * @param totalDuration returns current duration in milliseconds
     */
    public static int progressToTimer(int progress, int totalDuration) {
        int currentDuration = 0;
        // Works in whole seconds. For example, progress 25 of 200500 ms gives 200 s, then 50 s,
        // and 50000 ms is returned; the sub-second 500 ms is dropped.
        totalDuration = totalDuration / 1000;
        currentDuration = (int) ((((double) progress) / 100) * totalDuration);

        // return current duration in milliseconds
        return currentDuration * 1000;
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }


    /**
     * Favourites are stored as one list of id strings under FAV_LIST; saveFavItem and isFavItem
     * use the same key.
     */
    public static ArrayList<String> getFavItemList(Context mContext) {
        return new AppSharedPref(mContext).getValue_list("FAV_LIST");
    }

    /**
     * Toggles membership: an id already in the list is removed, otherwise it is appended, and the
     * whole list is written back.
     */
    public static void saveFavItem(Context mContext, String idsStr) {
        ArrayList<String> favList = new AppSharedPref(mContext).getValue_list("FAV_LIST");
        if (favList.contains(idsStr)) {
            // remove(Object) drops only the first match, so if an id was ever stored twice, one
            // copy stays.
            favList.remove(idsStr);
        }else{
            favList.add(idsStr);
        }
        new AppSharedPref(mContext).setValue_list("FAV_LIST", favList);
    }

    public static boolean isFavItem(Context mContext,String idsStr) {
        ArrayList<String> favList = new AppSharedPref(mContext).getValue_list("FAV_LIST");
        if (favList.contains(idsStr)) {
            return true;
        }
        return false;
    }


    /**
     * Labels are listed in the same order as the cases in getTimerValueBy; adding or reordering an
     * entry here needs the matching change there.
     */
    public static ArrayList<String> getTimerIntervalList() {
        ArrayList<String> arrIntervalList = new ArrayList<String>();

        arrIntervalList.add("2 mins");
        arrIntervalList.add("10 mins");
        arrIntervalList.add("15 mins");
        arrIntervalList.add("20 mins");
        arrIntervalList.add("30 mins");
        arrIntervalList.add("45 mins");
        arrIntervalList.add("1 hour");
        arrIntervalList.add("2 hours");
        arrIntervalList.add("3 hours");
        arrIntervalList.add("4 hours");
        arrIntervalList.add("5 hours");

        return arrIntervalList;
    }

    /**
     * Copies until end of stream through a 1 MiB buffer. It neither flushes nor closes either
     * stream, so the caller owns both.
     */
    public static void copyFile(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024 * 1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            // Only the first read bytes are written, because the last read usually fills the
            // buffer only partly.
            out.write(buffer, 0, read);
        }
    }

    /**
     * Maps a picker position to seconds: position 6 ("1 hour") gives 3600 and position 10 ("5
     * hours") gives 18000.
     */
    public static int getTimerValueBy(int position){
        // Positions outside 0 to 10 fall through the switch and return this 10.
        int time = 10;
        switch (position){
            case 0:
                time = (60 * 2);
                break;
            case 1:
                time = (60 * 10);
                break;
            case 2:
                time = (60 * 15);
                break;
            case 3:
                time = (60 * 20);
                break;
            case 4:
                time = (60 * 30);
                break;
            case 5:
                time = (60 * 45);
                break;
            case 6:
                time = (60 * 60);
                break;
            case 7:
                time = (60 * 120);
                break;
            case 8:
                time = (60 * 180);
                break;
            case 9:
                time = (60 * 240);
                break;
            case 10:
                time = (60 * 300);
                break;
        }

        return time;
    }
}
