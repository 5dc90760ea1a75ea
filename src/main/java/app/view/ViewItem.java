package app.view;

import base.BaseFragment;

/**
 * Fragment subtype adding no behaviour of its own.
 */
public class ViewItem extends BaseFragment {}
