/*
 * Concrete binding for identity_api_error in which the root LinearLayout is the only captured view
 * and no expressions are bound. Construction captures the root, tags it and invalidates; after
 * that the dirty flag is the only state, set by invalidateAll and cleared by executeBindings.
 */
package com.zenrivio.identity.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class IdentityApiErrorBindingImpl extends IdentityApiErrorBinding {
  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  private long dirtyFlags = -1L;

  static {
    sIncludes = null;
    // With no id table, mapBindings is given one slot, and only the root fills it.
    sViewsWithIds = null;
  }

  public IdentityApiErrorBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private IdentityApiErrorBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 0 is the root, so mainContent and the root view are the same object.
    super(bindingComponent, root, 0, (LinearLayout) bindings[0]
        );
    // Clears the tag on mainContent before setRootTag ties this binding to the root.
    this.mainContent.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x1 is the single dirty bit; it replaces the -1 set by the field initializer.
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Accepts any variable id and ignores the value, still reporting success.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // No bound expressions; only clear the pending state.
    synchronized(this) {
      // Clearing to 0 ends the pending state without updating any view.
      this.dirtyFlags = 0;
    }
  }
}
