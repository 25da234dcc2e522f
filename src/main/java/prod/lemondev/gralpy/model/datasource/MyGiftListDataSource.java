/*
 * Lists the gifts already ordered, read from gifts/orders/, the same path that
 * GiftEntity.orderGift posts new orders to.
 */
package prod.lemondev.gralpy.model.datasource;

import prod.lemondev.gralpy.model.base.ListDataSource;
import prod.lemondev.gralpy.model.base.SessionManager;
import prod.lemondev.gralpy.model.entity.MyGiftEntity;

public class MyGiftListDataSource extends ListDataSource {
    public MyGiftListDataSource() {
        super("gifts/orders/", SessionManager.instance.getRequestQueue(), MyGiftEntity[].class);
    }
}
