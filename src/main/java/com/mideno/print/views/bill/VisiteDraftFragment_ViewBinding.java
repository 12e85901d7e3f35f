/*
 * Connects the fragment's fields to views in its inflated layout and sends clicks on the
 * select-all and delete buttons to onViewClicked. The click listeners are debouncing, so rapid
 * repeat clicks are dropped. unbind reverses the setup: it clears the fields, detaches the
 * listeners and refuses a second call.
 */
package com.mideno.print.views.bill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mideno.print.R;

public class VisiteDraftFragment_ViewBinding implements Unbinder {
    private VisiteDraftFragment target;

    /**
     * Kept so that unbind can detach the click listeners it attached.
     */
    private View btnAllView;
    private View btnDeleteView;

    @UiThread
    public VisiteDraftFragment_ViewBinding(final VisiteDraftFragment target, View source) {
        this.target = target;

        // The "required" lookups throw an exception naming the field when the layout lacks the
        // view.
        target.rvDraft = Utils.findRequiredViewAsType(source, R.id.rv_draft, "field 'rvDraft'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_all, "field 'btnAll' and method 'onViewClicked'");
        target.btnAll = Utils.castView(view, R.id.btn_all, "field 'btnAll'", ImageView.class);
        btnAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onViewClicked'");
        target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", ImageView.class);
        btnDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.editLy = Utils.findRequiredViewAsType(source, R.id.edit_ly, "field 'editLy'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VisiteDraftFragment target = this.target;
        // Clearing target first makes any second unbind fail here instead of clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvDraft = null;
        target.btnAll = null;
        target.btnDelete = null;
        target.editLy = null;

        // Detaching the listeners drops their references to the fragment, so the views cannot keep
        // it alive.
        btnAllView.setOnClickListener(null);
        btnAllView = null;
        btnDeleteView.setOnClickListener(null);
        btnDeleteView = null;
    }
}
