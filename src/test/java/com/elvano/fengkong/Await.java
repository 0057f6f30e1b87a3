/*
 * Two helpers for tests run on Robolectric's paused main looper: one polls for a condition while
 * running posted tasks, the other collects the visible texts of a view tree.
 */
package com.elvano.fengkong;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Test helpers: wait for a request's callback on the main looper; read the texts a view shows. */
public final class Await {
    public static void until(BooleanSupplier done) throws InterruptedException {
        // Up to 10 s of wall-clock time, checked every 10 ms; the looper is idled first each round
        // so callbacks posted from request threads run on this thread before the check.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
        }
        fail("no callback within 10 s");
    }

    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Only the TextView's own visibility is checked, so text inside a hidden group is still
        // collected; order is depth first.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
