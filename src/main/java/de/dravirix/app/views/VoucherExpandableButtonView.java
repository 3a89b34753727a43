/*
 * A LinearLayout that inflates a header row, with a title and a chevron icon, above an editable
 * text area, and opens or closes that area when the header is tapped. Dependencies are injected
 * before init builds the views, because init reads localized strings. Each toggle animates the
 * change, swaps the chevron and posts a KeyboardEvent on the bus. Opening also focuses the text,
 * moves the cursor to the end and scrolls the nearest enclosing ScrollView to the row. Callers set
 * the text and its length limit after construction.
 */
package de.dravirix.app.views;

import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.transition.TransitionManager;

import de.dravirix.app.R;
import de.dravirix.app.bus.KeyboardEvent;
import de.dravirix.app.bus.RxBus;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.utils.Log;

import javax.inject.Inject;

public class VoucherExpandableButtonView extends LinearLayout {

	private static final String TAG = "VoucherExpandableButtonView";
	@Inject
	L10NService l10NService;
	@Inject
	RxBus rxBus;
	private LinearLayout rootView;
	private TextView titleView;
	private EditText textView;
	public static final boolean DEBUG_VERBOSE = false;
	private ImageView iconView;
	/**
	 * This flag does not hold the visible state; it holds the action the next toggle takes, where
	 * true means the next tap opens. It starts true while the views start hidden, so the first tap
	 * opens, and updateViewExpandedState flips it after every toggle.
	 */
	private boolean expanded = true;
	private Group group;
	private Handler delayHandler;

	public VoucherExpandableButtonView(Context context) {
		this(context, null);
		Injector.INSTANCE.getApplicationComponent().inject(this);
	}

	public VoucherExpandableButtonView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Injection must come before init, because init calls l10NService.
		Injector.INSTANCE.getApplicationComponent().inject(this);
		init(attrs);
	}

	public VoucherExpandableButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		Injector.INSTANCE.getApplicationComponent().inject(this);
		init(attrs);
	}

	/**
	 * Any failure here is only logged, so the view fields may remain null, and later calls such as
	 * setExpandedText, or a tap, would then throw.
	 */
	public void init(AttributeSet attrs) {
		try {
			// The layout is inflated without a parent, so its root layout params are dropped and
			// are set again on the next line to fill the width and wrap the height.
			rootView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.voucher_expandable_button, null);
			rootView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			titleView = (TextView) rootView.findViewById(R.id.expandable_title);
			titleView.setText(l10NService.getString("ux_voucher_config_personal_text"));
			iconView = (ImageView) rootView.findViewById(R.id.expandable_image);
			rootView.setOnClickListener(v -> {
				updateViewExpandedState(null);
			});
			addView(rootView);
			l10NService.replaceResourceStrings(rootView);
			group = (Group) rootView.findViewById(R.id.expandable_group);
			textView = (EditText) rootView.findViewById(R.id.expandable_text_view);
			//start collapsed
			textView.setVisibility(View.GONE);
			group.setVisibility(View.GONE);
		} catch (Exception e) {
			Log.e(TAG, "init", e);
		}
	}

	public void setExpandedText(String text) {
		textView.setText(text);
	}

	/**
	 * Replaces any filters already on the field with a single filter that caps input at maxLen
	 * characters, so typed or pasted text beyond that is cut off.
	 */
	public void setMaxEditableTextLength(int maxLen) {
		InputFilter[] filters = new InputFilter[1];
		filters[0] = new InputFilter.LengthFilter(maxLen);
		textView.setFilters(filters);
	}

	/**
	 * A non-null argument sets the flag first, so true forces the view open and false forces it
	 * closed, while null just toggles. Starting from the initial true, a call shows the text and
	 * sets expanded to false, and the next null call hides it and sets expanded back to true.
	 */
	private void updateViewExpandedState(Boolean optionalState) {
		if (optionalState != null) {
			this.expanded = optionalState;
		}
		if (expanded) {
			// The scene root is the root of the whole window's view hierarchy, so the animation
			// covers views outside this one as well.
			TransitionManager.beginDelayedTransition((ViewGroup) group.getRootView());
			textView.setVisibility(VISIBLE);
			group.setVisibility(VISIBLE);
			iconView.setImageResource(R.drawable.ic_chevron_down);
			// This work is deferred to the text view's message queue, so focusing, placing the
			// cursor and scrolling happen after this call returns, once the newly visible views
			// can be laid out.
			textView.post(new Runnable() {

				@Override
				public void run() {
					textView.requestFocus();
					textView.setSelection(textView.getText().length());
					ScrollView scroll = findScrollView(VoucherExpandableButtonView.this);
					if (scroll != null) {
						scrollToView(scroll, rootView);
					}
					rxBus.post(new KeyboardEvent(textView, true));
				}
			});
		} else {
			TransitionManager.beginDelayedTransition((ViewGroup) group.getRootView());
			textView.setVisibility(GONE);
			group.setVisibility(GONE);
			iconView.setImageResource(R.drawable.ic_chevron_right);
			rxBus.post(new KeyboardEvent(textView, false));
		}
		expanded = !expanded;
	}

	/**
	 * Walks up the parent chain and returns the nearest ScrollView ancestor. It returns null when
	 * the chain ends or reaches a parent that is not a View.
	 */
	private ScrollView findScrollView(View rootView) {
		ViewParent parent = rootView.getParent();
		if (parent != null) {
			if (parent instanceof ScrollView) {
				return (ScrollView) parent;
			} else if (parent instanceof View) {
				return findScrollView((View) parent);
			}
		}
		return null;
	}

	private void scrollToView(ScrollView scrollViewParent, View view) {
		// Find the Y coordinate of the view relative to the ScrollView and scroll there
		Point p = new Point();
		// Offsets are summed starting from rootView's own parent, which is this view.
		getDeepChildOffset(scrollViewParent, view.getParent(), view, p);
		scrollViewParent.smoothScrollTo(0, p.y);
	}

	// Sums the offsets of the child and its parents up to the given main parent
	private void getDeepChildOffset(final ViewGroup mainParent, final ViewParent parent, final View child, final Point accumulatedOffset) {
		// Expects mainParent to be an ancestor of child. Each step adds the child's left and top
		// within its parent, then repeats with that parent as the child. Example: rootView at top
		// 40 in this view, this view at top 300 in a layout that sits at top 0 inside the
		// ScrollView, gives y = 40 + 300 + 0 = 340.
		ViewGroup parentGroup = (ViewGroup) parent;
		accumulatedOffset.x += child.getLeft();
		accumulatedOffset.y += child.getTop();
		if (parentGroup.equals(mainParent)) {
			return;
		}
		getDeepChildOffset(mainParent, parentGroup.getParent(), parentGroup, accumulatedOffset);
	}

	public void onPause() {
		if (delayHandler != null) {
			try {
				delayHandler.removeCallbacksAndMessages(null);
				delayHandler = null;
			} catch (Exception e) {
				Log.e(TAG, "cancel delayHandler", e);
			}
		}
	}

}
