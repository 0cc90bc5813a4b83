/*
 * Glide's entry point for the app's module: each configuration hook is forwarded to one
 * FearlessGlideModule created with this object, no library module classes are excluded, and a
 * GeneratedRequestManagerFactory is supplied so that Glide builds GlideRequests as its request
 * managers.
 */
package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.RequestManagerRetriever;
import com.obdetor.fearless.ghana.ui.FearlessGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * What Glide's annotation processor would generate for {@link FearlessGlideModule}, written by hand
 * (the build runs no annotation processing). Glide loads it by this name.
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final FearlessGlideModule appGlideModule;

    GeneratedAppGlideModuleImpl() {
        appGlideModule = new FearlessGlideModule();
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        // An empty set excludes no library module; a module's class put here would keep Glide from
        // loading that module.
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        return new GeneratedRequestManagerFactory();
    }
}
