/*
 * Holds typed references to twenty-four views of one layout whose root is a RelativeLayout, among
 * them text views, images, a button, a check box, a frame container and nested layouts. Both
 * inflate overloads build the tree and end in bind, which is also the entry point for a tree
 * inflated elsewhere. bind looks up each view by id in a fixed order and either returns a binding
 * with every field set or throws, naming the first view it could not find.
 */
package com.zenrivio.sa.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.sa.resources.R;

public final class SaLandingScreenBinding implements ViewBinding {
  /**
   * The same object bind received, cast to RelativeLayout; getRoot hands it out for placing into a
   * window or parent.
   */
  @NonNull
  private final RelativeLayout root;

  /**
   * The five numbered TextViews, ImageViews and RelativeLayouts are separate lookups, and nothing
   * in this class ties browser1 to icon1 or rlBrowser1 beyond their names.
   */
  @NonNull
  public final TextView browser1;

  @NonNull
  public final TextView browser2;

  @NonNull
  public final TextView browser3;

  @NonNull
  public final TextView browser4;

  @NonNull
  public final TextView browser5;

  @NonNull
  public final Button btnStartBrowsing;

  @NonNull
  public final CheckBox checkBrowserProtection;

  @NonNull
  public final FrameLayout frameSaVpnContainer;

  @NonNull
  public final ImageView icon1;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final ImageView icon3;

  @NonNull
  public final ImageView icon4;

  @NonNull
  public final ImageView icon5;

  @NonNull
  public final LinearLayout llProtectBrowsing;

  @NonNull
  public final TextView pageTitle;

  @NonNull
  public final RelativeLayout rlBrowser1;

  @NonNull
  public final RelativeLayout rlBrowser2;

  @NonNull
  public final RelativeLayout rlBrowser3;

  @NonNull
  public final RelativeLayout rlBrowser4;

  @NonNull
  public final RelativeLayout rlBrowser5;

  @NonNull
  public final RelativeLayout rlSafeWebBtn;

  @NonNull
  public final RelativeLayout rlTitleSwitchBlock;

  @NonNull
  public final TextView textProtectBrowsing;

  @NonNull
  public final TextView textProtectBrowsingDesc;

  /**
   * Private, so bind is the only path to an instance and every field is non-null once one exists.
   * Argument order must match the call at the end of bind, because many parameters share a type
   * and a swap would still compile.
   */
  private SaLandingScreenBinding(@NonNull RelativeLayout root, @NonNull TextView browser1,
      @NonNull TextView browser2, @NonNull TextView browser3, @NonNull TextView browser4,
      @NonNull TextView browser5, @NonNull Button btnStartBrowsing,
      @NonNull CheckBox checkBrowserProtection, @NonNull FrameLayout frameSaVpnContainer,
      @NonNull ImageView icon1, @NonNull ImageView icon2, @NonNull ImageView icon3,
      @NonNull ImageView icon4, @NonNull ImageView icon5, @NonNull LinearLayout llProtectBrowsing,
      @NonNull TextView pageTitle, @NonNull RelativeLayout rlBrowser1,
      @NonNull RelativeLayout rlBrowser2, @NonNull RelativeLayout rlBrowser3,
      @NonNull RelativeLayout rlBrowser4, @NonNull RelativeLayout rlBrowser5,
      @NonNull RelativeLayout rlSafeWebBtn, @NonNull RelativeLayout rlTitleSwitchBlock,
      @NonNull TextView textProtectBrowsing, @NonNull TextView textProtectBrowsingDesc) {
    this.root = root;
    this.browser1 = browser1;
    this.browser2 = browser2;
    this.browser3 = browser3;
    this.browser4 = browser4;
    this.browser5 = browser5;
    this.btnStartBrowsing = btnStartBrowsing;
    this.checkBrowserProtection = checkBrowserProtection;
    this.frameSaVpnContainer = frameSaVpnContainer;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.icon4 = icon4;
    this.icon5 = icon5;
    this.llProtectBrowsing = llProtectBrowsing;
    this.pageTitle = pageTitle;
    this.rlBrowser1 = rlBrowser1;
    this.rlBrowser2 = rlBrowser2;
    this.rlBrowser3 = rlBrowser3;
    this.rlBrowser4 = rlBrowser4;
    this.rlBrowser5 = rlBrowser5;
    this.rlSafeWebBtn = rlSafeWebBtn;
    this.rlTitleSwitchBlock = rlTitleSwitchBlock;
    this.textProtectBrowsing = textProtectBrowsing;
    this.textProtectBrowsingDesc = textProtectBrowsingDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static SaLandingScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build layout params from, so the root's layout
    // attributes are not applied until a later parent assigns its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SaLandingScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params. Attachment is done by hand below so bind always receives
    // the layout's own root rather than the parent. attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.sa_landing_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SaLandingScreenBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // On a missing view the break skips the return and falls through to the code after the block,
    // with id still holding the failed lookup. A successful run leaves only through the return
    // inside.
    missingId: {
      id = R.id.browser1;
      // If a view exists under this id but is of another class, the cast throws ClassCastException
      // instead of the missing-view message. The same holds for every lookup below.
      TextView browser1 = (TextView) rootView.findViewById(id);
      if (browser1 == null) {
        break missingId;
      }

      id = R.id.browser2;
      TextView browser2 = (TextView) rootView.findViewById(id);
      if (browser2 == null) {
        break missingId;
      }

      id = R.id.browser3;
      TextView browser3 = (TextView) rootView.findViewById(id);
      if (browser3 == null) {
        break missingId;
      }

      id = R.id.browser4;
      TextView browser4 = (TextView) rootView.findViewById(id);
      if (browser4 == null) {
        break missingId;
      }

      id = R.id.browser5;
      TextView browser5 = (TextView) rootView.findViewById(id);
      if (browser5 == null) {
        break missingId;
      }

      id = R.id.btn_start_browsing;
      Button btnStartBrowsing = (Button) rootView.findViewById(id);
      if (btnStartBrowsing == null) {
        break missingId;
      }

      id = R.id.check_browser_protection;
      CheckBox checkBrowserProtection = (CheckBox) rootView.findViewById(id);
      if (checkBrowserProtection == null) {
        break missingId;
      }

      id = R.id.frame_sa_vpn_container;
      FrameLayout frameSaVpnContainer = (FrameLayout) rootView.findViewById(id);
      if (frameSaVpnContainer == null) {
        break missingId;
      }

      id = R.id.icon1;
      ImageView icon1 = (ImageView) rootView.findViewById(id);
      if (icon1 == null) {
        break missingId;
      }

      id = R.id.icon2;
      ImageView icon2 = (ImageView) rootView.findViewById(id);
      if (icon2 == null) {
        break missingId;
      }

      id = R.id.icon3;
      ImageView icon3 = (ImageView) rootView.findViewById(id);
      if (icon3 == null) {
        break missingId;
      }

      id = R.id.icon4;
      ImageView icon4 = (ImageView) rootView.findViewById(id);
      if (icon4 == null) {
        break missingId;
      }

      id = R.id.icon5;
      ImageView icon5 = (ImageView) rootView.findViewById(id);
      if (icon5 == null) {
        break missingId;
      }

      id = R.id.ll_protect_browsing;
      LinearLayout llProtectBrowsing = (LinearLayout) rootView.findViewById(id);
      if (llProtectBrowsing == null) {
        break missingId;
      }

      id = R.id.pageTitle;
      TextView pageTitle = (TextView) rootView.findViewById(id);
      if (pageTitle == null) {
        break missingId;
      }

      id = R.id.rl_browser1;
      RelativeLayout rlBrowser1 = (RelativeLayout) rootView.findViewById(id);
      if (rlBrowser1 == null) {
        break missingId;
      }

      id = R.id.rl_browser2;
      RelativeLayout rlBrowser2 = (RelativeLayout) rootView.findViewById(id);
      if (rlBrowser2 == null) {
        break missingId;
      }

      id = R.id.rl_browser3;
      RelativeLayout rlBrowser3 = (RelativeLayout) rootView.findViewById(id);
      if (rlBrowser3 == null) {
        break missingId;
      }

      id = R.id.rl_browser4;
      RelativeLayout rlBrowser4 = (RelativeLayout) rootView.findViewById(id);
      if (rlBrowser4 == null) {
        break missingId;
      }

      id = R.id.rl_browser5;
      RelativeLayout rlBrowser5 = (RelativeLayout) rootView.findViewById(id);
      if (rlBrowser5 == null) {
        break missingId;
      }

      id = R.id.rl_safe_web_btn;
      RelativeLayout rlSafeWebBtn = (RelativeLayout) rootView.findViewById(id);
      if (rlSafeWebBtn == null) {
        break missingId;
      }

      id = R.id.rl_title_switch_block;
      RelativeLayout rlTitleSwitchBlock = (RelativeLayout) rootView.findViewById(id);
      if (rlTitleSwitchBlock == null) {
        break missingId;
      }

      id = R.id.text_protect_browsing;
      TextView textProtectBrowsing = (TextView) rootView.findViewById(id);
      if (textProtectBrowsing == null) {
        break missingId;
      }

      id = R.id.text_protect_browsing_desc;
      TextView textProtectBrowsingDesc = (TextView) rootView.findViewById(id);
      if (textProtectBrowsingDesc == null) {
        break missingId;
      }

      // The root is cast only after all twenty-four lookups succeed, so a tree whose root is not a
      // RelativeLayout fails here with ClassCastException rather than at the start.
      return new SaLandingScreenBinding((RelativeLayout) rootView, browser1, browser2, browser3,
          browser4, browser5, btnStartBrowsing, checkBrowserProtection, frameSaVpnContainer, icon1,
          icon2, icon3, icon4, icon5, llProtectBrowsing, pageTitle, rlBrowser1, rlBrowser2,
          rlBrowser3, rlBrowser4, rlBrowser5, rlSafeWebBtn, rlTitleSwitchBlock,
          textProtectBrowsing, textProtectBrowsingDesc);
    }
    // Lookups run in field order, so only the first absent view is reported. If icon3 and
    // pageTitle are both missing, the break at icon3 leaves id at R.id.icon3, and the message
    // names that id in the package:type/entry form getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
