package com.pelrito.meet.biz.live.reach

import app.page.BaseFragment
import app.page.UserVisibleController

/** The controller that tracks whether this page is shown to the user. */
internal val BaseFragment.userVisibleController: UserVisibleController get() = visibilityHelper
