/*
 * Reports one fetch: success flag, HTTP status on failure, items received.
 */
package prod.lemondev.gralpy.model.base;

public interface DataSourceCallback {

    void fetchCompleted(boolean success,int errorCode,int responseSize);

}
