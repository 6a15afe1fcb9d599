/*
 * Controls a drawer-style hamburger menu: open, close, toggle and query its state.
 */
package com.zenrivio.app.menu;

/**
 * Opens and closes a screen's hamburger menu.
 */
public interface DrawerController {

    void toggleHamburger();

    void closeHamburger();

    void openHamburger();

    boolean isHamburgerOpen();
}
