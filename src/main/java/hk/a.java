/*
 * Bridges the endless-scroll listener to the Paginator contract. Each library callback goes
 * through a one-letter method, so subclasses override those, and scrolling and explicit page loads
 * run the same code.
 */
package hk;

import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.fastadapter.adapters.ItemAdapter;
import com.mikepenz.fastadapter_extensions.scroll.EndlessRecyclerOnScrollListener;

/**
 * fastadapter-extensions' EndlessRecyclerOnScrollListener under its minified name: {@link #b} is
 * onScrolled, {@link #e} onLoadMore, {@link #f} resetPageCount and {@code h} the current page.
 */
public abstract class a extends EndlessRecyclerOnScrollListener implements paging.Paginator {

    public a(ItemAdapter footerAdapter) {
        super(footerAdapter);
    }

    /**
     * An override that calls super keeps the library's page counting, because onScrolled reaches
     * the library only through here.
     */
    public void b(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        b(recyclerView, dx, dy);
    }

    public abstract void e(int currentPage);

    @Override
    public void onLoadMore(int currentPage) {
        e(currentPage);
    }

    /**
     * Explicit page loads end in e, just as loads triggered by scrolling do.
     */
    @Override
    public void loadPage(int page) {
        onLoadMore(page);
    }

    public void f(int page) {
        resetPageCount(page);
    }

    public int getH() {
        return getCurrentPage();
    }
}
