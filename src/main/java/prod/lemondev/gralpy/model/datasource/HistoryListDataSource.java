/*
 * Loads account history entries from account/history/ as HistoryEntity objects and, like the gift
 * and ranking sources, passes true to setLoadMore.
 */
package prod.lemondev.gralpy.model.datasource;

import prod.lemondev.gralpy.model.base.ListDataSource;
import prod.lemondev.gralpy.model.base.SessionManager;
import prod.lemondev.gralpy.model.entity.HistoryEntity;

public class HistoryListDataSource extends ListDataSource {
    public HistoryListDataSource() {
        super("account/history/", SessionManager.instance.getRequestQueue(), HistoryEntity[].class);
        setLoadMore(true);
    }
}
