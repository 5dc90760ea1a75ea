package com.pelrito.meet.base.image;

import y2.BaseAppModule;

/**
 * Glide module class with no body; all behavior comes from BaseAppModule.
 */
public final class AlibuyGlideAppModule extends BaseAppModule {
}
