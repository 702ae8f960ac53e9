package com.dormevio.zhiyue.android;

import android.content.Intent;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (not a test; surefire runs it only when named):
 * {@code mvn -B test -Dtest=StartRunner}. Starts the app against the server stand-in, prints the
 * screen that it reaches with its texts and writes a picture of it to target/start.png.
 * {@code -Dstart.activity=<class, or a name under the app's package> -Dstart.extras=key=value,key:int=1,...}
 * opens that screen next, from the one reached; {@code -Dstart.answer=no} leaves dialogs unanswered.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartRunner {

    @After
    public void tearDown() {
        AppStart.stop();
    }

    @Test
    public void start() throws Exception {
        AppStart start = AppStart.launch();
        report("reached", start);
        String next = System.getProperty("start.activity");
        if (next != null && !next.isEmpty()) {
            String type = next.startsWith(".") ? start.app.getPackageName() + next : next;
            try {
                Class.forName(type);
            } catch (ClassNotFoundException e) {
                type = start.app.getPackageName() + "." + next;
            }
            Intent intent = new Intent().setClassName(start.app, type);
            String extras = System.getProperty("start.extras", "");
            for (String pair : extras.split(",")) {
                int eq = pair.indexOf('=');
                if (eq <= 0) {
                    continue;
                }
                String key = pair.substring(0, eq);
                String value = pair.substring(eq + 1);
                if (key.endsWith(":int")) {
                    intent.putExtra(key.substring(0, key.length() - 4), Integer.parseInt(value));
                } else if (key.endsWith(":long")) {
                    intent.putExtra(key.substring(0, key.length() - 5), Long.parseLong(value));
                } else if (key.endsWith(":boolean")) {
                    intent.putExtra(key.substring(0, key.length() - 8), Boolean.parseBoolean(value));
                } else {
                    intent.putExtra(key, value);
                }
            }
            start.openNext(intent);
            report("opened", start);
        }
        File png = start.writePng(System.getProperty("start.png", "target/start.png"));
        System.out.println("start: picture of the screen: " + png.getAbsolutePath());
    }

    private static void report(String what, AppStart start) {
        for (String dialog : start.dialogs) {
            System.out.println("start: dialog on the way: " + dialog);
        }
        start.dialogs.clear();
        System.out.println("start: " + what + " " + start.current().getClass().getName());
        for (String text : start.texts()) {
            System.out.println("    " + text.replace('\n', ' '));
        }
    }
}
