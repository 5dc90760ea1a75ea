/*
 * Every Glide hook forwards to one AlibuyGlideAppModule created in the constructor. Options,
 * component registration and manifest parsing are therefore that module's own answers. No module
 * classes are excluded. The request-manager factory builds ImageRequestManager, so every request
 * manager Glide hands out is of that type.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import app.imageload.ImageRequestManager;

import com.pelrito.meet.base.image.AlibuyGlideAppModule;

import com.bumptech.glide.manager.RequestManagerRetriever;

import java.util.Collections;
import java.util.Set;

/**
 * The app's Glide module (AlibuyGlideAppModule) as Glide's annotation processor wraps it at build
 * time (Glide looks it up by this name): its request managers are ImageRequestManager, the type
 * GlideRequests and the app's image code cast Glide's managers to.
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {

    private final AlibuyGlideAppModule appGlideModule;

    public GeneratedAppGlideModuleImpl(Context context) {
        appGlideModule = new AlibuyGlideAppModule();
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @NonNull
    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        // An empty set excludes no module from being applied.
        return Collections.emptySet();
    }

    @NonNull
    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // The constructor reference matches the build method of RequestManagerFactory, so Glide
        // calls ImageRequestManager's constructor with the arguments of build.
        return ImageRequestManager::new;
    }
}
