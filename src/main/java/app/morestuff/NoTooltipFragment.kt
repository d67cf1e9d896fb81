package app.morestuff

/** Marks a main-screen tab on which the main view shows no voucher tooltip. */
interface NoTooltipFragment
