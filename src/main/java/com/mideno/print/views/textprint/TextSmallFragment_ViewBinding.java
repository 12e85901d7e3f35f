/*
 * Binds TextSmallFragment's five view fields under the fragment's root view, failing at bind time
 * if an id is absent or of another type, and nulls them in unbind. Once
 * TextSmallFragment.onDestroyView has called unbind, textEdit is null, which printImg checks for.
 */
package com.mideno.print.views.textprint;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mideno.print.R;

public class TextSmallFragment_ViewBinding implements Unbinder {
  private TextSmallFragment target;

  @UiThread
  public TextSmallFragment_ViewBinding(TextSmallFragment target, View source) {
    this.target = target;

    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", ImageView.class);
    target.textEdit = Utils.findRequiredViewAsType(source, R.id.text_edit, "field 'textEdit'", EditText.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.textEditPre = Utils.findRequiredViewAsType(source, R.id.text_edit_pre, "field 'textEditPre'", EditText.class);
    target.scrollViewPre = Utils.findRequiredViewAsType(source, R.id.scrollView_pre, "field 'scrollViewPre'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TextSmallFragment target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top = null;
    target.textEdit = null;
    target.scrollView = null;
    target.textEditPre = null;
    target.scrollViewPre = null;
  }
}
