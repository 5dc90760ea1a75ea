package com.pelrito.meet.base.image;

import com.bumptech.glide.module.AppGlideModule;

/**
 * Glide module class with no body; all behavior comes from AppGlideModule.
 */
public final class AlibuyGlideAppModule extends AppGlideModule {
}
