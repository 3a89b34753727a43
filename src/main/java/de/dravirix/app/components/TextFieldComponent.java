/*
 * Renders one input field in one of four flavours, chosen by prefix checks on the template name:
 * text, password, date or multi-line. createView builds the widget and stores it in editText: a
 * plain EditText, a floating-label layout or a password layout. It then applies colours,
 * editability, keyboard type and a text watcher. updateView fills the hint and text from bindings,
 * and must run after createView because it dereferences editText. The "bind" expression works both
 * ways: updateView reads it into the field, and the watcher writes edits back through
 * Expression.setValue. Date fields go through the shared Calendar theCal and store a server JSON
 * date string instead of the displayed text.
 */
package de.dravirix.app.components;

import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputLayout;

import de.dravirix.app.Component;
import de.dravirix.app.R;
import de.dravirix.app.TemplateName;
import de.dravirix.app.bus.ActionEvent;
import de.dravirix.app.bus.KeyboardEvent;
import de.dravirix.app.components.validation.PropertyDefinition;
import de.dravirix.app.components.validation.PropertyType;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.model.Action;
import de.dravirix.app.model.Binding;
import de.dravirix.app.model.Section;
import de.dravirix.app.model.Style;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ExpressionParser;
import de.dravirix.app.scripting.parser.ScriptingException;
import de.dravirix.app.utils.DeviceInfo;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.Type;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

/**
 * The four template names are told apart only by the prefixes "password", "date" and "multi" of
 * name; "text field" falls through to the plain behaviour everywhere.
 */
@TemplateName({ "text field", "password field", "date field", "multi text field" })
public class TextFieldComponent extends AbstractComponent {

    // When the decoration style equals this value, initializeView builds the TextInputLayout-based
    // floating label widget.
    private static final String VALUE_STYLE_DECORATION_FLOATING_LABEL = "floatingLabel";
    // Selects the range of showDatePicker: from 100 years ago up to the same day 10 years ago;
    // unknown values behave the same way.
    private static final String VALUE_STYLE_DATE_CONFIG_PAST = "past";
    // Selects the range of showDatePicker: from 100 years ago up to yesterday.
    private static final String VALUE_STYLE_DATE_CONFIG_YESTERDAY = "yesterday";

    private static final PropertyDefinition BINDING_TEXT =
            PropertyDefinition.binding("text", PropertyType.STRING, "the text of the text field");
    private static final PropertyDefinition BINDING_PLACEHOLDER =
            PropertyDefinition.binding("placeholder", PropertyType.STRING, "a placeholder text for the empty text field");
    private static final PropertyDefinition BINDING_BIND =
            PropertyDefinition.binding("bind", PropertyType.STRING, "a binding expression");
    private static final PropertyDefinition BINDING_EDITABLE =
            PropertyDefinition.binding("editable", PropertyType.STRING, "true, if this text field should be editable");
    private static final PropertyDefinition BINDING_CLICK_TRACKING =
            PropertyDefinition.binding("clickTracking", PropertyType.STRING, "clickTracking");

    protected static final PropertyDefinition STYLE_DECORATION =
            PropertyDefinition.style("decoration", "a special decoration for the text field");
    private static final PropertyDefinition STYLE_EDITABLE = PropertyDefinition.style("editable",
                                                                   PropertyType.STRING, "true, if this text field should be editable");
    private static final PropertyDefinition STYLE_HINTCOLOR = PropertyDefinition.style("hintColor",
                                                                    PropertyType.COLOR, "set filter color of the image");
    private static final PropertyDefinition STYLE_BORDERCOLOR = PropertyDefinition.style("borderColor",
                                                                      PropertyType.COLOR, "set border color to text field");
    private static final PropertyDefinition STYLE_AUTOFILL_ALLOWED = PropertyDefinition.style("autoFillAllowed",
                                                                           PropertyType.BOOLEAN, "if autofill is allowed or not");

    // Read in createView for date fields, with "past" as the default when the style is absent.
    private static final PropertyDefinition STYLE_DATE_CONFIG = PropertyDefinition.style("dateConfig",
                                                                      "defines the date range to show in date picker",
                                                                      VALUE_STYLE_DATE_CONFIG_YESTERDAY, "past with starting yesterday",
                                                                      VALUE_STYLE_DATE_CONFIG_PAST, "past, starting max date 10 years ago");

    protected EditText editText;
    private TextInputLayout floatingLayout;
    protected Binding editableBinding;
    protected Binding bindBinding;
    private Binding textBinding;
    private Binding placeholderBinding;
    private Binding clickTrackingBinding;
    private Action action;
    private Action lostFocusAction;
    // Overwritten by every isEditable call; it only holds the last style value read.
    private Object editableStyle;
    // The selected date, shared by updateView, showDatePicker and the text watcher; it stays null
    // until a bound date is parsed or the picker opens, and while it is null the watcher writes
    // nothing back for date fields.
    Calendar theCal;
    private String dateConfig;

    // Used for date parsing, date formatting and the Calendar instances.
    @Inject Locale locale;

    public TextFieldComponent(final Context context, final Section section,
            final Component template) {
        super(context, template, section);
        // The injection happens in the constructor so that locale is set before any date handling
        // runs.
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    @Override
    protected void setupBindings(Section section) {
        super.setupBindings(section);
        // Each binding is looked up by the name of its PropertyDefinition, so the template keys
        // match the declared properties.
        this.textBinding = section.binding(BINDING_TEXT.getName());
        this.placeholderBinding = section.binding(BINDING_PLACEHOLDER.getName());
        this.bindBinding = section.binding(BINDING_BIND.getName());
        this.editableBinding = section.binding(BINDING_EDITABLE.getName());
        this.clickTrackingBinding = section.binding(BINDING_CLICK_TRACKING.getName());
    }

    @Override
    protected void setupActions(Section section) {
        super.setupActions(section);
        // "click" is wired only for non-date fields in updateView; "lostFocus" is posted when an
        // editable field loses focus.
        this.action = section.getAction("click");
        this.lostFocusAction = section.getAction("lostFocus");
    }

    @Override
    public void updateView() {
        super.updateView();

        final Environment env = createEnvironment();

        // Update the hint first, valid even when text is not yet available
        String hint = placeholderBinding.getString(env);
        if (floatingLayout != null) {
            floatingLayout.setHint(hint);
        } else {
            this.editText.setHint(hint);
        }

        // A non-null bind expression takes precedence; the plain text binding is used only when
        // bind is null.
        String bindStr = bindBinding.getString(env);

        if (bindStr != null) {
            ExpressionParser parser = new ExpressionParser(bindStr);
            Expression expression;
            try {
                expression = parser.parse();
                if (expression != null) {
                    try {
                        Object value = Type.asValue(expression.evaluate(env));
                        // Date values are parsed from their string form with the locale. An
                        // unparseable value (null Date) leaves the field untouched. A parsed date
                        // syncs theCal, is shown formatted, and is immediately written back
                        // through the expression in server JSON form.
                        if (name.startsWith("date")) {
                            Date date = Type.toDate(Type.asString(value), this.locale);
                            if (date != null) {
                                if (theCal == null) {
                                    theCal = Calendar.getInstance(this.locale);
                                }
                                theCal.setTime(date);
                                editText.setText(Type.asFormattedDateString(date, this.locale, l10NService));
                                setResponseDateValue(env, expression);
                            }
                        } else {
                            // A null value in a non-date field keeps whatever text the field
                            // already holds.
                            if (Environment.isNotNull(value)) {
                                editText.setText(Type.asString(value));
                            }
                        }
                    } catch (ScriptingException | RuntimeException e) {
                        Log.e(TAG, "exception in bind, cannot evaluate <" + bindStr + ">", e);
                    }
                }
            } catch (ExpressionParser.ExpressionParserException e) {
                // ignore
            }
        } else {
            // Without a bind expression, the text binding is shown as-is, including null.
            updateTextView(env);
        }
        updateViewDisplay(editText);
        // Date fields open the picker on click only when the editable binding is true or absent
        // (asBool defaults to true). The editable style is not consulted here.
        if (name.startsWith("date")) {
            boolean state = Type.asBool(editableBinding.getBoolean(createEnvironment()), true);
            if (state) {
                editText.setOnClickListener(v -> showDatePicker());
            }
        } else {
            // Non-date fields attach the section's click action through the superclass helper.
            setOnClickListener(editText, this.action, false);
        }
        // Focus is cleared after every refresh. For editable date fields, gaining focus later
        // opens the picker through the listener set in createView.
        this.editText.clearFocus();
    }

    protected void updateTextView(final Environment env) {
        final String text = this.textBinding.getString(env);
        this.editText.setText(text);
    }

    @Override
    public View createView() {
        View view = initializeView();
        int hintColor = getStyle().getForegroundColor(STYLE_HINTCOLOR.getName(), deviceInfo,
                                                      appContext);
        // Any colour other than 0x00ff00ff is applied as the hint colour; exactly that value falls
        // back to R.color.foregroundSteel.
        if (hintColor != 0x00ff00ff) {
            editText.setHintTextColor(hintColor);
        } else {
            editText.setHintTextColor(ContextCompat.getColor(appContext, R.color.foregroundSteel));
        }

        this.editText.setTextColor(ContextCompat.getColor(appContext, R.color.foregroundAbyss));
        // Editability combines style and binding (see isEditable) and is evaluated once here. It
        // decides focusability and picks the normal or steel text colour; the watcher re-evaluates
        // it on each text change.
        final boolean editable = isEditable();
        this.editText.setFocusable(editable);
        if (editable) {
            this.editText.setTextColor(ContextCompat.getColor(appContext, R.color.foregroundAbyss));
        } else {
            this.editText.setTextColor(ContextCompat.getColor(appContext, R.color.foregroundSteel));
        }
        // Only editable fields get a keyboard type and a focus listener, so read-only fields keep
        // the default input type.
        if (editable) {

            defineKeyboardType();
            this.editText.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    // A focused date field hides the soft keyboard and opens the picker, so dates
                    // are chosen rather than typed.
                    if (name.startsWith("date")) {
                        hideKeyboard();
                        showDatePicker();
                    }
                } else {
                    // Losing focus posts the lostFocus action on the bus, with this component as
                    // the source.
                    if (lostFocusAction != null) {
                        this.bus.post(new ActionEvent(lostFocusAction, this));
                    }
                }
            });
        }
        // This block runs after defineKeyboardType, so it overrides that choice for multi-line
        // fields. A null or "text" type gives multi-line with sentence capitalisation, "plain"
        // gives multi-line only, and any other value keeps the earlier input type.
        if (name.startsWith("multi")) {
            String type = (String) getMetaData().getDataValue("form.keyboard.type", null);
            if (type == null || type.equals("text")) {
                this.editText.setInputType(InputType.TYPE_CLASS_TEXT
                                                   | InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
            } else if ("plain".equals(type)) {
                this.editText.setInputType(InputType.TYPE_CLASS_TEXT
                                                   | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            }
            this.editText.setHorizontallyScrolling(false);
            this.editText.setVerticalScrollBarEnabled(true);
            this.editText.setMinLines(10);
            this.editText.setGravity(Gravity.TOP);
        }
        // Attached after the input setup, once per createView call.
        setCustomTextChangedListener();

        // The prefix here includes a trailing space; "date field" matches it.
        if (name.startsWith("date ")) {
            dateConfig = Type.asString(getStyle(STYLE_DATE_CONFIG.getName(), deviceInfo),
                                  VALUE_STYLE_DATE_CONFIG_PAST);
        }

        int borderColor = getStyle().getBackgroundColor(STYLE_BORDERCOLOR.getName(), deviceInfo,
                                                        appContext);
        // The same 0x00ff00ff comparison applies as for the hint colour. The casts expect
        // promo_code_selector to be a StateListDrawable whose first child is a GradientDrawable;
        // that child's stroke gets the border width dimension and the border colour.
        if (borderColor != 0x00ff00ff) {

            StateListDrawable drawable = (StateListDrawable)resources.getDrawable(R.drawable.promo_code_selector);
            DrawableContainer.DrawableContainerState drawableContainerState =  (DrawableContainer.DrawableContainerState) drawable.getConstantState();
            GradientDrawable gradientDrawableChecked = (GradientDrawable) drawableContainerState.getChildren()[0];
            gradientDrawableChecked.setStroke(resources.getDimensionPixelSize(R.dimen.edit_text_border_width), getStyle().getBackgroundColor(STYLE_BORDERCOLOR.getName(), deviceInfo,
                            appContext));
            this.editText.setBackground(drawable);
        }
        // Generic view styles are applied last, to the root view returned by initializeView.
        styles.applyViewStyles(this, view);
        return view;
    }

    // Password names always get the password variation, whatever the metadata says. "email"
    // selects the email variation, "plain" sets only the no-suggestions flag without a class, any
    // other value selects plain text, and null leaves the input type unchanged.
    private void defineKeyboardType() {
        String keyboardType = (String)getMetaData().getDataValue("form.keyboard.type", null);
        if (name.startsWith("password")) {
            this.editText.setInputType(InputType.TYPE_CLASS_TEXT
                                               | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            if (keyboardType != null) {
                switch (keyboardType) {
                    case "email":
                        this.editText.setInputType(InputType.TYPE_CLASS_TEXT
                                                           | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                        break;
                    case "plain":
                        this.editText.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                        break;
                    default:
                        this.editText.setInputType(InputType.TYPE_CLASS_TEXT);
                }
            }
        }
    }

    // Builds the widget tree, assigns editText and returns the root view to insert. Paddings are
    // given in dp and converted with the display density, so 16 dp at density 2.0 becomes 32 px.
    // The floating-label branch also covers password fields; the second branch covers undecorated
    // password fields; everything else gets a bare EditText.
    protected View initializeView() {
        final float scale = resources.getDisplayMetrics().density;
        String decoration = Type.asString(getStyle(STYLE_DECORATION.getName(), deviceInfo));
        if (VALUE_STYLE_DECORATION_FLOATING_LABEL.equals(decoration)) {
            floatingLayout = (TextInputLayout)LayoutInflater.from(getContext()).inflate(
                    R.layout.floating_label_input, null);
            editText = floatingLayout.findViewById(R.id.floating_edit_text);
            setRtlPadding(floatingLayout, (int) (16*scale), (int) (8*scale), (int) (8*scale), (int) (8*scale));
            setRtlPadding(editText, (int) (0*scale), (int) (4*scale), (int) (0*scale), (int) (0*scale));
            if (name.startsWith("password")) {
                editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                // Password masking and the visibility toggle are enabled on the floating layout,
                // so the floating-label variant still hides the password.
                floatingLayout.setPasswordVisibilityToggleEnabled(true);
                setOnClickListenerForPasswordToggle(floatingLayout);
                setImportantForAutoFill(deviceInfo);
            }
            return floatingLayout;
        } else if (!VALUE_STYLE_DECORATION_FLOATING_LABEL.equals(decoration)
                && name.startsWith("password")) {
            TextInputLayout passwordLayout = (TextInputLayout)LayoutInflater.from(getContext()).inflate(
                    R.layout.password_toggle_input, null);
            setOnClickListenerForPasswordToggle(passwordLayout);
            editText = passwordLayout.findViewById(R.id.password_toggle_input_text);
            setRtlPadding(editText, (int) (16*scale), (int) (8*scale), (int) (8*scale), (int) (8*scale));
            editText.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
            editText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            setImportantForAutoFill(deviceInfo);
            return passwordLayout;
        } else {
            editText = new EditText(getContext());
            setRtlPadding(editText, (int) (16*scale), (int) (8*scale), (int) (8*scale), (int) (8*scale));
            editText.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
            editText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            setImportantForAutoFill(deviceInfo);
            return editText;
        }
    }

    // Only acts on API 26 and above. Autofill is switched off only when the autoFillAllowed style
    // is explicitly false, because an absent style defaults to true.
    private void setImportantForAutoFill(DeviceInfo deviceInfo) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean isStylePasswordAutoFillAllowed = Type.asBool(getStyle(
                    STYLE_AUTOFILL_ALLOWED.getName(), deviceInfo), true);
            if (!isStylePasswordAutoFillAllowed) {
                editText.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO);
            }
        }
    }

    private void setOnClickListenerForPasswordToggle(final View passwordLayout) {

    }

    // The watcher also fires on programmatic setText calls, from updateView and from the picker.
    // Bound values are therefore written back through the bind expression right after they are
    // displayed.
    protected void setCustomTextChangedListener() {
        this.editText.addTextChangedListener(new TextWatcher() {

            // Stays true until the first change that is not the empty (0,0,0) notification.
            private boolean textChangedForFirstTime = true;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Editability is re-read on every change. Read-only fields are disabled and
                // greyed, so they update when the style or binding changes.
                final boolean editable = isEditable();
                if (editable) {
                    editText.setEnabled(true);

                } else {
                    editText.setTextColor(ContextCompat.getColor(appContext,
                                                                 R.color.foregroundSteel));
                    editText.setEnabled(false);
                }
                // Focusability is refreshed only on the first change that inserts more than one
                // character; for example, an initial setText of "abc" gives count 3.
                if (textChangedForFirstTime && (count > 1)) {
                    editText.setFocusable(editable);
                }

                if (start == 0 && count == 0 && before == 0) {
                    // the default calls when there are no text changes in view
                } else {
                    textChangedForFirstTime = false;
                }

                final Environment env = createEnvironment();
                final String bindStr = bindBinding.getString(env);

                if (bindStr != null && s != null) {
                    ExpressionParser parser = new ExpressionParser(bindStr);
                    Expression expression;
                    try {
                        expression = parser.parse();
                        if (expression != null) {
                            // Date fields write theCal's date in server JSON form rather than the
                            // displayed text, and only once a date exists.
                            if (name.startsWith("date")) {
                                if (theCal != null) {
                                    setResponseDateValue(env, expression);
                                }
                            } else {
                                setResponseValue(env, expression, s.toString());
                            }
                        }
                    } catch (ExpressionParser.ExpressionParserException e) {
                        // ignore
                    }

                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // no action here
            }

            @Override
            public void afterTextChanged(Editable s) {
                // no action here
            }
        });
    }

    // The binding overrides the style, and both default to true. For example, a style of false
    // with no binding value gives false, and a binding of true then gives true regardless of the
    // style.
    protected boolean isEditable() {
        editableStyle = getStyle(STYLE_EDITABLE.getName(), deviceInfo);
        boolean editable =
                editableStyle != null ? Type.asBool(editableStyle, true) : true;
        Boolean editableBind = editableBinding.getBoolean(createEnvironment());
        return editableBind != null ? Type.asBool(editableBind, true) : editable;
    }

    // Does nothing while theCal is null; a failing setValue is logged and swallowed.
    private void setResponseDateValue(final Environment env, final Expression expression) {
        if (theCal != null) {
            String jsonDate = Type.toServerJsonDateString(theCal.getTime());
            try {
                expression.setValue(env, jsonDate);
            } catch (Exception e) {
                Log.e(TAG, "exception in bind, cannot evaluate <" + expression + "> jsonDate "
                        + jsonDate, e);
            }
        }
    }

    // A failing setValue is logged and does not interrupt the watcher.
    private void setResponseValue(final Environment env, final Expression expression,
                                  final String value) {
        try {
            expression.setValue(env, value);
        } catch (Exception e) {
            Log.e(TAG, "exception in bind, cannot evaluate <" + expression + ">", e);
        }
    }

    // theCal is created at the current time when missing, and the picker opens on its date. The
    // chosen date is stored at 00:00 (hour of day and minute only), then shown formatted. That
    // setText fires the watcher, which writes the JSON date to the binding.
    private void showDatePicker() {
        if (theCal == null) {
            theCal = Calendar.getInstance(locale);
        }
        DatePickerDialog.OnDateSetListener dateSetListener = (datePicker, year, monthOfYear, dayOfMonth) -> {
            theCal.set(year, monthOfYear, dayOfMonth, 0, 0);
            editText.setText(Type.asFormattedDateString(theCal.getTime(), this.locale, l10NService));
        };
        DatePickerDialog datepicker = new DatePickerDialog(editText.getContext(),
                                                           R.style.DravirixDatePickerStyle, dateSetListener,
                                                           theCal.get(Calendar.YEAR),
                                                           theCal.get(Calendar.MONTH), theCal.get(Calendar.DAY_OF_MONTH));
        Calendar min = Calendar.getInstance(this.locale);
        Calendar max = Calendar.getInstance(this.locale);

        switch (dateConfig) {
            case VALUE_STYLE_DATE_CONFIG_PAST:
            default:
                min.set(Calendar.YEAR, min.get(Calendar.YEAR) - 100);
                max.set(Calendar.YEAR, max.get(Calendar.YEAR) - 10);
                break;
            // Subtracting 1 from the day of month on the first of a month gives 0, which the
            // lenient Calendar rolls back to the last day of the previous month.
            case VALUE_STYLE_DATE_CONFIG_YESTERDAY:
                min.set(Calendar.YEAR, min.get(Calendar.YEAR) - 100);
                max.set(Calendar.DAY_OF_MONTH, max.get(Calendar.DAY_OF_MONTH) - 1);
                break;
        }

        // Both limits are epoch milliseconds taken from the adjusted Calendars.
        datepicker.getDatePicker().setMaxDate(max.getTime().getTime());
        datepicker.getDatePicker().setMinDate(min.getTime().getTime());
        datepicker.setTitle("");
        // Errors from showing the dialog are logged as warnings instead of propagating.
        try {
            datepicker.show();
        } catch (Exception e) {
            Log.w(TAG, "show date picker ", e);
        }
    }

    // Keyboard visibility is requested through the bus with a KeyboardEvent for editText, not by
    // calling the input method directly.
    protected void hideKeyboard() {
        this.bus.post(new KeyboardEvent(this.editText, false));
    }

    protected void showKeyboard() {
        this.bus.post(new KeyboardEvent(this.editText, true));
    }

    // Drops the view references after superclass cleanup; editText is null from then on.
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.editText = null;
        this.floatingLayout = null;
    }

    @Override
    protected Boolean hasA11yComponentDefault() {
            return true;
    }
}
