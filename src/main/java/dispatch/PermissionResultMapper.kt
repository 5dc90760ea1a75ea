package dispatch

/** The picked files after a permission request; mapped like [PickResultMapper]. */
typealias PermissionResultMapper = PickResultMapper
