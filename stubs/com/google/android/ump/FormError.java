/*
 * Stand-in for Google's User Messaging Platform (consent), written from its callers: the consent
 * information updates when the device has an active network and fails without one; no form is
 * required here, so the form step is dismissed with no error.
 */
package com.google.android.ump;

public class FormError {
}
