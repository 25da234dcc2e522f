/*
 * Loads the ranking as RankingUserEntity objects with load-more on, switching between two URLs
 * through setFilter.
 */
package prod.lemondev.gralpy.model.datasource;

import prod.lemondev.gralpy.model.base.ListDataSource;
import prod.lemondev.gralpy.model.base.SessionManager;
import prod.lemondev.gralpy.model.entity.RankingUserEntity;

public class RankingListDataSource extends ListDataSource {

    public RankingListDataSource() {
        super("ranking/", SessionManager.instance.getRequestQueue(), RankingUserEntity[].class);
        setLoadMore(true);
        // This call replaces the "ranking/" given to super, so a new source starts on
        // ranking/?week=1.
        setFilter(false);
    }

    // true - за все время, false - за неделю
    public void setFilter(boolean isAllTime) {
        if (isAllTime) {
            setUrl("ranking/");
        } else {
            setUrl("ranking/?week=1");
        }
    }

}
