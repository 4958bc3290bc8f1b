package pagination;

/**
 * A list that loads its items page by page as it is scrolled (see EndlessScrollListener).
 */
public interface PaginatedView {

  /** A page is being fetched, so no other is asked for. */
  default boolean isLoading() {
    return false;
  }

  boolean isLastPage();

  /** Shows or hides the progress row of the page being fetched. */
  default void showLoadMoreProgress(boolean isLoading) {
  }

  /** Fetches the next page. */
  void loadMoreItems();
}
