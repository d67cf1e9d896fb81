package app.discover.rating;

import kotlin.jvm.internal.Intrinsics;

public final class AutoAdvanceRunnable implements Runnable {

    public final int index;
    public final DiscoverCarousel carousel;

    public AutoAdvanceRunnable(int index, DiscoverCarousel carousel) {
        this.index = index;
        this.carousel = carousel;
    }

    // Moves the carousel to the next page, wrapping around after the last one.
    @Override
    public final void run() {
        int i = index;
        DiscoverCarousel owner = carousel;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        try {
            // Advances to the next index; only the last index wraps to 0, and any index beyond it
            // does nothing.
            if (i + 1 < owner.adapter.items.size()) {
                owner.binding.recyclerView.k0(i + 1);
                owner.onPositionChanged(i + 1);
            } else {
                int lastIndex = owner.adapter.items.size() - 1;
                if (i == lastIndex) {
                    owner.binding.recyclerView.k0(0);
                    owner.onPositionChanged(0);
                }
            }
        } catch (Exception ignored) {
        }
    }

}
