package navigation

/** Something a view model asks its screen to do: open another screen, show a fragment, ... */
abstract class NavigationEvent
