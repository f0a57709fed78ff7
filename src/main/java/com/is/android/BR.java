package com.is.android;

/**
 * Ids of the data-binding variables of the app's layouts.
 */
public class BR {
  public static final int _all = 0;

  public static final int data = 1;

  public static final int viewModel = 2;
}
