/*
 * Posts a KeyboardEvent on the injected RxBus each time the scroll state turns to dragging. All
 * constructors end in the three-argument one, which injects bus.
 */
package de.dravirix.app.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import de.dravirix.app.bus.KeyboardEvent;
import de.dravirix.app.bus.RxBus;
import de.dravirix.app.dagger.Injector;

import javax.inject.Inject;

/**
 * RecyclerView of the list components. When the user starts dragging the list, an open keyboard is
 * closed.
 */
public class DravirixRecyclerView extends RecyclerView {

    @Inject
    RxBus bus;

    public DravirixRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public DravirixRecyclerView(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DravirixRecyclerView(@NonNull Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Only a touch drag counts, not settling, so one gesture posts once; with bus unset
        // nothing is posted.
        if (state == SCROLL_STATE_DRAGGING && bus != null) {
            bus.post(new KeyboardEvent(this, false));
        }
    }
}
