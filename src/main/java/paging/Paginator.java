package paging;

/** Loads the pages of an endless list. */
public interface Paginator {

    /** Asks for the given page, as scrolling to the end of the list does. */
    void loadPage(int page);
}
