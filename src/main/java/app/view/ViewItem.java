/*
 * Fragment type that adds nothing to BaseFragment.
 */
package app.view;

import app.base.BaseFragment;

public class ViewItem extends BaseFragment {}
