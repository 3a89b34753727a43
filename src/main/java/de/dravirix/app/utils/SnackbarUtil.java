/*
 * Shows Material snackbars with a shared look and can report their outcome to an RxJava
 * FlowableEmitter. Every variant builds its snackbar through createSnackbar and turns exceptions
 * into a warning log instead of throwing.
 */
package de.dravirix.app.utils;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

import de.dravirix.app.R;
import de.dravirix.app.scripting.Environment;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableEmitter;

public class SnackbarUtil {

    public static void showSnackbar(FlowableEmitter emitter, String text, View view, Context context, int timeInMillis) {
        try {
            // Zero maps to Snackbar.LENGTH_SHORT; any other value is used as a custom duration in
            // milliseconds, e.g. 3000 keeps the bar up for three seconds.
            int duration = timeInMillis == 0 ? Snackbar.LENGTH_SHORT : timeInMillis;
            Snackbar snackbar = createSnackbar(view, context, text, duration);
            snackbar.addCallback(new BaseTransientBottomBar.BaseCallback<Snackbar>() {
                @Override
                public void onDismissed(Snackbar transientBottomBar, int event) {
                    // Dismissal for any reason emits a Flowable wrapping Environment.NULL_OBJ,
                    // then completes. If building or showing throws, the emitter gets no signal at
                    // all.
                    emitter.onNext(Flowable.just(Environment.NULL_OBJ));
                    emitter.onComplete();
                }
            });
            snackbar.show();
        } catch (Exception e) {
            Log.w("SnackbarUtil", "showSnackbar text:" + text, e);
        }
    }

    @Deprecated
    public static void showSnackbar(FlowableEmitter emitter, String text, String buttonText, View view, Context context) {
        try {
            Snackbar snackbar = createSnackbar(view, context, text, Snackbar.LENGTH_INDEFINITE);
            // Each tap on the action emits the button text; this variant does not complete the
            // emitter.
            snackbar.setAction(buttonText, c -> emitter.onNext(buttonText));
            snackbar.show();
        } catch (Exception e) {
            Log.w("SnackbarUtil", "showSnackbar text:" + text, e);
        }
    }

    public static void showTextSnackbar(String text, View view, Context context) {
        try {
            createSnackbar(view, context, text, Snackbar.LENGTH_SHORT).show();
        } catch (Exception e) {
            Log.w("SnackbarUtil", "showSnackbar text:" + text, e);
        }
    }

    private static Snackbar createSnackbar(View view, Context context, String text, int duration) {
        Snackbar snackbar = Snackbar.make(view, text, duration);
        snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.backgroundAbyss));
        // The message view is capped at twelve lines, so long texts can wrap up to that many
        // lines.
        TextView textView = snackbar.getView().findViewById(com.braintreepayments.cardform.R.id.snackbar_text);
        textView.setMaxLines(12);
        return snackbar;
    }
}
