package com.pelrito.meet.framework.activity

/**
 * The host a routed fragment opens in when no other activity is registered for it: a plain
 * BaseActivity that shows the fragment named by BaseHostActivity.fragmentClassKey.
 */
class DefaultActivity : BaseActivity()
