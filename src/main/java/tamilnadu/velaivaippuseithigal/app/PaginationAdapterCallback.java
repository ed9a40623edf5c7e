package tamilnadu.velaivaippuseithigal.app;

/**
 * callback functions for retry button at load more pages
 */

public interface PaginationAdapterCallback {

    /**
     * Implementers should repeat the page load that failed.
     */
    void retryPageLoad();

}
