/*
 * Order matters here. The backend URLs and the bound BlueService are set up before any activity is
 * built, so the first screens already reach them. The activities are then built one after another
 * until none is started, and the main looper runs forward. The last activity's decor view is read
 * for its texts and drawn at display size. The helpers walk the view tree depth first and print
 * each visible text, or a hint in brackets.
 */
package com.peldelia.moonochina;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldelia.moonochina.data.ble.BlueService;
import com.peldelia.moonochina.module.mine.activity.MeasurementGuidanceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import app.ble.device.service.BleConnectionManager;
import app.network.ApiClient;
import stub.device.SimulatedMonitor;
import stub.server.BackendServer;

/**
 * The start command's host (not a test: its name does not end in Test). Robolectric has made the
 * manifest's application (MyApplication); this starts the backend and device stand-ins in this process,
 * launches the manifest's launcher activity as Android would and follows the screens it starts, then
 * prints the screen reached with its texts and saves a screenshot PNG under the build directory.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        // The server's base URL is assigned to ApiClient and to the guidance screen before any
        // activity exists, so their very first requests go to it.
        BackendServer server = BackendServer.start(0);
        ApiClient.baseUrl = server.baseUrl();
        MeasurementGuidanceActivity.guideBaseUrl = server.baseUrl();
        System.out.println("Backend stand-in: " + server.baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        // Turns the adapter on and makes a bindService call for BlueService return the binder of a
        // real service instance, so bindBlueService below gets a live connection.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BlueService.class),
                Robolectric.setupService(BlueService.class).onBind(null));
        BleConnectionManager.InstanceHolder.instance.bindBlueService();
        // The monitor is switched on before the launcher activity starts, so it is already
        // available when the app begins to look for a device.
        new SimulatedMonitor("C4:4F:33:12:AB:01", "BPM-01", "BP2A000000000001").switchOn();

        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = null;
        // setup() takes each activity through create, start, resume and visible. An activity that
        // starts another one moves the loop on, and the last one built, the one that starts
        // nothing, is the screen that is reported.
        while (intent != null && intent.getComponent() != null) {
            activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            intent = shadowOf(app).getNextStartedActivity();
        }
        // Thirty rounds advance the main looper by 3 seconds of simulated time in total. The 30 ms
        // real sleeps, 0.9 seconds in all, give background threads time to post their results
        // back.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Thread.sleep(30);
        }
        View decor = activity.getWindow().getDecorView();
        // Only the latest dialog is checked, and its texts are printed only while it is still
        // showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("Screen reached: " + activity.getClass().getName());
        printTexts(decor);
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog shown over it:");
            printTexts(dialog.getWindow().getDecorView());
        }

        Properties config = new Properties();
        // This properties file is on the unit-test classpath when Android resources are included,
        // and its android_resource_apk entry locates the build output directory.
        try (InputStream in = AppLauncher.class.getResourceAsStream("/com/android/tools/test_config.properties")) {
            config.load(in);
        }
        File png = new File(new File(config.getProperty("android_resource_apk")).getParentFile(), "screenshots/start.png");
        png.getParentFile().mkdirs();
        // The qualifiers w360dp-h640dp-xhdpi give a density of 2, so the display metrics are 720 ×
        // 1280 pixels.
        int width = decor.getResources().getDisplayMetrics().widthPixels;
        int height = decor.getResources().getDisplayMetrics().heightPixels;
        // Measuring and laying out with EXACTLY specs forces the decor view to the full display
        // size before it is drawn, whatever size it had before.
        decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png);
        server.stop();
    }

    private static void printTexts(View root) {
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        for (String text : texts) {
            System.out.println("  " + text);
        }
    }

    /**
     * Returns at the first view that is not VISIBLE, so an INVISIBLE or GONE container hides its
     * whole subtree from the output.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            // Text wins over hint, so an empty field shows its hint in brackets and a filled one
            // shows only its text.
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            } else if (hint != null && hint.length() > 0) {
                texts.add("[" + hint + "]");
            }
        }
        if (view instanceof ViewGroup) {
            // Children are visited in index order after their parent, so the texts come out in a
            // depth-first pre-order of the tree.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
