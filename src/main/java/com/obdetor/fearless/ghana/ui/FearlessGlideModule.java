package com.obdetor.fearless.ghana.ui;

import com.bumptech.glide.module.AppGlideModule;

/**
 * Empty Glide app module, so Glide keeps its default configuration.
 */
public final class FearlessGlideModule extends AppGlideModule {
}
