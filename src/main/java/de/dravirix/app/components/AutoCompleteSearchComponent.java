/*
 * An autocomplete search field that sends typed text, after a delay, to a lookup endpoint and
 * shows the returned entries in a dropdown. The constructor reads the delay, and setupBindings and
 * setupActions capture the favorites URL binding and the submit, item-click and focus actions.
 * initializeView picks a layout by decoration style. setCustomTextChangedListener then wires the
 * text watcher, which mirrors the text into state, debounces lookups through one shared Handler
 * and applies a response only when its sequence marker equals the latest counter value. The inner
 * adapter renders entries, and a click writes state and posts the item-click action; save, restore
 * and resume bring back focus and the dropdown.
 */
package de.dravirix.app.components;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.gson.internal.LinkedTreeMap;

import de.dravirix.app.Component;
import de.dravirix.app.R;
import de.dravirix.app.TemplateName;
import de.dravirix.app.bus.ActionEvent;
import de.dravirix.app.bus.NavigateBackEvent;
import de.dravirix.app.components.validation.PropertyDefinition;
import de.dravirix.app.components.validation.PropertyType;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.loader.DataLoader;
import de.dravirix.app.model.Action;
import de.dravirix.app.model.Binding;
import de.dravirix.app.model.ResponseStatus;
import de.dravirix.app.model.Section;
import de.dravirix.app.model.exceptions.ServerResponseRedirectException;
import de.dravirix.app.operations.SearchUrlOperation;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.services.ContextService;
import de.dravirix.app.utils.ImageUtils;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.StringUtil;
import de.dravirix.app.utils.Type;
import de.dravirix.app.views.CustomAutoCompleteTextView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

/**
 * Decoration style decides the layout, the icons, whether typed text is mirrored into the
 * "search"/"searchString" state, and which fields a lookup entry carries.
 */
@TemplateName("autocomplete field")
public class AutoCompleteSearchComponent extends TextFieldComponent {
    /**
     * Bundle keys for the text view's own saved state and for whether it had focus when saved.
     */
    private static final String STATE_AUTOCOMPLETE = "autocompleteField";
    private static final String STATE_AUTOCOMPLETE_EDIT_MODE = "autocompleteFieldEditMode";
    private static final String STYLE_DECORATION_FAVORITES = "favorites";
    private static final String STYLE_DECORATION_SEARCH = "search";
    private static final String STYLE_DECORATION_BACK = "back";
    /**
     * Property names looked up in the section during setupBindings and setupActions.
     */
    private static final PropertyDefinition BINDING_FAV_URL = PropertyDefinition.binding("autoCompleteFavUrl", PropertyType.URL, "url to favorite");
    private static final PropertyDefinition ACTION_SUBMIT = PropertyDefinition.binding("submit", PropertyType.URL, "action for submit button on keyboard");
    private static final PropertyDefinition ACTION_ITEM_CLICK = PropertyDefinition.binding("itemClick", PropertyType.URL, "action for clicking an item");
    private static final PropertyDefinition ACTION_FOCUS = PropertyDefinition.binding("focus", PropertyType.URL, "action triggered, if textfield gets focus");
    @Inject
    ContextService contextService;
    @Inject
    DataLoader dataLoader;

    private Drawable arrow;
    private Drawable clear;
    private Drawable search;
    private Binding autoCompleteFavUrlBinding;
    private Action submitAction;
    private Action itemClickAction;
    private Action focusAction;
    /**
     * Created lazily on the first lookup and shared by every text change, so each new change can
     * cancel the previous pending lookup.
     */
    private Handler delayHandler;
    private AutoCompleteAdapter adapter;
    /**
     * Set from the saved focus flag in onRestoreInstanceState; onResume uses it to refocus the
     * field and reopen the dropdown. It is cleared when the text is deleted to empty.
     */
    private boolean autoCompleteStateEditMode;
    /**
     * Null until initializeView reads the decoration style; compared against the three
     * STYLE_DECORATION_ constants throughout.
     */
    private String decorationType = null;

    /**
     * Lookup counter: incremented once per text change of two or more characters and sent with the
     * request, so only the newest request's response is shown.
     */
    AtomicInteger sequence = new AtomicInteger(0);
    /**
     * Debounce delay in milliseconds before a lookup is sent.
     */
    int delay = 500;


    public AutoCompleteSearchComponent(Context context, Section section, Component parentComponent) {
        super(context, section, parentComponent);

        Injector.INSTANCE.getApplicationComponent().inject(this);

        // The configured delay arrives as a Double and is truncated, e.g. 750.9 becomes 750 ms;
        // without the setting the 500 ms default stays.
        Double timeout = contextService.getObject("autoCompleteDelay", Double.class);

        if (timeout != null) {
            delay = timeout.intValue();
        }
    }

    @Override
    protected void setupBindings(Section section) {
        super.setupBindings(section);
        autoCompleteFavUrlBinding = section.binding(BINDING_FAV_URL.getName());
    }

    @Override
    protected void setupActions(Section section) {
        super.setupActions(section);

        submitAction = section.getAction(ACTION_SUBMIT.getName());
        itemClickAction = section.getAction(ACTION_ITEM_CLICK.getName());
        focusAction = section.getAction(ACTION_FOCUS.getName());
    }

    @Override
    protected View initializeView() {


        // The back arrow is only built without bottom navigation; otherwise arrow stays null and
        // the back style shows no arrow.
        if (!contextService.isBottomNavigation()) {
            // Indicate RTL navigation direction by changing arrow graphics
            if (languageUtils.isRTL()) {
                arrow = ImageUtils.getRtlDrawable(AppCompatResources.getDrawable(appContext, R.drawable.ic_arrow_back_white_24dp));
            } else {
                arrow = AppCompatResources.getDrawable(appContext, R.drawable.ic_arrow_back_white_24dp);
            }

            arrow.setColorFilter(resources.getColor(R.color.foregroundAbyss), PorterDuff.Mode.SRC_ATOP);
        }
        search = AppCompatResources.getDrawable(appContext, R.drawable.ic_search);
        search.setColorFilter(resources.getColor(R.color.foregroundAbyss), PorterDuff.Mode.SRC_ATOP);
        clear = AppCompatResources.getDrawable(appContext, R.drawable.ic_clear_24dp);
        // The favorites style inflates a different layout from the search and back styles; all
        // three get the search icon at the start until updateView sets the style's icons.
        decorationType = Type.asString(getStyle(STYLE_DECORATION.getName(), deviceInfo));

        if (STYLE_DECORATION_FAVORITES.equals(decorationType)) {
            editText = (CustomAutoCompleteTextView) LayoutInflater.from(getContext()).inflate(R.layout.search_field_keyboard_not_search, null);
        } else {
            editText = (CustomAutoCompleteTextView) LayoutInflater.from(getContext()).inflate(R.layout.search_field, null);
        }
        editText.setBackground(AppCompatResources.getDrawable(appContext, R.drawable.edit_text_toolbar_search));
        setCompoundDrawablesWithIntrinsicBoundsRTL(editText, search, null, null, null);
        ((CustomAutoCompleteTextView) editText).setDropDownVerticalOffset(-2);
        return editText;
    }

    @Override
    public void onSaveInstanceState(Bundle out) {
        super.onSaveInstanceState(out);
        if (editText != null) {
            // Saves both the text view's state and whether it was focused, so a restored screen
            // can resume editing.
            out.putParcelable(STATE_AUTOCOMPLETE, editText.onSaveInstanceState());
            out.putBoolean(STATE_AUTOCOMPLETE_EDIT_MODE, editText.isFocused());
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle in) {
        super.onRestoreInstanceState(in);
        if (editText != null) {
            // Restoring also requests focus and anchors the dropdown to the field itself before
            // storing the edit-mode flag for onResume.
            Parcelable autocompleteState = in.getParcelable(STATE_AUTOCOMPLETE);
            editText.onRestoreInstanceState(autocompleteState);
            editText.requestFocus();
            // Dropdown View will show on click ... so set the Anchor
            ((CustomAutoCompleteTextView) editText).setDropDownAnchor(editText.getId());
            autoCompleteStateEditMode = in.getBoolean(STATE_AUTOCOMPLETE_EDIT_MODE);
        }
    }

    @Override
    public boolean onResume() {
        boolean result = super.onResume();
        // Only when the parent resumed successfully and the field was being edited at save time:
        // refocus, put the cursor at the end of the text and reopen the dropdown.
        if (result && editText != null && autoCompleteStateEditMode) {
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            editText.setSelection(editText.getText().length());

            // Posted so the dropdown opens after the view has been laid out; the favorites style
            // never reopens it, and failures are only logged.
            editText.post(() -> {
                try {
                    if (!STYLE_DECORATION_FAVORITES.equals(decorationType) && editText != null) {
                        ((CustomAutoCompleteTextView) editText).showDropDown();
                    }
                } catch (Exception e) {
                    Log.e(TAG, "showDropDown failed", e);
                }
            });
        }
        return result;
    }

    @Override
    public void updateView() {
        super.updateView();
        if (editText != null) {
            // After 500 ms the state key "search"/"openKeyboard" decides: true shows the keyboard,
            // false hides it, and a missing or non-boolean value leaves it alone.
            editText.postDelayed(() -> {
                Boolean openKeyboard = Type.asBoolean(this.stateService.get(Arrays.asList("search", "openKeyboard")));
                if(openKeyboard != null && openKeyboard) {
                    showKeyboard();
                } else if(openKeyboard != null && !openKeyboard) {
                    hideKeyboard();
                }
            }, 500);
        }
        if (editText != null && editText.isFocusable()) {
            // The back style shows the arrow at the start and adds the clear icon at the end once
            // text is present; the other styles show only the search icon.
            if (STYLE_DECORATION_BACK.equals(decorationType)) {
                String text = editText.getText() == null ? "" : editText.getText().toString();
                if(StringUtil.isEmpty(text)) {
                    setCompoundDrawablesWithIntrinsicBoundsRTL(editText, arrow, null, null, null);
                } else {
                    setCompoundDrawablesWithIntrinsicBoundsRTL(editText, arrow, null, clear, null);
                }
            } else {
                setCompoundDrawablesWithIntrinsicBoundsRTL(editText, search, null, null, null);
            }
            // With empty text (and not the favorites style) an editable field takes focus for
            // input; with text present, or in the favorites style, the field becomes non-focusable
            // and its dropdown closes. This focusable state is what setOnClickListener checks to
            // choose its branch.
            if (editText.getText().toString().isEmpty() && !STYLE_DECORATION_FAVORITES.equals(decorationType)) {
                if (isEditable() && !STYLE_DECORATION_FAVORITES.equals(decorationType)) {
                    editText.setFocusable(true);
                    editText.setFocusableInTouchMode(true);
                    editText.requestFocus();
                }
            } else {
                editText.setFocusable(false);
                ((CustomAutoCompleteTextView) editText).dismissDropDown();
            }
        }
    }

    @Override
    protected void updateTextView(Environment env) {
        // Setting the text fires the text watcher, which writes the same value back to
        // "search"/"searchString" for the search and back styles and may start a lookup.
        editText.setText(Type.asString(this.stateService.get(Arrays.asList("search", "searchString"))));
    }

    /**
     * In RTL the start drawable goes to the right slot and the end drawable to the left, e.g. the
     * back style's arrow lands at index 2, which is why the touch handler reads index 2 in RTL.
     */
    private void setCompoundDrawablesWithIntrinsicBoundsRTL(EditText editText, Drawable left, Drawable top, Drawable right, Drawable bottom) {
        // Indicate RTL navigation direction by inverted order of drawables
        if (languageUtils.isRTL()) {
            Drawable tmp = left;
            left = right;
            right = tmp;
        }
        editText.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
    }

    @Override
    protected void setOnClickListener(View viewToAttachListener, Action action, boolean enableRipple) {

        // A non-focusable field gets the normal click handling with the given action; a focusable
        // one ignores the given view and action and, after layout, gets focus and touch listeners
        // instead.
        if (!editText.isFocusable()) {
            super.setOnClickListener(viewToAttachListener, action, enableRipple);

        } else {
            editText.post(() -> {
                if (editText == null) return;
                // On gaining focus the focus action is posted (if configured), and the dropdown
                // opens when text is present, the style is not favorites and it is not already
                // showing. Exceptions here are swallowed.
                editText.setOnFocusChangeListener((view, hasFocus) -> {
                    CustomAutoCompleteTextView autoCompleteTextView = (CustomAutoCompleteTextView) view;
                    try {
                        if (hasFocus && focusAction != null)
                            bus.post(new ActionEvent(focusAction, this));

                        if (!STYLE_DECORATION_FAVORITES.equals(decorationType)
                                && hasFocus
                                && !autoCompleteTextView.isPopupShowing()
                                && !autoCompleteTextView.getText().toString().equals("")) {
                            autoCompleteTextView.showDropDown();
                        }
                    } catch (Exception e) {
                        // do nothing
                    }
                });

                editText.setOnTouchListener((v, event) -> {

                    // We might be in freeing up ressources, check for null
                    if (editText == null) return false;

                    // Every touch makes the field focusable again, undoing the non-focusable state
                    // set by updateView when text is present.
                    v.setFocusable(true);
                    v.setFocusableInTouchMode(true);

                    if (event.getAction() == MotionEvent.ACTION_UP) {

                        // In the back style a release over the arrow posts NavigateBackEvent and
                        // consumes the touch. RTL compares the view-relative X with the right edge
                        // minus the arrow width; LTR compares the raw X with the field's left plus
                        // its start padding.
                        if (STYLE_DECORATION_BACK.equals(decorationType)) {
                            boolean isRTL = languageUtils.isRTL();
                            Drawable drawable = editText.getCompoundDrawables()[isRTL ? 2 : 0];

                            if (drawable != null && drawable.getBounds() != null) { // if the back button is present

                                if (isRTL) {
                                    if (event.getX() > (editText.getWidth() - drawable.getBounds().width())) {
                                        bus.post(new NavigateBackEvent());
                                        return true;
                                    }
                                } else {
                                    if (event.getRawX() <= (editText.getLeft() + editText.getTotalPaddingStart())) {
                                        bus.post(new NavigateBackEvent());
                                        return true;
                                    }
                                }
                            } else return false;
                        }

                        // Any other release opens the dropdown; returning false lets the text view
                        // still handle the touch itself (cursor placement, focus).
                        CustomAutoCompleteTextView customAutoCompleteTextView = (CustomAutoCompleteTextView) v;
                        customAutoCompleteTextView.showDropDown();
                    }

                    return false;
                });
            });
        }
    }

    @Override
    protected void setCustomTextChangedListener() {
        // The endpoint is the context's "autoComplete" URL unless the favorites URL binding yields
        // a value starting with "http" (any case). The binding is dereferenced directly, so
        // setupBindings must have set it before this runs.
        String defaultUrl = contextService.getUrl("autoComplete");
        String dynamic = autoCompleteFavUrlBinding.getString(createEnvironment());
        if (dynamic != null && dynamic.toLowerCase().startsWith("http")) {
            defaultUrl = dynamic;
        }
        final String endPointUrl = defaultUrl;

        // The adapter is created here, so it stays null until this method runs; the text watcher
        // and onDestroy both check for that.
        this.adapter = new AutoCompleteAdapter(getContext());
        ((CustomAutoCompleteTextView) editText).setAdapter(this.adapter);

        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Fresh per text change and captured by the delayed lookup; LinkedHashSet keeps
                // the server's order.
                final Set<AutoCompleteItem> resultSet = new LinkedHashSet<>();

                // Deleting the last characters (before non-zero, new length zero) ends edit mode
                // and removes the mirrored search string; any other change stores the current text
                // under "search"/"searchString" for the search and back styles.
                if (!AutoCompleteSearchComponent.this.sequence.equals(0) && before != 0 && s.length() == 0) {
                    AutoCompleteSearchComponent.this.autoCompleteStateEditMode = false;
                    if (STYLE_DECORATION_SEARCH.equals(decorationType) || STYLE_DECORATION_BACK.equals(decorationType)) {
                        AutoCompleteSearchComponent.this.stateService.remove(Arrays.asList(STYLE_DECORATION_SEARCH, "searchString"));
                    }
                } else {
                    if (STYLE_DECORATION_SEARCH.equals(decorationType) || STYLE_DECORATION_BACK.equals(decorationType)) {
                        AutoCompleteSearchComponent.this.stateService.update(Arrays.asList(STYLE_DECORATION_SEARCH, "searchString"), s);
                    }
                }
                // Do not lookup every single char.
                if (s.length() > 1) {

                    try {
                        // The endpoint must already carry a query string, since parameters are
                        // appended with "&". Example: counter 4 and text "ab" give
                        // "...&sequence=5&text=ab". The counter advances even if this request is
                        // later cancelled, so only the last posted request can match.
                        final String url = endPointUrl + "&sequence=" + AutoCompleteSearchComponent.this.sequence.incrementAndGet() + "&text=" + URLEncoder.encode(s.toString(), "UTF-8");
        
                        if (delayHandler == null) {
                            delayHandler = new Handler();
                        }
                        // Dropping every pending callback means only the last change within the
                        // delay is sent; typing "ab" then "abc" within 500 ms sends only "abc".
                        delayHandler.removeCallbacksAndMessages(null);
                        delayHandler.postDelayed(() ->
                                AutoCompleteSearchComponent.this.dataLoader.loadData(url)
                                        .map(result -> {
                                            int sequence = 0;
                                            // Entries without a "sequence" key become list items;
                                            // an entry with one is the response's marker. Gson
                                            // parses numbers as Double, hence the cast. A marker
                                            // that does not match the current counter stops the
                                            // loop.
                                            for (LinkedTreeMap<String, Object> item : (ArrayList<LinkedTreeMap>) (ArrayList) result) {
                                                if (item.get("sequence") == null) {
                                                    // The icon name is resolved to a drawable id in this
                                                    // package; getIdentifier yields 0 for an unknown
                                                    // name.
                                                    int icon = resources.getIdentifier(item.get("icon").toString(), "drawable", AutoCompleteSearchComponent.this.appContext.getPackageName());
                                                    // The favorites style skips plain search-suggestion
                                                    // entries and keeps add-like data with no target
                                                    // URL; other styles keep the target URL and no
                                                    // add-like data.
                                                    if (STYLE_DECORATION_FAVORITES.equals(decorationType)) {
                                                        // ignore items with the icon "ic_search_autocomplete"
                                                        if ("ic_search_autocomplete".equals(item.get("icon"))) {
                                                            Log.w(TAG, "found icon : " + item.get("icon") + ", ignore ITEM !!!  map: " + item);
                                                            continue;
                                                        }

                                                        resultSet.add(new AutoCompleteItem(icon, item.get("name").toString(), null, item.get("addLikeUrl").toString(), Type.asMap(item.get("addLikeBody")), Type.asMap(item.get("clickTracking"))));
                                                    } else {
                                                        resultSet.add(new AutoCompleteItem(icon, item.get("name").toString(), item.get("targetUrl").toString(), null, null, Type.asMap(item.get("clickTracking"))));
                                                    }
                                                } else {
                                                    sequence = ((Double) item.get("sequence")).intValue();
                                                    if (AutoCompleteSearchComponent.this.sequence.get() != sequence) {
                                                        break;
                                                    }
                                                }
                                            }
        
                                            // Applied only when the marker equals the current
                                            // counter. Example: counter 3 and marker 3.0 replace
                                            // the list; marker 2.0, or no marker at all (local
                                            // stays 0), leave the list untouched.
                                            if (AutoCompleteSearchComponent.this.sequence.get() == sequence) {
                                                AutoCompleteSearchComponent.this.adapter.clear();
                                                AutoCompleteSearchComponent.this.adapter.addAll(resultSet);
                                                AutoCompleteSearchComponent.this.adapter.notifyDataSetChanged();
                                                // ArrayAdapter's filter with an empty constraint
                                                // matches every item, so the typed text does not
                                                // narrow the server's list.
                                                AutoCompleteSearchComponent.this.adapter.getFilter().filter("", null);
                                            }
                                            return result;
                                        }).subscribe(
                                result -> {
                                    // ignore
                                },
                                error -> {
                                    // Only a redirect error with status REINITIALIZE reaches the
                                    // error handler; all other lookup errors are dropped.
                                    if (error instanceof ServerResponseRedirectException
                                            && ((ServerResponseRedirectException) error).getStatus().getCode() == ResponseStatus.REINITIALIZE) {
                                        errorHandler.handleError(AutoCompleteSearchComponent.this.getContext(), error, null);
                                    }
                                }), delay);

                    } catch (UnsupportedEncodingException e) {
                        Log.e(TAG, "Encoding", e);
                    }
                } else {
                    // Text of 0 or 1 characters empties the list instead of sending a lookup.
                    if (AutoCompleteSearchComponent.this.adapter != null) {
                        AutoCompleteSearchComponent.this.adapter.clear();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        // Any editor action closes the dropdown; only the keyboard's search action hides the
        // keyboard, posts the submit action and consumes the event.
        editText.setOnEditorActionListener((v, actionId, event) -> {
            if (editText != null) {
                ((CustomAutoCompleteTextView) editText).dismissDropDown();
            }
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideKeyboard();
                bus.post(new ActionEvent(submitAction, AutoCompleteSearchComponent.this));
                return true;
            }
            return false;
        });
    }

    /**
     * Releases the delay handler and clears the adapter.
     */
    @Override
    public void onDestroy() {
        // Cancelling pending callbacks keeps a debounced lookup from firing after destruction;
        // this runs before the parent's onDestroy.
        if (this.delayHandler != null) {
            this.delayHandler.removeCallbacksAndMessages(null);
            this.delayHandler = null;
        }

        if (adapter != null) {
            adapter.clear();
        }
        this.adapter = null;
        super.onDestroy();
    }

    /**
     * One dropdown entry: an icon resource id, a display name, and either a target URL (search and
     * back styles) or add-like URL and body (favorites), plus click-tracking data.
     */
    private class AutoCompleteItem implements Comparable<AutoCompleteItem> {

        private int resId;
        private String name;
        private String targetUrl;
        private String addLikeUrl;
        private Map<String, Object> addLikeBody;
        private Map<String, Object> clickTracking;

        AutoCompleteItem(int resId, String name, String targetUrl, String addLikeUrl, Map<String, Object> addLikeBody, Map<String, Object> clickTracking) {
            this.resId = resId;
            this.name = name;
            this.targetUrl = targetUrl;
            this.addLikeUrl = addLikeUrl;
            this.addLikeBody = addLikeBody;
            this.clickTracking = clickTracking;
        }

        @Override
        public int compareTo(AutoCompleteItem o) {
            // Orders by target URL descending, since the argument's URL is compared against this
            // one's.
            return o.getTargetUrl().compareTo(this.targetUrl);
        }

        @Override
        public String toString() {
            // ArrayAdapter's filter and selection text use this value; favorites entries give
            // "name: null".
            return this.name + ": " + this.targetUrl;
        }

        public int getResId() {
            return resId;
        }

        public String getName() {
            return name;
        }

        public String getTargetUrl() {
            return targetUrl;
        }

        public String getAddLikeUrl() {
            return addLikeUrl;
        }

        public Map<String, Object> getAddLikeBody() {
            return addLikeBody;
        }

        public Map<String, Object> getClickTracking() {
            return clickTracking;
        }
    }

    private class AutoCompleteAdapter extends ArrayAdapter<AutoCompleteItem> {


        AutoCompleteAdapter(Context context) {
            // we override thus getView(int, View, ViewGroup)
            super(context, R.layout.autocomplete_item);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Reuses the recycled row when one is given, inflating autocomplete_item only when
            // there is none.
            View result = convertView;
            try {
                if (result == null) {
                    result = LayoutInflater.from(parent.getContext()).inflate(R.layout.autocomplete_item, parent, false);
                }

                final AutoCompleteItem autoCompleteItem = this.getItem(position);

                AppCompatImageView tvIcon = result.findViewById(R.id.autocomplete_item_image);
                // A resId of 0 comes from an icon name that was not found.
                tvIcon.setImageResource(autoCompleteItem.getResId());

                TextView tvName = result.findViewById(R.id.autocomplete_item_textview);
                tvName.setText(autoCompleteItem.getName());
                result.setOnClickListener(v -> {
                    // Favorites entries replace the "proposal"/"item" addUrl and params in state.
                    // Other entries first clear "search"/"item"/"targetUrl", then build the URL
                    // with the current search parameters appended.
                    if (autoCompleteItem.getAddLikeUrl() != null) {
                        stateService.remove(Arrays.asList("proposal", "item", "addUrl"));
                        stateService.remove(Arrays.asList("proposal", "item", "params"));
                        stateService.update(Arrays.asList("proposal", "item", "addUrl"), autoCompleteItem.getAddLikeUrl());
                        stateService.update(Arrays.asList("proposal", "item", "params"), autoCompleteItem.getAddLikeBody());
                    } else {
                        stateService.remove(Arrays.asList("search", "item", "targetUrl"));
                        String url = autoCompleteItem.getTargetUrl() + SearchUrlOperation.getSearchParamsString(stateService);
                        // A search-suggestion entry puts its name into the field, which starts a
                        // new lookup through the text watcher, then empties the list and closes
                        // the dropdown; the target URL stays removed.
                        if (autoCompleteItem.getResId() == R.drawable.ic_search_autocomplete) {
                            editText.setText(autoCompleteItem.getName());
                            adapter.clear();
                            adapter.notifyDataSetChanged();
                            adapter.getFilter().filter("", null);
                            ((CustomAutoCompleteTextView) editText).dismissDropDown();
                        } else {
                            stateService.update(Arrays.asList("search", "item", "targetUrl"), url);
                        }
                    }
                    // Every click is tracked and posts the item-click action, whichever branch
                    // ran.
                    trackingService.track(autoCompleteItem.getClickTracking());
                    bus.post(new ActionEvent(itemClickAction, AutoCompleteSearchComponent.this));
                });
            } catch (NullPointerException e) {
                Log.e(TAG, "getView", e);
            } catch (Exception e) {
                Log.e(TAG, "getView 2", e);
            }
            return result;
        }
    }
}
