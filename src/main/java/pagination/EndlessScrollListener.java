package pagination;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks the view for the next page when the list is scrolled to its last row, unless a page is
 * loading, the last page is in, or the list holds less than one page.
 */
public class EndlessScrollListener extends RecyclerView.OnScrollListener {

  private final LinearLayoutManager layoutManager;
  private final PaginatedView view;
  private final int pageSize;

  public EndlessScrollListener(LinearLayoutManager layoutManager, PaginatedView view, int pageSize) {
    this.layoutManager = layoutManager;
    this.view = view;
    this.pageSize = pageSize;
  }

  @Override
  public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
    super.onScrolled(recyclerView, dx, dy);
    if (dy <= 0 || view.isLoading() || view.isLastPage()) {
      return;
    }
    int visibleItemCount = layoutManager.getChildCount();
    int totalItemCount = layoutManager.getItemCount();
    int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
    if (firstVisibleItem >= 0 && visibleItemCount + firstVisibleItem >= totalItemCount
        && totalItemCount >= pageSize) {
      view.loadMoreItems();
    }
  }
}
