// Generated code from Butter Knife. Do not modify!
package de.dravirix.app.components.sortablelist.holders;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import de.dravirix.app.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Looks up the footer's two text views in the row view and later clears them again.
 */
public class FooterHolder$FooterViewHolder_ViewBinding implements Unbinder {
  private FooterHolder.FooterViewHolder target;

  @UiThread
  public FooterHolder$FooterViewHolder_ViewBinding(FooterHolder.FooterViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a TextView, and the
    // message names the field.
    target.title = Utils.findRequiredViewAsType(source, R.id.sortable_footer_title, "field 'title'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.sortable_footer_text, "field 'text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FooterHolder.FooterViewHolder target = this.target;
    // Unbinding is allowed once; a second call throws, because target was set to null the first
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.text = null;
  }
}
