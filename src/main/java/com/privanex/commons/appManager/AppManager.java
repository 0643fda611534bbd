/*
 * Holds one eagerly built instance behind a private constructor; main only fetches it.
 */
package com.privanex.commons.appManager;

public class AppManager {
 private static final AppManager instance = new AppManager();
 public static AppManager getInstance() {
    return instance;
 }
 private AppManager() {}
 public static void main(String[] args) throws Exception {
  getInstance();
 }
}
