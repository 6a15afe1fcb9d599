/*
 * Concrete binding for network_error that captures three views and binds no expressions. The id
 * table places the button and text view in slots 1 and 2, while slot 0 is the root, which doubles
 * as mainContent. After construction, the dirty flag set by invalidateAll and cleared by
 * executeBindings is its only state.
 */
package com.zenrivio.identity.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.zenrivio.identity.R;

public class NetworkErrorBindingImpl extends NetworkErrorBinding {
  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  private long dirtyFlags = -1L;

  static {
    sIncludes = null;
    // Slot numbers start at 1 because slot 0 holds the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btn_try_again, 1);
    sViewsWithIds.put(R.id.txt_internet_connection_check, 2);
  }

  public NetworkErrorBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Three slots: the root plus the two ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private NetworkErrorBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Casts follow the superclass order, so slot 1 comes first, then the root from slot 0 as
    // mainContent, then slot 2.
    super(bindingComponent, root, 0, (Button) bindings[1]
        , (LinearLayout) bindings[0]
        , (TextView) bindings[2]
        );
    // mainContent is the root, so this clears the root's tag before setRootTag attaches the
    // binding.
    this.mainContent.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Sets the single dirty bit under the lock, then asks for a rebind.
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
    // No variables exist, yet every id is reported as set.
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
      // Leaves nothing pending, so hasPendingBindings returns false afterwards.
      this.dirtyFlags = 0;
    }
  }
}
