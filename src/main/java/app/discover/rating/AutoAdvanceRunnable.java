/*
 * Advances a discover carousel by one page when run, scrolling its list and moving the page dots
 * together. Each instance is fixed to one starting page index, so each step needs a new instance.
 */
package app.discover.rating;

import kotlin.jvm.internal.Intrinsics;

public final class AutoAdvanceRunnable implements Runnable {

    public final int index;
    public final DiscoverCarouselView carousel;

    public AutoAdvanceRunnable(int index, DiscoverCarouselView carousel) {
        this.index = index;
        this.carousel = carousel;
    }

    // Moves the carousel to the next page, wrapping around after the last one.
    @Override
    public final void run() {
        int i = index;
        DiscoverCarouselView owner = carousel;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        try {
            // With 3 items, index 0 or 1 moves to the next page, while index 2 fails this test and
            // wraps to page 0.
            if (i + 1 < owner.adapter.items.size()) {
                owner.binding.recyclerView.smoothScrollToPosition(i + 1);
                owner.updateDots(i + 1);
            } else {
                int lastIndex = owner.adapter.items.size() - 1;
                // An index past the end, as after the list shrank, matches neither branch, and
                // nothing moves.
                if (i == lastIndex) {
                    owner.binding.recyclerView.smoothScrollToPosition(0);
                    owner.updateDots(0);
                }
            }
        } catch (Exception ignored) {
        }
    }

}
