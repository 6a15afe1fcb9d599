/*
 * Integer ids that each binding's setVariable compares against to pick a setter. They run from 0
 * to 22 in name order, and a binding answers false for ids it does not use.
 */
package com.zenrivio.android;

/**
 * Ids of the data-binding variables, shared by every module's layouts (0 is every property).
 */
public class BR {
  public static final int _all = 0;
  /**
   * Used by both activity bindings, each casting the value to its own activity class.
   */
  public static final int activity = 1;
  public static final int asset = 2;
  public static final int breach = 3;
  public static final int checkedListener = 4;
  public static final int clickListener = 5;
  public static final int detailsModel = 6;
  public static final int featureContentData = 7;
  public static final int fragment = 8;
  public static final int item = 9;
  public static final int itemModel = 10;
  public static final int listener = 11;
  public static final int model = 12;
  public static final int personaldata = 13;
  public static final int planPurchaseListener = 14;
  public static final int profileSwitchContentViewModel = 15;
  public static final int requestBlockedContentViewModel = 16;
  public static final int tierDetailsModel = 17;
  public static final int uninstallDialogViewModel = 18;
  public static final int uninstallViewModel = 19;
  public static final int viewHolder = 20;
  public static final int viewModel = 21;
  public static final int vpnModel = 22;
}
