package app.home

/**
 * What hosts the call-back popup's content; [CallBackDialog] keeps its [ProfileDialog] under this
 * type.
 */
interface CallBackHost
