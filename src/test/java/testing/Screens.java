package testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import navigation.FragmentLookup;
import navigation.SupportFragment;

/** What the tests do to the app as a user would: wait, look, tap. */
public final class Screens {

    private Screens() {
    }

    /** Lets the main looper run for ms of virtual time. */
    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Waits in real time (work on other threads) while the main looper keeps running. */
    public static boolean waitFor(long timeoutMs, java.util.function.BooleanSupplier done) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            idle(50);
            if (done.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return done.getAsBoolean();
    }

    /** The screen on top of the activity's stack. */
    public static SupportFragment top(FragmentActivity activity) {
        return FragmentLookup.findFragment(0, activity.getSupportFragmentManager());
    }

    public static void click(View view) {
        view.performClick();
        idle(600);
    }

    /** The first view in the window (popups included) showing exactly this text. */
    public static TextView textView(Activity activity, String text) {
        List<TextView> all = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), all);
        for (TextView view : all) {
            if (text.contentEquals(view.getText())) {
                return view;
            }
        }
        return null;
    }

    /** The texts of the views that show, in drawing order. */
    public static List<String> visibleTexts(Activity activity) {
        List<TextView> all = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), all);
        List<String> texts = new ArrayList<>();
        for (TextView view : all) {
            if (view.isShown() && view.getText().length() > 0) {
                texts.add(view.getText().toString());
            }
        }
        return texts;
    }

    private static void collect(View view, List<TextView> out) {
        if (view instanceof TextView) {
            out.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Draws the activity's window into target/screens/NAME.png (needs NATIVE graphics). */
    public static File screenshot(Activity activity, String name) throws IOException {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
