/*
 * Receives a FetchGroup result: true only when no member fetch failed.
 */
package prod.lemondev.gralpy.model.base;

public interface IFetchGroupDataSourceCallback {

    void fetchGroupCompleted(boolean success);
}
