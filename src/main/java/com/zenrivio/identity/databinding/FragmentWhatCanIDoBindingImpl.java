/*
 * Concrete binding for the what-can-I-do layout that locates its views once at construction and
 * binds no expressions. The constructor looks views up through a static table from view id to
 * slot, casts each slot into the superclass fields, tags the root and marks itself dirty. After
 * that, invalidateAll only sets a pending flag and requests a rebind, executeBindings clears the
 * flag without touching any view, and setVariable and onFieldChange carry no state.
 */
package com.zenrivio.identity.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import com.zenrivio.identity.R;

public class FragmentWhatCanIDoBindingImpl extends FragmentWhatCanIDoBinding {
  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * Bit 0x1 is the only one used; starting at -1 sets every bit until the constructor's
   * invalidateAll replaces it with 0x1.
   */
  private long dirtyFlags = -1L;

  static {
    sIncludes = null;
    // Maps each view id to its index in the array built by mapBindings; index 0 is kept for the
    // root, which is why numbering starts at 1.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.credentialView, 1);
    sViewsWithIds.put(R.id.pwdIcon, 2);
    sViewsWithIds.put(R.id.pwdToggle, 3);
    sViewsWithIds.put(R.id.progressBar, 4);
    sViewsWithIds.put(R.id.dotStart, 5);
    sViewsWithIds.put(R.id.passwordTextView, 6);
    sViewsWithIds.put(R.id.passwordDetails, 7);
    sViewsWithIds.put(R.id.title, 8);
    sViewsWithIds.put(R.id.desc, 9);
    sViewsWithIds.put(R.id.credentialTips, 10);
    sViewsWithIds.put(R.id.buttonPanel, 11);
    sViewsWithIds.put(R.id.primaryAction, 12);
    sViewsWithIds.put(R.id.progress, 13);
  }

  public FragmentWhatCanIDoBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Asks for 14 slots: the root plus the thirteen ids in the table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  private FragmentWhatCanIDoBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Casts follow the superclass parameter order, not slot order; for example buttonPanel comes
    // first but reads slot 11, and progressBar reads slot 4 while progress reads slot 13.
    super(bindingComponent, root, 0, (RelativeLayout) bindings[11]
        , (AppCompatTextView) bindings[10]
        , (CardView) bindings[1]
        , (AppCompatTextView) bindings[9]
        , (View) bindings[5]
        , (AppCompatTextView) bindings[7]
        , (AppCompatTextView) bindings[6]
        , (Button) bindings[12]
        , (ProgressBar) bindings[13]
        , (ProgressBar) bindings[4]
        , (ImageView) bindings[2]
        , (ImageView) bindings[3]
        , (AppCompatTextView) bindings[8]
        );
    this.rootLayout = (RelativeLayout) bindings[0];
    // Clears the root's tag before setRootTag attaches this binding to the root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and requests an initial rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Written under the same lock that hasPendingBindings and executeBindings use, so neither
      // sees a half-written long.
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
    // Returns true for every variable id without storing anything, since this layout has no
    // variables.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, so no field change ever marks the binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    // No bound expressions; only clear the pending state.
    synchronized(this) {
      // Resetting to 0 makes hasPendingBindings return false until the next invalidateAll.
      this.dirtyFlags = 0;
    }
  }
}
