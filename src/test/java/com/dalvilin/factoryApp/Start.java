/*
 * Starts StubServer, finds the launcher activity by scanning the text of the app manifest, and
 * launches it in Robolectric as a tap on the app icon would. After letting the main looper run for
 * about two seconds, it draws the whole window into target/start.png and prints each visible,
 * non-empty text, so the first screen can be checked by eye.
 */
package com.dalvilin.factoryApp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

/** Opens the app as its user does: the manifest's launcher activity, with the stand-in server up. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        StubServer.start();
        StubServer.reset();
        String manifest = new String(Files.readAllBytes(Paths.get("src/main/AndroidManifest.xml")), "UTF-8");
        // Each match is one activity element that is not self-closing; group 1 is its android:name
        // and group 2 its body, which is searched for the launcher category, and the first
        // activity that has it wins.
        Matcher m = Pattern.compile("<activity\\s[^>]*?android:name=\"([^\"]+)\"[^>]*?(?<!/)>((?:(?!</activity>).)*)</activity>",
                Pattern.DOTALL).matcher(manifest);
        String name = null;
        while (name == null && m.find()) {
            if (m.group(2).contains("android.intent.category.LAUNCHER")) name = m.group(1);
        }
        if (name == null) throw new IllegalStateException("no launcher activity in the manifest");
        // A name starting with a dot is relative to the app package.
        if (name.startsWith(".")) name = "com.dalvilin.factoryApp" + name;
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(name);
        Activity activity = Robolectric.buildActivity(launcher).setup().get();
        // Twenty idles 100 ms apart give the app's own threads time to post their results to the
        // screen.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + name + "; screen written to " + png.getPath());
        printTexts(root);
    }

    private static void printTexts(View view) {
        // A hidden or gone view is skipped along with its whole subtree; a text is printed only if
        // some part of it lies on screen.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0 && view.getGlobalVisibleRect(new android.graphics.Rect())) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
