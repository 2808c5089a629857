package com.elmedor.casinog;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.os.Messenger;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.elmedor.LoginGate;
import com.elmedor.R;
import com.elmedor.casinog.activities.MainActivity;
import com.elmedor.casinog.fragments.MfMessageBoxFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start, with Robolectric as the host: the manifest's Application and content providers are created, MainActivity
 * is launched and the activities that it starts are launched in turn, the main looper runs, and the screen that shows
 * is printed (its fragments and texts) and saved to target/start.png.
 *
 * mvn -B test -Dtest=StartExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {
    @Test
    public void start() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + application.getClass().getName());
        Activity activity = startToLobby();
        System.out.println("Activity: " + activity.getClass().getName());
        if (activity instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                System.out.println("Fragment: " + fragment.getClass().getName());
            }
        }
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start.png");
    }

    /** Lets the main looper run, then launches each activity that the shown one starts, as the system does. */
    public static Activity followStarted(Activity activity) throws Exception {
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        Intent next;
        while ((next = shadowOf(activity).getNextStartedActivity()) != null && next.getComponent() != null) {
            System.out.println("Started: " + next.getComponent().getClassName());
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, next).setup().get();
            ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        }
        return activity;
    }

    /** The device's WebView, as a phone has one installed (the app's start checks for it). */
    /** The host's part of the start, then MainActivity and each activity it starts: gives the activity that shows. */
    public static Activity startToLobby() throws Exception {
        installProviders(RuntimeEnvironment.getApplication());
        installWebView();
        return followStarted(Robolectric.buildActivity(MainActivity.class).setup().get());
    }

    /**
     * App.onCreate sets Picasso's process-wide instance, which may be set once; Robolectric makes the app again for
     * each test of a class, so a class with several tests drops it between them.
     */
    public static void forgetPicasso() throws Exception {
        java.lang.reflect.Field singleton = com.squareup.picasso.Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, null);
    }

    /**
     * A screen that needs a login asks for one: the name and password are typed into the login form and sent, and
     * the engine's not-connected answer is closed. Gives the login dialog's activity.
     */
    public static FragmentActivity sendLogin(Activity lobby, String name, String password) throws Exception {
        LoginGate.requireLoginWithCallbacks(() -> null, null, false);
        FragmentActivity dialog = (FragmentActivity) followStarted(lobby);
        View form = dialog.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments().get(0).requireView();
        ((EditText) form.findViewById(R.id.loginInput)).setText(name);
        ((EditText) form.findViewById(R.id.passwordInput)).setText(password);
        form.findViewById(R.id.loginButton).performClick();
        closeMessageBox((FragmentActivity) followStarted(dialog));
        return dialog;
    }

    /** Taps the button of the message box that shows in the activity, then lets the main looper run. */
    public static void closeMessageBox(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MfMessageBoxFragment) {
                ((AlertDialog) ((MfMessageBoxFragment) f).getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            }
        }
        idle();
    }

    public static void idle() {
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
    }

    /** The first fragment of the type in the activity, its fragments' children included. */
    public static <T extends Fragment> T find(Activity activity, Class<T> type) {
        return find(((FragmentActivity) activity).getSupportFragmentManager().getFragments(), type);
    }

    public static <T extends Fragment> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment fragment : fragments) {
            if (type.isInstance(fragment)) return type.cast(fragment);
            T found = find(fragment.getChildFragmentManager().getFragments(), type);
            if (found != null) return found;
        }
        return null;
    }

    public static void installWebView() {
        PackageInfo webView = new PackageInfo();
        webView.packageName = "com.google.android.webview";
        webView.versionName = "120.0.6099.230";
        ShadowWebView.setCurrentWebViewPackage(webView);
    }

    /** Creates the content providers that the manifest declares, as the system does when the app's process starts. */
    public static void installProviders(Application application) throws Exception {
        // Firebase binds to its session service and sends it lifecycle messages; Robolectric gives an unserved
        // binding no service, Firebase's background send then fails and Crashlytics exits the process.
        shadowOf(application).setComponentNameAndServiceForBindService(
                new ComponentName(application, "com.google.firebase.sessions.SessionLifecycleService"),
                new Messenger(new Handler(Looper.getMainLooper())).getBinder());
        PackageInfo info = application.getPackageManager().getPackageInfo(application.getPackageName(), PackageManager.GET_PROVIDERS);
        for (ProviderInfo provider : info.providers) {
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
        }
        // AppsFlyer's SDK loads its code through dalvik.system.InMemoryDexClassLoader, which the JVM can't do; the
        // ExceptionInInitializerError of its AFc1fSDK on the SDK's own thread would reach Crashlytics' handler, which
        // exits the process: that one failure ends only the SDK's thread.
        Thread.UncaughtExceptionHandler crashlytics = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            if (!(e instanceof ExceptionInInitializerError && e.getStackTrace().length > 0
                    && e.getStackTrace()[0].getClassName().equals("com.appsflyer.internal.AFc1fSDK"))) {
                crashlytics.uncaughtException(thread, e);
            }
        });
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("Text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
