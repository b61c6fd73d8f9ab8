/*
 * Stand-in for the Crashlytics crash-reporting kit, a service whose library no registry here
 * serves. It reports nothing: Homepage only creates it and hands it to Fabric.with.
 */
package com.crashlytics.android;

public class Crashlytics {
}
