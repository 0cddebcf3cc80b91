/*
 * Progress callback whose onProgressChange does nothing unless overridden.
 */
package com.dalvilin.factoryApp.babyDetail;

public class OnProgressBarListener {
  public void onProgressChange(int current, int max) {
  }
}
