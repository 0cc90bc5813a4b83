package com.obdetor.fearless.ghana.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

import java.io.File;

/**
 * The entry point for interacting with Glide in this app.
 * It provides a similar API to {@link Glide}, but returns {@link GlideRequests}.
 */
@SuppressWarnings("unused")
public final class GlideApp {
  /**
   * Static entry point only; never instantiated.
   */
  private GlideApp() {
  }

  public static File getPhotoCacheDir(Context context) {
    return Glide.getPhotoCacheDir(context);
  }

  public static File getPhotoCacheDir(Context context, String cacheName) {
    return Glide.getPhotoCacheDir(context, cacheName);
  }

  public static Glide get(Context context) {
    return Glide.get(context);
  }

  public static GlideRequests with(Context context) {
    // Each with() overload casts the result to GlideRequests, so the app module must make Glide
    // return that type.
    return (GlideRequests) Glide.with(context);
  }

  public static GlideRequests with(Activity activity) {
    return (GlideRequests) Glide.with(activity);
  }

  public static GlideRequests with(FragmentActivity activity) {
    return (GlideRequests) Glide.with(activity);
  }

  public static GlideRequests with(android.support.v4.app.Fragment fragment) {
    return (GlideRequests) Glide.with(fragment);
  }

  @SuppressWarnings("deprecation")
  @Deprecated
  public static GlideRequests with(android.app.Fragment fragment) {
    return (GlideRequests) Glide.with(fragment);
  }

  public static GlideRequests with(View view) {
    return (GlideRequests) Glide.with(view);
  }

  /**
   * Sets the given Glide instance as the global one.
   *
   * @deprecated Use {@link #init(Context, GlideBuilder)} instead.
   */
  @Deprecated
  @SuppressLint("VisibleForTests")
  public static void init(Glide glide) {
    // The lint suppression is there because the Glide calls here are marked visible for tests.
    Glide.init(glide);
  }

  /**
   * Initializes Glide with the given builder.
   */
  @SuppressLint("VisibleForTests")
  public static void init(Context context, GlideBuilder builder) {
    Glide.init(context, builder);
  }

  @SuppressLint("VisibleForTests")
  public static void tearDown() {
    // Like init, this calls a Glide method marked visible for tests.
    Glide.tearDown();
  }
}
