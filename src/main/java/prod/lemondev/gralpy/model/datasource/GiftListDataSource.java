/*
 * Loads gifts from gifts/list/ as GiftEntity objects and, unlike the achievements and city
 * sources, passes true to setLoadMore.
 */
package prod.lemondev.gralpy.model.datasource;

import prod.lemondev.gralpy.model.base.ListDataSource;
import prod.lemondev.gralpy.model.base.SessionManager;
import prod.lemondev.gralpy.model.entity.GiftEntity;

public class GiftListDataSource extends ListDataSource {
    public GiftListDataSource() {
        super("gifts/list/", SessionManager.instance.getRequestQueue(), GiftEntity[].class);
        setLoadMore(true);
    }
}
