/*
 * Binds the achievements/list/ path and the session's shared request queue to ListDataSource,
 * parsing items as AchievementsEntity, and leaves setLoadMore untouched.
 */
package prod.lemondev.gralpy.model.datasource;

import prod.lemondev.gralpy.model.base.ListDataSource;
import prod.lemondev.gralpy.model.base.SessionManager;
import prod.lemondev.gralpy.model.entity.AchievementsEntity;

/*
    Получение списка достижений c сервера
 */
public class AchievementsListDataSource extends ListDataSource {

    public AchievementsListDataSource() {
        super("achievements/list/", SessionManager.instance.getRequestQueue(), AchievementsEntity[].class);
    }
}
