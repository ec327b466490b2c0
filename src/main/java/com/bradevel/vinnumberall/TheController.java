/*
 * Callback contract carrying a boolean status and a message to show.
 */
package com.bradevel.vinnumberall;

public interface TheController {

    void update(boolean status);

    void showToast(String message);
}
