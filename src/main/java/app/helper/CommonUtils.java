/*
 * Static helpers used across the app: dates read on a GMT server clock and shown as relative local
 * days, screen, keyboard, clipboard and package queries, image-format sniffing and MediaStore
 * saves, setup for line and bar charts, and RxJava support routines. Server time strings go
 * through parseDateWithZone and formatDateConverted, and formatRelativeTime and formatDayTime sort
 * them into buckets against local midnight. The RxJava part keeps volatile hook fields that the
 * onAssemble methods, onScheduleRunnable and onErrorPlugin each read once per call. Several stream
 * helpers send errors they cannot deliver to onErrorPlugin. emitSerialized, errorSerialized and
 * completeSerialized cooperate through one shared wip counter and AtomicThrowable per downstream.
 * Mutable static state also covers the current toast, the playing voice animation and the cached
 * ROM name, all plain static fields with no locking.
 */
package app.helper;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import common.util.PrefsUtils;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.rxjava.rxlife.RxConverter;
import com.rxjava.rxlife.Scope;
import app.dialog.BarRenderer;
import app.kit.core.common.media.player.AudioPlayer;
import app.prefs.AppPrefs;
import app.share.AnimationCallback;
import app.share.BluetoothPredicate;
import app.share.BooleanObserver;
import app.share.ImageType;
import app.share.LocationServicePredicate;
import app.share.PermissionMapper;
import app.share.ShareResultListener;
import app.share.StreamReader;
import app.share.ToggleListener;
import app.share.text.ShareLabels;
import app.storage.StoragePaths;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.ethanhua.skeleton.ViewSkeletonScreen;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.rxjava.rxlife.LifecycleScope;
import com.rxjava.rxlife.RxLife;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.peldelia.moonochina.MyApplication;
import com.peldelia.moonochina.R;
import com.peldelia.moonochina.common.widget.BarMarkerView;
import com.peldelia.moonochina.common.widget.LineMarkerView;
import com.peldelia.moonochina.common.widget.TextDialog;
import com.peldelia.moonochina.module.family.bean.FamilyMessageBean;
import com.peldelia.moonochina.module.login.activity.LoginAsRegisterStartActivity;

import io.reactivex.functions.Function;
import io.reactivex.Completable;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.internal.operators.observable.ObservableScalarXMap.ScalarDisposable;
import io.reactivex.internal.operators.observable.ObservableScalarXMap;
import io.reactivex.internal.util.ExceptionHelper;
import io.reactivex.observables.ConnectableObservable;
import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.Flowable;
import io.reactivex.MaybeSource;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.MissingBackpressureException;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.exceptions.ProtocolViolationException;
import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.functions.Action;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.fuseable.SimplePlainQueue;
import io.reactivex.internal.fuseable.SimpleQueue;
import io.reactivex.internal.observers.BlockingObserver;
import io.reactivex.internal.operators.maybe.MaybeToObservable;
import io.reactivex.internal.operators.single.SingleToObservable;
import io.reactivex.internal.util.AtomicThrowable;
import io.reactivex.internal.util.NotificationLite;
import io.reactivex.internal.util.ObservableQueueDrain;
import org.reactivestreams.Subscriber;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class CommonUtils {

    // RxJava 插件开关
    public static boolean handlersLocked;
    public static boolean failOnBlocking;

    // RxJava 插件钩子
    public static volatile Function<Callable<Scheduler>, Scheduler> schedulerInitHandler;
    public static volatile Function<Scheduler, Scheduler> schedulerHandler;
    /**
     * Read by onErrorPlugin: when set, each error reaching the plugin goes to this consumer first,
     * and the thread's uncaught-exception handler is used only when it is null or throws.
     */
    public static volatile Consumer<? super Throwable> errorHandler;
    /**
     * Read by onScheduleRunnable to replace each scheduled Runnable; null leaves the Runnable
     * unchanged.
     */
    public static volatile Function<? super Runnable, ? extends Runnable> runnableHandler;
    public static volatile Function<? super Callable<Scheduler>, ? extends Scheduler> firstInitSchedulerHandler;
    public static volatile Function<? super Callable<Scheduler>, ? extends Scheduler> secondInitSchedulerHandler;
    public static volatile Function<? super Callable<Scheduler>, ? extends Scheduler> thirdInitSchedulerHandler;
    public static volatile Function<? super Callable<Scheduler>, ? extends Scheduler> fourthInitSchedulerHandler;
    public static volatile Function<? super Scheduler, ? extends Scheduler> firstSchedulerHandler;
    public static volatile Function<? super Scheduler, ? extends Scheduler> secondSchedulerHandler;
    /**
     * Each assembly hook is read once by its matching onAssemble method; field names and wrapped
     * types do not always match, so singleAssemblyHandler wraps ConnectableObservable and
     * observableAssemblyHandlerAlt wraps Single.
     */
    public static volatile Function<? super Flowable, ? extends Flowable> flowableAssemblyHandler;
    public static volatile Function<? super Observable, ? extends Observable> observableAssemblyHandler;
    public static volatile Function<? super ConnectableObservable, ? extends ConnectableObservable> singleAssemblyHandler;
    public static volatile Function<? super Maybe, ? extends Maybe> maybeAssemblyHandler;
    public static volatile Function<? super Single, ? extends Single> observableAssemblyHandlerAlt;
    public static volatile Function<? super Completable, ? extends Completable> completableAssemblyHandler;
    public static volatile BiFunction<? super Flowable, ? super Subscriber, ? extends Subscriber> flowableSubscribeHandler;
    public static volatile BiFunction<? super Maybe, ? super MaybeObserver, ? extends MaybeObserver> maybeSubscribeHandler;
    public static volatile BiFunction<? super Observable, ? super Observer, ? extends Observer> observableSubscribeHandler;
    public static volatile BiFunction<? super Single, ? super SingleObserver, ? extends SingleObserver> singleSubscribeHandler;
    public static volatile BiFunction<? super Completable, ? super CompletableObserver, ? extends CompletableObserver> completableSubscribeHandler;

    /**
     * 检测缩放等级(是否正常情况)
     */
    public static void checkZoomLevels(float minZoom, float midZoom,
                                       float maxZoom) {
        // Both comparisons are strict, so equal levels fail: for 1, 1, 3 the first check throws,
        // and for 1, 3, 3 the second one does.
        if (minZoom >= midZoom) {
            throw new IllegalArgumentException(
                    "Minimum zoom has to be less than Medium zoom. Call setMinimumZoom() with a more appropriate value");
        } else if (midZoom >= maxZoom) {
            throw new IllegalArgumentException(
                    "Medium zoom has to be less than Maximum zoom. Call setMaximumZoom() with a more appropriate value");
        }
    }

    /**
     * 判断是否 gif 图片
     */
    public static boolean isGifStream(InputStream inputStream) {
        // Without mark support the header cannot be peeked and put back, so such a stream is
        // reported as not GIF instead of being consumed.
        if (!inputStream.markSupported()) {
            return false;
        }
        // The read limit of 10 covers the 4 bytes peeked below, and reset then returns the
        // caller's stream to its starting position.
        inputStream.mark(10);
        byte[] header = new byte[4];
        try {
            // The count returned by read is ignored; a short read leaves zero bytes at the end of
            // header.
            inputStream.read(header, 0, header.length);
            inputStream.reset();
            // bytesToHex turns the four bytes into eight lowercase hex digits, which are compared
            // with the fixed signature string.
            return "47494638".equals(bytesToHex(header));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 返回一个GMT时间的TimeZone
     *
     * @return TimeZone
     */
    public static TimeZone getGmtTimeZone() {
        // Used by parseDateWithZone and formatDateConverted so that server timestamps are read as
        // GMT whatever the device zone.
        return TimeZone.getTimeZone("GMT+00:00");
    }

    /**
     * 返回 MD5 摘要的十六进制字符串
     */
    public static String md5Hex(String password) {
        try {
            MessageDigest d = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, and the 16-byte digest becomes 32
            // lowercase hex characters through bytesToHex.
            d.update(password.getBytes());
            return bytesToHex(d.digest());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return password;
        }
    }


    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        // Reads the default display's metrics, so the width is in pixels for the current
        // orientation.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * 格式化相对时间
     */
    public static String formatRelativeTime(String dateStr) {
        // The server string is parsed as GMT; a parse failure gives 0, which sends control to the
        // last branch, where formatDateConverted also fails and returns an empty string.
        long timeStamp = parseDateWithZone(dateStr, ShareLabels.serverTimePattern) / 1000;

        // Builds today's local midnight in seconds; milliseconds are not cleared, but the division
        // by 1000 drops them.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        long todayStamp = calendar.getTimeInMillis() / 1000;
        String result;
        // Whole minutes since the timestamp; zero or negative, meaning the same minute or a time
        // in the future, gives the now text.
        int minutes = (int) ((System.currentTimeMillis() / 1000 - timeStamp) / 60);
        if (minutes <= 0) {
            result = CommonUtils.getStringById(R.string.now);
        } else {
            // Example: midnight at 1000000 s and a message at 950000 s give a gap of 50000 s,
            // within 86400, so yesterday; any time from midnight onward is today.
            long todayLessTimeStamp = todayStamp - timeStamp;
            if (timeStamp >= todayStamp) {
                result = CommonUtils.getStringById(R.string.today);
            } else if (todayLessTimeStamp <= 24 * 60 * 60) {
                result = CommonUtils.getStringById(R.string.yesterday);
            } else if (todayLessTimeStamp <= 365 * 24 * 60 * 60) {
                result = CommonUtils.formatDateConverted(dateStr, ShareLabels.serverTimePattern, ShareLabels.monthDayPattern);
            } else {
                result = CommonUtils.formatDateConverted(dateStr, ShareLabels.serverTimePattern, ShareLabels.datePattern);
            }
        }
        return result;
    }

    /**
     * 是否登录了
     */
    public static boolean isLoggedIn() {
        // Login state lives only in the is_login preference, which logout sets back to false.
        return AppPrefs.getInstance().getBoolean("is_login", false);
    }

    /**
     * 退出了
     */
    public static void logout() {
        // Returns at once when already logged out, so repeated calls launch the login screen only
        // once.
        if (!CommonUtils.isLoggedIn()) return;
        AppPrefs.getInstance().putBoolean("is_login", false);
        // The stored device MAC, name and id are cleared before the login screen is started from
        // the application context.
        AppPrefs.getInstance().setBleLastMac("");
        SharedPreferences.Editor editor = AppPrefs.getInstance().prefs.edit();
        editor.putString("BLE_LAST_NAME", "");
        // apply writes in the background; the activity launch below does not wait for it.
        editor.apply();
        PrefsUtils.putString(AppPrefs.getInstance().prefs, "BLE_DEVICE_ID", "");
        LoginAsRegisterStartActivity.launchFromApplication(MyApplication.appContext);
    }

    /**
     * 获取 系统 配置
     */
    public static String getSystemProperty(String propName) {
        String line;
        BufferedReader input = null;
        try {
            // Runs getprop as a separate process and keeps only the first output line; isRomType
            // treats a null or empty result as an absent property.
            java.lang.Process p = Runtime.getRuntime().exec("getprop " + propName);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            line = input.readLine();
            input.close();
        } catch (IOException ex) {
            Log.e("Rom", "Unable to read prop " + propName, ex);
            // An IO failure is logged and reported as null, the same as no value.
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return line;
    }

    /**
     * 转化成16进制
     */
    public static int parseHex(String hexString) {
        // Throws NumberFormatException for empty or non-hex text; values above 7fffffff also fail
        // because the result is a signed int.
        return Integer.parseInt(hexString, 16);
    }

    /**
     * Holds the toast shown last by showToast so the next call can cancel it.
     */
    public static Toast toast;

    /**
     * 弹出  toast
     */
    public static void showToast(String tip) {
        // Cancelling first replaces a visible toast at once instead of queueing tips behind it;
        // the application context keeps no activity referenced.
        if (toast != null) toast.cancel();
        toast = Toast.makeText(MyApplication.appContext, tip, Toast.LENGTH_SHORT);
        toast.show();
    }


    /**
     * 显示键盘
     */
    public static void showKeyboard(View v) {
        if (v == null) return;
        // Focus is requested before showSoftInput, which works on the focused view.
        v.requestFocus();
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
        }
    }

    /**
     * 隐藏 键盘
     */
    public static void hideKeyboard(View v) {
        if (v == null) return;
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The hide request is skipped when the input method is not active.
        if (imm != null && imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }


    /**
     * 拷贝数据到 剪切板
     */
    public static void copyToClipboard(String text, Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip label is a fixed string; only text is the caller's data.
        ClipData clip = ClipData.newPlainText("复制", text);
        clipboard.setPrimaryClip(clip);
    }

    /**
     * Rounds up to a power of two from the leading-zero count of i - 1: for 5, i - 1 = 4 has 29
     * leading zeros, 32 - 29 = 3, result 8; 8 stays 8; 1 and 0 give 1, since a shift by 32 wraps
     * to 0; inputs above 2^30 give Integer.MIN_VALUE.
     */
    public static int roundUpPowerOfTwo(int i) {
        return 1 << 32 - Integer.numberOfLeadingZeros(i - 1);
    }

    /**
     * 格式化几时几分
     */
    public static String formatDayTime(String dateStr) {
        // Same day buckets as formatRelativeTime but without the now case, so a message one minute
        // old still reads today.
        long timeStamp = parseDateWithZone(dateStr, ShareLabels.serverTimePattern) / 1000;

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        long todayStamp = calendar.getTimeInMillis() / 1000;
        String result;
        long todayLessTimeStamp = todayStamp - timeStamp;
        if (timeStamp >= todayStamp) {
            result = CommonUtils.getStringById(R.string.today);
        } else if (todayLessTimeStamp <= 24 * 60 * 60) {
            result = CommonUtils.getStringById(R.string.yesterday);
        } else if (todayLessTimeStamp <= 365 * 24 * 60 * 60) {
            result = CommonUtils.formatDateConverted(dateStr, ShareLabels.serverTimePattern, ShareLabels.monthDayPattern);
        } else {
            result = CommonUtils.formatDateConverted(dateStr, ShareLabels.serverTimePattern, ShareLabels.datePattern);
        }
        return result;
    }


    public static ViewSkeletonScreen.Builder createRichTextHelper(View textView) {
        return new ViewSkeletonScreen.Builder(textView);
    }

    public static void logError(String text, String html) {
        // Both log helpers join text and html with an arrow under the RichText tag.
        Log.e("RichText", text + " --> " + html);
    }

    public static void logInfo(String text, String html) {
        Log.i("RichText", text + " --> " + html);
    }

    /**
     * 获取屏幕高度
     */
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }


    /**
     * 获取清单文件上的值
     */
    public static String getMetaData(String key) {
        ApplicationInfo appInfo = null;
        try {
            // A lookup failure is only printed and leads to the null return below.
            appInfo = MyApplication.appContext.getPackageManager().getApplicationInfo(MyApplication.appContext.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (appInfo == null) return null;
        return appInfo.metaData.getString(key);
    }

    public static void checkArgument(boolean expression,
                                     @NonNull String errorMessage) {
        if (!expression) {
            throw new IllegalArgumentException(errorMessage);
        }
    }

    /**
     * 删除文件
     */
    public static boolean deleteFile(String path) {
        // Returns false both when nothing exists at path and when File.delete fails, which for a
        // directory happens unless it is empty.
        File dltFile = new File(path);
        if (dltFile.exists()) {
            return dltFile.delete();
        }
        return false;
    }

    /**
     * 判断加载上下文的 Acitvity 是否活着
     */
    public static boolean isActivityAlive(Context context) {
        // Walks down ContextWrapper base contexts until an Activity turns up, so a wrapped
        // activity context is still recognised.
        Activity activity = null;
        while (context != null) {
            if (context instanceof Activity) {
                activity = (Activity) context;
                break;
            } else if (context instanceof ContextWrapper) {
                ContextWrapper wrapper = (ContextWrapper) context;
                context = wrapper.getBaseContext();
            } else {
                break;
            }
        }
        if (activity == null) return false;
        // A finishing or destroyed activity counts as not alive, so callers can skip UI work after
        // the screen has closed.
        if (activity.isFinishing()) return false;
        return !activity.isDestroyed();
    }

    /**
     * 获取时间戳 - 毫秒
     */
    public static long currentTimeMillis() {
        Calendar calendar = Calendar.getInstance();
        return calendar.getTimeInMillis();
    }


    /**
     * Animation of the voice item now playing; playVoiceMessage uses it to reset the previous item
     * and to recognise a second tap on the same item.
     */
    public static AnimationDrawable playingDrawable;

    /**
     * 播放语音
     *
     * @param messageBean 语音消息
     * @param view        消息条目视图
     */
    public static void playVoiceMessage(FamilyMessageBean messageBean, View view) {
        // Returns quietly when the row has no voice_iv or it shows no drawable; the drawable has
        // to be an AnimationDrawable or the cast throws.
        ImageView imageView = view.findViewById(R.id.voice_iv);
        if (imageView == null) return;
        if (imageView.getDrawable() == null) return;
        AnimationDrawable mFrameDrawable = (AnimationDrawable) imageView.getDrawable();
        // Compared before any state changes: true means the tapped row is the one already
        // animating.
        boolean isEquals = playingDrawable == mFrameDrawable;
        // The tapped animation starts before the previous one is reset; when both are the same
        // object the reset below stops it again, which is how a second tap ends the animation.
        mFrameDrawable.start();
        if (playingDrawable != null) {
            playingDrawable.selectDrawable(0);
            playingDrawable.stop();
            playingDrawable = null;
        }
        // Only a different row becomes the playing drawable; after a second tap the field stays
        // null.
        if (!isEquals) {
            playingDrawable = mFrameDrawable;
        }
        // Without a url the animation changes above still happen, but the player is not touched.
        String url = (String) messageBean.getContent().get("url");
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // A second tap while audio plays stops it; every other case starts playback of url with an
        // AnimationCallback.
        if (isEquals && AudioPlayer.getInstance().isPlaying()) {
            AudioPlayer.getInstance().stop();
        } else {
            AudioPlayer.getInstance().play(url, new AnimationCallback());
        }
    }


    /**
     * Rethrows only VirtualMachineError, ThreadDeath and LinkageError; any other throwable returns
     * normally so the scalar helpers can pass it to onError.
     */
    public static void rethrowFatal(Throwable exception) {
        if (exception instanceof VirtualMachineError) {
            throw (VirtualMachineError) exception;
        } else if (exception instanceof ThreadDeath) {
            throw (ThreadDeath) exception;
        } else if (exception instanceof LinkageError) {
            throw (LinkageError) exception;
        }
    }


    /**
     * 获取  versionCode
     */
    public static int getVersionCode() {
        Context ctx = MyApplication.appContext.getApplicationContext();
        PackageManager pm = ctx.getPackageManager();
        int versionCode = 0;
        try {
            // Stays 0 when the package lookup fails.
            versionCode = pm.getPackageInfo(ctx.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 获取 versionName
     */
    public static String getVersionName() {
        Context ctx = MyApplication.appContext.getApplicationContext();
        PackageManager pm = ctx.getPackageManager();
        // Starts from an empty string so a lookup failure gives empty text instead of null.
        String versionName = "";
        try {
            versionName = pm.getPackageInfo(ctx.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * 返回一个GMT时间的Calendar
     */
    public static Calendar getGmtCalendar() {
        // Calendar in GMT, the zone that server timestamps are parsed in.
        return Calendar.getInstance(getGmtTimeZone());
    }

    /**
     * 是否是视频的 Uri
     */
    public static boolean isVideoUri(Uri uri) {
        // True when any path segment is exactly video; a null uri throws.
        return uri.getPathSegments().contains("video");
    }

    /**
     * 判断是否为多媒体类型 Uri
     */
    public static boolean isMediaUri(Uri uri) {
        // Only content URIs whose authority is exactly media qualify; null and file URIs give
        // false.
        if (uri != null && "content".equals(uri.getScheme())) {
            String authority = uri.getAuthority();
            return "media".equals(authority);
        }
        return false;
    }


    /**
     * 获取本周一的日期格式
     */
    public static String getWeekFormat(String dateFormat) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFormat, Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        // Moves to Monday within the week of today as defined by the default locale's first day of
        // the week; on a Sunday in a locale whose weeks start on Sunday, the result is the next
        // day.
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        return simpleDateFormat.format(calendar.getTime());
    }

    /**
     * 获取资源 ID 对应的字符串对象
     */
    public static String getStringById(@StringRes int resId) {
        return MyApplication.appContext.getResources().getString(resId);
    }

    public static int getPickerAnimRes(int gravity, boolean isInAnim) {
        int res = -1;
        // Only Gravity.BOTTOM has animations; every other gravity returns -1.
        if (gravity == Gravity.BOTTOM) {
            res = isInAnim ? R.anim.pickerview_slide_in_bottom
                    : R.anim.pickerview_slide_out_bottom;
        }
        return res;
    }

    public static Uri insertCropImageUri(Context context) {
        ContentValues contentValues = new ContentValues(3);
        // RELATIVE_PATH exists only from API 29, so older systems use MediaStore's default folder
        // for the row.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            contentValues.put(MediaStore.Images.Media.RELATIVE_PATH,
                    Environment.DIRECTORY_PICTURES);
        }
        contentValues.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, "crop_image.jpg");
        contentValues.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
        // Inserts an empty crop_image.jpg row in external images and returns its URI for a crop
        // result to be written to; the insert may return null.
        return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
    }

    /**
     * 生命周期管理监听
     */
    public static <T> RxConverter<T> lifecycleObservable(LifecycleOwner owner) {
        // Android 生命周期管理
        LifecycleScope scope = new LifecycleScope(owner.getLifecycle(), Lifecycle.Event.ON_DESTROY);
        // Builds a scope from the owner's lifecycle with ON_DESTROY as its end event and hands it
        // to RxLife.as with the flag false.
        return createLoaderWithFlag(scope, false);
    }

    /**
     * 是否联网
     */
    public static boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) MyApplication.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // A null active network counts as not connected.
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * 根据手机的分辨率从dp的单位 转成为px(像素)
     */
    public static int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to nearest: 10 dp at density 2.75 is 27.5 + 0.5 = 28
        // px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 流转文件
     */
    public static boolean copyStreamToFile(File file, InputStream inputStream) {
        // Copies in 8 KB chunks and returns true only after read reports end of stream; both
        // streams are closed in finally either way, so the caller's input stream is used up and
        // closed.
        OutputStream os = null;
        try {
            os = new BufferedOutputStream(new FileOutputStream(file));
            byte[] data = new byte[8192];
            int bytesRead;
            while ((bytesRead = inputStream.read(data, 0, data.length)) != -1) {
                os.write(data, 0, bytesRead);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }


    /**
     * Asks each parser in list order and returns the first type other than UNKNOWN; a null stream
     * is UNKNOWN with no parser called.
     */
    @NonNull
    public static ImageHeaderParser.ImageType getImageType(@NonNull List<ImageHeaderParser> parsers, @Nullable InputStream is, @NonNull ArrayPool byteArrayPool) throws IOException {
        if (is == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        // Parsers rely on mark and reset, so a stream without them is wrapped in a pooled buffered
        // stream; the caller's own reference still points at the unwrapped stream.
        if (!is.markSupported()) {
            is = new RecyclableBufferedInputStream(is, byteArrayPool);
        }
        // Mark limit of 5242880 bytes, 5 * 1024 * 1024, so a parser may read that far and reset
        // still returns to the start.
        is.mark(5242880);
        for (ImageHeaderParser parser : parsers) {
            ImageHeaderParser.ImageType type;
            try {
                type = parser.getType(is);
            } finally {
                // Reset sits in finally so the next parser starts from the mark even when one
                // throws.
                is.reset();
            }
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }


    @NonNull
    public static String requireNonEmpty(@Nullable String string) {
        // TextUtils.isEmpty treats null and empty alike, so both are rejected.
        if (TextUtils.isEmpty(string)) {
            throw new IllegalArgumentException("Must not be null or empty");
        }
        return string;
    }

    public static RuntimeException wrapException(Throwable throwable) {
        // Never returns normally: wrapOrThrow throws an Error itself and returns any other
        // throwable as a RuntimeException, which is thrown here; the return type only lets callers
        // write throw wrapException(e).
        throw ExceptionHelper.wrapOrThrow(throwable);
    }

    /**
     * 依次检查后把结果回调给监听
     */
    public static void requestStorageAccess(Activity activity, ToggleListener listener) {
        // Pushes one true through a filter, a flatMap and a second filter in the order written; a
        // value reaches BooleanObserver only if both filters let it through, and what each stage
        // checks is defined in those classes.
        Observable.just(Boolean.valueOf(true))
                .filter(new LocationServicePredicate(activity))
                .flatMap(new PermissionMapper(activity))
                .filter(new BluetoothPredicate(activity))
                .subscribe(new BooleanObserver(listener));
    }

    /**
     * 异或校验
     */
    public static byte xorChecksum(byte[] data) {
        // XORs all bytes together: {0x01, 0x02, 0x04} gives 0x07; null or empty input gives 0 and
        // a single byte comes back unchanged.
        byte checksum = 0x00;
        if (data == null || data.length == 0) {
            return checksum;
        }
        checksum = data[0];
        if (data.length < 2) {
            return checksum;
        }
        for (int i = 1; i < data.length; i++) {
            checksum ^= data[i];
        }
        return checksum;
    }

    @NonNull
    public static <T> T requireNonNull(@Nullable T object, @NonNull String message) {
        if (object == null) {
            // Throws with the caller's message, otherwise hands the same object back for use
            // inline.
            throw new NullPointerException(message);
        }
        return object;
    }

    public static long subtractRequested(AtomicLong requested, long amount) {
        long current;
        long update;
        // Compare-and-set retry loop on a request counter; Long.MAX_VALUE stands for unbounded and
        // is never reduced.
        do {
            current = requested.get();
            if (current == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
            update = current - amount;
            // Producing more than requested, say 7 against 5, gives -2; this is reported to
            // onErrorPlugin and the counter is floored at 0, and a retry after a failed
            // compare-and-set reports again.
            if (update < 0L) {
                onErrorPlugin(new IllegalStateException(PrefsUtils.format("More produced than requested: ", update)));
                update = 0L;
            }
        } while (!requested.compareAndSet(current, update));
        // Returns the value stored, so a caller can test it for 0.
        return update;
    }


    /**
     * 渐变色
     *
     * @param startColor int
     * @param endColor   int
     * @param ratio      输入比例  0~1
     * @return int
     */
    public static int blendColor(int startColor, int endColor, float ratio) {
        // Ratio is clamped to 0..1 so no channel can leave 0..255.
        if (ratio < 0) {
            ratio = 0;
        }
        if (ratio > 1) {
            ratio = 1;
        }
        // Channels are interpolated separately and rounded: black to white at 0.5 gives 255 * 0.5
        // = 127.5, rounded to 128, so 0xFF808080, while alpha stays 255 because both ends share
        // it.
        int alpha = Color.alpha(endColor) - Color.alpha(startColor);
        int red = Color.red(endColor) - Color.red(startColor);
        int green = Color.green(endColor) - Color.green(startColor);
        int blue = Color.blue(endColor) - Color.blue(startColor);
        // 颜色渐变
        alpha = Math.round(alpha * ratio + Color.alpha(startColor));
        red = Math.round(red * ratio + Color.red(startColor));
        green = Math.round(green * ratio + Color.green(startColor));
        blue = Math.round(blue * ratio + Color.blue(startColor));
        return Color.argb(alpha, red, green, blue);
    }

    public static Drawable getDrawableById(@DrawableRes int resId) {
        return ContextCompat.getDrawable(MyApplication.appContext, resId);
    }

    /**
     * Fast path for flatMapping to a Single when the source is a Callable: the value is computed
     * now instead of subscribing; any other source returns false with nothing done.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T, R> boolean tryScalarSingle(Object source, Function<? super T, ? extends SingleSource<? extends R>> mapper, Observer<? super R> s) {
        if (source instanceof Callable) {

            Callable<T> call = (Callable<T>) source;

            SingleSource<? extends R> single;

            try {
                T value = call.call();

                // A null from the callable counts as an empty source and completes the observer
                // without calling mapper.
                if (value == null) {
                    single = null;
                } else {
                    single = mapper.apply(value);
                    ObjectHelper.requireNonNull(single, "The mapper returned a null SingleSource");
                }

            } catch (Throwable ex) {
                // Fatal errors escape; any other failure from the callable or the mapper goes to
                // onError after an onSubscribe with EmptyDisposable, because RxJava requires
                // onSubscribe before any other signal.
                rethrowFatal(ex);
                s.onSubscribe(EmptyDisposable.INSTANCE);
                s.onError(ex);
                return true;
            }

            if (single == null) {
                s.onSubscribe(EmptyDisposable.INSTANCE);
                s.onComplete();
            } else {

                // SingleToObservable adapts the observer so the Single's success arrives as onNext
                // followed by onComplete.
                SingleObserver<R> os = SingleToObservable.create(s);

                ((Single) single).subscribe(os);
            }
            return true;
        }
        return false;
    }

    public static String formatDateTime(long millis, boolean hasTime) {
        String format;
        // Formats in the device's default zone; hasTime adds hours and minutes after the date.
        if (hasTime) {
            format = "yyyy-MM-dd HH:mm";
        } else {
            format = "yyyy-MM-dd";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINA);
        Date date = new Date(millis);
        return sdf.format(date);
    }

    public static ImageType getImageFormat(InputStream inputStream) throws IOException {
        // Sniffs the format from leading bytes read through StreamReader; the caller's stream is
        // advanced and not reset.
        StreamReader reader = new StreamReader(inputStream);
        // First two bytes as one unsigned value; one specific pair is enough to report JPEG.
        int i = reader.readUnsignedShort();
        if (i == 0xFFD8) {
            return ImageType.JPEG;
        } else {
            // Otherwise the next two bytes are appended, giving the first four bytes as one
            // big-endian int, which is then tested against three signatures in turn.
            i = (i << 16) & 0xFFFF0000 | reader.readUnsignedShort() & 0xFFFF;
            if (i == 0x89504e47) {
                // For PNG, 21 more bytes are skipped and the byte read next chooses PNG_A for
                // values 3 and up, PNG otherwise.
                reader.skip(21L);
                return (reader.read() >= 3) ? ImageType.PNG_A : ImageType.PNG;
            } else if ((i >> 8) == 0x474946) {
                return ImageType.GIF;
            } else if (i != 0x52494646) {
                return ImageType.UNKNOWN;
            }
            // Skips four bytes; the four after them must match a second signature.
            reader.skip(4L);
            i = (reader.readUnsignedShort() << 16) & 0xFFFF0000 | reader.readUnsignedShort() & 0xFFFF;
            if (i != 0x57454250) {
                return ImageType.UNKNOWN;
            }

            // The next four bytes must match in their top three; the low byte, kept by the mask
            // below, decides where the alpha flag is read.
            i = (reader.readUnsignedShort() << 16) & 0xFFFF0000 | reader.readUnsignedShort() & 0xFFFF;
            if ((i & 0xFFFFFF00) != 0x56503800) {
                return ImageType.UNKNOWN;
            }

            i &= 0x000000FF;
            // For each of the two known low bytes, four bytes are skipped and one flag bit, 0x10
            // in the first case and 0x08 in the second, chooses WEBP_A over WEBP.
            if (i == 0x58) {
                reader.skip(4L);
                return (reader.read() & 0x10) != 0 ? ImageType.WEBP_A : ImageType.WEBP;
            } else if (i == 0x4C) {
                reader.skip(4L);
                return (reader.read() & 0x08) != 0 ? ImageType.WEBP_A : ImageType.WEBP;
            }
            // Any other low byte gives WEBP; only this path closes the stream here, and every
            // other return leaves that to the caller.
            inputStream.close();
            return ImageType.WEBP;
        }
    }


    /**
     * 图片二进制流  转 Uri
     *
     * @param bitmap 图片
     * @return Uri
     */
    public static Uri insertBitmapToMedia(Context context, Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // insertImage stores the bitmap in MediaStore with the title crop and returns its URI as a
        // string, parsed back into a Uri.
        String imagePath = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "crop", null);
        return Uri.parse(imagePath);
    }


    public static <T, R> R applyFunction(Function<T, R> f, T t) {
        try {
            // Runs a hook: Errors and RuntimeExceptions pass through as they are and checked
            // exceptions are wrapped in a RuntimeException.
            return f.apply(t);
        } catch (Throwable e) {
            throw ExceptionHelper.wrapOrThrow(e);
        }
    }


    /**
     * 分享网页链接
     *
     * @param context 上下文
     * @param url     网页地址
     * @param title   标题
     * @param tips    摘要
     * @param thumb   封面
     * @param shareMedia 分享平台
     */
    public static void shareWebLink(Activity context, String url, String title, String tips, String thumb, SHARE_MEDIA shareMedia) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);//标题
        web.setDescription(tips);//描述
        // An empty thumb uses the bundled share logo; any other value is handed to UMImage as a
        // path or URL.
        if (TextUtils.isEmpty(thumb)) {
            UMImage thumbImage = new UMImage(context, R.mipmap.icon_share_logo);
            web.setThumb(thumbImage);  //本地缩略图
        } else {
            UMImage thumbImage = new UMImage(context, thumb);
            web.setThumb(thumbImage);//网络缩略图
        }
        // The share outcome goes to a ShareResultListener bound to the same activity.
        new ShareAction(context)
                .setPlatform(shareMedia)
                .withMedia(web)
                .setCallback(new ShareResultListener(context))
                .share();
    }


    /**
     * 配置 曲线图表
     */
    public static void setupLineChart(Context context, LineChart chart) {
        // Pinch scaling is off; horizontal zoom is set later by setupLineData or zoomChart.
        chart.setScaleEnabled(false);
        YAxis leftAxis = chart.getAxisLeft();
        // Left-axis labels are drawn fully transparent, so the axis keeps its range with no
        // visible text; the right axis shows the numbers.
        leftAxis.setTextColor(Color.parseColor("#00000000"));
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawGridLines(false);
        // Range is 0 to 30, widened to 20 to 200 when the stored unit preference equals the
        // sphygmomanometer_values_units string.
        float min = 0.0f;
        float max = 30f;
        if (CommonUtils.getStringById(R.string.sphygmomanometer_values_units).equals(AppPrefs.getInstance().getSphygmUnit())) {
            min = 20f;
            max = 200f;
        }
        leftAxis.setAxisMinimum(min);
        leftAxis.setAxisMaximum(max);
        // Both axes get the same min, max and forced count of 4, so right-axis grid lines and
        // labels line up with data that setupLineData binds to the left axis.
        leftAxis.setLabelCount(4, true);

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setTextColor(context.getResources().getColor(R.color.color_12b78e));
        rightAxis.setTextSize(10f);
        rightAxis.setDrawAxisLine(false);
        float dash = 20f;
        // Dashed grid lines with dash and gap both 20 and phase 0.
        rightAxis.enableGridDashedLine(dash, dash, 0);
        rightAxis.setGridColor(context.getResources().getColor(R.color.color_d4f1e9));
        rightAxis.setGridLineWidth(1.2f);
        rightAxis.setAxisMinimum(min);
        rightAxis.setAxisMaximum(max);
        rightAxis.setLabelCount(4, true);

        XAxis xAxis = chart.getXAxis();
        // X labels are hidden, and granularity 1 keeps axis steps on whole indices.
        xAxis.setDrawLabels(false);
        xAxis.setTextColor(context.getResources().getColor(R.color.color_12b78e));
        xAxis.setTextSize(10f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1.0f);

        chart.setDrawGridBackground(false);
        chart.setDrawBorders(false);
        // Fixed pixel offsets of left 105, top 50, right 125 and bottom 10 replace automatic
        // offsets; extra offsets are zeroed.
        chart.setViewPortOffsets(105, 50, 125, 10);
        chart.setExtraOffsets(0, 0, 0, 0);
        Legend l = chart.getLegend();
        l.setForm(Legend.LegendForm.NONE);
        l.setEnabled(false);
        // 描述文件
        Description description = new Description();
        description.setEnabled(false);
        chart.setDescription(description);
    }

    /**
     * 在当前线程订阅数据源，并通过阻塞队列把事件依次交给观察者
     *
     * @param source 数据源
     * @param s      观察者
     * @param <T>    数据类型
     */
    public static <T> void subscribeSafely(ObservableSource<? extends T> source, Observer<? super T> s) {

        // Subscribes on the calling thread and then blocks it below, passing each queued
        // notification to s until a terminal event, a dispose through the BlockingObserver, or an
        // interrupt.
        BlockingQueue<Object> queue = new LinkedBlockingQueue<>();

        BlockingObserver<T> blocking = new BlockingObserver<>(queue);

        // s receives the BlockingObserver as its Disposable before the source starts, so it can
        // cancel while the loop runs.
        s.onSubscribe(blocking);

        source.subscribe(blocking);

        for (; ; ) {
            if (blocking.isDisposed()) {
                break;
            }
            // poll first returns a ready item without blocking; take waits only when the queue is
            // empty.
            Object value = queue.poll();
            if (value == null) {
                try {
                    value = queue.take();
                } catch (InterruptedException ex) {
                    // An interrupt disposes the upstream and is reported to s as onError.
                    blocking.dispose();
                    s.onError(ex);
                    break;
                }
            }
            if (blocking.isDisposed() || source == BlockingObserver.TERMINATED) {
                break;
            }
            // acceptFull unpacks the stored notification into onNext, onError or onComplete and
            // returns true for the terminal ones, which ends the loop.
            if (NotificationLite.acceptFull(value, s)) {
                break;
            }
        }
    }

    /**
     * 构建裁剪意图（如果需要）
     * 可以在构造意图时传入一个Uri来保存裁剪的图片
     *
     * @param context   上下文
     * @param sourceUri 原图
     * @param targetUri 裁剪结果
     * @return Intent
     */
    public static Intent createCropIntent(Context context, Uri sourceUri, Uri targetUri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            boolean isContent = sourceUri.getScheme().equalsIgnoreCase("content");
            boolean authority = "com.google.android.apps.photos.contentprovider".equals(sourceUri.getAuthority());
            // On API 24 and up, a content URI from one particular photos provider is decoded and
            // copied into MediaStore through insertBitmapToMedia, and the copy replaces sourceUri;
            // if opening the stream fails, savedUri stays null and the intent is built with no
            // source.
            if (isContent && authority) {
                String authority1 = sourceUri.getAuthority();
                InputStream is = null;
                Uri savedUri = null;
                if (authority1 != null) {
                    try {
                        is = context.getContentResolver().openInputStream(sourceUri);
                        savedUri = insertBitmapToMedia(context, BitmapFactory.decodeStream(is));
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            if (is != null) is.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                sourceUri = savedUri;
            }
        }
        // On API 24 and up, the receiving crop activity is granted read and write access to the
        // intent's data URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        intent.setDataAndType(sourceUri, "image/*");
        intent.putExtra("crop", "true");
        // Devices whose manufacturer string contains a fixed marker get their own aspect pair; all
        // others get 1:1.
        if (Build.MANUFACTURER.contains("HUAWEI")) {
            intent.putExtra("aspectX", 9999);
            intent.putExtra("aspectY", 9998);
        } else {
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
        }
        // Asks for a 150 x 150 circle-cropped JPEG written to targetUri, with return-data false so
        // the image is not sent back inside the result intent.
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra("circleCrop", true);
        intent.putExtra("scale", true);
        intent.putExtra("output", targetUri);
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("return-data", false);
        return intent;
    }


    /**
     * 检查终止在{@code s}中提供的观察者
     *
     * @param d          是否完成DONE
     * @param empty      队列是否为空
     * @param actual     下游观察者
     * @param delayError 是否延迟发射错误
     * @param queue      队列
     * @param disposable 需要释放的对象
     * @param qd         队列排空观察者
     * @return boolean
     */
    public static <T, U> boolean checkTerminated(boolean d, boolean empty, Observer<?> actual, boolean delayError, SimpleQueue<?> queue, Disposable disposable, ObservableQueueDrain<T, U> qd) {

        // A cancelled drain clears the queue and disposes at once, before any done check.
        if (qd.cancelled()) {
            queue.clear();
            disposable.dispose();
            return true;
        }

        if (d) {
            // With delayError, termination waits until the queue is empty and then sends the
            // stored error or completes; while items remain, false lets the drain go on.
            if (delayError) {
                if (empty) {
                    if (disposable != null) {
                        disposable.dispose();
                    }
                    Throwable e = qd.error();
                    if (e != null) {
                        actual.onError(e);
                    } else {
                        actual.onComplete();
                    }
                    return true;
                }
            } else {
                // Without delayError, a stored error clears the queue and is sent immediately,
                // dropping queued items; completion still waits for an empty queue.
                Throwable e = qd.error();
                if (e != null) {
                    queue.clear();
                    if (disposable != null) {
                        disposable.dispose();
                    }
                    actual.onError(e);
                    return true;
                } else if (empty) {
                    if (disposable != null) {
                        disposable.dispose();
                    }
                    actual.onComplete();
                    return true;
                }
            }
        }

        return false;
    }


    /**
     * 解析日期成毫秒
     *
     * @param date yyyy-MM-dd HH:mm
     */
    public static long parseDateMillis(String date, boolean hasTime) {
        // Parses in the device's default zone, unlike parseDateWithZone, and returns 0 for null or
        // malformed text because every throwable is swallowed.
        long millis = 0;
        try {
            String format;
            if (hasTime) {
                format = "yyyy-MM-dd HH:mm";
            } else {
                format = "yyyy-MM-dd";
            }
            SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINA);
            Date dt;
            dt = sdf.parse(date);
            millis = dt.getTime();
        } catch (Throwable ignored) {
        }
        return millis;
    }

    /**
     * 按指定格式格式化时间
     */
    public static String formatDateWithPattern(long millis, String pattern) {
        Date date = new Date(millis);
        // Uses the default time zone, so the same millis can show a different date on devices in
        // other zones.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINA);
        return sdf.format(date);
    }


    /**
     * Scalar fast path for flatMap into an ObservableSource: a Callable source is evaluated now,
     * and when the mapped source is a Callable too its value is sent directly; any other source
     * returns false with no effect.
     */
    @SuppressWarnings("unchecked")
    public static <T, R> boolean subscribeMapped(ObservableSource<T> source, Observer<? super R> s, Function<? super T, ? extends ObservableSource<? extends R>> mapper) {
        if (source instanceof Callable) {

            Object call;
            try {
                call = ((Callable<?>) source).call();
            } catch (Throwable ex) {
                rethrowFatal(ex);
                s.onSubscribe(EmptyDisposable.INSTANCE);
                s.onError(ex);
                return true;
            }

            // A null value means an empty source, so s completes without running the mapper.
            if (call == null) {
                s.onSubscribe(EmptyDisposable.INSTANCE);
                s.onComplete();
                return true;
            }

            ObservableSource<? extends R> other;

            try {
                // A mapper that throws or returns null ends in onError, with fatal errors rethrown
                // first.
                other = mapper.apply((T) call);
                ObjectHelper.requireNonNull(other, "The mapper returned a null ObservableSource");
            } catch (Throwable ex) {
                rethrowFatal(ex);
                s.onSubscribe(EmptyDisposable.INSTANCE);
                s.onError(ex);
                return true;
            }

            // Inner Callable: null completes s, and any other value goes through ScalarDisposable,
            // which emits it and completes on run unless s disposed it during onSubscribe.
            if (other instanceof Callable) {
                Callable<?> callable = (Callable<?>) other;

                Object value;

                try {
                    value = callable.call();
                } catch (Throwable ex) {
                    rethrowFatal(ex);
                    s.onSubscribe(EmptyDisposable.INSTANCE);
                    s.onError(ex);
                    return true;
                }

                if (value == null) {
                    s.onSubscribe(EmptyDisposable.INSTANCE);
                    s.onComplete();
                    return true;
                }

                ScalarDisposable<R> up = new ScalarDisposable<>(s, (R) value);
                s.onSubscribe(up);
                up.run();
            } else {
                // Any other inner source is subscribed with s directly, without an extra observer.
                other.subscribe(s);
            }

            return true;
        }
        return false;
    }


    /**
     * 将剩余项从队列中排空到下游并检查中断。
     *
     * @param <T>        the input value type
     * @param <U>        the output value type
     * @param q          队列
     * @param observer   观察对象
     * @param delayError 是否延迟发射错误
     * @param composite  需要释放的对象
     * @param qd         队列排空观察者
     */
    public static <T, U> void drainQueue(
            SimplePlainQueue<T> q,
            Observer<? super U> observer,
            boolean delayError,
            Disposable composite,
            ObservableQueueDrain<T, U> qd) {
        // Queue-drain loop: missed counts the work signals this pass covers; qd.leave subtracts
        // them and returns how many arrived meanwhile.
        int missed = 1;

        for (; ; ) {

            // Checks for termination before any item is polled, so a cancelled or finished stream
            // returns without emitting.
            if (checkTerminated(qd.done(), q.isEmpty(), observer, delayError, q, composite, qd)) {
                return;
            }

            for (; ; ) {

                // done is read before poll: if done was true and the poll then finds nothing, no
                // further item can still arrive, so completion skips nothing.
                boolean done = qd.done();
                T v = q.poll();
                boolean empty = v == null;

                if (checkTerminated(done, empty, observer, delayError, q, composite, qd)) {
                    return;
                }

                if (empty) {
                    break;
                }

                // qd.accept decides how each polled item reaches the observer.
                qd.accept(observer, v);
            }

            // Example: missed is 1 and another thread signals during the inner loop, so wip is 2
            // and leave(-1) returns 1, giving one more pass; without a new signal it returns 0 and
            // the drain ends.
            missed = qd.leave(-missed);
            if (missed == 0) {
                break;
            }
        }
    }


    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T> boolean completableMapped(Object source, Function<? super T, ? extends CompletableSource> mapper, CompletableObserver s) {
        // Same scalar fast path for a Completable mapper: a null value completes s at once, and a
        // non-Callable source returns false untouched.
        if (source instanceof Callable) {


            Callable<T> call = (Callable<T>) source;

            CompletableSource completable;

            try {
                T value = call.call();

                if (value == null) {
                    completable = null;
                } else {
                    completable = mapper.apply(value);
                    ObjectHelper.requireNonNull(completable, "The mapper returned a null CompletableSource");
                }

            } catch (Throwable ex) {
                rethrowFatal(ex);
                s.onSubscribe(EmptyDisposable.INSTANCE);
                s.onError(ex);
                return true;
            }

            if (completable == null) {
                s.onSubscribe(EmptyDisposable.INSTANCE);
                s.onComplete();
            } else {
                ((Completable) completable).subscribe(s);
            }

            return true;
        }
        return false;
    }


    /**
     * Keyboard height is estimated as decor height minus the bottom of the visible frame minus the
     * bottom stable inset: 2000 - 1200 - 100 = 700, above 0, so true.
     */
    public static boolean isKeyboardVisible(Activity activity) {
        Rect r = new Rect();
        int screenHeight = activity.getWindow().getDecorView().getHeight();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        // Root insets are read only from API 23; before that nothing is subtracted for the
        // navigation bar.
        WindowInsets insets = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? activity.getWindow().getDecorView().getRootWindowInsets() : null;
        int navBarHeight = insets != null ? insets.getStableInsetBottom() : 0;
        int keypadHeight = screenHeight - r.bottom - navBarHeight;
        return keypadHeight > 0;
    }

    public static int getCellColor(Context context, int sphygmManometerA, int sphygmManometerB) {
        Resources resources = context.getResources();
        // The higher of the two levels picks the color: 135 and 95 give levels 3 and 4, so the
        // level 4 color.
        int level = Math.max(CommonUtils.getRatingLevelA(sphygmManometerA), CommonUtils.getRatingLevelB(sphygmManometerB));
        switch (level) {
            case 0:
                return resources.getColor(R.color.color_5798ee);
            case 2:
                return resources.getColor(R.color.color_12b67b);
            case 3:
                return resources.getColor(R.color.color_ffa312);
            case 4:
                return resources.getColor(R.color.color_f97726);
            case 5:
                return resources.getColor(R.color.color_e62412);
            // The rating methods return only 0, 2, 3, 4 or 5, so the default is reached only by
            // other values and repeats the level 2 color.
            default:
                return resources.getColor(R.color.color_12b67b);
        }
    }

    public static int getRatingLevelA(int sphygmManometer) {
        // Upper bounds are exclusive: up to 89 is 0, 90 to 129 is 2, 130 to 139 is 3, 140 to 159
        // is 4, 160 and above is 5.
        if (sphygmManometer < 90) {
            return 0;
        } else if (sphygmManometer < 130) {
            return 2;
        } else if (sphygmManometer < 140) {
            return 3;
        } else if (sphygmManometer < 160) {
            return 4;
        }
        return 5;
    }

    public static int getRatingLevelB(int sphygmManometer) {
        // Same scale with lower bounds: up to 59 is 0, 60 to 84 is 2, 85 to 89 is 3, 90 to 99 is
        // 4, 100 and above is 5.
        if (sphygmManometer < 60) {
            return 0;
        } else if (sphygmManometer < 85) {
            return 2;
        } else if (sphygmManometer < 90) {
            return 3;
        } else if (sphygmManometer < 100) {
            return 4;
        }
        return 5;
    }

    /**
     * Reads dateStr as GMT and returns epoch millis; null or malformed input returns 0, which
     * callers get as if it were the epoch itself.
     */
    public static long parseDateWithZone(String dateStr, String formatter) {
        long millis = 0;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(formatter, Locale.CHINA);
            sdf.setTimeZone(CommonUtils.getGmtTimeZone());
            Date dt;
            dt = sdf.parse(dateStr);
            millis = dt.getTime();
        } catch (Throwable ignored) {
        }
        return millis;
    }

    /**
     * byte数组转换为16进制字符串
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        if (bytes != null && bytes.length > 0) {
            String stmp;
            for (byte aByte : bytes) {
                // Masking with 0xFF avoids sign extension and short results get a leading zero: -1
                // becomes ff, 10 becomes 0a.
                stmp = Integer.toHexString(aByte & 0xFF);
                sb.append((stmp.length() == 1) ? "0" + stmp : stmp);
            }
            return sb.toString();
        }
        // A null or empty array gives null, not an empty string.
        return null;
    }

    /**
     * Adds n to a request counter by compare-and-set and returns the value before the add;
     * MAX_VALUE stays put, and a sum that overflows, such as MAX_VALUE - 1 plus 5, is capped at
     * MAX_VALUE.
     */
    public static long addRequested(AtomicLong requested, long n) {
        for (; ; ) {
            long r = requested.get();
            if (r == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
            long u = r + n;
            if (u < 0) {
                u = Long.MAX_VALUE;
            }
            if (requested.compareAndSet(r, u)) {
                return r;
            }
        }
    }


    /**
     * 删除文件夹里面的文件
     */
    public static void deleteDirectory(File file) {
        // Deletes files at every depth but leaves every directory in place, the top one included;
        // delete results are ignored.
        if (file != null && file.exists() && file.isDirectory()) {
            for (File file2 : file.listFiles()) {
                if (file2.isFile()) {
                    file2.delete();
                } else if (file2.isDirectory()) {
                    deleteDirectory(file2);
                }
            }
        }
    }

    public static <T> RxConverter<T> createLoader(Scope loader) {
        return createLoaderWithFlag(loader, false);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T> RxConverter<T> createLoaderWithFlag(Scope loader, boolean nodeRoot) {
        // Passes the scope and the flag straight to RxLife.as.
        return RxLife.as(loader, nodeRoot);
    }

    /**
     * Loads any model Glide accepts into iv, cropped to a circle, showing the placeholder chosen
     * by maskType while loading and on error.
     */
    public static <T> void loadImage(Context context, ImageView iv, T data, int maskType) {
        int placeholderId = getPlaceholderRes(maskType);
        new RequestOptions();
        CircleCrop transformation = new CircleCrop();
        RequestOptions options = new RequestOptions().transform(transformation)
                .placeholder(placeholderId)
                .error(placeholderId);
        RequestBuilder<Drawable> builder = Glide.with(context).asDrawable();
        builder.load(data);
        builder.apply(options)
                .into(iv);
    }

    /**
     * Cache for isRomType, filled on the first call; romVersion keeps the value that decided the
     * name.
     */
    public static String romName, romVersion;

    public static boolean isRomType(final String romName1) {
        // Once romName is set, the answer comes only from the cache and no property is read again.
        if (romName != null) {
            return romName.equals(romName1);
        }
        // Probes vendor properties in a fixed order, each through its own getprop process; the
        // first non-empty value names the ROM.
        romVersion = CommonUtils.getSystemProperty("ro.miui.ui.version.name");
        if (!TextUtils.isEmpty(romVersion)) {
            romName = "MIUI";
        } else {
            romVersion = CommonUtils.getSystemProperty("ro.build.version.emui");
            if (!TextUtils.isEmpty(romVersion)) {
                romName = "EMUI";
            } else {
                romVersion = CommonUtils.getSystemProperty("ro.build.version.opporom");
                if (!TextUtils.isEmpty(romVersion)) {
                    romName = "OPPO";
                } else {
                    romVersion = CommonUtils.getSystemProperty("ro.vivo.os.version");
                    if (!TextUtils.isEmpty(romVersion)) {
                        romName = "VIVO";
                    } else {
                        romVersion = CommonUtils.getSystemProperty("ro.smartisan.version");
                        if (!TextUtils.isEmpty(romVersion)) {
                            romName = "SMARTISAN";
                        } else {

                            // With no property found, Build.DISPLAY is searched for a marker, and
                            // failing that the upper-cased manufacturer becomes the name with
                            // version unknown.
                            romVersion = Build.DISPLAY;
                            if (romVersion.toUpperCase().contains("FLYME")) {
                                romName = "FLYME";
                            } else {
                                romVersion = "unknown";
                                romName = Build.MANUFACTURER.toUpperCase();
                            }
                        }
                    }
                }
            }
        }
        return romName.equals(romName1);
    }


    public static int getPlaceholderRes(int type) {
        // type 1 picks the member placeholder; every other value picks the generic one.
        boolean isUser = type == 1;
        return isUser ? R.mipmap.image_default_member : R.mipmap.image_default;
    }

    /**
     * 格式化日期
     *
     * @param dateStr    字符串
     * @param fromFormat 原始格式
     * @param toFormat   转换格式
     * @return 结果
     */
    public static String formatDateConverted(String dateStr, String fromFormat, String toFormat) {
        // Parses dateStr as GMT and formats it in the default zone, turning server time into local
        // time: 23:30 GMT becomes 07:30 the next day in a zone eight hours ahead; any failure
        // returns an empty string.
        String result = "";
        try {
            SimpleDateFormat fromSdf = new SimpleDateFormat(fromFormat, Locale.CHINA);
            fromSdf.setTimeZone(CommonUtils.getGmtTimeZone());
            Date dt;
            dt = fromSdf.parse(dateStr);
            SimpleDateFormat toSdf = new SimpleDateFormat(toFormat, Locale.CHINA);
            result = toSdf.format(dt);
        } catch (Throwable ignored) {
        }
        return result;
    }


    /**
     * 保存图片bitmap 到手机文件夹中
     *
     * @param bitmap 源图片
     */
    public static File saveBitmapFile(Bitmap bitmap, String name) throws IOException {
        // Writes into StoragePaths.photoDir, creating it when missing; if it cannot be made, the
        // stream below throws FileNotFoundException to the caller.
        String dir = StoragePaths.photoDir;
        File path = new File(dir);
        //先判断文件夹是否存在，否则创建
        if (!path.exists()) {
            path.mkdirs();
        }
        File file = new File(PrefsUtils.joinPath(dir, name));
        // The stream is opened before the try, so an open failure propagates with nothing to
        // close; once it is open, finally closes it.
        OutputStream out = new BufferedOutputStream(new FileOutputStream(file));
        try {
            // JPEG at quality 80, replacing any existing file of the same name.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.flush();
        } finally {
            out.close();
        }
        return file;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T, R> boolean maybeMapped(Object source, Function<? super T, ? extends MaybeSource<? extends R>> mapper, Observer<? super R> s) {
        // Scalar fast path for a Maybe mapper, handled like tryScalarSingle.
        if (source instanceof Callable) {
            Callable<?> callable = (Callable<?>) source;
            MaybeSource<? extends R> maybe;
            try {
                Object value = callable.call();
                if (value == null) {
                    maybe = null;
                } else {
                    maybe = mapper.apply((T) value);
                    ObjectHelper.requireNonNull(maybe, "The mapper returned a null MaybeSource");
                }
            } catch (Throwable ex) {
                rethrowFatal(ex);
                s.onSubscribe(EmptyDisposable.INSTANCE);
                s.onError(ex);
                return true;
            }

            if (maybe == null) {
                s.onSubscribe(EmptyDisposable.INSTANCE);
                s.onComplete();
            } else {

                // MaybeToObservable adapts s so a success becomes onNext plus onComplete and an
                // empty Maybe becomes onComplete.
                MaybeObserver<R> os = MaybeToObservable.create(s);

                ((Maybe) maybe).subscribe(os);
            }
            return true;
        }
        return false;
    }


    /**
     * 用回调订阅数据源，并在当前线程处理事件
     *
     * @param source     数据源
     * @param onNext     数据回调
     * @param onError    错误回调
     * @param onComplete 完成回调
     * @param <T>        数据类型
     */
    public static <T> void subscribeWith(ObservableSource<? extends T> source, Consumer<? super T> onNext,
                                         Consumer<? super Throwable> onError, Action onComplete
    ) {
        // Null callbacks are rejected before anything is subscribed.
        ObjectHelper.requireNonNull(onNext, "onNext is null");
        ObjectHelper.requireNonNull(onError, "onError is null");
        ObjectHelper.requireNonNull(onComplete, "onComplete is null");

        // Runs through subscribeSafely, so this call blocks the current thread until the source
        // ends; the empty consumer ignores onSubscribe.
        subscribeSafely(source, new LambdaObserver<>(onNext, onError, onComplete, Functions.emptyConsumer()));
    }


    public static <T, R> R applyMapper(Function<T, R> mapper, T t) {
        try {
            // Behaves like applyFunction: checked exceptions come back wrapped in a
            // RuntimeException.
            return mapper.apply(t);
        } catch (Throwable e) {
            throw ExceptionHelper.wrapOrThrow(e);
        }
    }


    /**
     * 发射数据
     *
     * @param observer 下游观察者
     * @param value    数据
     * @param wip      进行中计数
     * @param errors   累计的错误
     */
    public static <T> void emitSerialized(Observer<? super T> observer, T value, AtomicInteger wip, AtomicThrowable errors) {
        // emitSerialized, errorSerialized and completeSerialized share wip and errors for one
        // downstream: wip goes from 0 to 1 only for the thread delivering onNext, and a value
        // arriving while wip is non-zero is dropped.
        if (wip.get() == 0 && wip.compareAndSet(0, 1)) {
            observer.onNext(value);
            // A non-zero count after onNext means errorSerialized or completeSerialized ran
            // meanwhile and left the terminal event to this thread, which sends it now.
            if (wip.decrementAndGet() != 0) {
                Throwable ex = errors.terminate();
                if (ex != null) {
                    observer.onError(ex);
                } else {
                    observer.onComplete();
                }
            }
        }
    }


    /**
     * Saves the bitmap as PNG into shared images under a timestamped name; on API 29 and up it
     * goes under DCIM/Camera.
     */
    public static void savePngToGallery(Context context, Bitmap bitmap) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DESCRIPTION, "This is an image");
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "image-" + System.currentTimeMillis());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        values.put(MediaStore.Images.Media.TITLE, System.currentTimeMillis() + ".png");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/Camera");
        }

        Uri external = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver resolver = context.getContentResolver();
        // A null insert URI skips writing; an IOException from opening the stream is printed, and
        // the stream is closed in finally.
        Uri insertUri = resolver.insert(external, values);
        OutputStream os = null;
        if (insertUri != null) {
            try {
                os = resolver.openOutputStream(insertUri);
                // Bitmap.compress ignores the quality value for PNG.
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, os);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (os != null) {
                    try {
                        os.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public static <T, U> Observable<U> flatMapObservable(T value, Function<? super T, ? extends ObservableSource<? extends U>> mapper) {
        // Builds a scalar flatMap observable over value and passes it through the Observable
        // assembly hook.
        return onAssembleObservable(ObservableScalarXMap.scalarXMap(value, mapper));
    }


    /**
     * Puts two cubic line series, both on the left axis range set by setupLineChart, into the
     * chart and installs a LineMarkerView.
     */
    public static void setupLineData(Context context, LineChart lineChart, List<Entry> yVals, List<Entry> yVals2) {

        LineDataSet set1;
        LineDataSet set2;

        set1 = new LineDataSet(yVals, "Company 1 ");
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        set1.setColor(context.getResources().getColor(R.color.color_systolic));
        set1.setLineWidth(1.5f);
        set1.setDrawCircles(true);
        set1.setCircleColor(context.getResources().getColor(R.color.color_systolic));
        set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set1.setHighLightColor(context.getResources().getColor(R.color.chart_highlight));


        set2 = new LineDataSet(yVals2, "Company2 ");
        set2.setAxisDependency(YAxis.AxisDependency.LEFT);
        set2.setColor(context.getResources().getColor(R.color.color_1778ee));
        set2.setDrawCircles(true);
        set2.setCircleColor(context.getResources().getColor(R.color.color_1778ee));
        set2.setLineWidth(1.5f);
        set2.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set2.setHighLightColor(context.getResources().getColor(R.color.chart_highlight));
        // The zoom is reset and then set so about seven x units fill the width: a last entry at x
        // = 20 gives (20 + 1) / 7 = 3, showing 7 of 21 units; empty data leaves the zoom
        // untouched.
        int optimalX = 7;
        if (yVals.size() > 0) {
            // 对 x 轴进行缩放
            float scaleY = (float) (yVals.get(yVals.size() - 1).getX() + 1) / optimalX;
            lineChart.zoom(0, 1, 0, 0);
            lineChart.zoom(scaleY, 1, 0, 0);
        }

        // create a data object with the datasets
        List<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1); // add the data sets
        dataSets.add(set2); // add the data sets
        LineData data = new LineData(dataSets);
        data.setDrawValues(false);
        lineChart.setData(data);
        MarkerView mv = new LineMarkerView(context);
        // The marker gets the chart so it can stay inside the chart bounds.
        mv.setChartView(lineChart); // For bounds control
        lineChart.setMarker(mv); // Set the marker to the chart

        ((LineData) lineChart.getData()).notifyDataChanged();
        // The data and the chart are both notified before invalidate so ranges and zoom apply on
        // the next draw.
        lineChart.notifyDataSetChanged();
        lineChart.invalidate();
    }

    /**
     * 通用 Dialog
     */
    public static void showTextDialog(Context context, String content) {
        // Cancel and confirm dialog with content as its message; confirm opens this app's page in
        // system settings, and a failed launch is only printed.
        TextDialog.Builder builder = new TextDialog.Builder(context);
        builder.message = content;
        builder.cancelText = context.getString(R.string.cancel);
        builder.confirmText = context.getString(R.string.confirm);
        builder.confirmListener = () -> {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", context.getPackageName(), null);
            intent.setData(uri);
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        };
        new TextDialog(builder).show();
    }


    /**
     * 获取资源 ID 对应的颜色值
     */
    public static int getColorById(@ColorRes int resId) {
        return MyApplication.appContext.getResources().getColor(resId);
    }

    /**
     * 获取资源 ID 对应的格式化字符串对象
     */
    public static String getStringFormatted(@StringRes int resId, Object... formatArgs) {
        return MyApplication.appContext.getResources().getString(resId, formatArgs);
    }

    public static void errorSerialized(Observer<?> observer, Throwable error, AtomicInteger wip, AtomicThrowable errors) {
        // Records error in the shared AtomicThrowable; if that was already terminated, the error
        // cannot reach the observer and goes to onErrorPlugin.
        if (errors.addThrowable(error)) {
            // Only the caller that raises wip from 0 sends onError; if an onNext is in progress,
            // that thread sees the changed count and sends the error itself.
            if (wip.getAndIncrement() == 0) {
                observer.onError(ExceptionHelper.terminate(errors));
            }
        } else {
            onErrorPlugin(error);
        }
    }

    /**
     * Same scheme as getImageType: the first orientation other than -1 wins, and -1 is returned
     * for a null stream or when no parser finds one.
     */
    public static int getOrientation(@NonNull List<ImageHeaderParser> parsers, @Nullable InputStream is, @NonNull ArrayPool byteArrayPool) throws IOException {
        if (is == null) {
            return -1;
        }
        if (!is.markSupported()) {
            is = new RecyclableBufferedInputStream(is, byteArrayPool);
        }
        final int MARK_POSITION = 5 * 1024 * 1024;
        is.mark(MARK_POSITION);
        for (ImageHeaderParser parser : parsers) {
            int orientation = -1;
            try {
                orientation = parser.getOrientation(is, byteArrayPool);
            } finally {
                is.reset();
            }
            if (orientation != -1) {
                return orientation;
            }
        }
        return -1;
    }

    public static void completeSerialized(Observer<?> observer, AtomicInteger wip, AtomicThrowable errors) {
        // Claims wip like errorSerialized; an error recorded earlier still wins over completion
        // when terminate returns it.
        if (wip.getAndIncrement() == 0) {
            Throwable ex = errors.terminate();
            if (ex != null) {
                observer.onError(ex);
            } else {
                observer.onComplete();
            }
        }
    }

    /**
     * Reports a repeated subscription of the same consumer class to onErrorPlugin instead of
     * throwing, so the caller keeps running.
     */
    public static void rejectDuplicateSubscribe(Class<?> cls) {
        String className = cls.getName();
        String errorMsg = "It is not allowed to subscribe with a(n) " + className
                + " multiple times. Please create a fresh instance of "
                + className + " and subscribe that to the target source instead.";
        onErrorPlugin(new ProtocolViolationException(errorMsg));
    }

    /**
     * 格式化相对日期
     */
    public static String formatRelativeDay(long millis) {
        // Compares the two values as strings in datePattern and the default zone, so today means
        // the same local date; any other day is shown in datePattern.
        boolean isSameDay = formatDateWithPattern(millis, ShareLabels.datePattern).equals(formatDateWithPattern(System.currentTimeMillis(), ShareLabels.datePattern));
        return isSameDay ? CommonUtils.getStringById(R.string.today) : formatDateWithPattern(millis, ShareLabels.datePattern);
    }

    /**
     * Turns a URI into a file path: no scheme or the file scheme uses the path part, content
     * queries the DATA column, and any other scheme or no row gives null.
     */
    public static String getFilePath(final Context context, final Uri uri) {
        if (null == uri) {
            return null;
        }
        String data = null;
        String scheme = uri.getScheme();
        if (scheme == null) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // A provider may return a null cursor or a column index of -1 for DATA; both leave the
            // result null.
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return data;
    }


    /**
     * Styles the bar chart with the app's BarRenderer, no description or legend, no pinch scaling
     * and fixed pixel offsets.
     */
    public static void setupBarChart(BarChart mBarChart) {

        mBarChart.setRenderer(new BarRenderer(mBarChart, mBarChart.getAnimator(), mBarChart.getViewPortHandler()));
        Description description = mBarChart.getDescription();
        description.setEnabled(false);
        Legend legend = mBarChart.getLegend();
        legend.setEnabled(false);
        mBarChart.setScaleEnabled(false);
        // 设置x轴、左轴、右轴样式
        mBarChart.setViewPortOffsets(105, 100, 125, 10);
        mBarChart.setExtraOffsets(0, 0, 0, 0);
        XAxis xAxis = mBarChart.getXAxis();
        xAxis.setDrawAxisLine(false);
        xAxis.setTextColor(Color.parseColor("#BABEC4"));
        xAxis.setTextSize(10f);
        xAxis.setDrawLabels(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1.0f);

        YAxis leftAxis = mBarChart.getAxisLeft();
        leftAxis.setTextColor(Color.parseColor("#00000000"));
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawGridLines(false);
        // Left labels are transparent over 20 to 120 with an unforced count of 6, while the right
        // axis shows 30 to 120 with a forced count of 4 and dashed grid lines.
        leftAxis.setAxisMinimum(20f);
        leftAxis.setAxisMaximum(120f);
        leftAxis.setLabelCount(6);
        YAxis rightAxis = mBarChart.getAxisRight();
        rightAxis.setTextColor(Color.parseColor("#BABEC4"));
        rightAxis.setTextSize(10f);
        rightAxis.setDrawAxisLine(false);
        float dash = 20f;
        rightAxis.enableGridDashedLine(dash, dash, 0);
        rightAxis.setGridColor(Color.parseColor("#FCE1F1"));
        rightAxis.setGridLineWidth(1.5f);
        rightAxis.setAxisMinimum(30f);
        rightAxis.setAxisMaximum(120f);
        rightAxis.setLabelCount(4, true);

    }

    /**
     * Fills the chart with one series in color_systolic and installs a BarMarkerView.
     */
    public static void setupBarData(Context context, BarChart mBarChart, List<BarEntry> yVals1) {
        List<Integer> colors = new ArrayList<>();
        colors.add(context.getResources().getColor(R.color.color_systolic));

        BarDataSet barDataSet = new BarDataSet(yVals1, "");

        barDataSet.setColors(colors);
        barDataSet.setHighLightColor(context.getResources().getColor(R.color.color_d4f1e9_20));
        // Highlight alpha 0 makes the selected bar's highlight invisible while the marker still
        // appears.
        barDataSet.setHighLightAlpha(0);
        int optimalX = 7;
        // Same zoom rule as setupLineData: about seven x units across the width.
        if (yVals1.size() > 0) {
            // 对 x 轴进行缩放
            float scaleY = (float) (yVals1.get(yVals1.size() - 1).getX() + 1) / optimalX;
            mBarChart.zoom(0, 1, 0, 0);
            mBarChart.zoom(scaleY, 1, 0, 0);
        }

        // 将数据各个对象加入到 BarData中
        BarData barData = new BarData(barDataSet);
        barData.setDrawValues(false);
        // Bar width 0.15 is a fraction of one x unit, leaving wide gaps between bars.
        barData.setBarWidth(0.15f);
        // 将各个数据对象加入图表内
        mBarChart.setData(barData);

        MarkerView mv = new BarMarkerView(context);
        mv.setChartView(mBarChart); // For bounds control
        mBarChart.setMarker(mv); // Set the marker to the chart
        ((BarData) mBarChart.getData()).notifyDataChanged();
        mBarChart.notifyDataSetChanged();
        mBarChart.invalidate();
    }

    public static void zoomChart(BarLineChartBase mChart, float currentDateZoom, int optimalX) {
        // Zero means no stored zoom and leaves the chart as it is; otherwise the zoom is reset and
        // set to currentDateZoom / optimalX, so 21 over 7 gives 3.
        if (currentDateZoom == 0) return;
        // 对 x 轴进行缩放
        mChart.zoom(0, 1, 0, 0);
        mChart.zoom(currentDateZoom / optimalX, 1, 0, 0);
    }


    /**
     * 处理无法投递的异常：交给 {@link #errorHandler}，否则交给当前线程的未捕获异常处理器。
     *
     * @param t 异常。
     */
    public static void onErrorPlugin(Throwable t) {
        // errorHandler is read once so a concurrent change cannot come between the null check and
        // the call.
        Consumer<? super Throwable> f = errorHandler;
        Throwable e = t;
        // A null error becomes a NullPointerException, and anything outside the simple set is
        // wrapped in UndeliverableException before the handler sees it.
        if (e == null) {
            e = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        } else if (!isSimpleThrowable(e)) {
            e = new UndeliverableException(e);
        }
        if (f != null) {
            try {
                f.accept(e);
                return;
            } catch (Throwable ignore) {
                // If the handler itself throws, that exception goes to the thread's uncaught
                // handler and execution falls through, so the original error is reported there
                // too.
                ignore.printStackTrace();
                Thread currentThread = Thread.currentThread();
                currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, ignore);
            }
        }
        // With no handler the error is printed and handed to the current thread's
        // uncaught-exception handler.
        e.printStackTrace();
        Thread currentThread = Thread.currentThread();
        currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, e);
    }

    public static Runnable onScheduleRunnable(Runnable run) {
        ObjectHelper.requireNonNull(run, "run is null");
        // With no runnableHandler the same run comes back; otherwise the handler's result replaces
        // it.
        Function<? super Runnable, ? extends Runnable> f = runnableHandler;
        if (f == null) {
            return run;
        }
        return applyFunction(f, run);
    }

    /**
     * 将 i 进行组装。
     * <p>如果 {@link #maybeAssemblyHandler} 不为 null，应用其指定的函数对 source 进行处理，否则按照原样返回。<p/>
     *
     * @param source 源
     * @param <T>    类型参数
     * @return i
     */
    @SuppressWarnings("unchecked")
    public static <T> Maybe<T> onAssembleMaybe(Maybe<T> source) {
        // The volatile hook is copied to a local once so a concurrent reset cannot slip between
        // the null check and the call.
        Function<? super Maybe, ? extends Maybe> f = maybeAssemblyHandler;
        if (f != null) {
            return applyFunction(f, source);
        }
        return source;
    }

    /**
     * 将 d.a.f_2 进行组装。
     * <p>
     * 如果 {@link #flowableAssemblyHandler} 不为 null，应用 {@link #flowableAssemblyHandler }指定的 f 函数对 source 进行处理，
     * 否则按照原样返回。
     * </p>
     *
     * @param source 源
     * @param <T>    类型参数
     * @return d.a.f_2
     * @see #flowableAssemblyHandler
     */
    @SuppressWarnings("unchecked")
    public static <T> Flowable<T> onAssembleFlowable(Flowable<T> source) {
        // Same single read of the hook; a checked exception thrown by it surfaces as a
        // RuntimeException through applyFunction.
        Function<? super Flowable, ? extends Flowable> f = flowableAssemblyHandler;
        if (f != null) {
            return applyFunction(f, source);
        }
        return source;
    }

    /**
     * 将 m 进行组装。
     * <p>
     * 应用 {@link #observableAssemblyHandler } 指定的 f 函数对 source 进行处理。
     * </p>
     *
     * @param source 源
     * @param <T>    类型参数
     * @return m
     * @see #observableAssemblyHandler
     */
    @SuppressWarnings("unchecked")
    public static <T> Observable<T> onAssembleObservable(Observable<T> source) {
        // flatMapObservable passes its scalar observables through this hook.
        Function<? super Observable, ? extends Observable> f = observableAssemblyHandler;
        if (f != null) {
            return applyFunction(f, source);
        }
        return source;
    }

    /**
     * 将 a_2 进行组装。
     * <p>
     * 应用 {@link #singleAssemblyHandler} 指定的 f 函数对 source 进行处理。
     * </p>
     *
     * @param <T>    类型参数
     * @param source 源
     * @return a_2
     * @see #singleAssemblyHandler
     */
    @SuppressWarnings("unchecked")
    public static <T> ConnectableObservable<T> onAssembleSubject(ConnectableObservable<T> source) {
        // The hook consulted is singleAssemblyHandler, whose function is typed for
        // ConnectableObservable.
        Function<? super ConnectableObservable, ? extends ConnectableObservable> f = singleAssemblyHandler;
        if (f != null) {
            return applyFunction(f, source);
        }
        return source;
    }

    /**
     * 将 v 进行组装。
     *
     * @param source 源
     * @param <T>    类型参数
     * @return v
     * @see #observableAssemblyHandlerAlt
     */
    @SuppressWarnings("unchecked")
    public static <T> Single<T> onAssembleSingle(Single<T> source) {
        // The hook consulted is observableAssemblyHandlerAlt, whose function is typed for Single.
        Function<? super Single, ? extends Single> f = observableAssemblyHandlerAlt;
        if (f != null) {
            return applyFunction(f, source);
        }
        return source;
    }

    /**
     * 将 b_2 进行组装。
     *
     * @param source 源
     * @return b_2
     * @see #completableAssemblyHandler
     */
    public static Completable onAssembleCompletable(Completable source) {
        // Without a hook the same Completable instance is returned.
        Function<? super Completable, ? extends Completable> f = completableAssemblyHandler;
        if (f != null) {
            return applyFunction(f, source);
        }
        return source;
    }

    public static <T, U, R> R applyBiFunction(BiFunction<T, U, R> f, T t, U u) {
        try {
            // Two-argument form of applyFunction with the same exception handling.
            return f.apply(t, u);
        } catch (Throwable e) {
            throw ExceptionHelper.wrapOrThrow(e);
        }
    }


    /**
     * 判断 t 是否为简单的异常。
     *
     * @param t 对象
     * @return true，属于简单异常；false，则不属于。
     */
    private static boolean isSimpleThrowable(Throwable t) {
        // These types reach the error handler as they are; any other throwable reaches it wrapped
        // in UndeliverableException.
        return t instanceof OnErrorNotImplementedException || t instanceof MissingBackpressureException || t instanceof IllegalStateException || t instanceof NullPointerException
                || t instanceof IllegalArgumentException || t instanceof CompositeException;
    }

    public static Scheduler requireSchedulerResult(Callable<Scheduler> supplier) {
        try {
            // A null Scheduler raises a NullPointerException inside the try, which like any other
            // failure is rethrown through wrapOrThrow.
            final Scheduler result = supplier.call();
            ObjectHelper.requireNonNull(result, "Scheduler Callable result can't be null");
            return result;
        } catch (Throwable e) {
            throw ExceptionHelper.wrapOrThrow(e);
        }
    }

    public static Scheduler applySchedulerFunction(Function<? super Callable<Scheduler>, ? extends Scheduler> f, Callable<Scheduler> supplier) {
        // Lets an init hook supply the scheduler in place of the supplier; a null result is
        // rejected with a NullPointerException.
        final Scheduler result = applyFunction(f, supplier);
        ObjectHelper.requireNonNull(result, "Scheduler Callable result can't be null");
        return result;
    }

    public static boolean isSizeValid(int width, int height) {
        // Integer.MIN_VALUE on either side fails; otherwise both sides must fit within 512 x 384,
        // so 512 x 384 passes and 513 x 100 fails.
        return width != Integer.MIN_VALUE && height != Integer.MIN_VALUE && width <= 512 && height <= 384;
    }
}
