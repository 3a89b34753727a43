// Generated code from Butter Knife. Do not modify!
package de.dravirix.app.components.sortablelist.holders;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import de.dravirix.app.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Looks up the header row's title, spinner and edit mode button in the row view and clears them
 * again on unbind.
 */
public class HeaderHolder$HeaderViewHolder_ViewBinding implements Unbinder {
  private HeaderHolder.HeaderViewHolder target;

  @UiThread
  public HeaderHolder$HeaderViewHolder_ViewBinding(HeaderHolder.HeaderViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type, and the message names
    // the field that failed.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.sortable_item_header_text, "field 'mTitle'", TextView.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.sortable_item_spinner, "field 'spinner'", Spinner.class);
    target.editModeButton = Utils.findRequiredViewAsType(source, R.id.edit_mode_button, "field 'editModeButton'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeaderHolder.HeaderViewHolder target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the holder drop its view references once it is unbound.
    target.mTitle = null;
    target.spinner = null;
    target.editModeButton = null;
  }
}
