package prod.lemondev.gralpy.model.datasource;

import prod.lemondev.gralpy.model.base.ListDataSource;
import prod.lemondev.gralpy.model.base.SessionManager;
import prod.lemondev.gralpy.model.entity.SocialTaskEntity;

public class SocialTaskListDataSource extends ListDataSource {
    public SocialTaskListDataSource() {
        // This reads the same tasks/social/ path that SocialTaskEntity.completeTask posts to.
        super("tasks/social/", SessionManager.instance.getRequestQueue(), SocialTaskEntity[].class);
    }
}
